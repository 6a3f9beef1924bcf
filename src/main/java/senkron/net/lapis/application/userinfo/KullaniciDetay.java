/*
 * Shows the user's profile and account details fetched from the server, and lets the user edit
 * birthday, email, mobile number, home address, work address and work phone one field at a time.
 * onCreate starts the fetch and wires three image buttons per editable field (edit, cancel and
 * ok), told apart by view tags for field type and state. EditBtnClk opens or closes a field's edit
 * mode by animating button widths and enabling the input. okBtnClk validates the input, sends an
 * update through LapisApi and closes edit mode by clicking the active cancel button once the
 * server answers. The shared fields userInfo, _birthDayText, textField and currentCancel carry the
 * last loaded values and the single open edit between these handlers, while pull to refresh
 * repeats the fetch and the date picker callback fills the birthday view before it is saved.
 */
package senkron.net.lapis.application.userinfo;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import java.util.Calendar;

import senkron.net.lapis.R;
import senkron.net.lapis.application.shared.BaseActivity;
import senkron.net.lapis.data_layer.DEF;
import senkron.net.lapis.data_layer.http.API_CALL;
import senkron.net.lapis.data_layer.http.ApiClientCallback;
import senkron.net.lapis.data_layer.http.LapisApi;
import senkron.net.lapis.data_layer.http.model.userinfo.UserInfo;
import senkron.net.lapis.ui_helper.dialogs.DatePickerFragment;
import senkron.net.lapis.util.BaseDate;
import senkron.net.lapis.util.JsonOperation;
import senkron.net.lapis.util.StringUtils;
import senkron.net.lapis.util.Utils;

/**
 * Acts as the callback for the profile fetch, as the pull-to-refresh listener and as the birthday
 * picker's listener. The per-field updates use their own anonymous callbacks, so onResponse here
 * only deals with the fetch.
 */
