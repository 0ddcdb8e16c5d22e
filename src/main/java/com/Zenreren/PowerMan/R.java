package com.Zenreren.PowerMan;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int app_banner=0x7f020000;
        public static final int app_icon=0x7f020001;
        public static final int hp_headphone=0x7f020002;
        public static final int hp_speaker=0x7f020003;
    }
    public static final class id {
        public static final int left=0x7f050000;
        public static final int right=0x7f050001;
    }
    public static final class layout {
        public static final int dialog=0x7f030000;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
    }
}
