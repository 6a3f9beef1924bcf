package senkron.net.lapis.ui_helper.widgets.fabmenu;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The floating menu button that opens the screen's FloatingActionButtons above it: the menu of
 * com.github.clans:fab under the name the screens and layouts use (menu_* attributes in XML).
 */
public class FloatingActionMenu extends com.github.clans.fab.FloatingActionMenu {

    public FloatingActionMenu(Context context) {
        super(context);
    }

    /**
     * Inflation from XML uses the two-argument constructor; the others only pass through to the
     * library menu unchanged.
     */
    public FloatingActionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingActionMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
