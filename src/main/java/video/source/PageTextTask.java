/*
 * Follows redirects from the given address in the background and stores the final URL in text,
 * which holds a URL rather than page content. onPostExecute passes it to the callback's
 * onSourceUrl, or reports failure when the request threw and text stayed empty.
 */
package video.source;

import android.os.AsyncTask;

import app.exoplayer.listeners.FragmentPlaybackCallback;
import app.video.scraper.CallbackRegistry;
import org.jsoup.Connection;
import org.jsoup.Jsoup;

public class PageTextTask extends AsyncTask<String, Void, Void> {
    public String text = "";

    @Override
    public Void doInBackground(String... urls) {
        try {

            Connection connection = Jsoup.connect(urls[0]);
            connection.followRedirects(true);
            Connection.Response response = connection.execute();

            text = response.url().toString();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public void onPostExecute(Void result) {

        if (!this.text.equals("")) {
            ((FragmentPlaybackCallback) CallbackRegistry.callback).onSourceUrl(this.text);
        } else {
            ((FragmentPlaybackCallback) CallbackRegistry.callback).onSourcesFailed();
        }

        super.onPostExecute(result);
    }
}
