/*
 * Lists the lessons bought in a package, one card per lesson with its name and count. Card
 * backgrounds alternate between two greys by position.
 */
package senkron.net.lapis.ui_helper.adapters.recyleviews;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import senkron.net.lapis.R;
import senkron.net.lapis.data_layer.http.model.studioders.SatinAldigimStudyoDersler;

public class DersSatinAldikAdapter extends RecyclerView.Adapter<DersSatinAldikAdapter.DersSatinAldikHolder> {
    private List<SatinAldigimStudyoDersler> _listData;

    public DersSatinAldikAdapter(List<SatinAldigimStudyoDersler> list) {
        this._listData = list;
    }

    @NonNull
    @Override
    public DersSatinAldikHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View adapterLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.paket_detay_list_row, parent, false);
        return new DersSatinAldikHolder(adapterLayout);
    }

    @Override
    public void onBindViewHolder(@NonNull DersSatinAldikHolder holder, int position) {
        // Position modulo the palette size picks the color: positions 0, 1, 2 and 3 use indexes 0,
        // 1, 0 and 1.
        int indis = position % colors.length;
        holder.contanier.setCardBackgroundColor(colors[indis]);
        // The count goes through "%s", so whatever getAdet returns is turned into text.
        holder.servisSayisi.setText(String.format("%s", _listData.get(position).getAdet()));
        holder.servisAdi.setText(_listData.get(position).getDersAdi());
    }

    @Override
    public int getItemCount() {
        return _listData != null ? _listData.size() : 0;
    }

    /**
     * Initialised with the instance before the constructor body runs, so it is ready at the first
     * bind even though it is declared after the methods. Adding entries lengthens the color cycle
     * with no other change.
     */
    private int[] colors = new int[]{
            Color.parseColor("#F0F0F0"),Color.parseColor("#DFE1E8")
    };

    final class DersSatinAldikHolder extends RecyclerView.ViewHolder {

        TextView servisAdi;
        TextView servisSayisi;
        CardView contanier;

        DersSatinAldikHolder(@NonNull View itemView) {
            super(itemView);
            servisAdi = itemView.findViewById(R.id.servis_adi);
            servisSayisi = itemView.findViewById(R.id.servis_sayisi);
            contanier = itemView.findViewById(R.id.containerCardView);
        }
    }
}
