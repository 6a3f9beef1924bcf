/*
 * Shows the main menu as cards, each with a title and an icon tinted by its menu tag. The
 * constructor fills a tag-to-color table from resources. setMenuler swaps in a new list, notifying
 * an insert, a removal or a DiffUtil-computed change set. Each bind tints a mutated copy of the
 * icon, and clicks send the delegate the item's menu tag and position.
 */
package senkron.net.lapis.ui_helper.adapters.recyleviews;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import java.util.List;

import senkron.net.lapis.R;
import senkron.net.lapis.data_layer.http.model.MainMenu;
import senkron.net.lapis.util.Helper.onRecyclerViewClick;

public class MainMenuAdapter extends RecyclerView.Adapter<MainMenuAdapter.ViewHolder> implements View.OnClickListener {

    private List<MainMenu> menuList;
    /**
     * Keys are the menu tags -1 and the powers of two from 1 to 128; a tag missing from this table
     * gets SparseIntArray's default of 0.
     */
    private SparseIntArray frontTint;
    private onRecyclerViewClick mDelegate;

    /**
     * The Context is only used to read the tint colors and is not kept.
     */
    public MainMenuAdapter(Context context, onRecyclerViewClick delegate) {
        frontTint = new SparseIntArray();
        mDelegate = delegate;
        frontTint.put(-1, context.getResources().getColor(R.color.tint_menu_9));
        frontTint.put(1, context.getResources().getColor(R.color.tint_menu_1));
        frontTint.put(2, context.getResources().getColor(R.color.tint_menu_2));
        frontTint.put(4, context.getResources().getColor(R.color.tint_menu_3));
        frontTint.put(8, context.getResources().getColor(R.color.tint_menu_4));
        frontTint.put(16, context.getResources().getColor(R.color.tint_menu_5));
        frontTint.put(32, context.getResources().getColor(R.color.tint_menu_6));
        frontTint.put(64, context.getResources().getColor(R.color.tint_menu_7));
        frontTint.put(128, context.getResources().getColor(R.color.tint_menu_8));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View adapterView = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_menu_list_item, parent, false);
        return new ViewHolder(adapterView);
    }

    public void setMenuler(final List<MainMenu> yeniMenuler){
        // Covers three cases before diffing: no list before or after does nothing, a null new list
        // clears, and a first list is inserted whole.
        if (yeniMenuler == null&&menuList==null) return;
        if (yeniMenuler==null){
            // The removal is notified before clearing, so its range size comes from the old list.
            // menuList is left empty, not null, so a later list takes the DiffUtil branch.
            notifyItemRangeRemoved(0,menuList.size());
            menuList.clear();
        }
        else if (menuList==null){
            menuList = yeniMenuler;
            notifyItemRangeInserted(0,menuList.size());
        }
        else {
            // Both identity and contents are compared by MenuTag alone, so two items with the same
            // tag count as unchanged even if their name or icon differs, and no rebind is
            // dispatched for them.
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return menuList.size();
                }

                @Override
                public int getNewListSize() {
                    return yeniMenuler.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    MainMenu eski = menuList.get(oldItemPosition);
                    MainMenu yeni = yeniMenuler.get(newItemPosition);
                    return eski.MenuTag==yeni.getMenuTag();
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    MainMenu eski = menuList.get(oldItemPosition);
                    MainMenu yeni = yeniMenuler.get(newItemPosition);
                    return eski.MenuTag==yeni.getMenuTag();
                }
            });
            // The new list is in place before dispatching, so getItemCount already matches the new
            // size when RecyclerView applies the updates.
            menuList = yeniMenuler;
            result.dispatchUpdatesTo(this);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.Title.setText(menuList.get(position).getMenuName());
        // mutate gives this drawable its own state, so the color filter does not tint other
        // drawables that share the same resource state.
        Drawable ic = menuList.get(position).menuIcon.mutate();
        ic.setColorFilter(frontTint.get(menuList.get(position).MenuTag), PorterDuff.Mode.SRC_IN);
        holder.Icon.setImageDrawable(ic);
        holder.rowContanier.setTag(holder);
        holder.rowContanier.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return menuList != null ? menuList.size() : 0;
    }

    @Override
    public void onClick(View v) {
        ViewHolder vh = (ViewHolder) v.getTag();
        // The position is read at click time; a tap while it is NO_POSITION (-1), during a
        // pending layout, is ignored.
        if (mDelegate!=null&&vh!=null&&vh.getAdapterPosition()!=RecyclerView.NO_POSITION) mDelegate.onItemClick(menuList.get(vh.getAdapterPosition()).getMenuTag(),vh.getAdapterPosition(),-1);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView Icon;
        TextView Title;
        MaterialCardView rowContanier;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rowContanier = itemView.findViewById(R.id.item_contanier);
            Title = itemView.findViewById(R.id.menu_title);
            Icon = itemView.findViewById(R.id.menu_icon);

        }
    }
}
