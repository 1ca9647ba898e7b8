/*
 * Builds pinyin initial abbreviations: each character above 128 becomes the first letters of all
 * its readings, other characters are kept, and every combination of one choice per character is
 * returned comma-separated. toPinyinAbbreviation writes a space-separated, comma-grouped
 * intermediate text, parsePinyinGroups turns it into one key set per character, and
 * joinPinyinCombinations forms their cross product. Empty input comes back as an empty string.
 */
package com.alnora.ui;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public final class PinyinUtils {
	/**
	 * 获取字符串的拼音首字母缩写
	 */
	public static String toPinyinAbbreviation(String str) {
		StringBuilder strBuilder = new StringBuilder();
		char[] chars = str.toCharArray();
		HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
		defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		for (char aChar : chars) {
			// A character the converter has no reading for appends nothing, leaving an empty group
			// that later adds no letters to any combination.
			if (aChar > 128) {// 非ASCII码
				try {
					String[] result = PinyinHelper.toHanyuPinyinStringArray(aChar,defaultFormat);
					if (result != null) {// 每个读音取首字母，以逗号分隔
						for (int j = 0; j < result.length; j++) {
							strBuilder.append(result[j].charAt(0));
							if (j != result.length - 1) {
								strBuilder.append(",");
							}
						}
					}
				} catch (BadHanyuPinyinOutputFormatCombination e) {
					e.printStackTrace();
				}
			} else {// ASCII码
				strBuilder.append(aChar);
			}
			// Example: a character with readings starting x and y, followed by "a", gives "x,y a
			// ", which becomes the groups {x, y} and {a} and the result "xa,ya" in hashtable
			// order.
			strBuilder.append(" ");
		}
		List<Map<String, Integer>> tokens = parsePinyinGroups(strBuilder
				.toString());
		String pinyinAbbreviation = joinPinyinCombinations(tokens);
		return pinyinAbbreviation;
	}
	/**
	 * 拼音组合：依次拼接各组候选，得到所有组合，以逗号连接
	 */
	private static String joinPinyinCombinations(
			List<Map<String, Integer>> groups) {
		Map<String, Integer> gResult = null;
		for (Map<String, Integer> set : groups) {
			Map<String, Integer> segResult = new Hashtable<String, Integer>();
			if (gResult != null) {
				for (String left : gResult.keySet()) {
					for (String right : set.keySet()) {
						segResult.put(left + right, 1);
					}
				}
				if (segResult.size() > 0) {
					gResult.clear();
				}
			} else {
				//第一个直接放进去
				for (String right : set.keySet()) {
					segResult.put(right, 1);
				}
			}
			// The result count is the product of the distinct initials per group. A group with no
			// keys, such as one from a comma in the input, leaves segResult empty, so the previous
			// result is kept.
			if (segResult.size() > 0) {
				gResult = segResult;
			}
		}
		//从HashTable里得到的组合
		String com = "";
		if (gResult != null) {
			for (String s : gResult.keySet()) {
				com += s + ",";
			}
		}
		//最后得到的字符串拿掉最后一个逗号
		if(com.length()>0)
		{
			int end = com.length()-1;
			com = com.substring(0, end);
		}
		return com;
	}

	private static List<Map<String, Integer>> parsePinyinGroups(
			String pinyinCombination) {
		List<Map<String, Integer>> groups = new ArrayList<Map<String, Integer>>();
		String[] groupsArray = pinyinCombination.split(" ");
		for (String g : groupsArray) {
			Hashtable<String, Integer> wordsMap = new Hashtable<String, Integer>();
			String[] wordsArray = g.split(",");
			for (String word : wordsArray) {
				Integer cnt = wordsMap.get(word);
				if (cnt == null) {
					wordsMap.put(word, 1);
				} else {
					wordsMap.remove(word);
					wordsMap.put(word, cnt + 1);
				}
			}
			groups.add(wordsMap);
		}
		return groups;
	}
}
