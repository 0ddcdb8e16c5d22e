// Replacement for the ncy headphone library: tells clicks from KeyEvents.
package ncy.lib.headphonelib;

import static android.view.KeyEvent.*;

import android.view.KeyEvent;
import android.view.ViewConfiguration;

import java.util.Arrays;

public class Headphone {
    public enum ClickEvent { UP_CLICK, DOWN_CLICK, ACCEPT_CLICK }

    public enum HeadphoneClickEvent { SINGLE_CLICK, LONG_PRESS, DOUBLE_CLICK }

    private static int lastKeyCode;
    private static long lastPressTime;

    public static boolean onKeyDown(int keyCode, KeyEvent event, IHeadphoneClickSignal signal) {
        int click = Arrays.asList(KEYCODE_VOLUME_UP, KEYCODE_VOLUME_DOWN, KEYCODE_HEADSETHOOK).indexOf(keyCode);
        if (click < 0) return false;
        if (event.getRepeatCount() == 0) {
            boolean again = keyCode == lastKeyCode && event.getEventTime() - lastPressTime <= ViewConfiguration.getDoubleTapTimeout();
            lastKeyCode = keyCode;
            lastPressTime = event.getEventTime();
            signal.onHeadphoneClickSignal(again ? HeadphoneClickEvent.DOUBLE_CLICK : HeadphoneClickEvent.SINGLE_CLICK, ClickEvent.values()[click]);
        } else if (event.getRepeatCount() == 1) {
            signal.onHeadphoneClickSignal(HeadphoneClickEvent.LONG_PRESS, ClickEvent.values()[click]);
        }
        return true;
    }
}
