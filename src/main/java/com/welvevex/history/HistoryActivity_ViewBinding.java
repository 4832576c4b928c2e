/*
 * Connects HistoryActivity's annotated fields and handlers to views inside a source view. The
 * constructor finds each required view by id, assigns it to the activity field, and attaches
 * listeners that forward to onDeleteButtonClick and listViewOnItemClick. unbind undoes all of this
 * exactly once.
 */
package com.welvevex.history;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvevex.R;

public class HistoryActivity_ViewBinding implements Unbinder {
  private HistoryActivity target;

  /**
   * Holds the delete button view so that unbind can remove its click listener.
   */
  private View btnDeleteView;

  /**
   * Holds the history list view so that unbind can remove its item click listener.
   */
  private View lvMusicHistoryView;

  public HistoryActivity_ViewBinding(HistoryActivity target) {
    // Uses the window's decor view as the source, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvToolBarTitle = Utils.findRequiredViewAsType(source, R.id.tvTitel, "field 'tvToolBarTitle'", TextView.class);
    // findRequiredView throws if the id is missing. The message names both the field and the
    // method, to point at what needs the view.
    view = Utils.findRequiredView(source, R.id.btnDelete, "field 'btnDelete' and method 'onDeleteButtonClick'");
    target.btnDelete = Utils.castView(view, R.id.btnDelete, "field 'btnDelete'", Button.class);
    btnDeleteView = view;
    // The debouncing listener filters out rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteButtonClick();
      }
    });
    target.mAutoCompleteTextView = Utils.findRequiredViewAsType(source, R.id.mAutoCompleteTextView, "field 'mAutoCompleteTextView'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.lvMusicHistory, "field 'lvMusicHistory' and method 'listViewOnItemClick'");
    target.lvMusicHistory = Utils.castView(view, R.id.lvMusicHistory, "field 'lvMusicHistory'", ListView.class);
    lvMusicHistoryView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position is forwarded; the view, parent and id arguments are dropped.
        target.listViewOnItemClick(p2);
      }
    });
    target.rlSearchLayout = Utils.findRequiredViewAsType(source, R.id.rlSearchLayout, "field 'rlSearchLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HistoryActivity target = this.target;
    // target is set to null below, so a second unbind call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvToolBarTitle = null;
    target.btnDelete = null;
    target.mAutoCompleteTextView = null;
    target.lvMusicHistory = null;
    target.rlSearchLayout = null;

    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    ((AdapterView<?>) lvMusicHistoryView).setOnItemClickListener(null);
    lvMusicHistoryView = null;
  }
}
