/*
 * Lists the entries of one section, each row showing an image, a name and a content text. The
 * constructor copies only the entries whose title equals this section's title out of the given
 * list. It sorts that copy with MainlistIdComparator, leaving the given list as it was. Binding
 * loads the image through ImageLoader and sets a MainClickListener for the row position.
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

import com.ixlazo.wakeuprecog.model.bmob.Mainlist;
import com.ixlazo.wakeuprecog.presenter.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MainItemAdapter extends RecyclerView.Adapter<MainItemAdapter.ViewHolder> {
    List<Mainlist> items = new ArrayList<>();
    Activity activity;
    private final String title;

    public MainItemAdapter(Activity activity, String title, List<Mainlist> mainList) {
        this.activity = activity;
        this.title = title;
        for (int i=0;i<mainList.size();i++){
            // Called on the section title, so a null section title throws NullPointerException,
            // while entries with a null title are simply skipped.
            if(title.equals(mainList.get(i).getTitle()))
                items.add(mainList.get(i));
        }
        Collections.sort(items, new MainlistIdComparator(this));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // swap the image host before loading
        ImageLoader.load(activity, items.get(position).getImage().getUrl()
                .replace("storage.example", "media.example"), holder.image);
        holder.content.setText(items.get(position).getContent());
        holder.name.setText(items.get(position).getName());
        holder.itemView.setOnClickListener(new MainClickListener(this, position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(2131492958, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(2131296421)
        ImageView image;
        @Bind(2131296488)
        TextView name;
        @Bind(2131296336)
        TextView content;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
