/*
 * Defines the single form page of the Cassandra connection editor, identified by a fixed page id
 * and titled for the editor tab. addSections stacks three sections in order: the connection
 * settings, the advanced settings, and the security settings.
 */
package com.tibco.bw.sharedresource.cassandra.design.wizard.cassandraconnection;

import com.tibco.bw.sharedresource.cassandra.design.sections.CassandraAdvanceSection;
import com.tibco.bw.sharedresource.cassandra.design.sections.CassandraConnectionSection;
import com.tibco.bw.sharedresource.cassandra.design.sections.CassandraSecuritySection;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.editor.FormEditor;

public class CassandraConnectionPage extends AbstractBWSharedResourceFormPage {

    public CassandraConnectionPage(FormEditor editor) {
        super(editor, "cassandraconnection.main", "Cassandra Connection");
    }

    @Override
	protected void addSections(Composite body) {
        this.addSectionControl(body, new CassandraConnectionSection());
        this.addSectionControl(body, new CassandraAdvanceSection());
        // Only the security section receives the page's scrolled form, which its constructor
        // stores.
        this.addSectionControl(body, new CassandraSecuritySection(getManagedForm().getForm()));
    }
    
    @Override
    protected String getSharedResourcePageHeader() {
        return "Cassandra Connection Editor";
    }
}
