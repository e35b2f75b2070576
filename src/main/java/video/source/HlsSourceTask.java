/*
 * Reads a page whose HTML carries pipe-separated tokens, builds an HLS master playlist address
 * from two groups of them, downloads the playlist and records each variant's URL and resolution.
 * document, urls and qualities are static, so all instances share them and each doInBackground
 * resets the lists. onPostExecute turns the lists into labelled VideoItems for the registered
 * callback or reports failure.
 */
package video.source;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;

import app.exoplayer.listeners.FragmentPlaybackCallback;
import app.video.scraper.CallbackRegistry;
import app.video.scraper.model.VideoItem;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class HlsSourceTask extends AsyncTask<String, Void, Void> {
    public ArrayList<VideoItem> items;
    public String url = "";

    public static ArrayList<String> urls;
    public static ArrayList<String> qualities;
    public static Document document;

    @Override
    public Void doInBackground(String... videoIds) {
        urls = new ArrayList<>();
        qualities = new ArrayList<>();

        try {

            document = Jsoup.connect(videoIds[0]).get();

            // hlsHost is the run between the "3298da|" marker and "|ready"; only its first two
            // tokens are used, in reverse order, as host labels.
            String[] hlsHost = document.html().split("3298da\\|")[1].split("\\|ready")[0].split("\\|");
            String[] hlsParam = document.html().split("urlset\\|")[1].split("\\|hls")[0].split("\\|");

            String param = "";
            // For tokens a, b and c this builds ",a,b,c", so the path becomes
            // "/hls/,a,b,c,.urlset/master.m3u8".
            for (int i = 0; i < hlsParam.length; i++) {
                param += "," + hlsParam[i];
            }

            // With hlsHost = [x, y] the host becomes "y.x.com".
            String hlsMaster = "https://" + hlsHost[1] + "." + hlsHost[0] + ".com/hls/" + param + ",.urlset/master.m3u8";

            fetchPlaylist(hlsMaster);

        } catch (Exception e) { System.out.println(e); }

        return null;
    }

    @Override
    public void onPostExecute(Void result) {
        if (!url.equals("") || !urls.isEmpty()) {

            this.items = new ArrayList<VideoItem>(1);
            for (int i = 0; i < urls.size(); i++) {
                VideoItem item = new VideoItem();

                item.url = urls.get(i);
                item.label = qualities.get(i);

                this.items.add(item);
            }

            ((FragmentPlaybackCallback) CallbackRegistry.callback).onSourcesLoaded(this.items, true);
        } else {
            ((FragmentPlaybackCallback) CallbackRegistry.callback).onSourcesFailed();
        }

        super.onPostExecute(result);
    }

    /**
     * IOExceptions are swallowed and leave the lists empty, but runtime exceptions from
     * parsePlaylist reach doInBackground's catch.
     */
    public static void fetchPlaylist(String url) {
        HttpURLConnection con = null;

        try {
            con = (HttpURLConnection)(new URL(url)).openConnection();
            con.setRequestMethod("GET");

            BufferedReader rd = new BufferedReader(new InputStreamReader(con.getInputStream(), Charset.forName("ISO-8859-15")));
            StringBuffer stringBuffer = new StringBuffer();

            String line;
            while((line = rd.readLine()) != null) {
                stringBuffer.append(line);
                stringBuffer.append("\n");
            }

            rd.close();
            String playList = stringBuffer.toString();
            parsePlaylist(playList);
        } catch (IOException ignored) { }
    }

    public static void parsePlaylist(String playList) {
        String[] playLines = playList.split("\n");
        // Each stream info line is followed by the line holding its URL
        for(int i = 1; i < playLines.length - 1; i += 2) {
            String quality = playLines[i].split("RESOLUTION=")[1].split(",CODECS")[0];
            String videoUrl = playLines[i+1];

            urls.add(videoUrl);
            qualities.add(quality);
        }
    }
}
