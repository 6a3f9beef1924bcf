/*
 * Lists the user's pending branch reservations and lets each one be edited or cancelled.
 * onCreateView binds the views and calls initForm, which fetches the list and shows it through a
 * BransRezervasyonlarimAdapter wrapped in a scale-in animation. Tapping with action 0 opens
 * BransRezYapActivity in update mode, passing the reservation, its date and the group id given to
 * newInstance. Action 1 opens a RezervasyonIptalDialog, and its confirmation reaches
 * onDialogButtonClickIptalKonfirm, which posts the cancellation. On success that method removes
 * the row remembered in selectedIndex from the shared list.
 */
package senkron.net.lapis.application.bransrezervasyonlar;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import java.lang.reflect.Type;
import java.util.List;

import senkron.net.lapis.R;
import senkron.net.lapis.application.shared.BaseFragment;
import senkron.net.lapis.data_layer.http.API_CALL;
import senkron.net.lapis.data_layer.http.ApiClientCallback;
import senkron.net.lapis.data_layer.http.LapisApi;
import senkron.net.lapis.data_layer.http.model.bransrezervasyon.BransRezervasyonlarim;
import senkron.net.lapis.ui_helper.adapters.recyleviews.BransRezervasyonlarimAdapter;
import senkron.net.lapis.ui_helper.animations.recyclerview.adapter.ScaleInAnimatorAdapter;
import senkron.net.lapis.ui_helper.dialogs.RezervasyonIptalDialog;
import senkron.net.lapis.util.BaseDate;
import senkron.net.lapis.util.Helper;
import senkron.net.lapis.util.JsonOperation;

public class BransBekleyenRezFragment extends BaseFragment implements Helper.onRecyclerViewClick, RezervasyonIptalDialog.RezIptalDialogListener {


    /**
     * Filled by initForm. The cancel flow removes the row at selectedIndex from it and then
     * notifies the RecyclerView's adapter.
     */
    private List<BransRezervasyonlarim> rezervasyonlarim;
    private RecyclerView mRecyclerView;
    private BransRezervasyonlarimAdapter mAdapter;

    /**
     * Argument key for the group id, written by newInstance and read in onCreate.
     */
    private static String HIZMET_GRUP_ID = "hizmetGrupID";

    // Rows index in recyclerview
    private int selectedIndex = -1;

    private View _view;


    private TextView alertBox;

    /**
     * Stays 0 when the fragment was created without arguments; it is forwarded as BRANCH_GRUP_ID
     * when editing.
     */
    private int grupId;

    public BransBekleyenRezFragment() {
        // Required empty public constructor
    }

