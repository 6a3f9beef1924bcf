/*
 * Builds a two-page pager holding the support chat and trainer chat fragments with localized
 * titles, and supplies the tab icon for each page.
 */
package senkron.net.lapis.application.mesajlarmodule.adapters;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import senkron.net.lapis.R;
import senkron.net.lapis.application.mesajlarmodule.fragments.SupportChatFragment;
import senkron.net.lapis.application.mesajlarmodule.fragments.TrainnerChatFragment;
import senkron.net.lapis.ui_helper.adapters.fragments.BaseFragmentPager;

public class ChatPagerAdapter extends BaseFragmentPager {

    /**
     * Indexed by page position in the order fragments are added: the support icon at 0 and the
     * trainer icon at 1.
     */
    private int[] imageResId = {
            R.drawable.ic_sube_24,
            R.drawable.ic_group_24
    };

    public ChatPagerAdapter(FragmentManager fm, Context context) {
        super(fm);


        addFragment(SupportChatFragment.newInstance(), context.getResources().getString(R.string.sube_chat));
        addFragment(TrainnerChatFragment.newInstance(), context.getResources().getString(R.string.trainner));
    }


    public int getTabIconRes(int position) {
        // There is no bounds check, so a position outside 0 to 1 throws
        // ArrayIndexOutOfBoundsException.
        return imageResId[position];
    }

}
