/*
 * Shows the shared simple layout with the key-clean string as its title and nothing else.
 * HomeFragment's clean button opens it.
 */
package com.dornelia.now.cleanr.fun.garbage;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dornelia.now.cleanr.R;

/**
 * Junk clean screen: shows its title.
 */
public class JunkCleanActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.str_key_clean);
    }
}
