/*
 * Supplies the Cassandra connection editor with its one form page. A PartInitException while
 * adding it is logged as an error to this plugin's log under the plugin id, then rethrown as an
 * IllegalStateException, turning the checked exception into an unchecked one that aborts page
 * creation.
 */
package com.tibco.bw.sharedresource.cassandra.design.wizard.cassandraconnection;

import com.tibco.bw.sharedresource.cassandra.design.CassandraUIPlugin;
import com.tibco.bw.sharedresource.common.design.forms.AbstractSREditor;

import org.eclipse.core.runtime.Status;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.editor.IFormPage;

public class CassandraConnectionSharedResourceEditor extends AbstractSREditor {

    @Override
    protected void addPages() {
        try {
            final IFormPage mainPage = new CassandraConnectionPage(this);
            addPage(mainPage);
        } catch (PartInitException e) {
            CassandraUIPlugin.getDefault().getLog().log(new Status(Status.ERROR, "com.tibco.bw.sharedresource.cassandra.design", e.getMessage(), e));
            throw new IllegalStateException(e);
        }
    }
}
