// Stand-in for Realm's RealmRecyclerViewAdapter: a RecyclerView adapter over results; with autoUpdate
// it listens to them and redraws on every change.
package io.realm;

import androidx.recyclerview.widget.RecyclerView;

import io.realm.internal.ObservableCollection;

public abstract class RealmRecyclerViewAdapter<T extends RealmObject, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {
    private final RealmResults<T> adapterData;

    public RealmRecyclerViewAdapter(RealmResults<T> data, boolean autoUpdate) {
        this.adapterData = data;
        if (data != null && autoUpdate) {
            // Added at construction and never removed; Realm's adapter adds it on attach and
            // removes it on detach.
            RealmChangeListener<RealmResults<T>> listener = results -> notifyDataSetChanged();
            data.checkForAddListener(listener);
            data.osResults.addListener(data, new ObservableCollection.RealmChangeListenerWrapper<>(listener));
        }
    }

    public RealmResults<T> getData() {
        return adapterData;
    }

    @Override
    public int getItemCount() {
        return adapterData == null ? 0 : adapterData.size();
    }

    @Override
    public long getItemId(int index) {
        return index;
    }
}
