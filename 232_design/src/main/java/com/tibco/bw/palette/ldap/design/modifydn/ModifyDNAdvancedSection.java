/*
 * Adapts the shared LDAP advanced section to ModifyDN by casting the section input and reporting
 * ModifyDN as its model class. The controls come unchanged from the parent.
 */
package com.tibco.bw.palette.ldap.design.modifydn;

import com.tibco.bw.palette.ldap.design.common.LDAPAdvancedSection;
import com.tibco.bw.palette.ldap.model.ldap.AbstractObject;
import com.tibco.bw.palette.ldap.model.ldap.ModifyDN;

public class ModifyDNAdvancedSection extends LDAPAdvancedSection {

	@Override
	protected AbstractObject getModelfromInput() {
		return (ModifyDN)getInput();
	}

	@Override
	protected Class<?> getModelClass() {
		return ModifyDN.class;
	}

	
}
