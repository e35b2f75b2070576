/*
 * Handles a tap on a row of the last-watched channel list. If that list has focus and the tapped
 * row is already selected, the tap goes to handleListSelection and nothing else runs. Otherwise
 * the row's default stream quality is saved under "channelQuality" and read back to pick a
 * QualityStream. When switchChannelOnSelect is set, the channel's genre and its language, country
 * or category match are saved to shared preferences and bound to the view before the selected
 * stream plays. In every remaining case the info bar, adapter selection, archive URL format and
 * timeline are reset and the last-watched panel is hidden.
 */
package app.tv.listeners;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.welvania.iptv.api.models.contentlist.Live;
import com.welvania.iptv.api.models.contentlist.LiveItemWatched;
import com.welvania.iptv.api.models.contentlist.Streams;
import com.welvania.iptv.api.models.xcloudtv.IndexLocal;
import com.welvania.iptv.ui.view.tv.TvFragment;

import app.base.BaseListAdapter;
import app.data.defaults.SharedPrefsUtil;
import app.databinding.TvFragmentBinding;
import app.stream.QualityStream;
import app.tv.listeners.adapter.LastWatchedChannelAdapter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlinx.serialization.SerializersKt;
import kotlinx.serialization.json.Json;

import com.common.view.extensions.ViewExtensionsKt;

import java.util.ArrayList;
import java.util.Objects;

import org.threeten.bp.LocalDateTime;
import timber.log.Timber;

/**
 * Works directly on the fragment's public fields and binding; each use of tvFragment.binding goes
 * through checkNotNull, which throws a NullPointerException if the binding is null.
 */
public final class ChannelItemClickListener implements AdapterView.OnItemClickListener {

    public final TvFragment fragment;

