/*
 * Binds a list of UyeOlcumleri records into RecyclerView rows, one olcum_detay_list_row layout per
 * record. onCreateViewHolder inflates a row and its holder finds the seven TextViews once.
 * onBindViewHolder then copies the record's measurement date and six body values into them
 * whenever a row is shown or reused. The list is kept by reference, so the caller has to notify
 * the adapter after changing it.
 */
package senkron.net.lapis.ui_helper.adapters.recyleviews;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import senkron.net.lapis.R;
import senkron.net.lapis.application.olcummodule.models.UyeOlcumleri;

public class OlcumleriAdapter extends RecyclerView.Adapter<OlcumleriAdapter.OlcumleriHolder> {

    /**
     * The caller's own list, not a copy; null is allowed and shows as an empty list through
     * getItemCount.
     */
    private List<UyeOlcumleri> _listData;

    public OlcumleriAdapter(List<UyeOlcumleri> _listData) {
        this._listData = _listData;
    }

    @Override
    public OlcumleriAdapter.OlcumleriHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed only so
        // the row's layout params are resolved against it.
        View listItem = inflater.inflate(R.layout.olcum_detay_list_row, parent, false);
        return new OlcumleriAdapter.OlcumleriHolder(listItem);
    }

    @Override
    public void onBindViewHolder(OlcumleriHolder holder, int position) {
        // Formatting with "%s" turns the date into text whatever its type, and a null date prints
        // as "null" instead of failing.
        holder.header.setText(String.format("%s",_listData.get(position).getOlcumTarihi()));
        holder.agirlik.setText(_listData.get(position).getAgirlik());
        holder.yagAgirlik.setText(_listData.get(position).getYagAgirligi());
        holder.kasAgirlik.setText(_listData.get(position).getKasAgirligi());
        holder.yagOrani.setText(_listData.get(position).getYagOrani());
        holder.yagDisi.setText(_listData.get(position).getYagDisiAgirlik());
        holder.siviAgirlik.setText(_listData.get(position).getSiviAgirligi());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never reached with it.
        return (_listData != null ? _listData.size() : 0);
    }

    /**
     * Caches the view lookups made once per inflated row, so binding does no findViewById.
     */
    final class OlcumleriHolder extends RecyclerView.ViewHolder {
        TextView header;
        TextView agirlik;
        TextView yagAgirlik;
        TextView kasAgirlik;
        TextView yagOrani;
        TextView yagDisi;
        TextView siviAgirlik;

        OlcumleriHolder(View itemView) {
            super(itemView);
            header = itemView.findViewById(R.id.olcum);
            agirlik = itemView.findViewById(R.id.olcumKriteriDetayArilikField);
            yagAgirlik = itemView.findViewById(R.id.yagAgirligiField);
            kasAgirlik = itemView.findViewById(R.id.olcumKriteriDetayKasArilikField);
            yagOrani = itemView.findViewById(R.id.yagOraniField);
            yagDisi = itemView.findViewById(R.id.olcumKriteriDetayYagDisiArilikField);
            siviAgirlik = itemView.findViewById(R.id.siviAgirligiField);
        }

    }
}
