/*
 * Shows the member's measurements as a list. The view is inflated through data binding. Once the
 * activity exists, the fragment gets its OlcumlerViewModel, attaches a single-layout adapter, and
 * subscribes to the model's list and snackbar data before asking it to load. Each list update
 * replaces the adapter's data, and each snackbar event shows a message.
 */
package senkron.net.lapis.application.olcummodule.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import senkron.net.lapis.R;
import senkron.net.lapis.application.olcummodule.viewmodel.OlcumlerViewModel;
import senkron.net.lapis.application.shared.BaseFragment;
import senkron.net.lapis.databinding.FragmentOlcumListFragmentBinding;
import senkron.net.lapis.ui_helper.adapters.recyleviews.SingleLayoutAdapter;
import senkron.net.lapis.util.SnackbarMessage;

public class OlcumListFragment extends BaseFragment {
    /**
     * Tag under which the hosting activity adds this fragment.
     */
    public static final String TAG = "OlcumFragmentTag";

    FragmentOlcumListFragmentBinding mBinding;
    SingleLayoutAdapter mOlcumAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_olcum_list_fragment, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so the same view model instance comes back after a
        // configuration change while the fragment lives.
        OlcumlerViewModel viewModel = ViewModelProviders.of(this).get(OlcumlerViewModel.class);

        mOlcumAdapter = new SingleLayoutAdapter<>(R.layout.olcum_detay_list_row);
        mBinding.olcumlerList.setAdapter(mOlcumAdapter);

        subscribeToModel(viewModel);
    }

    /**
     * Must run after the adapter is created, because the list observer hands data straight to
     * mOlcumAdapter. The load starts here, so it runs again each time onActivityCreated runs,
     * including after recreation.
     */
    private void subscribeToModel(final OlcumlerViewModel viewModel) {
        // Update the list when the data changes
        mBinding.setViewModel(viewModel);

        viewModel.getSnackbarText().observe(this, (SnackbarMessage.SnackbarObserver) this::showSnackBar);

        viewModel.getOlcumleriMutableLiveData().observe(this, mOlcumAdapter::setData);
        viewModel.loadOlcumleri();
    }

}
