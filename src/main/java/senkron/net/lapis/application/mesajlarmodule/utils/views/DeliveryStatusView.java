package senkron.net.lapis.application.mesajlarmodule.utils.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import senkron.net.lapis.R;

/**
 * Delivery mark of a sent message: a clock while pending, one tick when the server has it, two
 * ticks when delivered and two blue ticks when read; nothing for any other state.
 */
public class DeliveryStatusView extends AppCompatTextView {

    public DeliveryStatusView(Context context) {
        this(context, null);
    }

    public DeliveryStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts hidden until a delivery state is set.
        setNone();
    }

    public void setPending() {
        show("\u25F7", R.color.warm_grey, R.string.mesaj_durum_bekliyor);
    }

    public void setSent() {
        show("\u2713", R.color.warm_grey, R.string.mesaj_durum_gonderildi);
    }

    public void setDelivered() {
        show("\u2713\u2713", R.color.warm_grey, R.string.mesaj_durum_iletildi);
    }

    public void setRead() {
        // Read differs from delivered only in colour, so the content description tells the two
        // apart for screen readers.
        show("\u2713\u2713", R.color.material_blue_A700, R.string.mesaj_durum_okundu);
    }

    public void setNone() {
        // Text and description are cleared too, so a reused view keeps nothing of an earlier
        // state.
        setText(null);
        setContentDescription(null);
        setVisibility(GONE);
    }

    /**
     * Every state sets text, colour, description and visibility together, so nothing of a previous
     * state remains.
     */
    private void show(String mark, @ColorRes int color, @StringRes int description) {
        setText(mark);
        setTextColor(ContextCompat.getColor(getContext(), color));
        setContentDescription(getContext().getString(description));
        setVisibility(VISIBLE);
    }
}
