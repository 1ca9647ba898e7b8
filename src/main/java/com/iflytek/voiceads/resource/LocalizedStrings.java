/*
 * Returns message strings by index, taking them from one of two message tables chosen by a fixed
 * locale.
 */
package com.iflytek.voiceads.resource;

import java.util.Locale;

public class LocalizedStrings {
	/**
	 * This field is private and not reassigned in this class, so the English tables are always
	 * chosen.
	 */
	private static Locale locale = Locale.US;

	public static String getMessage(int index) {
		String[] messages = DefaultMessages.errorMessages;

		if (locale.equals(Locale.US)) {
			messages = EnglishMessages.errorMessages;
		}

		// Index 0, negative indexes and indexes past the end all fall back to entry 1 of the
		// general message table, not the error table.
		if (index <= 0 || index >= messages.length) {
			return getMessageOrEmpty(1);
		}

		return messages[index];
	}

	public static String getMessageOrEmpty(int index) {
		String[] messages = DefaultMessages.messages;

		if (locale.equals(Locale.US)) {
			messages = EnglishMessages.messages;
		}

		// Unlike getMessage, this method accepts index 0, and an out-of-range index gives an empty
		// string.
		if (index < 0 || index >= messages.length) {
			return "";
		}

		return messages[index];
	}
}
