/*
 * Turns a language-list result into the subtitle choices for the current source and wires the
 * player's two buttons to them. On success it stores the languages on the fragment and builds a
 * list of an off entry plus the current URL's subtitles. When the last VOD language saved in
 * shared preferences matches a subtitle id, it sets a new SubtitleAdapter on the subtitle list
 * view. The episode button then gets a SubtitleButtonClickListener, and the subtitle button gets a
 * SubtitleSelectClickListener that shares the built list.
 */
package app.exoplayer.listeners;

import android.content.Context;
import android.widget.ImageButton;

import app.result.ApiResult;
import com.app.iptv.ui.view.vod.player.adapter.SubtitleAdapter;
import app.data.defaults.SharedPrefsUtil;
import com.rednetapp.zeentv.R;
import com.welvania.iptv.api.models.cineflix.languagelist.CineflixLanguage;
import com.welvania.iptv.api.models.cineflix.movies.MovieList;
import com.welvania.iptv.ui.view.vod.player.exoplayer.ExoPlayerFragment;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Reflection;
import kotlinx.serialization.SerializersKt;
import kotlinx.serialization.json.Json;
import timber.log.Timber;

public final class SubtitleListObserver implements Observer {
    public final ExoPlayerFragment fragment;

    public SubtitleListObserver(ExoPlayerFragment exoPlayerFragment) {
        this.fragment = exoPlayerFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        ApiResult result = (ApiResult) obj;
        ExoPlayerFragment exoPlayerFragment = this.fragment;
        int ordinal = result.status.ordinal();
        // Ordinal 1 hands result.error to Timber.e. Ordinal 2 logs only under its guard. Only
        // ordinal 0 goes on.
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2 && Timber.treeCount() > 0) {
                    Timber.d((Throwable) null, "Loading");
                    return;
                }
                return;
            } else {
                Timber.e(result.error);
                return;
            }
        }
        Object data = result.data;
        Objects.requireNonNull(data);
        List list = (List) data;
        exoPlayerFragment.languages = list;
        ArrayList<MovieList.Data.Subtitle> arrayList = new ArrayList<>();
        // "-2121" is the id of the entry that turns subtitles off
        arrayList.add(0, new MovieList.Data.Subtitle("-2121", exoPlayerFragment.getString(R.string.off)));
        MovieList.Data.Url currentUrl = exoPlayerFragment.currentUrl;
        if (currentUrl != null) {
            Collection<MovieList.Data.Subtitle> subtitles = currentUrl.subtitles;
            // A null currentUrl, null subtitles or an empty collection all leave only the off
            // entry.
            if (subtitles != null && !subtitles.isEmpty()) {
                MovieList.Data.Url url = exoPlayerFragment.currentUrl;
                Objects.requireNonNull(url);
                List<MovieList.Data.Subtitle> list2 = url.subtitles;
                Objects.requireNonNull(list2);
                arrayList.addAll(list2);
            }
        }
        Context context = exoPlayerFragment.requireContext();
        String string = SharedPrefsUtil.getPrefs(context).getString("lastVodLanguage", "");
        Json json = SharedPrefsUtil.json;
        Objects.requireNonNull(string);
        // The preference holds JSON for a CineflixLanguage; only its id is read.
        Integer languageId = ((CineflixLanguage) json.decodeFromString(SerializersKt.serializer(json.getSerializersModule(), Reflection.typeOf(CineflixLanguage.class)), string)).id;
        // A null id or -1 skips matching, so this observer creates no adapter in that case.
        if (languageId != null && languageId.intValue() != -1) {
            int index = 0;
            for (Object next : arrayList) {
                MovieList.Data.Subtitle subtitle = (MovieList.Data.Subtitle) next;
                Objects.requireNonNull(subtitle);
                String str = subtitle.id;
                // Subtitle id strings are parsed as integers to compare with the saved id; a null
                // id compares as null, and a non-numeric id throws NumberFormatException.
                if (Objects.equals(str == null ? null : Integer.valueOf(Integer.parseInt(str)), languageId)) {
                    MovieList.Data.Subtitle selectedSubtitle = arrayList.get(index);
                    // For the matched subtitle, a fresh adapter over the whole list is made on
                    // each pass through the languages until one has the same id. With language ids
                    // 5, 7, 9 and subtitle id 7, it is built twice and the loop breaks on 7. With
                    // no languages, none is made.
                    for (Object next2 : exoPlayerFragment.getLanguages()) {
                        CineflixLanguage cineflixLanguage = (CineflixLanguage) next2;
                        Context context2 = exoPlayerFragment.requireContext();
                        SubtitleAdapter subtitleAdapter = new SubtitleAdapter(context2, arrayList, exoPlayerFragment.getLanguages());
                        exoPlayerFragment.subtitleAdapter = subtitleAdapter;
                        exoPlayerFragment.getSubtitleAdapter().notifyDataSetChanged();
                        exoPlayerFragment.getSubtitleListView().setAdapter(exoPlayerFragment.getSubtitleAdapter());
                        Integer id = cineflixLanguage.id;
                        Objects.requireNonNull(selectedSubtitle);
                        String str2 = selectedSubtitle.id;
                        if (Objects.equals(id, str2 == null ? null : Integer.valueOf(Integer.parseInt(str2)))) {
                            break;
                        }
                    }
                }
                // index follows next, so arrayList.get(index) is the subtitle just matched.
                index++;
            }
        }
        ImageButton imageButton = exoPlayerFragment.playerEpissodeButton;
        imageButton.setOnClickListener(new SubtitleButtonClickListener(exoPlayerFragment));
        exoPlayerFragment.getSubtitleButton().setOnClickListener(new SubtitleSelectClickListener(exoPlayerFragment, arrayList));
    }
}
