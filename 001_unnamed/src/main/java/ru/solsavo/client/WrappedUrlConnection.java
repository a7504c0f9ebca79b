/*
 * Opens a second connection to the same URL and serves that connection's input wrapped in a
 * ClassPathStream; only connect and getInputStream are forwarded to it.
 */
package ru.solsavo.client;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class WrappedUrlConnection extends URLConnection
{
    URLConnection delegate;

    public WrappedUrlConnection(URL url)
            throws IOException
    {
        super(url);
        this.delegate = url.openConnection();
    }

    @Override
    public void connect()
            throws IOException
    {
        this.delegate.connect();
    }

    @Override
    public InputStream getInputStream()
            throws IOException
    {
        return new ClassPathStream(this.delegate.getInputStream());
    }
}
