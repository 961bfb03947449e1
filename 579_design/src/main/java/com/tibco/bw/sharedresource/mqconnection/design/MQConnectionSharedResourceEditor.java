/*
 * Supplies the editor's pages by adding one connection page; if that page fails to initialize, it
 * logs an error status under the plugin id and then fails with an IllegalStateException that wraps
 * the cause.
 */
package com.tibco.bw.sharedresource.mqconnection.design;

import com.tibco.bw.sharedresource.common.design.forms.AbstractSREditor;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.PartInitException;

/**
 * The MQConnection editor.
 * 
 *
 */
public class MQConnectionSharedResourceEditor extends AbstractSREditor {
    @Override
	protected void addPages() {
        // add the main page
        try {
            addPage(new MQConnectionPage(this));
        } catch (PartInitException e) {
            final IStatus status = new Status(IStatus.ERROR,Activator.PLUGIN_ID ,e.getMessage(), e);
            Activator.getDefault().log(status);
            throw new IllegalStateException(e);
        }
    }
}
