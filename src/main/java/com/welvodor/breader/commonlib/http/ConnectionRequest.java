package com.welvodor.breader.commonlib.http;

import android.text.TextUtils;

import com.melrevia.common.exception.NetworkException;
import com.melrevia.common.exception.SdcardException;
import com.melrevia.common.utils.Tools;
import com.melrevia.common.utils.ToolsFile;
import com.welvodor.breader.commonlib.http.listener.ChapterFileDownloadListener;
import com.welvodor.breader.commonlib.http.listener.DownloadListener;
import com.welvodor.breader.commonlib.http.listener.StaticConfigDownloadListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.zip.GZIPOutputStream;

/**
 * The HttpURLConnection transport, used when the static config turns OkHttp off and for file
 * uploads. Calls block; each returns a Response (body text and headers) or, for downloads, the
 * saved file's path. Failures are NetworkException codes 1 no network, 2 cancelled, 3 timeout,
 * 4 HTTP status, 5 other, 6 unknown host; SdcardException 1 (cannot write) or 3 (disk full).
 */
public class ConnectionRequest {
    private static final int CONNECT_TIMEOUT = 20 * 1000;
    private static final int READ_TIMEOUT = 35 * 1000;
    private static final String CHAPTER_MAGIC = "lwby";

    private volatile boolean cancelled = false;
    private volatile HttpURLConnection connection;

    public void cancel() {
        cancelled = true;
        HttpURLConnection c = connection;
        if (c != null) {
            c.disconnect();
        }
    }

    public Object doGet(String url, Map<String, String> params, Map<String, String> headers) throws NetworkException {
        String query = encodeParams(params);
        String full = TextUtils.isEmpty(query) ? url : url + (url.contains("?") ? "&" : "?") + query;
        return execute(full, "GET", headers, null, null);
    }

    public Object doPost(String url, Map<String, String> params, Map<String, String> headers) throws NetworkException {
        return execute(url, "POST", headers, "application/x-www-form-urlencoded",
                encodeParams(params).getBytes(StandardCharsets.UTF_8));
    }

