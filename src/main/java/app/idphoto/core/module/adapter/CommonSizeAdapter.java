/*
 * Lists the sizes of one category, each as a title plus a line with its print size in mm and pixel
 * size in px. setData swaps in another list and redraws. A tap sends the row's current position to
 * the listener, which indexes the same list to find the size.
 */
package app.idphoto.core.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.bean.CertificateType;

import java.util.List;

import app.idphoto.core.module.listener.ItemClickListener;

/** The sizes of one category: title and print/pixel sizes; a tap reports the position. */
public class CommonSizeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * Not final, because setData replaces it.
     */
    private List<CertificateType.ItemsBean> items;
    private final ItemClickListener listener;

    // type: the caller passes 0 and nothing reads it.
    public CommonSizeAdapter(Context context, List<CertificateType.ItemsBean> items, ItemClickListener listener, int type) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    /**
     * Replaces the whole list and redraws every row; positions reported by later taps index into
     * this new list.
     */
    public void setData(List<CertificateType.ItemsBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_size_common, parent, false)) {};
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // For print 35 by 45 and pixels 413 by 579, the spec line reads "35x45mm 413x579px".
        CertificateType.ItemsBean item = items.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_size_item_title)).setText(item.getItemTitle());
        ((TextView) holder.itemView.findViewById(R.id.tv_size_item_spec)).setText(item.getPrintWidth() + "x"
                + item.getPrintHeight() + "mm " + item.getPixelWidth() + "x" + item.getPixelHeight() + "px");
        // The position is read when the tap happens, so the listener gets the row's current index
        // even if rows moved after binding.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
