/*
 * A JFace dialog lets the user pick one PL/SQL procedure of an Oracle package and shows that
 * procedure's parameters in a tree. Before it opens, isValidProcedureName loads the procedure
 * entries as "name(overload)" strings in a background progress dialog, and the list area reads the
 * first of them. Each selection parses the name and overload, fetches the raw parameter rows, and
 * rebuilds a Tree together with a Procedure model of Argument objects. Object and collection
 * parameter types are expanded recursively into TypeAttribute lists. The work on the background
 * thread passes results back through the shared fields procedureNames, parameters and exception,
 * and showProcedureDialog returns the model built for the last selection when the user presses OK.
 */
package com.tibco.bw.palette.oebs.design.dialog;

import com.tibco.bw.palette.oebs.dao.OracleDAO;
import com.tibco.bw.palette.oebs.design.Messages;
import com.tibco.bw.palette.oebs.design.util.DaoHelperInDesign;
import com.tibco.bw.palette.oebs.metadata.ACTIVITY_TYPE;
import com.tibco.bw.palette.oebs.metadata.Argument;
import com.tibco.bw.palette.oebs.metadata.Argument.DATA_TYPE;
import com.tibco.bw.palette.oebs.metadata.Argument.IN_OUT;
import com.tibco.bw.palette.oebs.metadata.Procedure;
import com.tibco.bw.palette.oebs.metadata.Type;
import com.tibco.bw.palette.oebs.metadata.Type.TYPECODE;
import com.tibco.bw.palette.oebs.metadata.TypeAttribute;
import com.tibco.bw.palette.oebs.utils.OracleEBSPLSQLAPIUtilInModel;
import com.tibco.bw.sharedresource.oebs.model.oebs.OEBSConnection;

import java.lang.reflect.InvocationTargetException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.swt.widgets.TreeItem;

public class ProcedureDialog extends Dialog{

	String[] str = new String[3];
	/**
	 * Each selection puts a freshly built composite on top of this stack inside rightComp, so only
	 * one parameter tree is visible at a time.
	 */
	private StackLayout stackLayout = new StackLayout();
	private ListViewer selectListViewer;
	private Composite rightComp;
	
	/**
	 * Entries have the form name(overload), for example "CREATE_ORDER(2)". isValidProcedureName
	 * fills it, and it must hold at least one entry before the dialog area is created.
	 */
	private List<String> procedureNames = new ArrayList<String>();
	private String packageName = "";
	private String procedureName = "";
	private String procedureOverload = "";

	/**
	 * Holds the composite that currently shows the parameter tree. createTableTree builds into
	 * whatever this field refers to, so it must be assigned before that call.
	 */
	Composite tempCompisite;
	static Composite composite;

	private String sourceProcedureName;
	private String owner;
	/**
	 * Chooses which lookup readProcedureNameFromDB runs. APIPROCEDURE selects the API list, and
	 * any other value selects the wrapper list.
	 */
	private int infomation;

	private Tree tableTree;
	
	/**
	 * Rebuilt by getAPIParameters for each selection and returned by getResult. It is null while
	 * the fetch for the current selection fails.
	 */
	private Procedure procedure = new Procedure();
	private OEBSConnection oebsConnection;
	private ACTIVITY_TYPE activityType;
	
	public static final int WRAPPERPROCEDURE = 2;
	public static final int APIPROCEDURE = 1;

	/**
	 * Carries a SQLException out of a background runnable, whose run method cannot throw it. It is
	 * cleared as it is rethrown, so a later call does not see a stale error.
	 */
	private SQLException exception;

	public ProcedureDialog(OEBSConnection oebsConnection, String packageName, String sourceProcedureName, String owner, int procedureInfo, ACTIVITY_TYPE activityType) {
		super(Display.getCurrent().getActiveShell());
		this.oebsConnection = oebsConnection;
		this.packageName = packageName;
		this.sourceProcedureName = sourceProcedureName;
		this.owner = owner;
		this.infomation = procedureInfo;
		this.activityType = activityType;
	}

