package video.source;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/** Keeps the cookies that a host sets (by name) and sends them back on the next requests to it. */
public class CookieStore implements CookieJar {
    private final Map<String, Map<String, Cookie>> cookies = new HashMap<>();

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
        Map<String, Cookie> hostCookies = cookies.computeIfAbsent(url.host(), host -> new HashMap<>());
        for (Cookie cookie : list) {
            hostCookies.put(cookie.name(), cookie);
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        Map<String, Cookie> hostCookies = cookies.get(url.host());
        return hostCookies == null ? new ArrayList<>() : new ArrayList<>(hostCookies.values());
    }
}
