package com.garmevex.libs.centericonbutton;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static final int drawableTint = 0x7f040178;
    }
    public static final class dimen {
        private dimen() {}

        public static final int omega_default_drawable_padding = 0x7f0701c3;
    }
    public static final class string {
        private string() {}

        public static final int app_name = 0x7f12003b;
    }
    public static final class styleable {
        private styleable() {}

        public static final int[] OmegaCenterIconButton = { 0x01010171, 0x7f040178 };
        public static final int OmegaCenterIconButton_android_drawablePadding = 0;
        public static final int OmegaCenterIconButton_drawableTint = 1;

    }
}
