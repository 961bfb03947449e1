/*
 * Contributes nothing beyond the inherited AbstractObjectValidator checks.
 */
package com.tibco.bw.palette.ldap.model.ldap;

public class ModifyDNValidator extends AbstractObjectValidator {

	public ModifyDNValidator() {
		super();
	}
}
