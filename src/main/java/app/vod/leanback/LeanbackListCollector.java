package app.vod.leanback;

import com.welvania.iptv.ui.view.vod.series.leanback.LeanbackSeriesFragment;

import java.util.List;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

public final class LeanbackListCollector<T> implements FlowCollector<T> {
    public final LeanbackSeriesFragment fragment;

    public LeanbackListCollector(LeanbackSeriesFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each value must be a List; it goes to the fragment's favoriteIds and the method returns Unit
     * without suspending.
     */
    @Override
    public Object emit(Object object, Continuation continuation) {
        fragment.getFavoriteIds().postValue((List) object);
        return Unit.INSTANCE;
    }
}
