/*
 * Builds the SAP SaaS connection form editor with a Configuration page followed by a Schema page.
 * A page-change listener loads the schema services only when the Schema page is first selected,
 * not when the editor opens. The page references are kept in fields so other pages can reach each
 * other; ConfigurationPage uses getSchemaPage to hand OData metadata to the schema section. If a
 * page cannot be added, the error is logged under the plug-in id and rethrown as
 * IllegalStateException.
 */
package com.tibco.bw.sharedresource.sapsaasconnection.design.editor;

import com.tibco.bw.sharedresource.common.design.forms.AbstractSREditor;
import com.tibco.bw.sharedresource.sapsaasconnection.design.SapSaasConnectionUIPlugin;
import com.tibco.bw.sharedresource.sapsaasconnection.design.page.ConfigurationPage;
import com.tibco.bw.sharedresource.sapsaasconnection.design.page.SchemaPage;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.IPageChangedListener;
import org.eclipse.jface.dialogs.PageChangedEvent;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.editor.IFormPage;

public class SapSaasConnectionEditor extends AbstractSREditor {
	
	
	/**
	 * Both are assigned in addPages; they stay null until the editor has added its pages.
	 */
	private IFormPage configPage;
    private IFormPage schemaPage;
	
	@Override
	protected void addPages() {
		try {
			
            // The order of the addPage calls sets the tab order, so Configuration is the first
            // tab.
            configPage = new ConfigurationPage(this);
			addPage(configPage);
			
			schemaPage = new SchemaPage(this);
			addPage(schemaPage);
			
			// Runs on every page switch but acts only when the Schema page becomes the selected
			// page.
			IPageChangedListener pageChangedListener = new IPageChangedListener() {
	            public void pageChanged(PageChangedEvent event) {
	                final Object obj = event.getSelectedPage();
	                if (obj instanceof SchemaPage) {
	                	SchemaPage page = (SchemaPage) obj;
	                	// The isDataLoaded guard makes switching back to the Schema page skip
	                	// loadServices once data is present, so services are not fetched again on
	                	// each visit.
	                	if (!page.isDataLoaded()) {
	                		page.loadServices();
	                	}
	                }
	            }
	        };  
	        addPageChangedListener(pageChangedListener);
		} catch (PartInitException ex) {
			// The exception is logged first so the cause is recorded in the plug-in log before the
			// editor fails with the unchecked IllegalStateException.
			SapSaasConnectionUIPlugin.getDefault().getLog().log(
					new Status(IStatus.ERROR, "com.tibco.bw.sharedresource.sapsaasconnection.design", ex.getMessage(), ex));
			throw new IllegalStateException(ex);
		}
	}
	
	public IFormPage getConfigPage() {
		return configPage;
	}

	public void setConfigPage(IFormPage configPage) {
		this.configPage = configPage;
	}

	public IFormPage getSchemaPage() {
		return schemaPage;
	}

	/**
	 * This only replaces the stored reference; it does not add the page to the editor.
	 */
	public void setSchemaPage(IFormPage schemaPage) {
		this.schemaPage = schemaPage;
	}
}
