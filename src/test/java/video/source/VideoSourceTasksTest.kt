package video.source

import android.os.AsyncTask
import app.exoplayer.listeners.FragmentPlaybackCallback
import app.video.scraper.CallbackRegistry
import com.welvania.iptv.ui.view.vod.player.exoplayer.ExoPlayerFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import testing.VideoHosts
import testing.openPlayer
import testing.playing
import testing.waitFor

/** Each task reports what it finds to the registered callback, the player's: the player plays it. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class VideoSourceTasksTest {

    private lateinit var player: ExoPlayerFragment

    @Before
    fun openPlayer() {
        player = openPlayer(102)
        waitFor { player.playing != null }
    }

    private fun report(task: AsyncTask<String, Void, Void>, url: String): String? {
        val before = player.binding.playerView.player!!.currentMediaItem
        CallbackRegistry.callback = FragmentPlaybackCallback(player, 0)
        task.execute(url)
        waitFor { player.binding.playerView.player!!.currentMediaItem !== before }
        return player.playing
    }

    @Test
    fun pageTasksReportTheLinksOfThePage() {
        VideoHosts.pages["/page"] = """<video id="video" src=""><source src="https://localhost/v.mp4" label="720p"></video>
            <script>var a = {'file': '[480p]x or https://localhost/alt.mp4', "file": "https://localhost/file.mp4",
            src: "https://localhost/single.mp4", type: 'video', sources: [{"file": "https://localhost/list.mp4", "label": "1080p"}]}</script>"""
        VideoHosts.pages["/direct"] = """<video id="video" src="https://localhost/direct.mp4"></video>"""
        VideoHosts.pages["/redirect"] = "-> /final"
        VideoHosts.pages["/final"] = "video"
        val page = "https://localhost/page"
        assertEquals("https://localhost/alt.mp4", report(AltSourceTask(), page))
        assertEquals("https://localhost/file.mp4", report(FileUrlTask(), page))
        assertEquals("https://localhost/single.mp4", report(SingleSourceTask(), "https://localhost/e/page"))
        assertEquals("https://localhost/list.mp4", report(SourceListTask(), page))
        assertEquals("https://localhost/v.mp4", report(SourceUrlTask(), page))
        assertEquals("https://localhost/v.mp4", report(VideoSourceTask(), page))
        assertEquals("https://localhost/direct.mp4", report(VideoSourceTask(), "https://localhost/direct"))
        assertEquals("https://localhost/final", report(PageTextTask(), "https://localhost/redirect"))
        // A page without a link: the player falls back to the film's own link.
        assertEquals("http://localhost:8089/media/102.mp4", report(FileUrlTask(), "https://localhost/none"))
    }

    @Test
    fun hostTasksReportTheLinksThatTheirHostsGive() {
        VideoHosts.pages["/e/abc"] = "<script>post('source.php?id=abc', function (data) {})</script>"
        VideoHosts.pages["/source.php"] = """{"sources": [{"file": "https://fileru.net/f720", "label": "720p"}]}"""
        VideoHosts.pages["/f720"] = "-> /720.mp4"
        VideoHosts.pages["/720.mp4"] = "video"
        assertEquals("https://fileru.net/720.mp4", report(FileruSourceTask(), "https://fileru.net/e/abc"))
        VideoHosts.pages["/watch"] = "<script>eval('3298da|vidhost|delivery|ready|urlset|abc|hls')</script>"
        VideoHosts.pages["/hls/,abc,.urlset/master.m3u8"] =
            "#EXTM3U\n#EXT-X-STREAM-INF:RESOLUTION=1280x720,CODECS=\"avc1\"\nhttps://delivery.vidhost.com/720.m3u8\n"
        assertEquals("https://delivery.vidhost.com/720.m3u8", report(HlsSourceTask(), "https://delivery.vidhost.com/watch"))
    }
}
