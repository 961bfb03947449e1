/*
 * Defines the single form page of the JDE connection editor, with id jdeconnection.main and the
 * header "JDE Connection Editor". The page body holds the connection section followed by the
 * connection pool section.
 */
package com.tibco.bw.sharedresource.jde.design.wizard.jdeconnection;

import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage;
import com.tibco.bw.sharedresource.jde.design.sections.JDEConnectionPoolSection;
import com.tibco.bw.sharedresource.jde.design.sections.JDEConnectionSection;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.editor.FormEditor;

public class JDEConnectionPage extends AbstractBWSharedResourceFormPage {

	public JDEConnectionPage(FormEditor editor) {
		super(editor, "jdeconnection.main", "JDE Connection");
	}

	/**
	 * Sections appear in the order they are added, so the connection settings show above the pool
	 * settings.
	 */
	protected void addSections(Composite body) {

		JDEConnectionSection jdeconnectionSection = new JDEConnectionSection();
		addSectionControl(body, jdeconnectionSection);
		
		JDEConnectionPoolSection poolSection = new JDEConnectionPoolSection();
		addSectionControl(body, poolSection);
	}

	@Override
	protected String getSharedResourcePageHeader() {
		return "JDE Connection Editor";
	}
}
