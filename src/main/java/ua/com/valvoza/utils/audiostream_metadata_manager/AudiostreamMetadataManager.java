/*
 * Reads stream metadata through a single shared instance that is configured with chained setters.
 * start copies uri, listener and user agent, then runs read on its own thread. read opens an HTTP
 * connection asking for Icy metadata, posts the icy-name, icy-br and icy-genre headers, and then,
 * if icy-metaint is present, skips audio chunks and posts each new StreamTitle. Ownership is
 * checked by thread identity: every step compares reader with the current thread, so stop, which
 * sets reader to null, or a later start makes an old thread's work and callbacks stop counting.
 */
package ua.com.valvoza.utils.audiostream_metadata_manager;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reads the Icy headers and the StreamTitle of an audio stream on a background thread and hands
 * them to the listener on the main thread.
 */
public class AudiostreamMetadataManager {

    private static final String TAG = "MetadataManager";

    /**
     * The header value is sent as the User-Agent of each new connection.
     */
    public enum UserAgent {
        WINDOWS_MEDIA_PLAYER("Windows-Media-Player/11.0.5721.5145");

        private final String header;

        UserAgent(String header) {
            this.header = header;
        }
    }

    private static AudiostreamMetadataManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String uri;
    private OnNewMetadataListener listener;
    private UserAgent userAgent = UserAgent.WINDOWS_MEDIA_PLAYER;
    // The running reader; null when stopped. Callbacks of an older reader are dropped.
    private volatile Thread reader;
    /**
     * The live connection of the current reader, kept so stop, on another thread, can disconnect
     * it.
     */
    private volatile HttpURLConnection connection;

    public static synchronized AudiostreamMetadataManager getInstance() {
        if (instance == null) {
            instance = new AudiostreamMetadataManager();
        }
        return instance;
    }

    /**
     * Setters take effect only on the next start, because start copies uri and agent. The listener
     * field is still checked in deliver, so setting it to null silences a running reader.
     */
    public AudiostreamMetadataManager setUri(String uri) {
        this.uri = uri;
        return this;
    }

    public AudiostreamMetadataManager setOnNewMetadataListener(OnNewMetadataListener listener) {
        this.listener = listener;
        return this;
    }

    public AudiostreamMetadataManager setUserAgent(UserAgent userAgent) {
        this.userAgent = userAgent;
        return this;
    }

    public boolean isRunning() {
        return reader != null;
    }

    /**
     * Does nothing while a reader runs or when no uri has been set. Call stop first to switch
     * streams.
     */
    public synchronized void start() {
        if (isRunning() || uri == null) {
            return;
        }
        final String streamUri = uri;
        final OnNewMetadataListener streamListener = listener;
        final String agent = userAgent.header;
        reader = new Thread(new Runnable() {
            @Override
            public void run() {
                read(streamUri, streamListener, agent);
            }
        }, TAG);
        reader.start();
    }

    /**
     * After this returns, start may launch a new reader at once. The old thread sees reader !=
     * self and ends without side effects.
     */
    public synchronized void stop() {
        reader = null;
        HttpURLConnection current = connection;
        connection = null;
        // Closing the socket ends the blocked read, and with it the thread.
        if (current != null) {
            current.disconnect();
        }
    }

    private void read(final String streamUri, final OnNewMetadataListener streamListener, String agent) {
        final Thread self = Thread.currentThread();
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(streamUri).openConnection();
            conn.setRequestProperty("Icy-MetaData", "1");
            conn.setRequestProperty("User-Agent", agent);
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(15000);
            // If stop ran before the connection was opened, the thread quits here without
            // publishing the connection, and finally disconnects it.
            synchronized (this) {
                if (reader != self) {
                    return;
                }
                connection = conn;
            }
            DataInputStream in = new DataInputStream(new BufferedInputStream(conn.getInputStream()));

            // Header names are compared case-insensitively, and values from every matching key are
            // collected. A header that is absent gives an empty list.
            final List<String> names = headerValues(conn, "icy-name");
            final List<String> bitrates = headerValues(conn, "icy-br");
            final List<String> genres = headerValues(conn, "icy-genre");
            deliver(self, new Runnable() {
                @Override
                public void run() {
                    streamListener.onNewHeaders(streamUri, names, bitrates, genres);
                }
            });

            String metaint = conn.getHeaderField("icy-metaint");
            if (metaint == null) {
                // Without icy-metaint there is no metadata to read, so the thread ends after the
                // headers, and finally clears reader so isRunning becomes false.
                return;
            }
            // For example, metaint 16000 gives a 16000-byte audio buffer that is read and thrown
            // away each round. A non-numeric value throws, and the catch below handles it.
            byte[] audio = new byte[Integer.parseInt(metaint.trim())];
            String lastTitle = null;
            while (reader == self) {
                // Audio bytes, then one length byte L and L * 16 bytes of metadata.
                in.readFully(audio);
                // Length byte 0 gives an empty block, so no title is parsed. The maximum is 255 *
                // 16 = 4080 bytes.
                byte[] meta = new byte[in.readUnsignedByte() * 16];
                in.readFully(meta);
                final String title = streamTitle(new String(meta, StandardCharsets.UTF_8));
                // Only a title that differs from the last one is posted, so a repeated title
                // causes no callback.
                if (title != null && !title.equals(lastTitle)) {
                    lastTitle = title;
                    deliver(self, new Runnable() {
                        @Override
                        public void run() {
                            streamListener.onNewStreamTitle(streamUri, title);
                        }
                    });
                }
            }
        } catch (Exception e) {
            // Stays silent when the failure came from stop disconnecting the socket.
            if (reader == self) {
                Log.w(TAG, "Stream metadata read ended: " + e);
            }
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            synchronized (this) {
                // Clears the fields only if this thread still owns them, so a reader started after
                // stop is not wiped out.
                if (reader == self) {
                    reader = null;
                    connection = null;
                }
            }
        }
    }

    /**
     * Runs the callback on the main thread unless stop() or a newer start() came first.
     */
    private void deliver(final Thread owner, final Runnable callback) {
        // Ownership is checked when the post runs on the main thread, not when it is queued, so a
        // callback queued just before stop is dropped.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (reader == owner && listener != null) {
                    callback.run();
                }
            }
        });
    }

    /**
     * Returns a new list each time, for example ["128"] for icy-br.
     */
    private static List<String> headerValues(HttpURLConnection conn, String name) {
        List<String> values = new ArrayList<>();
        for (Map.Entry<String, List<String>> header : conn.getHeaderFields().entrySet()) {
            if (name.equalsIgnoreCase(header.getKey())) {
                values.addAll(header.getValue());
            }
        }
        return values;
    }

    /**
     * Value of StreamTitle='...'; in a metadata block, or null when the block has none.
     */
    private static String streamTitle(String metadata) {
        // "StreamTitle='A - B';StreamUrl='';" gives "A - B", and "StreamTitle='';" gives an empty
        // string, which is then delivered as a title.
        String key = "StreamTitle='";
        int start = metadata.indexOf(key);
        if (start < 0) {
            return null;
        }
        start += key.length();
        int end = metadata.indexOf("';", start);
        if (end < 0) {
            // Without a closing "';" the last quote is used. If that quote is the opening one, end
            // equals start - 1, which is less than start, so null is returned.
            end = metadata.lastIndexOf('\'');
        }
        return end < start ? null : metadata.substring(start, end);
    }
}
