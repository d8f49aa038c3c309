/*
 * Static text operations over Dynamic values. Each takes Dynamic arguments, works on their
 * toString() form and returns a new Dynamic, mostly a MutableDynamic. Null arguments never throw:
 * they yield the shared empty string, zero, -1 or DLogic.FALSE, depending on the operation. Only
 * contains and substring can return a DError.wrap result, and contains gets its answer from
 * indexOf.
 */
package ru.cymebex.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DText {
	/**
	 * Shared result for null input; it is immutable, so a caller cannot alter it through set.
	 */
	private final static Dynamic EMPTY_STRING = new ImmutableDynamic("");

	public static Dynamic isString(Dynamic value) {
		if (value == null) return DLogic.FALSE;
		return value.isString() ? DLogic.TRUE : DLogic.FALSE;
	}

	public static Dynamic contains(Dynamic str, Dynamic value) {
		if (str == null || value == null) return DLogic.FALSE;
		// Only str is checked to be a text; value is matched through its toString() form.
		if (!isString(str).toBoolean()) return DError.wrap("parameter is not a text");

		// For example "abc" and "b" give index 1, which is above -1, so the result is true.
		return DLogic.wrap((indexOf(str, value)).toInt() > -1);
	}

	public static Dynamic substring(Dynamic string, Dynamic from, Dynamic to) {
		if (string == null || from == null || to == null) return EMPTY_STRING;

		String s = string.toString();

		// Negative indexes count from the end: for "abcdef" (length 6), from -3 becomes 3 and to
		// -1 becomes 5, giving "de".
		int start = from.toInt(), s_length = s.length();
		if(start < 0)
			start = s_length + start;

		int end = to.toInt();
		if(end < 0)
			end = s_length + end;

		try {
			return new MutableDynamic(s.substring(start, end));
		}
		catch (Throwable t) {
			return DError.wrap(t);
		}
	}

	public static Dynamic length(Dynamic string) {
		if (string == null)
			return DMath.ZERO;

		// Length counts UTF-16 units, so a character outside the Basic Multilingual Plane counts
		// as 2.
		return new MutableDynamic(string.toString().length());
	}


	public static Dynamic lowercase(Dynamic string) {
		if (string == null)
			return EMPTY_STRING;

		return new MutableDynamic(string.toString().toLowerCase());
	}


	public static Dynamic uppercase(Dynamic string) {
		if (string == null)
			return EMPTY_STRING;

		return new MutableDynamic(string.toString().toUpperCase());
	}


	/**
	 * Recreate string like annotation where each word starts from uppercase letter.
	 * Replaces all other word letters into lower case.
	 * @param string source
	 * @return processed source
	 */
	public static Dynamic titlecase(Dynamic string) {
		if (string == null)
			return EMPTY_STRING;

		StringBuilder converted = new StringBuilder();
		boolean convert_next = true;

		for(char ch : string.toString().toCharArray()) {
			// Any whitespace, tabs and line breaks included, starts a new word.
			if(Character.isWhitespace(ch))
				convert_next = true;
			else if(convert_next) {
				ch = Character.toTitleCase(ch);
				convert_next = false;
			}
			else ch = Character.toLowerCase(ch);

			converted.append(ch);
		}

		return new MutableDynamic(converted.toString());
	}


	/**
	 * Trims the source string.
	 * @param string source
	 * @return trimmed string
	 */
	public static Dynamic trim(Dynamic string) {
		if (string == null)
			return EMPTY_STRING;

		// String.trim strips every char up to U+0020, while trimLeft and trimRight strip by
		// Character.isWhitespace, so the results can differ, for example on U+2003.
		return new MutableDynamic(string.toString().trim());
	}


	public static Dynamic reverse(Dynamic string) {
		if (string == null)
			return EMPTY_STRING;

		StringBuilder sb = new StringBuilder(string.toString());
		sb.reverse();
		return new MutableDynamic(sb.toString());
	}


	public static Dynamic substringCount(Dynamic string, Dynamic substring) {
		if (string == null || substring == null)
			return DMath.ZERO;

		int count=0;
		final String main = string.toString();
		final String sub = substring.toString();

		// Without this check the loop below would never end: indexOf of an empty string returns
		// the start index, and advancing by 0 stays there.
		if (sub.isEmpty())
			return DMath.ZERO;

		// Matches do not overlap because the search resumes after each hit, so "aaaa" with "aa"
		// counts 2.
		for(int index=0; index != -1; ) {
			index = main.indexOf(sub, index);
			if (index != -1) {
				count ++;
				index += sub.length();
			}
		}

		return DMath.wrap(count);
	}


	public static Dynamic trimLeft(Dynamic string) {
		if (string == null)
			return EMPTY_STRING;

		String s = string.toString();

		int i = 0;
		while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
			i++;
		}

		return new MutableDynamic(s.substring(i));
	}


	public static Dynamic trimRight(Dynamic string) {
		if (string == null)
			return EMPTY_STRING;

		String s = string.toString();

		// Scans back from the last char. For "ab  ", i stops at 1 and "ab" is kept; an all-blank
		// text leaves i at -1 and gives "".
		int i = s.length() - 1;
		while (i >= 0 && Character.isWhitespace(s.charAt(i))) {
			i--;
		}

		return new MutableDynamic(s.substring(0, i + 1));
	}


	public static Dynamic indexOf(Dynamic string, Dynamic substring) {
		if (string == null || substring == null)
			return DMath.wrap(-1);

		return new MutableDynamic(string.toString().indexOf(substring.toString()));
	}


	public static Dynamic lastIndexOf(Dynamic string, Dynamic substring) {
		if (string == null || substring == null)
			return DMath.wrap(-1);

		return new MutableDynamic(string.toString().lastIndexOf(substring.toString()));
	}


	public static Dynamic replace(Dynamic string, Dynamic what, Dynamic to) {
		if (string == null || what == null || to == null)
			return EMPTY_STRING;

		// Quoting makes what literal, and quoteReplacement makes to literal too.
		return new MutableDynamic(string.toString().replaceAll(Pattern.quote(what.toString()), Matcher.quoteReplacement(to.toString())));
	}
}
