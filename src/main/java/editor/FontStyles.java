/*
 * Each getter builds a new Typeface by calling Typeface.create with a system family name and a
 * style flag. Nothing is cached or shared here, so the getters can be called in any order.
 */
package editor;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The text dialog's eleven typefaces, getFont1 to getFont11 in the font spinner's order. Each is
 * built from a font family and style the platform has, so no font file is needed.
 */
public class FontStyles {

    /**
     * The number in the name is the spinner position plus one, so spinner position 0 maps to
     * getFont1.
     */
    public static Typeface getFont1(Context context) {
        return Typeface.create("sans-serif", Typeface.NORMAL);
    }

    public static Typeface getFont2(Context context) {
        return Typeface.create("sans-serif", Typeface.BOLD);
    }

    public static Typeface getFont3(Context context) {
        return Typeface.create("serif", Typeface.NORMAL);
    }

    public static Typeface getFont4(Context context) {
        // The only entry asking for bold and italic together, through the single BOLD_ITALIC flag.
        return Typeface.create("serif", Typeface.BOLD_ITALIC);
    }

    public static Typeface getFont5(Context context) {
        return Typeface.create("monospace", Typeface.NORMAL);
    }

    public static Typeface getFont6(Context context) {
        // The light weight comes from the family name and italic from the style flag, so both
        // apply at once.
        return Typeface.create("sans-serif-light", Typeface.ITALIC);
    }

    public static Typeface getFont7(Context context) {
        return Typeface.create("sans-serif-condensed", Typeface.NORMAL);
    }

    public static Typeface getFont8(Context context) {
        return Typeface.create("sans-serif-black", Typeface.NORMAL);
    }

    public static Typeface getFont9(Context context) {
        return Typeface.create("casual", Typeface.NORMAL);
    }

    public static Typeface getFont10(Context context) {
        return Typeface.create("cursive", Typeface.NORMAL);
    }

    public static Typeface getFont11(Context context) {
        return Typeface.create("serif-monospace", Typeface.BOLD);
    }
}
