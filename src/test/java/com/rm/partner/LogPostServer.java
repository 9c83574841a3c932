package com.rm.partner;

import java.io.IOException;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A local server for the log and event collectors' tests: token GETs get "token1", "token2", ...;
 * each post answers the next queued status (200 when none is queued) and is recorded. Points
 * rmpartner.server at itself.
 */
public class LogPostServer extends Dispatcher implements AutoCloseable {
    /**
     * The test thread queues statuses while MockWebServer answers on its own threads, so this and
     * both lists are concurrent collections.
     */
    public final Queue<Integer> postStatuses = new ConcurrentLinkedQueue<>();
    public final List<String> tokensPosted = new CopyOnWriteArrayList<>();
    public final List<String> bodiesPosted = new CopyOnWriteArrayList<>();
    private final MockWebServer server = new MockWebServer();
    /**
     * Pre-incremented in dispatch, so the first token handed out is "token1".
     */
    private int tokensIssued;

    public LogPostServer() throws IOException {
        // The dispatcher is set before start so that every request, the first included, is
        // answered here.
        server.setDispatcher(this);
        server.start();
        // url("/") carries the host and port the server bound in start(), so it can only be read
        // after it.
        System.setProperty("rmpartner.server", server.url("/").toString());
    }

    /**
     * Every request whose path does not contain "getToken" counts as a post, whatever its method.
     */
    @Override
    public MockResponse dispatch(RecordedRequest request) {
        if (request.getPath().contains("getToken")) {
            return new MockResponse().setBody("{\"responseObject\":\"token" + (++tokensIssued) + "\"}");
        }
        tokensPosted.add(request.getHeader("tokenKey"));
        bodiesPosted.add(request.getBody().readUtf8());
        // poll() gives null once the queue is empty, which answers 200.
        Integer status = postStatuses.poll();
        return new MockResponse().setResponseCode(status == null ? 200 : status);
    }

    @Override
    public void close() throws IOException {
        // Undoes the constructor's property so that later code does not point at a server that has
        // shut down.
        System.clearProperty("rmpartner.server");
        server.shutdown();
    }
}
