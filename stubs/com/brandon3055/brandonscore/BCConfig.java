// Stand-in for BrandonsCore's BCConfig (com.brandon3055.brandonscore): client options.
package com.brandon3055.brandonscore;

public class BCConfig {
    public static boolean darkMode = false;
}
