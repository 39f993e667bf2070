/*
 * Runs the portrait picker activity with an optional dir extra, answers its one chooser with an
 * image or a cancel, and reads the qipai-portrait.done marker it writes. The marker reads ok when
 * the bytes were copied to qipai-portrait.jpg and cancel otherwise. The cache folder is used when
 * no dir is given or the dir cannot be made.
 */
package com.jaltelio.portrait;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QipaiPortraitTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    String pick(File dir, File image, File used) throws Exception {
        Intent start = dir == null ? new Intent() : new Intent().putExtra("dir", dir.getPath());
        // The activity is recreated after setup, and the next two lines demand that exactly one
        // chooser is then waiting for a result.
        QipaiPortrait portrait = Robolectric.buildActivity(QipaiPortrait.class, start).setup().recreate().get();
        Intent chooser = shadowOf(portrait).getNextStartedActivityForResult().intent;
        assertNull(shadowOf(portrait).getNextStartedActivityForResult());
        // -1 and 0 are RESULT_OK and RESULT_CANCELED; a cancel carries no data.
        shadowOf(portrait).receiveResult(chooser, image == null ? 0 : -1,
            image == null ? null : new Intent().setData(Uri.fromFile(image)));
        return Files.readString(new File(used == null ? portrait.getCacheDir() : used, "qipai-portrait.done").toPath());
    }

    @Test
    public void pickedImageIsCopiedWithOk() throws Exception {
        File image = tmp.newFile(), dir = new File(tmp.getRoot(), "a/b");
        Files.write(image.toPath(), new byte[] {1, 0, -1});
        assertEquals("ok", pick(dir, image, dir));
        assertArrayEquals(new byte[] {1, 0, -1}, Files.readAllBytes(new File(dir, "qipai-portrait.jpg").toPath()));
    }

    @Test
    public void cancelledOrUnreadablePickWritesCancel() throws Exception {
        assertEquals("cancel", pick(tmp.getRoot(), null, tmp.getRoot()));
        assertEquals("cancel", pick(tmp.getRoot(), new File("missing"), tmp.getRoot()));
    }

    @Test
    public void missingOrUnmakeableDirUsesTheCache() throws Exception {
        assertEquals("cancel", pick(null, null, null));
        // The dir lies under a plain file, so it cannot be created and the cache is used, yet the
        // copy still reports ok.
        assertEquals("ok", pick(new File(tmp.newFile(), "dir"), tmp.newFile(), null));
    }
}
