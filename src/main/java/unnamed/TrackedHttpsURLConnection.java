/*
 * Wraps an existing HttpsURLConnection and forwards the overridden calls to it, while reporting
 * the request's lifecycle on a Transaction through TransactionTracker. The Transaction is
 * initialised in the constructor, started by connect or getOutputStream, and ended by disconnect,
 * getInputStream or getErrorStream. IOExceptions from the main I/O calls are recorded with their
 * message before being rethrown. When NetworkConfig.trackingLevel is above zero, the request body
 * stream is wrapped in a TrackedOutputStream that is given the same Transaction.
 */
package unnamed;

import com.mob.mobapm.core.Transaction;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ProtocolException;
import java.net.URL;
import java.security.Permission;
import java.security.Principal;
import java.security.cert.Certificate;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocketFactory;

public class TrackedHttpsURLConnection extends HttpsURLConnection {

    /**
     * One Transaction per wrapper, also passed to TrackedOutputStream so the body stream and the
     * lifecycle calls work on the same record.
     */
    public Transaction transaction;
    /**
     * Created lazily by getOutputStream and reused on later calls; stays null while trackingLevel
     * is at or below zero.
     */
    public TrackedOutputStream trackedOutput;

    /**
     * The real connection; all settings, headers and I/O act on it, not on the superclass state.
     */
    public HttpsURLConnection con;

    public TrackedHttpsURLConnection(HttpsURLConnection con) {

        // The superclass receives only the URL and no override calls super, so behaviour comes
        // entirely from con.
        super(con.getURL());

        this.con = con;
        transaction = new Transaction();

        // init runs here, before any start call, so the Transaction is prepared before connect or
        // getOutputStream reach it.
        TransactionTracker.init(transaction, con);
    }

    @Override
    public void addRequestProperty(String field, String newValue) {
        con.addRequestProperty(field, newValue);
    }

    @Override
    public void connect() throws IOException {
        try {
            // start is recorded before con.connect, so a connect failure is logged after a start
            // on the same Transaction.
            TransactionTracker.start(transaction, con);
            con.connect();
        } catch (IOException e) {
            TransactionTracker.endWithMessage(transaction, con, e.getMessage());
            throw e;
        }
    }

    @Override
    public void disconnect() {
        // end is recorded before con.disconnect, so the Transaction is closed even if disconnect
        // itself throws.
        TransactionTracker.end(transaction, con);
        con.disconnect();
    }

    @Override
    public boolean getAllowUserInteraction() {
        return con.getAllowUserInteraction();
    }

    @Override
    public String getCipherSuite() {
        return con.getCipherSuite();
    }

    @Override
    public int getConnectTimeout() {
        return con.getConnectTimeout();
    }

    @Override
    public Object getContent() throws IOException {
        try {
            return con.getContent();
        } catch (IOException e) {
            // Plain end without a message, unlike getResponseCode, which records the exception
            // text.
            TransactionTracker.end(transaction, con);
            throw e;
        }
    }

    @Override
    public Object getContent(Class[] types) throws IOException {
        try {
            return con.getContent(types);
        } catch (IOException e) {
            TransactionTracker.end(transaction, con);
            throw e;
        }
    }

    @Override
    public String getContentEncoding() {
        return con.getContentEncoding();
    }

    @Override
    public int getContentLength() {
        return con.getContentLength();
    }

    @Override
    public String getContentType() {
        return con.getContentType();
    }

    @Override
    public long getDate() {
        return con.getDate();
    }

    @Override
    public boolean getDefaultUseCaches() {
        return con.getDefaultUseCaches();
    }

    @Override
    public boolean getDoInput() {
        return con.getDoInput();
    }

    @Override
    public boolean getDoOutput() {
        return con.getDoOutput();
    }

    @Override
    public InputStream getErrorStream() {
        // Buffers the error body so it can be recorded and still returned to the caller
        try {
            // The whole error body is buffered in memory before the caller can read any of it.
            final ByteArrayOutputStream baos = StreamUtils.readAll(con.getErrorStream());
            final ByteArrayInputStream access = new ByteArrayInputStream(baos.toByteArray());
            // Two streams over separate byte copies: the first is consumed into a string for the
            // Transaction, the second is returned unread from position 0.
            final ByteArrayInputStream access2 = new ByteArrayInputStream(baos.toByteArray());
            final String userInput = StreamUtils.readString(access);
            TransactionTracker.endWithMessage(transaction, con, userInput);
            return access2;
        } catch (Throwable obj) {
            // Any failure while buffering or tracking falls back to asking con for its error
            // stream again.
            return con.getErrorStream();
        }
    }

    @Override
    public long getExpiration() {
        return con.getExpiration();
    }

    /**
     * Header getters delegate without touching the Transaction.
     */
    @Override
    public String getHeaderField(int i) {
        return con.getHeaderField(i);
    }

    @Override
    public String getHeaderField(String name) {
        return con.getHeaderField(name);
    }

    @Override
    public long getHeaderFieldDate(String field, long defaultV) {
        return con.getHeaderFieldDate(field, defaultV);
    }

    @Override
    public int getHeaderFieldInt(String field, int defaultV) {
        return con.getHeaderFieldInt(field, defaultV);
    }

    @Override
    public String getHeaderFieldKey(int i) {
        return con.getHeaderFieldKey(i);
    }

    @Override
    public Map<String, List<String>> getHeaderFields() {
        return con.getHeaderFields();
    }

    @Override
    public HostnameVerifier getHostnameVerifier() {
        return con.getHostnameVerifier();
    }

    @Override
    public long getIfModifiedSince() {
        return con.getIfModifiedSince();
    }

