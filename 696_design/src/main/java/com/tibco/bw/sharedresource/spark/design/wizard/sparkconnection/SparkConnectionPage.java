package com.tibco.bw.sharedresource.spark.design.wizard.sparkconnection;

import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage;
import com.tibco.bw.sharedresource.spark.design.sections.SparkConnectionSection;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.editor.FormEditor;

/**
 * This is the shared Resource Form Page.
 */
public class SparkConnectionPage extends AbstractBWSharedResourceFormPage {
    /**
     * Static for the id of the tab.
     */
    private static final String SHARED_RESOURCE_CONFIG = "sparkconnection.main";

    /**
     * Constructor
     */
    public SparkConnectionPage(final FormEditor editor) {
        // Passes the tab id held in SHARED_RESOURCE_CONFIG together with the plain name of this
        // page.
        super(editor, SHARED_RESOURCE_CONFIG, "sparkconnection");
    }

    /**
     * This is where the sections are added.
     */
    @Override
    protected void addSections(Composite body) {
        // A new section is built on each call and handed to addSectionControl, which places it
        // inside the given body.
        final SparkConnectionSection sparkconnectionSection = new SparkConnectionSection();
        addSectionControl(body, sparkconnectionSection);
    }

    /**
     * Returns the Shared Resource Page header.
     */
    @Override
    protected String getSharedResourcePageHeader() {
        return "sparkconnection Editor";
    }

}
