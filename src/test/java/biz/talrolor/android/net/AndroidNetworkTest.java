/*
 * Checks that Network.asyncDownload in forced-cache mode fetches a URL from the server once and
 * answers a repeat request without a new one. A local HTTP server returns "answer" plus its hit
 * count. The download helper appends each listener result to m_Received and then waits on the
 * device. The test downloads the same URL twice and compares the joined text and the hit count.
 */
package biz.talrolor.android.net;

import static org.junit.Assert.assertEquals;

import biz.talrolor.Device;
import biz.talrolor.net.Network;
import biz.talrolor.net.NetworkCacheMode;
import biz.talrolor.net.NetworkRequest;
import biz.talrolor.net.NetworkRequestListener;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AndroidNetworkTest
{
    /**
     * Shared by both downloads in a test, so the joined string shows what each request received,
     * in completion order.
     */
    private final StringBuilder m_Received = new StringBuilder();

    private void download(String url, Device device)
    {
        Network.asyncDownload(url, null, NetworkCacheMode.FORCE_CACHED_RESOURCE, new NetworkRequestListener()
        {
            @Override
            public void onCompleted(NetworkRequest request, byte[] result)
            {
                // The body is plain ASCII, so decoding with the default charset gives back the
                // server's text.
                m_Received.append(new String(result));
            }
        });
        device.waitQuiet();
    }

    /** A resource downloaded once is stored by its URI, and a second request is answered from it. */
    @Test
    public void cacheAnswersTheSecondRequest() throws IOException
    {
        final AtomicInteger hits = new AtomicInteger();
        // Port 0 lets the system pick a free port, which is read back when the URL is built.
        final HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/data", new HttpHandler()
        {
            @Override
            public void handle(HttpExchange exchange) throws IOException
            {
                // The first hit gives "answer1"; if the second download reached the server it
                // would give "answer2" and make hits 2.
                final byte[] body = ("answer" + hits.incrementAndGet()).getBytes();
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            }
        });
        server.start();
        try
        {
            final Device device = Device.start();
            final String url = "http://localhost:" + server.getAddress().getPort() + "/data";
            download(url, device);
            download(url, device);
            assertEquals("answer1answer1", m_Received.toString());
            assertEquals(1, hits.get());
        }
        finally
        {
            // In finally so the port is released even when an assertion fails; 0 stops without
            // waiting for open exchanges.
            server.stop(0);
        }
    }
}