    /**
     * Storing the id in the arguments Bundle, not a field, lets Android hand it back when it
     * recreates the fragment.
     */
    public static BransBekleyenRezFragment newInstance(int grpId) {
        BransBekleyenRezFragment fragment = new BransBekleyenRezFragment();
        Bundle args = new Bundle();
        args.putInt(HIZMET_GRUP_ID, grpId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            grupId = getArguments().getInt(HIZMET_GRUP_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        _view = inflater.inflate(R.layout.fragment_brans_bekleyen_rez, container, false);
        mRecyclerView = _view.findViewById(R.id.brans_rez_bekleyen_lst);
        alertBox = _view.findViewById(R.id.alert_box);
        // The list is prepared before initForm starts the request whose answer fills it.
        initFragmentList(mRecyclerView);
        initForm();
        return _view;
    }

    private void initForm() {
        // Also called again after the user acknowledges a cancellation refusal, which reloads the
        // whole list.
        LapisApi.GetBekleyenBransRezervasyonlarim(new ApiClientCallback() {
            @Override
            public void onResponse(String apiCall, int responseId, String rawResponse) {
                switch (responseId) {
                    case API_CALL.SERVER_ERROR:
                        showSnackBar(getResources().getString(R.string.server_hata), Snackbar.LENGTH_SHORT, 1);
                        break;
                    case API_CALL.NO_DATA:
                        // For NO_DATA the list gets no adapter and only alert_box shows the
                        // no-records text.
                        alertBox.setText(getResources().getString(R.string.kayit_yok));
                        break;
                    case API_CALL.SUCCESS:

                        // The TypeToken keeps the generic list type so Gson builds
                        // BransRezervasyonlarim items.
                        Type listType = new com.google.gson.reflect.TypeToken<List<BransRezervasyonlarim>>() {
                        }.getType();
                        rezervasyonlarim = JsonOperation.deserialize(rawResponse, listType);

                        // A null parse result leaves the current list and adapter untouched. An
                        // empty list still gets a new adapter with no rows, and alertBox is not
                        // updated.
                        if (rezervasyonlarim != null) {
                            refreshList();
                        }
                        break;
                }
            }

            @Override
            public void onErrorResponse(String errorMessage) {
                showSnackBar(getResources().getString(R.string.internet_check), Snackbar.LENGTH_SHORT, 1);
            }
        });
    }


    private void refreshList() {
        // Passing this fragment as the listener sends row taps to onItemClick.
        mAdapter = new BransRezervasyonlarimAdapter(rezervasyonlarim, this, false);
        // The RecyclerView holds the animating wrapper, while mAdapter is kept apart because
        // onItemClick reads items from it by position.
        ScaleInAnimatorAdapter animAdapter = new ScaleInAnimatorAdapter<>(mAdapter, mRecyclerView);
        mRecyclerView.setAdapter(animAdapter);
    }


    @Override
    public void onItemClick(Object id, int position, int itemAction, boolean... where) {
        BransRezervasyonlarim rezervasyon = mAdapter.getItem(position);
        // Recorded before either action so that a later successful cancellation knows which row to
        // remove.
        selectedIndex = position;
        switch (itemAction) {
            case 0:


                Intent intent = new Intent(getContext(), BransRezYapActivity.class);
                // The keys BRANCH_GRUP_ID, SelectedDate (a Calendar), SelectedHizmet and isUpdate
                // are the ones BransRezYapActivity reads. isUpdate set to true makes it skip the
                // rules screen.
                BaseDate selectedDate = new BaseDate(rezervasyon.getTarih());
                intent.putExtra("BRANCH_GRUP_ID", grupId);
                intent.putExtra("SelectedDate", selectedDate.getCalendar());
                intent.putExtra("SelectedHizmet", rezervasyon);
                intent.putExtra("isUpdate", true);
                startActivity(intent);

                break;
            case 1:
                // Action values other than 0 and 1 are ignored.
                deleteReservation(rezervasyon);
                break;
        }
    }

    private void deleteReservation(BransRezervasyonlarim rez) {
        // The manager can be null while the fragment is detached; the dialog is then simply not
        // shown.
        FragmentManager fm = getFragmentManager();
        if (fm != null) {
            // The dialog gets the reservation's PlanID and this fragment as the listener for its
            // confirm button.
            RezervasyonIptalDialog dialogFragment = RezervasyonIptalDialog.newInstance(rez.PlanID, this);
            dialogFragment.show(fm, "REZ_IPTAL_DIALOG");
        }
    }

    @Override
    public void onLongItemClick(Object id, int position) {

    }

    @Override
    public void onDialogButtonClickIptalKonfirm(String text, int id) {
        // The id and text from the dialog are sent with the cancel request.
        LapisApi.PostBransRezervasyonlarIptal(new ApiClientCallback() {
            @Override
            public void onResponse(String apiCall, int responseId, String rawResponse) {
                switch (responseId) {
                    case API_CALL.FAIL:

                        // On FAIL the body is read as a plain string. A non-empty message is shown
                        // in a dialog whose OK button reloads the list through initForm.
                        String reservationOnayedMessage = JsonOperation.deserialize(rawResponse, String.class);
                        if (reservationOnayedMessage != null && !reservationOnayedMessage.isEmpty()) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                            String title = getResources().getString(R.string.uyurisi);
                            builder.setMessage(reservationOnayedMessage)
                                    .setTitle(title);
                            builder.setPositiveButton(R.string.tamam, (dialog, id) -> initForm());
                            AlertDialog dialog = builder.create();
                            dialog.show();
                        } else {
                            // A null or empty message falls back to a generic reservation-error
                            // snackbar.
                            showSnackBar(getResources().getString(R.string.rezervasyon_hata), Snackbar.LENGTH_SHORT, 1);
                        }
                        break;
                    case API_CALL.SUCCESS:
                        // işlem başarılı
                        String message = JsonOperation.deserialize(rawResponse, String.class);
                        if (message != null) {
                            // This relies on selectedIndex still pointing at the row whose cancel
                            // button was tapped. notifyItemRemoved goes to the adapter attached to
                            // the view, the animation wrapper.
                            rezervasyonlarim.remove(selectedIndex);
                            mRecyclerView.getAdapter().notifyItemRemoved(selectedIndex);

                            if (message.isEmpty()) {
                                showSnackBar(getResources().getString(R.string.rezervasyon_iptal_result1), Snackbar.LENGTH_SHORT, 1);
                            } else {
                                showSnackBar(message, Snackbar.LENGTH_SHORT, 1);
                            }
                        } else {
                            // If the body cannot be parsed the row stays in place and a
                            // parse-error snackbar appears.
                            showSnackBar(getResources().getString(R.string.deserialize_hata), Snackbar.LENGTH_SHORT, 1);
                        }
                        break;
                    case API_CALL.NO_DATA:
                        showSnackBar(getResources().getString(R.string.hata), Snackbar.LENGTH_SHORT, 1);
                        break;
                    case API_CALL.SERVER_ERROR:
                        showSnackBar(getResources().getString(R.string.server_hata), Snackbar.LENGTH_SHORT, 1);
                        break;

                }
            }

            @Override
            public void onErrorResponse(String errorMessage) {
                // A transport failure shows a generic error, and the list keeps the row.
                showSnackBar(getResources().getString(R.string.hata), Snackbar.LENGTH_SHORT, 1);
            }
        }, id, text);
    }
}
