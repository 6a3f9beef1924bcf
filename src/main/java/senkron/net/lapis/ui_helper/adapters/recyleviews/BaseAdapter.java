/*
 * Binds RecyclerView rows through data binding: subclasses supply a layout id and a model for each
 * position. The layout id doubles as the view type, so onCreateViewHolder can inflate it directly,
 * and each holder sets the model and an optional shared handler as binding variables.
 */
package senkron.net.lapis.ui_helper.adapters.recyleviews;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseAdapter extends RecyclerView.Adapter<BaseAdapter.BaseViewHolder> {

    /**
     * One object is shared by every row; when it is null, no handler variable is set.
     */
    private final Object viewHandler;

     BaseAdapter(Object viewHandler){
        this.viewHandler = viewHandler;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is whatever getLayoutIdForPosition returned, so it is inflated directly as a
        // layout resource.
        final ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewType, parent, false);
        if (viewHandler != null) {
            // binding variable id of the view handler
            binding.setVariable(2, this.viewHandler);
        }
        return new BaseViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.bind(getObjForPosition(position));
    }

    protected abstract Object getObjForPosition(int position);

    @Override
    public int getItemViewType(int position) {
        return getLayoutIdForPosition(position);
    }

    protected abstract int getLayoutIdForPosition(int position);

    class BaseViewHolder extends RecyclerView.ViewHolder {

        private final ViewDataBinding binding;

         BaseViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
        public void bind(Object obj) {
            // binding variable id of the item model
            binding.setVariable(4, obj);
            // Applies the new model at once rather than on the next frame, so a recycled row does
            // not keep showing the previous item's values.
            binding.executePendingBindings();
        }
    }
}
