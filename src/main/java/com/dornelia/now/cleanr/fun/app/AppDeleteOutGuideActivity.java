package com.dornelia.now.cleanr.fun.app;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import com.dornelia.now.cleanr.R;
import com.dornelia.now.cleanr.util.thread.HandlerManager;

/**
 * Short guide shown over an app's settings page, telling the user how to clear that app.
 */
public final class AppDeleteOutGuideActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_out_guide_activity);
        AppCompatTextView tvDes = findViewById(R.id.tv_des);
        tvDes.setText(R.string.app_delete_guide);

        // Closes itself after 5 seconds, or on the first touch, like AppOutGuideActivity.
        HandlerManager.controllerRun(this::finish, 5000);
        getWindow().getDecorView().setOnTouchListener((v, event) -> {
            finish();
            return false;
        });
    }
}
