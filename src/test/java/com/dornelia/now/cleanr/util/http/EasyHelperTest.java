/*
 * Drives EasyHelper's requests against the backend server from AppTestBase, then checks what that
 * server recorded, what the callbacks received and which toasts appeared. Each request runs on a
 * daemon thread named "EasyHttp", which posts its result to the main looper. The helpers therefore
 * wait until that thread is gone (noHttp) and then idle the main looper so the posted callback
 * runs. startedUser does this for the app's own start-up calls before a test sends any of its own.
 * serve and withHost send one call to a separate local server with a reply the backend never
 * gives, then point the app back through the "cleanr.api.host" system property.
 */
package com.dornelia.now.cleanr.util.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.dornelia.now.cleanr.AppTestBase;
import com.dornelia.now.cleanr.R;
import com.dornelia.now.cleanr.standin.BackendStandIn;
import com.dornelia.now.cleanr.util.RSAUtil;
import com.dornelia.now.cleanr.util.SharedPreferencesUtils;
import com.dornelia.now.cleanr.util.http.api.BannerApi;
import com.dornelia.now.cleanr.util.http.api.BaseBean;
import com.dornelia.now.cleanr.util.http.api.FunAuthorityApi;
import com.dornelia.now.cleanr.util.http.api.GoodsInfoApi;
import com.dornelia.now.cleanr.util.http.api.UserVipApi;
import com.google.gson.JsonObject;
import com.hjq.http.listener.HttpCallback;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** EasyHelper's calls against the stand-in and its guards and failures; helpers shared by the tab and pay tests. */
public class EasyHelperTest extends AppTestBase {

    /** Keeps the parsed reply or the failure; subclass it anonymously so its type argument is kept. */
    public static class Reply<T> extends HttpCallback<T> {
        /**
         * Null until onSucceed stores the parsed reply; tests poll it through waitFor.
         */
        T result;
        /**
         * Set by onFail and left null on success; the failure test checks it together with result.
         */
        Exception error;

        public Reply() {
            // No listener is wrapped, so HttpCallback's own forwarding does nothing and only these
            // overrides record the outcome.
            super(null);
        }

        @Override
        public void onSucceed(T r) {
            result = r;
        }

        @Override
        public void onFail(Exception e) {
            error = e;
        }
    }

