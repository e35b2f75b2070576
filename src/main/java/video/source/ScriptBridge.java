/*
 * Lets JavaScript hand a string to fuck, which posts a ScriptMessage carrying this bridge and the
 * string onto the main looper.
 */
package video.source;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

public class ScriptBridge {
    final ScriptHost host;

    public ScriptBridge(ScriptHost host)
    {
        this.host = host;
    }

    @JavascriptInterface
    public void fuck(String result) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new ScriptMessage(this,result));
    }
}
