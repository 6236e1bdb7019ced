/*
 * Turns numbers and numeric strings into display text without a trailing ".0", truncates or scales
 * prices, and splits or rewrites comma-separated tags. The format overloads share one rule: a
 * value that its own int cast divides to exactly 1 prints as an int, and anything else prints
 * through String.valueOf. getPrice and getPrice2 compute a double or a decimal text and pass it
 * through them. Most failures are caught, leaving null or the untouched input.
 */
package com.pelvelor.app.beauty.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class FormatData {


    /**
     * 去点.0
     * @param f
     * @return
     */
    public static String format(float f) {
        // 3.0f casts to 3 and 3/3.0 is 1, giving "3"; 3.5f gives 3/3.5, which is not 1, so "3.5".
        // Zero is handled apart because 0/0.0 would be NaN. Beyond the int range the cast
        // saturates, the quotient is not 1, and the float form is printed.
        int i = (int) f;
        String str = "";
        if (f != 0F) {
            if (i/f == 1){
                str = String.valueOf(i);
            }else {
                str = String.valueOf(f);
            }

        }else {
            str = "0";
        }
        return str;
    }

    public static String format(double f) {
        int i = (int) f;
        String str = "";
        if (f != 0D) {
            if (i/f == 1){
                str = String.valueOf(i);
            }else {
                str = String.valueOf(f);
            }

        }else {
            str = "0";
        }
        return str;
    }

    /**
     * Null or empty input gives "". Text that Double.valueOf cannot parse is returned unchanged,
     * because the catch leaves str as f. "4.00" gives "4" and "2.50" gives "2.5".
     */
    public static String format(String f){
        String str = f;
        try {
            if (TextUtils.isEmpty(f)){
                str = "";
            }else {
                double d = Double.valueOf(f);
                int i = (int)d;
                if (d != 0D) {
                    if (i/d == 1){
                        str = String.valueOf(i);
                    }else {
                        str = String.valueOf(d);
                    }

                }else {
                    str = "0";
                }
            }

        }catch (Exception e){

        }
        return str;
    }

    /**
     * Same as format(String), except that null or empty input gives "0".
     */
    public static String format2(String f){
        String str = f;
        try {
            if (TextUtils.isEmpty(f)){
                str = "0";
            }else {
                double d = Double.valueOf(f);
                int i = (int)d;
                if (d != 0D) {
                    if (i/d == 1){
                        str = String.valueOf(i);
                    }else {
                        str = String.valueOf(d);
                    }

                }else {
                    str = "0";
                }
            }

        }catch (Exception e){

        }
        return str;
    }
    public static final String getPrice(String price, int digits){
        String p=null;
        if (price!=null){
            try {
                double d=Double.parseDouble(price);
                // Truncates toward negative infinity at digits decimal places. "12.349" with digits 2:
                // floor(1234.9) = 1234, giving "12.34". The product is taken in decimal, so
                // "19.99" stays 19.99. Returns null for null or unparseable input.
                double rate=Math.pow(10,digits);
                d=Math.floor(BigDecimal.valueOf(d).multiply(BigDecimal.valueOf(rate)).doubleValue());
                d=d/rate;
                // format drops the ".0" of a whole result: "12.001" with digits 2 becomes 12.0 and
                // then "12".
                p=format(d);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return p;
    }

    public static final String getPrice2(String price){
        String p=null;
        if (!TextUtils.isEmpty(price)){
            try {
                double d=Double.parseDouble(price);
                // Divides by 10000. ".##" rounds half-even and drops the leading zero, so format()
                // turns ".5" back into "0.5". 5000 gives "0.5", and 12345 gives "1.23". The point is
                // '.' in every locale, as format() parses it.
                d=d/10000;
                DecimalFormat df=new DecimalFormat(".##", new DecimalFormatSymbols(Locale.US));
                p=format(df.format(d));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return p;
    }

    public static String getTag(String tag) {
        if (tag != null) {
            // replaceAll takes a regex, but a comma has no special meaning there, so each comma
            // becomes one space; null passes through.
            tag = tag.replaceAll(",", " ");
        }
        return tag;
    }

    public static List<String> splitWithComma(String words) {
        List<String> list = null;
        try {
            if (TextUtils.isEmpty(words)) {
                list = new ArrayList<>();
            } else {
                // split drops trailing empty pieces ("a,b," gives [a, b]) but keeps inner and
                // leading ones, and it does not trim spaces.
                String[] arr = words.split(",");
                // Arrays.asList is fixed-size, so add or remove on this result throws. The
                // empty-input result is a growable ArrayList.
                list = Arrays.asList(arr);
            }
        } catch (Exception e) {
            e.printStackTrace();
            list = new ArrayList<>();
        }
        return list;
    }

}
