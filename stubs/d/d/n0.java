// Stand-in for Realm's RealmRecyclerViewAdapter (shrunk name d.d.n0): a RecyclerView adapter over results; with
// autoUpdate it listens to them and redraws on every change.
package d.d;

import androidx.recyclerview.widget.RecyclerView;

import io.realm.internal.ObservableCollection;

public abstract class n0<T extends k0, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final o0<T> adapterData;

    public n0(o0<T> data, boolean autoUpdate) {
        this.adapterData = data;
        if (data != null && autoUpdate) {
            e0<o0<T>> listener = results -> notifyDataSetChanged();
            data.e(listener);
            data.n.a(data, new ObservableCollection.RealmChangeListenerWrapper<>(listener));
        }
    }

    public o0<T> getData() {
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
