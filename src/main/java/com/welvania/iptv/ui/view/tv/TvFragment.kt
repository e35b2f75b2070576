package com.welvania.iptv.ui.view.tv

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.ListView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navGraphViewModels
import app.data.defaults.getPrefs
import app.data.defaults.json
import app.databinding.TvFragmentBinding
import app.stream.QualityStream
import app.tv.listeners.AddFavoriteClickListener
import app.tv.listeners.ChannelItemClickListener
import app.tv.listeners.ChannelListClickListener
import app.tv.listeners.ChannelLongClickListener
import app.tv.listeners.ChannelMenuFocusListener
import app.tv.listeners.InfoBarTimerCancelListener
import app.tv.listeners.LastWatchedClickListener
import app.tv.listeners.QualityButtonClickListener
import app.tv.listeners.RemoveFavoriteClickListener
import app.tv.listeners.adapter.LastWatchedChannelAdapter
import app.tv.listeners.adapter.TvListAdapter
import com.common.view.extensions.hide
import com.common.view.extensions.selectStreamByQuality
import com.common.view.extensions.show
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.rednetapp.zeentv.R
import com.welvania.iptv.api.models.contentlist.Live
import com.welvania.iptv.api.models.contentlist.LiveItem
import com.welvania.iptv.api.models.contentlist.LiveItemWatched
import com.welvania.iptv.api.models.xcloudtv.IndexLocal
import com.welvania.iptv.base.BaseFragment
import com.welvania.iptv.database.entity.tv.TvFavorite
import com.welvania.iptv.ui.view.settings.dialog.QualityDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Live TV: the channel playing full screen, the menu of genres, languages and channels, the info bar
 * of the playing channel and the panel of the channels watched last. The listeners in
 * app.tv.listeners act on it.
 */
@AndroidEntryPoint(BaseFragment::class)
class TvFragment : Hilt_TvFragment<TvFragmentBinding>(R.layout.fragment_tv) {

    val tvVm by navGraphViewModels<TvVM>(R.id.nav_graph) { defaultViewModelProviderFactory }

    private lateinit var player: ExoPlayer

    lateinit var tvLastChannelAdapter: LastWatchedChannelAdapter
    lateinit var tvGenreAdapter: TvListAdapter<IndexLocal.Index.Genres>
    lateinit var tvLanguageAdapter: TvListAdapter<IndexLocal.CountryAndLanguage>
    private lateinit var tvChannelAdapter: TvListAdapter<LiveItem>

    /** The channels played, the latest first. */
    @JvmField
    val lastWatchedChannels = ArrayList<LiveItemWatched>()

    @JvmField
    val currentLiveItem = MutableLiveData<LiveItem>()

    /** The playing channel's row in the channel list. */
    @JvmField
    var currentChannelPosition = 0

    /** A pick in the last-watched panel plays that channel at once. */
    @JvmField
    var switchChannelOnSelect = true

    @JvmField
    var selectedStream: QualityStream? = null

    @JvmField
    var currentStreamUrl: String? = null

    /** The playing channel's archive address, with %s where the start time goes. */
    @JvmField
    var archiveUrlFormat = ""

    /** The programmes of the playing channel that the info bar has shown. */
    @JvmField
    val loadedPrograms = ArrayList<String>()

    @JvmField
    var playbackStartTime: LocalDateTime = LocalDateTime.now()

    @JvmField
    var startProgress = 0

    @JvmField
    var currentProgress = 0

    /** Hides the info bar when it runs out. */
    lateinit var infoBarTimer: CountDownTimer

    @JvmField
    var openedByLongClick = false

    @JvmField
    var genreListFocused = false

    @JvmField
    var removedFavoriteName: String? = null

    /** The language menu's entry that the channel list is narrowed to. */
    private var languageFilter: IndexLocal.CountryAndLanguage? = null

    private var channelsJob: Job? = null

    private val savedQuality: String
        get() = json.decodeFromString(requireContext().getPrefs().getString("channelQuality", "FHD")!!)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        player = ExoPlayer.Builder(requireContext()).build()
        binding.playerView.player = player
        val menu = binding.channelMenuLayout
        tvGenreAdapter = TvListAdapter(requireContext(), emptyList()) { it.name }
        tvLanguageAdapter = TvListAdapter(requireContext(), emptyList()) { it.code }
        tvChannelAdapter = TvListAdapter(requireContext(), emptyList()) { it.name }
        menu.tvGenreList.adapter = tvGenreAdapter
        menu.tvLanguageList.adapter = tvLanguageAdapter
        menu.tvChannelList.adapter = tvChannelAdapter
        binding.infoBarChannel.infoChannelList.adapter = tvChannelAdapter

