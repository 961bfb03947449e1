/*
 * Defines the single form page of the DynamoDB connection editor, with the id
 * "dynamodbconnection.main" and title "DynamoDB Connection", and fills its body with one
 * DynamoDBConnectionSection through the addSections hook.
 */
package com.tibco.bw.sharedresource.dynamodb.design.wizard.dynamodbconnection;

import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage;
import com.tibco.bw.sharedresource.dynamodb.design.sections.DynamoDBConnectionSection;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.editor.FormEditor;

public class DynamoDBConnectionPage extends AbstractBWSharedResourceFormPage {

    public DynamoDBConnectionPage(FormEditor editor) {
        super(editor, "dynamodbconnection.main", "DynamoDB Connection");
    }

    @Override
    protected void addSections(Composite body) {
        // A new section object is made on each call and placed on the page body through the
        // inherited addSectionControl.
        DynamoDBConnectionSection dynamodbconnectionSection = new DynamoDBConnectionSection();
        addSectionControl(body, dynamodbconnectionSection);
    }

    @Override
    protected String getSharedResourcePageHeader() {
        return "DynamoDB Connection Editor";
    }

}