    public ChannelItemClickListener(TvFragment tvFragment) {
        this.fragment = tvFragment;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {

        TvFragment tvFragment = this.fragment;

        ViewDataBinding tvBinding = tvFragment.binding;

        Intrinsics.checkNotNull(tvBinding);
        // Only a repeat tap on the row that is already selected, with focus inside
        // lastWatchedList, counts as a confirm; a tap on another row, or without focus in the
        // list, falls through to the selection change below.
        if (((TvFragmentBinding) tvBinding).lastWatchedList.hasFocus()) {
            BaseListAdapter baseListAdapter = tvFragment.tvLastChannelAdapter;
            if (baseListAdapter.selectedPosition == position) {
                ViewDataBinding viewDataBinding = tvFragment.binding;
                Intrinsics.checkNotNull(viewDataBinding);
                tvFragment.handleListSelection(((TvFragmentBinding) viewDataBinding).lastWatchedList);
                return;
            }
        }
       //LastWatchedChannelClick

        tvFragment.currentChannelPosition = position;

        LastWatchedChannelAdapter lastWatchedChannelAdapter = tvFragment.tvLastChannelAdapter;

        // Throws IndexOutOfBoundsException for a row outside the adapter's items, and
        // ClassCastException if an item is not a LiveItemWatched.
        LiveItemWatched lastWatchedModel = (LiveItemWatched) lastWatchedChannelAdapter.items.get(position);
        Streams currentLiveStream = lastWatchedModel.liveItem.streams;

        Iterable iterableLives = currentLiveStream.lives;

        // only the streams flagged with "1" are taken into account
        ArrayList arrayList = new ArrayList<>();
        // areEqual is null-safe, so a Live with no defaultFlag is left out instead of throwing.
        for (Object element : iterableLives){

            Live viewName = (Live) element;

            if (Intrinsics.areEqual(viewName.defaultFlag, "1")) {
                arrayList.add(element);

            }
        }

        // With no stream flagged "1", the first stream's quality is taken, as selectStreamByQuality
        // falls back to it.
        String defaultQuality =  ((Live) (arrayList.isEmpty() ? currentLiveStream.lives : arrayList).get(0)).quality;
        // Example: lives [HD flagged "0", FHD flagged "1"] gives "FHD"; with no flag "1" the first
        // entry, HD, is used. An empty lives list throws at get(0), and a chosen entry without a
        // quality throws here.
        Intrinsics.checkNotNull(defaultQuality);

        SharedPreferences edit = SharedPrefsUtil.getPrefs(tvFragment.requireContext());
        SharedPreferences.Editor editor = edit.edit();
        // encodeToString with a String serializer writes the value as a JSON string, so FHD is
        // stored with its quotes, the form that decodeFromString below reads back.
        editor.putString("channelQuality", SharedPrefsUtil.json.encodeToString(SerializersKt.serializer(SharedPrefsUtil.json.getSerializersModule(), Reflection.typeOf(String.class)), defaultQuality));
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the read right after already sees this value.
        editor.apply();

        // The "FHD" default is only reached if the key is missing, which the write just above
        // prevents on this path.
        String storedQuality = SharedPrefsUtil.getPrefs(tvFragment.requireContext()).getString("channelQuality", "FHD");
        Intrinsics.checkNotNull(storedQuality);
        String savedQuality = (String) SharedPrefsUtil.json.decodeFromString(SerializersKt.serializer(SharedPrefsUtil.json.getSerializersModule(), Reflection.typeOf(String.class)), storedQuality);

        Streams currentStream = lastWatchedModel.liveItem.streams;
        Intrinsics.checkNotNull(currentStream);
        // qualityStream is used later for currentStreamUrl whether or not the channel switch below
        // runs.
        QualityStream qualityStream = ViewExtensionsKt.selectStreamByQuality(savedQuality, currentStream);

        // Without switchChannelOnSelect the tap only moves the selection and refreshes the info
        // bar; no stream is played and the saved genre and language keys are not touched.
        if (tvFragment.switchChannelOnSelect) {

            BaseListAdapter baseListAdapter2 = tvFragment.tvLastChannelAdapter;
            // currentChannelPosition still equals the tapped row here, so this is the same entry
            // as lastWatchedModel and the quality steps below repeat the ones above for it.
            LiveItemWatched lastWatchedModel1 = (LiveItemWatched) baseListAdapter2.getItem(tvFragment.currentChannelPosition);

            Streams streams = lastWatchedModel1.liveItem.streams;
            Iterable iterableStreams1 = streams.lives;

            ArrayList arrayList2 = new ArrayList<>();

            for (Object element : iterableStreams1){
                Live viewName = (Live) element;

                if (Intrinsics.areEqual(viewName.defaultFlag, "1")) {
                    arrayList2.add(element);

                }

            }
            String defaultQuality1 = ((Live) (arrayList2.isEmpty() ? streams.lives : arrayList2).get(0)).quality;
            Intrinsics.checkNotNull(defaultQuality1);

            SharedPreferences edit2 = SharedPrefsUtil.getPrefs(tvFragment.requireContext());
            SharedPreferences.Editor editor2 = edit2.edit();
            editor2.putString("channelQuality", SharedPrefsUtil.json.encodeToString(SerializersKt.serializer(SharedPrefsUtil.json.getSerializersModule(), Reflection.typeOf(String.class)), defaultQuality1));
            editor2.apply();

            String storedQuality2 = SharedPrefsUtil.getPrefs(tvFragment.requireContext()).getString("channelQuality", "FHD");
            Intrinsics.checkNotNull(storedQuality2);
            String savedQuality2 = (String) SharedPrefsUtil.json.decodeFromString(SerializersKt.serializer(SharedPrefsUtil.json.getSerializersModule(), Reflection.typeOf(String.class)), storedQuality2);

            Streams currentStream1 = lastWatchedModel1.liveItem.streams;
            Intrinsics.checkNotNull(currentStream1);
            // selectedQualityStream is the stream played at the end of this branch.
            QualityStream selectedQualityStream = ViewExtensionsKt.selectStreamByQuality(savedQuality2, currentStream1);

            SharedPreferences lastTvGenrePosition  = SharedPrefsUtil.getPrefs(tvFragment.requireContext());
            Integer lastTvGenrePosition1 = 0;

            // Saves 0 as the genre position, JSON-encoded as an int.
            lastTvGenrePosition.edit().putString("lastTvGenrePosition", SharedPrefsUtil.json.encodeToString(SerializersKt.serializer(SharedPrefsUtil.json.getSerializersModule(), Reflection.typeOf(int.class)), lastTvGenrePosition1)).apply();


            //  Genre Selection

            BaseListAdapter genreBaseAdapter = tvFragment.tvGenreAdapter;

            // A genre matches when its id, turned into text, equals the channel's genreId. Each
            // match is written as JSON under "lastTvGenreName", decoded again and bound with
            // setGenre, so if several genres share the id the last one stays bound; with no match
            // the bound genre is left unchanged.
            for (Object genreItem : genreBaseAdapter.items) {
                IndexLocal.Index.Genres genres = (IndexLocal.Index.Genres) genreItem;
                if (Intrinsics.areEqual(String.valueOf(genres.id), lastWatchedModel1.liveItem.genreId)) {

                    SharedPreferences saveLang  = SharedPrefsUtil.getPrefs(tvFragment.requireContext());
                    saveLang.edit().putString("lastTvGenreName", SharedPrefsUtil.json.encodeToString(SerializersKt.serializer(SharedPrefsUtil.json.getSerializersModule(), Reflection.typeOf(IndexLocal.Index.Genres.class)), genres)).apply();

                    ViewDataBinding viewDataBinding = tvFragment.binding;

                    Intrinsics.checkNotNull(viewDataBinding);
                    TvFragmentBinding tvFragment1 = (TvFragmentBinding) viewDataBinding;

                    Json jsonBuilder = SharedPrefsUtil.json;

                    SharedPreferences sharedPref = SharedPrefsUtil.getPrefs(tvFragment.requireContext());
                    String string = sharedPref.getString("lastTvGenreName", "");
                    IndexLocal.Index.Genres decodedGenre = (IndexLocal.Index.Genres) jsonBuilder.decodeFromString(SerializersKt.serializer(jsonBuilder.getSerializersModule(), Reflection.typeOf(IndexLocal.Index.Genres.class)), string);

                    tvFragment1.setGenre(decodedGenre);

                }

            }

            //Language Selection

            BaseListAdapter languageBaseAdapter = tvFragment.tvLanguageAdapter;

            // Each item is tested against the channel: type "2" with languageCode, else type "1"
            // with countryCode or type "3" with categoryCode. Both matching branches store the
            // item's id, type and code as JSON strings, bind the code as the language name and
            // fall through to applyLanguage; any other item hits continue. Example: an item of
            // type "1" with code DE, for a channel whose countryCode is DE, stores its id, "1" and
            // "DE".
            for (Object languageItem : languageBaseAdapter.items) {
                IndexLocal.CountryAndLanguage country = (IndexLocal.CountryAndLanguage) languageItem;


                if (Intrinsics.areEqual(country.type, "2") && Intrinsics.areEqual(country.code, lastWatchedModel1.liveItem.languageCode)) {
                    String countryId = String.valueOf(country.id);

                    SharedPreferences saveLang  = SharedPrefsUtil.getPrefs(tvFragment.requireContext());
                    saveLang.edit().putString("lastTvLanguageId", SharedPrefsUtil.json.encodeToString(SerializersKt.serializer(SharedPrefsUtil.json.getSerializersModule(), Reflection.typeOf(String.class)), countryId)).apply();

                    // type is non-null here because it just matched "2", so toString cannot throw.
                    String c_type1 = country.type.toString();

                    SharedPreferences saveCType = SharedPrefsUtil.getPrefs(tvFragment.requireContext());


                    saveCType.edit().putString("lastTvItemType", SharedPrefsUtil.json.encodeToString(SerializersKt.serializer(SharedPrefsUtil.json.getSerializersModule(), Reflection.typeOf(String.class)), c_type1)).apply();


                    // areEqual also matches when both the code and the channel's languageCode are
                    // null; String.valueOf then stores the text "null" as the name.
                    String langName = String.valueOf(country.code);

                    SharedPreferences saveLangName  = SharedPrefsUtil.getPrefs(tvFragment.requireContext());
                    saveLangName.edit().putString("lastTvLanguageName", SharedPrefsUtil.json.encodeToString(SerializersKt.serializer(SharedPrefsUtil.json.getSerializersModule(), Reflection.typeOf(String.class)), langName)).apply();



                    ViewDataBinding viewDataBinding = tvFragment.binding;

                    Intrinsics.checkNotNull(viewDataBinding);
                    TvFragmentBinding tvFragment1 = (TvFragmentBinding) viewDataBinding;

                    Json jsonBuilder1 = SharedPrefsUtil.json;
                    SharedPreferences sharedPref = SharedPrefsUtil.getPrefs(tvFragment.requireContext());
                    String lastTvLanguageName = sharedPref.getString("lastTvLanguageName", "");
                    String languageName = (String) jsonBuilder1.decodeFromString(SerializersKt.serializer(jsonBuilder1.getSerializersModule(), Reflection.typeOf(String.class)), lastTvLanguageName);

                    tvFragment1.setLanguageName(languageName);
                }else if ((Intrinsics.areEqual(country.type, "1") && Intrinsics.areEqual(country.code, lastWatchedModel1.liveItem.countryCode)) ||
                        (Intrinsics.areEqual(country.type, "3") && Intrinsics.areEqual(country.code, lastWatchedModel1.liveItem.categoryCode))){

                    String countryId = String.valueOf(country.id);

                    SharedPreferences saveLang  = SharedPrefsUtil.getPrefs(tvFragment.requireContext());
                    saveLang.edit().putString("lastTvLanguageId", SharedPrefsUtil.json.encodeToString(SerializersKt.serializer(SharedPrefsUtil.json.getSerializersModule(), Reflection.typeOf(String.class)), countryId)).apply();

                    // As in the branch above, type matched a literal and is non-null; the steps in
                    // this branch repeat that one and only the match condition differs.
                    String c_type1 = country.type.toString();

                    SharedPreferences saveCType = SharedPrefsUtil.getPrefs(tvFragment.requireContext());


                    saveCType.edit().putString("lastTvItemType", SharedPrefsUtil.json.encodeToString(SerializersKt.serializer(SharedPrefsUtil.json.getSerializersModule(), Reflection.typeOf(String.class)), c_type1)).apply();


                    String langName = String.valueOf(country.code);

                    SharedPreferences saveLangName  = SharedPrefsUtil.getPrefs(tvFragment.requireContext());
                    saveLangName.edit().putString("lastTvLanguageName", SharedPrefsUtil.json.encodeToString(SerializersKt.serializer(SharedPrefsUtil.json.getSerializersModule(), Reflection.typeOf(String.class)), langName)).apply();


                    ViewDataBinding viewDataBinding = tvFragment.binding;

                    Intrinsics.checkNotNull(viewDataBinding);
                    TvFragmentBinding tvFragment1 = (TvFragmentBinding) viewDataBinding;

                    Json jsonBuilder1 = SharedPrefsUtil.json;

                    SharedPreferences sharedPref = SharedPrefsUtil.getPrefs(tvFragment.requireContext());
                    String lastTvLanguageName = sharedPref.getString("lastTvLanguageName", "");
                    String languageName = (String) jsonBuilder1.decodeFromString(SerializersKt.serializer(jsonBuilder1.getSerializersModule(), Reflection.typeOf(String.class)), lastTvLanguageName);

                    tvFragment1.setLanguageName(languageName);

                } else {
                    continue;
                }


                // Called for every matching item, so with several matches applyLanguage runs
                // several times and the saved keys end with the last match's values.
                tvFragment.applyLanguage(country, lastWatchedModel1.liveItem);

            }

            // The chosen stream is stored on the fragment before playStream reads it back from
            // there.
            tvFragment.selectedStream = selectedQualityStream;
            tvFragment.playStream(tvFragment.selectedStream);

        }
        // From here on the steps run whether or not the channel was switched.
        ViewDataBinding viewDataBinding = tvFragment.binding;
        Intrinsics.checkNotNull(viewDataBinding);
        View view2 = ((TvFragmentBinding) viewDataBinding).dialogInfo.getRoot();
        ViewExtensionsKt.hide(view2);

        ViewDataBinding viewDataBinding2 = tvFragment.binding;
        Intrinsics.checkNotNull(viewDataBinding2);
        TvFragmentBinding dataBinding = (TvFragmentBinding) viewDataBinding2;

        ViewDataBinding viewDataBinding3 = tvFragment.binding;
        Intrinsics.checkNotNull(viewDataBinding3);

        Objects.requireNonNull(((TvFragmentBinding) viewDataBinding3).infoBarChannel);
        ViewDataBinding viewDataBinding4 = tvFragment.binding;
        Intrinsics.checkNotNull(viewDataBinding4);
        ((TvFragmentBinding) viewDataBinding4).lastWatchedList.setSelection(tvFragment.currentChannelPosition);
        // qualityStream comes from the first quality pass above, so the URL is set even when no
        // playback was started.
        tvFragment.currentStreamUrl = qualityStream.url;
        // Any exception here, such as a position that is not a number, goes to Timber.e. The
        // remaining steps still run.
        try {

            ViewDataBinding viewDataBinding1 = tvFragment.binding;
            Intrinsics.checkNotNull(viewDataBinding1);
            TvFragmentBinding binding = (TvFragmentBinding) viewDataBinding1;
            LastWatchedChannelAdapter tryAdapter = tvFragment.tvLastChannelAdapter;

            LiveItemWatched tryLastWatched = (LiveItemWatched) tryAdapter.getItem(tvFragment.currentChannelPosition);
            binding.setChannel(tryLastWatched.liveItem);

            ViewDataBinding viewDataBinding5 = tvFragment.binding;
            Intrinsics.checkNotNull(viewDataBinding5);
            TvFragmentBinding tvFragmentBinding = (TvFragmentBinding) viewDataBinding5;

            LastWatchedChannelAdapter adapter = tvFragment.tvLastChannelAdapter;
            LiveItemWatched watched = (LiveItemWatched) adapter.getItem(tvFragment.currentChannelPosition);
            String watchedPosition = watched.position;
            Intrinsics.checkNotNull(watchedPosition);

            // position is zero-based text: "4" is shown as channel number 5.
            tvFragmentBinding.setChannelNumber(Integer.parseInt(watchedPosition) + 1);

            LastWatchedChannelAdapter tryAdapterId = tvFragment.tvLastChannelAdapter;

            LiveItemWatched tryLastWatchedId = (LiveItemWatched) tryAdapterId.getItem(tvFragment.currentChannelPosition);
            String lastWatchedPosition = tryLastWatchedId.position;
            Intrinsics.checkNotNull(lastWatchedPosition);

            // Replaces the row index with the entry's own position, e.g. row 0 holding position
            // "4" leaves currentChannelPosition at 4; if parsing failed above, this line is
            // skipped and the row index stays.
            tvFragment.currentChannelPosition = Integer.parseInt(lastWatchedPosition);
        }
        catch (Exception e)
        {
            Timber.e(e);
        }


        LastWatchedChannelAdapter baseListAdapter3 = tvFragment.tvLastChannelAdapter;

        // selectedPosition is set before notifyDataSetChanged so the redraw already sees the
        // tapped row as selected.
        baseListAdapter3.selectedPosition = position;
        baseListAdapter3.notifyDataSetChanged();

        BaseListAdapter baseListAdapter4 = tvFragment.tvLastChannelAdapter;

        baseListAdapter4.selectedPosition = position;
        String watchedUrlNow = "";

        Streams currentStreamNow;

        // archiveUrlFormat stays "" when the channel has no streams or no archiveUrl; otherwise
        // every "{time}" becomes "%s", e.g. "a?t={time}" becomes "a?t=%s".
        if ((lastWatchedModel.liveItem.streams != null)) {
            String url;
            currentStreamNow = lastWatchedModel.liveItem.streams;

            if ((currentStreamNow != null) && (url = currentStreamNow.archiveUrl) != null) {
                watchedUrlNow = url.replace("{time}", "%s");
            }

        }

        tvFragment.archiveUrlFormat = watchedUrlNow;
        // Clears loadedPrograms and takes the current local time as playbackStartTime; the
        // timeline below is set back to startProgress and shows formatCurrentTime().
        tvFragment.loadedPrograms.clear();
        LocalDateTime now = LocalDateTime.now();
        tvFragment.playbackStartTime = now;

        ViewDataBinding viewDataBinding6 = tvFragment.binding;
        Intrinsics.checkNotNull(viewDataBinding6);
        ((TvFragmentBinding) viewDataBinding6).infoBarChannel.timeline.setProgress(tvFragment.startProgress);

        ViewDataBinding viewDataBinding7 = tvFragment.binding;
        Intrinsics.checkNotNull(viewDataBinding7);
        ((TvFragmentBinding) viewDataBinding7).infoBarChannel.timeline.setCurrentTime(tvFragment.formatCurrentTime());

        // Keeps currentProgress in step with the value just shown on the timeline.
        tvFragment.currentProgress = tvFragment.startProgress;
        ViewDataBinding viewDataBinding8 = tvFragment.binding;
        Intrinsics.checkNotNull(viewDataBinding8);
        ConstraintLayout constraintLayout = ((TvFragmentBinding) viewDataBinding8).clLastWatchedChannels;
        // The panel is hidden last, after all selection and playback state is set.
        ViewExtensionsKt.hide(constraintLayout);

    }
}
