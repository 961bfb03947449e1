/*
 * Customizes the shared LDAP advanced property section for the Lookup activity. It supplies the
 * Lookup model type and, once the parent has built its controls, removes the inherited
 * handle-checkbox label, checkbox and binding field.
 */
package com.tibco.bw.palette.ldap.design.lookup;

import com.tibco.bw.palette.ldap.design.common.LDAPAdvancedSection;
import com.tibco.bw.palette.ldap.model.ldap.AbstractObject;
import com.tibco.bw.palette.ldap.model.ldap.Lookup;

import org.eclipse.swt.widgets.Composite;

public class LookupAdvancedSection extends LDAPAdvancedSection {


	@Override
	protected AbstractObject getModelfromInput() {
		return (Lookup)getInput();
	}
	@Override
	protected Class<?> getModelClass() {
		return Lookup.class;
	}
	
	@Override
	protected Composite doCreateControl(Composite root) {
		// The parent builds all inherited controls first, and the disposals below act on widgets
		// it has just created.
		Composite parent = super.doCreateControl(root);
		
		// Lookup does not use the inherited handle checkbox controls
		if(!label_handlecheckbox.isDisposed())
		label_handlecheckbox.dispose();
		if(!handlecheckbox.isDisposed())
		handlecheckbox.dispose();
		if(!handlecheckboxAttribute.isDisposed())
		handlecheckboxAttribute.dispose();

		
		return parent;
	}
	
}
