package senkron.net.lapis.application.mesajlarmodule.fragments;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.tabs.TabLayout;

import senkron.net.lapis.R;
import senkron.net.lapis.application.mesajlarmodule.adapters.ChatPagerAdapter;
import senkron.net.lapis.application.mesajlarmodule.viewmodel.ChatFragmentViewModel;
import senkron.net.lapis.application.shared.BaseFragment;
import senkron.net.lapis.databinding.ChatTabItemBinding;
import senkron.net.lapis.databinding.FragmentChatBinding;
import senkron.net.lapis.ui_helper.UiUtils;

/**
 * Tabbed chat screen holding the support and trainer conversations.
 */
public class ChatFragment extends BaseFragment {

    private FragmentChatBinding mBinding;
    /**
     * Both tab headers inflate the same chat_tab_item layout, so each binding is kept to set its
     * own badge, icon and colours.
     */
    private ChatTabItemBinding supportTabItemBinding, trainnerChatTabItemBinding;
    private ChatFragmentViewModel viewModel;
    private int activeColor, passiveColor;

    public ChatFragment() {
    }

    public static ChatFragment newInstance() {
        return new ChatFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The two tab item bindings are inflated here, before onActivityCreated, because
        // setTabIcons and the badge observers use them there.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_chat, container, false);
        supportTabItemBinding = DataBindingUtil.inflate(inflater, R.layout.chat_tab_item, container, false);
        trainnerChatTabItemBinding = DataBindingUtil.inflate(inflater, R.layout.chat_tab_item, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view model has to exist before subscribeUi runs, since selecting the first tab in
        // setTabIcons calls viewModel.setSupportRead.
        viewModel = ViewModelProviders.of(this).get(ChatFragmentViewModel.class);

        subscribeUi(viewModel);
    }

    private void subscribeUi(ChatFragmentViewModel viewModel){
        ChatPagerAdapter mChatPagerAdapter = new ChatPagerAdapter(getChildFragmentManager(), getContext());
        mBinding.chatViewpager.setAdapter(mChatPagerAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter, so custom tab views can only be
        // attached after this call.
        mBinding.chatTabs.setupWithViewPager(mBinding.chatViewpager);
        // The listener is added after the first tab is styled, so that initial styling runs
        // through the direct activateTab call rather than through a tab selection event.
        setTabIcons(mChatPagerAdapter);
        setListener();

        viewModel.getSupportNewMessagesNumberObs().observe(this, newSupportMessagesNumber -> {
            // A null count from the LiveData shows as a badge of 0.
            supportTabItemBinding.setBadgeNumber(newSupportMessagesNumber == null ? 0 : newSupportMessagesNumber);
        });

        viewModel.getTrainnerNewMessagesNumberObs().observe(this, newTrainnerMessagesNumber -> {
            trainnerChatTabItemBinding.setBadgeNumber(newTrainnerMessagesNumber == null ? 0 : newTrainnerMessagesNumber);
        });
    }

    private void setTabIcons(ChatPagerAdapter pagerAdapter) {
        activeColor = getContext().getResources().getColor(R.color.secondaryColor);
        passiveColor = getContext().getResources().getColor(R.color.primaryLightColor);

        //Support Tab
        supportTabItemBinding.setTabIconRes(pagerAdapter.getTabIconRes(0));
        supportTabItemBinding.tabTitle.setText(pagerAdapter.getPageTitle(0));
        // Indexes 0 and 1 assume the adapter has at least two pages; getTabAt returns null for a
        // missing tab.
        mBinding.chatTabs.getTabAt(0).setCustomView(supportTabItemBinding.getRoot());

        //Trainner Tab
        trainnerChatTabItemBinding.setTabIconRes(pagerAdapter.getTabIconRes(1));
        trainnerChatTabItemBinding.tabTitle.setText(pagerAdapter.getPageTitle(1));
        mBinding.chatTabs.getTabAt(1).setCustomView(trainnerChatTabItemBinding.getRoot());

        // Pending bindings are executed now so the icon resource is set before activateTab tints
        // tabIcon.
        supportTabItemBinding.executePendingBindings();
        trainnerChatTabItemBinding.executePendingBindings();

        //Aktifleştir support tabı
        activateTab(0);
    }

    /**
     * Styles the chosen tab with activeColor and the other with passiveColor, then marks that
     * conversation as read. Any position other than 0 or 1 does nothing.
     */
    private void activateTab(int newActiveTab) {

        switch (newActiveTab) {
            case 0:
                supportTabItemBinding.tabIcon.setColorFilter(activeColor, PorterDuff.Mode.SRC_IN);
                supportTabItemBinding.tabTitle.setTextColor(activeColor);
                trainnerChatTabItemBinding.tabIcon.setColorFilter(passiveColor, PorterDuff.Mode.SRC_IN);
                trainnerChatTabItemBinding.tabTitle.setTextColor(passiveColor);
                viewModel.setSupportRead(getContext());
                break;
            case 1:
                supportTabItemBinding.tabIcon.setColorFilter(passiveColor, PorterDuff.Mode.SRC_IN);
                supportTabItemBinding.tabTitle.setTextColor(passiveColor);
                trainnerChatTabItemBinding.tabIcon.setColorFilter(activeColor, PorterDuff.Mode.SRC_IN);
                trainnerChatTabItemBinding.tabTitle.setTextColor(activeColor);
                viewModel.setTrainnerRead(getContext());
                break;
        }
    }

    private void setListener() {
        mBinding.chatTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Switching tabs marks the newly shown conversation as read and closes the
                // keyboard left open by the previous chat's input.
                activateTab(tab.getPosition());
                UiUtils.hideSoftKeyboard(getActivity(), mBinding.chatViewpager);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Called when a new support message arrives. It is marked read only while the support tab is
     * showing, so the badge counts messages that arrive while the user is on the other tab.
     */
    public void SetSupportMessagesRead() {
        if(mBinding.chatTabs.getSelectedTabPosition()==0){
            viewModel.setSupportRead(getContext());
        }
    }

    public void SetTrainnerMessagesRead() {
        if(mBinding.chatTabs.getSelectedTabPosition()==1){
            viewModel.setTrainnerRead(getContext());
        }
    }
}
