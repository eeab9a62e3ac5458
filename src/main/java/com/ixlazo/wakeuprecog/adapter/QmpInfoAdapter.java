/*
 * Lists QmpInfoBean names and marks the one equal to selectedName with a visible image. Each row
 * gets a QmpItemClickListener holding its position, which writes the choice under prefKey and
 * updates selectedName. prefKey has to be set before any row is clicked, since the listener uses
 * it as the preference key.
 */
package com.ixlazo.wakeuprecog.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixlazo.wakeuprecog.R;
import com.ixlazo.wakeuprecog.model.QmpInfoBean;

import java.util.List;

public class QmpInfoAdapter extends RecyclerView.Adapter<QmpInfoAdapter.ViewHolder> {

    Activity activity;
    List<QmpInfoBean> items;
    String prefKey;
    String selectedName;

    public QmpInfoAdapter(Activity activity, List<QmpInfoBean> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before its data arrives.
        return items == null ? 0 : items.size();
    }

    /**
     * Redraws every row so the old mark disappears and the new one appears.
     */
    public void setSelectedName(String name) {
        this.selectedName = name;
        notifyDataSetChanged();
    }

    @Override
    public QmpInfoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(2131492962, parent, false);
        return new QmpInfoAdapter.ViewHolder(v);
    }

    public void setPrefKey(String prefKey) {
        this.prefKey = prefKey;
    }

    @Override
    public void onBindViewHolder(QmpInfoAdapter.ViewHolder holder, int position) {
        holder.name.setText(items.get(position).getName());
        // Example: with selectedName "B" and rows "A" and "B", only the second row shows its
        // image.
        holder.image.setVisibility(items.get(position).getName().equals(selectedName) ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new QmpItemClickListener(this, position));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.image)
        ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
