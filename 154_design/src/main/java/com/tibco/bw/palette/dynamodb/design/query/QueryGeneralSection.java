/*
 * Builds and binds the property page of the DynamoDB Query activity. doCreateControl lays out a
 * two-column form with a connection property, a table-name field, an attributes table with add,
 * delete, up and down actions, a query-type combo and two check boxes. initBindings then ties each
 * widget to a feature of the input Query. The table columns, the label provider and the cell
 * editors all use the same order: name, data type, key type. AttributesTableActions is a shared
 * singleton, so the fields set on it here point to the section built or bound last.
 */
package com.tibco.bw.palette.dynamodb.design.query;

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
import com.tibco.bw.palette.dynamodb.model.dynamodb.Query;
import com.tibco.bw.palette.dynamodb.model.utils.Messages;
import com.tibco.xpd.resources.ui.components.ViewerAction;

import javax.xml.namespace.QName;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class QueryGeneralSection extends AbstractBWTransactionalSection {

	private PropertyField dynamoDBConnection;
	/**
	 * Type of shared resource that the connection property field accepts; that field is bound to
	 * the Query's connection feature in initBindings.
	 */
	protected static final QName DYNAMODBCONNECTION_INSTANCE_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/dynamodb", "DynamoDBConnection");

	private AttributeBindingField tableNameABF;
	private Text tableName;
	private TableField attributesTable;
	
	private CustomComboViewer queryType;
	private Button consistentRead;
	private Button scanIndxFwd;

	

	@Override
	protected Class<?> getModelClass() {

		return Query.class;
	}


	@Override
	protected void initBindings() {
		// The current Query goes to the shared model-object provider and to AttributesTableActions
		// before anything else. The table actions read the editing domain from the provider when
		// they run, and the Query from their own table's viewer.
		SelectionModelObjectProvider.INSTANCE.updateModelObject((Query) getInput());
		AttributesTableActions.getInstance().config = (Query) getInput();
		getBindingManager().bind(dynamoDBConnection,
				DynamodbPackage.Literals.QUERY__DYNAMO_DB_CONNECTION, getInput(),
				BWFieldFactory.getInstance()
						.getPropertyTargetToModelUpdateValueStrategy(), null);

		// The table name is bound through the attribute binding wrapper, not through the raw text
		// box.
		getBindingManager().bind(tableNameABF,
				getInput(), DynamodbPackage.Literals.QUERY__TABLE_NAME);
		
		// The content provider reads the attribute list from the Query input, and the label
		// provider fills the three columns made in createTableColumns.
		attributesTable.setContentProvider(new AttributesTableContentProvider());
		attributesTable.setLableProvider(new AttributesTableLabelProvider());

		getBindingManager()
				.bindListViewerControl(
						attributesTable,
						getInput(),
						DynamodbPackage.Literals.QUERY__ATTRIBUTES);
		
		// The string chosen in the combo (QUERY, SCAN or GET) is stored as the Query's query type.
		getBindingManager().bindCustomViewer(queryType,  getInput(), DynamodbPackage.Literals.QUERY__QUERY_TYPE);
		getBindingManager().bind(consistentRead, getInput(), DynamodbPackage.Literals.QUERY__CONSISTENT_READ);
		getBindingManager().bind(scanIndxFwd, getInput(), DynamodbPackage.Literals.QUERY__SCAN_INDEX_FORWARD);

	}

	@Override
	protected Composite doCreateControl(Composite root) {
		Composite parent = BWFieldFactory.getInstance().createComposite(root,
				2);
	
		BWFieldFactory.getInstance().createLabel(parent,
				Messages.QUERY_DYNAMODBCONNECTION, true);
		dynamoDBConnection = BWFieldFactory.getInstance()
				.createPropertyField(parent, "Property", //$NON-NLS-1$
						DYNAMODBCONNECTION_INSTANCE_QNAME);
		dynamoDBConnection.setDefaultPropertyPrefix("DynamoDBConnection"); //$NON-NLS-1$

		BWFieldFactory.getInstance().createLabel(parent,
				Messages.QUERY_TABLENAME, true);

		tableName = BWFieldFactory.getInstance().createTextBox(parent);

		tableNameABF = BWFieldFactory.getInstance()
				.createAttributeBindingField(parent, tableName,
						PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		// Layout for the attributes table, applied at the end of its setup: it fills the row
		// width, takes spare space and asks for a height of 150 pixels.
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		gd.heightHint = 150;

		BWFieldFactory.getInstance().createLabel(parent,
				"Attributes", false);
		
		// createTableColumns makes a new TableField and returns it, so the field has to be
		// assigned from the result.
		attributesTable = createTableColumns(attributesTable, parent, true);

		// Each get...Action call copies the singleton's current viewer into its action. The viewer
		// must therefore be stored before the actions are made; otherwise they would hold the
		// previous section's viewer, or null.
		AttributesTableActions.getInstance().tableViewer = attributesTable
				.getViewer();
		ViewerAction[] actionsInput = {
				AttributesTableActions.getInstance().getAddAction(),
				AttributesTableActions.getInstance().getDeleteAction(),
				AttributesTableActions.getInstance().getUpAction(),
				AttributesTableActions.getInstance().getDownAction() };

		attributesTable.addViewerAction(actionsInput);

		attributesTable.setLayoutData(gd);
		
		
		BWFieldFactory.getInstance().createLabel(parent, "QueryType", false);
		queryType = BWFieldFactory.getInstance().createComboViewer(parent);
		queryType.setContentProvider(new ArrayContentProvider());
		// Fixed choices for the query type; ArrayContentProvider shows each string as one entry.
		queryType.setInput(new String[] {"QUERY", "SCAN", "GET"});
		
		BWFieldFactory.getInstance().createLabel(parent, "Consistent Read", false);
		consistentRead = BWFieldFactory.getInstance().createCheckBox(parent);
		
		BWFieldFactory.getInstance().createLabel(parent, "Scan Index Forward", false);
		scanIndxFwd = BWFieldFactory.getInstance().createCheckBox(parent);

		return parent;

	}

	/**
	 * Creates the three-column table and gives each column its own cell editor on the same viewer:
	 * column 0 edits the name, 1 the data type and 2 the key type. This order must match
	 * AttributesTableLabelProvider's column indexes.
	 */
	private TableField createTableColumns(TableField tableField,
			Composite parent, boolean isQueryInput) {
		tableField = BWFieldFactory.getInstance().createTableField(parent,
				new String[] { 
						  "  Name", " Data Type", "  Key/Placeholder Type" });
		tableField.getColumns().get(0)
				.setEditingSupport(new AttributeNameCellEditingSupport(tableField
						.getViewer()));
		tableField.getColumns().get(1)
				.setEditingSupport(new AttributeTypeCellEditingSupport(tableField
						.getViewer()));
		tableField.getColumns().get(2)
				.setEditingSupport(new AttributeKeyTypeCellEditingSupport(tableField
						.getViewer()));
		return tableField;

	}

}
