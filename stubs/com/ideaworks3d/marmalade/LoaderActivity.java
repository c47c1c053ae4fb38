// Stand-in for the game engine's loader activity, which hosts the engine's native code on a device.
// The engine is not rebuilt here: this is a plain Activity so that the game's own activity can run.
package com.ideaworks3d.marmalade;

import android.app.Activity;

public class LoaderActivity extends Activity
{
}
