/*
 * Shows the parameters of the PL/SQL procedure held in a BaseAPI model, and optionally those of
 * its wrapper procedure, as two read-only SWT trees inside the parent composite.
 * createDetailsField rebuilds both trees from scratch and then fills them through
 * initProcedureAndWrapperDetails. addItems, handleObjectType and handleTableType call one another
 * recursively, so each record or table type becomes a subtree whose depth follows the nesting in
 * the model. Subclasses must set baseAPIModel and parent before calling createDetailsField.
 */
package com.tibco.bw.palette.oebs.design.base;

import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.oebs.metadata.Argument;
import com.tibco.bw.palette.oebs.model.oebs.APIArgument;
import com.tibco.bw.palette.oebs.model.oebs.APIArguments;
import com.tibco.bw.palette.oebs.model.oebs.Attribute;
import com.tibco.bw.palette.oebs.model.oebs.BaseAPI;
import com.tibco.bw.palette.oebs.model.oebs.RecordTypeAttribute;
import com.tibco.bw.palette.oebs.model.oebs.TableTypeAttribute;
import com.tibco.bw.palette.oebs.utils.OracleEBSPLSQLAPIUtilInModel;

import org.eclipse.emf.common.util.EList;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.swt.widgets.TreeItem;

public abstract class BaseAPIPLSQLDetailsSection extends AbstractBWTransactionalSection {

	protected BaseAPI baseAPIModel;
	protected Composite parent;

	private Tree procedureTree;
	private Tree wrapperProcedureTree;

	/**
	 * Selects which name pair and argument list addItemsToTree reads: the main procedure's or the
	 * wrapper's.
	 */
	public static int PROCEDURE = 1;
	public static int WRAPPER_PROCEDURE = 2;

	protected void createDetailsField() {

		// Disposing the previous trees lets createDetailsField run again after the model changes
		// without stacking extra trees in parent.
		if (procedureTree != null) {
			procedureTree.dispose();
		}
		if (wrapperProcedureTree != null) {
			wrapperProcedureTree.dispose();
		}
		procedureTree = new Tree(parent, SWT.BORDER);
		wrapperProcedureTree = new Tree(parent, SWT.BORDER);
		createTreeComp(parent, procedureTree);
		createTreeComp(parent, wrapperProcedureTree);
		initProcedureAndWrapperDetails();
		parent.layout();
	}

	private void createTreeComp(Composite parent, Tree tree) {

		tree.setHeaderVisible(true);
		tree.setLinesVisible(false);
		new TreeColumn(tree, SWT.LEFT).setText("Parameter Name");
		new TreeColumn(tree, SWT.LEFT).setText("Parameter Type");
		new TreeColumn(tree, SWT.LEFT).setText("Parameter Direction");

		TreeColumn[] columns = tree.getColumns();
		for (int i = 0, n = columns.length; i < n; i++) {
			columns[i].pack();
			// The fixed 900-pixel total is split evenly, so each of the three columns gets 300
			// pixels and the width pack just computed is replaced.
			int temp = 900;
			columns[i].setWidth(temp / columns.length);
		}

		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		gd.heightHint = 150;
		tree.setLayoutData(gd);
	}
	
	
	private void initProcedureAndWrapperDetails() {
		
		// The main tree is filled only when the model has an argument list; otherwise it keeps its
		// headers but has no rows.
		if(baseAPIModel.getApiArgumentsRef()!=null) {
			addItemsToTree(procedureTree, PROCEDURE);
		}
		
		// The wrapper tree is shown only when the model flags a wrapper and also holds wrapper
		// arguments; in every other case it is hidden.
		if(baseAPIModel.isHasWrapper() && baseAPIModel.getWrapperAPIArgumentsRef() !=null) {
			
			addItemsToTree(wrapperProcedureTree, WRAPPER_PROCEDURE);
			wrapperProcedureTree.setVisible(true);
		}else{
			wrapperProcedureTree.setVisible(false);
		}
	}
	
	
	private void addItemsToTree(Tree tree, int type) {
		
		tree.deselectAll();
		tree.layout();
		
		String display = "";
		APIArguments arguments = null;
		
		if(type == PROCEDURE) {
			display = baseAPIModel.getApiPackageName() + "." + baseAPIModel.getApiProcedureName();
			arguments = baseAPIModel.getApiArgumentsRef();
		}else if(type == WRAPPER_PROCEDURE) {
			display = baseAPIModel.getWrapperPackageName() + "." + baseAPIModel.getWrapperProcedureName();
			arguments = baseAPIModel.getWrapperAPIArgumentsRef();
		}
		
		// The single root row shows "package.procedure" in the name column, for example package X
		// and procedure Y give "X.Y"; every argument becomes a child of it.
		TreeItem tparent = new TreeItem (tree, SWT.NONE);
		tparent.setText(0, display);

		addItems(tparent, arguments);
		
		tparent.setExpanded (true);
	}
	

