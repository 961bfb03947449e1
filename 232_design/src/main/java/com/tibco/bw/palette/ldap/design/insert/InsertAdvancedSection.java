/*
 * Adapts the shared LDAP advanced section to the Insert activity by casting the section input to
 * Insert and reporting Insert as its model class.
 */
package com.tibco.bw.palette.ldap.design.insert;

import com.tibco.bw.palette.ldap.design.common.LDAPAdvancedSection;
import com.tibco.bw.palette.ldap.model.ldap.AbstractObject;
import com.tibco.bw.palette.ldap.model.ldap.Insert;

public class InsertAdvancedSection extends LDAPAdvancedSection
{

	@Override
	protected AbstractObject getModelfromInput() {
		return (Insert)getInput();
	}
	
	@Override
	protected Class<?> getModelClass() {
		return Insert.class;
	}
}
