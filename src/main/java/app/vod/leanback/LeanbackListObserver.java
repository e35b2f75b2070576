package app.vod.leanback;

import com.rednetapp.zeentv.R;
import com.welvania.iptv.api.models.xcloudtv.IndexLocal;
import com.welvania.iptv.api.models.xcloudtv.VodListLocal;
import com.welvania.iptv.ui.leanback_helper.LeanbackContainerFragment;
import com.welvania.iptv.ui.view.vod.series.leanback.LeanbackSeriesFragment;

import h1.n.b.t;
import h1.n.b.t0;
import h1.r.i0;

import app.data.defaults.DefaultIndexHolder;
import app.data.defaults.DefaultVodListHolder;

import java.util.ArrayList;
import java.util.List;

import n1.j.b.h;

/*
 * Replaces the list fragment and fills it with the type 3 VOD entries,
 * the favourite ids and the settings of the default index.
 */
public final class LeanbackListObserver implements i0<List<? extends VodListLocal.Vod>> {
    public final LeanbackSeriesFragment fragment;

    public LeanbackListObserver(LeanbackSeriesFragment fragment) {this.fragment = fragment;}

    @Override
    public final void a(List<? extends VodListLocal.Vod> vods) {
        h.e(this.fragment, "this$0");
        // Each emission creates a new container; any fragment already in R.id.list_fragment is
        // removed in the same transaction before the new one is added.
        fragment.listFragment = new LeanbackContainerFragment();
        t0 fragmentManager = this.fragment.l();
        h1.n.b.a transaction = new h1.n.b.a(fragmentManager);
        h.d(transaction, "childFragmentManager.beginTransaction()");
        t existing = this.fragment.l().H(R.id.list_fragment);
        if (existing != null) {
            transaction.m(existing);
        }
        LeanbackContainerFragment leanbackContainerFragment = this.fragment.listFragment;
        if (leanbackContainerFragment == null) {
            h.l("listFragment");
            throw null;
        }
        transaction.g(R.id.list_fragment, leanbackContainerFragment, null, 1);
        transaction.e();
        LeanbackContainerFragment leanbackContainerFragment2 = this.fragment.listFragment;
        if (leanbackContainerFragment2 == null) {
            h.l("listFragment");
            throw null;
        }
        Iterable list = DefaultVodListHolder.vodList;
        ArrayList filteredVods = new ArrayList();
        for (Object element : list) {
            Integer type = ((VodListLocal.Vod)element).type;
            // Only entries whose type is exactly 3 pass; a null type is dropped.
            if (type == null || type.intValue() != 3 ? false : true) {
                filteredVods.add(element);
            }
        }
        List<Long> favoriteIds = this.fragment.favoritesManager.d();
        IndexLocal.Index index = DefaultIndexHolder.index;
        // Layout, card, row and title settings come from DefaultIndexHolder.index, so a null index
        // throws here.
        leanbackContainerFragment2.showList(filteredVods, favoriteIds, index.layoutType, index.cardType, index.rowType, index.titleType, false);
        this.fragment.updateViews();
        // 8 is View.GONE, so the loading view is hidden once the list is shown.
        this.fragment.getBinding().loadingView.setVisibility(8);
    }
}
