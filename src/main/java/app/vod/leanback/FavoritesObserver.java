/*
 * Listens for list-of-Long changes on behalf of a LeanbackSeriesFragment; each change only asserts
 * that the held fragment and the new list are non-null, throwing if either is null, and alters no
 * state.
 */
package app.vod.leanback;

import com.welvania.iptv.ui.view.vod.series.leanback.LeanbackSeriesFragment;

import androidx.lifecycle.Observer;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/*
 * Observer of the favourites list; it only checks the received value.
 */
public final class FavoritesObserver implements Observer<List<Long>> {
    public final LeanbackSeriesFragment fragment;
    public FavoritesObserver(LeanbackSeriesFragment fragment) {this.fragment = fragment;}
    @Override final public void onChanged(List<Long> fav) {
        Intrinsics.checkNotNullParameter(this.fragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(fav, "fav");
    }
}
