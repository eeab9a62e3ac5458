package com.ixlazo.wakeuprecog.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Pinyin spellings of a name, for matching a spoken name against the contacts: both sides go
 * through firstCombination(pinyinVariants(name)), so a name matches when any reading agrees.
 */
public class PinyinUtils {

    // Names with many characters of several readings are cut to this many spellings.
    static final int MAX_COMBINATIONS = 256;

    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /**
     * One row per character: every toneless reading of a Chinese character (without repeats),
     * or the character itself, lower case, for anything else. Spaces are skipped.
     */
    public static String[][] pinyinVariants(String text) {
        List<String[]> rows = new ArrayList<>();
        if (text == null) {
            return new String[0][];
        }
        for (char c : text.toCharArray()) {
            if (Character.isWhitespace(c)) {
                continue;
            }
            String[] readings = null;
            try {
                readings = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            if (readings == null || readings.length == 0) {
                rows.add(new String[]{String.valueOf(Character.toLowerCase(c))});
            } else {
                Set<String> unique = new LinkedHashSet<>();
                for (String reading : readings) {
                    unique.add(reading);
                }
                rows.add(unique.toArray(new String[0]));
            }
        }
        return rows.toArray(new String[0][]);
    }

    /**
     * Every spelling made by taking one reading per character, joined by ","; the first
     * spelling uses each character's first reading. At most MAX_COMBINATIONS spellings.
     */
    public static String firstCombination(String[][] variants) {
        List<String> spellings = new ArrayList<>();
        spellings.add("");
        for (String[] row : variants) {
            List<String> next = new ArrayList<>();
            for (String prefix : spellings) {
                for (String reading : row) {
                    if (next.size() < MAX_COMBINATIONS) {
                        next.add(prefix + reading);
                    }
                }
            }
            spellings = next;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < spellings.size(); i++) {
            if (i > 0) {
                builder.append(',');
            }
            builder.append(spellings.get(i));
        }
        return builder.toString();
    }
}
