/*
 * Supplies the "Advanced" tab of the Siebel Connection editor, which holds a single
 * SiebelTraceSection. It is built the same way as SiebelConnectionPage, apart from its tab title
 * and section.
 */
package com.tibco.bw.sharedresource.siebel.design.wizard.siebelconnection;

import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage;
import com.tibco.bw.sharedresource.siebel.design.sections.SiebelTraceSection;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.editor.FormEditor;

public class SiebelTracePage extends AbstractBWSharedResourceFormPage {

	/**
	 * 	Constructor
	 * @param editor the multipage shared resource editor.
	 */
	public SiebelTracePage(FormEditor editor) {
		// Uses the same page id that SiebelConnectionPage passes; only the tab title "Advanced"
		// differs.
		super(editor, "siebelconnection.main", "Advanced");
	}

	/**
	 * @see com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage#addSections(org.eclipse.swt.widgets.Composite)
	 */
	@Override
    protected void addSections(final Composite body) {
		SiebelTraceSection siebelconnectionSection = new SiebelTraceSection();

		addSectionControl(body, siebelconnectionSection);
	}

	 /**
	  * Returns the same header text as the Configuration page, so both tabs show one title.
	  */
	 protected String getSharedResourcePageHeader() {
		 return "Siebel Connection";
	}

}
