package senkron.net.lapis.application.mesajlarmodule.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;

import senkron.net.lapis.R;
import senkron.net.lapis.application.mesajlarmodule.utils.PushMessageGotoUrlCallback;
import senkron.net.lapis.application.mesajlarmodule.viewmodel.PushMessageViewModel;
import senkron.net.lapis.databinding.FragmentPushMessageDetailBinding;
import senkron.net.lapis.util.Helper;

public class PushMessageDetailFragment extends DialogFragment {

    /**
     * Bundle key for the message id; it is read back in onActivityCreated, so forMessage must be
     * used to create this fragment.
     */
    private static final String ARG_SELECTED_PUSH_MSG_ID = "SelectedMessageId";
    private FragmentPushMessageDetailBinding mBinding;

    public PushMessageDetailFragment() {
    }

    public static PushMessageDetailFragment forMessage(int pushMessageId) {
        PushMessageDetailFragment fragment = new PushMessageDetailFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SELECTED_PUSH_MSG_ID, pushMessageId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        PushMessageViewModel.Factory factory = new PushMessageViewModel.Factory(
                getActivity().getApplication(), getArguments().getInt(ARG_SELECTED_PUSH_MSG_ID));
        final PushMessageViewModel model = ViewModelProviders.of(this, factory)
                .get(PushMessageViewModel.class);
        // The binding is created in onCreateView, which runs before onActivityCreated, so mBinding
        // is set by this point.
        mBinding.setPushMessageViewModel(model);
        mBinding.setCallback(mGotoUrlCallback);
        subscribeToModel(model);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // setStyle comes before super.onCreateDialog, which builds the dialog with its theme.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_push_message_detail, container, false);

        return mBinding.getRoot();
    }

    /**
     * Opens the message's URL with Helper.openURL, passing false as the third argument.
     */
    private final PushMessageGotoUrlCallback mGotoUrlCallback = (pushMessageModel) -> {
        Helper.openURL(getContext(),
                pushMessageModel.pushMessage.get().getUrl(), false);
    };

    private void subscribeToModel(final PushMessageViewModel model) {
        // Observe push message data
        model.getObservablePushMessage().observe(this, model::setMessage);
        // A null entity keeps the loading state on; any loaded message clears it.
        model.getObservablePushMessage().observe(this, pushMessageEntity -> {
            if(pushMessageEntity!=null)
                mBinding.setIsLoading(false);
            else
                mBinding.setIsLoading(true);
        });
    }
}