    @Override
    public InputStream getInputStream() throws IOException {
        try {
            // end is recorded before the body stream is obtained, so the Transaction closes when
            // the caller asks for the body, not when it finishes reading; if con.getInputStream
            // then throws, endWithMessage runs after that end.
            TransactionTracker.end(transaction, con);
            return con.getInputStream();
        } catch (IOException e) {
            TransactionTracker.endWithMessage(transaction, con, e.getMessage());
            throw e;
        }
    }

    @Override
    public boolean getInstanceFollowRedirects() {
        return con.getInstanceFollowRedirects();
    }

    @Override
    public long getLastModified() {
        return con.getLastModified();
    }

    @Override
    public Certificate[] getLocalCertificates() {
        return con.getLocalCertificates();
    }

    @Override
    public Principal getLocalPrincipal() {
        return con.getLocalPrincipal();
    }

    @Override
    public OutputStream getOutputStream() throws IOException {
        try {
            TransactionTracker.start(transaction, con);
            // At tracking level 0 or below the raw stream is returned unwrapped, though start has
            // still been recorded.
            if (NetworkConfig.trackingLevel <= 0) {
                return con.getOutputStream();
            } else {
                // Wrapped once and cached, so repeated calls at a positive level return the same
                // TrackedOutputStream instead of stacking wrappers.
                if (trackedOutput == null)
                    trackedOutput = new TrackedOutputStream(con.getOutputStream(), transaction);
                return trackedOutput;
            }
        } catch (IOException e) {
            // Covers failures from both start and opening the underlying stream.
            TransactionTracker.endWithMessage(transaction, con, e.getMessage());
            throw e;
        }
    }

    @Override
    public Principal getPeerPrincipal() throws SSLPeerUnverifiedException {
        return con.getPeerPrincipal();
    }

    @Override
    public Permission getPermission() throws IOException {
        return con.getPermission();
    }

    @Override
    public int getReadTimeout() {
        return con.getReadTimeout();
    }

    @Override
    public String getRequestMethod() {
        return con.getRequestMethod();
    }

    @Override
    public Map<String, List<String>> getRequestProperties() {
        return con.getRequestProperties();
    }

    @Override
    public String getRequestProperty(String field) {
        return con.getRequestProperty(field);
    }

    @Override
    public int getResponseCode() throws IOException {
        try {
            // A failure here, such as an unreachable server, is recorded with its message before
            // rethrowing.
            return con.getResponseCode();
        } catch (IOException e) {
            TransactionTracker.endWithMessage(transaction, con, e.getMessage());
            throw e;
        }
    }

    @Override
    public String getResponseMessage() throws IOException {
        try {
            return con.getResponseMessage();
        } catch (IOException e) {

            // Plain end here, without the exception text that getResponseCode records.
            TransactionTracker.end(transaction, con);
            throw e;
        }
    }

    @Override
    public SSLSocketFactory getSSLSocketFactory() {
        return con.getSSLSocketFactory();
    }

    @Override
    public Certificate[] getServerCertificates() throws SSLPeerUnverifiedException {
        return con.getServerCertificates();
    }

    @Override
    public URL getURL() {
        return con.getURL();
    }

    @Override
    public boolean getUseCaches() {
        return con.getUseCaches();
    }

    /**
     * Setters only configure con and record nothing; setRequestMethod is the one setter whose
     * failure is written to the Transaction, with the ProtocolException message.
     */
    @Override
    public void setAllowUserInteraction(boolean newValue) {
        con.setAllowUserInteraction(newValue);
    }

    @Override
    public void setChunkedStreamingMode(int chunkLength) {
        con.setChunkedStreamingMode(chunkLength);
    }

    @Override
    public void setConnectTimeout(int timeoutMillis) {
        con.setConnectTimeout(timeoutMillis);
    }

    @Override
    public void setDefaultUseCaches(boolean newValue) {
        con.setDefaultUseCaches(newValue);
    }

    @Override
    public void setDoInput(boolean newValue) {
        con.setDoInput(newValue);
    }

    @Override
    public void setDoOutput(boolean newValue) {
        con.setDoOutput(newValue);
    }

    @Override
    public void setFixedLengthStreamingMode(int contentLength) {
        con.setFixedLengthStreamingMode(contentLength);
    }

    @Override
    public void setHostnameVerifier(HostnameVerifier v) {
        con.setHostnameVerifier(v);
    }

    @Override
    public void setIfModifiedSince(long newValue) {
        con.setIfModifiedSince(newValue);
    }

    @Override
    public void setInstanceFollowRedirects(boolean followRedirects) {
        con.setInstanceFollowRedirects(followRedirects);
    }

    @Override
    public void setReadTimeout(int timeoutMillis) {
        con.setReadTimeout(timeoutMillis);
    }

    @Override
    public void setRequestMethod(String method) throws ProtocolException {
        try {
            con.setRequestMethod(method);
        } catch (ProtocolException e) {
            TransactionTracker.endWithMessage(transaction, con, e.getMessage());
            throw e;
        }
    }

    @Override
    public void setRequestProperty(String field, String newValue) {
        con.setRequestProperty(field, newValue);
    }

    @Override
    public void setSSLSocketFactory(SSLSocketFactory sf) {
        con.setSSLSocketFactory(sf);
    }

    @Override
    public void setUseCaches(boolean newValue) {
        con.setUseCaches(newValue);
    }

    /**
     * Returns the wrapped connection's text, so logs show con rather than the wrapper.
     */
    @Override
    public String toString() {
        return con.toString();
    }

    @Override
    public boolean usingProxy() {
        return con.usingProxy();
    }
}
