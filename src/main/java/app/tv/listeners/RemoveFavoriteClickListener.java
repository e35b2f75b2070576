/*
 * Removes a favourite on click: the name of the genre bound to the view is kept in
 * removedFavoriteName and passed to delFav in a coroutine. The info bar then swaps its unfavourite
 * control for the favourite one and focus moves to the add-favourite control, the reverse of
 * AddFavoriteClickListener.
 */
package app.tv.listeners;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.welvania.iptv.api.models.xcloudtv.IndexLocal;
import com.welvania.iptv.ui.view.tv.TvFragment;

import app.databinding.TvFragmentBinding;

import kotlin.jvm.internal.Intrinsics;

import com.common.view.extensions.ViewExtensionsKt;
import androidx.lifecycle.LifecycleOwnerKt;

public final class RemoveFavoriteClickListener implements View.OnClickListener {
    public final TvFragment fragment;

    public RemoveFavoriteClickListener(TvFragment tvFragment) {
        this.fragment = tvFragment;
    }

    @Override
    public final void onClick(View view) {
        TvFragment tvFragment = this.fragment;
        ViewDataBinding viewDataBinding = tvFragment.binding;
        Intrinsics.checkNotNull(viewDataBinding);

        TvFragmentBinding tvFragmentBinding = (TvFragmentBinding) viewDataBinding;

        IndexLocal.Index.Genres genres = tvFragmentBinding.genre;
        // Both checks throw a NullPointerException if no genre is bound or it has no name, before
        // any state is changed.
        Intrinsics.checkNotNull(genres);
        String str = genres.name;
        Intrinsics.checkNotNull(str);
        tvFragment.removedFavoriteName = str;

        // launchWhenStarted suspends delFav until the fragment is at least started, so the view
        // swap and focus change below can happen before the removal finishes.
        LifecycleOwnerKt.getLifecycleScope(tvFragment).launchWhenStarted((scope, continuation) -> tvFragment.delFav(str, continuation));

        ViewDataBinding viewDataBinding3 = tvFragment.binding;
        Intrinsics.checkNotNull(viewDataBinding3);


        LinearLayout linearLayout = ((TvFragmentBinding) viewDataBinding3).infoBarChannel.ibUnfav;
        // The controls are swapped at once, without waiting for delFav's result.
        ViewExtensionsKt.hide(linearLayout);

        ViewDataBinding viewDataBinding4 = tvFragment.binding;
        Intrinsics.checkNotNull(viewDataBinding4);

        LinearLayout linearLayout2 = ((TvFragmentBinding) viewDataBinding4).infoBarChannel.ibFav;
        ViewExtensionsKt.show(linearLayout2);

        ViewDataBinding viewDataBinding5 = tvFragment.binding;
        Intrinsics.checkNotNull(viewDataBinding5);

        ((TvFragmentBinding) viewDataBinding5).channelMenuLayout.tabNLayout.addFav.requestFocus();
    }
}
