/*
 * Supplies the form editor for the Spark connection shared resource and gives it a single
 * SparkConnectionPage. If creating that page fails, the error is written to the plugin's log and
 * then rethrown unchecked, because the overridden addPages declares no checked exceptions.
 */
package com.tibco.bw.sharedresource.spark.design.wizard.sparkconnection;

import com.tibco.bw.sharedresource.common.design.forms.AbstractSREditor;
import com.tibco.bw.sharedresource.spark.design.SparkUIPlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.editor.IFormPage;

/**
 * This is the editor for the shared resource.
 */
public class SparkConnectionSharedResourceEditor extends AbstractSREditor {
    /*
     * (non-Javadoc)
     * @see org.eclipse.ui.forms.editor.FormEditor#addPages()
     */
    @Override
    protected void addPages() {
        try {
            final IFormPage mainPage = new SparkConnectionPage(this);
            addPage(mainPage);
        } catch (final PartInitException e) {
            SparkUIPlugin.getDefault().getLog().log(
                    new Status(IStatus.ERROR, "com.tibco.bw.sharedresource.spark.design", e.getMessage(), e));
            // The wrapping exception keeps the original PartInitException as its cause, so the
            // failure's details stay visible.
            throw new IllegalStateException(e);
        }
    }
}
