package com.tibco.bw.sharedresource.runtime.exception;

import com.tibco.neo.exception.BaseException;
import com.tibco.neo.exception.ContainingException;

import java.util.List;
import java.util.Locale;

/**
 * Class to format the exception, error or throwable message
 */
public class FormatException {
	/**
	 * Uses the platform line separator, so the line breaks in formatted messages differ between
	 * operating systems.
	 */
	public static final String NEW_LINE = System.getProperty("line.separator"); //$NON-NLS-1$
	public static final String END_LINE = NEW_LINE + NEW_LINE;
	public static final int INITIAL_COUNTER = 0;
	/**
	 * Starts every cause entry; for a cause with message "x" the entry is ".", a line break, then
	 * "   <CausedBy> " followed by the class name, ": x".
	 */
	public static final String CAUSE_TAG = "." + NEW_LINE + "   <CausedBy> ";
	public static final String ERROR_COUNTER_START_TAG = "  <ERROR";
	public static final String ERROR_COUNTER_END_TAG = "> ";

	/**
	 * Formats a Throwable message into normal text which will be readable by the
	 * users.
	 *
	 * @param t
	 *            Throwable can be an exception, error or throwable.
	 *
	 * @return the formatted message for the throwable.
	 */
	public static String getFormatedMessage(Throwable t) {
		if (null == t) {
			return null;
		}
		// The result therefore begins with a cause tag, even for the top-level throwable.
		StringBuffer sb = formatThrowable(t, INITIAL_COUNTER);
		sb.append(END_LINE);
		return sb.toString();
	}
	
	/**
	 * Formats a BaseException message into normal text which will be readable by the
	 * users.
	 *
	 * @param e
	 *            a BaseException
	 *
	 * @return the formatted message for the BaseException.
	 */
	public static String getFormatedMessage(BaseException e) {
		if (null == e) {
			return null;
		}
		// Casting through Object lets this check compile whatever the declared relationship
		// between the two types. The containing form lists its children, and its result gets no
		// END_LINE.
		if ((Object) e instanceof ContainingException) {
			return getFormatedMessage((ContainingException) (Object) e);
		}
		StringBuffer sb = formatThrowable(e, INITIAL_COUNTER);
		sb.append(END_LINE);
		return sb.toString();
	}

	/**
	 * Formats a containing exception message into the normal text which will be
	 * readable by the users.
	 *
	 * @param e
	 *            the containing exception.
	 *
	 * @return the formatted message for the containing exception.
	 */
	public static String getFormatedMessage(ContainingException e) {
		if (null == e) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		int count = e.getChildCount();
		// A count of zero or below yields only the localized message, with no children listed.
		if (1 > count) {
			sb.append(e.getLocalizedMessage());
		} else if (1 == count) {
			StringBuffer childBuff = formatThrowable(e.getChild(0), INITIAL_COUNTER);
			sb.append(e.getMessage(Locale.getDefault(), false, false));
			sb.append(childBuff.toString()).append(NEW_LINE);
		} else {
			sb = new StringBuffer().append(e.getMessage(Locale.getDefault(), false, false));
			List childrenList = e.getChildren();
			int i = 0, sizeOfChildrenList = childrenList.size();
			while (i < sizeOfChildrenList) {
				StringBuffer childBuff = formatThrowable((Throwable) childrenList.get(i), INITIAL_COUNTER);
				// Children are numbered from 1, so the first reads "  <ERROR1> " before its own
				// cause chain.
				sb.append(NEW_LINE).append(ERROR_COUNTER_START_TAG).append(i + 1).append(ERROR_COUNTER_END_TAG)
						.append(childBuff.toString());
				i++;
			}
		}
		return sb.toString();
	}

	/**
	 * Formats a Throwable and its chain of causes into normal text which will be
	 * readable by the users.
	 *
	 * @param throwable
	 *            the throwable.
	 * @param counter
	 *            the counter of the exception.
	 *
	 * @return the throwable as a stringBuffer.
	 */
	private static StringBuffer formatThrowable(Throwable throwable, int counter) {
		StringBuffer sb = new StringBuffer();
		appendThrowable(sb, throwable, counter);
		return sb;
	}

	/**
	 * Appends a Throwable and its chain of causes as normal text which will be
	 * readable by the users.
	 *
	 * @param sb
	 *            the appended stringbuffer of the exception message per se.
	 * @param throwable
	 *            the throwable.
	 * @param counter
	 *            the counter of the exception.
	 */
	private static void appendThrowable(StringBuffer sb, Throwable throwable, int counter) {
		// A null throwable leaves the buffer unchanged.
		if (null == throwable) {
			return;
		}
		String exceptionName = throwable.getClass().getName();
		String exceptionMessage = throwable.getLocalizedMessage();
		if (null == exceptionMessage) {
			if (0 == counter) {
				sb.append(CAUSE_TAG).append(exceptionName);
			} else {
				sb.append(CAUSE_TAG).append(exceptionName);
			}
		} else {
			if (0 == counter) {
				sb.append(CAUSE_TAG).append(exceptionName).append(": ").append(
						exceptionMessage);
			} else {
				sb.append(CAUSE_TAG).append(exceptionName).append(": ").append(
						exceptionMessage);
			}
		}
		// Recurses once per link in the cause chain, raising counter by one each level, until
		// getCause returns null.
		Throwable t = throwable.getCause();
		if (t != null) {
			appendThrowable(sb, t, counter + 1);
		}
	}
}
