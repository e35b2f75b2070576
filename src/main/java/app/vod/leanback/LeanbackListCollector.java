package app.vod.leanback;

import com.welvania.iptv.ui.view.vod.series.leanback.LeanbackSeriesFragment;

import java.util.List;

public final class LeanbackListCollector<T> implements o1.a.c2.b {
    public final LeanbackSeriesFragment fragment;

    public LeanbackListCollector(LeanbackSeriesFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each value must be a List; it goes to favoritesManager.k and the method returns n1.e.a
     * without suspending.
     */
    @Override
    public Object l(Object object, n1.h.c cVar) {
        fragment.favoritesManager.k((List) object);
        return n1.e.a;
    }
}
