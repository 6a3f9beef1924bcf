/*
 * Lists a customer's diets, one row per item with the diet name and a "start - end" date range.
 * The adapter is the single click listener for all rows. The tapped row's holder, stored as the
 * view's tag, yields the position, and the delegate receives that item, its position and -1.
 */
package senkron.net.lapis.ui_helper.adapters.recyleviews;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import senkron.net.lapis.R;
import senkron.net.lapis.data_layer.http.model.diet.MusteriDiyetleri;
import senkron.net.lapis.util.Helper.onRecyclerViewClick;

public class DiyetList extends RecyclerView.Adapter<DiyetList.ViewHolder> implements View.OnClickListener {

    private List<MusteriDiyetleri> _list;
    private onRecyclerViewClick _delegate;

    public DiyetList(onRecyclerViewClick delegate, List<MusteriDiyetleri> list) {
        this._list = list;
        this._delegate = delegate;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View adapterLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.beslenme_list_row, parent, false);
        return new ViewHolder(adapterLayout);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String start = _list.get(position).DiyetBaslangicTarihi;
        String end = _list.get(position).DiyetBitisTarihi;
        // Both dates are inserted as stored strings without parsing, so a null end date prints as
        // the text null.
        String fullDate = String.format("%s - %s", start, end);
        holder.date.setText(fullDate);
        holder.diyetAdi.setText(_list.get(position).DiyetAdi);
        // The tag and listener are set on every bind because recycled holders move between
        // positions. The tag holds the holder rather than a position, so a click reads a fresh
        // one.
        holder.contanier.setTag(holder);
        holder.contanier.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return _list != null ? _list.size() : 0;
    }

    @Override
    public void onClick(View v) {
        if (_delegate != null) {
            ViewHolder holder = (ViewHolder) v.getTag();
            // The adapter position can be NO_POSITION (-1) during a pending layout; that tap is
            // ignored.
            int pos = holder.getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION)
                _delegate.onItemClick(_list.get(pos), pos, -1);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView date;
        TextView diyetAdi;
        RelativeLayout contanier;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.diyetDateField);
            diyetAdi = itemView.findViewById(R.id.diyetAdiField);
            contanier = itemView.findViewById(R.id.contanier_RL);
            // Makes the row container accept taps, so the adapter's listener receives them.
            contanier.setClickable(true);
        }
    }
}
