package senkron.net.lapis.application.mesajlarmodule.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import senkron.net.lapis.application.mesajlarmodule.adapters.ChatBaseViewHolder;

/**
 * Scroll listener of a chat list whose position 0 is the newest message. While that message is
 * not fully on screen the scroll-to-bottom button and the compose divider are shown. While the
 * user scrolls, the floating date header shows the day of the top visible message (bound by the
 * list's StickyHeaderAdapter) and it fades out one second after scrolling stops.
 */
public class ConversationScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Milliseconds after scrolling stops before the date header begins to fade.
     */
    private static final long DATE_HEADER_HIDE_DELAY = 1_000;

    private final RecyclerView list;
    private final TextView scrollDateHeader;
    private final View composeDivider;
    private final View scrollToBottomButton;
    private final ChatBaseViewHolder.HeaderViewHolder dateHeaderHolder;
    private final long animationDuration;
    private final Runnable hideDateHeader;
    /**
     * Kept as one instance so removeCallbacks can drop a still pending post; a fresh method
     * reference would not match it.
     */
    private final Runnable bindDateHeader = this::bindDateHeader;

    public ConversationScrollListener(Context context, RecyclerView list, TextView scrollDateHeader,
                                      View composeDivider, View scrollToBottomButton) {
        this.list = list;
        this.scrollDateHeader = scrollDateHeader;
        this.composeDivider = composeDivider;
        this.scrollToBottomButton = scrollToBottomButton;
        // Wraps the floating header so the adapter's header binding can fill it like a list
        // header.
        this.dateHeaderHolder = new ChatBaseViewHolder.HeaderViewHolder(scrollDateHeader) {};
        this.animationDuration = context.getResources().getInteger(android.R.integer.config_shortAnimTime);
        // Visibility becomes INVISIBLE only after the fade ends; onScrollStateChanged cancels the
        // fade when scrolling resumes.
        this.hideDateHeader = () -> scrollDateHeader.animate().alpha(0f).setDuration(animationDuration)
                .withEndAction(() -> scrollDateHeader.setVisibility(View.INVISIBLE));
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) list.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int newestVisible = layoutManager.findFirstCompletelyVisibleItemPosition();
        // An empty list counts as being at the bottom. Otherwise the NO_POSITION (-1) returned
        // there would show the button.
        int offScreen = newestVisible == 0 || layoutManager.getItemCount() == 0 ? View.INVISIBLE : View.VISIBLE;
        scrollToBottomButton.setVisibility(offScreen);
        composeDivider.setVisibility(offScreen);
        // This may run inside a layout pass, where a new header text would keep its old size, so
        // the text is set from a posted runnable.
        if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            // Dropping the pending post first keeps at most one bind queued.
            scrollDateHeader.removeCallbacks(bindDateHeader);
            scrollDateHeader.post(bindDateHeader);
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // Any state change cancels a pending hide, so scrolling again within the second keeps the
        // header shown.
        scrollDateHeader.removeCallbacks(hideDateHeader);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            scrollDateHeader.postDelayed(hideDateHeader, DATE_HEADER_HIDE_DELAY);
        } else if (bindDateHeader()) {
            // Cancels a running fade-out so its end action does not hide the header again.
            scrollDateHeader.animate().cancel();
            scrollDateHeader.setVisibility(View.VISIBLE);
            scrollDateHeader.animate().alpha(1f).setDuration(animationDuration);
        }
    }

    /**
     * Shows the day of the top visible message; false when that row has no day (a placeholder).
     */
    @SuppressWarnings("unchecked")
    private boolean bindDateHeader() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) list.getLayoutManager();
        if (layoutManager == null) {
            return false;
        }
        // With reverseLayout the highest visible position is on top; otherwise the lowest is.
        int topVisible = layoutManager.getReverseLayout() ? layoutManager.findLastVisibleItemPosition()
                : layoutManager.findFirstVisibleItemPosition();
        // Without a StickyHeaderAdapter there is nothing to bind, so the header is not shown.
        if (topVisible == RecyclerView.NO_POSITION || !(list.getAdapter() instanceof StickyHeaderDecoration.StickyHeaderAdapter)) {
            return false;
        }
        StickyHeaderDecoration.StickyHeaderAdapter adapter = (StickyHeaderDecoration.StickyHeaderAdapter) list.getAdapter();
        if (adapter.getHeaderId(topVisible) == StickyHeaderDecoration.NO_HEADER_ID) {
            return false;
        }
        adapter.onBindHeaderViewHolder(dateHeaderHolder, topVisible);
        return true;
    }
}
