// Stands in for the radio (http://stream.station.example:8000): the live.m3u and live64.m3u
// playlists and the endless Icy streams /live and /live64, titles from stubs/data/tracks.txt.
package stubservers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

class RadioStub {

    private static final int METAINT = 8192;
    private static final long TITLE_MILLIS = 3000;

    static HttpHandler handler(List<String> tracks) {
        return x -> {
            String path = x.getRequestURI().getPath();
            boolean known = path.matches("/live(64)?(\\.m3u)?");
            if (!known || StubServers.failing("radio")) {
                StubServers.send(x, known ? 503 : 404, "text/plain", new byte[0]);
            } else if (path.endsWith(".m3u")) {
                String stream = "http://stream.station.example:8000" + path.substring(0, path.length() - 4) + "\n";
                StubServers.send(x, 200, "audio/x-mpegurl", stream.getBytes(StandardCharsets.UTF_8));
            } else {
                stream(x, path.endsWith("64") ? 64 : 128, tracks);
            }
        };
    }

    /**
     * Silent MPEG frames at about the bitrate's pace; with "Icy-MetaData: 1" a metadata block after
     * every METAINT bytes, its StreamTitle moving to the next track every TITLE_MILLIS.
     */
    private static void stream(HttpExchange x, int kbps, List<String> tracks) throws IOException {
        boolean meta = "1".equals(x.getRequestHeaders().getFirst("Icy-MetaData"));
        x.getResponseHeaders().set("Content-Type", "audio/mpeg");
        x.getResponseHeaders().set("icy-name", "Station Live");
        x.getResponseHeaders().set("icy-genre", "Pop");
        x.getResponseHeaders().set("icy-br", String.valueOf(kbps));
        x.getResponseHeaders().set("icy-metaint", String.valueOf(METAINT));
        // One MPEG-1 layer III frame at 44.1 kHz (header, then silence), repeated.
        byte[] frame = new byte[144 * kbps * 1000 / 44100];
        frame[0] = (byte) 0xff;
        frame[1] = (byte) 0xfb;
        frame[2] = (byte) (kbps == 64 ? 0x50 : 0x90);
        frame[3] = (byte) 0xc4;
        // Every frame is its four header bytes followed by zeros, so the stream carries no sound,
        // unlike a live station's audio.
        byte[] audio = new byte[frame.length * 32];
        for (int f = 0; f < 32; f++) System.arraycopy(frame, 0, audio, f * frame.length, frame.length);
        int tick = kbps * 1000 / 8 / 10, pos = 0, sinceMeta = 0;
        long start = System.currentTimeMillis();
        String sent = null;
        x.sendResponseHeaders(200, 0);
        try (OutputStream out = x.getResponseBody()) {
            while (true) {
                for (int left = tick; left > 0; ) {
                    int n = Math.min(Math.min(left, audio.length - pos), meta ? METAINT - sinceMeta : left);
                    out.write(audio, pos, n);
                    pos = (pos + n) % audio.length;
                    left -= n;
                    sinceMeta += n;
                    if (meta && sinceMeta == METAINT) {
                        sinceMeta = 0;
                        // Titles follow the clock, not the audio, moving to the next line of
                        // tracks.txt every TITLE_MILLIS and wrapping round; a live station's title
                        // changes with the song actually playing.
                        String title = tracks.get((int) ((System.currentTimeMillis() - start) / TITLE_MILLIS % tracks.size()));
                        if (title.equals(sent)) {
                            out.write(0);
                        } else {
                            byte[] text = ("StreamTitle='" + title + "';").getBytes(StandardCharsets.UTF_8);
                            int blocks = (text.length + 15) / 16;
                            out.write(blocks);
                            out.write(Arrays.copyOf(text, blocks * 16));
                            sent = title;
                        }
                    }
                }
                out.flush();
                Thread.sleep(100);
            }
        } catch (IOException | InterruptedException e) {
            // The client went away.
        }
    }
}
