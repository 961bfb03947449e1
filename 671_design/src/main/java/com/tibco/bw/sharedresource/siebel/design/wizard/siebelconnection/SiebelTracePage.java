/*
 * Defines the Advanced page, which the editor adds last. Its body stacks three sections, for
 * trace, thread pool and data bean configuration, and its header matches the Server page's header.
 */
package com.tibco.bw.sharedresource.siebel.design.wizard.siebelconnection;

import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage;
import com.tibco.bw.sharedresource.siebel.design.sections.SiebelDataBeanConfigSection;
import com.tibco.bw.sharedresource.siebel.design.sections.SiebelThreadPoolSection;
import com.tibco.bw.sharedresource.siebel.design.sections.SiebelTraceSection;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.editor.FormEditor;

public class SiebelTracePage extends AbstractBWSharedResourceFormPage {

    public SiebelTracePage (final FormEditor editor) {
        // The id argument is the same one the Server page passes; only the title, Advanced, tells
        // the two pages apart.
        super (editor, "siebelconnection.main", "Advanced");
    }

	@Override
	protected void addSections(Composite body) {
        // None of these three sections receives the managed form, unlike the Server page's
        // section.
        final SiebelTraceSection siebelconnectionSection = new SiebelTraceSection();
        this.addSectionControl (body, siebelconnectionSection);
        
        final SiebelThreadPoolSection siebelThreadPoolSection = new SiebelThreadPoolSection();
        this.addSectionControl (body, siebelThreadPoolSection);

        final SiebelDataBeanConfigSection siebelDataBeanConfigSection = new SiebelDataBeanConfigSection();
        this.addSectionControl (body, siebelDataBeanConfigSection);
	}

	@Override
	protected String getSharedResourcePageHeader() {

	    return "Siebel Connection";
	}

    
}