        menu.tvGenreList.setOnItemClickListener { _, _, position, _ -> selectGenre(tvGenreAdapter.getItem(position)) }
        menu.tvLanguageList.setOnItemClickListener { _, _, position, _ ->
            binding.languageName = tvLanguageAdapter.getItem(position).code
            applyLanguage(tvLanguageAdapter.getItem(position), currentLiveItem.value)
        }
        menu.tvChannelList.setOnItemClickListener { _, _, position, _ -> playChannel(position) }
        binding.infoBarChannel.infoChannelList.setOnItemClickListener { _, _, position, _ -> playChannel(position) }
        menu.tvGenreList.onFocusChangeListener = ChannelMenuFocusListener(this)
        menu.tabNLayout.addFav.setOnClickListener(AddFavoriteClickListener(this))
        menu.tabNLayout.removeFav.setOnClickListener(RemoveFavoriteClickListener(this))
        binding.infoBarChannel.root.setOnClickListener(InfoBarTimerCancelListener(this))
        binding.infoBarChannel.infoChannelQualityFirst.setOnClickListener(QualityButtonClickListener(this))
        binding.infoBarChannel.infoChannelStreams.setOnClickListener(ChannelListClickListener(this))
        binding.infoBarChannel.infoChannelList.setOnLongClickListener(ChannelLongClickListener(this))
        binding.dialogInfo.root.setOnClickListener(LastWatchedClickListener(this))
        binding.lastWatchedList.onItemClickListener = ChannelItemClickListener(this)

