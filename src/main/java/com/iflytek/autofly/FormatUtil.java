/*
 * Wraps a caller-supplied DecimalFormat so that doFormat renders a double through that format.
 */
package com.iflytek.autofly;

import java.text.DecimalFormat;

public class FormatUtil {
    private DecimalFormat mDf;

    public FormatUtil(DecimalFormat df) {
        mDf = df;
    }

    public String doFormat(double time_cost) {
        return mDf.format(time_cost);
    }
}
