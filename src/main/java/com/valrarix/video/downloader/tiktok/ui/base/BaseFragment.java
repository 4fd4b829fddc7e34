/*
 * Subclasses supply a layout id and an initUi hook. onCreateView inflates, binds, then
 * initialises, and onDestroyView releases the bindings, so bound fields are valid only between
 * those two calls.
 */
package com.valrarix.video.downloader.tiktok.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A screen built from one layout: inflates getFragmentRes(), binds its views with ButterKnife, then
 * calls initUi().
 */
public abstract class BaseFragment extends Fragment {
    public Unbinder unbinder;

    public abstract int getFragmentRes();

    public abstract void initUi();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(getFragmentRes(), container, false);
        // Binding comes before initUi so that the hook sees its fields already set.
        unbinder = ButterKnife.bind(this, view);
        initUi();
        return view;
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }
}
