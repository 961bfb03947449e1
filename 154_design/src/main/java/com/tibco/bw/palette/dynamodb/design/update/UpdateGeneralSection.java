/*
 * Builds and binds the general property page of the Update activity. doCreateControl lays out a
 * connection property field, a table-name field, an editable attribute table with toolbar actions
 * and a return-value combo. initBindings then ties those controls to the Update input, so it
 * relies on the fields that doCreateControl assigned. initBindings also hands the input to
 * SelectionModelObjectProvider, whose editing domain and model object the cell editors and toolbar
 * actions use for their commands and report updates.
 */
package com.tibco.bw.palette.dynamodb.design.update;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.TableField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.dynamodb.design.tableview.utils.AttributeKeyTypeCellEditingSupport;
import com.tibco.bw.palette.dynamodb.design.tableview.utils.AttributeNameCellEditingSupport;
import com.tibco.bw.palette.dynamodb.design.tableview.utils.AttributeTypeCellEditingSupport;
import com.tibco.bw.palette.dynamodb.design.tableview.utils.SelectionModelObjectProvider;
import com.tibco.bw.palette.dynamodb.model.dynamodb.DynamodbPackage;
import com.tibco.bw.palette.dynamodb.model.dynamodb.Update;
import com.tibco.bw.palette.dynamodb.model.utils.Messages;
import com.tibco.xpd.resources.ui.components.ViewerAction;

import javax.xml.namespace.QName;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class UpdateGeneralSection extends AbstractBWTransactionalSection {

	private PropertyField dynamoDBConnection;
	/**
	 * Identifies the shared resource type that the connection property field offers.
	 */
	protected final static QName DYNAMODBCONNECTION_INSTANCE_QNAME = new QName(
			"http://ns.tibco.com/bw/sharedresource/dynamodb",
			"DynamoDBConnection");
	private AttributeBindingField tableNameABF;
	private Text tableName;
	private TableField attributesTable;
	private CustomComboViewer returnValue;

	@Override
	protected Class<?> getModelClass() {
		return Update.class;
	}

	@Override
	protected void initBindings() {
		// Prepare object for actions
		SelectionModelObjectProvider.INSTANCE
				.updateModelObject(((Update) getInput()));

		// The toolbar actions read the Update from their own table's viewer when run; config still
		// points at the current input.
		AttributesTableActions.getInstance().config = ((Update) getInput());

		// Binds the connection field to the Update's connection feature using the factory's
		// property-target-to-model update strategy.
		getBindingManager().bind(dynamoDBConnection,
				DynamodbPackage.Literals.UPDATE__DYNAMO_DB_CONNECTION,
				getInput(),
				BWFieldFactory.getInstance()
						.getPropertyTargetToModelUpdateValueStrategy(), null);

		getBindingManager().bind(tableNameABF,
				getInput(),
				DynamodbPackage.Literals.UPDATE__TABLE_NAME);

		// The providers are set before the list binding below, which fills the table from the
		// Update's attributes feature.
		attributesTable.setContentProvider(new AttributesTableContentProvider());
		attributesTable.setLableProvider(new AttributesTableLabelProvider());

		getBindingManager().bindListViewerControl(attributesTable, getInput(),
				DynamodbPackage.Literals.UPDATE__ATTRIBUTES);
		
		// The combo's chosen string is stored in the Update's return value feature.
		getBindingManager().bindCustomViewer(returnValue, getInput(), DynamodbPackage.Literals.UPDATE__RETURN_VALUE);
		
	}

	@Override
	protected Composite doCreateControl(Composite root) {

		// Two columns, so each label created below sits beside the control that follows it.
		Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);

		// DynamoDBConnection
		BWFieldFactory.getInstance().createLabel(parent, Messages.UPDATE_DYNAMODBCONNECTION, true);
		dynamoDBConnection = BWFieldFactory.getInstance().createPropertyField(
				parent,
				"Property", DYNAMODBCONNECTION_INSTANCE_QNAME);
		dynamoDBConnection
				.setDefaultPropertyPrefix("DynamoDBConnection");

		// TableName
		BWFieldFactory.getInstance().createLabel(parent, Messages.UPDATE_TABLENAME, true);
		tableName = BWFieldFactory.getInstance().createTextBox(parent);
		tableNameABF = BWFieldFactory.getInstance().createAttributeBindingField(
				parent, tableName,
				PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		
		// Attributes
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		// The table fills the width, takes spare height, and asks for about 150 pixels of height.
		gd.heightHint = 150;
		
		BWFieldFactory.getInstance().createLabel(parent, "Attributes", false);
		// attributesTable is still null here; createTableColumns ignores the argument and returns
		// a new field.
		attributesTable = createTableColumns(attributesTable, parent, true);

		
		// Assigned before the four getters below; an action made earlier would keep the previous
		// table's viewer.
		AttributesTableActions.getInstance().tableViewer = attributesTable
				.getViewer();
		// Add buttons
		ViewerAction[] actionsInput = {
				AttributesTableActions.getInstance().getAddAction(),
				AttributesTableActions.getInstance().getDeleteAction(),
				AttributesTableActions.getInstance().getUpAction(),
				AttributesTableActions.getInstance().getDownAction() };
		attributesTable.addViewerAction(actionsInput);
		attributesTable.setLayoutData(gd);
		
		
		//ReturnValue
		BWFieldFactory.getInstance().createLabel(parent, "ReturnValue", false);
		returnValue = BWFieldFactory.getInstance().createComboViewer(parent);
		returnValue.setContentProvider(new ArrayContentProvider());
		// The five fixed choices match the return-value options of a DynamoDB UpdateItem request.
		returnValue.setInput(new String[]{"ALL_NEW","ALL_OLD","NONE","UPDATED_NEW","UPDATED_OLD"});
		return parent;
	}

	/**
	 * Creates the table columns.
	 *
	 * @param tableField
	 *            the table field
	 * @param parent
	 *            the parent
	 * @return the table field
	 */
	private TableField createTableColumns(TableField tableField,
			Composite parent, boolean isQueryInput) {
		// Header text keeps its leading spaces; column order must match the label provider, where
		// 0 is name, 1 is data type and 2 is key type.
		tableField = BWFieldFactory
				.getInstance()
				.createTableField(
						parent,
						new String[] { "  Name", " Data Type", "  Key/Placeholder Type" });

		// Each column gets editing support tied to the same viewer, so its editor opens on that
		// table.
		tableField.getColumns().get(0)
				.setEditingSupport(new AttributeNameCellEditingSupport(
						tableField.getViewer()));

		tableField.getColumns().get(1)
				.setEditingSupport(new AttributeTypeCellEditingSupport(
						tableField.getViewer()));
		
			tableField
					.getColumns()
					.get(2)
					.setEditingSupport(new AttributeKeyTypeCellEditingSupport(
							tableField.getViewer()));
		

		return tableField;	

	}
}
