/*
 * Connects AllHomeNewFragment's three view fields to views found in the inflated layout and clears
 * them again on unbind. The constructor throws if a required id is missing or has the wrong type.
 * unbind may run only once, because the second call finds target null and throws
 * IllegalStateException.
 */
package com.jalnotia.news.view.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnotia.news.R;

public class AllHomeNewFragment_ViewBinding implements Unbinder {
  private AllHomeNewFragment target;

  public AllHomeNewFragment_ViewBinding(AllHomeNewFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvScanning = Utils.findRequiredViewAsType(source, R.id.tvScanning, "field 'tvScanning'", TextView.class);
  }

  @Override
  public void unbind() {
    AllHomeNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
    target.tvScanning = null;
  }
}
