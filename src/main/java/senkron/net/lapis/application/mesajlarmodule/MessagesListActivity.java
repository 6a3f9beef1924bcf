/*
 * Shows the messages screen: a ViewPager whose pages are a chat page and a push-message list,
 * switched by a bottom navigation bar. The chat page and its menu item are present only when the
 * stored flag APP_IS_CHAT_ENABLED is true. The pager adapter reads the same key, so pages and the
 * remaining menu items keep the same order. On creation the activity cancels the app's posted
 * notifications, then observes the ViewModel's chat and notification status to add or drop badges.
 * As a ChatTabPresenter it forwards read-marking calls to the current fragment when that is a
 * ChatFragment, and lets child fragments hide or show the bottom bar.
 */
package senkron.net.lapis.application.mesajlarmodule;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import senkron.net.lapis.R;
import senkron.net.lapis.application.mesajlarmodule.adapters.MesajlarBottomNavPagerAdapter;
import senkron.net.lapis.application.mesajlarmodule.fragments.ChatFragment;
import senkron.net.lapis.application.mesajlarmodule.fragments.PushMessageDetailFragment;
import senkron.net.lapis.application.mesajlarmodule.utils.ChatTabPresenter;
import senkron.net.lapis.application.mesajlarmodule.viewmodel.MessagesListActivityViewModel;
import senkron.net.lapis.application.shared.BaseActivity;
import senkron.net.lapis.application.shared.BaseFragment;
import senkron.net.lapis.data_layer.LapisStore;
import senkron.net.lapis.data_layer.database.model.PushMessageModel;
import senkron.net.lapis.databinding.ActivityMessagesListBinding;

import timber.log.Timber;

public class MessagesListActivity extends BaseActivity implements ChatTabPresenter {
    private ActivityMessagesListBinding mBinding;
    private ViewPager viewPager;
    private BaseFragment currentFragment;
    /**
     * Copy of the store flag taken in onCreate; it decides whether the chat menu item stays and
     * whether chat status is observed.
     */
    private boolean hasChat;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_messages_list);

        viewPager = mBinding.mesajlarViewPager;
        // There are at most two pages, so a limit of 1 keeps both page fragments alive while
        // either one is shown.
        viewPager.setOffscreenPageLimit(1);

        MesajlarBottomNavPagerAdapter adapter = new MesajlarBottomNavPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);

        // Notification dismiss
        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // Clears the app's posted notifications, not only message ones, each time the screen
            // is created, including on recreation.
            notificationManager.cancelAll();
        }

        hasChat =  LapisStore.getInstance().getBooleanWithDefault("APP_IS_CHAT_ENABLED",false);
        // The adapter leaves out the chat page under the same flag, so the menu item goes too and
        // notifications become both page 0 and menu item 0.
        if (!hasChat) {
            // remove from ui tabs from menu
            mBinding.mesajlarNavigation.getMenu().removeItem(R.id.mesagges_chat);
        }

        wireUpBottomNav();
        // Default target for the read-marking calls; when chat is off this is the push list, so
        // those calls only log.
        currentFragment = adapter.getItem(0);
        // After a recreation the pager shows the restored fragments, not the adapter's new ones.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            // Only a restored ChatFragment replaces the default target.
            if (fragment instanceof ChatFragment) currentFragment = (ChatFragment) fragment;
        }

        subscribeUi(ViewModelProviders.of(this).get(MessagesListActivityViewModel.class));
    }


    private void subscribeUi(MessagesListActivityViewModel viewModel) {

        // The chat observer is registered only when chat is enabled, so otherwise its badge is
        // never touched.
        if (hasChat) {
            viewModel.checkChatStatus().observe(this, aBoolean -> {
                if (aBoolean != null) {
                    // true adds a badge (getOrCreateBadge reuses an existing one), false removes
                    // it after a one-second delay, and null removes it at once.
                    if (aBoolean) {
                        mBinding.mesajlarNavigation.getOrCreateBadge(R.id.mesagges_chat);
                    } else {
                        removeChatNotifications();

                    }
                } else {
                    mBinding.mesajlarNavigation.removeBadge(R.id.mesagges_chat);
                }


            });
        }


        // Same three-way handling for the notifications badge, observed whether or not chat is
        // enabled.
        viewModel.checkNotificationsStatus().observe(this, aBoolean -> {
            if (aBoolean != null) {
                if (aBoolean) {
                    mBinding.mesajlarNavigation.getOrCreateBadge(R.id.mesagges_notifications);
                } else {
                    removeNotifications();
                }
            } else {
                mBinding.mesajlarNavigation.removeBadge(R.id.mesagges_notifications);
            }

        });



        mBinding.mesajlarViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Checks the menu item at the same index as the page, which relies on the menu
                // order matching the adapter's page order.
                mBinding.mesajlarNavigation.getMenu().getItem(position).setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }



    private void removeChatNotifications() {
        // The no-argument Handler posts to the calling thread's looper; the observer runs on the
        // main thread, so the badge is removed there one second later.
        new Handler().postDelayed(() -> mBinding.mesajlarNavigation.removeBadge(R.id.mesagges_chat), 1_000);
    }

    private void removeNotifications() {
        new Handler().postDelayed(() -> mBinding.mesajlarNavigation.removeBadge(R.id.mesagges_notifications), 1_000);
    }


    private void wireUpBottomNav() {
        // Moves the pager to a fixed index per menu item: chat to 0, notifications to 1. Returning
        // true shows the item as selected, while unknown items return false and leave the
        // selection as it was.
        mBinding.mesajlarNavigation.setOnNavigationItemSelectedListener(menuItem -> {
                    switch (menuItem.getItemId()) {
                        case R.id.mesagges_chat:
                            viewPager.setCurrentItem(0);
                            return true;


                        case R.id.mesagges_notifications:
                            viewPager.setCurrentItem(1);
                            return true;


                        default:
                            return false;
                    }
                }
        );
    }





    @Override
    public void hideBottomNav() {
        // GONE also frees the bar's layout space, unlike INVISIBLE.
        mBinding.mesajlarNavigation.setVisibility(View.GONE);
    }

    @Override
    public void showBottomNav() {
        mBinding.mesajlarNavigation.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the detail for one push message by its id. The transaction is added to the back stack
     * and handed to the fragment's show with tag message, so Back removes it.
     */
    public void show(PushMessageModel mMessage) {
        PushMessageDetailFragment fragment = PushMessageDetailFragment.forMessage(mMessage.getId());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.addToBackStack(null);
        fragment.show(transaction, "message");
    }



    @Override
    public void SetSupportMessagesRead() {
        Timber.v("Call to presenter to update sube");
        // Forwards only when the current fragment is a ChatFragment; otherwise the call is only
        // logged at verbose level.
        if (currentFragment instanceof ChatFragment) {
            Timber.v("Current fragment is sube");
            ((ChatFragment) currentFragment).SetSupportMessagesRead();
        } else {
            Timber.v("Current fragment is not sube");
        }
    }

    @Override
    public void SetTrainnerMessagesRead() {
        Timber.v("Call to presenter to update PT");
        // Same forwarding rule, applied to trainer messages.
        if (currentFragment instanceof ChatFragment) {
            Timber.v("Current fragment is PT");
            ((ChatFragment) currentFragment).SetTrainnerMessagesRead();
        } else {
            Timber.v("Current fragment is not PT");
        }

    }
}
