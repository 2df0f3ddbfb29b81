/*
 * Shows a hint telling the user to scroll to this app's entry and turn it on. It closes itself
 * after five seconds or on the first touch. On destroy it sets REQUEST_CODE as its result code,
 * with an empty intent.
 */
package com.dornelia.now.cleanr.fun.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import com.dornelia.now.cleanr.R;
import com.dornelia.now.cleanr.util.Logger;
import com.dornelia.now.cleanr.util.thread.HandlerManager;

public final class AppOutGuideActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_out_guide_activity);

        AppCompatTextView tvDes = findViewById(R.id.tv_des);
        String appName = getString(R.string.app_name);

        // The format inserts the app_name string into the hint text.
        String des = String.format("上下滑动找到%s并开启", appName);
        tvDes.setText(des);

        HandlerManager.controllerRun(this::finish, 5000);
        getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {finish();
                // Returning false leaves the touch unconsumed; finish has already been called by
                // then.
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        setResult(AllDeleteFragment.REQUEST_CODE, new Intent());
        Logger.d("UninstallFragment ", "AppOutGuideActivity onDestroy");
        super.onDestroy();
    }
}
