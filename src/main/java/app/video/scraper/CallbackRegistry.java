package app.video.scraper;

/** The callback that the extraction tasks report to; the player sets it before it runs a task. */
public final class CallbackRegistry {
    public static ResultCallback callback;

    private CallbackRegistry() {
    }
}