    public Object doPostJson(String url, String json, Map<String, String> headers, String contentType) throws NetworkException {
        return execute(url, "POST", headers, contentType, json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Posts a log text gzipped, as the OkHttp path does for the log address.
     */
    public Object doPostLog(String url, String content, Map<String, String> headers) throws NetworkException {
        byte[] body;
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(bytes);
            gzip.write((content == null ? "" : content).getBytes(StandardCharsets.UTF_8));
            gzip.close();
            body = bytes.toByteArray();
        } catch (IOException e) {
            throw new NetworkException(e.getMessage(), 5);
        }
        Map<String, String> all = new java.util.HashMap<>();
        if (headers != null) {
            all.putAll(headers);
        }
        all.put("Content-Encoding", "gzip");
        return execute(url, "POST", all, "text/plain; charset=utf-8", body);
    }

    public Object doPostFile(String url, Map<String, String> params, Map<String, File> files, Map<String, String> headers)
            throws NetworkException, SdcardException {
        Map<String, byte[]> contents = new java.util.LinkedHashMap<>();
        if (files != null) {
            for (Map.Entry<String, File> entry : files.entrySet()) {
                try {
                    contents.put(entry.getKey() + "\u0000" + entry.getValue().getName(), readFile(entry.getValue()));
                } catch (IOException e) {
                    throw new SdcardException(2);
                }
            }
        }
        return postMultipart(url, params, contents, headers);
    }

    public Object doPostFileByteArray(String url, Map<String, String> params, Map<String, byte[]> fileByteArrays,
                                      Map<String, String> headers) throws NetworkException {
        Map<String, byte[]> contents = new java.util.LinkedHashMap<>();
        if (fileByteArrays != null) {
            for (Map.Entry<String, byte[]> entry : fileByteArrays.entrySet()) {
                contents.put(entry.getKey() + "\u0000" + entry.getKey(), entry.getValue());
            }
        }
        return postMultipart(url, params, contents, headers);
    }

    /**
     * Downloads into path from byte start on (a Range header asks for the rest when start or end
     * is set), telling the listener the progress; returns the file path.
     */
    public Object doDownloadFile(String url, String path, long start, long end, DownloadListener listener,
                                 Map<String, String> headers) throws NetworkException, SdcardException {
        HttpURLConnection c = null;
        InputStream in = null;
        RandomAccessFile file = null;
        try {
            c = open(url, "GET", headers);
            if (start > 0 || end > 0) {
                c.setRequestProperty("Range", "bytes=" + start + "-" + (end > 0 ? String.valueOf(end) : ""));
            }
            int status = c.getResponseCode();
            if (status / 100 != 2) {
                throw new NetworkException(String.valueOf(status), 4);
            }
            boolean whole = start > 0 && status != HttpURLConnection.HTTP_PARTIAL;
            if (whole) {
                start = 0;
            }
            long bodyLength = c.getContentLengthLong();
            File target = new File(path);
            try {
                File parent = target.getParentFile();
                if (parent != null && !parent.isDirectory()) {
                    parent.mkdirs();
                }
                file = new RandomAccessFile(target, "rw");
                if (whole) {
                    file.setLength(0);
                }
                file.seek(start);
            } catch (IOException e) {
                throw new SdcardException(1);
            }
            if (Tools.getSdcardFreeSize(Tools.getRootPath()) <= 1024 * 5) {
                throw new SdcardException(3);
            }
            in = c.getInputStream();
            byte[] buffer = new byte[1024 * 5];
            long done = 0;
            int len;
            while ((len = in.read(buffer)) != -1) {
                if (cancelled) {
                    throw new NetworkException(2);
                }
                file.write(buffer, 0, len);
                done += len;
                if (listener != null) {
                    listener.uploadProgress(bodyLength, start + done);
                }
            }
            return path;
        } catch (NetworkException | SdcardException e) {
            throw e;
        } catch (Exception e) {
            throw mapped(e);
        } finally {
            closeQuietly(in);
            closeQuietly(file);
            if (c != null) {
                c.disconnect();
            }
        }
    }

    /**
     * Downloads a chapter file; a file that does not start with the chapter-file marker is deleted
     * and reported as code 5, a body shorter than 10 bytes is reported to the listener.
     */
    public void downloadBookChapterFile(String url, String path, Map<String, String> headers,
                                        ChapterFileDownloadListener listener) throws NetworkException, SdcardException {
        HttpURLConnection c = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            c = open(url, "GET", headers);
            int status = c.getResponseCode();
            if (status / 100 != 2) {
                throw new NetworkException(String.valueOf(status), 4);
            }
            long length = c.getContentLengthLong();
            File target = new File(path);
            if (target.getParentFile() != null && !target.getParentFile().exists()) {
                target.getParentFile().mkdirs();
            }
            try {
                out = new FileOutputStream(target);
            } catch (IOException e) {
                throw new SdcardException(1);
            }
            in = c.getInputStream();
            byte[] buffer = new byte[1024 * 5];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
            out.close();
            out = null;
            byte[] head = new byte[4];
            int read;
            try (FileInputStream check = new FileInputStream(target)) {
                read = check.read(head, 0, 4);
            }
            String magic = read <= 0 ? "" : new String(head, 0, read, StandardCharsets.UTF_8);
            if (!CHAPTER_MAGIC.equals(magic)) {
                ToolsFile.deleteFile(path);
                throw new NetworkException(magic, 5);
            }
            if (length < 10 && listener != null) {
                listener.onFileContentLengthError("{\"contentLength\":" + length + ",\"statusCode\":" + status
                        + ",\"url\":\"" + url + "\",\"filePath\":\"" + path + "\"}");
            }
        } catch (NetworkException | SdcardException e) {
            throw e;
        } catch (Exception e) {
            throw mapped(e);
        } finally {
            closeQuietly(in);
            closeQuietly(out);
            if (c != null) {
                c.disconnect();
            }
        }
    }

