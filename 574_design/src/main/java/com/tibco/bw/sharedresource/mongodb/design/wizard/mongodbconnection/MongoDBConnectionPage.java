/*
 * Defines the single form page of the MongoDB connection editor, with page id
 * mongodbconnection.main, a body holding one connection section, and the header MongoDBConnection
 * Editor.
 */
package com.tibco.bw.sharedresource.mongodb.design.wizard.mongodbconnection;

import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage;
import com.tibco.bw.sharedresource.mongodb.design.sections.MongoDBConnectionSection;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.editor.FormEditor;

public class MongoDBConnectionPage extends AbstractBWSharedResourceFormPage{

    public MongoDBConnectionPage(FormEditor editor) {
        super(editor, "mongodbconnection.main", "MongoDBConnection");
    }

    @Override
    protected void addSections(Composite body) {
    	// Each call builds a new section instance and attaches it to the given body.
    	MongoDBConnectionSection mongodbconnectionSection = new MongoDBConnectionSection();
        addSectionControl(body, mongodbconnectionSection);
    }

    @Override
    protected String getSharedResourcePageHeader() {
        return "MongoDBConnection Editor";
    }
}
