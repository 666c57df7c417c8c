/*
 * Loads saved HistoryInfo records from LitePal once per view creation and splits them on the type
 * column: every record whose type is not 8 fills the first list, and type 8 fills the second.
 * show() switches each list against its empty-text view and attaches an Adapter. The Adapter draws
 * each row's image with Glide and sends taps to openSingle, which hands the record's time to a
 * SingleFragment. The radio buttons only swap which container is visible. Nothing here reloads the
 * lists, so records saved later appear only once the view is created again.
 */
package com.vr9.cv62.tvl.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;
import com.vr9.cv62.tvl.bean.HistoryInfo;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import app.photo.id.core.util.ScreenUtil;

import java.util.List;

import org.litepal.LitePal;

/** Saved photos in two tabs: certificate photos and images (type 8). A tap opens SingleFragment. */
public class HistoryFragment extends BaseFragment {
    @BindView(R.id.rc_history)
    public SwipeRecyclerView rc_history;
    @BindView(R.id.tv_no_history)
    public TextView tv_no_history;
    @BindView(R.id.tv_no_history_image)
    public TextView tv_no_history_image;
    @BindView(R.id.rbt_history_certificate)
    public RadioButton rbt_history_certificate;
    @BindView(R.id.rbt_history_image)
    public RadioButton rbt_history_image;
    @BindView(R.id.rc_history_image)
    public SwipeRecyclerView rc_history_image;
    @BindView(R.id.csl_history)
    public ConstraintLayout csl_history;
    @BindView(R.id.csl_history_image)
    public ConstraintLayout csl_history_image;
    @BindView(R.id.ll_specification_top)
    public LinearLayout ll_specification_top;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_history;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // The spacer is only ever made visible here; without a notch it keeps the layout's own
        // visibility, which is GONE in HistoryTest.
        if (ScreenUtil.hasNotch(requireActivity())) {
            ll_specification_top.setVisibility(View.VISIBLE);
        }
        // The argument "8" is bound into the where clause, so types 0, 1 and any other value
        // except 8 all land in the certificate list.
        show(rc_history, tv_no_history, LitePal.where("type<>?", "8").find(HistoryInfo.class));
        show(rc_history_image, tv_no_history_image, LitePal.where("type=?", "8").find(HistoryInfo.class));
    }

    /**
     * An empty list hides the list and shows the empty text, but an adapter is attached in both
     * cases, so getAdapter() is never null after finishCreateView.
     */
    private void show(SwipeRecyclerView rc, TextView empty, List<HistoryInfo> list) {
        rc.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        empty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        rc.setAdapter(new Adapter(list));
    }

    // Over the list; back returns to it.
    private void openSingle(HistoryInfo info) {
        // The new fragment is added into this fragment's own container id, so findFragmentById on
        // that container returns the SingleFragment while it is shown.
        SingleFragment single = new SingleFragment();
        Bundle args = new Bundle();
        // Only the record's current time travels, under key "time"; no other field of the record
        // is passed.
        args.putString("time", info.getCurrentTime());
        single.setArguments(args);
        requireFragmentManager().beginTransaction().add(getId(), single).addToBackStack(null).commit();
    }

    @OnClick({R.id.rbt_history_certificate, R.id.rbt_history_image})
    public void onViewClicked(View view) {
        // Any clicked id other than the image button counts as the certificate tab.
        boolean image = view.getId() == R.id.rbt_history_image;
        csl_history.setVisibility(image ? View.GONE : View.VISIBLE);
        csl_history_image.setVisibility(image ? View.VISIBLE : View.GONE);
    }

    /**
     * Keeps the list it was given and indexes into it by adapter position.
     */
    private class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<HistoryInfo> list;

        Adapter(List<HistoryInfo> list) {
            this.list = list;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass. The
            // inflated root itself is the row, and onBindViewHolder casts it to ImageView, so
            // item_history's root must be an ImageView.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            HistoryInfo info = list.get(position);
            Glide.with(holder.itemView).load(info.getImg()).into((ImageView) holder.itemView);
            // The listener is set again on every bind, so a recycled row opens the record it now
            // shows rather than the one it held before.
            holder.itemView.setOnClickListener(v -> openSingle(info));
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }
}
