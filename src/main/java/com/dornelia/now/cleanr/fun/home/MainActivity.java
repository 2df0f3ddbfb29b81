/*
 * Hosts one fragment container and two text tabs. Each tap replaces the container with a newly
 * created HomeFragment or MineFragment and recolors both tabs so the one shown is purple.
 */
package com.dornelia.now.cleanr.fun.home;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dornelia.now.cleanr.R;

/**
 * Launcher: the home tab and the "me" tab, switched by the two tabs at the bottom.
 */
public class MainActivity extends AppCompatActivity {
    private TextView tabHome;
    private TextView tabMine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabHome = findViewById(R.id.tab_home);
        tabMine = findViewById(R.id.tab_mine);
        tabHome.setOnClickListener(v -> showTab(true));
        tabMine.setOnClickListener(v -> showTab(false));
        // Also runs on recreation, replacing any restored fragment. Every call, even a tap on the
        // tab already shown, creates a new fragment, so that fragment's state is not kept.
        showTab(true);
    }

    private void showTab(boolean home) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, home ? new HomeFragment() : new MineFragment())
                .commit();
        tabHome.setTextColor(getResources().getColor(home ? R.color.purple_646 : R.color.black0));
        tabMine.setTextColor(getResources().getColor(home ? R.color.black0 : R.color.purple_646));
    }
}
