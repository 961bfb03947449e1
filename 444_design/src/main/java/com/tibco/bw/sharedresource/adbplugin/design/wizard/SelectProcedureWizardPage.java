/*
 * Lets a user pick one stored procedure or function from a live JDBC connection and turns it, with
 * its parameter columns, into an AppInfo tree for the next wizard page. The constructor derives
 * the working schema from the shared-resource settings, normalizes its identifier case from
 * database metadata and stores the connection details in the AppInfo's connection map.
 * createControl builds the operation, schema and catalog fields plus a filtered name list and
 * loads procedure names at once; the Fetch and Reset buttons reload that list. Choosing a name
 * runs computeResult, which reads parameter metadata from ALL_ARGUMENTS when dbType is "Oracle"
 * and from DatabaseMetaData otherwise, and attaches one child AppInfo per parameter. The fields
 * schemaValue, catalogValue, defaultUser and procedureNameList are shared by all these steps, so
 * the order in which they are set matters.
 */
package com.tibco.bw.sharedresource.adbplugin.design.wizard;

import com.tibco.bw.sharedresource.adbplugin.design.actions.AppInfo;
import com.tibco.bw.sharedresource.adbplugin.design.utils.AdbServiceSectionUtil;
import com.tibco.bw.sharedresource.adbplugin.design.utils.ScalarUtil;
import com.tibco.bw.sharedresource.adbplugin.design.utils.Utils;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.AdbpluginPackage;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcDataSource;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcPackage;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.NonXaConnection;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import org.apache.commons.lang.StringUtils;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.dialogs.FilteredList;

/**
 * Registers itself as the SelectionListener for the name list and both buttons, so widgetSelected
 * tells the sources apart by widget type and identity.
 */
public class SelectProcedureWizardPage extends WizardPage implements SelectionListener {
	/**
	 * Connection supplied by the caller; every metadata lookup and query on this page goes through
	 * it, and the page closes only the statements and result sets it opens itself.
	 */
	private Connection dbConn;
	// SQL operation name Text
	private Text operationNameTxt;
	// Catalog Text
	private Text catalogTxt;
	// user name (default schema)
	private String defaultUser;
	// Schema Text
	private Text schemaTxt;
	// Reset Button
	private Button refreshBtn;
	// Fetch Button
	private Button fetchBtn;
	// Procedure List, used to display all the procedures of the selected schema
	private FilteredList tableList;
	// Filter Text, used to define filter information
	private Text fFilterText;
	// value of the Operation Name Txt
	private String operationName;
	// DB type
	private String dbType;
	// value of the catalog Text
	private String catalogValue;
	// value of the schema Text
	private String schemaValue;
	// user define schema
	private String otherSchema;
	// Flag of use other Schema
	private boolean isUseOtherSchema;
	// recorder the output AppInfo
	private AppInfo selAppInfo;
	/**
	 * Schema and catalog texts handed in by the caller and returned by the getters; computeResult
	 * overwrites them with the current field contents.
	 */
	private String schemaValueDialog;
	private String catalogValueDialog;
	// List contains the procedures name list
	private List<String> procedureNameList = new ArrayList<String>();

	/**
	 * Title of the schema/catalog group box built in createControl.
	 */
	private String groupName;

	private ADBPluginConnection configuration;

