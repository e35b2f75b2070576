/*
 * Starts an asynchronous JSON GET to a streaming source API for the file code found in the given
 * URL, through an OkHttp client with its own CookieStore, and hands the reply to a LoadCallback
 * built from the context, url and callback.
 */
package video.source;

import android.content.Context;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.video.scraper.ResultCallback;
import com.androidnetworking.common.ANRequest;
import okhttp3.OkHttpClient;

public abstract class UptoStreamLoader {
    public static void loadSources(final Context context, final String url, final ResultCallback callback) {
        CookieStore cookieStore = new CookieStore();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.cookieJar(cookieStore);
        OkHttpClient httpClient = builder.build();

        // The id is the first run of at least 12 letters, digits, underscores or hyphens; with
        // none, id is null and the query carries file_code=null.
        Pattern pattern = Pattern.compile("[-\\w]{12,}");
        Matcher matcher = pattern.matcher(url);
        String id = matcher.find() ? matcher.group() : null;

        ANRequest.GetRequestBuilder async = new ANRequest.GetRequestBuilder<>("https://uptostream.com/api/streaming/source/get?token=&file_code=" + id);
        async.setOkHttpClient(httpClient);

        ANRequest network = new ANRequest<>(async);
        network.getAsJSONObject (new LoadCallback(context, url, callback));
    }
}
