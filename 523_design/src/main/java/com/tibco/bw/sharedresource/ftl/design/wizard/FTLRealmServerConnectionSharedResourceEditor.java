/*
 * An editor for the realm server connection shared resource, opened with a single form page.
 */
package com.tibco.bw.sharedresource.ftl.design.wizard;

import com.tibco.bw.sharedresource.common.design.forms.AbstractSREditor;
import com.tibco.bw.sharedresource.ftl.design.FTLUIPlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.PartInitException;

public class FTLRealmServerConnectionSharedResourceEditor extends AbstractSREditor {

    /*
     * (non-Javadoc)
     * 
     * @see com.tibco.bw.sharedresource.common.design.forms.AbstractSREditor#addPages()
     */
    @Override
    protected void addPages() {
        try {
            addPage(new FTLRealmServerConnectionPage(this));
        } catch (PartInitException ex) {
        	// The failure is logged under the plugin id before being rethrown unchecked, so the
        	// editor does not open without its page.
        	FTLUIPlugin.getDefault().getLog().log(new Status(IStatus.ERROR, "com.tibco.bw.sharedresource.ftl.design", ex.getMessage(), ex));
            throw new IllegalStateException(ex);
        }
    }
}
