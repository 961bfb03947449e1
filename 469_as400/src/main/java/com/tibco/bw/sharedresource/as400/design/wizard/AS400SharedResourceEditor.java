/*
 * Builds the shared resource editor with one AS400Page as its only page.
 */
package com.tibco.bw.sharedresource.as400.design.wizard;

import com.tibco.bw.sharedresource.as400.design.AS400UIPlugin;
import com.tibco.bw.sharedresource.common.design.forms.AbstractSREditor;

import org.eclipse.core.runtime.Status;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.editor.IFormPage;

public class AS400SharedResourceEditor extends AbstractSREditor {
    @Override
    protected void addPages() {
        try {
            IFormPage mainPage = new AS400Page(this);
            addPage(mainPage);
        } catch (PartInitException e) {
            // A PartInitException is logged under the same plugin ID that AS400Wizard reports as
            // its host, then rethrown unchecked, so addPages never returns without its page.
            AS400UIPlugin.getDefault().getLog().log(new Status(Status.ERROR, "com.tibco.bw.sharedresource.as400.design", e.getMessage(), e));
            throw new IllegalStateException(e);
        }
    }
}
