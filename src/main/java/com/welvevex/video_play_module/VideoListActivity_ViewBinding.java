/*
 * Connects VideoListActivity's annotated fields to its layout's views and forwards a row tap to
 * onVideoClick. unbind undoes all of this exactly once.
 */
package com.welvevex.video_play_module;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvevex.R;

public class VideoListActivity_ViewBinding implements Unbinder {
  private VideoListActivity target;

  private View lvVideosView;

  public VideoListActivity_ViewBinding(VideoListActivity target) {
    // Searching from the decor view lets every id in the window be found, including the toolbar.
    this(target, target.getWindow().getDecorView());
  }

  public VideoListActivity_ViewBinding(final VideoListActivity target, View source) {
    this.target = target;

    View view;
    // These lookups throw if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvToolBarTitle = Utils.findRequiredViewAsType(source, R.id.tvTitel, "field 'tvToolBarTitle'", TextView.class);
    // The description names both the field and the click method, because this one view serves
    // both.
    view = Utils.findRequiredView(source, R.id.lvVideos, "field 'lvVideos' and method 'onVideoClick'");
    target.lvVideos = Utils.castView(view, R.id.lvVideos, "field 'lvVideos'", ListView.class);
    // The list view is kept so that unbind can remove the listener it attached.
    lvVideosView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position is passed on; the view and row id arguments are dropped.
        target.onVideoClick(p2);
      }
    });
  }

  @Override
  public void unbind() {
    VideoListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so a repeated call hits the check above instead
    // of running again.
    this.target = null;

    target.toolbar = null;
    target.tvToolBarTitle = null;
    target.lvVideos = null;

    ((AdapterView<?>) lvVideosView).setOnItemClickListener(null);
    lvVideosView = null;
  }
}
