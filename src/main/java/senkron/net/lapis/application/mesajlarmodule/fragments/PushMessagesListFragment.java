package senkron.net.lapis.application.mesajlarmodule.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProviders;

import senkron.net.lapis.R;
import senkron.net.lapis.application.mesajlarmodule.MessagesListActivity;
import senkron.net.lapis.application.mesajlarmodule.utils.PushMessageClickCallback;
import senkron.net.lapis.application.mesajlarmodule.viewmodel.PushMessagesListViewModel;
import senkron.net.lapis.application.shared.BaseFragment;
import senkron.net.lapis.databinding.FragmentPushMessagesListBinding;
import senkron.net.lapis.ui_helper.adapters.recyleviews.SingleLayoutAdapter;

/**
 * List of received push messages.
 */
public class PushMessagesListFragment extends BaseFragment {

    private PushMessagesListViewModel mViewModel;
    private FragmentPushMessagesListBinding mBinding;

    private SingleLayoutAdapter mPushListAdapter;

    public PushMessagesListFragment() {
    }

    public static PushMessagesListFragment newInstance() {
        return new PushMessagesListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_push_messages_list, container, false);
        // The adapter is created with the view, and the click callback is passed in, so list rows
        // forward taps to mPushListClickCallback.
        mPushListAdapter = new SingleLayoutAdapter<>(R.layout.push_message_item, mPushListClickCallback);
        mBinding.pushMessageList.setAdapter(mPushListAdapter);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated (@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Create ViewModel
        mViewModel = ViewModelProviders.of(this).get(PushMessagesListViewModel.class);

        subscribeUi(mViewModel);
    }

    private void subscribeUi(PushMessagesListViewModel viewModel){
        // Observe push message data
        viewModel.getPushMessages().observe(this, pushMessageEntities -> {
            // A null list leaves the loading indicator as it is; executePendingBindings still runs
            // so any pending binding changes are applied at once.
            if (pushMessageEntities != null) {
                mBinding.setIsLoading(false);
                mPushListAdapter.setData(pushMessageEntities);
            }
            mBinding.executePendingBindings();
        });
    }

    private final PushMessageClickCallback mPushListClickCallback = pushMessageModel -> {
        // Taps are ignored unless the fragment is at least STARTED and attached. The cast requires
        // the host to be MessagesListActivity.
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED) && getActivity() != null) {
            ((MessagesListActivity) getActivity()).show(pushMessageModel);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // The pager resumes only the page on screen, so this runs each time this page is shown.
        willBeDisplayed();
    }

    /**
     * Marks notifications read each time this page is about to be shown. It uses mViewModel, which
     * is only set in onActivityCreated.
     */
    @Override
    public void willBeDisplayed() {
        super.willBeDisplayed();

        //update read status
        mViewModel.setNotificationsRead(getContext());
    }
}
