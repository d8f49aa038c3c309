/*
 * Checks ICMPRequest against localhost. In one case the host is reachable; in the other a first
 * constructor argument of 0 makes the request fall back to its failure values. Each test reads the
 * result through the getters after construction.
 */
package ru.cymebex.util.icmp4j;

import java.io.IOException;
import java.net.InetAddress;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class ICMPRequestTest {

    @Test
    void pingsLocalhost() throws IOException {
        // This needs localhost to answer pings in the test environment.
        ICMPRequest request = new ICMPRequest(2, 1, InetAddress.getByName("localhost"));

        assertTrue(request.isReachable());
        assertEquals(0f, request.getLoss());
        // The upper bound is the latency value the failure case reports, so it must not be reached
        // on success.
        assertTrue(request.getLatency() > 0 && request.getLatency() < 100000f, request.toString());
        assertTrue(request.toString().contains("reachable=true"));
        request.close();
        // Closing a second time is expected to neither throw nor fail.
        request.close();
    }

    @Test
    void refusedCountLeavesTheFailedPingDefaults() throws IOException {
        // With 0 as the first argument the request is expected to report 100 percent loss and a
        // latency of 100000.
        try (ICMPRequest request = new ICMPRequest(0, 1, InetAddress.getByName("localhost"))) {
            assertFalse(request.isReachable());
            assertEquals(100f, request.getLoss());
            assertEquals(100000f, request.getLatency());
        }
    }
}
