/*
 * Key listener that accepts only the ten digits, with no sign or decimal point.
 */
package net.brivovex.helpers;

import android.text.method.DigitsKeyListener;

public class YearFilter extends DigitsKeyListener {
    public YearFilter() {
        super(false, false);
    }

    @Override
    protected char[] getAcceptedChars() {
        String value = "0123456789";
        return value.toCharArray();
    }
}
