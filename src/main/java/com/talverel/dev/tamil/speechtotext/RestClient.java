/*
 * Collects name/value pairs, posts them in one form-encoded request to the fixed URL, and stores
 * the decoded reply text. Call addParam as often as needed, then execute, then getResponse; before
 * execute, the response is null. A failure to connect or to read the reply surfaces as an
 * exception from execute.
 */
package com.talverel.dev.tamil.speechtotext;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Sends a form to a URL and keeps the reply body.
 */
public class RestClient {
    private final String url;
    private final ArrayList<String[]> params = new ArrayList<String[]>();
    private String response;

    public RestClient(String url) {
        this.url = url;
    }

    public void addParam(String name, String value) {
        // Pairs keep insertion order, and every pair with a repeated name is sent.
        params.add(new String[]{name, value});
    }

    /**
     * Posts the params form-encoded in UTF-8; the caller passes 1, the POST request. The body of
     * the reply, an error reply's too, is kept for getResponse().
     */
    public void execute(int request_method) throws Exception {
        StringBuilder form = new StringBuilder();
        for (String[] param : params) {
            if (form.length() > 0) {
                form.append('&');
            }
            // Example: the pairs (lang, ta) and (text, a b) become "lang=ta&text=a+b", since
            // URLEncoder turns a space into '+'.
            form.append(URLEncoder.encode(param[0], "UTF-8")).append('=').append(URLEncoder.encode(param[1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        OutputStream out = connection.getOutputStream();
        out.write(form.toString().getBytes("UTF-8"));
        out.close();
        // Replies with a code of 400 or above carry their body on the error stream, which is read
        // the same way.
        InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Reads in 4 KB chunks until the end of the stream.
        for (int n; (n = in.read(buffer)) != -1; ) {
            body.write(buffer, 0, n);
        }
        in.close();
        connection.disconnect();
        response = body.toString("UTF-8");
    }

    public String getResponse() {
        return response;
    }
}
