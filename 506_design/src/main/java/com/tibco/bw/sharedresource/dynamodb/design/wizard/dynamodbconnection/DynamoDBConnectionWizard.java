/*
 * Supplies the values SharedResourceWizard needs to create a new DynamoDB connection resource: the
 * default file name and extension, titles, description, icon path, host plugin id and the resource
 * type QName. The object to store comes from createConfigurationModelInstance, an empty
 * DynamoDBConnection made by the EMF factory.
 */
package com.tibco.bw.sharedresource.dynamodb.design.wizard.dynamodbconnection;

import com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard;
import com.tibco.bw.sharedresource.dynamodb.model.dynamodb.DynamoDBConnection;
import com.tibco.bw.sharedresource.dynamodb.model.dynamodb.DynamodbFactory;
import com.tibco.bw.sharedresource.dynamodb.model.helper.DynamoDBConstants;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

public class DynamoDBConnectionWizard extends SharedResourceWizard {

    @Override
    protected String getDefaultFilename() {
        return "DynamoDBConnectionResource";
    }

    @Override
    protected String getFileExtension() {
        return "dynamodbconnectionResource";
    }

    @Override
    protected EObject createConfigurationModelInstance() {
        // Nothing is set on the new connection here, and each call returns a separate object.
        final DynamoDBConnection dynamodbconnection = DynamodbFactory.eINSTANCE.createDynamoDBConnection();

        return dynamodbconnection;
    }

    @Override
    protected String getFirstPageTitle() {
        return "DynamoDB Connection";
    }

    @Override
    protected String getImagePath() {
        return "icons/obj48/dynamodb_48x48.png";
    }

    @Override
    protected String getHostPluginID() {
        return "com.tibco.bw.sharedresource.dynamodb.design";
    }

    @Override
    protected QName getType() {
        // The type QName comes from the model's DynamoDBConstants, so the wizard's output is tied
        // to the DynamoDBConnection type.
        return DynamoDBConstants.DYNAMODBCONNECTION_QNAME;
    }

    @Override
    protected String getSRWizardTitle() {
        return "DynamoDB Connection";
    }

    @Override
    protected String getFirstPageDescription() {
        return "Creates a new dynamodbconnection shared resource";
    }

}
