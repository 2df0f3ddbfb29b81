/*
 * Runs one purchase and one refund through GoodsActivity and OrderListActivity against the test
 * backend. GoodsActivity is opened with key "img" and its two goods rows load. Clicking the first
 * row creates an order and shows that order's state. OrderListActivity then lists the single
 * order. With a nick name entered, clicking the order asks for a reason and applies for a refund.
 * The last checks compare what each API path received, including whether requests carried the
 * user.
 */
package com.dornelia.now.cleanr.fun.pay;

import static com.dornelia.now.cleanr.util.http.EasyHelperTest.assertSent;
import static com.dornelia.now.cleanr.util.http.EasyHelperTest.startedUser;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dornelia.now.cleanr.AppTestBase;
import com.dornelia.now.cleanr.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The pay calls through the screens: goods are bought and the order's state shown; the order is listed and refunded. */
public class PayScreensTest extends AppTestBase {

    @Test
    public void goodsScreenBuysAndOrderScreenAsksForRefund() {
        String user = startedUser();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsActivity.class).putExtra("key", "img");
        GoodsActivity goods = Robolectric.buildActivity(GoodsActivity.class, intent).setup().get();
        LinearLayout list = goods.findViewById(R.id.ll_list);
        // The goods rows load asynchronously, and the first row's text is built from
        // R.string.pay_goods with its name and price.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals(goods.getString(R.string.pay_goods, "月度会员", "9.90"), ((TextView) list.getChildAt(0)).getText().toString());
        list.getChildAt(0).performClick();
        TextView state = goods.findViewById(R.id.tv_state);
        waitFor(() -> state.length() > 0);
        assertEquals("vip_month", backend.lastRequest("api/order/create").get("goodsId").getAsString());
        // The order id is read from the state request, so the shown state can be matched against
        // the id the screen actually asked about.
        String orderId = backend.lastRequest("api/order/state").get("orderId").getAsString();
        assertEquals(goods.getString(R.string.pay_state, orderId, goods.getString(R.string.pay_unpaid)), state.getText().toString());

        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        LinearLayout rows = orders.findViewById(R.id.ll_list);
        waitFor(() -> rows.getChildCount() == 1);
        ((TextView) orders.findViewById(R.id.et_nick_name)).setText("Ann");
        rows.getChildAt(0).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ListView reasons = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Picks the reason at position 1; the same position is read back below to match
        // refundReason.
        reasons.performItemClick(null, 1, 1);
        TextView sent = orders.findViewById(R.id.tv_state);
        waitFor(() -> sent.length() > 0);
        assertEquals(orders.getString(R.string.pay_refund_sent), sent.getText().toString());
        JsonObject refund = backend.lastRequest("api/refund/apply");
        assertEquals(orderId + " Ann " + reasons.getItemAtPosition(1), refund.get("orderId").getAsString()
                + " " + refund.get("nickName").getAsString() + " " + refund.get("refundReason").getAsString());
        // The reasons path is checked with null, whereas the five paths below are checked with the
        // user.
        assertSent("api/refund/reasons", null);
        for (String path : new String[]{"api/goods/info", "api/order/create", "api/order/state", "api/order/list", "api/refund/apply"}) {
            assertSent(path, user);
        }
    }
}
