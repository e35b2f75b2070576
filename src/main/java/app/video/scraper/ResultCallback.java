package app.video.scraper;

import java.util.ArrayList;

import app.video.scraper.model.VideoItem;

/** What a link extraction task reports: one link, a list of links (with their labels), or failure. */
public interface ResultCallback {
    void onSourceUrl(String url);

    void onSourcesFailed();

    void onSourcesLoaded(ArrayList<VideoItem> items, boolean isList);
}
