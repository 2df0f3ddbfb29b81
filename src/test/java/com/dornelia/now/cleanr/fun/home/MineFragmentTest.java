/*
 * Drives the "me" tab of MainActivity under Robolectric: its five-cell grid, its setting, about
 * and order links, its three agreement pages, its customer-service dialog, and MinePresenter's
 * rule for storing the number. The static helpers are shared with the home tab test. opened turns
 * one click into a short token naming the started screen. grantEach grants four features one by
 * one through the test backend and rewrites the expected tokens after each step. The gate order
 * these tests fix is entitlement first (GoodsActivity with a feature key), then runtime
 * permissions (PermitsActivity), then the feature screen itself.
 */
package com.dornelia.now.cleanr.fun.home;

import static com.dornelia.now.cleanr.util.http.EasyHelperTest.serve;
import static com.dornelia.now.cleanr.util.http.EasyHelperTest.startedUser;
import static com.dornelia.now.cleanr.util.http.EasyHelperTest.withHost;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornelia.now.cleanr.AppTestBase;
import com.dornelia.now.cleanr.R;
import com.dornelia.now.cleanr.fun.set.WebViewActivity;
import com.dornelia.now.cleanr.statistical.Constant;
import com.dornelia.now.cleanr.util.SharedPreferencesUtils;
import com.dornelia.now.cleanr.util.http.EasyHelper;
import com.dornelia.now.cleanr.util.http.api.FunAuthorityApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Supplier;

/** The "me" grid and its gates, the "me" links and the banner's number rule. */
public class MineFragmentTest extends AppTestBase {

    @Test
    public void meGridGoesThroughEntitlementThenPermissions() {
        String user = startedUser();
        MainActivity main = meTab();
        RecyclerView grid = main.findViewById(R.id.recycler);
        Supplier<String> clicks = () -> {
            StringBuilder s = new StringBuilder();
            for (int i = 0; i < 5; i++) s.append(opened(main, grid.findViewHolderForAdapterPosition(i).itemView));
            return s.toString();
        };
        // Before any grant, the first four cells open GoodsActivity with their key and the fifth
        // cell opens nothing.
        grantEach(user, "GoodsActivity:clean GoodsActivity:img GoodsActivity:virus GoodsActivity:same none ", clicks);
        shadowOf(main.getApplication()).grantPermissions(Constant.NEEDED_PERMISSIONS);
        // Once permissions are granted too, each granted cell goes straight to its feature screen,
        // and the fifth still opens nothing.
        assertEquals("JunkCleanActivity PictureActivity VirusActivity DuplicateFileActivity none ", clicks.get());
    }

    @Test
    public void meLinksOpenTheirScreensAndTheStoredNumber() {
        startedUser();
        MainActivity main = meTab();
        assertEquals("SettingActivity AboutActivity OrderListActivity ", opened(main, main.findViewById(R.id.iv_setting))
                + opened(main, main.findViewById(R.id.about_us)) + opened(main, main.findViewById(R.id.order_manager)));
        int[] links = {R.id.user_protocol, R.id.privacy_policy, R.id.vip_agreement};
        String[] urls = {Constant.USER_PROTOCOL_URL, Constant.PRIVACY_POLICY_URL, Constant.VIP_SERVICE_URL};
        // links[i] pairs with urls[i]: each link must start a WebViewActivity whose single content
        // child is a WebView that loaded the matching Constant URL.
        for (int i = 0; i < 3; i++) {
            main.findViewById(links[i]).performClick();
            WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
            WebView web = (WebView) page.<ViewGroup>findViewById(android.R.id.content).getChildAt(0);
            assertEquals(urls[i], shadowOf(web).getLastLoadedUrl());
        }
        // The dialog shows what is stored under Constant.TEL, so the test waits until a nonempty
        // number is stored before clicking.
        waitFor(() -> !"".equals(SharedPreferencesUtils.getParam(main, Constant.TEL, "")));
        main.findViewById(R.id.contact_customer_service).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("400-000-0000", ((TextView) dialog.findViewById(R.id.tv_desc)).getText().toString());
        // Confirming dials: the started intent carries a tel: URI built from that same number.
        dialog.findViewById(R.id.bt_confirm).performClick();
        assertEquals("tel:400-000-0000", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void bannerNumberIsStoredOnlyFromOnePageReplyWithCode200() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        startedUser();
        MinePresenter presenter = new MinePresenter();
        SharedPreferencesUtils.setParam(app, Constant.TEL, "old");
        // Each reply completes {"success": and differs from the valid one in a single field: two
        // pages, errCode 500, success false. The fourth is the one valid reply, and it must store
        // its first list entry "4", not "5".
        String[] replies = {"true,\"errCode\":200,\"data\":{\"maxPage\":2,\"list\":[\"1\"]}}",
                "true,\"errCode\":500,\"data\":{\"maxPage\":1,\"list\":[\"2\"]}}",
                "false,\"errCode\":200,\"data\":{\"maxPage\":1,\"list\":[\"3\"]}}",
                "true,\"errCode\":200,\"data\":{\"maxPage\":1,\"list\":[\"4\",\"5\"]}}"};
        for (int i = 0; i < replies.length; i++) {
            withHost(serve(200, "{\"success\":" + replies[i]), () -> presenter.getData(app));
            // For i from 0 to 2 the seeded "old" must survive; only i = 3 stores "4".
            assertEquals(i < 3 ? "old" : "4", SharedPreferencesUtils.getParam(app, Constant.TEL, ""));
        }
    }

    /**
     * Opens MainActivity, switches to the "me" tab and idles the main looper, so work posted by
     * the tab switch has run before views are looked up.
     */
    private static MainActivity meTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Clicks the view; names the screen it started (with its goods key), or "none". */
    static String opened(Activity activity, View view) {
        view.performClick();
        // Idling lets click handlers that post work finish before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity takes the intent off Robolectric's started list, so each call
        // reports only the screen this click started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null) return "none ";
        String name = intent.getComponent().getClassName();
        String key = intent.getStringExtra("key");
        // Example: com.x.GoodsActivity with key "img" gives "GoodsActivity:img ", and an intent
        // without a key gives "GoodsActivity ".
        return name.substring(name.lastIndexOf('.') + 1) + (key == null ? "" : ":" + key) + " ";
    }

    /** Checks the clicks, then grants each feature by the stand-in: its goods screen turns into the permission screen. */
    static void grantEach(String user, String seen, Supplier<String> clicks) {
        // The first check pins the state before any grant.
        assertEquals(seen, clicks.get());
        String[] keys = {"clean", "img", "virus", "same"};
        // keys[i] and ids[i] pair each feature key with its numeric feature id. Each step rewrites
        // only the token for its own key.
        int[] ids = {1, 6, 2, 10};
        for (int i = 0; i < ids.length; i++) {
            int id = ids[i];
            backend.grantFeature(user, id);
            // After the backend grants the id, the client fetches authorities again, and the test
            // waits until isPower reports the id before clicking.
            EasyHelper.getInstance().getFunctionalAuthority();
            waitFor(() -> FunAuthorityApi.FunAuthority.isPower(id));
            // Example: after id 6, every "GoodsActivity:img " becomes "PermitsActivity ", and all
            // other tokens stay unchanged.
            seen = seen.replace("GoodsActivity:" + keys[i] + " ", "PermitsActivity ");
            assertEquals(seen, clicks.get());
        }
    }
}
