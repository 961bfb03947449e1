/*
 * Specializes MimeParseException only in the fault element it reports. Its three constructors pass
 * their arguments straight to the parent.
 */
package com.tibco.bw.palette.parse.runtime.exceptions;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

public class InvalidXMLException extends MimeParseException {

	private static final long serialVersionUID = 8560244057076950678L;

	public <N> InvalidXMLException(ActivityContext<N> activityContext, String code, String message) {
		super(activityContext, code, message);
	}

	public <N> InvalidXMLException( ActivityContext<N> activityContext, LocalizedMessage locMsg, Throwable e) {
		super( activityContext, locMsg, e );
	}

	public <N> InvalidXMLException( ActivityContext<N> activityContext, LocalizedMessage locMsg) {
		super( activityContext, locMsg );
	}
	/**
	 * Reports InvalidXMLException in the mime exceptions namespace instead of the parent's
	 * MimeParseException name.
	 */
	@Override
	public QName getFaultElementQName() {
		return new QName("http://schemas.tibco.com/bw/plugins/mime/mimeExceptions",
				"InvalidXMLException");
	}

}
