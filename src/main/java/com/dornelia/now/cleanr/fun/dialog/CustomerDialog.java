/*
 * Wraps CommonDialog. Its Builder takes a phone number, uses the customer-service string as the
 * title and the number as the description, and returns the CommonDialog rather than an instance of
 * this class.
 */
package com.dornelia.now.cleanr.fun.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dornelia.now.cleanr.R;

/**
 * Customer service: a CommonDialog showing the phone number; confirm opens the dialer with it.
 */
public class CustomerDialog {

    public static class Builder {
        private final Context context;
        private String tel_num;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTel_num(String tel_num) {
            this.tel_num = tel_num;
            return this;
        }

        public CommonDialog build() {
            return new CommonDialog.Builder(context)
                    .setTitle(context.getString(R.string.home_customer_service))
                    .setDesc(tel_num)
                    .setClickListener(new CommonDialog.ClickListener() {
                        @Override
                        public void onConfirmClick(CommonDialog commonDialog) {
                            // Dismissing first leaves no dialog open behind the dialer.
                            commonDialog.dismiss();
                            // ACTION_DIAL only fills the number into the dialer and does not place
                            // the call. A null number yields the Uri "tel:null".
                            context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel_num)));
                        }

                        @Override
                        public void onCancelClick(CommonDialog commonDialog) {
                            commonDialog.dismiss();
                        }
                    }).build();
        }
    }
}
