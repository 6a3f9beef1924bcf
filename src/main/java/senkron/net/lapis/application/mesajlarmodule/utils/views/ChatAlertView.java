/*
 * An image view that starts hidden and is switched only between visible and gone; its icon, red
 * tint and spoken description are set once in the constructor.
 */
package senkron.net.lapis.application.mesajlarmodule.utils.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import senkron.net.lapis.R;

/**
 * Red alert mark beside a sent bubble whose message could not be sent; hidden otherwise.
 */
public class ChatAlertView extends AppCompatImageView {

    public ChatAlertView(Context context) {
        this(context, null);
    }

    public ChatAlertView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(android.R.drawable.stat_notify_error);
        setColorFilter(ContextCompat.getColor(context, R.color.material_red_800));
        setContentDescription(context.getString(R.string.mesaj_gonderilemedi));
        // setNone runs last, so every instance, whether built in code or inflated from a layout,
        // starts gone until setSendFailed is called.
        setNone();
    }

    public void setSendFailed() {
        setVisibility(VISIBLE);
    }

    public void setNone() {
        setVisibility(GONE);
    }
}
