/*
 * Adds a "test connection" button to a section's composite. When clicked, it runs the connection
 * test and shows an error dialog if the test itself throws. While the test runs, the button shows
 * a connecting label, then gets its normal label back.
 */
package com.tibco.bw.sharedresource.mongodb.design.sections;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.sharedresource.mongodb.model.helper.Messages;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class MongoDBTestConnectionButtonHelp {
    private MongoDBConnectionSection mongoDBConnectionSection;
    
    public MongoDBTestConnectionButtonHelp(MongoDBConnectionSection mongoDBConnectionSection) {
        this.mongoDBConnectionSection = mongoDBConnectionSection;
    }
    
    public void createTestConnectionButton(
            final Composite composite) {
        // The same message serves as the button text and its tooltip.
        final Button testConnection = BWFieldFactory.getInstance().createButton(composite, Messages.MONGODBCONNECTION_TESTCONNECTION_LABEL_TEXT, Messages.MONGODBCONNECTION_TESTCONNECTION_LABEL_TEXT, null);
        GridData gd = new GridData();
        // Spans two columns, which assumes the composite uses a grid layout with at least two
        // columns.
        gd.horizontalSpan = 2;
        testConnection.setLayoutData(gd);
        
        testConnection.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                try {
                    // Takes effect before getConnection opens its progress dialog, so the label
                    // shows the test in progress.
                    testConnection.setText(Messages.CONNECT_BUTTON_TEXT);
                    MongoDBConnectionSectionUtils.getConnection(mongoDBConnectionSection, composite);
                } catch (Exception e1) {
                    ErrorDialog
                    .openError(
                            composite.getShell(),
                            Messages.PROBLEM_OCCURRED,
                            null,
                            new Status(IStatus.ERROR, "com.tibco.bw.sharedresource.mongodb.design",
                                    Messages.CONNECT_FAILED, e1));
                }
                // Runs after both the normal and the exception path, so the label is always
                // restored.
                testConnection.setText(Messages.MONGODBCONNECTION_TESTCONNECTION_LABEL_TEXT);
            }
        });
    }

}
