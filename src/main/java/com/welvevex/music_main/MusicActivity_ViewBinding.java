/*
 * Connects MusicActivity's view fields and click handlers to its layout. The constructor finds
 * each required view by id, casts it and assigns it to the target's field. Four of those views
 * also get a DebouncingOnClickListener that calls the matching activity method, and they are kept
 * here so unbind can detach the listeners. unbind clears every field and listener and throws if it
 * is called again.
 */
package com.welvevex.music_main;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvevex.R;

public class MusicActivity_ViewBinding implements Unbinder {
  private MusicActivity target;

  private View tvResultView;

  private View ivPlayView;

  private View ivSearchView;

  private View btnRecognizeMusicView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set,
   * as onCreate does before ButterKnife.bind.
   */
  public MusicActivity_ViewBinding(MusicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MusicActivity_ViewBinding(final MusicActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing or the view has a different type; the description names the
    // field in that message.
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    // tvResult and ivPlay both send clicks to gotoYoutubeVideo.
    view = Utils.findRequiredView(source, R.id.tvResult, "field 'tvResult' and method 'gotoYoutubeVideo'");
    target.tvResult = Utils.castView(view, R.id.tvResult, "field 'tvResult'", TextView.class);
    tvResultView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoYoutubeVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPlay, "field 'ivPlay' and method 'gotoYoutubeVideo'");
    target.ivPlay = Utils.castView(view, R.id.ivPlay, "field 'ivPlay'", ImageView.class);
    ivPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoYoutubeVideo();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvToolBarTitle = Utils.findRequiredViewAsType(source, R.id.tvTitel, "field 'tvToolBarTitle'", TextView.class);
    target.resultScrollView = Utils.findRequiredViewAsType(source, R.id.resultScrollView, "field 'resultScrollView'", ScrollView.class);
    target.rlSearchLayout = Utils.findRequiredViewAsType(source, R.id.rlSearchLayout, "field 'rlSearchLayout'", RelativeLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivSearch, "field 'ivSearch' and method 'searchVideo'");
    target.ivSearch = Utils.castView(view, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRecognizeMusic, "field 'btnRecognizeMusic' and method 'search'");
    target.btnRecognizeMusic = Utils.castView(view, R.id.btnRecognizeMusic, "field 'btnRecognizeMusic'", Button.class);
    btnRecognizeMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  public void unbind() {
    MusicActivity target = this.target;
    // target is set to null before clearing, so a second unbind reaches this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessage = null;
    target.tvResult = null;
    target.ivPlay = null;
    target.toolbar = null;
    target.tvToolBarTitle = null;
    target.resultScrollView = null;
    target.rlSearchLayout = null;
    target.etSearch = null;
    target.ivSearch = null;
    target.btnRecognizeMusic = null;

    // Removing the listeners stops the views from calling back into the activity after unbinding.
    tvResultView.setOnClickListener(null);
    tvResultView = null;
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    btnRecognizeMusicView.setOnClickListener(null);
    btnRecognizeMusicView = null;
  }
}
