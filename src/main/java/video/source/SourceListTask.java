/*
 * Extracts the array literal after "sources: " in a page's HTML, parses it as JSON, and collects
 * each entry's file and label into static parallel lists that onPostExecute turns into VideoItems
 * for the registered callback, or reports failure.
 */
package video.source;

import android.os.AsyncTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.exoplayer.listeners.FragmentPlaybackCallback;
import app.video.scraper.CallbackRegistry;
import app.video.scraper.model.VideoItem;
import org.jsoup.Jsoup;

public class SourceListTask extends AsyncTask<String, Void, Void> {
    public static ArrayList<String> fileUrls;
    public static ArrayList<String> labels;
    public ArrayList<VideoItem> items;

    @Override
    public Void doInBackground(String... urls) {

        fileUrls = new ArrayList<>();
        labels = new ArrayList<>();

        try {

            // Cutting at the first "]" and appending one back keeps the whole array only when no
            // entry contains "]"; for sources: [{"file":"a","label":"HD"}], the parsed text is
            // [{"file":"a","label":"HD"}].
            String source = Jsoup.connect(urls[0]).get().html().split("sources: ")[1].split("]")[0] + "]";
            JSONArray array = new JSONArray(source);
            for (int i = 0; i < array.length(); ++i) {
                // Each element is re-parsed from its string form, so a non-object element throws
                // and ends the loop with earlier entries kept.
                JSONObject o = new JSONObject(array.get(i).toString());

                fileUrls.add(o.get("file").toString());
                // A missing label gives "" so the lists stay aligned, while a missing file throws
                // from get.
                labels.add(o.optString("label"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public void onPostExecute(Void result) {
        this.items = new ArrayList<VideoItem>(1);

        if (!fileUrls.isEmpty()) {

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
