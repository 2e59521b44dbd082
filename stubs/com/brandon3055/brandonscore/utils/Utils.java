// Stand-in for BrandonsCore's Utils (com.brandon3055.brandonscore.utils): number formatting.
package com.brandon3055.brandonscore.utils;

import java.text.DecimalFormat;

public class Utils {
    public static String addCommas(long value) { return new DecimalFormat("###,###").format(value); }
}
