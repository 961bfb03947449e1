/*
 * Builds and binds the Put activity's property page: a DynamoDB connection field, a table name
 * field and an editable attributes table with Add, Delete, Up and Down actions. doCreateControl
 * creates the controls and hands the table's viewer to the shared AttributesTableActions before
 * the actions are made. initBindings then points the shared model provider and actions instance at
 * the current Put and binds each control to its Put attribute.
 */
package com.tibco.bw.palette.dynamodb.design.put;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.TableField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.dynamodb.design.tableview.utils.AttributeKeyTypeCellEditingSupport;
import com.tibco.bw.palette.dynamodb.design.tableview.utils.AttributeNameCellEditingSupport;
import com.tibco.bw.palette.dynamodb.design.tableview.utils.AttributeTypeCellEditingSupport;
import com.tibco.bw.palette.dynamodb.design.tableview.utils.SelectionModelObjectProvider;
import com.tibco.bw.palette.dynamodb.model.dynamodb.DynamodbPackage;
import com.tibco.bw.palette.dynamodb.model.dynamodb.Put;
import com.tibco.bw.palette.dynamodb.model.utils.Messages;
import com.tibco.xpd.resources.ui.components.ViewerAction;

import javax.xml.namespace.QName;

import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class PutGeneralSection extends AbstractBWTransactionalSection {

    private PropertyField dynamoDBConnection;
    /**
     * Shared resource type offered by the connection field, the same name and namespace the event
     * trigger page uses.
     */
    protected static final QName DYNAMODBCONNECTION_INSTANCE_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/dynamodb", "DynamoDBConnection");
    private AttributeBindingField tableNameABF;
	private Text tableName;
	private TableField attributesTable;

    @Override
    protected Class<?> getModelClass() {
        return Put.class;
    }

    @Override
    protected void initBindings() {


    	// The shared model provider and the shared actions instance must both point at the current
    	// Put. Each binding pass overwrites them. Add, move and delete read the editing domain from
    	// the provider when they run, and the Put from their own table's viewer.
    	SelectionModelObjectProvider.INSTANCE.updateModelObject((Put) getInput());
    	AttributesTableActions.getInstance().config = (Put) getInput();

            // The connection is written to the model with the factory's target-to-model strategy
            // only.
            getBindingManager().bind(dynamoDBConnection, DynamodbPackage.Literals.PUT__DYNAMO_DB_CONNECTION, getInput(),
                        BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
            getBindingManager().bind(tableNameABF, getInput(), DynamodbPackage.Literals.PUT__TABLE_NAME);
		// The content provider turns the Put input into its attribute array, and the label
		// provider fills the three columns from each attribute.
		attributesTable.setContentProvider(new AttributesTableContentProvider());
		attributesTable.setLableProvider(new AttributesTableLabelProvider());
		getBindingManager().bindListViewerControl(attributesTable, getInput(),
				DynamodbPackage.Literals.PUT__ATTRIBUTES);

    }

    @Override
    protected Composite doCreateControl(Composite root) {

        // Two columns, so each label shares a row with its field.
        Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);

        BWFieldFactory.getInstance().createLabel(parent, Messages.PUT_DYNAMODBCONNECTION, true);
        dynamoDBConnection = BWFieldFactory.getInstance().createPropertyField(parent, "Property",
                DYNAMODBCONNECTION_INSTANCE_QNAME);
        dynamoDBConnection.setDefaultPropertyPrefix("DynamoDBConnection");


		BWFieldFactory.getInstance().createLabel(parent,
				Messages.PUT_TABLENAME, true);
		tableName = BWFieldFactory.getInstance().createTextBox(parent);
		tableNameABF = BWFieldFactory.getInstance().createAttributeBindingField(
				parent, tableName,
				PropertyTypeQnameConstants.STRING_PRIMITIVE, true);



		// Lets the table take spare width and height with a preferred height of 150; it is applied
		// to the table at the end of this method.
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		gd.heightHint = 150;

		BWFieldFactory.getInstance().createLabel(parent, "Attributes", false);
		attributesTable = createTableColumns(attributesTable, parent, true);
		// Must come before the action getters below: each action captures the viewer held by the
		// shared instance when it is created, and reads its Put from that viewer when it runs.
		AttributesTableActions.getInstance().tableViewer = attributesTable.getViewer();
		final ViewerAction[] actionsInput = new ViewerAction[4];
		actionsInput[0] = AttributesTableActions.getInstance().getAddAction();
		actionsInput[1] = AttributesTableActions.getInstance().getDeleteAction();
		actionsInput[2] = AttributesTableActions.getInstance().getUpAction();
		actionsInput[3] = AttributesTableActions.getInstance().getDownAction();
		attributesTable.addViewerAction(actionsInput);
		attributesTable.setLayoutData(gd);
        return parent;
    }
    /**
     * Makes a three-column table and attaches a cell editor to each column; the column order here
     * must match the indices the label provider uses (0 name, 1 type, 2 key type). The passed-in
     * field is replaced by a new one, so callers must use the return value.
     */
    private TableField createTableColumns(TableField tableField, Composite parent, boolean isQueryInput) {
		tableField = BWFieldFactory.getInstance().createTableField(parent,
						 new String[] { "  Name", "  Type", "  Key Type" });

		tableField.getColumns().get(0)
				.setEditingSupport(new AttributeNameCellEditingSupport(tableField.getViewer()));
		tableField.getColumns().get(1)
				.setEditingSupport(new AttributeTypeCellEditingSupport(tableField.getViewer()));
		tableField.getColumns().get(2)
       			.setEditingSupport(new AttributeKeyTypeCellEditingSupport(tableField.getViewer()));

		return tableField;
	}



}
