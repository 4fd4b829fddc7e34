/*
 * Bottom sheet that offers ad removal. onCreateView inflates the layout and passes the fragment to
 * two click listeners: the close item calls g(), and the remove-ads text calls g() and then opens
 * BillingActivity. Most hook overrides only return the base class value, while x(), t() and q()
 * return fixed values of their own.
 */
package app.ui.dialog2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valrarix.video.downloader.tiktok.R;

public class AdsSheetFragment extends c.a.a.f_2 {

  @Override
  public boolean k() {
    return super.k();
  }

  @Override
  public boolean m() {
    return super.m();
  }

  @Override
  public int o() {
    return super.o();
  }


  @Override
  public View onCreateView(LayoutInflater aInflater, ViewGroup aContainer, Bundle aSavedInstanceState) {
    super.onCreateView(aInflater, aContainer, aSavedInstanceState);
    View leView = aInflater.inflate(R.layout.fragment_bottom_sheet, aContainer, false);

    leView.findViewById(R.id.item_view_close).setOnClickListener(new AdsSheetCloseListener(this));

    leView.findViewById(R.id.tv_remove_ads).setOnClickListener(new RemoveAdsListener(this));
    return leView;
  }

  @Override
  public boolean x() {
    return true;
  }

  @Override
  public float s() {
    return super.s();
  }

  @Override
  public int t() {
    return -2;
  }

  @Override
  public int u() {
    return super.u();
  }

  /**
   * Returns the _16sdp dimension converted to pixels for the current screen, so the number differs
   * between screen densities.
   */
  @Override
  public float q() {
    return getResources().getDimension(R.dimen._16sdp);
  }

  @Override
  public int w() {
    return super.w();
  }

  @Override
  public boolean y() {
    return super.y();
  }

  @Override
  public boolean z() {
    return super.z();
  }
}
