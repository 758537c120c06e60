/*
 * Key listener for decimal input that accepts the ten digits, the letters N and A, and the decimal
 * separator of the device's default locale. filter first lets DigitsKeyListener drop characters
 * outside that set. It then rejects a second separator. It also rejects any edit that would leave
 * more than digits characters after the separator.
 */
package net.brivovex.helpers;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;

import java.text.DecimalFormatSymbols;

public class DecimalValueFilter extends DigitsKeyListener {
    /**
     * Maximum number of characters allowed after the separator, two unless setDigits changes it.
     */
    private int digits = 2;
    //Use the decimal based on the locale of the phone it is running on
    private char separator = DecimalFormatSymbols.getInstance().getDecimalSeparator();

    public DecimalValueFilter() {
        super(false, true);
    }

    public void setDigits(int digits) {
        this.digits = digits;
    }

    @Override
    protected char[] getAcceptedChars() {
        String value = "0123456789NA" + String.valueOf(separator);
        return value.toCharArray();
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Following the InputFilter contract, a null result means the parent accepted the text
        // unchanged, and any other result replaces the source range.
        CharSequence f = super.filter(source, start, end, dest, dstart, dend);

        if(f != null) {
            source = f;
            start = 0;
            end = f.length();
        }

        // An empty insertion, such as a deletion, is returned as is.
        if(end - start == 0) {
            return source;
        }

        int i;
        int dindex = dest.toString().indexOf(separator);
        int dlen = dest.length();

        //we have the decimal and new value is the decimal character
        if(source.toString().equals(String.valueOf(separator)) && dindex > -1) {
            return "";
        }

        // If a separator lies before the edit point, the edit is in the fraction part, so the
        // fraction length after the edit is checked.
        for (i = 0; i < dstart; i++) {
            if (dest.charAt(i) == separator) {
                // Fraction length after the edit is the characters after the separator, minus the
                // replaced ones, plus the inserted ones. For dest "1.23" with "4" typed at the
                // end: (4-2) - 0 + 1 = 3, which exceeds 2, so the edit is rejected.
                int range = (dlen - (i + 1)) - (dend - dstart) + (end - start);

                //not allowed
                if (range > digits) {
                    return "";
                } else {
                    return new SpannableStringBuilder(source, start, end);
                }
            }
        }

        for (i = start; i < end; i++) {
            if (source.charAt(i) == separator) {
                // When the inserted text carries the separator, the fraction becomes dest's text
                // after dend plus the source after the separator. For "." inserted into "12345" at
                // 2: (5-2) + 0 = 3, so the edit is rejected.
                int range = (dlen - (dend)) + (end - (i + 1));

                //not allowed
                if (range > digits) {
                    return "";
                } else {
                    break;
                }
            }
        }

        return new SpannableStringBuilder(source, start, end);
    }
}
