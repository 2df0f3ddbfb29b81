/*
 * About screen on the shared simple layout. The title is the app name, and the description is the
 * version name from PackageUtil formatted through home_version.
 */
package com.dornelia.now.cleanr.fun.set;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dornelia.now.cleanr.R;
import com.dornelia.now.cleanr.util.PackageUtil;

/**
 * About: the app name and its version.
 */
public class AboutActivity extends AppCompatActivity {

    public static void jumpActivity(Activity activity) {
        activity.startActivity(new Intent(activity, AboutActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same layout as the settings and virus screens; this one is the only one here that also
        // fills tv_desc.
        setContentView(R.layout.activity_simple);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.app_name);
        ((TextView) findViewById(R.id.tv_desc)).setText(getString(R.string.home_version, PackageUtil.getAppVersionName(this)));
    }
}
