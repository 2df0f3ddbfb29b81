/*
 * Builds a title-less dialog whose title and description come from the Builder. Both buttons hand
 * the dialog itself to the builder's ClickListener. Nothing here dismisses it, so each listener
 * method must do that, as CustomerDialog's listener does.
 */
package com.dornelia.now.cleanr.fun.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.dornelia.now.cleanr.R;

/**
 * Dialog with a title, a description, a confirm and a cancel button; the clicks go to the
 * ClickListener, which dismisses the dialog itself.
 */
public class CommonDialog extends Dialog {

    private CommonDialog(Builder builder) {
        super(builder.context);
        // The feature request has to come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_common);
        ((TextView) findViewById(R.id.tv_title)).setText(builder.title);
        ((TextView) findViewById(R.id.tv_desc)).setText(builder.desc);
        // The Builder is captured, and clickListener is read only when a button is tapped; with
        // none set, the tap throws a NullPointerException.
        findViewById(R.id.bt_confirm).setOnClickListener(v -> builder.clickListener.onConfirmClick(this));
        findViewById(R.id.bt_cancel).setOnClickListener(v -> builder.clickListener.onCancelClick(this));
    }

    public interface ClickListener {
        void onConfirmClick(CommonDialog commonDialog);

        void onCancelClick(CommonDialog commonDialog);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String desc;
        private ClickListener clickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public Builder setClickListener(ClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        /**
         * Returns a new, unshown dialog on every call.
         */
        public CommonDialog build() {
            return new CommonDialog(this);
        }
    }
}