	/**
	 * Reads from conn at once: dbType, the identifier case flags and the normalized default schema
	 * all come from its metadata, so conn must be open, and conn, config and selSR must be
	 * non-null.
	 */
	public SelectProcedureWizardPage(String pageName, String description, String gpName, Connection conn,
			JdbcDataSource selSR, Set<String> tableNameListPara, ADBPluginConnection config, String operName,
			String schemaValueDialog2, String catalogValueDialog2) {
		super(pageName);
		this.setTitle(pageName);
		this.setDescription(description);
		this.groupName = gpName;
		this.dbConn = conn;
		operationName = operName;
		schemaValueDialog = schemaValueDialog2;
		catalogValueDialog = catalogValueDialog2;
		try {
			// Product name string that chooses the per-database branches, such as "Oracle",
			// "MySQL", "SQL Server" and "Teradata".
			dbType = conn.getMetaData().getDatabaseProductName();
		} catch (SQLException e) {

		}
		// Normalizes the model's default schema to the database's identifier case, then asks
		// Utils.getSRPropertyValue for the same property name with the normalized value as third
		// argument and normalizes that result again. Example: default schema "scott" on a database
		// that stores upper case yields "SCOTT".
		defaultUser = obtRealObjNameProcedure(config.getDefaultSchema(), conn);
		defaultUser = obtRealObjNameProcedure(Utils.getSRPropertyValue(config, AdbpluginPackage.Literals.ADB_PLUGIN_CONNECTION__DEFAULT_SCHEMA.getName(),
				defaultUser), conn);
		//if default schema is "", we will get the schema from the jdbc user name
		if (StringUtils.isEmpty(defaultUser)) {
			// With no default schema, the data source's user name is used instead, resolved by the
			// same two steps.
			defaultUser = obtRealObjNameProcedure(selSR.getUsername(), conn);
			defaultUser = obtRealObjNameProcedure(Utils.getSRPropertyValue(selSR, JdbcPackage.Literals.JDBC_DATA_SOURCE__USERNAME.getName(),
					defaultUser), conn);
		}

		// Root node of the result: its display name becomes the chosen procedure, its connection
		// map carries the connection details and its children become the parameter columns.
		selAppInfo = new AppInfo();
		selAppInfo.setAdapterType("ADADB");
		// These flags describe a table node; computeResult replaces the whole map with procedure
		// flags once a name is chosen.
		TreeMap<String, String> map = new TreeMap<String, String>();
		map.put("isChild", "true");
		map.put("isTable", "true");
		map.put("isRoot", "false");
		map.put("childSign", "false");
		selAppInfo.setOtherMap(map);
		//calculate the database connection info
		LinkedHashMap<String, String> proMap = new LinkedHashMap<String, String>();
		// Only a NonXaConnection profile contributes the driver and URL entries; other profile
		// types leave them out of the map.
		com.tibco.bw.sharedresource.jdbc.model.jdbc.Connection conProfile = selSR.getConnectionConfig();
		if (conProfile instanceof NonXaConnection) {
			//for non-xa
			String driver = ((NonXaConnection) conProfile).getJdbcDriver();
			driver = Utils.getSRPropertyValue(selSR, JdbcPackage.Literals.NON_XA_CONNECTION__JDBC_DRIVER
					.getName(), driver);
			proMap.put("driver", driver);
			String url = ((NonXaConnection) conProfile).getDbURL();
			url = Utils.getSRPropertyValue(selSR, JdbcPackage.Literals.NON_XA_CONNECTION__DB_URL.getName(),
					url);
			proMap.put("url", url);
		}

		String userName = selSR.getUsername();
		userName = Utils.getSRPropertyValue(selSR, JdbcPackage.Literals.JDBC_DATA_SOURCE__USERNAME.getName(),
				userName);
		proMap.put("username", userName);
		String password = selSR.getPassword();
		password = Utils.getSRPropertyValue(selSR, JdbcPackage.Literals.JDBC_DATA_SOURCE__PASSWORD.getName(),
				password);
		proMap.put("password", password);
		proMap.put("dbType", dbType);
		String defaultSchema = config.getDefaultSchema();
		defaultSchema = Utils.getSRPropertyValue(config, AdbpluginPackage.Literals.ADB_PLUGIN_CONNECTION__DEFAULT_SCHEMA.getName(),
				defaultSchema);
		proMap.put("defaultSchema", defaultSchema);

		try {
			// The case flags are stored as "true"/"false" strings because strCase reads them back
			// from this map; any key not written because a metadata call threw is read as null,
			// which parseBoolean treats as false, so strCase then leaves text unchanged.
			proMap.put("UpperCaseIdentifier", Boolean.toString(conn.getMetaData().storesUpperCaseIdentifiers()));
			proMap.put("LowerCaseIdentifier", Boolean.toString(conn.getMetaData().storesLowerCaseIdentifiers()));
			proMap.put("MixedCaseIdentifier", Boolean.toString(conn.getMetaData().storesMixedCaseIdentifiers()));

		} catch (SQLException e) {

		}

		selAppInfo.setConnMap(proMap);
		// Must follow setConnMap, since strCase reads the case flags from selAppInfo's connection
		// map. A null or empty default schema gives null and schemaValue falls back to
		// defaultUser; otherwise defaultUser is replaced so both agree, e.g. "hr" with
		// UpperCaseIdentifier "true" gives "HR" for both.
		schemaValue = strCase(defaultSchema);
		if (schemaValue == null) {
			schemaValue = defaultUser;
		} else {
			defaultUser = schemaValue;
		}
		selAppInfo.setDescription("table object");
		this.configuration = config;
	}

	/**
	 * get the output result ,some key contents are : 0)root table name 1)root
	 * table description 2)root table information 3)childs
	 */
	public AppInfo getSelAppInfo() {
		return selAppInfo;
	}

	public String getOperationName() {
		return operationName;
	}

	public String getCatalogValue() {
		return catalogValue;
	}

	public String getSchemaValue() {
		return schemaValue;
	}

	public String getSchemaValueDialog() {
		return schemaValueDialog;
	}

	public String getCatalogValueDialog() {
		return catalogValueDialog;
	}

	/**
	 * Returns otherSchema only while isUseOtherSchema is set, otherwise the normalized default
	 * schema.
	 */
	public String getTabSchema() {
		if (isUseOtherSchema) {
			return otherSchema;
		}
		return defaultUser;
	}

