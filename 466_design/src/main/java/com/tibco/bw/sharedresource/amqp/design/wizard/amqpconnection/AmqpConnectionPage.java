/*
 * Form page of the AMQP connection shared resource editor, registered with the id "AMQP
 * Connection.main" and the title "AMQP Connection". It fills its body with a connection section
 * followed by a security section. Both sections are built on the managed form's scrolled form,
 * which they receive for layout.
 */
package com.tibco.bw.sharedresource.amqp.design.wizard.amqpconnection;

import com.tibco.bw.sharedresource.amqp.design.sections.AmqpConnectionSection;
import com.tibco.bw.sharedresource.amqp.design.sections.AmqpSecuritySection;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.widgets.ScrolledForm;

/**
 *Represents the AMQP Connection shared resource editor page
 */

public class AmqpConnectionPage extends AbstractBWSharedResourceFormPage {

	public AmqpConnectionPage(FormEditor editor) {
		super(editor, "AMQP Connection.main", "AMQP Connection");
	}



	/**
	 * Adds the connection section first and the security section second, both created with the
	 * same ScrolledForm instance.
	 */
	protected void addSections(Composite body) {
        ScrolledForm scrolledForm = getManagedForm().getForm();
        AmqpConnectionSection amqpconnectionSection= new AmqpConnectionSection(scrolledForm);
        addSectionControl(body, amqpconnectionSection);
        addSectionControl(body, new AmqpSecuritySection(
				getManagedForm().getForm()));
	}

	protected String getSharedResourcePageHeader(){
		return "AMQP Connection";
	}

}
