/*
 * Registers a form page with id "ERModel" and title "ER Model" in the given editor, and fills its
 * body with a single ERModelSection.
 */
package com.tibco.bw.sharedresource.smartmapper.design.wizard.ermodel;

import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage;
import com.tibco.bw.sharedresource.smartmapper.design.sections.ERModelSection;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.editor.FormEditor;

/**
 * The ER model editor's overview page: the model's own settings.
 */
public class ERModelPage extends AbstractBWSharedResourceFormPage {

    public ERModelPage(FormEditor editor) {
        super(editor, "ERModel", "ER Model");
    }

    @Override
    protected void addSections(Composite body) {
        // A fresh section instance is created each time addSections runs.
        addSectionControl(body, new ERModelSection());
    }

    @Override
    protected String getSharedResourcePageHeader() {
        return "ER Model";
    }
}
