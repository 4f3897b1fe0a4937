package cn.finalteam.toolsfinal;

/**
 * Stand-in for the unserved cn.finalteam.toolsfinal library: a small replacement with only the
 * members the app calls.
 */
public class StringUtils {
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isBlank(CharSequence s) {
        return s == null || s.toString().trim().length() == 0;
    }
}
