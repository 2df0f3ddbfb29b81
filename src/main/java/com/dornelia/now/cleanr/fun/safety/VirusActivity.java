/*
 * Virus-check screen. It shows the shared simple layout and sets only its title; nothing else is
 * bound or scanned here.
 */
package com.dornelia.now.cleanr.fun.safety;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dornelia.now.cleanr.R;

/**
 * Virus check screen: shows its title.
 */
public class VirusActivity extends AppCompatActivity {

    public static void jumpActivity(Activity activity) {
        activity.startActivity(new Intent(activity, VirusActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout is shared with the settings, about and permission screens, and only the text
        // set on it differs.
        setContentView(R.layout.activity_simple);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.str_virus_killing);
    }
}
