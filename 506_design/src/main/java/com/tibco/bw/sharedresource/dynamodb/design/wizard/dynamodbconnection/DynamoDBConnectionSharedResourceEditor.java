/*
 * Builds the form editor for a DynamoDB connection shared resource by adding exactly one page, a
 * DynamoDBConnectionPage that receives this editor as its FormEditor.
 */
package com.tibco.bw.sharedresource.dynamodb.design.wizard.dynamodbconnection;

import com.tibco.bw.sharedresource.common.design.forms.AbstractSREditor;
import com.tibco.bw.sharedresource.dynamodb.design.DynamoDBUIPlugin;

import org.eclipse.core.runtime.Status;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.editor.IFormPage;

public class DynamoDBConnectionSharedResourceEditor extends AbstractSREditor {
    /*
     * (non-Javadoc)
     * @see org.eclipse.ui.forms.editor.FormEditor#addPages()
     */
    @Override
    protected void addPages() {
        try {

            IFormPage mainPage = new DynamoDBConnectionPage(this);
            addPage(mainPage);
        } catch (final PartInitException e) {
          // A failed page setup is written to the plugin log at error severity under the plugin
          // id, then rethrown as an unchecked IllegalStateException, since addPages declares no
          // checked exceptions.
          DynamoDBUIPlugin.getDefault().getLog().log(new Status(Status.ERROR, "com.tibco.bw.sharedresource.dynamodb.design", e.getMessage(), e));
          throw new IllegalStateException(e);
        }
    }
}
