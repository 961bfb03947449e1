/*
 * Supplies the Delete activity's model to the shared LDAP advanced property section, which
 * otherwise does all the work.
 */
package com.tibco.bw.palette.ldap.design.delete;

import com.tibco.bw.palette.ldap.design.common.LDAPAdvancedSection;
import com.tibco.bw.palette.ldap.model.ldap.AbstractObject;
import com.tibco.bw.palette.ldap.model.ldap.Delete;

public class DeleteAdvancedSection extends LDAPAdvancedSection {

	@Override
	protected AbstractObject getModelfromInput() {
		// Casts the section input to Delete, so the input must be a Delete object.
		return (Delete)getInput();
	}

	@Override
	protected Class<?> getModelClass() {

		return Delete.class;
	}
	
}
