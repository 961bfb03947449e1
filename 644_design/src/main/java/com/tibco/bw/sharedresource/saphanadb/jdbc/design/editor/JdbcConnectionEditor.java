/*
 * Form editor for the shared resource, with a configuration page followed by a schema page. A
 * page-change listener ties the shared static connection to page switches: entering the schema
 * page reloads entities when they were never loaded or the catalog in the model has changed since
 * the last load, and returning to the configuration page closes the connection. Disposing the
 * editor closes it as well. The model is read from the working copy's root resource each time it
 * is needed.
 */
package com.tibco.bw.sharedresource.saphanadb.jdbc.design.editor;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.sharedresource.common.design.forms.AbstractSREditor;
import com.tibco.bw.sharedresource.saphanadb.jdbc.design.JdbcConnectionUIPlugin;
import com.tibco.bw.sharedresource.saphanadb.jdbc.design.JdbcDriver;
import com.tibco.bw.sharedresource.saphanadb.jdbc.design.page.JdbcConfigurationPage;
import com.tibco.bw.sharedresource.saphanadb.jdbc.design.page.JdbcSchemaPage;
import com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.SapHanaDbJdbc;
import com.tibco.xpd.resources.WorkingCopy;

import java.sql.SQLException;
import java.util.Objects;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.IPageChangedListener;
import org.eclipse.jface.dialogs.PageChangedEvent;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.editor.IFormPage;

public class JdbcConnectionEditor extends AbstractSREditor {
    /**
     * Catalog at the last entity load; because it starts empty, a null catalog in the model still
     * counts as changed on the first visit.
     */
    private String oldCatalog = "";

    @Override
    public void dispose() {
        // A close failure is logged and rethrown unchecked, after super.dispose has run.
        try {
            JdbcDriver.closeConnection();
        } catch (SQLException ex) {
            JdbcConnectionUIPlugin.getDefault().getLog().log(new Status(IStatus.ERROR, "com.tibco.bw.sharedresource.saphanadb.jdbc.design", ex.getMessage(), ex));
            throw new IllegalStateException(ex);
        } finally {
            super.dispose();
        }
    }

    @Override
    protected void addPages() {
        try {
            // Pages are added in order, so configuration is the first tab and schema the second.
            IFormPage configPage = new JdbcConfigurationPage(this);
            addPage(configPage);

            IFormPage schemaPage = new JdbcSchemaPage(this);
            addPage(schemaPage);

            IPageChangedListener pageChangedListener = new IPageChangedListener() {
                public void pageChanged(PageChangedEvent event) {
                    Object selectedPage = event.getSelectedPage();

                    if (selectedPage instanceof JdbcSchemaPage) {
                        JdbcSchemaPage jdbcSchemaPage = (JdbcSchemaPage)selectedPage;
                        String newCatalog = getSapHanaDbJdbcModel().getCatalog();
                        // For example, if the last load used catalog "A" and the model now holds
                        // "B", entities are loaded again and "B" is stored; returning with "B"
                        // unchanged skips the reload.
                        if (!jdbcSchemaPage.isDataLoaded() || !Objects.equals(oldCatalog, newCatalog)) {
                            jdbcSchemaPage.loadEntities();
                            oldCatalog = getSapHanaDbJdbcModel().getCatalog();
                        }
                    }

                    if (selectedPage instanceof JdbcConfigurationPage) {
                        try {
                            // Leaving for the configuration page drops the shared connection, and
                            // a close failure is logged and then thrown from the listener.
                            JdbcDriver.closeConnection();
                        } catch (SQLException ex) {
                            JdbcConnectionUIPlugin.getDefault().getLog().log(new Status(IStatus.ERROR, "com.tibco.bw.sharedresource.saphanadb.jdbc.design", ex.getMessage(), ex));
                            throw new IllegalStateException(ex);
                        }
                    }
                }
            };

            addPageChangedListener(pageChangedListener);

        } catch (PartInitException ex) {
            // A page that fails to initialise is logged and rethrown unchecked, so the editor does
            // not open with missing pages.
            JdbcConnectionUIPlugin.getDefault().getLog().log(new Status(IStatus.ERROR, "com.tibco.bw.sharedresource.saphanadb.jdbc.design", ex.getMessage(), ex));
            throw new IllegalStateException(ex);
        }
    }

    public SapHanaDbJdbc getSapHanaDbJdbcModel() {
        WorkingCopy wc = getWorkingCopy();
        // The working copy's root must be a NamedResource whose configuration is the model object,
        // or these casts throw.
        NamedResource namedResource = (NamedResource)wc.getRootElement();
        return (SapHanaDbJdbc)namedResource.getConfiguration();
    }

    @Override
    public WorkingCopy getWorkingCopy() {
        return super.getWorkingCopy();

    }

}
