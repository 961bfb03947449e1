/*
 * Form editor for SMPP connection resources that holds a single connection page.
 */
package com.tibco.bw.sharedresource.smpp.design.wizard.smppconnection;

import com.tibco.bw.sharedresource.common.design.forms.AbstractSREditor;
import com.tibco.bw.sharedresource.smpp.design.SmppSharedResourceDesignActivator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.PartInitException;

public class SmppConnectionSharedResourceEditor extends AbstractSREditor
{

    @Override
    protected void addPages()
    {
        try {
            addPage(new SmppConnectionPage(this));
        } catch (PartInitException e) {
            // A page that cannot be created is logged under the design plugin ID and rethrown
            // unchecked, since addPages declares no checked exceptions.
            SmppSharedResourceDesignActivator.getDefault().getLog().log(new Status(IStatus.ERROR, "com.tibco.bw.sharedresource.smpp.design", e.getMessage(), e));
            throw new IllegalStateException(e);
        }
    }

}
