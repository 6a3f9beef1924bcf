/*
 * Binds an incoming chat message to its row, choosing the avatar from the message type.
 */
package senkron.net.lapis.application.mesajlarmodule.adapters;

import senkron.net.lapis.R;
import senkron.net.lapis.data_layer.database.model.ChatMessage;
import senkron.net.lapis.databinding.ChatReceivedMessageItemBinding;

public class ReceivedChatMessage extends ChatBaseViewHolder {

    private ChatReceivedMessageItemBinding mBinding;

    public ReceivedChatMessage(ChatReceivedMessageItemBinding mBinding) {
        super(mBinding.getRoot());

        this.mBinding = mBinding;
    }

    @Override
    public void bind(ChatMessage item) {

        // Only the type string sube gets the support avatar; every other type gets the trainer
        // avatar.
        if (item.getMessageType().equals("sube")) {
            mBinding.avatar.setImageResource(R.drawable.ic_support_avatar);
        } else {
            mBinding.avatar.setImageResource(R.drawable.ic_trainner_avatar);
        }
        mBinding.setMessage(item);

    }

    /**
     * Nothing is reset, so a placeholder row keeps the last bound message until it is bound again.
     */
    @Override
    public void clear() {

    }

}