    @Test
    public void callsReachStandInEncryptedWithCommonParams() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String user = startedUser();
        // By the time start-up is done, the device id from the init reply has been stored.
        assertFalse(((String) SharedPreferencesUtils.getParam(app, "deviceId", "")).isEmpty());
        JsonObject init = backend.lastRequest("api/user/init");
        String[] cached = new String[1];
        // A second initHttp is expected to hand back the cached user id without a new init
        // request. The backend stores a fresh JsonObject for each request, so the assertSame below
        // proves nothing was sent.
        EasyHelper.getInstance().initHttp(app, id -> cached[0] = id);
        assertEquals(user, cached[0]);
        assertSame(init, backend.lastRequest("api/user/init"));
        // The backend grants no feature unless grantFeature is called, so feature 1 stays off.
        assertFalse(FunAuthorityApi.FunAuthority.isPower(1));
        // The empty body makes Reply<BaseBean<VipInfo>> the generic superclass, which HttpRequest
        // reads to choose the type the reply is parsed into.
        Reply<BaseBean<UserVipApi.VipInfo>> vip = new Reply<>() {};
        EasyHelper.getInstance().isVip(vip);
        Reply<BaseBean<BannerApi.Banner>> banner = new Reply<>() {};
        EasyHelper.getInstance().getBanner("customer_service_phone", banner);
        // Both requests run on their own threads, so this waits until each callback has stored its
        // result.
        waitFor(() -> vip.result != null && banner.result != null);
        assertFalse(vip.result.getData().isVip());
        assertEquals("400-000-0000", banner.result.getData().getList().get(0));
        // Init is checked only for the common params, because the user id comes from its own
        // reply.
        assertSent("api/user/init", null);
        // The authority fetch made at start-up and the two calls above must each also carry the
        // user id.
        for (String path : new String[]{"api/user/authority", "api/user/vip", "api/banner"}) assertSent(path, user);
        // Encrypting the same init body with the app's RSAUtil must not leave the plain field name
        // readable in the output.
        String cipher = RSAUtil.Instance().encrypt(init.toString());
        assertFalse(cipher.contains("appName"));
    }

    @Test
    public void guardsSendNoRequest() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String user = startedUser();
        // The last goods request so far, or null if there was none; the assertSame at the end
        // proves that none of the guarded calls sent another.
        JsonObject last = backend.lastRequest("api/goods/info");
        Reply<BaseBean<List<GoodsInfoApi.Goods>>> goods = new Reply<>() {};
        // An instance made through the private constructor instead of getInstance is expected to
        // refuse with the configuration-error toast.
        Constructor<EasyHelper> fresh = EasyHelper.class.getDeclaredConstructor();
        fresh.setAccessible(true);
        fresh.newInstance().getGoodsInfo(goods);
        assertEquals(app.getString(R.string.str_net_configuration_error), ShadowToast.getTextOfLatestToast());
        // With an empty user id, getGoodsInfo is expected to send nothing, while the refund
        // reasons below still get an answer.
        SharedPreferencesUtils.setParam(app, "userId", "");
        EasyHelper.getInstance().getGoodsInfo(goods);
        Reply<BaseBean<List<String>>> reasons = new Reply<>() {};
        EasyHelper.getInstance().getRefundReason(reasons);
        // Waiting here also lets that request finish before the user id is put back.
        waitFor(() -> reasons.result != null);
        SharedPreferencesUtils.setParam(app, "userId", user);
        // With no active network, the call is expected to stop at the network toast.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        EasyHelper.getInstance().getGoodsInfo(goods);
        assertEquals(app.getString(R.string.str_net_tip), ShadowToast.getTextOfLatestToast());
        // Lets any request that did start reach the backend before the check below.
        waitFor(EasyHelperTest::noHttp);
        assertSame(last, backend.lastRequest("api/goods/info"));
        assertNull(goods.result);
    }

    @Test
    public void refusedOrFailedReplyReachesOnlyOnFail() throws Exception {
        startedUser();
        // One host answers HTTP 500 with an encrypted "{}"; the other is port 1 on loopback, which
        // is expected to refuse the connection.
        for (String host : new String[]{serve(500, "{}"), "http://127.0.0.1:1/"}) {
            Reply<BaseBean<UserVipApi.VipInfo>> vip = new Reply<>() {};
            withHost(host, () -> EasyHelper.getInstance().isVip(vip));
            // The host is the assertion message, so a failure names the case that broke.
            assertNotNull(host, vip.error);
            assertNull(host, vip.result);
        }
    }

    @Test
    public void undecryptableReplyKeepsItsBody() throws Exception {
        // A hand-built 200 reply whose HTML body is not Base64 cipher text, passed to the
        // interceptor with no HttpRequest (null).
        Response page = new Response.Builder().request(new Request.Builder().url("http://127.0.0.1/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.parse("text/html"), "<html>error</html>")).build();
        // The interceptor is expected to pass such a body through unchanged rather than throw.
        assertEquals("<html>error</html>", new RequestInterceptor().interceptResponse(null, page).body().string());
    }

    /** Waits until the App's start (user id, then the authority fetch) is done; returns the user id. */
    public static String startedUser() {
        Application app = RuntimeEnvironment.getApplication();
        // The request thread posts its callback and then ends, so once no "EasyHttp" thread is
        // alive, every callback is already queued on the main looper.
        waitFor(() -> !"".equals(SharedPreferencesUtils.getParam(app, "userId", "")) && noHttp());
        // Runs those queued callbacks so their effects are visible before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
        return (String) SharedPreferencesUtils.getParam(app, "userId", "");
    }

    static boolean noHttp() {
        // HttpRequest names each request thread "EasyHttp", so this is true only when no request
        // is in flight.
        return Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().equals("EasyHttp"));
    }

    /** The decrypted body of the last request to path carries the common params (and the user id). */
    public static void assertSent(String path, String user) {
        JsonObject body = backend.lastRequest(path);
        // The path is the assertion message; appName must equal the test app's package name, and
        // os must be "android".
        assertEquals(path, RuntimeEnvironment.getApplication().getPackageName(), body.get("appName").getAsString());
        assertEquals(path, "android", body.get("os").getAsString());
        // Passing null skips the user check, for calls made before a user id exists.
        if (user != null) assertEquals(path, user, body.get("userId").getAsString());
    }

    /** A server giving one reply the stand-in never gives, encrypted as the stand-in does; returns its host. */
    public static String serve(int code, String json) throws Exception {
        // Reads the backend's private key through reflection, because the field is private.
        Field key = BackendStandIn.class.getDeclaredField("PRIVATE_KEY");
        key.setAccessible(true);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode((String) key.get(null)))));
        // The whole json goes through one doFinal, unlike the backend's block-by-block rsa, so it
        // must fit in a single RSA block.
        byte[] out = Base64.getEncoder().encode(cipher.doFinal(json.getBytes(StandardCharsets.UTF_8)));
        // Port 0 lets the system pick a free loopback port, and a backlog of 0 takes the system
        // default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            // Every request, on any path, gets the same status code and bytes, with the exact
            // length declared.
            ex.sendResponseHeaders(code, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        server.start();
        // Reads back the port the system picked.
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Runs a call against another host and waits for its reply, then points the app back at the stand-in. */
    public static void withHost(String host, Runnable call) {
        // Points the app's following requests at the given host.
        System.setProperty("cleanr.api.host", host);
        try {
            // request() starts its thread before returning, so the wait below cannot see an idle
            // moment before the call begins.
            call.run();
            waitFor(EasyHelperTest::noHttp);
            // Runs the posted callback so its result or error is stored before this returns.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Restores the backend host even when the call or the wait throws, so later tests are
            // not left on the other host.
            System.setProperty("cleanr.api.host", backend.getHost());
        }
    }
}
