/*
 * Sets up a two-page form editor, with a configuration page followed by a schema page, and waits
 * to load the schema page's services until that page is selected. The anonymous listener acts only
 * when the newly selected page is a SchemaPage, and asks it to load only while it reports no data
 * yet. If adding either page fails, the error is written to the plugin log and rethrown as an
 * IllegalStateException, so addPages never returns quietly with a page missing.
 */
package com.tibco.bw.sharedresource.oerpconnection.design.editor;

import com.tibco.bw.sharedresource.common.design.forms.AbstractSREditor;
import com.tibco.bw.sharedresource.oerpconnection.design.OERPConnectionUIPlugin;
import com.tibco.bw.sharedresource.oerpconnection.design.page.ConfigurationPage;
import com.tibco.bw.sharedresource.oerpconnection.design.page.SchemaPage;

import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.IPageChangedListener;
import org.eclipse.jface.dialogs.PageChangedEvent;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.editor.IFormPage;

public class OERPConnectionEditor extends AbstractSREditor {

	private IFormPage configPage;
	private IFormPage schemaPage;

	@Override
	protected void addPages() {
		try {
			configPage = new ConfigurationPage(this);
			addPage(configPage);
			schemaPage = new SchemaPage(this);
			addPage(schemaPage);
			IPageChangedListener pageChangedListener = new IPageChangedListener() {

				@Override
				public void pageChanged(PageChangedEvent event) {
					Object obj=event.getSelectedPage();
					if (obj instanceof SchemaPage) {
						SchemaPage page = (SchemaPage) obj;
						// The check runs again on each visit, so a load that leaves isDataLoaded
						// false is retried the next time the schema page is selected.
						if(page.isDataLoaded() == false) {
							page.loadServices();
						}
					}
				}
				
			};
			this.addPageChangedListener(pageChangedListener);
		} catch (PartInitException ex) 
        {
			OERPConnectionUIPlugin.getDefault().getLog().log(
					new Status(Status.ERROR, "com.tibco.bw.sharedresource.oerpconnection.design",
							ex.getMessage(), ex));
			throw new IllegalStateException(ex);
		}
	}

	/**
	 * @return the configPage
	 */
	public IFormPage getConfigPage() {
		return configPage;
	}

	/**
	 * @param configPage
	 *            the configPage to set
	 */
	public void setConfigPage(IFormPage configPage) {
		this.configPage = configPage;
	}

	/**
	 * @return the schemaPage
	 */
	public IFormPage getSchemaPage() {
		return schemaPage;
	}

	/**
	 * @param schemaPage
	 *            the schemaPage to set
	 */
	public void setSchemaPage(IFormPage schemaPage) {
		this.schemaPage = schemaPage;
	}

}
