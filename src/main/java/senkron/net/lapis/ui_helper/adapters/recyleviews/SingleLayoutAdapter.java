/*
 * Generic adapter in which every row uses the same layout id and the row object is the list entry
 * at that position, given through the two overrides of BaseAdapter. setData is how lists arrive:
 * the first list is announced as a full insert, null removes every row, and any later list is
 * diffed against the current one with DiffUtil, matching items by getId and comparing them with
 * isEqual. The caller's list is stored, not copied, and both setData(null) and clearAdapter empty
 * it in place, so the caller's list is emptied too.
 */
package senkron.net.lapis.ui_helper.adapters.recyleviews;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import senkron.net.lapis.data_layer.database.model.LapisBaseModel;

public class SingleLayoutAdapter<T extends LapisBaseModel> extends BaseAdapter {
    /**
     * Current rows; null until the first non-null setData.
     */
    public List<? extends T> mData;
    private final int layoutId;

    /**
     * The listener is handed to BaseAdapter; the one-argument constructor passes null.
     */
    public SingleLayoutAdapter(int layoutId, Object listener) {
        super(listener);
        this.layoutId = layoutId;
    }

    public SingleLayoutAdapter(int layoutId) {
        super(null);
        this.layoutId = layoutId;
    }

    public void setData(final List<? extends T> data) {
        if (data == null) {
            if (mData == null) {
                return;
            }
            // Size is read before clear, since the range to remove must cover the old rows; the
            // list must be mutable for clear to succeed.
            final int size = mData.size();
            notifyItemRangeRemoved(0, size);
            mData.clear();
        } else {
            if (mData == null) {
                // The first list is stored as is and announced as one insert of all rows, with no
                // diff.
                mData = data;
                notifyItemRangeInserted(0, data.size());
            } else {
                // The diff runs on the calling thread and its callback reads the old mData, so
                // mData may only be replaced after calculateDiff returns.
                DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                    @Override
                    public int getOldListSize() {
                        return mData.size();
                    }

                    @Override
                    public int getNewListSize() {
                        return data.size();
                    }

                    @Override
                    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                        T old = mData.get(oldItemPosition);
                        T neww = data.get(newItemPosition);
                        return areObjTheSame(old, neww);
                    }

                    @Override
                    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                        T old = mData.get(oldItemPosition);
                        T neww = data.get(newItemPosition);
                        return areObjContentsTheSame(old, neww);
                    }
                });
                // The new list is stored before dispatching, so any row rebound in response reads
                // the new data.
                mData = data;
                result.dispatchUpdatesTo(this);
            }
        }
    }

    /**
     * Items with equal ids count as the same item, so DiffUtil reports them as moved or changed,
     * not removed and inserted; subclasses may override this.
     */
    public boolean areObjTheSame(T old, T neww) {
        return old.getId() == neww.getId();
    }

    /**
     * When this returns false for a matched item, DiffUtil reports a change and that row is bound
     * again.
     */
    public boolean areObjContentsTheSame(T old, T neww) {
        return old.isEqual(neww);
    }

    /**
     * Same effect as setData(null), with no call made when no list is set yet.
     */
    public void clearAdapter() {
        if (mData != null) {
            final int size = mData.size();
            notifyItemRangeRemoved(0, size);
            mData.clear();
        }
    }

    @Override
    protected int getLayoutIdForPosition(int position) {
        return layoutId;
    }

    @Override
    protected Object getObjForPosition(int position) {
        // Because getItemCount is 0 while mData is null, positions exist only once a list has been
        // set.
        return mData.get(position);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }
}
