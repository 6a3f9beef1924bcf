package senkron.net.lapis.ui_helper.widgets.bransscheduler;

/**
 * One column of the SchView, a venue: its position from the left (0 first), its id, which the
 * events of the venue carry as their column id, and the name shown in its header.
 */
public class SchColumnModel {

    /**
     * The index sets where the column is drawn; the id is what SchView matches against each
     * event's column id.
     */
    private int mIndex;
    private int mId;
    private String mName;

    public SchColumnModel(int index, int id, String name) {
        this.mIndex = index;
        this.mId = id;
        this.mName = name;
    }

    public int getIndex() {
        return mIndex;
    }

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }
}
