/*
 * Drives the backdrop over a bare activity set as Unity's current activity. The tests check that
 * show ignores null and empty URLs, adds one WebView beneath the game's view and reuses it for
 * later URLs, and that hide removes it so the next show builds a new one.
 */
package com.jaltelio.backdrop;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QipaiBackdropTest {
    ViewGroup startGame() {
        // Clears the static page left by an earlier test before a fresh activity takes the host's
        // place.
        QipaiBackdrop.page = null;
        Activity game = UnityPlayer.currentActivity = Robolectric.setupActivity(Activity.class);
        game.setContentView(new View(game));
        return game.findViewById(android.R.id.content);
    }

    @Test
    public void showPutsOnePageBeneathTheGame() {
        ViewGroup root = startGame();
        QipaiBackdrop.show(null);
        QipaiBackdrop.show("");
        assertEquals(1, root.getChildCount());
        QipaiBackdrop.show("https://a/");
        QipaiBackdrop.show("https://b/");
        // Index 0 is beneath the game's own view, which setContentView added first.
        assertSame(QipaiBackdrop.page, root.getChildAt(0));
        assertEquals(2, root.getChildCount());
        assertEquals("https://b/", shadowOf(QipaiBackdrop.page).getLastLoadedUrl());
    }

    @Test
    public void hideRemovesThePage() {
        ViewGroup root = startGame();
        QipaiBackdrop.show("https://a/");
        View first = root.getChildAt(0);
        QipaiBackdrop.hide();
        assertEquals(1, root.getChildCount());
        QipaiBackdrop.show("https://a/");
        assertNotSame(first, QipaiBackdrop.page);
    }
}
