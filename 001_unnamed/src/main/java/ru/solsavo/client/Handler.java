/*
 * A URL stream handler that opens URLs of one protocol, taken from StringDecoder, as a
 * WrappedUrlConnection around the URL left after the prefix. Other protocols open their connection
 * normally.
 */
package ru.solsavo.client;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

public class Handler extends URLStreamHandler {

    @Override
    protected URLConnection openConnection(URL url) throws IOException {        
        // substring(7) drops the first seven characters. The rest must parse as a URL, or
        // MalformedURLException, an IOException, is thrown.
        if (url.getProtocol().equals(StringDecoder.decrypt(""))) return new WrappedUrlConnection(new URL(url.toString().substring(7)));
        return url.openConnection();
    }
}
