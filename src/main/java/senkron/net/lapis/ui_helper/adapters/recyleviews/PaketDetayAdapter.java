/*
 * Shows the services inside a sold package as a RecyclerView list, one card per service with its
 * name and count. Cards alternate between two background colours by position, and the colour is
 * set again on every bind so reused cards take the colour of their new position.
 */
package senkron.net.lapis.ui_helper.adapters.recyleviews;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import senkron.net.lapis.R;
import senkron.net.lapis.data_layer.http.model.newsales.SatisiYapilanPaketDetay;

public class PaketDetayAdapter extends RecyclerView.Adapter<PaketDetayAdapter.PaketDetatHolder> {
    /**
     * Row colours, chosen by position modulo the array length; adding an entry lengthens the cycle
     * with no other change.
     */
    private int[] colors = new int[]{
            Color.parseColor("#F0F0F0"),
            Color.parseColor("#D2E4FC")
    };

    /**
     * The caller's list, held by reference; null gives zero rows.
     */
    List<SatisiYapilanPaketDetay> _listData;

    public PaketDetayAdapter(List<SatisiYapilanPaketDetay> _listData) {
        this._listData = _listData;
    }

    @Override
    public PaketDetatHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View listItem = inflater.inflate(R.layout.paket_detay_list_row, parent, false);
        return new PaketDetatHolder(listItem);
    }

    @Override
    public void onBindViewHolder(PaketDetatHolder holder, int position) {
        // The count goes through "%s" so a numeric value is shown as text.
        holder.servisSayisi.setText(String.format("%s",_listData.get(position).getServisSayisi()));
        holder.servisAdi.setText(_listData.get(position).getServisAdi());
		
		 //card background color
        int colorPos = position % colors.length;
        holder.contanier.setCardBackgroundColor(colors[colorPos]);
    }

    @Override
    public int getItemCount() {
        return (_listData != null ? _listData.size() : 0);
    }

    /**
     * Holds the two text views and the card that is tinted, found once per inflated row.
     */
    final class PaketDetatHolder extends RecyclerView.ViewHolder {
        TextView servisAdi;
        TextView servisSayisi;
		CardView contanier;

        PaketDetatHolder(View itemView) {
            super(itemView);
            servisAdi = itemView.findViewById(R.id.servis_adi);
            servisSayisi = itemView.findViewById(R.id.servis_sayisi);
			contanier = itemView.findViewById(R.id.containerCardView);
        }
    }
}
