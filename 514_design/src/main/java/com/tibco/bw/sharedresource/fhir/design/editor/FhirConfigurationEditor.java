/*
 * Concrete shared resource editor whose single form page is the FHIR configuration page; the base
 * editor supplies the working copy, saving and lifecycle.
 */
package com.tibco.bw.sharedresource.fhir.design.editor;

import com.tibco.bw.sharedresource.fhir.design.page.FhirConfigurationPage;

import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.editor.IFormPage;

/**
 * 
 * {@link FhirConfigurationEditor} Custom editor for FHIR Configuration
 *
 */
public class FhirConfigurationEditor extends AbstractSREditor{
    

        /**
         * {@inheritDoc}
         * 
         * @see org.eclipse.ui.forms.editor.FormEditor#addPages()
         */
        @Override
        protected void addPages() {

            IFormPage p = new FhirConfigurationPage(this);
            try {
                addPage(p);
            } catch (PartInitException e) {
                // A failed addPage is only printed, and the editor opens without this page.
                e.printStackTrace();
            }

        }

    }
