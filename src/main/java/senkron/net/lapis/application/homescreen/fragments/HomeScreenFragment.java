/*
 * Hosts the home screen: a toolbar with QR code and message-badge actions, a backdrop menu for
 * profile, settings and logout, and a two-column grid of the main menus that the user may open.
 * HomeViewModel drives it through observed view states that prompt for device authorization or
 * show and hide the QR access entry, and through snackbar messages. showQRCode and
 * invalidateOptionsMenu tie those states to the options menu, which onPrepareOptionsMenu rebuilds.
 * Choosing a grid item maps its menu flag to an activity, and choosing the QR entry opens
 * AccessCodeFragment either as a dialog or as a full-screen page.
 */
package senkron.net.lapis.application.homescreen.fragments;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import senkron.net.lapis.R;
import senkron.net.lapis.application.AppHostActivity;
import senkron.net.lapis.application.Ayarlar;
import senkron.net.lapis.application.bransrezervasyonlar.BranchReservationHizmetGruplarActivity;
import senkron.net.lapis.application.dietmodule.BeslenmeProgramlarimActivity;
import senkron.net.lapis.application.homescreen.utils.HomeMenuActions;
import senkron.net.lapis.application.homescreen.utils.HomeScreenViewStates;
import senkron.net.lapis.application.homescreen.utils.IMainBackDropActions;
import senkron.net.lapis.application.homescreen.utils.MainScreenActions;
import senkron.net.lapis.application.homescreen.viewmodel.HomeViewModel;
import senkron.net.lapis.application.krediyuklemodule.KrediYukleWebView;
import senkron.net.lapis.application.mesajlarmodule.MessagesListActivity;
import senkron.net.lapis.application.olcummodule.OlcumlerActivity;
import senkron.net.lapis.application.programmodule.ProgramlarimActivity;
import senkron.net.lapis.application.reservasyonmodule.ReservationActivity;
import senkron.net.lapis.application.shared.BaseFragment;
import senkron.net.lapis.application.shared.utils.NavigationIconClickListener;
import senkron.net.lapis.application.shared.utils.ViewStateManager;
import senkron.net.lapis.application.studiodersmodule.StudioDersActivity;
import senkron.net.lapis.application.userinfo.KullaniciDetay;
import senkron.net.lapis.application.yenisatismodule.YeniSatisGruplari;
import senkron.net.lapis.data_layer.DEF;
import senkron.net.lapis.data_layer.LapisStore;
import senkron.net.lapis.data_layer.http.model.MainMenu;
import senkron.net.lapis.databinding.HomeScreenFragmentBinding;
import senkron.net.lapis.databinding.HomeToolbarMsgBadgeBinding;
import senkron.net.lapis.ui_helper.adapters.recyleviews.MainMenuAdapter;
import senkron.net.lapis.ui_helper.animations.recyclerview.adapter.ScaleInAnimatorAdapter;
import senkron.net.lapis.ui_helper.animations.recyclerview.itemanimator.ScaleInOutItemAnimator;
import senkron.net.lapis.util.Helper;
import senkron.net.lapis.util.SnackbarMessage;

import timber.log.Timber;

public class HomeScreenFragment extends BaseFragment implements Helper.onRecyclerViewClick {
    /**
     * Tag under which AccessCodeFragment is added when it is shown as a dialog.
     */
    private static final String QR_ACCESS_KEY = "qr_code_access_key_fragment";
    private HomeScreenFragmentBinding homeBinding;
    private MainMenuAdapter adapter;
    private HomeToolbarMsgBadgeBinding mBadgeBinding;
    private NavigationIconClickListener navigationIconClickListener;

    /**
     * Bound to the message badge layout, so tapping the badge opens the message list just as the
     * notifications menu item does.
     */
    private HomeMenuActions menuCallback = this::onMessagesSelected;
    /**
     * Read by onPrepareOptionsMenu; view state changes update it and then invalidate the options
     * menu so the QR item's visibility follows the authorization.
     */
    private boolean showQRCode = false;

