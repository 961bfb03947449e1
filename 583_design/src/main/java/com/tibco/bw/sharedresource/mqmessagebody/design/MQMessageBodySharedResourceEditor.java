/*
 * Shared-resource editor that adds a single main page when its pages are built.
 */
package com.tibco.bw.sharedresource.mqmessagebody.design;

import com.tibco.bw.sharedresource.common.design.forms.AbstractSREditor;

import org.eclipse.core.runtime.Status;
import org.eclipse.ui.PartInitException;

public class MQMessageBodySharedResourceEditor extends AbstractSREditor{

    public MQMessageBodySharedResourceEditor() {
        super();
    }
    
    @Override
    protected void addPages() {

        // If the page cannot be added, the failure is logged against this plug-in's id and
        // rethrown as IllegalStateException, so the editor does not open without its page.
        try {
            MQMessageBodyPage mainPage = new MQMessageBodyPage( this );
            addPage( mainPage );
        } catch( PartInitException e ) {
            Status status = new Status( Status.ERROR, Activator.PLUGIN_ID, e.getMessage(), e );
            Activator.getDefault().log( status );
            throw new IllegalStateException( e );
        }

    }    

}
