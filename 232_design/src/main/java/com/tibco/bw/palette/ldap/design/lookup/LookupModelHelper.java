/*
 * Supplies the model object for a newly placed Lookup activity by asking the generated LDAP EMF
 * factory for a fresh Lookup instance.
 */
package com.tibco.bw.palette.ldap.design.lookup;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.ldap.model.ldap.LdapFactory;
import com.tibco.bw.palette.ldap.model.ldap.Lookup;

import org.eclipse.emf.ecore.EObject;

public class LookupModelHelper extends BWAbstractModelHelper{
	
	@Override
	public EObject createInstance() {
		 Lookup activity = LdapFactory.eINSTANCE.createLookup();
		 return activity;
	}
	
}
