/*
 * Editor for a Tuxedo connection shared resource that holds one form page. If that page cannot be
 * added, the error is logged to the plug-in log and rethrown.
 */
package com.tibco.bw.sharedresource.tuxconnection.design;

import com.tibco.bw.sharedresource.common.design.forms.AbstractSREditor;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.PartInitException;

public class TuxConnectionSREditor extends AbstractSREditor
{
   /* (non-Javadoc)
    * @see com.tibco.bw.sharedresource.common.design.forms.AbstractSREditor#addPages()
    */
   @Override
   protected void addPages()
   {
      try
      {
         addPage(new TuxConnectionPage(this));
      }
      catch (PartInitException exception)
      {
         TuxConnectionUIPlugin.getDefault().getLog().log(new Status(IStatus.ERROR, TuxConnectionUIPlugin.PLUGIN_ID, exception.getMessage(), exception));
     
         // Wrapping the checked PartInitException lets it leave addPages, which declares no
         // checked exceptions.
         throw new IllegalStateException(exception);
      }
   }
}
