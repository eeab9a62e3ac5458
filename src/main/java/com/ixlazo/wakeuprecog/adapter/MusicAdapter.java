/*
 * Shows a list of Music entries, one row each with the song name, the singer and a 1-based number.
 * The list passed to the constructor is used directly. Each bind fills the row from the entry at
 * its position and attaches a MusicClickListener built from this adapter and that position.
 */
package com.ixlazo.wakeuprecog.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixlazo.wakeuprecog.model.Music;

import java.util.ArrayList;
import java.util.List;

public class MusicAdapter extends RecyclerView.Adapter<MusicAdapter.ViewHolder> {

    List<Music> musics = new ArrayList<>();
    private Activity activity;

    public MusicAdapter(Activity activity, List<Music> musics) {
        this.activity = activity;
        this.musics = musics;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(2131492960, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.musicName.setText(musics.get(position).getMusicName());
        holder.singer.setText(musics.get(position).getSinger());
        // + runs left to right, so position + 1 is added before joining the empty string and the
        // first row shows 1, not 01.
        holder.num.setText(position + 1 + "");
        holder.itemView.setOnClickListener(new MusicClickListener(this, position));
    }


    @Override
    public int getItemCount() {
        return musics == null ? 0 : musics.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(2131296487)
        TextView musicName;
        @Bind(2131296588)
        TextView singer;
        @Bind(2131296506)
        TextView num;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
