// Stand-in for GMF's string utilities (not on Maven Central): replacing a substring, once or everywhere, in any case.
package org.eclipse.gmf.runtime.common.core.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

	/** The string with its first occurrence of the old text replaced. */
	public static String replace(String source, String oldText, String newText, boolean ignoreCase) {
		return pattern(oldText, ignoreCase).matcher(source).replaceFirst(Matcher.quoteReplacement(newText));
	}

	/** The string with every occurrence of the old text replaced. */
	public static String replaceAll(String source, String oldText, String newText, boolean ignoreCase) {
		return pattern(oldText, ignoreCase).matcher(source).replaceAll(Matcher.quoteReplacement(newText));
	}

	private static Pattern pattern(String text, boolean ignoreCase) {
		return Pattern.compile(Pattern.quote(text), ignoreCase ? Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE : 0);
	}
}
