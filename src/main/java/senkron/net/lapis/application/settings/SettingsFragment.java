/*
 * Shows the settings_fragment layout and attaches a SettingsViewModel scoped to this fragment. The
 * layout is inflated first in onCreateView, and the view model is fetched afterwards in
 * onActivityCreated.
 */
package senkron.net.lapis.application.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import senkron.net.lapis.R;
import senkron.net.lapis.application.settings.viewmodel.SettingsViewModel;

public class SettingsFragment extends Fragment {

    private SettingsViewModel mViewModel;

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.settings_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoping to this fragment returns the same instance across configuration changes until
        // the fragment is finally destroyed.
        mViewModel = ViewModelProviders.of(this).get(SettingsViewModel.class);
    }

}
