/*
 * Settings screen on the shared simple layout that sets only the home_setting title.
 */
package com.dornelia.now.cleanr.fun.set;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dornelia.now.cleanr.R;

/**
 * Settings screen: shows its title.
 */
public class SettingActivity extends AppCompatActivity {

    public static void jumpActivity(Activity activity) {
        activity.startActivity(new Intent(activity, SettingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No settings rows are bound, so the title is the only content set.
        setContentView(R.layout.activity_simple);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.home_setting);
    }
}
