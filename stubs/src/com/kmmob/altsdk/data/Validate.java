// Stand-in for the maker's altsdk library: input checks.
package com.kmmob.altsdk.data;

public class Validate {
    public static boolean isMobile(String s) {
        return s != null && s.matches("1\\d{10}");
    }
}
