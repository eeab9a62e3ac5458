/*
 * Fills a song row holder with three required views looked up by id in the source: the song name,
 * the singer and the row number. Each view is cast to its field's type. unbind sets the three
 * fields back to null so the holder lets go of the views.
 */
package com.ixlazo.wakeuprecog.adapter;

import android.view.View;

import butterknife.ButterKnife;

public class MusicAdapter$ViewHolder$$ViewBinder<T extends MusicAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.musicName = finder.castView(view = finder.findRequiredView(source, 2131296487, "field 'musicName'"), 2131296487, "field 'musicName'");
    target.singer = finder.castView(view = finder.findRequiredView(source, 2131296588, "field 'singer'"), 2131296588, "field 'singer'");
    target.num = finder.castView(view = finder.findRequiredView(source, 2131296506, "field 'num'"), 2131296506, "field 'num'");
  }

  @Override public void unbind(T target) {
    target.musicName = null;
    target.singer = null;
    target.num = null;
  }
}
