/*
 * Creates a fresh Insert model object from the generated LDAP factory whenever the designer asks
 * this helper for a new activity instance.
 */
package com.tibco.bw.palette.ldap.design.insert;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.ldap.model.ldap.Insert;
import com.tibco.bw.palette.ldap.model.ldap.LdapFactory;

import org.eclipse.emf.ecore.EObject;

public class InsertModelHelper extends BWAbstractModelHelper {

	@Override
	public EObject createInstance() {
		Insert activity = LdapFactory.eINSTANCE.createInsert();
		return activity;
	}
}
