/*
 * Receives a file path through the path extra and shows the file with Glide. Back, system back and
 * delete all end in goBack, which sets the result and finishes. The open helper is package-visible
 * and takes the activity class, so a subclass can reuse this launch and override show to display
 * the file differently.
 */
package com.dornelia.now.cleanr.fun.photo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.dornelia.now.cleanr.R;
import com.dornelia.now.cleanr.fun.photo.node.SecondPreviewNode;
import com.dornelia.now.cleanr.util.FileUtil;

import java.io.File;

/**
 * Shows one picture of a detail screen. Delete removes the file; every exit returns extras
 * {"delete": whether the file was deleted} with PictureDetailActivity.REQUEST_CODE.
 */
public class MediumPhotoActivity extends AppCompatActivity {
    private static final String PATH = "path";
    /**
     * Protected so subclasses can read it in their own show.
     */
    protected String path;

    public static void jumpActivity(Activity activity, SecondPreviewNode node) {
        open(activity, MediumPhotoActivity.class, node);
    }

    static void open(Activity activity, Class<? extends MediumPhotoActivity> screen, SecondPreviewNode node) {
        Intent intent = new Intent(activity, screen).putExtra(PATH, node.getFilePath());
        activity.startActivityForResult(intent, PictureDetailActivity.REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medium);
        path = getIntent().getStringExtra(PATH);
        findViewById(R.id.back).setOnClickListener(v -> goBack(false));
        // deleteFileSafely's boolean becomes the result flag, so a failed delete reports false,
        // just like back.
        findViewById(R.id.delete).setOnClickListener(v -> goBack(FileUtil.deleteFileSafely(new File(path))));
        show();
    }

    protected void show() {
        ImageView image = findViewById(R.id.image);
        Glide.with(this).load(new File(path)).into(image);
    }

    @Override
    public void onBackPressed() {
        goBack(false);
    }

    private void goBack(boolean deleted) {
        Intent intent = new Intent().putExtra(PictureDetailActivity.IS_DELETE_SUCCESS_KEY, deleted);
        // The request code constant is passed as the result code instead of RESULT_OK, so the
        // caller must compare resultCode against PictureDetailActivity.REQUEST_CODE.
        setResult(PictureDetailActivity.REQUEST_CODE, intent);
        finish();
    }
}
