/*
 * Editor for Pulsar shared resources that holds the single form page. If the page cannot be
 * created, the error is logged to the plugin log and editor setup stops.
 */
package com.tibco.bw.sharedresource.pulsar.design.wizard.pulsarsharedresource;

import com.tibco.bw.sharedresource.common.design.forms.AbstractSREditor;
import com.tibco.bw.sharedresource.pulsar.design.PulsarUIPlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.PartInitException;

public class PulsarSharedResourceSharedResourceEditor extends AbstractSREditor { 

    @Override
    protected void addPages() {
        try{
            
            this.addPage(new PulsarSharedResourcePage(this));
        }
        catch(final PartInitException ex){
            final IStatus status =
                    new Status(IStatus.ERROR,
                            "com.tibco.bw.sharedresource.pulsar.design",
                            ex.getMessage(),
                            ex);
            
            PulsarUIPlugin.getDefault().getLog().log(status);
            
            // Rethrown unchecked because addPages cannot declare PartInitException.
            throw new IllegalStateException(ex);
            
        }
    }

}
