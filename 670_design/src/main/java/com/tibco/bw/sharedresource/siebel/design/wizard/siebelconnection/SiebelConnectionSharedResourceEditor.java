/*
 * Builds the two-tab editor for a Siebel Connection shared resource. addPages adds the
 * Configuration page first and the Advanced page second, so the tabs appear in call order. A
 * PartInitException from either addPage is written to the plug-in log as an error. It is then
 * rethrown as an IllegalStateException, so the failure is not swallowed.
 */
package com.tibco.bw.sharedresource.siebel.design.wizard.siebelconnection;

import com.tibco.bw.sharedresource.common.design.forms.AbstractSREditor;
import com.tibco.bw.sharedresource.siebel.design.SiebelSRPlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.editor.IFormPage;

/**
 * The class represents the editor for the Siebel Connection shared resource in BusinessWorks.
 */
public class SiebelConnectionSharedResourceEditor extends AbstractSREditor {

    /**
     * @see com.tibco.bw.sharedresource.common.design.forms.AbstractSREditor#addPages()
     */
    @Override
    protected void addPages() {
        try {
            final IFormPage mainPage = new SiebelConnectionPage(this);
            addPage(mainPage);
            final IFormPage tracePage = new SiebelTracePage(this);
            addPage(tracePage);
        } catch (final PartInitException e) {
        	// The status uses the same plug-in id string that the wizard returns from
        	// getHostPluginID, and it keeps the exception as its cause.
        	SiebelSRPlugin.getDefault().getLog().log(new Status(IStatus.ERROR, "com.tibco.bw.sharedresource.siebelconnection.design", e.getMessage(), e));
            throw new IllegalStateException(e);
        }
    }
}
