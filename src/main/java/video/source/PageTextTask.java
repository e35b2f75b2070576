package video.source;

import android.os.AsyncTask;

import app.exoplayer.listeners.FragmentPlaybackCallback;
import app.video.scraper.CallbackRegistry;

/**
 * Fetches a URL and reports the response's a_3 value as a source URL. Empty text is reported as a
 * failure.
 */
public class PageTextTask extends AsyncTask<String, Void, Void> {
    public String text = "";

    @Override
    public Void doInBackground(String... urls) {
        try {

            r1.c.d.h connection = n1.n.r.a.e1.m.s1.a.U(urls[0]);
            connection.d(true);
            r1.c.c response = connection.c();

            // A failed request throws before this line, so text stays empty.
            text = ((r1.c.d.d) response).a_3.toString();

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
