/*
 * Multi-page editor for the connection shared resource. The form page comes first and the metadata
 * text editor second. Pages can be added with a tab label set through the overridden addPage.
 */
package com.tibco.bw.sharedresource.odata.design.wizard.odataconnection;

import com.tibco.bw.sharedresource.common.design.forms.AbstractSREditor;
import com.tibco.bw.sharedresource.odata.design.ODataUIPlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.editor.IFormPage;

public class ODataConnectionSharedResourceEditor extends AbstractSREditor {

	@Override
	protected void addPages()
    {
        try
        {
            final IFormPage mainPage = new ODataConnectionPage(this);
            addPage(mainPage);
            // After the form page is added the count is 1, so the metadata editor is inserted at
            // index 1, after it.
            final int index = getPageCount();
            addPage(index, new ODataMetaDataPage(this), getEditorInput());
        }
        catch (final PartInitException e)
        {
            // The failure is logged and then rethrown unchecked, which stops the editor from being
            // set up with missing pages.
            ODataUIPlugin.getDefault().getLog()
                    .log(new Status(IStatus.ERROR, "com.tibco.bw.sharedresource.odata.design", e.getMessage(), e));
            throw new IllegalStateException(e);
        }
    }
	
    @Override
    public void addPage(final int index, final IEditorPart editor, final IEditorInput input) throws PartInitException {
        super.addPage(index, editor, input);
        // Only the metadata editor gets the "Metadata" tab label. Any other editor page keeps
        // whatever label the superclass gives it.
        if (editor instanceof ODataMetaDataPage) {
            setPageText(index, "Metadata");
        }
    }

}
