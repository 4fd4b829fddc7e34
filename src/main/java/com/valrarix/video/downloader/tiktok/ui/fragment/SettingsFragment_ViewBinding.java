/*
 * Binds the settings screen's eight clickable views to the fragment's clickBt through debouncing
 * listeners. It also stores the remove-ads row on the fragment, so that onStart can show or hide
 * it. Each view is kept in a field here so unbind can detach its listener, and a missing id throws
 * during construction.
 */
package com.valrarix.video.downloader.tiktok.ui.fragment;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrarix.video.downloader.tiktok.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  public View viewRemoveAds;
  public View viewRateTheApp;
  public View viewShareWithFriends;
  public View viewHowItWork;
  public View viewFaq;
  public View viewFeedback;
  public View viewPrivacyPolicy;
  public View viewTitleSettings;

  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    View view;
    // Only this view goes into a fragment field; the other rows reach the fragment solely as the
    // argument to clickBt.
    view = Utils.findRequiredView(source, R.id.button_remove_ads, "field 'viewBilling' and method 'clickBt'");
    target.viewBilling = view;
    viewRemoveAds = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // clickBt switches on the view id with no default case, so a row whose id the switch does
        // not list would do nothing when clicked.
        target.clickBt(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_rate_the_app, "method 'clickBt'");
    viewRateTheApp =
        view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBt(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share_with_friends, "method 'clickBt'");
    viewShareWithFriends =
        view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBt(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_how_it_work, "method 'clickBt'");
    viewHowItWork =
        view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBt(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_faq, "method 'clickBt'");
    viewFaq =
        view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBt(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback, "method 'clickBt'");
    viewFeedback =
        view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBt(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_privacy_policy, "method 'clickBt'");
    viewPrivacyPolicy =
        view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBt(v);
      }
    });
    // Taps on the title feed the fragment's tap counter and its delayed task.
    view = Utils.findRequiredView(source, R.id.tv_title_settings, "method 'clickBt'");
    viewTitleSettings =
        view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBt(v);
      }
    });
  }

  /**
   * Takes the click listeners off the bound rows, so they no longer reach the target.
   */
  @Override
  public void unbind() {
    // All eight fields are assigned in the constructor, so none is null here, and the fragment's
    // viewBilling field keeps its view after unbinding.
    View[] views = {viewRemoveAds, viewRateTheApp, viewShareWithFriends, viewHowItWork, viewFaq, viewFeedback,
        viewPrivacyPolicy, viewTitleSettings};
    for (View view : views) {
      view.setOnClickListener(null);
    }
  }
}
