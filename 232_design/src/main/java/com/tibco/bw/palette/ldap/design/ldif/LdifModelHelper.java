/*
 * Creates a new Ldif model object through the generated LDAP factory whenever the designer needs a
 * fresh instance of the activity.
 */
package com.tibco.bw.palette.ldap.design.ldif;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.ldap.model.ldap.LdapFactory;
import com.tibco.bw.palette.ldap.model.ldap.Ldif;

import org.eclipse.emf.ecore.EObject;

public class LdifModelHelper extends BWAbstractModelHelper {

	@Override
	public EObject createInstance() {
		Ldif activity = LdapFactory.eINSTANCE.createLdif();
		return activity;
	}
}
