package com.tibco.bw.palette.ldap.design.dialog;

import java.util.List;

import org.eclipse.jface.viewers.IStructuredContentProvider;

/** Gives a list viewer the names of its input list, as they stand. */
class LdapContentProvider implements IStructuredContentProvider {

	public Object[] getElements(Object inputElement) {
		return ((List<?>) inputElement).toArray();
	}
}
