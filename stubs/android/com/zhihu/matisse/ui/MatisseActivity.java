/* Stand-in for the Matisse library (not served by any registry): the picker screen.
 * Without user interaction it returns (RESULT_OK) up to maxSelectable image files from
 * getExternalFilesDir(DIRECTORY_PICTURES), writing one small PNG there first if it holds none. */
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;

import com.zhihu.matisse.Matisse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

public class MatisseActivity extends Activity {
    public static final String EXTRA_MAX_SELECTABLE = "extra_max_selectable";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int max = getIntent().getIntExtra(EXTRA_MAX_SELECTABLE, 1);
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        dir.mkdirs();
        ArrayList<String> paths = new ArrayList<>();
        try {
            if (images(dir).length == 0) {
                Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.rgb(0x33, 0x99, 0xFF));
                try (OutputStream out = new FileOutputStream(new File(dir, "picked.png"))) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            }
            File[] files = images(dir);
            // The files are taken in path order rather than picked by a user as in Matisse. For
            // example, max 1 with a.png and b.jpg present returns only a.png.
            Arrays.sort(files);
            for (int i = 0; i < files.length && i < max; i++) {
                paths.add(files[i].getAbsolutePath());
            }
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, paths));
        finish();
    }

    private static File[] images(File dir) {
        File[] files = dir.listFiles((d, name) -> name.toLowerCase().matches(".*\\.(png|jpe?g|gif|bmp|webp)"));
        return files != null ? files : new File[0];
    }
}
