package ua.in.gvg.russianrouletteduel;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060000;
        public static final int activity_vertical_margin=0x7f060001;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
    }
    public static final class id {
        public static final int action_settings=0x7f0a0000;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
    }
    public static final class menu {
        public static final int main=0x7f090000;
    }
    public static final class raw {
        public static final int back=0x7f050000;
        public static final int baraban=0x7f050001;
        public static final int click=0x7f050002;
        public static final int cool=0x7f050003;
        public static final int damn=0x7f050004;
        public static final int die=0x7f050005;
        public static final int fire=0x7f050006;
        public static final int loadpatron=0x7f050007;
        public static final int osechka=0x7f050008;
        public static final int shoot=0x7f050009;
        public static final int start=0x7f05000a;
    }
    public static final class string {
        public static final int action_settings=0x7f070001;
        public static final int app_name=0x7f070000;
        public static final int hello_world=0x7f070002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
    }
    public static final class xml {
        public static final int prefs=0x7f040000;
    }
}
