package com.zentaria.util.methods;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;

/** String helpers. */
public class FlStringUtil {

    /** The parts of s between the separators; empty parts are kept only when keepEmpty. */
    public static String[] split(String s, char sep, boolean keepEmpty) {
        ArrayList<String> parts = new ArrayList<String>();
        int start = 0;
        for (int i = 0; i <= s.length(); i++) {
            if (i == s.length() || s.charAt(i) == sep) {
                String part = s.substring(start, i);
                if (keepEmpty || !part.isEmpty())
                    parts.add(part);
                start = i + 1;
            }
        }
        return parts.toArray(new String[0]);
    }

    /** The UTF-8 text of a Base64 string. */
    public static String decodeBase64(String s) {
        return new String(Base64.getDecoder().decode(s), StandardCharsets.UTF_8);
    }

    /** Base64 of the UTF-8 bytes of s. */
    public static String encodeBase64(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    public static boolean is7bitAscii(String s) {
        return s.chars().allMatch(c -> c < 128);
    }

    /** s without its units in brackets: "f(T[K],p[Pa])" gives "f(T,p)". */
    public static String removeUnits(String s) {
        return s == null ? null : s.replaceAll("\\[[^\\]]*\\]", "");
    }

    /** The index of s in array, -1 when absent. */
    public static int indexOf(String[] array, String s) {
        return Arrays.asList(array).indexOf(s);
    }
}
