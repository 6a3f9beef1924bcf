/*
 * Lists studio class reservations, one card per reservation with class name, instructor, and date
 * with start and end times. The update flag, fixed at construction, decides whether each row's
 * cancel button is shown: the holder hides it once at inflation, and binding puts the reservation
 * on it only when the flag is on. Both buttons carry the reservation as their tag so a click
 * handler can tell which item was pressed; this adapter sets no listeners itself.
 */
package senkron.net.lapis.ui_helper.adapters.recyleviews;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import senkron.net.lapis.R;
import senkron.net.lapis.data_layer.http.model.studioders.StudyoDersRezervasyonlarim;

public class StudyoDersRezervsyonlarAdapter extends RecyclerView.Adapter<StudyoDersRezervsyonlarAdapter.DersRezervasyonlarHolder> {

    private List<StudyoDersRezervasyonlarim> _listData;
    /**
     * Never changed after construction, so every holder this adapter creates agrees on cancel
     * button visibility.
     */
    private boolean _isUpdate = false;

    public StudyoDersRezervsyonlarAdapter(List<StudyoDersRezervasyonlarim> listData, boolean update) {
        this._isUpdate = update;
        this._listData = listData;
    }

    @Override
    public DersRezervasyonlarHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View listItem = inflater.inflate(R.layout.studyo_ders_rezervasyon_list_item, parent, false);
        // The flag goes to the holder so visibility is decided once per inflated view, not on each
        // bind.
        return new DersRezervasyonlarHolder(listItem, this._isUpdate);
    }

    @Override
    public void onBindViewHolder(DersRezervasyonlarHolder holder, int position) {

        holder.dersAdi.setText(_listData.get(position).getDersAdi());
        holder.teacherName.setText(String.format("%s", _listData.get(position).getEgitmenAdiSoyadi()));
        // Example: date T, start S and end B give the text "T S-B".
        holder.dersTime.setText(String.format("%s %s-%s",
                _listData.get(position).getTarih(),
                _listData.get(position).getBaslangicSaati(),
                _listData.get(position).getBitisSaati()));

        // The tag is replaced on every bind, so a reused button points at the reservation of its
        // current row.
        holder.btnDetay.setTag(_listData.get(position));

        // With the flag off the button is gone and its tag is left unset.
        if (this._isUpdate) {
            holder.cancelBtn.setTag(_listData.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return (_listData != null ? _listData.size() : 0);
    }

    final class DersRezervasyonlarHolder extends RecyclerView.ViewHolder {
        TextView dersAdi;
        TextView teacherName;
        TextView dersTime;
        ImageButton btnDetay;
        Button cancelBtn;

        DersRezervasyonlarHolder(View itemView, boolean visibile) {
            super(itemView);
            dersAdi = itemView.findViewById(R.id.studyo_ders_servis_Adi);
            teacherName = itemView.findViewById(R.id.ders_teacher_name);
            dersTime = itemView.findViewById(R.id.ders_time);
            btnDetay = itemView.findViewById(R.id.detayBtn);
            cancelBtn = itemView.findViewById(R.id.studyo_bekleyen_rezIptalBtt);

            // GONE also removes the button's space from the layout; a visible button is left as
            // the layout inflated it.
            if (!visibile)
                cancelBtn.setVisibility(View.GONE);

        }
    }

}
