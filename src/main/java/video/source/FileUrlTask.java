/*
 * Fetches a page, takes the text between "file": " and the next ", as one stream URL, and reports
 * it as a single unlabeled VideoItem through the registered callback, or reports failure when
 * nothing was extracted.
 */
package video.source;

import android.os.AsyncTask;

import java.util.ArrayList;

import app.exoplayer.listeners.FragmentPlaybackCallback;
import app.video.scraper.CallbackRegistry;
import app.video.scraper.model.VideoItem;
import org.jsoup.Jsoup;

public class FileUrlTask extends AsyncTask<String, Void, Void> {
    public ArrayList<VideoItem> items;
    public String url = "";

    @Override
    public Void doInBackground(String... urls) {

        try {

            url = Jsoup.connect(urls[0]).get().html().split("\"file\": \"")[1].split("\",")[0];

        } catch (Exception e) { e.printStackTrace(); }

        return null;
    }

    @Override
    public void onPostExecute(Void result) {
        this.items = new ArrayList<VideoItem>(1);
        VideoItem item = new VideoItem();

        // url starts empty and stays empty if the fetch or either split throws, so an empty value
        // selects onSourcesFailed.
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
