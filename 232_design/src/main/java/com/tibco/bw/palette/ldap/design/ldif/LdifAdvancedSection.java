/*
 * Reuses the shared LDAP advanced section for the Ldif activity, then removes the handle checkbox,
 * its label and its binding field from what the parent built.
 */
package com.tibco.bw.palette.ldap.design.ldif;

import com.tibco.bw.palette.ldap.design.common.LDAPAdvancedSection;
import com.tibco.bw.palette.ldap.model.ldap.AbstractObject;
import com.tibco.bw.palette.ldap.model.ldap.Ldif;

import org.eclipse.swt.widgets.Composite;

public class LdifAdvancedSection extends LDAPAdvancedSection
{

	@Override
	protected AbstractObject getModelfromInput() {
		return (Ldif)getInput();
	}
	
	@Override
	protected Class<?> getModelClass() {
		return Ldif.class;
	}
	
	/**
	 * Disposal has to follow super.doCreateControl, which creates these inherited controls; the
	 * isDisposed checks skip any control that is already gone.
	 */
	@Override
	protected Composite doCreateControl(Composite root) {
		Composite parent = super.doCreateControl(root);
		
		if(!label_handlecheckbox.isDisposed())
			label_handlecheckbox.dispose();
		if(!handlecheckbox.isDisposed())
			handlecheckbox.dispose();
		if(!handlecheckboxAttribute.isDisposed())
			handlecheckboxAttribute.dispose();
		return parent;
	}
}
