/*
 * Editor for the Amazon S3 connection shared resource: addPages, called by AbstractSREditor, adds
 * one Amazons3ClientConfigurationPage. If creating or adding it throws PartInitException, the
 * error is logged to the plug-in log under the design plug-in id and rethrown.
 */
package com.tibco.bw.sharedresource.amazons3.design.wizard.amazons3clientconfiguration;

import com.tibco.bw.sharedresource.amazons3.design.Amazons3UIPlugin;
import com.tibco.bw.sharedresource.common.design.forms.AbstractSREditor;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.editor.IFormPage;

public class Amazons3ClientConfigurationSharedResourceEditor extends AbstractSREditor {
	
	 /* (non-Javadoc)
 	 * @see com.tibco.bw.sharedresource.common.design.forms.AbstractSREditor#addPages()
 	 */
 	protected void addPages(){
		 
    	final IFormPage page;
    	try {
    		page = new Amazons3ClientConfigurationPage(this);
			addPage(page);
		} catch (PartInitException e) {
			Amazons3UIPlugin.getDefault().getLog().log(new Status(IStatus.ERROR, "com.tibco.bw.sharedresource.amazons3.design", e.getMessage(), e));
			// Wrapped as an unchecked exception because this override declares no checked
			// exceptions.
			throw new IllegalStateException(e);
		}
	}
}
