/*
 * Supplies the single form page of the LDAP connection editor, stacking the main connection
 * section above the runtime reconnection section.
 */
package com.tibco.bw.sharedresource.ldap.design.wizard.ldapconnection;

import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage;
import com.tibco.bw.sharedresource.ldap.design.sections.LDAPConnectionSection;
import com.tibco.bw.sharedresource.ldap.design.sections.LDAPReconectionForRuntimeSection;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.editor.FormEditor;

public class LDAPConnectionPage extends AbstractBWSharedResourceFormPage {

	public LDAPConnectionPage(FormEditor editor) {
		// Passes the page ID and the tab title shown by the editor.
		super(editor, "ldapconnection.main", "LDAP Connection");
	}

	@Override
	protected void addSections(Composite body) {
		// Both sections get the same managed form, and the order of addSectionControl calls sets
		// their top-to-bottom order.
		LDAPConnectionSection ldapconnectionSection = new LDAPConnectionSection(
				getManagedForm().getForm());
		addSectionControl(body, ldapconnectionSection);
		LDAPReconectionForRuntimeSection ldapReconectionForRuntimeSection = new LDAPReconectionForRuntimeSection(
				getManagedForm().getForm());
		addSectionControl(body, ldapReconectionForRuntimeSection);
	}

	@Override
	protected String getSharedResourcePageHeader() {

		return "LDAP Connection Editor";
	}

}
