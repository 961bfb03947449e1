// Stand-in for the older engine's activity failure: a message, and the data (an XML error document) it carries.
package com.tibco.pe.plugin;

import com.tibco.xml.datamodel.XiNode;

public class ActivityException extends Exception {

	private static final long serialVersionUID = 1L;

	protected XiNode data;

	public ActivityException() {
	}

	public ActivityException(String message) {
		super(message);
	}

	public ActivityException(String message, XiNode data) {
		this(message, data, null);
	}

	public ActivityException(String message, XiNode data, Throwable cause) {
		super(message, cause);
		this.data = data;
	}

	public XiNode getData() {
		return data;
	}

	public void setData(XiNode data) {
		this.data = data;
	}
}
