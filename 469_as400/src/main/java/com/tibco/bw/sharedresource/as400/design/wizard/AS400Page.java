/*
 * Defines the only form page of the IBMi connection editor. The base page calls addSections to
 * fill the page body, here with a single connection section. It also reads the header text from
 * getSharedResourcePageHeader.
 */
package com.tibco.bw.sharedresource.as400.design.wizard;

import com.tibco.bw.sharedresource.as400.design.sections.AS400ConnectSection;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.editor.FormEditor;

public class AS400Page extends AbstractBWSharedResourceFormPage {
    public AS400Page(FormEditor editor) {
        // "as400.main" is the page ID and the second string is its title.
        super(editor, "as400.main", "IBMi Connection");
    }

    @Override
    protected void addSections(Composite body) {
        AS400ConnectSection as400connectSection = new AS400ConnectSection();
        addSectionControl(body, as400connectSection);
    }

    @Override
    protected String getSharedResourcePageHeader() {
        return "IBMi Connection";
    }
}
