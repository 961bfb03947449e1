/*
 * Overrides nothing, so only the inherited AbstractObjectValidator checks run.
 */
package com.tibco.bw.palette.ldap.model.ldap;

public class SearchValidator extends AbstractObjectValidator {

	public SearchValidator() {
		super();
	}

}
