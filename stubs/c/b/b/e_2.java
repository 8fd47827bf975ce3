// A small replacement for the networking library the app calls under these shrunk names.
package c.b.b;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * A form POST request: g(listener) sends the builder's parameters URL-encoded (UTF-8) to its URL on
 * a background thread and reports the JSON object answer, or the error, on the main thread.
 */
public class e_2<T> {

    /**
     * Builder of a POST request: j holds the body parameters, d the tag, a the priority.
     */
    public static class e_3<T> {
        public final String url;
        public HashMap<String, Object> j = new HashMap<>();
        public Object d;
        public i a = i.MEDIUM;

        public e_3(String url) {
            this.url = url;
        }
    }

    private final e_3<?> builder;

    public e_2(e_3<?> builder) {
        this.builder = builder;
    }

    public void g(final c.b.f.f_2 listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final JSONObject response = new JSONObject(post());
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.b(response);
                        }
                    });
                } catch (IOException | JSONException e) {
                    final c.b.d.a error = new c.b.d.a(builder.url + ": " + e.getMessage(), e);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.a(error);
                        }
                    });
                }
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    /** Sends the form and returns the body; an HTTP error status throws. */
    private String post() throws IOException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, Object> entry : builder.j.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(builder.url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            int status = connection.getResponseCode();
            if (status >= 400) {
                throw new IOException("HTTP " + status);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            return body.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
