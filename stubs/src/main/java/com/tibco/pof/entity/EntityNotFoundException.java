// Stand-in for the administration domain's entity API: an entity that the domain does not hold.
package com.tibco.pof.entity;

public class EntityNotFoundException extends Exception {

	private static final long serialVersionUID = 1L;

	public EntityNotFoundException(String message) {
		super(message);
	}
}
