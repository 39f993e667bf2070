/*
 * Shows a transparent web page covering the whole Unity activity, placed beneath the views already
 * in its content frame, and removes it on request. One static WebView is shared by both calls.
 * Calling show again reuses that view and only loads the new URL. Each call posts its work to the
 * UI thread, so calls take effect in the order they were made.
 */
package com.jaltelio.backdrop;

import android.graphics.Color;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.unity3d.player.UnityPlayer;

public class QipaiBackdrop {
    static WebView page;
    public static void show(final String url) {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            public void run() {
                FrameLayout root = UnityPlayer.currentActivity.findViewById(android.R.id.content);
                if (root == null || url == null || url.length() == 0) return;
                if (page == null) {
                    page = new WebView(UnityPlayer.currentActivity);
                    // Any see-through parts of the page then show what lies behind the WebView.
                    page.setBackgroundColor(Color.TRANSPARENT);
                    page.getSettings().setJavaScriptEnabled(true);
                    page.getSettings().setMediaPlaybackRequiresUserGesture(false);
                    page.setVerticalScrollBarEnabled(false);
                    page.setHorizontalScrollBarEnabled(false);
                    // Index 0 puts the page under the views already in the frame.
                    root.addView(page, 0, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                }
                page.loadUrl(url);
            }
        });
    }
    public static void hide() {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            public void run() {
                if (page == null) return;
                ViewGroup parent = (ViewGroup)page.getParent();
                if (parent != null) parent.removeView(page);
                page.destroy();
                // Clearing the field makes the next show build a fresh view instead of touching a
                // destroyed one.
                page = null;
            }
        });
    }
}
