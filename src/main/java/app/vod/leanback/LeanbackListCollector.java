package app.vod.leanback;

import com.welvania.iptv.ui.view.vod.series.leanback.LeanbackSeriesFragment;

import java.util.List;

public final class LeanbackListCollector<T> implements kotlinx.coroutines.flow.FlowCollector<T> {
    public final LeanbackSeriesFragment fragment;

    public LeanbackListCollector(LeanbackSeriesFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each value must be a List; it goes to the fragment's favoriteIds and the method returns Unit
     * without suspending.
     */
    @Override
    public Object emit(Object object, kotlin.coroutines.Continuation cVar) {
        fragment.getFavoriteIds().postValue((List) object);
        return kotlin.Unit.INSTANCE;
    }
}
