// Stand-in for the VR plug-in's Unity activity: a plain Activity.
package com.google.unity;

public class GoogleUnityActivity extends android.app.Activity {
}
