// Stand-in for Unity's player, the host: only the game's activity, which the host sets.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
    public static Activity currentActivity;
}
