/*
 * Reuses the pay layout, reveals its refund form, and fills the list with one button per order,
 * showing id, goods name, price and paid state. Tapping an order fetches the refund reasons and
 * shows them in a chooser. A choice sends the form fields, the order id and the chosen reason to
 * EasyHelper.refund, and the outcome goes into tvState. Replies count only when isSuccess is true
 * and the code is 200.
 */
package com.dornelia.now.cleanr.fun.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.dornelia.now.cleanr.R;
import com.dornelia.now.cleanr.util.http.EasyHelper;
import com.dornelia.now.cleanr.util.http.api.BaseBean;
import com.dornelia.now.cleanr.util.http.api.OrderInfoApi;
import com.hjq.http.listener.HttpCallback;

import java.util.List;

/**
 * The user's orders. Tapping one asks for its refund: a reason from the backend's list, sent with
 * the name, phone number and comments typed above the list.
 */
public class OrderListActivity extends AppCompatActivity {
    private TextView tvState;

    public static void jumpActivity(Activity activity) {
        activity.startActivity(new Intent(activity, OrderListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.home_order_manager);
        // Made visible so that the name, phone and comment fields read by text are on screen.
        findViewById(R.id.ll_refund).setVisibility(View.VISIBLE);
        tvState = findViewById(R.id.tv_state);
        LinearLayout list = findViewById(R.id.ll_list);
        EasyHelper.getInstance().getOrderList(new HttpCallback<BaseBean<List<OrderInfoApi.Order>>>(null) {
            @Override
            public void onSucceed(BaseBean<List<OrderInfoApi.Order>> result) {
                if (!result.isSuccess() || result.getErrCode() != 200) return;
                for (OrderInfoApi.Order order : result.getData()) {
                    Button button = new Button(OrderListActivity.this);
                    button.setText(getString(R.string.pay_order, order.getOrderId(), order.getGoodsName(), order.getPrice(),
                            getString(order.isPaid() ? R.string.pay_paid : R.string.pay_unpaid)));
                    // The lambda captures this order's id, so each button asks a refund for its
                    // own order.
                    button.setOnClickListener(v -> refund(order.getOrderId()));
                    list.addView(button);
                }
            }
        });
    }

    private void refund(String orderId) {
        EasyHelper.getInstance().getRefundReason(new HttpCallback<BaseBean<List<String>>>(null) {
            @Override
            public void onSucceed(BaseBean<List<String>> result) {
                if (!result.isSuccess() || result.getErrCode() != 200) return;
                // setItems takes an array, and the same array turns the tapped index back into the
                // reason text.
                String[] reasons = result.getData().toArray(new String[0]);
                new AlertDialog.Builder(OrderListActivity.this)
                        .setTitle(R.string.pay_refund_reason)
                        .setItems(reasons, (dialog, which) -> EasyHelper.getInstance().refund(text(R.id.et_nick_name), orderId,
                                text(R.id.et_phone), text(R.id.et_propose), reasons[which], new HttpCallback<BaseBean<Object>>(null) {
                                    @Override
                                    public void onSucceed(BaseBean<Object> sent) {
                                        // Any reply reaching onSucceed overwrites tvState with
                                        // either the sent or the failed message.
                                        tvState.setText(sent.isSuccess() && sent.getErrCode() == 200
                                                ? R.string.pay_refund_sent : R.string.pay_refund_failed);
                                    }
                                }))
                        .show();
            }
        });
    }

    /**
     * Reads a field of this activity's layout as a string. The id must name a TextView, such as an
     * EditText, or the cast throws.
     */
    private String text(int id) {
        return ((TextView) findViewById(id)).getText().toString();
    }
}
