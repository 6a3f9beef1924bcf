/*
 * Binds a message the user sent to its bubble layout through data binding, with no avatar.
 */
package senkron.net.lapis.application.mesajlarmodule.adapters;

import senkron.net.lapis.data_layer.database.model.ChatMessage;
import senkron.net.lapis.databinding.ChatSentBubbleItemBinding;

public class SentChatViewHolder extends ChatBaseViewHolder {

    private ChatSentBubbleItemBinding mBinding;

    public SentChatViewHolder(ChatSentBubbleItemBinding mBinding) {
        super(mBinding.getRoot());

        this.mBinding = mBinding;
    }

    @Override
    public void bind(ChatMessage item) {
        mBinding.setMessage(item);
    }

    /**
     * Empty, so a reused holder shows its previous message until bind runs again.
     */
    @Override
    public void clear() {

    }

}
