/*
 * Builds the two-page shared resource editor, with a configuration page first and a schema page
 * second. A page-change listener asks the schema page to load its services when that page is
 * selected and has not loaded them yet. A failure to add either page is logged and turned into an
 * unchecked exception.
 */
package com.tibco.bw.sharedresource.s4hanaconnection.design.editor;

import com.tibco.bw.sharedresource.common.design.forms.AbstractSREditor;
import com.tibco.bw.sharedresource.s4hanaconnection.design.S4ConnectionUIPlugin;
import com.tibco.bw.sharedresource.s4hanaconnection.design.page.S4ConfigurationPage;
import com.tibco.bw.sharedresource.s4hanaconnection.design.page.S4SchemaPage;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.IPageChangedListener;
import org.eclipse.jface.dialogs.PageChangedEvent;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.editor.IFormPage;

public class S4ConnectionEditor extends AbstractSREditor {

	@Override
	protected void addPages() {
		try {
			IFormPage configPage = new S4ConfigurationPage(this);
			addPage(configPage);

			IFormPage schemaPage = new S4SchemaPage(this);
			addPage(schemaPage);
			
			// services are loaded lazily the first time the schema page is shown
			IPageChangedListener pageChangedListener=new IPageChangedListener(){

				@Override
				public void pageChanged(PageChangedEvent event) {
					Object obj=event.getSelectedPage();
					if (obj instanceof S4SchemaPage) {
						S4SchemaPage page=(S4SchemaPage)obj;
						// The guard keeps later visits to the tab from reloading once the page
						// reports its data as loaded.
						if (!page.isDataLoaded()) {
							page.loadServices();
						}
					}
				}
				
				
			};
			addPageChangedListener(pageChangedListener);
			

		} catch (PartInitException ex) {
			// Logged under the design plug-in id, then rethrown unchecked because addPages cannot
			// throw PartInitException.
			S4ConnectionUIPlugin.getDefault().getLog().log(new Status(IStatus.ERROR, "com.tibco.bw.sharedresource.s4hanaconnection.design", ex.getMessage(), ex));
			throw new IllegalStateException(ex);
		}
	}
	
}
