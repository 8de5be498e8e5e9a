/*
 * Fetches a URL's body as bytes with HttpURLConnection, and readers turn those bytes into a
 * DataNode from XML or JSON, a UTF-8 string or a decoded bitmap. Every public method goes through
 * get, which also keeps a process-wide map from URL to fetch time and body. The fresh flag drops a
 * URL's entry before get runs, so the next read goes to the network. A POST is never read from or
 * written to the map.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONObject;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * HTTP GET of the app's server answers: XML into a DataNode, JSON into a DataNode, plain text, and bitmaps;
 * a POST of a form (fields that stay out of the URL, such as passwords) into a DataNode.
 * With useCache an answer is reused while it is younger than cacheTime seconds (0: never).
 */
public final class BitmapDownloader {
    /**
     * Keyed by the full URL; each value is an Object array of the fetch time in milliseconds and
     * the body bytes.
     */
    private static final HashMap cache = new HashMap();

    private BitmapDownloader() {
    }

    private static byte[] get(String url, String form, int cacheTime, boolean useCache) throws Exception {
        if (useCache) {
            Object[] hit = (Object[]) cache.get(url);
            // An entry is reused only while its age is under cacheTime seconds. With cacheTime 60,
            // an entry fetched 59999 ms ago is reused and one fetched 60000 ms ago is fetched
            // again; a cacheTime of 0 or less never reuses an entry.
            if (hit != null && cacheTime > 0 && System.currentTimeMillis() - (Long) hit[0] < cacheTime * 1000L) {
                return (byte[]) hit[1];
            }
        }
        AlertUtil.log((form == null ? "GET " : "POST ") + url);
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(20000);
        if (form != null) {
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream sent = conn.getOutputStream();
            sent.write(form.getBytes("UTF-8"));
            sent.close();
        }
        // Any status other than 200, including other 2xx codes, throws before the body is read, so
        // nothing is cached.
        if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new Exception("HTTP " + conn.getResponseCode() + ": " + url);
        }
        InputStream in = conn.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        byte[] body = out.toByteArray();
        // A body is stored only when the caller uses the cache and gives a positive age, the same
        // test a lookup needs.
        if (useCache && cacheTime > 0) {
            cache.put(url, new Object[]{System.currentTimeMillis(), body});
        }
        return body;
    }

    /** The XML answer's root element. */
    public static DataNode download(Context context, String url, int cacheTime, boolean useCache,
                                    boolean fresh) throws Exception {
        if (fresh) {
            cache.remove(url);
        }
        byte[] body = get(url, null, cacheTime, useCache);
        return DataNode.fromXml(DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(body)).getDocumentElement());
    }

    /** The XML answer's root element to a POST of the form (url-encoded fields). */
    public static DataNode post(Context context, String url, String form) throws Exception {
        return DataNode.fromXml(DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(get(url, form, 0, false))).getDocumentElement());
    }

    /** The JSON answer's object. */
    public static DataNode fetchJson(Context context, String url, int cacheTime, boolean useCache,
                                     boolean fresh) throws Exception {
        return DataNode.fromJson("Response", new JSONObject(fetchText(context, url, cacheTime, useCache, fresh)));
    }

    public static String fetchText(Context context, String url, int cacheTime, boolean useCache,
                                   boolean fresh) throws Exception {
        if (fresh) {
            cache.remove(url);
        }
        return new String(get(url, null, cacheTime, useCache), "UTF-8");
    }

    public static Bitmap downloadBitmap(Context context, String url) throws Exception {
        // With cacheTime 0 both the lookup and the store in get fail their test, so images are
        // fetched anew on each call.
        byte[] body = get(url, null, 0, true);
        Bitmap bitmap = BitmapFactory.decodeByteArray(body, 0, body.length);
        // decodeByteArray gives null for bytes it can't decode as an image.
        if (bitmap == null) {
            throw new Exception("not an image: " + url);
        }
        return bitmap;
    }
}
