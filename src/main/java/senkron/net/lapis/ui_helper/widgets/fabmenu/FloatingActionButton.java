package senkron.net.lapis.ui_helper.widgets.fabmenu;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A button of the FloatingActionMenu: the button of com.github.clans:fab under the name the
 * screens and layouts use (fab_* attributes in XML).
 */
public class FloatingActionButton extends com.github.clans.fab.FloatingActionButton {

    public FloatingActionButton(Context context) {
        super(context);
    }

    /**
     * Inflation from XML uses the two-argument constructor; the others only pass through to the
     * library button.
     */
    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