	/**
	 * compute the result which be shown in next page
	 */
	protected void computeResult() {
		// Rebuilds selAppInfo for the procedure named by its display name: the root map is
		// replaced with procedure flags, and one child per parameter is appended. Callers must
		// clear the children first, as widgetSelected does. SQL errors are printed and leave the
		// children added so far in place.
		getTabSchema();
		// widgetSelected sets the display name just before calling this method; it is the
		// procedure name used for every metadata lookup below.
		Object proName = selAppInfo.getDisplayName();
		// Copies the current field contents into the values returned by the getters.
		operationName = operationNameTxt.getText();
		catalogValueDialog = catalogTxt.getText();
		schemaValueDialog = schemaTxt.getText();

		// AppInfo "selected Table" Object
		List<AppInfo> selectedList = new ArrayList<AppInfo>();

		TreeMap<String, String> infoMap = new TreeMap<String, String>();
		String operName = operationNameTxt.getText();
		// The operation name is stored upper-cased under "name"; a null text gives a null entry.
		infoMap.put("name", operName == null ? null : operName.toUpperCase());
		if (catalogValue != null)
			infoMap.put("catalog", catalogValue);
		// For "MySQL" both the schema and catalog entries are forced to empty strings, overriding
		// any catalog set just above.
		if (dbType.equals("MySQL")) {
			infoMap.put("schema", "");
			infoMap.put("catalog", "");
		}
		infoMap.put("isProcedure", "true");// 增加标记
		infoMap.put("isRoot", "false");
		// Replaces the table flags set in the constructor, so the root is now marked as a
		// procedure node.
		selAppInfo.setOtherMap(infoMap);
		selAppInfo.setDescription("procedure object");
		selectedList.add(selAppInfo);

		ResultSet proColSet = null;

		try {
			// Obtain column information of the procedure
			if (dbType.equals("Oracle")) {
				// "Oracle" parameters come from ALL_ARGUMENTS, including nested cursor columns;
				// every other product goes through DatabaseMetaData below.
				fillRefCols(selAppInfo);
			} else {
				boolean isFunction = false;
				if (dbType.equals("MySQL") || dbType.equals("SQL Server")) {
					String tempSchemaValue = schemaValue;
					if (dbType.equals("MySQL")) {
						// "MySQL" lookups pass a null schema, so they are not narrowed by
						// schemaValue.
						tempSchemaValue = null;
					}
					proColSet = dbConn.getMetaData().getProcedureColumns(catalogValue, tempSchemaValue,
							(String) proName, null);
					// When the procedure lookup has no rows the name is treated as a function:
					// getFunctionColumns is used and isFunction tells obtainProColInfo to remap
					// function column codes. If rows exist, beforeFirst rewinds the cursor so the
					// loop below starts at the first row instead of the second.
					if (!proColSet.first()) {
						proColSet.close();
						proColSet = dbConn.getMetaData().getFunctionColumns(catalogValue, tempSchemaValue,
								(String) proName, null);
						isFunction = true;
					} else {
						proColSet.beforeFirst();
					}

				} else {
					// Other products filter by the current catalogValue and schemaValue.
					proColSet = dbConn.getMetaData().getProcedureColumns(catalogValue, schemaValue, (String) proName, null);
				}

				if (proColSet == null) {
					return;
				}

				// Each row becomes one child AppInfo named after its column, sharing the root's
				// connection map and pointing back to the root as parent.
				while (proColSet.next()) {
					TreeMap<String, String> otherColInfo = new TreeMap<String, String>();
					obtainProColInfo(proColSet, otherColInfo, dbType, isFunction);

					AppInfo colInfo = new AppInfo(otherColInfo.get("colName"), "ADADB");
					colInfo.setOtherMap(otherColInfo);
					fillColDesp(colInfo);
					colInfo.setConnMap(selAppInfo.getConnMap());
					colInfo.setParent(selAppInfo);
					selAppInfo.getChilds().add(colInfo);
				}
				proColSet.close();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			if (proColSet != null) {
				try {
					proColSet.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Converts the current row of a getProcedureColumns or getFunctionColumns result into string
	 * entries of infoMap, with the column type always expressed as a procedure column code so
	 * fillColDesp can describe it. The row cursor is not moved.
	 */
	public static void obtainProColInfo(ResultSet proColSet, TreeMap<String, String> infoMap, String dbType, boolean isFunction)
			throws SQLException {
		String colName = proColSet.getString("COLUMN_NAME");
		String dataTypeName = proColSet.getString("TYPE_NAME");
		// Falls back to the DATA_TYPE column text when TYPE_NAME is null.
		if (dataTypeName == null) {
			dataTypeName = proColSet.getString("DATA_TYPE");
		}
		int position = 0;
		// For Teradata, there is no get position method, so this is no
		// need to get position.
		if (!"Teradata".equals(dbType)) {
			position = proColSet.getInt("ORDINAL_POSITION");
			// A nameless parameter at position 0 is the return value and is named "RETURN_VALUE";
			// for "Teradata" position stays 0 and this renaming is skipped.
			if (position == 0 && (colName == null || colName.equals(""))) {
				colName = "RETURN_VALUE";
			}
		}
		int precision = proColSet.getInt("PRECISION");
		short scale = proColSet.getShort("SCALE");
		short colType = proColSet.getShort("COLUMN_TYPE");
		int dataType = proColSet.getInt("DATA_TYPE");
		// Function column codes differ from procedure column codes, so they are mapped first.
		if (isFunction) {
			// JDBC codes: functionReturn 4 becomes procedureColumnReturn 5, functionColumnOut 3
			// becomes procedureColumnOut 4, functionColumnResult 5 becomes procedureColumnResult
			// 3. The else-if chain tests the original code once, so a mapped value is never mapped
			// a second time.
			if (colType == DatabaseMetaData.functionReturn) {
				colType = DatabaseMetaData.procedureColumnReturn;
			} else if (colType == DatabaseMetaData.functionColumnOut) {
				colType = DatabaseMetaData.procedureColumnOut;
			} else if (colType == DatabaseMetaData.functionColumnResult) {
				colType = DatabaseMetaData.procedureColumnResult;
			}
		}

		boolean isRefCursor = false;
		// 2 and 4 are procedureColumnInOut and procedureColumnOut, tested after the remapping: a
		// function OUT parameter (3 mapped to 4) of type "REF CURSOR" is flagged, while a function
		// return value (4 mapped to 5) is not.
		if ("REF CURSOR".equals(dataTypeName) && (2 == colType || 4 == colType)) {
			isRefCursor = true;
		}
		// For sqlserver, an unknown column type is treated as an in parameter.
		if ("SQL Server".equals(dbType) && colType == DatabaseMetaData.procedureColumnUnknown) {
			colType = DatabaseMetaData.procedureColumnIn;
		}
		// For MySQL functions, the in/out column type is mapped to the
		// stored procedure in parameter type.
		if ("MySQL".equals(dbType) && isFunction && DatabaseMetaData.functionColumnInOut == colType) {
			// functionColumnInOut is 2, which the remapping above leaves untouched, so a "MySQL"
			// function's in/out column ends as procedureColumnIn 1.
			colType = DatabaseMetaData.procedureColumnIn;
		}

		infoMap.put("colName", colName);
		infoMap.put("ObjectType", dataTypeName);
		if (!"Teradata".equals(dbType)) {// For Teradata, there is no get
										// position method, so this is no
										// need to get position.
			infoMap.put("position", String.valueOf(position));
		}
		infoMap.put("precision", String.valueOf(precision));
		infoMap.put("scale", String.valueOf(scale));
		infoMap.put("colType", String.valueOf(colType));
		infoMap.put("refCursor", String.valueOf(isRefCursor));
		infoMap.put("dataType", String.valueOf(dataType));
		// Rows read through DatabaseMetaData are never marked as nested cursor columns.
		infoMap.put("isCursorColumn", "false");
	}

	/**
	 * Loads the parameters of refInfo's procedure from ALL_ARGUMENTS, adding the owner and package
	 * conditions only when schemaValue and catalogValue are set. Errors are printed; children
	 * built before the error stay attached.
	 */
	private void fillRefCols(AppInfo refInfo) {

		String querySql = "select * from ALL_ARGUMENTS where OBJECT_NAME = ?";
		List<String> queryParams = new ArrayList<String>();
		queryParams.add(String.valueOf(refInfo.getDisplayName()));
		if (schemaValue != null) {
			querySql += " and OWNER = ?";
			queryParams.add(schemaValue);
		}

		if (catalogValue != null) {
			querySql += " and PACKAGE_NAME = ?";
			queryParams.add(catalogValue);
		}
		// Rows are read in SEQUENCE order, so children are appended in that order.
		querySql += " ORDER BY SEQUENCE";

		PreparedStatement preState = null;
		ResultSet quryResult = null;

		try {
			preState = dbConn.prepareStatement(querySql);
			setQueryParams(preState, queryParams);
			quryResult = preState.executeQuery();

			AppInfo curMainInfo = null;
			AppInfo refColInfo = null;

			while (quryResult.next()) {
				int dataLevel = quryResult.getInt("DATA_LEVEL");

				// DATA_LEVEL 0 rows are top-level arguments; DATA_LEVEL 2 rows are added with
				// isCursorColumn "true"; rows at any other level are skipped. Both kinds become
				// direct children of refInfo, so nesting shows only in the isCursorColumn entry.
				if (dataLevel == 0) {
					curMainInfo = constructRefCol(quryResult, false);
					curMainInfo.setParent(refInfo);
					refInfo.getChilds().add(curMainInfo);
				} else if (dataLevel == 2) {
					refColInfo = constructRefCol(quryResult, true);
					refColInfo.setParent(refInfo);
					refInfo.getChilds().add(refColInfo);
				}
			}

		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			try {
				if (quryResult != null)
					quryResult.close();
				if (preState != null)
					preState.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}

	}

	/*
	 * bind the query parameters in order
	 */
	private static void setQueryParams(PreparedStatement statement, List<String> params) throws SQLException {
		// JDBC parameter indexes start at 1, so list element i binds to placeholder i + 1; the
		// list order must match the order in which the "?" markers were appended to the query.
		for (int i = 0; i < params.size(); i++) {
			statement.setString(i + 1, params.get(i));
		}
	}

	/**
	 * Sets a readable description from the numeric "colType" entry: Result (3) and Unknown (0) get
	 * none, and any code outside 0 to 5 gets "Procedure Field". A missing or non-numeric entry
	 * makes parseInt throw NumberFormatException.
	 */
	private void fillColDesp(AppInfo colInfo) {
		switch (Integer.parseInt(colInfo.getOtherMap().get("colType"))) {
		case DatabaseMetaData.procedureColumnIn: {
			colInfo.setDescription("Procedure In Field");
			break;
		}
		case DatabaseMetaData.procedureColumnInOut: {
			colInfo.setDescription("Procedure InOut Field");
			break;
		}
		case DatabaseMetaData.procedureColumnOut: {
			colInfo.setDescription("Procedure Out Field");
			break;
		}
		case DatabaseMetaData.procedureColumnReturn: {
			colInfo.setDescription("Procedure Return Field");
			break;
		}
		case DatabaseMetaData.procedureColumnResult:
		case DatabaseMetaData.procedureColumnUnknown: {
			break;
		}
		default: {
			colInfo.setDescription("Procedure Field");
			break;
		}
		}
	}

	/**
	 * Builds a child AppInfo from the current ALL_ARGUMENTS row without setting its parent or
	 * connection map; fillRefCols sets the parent.
	 */
	private AppInfo constructRefCol(ResultSet quryResult, boolean isCursorColumn) throws SQLException {

		TreeMap<String, String> otherColInfo = new TreeMap<String, String>();
		obtainProRefColInfo(quryResult, otherColInfo, isCursorColumn);

		AppInfo colInfo = new AppInfo(otherColInfo.get("colName"), "ADADB");
		colInfo.setOtherMap(otherColInfo);
		fillColDesp(colInfo);

		return colInfo;
	}

	/**
	 * Maps an ALL_ARGUMENTS row to the same keys obtainProColInfo writes, turning the IN_OUT text
	 * into procedure column codes: "IN" gives 1, "OUT" gives 4 or, at position 0, the return code
	 * 5, "IN/OUT" gives 2, and any other or null text gives 0.
	 */
	public static void obtainProRefColInfo(ResultSet proColSet, TreeMap<String, String> infoMap, boolean isCursorColumns)
			throws SQLException {
		String colName = proColSet.getString("ARGUMENT_NAME");
		String dataTypeName = proColSet.getString("TYPE_NAME");
		if (dataTypeName == null) {
			dataTypeName = proColSet.getString("DATA_TYPE");
		}
		int position = proColSet.getInt("POSITION");
		int precision = proColSet.getInt("DATA_PRECISION");
		short scale = proColSet.getShort("DATA_SCALE");

		boolean isRefCursor = false;

		String colType = proColSet.getString("IN_OUT");
		short colTypeNum = 0;
		if (colType != null) {
			if (colType.equals("IN")) {
				colTypeNum = DatabaseMetaData.procedureColumnIn;
			} else if (colType.equals("OUT")) {
				// An OUT argument of type "REF CURSOR" is flagged as a ref cursor; IN/OUT
				// arguments are handled the same way below.
				if (dataTypeName.equals("REF CURSOR")) {
					isRefCursor = true;
				}
				// Position 0 with OUT marks a function return, e.g. an unnamed OUT row at position
				// 0 becomes "RETURN_VALUE" with colType 5.
				if (position == 0) {
					colTypeNum = DatabaseMetaData.procedureColumnReturn;
					if (colName == null || colName.equals("")) {
						colName = "RETURN_VALUE";
					}
				} else {
					colTypeNum = DatabaseMetaData.procedureColumnOut;
				}
			} else if (colType.equals("IN/OUT")) {
				if (dataTypeName.equals("REF CURSOR")) {
					isRefCursor = true;
				}
				colTypeNum = DatabaseMetaData.procedureColumnInOut;
			} else {
				colTypeNum = 0;
			}
		}

		String plsType = null;
		try {// PLS_TYPE may not be supported by the Oracle version
			plsType = proColSet.getString("PLS_TYPE");
		} catch (Exception e) {
			// Any failure reading PLS_TYPE is reported only on standard output and leaves plsType
			// null for ScalarUtil.obtainDataTypeFrmName.
			System.out.println("This Oracle version does not support PLS_TYPE");
		}

		// Unlike obtainProColInfo, the data type code is derived from the type names rather than
		// read from the row.
		int dataType = ScalarUtil.obtainDataTypeFrmName(dataTypeName, plsType);

		// Repeats the return-value naming for position-0 rows whose IN_OUT was not "OUT", such as
		// a null IN_OUT.
		if (position == 0 && (colName == null || colName.equals(""))) {
			colName = "RETURN_VALUE";
		}

		infoMap.put("colName", colName);
		infoMap.put("ObjectType", dataTypeName);
		infoMap.put("position", String.valueOf(position));
		infoMap.put("precision", String.valueOf(precision));
		infoMap.put("scale", String.valueOf(scale));
		infoMap.put("colType", String.valueOf(colTypeNum));
		infoMap.put("refCursor", String.valueOf(isRefCursor));
		infoMap.put("dataType", String.valueOf(dataType));
		infoMap.put("isCursorColumn", String.valueOf(isCursorColumns));
	}

	/**
	 * create Filter Text
	 * 
	 * @param parent
	 */
	protected void createFilterText(Composite parent) {
		// Created before createFilteredList so that, in the one-column grid, the filter box sits
		// above the list.
		fFilterText = new Text(parent, SWT.BORDER);
		GridData data = new GridData(SWT.FILL, SWT.BEGINNING, true, false, 1, 1);
		fFilterText.setLayoutData(data);

		Listener listener = new Listener() {
			@Override
			public void handleEvent(Event e) {
				tableList.setFilter(fFilterText.getText());
				// getFoldedElements(0) returns null when the filter leaves no element, so the page
				// is marked incomplete; a match does not complete the page, only a list selection
				// does.
				if (tableList.getFoldedElements(0) == null) {
					setPageComplete(false);
				}
			}
		};

		fFilterText.addListener(SWT.Modify, listener);
		fFilterText.addKeyListener(new KeyListener() {
			public void keyReleased(KeyEvent e) {
			}

			public void keyPressed(KeyEvent e) {
				// Down arrow moves keyboard focus from the filter box into the list so an entry
				// can be picked without the mouse.
				if (e.keyCode == SWT.ARROW_DOWN) {
					tableList.setFocus();
				}
			}
		});

	}

	/**
	 * create FilteredList
	 * 
	 * @param parent
	 */
	protected void createFilteredList(Composite parent) {
		// The three true arguments select case-insensitive matching, allow duplicate elements and
		// show all elements when the filter is empty.
		tableList = new FilteredList(parent, SWT.SINGLE | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL, new LabelProvider(),
				true, true, true);
		GridData data = new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1);
		data.heightHint = 200;
		tableList.setLayoutData(data);
		// Selection events from the list arrive in widgetSelected with the list's Table as source
		// widget.
		tableList.addSelectionListener(this);
	}

	/**
	 * Design the page
	 */
	@Override
	public void createControl(Composite parent) {
		// Builds the operation group, the schema/catalog group with Reset and Fetch, then the
		// filter box and name list, in that top-to-bottom order.
		Composite mainComposite = new Composite(parent, SWT.NONE);
		mainComposite.setLayout(new GridLayout(1, true));

		//add Operation information
		Group tabInfoGroupOp = new Group(mainComposite, SWT.NONE);
		tabInfoGroupOp.setText("");
		tabInfoGroupOp.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		tabInfoGroupOp.setLayout(new GridLayout(2, false));
		Label operationNameLbl = AdbServiceSectionUtil.createLb(tabInfoGroupOp, SWT.NONE, "Operation Name:", null);
		AdbServiceSectionUtil.setLayoutDataGrapPro(operationNameLbl.getLayoutData(), true);
		operationNameTxt = AdbServiceSectionUtil.createText(tabInfoGroupOp, SWT.BORDER, "", null);
		AdbServiceSectionUtil.setLayoutDataGrapPro(operationNameTxt.getLayoutData(), true);
		// Either focus change copies the field text into operationName.
		operationNameTxt.addFocusListener(new FocusListener() {

			public void focusLost(FocusEvent arg0) {
				if (operationName != null && !operationName.equals("")) {
					operationName = operationNameTxt.getText();
				}
				operationName = operationNameTxt.getText();
			}

			public void focusGained(FocusEvent arg0) {
				if (operationName != null && !operationName.equals("")) {
					operationName = operationNameTxt.getText();
				}
				operationName = operationNameTxt.getText();

			}
		});

		//add Schema information
		Group tabInfoGroup = new Group(mainComposite, SWT.NONE);
		tabInfoGroup.setText(groupName);
		tabInfoGroup.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		tabInfoGroup.setLayout(new GridLayout(2, false));

		Label schemaLbl = AdbServiceSectionUtil.createLb(tabInfoGroup, SWT.NONE, "Schema:", null);
		AdbServiceSectionUtil.setLayoutDataGrapPro(schemaLbl.getLayoutData(), true);
		schemaTxt = AdbServiceSectionUtil.createText(tabInfoGroup, SWT.BORDER, "", null);
		AdbServiceSectionUtil.setLayoutDataGrapPro(schemaTxt.getLayoutData(), true);

		Label catalogLbl = AdbServiceSectionUtil.createLb(tabInfoGroup, SWT.NONE, "Catalog/Package:", null);
		AdbServiceSectionUtil.setLayoutDataGrapPro(catalogLbl.getLayoutData(), true);
		catalogTxt = AdbServiceSectionUtil.createText(tabInfoGroup, SWT.BORDER, "", null);
		AdbServiceSectionUtil.setLayoutDataGrapPro(catalogTxt.getLayoutData(), true);

		// Both buttons share this page as listener and are told apart in widgetSelected by
		// identity.
		refreshBtn = AdbServiceSectionUtil.createBtn(tabInfoGroup, SWT.NONE, "Reset", null);
		refreshBtn.addSelectionListener(this);
		fetchBtn = AdbServiceSectionUtil.createBtn(tabInfoGroup, SWT.NONE, "Fetch", null);
		fetchBtn.addSelectionListener(this);

		//filter text
		createFilterText(mainComposite);
		//search list
		createFilteredList(mainComposite);
		// Names are loaded only after tableList exists, because the refresh at the end of the fill
		// writes into it.
		fillProcedureSearchList(true);

		//set the page end

		setControl(mainComposite);
		// The page stays incomplete until a procedure is selected in the list.
		setPageComplete(false);

	}

	/*
	 * fill procedure information
	 */
	private void fillProcedureSearchList(boolean isFirst) {
		// Appends procedure names to procedureNameList without clearing it first, so callers clear
		// it. A failure clears the names and shows a warning; a successful but empty result shows
		// a hint instead.
		ResultSet resultSet = null;
		PreparedStatement queryState = null;
		boolean isException = false;
		try {
			// For "Oracle", a set catalogValue lists the procedures of that package from
			// all_arguments, which returns one row per argument, hence the duplicate check below;
			// otherwise all_objects of type PROCEDURE or FUNCTION are listed.
			if ("Oracle".equals(dbType)) {
				String querySql = null;
				List<String> queryParams = new ArrayList<String>();
				if (catalogValue != null){
					querySql = "select OBJECT_NAME, OVERLOAD from all_arguments where PACKAGE_NAME = ?";
					queryParams.add(catalogValue);
				} else {
					querySql = "select * from all_objects where (OBJECT_TYPE = 'PROCEDURE' OR OBJECT_TYPE = 'FUNCTION')";					
				}
				
				// Resets schemaValue to defaultUser, so this path lists the default schema's
				// objects and computeResult later uses that owner. The " and OWNER = ?" suffix
				// relies on both base queries already having a where clause.
				schemaValue = defaultUser;
				if (schemaValue != null) {
					querySql += " and OWNER = ?";
					queryParams.add(schemaValue);
				}
				queryState = dbConn.prepareStatement(querySql);
				setQueryParams(queryState, queryParams);
				resultSet = queryState.executeQuery();
				while (resultSet.next()) {
					String objName = resultSet.getString("OBJECT_NAME");
					if (!procedureNameList.contains(objName)) {
						procedureNameList.add(objName);
					}
				}
			} else {
				if ("MySQL".equals(dbType)) {
					// For "MySQL" all procedures are requested without catalog or schema filter;
					// other products filter by catalogValue and schemaValue.
					resultSet = dbConn.getMetaData().getProcedures(null, null, null);
				} else {
					resultSet = dbConn.getMetaData().getProcedures(catalogValue, schemaValue, null);
				}
				while (resultSet.next()) {
					String procName = resultSet.getString("PROCEDURE_NAME");
					String procSchema = resultSet.getString("PROCEDURE_SCHEM");
					// Names from "MySQL" and "Teradata" are kept as returned; for the rest a row
					// is kept only when PROCEDURE_SCHEM equals schemaValue exactly, so a case
					// mismatch drops it.
					if ("MySQL".equals(dbType) || "Teradata".equals(dbType)) {
						procedureNameList.add(procName);
					} else if (procSchema.equals(schemaValue)) {
						procedureNameList.add(procName);
					}
				}
			}
		} catch (SQLException e) {
			// A query failure discards the names collected so far, so the list shows nothing
			// rather than a partial result.
			isException = true;
			MessageDialog.openWarning(Display.getCurrent().getActiveShell(), "DB Connection Error",
					"Please Check JDBC connection.\n");
			procedureNameList.clear();
		} finally {
			if (resultSet != null) {
				try {
					resultSet.close();
					resultSet = null;
				} catch (SQLException e) {
					isException = true;
					MessageDialog.openWarning(Display.getCurrent().getActiveShell(), "DB Operation Error", "\n");
					procedureNameList.clear();
				}
			}
			if (queryState != null) {
				try {
					queryState.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
		// The empty-result hint appears only after a successful query, never together with an
		// error warning.
		if (!isException && procedureNameList.isEmpty()) {
			MessageDialog
					.openWarning(Display.getCurrent().getActiveShell(), "No procedures found",
							"No procedure found, please make sure user name or default schema input correctly.\n");
		}
		// With isFirst false the names are collected but the widget is not updated.
		if (isFirst) {
			reFreshProList();
		}
	}

	/*
	 * fill procedure information when fetch button pressed
	 */
	private void fillProcedureSearchListWithFilter(String changeCatalog,String changeSchema) {
		// Fetch-button variant of fillProcedureSearchList that always refreshes the widget. Both
		// arguments are replaced at once by the upper-cased catalog and schema field texts, which
		// drive only the "Oracle" query; other products use catalogValue and schemaValue as
		// checkCon just set them.
		ResultSet resultSet = null;
		PreparedStatement queryState = null;
		boolean isException = false;
		changeCatalog = catalogTxt.getText().toUpperCase();
		changeSchema = schemaTxt.getText().toUpperCase();
		try {
			if ("Oracle".equals(dbType)) {
				String querySql = null;
				List<String> queryParams = new ArrayList<String>();
				// A non-empty catalog text lists the arguments of that package, e.g. typing
				// "pkg_a" queries PACKAGE_NAME "PKG_A".
				if (changeCatalog != null && !changeCatalog.equals("")) {
					querySql = "select OBJECT_NAME, OVERLOAD from all_arguments where PACKAGE_NAME = ?";
					queryParams.add(changeCatalog);
				} else {
					querySql = "select * from all_objects where (OBJECT_TYPE = 'PROCEDURE' OR OBJECT_TYPE = 'FUNCTION')";					
				}
				
				// The owner is the typed schema when given, otherwise defaultUser; either way the
				// owner clause is added, so this query is always narrowed to one owner.
				if(!changeSchema.equals("") && !changeSchema.equals(null)) {
					querySql += " and OWNER = ?";
					queryParams.add(changeSchema);
				}
				else {
					changeSchema = defaultUser;
					querySql += " and OWNER = ?";
					queryParams.add(changeSchema);
				}
				
				queryState = dbConn.prepareStatement(querySql);
				setQueryParams(queryState, queryParams);
				resultSet = queryState.executeQuery();
				while (resultSet.next()) {
					String objName = resultSet.getString("OBJECT_NAME");
					if (!procedureNameList.contains(objName)) {
						procedureNameList.add(objName);
					}
				}
			} else {
				if ("MySQL".equals(dbType)) {
					resultSet = dbConn.getMetaData().getProcedures(null, null, null);
				} else {
					resultSet = dbConn.getMetaData().getProcedures(catalogValue, schemaValue, null);
				}
				while (resultSet.next()) {
					String procName = resultSet.getString("PROCEDURE_NAME");
					String procSchema = resultSet.getString("PROCEDURE_SCHEM");
					if ("MySQL".equals(dbType) || "Teradata".equals(dbType)) {
						procedureNameList.add(procName);
					} else if (procSchema.equals(schemaValue)) {
						procedureNameList.add(procName);
					}
				}
			}
		} catch (SQLException e) {
			isException = true;
			MessageDialog.openWarning(Display.getCurrent().getActiveShell(), "DB Connection Error",
					"Please Check JDBC connection.\n");
			procedureNameList.clear();
		} finally {
			if (resultSet != null) {
				try {
					resultSet.close();
					resultSet = null;
				} catch (SQLException e) {
					isException = true;
					MessageDialog.openWarning(Display.getCurrent().getActiveShell(), "DB Operation Error", "\n");
					procedureNameList.clear();
				}
			}
			if (queryState != null) {
				try {
					queryState.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
		if (!isException && procedureNameList.isEmpty()) {
			MessageDialog
					.openWarning(Display.getCurrent().getActiveShell(), "No procedures found",
							"No procedure found, please make sure user name or default schema input correctly.\n");
		}
		reFreshProList();
	}

	/**
	 * monitor the page's selection event set the current selected procedure and
	 * compute the result
	 */
	@Override
	public void widgetSelected(SelectionEvent e) {
		// Handles three sources: the Table inside the filtered list, the Fetch button and the
		// Reset button; any other source is ignored.
		Widget selWidget = e.widget;
		if (selWidget instanceof Table) {
			Object[] selObject = tableList.getSelection();
			if (selObject.length > 0) {
				String selTab = (String) tableList.getSelection()[0];
				if (selTab != null) {
					// Selecting the already chosen name skips recomputation but still completes
					// the page; a new name fills the operation field and rebuilds the children.
					if (!selTab.equals(selAppInfo.getDisplayName())) {
						selAppInfo.setDisplayName(selTab);
						operationNameTxt.setText(selTab);
						// Children must be cleared first because computeResult appends to them.
						selAppInfo.getChilds().clear();
						computeResult();
					}
					setPageComplete(true);
				}
			}
		} else if (selWidget instanceof Button) {
			if ((Button) selWidget == fetchBtn) {//fetch the procedures according to the schema and catalog
				if(dbConn == null){
					MessageDialog.openWarning(Display.getCurrent().getActiveShell(), "DB Connection Error",
						"Please Check JDBC connection.\n");
				}
				// Both fields empty means a full reload of the default schema's list.
				if (catalogTxt.getText().equals("") && schemaTxt.getText().equals("")){
					procedureNameList.clear();
					fillProcedureSearchList(true);
				}	
				else if (checkCon(strCase(getTextStr(schemaTxt.getText())),  strCase(getTextStr(catalogTxt.getText())))) {
					// checkCon gets the trimmed, case-normalized texts (empty becomes null) and
					// returns true only when schema or catalog differ from the stored values,
					// storing the new ones. E.g. with schemaValue "HR" and no catalog, typing " hr
					// " on an upper-case database yields "HR", so nothing is reloaded.
					procedureNameList.clear();
					fillProcedureSearchListWithFilter(catalogValue,schemaValue);
				}
			} else if ((Button) selWidget == refreshBtn) {
				// Reset clears all four text fields, including the filter, and reloads the list
				// through fillProcedureSearchList.
				operationNameTxt.setText("");
				catalogTxt.setText("");
				schemaTxt.setText("");
				fFilterText.setText("");
				procedureNameList.clear();
				fillProcedureSearchList(true);
			}
		}

	}

	/**
	 * Default selection, such as a double click or Enter, is not handled.
	 */
	@Override
	public void widgetDefaultSelected(SelectionEvent e) {

	}

	/**
	 * Returns the list the page keeps filling, not a copy.
	 */
	public List<String> getTabNameList() {
		return procedureNameList;
	}

	/**
	 * Normalizes srcName to the case the database stores unquoted identifiers in, testing lower
	 * case first, then upper, then mixed (unchanged). Returns null for null or empty input, when
	 * no case flag is set, or when metadata access fails.
	 */
	public String obtRealObjNameProcedure(String srcName, Connection dbConn) {
		try {

			DatabaseMetaData dbMetaData = dbConn.getMetaData();

			// For "PostgreSQL" the name is returned as given; this check comes before the null
			// test, so null or empty input also comes back unchanged.
			if (dbMetaData.getDatabaseProductName().equals("PostgreSQL")) {
				return srcName;
			}

			boolean storeLowerCase = dbMetaData.storesLowerCaseIdentifiers();
			boolean storeUpperCase = dbMetaData.storesUpperCaseIdentifiers();
			boolean storeMixedCase = dbMetaData.storesMixedCaseIdentifiers();

			if (srcName == null || srcName.isEmpty()) {
				return null;
			} else if (storeLowerCase) {
				return srcName.toLowerCase();
			} else if (storeUpperCase) {
				return srcName.toUpperCase();
			} else if (storeMixedCase) {
				return srcName;
			} else {
				return null;
			}

		} catch (SQLException e) {
			return null;
		}
	}

	/**
	 * Replaces the list widget's elements with the current names.
	 */
	private void reFreshProList() {
		tableList.setElements(procedureNameList.toArray());
	}

	/**
	 * A null new schema falls back to defaultUser, so defaultUser must be non-null when the schema
	 * text is empty. Two null catalogs count as equal.
	 */
	private boolean checkCon(String newSchema, String newCatalog) {
		boolean reGetPro = false;

		if (newSchema == null) {
			newSchema = defaultUser;
		}

		if (newSchema.equals(schemaValue)
				&& ((newCatalog == null && catalogValue == null) || (newCatalog != null && newCatalog
						.equals(catalogValue)))) {
			reGetPro = false;
		} else {
			schemaValue = newSchema;
			catalogValue = newCatalog;
			reGetPro = true;
		}

		return reGetPro;
	}

	/**
	 * Converts text using the flags stored in the connection map rather than querying metadata
	 * again; upper case wins over lower case, and with neither flag the text is unchanged. Null or
	 * empty input gives null.
	 */
	private String strCase(String str) {
		String destStr = null;

		if (str == null || str.isEmpty()) {
			destStr = null;
		} else {
			if (Boolean.parseBoolean(selAppInfo.getConnMap().get("UpperCaseIdentifier"))) {
				destStr = str.toUpperCase();
			} else if (Boolean.parseBoolean(selAppInfo.getConnMap().get("LowerCaseIdentifier"))) {
				destStr = str.toLowerCase();
			} else {
				destStr = str;
			}
		}

		return destStr;
	}

	/**
	 * Maps an empty string to null and trims anything else; str must be non-null. Whitespace-only
	 * input trims to an empty string, which strCase then turns into null.
	 */
	private String getTextStr(String str) {
		return str.equals("") ? null : str.trim();
	}

}
