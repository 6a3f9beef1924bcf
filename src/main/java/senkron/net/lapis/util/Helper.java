package senkron.net.lapis.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.FontRes;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import senkron.net.lapis.R;
import senkron.net.lapis.data_layer.http.model.rezervsyonlarim.RezYapModel;

/**
 * Small helpers the screens share: spinners, fonts, links, the app's snackbar; and the listener
 * interfaces of the lists and the reservation tabs.
 */
public class Helper {

    /**
     * Fills the spinner with the texts, selects selection (-1 or out of range: none chosen here)
     * and sets the listener (may be null).
     */
    public static void setupSpinnerWithSelection(Context context, List<String> items, Spinner spinner,
                                                 AdapterView.OnItemSelectedListener listener, int selection) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // An out-of-range selection is skipped, not clamped, so no wrong row is picked.
        if (selection >= 0 && selection < items.size())
            spinner.setSelection(selection);
        spinner.setOnItemSelectedListener(listener);
    }

    public static void setupSpinnerWithSelection(Context context, String[] items, Spinner spinner,
                                                 AdapterView.OnItemSelectedListener listener, int selection) {
        // Arrays.asList wraps the array without copying; the adapter's add or remove on it throws
        // UnsupportedOperationException.
        setupSpinnerWithSelection(context, Arrays.asList(items), spinner, listener, selection);
    }

    /**
     * Clears a spinner whose list is not loaded yet, so it shows nothing to choose.
     */
    public static void setupEmptySpinner(Context context, Spinner spinner) {
        // The list is empty but not null, so the adapter has a list to count.
        spinner.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, new ArrayList<String>()));
    }

    /**
     * The font of a res/font resource, e.g. R.font.fontawesome for icon glyphs on buttons.
     */
    public static Typeface getTypeFace(Context context, @FontRes int fontRes) {
        return ResourcesCompat.getFont(context, fontRes);
    }

    /**
     * Sets the tab titles bold. Nothing happens for a null tab layout.
     */
    public static void changeTabsFont(TabLayout tabLayout, Context context) {
        if (tabLayout == null || tabLayout.getChildCount() == 0)
            return;
        // The first child is taken as the strip of tabs, and each of its children as a tab whose
        // TextView sits among its own children.
        ViewGroup tabs = (ViewGroup) tabLayout.getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            if (!(tab instanceof ViewGroup))
                continue;
            for (int j = 0; j < ((ViewGroup) tab).getChildCount(); j++) {
                View child = ((ViewGroup) tab).getChildAt(j);
                // DEFAULT_BOLD replaces the typeface, so a custom font on the titles is dropped.
                if (child instanceof TextView)
                    ((TextView) child).setTypeface(Typeface.DEFAULT_BOLD);
            }
        }
    }

    /**
     * Opens the link in the browser; "www.x.com" gets "http://". newTask is for a context that is
     * not an activity.
     */
    public static void openURL(Context context, String url, boolean newTask) {
        if (StringUtils.isEmptyOrNull(url))
            return;
        if (!url.startsWith("http://") && !url.startsWith("https://"))
            url = "http://" + url;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Without this flag, starting an activity from a non-activity context throws.
        if (newTask)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // With no app to open the link, its text is shown so the user can still read it.
            Toast.makeText(context, url, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The app's snackbar at the bottom of the activity, coloured by messageType: 0 info, 1 error,
     * 2 success. duration is a Snackbar length (-1 short, 0 long, -2 until dismissed).
     */
    public static void showLapisSnackBar(Activity activity, String msg, int duration, int messageType, Snackbar.Callback callback) {
        if (activity == null)
            return;
        // The activity's content root; the snackbar finds its parent from it.
        Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), msg, duration);
        // Any messageType other than 1 or 2 gets the primary colour.
        int color = messageType == 1 ? R.color.material_red_800 : messageType == 2 ? R.color.material_green_600 : R.color.primaryColor;
        snackbar.getView().setBackgroundColor(ContextCompat.getColor(activity, color));
        if (callback != null)
            snackbar.addCallback(callback);
        snackbar.show();
    }

    /**
     * Clicks on a list row. action tells which part was clicked (-1 the row; e.g. 0 update,
     * 1 cancel); options carry extra flags of some lists.
     */
    public interface onRecyclerViewClick {
        /**
         * options may be empty; a list that sends none passes no flags.
         */
        void onItemClick(Object item, int position, int action, boolean... options);

        void onLongItemClick(Object item, int position);
    }

    public interface OnRulesButtonClickListener {
        void onRulesButtonClick(View source);
    }

    /**
     * A tab of the reservation form: reloads for a facility and day, tells whether a choice can be
     * saved (false with the message why) and hands back the chosen hour and place or staff.
     */
    public interface RezYapRefreshFrag {
        void RefreshForData(int tesisID, String date, int minuteInterval);

        Pair<Boolean, String> isStateValid();

        RezYapModel GiveData();
    }
}
