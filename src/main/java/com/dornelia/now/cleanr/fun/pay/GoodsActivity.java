/*
 * Loads the goods list and adds one button per item, labelled with name and price. Tapping one
 * creates an order for that goods id on channel 1, then queries that order's payment state inside
 * the success callback and writes the order id and paid text into tvState. Each response counts
 * only when isSuccess is true and the code is 200; otherwise the screen does not change.
 */
package com.dornelia.now.cleanr.fun.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dornelia.now.cleanr.R;
import com.dornelia.now.cleanr.util.Logger;
import com.dornelia.now.cleanr.util.http.EasyHelper;
import com.dornelia.now.cleanr.util.http.api.BaseBean;
import com.dornelia.now.cleanr.util.http.api.GoodsInfoApi;
import com.dornelia.now.cleanr.util.http.api.OrderInfoApi;
import com.hjq.http.listener.HttpCallback;

import java.util.List;

/**
 * The goods that unlock a feature (key names it). Buying one creates an order, then its payment
 * state is queried and shown. No payment SDK is built in, so the order stays as the backend says.
 */
public class GoodsActivity extends AppCompatActivity {
    /**
     * Extra name shared by jumpActivity and onCreate.
     */
    private static final String KEY = "key";
    // The only payment channel the app offers.
    private static final int PAYMENT_CHANNEL = 1;
    private TextView tvState;

    public static void jumpActivity(Activity activity, String key) {
        activity.startActivity(new Intent(activity, GoodsActivity.class).putExtra(KEY, key));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.pay_goods_title);
        tvState = findViewById(R.id.tv_state);
        LinearLayout list = findViewById(R.id.ll_list);
        Logger.d("GoodsActivity", "key", getIntent().getStringExtra(KEY));
        EasyHelper.getInstance().getGoodsInfo(new HttpCallback<BaseBean<List<GoodsInfoApi.Goods>>>(null) {
            @Override
            public void onSucceed(BaseBean<List<GoodsInfoApi.Goods>> result) {
                // A failed reply or any code other than 200 leaves the list empty, with no
                // message.
                if (!result.isSuccess() || result.getErrCode() != 200) return;
                for (GoodsInfoApi.Goods goods : result.getData()) {
                    Button button = new Button(GoodsActivity.this);
                    button.setText(getString(R.string.pay_goods, goods.getName(), goods.getPrice()));
                    // The lambda captures this item's goods id, so each button orders its own
                    // goods.
                    button.setOnClickListener(v -> buy(goods.getGoodsId()));
                    list.addView(button);
                }
            }
        });
    }

    private void buy(String goodsId) {
        EasyHelper.getInstance().creatOrder(goodsId, PAYMENT_CHANNEL, new HttpCallback<BaseBean<OrderInfoApi.Order>>(null) {
            @Override
            public void onSucceed(BaseBean<OrderInfoApi.Order> order) {
                if (!order.isSuccess() || order.getErrCode() != 200) return;
                // Kept for both the nested query and the text that reports the state.
                String orderId = order.getData().getOrderId();
                // The state is queried once, right after creation, and nothing polls. tvState
                // shows the state at that moment; a later payment appears only after another
                // purchase tap.
                EasyHelper.getInstance().queryPaymentState(orderId, new HttpCallback<BaseBean<OrderInfoApi.Order>>(null) {
                    @Override
                    public void onSucceed(BaseBean<OrderInfoApi.Order> state) {
                        if (state.isSuccess() && state.getErrCode() == 200) {
                            // For example, an order that is not yet paid is shown with its id and
                            // the unpaid string.
                            tvState.setText(getString(R.string.pay_state, orderId,
                                    getString(state.getData().isPaid() ? R.string.pay_paid : R.string.pay_unpaid)));
                        }
                    }
                });
            }
        });
    }
}
