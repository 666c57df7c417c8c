/*
 * Shows each CertificateType name as a tab and highlights the row whose position equals the
 * selected index. A tap stores the tapped index and redraws every row, so the old tab loses its
 * colours and the new one gains them. Then the listener is told the index only, and it looks up
 * the category in its own list.
 */
package app.idphoto.core.module.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.bean.CertificateType;

import java.util.List;

import app.idphoto.core.module.listener.ItemClickListener;

/** The category tabs; the tapped one is marked and reported by its position. */
public class CertificateTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<CertificateType> types;
    private final ItemClickListener listener;
    /**
     * Index of the highlighted tab; it starts at 0, so the first category is marked before any
     * tap.
     */
    private int selected;

    public CertificateTypeAdapter(Context context, List<CertificateType> types, ItemClickListener listener) {
        this.context = context;
        this.types = types;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflated root must be a TextView, because onBindViewHolder casts itemView to one.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_size_type, parent, false)) {};
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView tv = (TextView) holder.itemView;
        boolean on = position == selected;
        tv.setText(types.get(position).getName());
        tv.setSelected(on);
        tv.setTextColor(on ? Color.WHITE : Color.DKGRAY);
        tv.setBackgroundColor(on ? 0xFF3C8CE7 : Color.TRANSPARENT);
        tv.setOnClickListener(v -> {
            // The index is read from the holder when the tap happens, not from the bound position,
            // so a row that moved since binding still reports where it is now.
            selected = holder.getAdapterPosition();
            // A full refresh is needed because two rows change look: the one losing the highlight
            // and the one gaining it.
            notifyDataSetChanged();
            listener.onItemClick(selected);
        });
    }

    @Override
    public int getItemCount() {
        return types.size();
    }
}