        // A quality picked in the stream options plays the channel in it.
        tvVm.qualityChanged.observe(viewLifecycleOwner) { quality ->
            currentLiveItem.value?.streams?.let { playStream(selectStreamByQuality(quality, it)) }
        }
        binding.setGenre(requireContext().getPrefs().getString("lastTvGenreName", null)?.let { json.decodeFromString(it) })
        // The adult section opens on its own channels, a genre that the genre menu doesn't list.
        if (arguments?.getBoolean("adult") == true) binding.setGenre(IndexLocal.Index.Genres(ADULT_GENRE_ID, getString(R.string.menu_adult)))
        viewLifecycleOwner.lifecycleScope.launch {
            val watched = tvVm.repository.dao.lastWatched()
            lastWatchedChannels.clear()
            lastWatchedChannels.addAll(watched)
            loadGenres().join()
            loadChannels()
        }
    }

    override fun onDestroyView() {
        if (::infoBarTimer.isInitialized) infoBarTimer.cancel()
        player.release()
        super.onDestroyView()
    }

    /** Fills the genre and language menus from the back end; the first genre is bound if none is. */
    fun loadGenres() = viewLifecycleOwner.lifecycleScope.launch {
        val index = tvVm.repository.index().data ?: return@launch
        tvGenreAdapter.items = index.index?.genres.orEmpty()
        tvLanguageAdapter.items = index.countryAndLanguage
        tvLanguageAdapter.notifyDataSetChanged()
        if (binding.genre == null) binding.setGenre(tvGenreAdapter.items.firstOrNull())
        if (languageFilter == null) restoreLanguage(index.countryAndLanguage)
        updateChannelMenu()
    }

    /**
     * Fills the channel list with the bound genre's channels, narrowed to the language entry, and
     * finds the current channel in it; while the info bar has none (a new view), plays it (or else the first).
     */
    private fun loadChannels() {
        channelsJob?.cancel()
        channelsJob = viewLifecycleOwner.lifecycleScope.launch {
            val filter = mutableMapOf<String, Any?>("genreId" to binding.genre?.id)
            languageFilter?.let { entry -> LANGUAGE_FIELDS[entry.type]?.let { filter[it] = entry.code } }
            val channels = tvVm.repository.channels(filter).data ?: return@launch
            showFavorite(binding.genre?.name in tvVm.repository.dao.favorites())
            tvChannelAdapter.items = channels
            currentChannelPosition = channels.indexOfFirst { it.id == currentLiveItem.value?.id }
            updateChannelMenu()
            if (binding.channel == null && channels.isNotEmpty()) playChannel(currentChannelPosition.coerceAtLeast(0))
        }
    }

    /** Narrows the channel list to the language entry that a last-watched pick stored, as the genre is restored. */
    private fun restoreLanguage(entries: List<IndexLocal.CountryAndLanguage>) {
        val prefs = requireContext().getPrefs()
        fun stored(key: String) = prefs.getString(key, null)?.let { json.decodeFromString<String>(it) }
        languageFilter = entries.firstOrNull { it.id.toString() == stored("lastTvLanguageId") && it.type == stored("lastTvItemType") } ?: return
        binding.languageName = stored("lastTvLanguageName")
    }

    private fun selectGenre(genre: IndexLocal.Index.Genres) {
        requireContext().getPrefs().edit { putString("lastTvGenreName", json.encodeToString(genre)) }
        binding.setGenre(genre)
        loadChannels()
    }

    /** Plays the channel list's row [position] in the saved quality, and keeps it as watched last. */
    private fun playChannel(position: Int) {
        val item = tvChannelAdapter.getItem(position)
        currentChannelPosition = position
        currentLiveItem.value = item
        binding.channel = item
        binding.channelNumber = position + 1
        selectedStream = item.streams?.let { selectStreamByQuality(savedQuality, it) }
        playStream(selectedStream)
        archiveUrlFormat = item.streams?.archiveUrl?.replace("{time}", "%s") ?: ""
        val watched = LiveItemWatched(item.id, position.toString(), item)
        lastWatchedChannels.removeAll { it.channelId == item.id }
        lastWatchedChannels.add(0, watched)
        lifecycleScope.launch { tvVm.repository.dao.addLastWatched(watched) }
        updateChannelMenu()
        showInfoBar()
    }

    fun playStream(stream: QualityStream?) {
        val url = stream?.url ?: return
        currentStreamUrl = url
        player.setMediaItem(MediaItem.fromUri(url))
        player.prepare()
        player.play()
    }

    /** Shows the info bar for a while, its timeline started over. */
    private fun showInfoBar() {
        loadedPrograms.clear()
        playbackStartTime = LocalDateTime.now()
        currentProgress = startProgress
        binding.infoBarChannel.timeline.setProgress(startProgress)
        binding.infoBarChannel.timeline.setCurrentTime(formatCurrentTime())
        binding.infoBarChannel.root.show()
        if (::infoBarTimer.isInitialized) infoBarTimer.cancel()
        infoBarTimer = object : CountDownTimer(INFO_BAR_MILLIS, INFO_BAR_MILLIS) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() = binding.infoBarChannel.root.hide()
        }.start()
    }

    fun formatCurrentTime(): String = LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm"))

    /** Opens the channel list [list] on the playing channel's row, or closes it (or its panel) when open. */
    fun handleListSelection(list: View) {
        val panel = if (list == binding.lastWatchedList) binding.clLastWatchedChannels else list
        if (panel.visibility == View.VISIBLE) return panel.hide()
        panel.show()
        (list as ListView).setSelection(currentChannelPosition)
    }

    /** Scrolls the info bar's channel list [offset] rows from the playing channel. */
    fun scrollChannelList(offset: Int) {
        binding.infoBarChannel.infoChannelList.setSelection((currentChannelPosition + offset).coerceAtLeast(0))
    }

    fun showChannelMenu() = binding.channelMenuLayout.root.show()

    /** Marks the bound genre and the playing channel in the menu. */
    fun updateChannelMenu() {
        tvGenreAdapter.selectedPosition = tvGenreAdapter.items.indexOfFirst { it.id == binding.genre?.id }
        tvChannelAdapter.selectedPosition = currentChannelPosition
        tvGenreAdapter.notifyDataSetChanged()
        tvChannelAdapter.notifyDataSetChanged()
    }

    /** Shows the favourite tab under the genre list while the menu is expanded. */
    fun setMenuExpanded(expanded: Boolean) {
        binding.channelMenuLayout.tabNLayout.root.visibility = if (expanded) View.VISIBLE else View.GONE
    }

    /** Narrows the channel list to the language menu's entry [country], with [liveItem] as the playing channel. */
    fun applyLanguage(country: IndexLocal.CountryAndLanguage, liveItem: LiveItem?) {
        languageFilter = country
        currentLiveItem.value = liveItem
        loadChannels()
    }

    /** Plays the playing channel's stream [index] and saves its quality; [button] shows it picked. */
    fun selectQuality(index: Int, button: AppCompatButton) {
        val live = currentLiveItem.value?.streams?.lives?.getOrNull(index) ?: return
        requireContext().getPrefs().edit { putString("channelQuality", json.encodeToString(live.quality)) }
        selectedStream = QualityStream(live.quality, live.url)
        playStream(selectedStream)
        button.isSelected = true
    }

    /** Offers the channel's [streams] in the stream quality dialog. */
    fun showStreamOptions(streams: List<Live>) =
        QualityDialog().apply { arguments = bundleOf("quality" to ArrayList(streams)) }.show(childFragmentManager, null)

    /** Keeps the bound genre as a favourite; the info bar then offers to remove it. */
    suspend fun addFav() {
        val name = binding.genre?.name ?: return
        tvVm.repository.dao.addFavorite(TvFavorite(name))
        showFavorite(true)
    }

    suspend fun delFav(name: String) = tvVm.repository.dao.deleteFavorite(name)

    /** Moves focus into the last-watched panel that was just opened. */
    @Suppress("RedundantSuspendModifier")
    suspend fun focusLastWatched() {
        binding.lastWatchedList.requestFocus()
    }

    /** Folds the menu shortly after focus left the genre list, unless it came back or went to the tab. */
    suspend fun foldMenuAfterFocusLoss() {
        delay(MENU_FOLD_MILLIS)
        if (!genreListFocused && !binding.channelMenuLayout.tabNLayout.root.hasFocus()) setMenuExpanded(false)
    }

    private fun showFavorite(favorite: Boolean) {
        binding.infoBarChannel.ibFav.visibility = if (favorite) View.GONE else View.VISIBLE
        binding.infoBarChannel.ibUnfav.visibility = if (favorite) View.VISIBLE else View.GONE
    }

    companion object {
        private const val INFO_BAR_MILLIS = 5000L
        private const val MENU_FOLD_MILLIS = 300L
        private const val ADULT_GENRE_ID = 99

        /** The channel field that each type of language menu entry narrows by. */
        private val LANGUAGE_FIELDS = mapOf("1" to "countryCode", "2" to "languageCode", "3" to "categoryCode")
    }
}
