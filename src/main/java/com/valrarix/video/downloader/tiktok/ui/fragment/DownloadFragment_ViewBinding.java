/*
 * Copies a download screen's view pager and tab strip from an inflated layout into the fragment's
 * fields. It throws if either id is absent or the view has another type, and unbinding leaves
 * those fields set.
 */
package com.valrarix.video.downloader.tiktok.ui.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.valrarix.video.downloader.tiktok.R;

public class DownloadFragment_ViewBinding implements Unbinder {
  public DownloadFragment_ViewBinding(DownloadFragment target, View source) {
    target.pager = Utils.castView(Utils.findRequiredView(source, R.id.pager, "field 'pager'"), R.id.pager, "field 'pager'", ViewPager.class);
    target.tabLayout = Utils.castView(Utils.findRequiredView(source, R.id.view_pager_tab, "field 'tabLayout'"), R.id.view_pager_tab, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
  }
}
