// Replacement for the ncy headphone library.
package ncy.lib.headphonelib;

public interface IHeadphoneClickSignal {
    void onHeadphoneClickSignal(Headphone.HeadphoneClickEvent headphoneClickEvent, Headphone.ClickEvent clickEvent);
}
