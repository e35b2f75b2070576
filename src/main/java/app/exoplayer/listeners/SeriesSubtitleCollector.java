/*
 * Flow collector for a subtitle API result in the series player. On success it takes the returned
 * subtitle list, puts an OFF entry at its head and reads the last chosen VOD language from shared
 * preferences. It then binds the episode button to SeriesSubtitleButtonListener and the subtitle
 * button to SeriesSubtitleListClick with that list, and only after that shows the subtitle button.
 * Any other status is ignored, and emit returns Unit without touching the UI.
 */
package app.exoplayer.listeners;

import android.content.Context;
import android.widget.ImageButton;

import com.welvania.iptv.api.models.xcloudtv.IndexLocal;
import com.welvania.iptv.api.models.xcloudtv.SubTitleListLocal;
import com.welvania.iptv.ui.view.vod.player.exoplayer.ExoPlayerSeriesXCloudFragment;

import app.data.defaults.SharedPrefsUtil;

import app.result.ApiResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.serialization.SerializersKt;
import kotlinx.serialization.json.Json;

import com.common.view.extensions.ViewExtensionsKt;

public final class SeriesSubtitleCollector<T> implements FlowCollector {

    public final ExoPlayerSeriesXCloudFragment fragment;

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        ApiResult apiResult = (ApiResult) obj;
        // ordinal 0: the request succeeded
        if (apiResult.status.ordinal() == 0) {
            ExoPlayerSeriesXCloudFragment fragment = this.fragment;
            Object data = apiResult.data;
            // A success result must carry SubTitleListLocal data; a null throws here.
            Intrinsics.checkNotNull(data);
            ArrayList<SubTitleListLocal.Subtitles> subtitleList = ((SubTitleListLocal) data).subtitles;
            int i = ExoPlayerSeriesXCloudFragment.INSTANCE_ID;
            Objects.requireNonNull(fragment);
            // Inserted at index 0 of the result's own list, so the OFF entry with an empty url
            // comes first and every server subtitle's index grows by one.
            subtitleList.add(0, new SubTitleListLocal.Subtitles("OFF", ""));
            Context context = fragment.requireContext();
            // The stored value is decoded below as a JSON Languages object; a stored value that is
            // not valid JSON for that type makes decodeFromString throw.
            String lastLanguage = SharedPrefsUtil.getPreferences(context).getString("lastVodLanguage", "");
            Json json = SharedPrefsUtil.json;
            Intrinsics.checkNotNull(lastLanguage);
            Integer languageId = ((IndexLocal.Index.Languages) json.decodeFromString(SerializersKt.serializer(json.getSerializersModule(),
                    Reflection.typeOf(IndexLocal.Index.Languages.class)), lastLanguage)).id;
            // A null id or an id of -1 skips the check; otherwise only the first subtitle is read.
            if (languageId != null && languageId.intValue() != -1) {
                Iterator<SubTitleListLocal.Subtitles> iterator = subtitleList.iterator();
                if (iterator.hasNext()) {
                    SubTitleListLocal.Subtitles first = iterator.next();
                    // No XCloud TV language list is loaded to match it against, so none is preselected.
                }
            }
            ImageButton imageButton = fragment.playerEpissodeButton;
            if (imageButton == null) {
                Intrinsics.throwUninitializedPropertyAccessException("playerEpissodeButton");
                throw null;
            }
            // Listeners are rebound on every successful result, replacing earlier ones. Both are
            // set before the subtitle button is made visible.
            imageButton.setOnClickListener(new SeriesSubtitleButtonListener(fragment));
            fragment.getSubtitleButton().setOnClickListener(new SeriesSubtitleListClick(fragment, subtitleList));
            ViewExtensionsKt.makeVisible(this.fragment.getSubtitleButton());
        }
        return Unit.INSTANCE;
    }

    public SeriesSubtitleCollector(ExoPlayerSeriesXCloudFragment fragment) {
        this.fragment = fragment;
    }
}
