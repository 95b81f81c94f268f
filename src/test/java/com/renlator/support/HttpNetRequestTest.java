/*
 * Checks that connect answers an empty string when nothing listens on the port it calls.
 */
package com.renlator.support;

import com.ab.util.HttpNetRequest;

import org.junit.Test;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;

public class HttpNetRequestTest {
    @Test
    public void answersEmptyWhenNoServerAnswers() throws Exception {
        // Binding port 0 picks a free port, and closing the socket leaves nothing listening there.
        java.net.ServerSocket socket = new java.net.ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        assertEquals("", new HttpNetRequest().connect("http://127.0.0.1:" + port + "/opt.do", new HashMap<String, Object>()));
    }
}
