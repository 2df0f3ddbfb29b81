/*
 * Boots the main screen under Robolectric with native graphics, checks the home tile count, prints
 * the visible texts and saves a screenshot. It then waits for a saved user id and checks that the
 * me tab shows it.
 */
package com.dornelia.now.cleanr;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornelia.now.cleanr.fun.home.MainActivity;
import com.dornelia.now.cleanr.util.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** The app's start, as the README gives it: the launcher opens the home tab; the "me" tab shows the stand-in's user id. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends AppTestBase {

    @Test
    public void startsOnHomeTabAndShowsUserIdOnMeTab() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView tiles = activity.findViewById(R.id.fun_recycler);
        // Once setup has run, the home grid holds six tiles.
        assertEquals(6, tiles.getAdapter().getItemCount());
        StringBuilder texts = new StringBuilder();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("First screen texts:" + texts);
        View root = activity.getWindow().getDecorView();
        // Setup has already laid out the decor view, so its size gives the bitmap; native graphics
        // mode makes draw render real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File("target").mkdirs();
        // The screenshot is written to target/start-screen.png, and the folder is created first.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // The id is saved in the background, so the test runs the main looper until the id is no
        // longer empty and only then opens the me tab.
        waitFor(() -> !"".equals(SharedPreferencesUtils.getParam(activity, "userId", "")));
        activity.findViewById(R.id.tab_mine).performClick();
        waitFor(() -> activity.findViewById(R.id.tv_ID) != null);
        RecyclerView mine = activity.findViewById(R.id.recycler);
        assertEquals(5, mine.getAdapter().getItemCount());
        TextView id = activity.findViewById(R.id.tv_ID);
        // The shown id must match the stored one exactly, and an init request must have reached
        // the backend.
        assertEquals(SharedPreferencesUtils.getParam(activity, "userId", ""), id.getText().toString());
        assertEquals(backend.lastRequest("api/user/init") != null, true);
    }

    private static void collectTexts(View view, StringBuilder out) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
