// Stand-in for the localisation library's checked exception base: only what the project calls.
package com.tibco.neo.exception;

import com.tibco.neo.common.LocalizableMessage;
import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.LocalizedMessage;

/** A checked exception whose message comes from a message catalogue, or is plain text. */
public class BaseException extends Exception implements LocalizableException {

	private static final long serialVersionUID = 1L;

	private final LocalizableMessage localizableMessage;

	public BaseException() {
		this.localizableMessage = null;
	}

	public BaseException(String msg) {
		super(msg);
		this.localizableMessage = null;
	}

	public BaseException(String msg, Throwable cause) {
		super(msg, cause);
		this.localizableMessage = null;
	}

	public BaseException(Throwable cause) {
		super(cause);
		this.localizableMessage = null;
	}

	public BaseException(BundleMessage bmsg) {
		this(new LocalizedMessage(bmsg), null);
	}

	public BaseException(BundleMessage bmsg, Object... args) {
		this(new LocalizedMessage(bmsg, args), null);
	}

	public BaseException(BundleMessage bmsg, Throwable cause) {
		this(new LocalizedMessage(bmsg), cause);
	}

	public BaseException(BundleMessage bmsg, Object[] args, Throwable cause) {
		this(new LocalizedMessage(bmsg, args), cause);
	}

	public BaseException(LocalizableMessage localizedMsg) {
		this(localizedMsg, null);
	}

	public BaseException(LocalizableMessage localizedMsg, Throwable cause) {
		super(localizedMsg == null ? null : localizedMsg.getLocalizedMessage(), cause);
		this.localizableMessage = localizedMsg;
	}

	@Override
	public LocalizableMessage getLocalizableMessage() {
		return localizableMessage;
	}

	/** The message; with {@code withCauses}, followed by the messages of the causes. */
	public String getMessage(boolean withCauses) {
		StringBuilder sb = new StringBuilder(String.valueOf(getMessage()));
		for (Throwable t = getCause(); withCauses && t != null && t != t.getCause(); t = t.getCause()) {
			sb.append(": ").append(t.getMessage() != null ? t.getMessage() : t.toString());
		}
		return sb.toString();
	}
}
