/*
 * Holds one menu entry: a numeric tag, a display name and a Drawable icon. The icon has no
 * accessors and is used directly as a public field.
 */
package senkron.net.lapis.data_layer.http.model;

import android.graphics.drawable.Drawable;

public class MainMenu extends BaseObject {

    public int MenuTag;
    public String MenuName;
    public Drawable menuIcon;

    public int getMenuTag() {
        return MenuTag;
    }

    public void setMenuTag(int menuTag) {
        MenuTag = menuTag;
    }

    public String getMenuName() {
        return MenuName;
    }

    public void setMenuName(String menuName) {
        MenuName = menuName;
    }
}
