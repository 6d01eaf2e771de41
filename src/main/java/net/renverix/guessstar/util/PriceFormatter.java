package net.renverix.guessstar.util;

import java.util.Locale;

public class PriceFormatter {

    /**
     * A price in yuan with two decimals: 6.5 gives "¥6.50".
     */
    public static String format(double price) {
        return String.format(Locale.CHINA, "¥%.2f", price);
    }
}
