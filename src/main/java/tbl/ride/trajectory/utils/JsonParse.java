/*
 * Fetches a URL with a plain GET and returns the raw body bytes, leaving decoding to the caller.
 */
package tbl.ride.trajectory.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class JsonParse {
    /**
     * 描述：HTTP GET请求url，返回响应体的字节。Any failure, an error status among them, throws.
     */
    public static byte[] readParse(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // Connecting and each read each give up after 5 s with a SocketTimeoutException, which is
        // an IOException.
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(5000);
        try (InputStream is = conn.getInputStream()) {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int length;
            // Copies in 1 KB chunks until read returns -1, so the whole body is held in memory; an
            // empty body gives an empty array.
            while ((length = is.read(buffer)) != -1) {
                os.write(buffer, 0, length);
            }
            return os.toByteArray();
        } finally {
            // Runs whether reading succeeded or threw, so the connection is always released after
            // the call.
            conn.disconnect();
        }
    }
}
