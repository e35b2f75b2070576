package app.vod.leanback;

import com.welvania.iptv.ui.view.vod.series.leanback.LeanbackSeriesFragment;

import h1.r.i0;

import java.util.List;

import n1.j.b.h;

/*
 * Observer of the favourites list; it only checks the received value.
 */
public final class FavoritesObserver implements i0<List<Long>> {
    public final LeanbackSeriesFragment fragment;
    public FavoritesObserver(LeanbackSeriesFragment fragment) {this.fragment = fragment;}
    /**
     * Receiving a list changes nothing in the fragment; the value only goes through the two calls.
     */
    @Override final public void a(List<Long> fav) {
        h.e(this.fragment, "this$0");
        h.d(fav, "fav");
    }
}