    //region Actions callbacks

    private IMainBackDropActions backDropCallback = new IMainBackDropActions() {
        @Override
        public void gotoProfile() {
            Intent i = new Intent(getContext(),KullaniciDetay.class);
            // NO_HISTORY drops the profile screen from the back stack once the user leaves it.
            i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            startActivity(i);
            getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            // Closes the backdrop after starting the screen, so it is collapsed when the user
            // comes back.
            navigationIconClickListener.toogle();
        }

        @Override
        public void gotoSetting() {
            Intent settings = new Intent(getActivity(),Ayarlar.class);
            settings.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            startActivity(settings);
            getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            navigationIconClickListener.toogle();
        }

        @Override
        public void exit() {
            ((AppHostActivity)getActivity()).logout();
            // Collapses the backdrop after logout has been requested from the host activity.
            navigationIconClickListener.toogle();
        }
    };

    /**
     * Bound to the dashboard; only the QR action is handled, and the profile and message actions
     * do nothing.
     */
    private MainScreenActions homeScreenAction = new MainScreenActions() {
        @Override
        public void GotoQrCode() {
           onQRSelected();
        }

        @Override
        public void GoToProfile() {

        }

        @Override
        public void GoToMessages() {

        }
    };
    //endregion




    public static HomeScreenFragment newInstance() {
        return new HomeScreenFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        homeBinding =  DataBindingUtil.inflate(inflater,R.layout.home_screen_fragment,container,false);
        // Wires the backdrop's profile, settings and exit actions to the layout.
        homeBinding.setCallback(backDropCallback);
        homeBinding.setDashboardActions(homeScreenAction);


        // The badge layout is inflated here but attached later, as the action view of the
        // notifications item in onPrepareOptionsMenu.
        mBadgeBinding = DataBindingUtil.inflate(inflater,R.layout.home_toolbar_msg_badge,container,false);
        mBadgeBinding.setCallback(menuCallback);
        // Runs during view creation, so the support action bar and the backdrop toggle exist
        // before the options menu is built.
        setUpToolbar();
        return homeBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The model is scoped to this fragment, so it outlives view recreation for as long as the
        // fragment's ViewModel store does.
        HomeViewModel viewModel = ViewModelProviders.of(this).get(HomeViewModel.class);
        setHasOptionsMenu(true);
        subscribeUI(viewModel);
    }

    private void subscribeUI(HomeViewModel viewModel) {
        mBadgeBinding.setViewModel(viewModel);
        // Each emitted state selects one UI reaction; IDLE and any unlisted state change nothing.
        viewModel.getViewStatus().observe(this, (ViewStateManager.ViewStateManagerObserver<HomeScreenViewStates>) homeScreenViewStates -> {
            switch (homeScreenViewStates.getCurrentState()) {
                case HomeScreenViewStates.IDLE: // no view state
                    break;
                case HomeScreenViewStates.PROMPT_TO_ENABLE_QR_ACCESS: // device authorization is requested
                    MaterialAlertDialogBuilder alertDialog = new MaterialAlertDialogBuilder(Objects.requireNonNull(getContext()))
                            .setTitle(R.string.register_qr_device_dialog_header)
                            .setNeutralButton(R.string.dont_ask_qr_authirze_again,(dialogInterface, i) -> {
                                // Stores a flag so the prompt is not shown again; the dialog only
                                // writes it here.
                                LapisStore.getInstance().put("DONT_ASK_ACCESS_DEVICE_AGAIN", true);
                            })
                            .setMessage(R.string.register_qr_device_dialog_content)
                            .setPositiveButton(R.string.register_qr_device_dialog_btn_positive, (dialogInterface, i) -> {
                                // Authorization runs in the view model, which is expected to
                                // report the result through a later view state or snackbar
                                // message.
                                viewModel.AuthorizeDevice(getContext());
                            })
                            .setNegativeButton(R.string.register_qr_device_dialog_btn_negative, null);

                    alertDialog.show();
                    break;
                case HomeScreenViewStates.SHOW_QR_ACCESS: // access key authorized
                    homeBinding.qrCodeBtn.setVisibility(View.VISIBLE);
                    showQRCode = true;
                    // Forces onPrepareOptionsMenu to run again so the toolbar QR item picks up the
                    // new showQRCode value.
                    Objects.requireNonNull(getActivity()).invalidateOptionsMenu();
                    break;
                case HomeScreenViewStates.HIDE_QR_ACCESS: // access key removed
                    homeBinding.qrCodeBtn.setVisibility(View.GONE);
                    showQRCode = false;
                    Objects.requireNonNull(getActivity()).invalidateOptionsMenu();
                    break;
            }
        });

        viewModel.getSnackbarText().observe(this,(SnackbarMessage.SnackbarObserver) this::showSnackBar);
        // Built only after the observers are registered, which needs homeBinding from
        // onCreateView.
        initMenu();
    }


