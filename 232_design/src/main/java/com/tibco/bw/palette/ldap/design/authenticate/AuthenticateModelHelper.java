/*
 * Supplies the model helper's new-instance hook by creating an empty Authenticate model object
 * through the LDAP factory.
 */
package com.tibco.bw.palette.ldap.design.authenticate;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.ldap.model.ldap.Authenticate;
import com.tibco.bw.palette.ldap.model.ldap.LdapFactory;

import org.eclipse.emf.ecore.EObject;

public class AuthenticateModelHelper extends BWAbstractModelHelper{
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.tibco.bw.design.api.BWAbstractModelHelper#createInstance()
	 */
	public EObject createInstance() {
		// Each call returns a new object.
		final Authenticate activity = LdapFactory.eINSTANCE
				.createAuthenticate();
		return activity;
	}
}
