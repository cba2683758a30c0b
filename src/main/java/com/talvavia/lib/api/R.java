package com.talvavia.lib.api;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }
    }

    public static final class anim {
        private anim() {
        }
    }

    public static final class bool {
        private bool() {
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

    public static final class interpolator {
        private interpolator() {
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
        public static final int[] attrIdsA;
        public static final int[] attrIdsB;
        public static final int[] attrIdsC;
        public static final int[] attrIdsD;
        public static final int[] attrIdsE;
        public static final int[] attrIdsF;
        public static final int[] attrIdsG;
        public static final int[] attrIdsH;
        public static final int[] attrIdsI;
        public static final int[] attrIdsJ;
        public static final int[] attrIdsK;
        public static final int[] attrIdsL;
        public static final int[] attrIdsM;
        public static final int[] attrIdsN;
        public static final int[] attrIdsO;
        public static final int[] attrIdsP;
        public static final int[] attrIdsQ;
        public static final int[] attrIdsR;
        public static final int[] attrIdsS;
        public static final int[] attrIdsT;
        public static final int[] attrIdsU;
        public static final int[] attrIdsV;
        public static final int[] attrIdsW;
        public static final int[] attrIdsX;
        public static final int[] attrIdsY;
        public static final int[] attrIdsZ;
        public static final int[] attrIdsUpperA;
        public static final int[] attrIdsUpperB;
        public static final int[] attrIdsUpperC;
        public static final int[] attrIdsUpperD;
        public static final int[] attrIdsUpperE;
        public static final int[] attrIdsUpperF;
        public static final int[] attrIdsUpperG;
        public static final int[] attrIdsUpperH;
        public static final int[] attrIdsUpperI;
        public static final int[] attrIdsUpperJ;
        public static final int[] attrIdsUpperK;
        public static final int[] attrIdsUpperL;
        public static final int[] attrIdsUpperM;
        public static final int[] attrIdsUpperN;
        public static final int[] attrIdsUpperO;
        public static final int[] attrIdsUpperP;

        static {
            attrIdsA = new int[]{2130968668, 2130968675, 2130968676, 2130968860, 2130968861, 2130968862,
                    2130968863, 2130968864, 2130968865, 2130968903, 2130968920, 2130968921, 2130968948, 2130969039,
                    2130969046, 2130969053, 2130969054, 2130969057, 2130969068, 2130969093, 2130969205, 2130969290,
                    2130969342, 2130969355, 2130969356, 2130969929, 2130969933, 2130970025, 2130970039};
            attrIdsB = new int[]{16842931};
            attrIdsC = new int[]{16843071};
            attrIdsD = new int[0];
            attrIdsE = new int[]{2130968668, 2130968675, 2130968816, 2130969039, 2130969933, 2130970039};
            attrIdsF = new int[]{2130968971, 2130969074};
            attrIdsG = new int[]{16842994, 2130968735, 2130968736, 2130969193, 2130969194, 2130969283, 2130969833,
                    2130969835};
            attrIdsH = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
            attrIdsI = new int[]{16842960, 16843161};
            attrIdsJ = new int[]{16843161, 16843849, 16843850, 16843851};
            attrIdsK = new int[]{16843033, 2130969849, 2130970023, 2130970024};
            attrIdsL = new int[]{16843074, 2130970019, 2130970020, 2130970021};
            attrIdsM = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
            attrIdsN = new int[]{16842804, 2130968660, 2130968661, 2130968662, 2130968663, 2130968664, 2130968932,
                    2130968933, 2130968934, 2130968935, 2130968937, 2130968938, 2130968939, 2130968940, 2130968997,
                    2130969019, 2130969028, 2130969115, 2130969186, 2130969974, 2130970002};
            attrIdsO = new int[]{16842839, 16842926, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598,
                    2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606,
                    2130968608, 2130968609, 2130968610, 2130968611, 2130968612, 2130968613, 2130968614, 2130968615,
                    2130968616, 2130968617, 2130968618, 2130968619, 2130968620, 2130968621, 2130968622, 2130968623,
                    2130968624, 2130968628, 2130968635, 2130968636, 2130968637, 2130968638, 2130968658, 2130968708,
                    2130968728, 2130968729, 2130968730, 2130968731, 2130968732, 2130968737, 2130968738, 2130968769,
                    2130968778, 2130968825, 2130968826, 2130968827, 2130968828, 2130968829, 2130968830, 2130968831,
                    2130968838, 2130968839, 2130968845, 2130968875, 2130968917, 2130968918, 2130968919, 2130968922,
                    2130968924, 2130968942, 2130968943, 2130968945, 2130968946, 2130968947, 2130969053, 2130969066,
                    2130969189, 2130969190, 2130969191, 2130969192, 2130969195, 2130969196, 2130969197, 2130969198,
                    2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969320, 2130969321, 2130969322,
                    2130969341, 2130969343, 2130969769, 2130969771, 2130969772, 2130969773, 2130969803, 2130969804,
                    2130969808, 2130969809, 2130969846, 2130969847, 2130969940, 2130969985, 2130969987, 2130969988,
                    2130969989, 2130969991, 2130969992, 2130969993, 2130969994, 2130969997, 2130969998, 2130970043,
                    2130970044, 2130970045, 2130970046, 2130970076, 2130970092, 2130970093, 2130970094, 2130970095,
                    2130970096, 2130970097, 2130970098, 2130970099, 2130970100, 2130970101};
            attrIdsP = new int[]{2130968639};
            attrIdsQ = new int[]{16843173, 16843551, 2130968640};
            attrIdsR = new int[]{16843015, 2130968733, 2130968739, 2130968740};
            attrIdsS = new int[]{2130968655, 2130968656, 2130968682, 2130968824, 2130968936, 2130969033,
                    2130969845, 2130970007};
            attrIdsT = new int[]{2130969020, 2130969021, 2130969022, 2130969023, 2130969024, 2130969025,
                    2130969026};
            attrIdsU = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969018, 2130969027,
                    2130969028, 2130969029, 2130970069};
            attrIdsV = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
                    16844048, 16844049, 16844050, 16844051};
            attrIdsW = new int[]{16843173, 16844052};
            attrIdsX = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130968921, 2130968923,
                    2130969246, 2130969823};
            attrIdsY = new int[]{16842931, 16842996, 16842997, 16843137};
            attrIdsZ = new int[]{16843436, 16843437};
            attrIdsUpperA = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
            attrIdsUpperB = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233,
                    16843234, 16843235, 16843236, 16843237, 16843375, 2130968607, 2130968625, 2130968627, 2130968641,
                    2130968859, 2130969063, 2130969064, 2130969299, 2130969818, 2130970048};
            attrIdsUpperC = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969350,
                    2130969927};
            attrIdsUpperD = new int[]{16843126, 16843465, 2130969309};
            attrIdsUpperE = new int[]{2130969916};
            attrIdsUpperF = new int[]{2130969311, 2130969317};
            attrIdsUpperG = new int[]{16842970, 16843039, 16843296, 16843364, 2130968809, 2130968852, 2130968912,
                    2130969035, 2130969065, 2130969116, 2130969767, 2130969768, 2130969801, 2130969802, 2130969928,
                    2130969937, 2130970078};
            attrIdsUpperH = new int[]{16842930, 16843126, 16843131, 16843362, 2130969342};
            attrIdsUpperI = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
            attrIdsUpperJ = new int[]{16843161};
            attrIdsUpperK = new int[]{16843044, 16843045, 16843074, 2130969832, 2130969848, 2130969938, 2130969939,
                    2130969941, 2130970013, 2130970014, 2130970015, 2130970052, 2130970059, 2130970060};
            attrIdsUpperL = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106,
                    16843107, 16843108, 16843692, 16844165, 2130969019, 2130969028, 2130969974, 2130970002};
            attrIdsUpperM = new int[]{16842927, 16843072, 2130968734, 2130968818, 2130968819, 2130968860, 2130968861,
                    2130968862, 2130968863, 2130968864, 2130968865, 2130969205, 2130969206, 2130969239, 2130969247,
                    2130969287, 2130969288, 2130969342, 2130969929, 2130969931, 2130969932, 2130970025, 2130970031,
                    2130970032, 2130970033, 2130970034, 2130970035, 2130970036, 2130970037, 2130970038};
            attrIdsUpperN = new int[]{16842752, 16842970, 2130969313, 2130969316, 2130970005};
            attrIdsUpperO = new int[]{16842964, 2130968677, 2130968678};
            attrIdsUpperP = new int[]{16842960, 16842994, 16842995};
        }

        private styleable() {
        }
    }
}
