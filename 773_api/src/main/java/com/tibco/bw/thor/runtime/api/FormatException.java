/*
 * Static helpers, not an exception type, that render a Throwable and its cause chain as one
 * readable string. The ContainingException overload lists each child throwable, and the others
 * walk getCause recursively through appendThrowable.
 */
package com.tibco.bw.thor.runtime.api;

import com.tibco.neo.exception.BaseException;
import com.tibco.neo.exception.ContainingException;

import java.util.List;
import java.util.Locale;

public class FormatException {
	public static final String NEW_LINE = System.getProperty("line.separator"); // platform-independent
	/**
	 * Two line separators, appended after the Throwable and plain BaseException formats but not
	 * after the ContainingException format.
	 */
	public static final String END_LINE = new StringBuilder(NEW_LINE).append(NEW_LINE).toString();
	/**
	 * Depth of the top-level throwable; deeper causes get the CAUSE_TAG prefix and their class
	 * name.
	 */
	public static final int INITIAL_COUNTER = 0;

	/**
	 * Joins each cause: a period, a line break, then three spaces and the tag.
	 */
	public static final String CAUSE_TAG = new StringBuilder(".").append(NEW_LINE).append("   <CausedBy> ").toString();
	public static final String ERROR_COUNTER_START_TAG = "  <ERROR";
	public static final String ERROR_COUNTER_END_TAG = "> ";

	/**
	 * The static type picks the overload: a ContainingException passed as Throwable lands here and
	 * loses the per-child listing.
	 */
	public static String getFormatedMessage(Throwable throwable) {
		if (throwable == null)
			return null;
		StringBuffer sb = formatThrowable(throwable, INITIAL_COUNTER);
		sb.append(END_LINE);
		return sb.toString();
	}

	public static String getFormatedMessage(BaseException be) {
		if (be == null)
			return null;
		// Sends ContainingException instances to the child-listing overload even when statically
		// typed as BaseException.
		if (be instanceof ContainingException)
			return getFormatedMessage((ContainingException) be);
		StringBuffer sb = formatThrowable(be, INITIAL_COUNTER);
		sb.append(END_LINE);
		return sb.toString();
	}

	public static String getFormatedMessage(ContainingException ce) {
		if (ce == null)
			return null;
		StringBuffer s = new StringBuffer();

		int childCount = ce.getChildCount();
		// With zero or fewer children only the localized message is returned, with no cause chain.
		if (! (1 <= childCount)) {
			s.append(ce.getLocalizedMessage());
			return s.toString();
		}
		// With one child the container's message is followed by CAUSE_TAG, the child's formatted
		// chain and a single line break.
		if (1 == childCount) {
			// get toString from the first child
			StringBuffer s1 = formatThrowable(ce.getChild(0), INITIAL_COUNTER);
			s.append(ce.getMessage(Locale.getDefault(), false, false));
			s.append(CAUSE_TAG).append(s1.toString()).append(NEW_LINE);
			return s.toString();

		}

		// child count > 1
		s = new StringBuffer().append(ce.getMessage(Locale.getDefault(), false, false));
		List<Throwable> children = ce.getChildren();
		int sz = children.size();
		// Children are numbered from 1: two children give the message, then a line "  <ERROR1> "
		// plus the first chain, then "  <ERROR2> " plus the second.
		for (int n = 0; n < sz; n++) {
			StringBuffer s1 = formatThrowable(children.get(n), INITIAL_COUNTER);
			s.append(NEW_LINE).append(ERROR_COUNTER_START_TAG).append(n + 1).append(ERROR_COUNTER_END_TAG).append(s1.toString());
		}

		return s.toString();
	}

	private static StringBuffer formatThrowable(Throwable throwable, int throwableCounter) {
		StringBuffer sb = new StringBuffer();
		appendThrowable(sb, throwable, throwableCounter);
		return sb;
	}

	/**
	 * Example: RuntimeException("load failed") caused by IllegalStateException("bad config")
	 * yields "load failed", then CAUSE_TAG and "java.lang.IllegalStateException: bad config".
	 */
	private static void appendThrowable(StringBuffer sb, Throwable throwable, int throwableCounter) {
		if (throwable == null)
			return;

		String className = throwable.getClass().getName();
		String msg = throwable.getLocalizedMessage();

		if (msg == null) {
			// A null message falls back to the class name, so every level contributes text.
			if (throwableCounter == 0)
				sb.append(className);
			else
				sb.append(CAUSE_TAG).append(className);
		} else {
			// The top level prints its message without its class name; only causes show class
			// names.
			if (throwableCounter == 0)
				sb.append(msg);
			else
				sb.append(CAUSE_TAG).append(className).append(": ").append(msg);
		}

		Throwable t = throwable.getCause();
		if (t != null) {
			// Recurses once per cause, raising the counter so each deeper level gets CAUSE_TAG.
			appendThrowable(sb, t, throwableCounter + 1);
		}
	}

}
