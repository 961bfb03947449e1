/*
 * Creates a new Update activity model from the LDAP factory and adds no defaults of its own.
 */
package com.tibco.bw.palette.ldap.design.update;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.ldap.model.ldap.LdapFactory;
import com.tibco.bw.palette.ldap.model.ldap.Update;

import org.eclipse.emf.ecore.EObject;

public class UpdateModelHelper extends BWAbstractModelHelper {

	public EObject createInstance() {
		Update activity = LdapFactory.eINSTANCE.createUpdate();	 
		return activity;
	}

}
