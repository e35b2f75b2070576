/*
 * Resolves a page into labelled video URLs in three network steps: it reads the page to find the
 * query that follows source.php, POSTs to that endpoint and parses the last line of the reply as
 * JSON, then requests each listed file with redirects followed and keeps the final URL. Labels and
 * resolved URLs go into static parallel lists that onPostExecute turns into VideoItems for the
 * registered callback. sslSocketFactory supplies the TLS factory for both the HTTPS connection and
 * the Jsoup requests.
 */
package video.source;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.Charset;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONArray;
import org.json.JSONObject;

import app.exoplayer.listeners.FragmentPlaybackCallback;
import app.video.scraper.CallbackRegistry;
import app.video.scraper.model.VideoItem;
import org.jsoup.Connection;
import org.jsoup.Jsoup;

public class FileruSourceTask extends AsyncTask<String, Void, Void> {
    public static ArrayList<String> fileUrls;
    public static ArrayList<String> labels;
    public ArrayList<VideoItem> items;

    public FileruSourceTask() { }

    @Override
    public Void doInBackground(String... urls) {
        fileUrls = new ArrayList<>();
        labels = new ArrayList<>();

        try {

            // The text after "source.php" up to "', function" is appended to the endpoint, so a
            // page lacking either marker throws here and no sources are gathered.
            String sourcePhp = "https://fileru.net/source.php" + Jsoup.connect(urls[0]).get().html().split("source.php")[1].split("', function")[0];

            String data = null;
            HttpsURLConnection con = (HttpsURLConnection)(new URL(sourcePhp)).openConnection();
            con.addRequestProperty("User-Agent", "Mozilla/5.0 (Linux; U; Android 2.2) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1");
            // This sets the default factory for HttpsURLConnection across the whole process, not
            // only for con.
            HttpsURLConnection.setDefaultSSLSocketFactory(sslSocketFactory());
            con.setRequestMethod("POST");
            BufferedReader rd = new BufferedReader(new InputStreamReader(con.getInputStream(), Charset.forName("ISO-8859-15")));
            String output;
            // Only the last line read survives in data, so the JSON reply is expected on the final
            // line; an empty body leaves data null.
            while((output = rd.readLine()) != null) {
                data = output;
            }

            rd.close();
            JSONObject json = new JSONObject(data);
            JSONArray sources = (JSONArray) json.getJSONArray("sources");

            for(int i = 0; i < sources.length(); i++){
                JSONObject o = sources.getJSONObject(i);
                Connection connection = Jsoup.connect(o.getString("file"));
                connection.followRedirects(true);
                connection.ignoreContentType(true);
                connection.sslSocketFactory(sslSocketFactory());

                // With redirects followed, response.url() is the address after the last redirect,
                // and that address is stored rather than the listed file.
                Connection.Response response = connection.execute();

                fileUrls.add(response.url().toString());
                // optString gives "" when an entry has no label, which keeps both lists the same
                // length.
                labels.add(o.optString("label"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public void onPostExecute(Void result) {
        this.items = new ArrayList<VideoItem>(1);
        // If a later source throws, the entries resolved before it stay in the lists and are still
        // reported as a success.
        if (!fileUrls.isEmpty()) {

            for (int i = 0; i < fileUrls.size(); i++) {
                VideoItem item = new VideoItem();

                item.url = fileUrls.get(i);
                item.label = labels.get(i);

                this.items.add(item);
            }

            ((FragmentPlaybackCallback) CallbackRegistry.callback).onSourcesLoaded(this.items, true);
        } else {
            ((FragmentPlaybackCallback) CallbackRegistry.callback).onSourcesFailed();
        }

        super.onPostExecute(result);
    }

    /**
     * Builds a new TLS context on every call; a missing algorithm or failed init becomes a
     * RuntimeException, which doInBackground's general catch absorbs.
     */
    public static SSLSocketFactory sslSocketFactory() {

        SSLContext sslContext = null;
        try {
            sslContext = SSLContext.getInstance("TLS");
            // null selects the platform's default trust managers
            sslContext.init(null, null, new SecureRandom());
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            throw new RuntimeException("Failed to create a SSL socket factory", e);
        }

        return sslContext.getSocketFactory();
    }
}
