package video.source;

import android.os.AsyncTask;

import java.util.ArrayList;

import app.exoplayer.listeners.FragmentPlaybackCallback;
import app.video.scraper.CallbackRegistry;
import app.video.scraper.model.VideoItem;
import org.jsoup.Jsoup;

/**
 * url and items are static; url is cleared before each run, so a run that throws reports a
 * failure.
 */
public class SourceUrlTask extends AsyncTask<String, Void, Void> {
    public static ArrayList<VideoItem> items;
    public static String url = "";

    @Override
    public Void doInBackground(String... urls) {

        url = "";
        try {

            url = Jsoup.connect(urls[0]).get().select("source").attr("src");

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public void onPostExecute(Void result) {
        // A non-empty url is reported as one item.
        if (!url.equals("")) {

            items = new ArrayList<VideoItem>(1);
            VideoItem item = new VideoItem();

            item.url = url;
            items.add(item);

            ((FragmentPlaybackCallback) CallbackRegistry.callback).onSourcesLoaded(items, false);

        } else {
            ((FragmentPlaybackCallback) CallbackRegistry.callback).onSourcesFailed();
        }

        super.onPostExecute(result);
    }
}
