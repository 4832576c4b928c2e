/*
 * Fills a VideoListAdapter.ViewHolder's fields from the row view it is bound to, failing on any
 * missing id. unbind clears those fields once and throws if it is called again.
 */
package com.welvevex.video_play_module;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvevex.R;

public class VideoListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoListAdapter.ViewHolder target;

  public VideoListAdapter$ViewHolder_ViewBinding(VideoListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.ivThumbnail, "field 'ivThumbnail'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.btnShare, "field 'btnShare'", Button.class);
  }

  @Override
  public void unbind() {
    VideoListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivThumbnail = null;
    target.tvTitle = null;
    target.btnShare = null;
  }
}
