/*
 * Opens the CICS connection shared resource in a form editor that holds exactly one page. If the
 * page cannot be added, the error is logged through the plug-in activator and rethrown as an
 * unchecked exception.
 */
package com.tibco.bw.sharedresource.cicsconnection.design;

import com.tibco.bw.sharedresource.common.design.forms.AbstractSREditor;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.PartInitException;

public class CicsConnectionSharedResourceEditor extends AbstractSREditor {

   @Override
   protected void addPages() {
       try {
           addPage(new CicsConnectionPage(this));
       } catch (PartInitException e) {
           // The status is logged under the design plug-in's ID before rethrowing, so the cause is
           // still recorded even if the caller handles the IllegalStateException.
           Status status = new Status(IStatus.ERROR, "com.tibco.bw.sharedresource.cicsconnection.design", e.getMessage(), e);
           Activator.getDefault().log(status);
           throw new IllegalStateException(e);
       }
   }

}
