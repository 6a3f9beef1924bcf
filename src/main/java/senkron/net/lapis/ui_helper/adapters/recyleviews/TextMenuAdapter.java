/*
 * Shows text menu rows from a LinkedHashMap of id to label, in the map's insertion order. The
 * adapter itself is the click listener for each row's text: a click maps the row's position back
 * to the key at the same place in the map and passes that id and position to the delegate. Binding
 * and clicking each build a fresh list from the map, so the map must keep the same order between
 * bind and click.
 */
package senkron.net.lapis.ui_helper.adapters.recyleviews;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import senkron.net.lapis.R;
import senkron.net.lapis.util.Helper;

public class TextMenuAdapter extends RecyclerView.Adapter<TextMenuAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * Insertion order defines row order, and so which id belongs to each position.
     */
    private LinkedHashMap<Integer, String> itemList;
    private Helper.onRecyclerViewClick mDelegate;

    public TextMenuAdapter(LinkedHashMap<Integer, String> itemList, Helper.onRecyclerViewClick listener) {
        this.itemList = itemList;
        this.mDelegate = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.list_row, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Values are copied into a list on each bind so a map entry can be reached by position.
        List<String> menuList = new ArrayList<>(itemList.values());
        String menu = menuList.get(position);
        //set tag, listener and body data
        holder.menu.setTag(holder);
        holder.menu.setOnClickListener(this);
        holder.menu.setText(menu);
    }

    @Override
    public void onClick(View view) {
        ViewHolder holder = (ViewHolder) view.getTag();
        if (mDelegate != null) {
            List<Integer> idList = new ArrayList<>(itemList.keySet());
            // Example: keys 5, 9, 12 with the second row tapped give position 1 and id 9.
            int id = idList.get(holder.getAdapterPosition());
            // The third argument is always -1 here.
            mDelegate.onItemClick(id, holder.getAdapterPosition(), -1);
        }
    }

    @Override
    public int getItemCount() {
        return itemList != null ? itemList.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public MaterialCardView parent;
        public TextView menu;

        public ViewHolder(View view) {
            super(view);
            parent = view.findViewById(R.id.textListCardView);
            menu = view.findViewById(R.id.txt_menu);
            menu.setClickable(true);
        }
    }
}
