/*
 * Pairs a display name with a sort key computed once in the constructor; compareTo uses only that
 * key, so two different names with the same pinyin compare as equal.
 */
package com.Telvotor.remote.control.bean;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * A brand of the A-Z list: its name and the name's upper-case pinyin, which orders the list and
 * gives the section letter.
 */
public class HaoHan implements Comparable<HaoHan> {
    public String name;
    public String pinyin;

    public HaoHan(String name) {
        this.name = name;
        this.pinyin = getPinyin(name);
    }

    private static String getPinyin(String name) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // Tone marks are dropped and ü is written as V, so 绿 gives LV.
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        try {
            // Reads word by word where pinyin4j knows the word (重庆 -> CHONGQING); latin letters
            // and digits are kept, then upper-cased with the rest.
            return PinyinHelper.toHanYuPinyinString(name, format, "", true).toUpperCase();
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
            return name.toUpperCase();
        }
    }

    @Override
    public int compareTo(HaoHan o) {
        // Plain char-code order: digits come before letters, so a key starting with 5 sorts ahead
        // of one starting with A.
        return pinyin.compareTo(o.pinyin);
    }
}
