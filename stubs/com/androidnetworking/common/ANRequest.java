/*
 * Stand-in for Fast Android Networking (com.amitshekhar.android:android-networking), which the
 * registry does not serve: a GET request with the members that video.source.UptoStreamLoader
 * calls, sent through the OkHttp client that it is given; the answer reaches the listener on the
 * main thread, as the library delivers it.
 */
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ANRequest<T> {
    private final GetRequestBuilder<?> builder;

    public ANRequest(GetRequestBuilder<?> builder) {
        this.builder = builder;
    }

    public void getAsJSONObject(JSONObjectRequestListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        builder.okHttpClient.newCall(new Request.Builder().url(builder.url).build()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try (Response body = response) {
                    if (!body.isSuccessful()) throw new IOException("HTTP " + body.code());
                    JSONObject json = new JSONObject(body.body().string());
                    main.post(() -> listener.onResponse(json));
                } catch (IOException | JSONException e) {
                    onFailure(call, new IOException(e));
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> listener.onError(new ANError(e)));
            }
        });
    }

    public static class GetRequestBuilder<T> {
        private final String url;
        private OkHttpClient okHttpClient = new OkHttpClient();

        public GetRequestBuilder(String url) {
            this.url = url;
        }

        public GetRequestBuilder<T> setOkHttpClient(OkHttpClient okHttpClient) {
            this.okHttpClient = okHttpClient;
            return this;
        }
    }
}