public class KullaniciDetay extends BaseActivity implements ApiClientCallback,
        SwipeRefreshLayout.OnRefreshListener,
        DatePickerFragment.DateListener{

    /**
     * Length in milliseconds of every button width animation run by enlarge and shrink.
     */
    final int animationDuration = 250;
    /**
     * Value stored under BTN_STATE_TAG on each edit button; EditBtnClk treats a click carrying it
     * as a request to open the field for editing.
     */
    private static int ISIDLE = 0;
    /**
     * Value stored under BTN_STATE_TAG on each cancel button; EditBtnClk treats a click carrying
     * it as closing the field and restores the shown value from userInfo or _birthDayText.
     */
    private static int ISEDIT = 1;
    /**
     * Start and end widths of the button animations, written in dp here and replaced by pixel
     * values in onCreate. They must be converted before the first enlarge or shrink, because
     * layout widths are in pixels; a smallSize of 0 collapses a button to no width.
     */
    int smallSize = 0, bigSize = 30;
    /**
     * Birthday as last loaded or saved, in BaseDate display form. The birthday cancel restores the
     * view from it, and the ok handler compares against it to skip unchanged saves. It is null
     * until the first successful fetch and empty when the server sends no birthday.
     */
    private String _birthDayText;
    /**
     * Pull-to-refresh container; GetUserInfo turns its spinner on and either fetch callback turns
     * it off.
     */
    private SwipeRefreshLayout mRefresh;
    /**
     * Birthday display, written both by a successful fetch and by dateSet; it is a TextView, so
     * the birthday changes only through the date picker.
     */
    private TextView birthdayTextView;
    /**
     * Input of the field last handled by EditBtnClk. It is reassigned on every edit or cancel
     * click and set to null for the birthday, which has no text input.
     */
    private EditText textField = null;
    /**
     * Deserialized fetch result, null until the first fetch response arrives; EditBtnClk ignores
     * all clicks while it is null. Update callbacks write accepted values into it, so later
     * cancels restore the new value.
     */
    private UserInfo userInfo;
    /**
     * Cancel button of the one field currently in edit mode, or null when none is open. okBtnClk
     * and the update callbacks close edit mode by clicking it, and opening a second field closes
     * the first through it.
     */
    private ImageButton currentCancel;
    /**
     * Shake animation loaded once in onCreate and replayed by ViewNotValid on each rejected input.
     */
    private Animation shake;

    /**
     * Sets up the action bar title, the refresh listener, the shake animation and the birthday
     * view, then starts the first fetch and wires the edit buttons. mRefresh must be looked up
     * before GetUserInfo runs, because that method uses it directly.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any of the findViewById calls below can find their views.
        setContentView(R.layout.activity_kullanici_detay);
        //actionbar
        if(getSupportActionBar() != null){
            // Replaces the default title and home button with the custom_bar layout, whose
            // titleCustomBar text is set below; setDisplayShowCustomEnabled makes that custom view
            // visible.
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setCustomView(R.layout.custom_bar);
            TextView textView = getSupportActionBar().getCustomView().findViewById(R.id.titleCustomBar);
            textView.setText(getResources().getString(R.string.kullanici_bilgi));
            getSupportActionBar().setDisplayShowCustomEnabled(true);
        }
        //button sizes for the edit animations
        smallSize = Utils.dpToPx(smallSize,this);
        // Both results are pixel widths that the animators write directly into LayoutParams.width.
        bigSize = Utils.dpToPx(bigSize,this);
        //swipe
        mRefresh = findViewById(R.id.swipe_refresh_layout_info);
        if(mRefresh != null){
            mRefresh.setOnRefreshListener(this);
            // The spinner cycles through these four colors while a fetch is running.
            mRefresh.setColorSchemeResources(android.R.color.holo_blue_bright,
                    android.R.color.holo_green_light,
                    android.R.color.holo_orange_light,
                    android.R.color.holo_red_light);
        }
        //anim
        shake = AnimationUtils.loadAnimation(this, R.anim.shake);
        //data
        birthdayTextView = findViewById(R.id.birthdayField);
        //data fetch
        GetUserInfo();
        //init ok/cancel edit button, button tag
        initEditBtns();
    }

    /**
     * Shows the refresh spinner and asks LapisApi for the profile, with this activity as the
     * callback. onResponse fills the views only for the call name MobileUserInfo, and
     * onErrorResponse handles a network failure.
     */
    private void GetUserInfo(){
        mRefresh.setRefreshing(true);
        LapisApi.GetUserInfo(this,false);
    }

    /**
     * Tags the edit, cancel and ok buttons of each of the six editable fields with the field's DEF
     * type and wires their listeners. Edit buttons get state ISIDLE and cancel buttons ISEDIT, so
     * one EditBtnClk class serves both directions, while ok buttons carry only the type, which is
     * all okBtnClk reads. A field whose three buttons are not all found in the layout is left
     * unwired.
     */
    private void initEditBtns(){
        ImageButton birthday_ok,birthday_edit,birthday_edit_cancel;
        birthday_edit = findViewById(R.id.birthday_edit);
        birthday_edit_cancel = findViewById(R.id.birthday_edit_cancel);
        birthday_ok = findViewById(R.id.birthday_ok);
        if(birthday_edit != null && birthday_edit_cancel != null && birthday_ok != null){
            // 0 - birthday
            // 2 - mail
            // 3 - cells no
            // 4 - homeAdd
            // 5 - workAdd
            // 6 - workTel
            birthday_edit.setTag(R.id.BTN_TYPE_TAG,DEF.BIRTHDAY_BTN);
            // EditBtnClk unboxes both tags to int, so every button given EditBtnClk needs both the
            // type and the state tag set, or the unboxing of a missing tag fails.
            birthday_edit.setTag(R.id.BTN_STATE_TAG,ISIDLE);
            birthday_edit.setOnClickListener(new EditBtnClk());
            birthday_edit_cancel.setTag(R.id.BTN_TYPE_TAG,DEF.BIRTHDAY_BTN);
            birthday_edit_cancel.setTag(R.id.BTN_STATE_TAG,ISEDIT);
            birthday_edit_cancel.setOnClickListener(new EditBtnClk());
            birthday_ok.setTag(R.id.BTN_TYPE_TAG,DEF.BIRTHDAY_BTN);
            // The ok button gets no state tag; okBtnClk reads only BTN_TYPE_TAG.
            birthday_ok.setOnClickListener(new okBtnClk());
        }
        // Same three-button wiring for the email field, tagged EMAIL_BTN; the blocks below repeat
        // it for the remaining fields.
        ImageButton mail_ok,mail_edit,mail_edit_cancel;
        mail_edit = findViewById(R.id.email_edit);
        mail_edit_cancel = findViewById(R.id.email_edit_cancel);
        mail_ok = findViewById(R.id.email_ok);
        if(mail_edit != null && mail_edit_cancel != null && mail_ok != null){
            mail_edit.setTag(R.id.BTN_TYPE_TAG,DEF.EMAIL_BTN);
            mail_edit.setTag(R.id.BTN_STATE_TAG,ISIDLE);
            mail_edit.setOnClickListener(new EditBtnClk());
            mail_edit_cancel.setTag(R.id.BTN_TYPE_TAG,DEF.EMAIL_BTN);
            mail_edit_cancel.setTag(R.id.BTN_STATE_TAG,ISEDIT);
            mail_edit_cancel.setOnClickListener(new EditBtnClk());
            mail_ok.setTag(R.id.BTN_TYPE_TAG,DEF.EMAIL_BTN);
            mail_ok.setOnClickListener(new okBtnClk());
        }
        ImageButton cellNo_ok,cellNo_edit,cellNo_edit_cancel;
        cellNo_edit = findViewById(R.id.cellNo_edit);
        cellNo_edit_cancel = findViewById(R.id.cellNo_edit_cancel);
        cellNo_ok = findViewById(R.id.cellNo_ok);
        if(cellNo_edit != null && cellNo_edit_cancel != null && cellNo_ok != null){
            cellNo_edit.setTag(R.id.BTN_TYPE_TAG,DEF.CELLNO_BTN);
            cellNo_edit.setTag(R.id.BTN_STATE_TAG,ISIDLE);
            cellNo_edit.setOnClickListener(new EditBtnClk());
            cellNo_edit_cancel.setTag(R.id.BTN_TYPE_TAG,DEF.CELLNO_BTN);
            cellNo_edit_cancel.setTag(R.id.BTN_STATE_TAG,ISEDIT);
            cellNo_edit_cancel.setOnClickListener(new EditBtnClk());
            cellNo_ok.setTag(R.id.BTN_TYPE_TAG,DEF.CELLNO_BTN);
            cellNo_ok.setOnClickListener(new okBtnClk());
        }
        ImageButton homeAdd_ok,homeAdd_edit,homeAdd_edit_cancel;
        homeAdd_edit = findViewById(R.id.homeAdd_edit);
        homeAdd_edit_cancel = findViewById(R.id.homeAdd_edit_cancel);
        homeAdd_ok = findViewById(R.id.homeAdd_ok);
        if(homeAdd_edit != null && homeAdd_edit_cancel != null && homeAdd_ok != null){
            homeAdd_edit.setTag(R.id.BTN_TYPE_TAG,DEF.HOME_ADRES_BTN);
            homeAdd_edit.setTag(R.id.BTN_STATE_TAG,ISIDLE);
            homeAdd_edit.setOnClickListener(new EditBtnClk());
            homeAdd_edit_cancel.setTag(R.id.BTN_TYPE_TAG,DEF.HOME_ADRES_BTN);
            homeAdd_edit_cancel.setTag(R.id.BTN_STATE_TAG,ISEDIT);
            homeAdd_edit_cancel.setOnClickListener(new EditBtnClk());
            homeAdd_ok.setTag(R.id.BTN_TYPE_TAG,DEF.HOME_ADRES_BTN);
            homeAdd_ok.setOnClickListener(new okBtnClk());
        }
        ImageButton workAdd_ok,workAdd_edit,workAdd_edit_cancel;
        workAdd_edit = findViewById(R.id.workAdd_edit);
        workAdd_edit_cancel = findViewById(R.id.workAdd_edit_cancel);
        workAdd_ok = findViewById(R.id.workAdd_ok);
        if(workAdd_edit != null && workAdd_edit_cancel != null && workAdd_ok != null){
            workAdd_edit.setTag(R.id.BTN_TYPE_TAG,DEF.WORK_ADRES_BTN);
            workAdd_edit.setTag(R.id.BTN_STATE_TAG,ISIDLE);
            workAdd_edit.setOnClickListener(new EditBtnClk());
            workAdd_edit_cancel.setTag(R.id.BTN_TYPE_TAG,DEF.WORK_ADRES_BTN);
            workAdd_edit_cancel.setTag(R.id.BTN_STATE_TAG,ISEDIT);
            workAdd_edit_cancel.setOnClickListener(new EditBtnClk());
            workAdd_ok.setTag(R.id.BTN_TYPE_TAG,DEF.WORK_ADRES_BTN);
            workAdd_ok.setOnClickListener(new okBtnClk());
        }
        // Work phone buttons, the last of the six wired fields.
        ImageButton workTel_ok,workTel_edit,workTel_edit_cancel;
        workTel_edit = findViewById(R.id.workTel_edit);
        workTel_edit_cancel = findViewById(R.id.workTel_edit_cancel);
        workTel_ok = findViewById(R.id.workTel_ok);
        if(workTel_edit != null && workTel_edit_cancel != null && workTel_ok != null){
            workTel_edit.setTag(R.id.BTN_TYPE_TAG,DEF.WORK_TEL_BTN);
            workTel_edit.setTag(R.id.BTN_STATE_TAG,ISIDLE);
            workTel_edit.setOnClickListener(new EditBtnClk());
            workTel_edit_cancel.setTag(R.id.BTN_TYPE_TAG,DEF.WORK_TEL_BTN);
            workTel_edit_cancel.setTag(R.id.BTN_STATE_TAG,ISEDIT);
            workTel_edit_cancel.setOnClickListener(new EditBtnClk());
            workTel_ok.setTag(R.id.BTN_TYPE_TAG,DEF.WORK_TEL_BTN);
            workTel_ok.setOnClickListener(new okBtnClk());
        }
    }

    /**
     * Animates the view's layout width from smallSize to bigSize pixels over animationDuration ms,
     * setting LayoutParams.width and requesting layout on each frame so surrounding views reflow.
     * It reveals the ok and cancel buttons when a field opens and the edit button when it closes;
     * the view must already have layout params.
     */
    private void enlarge(View view){
        final ValueAnimator anim = ValueAnimator.ofInt(smallSize, bigSize);
        anim.setDuration(animationDuration);
        anim.addUpdateListener(animation -> {
            // ofInt yields boxed Integer values, hence the cast.
            Integer value = (Integer) animation.getAnimatedValue();
            // Width is set in pixels, which is why smallSize and bigSize are converted in
            // onCreate.
            view.getLayoutParams().width = value;
            view.requestLayout();
        });
        anim.start();
    }

    /**
     * Reverse of enlarge: the width goes from bigSize down to smallSize, which with the default
     * smallSize of 0 dp collapses the button to zero width.
     */
    private void shrink(View view){
        final ValueAnimator anim = ValueAnimator.ofInt(bigSize,smallSize);
        anim.setDuration(animationDuration);
        anim.addUpdateListener(animation -> {
            Integer value = (Integer) animation.getAnimatedValue();
            view.getLayoutParams().width = value;
            view.requestLayout();
        });
        anim.start();
    }

    /**
     * Marks an input as rejected with a red background and a shake, and edit mode stays open so
     * the user can correct it. Only ViewIsValid on a later valid ok, or the close path in
     * EditBtnClk that resets the background to white, clears the red.
     */
    private void ViewNotValid(View v){
        v.setBackgroundColor(getResources().getColor(R.color.material_red_A200));
        v.startAnimation(shake);
    }

    /**
     * Resets the background to white after an input passes validation, undoing ViewNotValid.
     */
    private void ViewIsValid(View v){
        v.setBackgroundColor(getResources().getColor(R.color.white));
    }

    /**
     * Handles both edit and cancel clicks. It first finds the field's three buttons and its input
     * from the type tag, then uses the state tag: ISIDLE opens the field and any other value
     * closes it. okBtnClk and the update callbacks also trigger the close path through
     * currentCancel.performClick, so its restore from userInfo is what leaves a failed or
     * unchanged save showing the stored value.
     */
    private class EditBtnClk implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Clicks before the first fetch response are ignored, since the restore steps below
            // read userInfo.
            if(userInfo != null){
                ImageButton ok = null, edit = null, cancel = null;
                int btnType = (int)view.getTag(R.id.BTN_TYPE_TAG);
                // Ok buttons lack this tag, but in the wiring above they never get this listener.
                int state = (int)view.getTag(R.id.BTN_STATE_TAG);
                if(btnType == DEF.BIRTHDAY_BTN){
                    //birthday
                    ok = findViewById(R.id.birthday_ok);
                    edit = findViewById(R.id.birthday_edit);
                    cancel = findViewById(R.id.birthday_edit_cancel);
                    // Birthday has no text input, so the shared enable and disable steps below
                    // skip it.
                    textField = null;
                    if(state == ISIDLE){
                        Calendar c = Calendar.getInstance();
                        // The default picker date is today minus 11 years; for example, opening on
                        // a day in year Y preselects the same day in year Y - 11.
                        c.add(Calendar.YEAR,-11);
                        DialogFragment dateDialog = DatePickerFragment.newInstance(true,null,c);
                        // Retaining the fragment keeps the picker instance across configuration
                        // changes such as rotation.
                        dateDialog.setRetainInstance(true);
                        // The picked date comes back through dateSet, which only changes the view;
                        // nothing is saved until the birthday ok button is pressed.
                        dateDialog.show(getSupportFragmentManager(),"datePicker");
                    }else if(birthdayTextView != null){
                        // Cancel restores the last loaded or saved birthday, discarding any date
                        // chosen in the picker.
                        birthdayTextView.setText(_birthDayText);
                    }
                }else if(btnType == DEF.CELLNO_BTN) {
                    //cell no
                    ok = findViewById(R.id.cellNo_ok);
                    edit = findViewById(R.id.cellNo_edit);
                    cancel = findViewById(R.id.cellNo_edit_cancel);
                    // okBtnClk finds this same EditText again by its own id lookup rather than
                    // through textField.
                    textField = findViewById(R.id.mobilePhoneField);
                    // Closing restores the stored number, so unsaved typing is discarded; on open
                    // the current text is left as it is.
                    if(state == ISEDIT) {
                        textField.setText(userInfo.getCepTel());
                    }
                }else if(btnType == DEF.EMAIL_BTN){
                    //email
                    ok = findViewById(R.id.email_ok);
                    edit = findViewById(R.id.email_edit);
                    cancel = findViewById(R.id.email_edit_cancel);
                    textField = findViewById(R.id.mailTextField);
                    if(state == ISEDIT) {
                        // Same restore rule as the mobile number, using the stored email.
                        textField.setText(userInfo.getEmail());
                    }
                }else if(btnType == DEF.HOME_ADRES_BTN){
                    //homeAdd
                    ok = findViewById(R.id.homeAdd_ok);
                    edit = findViewById(R.id.homeAdd_edit);
                    cancel = findViewById(R.id.homeAdd_edit_cancel);
                    textField = findViewById(R.id.homeAddField);
                    if(state == ISEDIT) {
                        textField.setText(userInfo.getAdres());
                    }
                }else if(btnType == DEF.WORK_ADRES_BTN){
                    //workAdd
                    ok = findViewById(R.id.workAdd_ok);
                    edit = findViewById(R.id.workAdd_edit);
                    cancel = findViewById(R.id.workAdd_edit_cancel);
                    textField = findViewById(R.id.workAddField);
                    if(state == ISEDIT) {
                        textField.setText(userInfo.getIsAdresi());
                    }
                }else if(btnType == DEF.WORK_TEL_BTN){
                    //workTel
                    ok = findViewById(R.id.workTel_ok);
                    edit = findViewById(R.id.workTel_edit);
                    cancel = findViewById(R.id.workTel_edit_cancel);
                    textField = findViewById(R.id.workPhoneField);
                    if(state == ISEDIT) {
                        textField.setText(userInfo.getIsTel());
                    }
                }
                // Open path: reveal ok and cancel, hide edit, and make the input editable with
                // focus.
                if(state == ISIDLE){
                    //is enlarging
                    enlarge(ok);
                    enlarge(cancel);
                    shrink(edit);
                    if(textField != null){
                        textField.setEnabled(true);
                        textField.requestFocus();
                    }
                    // Only one field may be in edit mode. currentCancel is pointed at the new
                    // cancel before the old one is clicked, so the old field's close path sees
                    // that currentCancel is not its own button and leaves it set. The nested click
                    // also reassigns textField to the old field's input, which that path then
                    // disables.
                    if(currentCancel != null){
                        ImageButton previousCancel = currentCancel;
                        currentCancel = cancel;
                        // performClick runs the previous field's cancel listener synchronously, so
                        // the old field is closed before this handler returns.
                        previousCancel.performClick();
                    }else{
                        currentCancel = cancel;
                    }

                }else {
                    //release focus & disable editing
                    if(currentCancel == cancel){
                        currentCancel = null;
                    }
                    if(textField != null){
                        // The white background also wipes any red left by ViewNotValid.
                        textField.setBackgroundColor(getResources().getColor(R.color.white));
                        textField.setEnabled(false);
                        // Clearing focus ends typing in this input now that it is disabled.
                        textField.clearFocus();
                    }
                    //have to shrink
                    shrink(ok);
                    shrink(cancel);
                    enlarge(edit);
                }
            }
        }
    }

    /**
     * Saves one field, chosen by the ok button's type tag. Each case reads the input and validates
     * it; if the value equals the stored one it just closes edit mode, otherwise it sends the new
     * value with its own callback. On SUCCESS the callback writes the value into userInfo or
     * _birthDayText before closing, so the close path keeps the new text; on any other code or a
     * network error it puts the stored value back. Closing goes through
     * currentCancel.performClick, using whichever cancel is current when the answer arrives.
     */
    private class okBtnClk implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            // Case labels are DEF constants, so they must be compile-time constants; a type that
            // matches no case does nothing.
            switch ((int)view.getTag(R.id.BTN_TYPE_TAG)){
                case DEF.BIRTHDAY_BTN:
                    final TextView birthdayField = findViewById(R.id.birthdayField);
                    if(birthdayField != null){
                        // Compares with the last saved birthday, so a date picked and left
                        // unchanged skips the request; while _birthDayText is still null the
                        // update is always sent.
                        if(_birthDayText != null && _birthDayText.equals(birthdayField.getText().toString())){
                            if(currentCancel != null)
                                currentCancel.performClick();
                        }else{
                            // Sends the birthday text as shown in the view; the response goes to
                            // this anonymous callback, not to the activity's onResponse.
                            LapisApi.UpdateBirthDay(new ApiClientCallback() {
                                @Override
                                public void onResponse(String apiCall, int returnedCode, String response) {
                                    try{
                                        switch (returnedCode){
                                            case API_CALL.SUCCESS:
                                                // Stores the new display text before the finally
                                                // block clicks cancel, because the birthday close
                                                // path restores the view from _birthDayText.
                                                _birthDayText = birthdayField.getText().toString();
                                                showSnackBar(getResources().getString(R.string.smth_updated,getResources().getString(R.string.birthday)),2);
                                                // The display form is written back into userInfo,
                                                // not the server's original format.
                                                userInfo.setDogumTarihi(_birthDayText);
                                                break;
                                            case API_CALL.NO_DATA:
                                                // NO_DATA and SERVER_ERROR show the same server
                                                // error text and differ only in the second
                                                // showSnackBar argument; the field goes back to the
                                                // saved birthday.
                                                showSnackBar(getResources().getString(R.string.server_hata),0);
                                                birthdayField.setText(_birthDayText);
                                                break;
                                            case API_CALL.SERVER_ERROR:
                                                showSnackBar(getResources().getString(R.string.server_hata),1);
                                                birthdayField.setText(_birthDayText);
                                                break;
                                            default:
                                                showSnackBar(getResources().getString(R.string.server_hata),1);
                                                birthdayField.setText(_birthDayText);
                                        }
                                    }catch (Exception ex){
                                        // Exceptions from the handling above go to Crashlytics
                                        // only when Fabric has been initialized; otherwise they
                                        // are dropped, and the finally block still closes edit
                                        // mode.
                                        if(Fabric.isInitialized()){
                                            Crashlytics.logException(ex);
                                        }
                                    }finally {
                                        // Runs after each response code and after a caught
                                        // exception, so a reply always ends edit mode for the
                                        // current field.
                                        if(currentCancel != null){
                                            currentCancel.performClick();
                                        }
                                    }
                                }

                                @Override
                                public void onErrorResponse(String error) {
                                    // Network failure: the request did not complete, so the view
                                    // returns to the saved birthday and edit mode closes.
                                    showToast(getResources().getString(R.string.internet_check));
                                    birthdayField.setText(_birthDayText);
                                    if(currentCancel != null){
                                        currentCancel.performClick();
                                    }
                                }
                            },birthdayField.getText().toString());
                        }
                    }
                    break;
                case DEF.CELLNO_BTN:
                    final EditText cellNo = findViewById(R.id.mobilePhoneField);
                    if(cellNo != null){
                        // Focus is dropped before validation; edit mode stays open if the input is
                        // rejected.
                        cellNo.clearFocus();
                        // Only emptiness is checked for the mobile number; any non-empty text is
                        // accepted.
                        if(cellNo.getText().toString().isEmpty()){
                            ViewNotValid(cellNo);
                        }else{
                            ViewIsValid(cellNo);
                            // Unchanged number: no request, just close through the current cancel.
                            if(cellNo.getText().toString().equals(userInfo.getCepTel())){
                                if(currentCancel != null)
                                    currentCancel.performClick();
                            }else{
                                // The anonymous callback keeps mobile-number responses apart from
                                // the activity-level fetch handler.
                                LapisApi.UpadateCellNo(new ApiClientCallback() {
                                    @Override
                                    public void onResponse(String apiCall, int responseCode, String response) {
                                        try {
                                            switch (responseCode){
                                                case API_CALL.SERVER_ERROR:
                                                    showSnackBar(getResources().getString(R.string.server_hata),1);
                                                    cellNo.setText(userInfo.getCepTel());
                                                    break;
                                                case API_CALL.NO_DATA:
                                                    showSnackBar(getResources().getString(R.string.server_hata),0);
                                                    cellNo.setText(userInfo.getCepTel());
                                                    break;
                                                case API_CALL.SUCCESS:
                                                    showSnackBar(getResources().getString(R.string.smth_updated,getResources().getString(R.string.cell_number)),2);
                                                    // Written before the finally block's cancel click,
                                                    // which would otherwise restore the previous number
                                                    // from userInfo.
                                                    userInfo.setCepTel(cellNo.getText().toString());
                                                    break;
                                                default:
                                                    showSnackBar(getResources().getString(R.string.server_hata),1);
                                                    cellNo.setText(userInfo.getCepTel());
                                                    break;
                                            }
                                        }catch (Exception ex){
                                            if(Fabric.isInitialized()){
                                                Crashlytics.logException(ex);
                                            }
                                        }finally {
                                            if(currentCancel != null){
                                                currentCancel.performClick();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onErrorResponse(String error) {
                                        // Network failure puts back the stored number and closes
                                        // edit mode.
                                        showToast(getResources().getString(R.string.internet_check));
                                        cellNo.setText(userInfo.getCepTel());
                                        if(currentCancel != null){
                                            currentCancel.performClick();
                                        }
                                    }
                                }, cellNo.getText().toString());
                            }
                        }
                    }
                    break;
                case DEF.EMAIL_BTN:
                    final EditText email = findViewById(R.id.mailTextField);
                    if(email != null){
                        email.clearFocus();
                        if(email.getText().toString().isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email.getText().toString()).matches()){
                            ViewNotValid(email);
                        }else{
                            ViewIsValid(email);
                            // String equality is case-sensitive, so changing only the letter case
                            // still sends an update.
                            if(email.getText().toString().equals(userInfo.getEmail())){
                                if(currentCancel != null)
                                    currentCancel.performClick();
                            }else{
                                LapisApi.UpdateEmail(new ApiClientCallback() {
                                    @Override
                                    public void onResponse(String apiCall, int responseCode, String response) {
                                        try {
                                            switch (responseCode){
                                                case API_CALL.SERVER_ERROR:
                                                    showSnackBar(getResources().getString(R.string.server_hata),1);
                                                    email.setText(userInfo.getEmail());
                                                    break;
                                                case API_CALL.NO_DATA:
                                                    showSnackBar(getResources().getString(R.string.server_hata),0);
                                                    email.setText(userInfo.getEmail());
                                                    break;
                                                case API_CALL.SUCCESS:
                                                    showSnackBar(getResources().getString(R.string.smth_updated,getResources().getString(R.string.email)),2);
                                                    // Stored before closing so the close path keeps
                                                    // showing the new address.
                                                    userInfo.setEmail(email.getText().toString());
                                                    break;
                                                default:
                                                    showSnackBar(getResources().getString(R.string.server_hata),1);
                                                    email.setText(userInfo.getEmail());
                                                    break;
                                            }
                                        }catch (Exception ex){
                                            if(Fabric.isInitialized()){
                                                Crashlytics.logException(ex);
                                            }
                                        }finally {
                                            if(currentCancel != null){
                                                currentCancel.performClick();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onErrorResponse(String error) {
                                        showToast(getResources().getString(R.string.internet_check));
                                        email.setText(userInfo.getEmail());
                                        if(currentCancel != null){
                                            currentCancel.performClick();
                                        }
                                    }
                                },email.getText().toString());
                            }
                        }
                    }
                    break;
                case DEF.HOME_ADRES_BTN:
                    final EditText homeAdd = findViewById(R.id.homeAddField);
                    if(homeAdd != null){
                        homeAdd.clearFocus();
                        // The home address must be non-empty; its content is not otherwise
                        // checked.
                        if(homeAdd.getText().toString().isEmpty()){
                            ViewNotValid(homeAdd);
                        }else {
                            ViewIsValid(homeAdd);
                            // The condition is inverted compared with the email and mobile cases:
                            // the request branch comes first and the unchanged case falls to the
                            // else below.
                            if(!homeAdd.getText().toString().equals(userInfo.getAdres())){
                                // Sends the new home address; its callback follows the same
                                // pattern as the mobile-number one.
                                LapisApi.UpdateHomeAdres(new ApiClientCallback() {
                                    @Override
                                    public void onResponse(String apiCall, int responseCode, String response) {
                                        try {
                                            switch (responseCode){
                                                case API_CALL.SERVER_ERROR:
                                                    showSnackBar(getResources().getString(R.string.server_hata),1);
                                                    homeAdd.setText(userInfo.getAdres());
                                                    break;
                                                case API_CALL.NO_DATA:
                                                    showSnackBar(getResources().getString(R.string.server_hata),0);
                                                    homeAdd.setText(userInfo.getAdres());
                                                    break;
                                                case API_CALL.SUCCESS:
                                                    // The success message uses 3 as the second
                                                    // showSnackBar argument, where the other fields pass
                                                    // 2.
                                                    showSnackBar(getResources().getString(R.string.smth_updated,getResources().getString(R.string.home_adres)),3);
                                                    userInfo.setAdres(homeAdd.getText().toString());
                                                    break;
                                                default:
                                                    showSnackBar(getResources().getString(R.string.server_hata),1);
                                                    homeAdd.setText(userInfo.getAdres());
                                                    break;
                                            }
                                        }catch (Exception ex){
                                            if(Fabric.isInitialized()){
                                                Crashlytics.logException(ex);
                                            }
                                        }finally {
                                            if(currentCancel != null){
                                                currentCancel.performClick();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onErrorResponse(String error) {
                                        showToast(getResources().getString(R.string.internet_check));
                                        homeAdd.setText(userInfo.getAdres());
                                        if(currentCancel != null){
                                            currentCancel.performClick();
                                        }
                                    }
                                },homeAdd.getText().toString());
                            }else{
                                // An unchanged address closes edit mode without a request.
                                if(currentCancel != null){
                                    currentCancel.performClick();
                                }
                            }
                        }
                    }
                    break;
                case DEF.WORK_ADRES_BTN:
                    final EditText workAdd = findViewById(R.id.workAddField);
                    if(workAdd != null){
                        workAdd.clearFocus();
                        // The work address follows the home address rules: non-empty, then
                        // compared with userInfo.getIsAdresi().
                        if(workAdd.getText().toString().isEmpty()){
                            ViewNotValid(workAdd);
                        }else{
                            ViewIsValid(workAdd);
                            if(!workAdd.getText().toString().equals(userInfo.getIsAdresi())){
                                LapisApi.UpdateWorkAdres(new ApiClientCallback() {
                                    @Override
                                    public void onResponse(String apiCall, int responseCode, String response) {
                                        try {
                                            switch (responseCode){
                                                case API_CALL.SERVER_ERROR:
                                                    showSnackBar(getResources().getString(R.string.server_hata),1);
                                                    workAdd.setText(userInfo.getIsAdresi());
                                                    break;
                                                case API_CALL.NO_DATA:
                                                    showSnackBar(getResources().getString(R.string.server_hata),0);
                                                    workAdd.setText(userInfo.getIsAdresi());
                                                    break;
                                                case API_CALL.SUCCESS:
                                                    showSnackBar(getResources().getString(R.string.smth_updated,getResources().getString(R.string.work_adres)),2);
                                                    userInfo.setIsAdresi(workAdd.getText().toString());
                                                    break;
                                                default:
                                                    showSnackBar(getResources().getString(R.string.server_hata),1);
                                                    workAdd.setText(userInfo.getIsAdresi());
                                                    break;
                                            }
                                        }catch (Exception ex){
                                            if(Fabric.isInitialized()){
                                                Crashlytics.logException(ex);
                                            }
                                        }finally {
                                            if(currentCancel != null){
                                                currentCancel.performClick();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onErrorResponse(String error) {
                                        showToast(getResources().getString(R.string.internet_check));
                                        workAdd.setText(userInfo.getIsAdresi());
                                        if(currentCancel != null){
                                            currentCancel.performClick();
                                        }
                                    }
                                },workAdd.getText().toString());
                            }else{
                                if(currentCancel != null){
                                    currentCancel.performClick();
                                }
                            }
                        }
                    }
                    break;
                case DEF.WORK_TEL_BTN:
                    final EditText workTel = findViewById(R.id.workPhoneField);
                    if(workTel != null){
                        workTel.clearFocus();
                        // The work phone has no validation step, so even empty text is compared
                        // with the stored value and sent if it differs; ViewIsValid and
                        // ViewNotValid are not used for it.
                        if(!workTel.getText().toString().equals(userInfo.getIsTel())){
                            // Sends the work phone text exactly as typed, which may be empty.
                            LapisApi.UpdateWorkTel(new ApiClientCallback() {
                                @Override
                                public void onResponse(String apiCall, int responseCode, String response) {
                                    try {
                                        switch (responseCode){
                                            case API_CALL.SERVER_ERROR:
                                                showSnackBar(getResources().getString(R.string.server_hata),1);
                                                workTel.setText(userInfo.getIsTel());
                                                break;
                                            case API_CALL.NO_DATA:
                                                showSnackBar(getResources().getString(R.string.server_hata),0);
                                                workTel.setText(userInfo.getIsTel());
                                                break;
                                            case API_CALL.SUCCESS:
                                                showSnackBar(getResources().getString(R.string.smth_updated,getResources().getString(R.string.work_phone)),2);
                                                // Stored before the finally block closes edit mode,
                                                // keeping the new number visible.
                                                userInfo.setIsTel(workTel.getText().toString());
                                                break;
                                            default:
                                                showSnackBar(getResources().getString(R.string.server_hata),1);
                                                workTel.setText(userInfo.getIsTel());
                                                break;
                                        }
                                    }catch (Exception ex){
                                        if(Fabric.isInitialized()){
                                            Crashlytics.logException(ex);
                                        }
                                    }finally {
                                        if(currentCancel != null){
                                            currentCancel.performClick();
                                        }
                                    }
                                }

                                @Override
                                public void onErrorResponse(String error) {
                                    showToast(getResources().getString(R.string.internet_check));
                                    workTel.setText(userInfo.getIsTel());
                                    if(currentCancel != null){
                                        currentCancel.performClick();
                                    }
                                }
                            },workTel.getText().toString());
                        }else{
                            // Same number as stored: close without a request.
                            if(currentCancel != null){
                                currentCancel.performClick();
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Callback for the profile fetch. It stops the spinner first, then handles only the
     * MobileUserInfo call name and ignores any other. The response is deserialized into userInfo
     * before the code is checked, so userInfo is replaced whatever the code, but the views are
     * filled only on SUCCESS. Any exception is logged to Crashlytics when Fabric is initialized
     * and otherwise swallowed; views not yet reached keep their old text.
     */
    @Override
    public void onResponse(String apiCall,int returnedCode, String response) {
        // The spinner stops for every response, including codes and call names that are handled
        // below as errors or not at all.
        if(mRefresh != null) mRefresh.setRefreshing(false);
        try{
            switch (apiCall){
                case "MobileUserInfo":
                    // A refresh also replaces userInfo, so later cancels and change checks use the
                    // newly fetched values.
                    userInfo = JsonOperation.deserialize(response,UserInfo.class);
                    // Codes other than the three listed leave the views unchanged without any
                    // message.
                    switch (returnedCode){
                        case API_CALL.SERVER_ERROR:
                            // SERVER_ERROR uses a fixed English toast rather than a string
                            // resource.
                            Toast.makeText(getApplicationContext(),"Couldn't fetch data",Toast.LENGTH_LONG).show();
                            break;
                        case API_CALL.NO_DATA:
                            // NO_DATA shows a toast and leaves the views as they were.
                            showToast(getResources().getString(R.string.bilgieri_bulunmaktadir));
                            break;
                        case API_CALL.SUCCESS:
                            // Text fields are set directly, so a refresh also overwrites any field
                            // that is currently being edited; each view is filled only if the
                            // layout has it.
                            TextView kullaniciDetayTextField = findViewById(R.id.mailTextField);
                            if(kullaniciDetayTextField != null){
                                kullaniciDetayTextField.setText(userInfo.getEmail());
                            }
                            kullaniciDetayTextField = findViewById(R.id.mobilePhoneField);
                            if(kullaniciDetayTextField != null){
                                kullaniciDetayTextField.setText(userInfo.getCepTel());
                            }
                            kullaniciDetayTextField = findViewById(R.id.homeAddField);
                            if(kullaniciDetayTextField != null){
                                kullaniciDetayTextField.setText(userInfo.getAdres());
                            }
                            kullaniciDetayTextField = findViewById(R.id.workAddField);
                            if(kullaniciDetayTextField != null){
                                kullaniciDetayTextField.setText(userInfo.getIsAdresi());
                            }
                            kullaniciDetayTextField = findViewById(R.id.workPhoneField);
                            if(kullaniciDetayTextField != null){
                                kullaniciDetayTextField.setText(userInfo.getIsTel());
                            }
                            kullaniciDetayTextField = findViewById(R.id.membershipTypeField);
                            if(kullaniciDetayTextField != null){
                                kullaniciDetayTextField.setText(userInfo.getSonUyelik());
                            }
                            kullaniciDetayTextField = findViewById(R.id.clubField);
                            if(kullaniciDetayTextField != null){
                                kullaniciDetayTextField.setText(userInfo.getSubeAdi());
                            }
                            kullaniciDetayTextField = findViewById(R.id.endDateField);
                            if(kullaniciDetayTextField != null){
                                // Drops the time part when it reads 00:00:00; a value made of a
                                // date, a space and 00:00:00 becomes the date followed by one
                                // trailing space.
                                kullaniciDetayTextField.setText(userInfo.getEkSureliBitisTarihi().replace("00:00:00",""));
                            }
                            kullaniciDetayTextField = findViewById(R.id.kalanUyelikField);
                            if(kullaniciDetayTextField != null){
                                kullaniciDetayTextField.setText(userInfo.getUyelikBakiye());
                            }
                            kullaniciDetayTextField = findViewById(R.id.digerOdemesiField);
                            if(kullaniciDetayTextField != null){
                                kullaniciDetayTextField.setText(userInfo.getEkstraBakiye());
                            }
                            kullaniciDetayTextField = findViewById(R.id.yuklenenTlField);
                            if(kullaniciDetayTextField != null){
                                kullaniciDetayTextField.setText(userInfo.getKrediBakiye());
                            }
                            kullaniciDetayTextField = findViewById(R.id.yuklenenBonusField);
                            if(kullaniciDetayTextField != null){
                                kullaniciDetayTextField.setText(userInfo.getBonusBakiye());
                            }
                            kullaniciDetayTextField = findViewById(R.id.delayedAmountField);
                            if(kullaniciDetayTextField != null){
                                kullaniciDetayTextField.setText(userInfo.getGecikenTutar());
                            }
                            kullaniciDetayTextField = findViewById(R.id.remainVisitorField);
                            if(kullaniciDetayTextField != null){
                                kullaniciDetayTextField.setText(userInfo.getKalanMisafirSayisi());
                            }
                            kullaniciDetayTextField = findViewById(R.id.sporDanismanField);
                            if(kullaniciDetayTextField != null){
                                kullaniciDetayTextField.setText(userInfo.getSporDanismaniAdiSoyadi());
                            }
                            kullaniciDetayTextField = findViewById(R.id.uyelikDanismanField);
                            if(kullaniciDetayTextField != null){
                                kullaniciDetayTextField.setText(userInfo.getUyelikDanismaniAdiSoyadi());
                            }
                            kullaniciDetayTextField = findViewById(R.id.meslekField);
                            if(kullaniciDetayTextField != null){
                                kullaniciDetayTextField.setText(userInfo.getMeslek());
                            }
                            kullaniciDetayTextField = findViewById(R.id.nameTextField);
                            if(kullaniciDetayTextField != null){
                                kullaniciDetayTextField.setText(userInfo.getAdiSoyadi());
                            }
                            kullaniciDetayTextField = findViewById(R.id.cinsiyetField);
                            if(kullaniciDetayTextField != null){
                                kullaniciDetayTextField.setText(userInfo.getCinsiyet());
                            }
                            kullaniciDetayTextField = findViewById(R.id.birthdayField);
                            // The raw birthday is converted by BaseDate to display form, and null
                            // or empty becomes an empty string, so _birthDayText is non-null after
                            // any successful fetch that gets this far.
                            if(!StringUtils.isEmptyOrNull(userInfo.getDogumTarihi())) {
                                _birthDayText = new BaseDate(userInfo.getDogumTarihi()).getDateString();
                            }else{
                                _birthDayText = "";
                            }
                            if(kullaniciDetayTextField != null){
                                // The view and _birthDayText now hold the same string, which is
                                // what the birthday ok button compares against to detect a change.
                                kullaniciDetayTextField.setText(_birthDayText);
                            }
                            break;
                    }
            }
        }catch (Exception ex){
            if(Fabric.isInitialized()){
                Crashlytics.logException(ex);
            }
        }

    }

    /**
     * The fetch failed at the network level: show the connection hint and stop the spinner, while
     * userInfo and the views keep their previous content.
     */
    @Override
    public void onErrorResponse(String message) {
        showToast(getResources().getString(R.string.internet_check));
        if(mRefresh != null) mRefresh.setRefreshing(false);
    }

    /**
     * Pull to refresh repeats the initial fetch.
     */
    @Override
    public void onRefresh() {
        GetUserInfo();
    }

    /**
     * Called by DatePickerFragment with the chosen date. Only the view changes here; the birthday
     * ok button later sends it, and cancel restores _birthDayText.
     */
    @Override
    public void dateSet(BaseDate date) {
        if(birthdayTextView != null){
            // getDateString is the same method used to build _birthDayText, so choosing the saved
            // date again counts as unchanged at the ok button.
            birthdayTextView.setText(date.getDateString());
        }
    }
}
