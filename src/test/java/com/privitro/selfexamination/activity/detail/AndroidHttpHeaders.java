/*
 * Makes the header map of HTTP connections answer lookups in any letter case under the JVM, so a
 * header sent as "Content-length" is found under "Content-Length". install() puts in a URL stream
 * handler factory just once, and only for http. That handler opens the JVM's own connection
 * through a base URL made before the factory was set, and wraps it in Conn. Conn copies the header
 * fields into a case-insensitive map and forwards every other call to the wrapped connection, so
 * all request and response state lives there.
 */
package com.privitro.selfexamination.activity.detail;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The host's part: on Android, HttpURLConnection.getHeaderFields() is a map whose keys match in any case (the
 * platform's OkHttp-based connection); the JVM's map matches exact case only, and the JDK server of the backend
 * stand-in spells "Content-length". Aria looks up "Content-Length" in that map, so under Robolectric its downloads
 * fail without this. Installs, once per JVM, an http handler that wraps the JVM's own connection and answers the
 * header map as Android does; everything else is handed on.
 */
final class AndroidHttpHeaders {
    private AndroidHttpHeaders() {
    }

    /**
     * URL.setURLStreamHandlerFactory throws an Error if a factory is already set in the JVM. A
     * System property guards against that; unlike a static field, it is shared by every class
     * loader in the JVM.
     */
    static synchronized void install() {
        if (System.getProperty("test.android-http-headers") != null) {
            return;
        }
        // The flag is set before the attempt, so a failed install is not tried again by later
        // callers.
        System.setProperty("test.android-http-headers", "on");
        try {
            // a URL made before the factory keeps the JVM's own handler, which later URLs of the same protocol inherit
            final URL jvm = new URL("http://127.0.0.1/");
            // Returning null for every protocol but http leaves those protocols on the JVM's
            // default handlers.
            URL.setURLStreamHandlerFactory(protocol -> !"http".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL u) throws IOException {
                    // Resolving the URL's full text against jvm gives a URL that carries the JVM's
                    // handler, so opening it does not call back into this factory.
                    return new Conn(u, (HttpURLConnection) new URL(jvm, u.toExternalForm()).openConnection());
                }
            });
        } catch (IOException e) {
            // The only checked failure here is the MalformedURLException of a fixed literal; it is
            // rethrown unchecked so install() declares nothing.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Every method but getHeaderFields forwards to c. The fields it inherits from
     * HttpURLConnection, such as method and timeouts, stay unused, and the wrapper still counts as
     * an HttpURLConnection to callers.
     */
    private static final class Conn extends HttpURLConnection {
        private final HttpURLConnection c;

        Conn(URL url, HttpURLConnection c) {
            super(url);
            this.c = c;
        }

        @Override
        public Map<String, List<String>> getHeaderFields() {
            // nullsFirst is needed because the JVM's map keys its status line under null, which
            // CASE_INSENSITIVE_ORDER alone cannot compare. Keys that differ only in case fold into
            // one entry, and the one putAll meets last wins.
            Map<String, List<String>> map = new TreeMap<>(Comparator.nullsFirst(String.CASE_INSENSITIVE_ORDER));
            map.putAll(c.getHeaderFields());
            // A new map is built on each call, so changing it never reaches the wrapped
            // connection.
            return map;
        }

        @Override public void connect() throws IOException { c.connect(); }
        @Override public void disconnect() { c.disconnect(); }
        @Override public boolean usingProxy() { return c.usingProxy(); }
        @Override public InputStream getInputStream() throws IOException { return c.getInputStream(); }
        @Override public OutputStream getOutputStream() throws IOException { return c.getOutputStream(); }
        @Override public InputStream getErrorStream() { return c.getErrorStream(); }
        @Override public int getResponseCode() throws IOException { return c.getResponseCode(); }
        @Override public String getResponseMessage() throws IOException { return c.getResponseMessage(); }
        @Override public String getHeaderField(String name) { return c.getHeaderField(name); }
        @Override public String getHeaderField(int n) { return c.getHeaderField(n); }
        @Override public String getHeaderFieldKey(int n) { return c.getHeaderFieldKey(n); }
        @Override public long getHeaderFieldDate(String name, long d) { return c.getHeaderFieldDate(name, d); }
        @Override public int getContentLength() { return c.getContentLength(); }
        @Override public long getContentLengthLong() { return c.getContentLengthLong(); }
        @Override public String getContentType() { return c.getContentType(); }
        @Override public String getContentEncoding() { return c.getContentEncoding(); }
        @Override public long getDate() { return c.getDate(); }
        @Override public long getLastModified() { return c.getLastModified(); }
        @Override public void setRequestMethod(String method) throws java.net.ProtocolException { c.setRequestMethod(method); }
        @Override public String getRequestMethod() { return c.getRequestMethod(); }
        @Override public void setRequestProperty(String key, String value) { c.setRequestProperty(key, value); }
        @Override public void addRequestProperty(String key, String value) { c.addRequestProperty(key, value); }
        @Override public String getRequestProperty(String key) { return c.getRequestProperty(key); }
        @Override public Map<String, List<String>> getRequestProperties() { return c.getRequestProperties(); }
        @Override public void setConnectTimeout(int t) { c.setConnectTimeout(t); }
        @Override public int getConnectTimeout() { return c.getConnectTimeout(); }
        @Override public void setReadTimeout(int t) { c.setReadTimeout(t); }
        @Override public int getReadTimeout() { return c.getReadTimeout(); }
        @Override public void setDoInput(boolean b) { c.setDoInput(b); }
        @Override public boolean getDoInput() { return c.getDoInput(); }
        @Override public void setDoOutput(boolean b) { c.setDoOutput(b); }
        @Override public boolean getDoOutput() { return c.getDoOutput(); }
        @Override public void setUseCaches(boolean b) { c.setUseCaches(b); }
        @Override public boolean getUseCaches() { return c.getUseCaches(); }
        @Override public void setInstanceFollowRedirects(boolean b) { c.setInstanceFollowRedirects(b); }
        @Override public boolean getInstanceFollowRedirects() { return c.getInstanceFollowRedirects(); }
        @Override public void setChunkedStreamingMode(int n) { c.setChunkedStreamingMode(n); }
        @Override public void setFixedLengthStreamingMode(int n) { c.setFixedLengthStreamingMode(n); }
        @Override public void setFixedLengthStreamingMode(long n) { c.setFixedLengthStreamingMode(n); }
        @Override public void setIfModifiedSince(long t) { c.setIfModifiedSince(t); }
        @Override public long getIfModifiedSince() { return c.getIfModifiedSince(); }
        @Override public URL getURL() { return c.getURL(); }
    }
}
