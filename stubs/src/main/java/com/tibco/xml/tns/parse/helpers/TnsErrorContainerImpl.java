// Stand-in for the older XML engine's namespace-fragment model: only what the project calls.
package com.tibco.xml.tns.parse.helpers;

import com.tibco.xml.tns.parse.TnsErrorSeverity;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Holds the errors found in one component or document. A message is a key of the named bundle,
 * formatted with its arguments; without the bundle or key, the key stands with its arguments.
 */
public class TnsErrorContainerImpl {

	private final List<Object[]> errors = new ArrayList<Object[]>();

	public void addError(TnsErrorSeverity severity, String bundle, String message, Object[] args, int line, int column) {
		String text;
		try {
			text = MessageFormat.format(ResourceBundle.getBundle(bundle).getString(message), args);
		} catch (MissingResourceException e) {
			text = args == null || args.length == 0 ? message : message + " " + java.util.Arrays.toString(args);
		}
		errors.add(new Object[] {severity, text, line, column});
	}

	/** Hands the errors at or above the threshold to the reporter, in the order they were added. */
	public void reportOwnErrors(TnsErrorReporter reporter, TnsErrorSeverity threshold) {
		for (Object[] e : errors) {
			if (((TnsErrorSeverity) e[0]).compareTo(threshold) >= 0) {
				reporter.reportError((TnsErrorSeverity) e[0], (String) e[1], (Integer) e[2], (Integer) e[3]);
			}
		}
	}
}
