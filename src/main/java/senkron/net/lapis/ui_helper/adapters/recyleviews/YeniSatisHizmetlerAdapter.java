/*
 * Lists the services that can be sold, one tinted card per service with its name, list price with
 * currency, and duration in minutes. Cards alternate between two colours by position. Each card's
 * buy button carries its service as its tag, and a detail button is shown and tagged only for
 * package-type services. Every bind resets colour and visibility so reused cards match their new
 * row. The Context is used only to read the minutes label.
 */
package senkron.net.lapis.ui_helper.adapters.recyleviews;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Locale;

import senkron.net.lapis.R;
import senkron.net.lapis.data_layer.DEF;
import senkron.net.lapis.data_layer.http.model.newsales.SatisiYapilabilenHizmetler;

public class YeniSatisHizmetlerAdapter extends RecyclerView.Adapter<YeniSatisHizmetlerAdapter.YeniSatisHizmetlerHolder> {

    private List<SatisiYapilabilenHizmetler> _listData;
    private Context _context;
    /**
     * Row colours, chosen by position modulo the array length.
     */
    private int[] colors = new int[]{
            Color.parseColor("#F0F0F0"),
            Color.parseColor("#D2E4FC")
    };

    public YeniSatisHizmetlerAdapter(List<SatisiYapilabilenHizmetler> _listData, Context _context) {
        this._listData = _listData;
        this._context = _context;
    }

    @Override
    public YeniSatisHizmetlerAdapter.YeniSatisHizmetlerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View listItem = inflater.inflate(R.layout.hizmetler_list_row, parent, false);
        return new YeniSatisHizmetlerAdapter.YeniSatisHizmetlerHolder(listItem);
    }

    @Override
    public void onBindViewHolder(YeniSatisHizmetlerAdapter.YeniSatisHizmetlerHolder holder, int position) {
        //card background color
        int colorPos = position % colors.length;
        // Example: position 3 gives 3 % 2 = 1, the second colour.
        holder.contanier.setCardBackgroundColor(colors[colorPos]);

        // Set visible on every bind, so a reused row never keeps an older hidden state.
        holder.hizmetBtnLL.setVisibility(View.VISIBLE);
        holder.hizmetAdi.setText(_listData.get(position).getHizmetAdi());
        // The price is read from the public ListeFiyati field, not a getter; with price 100 and
        // currency C the text is "100 C".
        holder.listeFiyat.setText(String.format("%s %s", _listData.get(position).ListeFiyati, _listData.get(position).getParaBirimi()));
        // "%d" requires getIslemSuresi to return an integer type, and the default locale sets the
        // digits; 45 gives "45" followed by the min string.
        holder.islemSuresi.setText(String.format(Locale.getDefault(), "%d %s", _listData.get(position).getIslemSuresi(), _context.getResources().getString(R.string.min)));
        // The buy button's tag lets its click handler find the service for this row.
        holder.alBtn.setTag(_listData.get(position));

        // Only the Paket and StudyoDersPaketleri service types get a detail button; the else
        // branch hides it again because a reused row may have shown it.
        if (_listData.get(position).getHizmetTurID() == DEF.HizmetTurleri.Paket.getValue() || _listData.get(position).getHizmetTurID() == DEF.HizmetTurleri.StudyoDersPaketleri.getValue()) {
            holder.detayBtn.setVisibility(View.VISIBLE);
            holder.detayBtn.setTag(_listData.get(position));
        } else {
            holder.detayBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return (_listData != null ? _listData.size() : 0);
    }


    /**
     * Holds the views of one service card, found once per inflated row.
     */
    final class YeniSatisHizmetlerHolder extends RecyclerView.ViewHolder {
        TextView hizmetAdi;
        TextView listeFiyat;
        TextView islemSuresi;
        Button detayBtn, alBtn;
        LinearLayout hizmetBtnLL;
        CardView contanier;

        YeniSatisHizmetlerHolder(View itemView) {
            super(itemView);
            hizmetAdi = itemView.findViewById(R.id.hizmetAdi);
            listeFiyat = itemView.findViewById(R.id.listeFiyati);
            islemSuresi = itemView.findViewById(R.id.islemSuresi);
            detayBtn = itemView.findViewById(R.id.detayBtn);
            alBtn = itemView.findViewById(R.id.satinAlBtn);
            hizmetBtnLL = itemView.findViewById(R.id.hizmetlerBtnLL);
            contanier = itemView.findViewById(R.id.hizmetlerContanierCardView);
        }
    }
}
