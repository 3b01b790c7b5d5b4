package com.quadevel.devloppement.meteomarinelarge;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

/** The screens' files, the screens they start, and a listener that answers their stats requests. */
public final class TestSupport implements AutoCloseable {

    private final ServerSocket listener;
    /**
     * Copy-on-write because the server thread adds while the test thread reads.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();

    /**
     * Opens a listener on 127.0.0.1, points the JVM's http proxy at it and answers every request
     * with body. Screens left by earlier tests may still send theirs: each is answered too.
     */
    public TestSupport(String body) throws IOException {
        listener = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        // The proxy properties are JVM-wide and stay set after close, so later requests find this
        // port closed.
        proxyTo(listener.getLocalPort());
        Thread server = new Thread(() -> serve(body));
        // Daemon, so a thread blocked in accept never keeps the JVM running.
        server.setDaemon(true);
        server.start();
    }

    private void serve(String body) {
        while (!listener.isClosed()) {
            try (Socket socket = listener.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), ISO_8859_1));
                String request = in.readLine();
                // Headers are read and dropped up to the blank line; only the first line is kept,
                // null if the client sent nothing.
                for (String line = request; line != null && !line.isEmpty(); line = in.readLine()) { }
                // Content-Length counts chars, which equals bytes only because ISO-8859-1 writes
                // one byte per char. Connection: close because each socket serves one request.
                socket.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Length: " + body.length()
                        + "\r\nConnection: close\r\n\r\n" + body).getBytes(ISO_8859_1));
                requests.add(request);
            } catch (IOException closed) {
                // the test is over
            }
        }
    }

    /** The request lines received so far. */
    public List<String> requests() {
        return requests;
    }

    /** Points the JVM's http proxy at a port where nothing listens. */
    public static void nothingListening() throws IOException {
        int port;
        // Bound and closed at once to learn a free port; nothing listens there afterwards, so
        // proxied requests are refused.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            port = closed.getLocalPort();
        }
        proxyTo(port);
    }

    private static void proxyTo(int port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    /** Lets the screen's timer fire and runs the main looper until its stats reply is kept. */
    public static String reply(Supplier<String> retourDownloadTask) throws InterruptedException {
        // At most 150 rounds of 100 ms, about 15 s; an empty string means no reply yet, and is
        // returned rather than failing if none comes.
        for (int i = 0; i < 150 && retourDownloadTask.get().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        return retourDownloadTask.get();
    }

    @Override
    public void close() throws IOException {
        listener.close();
    }

    /** A file that the screens keep, as a user's earlier run would have left it. */
    public static void write(String name, String text) throws IOException {
        // Overwrites any earlier file, one byte per char.
        Files.write(file(name).toPath(), text.getBytes(ISO_8859_1));
    }

    public static String read(String name) throws IOException {
        return new String(Files.readAllBytes(file(name).toPath()), ISO_8859_1);
    }

    private static File file(String name) {
        // Mode 0 is MODE_PRIVATE; getDir creates the folder if needed, so write needs no mkdir.
        return new File(RuntimeEnvironment.getApplication().getDir("MesFichiers", 0), name);
    }

    /** The next screen that activity started. */
    public static Intent next(Activity activity) {
        // Removes the intent it returns, so each call gives the next one, or null when none is
        // left.
        return shadowOf(activity).getNextStartedActivity();
    }

    public static String nextClass(Activity activity) {
        return next(activity).getComponent().getClassName();
    }

    /** Clicking each view opens its screen. */
    public static void assertClicksOpen(Activity activity, int[] views, Class<?>... screens) {
        // Views and screens pair by index; screens must be at least as long as views.
        for (int i = 0; i < views.length; i++) {
            activity.findViewById(views[i]).performClick();
            assertEquals(screens[i].getName(), nextClass(activity));
        }
    }

    /** Clicking each view hands its address to whatever app views it. */
    public static void assertClicksView(Activity activity, int[] views, String... addresses) {
        for (int i = 0; i < views.length; i++) {
            activity.findViewById(views[i]).performClick();
            Intent intent = next(activity);
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(addresses[i], intent.getDataString());
        }
    }

    /** Whether the screen asked for an ad. */
    public static boolean adAsked(Activity activity) {
        // Holds because the stub AdView sets a background only in loadAd.
        return activity.findViewById(R.id.adView).getBackground() != null;
    }
}
