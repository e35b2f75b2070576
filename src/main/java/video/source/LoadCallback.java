package video.source;

import android.content.Context;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.video.scraper.ResultCallback;
import app.video.scraper.model.VideoItem;

/**
 * Reads the streaming API's answer for one file code: each entry of its "sources" list gives a
 * link ("file") and its quality ("label"). An answer without them, or a failed request, is
 * reported as a failure.
 */
public class LoadCallback implements JSONObjectRequestListener {
    private final ResultCallback callback;

    public LoadCallback(Context context, String url, ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        ArrayList<VideoItem> items = new ArrayList<>();
        try {
            JSONArray sources = response.getJSONArray("sources");
            for (int i = 0; i < sources.length(); i++) {
                VideoItem item = new VideoItem();
                item.url = sources.getJSONObject(i).getString("file");
                item.label = sources.getJSONObject(i).optString("label");
                items.add(item);
            }
        } catch (JSONException e) {
            items.clear();
        }
        if (items.isEmpty()) {
            callback.onSourcesFailed();
        } else {
            callback.onSourcesLoaded(items, true);
        }
    }

    @Override
    public void onError(ANError error) {
        callback.onSourcesFailed();
    }
}
