/*
 * Form editor for a Snowflake JDBC shared resource, with a configuration page and a schema page,
 * whose page switches and lifetime control the connection held by JdbcDriver. When the schema page
 * is shown it loads its entities, but only if that page says they are not loaded yet. When the
 * configuration page is shown, and when the editor is disposed, JdbcDriver.closeConnection is
 * called. The SnowflakeJdbc model is reached through the working copy's root NamedResource, and
 * the pages and the search dialog read and change it through getSnowflakeJdbcModel. Page-creation
 * and connection-close failures are written to the plug-in log and rethrown as
 * IllegalStateException.
 */
package com.tibco.bw.sharedresource.snowflake.design.editor;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.sharedresource.common.design.forms.AbstractSREditor;
import com.tibco.bw.sharedresource.snowflake.design.JdbcConnectionUIPlugin;
import com.tibco.bw.sharedresource.snowflake.design.JdbcDriver;
import com.tibco.bw.sharedresource.snowflake.design.page.JdbcConfigurationPage;
import com.tibco.bw.sharedresource.snowflake.design.page.JdbcSchemaPage;
import com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc;
import com.tibco.xpd.resources.WorkingCopy;

import java.sql.SQLException;

import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.IPageChangedListener;
import org.eclipse.jface.dialogs.PageChangedEvent;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.editor.IFormPage;

/**
 * 
 * Form editor for JDBC Connection
 */
public class JdbcConnectionEditor extends AbstractSREditor {

	/**
	 * Add pages for the Form editor
	 */
	protected void addPages() {

		// PartInitException from addPage is logged and rethrown unchecked, so a page that cannot
		// be created is not silently skipped.
		try {

			// page1
			IFormPage configPage = new JdbcConfigurationPage(this);
			// Pages take tab indexes in the order they are added: configuration is index 0, schema
			// is index 1.
			addPage(configPage);

			// page2
			IFormPage schemaPage = new JdbcSchemaPage(this);
			addPage(schemaPage);

			// One listener handles every page switch and acts only on the type of the newly
			// selected page.
			IPageChangedListener pageChangedListener = new IPageChangedListener() {

				@Override
				public void pageChanged(PageChangedEvent event) {

					Object obj = event.getSelectedPage();

					if (obj instanceof JdbcSchemaPage) {

						JdbcSchemaPage jdbcSchemaPage = (JdbcSchemaPage) obj;

						// Entities load only on the first visit, or while the page reports them as
						// not loaded, so later visits to the tab reuse them.
						if (!jdbcSchemaPage.isDataLoaded()) {
							jdbcSchemaPage.loadEntities();
						}

					}

					if (obj instanceof JdbcConfigurationPage) {
						try {
							// Returning to the configuration tab closes the connection through the
							// static JdbcDriver call.
							JdbcDriver.closeConnection();
						} catch (SQLException ex) {
							JdbcConnectionUIPlugin.getDefault().getLog().log(
									new Status(Status.ERROR, "com.tibco.bw.sharedresource.snowflake.design", //$NON-NLS-1$
											ex.getMessage(), ex));
							// The exception is thrown from inside the page-change callback, so it
							// propagates to the code that fired the event.
							throw new IllegalStateException(ex);
						}
					}

				}

			};
			addPageChangedListener(pageChangedListener);

		} catch (PartInitException ex) {
			JdbcConnectionUIPlugin.getDefault().getLog().log(new Status(Status.ERROR,
					"com.tibco.bw.sharedresource.snowflake.design", ex.getMessage(), ex)); //$NON-NLS-1$
			throw new IllegalStateException(ex);
		}

	}

	/**
	 * Returns JdbcConfiguration Model file instance
	 * 
	 * @return SnowflakeJdbc
	 */
	public SnowflakeJdbc getSnowflakeJdbcModel() {
		WorkingCopy wc = getWorkingCopy();
		// A root element that is not a NamedResource, or a configuration that is not
		// SnowflakeJdbc, fails here with ClassCastException.
		NamedResource namedResource = (NamedResource) wc.getRootElement();
		return (SnowflakeJdbc) namedResource.getConfiguration();
	}

	/**
	 * Returns the working copy of the edited resource
	 * 
	 * @return WorkingCopy of the edited resource
	 */
	@Override
	public WorkingCopy getWorkingCopy() {
		// Delegates to the base editor; EntitySearchPage uses it to reach the editing domain for
		// its model commands.
		return super.getWorkingCopy();
	}

	/**
	 * dispose resources
	 */
	@Override
	public void dispose() {

		try {
			JdbcDriver.closeConnection();
		} catch (SQLException ex) {
			JdbcConnectionUIPlugin.getDefault().getLog().log(new Status(Status.ERROR,
					"com.tibco.bw.sharedresource.snowflake.design", ex.getMessage(), ex)); //$NON-NLS-1$
			throw new IllegalStateException(ex);
		} finally {
			// Inside finally, super.dispose runs even when closing the connection fails and
			// IllegalStateException is rethrown.
			super.dispose();
		}
	}

}
