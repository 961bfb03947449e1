/*
 * Builds and binds the property page for a Delete activity: a connection property field, a table
 * name text box that can also take a binding, and an editable table of attributes. doCreateControl
 * creates the widgets and hands the table's viewer to the shared AttributesTableActions before
 * asking it for the add, delete, up and down actions. initBindings then points the editing-domain
 * provider and the shared actions at the Delete being edited and ties each widget to its model
 * feature, so it relies on the fields that doCreateControl has already filled in.
 */
package com.tibco.bw.palette.dynamodb.design.delete;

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
import com.tibco.bw.palette.dynamodb.model.dynamodb.Delete;
import com.tibco.bw.palette.dynamodb.model.dynamodb.DynamodbPackage;
import com.tibco.bw.palette.dynamodb.model.utils.Messages;
import com.tibco.xpd.resources.ui.components.ViewerAction;

import javax.xml.namespace.QName;

import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class DeleteGeneralSection extends AbstractBWTransactionalSection {

	private PropertyField dynamoDBConnection;
	/**
	 * Property type for the connection field, so it offers DynamoDBConnection shared resources.
	 */
	protected static final QName DYNAMODBCONNECTION_INSTANCE_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/dynamodb", "DynamoDBConnection");
	private AttributeBindingField  tableNameABF;
	private Text                     tableName;
	private TableField attributesTable;
	@Override
	protected Class<?> getModelClass() {
		return Delete.class;
	}

	@Override
	protected void initBindings() {
		// The editing domain provider must point at this Delete, or commands would run in another
		// object's domain. The table actions read the Delete from their own table's viewer.
		SelectionModelObjectProvider.INSTANCE.updateModelObject((Delete)getInput());
		AttributesTableActions.getInstance().config = (Delete)getInput();
		// The connection field writes into the model through the factory's target-to-model
		// strategy; null is passed for the model-to-target strategy.
		getBindingManager().bind(dynamoDBConnection, DynamodbPackage.Literals.DELETE__DYNAMO_DB_CONNECTION, getInput(),
                BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		getBindingManager().bind(tableNameABF, getInput(), DynamodbPackage.Literals.DELETE__TABLE_NAME); 
		// The content provider and label provider both work on the Delete's attributes, matching
		// the list feature bound on the next lines.
		attributesTable.setContentProvider(new AttributesTableContentProvider());
		attributesTable.setLableProvider(new AttributesTableLabelProvider());  
		getBindingManager().bindListViewerControl(attributesTable, getInput(), DynamodbPackage.Literals.DELETE__ATTRIBUTES);

	}

	@Override
	protected Composite doCreateControl(Composite root) {		 
		Composite parent =  BWFieldFactory.getInstance().createComposite(root, 2);
		BWFieldFactory.getInstance().createLabel(parent, Messages.DELETE_DYNAMODBCONNECTION, true);
		dynamoDBConnection = BWFieldFactory.getInstance().createPropertyField(parent, "Property",DYNAMODBCONNECTION_INSTANCE_QNAME);
		dynamoDBConnection.setDefaultPropertyPrefix("DynamoDBConnection");
		BWFieldFactory.getInstance().createLabel(parent, Messages.DELETE_TABLENAME, true);
		
		tableName = BWFieldFactory.getInstance().createTextBox(parent);
		tableNameABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, tableName,
                PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		
		// Fills the row, grabs spare space and asks for a height of 150 pixels; it is applied to
		// the attributes table once the table exists.
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.grabExcessHorizontalSpace=true;
        gd.grabExcessVerticalSpace=true;
        gd.heightHint = 150;
        BWFieldFactory.getInstance().createLabel(parent, "Attributes", false);
        attributesTable =createTableColumns(attributesTable, parent, true);	
        // Each get...Action copies tableViewer when it is called, so the viewer must be set before
        // the four actions below are made, or they would hold the previous section's viewer or
        // null.
        AttributesTableActions.getInstance().tableViewer = attributesTable.getViewer();	
        ViewerAction[] actionsInput = {AttributesTableActions.getInstance().getAddAction(), AttributesTableActions.getInstance().getDeleteAction(), AttributesTableActions.getInstance().getUpAction(), AttributesTableActions.getInstance().getDownAction()};
        attributesTable.addViewerAction(actionsInput);
        attributesTable.setLayoutData(gd);
		return parent;
	}
	
	private TableField createTableColumns(TableField tableField, Composite parent, boolean isQueryInput)
	{
			// Column order here matches indexes 0, 1 and 2 in AttributesTableLabelProvider, and
			// the editing supports attach name, data type and key type editors in that same order.
			tableField = BWFieldFactory.getInstance().createTableField(parent,new String[]{"  Name", ""+" Data Type", " "+ " Key/Placeholder Type"});
			
			tableField.getColumns().get(0).setEditingSupport(new AttributeNameCellEditingSupport(tableField.getViewer()));
		
			tableField.getColumns().get(1).setEditingSupport(new AttributeTypeCellEditingSupport(tableField.getViewer()));
			tableField.getColumns().get(2).setEditingSupport(new AttributeKeyTypeCellEditingSupport(tableField.getViewer()));
		return tableField;
	}

}
