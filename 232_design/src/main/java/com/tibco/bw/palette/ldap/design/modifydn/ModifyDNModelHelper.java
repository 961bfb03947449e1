/*
 * Creates the model object for a newly added ModifyDN activity through the generated LDAP EMF
 * factory, returning a new ModifyDN instance on each call.
 */
package com.tibco.bw.palette.ldap.design.modifydn;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.ldap.model.ldap.LdapFactory;
import com.tibco.bw.palette.ldap.model.ldap.ModifyDN;

import org.eclipse.emf.ecore.EObject;

public class ModifyDNModelHelper extends BWAbstractModelHelper{
	
	@Override
	public EObject createInstance() {
		 ModifyDN activity = LdapFactory.eINSTANCE.createModifyDN();
		 return activity;
	}
	
}
