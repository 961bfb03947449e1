/*
 * Creates a new, empty Delete activity model from the LDAP EMF factory whenever the designer needs
 * one.
 */
package com.tibco.bw.palette.ldap.design.delete;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.ldap.model.ldap.Delete;
import com.tibco.bw.palette.ldap.model.ldap.LdapFactory;

import org.eclipse.emf.ecore.EObject;

public class DeleteModelHelper extends BWAbstractModelHelper {

	@Override
	public EObject createInstance() {
		Delete activity = LdapFactory.eINSTANCE.createDelete();
		
		return activity;
	}

}
