/*
 * Posts form requests through ANRequest to the test server from ServerTest and checks that each
 * answer reaches the JSONObjectRequestListener on the main thread, either as a parsed JSONObject
 * or as an ANError. The post helper builds the request, then idles the main looper until a
 * callback has fired. The tests cover good answers, an error status, a bad parameter, a body that
 * is not JSON and a port with nothing listening.
 */
package com.androidnetworking.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import server.ServerTest;

@RunWith(RobolectricTestRunner.class)
public class RequestTest extends ServerTest {
    /** What reached the listener, and whether on the main thread. */
    static class Result implements JSONObjectRequestListener {
        JSONObject response;
        ANError error;
        boolean onMain;

        @Override
        public void onResponse(JSONObject response) {
            this.response = response;
            // Set by whichever callback fires; post checks it to see which thread delivered the
            // result.
            onMain = Looper.myLooper() == Looper.getMainLooper();
        }

        @Override
        public void onError(ANError error) {
            this.error = error;
            onMain = Looper.myLooper() == Looper.getMainLooper();
        }
    }

    /**
     * form holds key and value in turn; an odd count makes form[k + 1] throw.
     */
    static Result post(String url, String... form) throws InterruptedException {
        ANRequest.PostRequestBuilder request = new ANRequest.PostRequestBuilder<>(url);
        for (int k = 0; k < form.length; k += 2) {
            request.addBodyParameter(form[k], form[k + 1]);
        }
        request.setPriority(Priority.MEDIUM);
        Result result = new Result();
        new ANRequest<>(request).getAsJSONObject(result);
        // Idles the main looper so a result posted from the network thread is delivered, for at
        // most 250 rounds of 20 ms.
        for (int n = 0; n < 250 && result.response == null && result.error == null; n++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // If neither callback fires in time, onMain stays false, so this assertion also catches a
        // timeout.
        assertTrue("callback on the main thread", result.onMain);
        return result;
    }

    static String script(String name) {
        return server.url() + "app/VideoStatus/script/V1/" + name;
    }

    @Test
    public void answerReachesSuccessWithFormEncodedFields() throws Exception {
        Result page = post(script("appGetTrendVideoList.php"), "pn", "2");
        assertNull(page.error);
        // The numbers come from the test server's data for page 2.
        assertEquals(3, page.response.getInt("tpage"));
        assertEquals(15, page.response.getJSONArray("list").getJSONObject(0).getInt("id"));

        Result search = post(script("appSearchVideoList.php"), "searchWord", "ocean OF", "pn", "1");
        // The mixed-case search word with its space reaches the server intact and matches "Ocean
        // of Love".
        assertEquals("Ocean of Love", search.response.getJSONArray("list").getJSONObject(0).getString("nm"));

        // The message holds &, =, a space, a non-ASCII letter and %, which come through as one
        // field only when the body is form-encoded.
        Result report = post(script("appReportingVideo.php"), "sub", "Spam", "msg", "a&b=c ü%", "viddetail", "7First Love");
        assertNotNull(report.response);
        // The server records each report, so the latest entry is this one.
        Map<String, String> kept = server.reports().get(server.reports().size() - 1);
        assertEquals("a&b=c ü%", kept.get("msg"));
        assertEquals("7First Love", kept.get("viddetail"));
    }

    @Test
    public void errorStatusNoJsonBodyAndNoServerReachError() throws Exception {
        assertNotNull(post(script("appUnknown.php"), "pn", "1").error);
        // "x" is not a page number, and this request also ends in onError.
        assertNotNull(post(script("appGetTrendVideoList.php"), "pn", "x").error);

        // A second server on a free loopback port answers 200 with HTML, so a success status with
        // a body that is not JSON must still end in onError.
        HttpServer html = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        html.createContext("/", exchange -> {
            byte[] body = "<html>busy</html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        html.start();
        try {
            Result notJson = post("http://127.0.0.1:" + html.getAddress().getPort() + "/x.php", "pn", "1");
            assertNotNull(notJson.error);
            assertNull(notJson.response);
        } finally {
            html.stop(0);
        }

        int closedPort;
        // Binding port 0 gets a free port, and closing the socket leaves nothing listening there,
        // so the request fails to connect.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        assertNotNull(post("http://127.0.0.1:" + closedPort + "/x.php", "pn", "1").error);
    }
}
