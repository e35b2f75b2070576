package app.video.scraper.model;

/** A link that an extraction task found, with its quality label where the page gives one. */
public class VideoItem {
    public String url;
    public String label;
}
