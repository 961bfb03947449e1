/*
 * Form page with id "fhirconfiguration.main" and tab label "General". It holds one section that
 * edits the FHIR server settings, under the header "FHIR Configuration". The base page calls
 * addSections and getSharedResourcePageHeader to build it.
 */
package com.tibco.bw.sharedresource.fhir.design.page;

import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage;
import com.tibco.bw.sharedresource.fhir.design.section.FhirConfigurationSection;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.editor.FormEditor;

/**
 * {@link FhirConfigurationPage} Custom Page for FHIR Configuration General Tab
 *
 */
public class FhirConfigurationPage extends AbstractBWSharedResourceFormPage {

    public FhirConfigurationPage(FormEditor editor) {
        super(editor, "fhirconfiguration.main", "General"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage#addSections(org.eclipse.swt.widgets.Composite)
     */
    @Override
    protected void addSections(Composite parent) {
        // Each call builds a fresh section and hands it to the base page, which places it in the
        // parent.
        FhirConfigurationSection fhirConfigurationSection = new FhirConfigurationSection();
        addSectionControl(parent, fhirConfigurationSection);

    }

    /**
     * {@inheritDoc}
     * 
     * @see com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage#getSharedResourcePageHeader()
     */
    @Override
    protected String getSharedResourcePageHeader() {
        // Page heading text; the tab name "General" comes from the constructor.
        return "FHIR Configuration"; //$NON-NLS-1$
    }

}
