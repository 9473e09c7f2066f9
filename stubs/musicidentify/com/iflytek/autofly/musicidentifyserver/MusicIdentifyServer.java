package com.iflytek.autofly.musicidentifyserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the song-recognition server that ent.musicidentify.MusicIdentify calls
 * (/ias/createinst, /ias/savefile, /ias/destroyinst). It recognises nothing: once a session has
 * received one second of 16 kHz 16-bit audio it answers with the one song it knows. start() serves
 * on 127.0.0.1 on a free port and installs a ProxySelector that sends requests for the
 * recognition host to it (other hosts keep the previous selector).
 */
public final class MusicIdentifyServer {

    public static final String HOST = "www.musicd.cc";
    private static final int ONE_SECOND = 32000;
    private static final String ANSWER = "{\"tracks_grouped\":{\"track_name_group\":[{\"tracks\":[{\"is_base\":0,"
            + "\"track_name\":\"晴天\",\"artists\":[{\"artist-name\":\"歌手甲\"}],\"track_id\":\"s1\",\"begin_time\":\"0\"}]}]}}";

    private static HttpServer server;
    private static final Map<String, Integer> received = new HashMap<>();
    private static int sessions;

    private MusicIdentifyServer() {
    }

    public static synchronized int start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/ias/", MusicIdentifyServer::handle);
            server.start();
            final ProxySelector previous = ProxySelector.getDefault();
            final Proxy here = new Proxy(Proxy.Type.HTTP, server.getAddress());
            ProxySelector.setDefault(new ProxySelector() {
                @Override
                public List<Proxy> select(URI uri) {
                    if (HOST.equalsIgnoreCase(uri.getHost())) {
                        return Collections.singletonList(here);
                    }
                    return previous == null ? Collections.singletonList(Proxy.NO_PROXY) : previous.select(uri);
                }

                @Override
                public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
                }
            });
        }
        return server.getAddress().getPort();
    }

    private static synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String session = exchange.getRequestHeaders().getFirst("sessionid");
        byte[] body = new byte[0];
        if (path.endsWith("/createinst")) {
            session = "session-" + (++sessions);
            received.put(session, 0);
        } else if (path.endsWith("/destroyinst")) {
            received.remove(session);
        } else if (path.endsWith("/savefile") && received.containsKey(session)) {
            int total = received.get(session) + count(exchange.getRequestBody());
            received.put(session, total);
            if (total >= ONE_SECOND) {
                body = ANSWER.getBytes(StandardCharsets.UTF_8);
            }
        } else {
            exchange.getResponseHeaders().set("retcode", "1");
            exchange.sendResponseHeaders(200, -1);
            return;
        }
        exchange.getResponseHeaders().set("retcode", "0");
        exchange.getResponseHeaders().set("sessionid", session);
        exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static int count(InputStream in) throws IOException {
        int total = 0;
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            total += n;
        }
        return total;
    }
}
