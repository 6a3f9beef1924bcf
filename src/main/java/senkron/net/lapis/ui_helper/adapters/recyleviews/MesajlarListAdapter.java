/*
 * Shows member messages from the server, followed by push messages from a second list, in one
 * list. Positions below the server list's size map to server messages; the rest map to push
 * messages, offset by that size. The holder records which kind it shows, and the adapter, as the
 * shared click listener, uses that flag to send the right item to the delegate.
 */
package senkron.net.lapis.ui_helper.adapters.recyleviews;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import senkron.net.lapis.R;
import senkron.net.lapis.data_layer.database.entity.PushMessageEntity;
import senkron.net.lapis.data_layer.http.model.messages.UyeMesajlari;
import senkron.net.lapis.util.Helper.onRecyclerViewClick;

public class MesajlarListAdapter extends RecyclerView.Adapter<MesajlarListAdapter.ViewHolder> implements View.OnClickListener {

    private List<UyeMesajlari> _listData;
    /**
     * Starts empty; its items always follow all server messages.
     */
    private List<PushMessageEntity> _listPush;
    private onRecyclerViewClick _delegate;

    public MesajlarListAdapter(List<UyeMesajlari> list, onRecyclerViewClick delegate) {
        this._listData = list;
        this._delegate = delegate;
        this._listPush = new ArrayList<>();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View adapterLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.mesaj_list_item, parent, false);
        return new ViewHolder(adapterLayout);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // For example, with 3 server and 2 push messages, positions 0 to 2 are server rows and
        // position 4 maps to push index 4 - 3 = 1.
        if (position > _listData.size()-1) {
            final int pos = position-_listData.size();
            holder.gonderenAdi.setText(String.format("%s", _listPush.get(pos).getMessageTitle()));
            // Uses the date's toString, so the text follows that type's default format.
            holder.gecenZaman.setText(_listPush.get(pos).getReceivedDate().toString());
            holder.mesaj.setText(_listPush.get(pos).getMessageBody());
            holder.isPush = true;
            holder.contanier.setTag(holder);
            holder.contanier.setOnClickListener(this);
        } else {
            holder.gonderenAdi.setText(String.format("%s", _listData.get(position).getGonderenAdiSoyadi()));
            holder.gecenZaman.setText(_listData.get(position).getMesajTarihi());
            holder.mesaj.setText(_listData.get(position).getMesaj());
            // Only a value equal to the string "False" shows the badge; any other value hides it,
            // which also resets a recycled row.
            if (_listData.get(position).getOkunmaDurumu().equals("False")) holder.newBadge.setVisibility(View.VISIBLE);
            else holder.newBadge.setVisibility(View.GONE);
            holder.isPush = false;
            holder.contanier.setTag(holder);
            holder.contanier.setOnClickListener(this);
        }
    }

    @Override
    public int getItemCount() {
        int count = (_listPush.size());
        if (_listData != null) count += _listData.size();
        return count;
    }

    @Override
    public void onClick(View v) {
        if (_delegate != null) {
            ViewHolder holder = (ViewHolder) v.getTag();
            // The position is read when tapped, and isPush, set at bind, decides which list it
            // indexes.
            int pos = holder.getAdapterPosition();
            if (holder.isPush){
                pos = pos-_listData.size();
                _delegate.onItemClick(_listPush.get(pos), pos, -1);
            }else {
                // Server messages use the four-argument onItemClick with true, and push messages
                // use the three-argument form.
                _delegate.onItemClick(_listData.get(pos), pos, -1, true);
            }
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView gonderenAdi;
        TextView gecenZaman;
        TextView mesaj;
        TextView newBadge;
        RelativeLayout contanier;
        boolean isPush;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            gonderenAdi = itemView.findViewById(R.id.message_title);
            gecenZaman = itemView.findViewById(R.id.message_timestamp);
            mesaj = itemView.findViewById(R.id.message_body);
            newBadge = itemView.findViewById(R.id.mesasages_badge);
            contanier = itemView.findViewById(R.id.contanier_mesajlar);
            contanier.setClickable(true);
        }
    }
}