    /**
     * Downloads a static config file; every failure goes to downloadFail.
     */
    public void downloadAppStaticFile(String url, String path, StaticConfigDownloadListener listener) {
        HttpURLConnection c = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            c = open(url, "GET", null);
            int status = c.getResponseCode();
            if (status / 100 != 2) {
                throw new NetworkException(String.valueOf(status), 4);
            }
            File target = new File(path);
            if (target.getParentFile() != null && !target.getParentFile().exists()) {
                target.getParentFile().mkdirs();
            }
            out = new FileOutputStream(target);
            in = c.getInputStream();
            byte[] buffer = new byte[1024 * 5];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
            if (listener != null) {
                listener.downloadSuccess();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.downloadFail();
            }
        } finally {
            closeQuietly(in);
            closeQuietly(out);
            if (c != null) {
                c.disconnect();
            }
        }
    }

    private Object postMultipart(String url, Map<String, String> params, Map<String, byte[]> files,
                                 Map<String, String> headers) throws NetworkException {
        String boundary = "----" + UUID.randomUUID().toString().replace("-", "");
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try {
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                            + "\"\r\n\r\n" + (entry.getValue() == null ? "" : entry.getValue()) + "\r\n")
                            .getBytes(StandardCharsets.UTF_8));
                }
            }
            for (Map.Entry<String, byte[]> entry : files.entrySet()) {
                String[] names = entry.getKey().split("\u0000", 2);
                body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + names[0]
                        + "\"; filename=\"" + names[1] + "\"\r\nContent-Type: application/octet-stream\r\n\r\n")
                        .getBytes(StandardCharsets.UTF_8));
                body.write(entry.getValue());
                body.write("\r\n".getBytes(StandardCharsets.UTF_8));
            }
            body.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new NetworkException(e.getMessage(), 5);
        }
        return execute(url, "POST", headers, "multipart/form-data; boundary=" + boundary, body.toByteArray());
    }

    private Object execute(String url, String method, Map<String, String> headers, String contentType, byte[] body)
            throws NetworkException {
        HttpURLConnection c = null;
        try {
            c = open(url, method, headers);
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", contentType);
                c.setFixedLengthStreamingMode(body.length);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body);
                }
            }
            int status = c.getResponseCode();
            if (cancelled) {
                throw new NetworkException(2);
            }
            if (status / 100 != 2) {
                throw new NetworkException(String.valueOf(status), 4);
            }
            String text;
            try (InputStream in = c.getInputStream()) {
                text = new String(readAll(in), StandardCharsets.UTF_8);
            }
            return new Response(text, c.getHeaderFields());
        } catch (NetworkException e) {
            throw e;
        } catch (Exception e) {
            throw mapped(e);
        } finally {
            if (c != null) {
                c.disconnect();
            }
        }
    }

    private HttpURLConnection open(String url, String method, Map<String, String> headers) throws IOException, NetworkException {
        if (cancelled) {
            throw new NetworkException(2);
        }
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        connection = c;
        c.setConnectTimeout(CONNECT_TIMEOUT);
        c.setReadTimeout(READ_TIMEOUT);
        c.setRequestMethod(method);
        c.setRequestProperty("User-Agent", Tools.getDeviceUserAgent());
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    c.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }
        }
        return c;
    }

    private NetworkException mapped(Exception e) {
        if (cancelled) {
            return new NetworkException(2);
        }
        if (e instanceof UnknownHostException) {
            return new NetworkException(6);
        }
        if (e instanceof SocketTimeoutException) {
            return new NetworkException(3);
        }
        return new NetworkException(e.getMessage(), 5);
    }

    private static String encodeParams(Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (TextUtils.isEmpty(entry.getKey())) {
                    continue;
                }
                if (builder.length() > 0) {
                    builder.append('&');
                }
                try {
                    builder.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
                } catch (IOException ignored) {
                }
            }
        }
        return builder.toString();
    }

    private static byte[] readFile(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            return readAll(in);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
