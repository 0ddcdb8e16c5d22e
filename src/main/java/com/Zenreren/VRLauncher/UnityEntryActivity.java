/*
 * Hosts the Unity player and records, at creation, whether the launching intent's "from" extra
 * equals "ncy" in any letter case. That flag decides whether back() hands control to a fixed
 * activity in another package or does nothing. Key presses go first to Headphone.onKeyDown, whose
 * callback forwards gestures to the Unity object "KOFReceiveAndroidEvent"; unconsumed keys reach
 * the superclass.
 */
package com.Zenreren.VRLauncher;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.google.unity.GoogleUnityActivity;
import com.unity3d.player.UnityPlayer;

import ncy.lib.headphonelib.Headphone;
import ncy.lib.headphonelib.IHeadphoneClickSignal;

public class UnityEntryActivity extends GoogleUnityActivity {
    private boolean fromNcy = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        im.fir.sdk.utils.b.start(getApplicationContext());
        // Calling equalsIgnoreCase on the literal means a missing extra (null) gives false instead
        // of throwing.
        fromNcy = "ncy".equalsIgnoreCase(getIntent().getStringExtra("from"));
    }

    public boolean isFromNcy() {
        return fromNcy;
    }

    public void back() {
        if (fromNcy) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setClassName("com.naocy.vrlauncher", "com.NCYActivity.NcyActivity");
            intent.putExtra("from", "owner_game");
            startActivity(intent);
            // finish() comes only after the other activity is started; with fromNcy false neither
            // step runs.
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A new callback is built on every key press; a true result means the headphone handler
        // took the event, so the superclass never sees it.
        if (Headphone.onKeyDown(keyCode, event, new IHeadphoneClickSignal() {
            @Override
            public void onHeadphoneClickSignal(Headphone.HeadphoneClickEvent headphoneClickEvent, Headphone.ClickEvent clickEvent) {
                // Stays null for any other click direction. Only the SINGLE_CLICK branch forwards
                // it.
                String strInfo = null;
                if( clickEvent == Headphone.ClickEvent.UP_CLICK ) {
                    strInfo = "UP_CLICK";
                } else if( clickEvent == Headphone.ClickEvent.DOWN_CLICK ) {
                    strInfo = "DOWN_CLICK";
                } else if( clickEvent == Headphone.ClickEvent.ACCEPT_CLICK ) {
                    strInfo = "ACCEPT_CLICK";
                }

                switch (headphoneClickEvent) {
                    case SINGLE_CLICK:
                        // For example, a single ACCEPT_CLICK sends the text "ACCEPT_CLICK"; long
                        // press and double click always send an empty string.
                        UnityPlayer.UnitySendMessage("KOFReceiveAndroidEvent", "OnSingleClick", strInfo);
                        break;
                    case LONG_PRESS:
                        UnityPlayer.UnitySendMessage("KOFReceiveAndroidEvent", "OnLongPress", "");
                        break;
                    case DOUBLE_CLICK:
                        UnityPlayer.UnitySendMessage("KOFReceiveAndroidEvent", "OnDoubleClick", "");
                        break;
                    default:
                        break;
                }
            }
        })) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
