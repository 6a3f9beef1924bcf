/*
 * Feeds a paged list of chat messages into a RecyclerView and also serves as the sticky-header
 * adapter that groups rows by calendar day. Each position is typed as sent, received or
 * placeholder and bound through the ChatBaseViewHolder contract. Header ids come from the year and
 * day of year of each message's header date, so adjacent rows with equal ids share one header,
 * whose text is that date formatted relative to now.
 */
package senkron.net.lapis.application.mesajlarmodule.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;

import com.bumptech.glide.util.Util;

import java.util.Calendar;
import java.util.Locale;

import senkron.net.lapis.R;
import senkron.net.lapis.application.mesajlarmodule.utils.StickyHeaderDecoration;
import senkron.net.lapis.data_layer.database.entity.ChatMessagesEntity;
import senkron.net.lapis.data_layer.database.model.ChatMessage;
import senkron.net.lapis.databinding.ChatReceivedMessageItemBinding;
import senkron.net.lapis.databinding.ChatSentBubbleItemBinding;
import senkron.net.lapis.util.BaseDate;
import senkron.net.lapis.util.date_utils.DateUtils;

public class ChatListAdapter extends PagedListAdapter<ChatMessagesEntity, ChatBaseViewHolder> implements StickyHeaderDecoration.StickyHeaderAdapter<ChatBaseViewHolder.HeaderViewHolder> {


    private static final int VIEW_TYPE_MESSAGE_SENT = 1;
    private static final int VIEW_TYPE_MESSAGE_RECEIVED = 2;
    /**
     * Used for positions whose item is not loaded yet; onCreateViewHolder treats it like any type
     * other than sent.
     */
    private static final int VIEW_TYPE_PLACEHOLDER = -1;


    private final Context context;
    /**
     * Reused across getHeaderId calls; each call overwrites it with the date of the row being
     * asked about.
     */
    private BaseDate mBaseDate = new BaseDate();


    public ChatListAdapter(Context context) {
        super(DIFF_CALLBACK);
        this.context = context;
    }

    public static final DiffUtil.ItemCallback<ChatMessagesEntity> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<ChatMessagesEntity>() {
                @Override
                public boolean areItemsTheSame(
                        @NonNull ChatMessagesEntity oldItem, @NonNull ChatMessagesEntity newItem) {
                    // Rows are matched by message id, and a matched row is rebound only when
                    // equals reports a change.
                    return oldItem.getMessageId() == newItem.getMessageId();
                }

                @Override
                public boolean areContentsTheSame(
                        @NonNull ChatMessagesEntity oldItem, @NonNull ChatMessagesEntity newItem) {
                    return oldItem.equals(newItem);
                }
            };


    @NonNull
    @Override
    public ChatBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the sent type gets the sent bubble; received and placeholder types both get the
        // received layout.
        if (viewType == VIEW_TYPE_MESSAGE_SENT) {

            ChatSentBubbleItemBinding mBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.chat_sent_bubble_item, parent, false);
            return new SentChatViewHolder(mBinding);

        } else {

            ChatReceivedMessageItemBinding mBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.chat_received_message_item, parent, false);
            return new ReceivedChatMessage(mBinding);

        }
    }



    @Override
    public void onBindViewHolder(@NonNull ChatBaseViewHolder holder, int position) {
        // getItem on a paged list returns null for a position that is not loaded yet.
        ChatMessage chatMessageItem = getItem(position);
        if (chatMessageItem != null) {
            holder.bind(chatMessageItem);
        } else {
            // Null defines a placeholder item - ChatBaseViewHolder will automatically be in unbound
            // state and bind will be called again once forward data loads.
            holder.clear();
        }
    }


    // Message order of the first item in the list, 0 if there is none
    public int getLastMessageOrder() {
        // Only the item at index 0 is read; if that slot is still a placeholder the result is 0,
        // the same as for an empty list.
        int size = getItemCount();
        if (size > 0) {
            ChatMessage item = getItem(0);

            return item != null ? item.getMessageOrder() : 0;
        } else {
            return 0;
        }
    }



    @Override
    public int getItemViewType(int position) {
        ChatMessage chatMessageItem = getItem(position);

        if (chatMessageItem == null) {
            return VIEW_TYPE_PLACEHOLDER;
        }

        // Messages the user sent use the sent layout, and all others use the received layout.
        if (chatMessageItem.isUserSent()) {
            return VIEW_TYPE_MESSAGE_SENT;
        } else {
            return VIEW_TYPE_MESSAGE_RECEIVED;
        }
    }


    public Context getContext() {
        return context;
    }




    protected boolean isHeaderPosition(int pos) {
        // hasHeaderView is always true, so position 0 never gets a header id.
        return hasHeaderView() && pos == 0;
    }


    public boolean hasHeaderView() {
        return true;
    }


    @Override
    public long getHeaderId(int position) {
        // Position 0, out-of-range or negative positions and rows not yet loaded all return
        // NO_HEADER_ID. For other rows, two messages dated on the same day, say both on day 45 of
        // one year, hash to the same id, so the decoration draws one header over them; a message
        // from the next day gives a different id.
        if (isHeaderPosition(position)) {
            return StickyHeaderDecoration.NO_HEADER_ID;
        } else if (position >= getItemCount()) {
            // out of bounds
            return StickyHeaderDecoration.NO_HEADER_ID;
        } else if (position < 0) {
            return StickyHeaderDecoration.NO_HEADER_ID;
        } else {
            ChatMessage item = getItem(position);
            if (item != null) {
                // Parses the message's header value into a date on each call; the field only holds
                // this intermediate result.
                mBaseDate = new BaseDate(item.getHeader());
                return Util.hashCode(mBaseDate.getCalendar().get(Calendar.YEAR),
                        mBaseDate.getCalendar().get(Calendar.DAY_OF_YEAR));
            } else {
                return StickyHeaderDecoration.NO_HEADER_ID;
            }
        }
    }


    @NonNull
    @Override
    public ChatBaseViewHolder.HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // Inflated with the adapter's context and not attached to the parent; the View constructor
        // then finds the text view by id.
        return new ChatBaseViewHolder.HeaderViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.conversation_item_header, parent,false));
    }


    @Override
    public void onBindHeaderViewHolder(ChatBaseViewHolder.HeaderViewHolder holder, int position) {
        ChatMessage item = getItem(position);
        // If the row is not loaded, the holder keeps whatever text it had; otherwise it shows the
        // header date as a relative string in the device's default locale.
        if (item != null) {
            final BaseDate baseDate = new BaseDate(item.getHeader());
            holder.setText(DateUtils.getRelativeDate(getContext(), Locale.getDefault(), baseDate.getDate().getTime()));
        }
    }
}
