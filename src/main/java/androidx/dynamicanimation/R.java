package androidx.dynamicanimation;

public final class R
{
    private R() {
    }
    
    public static final class attr
    {
        private attr() {
        }
    }
    
    public static final class color
    {
        private color() {
        }
    }
    
    public static final class dimen
    {
        private dimen() {
        }
    }
    
    public static final class drawable
    {
        private drawable() {
        }
    }
    
    public static final class id
    {
        private id() {
        }
    }
    
    public static final class integer
    {
        private integer() {
        }
    }
    
    public static final class layout
    {
        private layout() {
        }
    }
    
    public static final class string
    {
        private string() {
        }
    }
    
    public static final class style
    {
        private style() {
        }
    }
    
    public static final class styleable
    {
        public static final int[] a;
        public static final int[] b;
        public static final int[] c;
        public static final int[] d;
        public static final int[] e;
        
        static {
            a = new int[] { 16843173, 16843551, 2130968640 };
            b = new int[] { 2130969020, 2130969021, 2130969022, 2130969023, 2130969024, 2130969025, 2130969026 };
            c = new int[] { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969018, 2130969027, 2130969028, 2130969029, 2130970069 };
            d = new int[] { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };
            e = new int[] { 16843173, 16844052 };
        }
        
        private styleable() {
        }
    }
}
