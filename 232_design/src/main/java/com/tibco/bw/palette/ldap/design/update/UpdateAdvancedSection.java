/*
 * Ties the common LDAP advanced property section to the Update activity, handing it the section
 * input cast to Update as the model it edits.
 */
package com.tibco.bw.palette.ldap.design.update;

import com.tibco.bw.palette.ldap.design.common.LDAPAdvancedSection;
import com.tibco.bw.palette.ldap.model.ldap.AbstractObject;
import com.tibco.bw.palette.ldap.model.ldap.Update;

public class UpdateAdvancedSection extends LDAPAdvancedSection {
	@Override
	protected AbstractObject getModelfromInput() {
		return ((Update) getInput());
	}
	
	protected Class<?> getModelClass() {
		return Update.class;
	}

}
