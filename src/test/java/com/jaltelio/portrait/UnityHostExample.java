// The start: does Unity's part with -Durls, -Ddir and -Dimage; prints what the plug-in did.
package com.jaltelio.portrait;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.jaltelio.backdrop.QipaiBackdrop;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    @Test
    public void run() throws Exception {
        Activity game = UnityPlayer.currentActivity = Robolectric.setupActivity(Activity.class);
        game.setContentView(new View(game));
        ViewGroup root = game.findViewById(android.R.id.content);
        View last = null;
        // split with limit -1 keeps empty pieces, so -Durls=a,,b gives a, an empty string, then b,
        // and with no property at all it still makes one show("") call.
        for (String url : System.getProperty("urls", "").split(",", -1)) {
            QipaiBackdrop.show(url);
            // last carries the previously found WebView so print can tell a reused view from a new
            // one.
            last = print("show(\"" + url + "\")", root, last);
        }
        QipaiBackdrop.hide();
        // The returned view is dropped; after hide this only reports what remains.
        print("hide()", root, last);

        String dir = System.getProperty("dir"), image = System.getProperty("image");
        Intent start = dir == null ? new Intent() : new Intent().putExtra("dir", dir);
        QipaiPortrait portrait = Robolectric.buildActivity(QipaiPortrait.class, start).setup().get();
        Intent chooser = shadowOf(portrait).getNextStartedActivityForResult().intent;
        System.out.println(chooser.getExtras());
        // Without -Dimage this answers with a cancel and no data; otherwise the file is returned
        // as an OK result.
        shadowOf(portrait).receiveResult(chooser, image == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
            image == null ? null : new Intent().setData(Uri.fromFile(new File(image))));
        // The folder the activity settled on, either the given dir or its fallback; a missing jpg
        // prints 0 bytes because File.length returns 0 for it.
        File used = portrait.targetDir();
        System.out.println("folder " + used + ", done: " + Files.readString(new File(used, "qipai-portrait.done").toPath())
            + ", jpg: " + new File(used, "qipai-portrait.jpg").length() + " bytes");
    }

    /**
     * Reports the first WebView child of the content root with its index, the child count, whether
     * it is the same object as last, and its last loaded URL, then returns it; with none found it
     * returns null.
     */
    static View print(String call, ViewGroup root, View last) {
        for (int i = 0; i < root.getChildCount(); i++)
            if (root.getChildAt(i) instanceof WebView page) {
                System.out.println(call + ": WebView at " + i + " of " + root.getChildCount() + ", "
                    + (page == last ? "same" : "new") + " view, loaded " + shadowOf(page).getLastLoadedUrl());
                return page;
            }
        System.out.println(call + ": no WebView among " + root.getChildCount());
        return null;
    }
}
