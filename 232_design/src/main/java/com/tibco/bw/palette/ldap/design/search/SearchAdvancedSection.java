/*
 * Ties the common LDAP advanced property section to the Search activity, handing it the section
 * input cast to Search as the model it edits.
 */
package com.tibco.bw.palette.ldap.design.search;

import com.tibco.bw.palette.ldap.design.common.LDAPAdvancedSection;
import com.tibco.bw.palette.ldap.model.ldap.AbstractObject;
import com.tibco.bw.palette.ldap.model.ldap.Search;

public class SearchAdvancedSection extends
		LDAPAdvancedSection {
	@Override
	protected AbstractObject getModelfromInput() {
		return ((Search) getInput());
	}

	protected Class<?> getModelClass() {
		return Search.class;
	}

}