    private void builMenuList() {
        ArrayList<MainMenu> menuList = new ArrayList<>();
        int index = 0;
        // The string array is indexed in the same order as DEF.Menuleri.values(), and
        // getMainMenuIcon uses that same index.
        List<String> menuNames = Arrays.asList(getResources().getStringArray(R.array.menu_list));

        // A bit mask of allowed menus; the default of 0 means no menu with a non-zero value passes
        // the check below.
        int flags = LapisStore.getInstance().getIntWithDefault("MENU_AUTH", 0);
        for (DEF.Menuleri menu : DEF.Menuleri.values()) {
            // A menu is kept only when all its bits are set in the mask: a value of 4 with mask 5
            // gives 4 & 5 = 4 and is kept, but with mask 2 gives 0 and is dropped.
            if ((menu.getValue() & flags) == menu.getValue()) {
                MainMenu mainMenu = new MainMenu();
                mainMenu.MenuName = menuNames.get(index);
                // The flag value is the tag that onItemClick later passes to displayActivity.
                mainMenu.MenuTag = menu.getValue();
                mainMenu.menuIcon = getMainMenuIcon(index);

                menuList.add(mainMenu);
            }
            // The index advances for skipped menus too, so names and icons stay aligned with the
            // enum position rather than with the list position.
            index++;
        }

        Timber.v("finished Build main menu");

      adapter.setMenuler(menuList);
    }

    private void initMenu() {
        // Two columns of menu tiles.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        homeBinding.homeMenuList.setHasFixedSize(true);
        homeBinding.homeMenuList.setLayoutManager(layoutManager);
        homeBinding.homeMenuList.setItemAnimator(new ScaleInOutItemAnimator(homeBinding.homeMenuList));
        adapter = new MainMenuAdapter(getActivity(), this);

        builMenuList();
        refreshList();
    }

    private void refreshList() {

       // Wraps the menu adapter so items animate in with a scale effect.
       ScaleInAnimatorAdapter animatorAdapter =
               new ScaleInAnimatorAdapter<>(adapter,homeBinding.homeMenuList);

         homeBinding.homeMenuList.setAdapter(animatorAdapter);
    }

    /**
     * Maps an enum position to its tile icon; positions beyond 7 get null.
     */
    private Drawable getMainMenuIcon(int mainMenuIndex ) {
        switch (mainMenuIndex) {
            case 0:
                return getResources().getDrawable(R.drawable.ic_weights);
            case 1:
                return getResources().getDrawable(R.drawable.ic_scale_outline);
            case 2:
                return getResources().getDrawable(R.drawable.ic_class);
            case 3:
                return getResources().getDrawable(R.drawable.ic_covered_food_tray);
            case 4:
                return getResources().getDrawable(R.drawable.ic_reservation_simple);
            case 5:
                return getResources().getDrawable(R.drawable.ic_hand_cards);
            case 6:
                return getResources().getDrawable(R.drawable.ic_shopping_cart_outline);
            case 7:
                return getResources().getDrawable(R.drawable.ic_sport_court);

        }

        return null;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_homescreen,menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // showQRCode decides whether the QR item appears in the toolbar.
        menu.findItem(R.id.qr_code_menu).setVisible(showQRCode);
        // Uses the badge layout as the notifications item's view, so its click goes to
        // menuCallback bound in the layout.
        menu.findItem(R.id.notications).setActionView(mBadgeBinding.getRoot());
    }

