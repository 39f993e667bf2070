/*
 * Lets the user pick any image through the system chooser as soon as it starts, then finishes. The
 * outcome is left on disk rather than returned: the copied image and a "qipai-portrait.done" file
 * holding "ok" or "cancel". Both go to the directory named by the "dir" extra, or to the app cache
 * directory.
 */
package com.jaltelio.portrait;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

// Image picker host. The picked image is copied into the target dir at a
// fixed name, then a result marker is written there.
public class QipaiPortrait extends Activity {
    static final int Request = 7;

    protected void onCreate(Bundle saved){
        super.onCreate(saved);
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.setType("image/*");
        i.addCategory(Intent.CATEGORY_OPENABLE);
        if (saved == null) startActivityForResult(Intent.createChooser(i, "选择头像"), Request);
    }

    protected void onActivityResult(int code, int result, Intent data){
        File dir = targetDir();
        String marker = "cancel";
        try {
            // "ok" needs all of these: the same request code, RESULT_OK, a URI, and a successful
            // copy. If the user backs out of the chooser, the result is RESULT_CANCELED and the
            // marker stays "cancel".
            if (code == Request && result == RESULT_OK && data != null && data.getData() != null)
                if (copy(data.getData(), dir))
                    marker = "ok";
            try (FileOutputStream out = new FileOutputStream(new File(dir, "qipai-portrait.done"))) {
                out.write(marker.getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception ignored) {}
        // Any exception, including one from writing the marker, is ignored, and the activity
        // closes either way.
        finish();
    }

    File targetDir(){
        String path = getIntent()==null ? null : getIntent().getStringExtra("dir");
        if (path!=null && !path.isEmpty()) {
            File dir = new File(path);
            // Uses the path if it is already a directory or can be created. Otherwise it falls
            // through to the cache directory.
            if (dir.isDirectory() || dir.mkdirs()) return dir;
        }
        return getCacheDir();
    }

    boolean copy(Uri source, File dir){
        try (InputStream in = getContentResolver().openInputStream(source);
             FileOutputStream out = new FileOutputStream(new File(dir, "qipai-portrait.jpg"))) {
            // By this point the output file has already been opened.
            if (in == null) return false;
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0;)
                out.write(buf, 0, n);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
