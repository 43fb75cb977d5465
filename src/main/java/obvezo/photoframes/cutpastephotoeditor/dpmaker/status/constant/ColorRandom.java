/*
 * Supplies fixed colour palettes as ARGB ints: one flat list of swatches and a set of gradient
 * arrays. Every colour comes from Color.parseColor on a six-digit hex string, which gives a fully
 * opaque value; for example "#EF5350" becomes 0xFFEF5350. Each gradient method builds a fresh
 * array on every call, and getColorCombinations gathers them into one list, with the five-colour
 * rainbow first and thirteen two-colour pairs after it. The only shared state is the static swatch
 * list that getRandomColor rebuilds.
 */
package obvezo.photoframes.cutpastephotoeditor.dpmaker.status.constant;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ColorRandom {

    /**
     * Holds the list from the latest getRandomColor call. It is null until that method has run at
     * least once.
     */
    public static ArrayList<Integer> arrListrandomColor;


    /**
     * Builds the same 68 colours in the same order on every call: fifteen hue groups of four
     * shades going from light to dark, then five greys with white second, then three blue greys.
     * Nothing here is randomised; any random pick has to come from the caller choosing an index
     * into this list.
     */
    public static ArrayList<Integer> getRandomColor() {
        // A new list is assigned on each call, so a list returned earlier is no longer the one in
        // the static field. Changes a caller makes to the returned list show up in the field until
        // the next call.
        arrListrandomColor = new ArrayList<Integer>();

        arrListrandomColor.add(Color.parseColor("#EF5350")); //RED
        arrListrandomColor.add(Color.parseColor("#E53935")); //RED
        arrListrandomColor.add(Color.parseColor("#C62828")); //RED
        arrListrandomColor.add(Color.parseColor("#B71C1C")); //RED

        arrListrandomColor.add(Color.parseColor("#EC407A")); //PINK
        arrListrandomColor.add(Color.parseColor("#D81B60")); //PINK
        arrListrandomColor.add(Color.parseColor("#AD1457")); //PINK
        arrListrandomColor.add(Color.parseColor("#880E4F")); //PINK


        arrListrandomColor.add(Color.parseColor("#AB47BC")); //PURPLE
        arrListrandomColor.add(Color.parseColor("#8E24AA")); //PURPLE
        arrListrandomColor.add(Color.parseColor("#6A1B9A")); //PURPLE
        arrListrandomColor.add(Color.parseColor("#4A148C")); //PURPLE

        arrListrandomColor.add(Color.parseColor("#7E57C2")); //DEEP PURPLE
        arrListrandomColor.add(Color.parseColor("#5E35B1")); //DEEP PURPLE
        arrListrandomColor.add(Color.parseColor("#4527A0")); //DEEP PURPLE
        arrListrandomColor.add(Color.parseColor("#311B92")); //DEEP PURPLE


        arrListrandomColor.add(Color.parseColor("#5C6BC0")); //INDIGO
        arrListrandomColor.add(Color.parseColor("#3949AB")); //INDIGO
        arrListrandomColor.add(Color.parseColor("#283593")); //INDIGO
        arrListrandomColor.add(Color.parseColor("#1A237E")); //INDIGO

        arrListrandomColor.add(Color.parseColor("#42A5F5")); //BLUE
        arrListrandomColor.add(Color.parseColor("#1E88E5")); //BLUE
        arrListrandomColor.add(Color.parseColor("#1565C0")); //BLUE
        arrListrandomColor.add(Color.parseColor("#0D47A1")); //BLUE


        arrListrandomColor.add(Color.parseColor("#29B6F6")); //LIGHT BLUE
        arrListrandomColor.add(Color.parseColor("#039BE5")); //LIGHT BLUE
        arrListrandomColor.add(Color.parseColor("#0277BD")); //LIGHT BLUE
        arrListrandomColor.add(Color.parseColor("#01579B")); //LIGHT BLUE


        arrListrandomColor.add(Color.parseColor("#26C6DA")); //CYAN
        arrListrandomColor.add(Color.parseColor("#00ACC1")); //CYAN
        arrListrandomColor.add(Color.parseColor("#00838F")); //CYAN
        arrListrandomColor.add(Color.parseColor("#006064")); //CYAN


        arrListrandomColor.add(Color.parseColor("#26A69A")); //TEAL
        arrListrandomColor.add(Color.parseColor("#00897B")); //TEAL
        arrListrandomColor.add(Color.parseColor("#00695C")); //TEAL
        arrListrandomColor.add(Color.parseColor("#004D40")); //TEAL


        arrListrandomColor.add(Color.parseColor("#66BB6A")); //GREEN
        arrListrandomColor.add(Color.parseColor("#43A047")); //GREEN
        arrListrandomColor.add(Color.parseColor("#2E7D32")); //GREEN
        arrListrandomColor.add(Color.parseColor("#1B5E20")); //GREEN

        arrListrandomColor.add(Color.parseColor("#9CCC65")); //LIGHT-GREEN
        arrListrandomColor.add(Color.parseColor("#7CB342")); //LIGHT-GREEN
        arrListrandomColor.add(Color.parseColor("#558B2F")); //LIGHT-GREEN
        arrListrandomColor.add(Color.parseColor("#33691E")); //LIGHT-GREEN

        arrListrandomColor.add(Color.parseColor("#D4E157")); //LIME
        arrListrandomColor.add(Color.parseColor("#C0CA33")); //LIME
        arrListrandomColor.add(Color.parseColor("#9E9D24")); //LIME
        arrListrandomColor.add(Color.parseColor("#827717")); //LIME

        arrListrandomColor.add(Color.parseColor("#FFEE58")); //YELLOW
        arrListrandomColor.add(Color.parseColor("#FDD835")); //YELLOW
        arrListrandomColor.add(Color.parseColor("#F9A825")); //YELLOW
        arrListrandomColor.add(Color.parseColor("#F57F17")); //YELLOW


        arrListrandomColor.add(Color.parseColor("#FF7043")); //DEEP ORANGE
        arrListrandomColor.add(Color.parseColor("#F4511E")); //DEEP ORANGE
        arrListrandomColor.add(Color.parseColor("#D84315")); //DEEP ORANGE
        arrListrandomColor.add(Color.parseColor("#BF360C")); //DEEP ORANGE


        arrListrandomColor.add(Color.parseColor("#8D6E63")); //BROWN
        arrListrandomColor.add(Color.parseColor("#6D4C41")); //BROWN
        arrListrandomColor.add(Color.parseColor("#4E342E")); //BROWN
        arrListrandomColor.add(Color.parseColor("#3E2723")); //BROWN

        arrListrandomColor.add(Color.parseColor("#BDBDBD")); //GREY
        // White sits inside the grey run at index 61, after the sixty hue swatches at 0 to 59 and
        // the light grey at 60. The blue greys end the list at 65 to 67.
        arrListrandomColor.add(Color.parseColor("#FFFFFF")); //WHITE
        arrListrandomColor.add(Color.parseColor("#757575")); //GREY
        arrListrandomColor.add(Color.parseColor("#424242")); //GREY
        arrListrandomColor.add(Color.parseColor("#212121")); //GREY

        arrListrandomColor.add(Color.parseColor("#78909C")); //BLUEGREY
        arrListrandomColor.add(Color.parseColor("#546E7A")); //BLUEGREY
        arrListrandomColor.add(Color.parseColor("#37474F")); //BLUEGREY



        // Returns the same object that is now stored in arrListrandomColor, not a copy.
        return arrListrandomColor;

    }


    /**
     * Returns five colours and is the only combination longer than two, so code that draws these
     * gradients must not assume a pair.
     */
    public static int[] getRainbowColors() {
        return new int[]{
                Color.parseColor("#F44336"), // Red
                Color.parseColor("#FFEB3B"), // Yellow
                Color.parseColor("#4CAF50"), // Green
                Color.parseColor("#2196F3"), // Blue
                Color.parseColor("#673AB7")  // Deep Purple
        };
    }


    /**
     * Each call returns a new array, so a caller may reorder or change its copy without affecting
     * later calls.
     */
    public static int[] getYellowOrangeCombination() {
        return new int[]{
                Color.parseColor("#FFEB3B"), // Yellow
                Color.parseColor("#FF9800")  // Orange
        };
    }

    /**
     * Ends on the same indigo value as getCyanBlueCombination.
     */
    public static int[] getRedBlueCombination() {
        return new int[]{
                Color.parseColor("#F44336"), // Red
                Color.parseColor("#3F51B5")  // Indigo
        };
    }

    public static int[] getOrangePinkCombination() {
        return new int[]{
                Color.parseColor("#FF5722"), // Deep Orange
                Color.parseColor("#E91E63")  // Pink
        };
    }

    public static int[] getTealGreyCombination() {
        return new int[]{
                Color.parseColor("#009688"), // Teal
                Color.parseColor("#9E9E9E")  // Grey
        };
    }


    public static int[] getCyanBlueCombination() {
        return new int[]{
                Color.parseColor("#00BCD4"), // Cyan
                Color.parseColor("#3F51B5")  // Indigo
        };
    }

    /**
     * Starts on the same yellow as getYellowOrangeCombination and ends on the same green as
     * getLightBlueGreenCombination.
     */
    public static int[] getYellowGreenCombination() {
        return new int[]{
                Color.parseColor("#FFEB3B"), // Yellow
                Color.parseColor("#4CAF50")  // Green
        };
    }


    public static int[] getLightBlueGreenCombination() {
        return new int[]{
                Color.parseColor("#03A9F4"), // Light Blue
                Color.parseColor("#4CAF50")  // Green
        };
    }

    public static int[] getDeepOrangeBlueGreyCombination() {
        return new int[]{
                Color.parseColor("#FF5722"), // Deep Orange
                Color.parseColor("#607D8B")  // Blue Grey
        };
    }

    /**
     * Holds the same two colours as getPurpleOrangeCombination in the opposite order, so the two
     * gradients run in reverse directions.
     */
    public static int[] getDeepOrangePurpleCombination() {
        return new int[]{
                Color.parseColor("#FF5722"), // Deep Orange
                Color.parseColor("#9C27B0")  // Purple
        };
    }


    public static int[] getTealPinkCombination() {
        return new int[]{
                Color.parseColor("#009688"), // Teal
                Color.parseColor("#E91E63")  // Pink
        };
    }

    public static int[] getPurpleOrangeCombination() {
        return new int[]{
                Color.parseColor("#9C27B0"), // Purple
                Color.parseColor("#FF5722")  // Deep Orange
        };
    }


    public static int[] getTealLightBlueCombination() {
        return new int[]{
                Color.parseColor("#1DE9B6"), // Teal A400
                Color.parseColor("#18FFFF")  // Cyan A200
        };
    }


    public static int[] getCyanLightGreenCombination() {
        return new int[]{
                Color.parseColor("#26C6DA"), // Cyan 400
                Color.parseColor("#8BC34A")  // Light Green 500
        };
    }

    /**
     * The text gradients, in the order the text editor offers them: the rainbow, then the
     * two-colour combinations.
     */
    public static List<int[]> getColorCombinations() {
        // Arrays.asList gives a fixed-size list of 14 arrays: set works, but add or remove throws
        // UnsupportedOperationException. Position 0 is the rainbow and positions 1 to 13 follow
        // the order of the calls written here, so reordering this call changes which gradient each
        // index picks.
        return Arrays.asList(getRainbowColors(), getYellowOrangeCombination(), getRedBlueCombination(),
                getOrangePinkCombination(), getTealGreyCombination(), getCyanBlueCombination(),
                getYellowGreenCombination(), getLightBlueGreenCombination(), getDeepOrangeBlueGreyCombination(),
                getDeepOrangePurpleCombination(), getTealPinkCombination(), getPurpleOrangeCombination(),
                getTealLightBlueCombination(), getCyanLightGreenCombination());
    }

}
