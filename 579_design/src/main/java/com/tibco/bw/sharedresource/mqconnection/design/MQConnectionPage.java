/*
 * Defines the editor's form page, id "mqcon.main" and titled Main, which stacks the connection
 * configuration, pooling and TLS sections in that order under a fixed header.
 */
package com.tibco.bw.sharedresource.mqconnection.design;

import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.editor.FormEditor;

public class MQConnectionPage extends AbstractBWSharedResourceFormPage  {

	public MQConnectionPage(FormEditor editor) {
		super(editor, "mqcon.main", "Main");
	}

	@Override
	protected void addSections(Composite parent) {
		addSectionControl(parent, new MQConnectionConfigurationSection());
		addSectionControl(parent, new MQConnectionPoolingSection());
		// The TLS section takes the managed form's scrolled form as its constructor argument.
		addSectionControl(parent, new MQConnectionTLSSection(getManagedForm().getForm()));
	}

	@Override
	protected String getSharedResourcePageHeader() {
		return "WebSphere MQ Connection Configuration";
	}

}
