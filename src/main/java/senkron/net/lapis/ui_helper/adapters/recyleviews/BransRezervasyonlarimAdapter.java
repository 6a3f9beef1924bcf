/*
 * Shows branch reservations, one row per item with service, branch, venue, date and start–end
 * time. Outside history mode, each row exposes update and cancel buttons. Their clicks reach a
 * delegate as a position plus an action code, and the item is passed as null, so getItem is the
 * way to read the row from that position. In history mode the button bar is hidden.
 */
package senkron.net.lapis.ui_helper.adapters.recyleviews;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.ButtonBarLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import senkron.net.lapis.R;
import senkron.net.lapis.data_layer.http.model.bransrezervasyon.BransRezervasyonlarim;
import senkron.net.lapis.util.BaseDate;
import senkron.net.lapis.util.Helper.onRecyclerViewClick;

public class BransRezervasyonlarimAdapter extends RecyclerView.Adapter<BransRezervasyonlarimAdapter.ViewHolder> {
    /**
     * Replaced by the constructor's list, which is kept and read directly; a null list gives zero
     * rows.
     */
    private List<BransRezervasyonlarim> mData = new ArrayList<BransRezervasyonlarim>();
    private onRecyclerViewClick mDelegate;
    /**
     * Fixed at construction; true hides the update and cancel buttons on every row.
     */
    private boolean isHistory;
    public BransRezervasyonlarimAdapter(List<BransRezervasyonlarim> data, onRecyclerViewClick delegate, boolean isHistory){
        mData = data;
        mDelegate = delegate;
        this.isHistory = isHistory;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View adapterLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.brans_rezervasyonlarim_row,parent,false);
        // The delegate is handed to each holder here, so button listeners are wired once per
        // holder rather than on every bind.
        return new ViewHolder(adapterLayout,mDelegate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // "%s" turns a null service name into the text "null" rather than failing.
        holder.serviceName.setText(String.format(Locale.getDefault(),"%s",mData.get(position).HizmetAdi));
        holder.subeName.setText(mData.get(position).SubeAdi);
        holder.mekanName.setText(mData.get(position).MekanAdi);
        String fullDate = new BaseDate(mData.get(position).Tarih).getDateString();
        holder.date.setText(fullDate);
        // Joins start and end times with a dash, so "09:00" and "10:00" show as "09:00 - 10:00".
        holder.time.setText(String.format(Locale.getDefault(),"%s - %s",mData.get(position).BaslangicSaati,mData.get(position).BitisSaati));
        if (!isHistory){
            holder.btn_contanier.setVisibility(View.VISIBLE);
            // Each button carries its holder as tag, so onClick can read the row's current adapter
            // position.
            holder.cancelBtn.setTag(holder);
            holder.updateBtn.setTag(holder);
        }else {
            holder.btn_contanier.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        if (mData != null) return mData.size();
        else return 0;
    }

    public BransRezervasyonlarim getItem(int pos){
        return mData.get(pos);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private TextView serviceName,subeName,mekanName,date,time;
        private ButtonBarLayout btn_contanier;
        private Button updateBtn, cancelBtn;
        /**
         * Stays null when no delegate was given; the buttons then have no listeners and onClick
         * does nothing.
         */
        private onRecyclerViewClick mClickListener;

        public ViewHolder(@NonNull View itemView, onRecyclerViewClick delegate) {
            super(itemView);
            serviceName = itemView.findViewById(R.id.servis_name);
            subeName = itemView.findViewById(R.id.sube_name);
            mekanName = itemView.findViewById(R.id.mekan_name);
            date = itemView.findViewById(R.id.tarih);
            time = itemView.findViewById(R.id.saat);
            btn_contanier = itemView.findViewById(R.id.btn_cantanier);
            updateBtn = itemView.findViewById(R.id.update_btn);
            cancelBtn = itemView.findViewById(R.id.cancel_btn);
            if (delegate!=null){
                updateBtn.setOnClickListener(this);
                cancelBtn.setOnClickListener(this);
                mClickListener = delegate;
            }
        }
        @Override
        public void onClick(View v) {
            if (mClickListener!=null){
                int viewId = v.getId();
                // The position is read at click time from the holder in the tag, so it follows any
                // moves made after the bind.
                int pos = ((BransRezervasyonlarimAdapter.ViewHolder)v.getTag()).getAdapterPosition();
                switch(viewId){
                    case R.id.update_btn:
                        // 0: update reservation
                        mClickListener.onItemClick(null,pos,0);
                        break;
                    case R.id.cancel_btn:
                        // 1: cancel reservation
                        mClickListener.onItemClick(null,pos,1);
                        break;
                }
            }
        }
    }
}
