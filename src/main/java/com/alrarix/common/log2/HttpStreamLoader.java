/*
 * Opens a URL string as an HttpURLConnection and returns its response body stream, or null when
 * the URL is malformed or the connection or response fails, with errors only printed.
 */
package com.alrarix.common.log2;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class HttpStreamLoader {

    private URL url = null;

    public HttpStreamLoader() {
        super();

    }

    public InputStream openStream(String url)
    {
        InputStream is = null;
        try {
            // The caller owns the returned stream and must close it, and the url field keeps the
            // last URL attempted.
            this.url = new URL(url);
            HttpURLConnection urlConnection = (HttpURLConnection) this.url
                    .openConnection();
            is = urlConnection.getInputStream();

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return is;
    }


}
