// Stand-in for the localisation library's exception that gathers other failures: only what the project calls.
package com.tibco.neo.exception;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.tibco.neo.common.LocalizableMessage;
import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.LocalizedMessage;

/** A {@link BaseException} that collects the failures of several steps as its children. */
public class ContainingException extends BaseException {

	private static final long serialVersionUID = 1L;

	private final List<Throwable> children = new ArrayList<Throwable>();

	public ContainingException() {
	}

	public ContainingException(String msg) {
		super(msg);
	}

	public ContainingException(String msg, Throwable cause) {
		super(msg, cause);
	}

	public ContainingException(BundleMessage bmsg) {
		super(bmsg);
	}

	public ContainingException(BundleMessage bmsg, Object[] args) {
		super(bmsg, args);
	}

	public ContainingException(LocalizableMessage msg) {
		super(msg);
	}

	public void addChild(Throwable child) {
		children.add(child);
	}

	public void addChildren(List<? extends Throwable> more) {
		children.addAll(more);
	}

	public List<Throwable> getChildren() {
		return children;
	}

	public int getChildCount() {
		return children.size();
	}

	public Throwable getChild(int index) {
		return children.get(index);
	}

	/**
	 * This exception's own message, in the given language, with or without its error code, and
	 * with or without the messages of its children, one a line.
	 */
	public String getMessage(Locale locale, boolean withErrorCode, boolean withChildren) {
		StringBuilder text = new StringBuilder();
		if (getLocalizableMessage() instanceof LocalizedMessage) {
			LocalizedMessage msg = (LocalizedMessage) getLocalizableMessage();
			text.append(withErrorCode ? msg.getBundleMessage().format(msg.getArguments())
					: msg.getBundleMessage().formatWithoutErrorCode(locale, msg.getArguments()));
		} else if (getMessage() != null) {
			text.append(getMessage());
		}
		if (withChildren) {
			for (Throwable child : children) {
				text.append(System.lineSeparator()).append(child.getLocalizedMessage());
			}
		}
		return text.toString();
	}
}
