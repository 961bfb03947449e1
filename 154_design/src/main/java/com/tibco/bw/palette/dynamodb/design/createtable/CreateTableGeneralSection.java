/*
 * Builds and binds the Create Table activity's general property section, with a DynamoDB
 * connection property field, a table name field and an attributes table that has add, delete, up
 * and down actions. doCreateControl creates the widgets and hands the table's viewer to the shared
 * AttributesTableActions singleton before asking it for the actions. initBindings, which needs
 * those widgets to exist, then binds them to the CreateTable input and gives the table its content
 * and label providers.
 */
package com.tibco.bw.palette.dynamodb.design.createtable;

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
import com.tibco.bw.palette.dynamodb.model.dynamodb.CreateTable;
import com.tibco.bw.palette.dynamodb.model.dynamodb.DynamodbPackage;
import com.tibco.bw.palette.dynamodb.model.utils.Messages;
import com.tibco.xpd.resources.ui.components.ViewerAction;

import javax.xml.namespace.QName;

import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class CreateTableGeneralSection  extends AbstractBWTransactionalSection {
	private PropertyField dynamoDBConnection;
	/**
	 * The connection field offers properties of this qualified shared-resource type.
	 */
	protected static final QName DYNAMODBCONNECTION_INSTANCE_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/dynamodb", "DynamoDBConnection"); //$NON-NLS-1$ //$NON-NLS-2$
	private AttributeBindingField tableNameABF;
	private Text tableName;
	private TableField attributesTable;

	@Override
	protected Class<?> getModelClass() {
		return CreateTable.class;
	}

	@Override
	protected void initBindings() {
		// Points the shared SelectionModelObjectProvider and the AttributesTableActions singleton
		// at this input; the table actions take the editing domain from the provider, and the
		// CreateTable from their own table's viewer.
		SelectionModelObjectProvider.INSTANCE.updateModelObject((CreateTable)getInput());
		AttributesTableActions.getInstance().config = (CreateTable)getInput();
		// The connection binding uses a target-to-model update strategy from the field factory and
		// passes null for the other direction.
		getBindingManager().bind(dynamoDBConnection,DynamodbPackage.Literals.CREATE_TABLE__DYNAMO_DB_CONNECTION,getInput(), 
				 BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		
		getBindingManager().bind(tableNameABF,getInput(), DynamodbPackage.Literals.CREATE_TABLE__TABLE_NAME);
		
		// The content provider turns the CreateTable into its attribute array, and the label
		// provider fills Name, Type and Key Type by column index.
		attributesTable.setContentProvider(new AttributesTableContentProvider());
		attributesTable.setLableProvider(new AttributesTableLabelProvider());
		getBindingManager().bindListViewerControl(attributesTable,getInput(), DynamodbPackage.Literals.CREATE_TABLE__ATTRIBUTES);
	}

	@Override
	protected Composite doCreateControl(Composite root) {
		Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);
		
		BWFieldFactory.getInstance().createLabel(parent,Messages.CREATETABLE_DYNAMODBCONNECTION, true);
		dynamoDBConnection = BWFieldFactory.getInstance().createPropertyField(parent, "Property", DYNAMODBCONNECTION_INSTANCE_QNAME); //$NON-NLS-1$
		dynamoDBConnection.setDefaultPropertyPrefix("DynamoDBConnection"); //$NON-NLS-1$
		
		BWFieldFactory.getInstance().createLabel(parent,Messages.CREATETABLE_TABLENAME, true);
		tableName = BWFieldFactory.getInstance().createTextBox(parent);
		tableNameABF = BWFieldFactory.getInstance().createAttributeBindingField(parent,tableName,PropertyTypeQnameConstants.STRING_PRIMITIVE,true);
		
		// The table fills the row's width, takes spare space in both directions and asks for 150
		// pixels of height.
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		gd.heightHint = 150;
		
		BWFieldFactory.getInstance().createLabel(parent,"Attributes",false); //$NON-NLS-1$
		// The field is the return value of createTableColumns, a newly made table with editing
		// support on all three columns.
		attributesTable = createTableColumns(attributesTable, parent, true);
		// This must come before the get...Action calls, because each action keeps the viewer that
		// is current when it is made; without it the actions would hold a stale or null viewer.
		AttributesTableActions.getInstance().tableViewer = attributesTable.getViewer();
		ViewerAction[] actionsInput = {
				AttributesTableActions.getInstance().getAddAction(),
				AttributesTableActions.getInstance().getDeleteAction(),
				AttributesTableActions.getInstance().getUpAction(),
				AttributesTableActions.getInstance().getDownAction()
		};
		attributesTable.addViewerAction(actionsInput);
		attributesTable.setLayoutData(gd);

		return parent;
	}
	
	/**
	 * Creates a three-column table field and gives each column its own cell editing support on the
	 * table's viewer. The column order Name, Type, Key Type matches indices 0, 1 and 2 in
	 * AttributesTableLabelProvider.
	 */
	private TableField createTableColumns(TableField tableField, Composite parent, boolean isQueryInput) {
		tableField = BWFieldFactory.getInstance().createTableField(parent, new String[] { "  Name", "  Type", "  Key Type" }); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		tableField.getColumns().get(0).setEditingSupport(new AttributeNameCellEditingSupport(tableField.getViewer()));
		tableField.getColumns().get(1).setEditingSupport(new AttributeTypeCellEditingSupport(tableField.getViewer()));
		tableField.getColumns().get(2).setEditingSupport(new AttributeKeyTypeCellEditingSupport(tableField.getViewer()));
		return tableField;
	}
}
