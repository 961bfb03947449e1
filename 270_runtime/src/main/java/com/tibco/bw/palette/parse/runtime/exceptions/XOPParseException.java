/*
 * Specializes MimeParseException only in its fault element name. Its two constructors hand their
 * arguments unchanged to the parent.
 */
package com.tibco.bw.palette.parse.runtime.exceptions;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

public class XOPParseException extends MimeParseException{


	private static final long serialVersionUID = 8560199057076950678L;

	public <N> XOPParseException(ActivityContext<N> activityContext, String code, String message) {
		super(activityContext, code, message);
	}

	
	public <N> XOPParseException( ActivityContext<N> activityContext, LocalizedMessage locMsg, Throwable e) {
		super( activityContext, locMsg, e );
	}

	/**
	 * Reports XOPParseException in the same mime exceptions namespace the parent uses.
	 */
	@Override
	public QName getFaultElementQName() {
		return new QName("http://schemas.tibco.com/bw/plugins/mime/mimeExceptions",
				"XOPParseException");
	}

}
