/*
 * Defines no checks of its own; all validation comes from AbstractObjectValidator.
 */
package com.tibco.bw.palette.ldap.model.ldap;

public class LookupValidator extends AbstractObjectValidator {

	public LookupValidator() {
		super();
	}

}
