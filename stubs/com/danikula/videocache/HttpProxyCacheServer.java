// Stand-in for videocache's (com.danikula.videocache) HttpProxyCacheServer: a small HTTP proxy on
// the loopback interface. A player given getProxyUrl(url) reads the video through it; the proxy
// fetches it from its server and, for a whole download from the start, keeps a copy in the cache
// directory. A cached url is then served from the file (getProxyUrl gives the file's uri).
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.danikula.videocache.file.FileNameGenerator;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The cache directory is never trimmed: a saved video stays until something else deletes it.
 * videocache's default Builder, by contrast, keeps the cache under 512 MB by dropping the least
 * recently used files.
 */
public class HttpProxyCacheServer {
    private static final String TAG = "HttpProxyCacheServer";
    private final File cacheRoot;
    private final FileNameGenerator fileNameGenerator;
    private final ServerSocket serverSocket;
    private final ExecutorService clients = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "video-cache-client");
        thread.setDaemon(true);
        return thread;
    });
    private final Set<String> downloading = Collections.synchronizedSet(new HashSet<>());

    private HttpProxyCacheServer(File cacheRoot, FileNameGenerator fileNameGenerator) {
        this.cacheRoot = cacheRoot;
        this.fileNameGenerator = fileNameGenerator;
        try {
            serverSocket = new ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"));
        } catch (IOException e) {
            throw new IllegalStateException("Error starting local proxy server", e);
        }
        Thread accept = new Thread(this::acceptLoop, "video-cache-server");
        accept.setDaemon(true);
        accept.start();
    }

    /** The uri of the cached file, or the proxy's address for url. */
    public String getProxyUrl(String url) {
        File cached = cacheFile(url);
        if (cached.exists()) {
            return Uri.fromFile(cached).toString();
        }
        try {
            return "http://127.0.0.1:" + serverSocket.getLocalPort() + "/" + URLEncoder.encode(url, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether the whole video of url is in the cache directory. */
    public boolean isCached(String url) {
        return cacheFile(url).exists();
    }

    public void shutdown() {
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
        clients.shutdownNow();
    }

    private File cacheFile(String url) {
        return new File(cacheRoot, fileNameGenerator.generate(url));
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                clients.submit(() -> serve(socket));
            } catch (IOException e) {
                if (!serverSocket.isClosed()) Log.w(TAG, "accept failed", e);
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
            String requestLine = reader.readLine();
            if (requestLine == null) return;
            long offset = 0;
            for (String line = reader.readLine(); line != null && !line.isEmpty(); line = reader.readLine()) {
                String lower = line.toLowerCase(Locale.US);
                if (lower.startsWith("range:") && lower.contains("bytes=")) {
                    String from = lower.substring(lower.indexOf("bytes=") + 6).split("-")[0].trim();
                    if (!from.isEmpty()) offset = Long.parseLong(from);
                }
            }
            String[] parts = requestLine.split(" ");
            if (parts.length < 2) return;
            String url = URLDecoder.decode(parts[1].substring(1), "UTF-8");
            OutputStream out = s.getOutputStream();
            File cached = cacheFile(url);
            if (cached.exists()) {
                serveFile(cached, offset, out);
            } else {
                serveRemote(url, offset, out);
            }
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "proxy request failed", e);
        }
    }

    private static String mime(String name) {
        String lower = name.toLowerCase(Locale.US);
        return lower.endsWith(".mp4") ? "video/mp4" : URLConnection.guessContentTypeFromName(name);
    }

    private void serveFile(File file, long offset, OutputStream out) throws IOException {
        long length = file.length();
        StringBuilder head = new StringBuilder(offset > 0 ? "HTTP/1.1 206 PARTIAL CONTENT\r\n" : "HTTP/1.1 200 OK\r\n")
                .append("Accept-Ranges: bytes\r\n")
                .append("Content-Length: ").append(length - offset).append("\r\n");
        if (offset > 0) head.append("Content-Range: bytes ").append(offset).append('-').append(length - 1).append('/').append(length).append("\r\n");
        String mime = mime(file.getName());
        if (mime != null) head.append("Content-Type: ").append(mime).append("\r\n");
        out.write(head.append("\r\n").toString().getBytes(StandardCharsets.ISO_8859_1));
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            in.seek(offset);
            byte[] buffer = new byte[8192];
            for (int n = in.read(buffer); n != -1; n = in.read(buffer)) out.write(buffer, 0, n);
        }
        out.flush();
    }

    /** Relays the server's answer; a whole 200 answer is also written to the cache. */
    private void serveRemote(String url, long offset, OutputStream out) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (offset > 0) connection.setRequestProperty("Range", "bytes=" + offset + "-");
        int code = connection.getResponseCode();
        long length = connection.getContentLengthLong();
        StringBuilder head = new StringBuilder("HTTP/1.1 ").append(code).append(' ')
                .append(connection.getResponseMessage() == null ? "" : connection.getResponseMessage()).append("\r\n")
                .append("Accept-Ranges: bytes\r\n");
        if (length >= 0) head.append("Content-Length: ").append(length).append("\r\n");
        String range = connection.getHeaderField("Content-Range");
        if (range != null) head.append("Content-Range: ").append(range).append("\r\n");
        String type = connection.getContentType();
        if (type != null) head.append("Content-Type: ").append(type).append("\r\n");
        out.write(head.append("\r\n").toString().getBytes(StandardCharsets.ISO_8859_1));

        File target = cacheFile(url);
        boolean keep = code == 200 && offset == 0 && downloading.add(url);
        File temp = new File(target.getPath() + ".download");
        FileOutputStream copy = null;
        long written = 0;
        boolean complete = false;
        try (InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream()) {
            if (keep) {
                cacheRoot.mkdirs();
                copy = new FileOutputStream(temp);
            }
            byte[] buffer = new byte[8192];
            if (in != null) {
                for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                    if (copy != null) copy.write(buffer, 0, n);
                    written += n;
                    out.write(buffer, 0, n);
                }
            }
            out.flush();
            complete = length < 0 || written == length;
        } finally {
            connection.disconnect();
            if (copy != null) {
                copy.close();
                if (complete && written > 0) {
                    temp.renameTo(target);
                } else {
                    // A download that stops short is deleted here, so the next request for that
                    // url goes back to the server. videocache, by contrast, keeps the partial
                    // .download file and goes on filling it on later requests.
                    temp.delete();
                }
            }
            if (keep) downloading.remove(url);
        }
    }

    public static final class Builder {
        private File cacheRoot;
        private FileNameGenerator fileNameGenerator = Builder::md5Name;

        public Builder(Context context) {
            File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
            cacheRoot = new File(base, "video-cache");
        }

        public Builder cacheDirectory(File file) {
            cacheRoot = file;
            return this;
        }

        public Builder fileNameGenerator(FileNameGenerator generator) {
            fileNameGenerator = generator;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(cacheRoot, fileNameGenerator);
        }

        /** MD5 of the url, with the url's file extension when it has one. */
        private static String md5Name(String url) {
            try {
                byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
                StringBuilder name = new StringBuilder();
                for (byte b : digest) name.append(String.format("%02x", b));
                String path = Uri.parse(url).getLastPathSegment();
                int dot = path == null ? -1 : path.lastIndexOf('.');
                if (dot >= 0 && path.length() - dot <= 5) name.append(path.substring(dot));
                return name.toString();
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
