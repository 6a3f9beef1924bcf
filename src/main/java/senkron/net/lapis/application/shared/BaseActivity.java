/*
 * Base activity that sets up shared behavior for every subclass. In onCreate it applies the
 * language hook, slide-in animation, one-time crash reporting setup and a bare action bar. It also
 * offers helpers for lists, custom headers, a single tracked progress dialog, toasts, alert
 * dialogs and snackbars. Progress state lives in mProgressDialog. showProgress replaces any
 * visible dialog, and onPause dismisses it. Subclasses that override onCreate or onResume must
 * call super so the language hooks still run.
 */
package senkron.net.lapis.application.shared;

import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.crashlytics.android.Crashlytics;
import com.google.android.material.snackbar.Snackbar;

import io.fabric.sdk.android.Fabric;

import senkron.net.lapis.R;
import senkron.net.lapis.ui_helper.DialogInterface;
import senkron.net.lapis.ui_helper.ProgressBarManager;
import senkron.net.lapis.ui_helper.dialogs.CustomDialog;
import senkron.net.lapis.ui_helper.widgets.snackbar.SnackbarHelper;
import senkron.net.lapis.util.DynamicLanguage;
import senkron.net.lapis.util.Helper;

public class BaseActivity extends AppCompatActivity implements DialogInterface {
    public ActionBar mActionBar;
    public RecyclerView recyclerViewList;
    /**
     * Receives onCreate and onResume callbacks, so language handling is applied on creation and
     * again on each resume.
     */
    private final DynamicLanguage dynamicLanguage = new DynamicLanguage();

    private ProgressDialog mProgressDialog;

    /**
     * Runs before super.onCreate, so vector-resource support and the language hook take effect
     * before the base class sets up the activity.
     */
    protected void onPreCreate() {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        dynamicLanguage.onCreate(this);
    }

    protected void onPreResume() {
        dynamicLanguage.onResume(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onPreCreate();
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        // The guard keeps the crash reporter to one initialization per process, even though every
        // subclass passes through this onCreate.
        if (!Fabric.isInitialized()) {
            Fabric.with(this, new Crashlytics());
        }

        // This is null when the theme has no action bar; the setHeaderView methods then fail, so
        // they need a theme that provides one.
        mActionBar = getSupportActionBar();
        if (null != mActionBar) {
            mActionBar.setDisplayShowHomeEnabled(false);
            mActionBar.setDisplayHomeAsUpEnabled(false);
            mActionBar.setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mProgressDialog = null;
        mActionBar = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismissing on pause means a progress dialog never stays shown while the activity is in
        // the background.
        dismissProgress();
    }

    @Override
    protected void onResume() {
        onPreResume();
        super.onResume();
    }

    /**
     * Precondition: the layout must already be set and must contain resourceId, or findViewById
     * returns null and the next call throws.
     */
    protected void initList(int resourceId) {
        recyclerViewList = findViewById(resourceId);
        recyclerViewList.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerViewList.setLayoutManager(llm);
        recyclerViewList.setItemAnimator(new DefaultItemAnimator());
    }

    protected void initList(RecyclerView v_recyclerView) {
        v_recyclerView.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        v_recyclerView.setLayoutManager(llm);
        v_recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Inflates without a parent, so the view is unattached until it is handed to setHeaderView.
     */
    public View getHeaderView(int resourceId) {
        return LayoutInflater.from(this).inflate(resourceId, null);
    }

    public void setHeaderView(int resourceId) {
        mActionBar.setCustomView(resourceId);
        mActionBar.setDisplayShowCustomEnabled(true);
    }

    public void setHeaderView(View customHeader) {
        mActionBar.setCustomView(customHeader);
        mActionBar.setDisplayShowCustomEnabled(true);
    }

    /**
     * Builds a fresh custom_bar header each call, writes the title into titleCustomBar, and
     * installs it as the action bar's custom view.
     */
    public void setHeaderViewText(String title) {
        View layout = getHeaderView(R.layout.custom_bar);
        ((TextView) layout.findViewById(R.id.titleCustomBar)).setText(title);
        setHeaderView(layout);
    }

    /**
     * Only one dialog is tracked: a visible one is dismissed first, so its reference is not lost
     * behind the new one.
     */
    protected void showProgress(String message) {
        if (null != mProgressDialog && mProgressDialog.isShowing()) {
            dismissProgress();
        }
        mProgressDialog = ProgressDialog.show(this, getResources().getString(R.string.app_name), message);
    }

    /**
     * The reference is cleared only when the dialog was showing; a hidden dialog keeps its
     * reference until the next showProgress replaces it.
     */
    protected void dismissProgress() {
        if (null != mProgressDialog && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    protected void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    protected void showShortToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Packs all texts, tags and the two-button flag into CustomDialog arguments. Double quotes are
     * stripped from message, which must be non-null or replace throws. Retaining the instance
     * keeps the dialog across configuration changes.
     */
    public void showAlert(String title, String message, String btn1Title, String btn1TAG, String btn2Title, String btn2TAG, boolean btnIkili) {//btnIkili gekince sag tarafta bir buton daha cikiyor
        CustomDialog customDialog = new CustomDialog();
        Bundle bundle = new Bundle();
        bundle.putString("TITLE", title);
        bundle.putString("MESAJ", message.replace("\"", ""));
        bundle.putBoolean("BTN_CIFT", btnIkili);
        bundle.putString("BTN1_TITLE", btn1Title);
        bundle.putString("BTN2_TITLE", btn2Title);
        bundle.putString("BTN1_TAG", btn1TAG);
        bundle.putString("BTN2_TAG", btn2TAG);
        customDialog.setArguments(bundle);
        customDialog.setRetainInstance(true);
        customDialog.show(getSupportFragmentManager(), "CustomDialog");
    }

    @Override
    public void buttonClick(int whichButton, String ActionTAG) {
        switch (whichButton) {
            case 1:
                break;
            case 2:
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, the shared progress bar is hidden and the reverse slide
        // animation mirrors the one set in onCreate.
        super.onBackPressed();
        ProgressBarManager.getInstance().hideProgrees();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Returns true only when the permission is currently granted.
     */
    public boolean checkPermission(String permission) {
        return ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The snackbar overloads all funnel into the four-argument form, filling in LENGTH_SHORT and a
     * null callback where they are omitted.
     */
    public void showSnackBar(SnackbarHelper.Model snackbarDialogModel) {
        showSnackBar(getString(snackbarDialogModel.getTextResource()), snackbarDialogModel.getDuration(), snackbarDialogModel.getMsgType());
    }

    public void showSnackBar(String msg, int messageType) {
        showSnackBar(msg, Snackbar.LENGTH_SHORT, messageType);
    }

    public void showSnackBar(String msg, int duration, int messageType) {
        showSnackBar(msg, duration, messageType, null);
    }

    public void showSnackBar(String msg, int duration, int messageType, Snackbar.Callback callback) {
        Helper.showLapisSnackBar(this, msg, duration, messageType, callback);
    }
}