	/**
	 * For each argument, column 0 gets the name and column 2 the IN_OUT direction, while column 1
	 * depends on the data type. Base types show as is. Record/object and table types show their
	 * type name and recurse. An empty type shows the OBJECT name and PL/SQL BOOLEAN shows the
	 * PLSQL_BOOLEAN name. Any other type leaves column 1 blank.
	 */
	private void addItems(TreeItem tparent, APIArguments arguments) {

		EList<APIArgument> argumentsList = arguments.getApiArgumentRef();
		for(APIArgument argument : argumentsList) {

			Attribute apiArgumentAttribute = argument.getAttributeRef();
			String name = argument.getAttributeRef().getName();
			String type = argument.getAttributeRef().getDATA_TYPE();
			String direction = argument.getIN_OUT();

			TreeItem item1 = new TreeItem (tparent, SWT.NONE);

			item1.setText(0, name);
			item1.setText(2, direction);

			if(OracleEBSPLSQLAPIUtilInModel.isBaseType(type)) {

				item1.setText(1, type);
			}else if(type.equalsIgnoreCase("PL/SQL RECORD") || type.equalsIgnoreCase("OBJECT")) {

				// The cast relies on the model holding a RecordTypeAttribute whenever the data
				// type is a record or object.
				RecordTypeAttribute recordTypeAttribute = (RecordTypeAttribute) apiArgumentAttribute;
				item1.setText(1, recordTypeAttribute.getTypeName());
				handleObjectType(item1, recordTypeAttribute);
			}else if(type.equalsIgnoreCase("PL/SQL TABLE") || type.equalsIgnoreCase("TABLE")) {
				
				TableTypeAttribute tableTypeAttribute = (TableTypeAttribute) apiArgumentAttribute;
				item1.setText(1, tableTypeAttribute.getTypeName());
				handleTableType(item1, tableTypeAttribute);
			}else if(type.equalsIgnoreCase("")) {

				item1.setText(1, Argument.DATA_TYPE.OBJECT.getName());
			}else if(type.equalsIgnoreCase("PL/SQL BOOLEAN")) {
				
				item1.setText(1, Argument.DATA_TYPE.PLSQL_BOOLEAN.getName());
			}
		}
	}

	/**
	 * When the table type has a table name, an extra child row carrying that name groups the
	 * attributes; otherwise the attributes attach directly under parentItem.
	 */
	private void handleTableType(TreeItem parentItem, TableTypeAttribute tableTypeAttribute) {

		TreeItem tableItem = null;

		if(tableTypeAttribute.getTableName()!= null) {
			tableItem = new TreeItem (parentItem, SWT.NONE);
			tableItem.setText(0, tableTypeAttribute.getTableName());
		}else {
			tableItem = parentItem;
		}
		
		EList<Attribute> attributes = tableTypeAttribute.getAttributeRef();
		for(Attribute attribute : attributes) {

			String name = attribute.getName();
			String type = attribute.getDATA_TYPE();

			TreeItem item1 = new TreeItem (tableItem, SWT.NONE);
			item1.setText(0, name);
			// Column 1 is preset to the raw type so that types matched by no branch below still
			// show text; the matching branches overwrite it.
			item1.setText(1, type);

			if(OracleEBSPLSQLAPIUtilInModel.isBaseType(type)) {

				item1.setText(1, type);
			}else if(type.equalsIgnoreCase("PL/SQL RECORD") || type.equalsIgnoreCase("OBJECT")) {

				RecordTypeAttribute recordTypeAttribute1 = (RecordTypeAttribute) attribute;
				item1.setText(1, recordTypeAttribute1.getTypeName());
				handleObjectType(item1, recordTypeAttribute1);
			}else if(type.equalsIgnoreCase("PL/SQL TABLE") || type.equalsIgnoreCase("TABLE")) {

				TableTypeAttribute tableTypeAttribute1 = (TableTypeAttribute) attribute;
				item1.setText(1, tableTypeAttribute1.getTypeName());
				handleTableType(item1, tableTypeAttribute1);
			}else if(type.equalsIgnoreCase("")) {

				item1.setText(1, Argument.DATA_TYPE.OBJECT.getName());
			}else if(type.equalsIgnoreCase("PL/SQL BOOLEAN")) {
				
				item1.setText(1, Argument.DATA_TYPE.PLSQL_BOOLEAN.getName());
			}
		}
	}

	/**
	 * Lists the fields of a record type directly under parentItem, using the same type cases as
	 * handleTableType, and recurses into nested records and tables.
	 */
	private void handleObjectType(TreeItem parentItem, RecordTypeAttribute recordTypeAttribute) {

		EList<Attribute> attributes = recordTypeAttribute.getAttributeRef();
		for(Attribute attribute : attributes) {

			String name = attribute.getName();
			String type = attribute.getDATA_TYPE();

			TreeItem item1 = new TreeItem (parentItem, SWT.NONE);
			item1.setText(0, name);
			item1.setText(1, type);

			if(OracleEBSPLSQLAPIUtilInModel.isBaseType(type)) {

				item1.setText(1, type);
			}else if(type.equalsIgnoreCase("PL/SQL RECORD") || type.equalsIgnoreCase("OBJECT")) {

				RecordTypeAttribute recordTypeAttribute1 = (RecordTypeAttribute) attribute;
				item1.setText(1, recordTypeAttribute1.getTypeName());
				handleObjectType(item1, recordTypeAttribute1);
			}else if(type.equalsIgnoreCase("PL/SQL TABLE") || type.equalsIgnoreCase("TABLE")) {

				TableTypeAttribute tableTypeAttribute = (TableTypeAttribute) attribute;
				item1.setText(1, tableTypeAttribute.getTypeName());
				handleTableType(item1, tableTypeAttribute);
			}else if(type.equalsIgnoreCase("")) {

				item1.setText(1, Argument.DATA_TYPE.OBJECT.getName());
			}else if(type.equalsIgnoreCase("PL/SQL BOOLEAN")) {
				
				item1.setText(1, Argument.DATA_TYPE.PLSQL_BOOLEAN.getName());
			}
		}
	}
}
