/*
 * Sends form or JSON bodies by HTTP POST with java.net. post makes one blocking request and
 * returns the answer text, and report wraps post in a task on the single shared REPORTS thread.
 * form builds the URL-encoded bodies the callers send. Reports are queued, so a slow request
 * delays every report queued after it.
 */
package lib.game.sdk.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts to the backend. Reports go one after another on a background thread, so the backend
 * receives them in the order they were sent.
 */
public class HttpPost {
    public static final ExecutorService REPORTS = Executors.newSingleThreadExecutor();

    /**
     * Blocking: call it off the main thread. Returns the body of a 2xx answer.
     */
    public static String post(String url, String contentType, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Allows ten seconds to connect and ten between reads; a hung backend ends in a
            // SocketTimeoutException, which is an IOException.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            // The charset is appended to whatever type the caller passes, matching the UTF-8 bytes
            // written just below.
            connection.setRequestProperty("Content-Type", contentType + "; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            // Integer division keeps the hundreds digit, so 200 to 299 pass, while 302 or 404
            // throw with the status in the message.
            if (status / 100 != 2) {
                throw new IOException("HTTP " + status);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] chunk = new byte[4096];
                // read returns -1 at end of stream, which ends the loop.
                for (int n; (n = in.read(chunk)) > 0; ) {
                    buffer.write(chunk, 0, n);
                }
                return buffer.toString("UTF-8");
            }
        } finally {
            // Runs on success and on any throw, so the connection is released either way.
            connection.disconnect();
        }
    }

    /**
     * Sends a report in the background; a failure is logged and dropped.
     */
    public static void report(String url, String contentType, String body) {
        REPORTS.execute(() -> {
            try {
                post(url, contentType, body);
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Arguments alternate key and value, so the count must be even. Values are URL-encoded and a
     * null value becomes empty, while keys are appended as given. For example, form("a", "x y",
     * "b", null) gives a=x+y&b=.
     */
    public static String form(String... keysAndValues) {
        StringBuilder form = new StringBuilder();
        try {
            for (int i = 0; i < keysAndValues.length; i += 2) {
                String value = keysAndValues[i + 1] == null ? "" : keysAndValues[i + 1];
                form.append(i == 0 ? "" : "&").append(keysAndValues[i]).append('=')
                        .append(URLEncoder.encode(value, "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this only wraps a checked exception into
            // an unchecked one.
            throw new IllegalStateException(e);
        }
        return form.toString();
    }
}
