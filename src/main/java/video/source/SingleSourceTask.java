/*
 * Fetches an embed page with "/e/" removed from its address, sending a fixed cookie header and a
 * desktop browser user agent, and takes the quoted src value before ", type:" as the stream URL.
 * That URL is reported as one VideoItem through the registered callback, or failure is reported.
 */
package video.source;

import android.os.AsyncTask;

import java.util.ArrayList;

import app.exoplayer.listeners.FragmentPlaybackCallback;
import app.video.scraper.CallbackRegistry;
import app.video.scraper.model.VideoItem;
import org.jsoup.Connection;
import org.jsoup.Jsoup;

public class SingleSourceTask extends AsyncTask<String, Void, Void> {
    public ArrayList<VideoItem> items;
    public String url = "";

    @Override
    public Void doInBackground(String... urls) {
        try {

            Connection connection = Jsoup.connect(urls[0].replace("/e/","/"));
            connection.header("cookie","COOKIE_PLACEHOLDER");
            connection.userAgent("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/79.0.3945.88 Safari/537.36");

            url = connection.get().html().split("src: \"")[1].split("\", type:")[0];

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public void onPostExecute(Void result) {
        this.items = new ArrayList<VideoItem>(1);
        VideoItem item = new VideoItem();

        // An empty url means the request or a split threw.
        if (!this.url.equals("")) {

            item.url = this.url;
            this.items.add(item);
            ((FragmentPlaybackCallback) CallbackRegistry.callback).onSourcesLoaded(this.items, false);

        } else {
            ((FragmentPlaybackCallback) CallbackRegistry.callback).onSourcesFailed();
        }

        super.onPostExecute(result);
    }
}
