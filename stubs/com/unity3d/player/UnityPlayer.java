// Stand-in for the Unity engine's player view: a plain placeholder where the game would draw, and
// UnitySendMessage, which logs each message so that a run shows what the game would receive.
package com.unity3d.player;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public UnityPlayer(Context context) {
        super(context);
        setBackgroundColor(Color.DKGRAY);
    }

    public static void UnitySendMessage(String gameObject, String methodName, String argument) {
        Log.i("Unity", "UnitySendMessage " + gameObject + "." + methodName + "(" + argument + ")");
    }
}
