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

import java.util.Objects;

import senkron.net.lapis.R;
import senkron.net.lapis.application.mesajlarmodule.adapters.ChatListAdapter;
import senkron.net.lapis.application.mesajlarmodule.utils.ChatActions;
import senkron.net.lapis.application.mesajlarmodule.utils.ChatTabPresenter;
import senkron.net.lapis.application.mesajlarmodule.utils.ConversationScrollListener;
import senkron.net.lapis.application.mesajlarmodule.utils.StickyHeaderDecoration;
import senkron.net.lapis.application.mesajlarmodule.viewmodel.SupportChatViewModel;
import senkron.net.lapis.application.shared.BaseFragment;
import senkron.net.lapis.data_layer.http.workers.ChatWorker;
import senkron.net.lapis.databinding.FragmentSupportChatBinding;
import senkron.net.lapis.ui_helper.ImeHelper;

/**
 * Conversation with the support team.
 */
public class SupportChatFragment extends BaseFragment {

    private FragmentSupportChatBinding mBinding;
    private ChatListAdapter mAdapter;
    private ChatTabPresenter mPresenter;
    private ChatWorker chatWorker;

    public SupportChatFragment() {
    }

    public static SupportChatFragment newInstance() {
        return new SupportChatFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_support_chat, container, false);

        // The keyboard's Done action sends the message exactly like the send button, through the
        // same callback.
        ImeHelper.setImeOnDoneListener(mBinding.chatFooterContanier.messageEdit , () -> {
            sendCallback.sendMessage();
        });
        mBinding.chatFooterContanier.setCallback(sendCallback);

        mAdapter = new ChatListAdapter(getContext());
        mBinding.supportChatRecyclerview.setAdapter(mAdapter);
        mBinding.supportChatRecyclerview.setHasFixedSize(false);

        // Each batch of inserted items scrolls to the newest message and asks the host to mark
        // support messages as read. The host only does this while the support tab is selected.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                scrollToBottom();
                mPresenter.SetSupportMessagesRead();
            }
        });

        mBinding.scrollToBottomButton.setOnClickListener(view -> {
            scrollToBottom();
        });

        // The two boolean arguments are passed to StickyHeaderDecoration as shown.
        mBinding.supportChatRecyclerview.addItemDecoration(new StickyHeaderDecoration(mAdapter, true, false));

        // While typing, the bottom navigation is hidden and the send button rotated; losing focus
        // restores both.
        mBinding.chatFooterContanier.messageEdit.setOnFocusChangeListener((view, focused) -> {
            if (focused) {
                mPresenter.hideBottomNav();
                mBinding.chatFooterContanier.sendButton.animate().rotation(-45);
            } else {
                mPresenter.showBottomNav();
                mBinding.chatFooterContanier.sendButton.animate().rotation(0);
            }
        } );

        // Clicking an already focused field sends no focus change, so the nav is hidden here as
        // well.
        mBinding.chatFooterContanier.messageEdit.setOnClickListener( view -> {
            mPresenter.hideBottomNav();
        });

        ConversationScrollListener scrollListener = new ConversationScrollListener(getContext(), mBinding.supportChatRecyclerview, mBinding.scrollDateHeader, mBinding.chatFooterContanier.composeDivider, mBinding.scrollToBottomButton);
        mBinding.supportChatRecyclerview.addOnScrollListener(scrollListener);

        return mBinding.getRoot();
    }

    public void scrollToBottom() {
        // Position 0 is treated as the bottom, so the list is taken to show the newest message
        // first at position 0.
        mBinding.supportChatRecyclerview.smoothScrollToPosition(0);
    }

    /**
     * Sends the typed text to the "sube" channel with the adapter's last message order, then
     * clears the input. chatWorker is set in onActivityCreated, so sending before that would fail.
     */
    private ChatActions sendCallback = () -> {
        int lastMsgOrder = mAdapter.getLastMessageOrder();
        chatWorker.sendMessage(
                Objects.requireNonNull(mBinding.chatFooterContanier.messageEdit.getText()).toString(),
                "sube",
                lastMsgOrder);
        mBinding.chatFooterContanier.messageEdit.setText("");
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement ChatTabPresenter; it receives read and bottom-nav
            // calls from this fragment.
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
        SupportChatViewModel mViewModel = ViewModelProviders.of(this).get(SupportChatViewModel.class);
        chatWorker = new ChatWorker(getContext());
        subscribeUi(mViewModel);
    }

    private void subscribeUi(SupportChatViewModel mViewModel) {
        mViewModel.getSupport().observe(this, supportConversationItems -> {
            if(supportConversationItems != null){
                // A null list is skipped so the displayed conversation is kept rather than
                // cleared.
                mAdapter.submitList(supportConversationItems);
            }
            mBinding.executePendingBindings();
        });

    }

}