    private void setUpToolbar() {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if(activity != null) {
            activity.setSupportActionBar(homeBinding.homeToolbar);
            activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // Toggles the backdrop over the menu container and swaps the navigation icon between the
        // menu and close drawables; the backdrop actions call its toogle to close it.
        navigationIconClickListener = new NavigationIconClickListener(
                getContext(), homeBinding.homeMenuContanier, new AccelerateDecelerateInterpolator(),
                getContext().getResources().getDrawable(R.drawable.ic_main_menu_nav),
                getContext().getResources().getDrawable(R.drawable.ic_menu_nav_close));

        homeBinding.homeToolbar.setNavigationOnClickListener(navigationIconClickListener);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            // Both toolbar items are consumed here and never passed on to the superclass.
            case R.id.qr_code_menu: {
                onQRSelected();
                return true;
            }

            case R.id.notications: {
                onMessagesSelected();
                return true;
            }

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void onQRSelected() {
        FragmentManager fragmentManager = Objects.requireNonNull(getActivity()).getSupportFragmentManager();
        AccessCodeFragment codeFragment = AccessCodeFragment.newInstance();
        // Retained so the dialog survives configuration changes.
        codeFragment.setRetainInstance(true);

        // The large_layout resource boolean selects the presentation, so it can differ by screen
        // size or configuration.
        if(getResources().getBoolean(R.bool.large_layout)) {

            //show as dialog
            codeFragment.show(fragmentManager, QR_ACCESS_KEY);
        } else {
            //show as fragment
            ((AppHostActivity)getActivity()).navigateTo(AccessCodeFragment.newInstance(),true);
        }
    }

    private void onMessagesSelected() {
        startActivity(new Intent(getActivity(), MessagesListActivity.class));
    }

    @Override
    public void onItemClick(Object menuTag, int index, int action, boolean... options) {
        // The tag is the DEF.Menuleri flag stored in builMenuList, so the cast holds for tiles
        // built there.
        int menuCode = (int)menuTag;
        displayActivity(menuCode,index);
    }

    @Override
    public void onLongItemClick(Object item, int position) {

    }



    // menuCode is the DEF.Menuleri flag value of the selected menu
    private void displayActivity(int menuCode, int selectedIndex) {

        Intent nextActivity = null;

        // Each case is one single-bit menu flag; an unlisted code leaves nextActivity null.
        switch (menuCode) {
            case 2 :
                nextActivity = new Intent(getActivity(), OlcumlerActivity.class);

                break;
            case 16 :
                nextActivity = new Intent(getActivity(), ReservationActivity.class);

                break;
            case 4 :
                nextActivity = new Intent(getActivity(), StudioDersActivity.class);

                break;
            case 1 :
                nextActivity = new Intent(getActivity(), ProgramlarimActivity.class);

                break;
            case 64 :
                nextActivity = new Intent(getActivity(), YeniSatisGruplari.class);
                break;
            case 128 :
                nextActivity = new Intent(getActivity(), BranchReservationHizmetGruplarActivity.class);
                break;

            case 8 :
                nextActivity = new Intent(getActivity(), BeslenmeProgramlarimActivity.class);
                break;
            case 32:
                nextActivity = new Intent(getActivity(), KrediYukleWebView.class);
                break;
        }

        // Nothing starts for codes without a matching case.
        if(nextActivity != null) {
            startActivity(nextActivity);
        }
    }
}
