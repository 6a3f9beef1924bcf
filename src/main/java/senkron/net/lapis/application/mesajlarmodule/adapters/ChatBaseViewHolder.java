/*
 * Base type for chat row holders: each subclass fills its row from a ChatMessage in bind and
 * resets it in clear, which ChatListAdapter calls for placeholder rows. The nested
 * HeaderViewHolder holds the text view of a sticky date header.
 */
package senkron.net.lapis.application.mesajlarmodule.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import senkron.net.lapis.R;
import senkron.net.lapis.data_layer.database.model.ChatMessage;
import senkron.net.lapis.ui_helper.views.ViewUtil;

public abstract class ChatBaseViewHolder  extends RecyclerView.ViewHolder  {
    /**
     * @param itemView The item's root view
     */
    ChatBaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(ChatMessage item);

    public abstract void clear();

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        protected TextView textView;

        HeaderViewHolder(View view) {
            super(view);

            // Looks up the child with id text inside an inflated header layout.
            textView = ViewUtil.findById(view, R.id.text);
        }

        /**
         * Used when the header view is itself the TextView, so no lookup is needed.
         */
        protected HeaderViewHolder(TextView view) {
            super(view);

            textView = view;
        }

        public void setText(CharSequence text) {
            textView.setText(text);
        }

    }
}
