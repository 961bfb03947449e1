package com.tibco.bw.palette.parse.runtime.exceptions;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

/**
 * <code>MimeParseException</code> Thrown when parsing a MIME message fails
 * during Runtime of Parser Plug-in.
 */
public class MimeParseException extends ActivityFault {

	private static final long serialVersionUID = 8560244057076950678L;

	public <N> MimeParseException(ActivityContext<N> activityContext, String code, String message) {
		super(activityContext, code, message);
	}

	/**
	 * Keeps e as the cause of the fault.
	 */
	public <N> MimeParseException(ActivityContext<N> activityContext, LocalizedMessage locMsg, Throwable e) {
		super(activityContext, locMsg, e);
	}


	public <N> MimeParseException(ActivityContext<N> activityContext, LocalizedMessage locMsg)
	{
		super( activityContext, locMsg );
	}

	/**
	 * overrides the method in super class and return the fault element.
	 * @return QName
	 */
	public QName getFaultElementQName() {
		// InvalidXMLException and XOPParseException share this namespace and differ only in local
		// name.
		return new QName(
				"http://schemas.tibco.com/bw/plugins/mime/mimeExceptions", //$NON-NLS-1$
				"MimeParseException");
	}

}
