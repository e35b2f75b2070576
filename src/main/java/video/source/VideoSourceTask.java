/*
 * Reads a page and checks the element with id "video". When its src is set, the task is direct and
 * reports that single URL through onSourceUrl; otherwise it collects src and label from every
 * source tag into static parallel lists and reports them as VideoItems through onSourcesLoaded.
 * Either path calls onSourcesFailed when nothing was found.
 */
package video.source;

import android.os.AsyncTask;

import java.util.ArrayList;

import app.exoplayer.listeners.FragmentPlaybackCallback;
import app.video.scraper.CallbackRegistry;
import app.video.scraper.model.VideoItem;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

public class VideoSourceTask extends AsyncTask<String, Void, Void> {
    public ArrayList<VideoItem> items;
    public String url = "";
    public boolean isDirect = false;

    public static ArrayList<String> fileUrls;
    public static ArrayList<String> labels;

    @Override
    public Void doInBackground(String... urls) {
        fileUrls = new ArrayList<>();
        labels = new ArrayList<>();

        try {

            Element document = Jsoup.connect(urls[0]).get();
            // Without an element whose id is "video", getElementById returns null and this throws,
            // leaving isDirect false and the lists empty, which leads to failure.
            String vidUrl = document.getElementById("video").attr("src");
            if (vidUrl.equals("")) {
                this.isDirect = false;

                // Jsoup's Elements extends ArrayList of Element, which is why it fits this raw
                // ArrayList and each item can be cast back.
                ArrayList sources = document.getElementsByTag("source");

                for (int i = 0; i < sources.size(); i++) {
                    fileUrls.add(((Element) sources.get(i)).attr("src"));
                    labels.add(((Element) sources.get(i)).attr("label"));
                }
            } else {
                this.isDirect = true;
                this.url = vidUrl;
            }
        } catch (Exception e) { e.printStackTrace(); }

        return null;
    }

    @Override
    public void onPostExecute(Void result) {
        // isDirect picks the path doInBackground took; a direct src skips VideoItems and goes
        // straight to onSourceUrl.
        if (!this.isDirect) {
            if (!this.url.equals("") || !fileUrls.isEmpty()) {
                this.items = new ArrayList<VideoItem>(1);
                for (int i = 0; i < fileUrls.size(); i++) {
                    VideoItem item = new VideoItem();

                    item.url = fileUrls.get(i);
                    item.label = labels.get(i);

                    this.items.add(item);
                }

                ((FragmentPlaybackCallback) CallbackRegistry.callback).onSourcesLoaded(this.items, true);
            } else {
                ((FragmentPlaybackCallback) CallbackRegistry.callback).onSourcesFailed();
            }
        } else {
            if (!this.url.equals("")) {
                ((FragmentPlaybackCallback) CallbackRegistry.callback).onSourceUrl(this.url);
            } else {
                ((FragmentPlaybackCallback) CallbackRegistry.callback).onSourcesFailed();
            }
        }

        super.onPostExecute(result);
    }
}
