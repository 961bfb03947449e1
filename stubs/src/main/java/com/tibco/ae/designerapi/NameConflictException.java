// Stand-in for the older designer's error when a resource of that name is already in the folder.
package com.tibco.ae.designerapi;

public class NameConflictException extends Exception {

	public NameConflictException(String message) {
		super(message);
	}
}
