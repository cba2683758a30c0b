package androidx.coordinatorlayout;

public final class R
{
    private R() {
    }
    
    public static final class attr
    {
        public static final int a = 2130968876;
        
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
        public static final int a = 2131886897;
        
        private style() {
        }
    }
    
    public static final class styleable
    {
        public static final int c = 0;
        public static final int d = 1;
        public static final int f = 0;
        public static final int g = 1;
        public static final int h = 2;
        public static final int i = 3;
        public static final int j = 4;
        public static final int k = 5;
        public static final int l = 6;
        public static final int[] a = new int[] { 16843173, 16843551, 2130968640 };
        public static final int[] b = new int[] { 2130969111, 2130969922 };
        public static final int[] e = new int[] { 16842931, 2130969120, 2130969121, 2130969122, 2130969167, 2130969176, 2130969177 };
        public static final int[] m = new int[] { 2130969020, 2130969021, 2130969022, 2130969023, 2130969024, 2130969025, 2130969026 };
        public static final int[] n = new int[] { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969018, 2130969027, 2130969028, 2130969029, 2130970069 };
        public static final int[] o = new int[] { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };
        public static final int[] p = new int[] { 16843173, 16844052 };
        
        private styleable() {
        }
    }
}
