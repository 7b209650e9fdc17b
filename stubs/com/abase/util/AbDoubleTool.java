// Stand-in for the ABase library's (com.abase) AbDoubleTool: amounts kept to two decimals.
package com.abase.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class AbDoubleTool {
    private AbDoubleTool() {
    }

    /** The number with exactly two decimals, rounded half up: 3.5 gives "3.50". */
    public static String saveTwo(Number value) {
        return new BigDecimal(value.toString()).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
