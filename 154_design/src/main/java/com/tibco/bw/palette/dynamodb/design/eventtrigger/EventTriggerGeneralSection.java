/*
 * Builds the event trigger's property page: one row with a label and a property field that picks a
 * DynamoDB connection shared resource. It then binds that field to the trigger's connection
 * attribute. doCreateControl creates the field and initBindings binds it, so the controls must
 * exist before binding runs.
 */
package com.tibco.bw.palette.dynamodb.design.eventtrigger;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.dynamodb.model.dynamodb.DynamodbPackage;
import com.tibco.bw.palette.dynamodb.model.dynamodb.EventTrigger;
import com.tibco.bw.palette.dynamodb.model.utils.Messages;

import javax.xml.namespace.QName;

import org.eclipse.swt.widgets.Composite;

public class EventTriggerGeneralSection extends AbstractBWTransactionalSection {

    private PropertyField dynamoDBConnection;
    /**
     * Namespace and local name of the shared resource type that the connection field offers for
     * selection.
     */
    protected static final QName DYNAMODBCONNECTION_INSTANCE_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/dynamodb", "DynamoDBConnection");

    @Override
    protected Class<?> getModelClass() {
        return EventTrigger.class;
    }

    @Override
    protected void initBindings() {
            // The selected property is written back to the model through the factory's
            // target-to-model strategy; no model-to-target strategy is passed.
            getBindingManager().bind(dynamoDBConnection, DynamodbPackage.Literals.EVENT_TRIGGER__DYNAMO_DB_CONNECTION, getInput(),
                        BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);


    }

    @Override
    protected Composite doCreateControl(Composite root) {

        Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);

        BWFieldFactory.getInstance().createLabel(parent, Messages.EVENTTRIGGER_DYNAMODBCONNECTION, true);
        dynamoDBConnection = BWFieldFactory.getInstance().createPropertyField(parent, "Property",
                DYNAMODBCONNECTION_INSTANCE_QNAME);
        dynamoDBConnection.setDefaultPropertyPrefix("DynamoDBConnection");



        return parent;
    }




}
