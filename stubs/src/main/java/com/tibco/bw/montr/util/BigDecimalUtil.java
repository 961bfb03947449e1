// Stand-in for the engine's monitoring framework (montr): only what the project calls.
package com.tibco.bw.montr.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class BigDecimalUtil {

    /** The value rounded half up to the given number of decimals. */
    public static double rounding(double value, int scale) {
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }
}
