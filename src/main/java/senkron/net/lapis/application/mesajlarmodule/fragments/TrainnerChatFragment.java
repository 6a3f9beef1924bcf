package senkron.net.lapis.application.mesajlarmodule.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import senkron.net.lapis.R;
import senkron.net.lapis.application.mesajlarmodule.adapters.ChatListAdapter;
import senkron.net.lapis.application.mesajlarmodule.utils.ChatActions;
import senkron.net.lapis.application.mesajlarmodule.utils.ChatTabPresenter;
import senkron.net.lapis.application.mesajlarmodule.utils.ConversationScrollListener;
import senkron.net.lapis.application.mesajlarmodule.utils.StickyHeaderDecoration;
import senkron.net.lapis.application.mesajlarmodule.viewmodel.TrainnerChatViewModel;
import senkron.net.lapis.application.shared.BaseFragment;
import senkron.net.lapis.data_layer.http.workers.ChatWorker;
import senkron.net.lapis.databinding.FragmentTrainnerChatBinding;
import senkron.net.lapis.ui_helper.ImeHelper;

/**
 * Conversation with the personal trainer.
 */
public class TrainnerChatFragment extends BaseFragment {

    private FragmentTrainnerChatBinding mBinding;
    private ChatListAdapter mAdapter;
    private ChatTabPresenter mPresenter;
    private ChatWorker chatWorker;

    public TrainnerChatFragment() {
    }

    public static TrainnerChatFragment newInstance() {
        return new TrainnerChatFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_trainner_chat, container, false);

        // Done on the keyboard sends the message, the same as the footer callback.
        ImeHelper.setImeOnDoneListener(mBinding.chatFooterContanier.messageEdit , () -> {
            sendCallback.sendMessage();
        });
        mBinding.chatFooterContanier.setCallback(sendCallback);

        mAdapter = new ChatListAdapter(getContext());
        // New items scroll to the newest message, and trainer messages are marked read only if the
        // host has the trainer tab selected.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                scrollToBottom();
                mPresenter.SetTrainnerMessagesRead();
            }
        });
        // Here the decoration is added before setAdapter; the support chat adds it after, with the
        // same arguments.
        mBinding.trainnerChatRecyclerview.addItemDecoration(new StickyHeaderDecoration(mAdapter, true, false));
        mBinding.trainnerChatRecyclerview.setAdapter(mAdapter);
        mBinding.trainnerChatRecyclerview.setHasFixedSize(false);

        mBinding.scrollToBottomButton.setOnClickListener(view -> {
            scrollToBottom();
        });

        // Focus hides the bottom navigation and tilts the send button; blur reverses both.
        mBinding.chatFooterContanier.messageEdit.setOnFocusChangeListener((view, focused) -> {
            if (focused) {
                mPresenter.hideBottomNav();
                mBinding.chatFooterContanier.sendButton.animate().rotation(-45);
            } else {
                mPresenter.showBottomNav();
                mBinding.chatFooterContanier.sendButton.animate().rotation(0);
            }
        } );

        // A click also hides the nav, because no focus change fires when the field already has
        // focus.
        mBinding.chatFooterContanier.messageEdit.setOnClickListener( view -> {
            mPresenter.hideBottomNav();
        });

        ConversationScrollListener scrollListener = new ConversationScrollListener(getContext(), mBinding.trainnerChatRecyclerview, mBinding.scrollDateHeader, mBinding.chatFooterContanier.composeDivider, mBinding.scrollToBottomButton);
        mBinding.trainnerChatRecyclerview.addOnScrollListener(scrollListener);

        return mBinding.getRoot();
    }

    public void scrollToBottom() {
        // Position 0 holds the newest message, which is taken as the bottom of the conversation.
        mBinding.trainnerChatRecyclerview.smoothScrollToPosition(0);
    }

    /**
     * Sends the text on the "pt" channel with the last message order. Unlike the support chat,
     * getText() is not null-checked, and chatWorker must already be created.
     */
    private ChatActions sendCallback = () -> {
        int lastMsgOrder = mAdapter.getLastMessageOrder();
        chatWorker.sendMessage(
                mBinding.chatFooterContanier.messageEdit.getText().toString(),
                "pt",
                lastMsgOrder);
        mBinding.chatFooterContanier.messageEdit.setText("");
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host must implement ChatTabPresenter, or attaching this fragment throws.
            mPresenter = (ChatTabPresenter) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement ChatTabPresenter");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Create ViewModel
        TrainnerChatViewModel mViewModel = ViewModelProviders.of(this).get(TrainnerChatViewModel.class);
        chatWorker = new ChatWorker(getContext());
        subscribeUi(mViewModel);
    }

    private void subscribeUi(TrainnerChatViewModel mViewModel) {
        mViewModel.getTrainnerMessages().observe(this, trainnerConversationItems -> {
            if(trainnerConversationItems != null){
                // Null lists are ignored so the current conversation stays on screen.
                mAdapter.submitList(trainnerConversationItems);
            }
            mBinding.executePendingBindings();
        });

    }

}