	protected Control createDialogArea(Composite parent)
	{
		// The shell title is set here because the dialog area is created only once the dialog
		// opens.
		composite = (Composite) super.createDialogArea(parent);
		composite.getShell().setText("Select PLSQL API");

		Composite topComp = new Composite(composite, SWT.NONE);
		//Customize the GUI layout with SashForm
		final SashForm sashForm = new SashForm(composite, SWT.BORDER);
		GridLayout gridLayout = new GridLayout(2, true);
		topComp.setLayout(gridLayout);

		sashForm.setLayoutData(new GridData(GridData.FILL_BOTH));
		//SashForm: first child (procedure list)
		selectListViewer = new ListViewer(sashForm, SWT.VIRTUAL | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		// The list is filled and its default selection is set before the listener below is added.
		// That first entry's tree is therefore built explicitly further down, not by the listener.
		fillInTheProcedureListToSelectList();
		//write logic to change the right table when change the list
		selectListViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				// Cleared first so that, if the parameter fetch fails, getResult returns null
				// rather than the previous selection's model.
				procedure = null;
				final IStructuredSelection selection = (IStructuredSelection) selectListViewer.getSelection();
				if (selection != null) {
					String procedureDetails = (String) selection.getFirstElement();
					procedureName = getCorrectProcedureName(procedureDetails);
					// Takes the text between the parentheses, so "CREATE_ORDER(2)" gives the
					// overload "2" and the name "CREATE_ORDER".
					procedureOverload = procedureDetails.substring(procedureDetails.indexOf("(")+1, procedureDetails.indexOf(")"));
					if (tempCompisite != null) 
					{
						// Disposing the old composite also disposes its tree, so old trees don't
						// pile up in the stack.
						tempCompisite.dispose();
					}

					// The new composite must be in the field before createTableTree runs, because
					// that method builds into the field and returns it.
					tempCompisite = new Composite(rightComp, SWT.NONE);
					tempCompisite = createTableTree();
					stackLayout.topControl = tempCompisite;
				}
				// Lays out rightComp again so the StackLayout shows the new top control.
				rightComp.layout();
			}
		});

		//SashForm: second child(table)
		rightComp = new Composite(sashForm, SWT.NONE);
		rightComp.setLayout(stackLayout);

		// Builds the tree for the default selection made by fillInTheProcedureListToSelectList,
		// using the name and overload that method parsed.
		tempCompisite = new Composite(rightComp, SWT.NONE);
		tempCompisite = createTableTree();

		stackLayout.topControl = tempCompisite;

		// Splits the sash 2:6, giving the procedure list a quarter of the width and the parameter
		// tree the rest.
		sashForm.setWeights(new int[] { 2, 6 });
		parent.pack();
		return composite;
	}

	/**
	 * The name show in the package list is like procedureName(overload number), this function will convert the correct procedure name from the 
	 * show name. 
	 * 
	 * @param procedureDetails
	 * @return
	 */
	private String getCorrectProcedureName(String procedureDetails)
	{
		// Everything before the first "(", trimmed, so "CREATE_ORDER (2)" gives "CREATE_ORDER".
		// Text without "(" makes substring throw.
		return procedureDetails.substring(0, procedureDetails.indexOf("(")).trim();
	}

	private void readProcedureNameFromDB() throws SQLException
	{
		ProgressMonitorDialog busyWait = new ProgressMonitorDialog(Display.getCurrent().getActiveShell());
		try {
			// fork=true runs the query off the UI thread, and cancelable=true allows the user to
			// cancel. run blocks until the runnable ends.
			busyWait.run(true, true, new IRunnableWithProgress() {
				public void run(IProgressMonitor monitor) {
					monitor.beginTask("Getting procedure list...", 20);
					try {
						if (infomation == APIPROCEDURE) {
							procedureNames = getAPIProcedureName(packageName, sourceProcedureName, owner);
						} else {
							procedureNames = getWrapperProcedureName(packageName, sourceProcedureName, owner);
						}
					} catch (SQLException e) {
						// A SQLException cannot leave IRunnableWithProgress.run, so it is parked
						// in the field and rethrown after run returns.
						exception = e;
					}
					monitor.beginTask("Getting procedure list...", 100);
					monitor.done();
				}
			});
		} catch (InvocationTargetException e) {
			// Failures wrapped by the progress dialog are unwrapped and reported as a SQLException
			// whose cause is the original error.
			throw new SQLException(e.getCause());
		} catch (InterruptedException e) {
			// An interruption is only printed, and procedureNames keeps whatever it held before.
			e.printStackTrace();
		}  
		if (exception != null) {
			SQLException e = exception;
			exception = null;
			throw e;
		}
	}

	protected List<String> getWrapperProcedureName(String packageName, String sourceProcedureName, String owner) throws SQLException {
		// Each call gets its own helper, and the finally block releases its connection whether the
		// lookup succeeds or throws.
		DaoHelperInDesign daoHelper = new DaoHelperInDesign(oebsConnection);
		try {
			OracleDAO dao = daoHelper.getDaoForAPPS(activityType);
			return dao.getWrapperProcedureName(packageName, sourceProcedureName, owner);
		} finally {
			daoHelper.releaseConnection();
		}
	}

	protected List<String> getAPIProcedureName(String packageName, String sourceProcedureName, String owner) throws SQLException {
		DaoHelperInDesign daoHelper = new DaoHelperInDesign(oebsConnection);
		try {
			OracleDAO dao = daoHelper.getDaoForAPPS(activityType);
			return dao.getAPIProcedureName(packageName, sourceProcedureName, owner);
		} finally {
			daoHelper.releaseConnection();
		}
	}

	/**
	 * Fill in the procedureName list to the left list viewer
	 */
	@SuppressWarnings("unchecked")
	private void fillInTheProcedureListToSelectList() {
		// ArrayContentProvider shows each String of the list as one row, using its toString text.
		selectListViewer.setContentProvider(new ArrayContentProvider());
		//Let the procedureNames put into the selectListViewer
		selectListViewer.setInput(procedureNames);
		// Reads entry 0 without a size check, which relies on isValidProcedureName having returned
		// true before open.
		selectListViewer.setSelection(new StructuredSelection(procedureNames.get(0)));//default selection
		//get the procedureName from the list 
		String procedureDetails = procedureNames.get(0);
		procedureName = procedureDetails.substring(0, procedureDetails.indexOf("(")).trim();
		// Parses the default entry the same way as the selection listener, so the first tree
		// matches the first row.
		procedureOverload = procedureDetails.substring(procedureDetails.indexOf("(")+1, procedureDetails.indexOf(")"));
	}

	/**
	 * Create the right tableTree: showing in order(parameterName, parameterType, parameterDirection)
	 * @return
	 */
	public Composite createTableTree() {

		// FillLayout makes the single Tree fill the composite held in the StackLayout.
		tempCompisite.setLayout(new FillLayout());
		tableTree = new Tree(tempCompisite, SWT.FULL_SELECTION);
		tableTree.setHeaderVisible(true);
		tableTree.setLinesVisible(false);

		// Add 3 columns to the tree
		new TreeColumn(tableTree, SWT.LEFT).setText("Parameter Name");
		new TreeColumn(tableTree, SWT.LEFT).setText("Parameter Type");
		new TreeColumn(tableTree, SWT.LEFT).setText("Parameter Direction");

		try {
			// Loads the rows and fills the tree and procedure for the current procedureName and
			// procedureOverload fields.
			getAPIParameters(procedureName, procedureOverload);
		} catch (SQLException e) {
			MessageDialog.openError(Display.getCurrent().getActiveShell(), Messages.ERROR_MESSAGE_TITLE, e.getMessage());
			// On failure, the user sees the error and gets a tree with headers but no rows.
			// procedure stays null because the fetch throws before it is rebuilt.
			return tempCompisite;
		}

		TreeColumn[] columns = tableTree.getColumns ();
		for (int i = 0, n = columns.length; i < n; i++) 
		{
			columns[i].pack ();
			int temp = 900;
			// pack sizes each column to its content, and setWidth then overrides that with an
			// equal share of 900 pixels, which is 300 per column for the three columns.
			columns[i].setWidth (temp/columns.length);
		}
		return tempCompisite;
	}

	protected Point getInitialSize() 
	{
		Point point = new Point(1200, 700);
		return point;
	}

	@SuppressWarnings("unchecked")
	public boolean isValidProcedureName() throws SQLException
	{
		// Runs the database lookup, so it must be called before open. It also decides whether the
		// dialog has anything to show.
		readProcedureNameFromDB();
		if (procedureNames==null || procedureNames.size()==0) 
		{
			return false;
		}
		return true;
	}

	public Procedure getResult() {
		return procedure;
	}
	
	public Procedure showProcedureDialog() 
	{  
	    setBlockOnOpen(true);   
	    // setBlockOnOpen(true) makes open() wait until the dialog closes. Cancel or close returns
	    // null, and OK returns the model of the last selection, which may be null if that fetch
	    // failed.
	    if (open() == IDialogConstants.OK_ID) {  
	        return this.getResult();
	    }  
	    return null;  
	}


	/**
	 * Raw parameter rows from the DAO. Index 0 is the name, 1 the type name, 2 the direction code
	 * and 3 the sequence, as read in getAPIParameters.
	 */
	List<String[]> parameters = null;

	public TreeItem getAPIParameters(String procedureName, String overload) throws SQLException {
		//Use this function to get parameter information
		getAPIParameterFromDB(procedureName, overload);

		// The model is replaced only after the fetch succeeds. Its argument list is attached after
		// the loop.
		procedure = new Procedure();
		procedure.setName(procedureName);
		procedure.setOverload(overload);
		procedure.setOwner(this.owner);
		procedure.setPackageName(this.packageName);
		TreeItem tparent = new TreeItem(tableTree, SWT.NONE);
		// A root row named package.procedure holds one child row for each parameter row.
		tparent.setText(0, packageName+"."+procedureName);

		List<Argument> argumentList = new ArrayList<Argument>();

		DaoHelperInDesign daoHelper = new DaoHelperInDesign(oebsConnection);
		try {
			OracleDAO dao = daoHelper.getDaoForAPPS(activityType);
			// put all accroding parameter in the parameters into The TreeItem in the right table
			if(parameters != null)
			{
				for (int i = 0; i < parameters.size(); i++) 
				{
					String typeName = parameters.get(i)[1];
					final TreeItem treeItem = new TreeItem(tparent, SWT.NONE);
					treeItem.setText(0, parameters.get(i)[0]);
					treeItem.setText(1, parameters.get(i)[1]);
					String direction = parameters.get(i)[2];
					// The direction codes I, O and B become the IN, OUT and INOUT names. Any other
					// code is passed unchanged to getInOutByName.
					if("I".equalsIgnoreCase(direction))
					{
						direction = IN_OUT.IN.getName();
					}
					else if ("O".equalsIgnoreCase(direction))
					{
						direction = IN_OUT.OUT.getName();
					}
					//If its direction is B, it will treat its direction as IN/OUT
					else if("B".equalsIgnoreCase(direction))
					{
						direction = IN_OUT.INOUT.getName();
					}

					Argument argument = new Argument();
					argument.setName(parameters.get(i)[0]);
					argument.setInOut(IN_OUT.getInOutByName(direction));
					argument.setTypeName(typeName);
					// Base types map straight to a DATA_TYPE by name. Other type names are
					// classified by a database lookup below.
					if(OracleEBSPLSQLAPIUtilInModel.isBaseType(typeName))
					{
						treeItem.setText(1, typeName);
						argument.setDataType(DATA_TYPE.getDataTypeByName(typeName));
						treeItem.setText(2, direction);
						// The sequence comes from column 3 as text. A non-numeric value makes
						// Integer.valueOf throw NumberFormatException.
						argument.setSequence(Integer.valueOf(parameters.get(i)[3]));
						argumentList.add(argument);
					}else{
						// The returned category decides the branch. OBJECT becomes a PL/SQL record
						// and COLLECTION a PL/SQL table, each with its type expanded under the
						// row. An empty category becomes DATA_TYPE.OBJECT, and PL/SQL BOOLEAN is
						// shown with the boolean type name. Any other category leaves the data
						// type unset.
						String dataType = dao.isDatabaseType(typeName);
						if(dataType.equalsIgnoreCase("OBJECT"))
						{
							treeItem.setText(1, typeName);
							argument.setDataType(DATA_TYPE.PLSQL_RECORD);
							Type typeDetails = new Type();
							typeDetails.setName(typeName);
							argument.setTypeDetails(typeDetails);
							handleObjectType(treeItem, typeName, typeDetails, dao);
						}
						else if(dataType.equalsIgnoreCase("COLLECTION"))
						{
							treeItem.setText(1, typeName);
							//For collection type
							argument.setDataType(DATA_TYPE.PLSQL_TABLE);
							Type typeDetails = new Type();
							typeDetails.setName(typeName);
							argument.setTypeDetails(typeDetails);
							handleTableType(treeItem, typeName, typeDetails, dao);
						}
						else if(dataType.equalsIgnoreCase(""))
						{
							argument.setDataType(DATA_TYPE.OBJECT);
						}
						else if (dataType.equalsIgnoreCase("PL/SQL BOOLEAN"))
						{
							treeItem.setText(1, Argument.DATA_TYPE.PLSQL_BOOLEAN.getName());
							argument.setDataType(DATA_TYPE.PLSQL_BOOLEAN);
						}

						treeItem.setText(2, direction);
						argument.setSequence(Integer.valueOf(parameters.get(i)[3]));
						argumentList.add(argument);
					}
				}
			}
		} finally {
			// The connection stays open through all recursive type lookups and is released here,
			// even if one of them throws.
			daoHelper.releaseConnection();
		}

		// Expands the root so all parameters are visible without a click.
		tparent.setExpanded(true);
		procedure.setArgumentList(argumentList);
		return tparent;
	}

	public void getAPIParameterFromDB(final String procedureName, final String overload) throws SQLException {
		try {
			ProgressMonitorDialog warningDialog = new ProgressMonitorDialog(Display.getCurrent().getActiveShell());
			warningDialog.run(true, true, new IRunnableWithProgress() {
				@Override
				public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
					monitor.beginTask("Getting procedure list...", 20);
					DaoHelperInDesign daoHelper = new DaoHelperInDesign(oebsConnection);
					try {
						OracleDAO dao = daoHelper.getDaoForAPPS(activityType);
						// Stores the rows in the shared parameters field, which getAPIParameters
						// reads once run has returned.
						parameters = dao.getAPIParameter(packageName, procedureName, overload, owner);
					} catch (SQLException e) {
						exception = e;
					} finally {
						// The connection is released on the background thread whether or not the
						// query succeeds.
						daoHelper.releaseConnection();
					}
					monitor.done();
				}
			});
		} catch (InvocationTargetException e) {
			throw new SQLException(e.getCause());
		} catch (Exception e) {
			// other failures are reported as SQLException; SQL errors are rethrown below
			throw new SQLException(e);
		}
		// A parked SQL error is rethrown here, after run returns, and the field is cleared first.
		if (exception != null) {
			SQLException e = exception;
			exception = null;
			throw e;
		}
	}

	private void handleObjectType(TreeItem parameterItem, final String typename, Type type, OracleDAO dao) throws SQLException
	{
		List<TypeAttribute> attributeList = new ArrayList<TypeAttribute>();
		type.setAttributeList(attributeList);
		// The attribute list is attached before it is filled, so the type's list grows as rows are
		// added.
		type.setTypeCode(TYPECODE.OBJECT);
		
		// Each row holds the attribute name, its type name and its sequence at indexes 0, 1 and 2.
		List<Object[]> objArgumnetList = dao.getAttributesOfUserTypeByName(typename);
		
		type.setAttributeNumber(objArgumnetList.size());
		for(int j=0; j<objArgumnetList.size(); j++)
		{
			Object[] tmp = objArgumnetList.get(j);
			String attributeName = tmp[0].toString();
			String attributeTypename = tmp[1].toString();
			String attributeSequeue = tmp[2].toString();
			
			TreeItem attributesItem = new TreeItem(parameterItem, SWT.NONE);
			attributesItem.setText(0, attributeName);
			attributesItem.setText(1, attributeTypename);
			
			TypeAttribute typeAttributes = new TypeAttribute();
			typeAttributes.setAttributeName(attributeName);
			typeAttributes.setAttributeNo(Integer.valueOf(attributeSequeue));
			attributeList.add(typeAttributes);
			
			//This is base datatype.
			if (OracleEBSPLSQLAPIUtilInModel.isBaseType(attributeTypename)) {
				attributesItem.setText(1, attributeTypename);
				typeAttributes.setAttributeDataType(DATA_TYPE.getDataTypeByName(attributeTypename));
				typeAttributes.setAttributeTypeName(attributeTypename);
			}
			//INTEGER is treated as NUMBER.
			else if ("INTEGER".equalsIgnoreCase(attributeTypename)) {
				attributesItem.setText(1, DATA_TYPE.NUMBER.getName());
				typeAttributes.setAttributeDataType(DATA_TYPE.NUMBER);
				typeAttributes.setAttributeTypeName(DATA_TYPE.NUMBER.getName());
			}
			//This is defined type
			else{
				// A nested object or collection type gets its own Type and is expanded by
				// recursion under this attribute's row. The nesting depth follows the depth of the
				// database types.
				String attributeDataType = dao.isDatabaseType(attributeTypename);
				if(attributeDataType.equalsIgnoreCase("OBJECT"))
				{
					attributesItem.setText(1, "PL/SQL RECORD");
					typeAttributes.setAttributeDataType(DATA_TYPE.getDataTypeByName("PL/SQL RECORD"));
					typeAttributes.setAttributeTypeName(attributeTypename);
					Type arrtibuteType = new Type();
					arrtibuteType.setName(attributeTypename);
					typeAttributes.setType(arrtibuteType);
					handleObjectType(attributesItem, attributeTypename, arrtibuteType, dao);
				}
				else if(attributeDataType.equalsIgnoreCase("COLLECTION"))
				{
					attributesItem.setText(1, "PL/SQL TABLE");
					typeAttributes.setAttributeDataType(DATA_TYPE.getDataTypeByName("PL/SQL TABLE"));
					typeAttributes.setAttributeTypeName(attributeTypename);
					Type arrtibuteType = new Type();
					arrtibuteType.setName(attributeTypename);
					typeAttributes.setType(arrtibuteType);
					handleTableType(attributesItem, attributeTypename, arrtibuteType, dao);
				}
				else if(attributeDataType.equalsIgnoreCase(""))
				{

				}
			}
		}
	}

	private void handleTableType(TreeItem parameterItem, final String typename, Type type, OracleDAO dao) throws SQLException
	{
		List<TypeAttribute> attributeList = new ArrayList<TypeAttribute>(); 
		type.setAttributeList(attributeList);
		type.setTypeCode(TYPECODE.COLLECTION);
		
		List<Object[]> tableArgumnetList = dao.getAttributesOfElementOfUserCollectionByName(typename);
		type.setAttributeNumber(tableArgumnetList.size());
		// A single row with a single column means a collection of a scalar. That value, for
		// example "VARCHAR2", serves as both the attribute name and its type name, with no
		// sequence.
		if(tableArgumnetList.size() == 1 && tableArgumnetList.get(0).length == 1) {
			String subType = tableArgumnetList.get(0)[0].toString();
			//This is base datatype.
			TypeAttribute typeAttributes = new TypeAttribute();
			typeAttributes.setAttributeName(subType);
			typeAttributes.setAttributeTypeName(subType);
			typeAttributes.setAttributeDataType(DATA_TYPE.getDataTypeByName(subType));
			attributeList.add(typeAttributes);
			
			TreeItem attributesItem = new TreeItem(parameterItem, SWT.NONE);
			attributesItem.setText(0, subType);
			attributesItem.setText(1, subType);
		}
		else
		{
			TreeItem parametersItem = null;
			// For record elements, column 3 of the first row names the element type. That name
			// labels an intermediate row, and every attribute is added under it. An empty result
			// adds neither the row nor any attributes.
			if(tableArgumnetList.size() != 0)
			{
				parametersItem = new TreeItem(parameterItem, SWT.NONE);
				parametersItem.setText(0,tableArgumnetList.get(0)[3].toString());
				type.setReferencedName(tableArgumnetList.get(0)[3].toString());
			}
			
			// Attributes are handled as in handleObjectType, with the same INTEGER mapping and the
			// same recursion into nested object and collection types.
			for(int j=0; j<tableArgumnetList.size(); j++)
			{
				Object[] tmp = tableArgumnetList.get(j);
				String attributeName = tmp[0].toString();
				String attributeTypename = tmp[1].toString();
				String attributeSequeue = tmp[2].toString();
				
				TreeItem attributesItem = new TreeItem(parametersItem, SWT.NONE);
				attributesItem.setText(0,attributeName);
				attributesItem.setText(1,attributeTypename);

				TypeAttribute typeAttributes = new TypeAttribute();
				typeAttributes.setAttributeName(attributeName);
				typeAttributes.setAttributeNo(Integer.valueOf(attributeSequeue));
				attributeList.add(typeAttributes);

				//This is base datatype.
				if (OracleEBSPLSQLAPIUtilInModel.isBaseType(attributeTypename)) {
					attributesItem.setText(0,attributeName);
					typeAttributes.setAttributeDataType(DATA_TYPE.getDataTypeByName(attributeTypename));
					typeAttributes.setAttributeTypeName(attributeTypename);

				}
				else if ("INTEGER".equalsIgnoreCase(attributeTypename)) {
					attributesItem.setText(1, DATA_TYPE.NUMBER.getName());
					typeAttributes.setAttributeDataType(DATA_TYPE.NUMBER);
					typeAttributes.setAttributeTypeName(DATA_TYPE.NUMBER.getName());
				}
				else{
					// Nested object and collection attributes recurse with the same connection, so
					// the whole element structure is built before getAPIParameters releases it.
					String attributeDataType = dao.isDatabaseType(attributeTypename);
					if(attributeDataType.equalsIgnoreCase("OBJECT"))
					{
						attributesItem.setText(1, "PL/SQL RECORD");
						typeAttributes.setAttributeDataType(DATA_TYPE.getDataTypeByName("PL/SQL RECORD"));
						typeAttributes.setAttributeTypeName(attributeTypename);
						Type arrtibuteType = new Type();
						arrtibuteType.setName(attributeTypename);
						typeAttributes.setType(arrtibuteType);
						handleObjectType(attributesItem, attributeTypename, arrtibuteType, dao);
					}
					else if(attributeDataType.equalsIgnoreCase("COLLECTION"))
					{
						attributesItem.setText(1, "PL/SQL TABLE");
						typeAttributes.setAttributeDataType(DATA_TYPE.getDataTypeByName("PL/SQL TABLE"));
						typeAttributes.setAttributeTypeName(attributeTypename);
						Type arrtibuteType = new Type();
						arrtibuteType.setName(attributeTypename);
						typeAttributes.setType(arrtibuteType);
						handleTableType(attributesItem, attributeTypename, arrtibuteType, dao);
					}
					else if(attributeDataType.equalsIgnoreCase(""))
					{
						
					}
				}
			}
		}
	}
}
