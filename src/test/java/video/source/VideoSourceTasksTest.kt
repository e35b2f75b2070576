/*
 * Tests that each host's task finds the link the film player plays. VideoHosts serves the host
 * pages over HTTPS on loopback, openPlayer opens the player on a film, and the tests read the
 * player's current media item through playing. The first test lets every found link fail, so the
 * player goes through its sources in turn and the played order is checked. The second runs single
 * tasks directly, with a new callback registered, and waits for the media item to change.
 */
package video.source

import android.os.AsyncTask
import app.exoplayer.listeners.FragmentPlaybackCallback
import app.video.scraper.CallbackRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.VideoHosts
import testing.openPlayer
import testing.playedLinks
import testing.playing
import testing.waitFor

/** The player starts the task of each source's host; each task reports what it finds to the player, which plays it. */
@RunWith(RobolectricTestRunner::class)
class VideoSourceTasksTest {

    @Test
    fun eachHostsTaskFindsTheLinkThatThePlayerPlays() {
        // One page carries links in several forms: a video source tag, quoted and unquoted keys,
        // and a sources list.
        VideoHosts.pages["/page"] = """<video id="video" src=""><source src="https://localhost/v.mp4" label="720p"></video>
            <script>var a = {'file': '[480p]x or https://localhost/alt.mp4', "file": "https://localhost/file.mp4",
            src: "https://localhost/single.mp4", type: 'video', sources: [{"file": "https://localhost/list.mp4"}]}</script>"""
        VideoHosts.pages["/direct"] = """<video id="video" src="https://localhost/direct.mp4"></video>"""
        // VideoHosts answers "-> /final" with 302 and Location /final.
        VideoHosts.pages["/redirect"] = "-> /final"
        VideoHosts.pages["/final"] = "video"
        VideoHosts.pages["/watch"] = "<script>eval('3298da|vidhost|delivery|ready|urlset|abc|def|hls')</script>"
        // The playlist's one stream entry is the 720p link that the expected list holds.
        VideoHosts.pages["/hls/,abc,def,.urlset/master.m3u8"] =
            "#EXTM3U\n#EXT-X-STREAM-INF:RESOLUTION=1280x720,CODECS=\"avc1\"\nhttps://delivery.vidhost.com/720.m3u8\n"
        // None of the links found plays here, so each failure moves the player on to the next source.
        val played = playedLinks(openPlayer(103), 8)
        val links = listOf("alt.mp4", "file.mp4", "https://delivery.vidhost.com/720.m3u8", "https://text.example/final",
            "single.mp4", "list.mp4", "v.mp4", "direct.mp4")
        assertEquals(links.map { if (it.startsWith("https")) it else "https://localhost/$it" }, played)
    }

    @Test
    fun fileruReportsItsLinksAndAPageWithoutALinkFallsBackToTheFilmsOwn() {
        val player = openPlayer(102)
        waitFor { player.playing != null }
        // Registers a callback for the player, runs the task on url and waits until the media item
        // is a different object, then returns its link.
        fun report(task: AsyncTask<String, Void, Void>, url: String): String? {
            val before = player.binding.playerView.player!!.currentMediaItem
            CallbackRegistry.callback = FragmentPlaybackCallback(player, 0)
            task.execute(url)
            waitFor { player.binding.playerView.player!!.currentMediaItem !== before }
            return player.playing
        }
        VideoHosts.pages["/e/abc"] = "<script>post('source.php?id=abc', function (data) {})</script>"
        VideoHosts.pages["/source.php"] = """{"sources": [{"file": "https://fileru.net/f720"}]}"""
        VideoHosts.pages["/f720"] = "-> /720.mp4"
        VideoHosts.pages["/720.mp4"] = "video"
        assertEquals("https://fileru.net/720.mp4", report(FileruSourceTask(), "https://fileru.net/e/abc"))
        // With no link on the page, the film's own media link on the back end is played.
        assertEquals("http://localhost:8089/media/102.mp4", report(FileUrlTask(), "https://localhost/none"))
        // A page without a link after one with a link: the film's own link again.
        VideoHosts.pages["/source"] = "<video><source src=\"https://localhost/s.mp4\"></video>"
        assertEquals("https://localhost/s.mp4", report(SourceUrlTask(), "https://localhost/source"))
        assertEquals("http://localhost:8089/media/102.mp4", report(SourceUrlTask(), "https://localhost/none"))
    }
}
