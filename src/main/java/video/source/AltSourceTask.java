/*
 * Fetches a page in the background, takes the quoted value that follows 'file': ' in its HTML, and
 * splits it on commas into entries, each holding a bracketed label and a link after " or ". Labels
 * and links go into two parallel static lists, which onPostExecute turns into VideoItems and
 * passes to the registered FragmentPlaybackCallback, or reports failure.
 */
package video.source;

import android.os.AsyncTask;

import java.util.ArrayList;

import app.exoplayer.listeners.FragmentPlaybackCallback;
import app.video.scraper.CallbackRegistry;
import app.video.scraper.model.VideoItem;
import org.jsoup.Jsoup;

public class AltSourceTask extends AsyncTask<String, Void, Void> {
    public static ArrayList<String> fileUrls;
    public static ArrayList<String> labels;
    public ArrayList<VideoItem> items;
    public String url = "";

    @Override
    public Void doInBackground(String... urls) {
        fileUrls = new ArrayList<>();
        labels = new ArrayList<>();

        try {

            String[] video = Jsoup.connect(urls[0]).get().html().split("'file': '")[1].split("'")[0].split(",");
            for (int i = 0; i < video.length; i++) {
                // For an entry like "[720p]x or y", the text before "]" minus its first character
                // gives "720p", and the second part after " or " gives y as the link.
                String label = video[i].split("]")[0].substring(1);
                String mp4Link = video[i].split("]")[1].split(" or ")[1];

                fileUrls.add(mp4Link);
                labels.add(label);
            }

        } catch (Exception e) { System.out.println(e); }

        return null;
    }

    @Override
    public void onPostExecute(Void result) {
        // url is not set by this class, so success rests on at least one entry having been parsed;
        // an exception before the first entry leaves the lists empty and leads to onSourcesFailed.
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

        super.onPostExecute(result);
    }
}
