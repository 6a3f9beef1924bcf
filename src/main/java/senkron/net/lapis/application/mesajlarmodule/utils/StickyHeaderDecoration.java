package senkron.net.lapis.application.mesajlarmodule.utils;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.LongSparseArray;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a header (in the chat, the day) above the first item of each run of items that share a
 * header id. In a reversed list the item shown above position p is p + 1, so there a header goes
 * above the oldest item of its run. With renderInline the header takes room above its item,
 * otherwise it is drawn over it; with sticky the header of the top item stays at the top of the
 * list.
 */
@SuppressWarnings("unchecked")
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    /**
     * Header id of positions that get no header; adapters must not use -1 as a real id.
     */
    public static final long NO_HEADER_ID = -1L;

    private final StickyHeaderAdapter adapter;
    private final boolean renderInline;
    private final boolean sticky;
    /**
     * One bound header per header id; a day's header text does not change with its items.
     */
    private final LongSparseArray<RecyclerView.ViewHolder> headerCache = new LongSparseArray<>();

    public StickyHeaderDecoration(StickyHeaderAdapter adapter, boolean renderInline, boolean sticky) {
        this.adapter = adapter;
        this.renderInline = renderInline;
        this.sticky = sticky;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Reset first, since the Rect may still hold values from another item.
        outRect.set(0, 0, 0, 0);
        if (renderInline && position != RecyclerView.NO_POSITION && hasHeader(parent, position)) {
            // getHeader measures the header, so its height is known here.
            outRect.top = getHeader(parent, position).getHeight();
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The child with the smallest y is the top one. Child order need not follow screen order,
        // for example with reverseLayout.
        View topChild = null;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (topChild == null || child.getY() < topChild.getY()) {
                topChild = child;
            }
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            // The top child's header is pinned even in the middle of a run, where hasHeader would
            // report none.
            boolean pinned = sticky && child == topChild && adapter.getHeaderId(position) != NO_HEADER_ID;
            if (!pinned && !hasHeader(parent, position)) {
                continue;
            }
            View header = getHeader(parent, position);
            // Inline headers sit in the room getItemOffsets left above the child; the others
            // overlap it.
            float top = child.getY() - (renderInline ? header.getHeight() : 0);
            if (pinned) {
                // A pinned header never goes above the top padding. When its item lies lower, the
                // header is drawn at the item.
                top = Math.max(parent.getPaddingTop(), top);
            }
            canvas.save();
            // Shifted by the left padding because the header was laid out from x 0.
            canvas.translate(parent.getPaddingLeft(), top);
            header.draw(canvas);
            canvas.restore();
        }
    }

    private boolean hasHeader(RecyclerView parent, int position) {
        long headerId = adapter.getHeaderId(position);
        if (headerId == NO_HEADER_ID) {
            return false;
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        boolean reversed = layoutManager instanceof LinearLayoutManager && ((LinearLayoutManager) layoutManager).getReverseLayout();
        int above = reversed ? position + 1 : position - 1;
        // A missing neighbour means the header is drawn. Example: reversed with 5 items, position
        // 4 has above = 5, which is out of range.
        return above < 0 || parent.getAdapter() == null || above >= parent.getAdapter().getItemCount()
                || adapter.getHeaderId(above) != headerId;
    }

    private View getHeader(RecyclerView parent, int position) {
        long headerId = adapter.getHeaderId(position);
        // A cached header keeps the text bound for the position that created it, so ids must
        // differ wherever the text would.
        RecyclerView.ViewHolder holder = headerCache.get(headerId);
        if (holder == null) {
            holder = adapter.onCreateHeaderViewHolder(parent);
            adapter.onBindHeaderViewHolder(holder, position);
            headerCache.put(headerId, holder);
        }
        View header = holder.itemView;
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        // Re-measured only on a layout request or a width change, such as after rotation. The
        // width spans the list minus its horizontal padding.
        if (header.isLayoutRequested() || header.getWidth() != width) {
            header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        }
        return header;
    }

    /**
     * Gives the header id of each position (NO_HEADER_ID for none) and creates and binds headers.
     */
    public interface StickyHeaderAdapter<T extends RecyclerView.ViewHolder> {
        long getHeaderId(int position);

        T onCreateHeaderViewHolder(ViewGroup parent);

        void onBindHeaderViewHolder(T holder, int position);
    }
}
