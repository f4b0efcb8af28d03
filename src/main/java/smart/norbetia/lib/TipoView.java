/*
 * Holds integer ids for kinds of view as public constants, with no methods or state; since each is
 * a compile-time constant, users keep a copy of the value and renumbering one needs them all
 * rebuilt.
 */
package smart.norbetia.lib;

/**
 * View type ids numbered 1 to 23 with no gaps; a new type should take the next free number.
 */
public class TipoView {
    public static final int RELATIVELAYOUT=1;
    public static final int  LINEARLAYOUT=2;
    public static final int  FRAMELAYOUT=3;
    public static final int  TEXTVIEW=4;
    public static final int  EDITTEXT=5;
    public static final int  IMAGEVIEW=6;
    public static final int  BUTTON=7;
    /**
     * The cached image variants at 12, 16, 17 and 22 have ids of their own, so a test against 8
     * alone does not match them.
     */
    public static final int  CACHEIMAGEVIEW=8;
    public static final int  TOUCHIMAGEVIEW=9;
    public static final int  IMAGEOVERLAY=10;
    public static final int ICONMAP=11;
    public static final int CACHEIMAGEVIEW_NORESIZE=12;
    public static final int IMAGERETURNBITMAP=13;
    public static final int IMAGEBITMAPTAB=14;
    public static final int PROGRESSBAR=15;
    public static final int CACHEIMAGEVIEWMASK=16;
    public static final int CACHEIMAGEVIEWMASKDOUBLE=17;
    public static final int SCROLLVIEW=18;
    public static final int VIEWPAGER=19;
    public static final int MARKERSHOW=20;
    public static final int MARKERSHOW_TEXT=21;
    public static final int CACHEIMAGEVIEW_ICON=22;
    public static final int LINEARLAYOUT_TILEMODE=23;

}
