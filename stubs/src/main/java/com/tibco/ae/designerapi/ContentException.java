// Stand-in for the older designer's failure to read or change a resource's content.
package com.tibco.ae.designerapi;

public class ContentException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public ContentException(String message) {
		super(message);
	}
}
