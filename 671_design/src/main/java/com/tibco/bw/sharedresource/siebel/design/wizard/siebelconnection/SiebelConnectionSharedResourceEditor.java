/*
 * Builds the Siebel connection shared resource editor from three form pages, added in a fixed
 * order: the connection page, the Server page, then the Advanced page. If any page fails to
 * initialize, the PartInitException is written to the plugin log with error severity and then
 * rethrown unchecked, so the pages after the failing one are never added.
 */
package com.tibco.bw.sharedresource.siebel.design.wizard.siebelconnection;

import com.tibco.bw.sharedresource.common.design.forms.AbstractSREditor;
import com.tibco.bw.sharedresource.siebel.design.SiebelSRPlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.editor.IFormPage;

public class SiebelConnectionSharedResourceEditor extends AbstractSREditor {


    @Override
	protected void addPages () {
        try {
            // add main page
            final IFormPage mainPage = new SiebelConnectionPage (this);
            this.addPage (mainPage);
            
            final IFormPage serverPage = new SiebelServerPage (this);
            this.addPage (serverPage);
            
            final IFormPage tracePage = new SiebelTracePage(this);
            this.addPage (tracePage);

           
        } catch (final PartInitException e) {
            SiebelSRPlugin.getDefault ().getLog ().log (new Status (IStatus.ERROR,
                    "com.tibco.bw.sharedresource.siebelconnection.design", e.getMessage (), e));
            // Wrapping in IllegalStateException lets the failure escape addPages, which cannot
            // declare the checked PartInitException.
            throw new IllegalStateException (e);
        }

    }
}
