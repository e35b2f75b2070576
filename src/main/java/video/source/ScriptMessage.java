package video.source;

/** Hands a script's result from the ScriptBridge to its host. */
public class ScriptMessage implements Runnable {
    private final ScriptBridge bridge;
    private final String result;

    public ScriptMessage(ScriptBridge bridge, String result) {
        this.bridge = bridge;
        this.result = result;
    }

    @Override
    public void run() {
        bridge.host.onScriptResult(result);
    }
}
