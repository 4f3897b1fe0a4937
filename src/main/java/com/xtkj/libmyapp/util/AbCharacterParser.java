/*
 * Singleton that turns Chinese text into pinyin initials through pinyin4j. The format is set once:
 * lowercase and no tone marks.
 */
package com.xtkj.libmyapp.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

/**
 * Chinese characters to pinyin, through pinyin4j.
 */
public class AbCharacterParser {
    private static final AbCharacterParser instance = new AbCharacterParser();
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private AbCharacterParser() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    public static AbCharacterParser getInstance() {
        return instance;
    }

    /**
     * The first letter of each character's pinyin (other characters as they are): 张伟 -> zw.
     */
    public String getFirstSelling(String chs) {
        StringBuilder sb = new StringBuilder();
        for (char c : chs.toCharArray()) {
            String[] py = null;
            try {
                // pinyin4j returns null for characters that are not Chinese; those, and any that
                // throw, fall back to the character itself.
                py = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (Exception e) {
                LogUtils.e("pinyin of " + c, e);
            }
            // Only the first reading of a character with several is used. Other characters are
            // lowercased, so "Ab张" gives "abz".
            sb.append(py != null && py.length > 0 ? py[0].charAt(0) : Character.toLowerCase(c));
        }
        return sb.toString();
    }
}
