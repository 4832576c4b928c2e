/*
 * Fills a HistoryAdapter.ViewHolder's fields from the row view it is bound to, failing on any
 * missing id. unbind clears those fields once and throws if it is called again.
 */
package com.welvevex.history;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvevex.R;

public class HistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HistoryAdapter.ViewHolder target;

  public HistoryAdapter$ViewHolder_ViewBinding(HistoryAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the stated type, so a row
    // layout missing any of these views fails at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvArtist = Utils.findRequiredViewAsType(source, R.id.tvArtist, "field 'tvArtist'", TextView.class);
    target.tvAlbum = Utils.findRequiredViewAsType(source, R.id.tvAlbum, "field 'tvAlbum'", TextView.class);
    target.tvGenres = Utils.findRequiredViewAsType(source, R.id.tvGenres, "field 'tvGenres'", TextView.class);
    target.tvReleaseDate = Utils.findRequiredViewAsType(source, R.id.tvReleaseDate, "field 'tvReleaseDate'", TextView.class);
    target.ivYoutubeImage = Utils.findRequiredViewAsType(source, R.id.ivYoutubeImage, "field 'ivYoutubeImage'", ImageView.class);
    target.chkDelete = Utils.findRequiredViewAsType(source, R.id.chkDelete, "field 'chkDelete'", CheckBox.class);
  }

  @Override
  public void unbind() {
    HistoryAdapter.ViewHolder target = this.target;
    // target is nulled below, so a repeated unbind fails here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvArtist = null;
    target.tvAlbum = null;
    target.tvGenres = null;
    target.tvReleaseDate = null;
    target.ivYoutubeImage = null;
    target.chkDelete = null;
  }
}
