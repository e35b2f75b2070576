/*
 * Rebuilds the VOD list screen of LeanbackSeriesFragment each time the observed id list changes.
 * It first swaps a fresh LeanbackContainerFragment into the list_fragment slot in one child
 * transaction. It then filters the shared VOD list from DefaultVodListHolder and hands it to
 * showList, along with the fragment's current favourite ids and the default index's display
 * settings. Only after that does it wire the fragment's listeners and hide the loading view.
 */
package app.vod.leanback;

import com.rednetapp.zeentv.R;
import com.welvania.iptv.api.models.xcloudtv.IndexLocal;
import com.welvania.iptv.api.models.xcloudtv.VodListLocal;
import com.welvania.iptv.ui.leanback_helper.LeanbackContainerFragment;
import com.welvania.iptv.ui.view.vod.series.leanback.LeanbackSeriesFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import app.data.defaults.DefaultIndexHolder;
import app.data.defaults.DefaultVodListHolder;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentTransaction;

/*
 * Replaces the list fragment and fills it with the type 3 VOD entries,
 * the favourite ids and the settings of the default index.
 */
public final class LeanbackListObserver implements Observer<List<Long>> {
    public final LeanbackSeriesFragment fragment;

    public LeanbackListObserver(LeanbackSeriesFragment fragment) {this.fragment = fragment;}

    @Override
    public final void onChanged(List<Long> vods) {
        // A new container is created on every change, so each update throws away the previous list
        // fragment and whatever state it held.
        fragment.listFragment = new LeanbackContainerFragment();
        FragmentManager fragmentManager = this.fragment.getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The old fragment is looked up by container id and removed in the same transaction that
        // adds the new one, so the two steps apply together.
        Fragment existing = this.fragment.getChildFragmentManager().findFragmentById(R.id.list_fragment);
        if (existing != null) {
            transaction.remove(existing);
        }
        LeanbackContainerFragment leanbackContainerFragment = this.fragment.listFragment;
        if (leanbackContainerFragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listFragment");
            throw null;
        }
        transaction.add(R.id.list_fragment, leanbackContainerFragment, null);
        // commit only schedules the transaction; the container is filled below without waiting for
        // the transaction to run.
        transaction.commit();
        LeanbackContainerFragment leanbackContainerFragment2 = this.fragment.listFragment;
        if (leanbackContainerFragment2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listFragment");
            throw null;
        }
        Iterable list = DefaultVodListHolder.vodList;
        ArrayList filteredVods = new ArrayList();
        for (Object element : list) {
            Integer type = ((VodListLocal.Vod)element).type;
            // Keeps only entries whose type is exactly 3, and a null type is dropped; for example,
            // types [3, null, 1, 3] keep the first and last entries.
            if (type == null || type.intValue() != 3 ? false : true) {
                filteredVods.add(element);
            }
        }
        // LiveData.getValue returns null until a value has been set, and that null goes to
        // showList as is.
        List<Long> favoriteIds = this.fragment.getFavoriteIds().getValue();
        IndexLocal.Index index = DefaultIndexHolder.index;
        leanbackContainerFragment2.showList(filteredVods, favoriteIds, index.layoutType, index.cardType, index.rowType, index.titleType, false);
        // Listeners are set only once the list has been handed over; the loading view is hidden
        // last, and 8 is View.GONE.
        this.fragment.setupListeners();
        this.fragment.getBinding().loadingView.setVisibility(8);
    }
}
