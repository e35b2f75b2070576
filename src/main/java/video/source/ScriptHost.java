package video.source;

/** Receives, on the main thread, the result that a page's script hands to its ScriptBridge. */
public interface ScriptHost {
    void onScriptResult(String result);
}
