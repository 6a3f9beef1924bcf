/*
 * Hosts the member measurements screen. It sets the activity layout through data binding, titles
 * the toolbar with the measurements string, and places one OlcumListFragment in the bound
 * container; that fragment does the loading and listing.
 */
package senkron.net.lapis.application.olcummodule;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import senkron.net.lapis.R;
import senkron.net.lapis.application.olcummodule.fragments.OlcumListFragment;
import senkron.net.lapis.application.shared.BaseActivity;
import senkron.net.lapis.databinding.ActivityOlcumlerBinding;

public class OlcumlerActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityOlcumlerBinding binding = DataBindingUtil
                .setContentView(this, R.layout.activity_olcumler);


        /************************ View Toolbar *****************************/
        setHeaderViewText(getResources().getString(R.string.uye_olcumleri));

        // On recreation the fragment manager restores the earlier fragment itself. Adding only on
        // a fresh start keeps a single list fragment instead of stacking a second one.
        if (savedInstanceState == null) {
            OlcumListFragment fragment = new OlcumListFragment();
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(binding.fragmentContainer.getId(), fragment, OlcumListFragment.TAG)
                    .commit();
        }
    }
}
