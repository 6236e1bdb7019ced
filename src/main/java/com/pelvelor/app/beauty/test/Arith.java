package com.pelvelor.app.beauty.test;

import java.math.BigDecimal;

/**
 * Decimal arithmetic on doubles: each value is taken by its shortest decimal form, so the
 * result has no binary rounding error of its own.
 */
public class Arith {

    public static double sub(double v1, double v2) {
        return BigDecimal.valueOf(v1).subtract(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static double mul(double v1, double v2) {
        return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).doubleValue();
    }
}
