/*
 * Lists saved items that have a local audio file, read from the default Realm, and keeps the list
 * and its empty-state views in step with database changes through a listener on the live query
 * results. The Realm and listener taken in onCreateView are released in onDestroyView. On every
 * start the fragment reports its item count to the parent through AdapterListener.
 */
package com.valrarix.video.downloader.tiktok.ui.fragment.history;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrarix.video.downloader.tiktok.R;
import com.valrarix.video.downloader.tiktok.model.db.VideoModel;
import com.valrarix.video.downloader.tiktok.ui.adapter.AudioRecyclerAdapter;
import com.valrarix.video.downloader.tiktok.ui.fragment.DownloadFragment;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import io.realm.RealmQuery;
import io.realm.internal.ObservableCollection;

@Keep
public class AudioFileListFragment extends Fragment {

    public RecyclerView recycler_video;
    public AudioRecyclerAdapter adapter;
    private RealmResults<VideoModel> all;
    private Realm realm;
    TextView tv_this_folder_is_empty;
    public ImageView iv_empty_list;
    private DownloadFragment.AdapterListener adapterListener;

    /**
     * This constructor leaves adapterListener null, so onStart reports no count.
     */
    public AudioFileListFragment() {
    }


    public AudioFileListFragment(DownloadFragment.AdapterListener adapterListener) {
        this.adapterListener = adapterListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_downloaded, container, false);
        tv_this_folder_is_empty = (TextView) view.findViewById(R.id.tv_this_folder_is_empty);
        iv_empty_list = (ImageView) view.findViewById(R.id.iv_empty_list);
        iv_empty_list.setImageResource(R.drawable.ic_no_audio);

        recycler_video = (RecyclerView) view.findViewById(R.id.recycler_video);
        realm = Realm.getDefaultInstance();

        Log.d("REALM_APP", "onCreateView " + getClass().getName());

        // Fails early if this Realm instance cannot be used here, before the query is built.
        realm.checkIfValid();
        RealmQuery<VideoModel> query = new RealmQuery<>(realm, VideoModel.class);

        // Only rows whose music_link_local differs from an empty string are listed.
        query.notEqualTo("music_link_local", "");
        all = query.findAll();
        Log.d("REALM_APP", "onCreateView  all " + getClass().getName() + "  " + all.size());

        // The anonymous listener overrides none of AudioItemListener's methods.
        adapter = new AudioRecyclerAdapter(getActivity(), all, new AudioRecyclerAdapter.AudioItemListener() {

        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recycler_video.setLayoutManager(layoutManager);
        recycler_video.setAdapter(adapter);

        showHideEmptyView(all);

        // On each change the new results replace all, the whole list is redrawn and the empty
        // views are toggled again, but the adapter is not told which rows changed.
        RealmChangeListener<RealmResults<VideoModel>> changeListener = new RealmChangeListener<RealmResults<VideoModel>>() {
            @Override
            public void onChange(RealmResults<VideoModel> videoModels) {
                all = videoModels;
                adapter.notifyDataSetChanged();
                showHideEmptyView(all);
            }
        };
        // Register the change listener on the query results
        all.checkForAddListener(changeListener);
        all.osResults.addListener(all, new ObservableCollection.RealmChangeListenerWrapper<>(changeListener));

        return view;
    }

    /** Releases what onCreateView took, so a recreated view does not leave listeners behind. */
    @Override
    public void onDestroyView() {
        // Listeners are dropped before the Realm is closed, since results of a closed Realm can no
        // longer be used.
        all.removeAllChangeListeners();
        realm.close();
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Example: with three audio rows the parent's sizeAudio becomes 3, which alone does not
        // pass its even-count check.
        adapter.notifyDataSetChanged();
        if (adapterListener != null) {
            adapterListener.onAudioSize(adapter.getData().size());
        }
    }

    /**
     * Hides the empty text and image when any row exists and shows both when there are none.
     */
    private void showHideEmptyView(RealmResults<VideoModel> all) {
        if (all.size() > 0) {
            tv_this_folder_is_empty.setVisibility(View.GONE);
            iv_empty_list.setVisibility(View.GONE);
        } else {
            tv_this_folder_is_empty.setVisibility(View.VISIBLE);
            iv_empty_list.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Redraws the list without running the query again.
     */
    public void update() {
        adapter.notifyDataSetChanged();
    }

}
