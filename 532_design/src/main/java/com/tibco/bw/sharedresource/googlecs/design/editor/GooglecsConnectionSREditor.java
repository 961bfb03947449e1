/*
 * Concrete editor for a Google Cloud Storage connection shared resource: it reuses the
 * working-copy editor base and adds one configuration form page.
 */
package com.tibco.bw.sharedresource.googlecs.design.editor;

import com.tibco.bw.sharedresource.googlecs.design.page.GooglecsConfigurationPage;

import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.editor.IFormPage;

public class GooglecsConnectionSREditor extends AbstractSREditor {
	
	@Override
	protected void addPages() {
		
		IFormPage formPage;
		/**

		* Configuration Page
		*/
		formPage = new GooglecsConfigurationPage(this);
		
		try {
			addPage(formPage);
		} catch (PartInitException e) {
			e.printStackTrace();
		}
	}

}
