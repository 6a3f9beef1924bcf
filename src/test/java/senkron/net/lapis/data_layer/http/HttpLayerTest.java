/*
 * Runs LapisApi calls against the test service and records, in order, which ApiClientCallback
 * methods each one reaches. run() starts a call with a fresh Recorder and waits until the call has
 * finished. The tests check the parameters that arrive and the mapping from result codes to
 * callbacks. They also check that a refused connection gives only onErrorResponse.
 */
package senkron.net.lapis.data_layer.http;

import org.junit.Test;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import senkron.net.lapis.LapisTestBase;
import senkron.net.lapis.app.AppConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The app's LapisApi and HttpManager against the service stand-in. */
public class HttpLayerTest extends LapisTestBase {

    /** Writes down which callbacks the HTTP layer called, in order, with their text. */
    static class Recorder implements ApiClientCallback {
        /**
         * One entry per callback in the order of arrival, each with the API name or text it
         * carried.
         */
        final List<String> calls = new ArrayList<>();

        @Override public void onResponse(String apicall, int code, String body) { calls.add("onResponse " + apicall + " " + code); }
        @Override public void onErrorResponse(String error) { calls.add("onErrorResponse " + error); }
        @Override public void onServerError() { calls.add("onServerError"); }
        @Override public void onKillSwitch() { calls.add("onKillSwitch"); }
        @Override public void onFail(String message) { calls.add("onFail " + message); }
        @Override public void onSucces(String body) { calls.add("onSucces " + body); }
        @Override public void onNoData() { calls.add("onNoData"); }

        /**
         * A call counts as finished once onResponse or onErrorResponse is recorded, since the
         * tests here see these last.
         */
        boolean done() { return calls.stream().anyMatch(c -> c.startsWith("onResponse") || c.startsWith("onErrorResponse")); }
    }

    /**
     * Builds the recorder, starts the call and blocks until the recorder reports done.
     */
    private Recorder run(java.util.function.Consumer<Recorder> call) throws Exception {
        Recorder r = new Recorder();
        call.accept(r);
        waitFor(r::done);
        return r;
    }

    @Test
    public void getParametersReachTheServiceAndItsAnswerReachesOnSucces() throws Exception {
        loggedIn("ayse", "ayse123");
        // The diet-days request for diet 702 reaches onSucces with the day list. Then onResponse
        // arrives with result code 1.
        Recorder r = run(cb -> LapisApi.GetDietGunleri(cb, 702, false));
        assertEquals(2, r.calls.size());
        assertTrue(r.calls.get(0), r.calls.get(0).startsWith("onSucces") && r.calls.get(0).contains("1. Gün")
                && !r.calls.get(0).contains("Pazartesi"));
        assertEquals("onResponse GetMusteriDiyetGunleri 1", r.calls.get(1));
    }

    @Test
    public void aPostBodyArrives() throws Exception {
        loggedIn("ayse", "ayse123");
        Recorder r = run(cb -> LapisApi.UpdateEmail(cb, "ayse.yeni@example.com", false));
        assertTrue(r.calls.get(0), r.calls.get(0).startsWith("onSucces"));
        assertTrue(call("MobileUserInfo", "{\"MusteriID\":\"12\"}").contains("ayse.yeni@example.com"));
        // A request with an empty parameter map still gets an answer, and the service records no
        // parameters for it.
        Recorder empty = run(cb -> LapisApi.RequestApi(1, cb, new java.util.HashMap<>(), "TestApi", new boolean[]{false}, 1));
        assertEquals("onResponse TestApi 1", empty.calls.get(1));
        assertTrue(service.lastParams("TestApi").isEmpty());
    }

    @Test
    public void resultCodesReachTheirCallbacks() throws Exception {
        loggedIn("ayse", "ayse123");
        // Each result code reaches its own callbacks. -1 gives onNoData, -6 for a wrong password
        // gives onFail, and -2 for a malformed e-mail gives onServerError followed by
        // onKillSwitch.
        assertEquals("[onNoData, onResponse GetMusteriDiyetGunleri -1]",
                run(cb -> LapisApi.GetDietGunleri(cb, 999, false)).calls.toString());
        Recorder fail = run(cb -> LapisApi.Login(cb, "ayse", "yanlis", false));
        assertTrue(fail.calls.toString(), fail.calls.get(0).startsWith("onFail ") && fail.calls.get(1).equals("onResponse MobileLogin -6"));
        assertEquals("[onServerError, onKillSwitch, onResponse UserEmail -2]",
                run(cb -> LapisApi.UpdateEmail(cb, "e-posta degil", false)).calls.toString());
    }

    @Test
    public void aRefusedConnectionReachesOnErrorResponse() throws Exception {
        loggedIn("ayse", "ayse123");
        // Binding port 0 yields a free port, and closing the socket leaves nothing listening
        // there, so the connection is refused.
        int closed;
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        AppConfig.setServisUrl("http://127.0.0.1:" + closed);
        Recorder r = run(cb -> LapisApi.GetDiet(cb, false));
        // A refused connection gives exactly one callback, and its text ends with the name of the
        // API called.
        assertEquals(1, r.calls.size());
        assertTrue(r.calls.get(0), r.calls.get(0).startsWith("onErrorResponse") && r.calls.get(0).endsWith("GetMusteriDiyetleri"));
    }
}
