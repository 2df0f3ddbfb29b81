/*
 * Builds a title-less dialog from a Builder that must carry a context, an app entity, a confirm
 * label and a ClickListener. The constructor reads them all at once, so a missing entity fails at
 * construction and a missing listener fails on the first click. The entity's icon, name and
 * formatted size fill the layout. Both buttons pass the dialog to the listener without dismissing
 * it.
 */
package com.dornelia.now.cleanr.fun.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornelia.now.cleanr.R;
import com.dornelia.now.cleanr.fun.app.data.AppPkgInfoEntity;
import com.dornelia.now.cleanr.util.FileUtil;

/**
 * Shows an app's icon, name and size with a confirm and a cancel button; the clicks go to the
 * ClickListener, which dismisses the dialog itself.
 */
public class AppUninstallDialog extends Dialog {

    private AppUninstallDialog(Builder builder) {
        super(builder.context);
        // requestWindowFeature must precede setContentView; Android rejects window features once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.app_dialog_uninstall);
        String[] size = FileUtil.getFileSize(builder.bean.getAppSize());
        ((ImageView) findViewById(R.id.iv_icon)).setImageDrawable(builder.bean.getIcon());
        ((TextView) findViewById(R.id.tv_name)).setText(builder.bean.getAppName());
        ((TextView) findViewById(R.id.tv_size)).setText(size[0] + size[1]);
        TextView confirm = findViewById(R.id.bt_confirm);
        // A null label leaves the button text empty, because TextView shows null as an empty
        // string.
        confirm.setText(builder.confirm);
        // The lambda keeps the Builder and reads clickListener at click time, so setClickListener
        // on the same builder after build still changes this dialog.
        confirm.setOnClickListener(v -> builder.clickListener.onConfirmClick(this));
        findViewById(R.id.bt_cancel).setOnClickListener(v -> builder.clickListener.onCancelClick(this));
    }

    public interface ClickListener {
        void onConfirmClick(AppUninstallDialog dialog);

        void onCancelClick(AppUninstallDialog dialog);
    }

    public static class Builder {
        private final Context context;
        private String confirm;
        private AppPkgInfoEntity bean;
        private ClickListener clickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setConfirm(String confirm) {
            this.confirm = confirm;
            return this;
        }

        public Builder setAppPkgInfoBean(AppPkgInfoEntity bean) {
            this.bean = bean;
            return this;
        }

        public Builder setClickListener(ClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        /**
         * Each call creates a new dialog from the builder's current values; it stays hidden until
         * the caller shows it.
         */
        public AppUninstallDialog build() {
            return new AppUninstallDialog(this);
        }
    }
}
