/*
 * Fills the bottom-navigation pager with the chat page, when the stored chat flag is on, followed
 * by the push message list.
 */
package senkron.net.lapis.application.mesajlarmodule.adapters;

import androidx.fragment.app.FragmentManager;

import senkron.net.lapis.application.mesajlarmodule.fragments.ChatFragment;
import senkron.net.lapis.application.mesajlarmodule.fragments.PushMessagesListFragment;
import senkron.net.lapis.application.shared.BaseFragment;
import senkron.net.lapis.data_layer.LapisStore;
import senkron.net.lapis.ui_helper.adapters.fragments.BaseBottomNavPagerAdapter;

public class MesajlarBottomNavPagerAdapter extends BaseBottomNavPagerAdapter<BaseFragment> {


    public MesajlarBottomNavPagerAdapter(FragmentManager fm) {
        super(fm);

        // Empties the base class's list first, so only the pages added below are shown.
        fragments.clear();

        // check chat feature from store
        if (LapisStore.getInstance().getBooleanWithDefault("APP_IS_CHAT_ENABLED",false))
        {
            fragments.add(ChatFragment.newInstance());
        }

        // Always added last, so it is page 0 without chat and page 1 with it.
        fragments.add(PushMessagesListFragment.newInstance());
    }

}
