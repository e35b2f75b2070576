package video.source;

import android.os.AsyncTask;

import java.util.ArrayList;

import app.exoplayer.listeners.FragmentPlaybackCallback;
import app.video.scraper.CallbackRegistry;
import app.video.scraper.model.VideoItem;

/**
 * Reads the page's video element. If it has a src, that one URL is reported directly. Otherwise
 * each source element's src and label form a list.
 */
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

            r1.c.f.l document = n1.n.r.a.e1.m.s1.a.U(urls[0]).e();
            String vidUrl = document.K("video").c("src");
            // An empty src selects the list path and leaves url empty.
            if (vidUrl.equals("")) {
                this.isDirect = false;

                // This is a raw list, so each element is cast when it is read.
                ArrayList sources = document.L("source");

                for (int i = 0; i < sources.size(); i++) {
                    fileUrls.add(((r1.c.f.l) sources.get(i)).c("src"));
                    labels.add(((r1.c.f.l) sources.get(i)).c("label"));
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
        // isDirect decides the callback: onSourceUrl for a direct URL, onSourcesLoaded for a list.
        if (!this.isDirect) {
            // On the list path, labels and fileUrls are filled in pairs, so the same index is
            // valid in both.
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
