/*
 * Binds each size to a home grid cell with its show name and print size, and sends taps to the
 * listener by position. The list is fixed when the adapter is built, because nothing here replaces
 * it.
 */
package app.photo.id.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.bean.CertificateType;

import java.util.List;

import app.photo.id.core.listener.OnItemClickListener;

/** Home grid: each size's name and print size; a tap reports its position. */
public class HomeItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * Final, and no method here changes it, so the rows only reflect the list passed in.
     */
    private final List<CertificateType.ItemsBean> items;
    private final OnItemClickListener listener;

    public HomeItemAdapter(Context context, List<CertificateType.ItemsBean> items, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached, so the parent provides the layout params and
        // RecyclerView decides when to add the view.
        View v = LayoutInflater.from(context).inflate(R.layout.home_item, parent, false);
        return new RecyclerView.ViewHolder(v) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only the print size is shown, such as "35x45mm"; the pixel size is not.
        CertificateType.ItemsBean item = items.get(position);
        View v = holder.itemView;
        ((TextView) v.findViewById(R.id.tv_home_item_name)).setText(item.getShowName());
        ((TextView) v.findViewById(R.id.tv_home_item_size)).setText(item.getPrintWidth() + "x" + item.getPrintHeight() + "mm");
        // The position is read from the holder when the tap happens, so a row that moved after
        // binding reports its current index.
        v.setOnClickListener(x -> listener.onItemClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
