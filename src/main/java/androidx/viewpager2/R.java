package androidx.viewpager2;

public final class R {

    private R() {
    }

    public static final class attr {

        private attr() {
        }
    }

    public static final class color {

        private color() {
        }
    }

    public static final class dimen {

        private dimen() {
        }
    }

    public static final class drawable {

        private drawable() {
        }
    }

    public static final class id {

        private id() {
        }
    }

    public static final class integer {

        private integer() {
        }
    }

    public static final class layout {

        private layout() {
        }
    }

    public static final class string {

        private string() {
        }
    }

    public static final class style {

        private style() {
        }
    }

    public static final class styleable {

        public static final int h = 0;
        public static final int[] a = {16843173,
                16843551, 2130968640};
        public static final int[] b =
                new int[]{2130969020, 2130969021, 2130969022, 2130969023,
                        2130969024, 2130969025, 2130969026};
        public static final int[] c = {16844082,
                16844083, 16844095, 16844143,
                16844144, 2130969018, 2130969027,
                2130969028, 2130969029, 2130970069};
        public static final int[] d = {16843165,
                16843166, 16843169, 16843170, 16843171, 16843172,
                16843265, 16843275, 16844048, 16844049, 16844050,
                16844051};
        public static final int[] e = {16843173, 16844052};
        public static final int[] f =
                {16842948, 16842987, 16842993, 2130968991, 2130968992,
                        2130968993, 2130968994, 2130968995, 2130969119,
                        2130969780, 2130969844, 2130969908};
        public static final int[] g = {16842948};

        private styleable() {
        }
    }
}
