package video.source;

import android.content.Context;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.video.scraper.ResultCallback;

public abstract class UptoStreamLoader {
    public static void loadSources(final Context context, final String url, final ResultCallback callback) {
        // Each call gets its own cookie store and client.
        CookieStore cookieStore = new CookieStore();
        p1.r0 builder = new p1.r0();
        builder.j = cookieStore;
        p1.t0 httpClient = new p1.t0(builder);

        // The file code is the first run of 12 or more word or hyphen characters, e.g.
        // ".../abcdef123456" yields "abcdef123456". With no match, id is null and the query
        // carries "null".
        Pattern pattern = Pattern.compile("[-\\w]{12,}");
        Matcher matcher = pattern.matcher(url);
        String id = matcher.find() ? matcher.group() : null;

        i1.c.a.c async = new i1.c.a.c<>("https://uptostream.com/api/streaming/source/get?token=&file_code=" + id);
        async.e = httpClient;

        i1.c.a.e network = new i1.c.a.e<>(async);
        network.e (new LoadCallback(context, url, callback));
    }
}
