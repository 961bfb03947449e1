/*
 * Drives a wizard page where the user picks one database table, view or synonym from a live JDBC
 * connection and turns it into an AppInfo node with one child per column. The constructor resolves
 * the default schema and fills the selected AppInfo's connection map. createControl builds the
 * schema fields, two Fetch buttons, a filter box and a filtered list, and routes their events to
 * widgetSelected. A Fetch click runs fillSearchList, which lists the matching names and records
 * whether another schema is in use; selecting a row then runs initAppInfo, which reads keys and
 * columns under getTabSchema. obtRealObjName adjusts identifier case before names reach the
 * metadata calls, and the page becomes complete only through a row selection.
 */
package com.tibco.bw.sharedresource.adbplugin.design.wizard;

import com.tibco.bw.sharedresource.adbplugin.design.actions.AppInfo;
import com.tibco.bw.sharedresource.adbplugin.design.details.WizardType;
import com.tibco.bw.sharedresource.adbplugin.design.utils.AdbServiceSectionUtil;
import com.tibco.bw.sharedresource.adbplugin.design.utils.ConfigurationUtil;
import com.tibco.bw.sharedresource.adbplugin.design.utils.Utils;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.AdbpluginPackage;
import com.tibco.bw.sharedresource.adbplugin.model.helper.ADBPluginConstants;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcDataSource;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcPackage;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.NonXaConnection;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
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
 * 
 * Select table wizard page.
 * 
 */
@SuppressWarnings("restriction")
public class SelectTableWizardPage extends WizardPage implements SelectionListener {
	/**
	 * Open JDBC connection supplied by the caller; every metadata query and the Teradata statement
	 * on this page go through it.
	 */
	private Connection dbConn;

	private Text namePatternTxt;
	private Text defaultSchemaTxt;
	private Text otherSchemaTxt;

	private Button addOtherBtn;
	private Button addBtn;

	private FilteredList tableList;
	private Text fFilterText;

	/**
	 * default schema
	 */
	private String defaultUser;

	/**
	 * Database product name from the connection metadata, compared against exact strings such as
	 * "MySQL" and "Teradata" to choose query variants.
	 */
	private String dbType;
	/**
	 * Set only by fillSearchList when a schema other than defaultUser is fetched; getTabSchema and
	 * the "otherSchema" entry of selAppInfo read it.
	 */
	private String otherSchema;

	private boolean isUseOtherSchema;

	private Set<String> fetchedTabList;

	private AppInfo selAppInfo;

	/**
	 * Names from the most recent fetch; fillSearchList clears and refills this same list object on
	 * each call.
	 */
	private List<String> tabNameList = new ArrayList<String>();
	private WizardType wizardType;

	private String groupName;

	private ADBPluginConnection configuration;

	/**
	 * Resolves the default schema, builds the root AppInfo for the chosen table and records the
	 * connection settings it carries; the default schema must be known before createControl, which
	 * shows it in a read-only field.
	 */
	public SelectTableWizardPage(String pageName, String description, String groupName, Connection dbConn, JdbcDataSource connConfig,
			Set<String> fetchedTabList, ADBPluginConnection configuration, WizardType wizardType) {
		super(pageName);
		this.setTitle(pageName);
		this.setDescription(description);
		this.groupName = groupName;
		this.wizardType = wizardType;
		// The default schema comes from the configuration; if it is empty the data source user name is used.
		// For MySQL the connection catalog is used instead.
		this.dbConn = dbConn;
		try {
			dbType = dbConn.getMetaData().getDatabaseProductName();
		} catch (SQLException e1) {

		}
		this.fetchedTabList = fetchedTabList;
		defaultUser = obtRealObjName(configuration.getDefaultSchema(), dbConn);
		// A shared-resource property for the schema wins over the plain configuration value, which
		// is passed as the fallback; both pass through obtRealObjName, so on a database that
		// stores upper case "scott" becomes "SCOTT".
		defaultUser = obtRealObjName(Utils.getSRPropertyValue(configuration,
				AdbpluginPackage.Literals.ADB_PLUGIN_CONNECTION__DEFAULT_SCHEMA.getName(), defaultUser), dbConn);
		if (StringUtils.isEmpty(defaultUser)) {// get shared resource header username
			defaultUser = obtRealObjName(connConfig.getUsername(), dbConn);
			defaultUser = obtRealObjName(Utils.getSRPropertyValue(connConfig,
					JdbcPackage.Literals.JDBC_DATA_SOURCE__USERNAME.getName(), defaultUser), dbConn);
		}
		// For MySQL the catalog replaces whatever was resolved above, and the later metadata calls
		// pass a null schema for this product.
		if ("MySQL".equals(dbType)) {
			try {
				defaultUser = dbConn.getCatalog();
			} catch (SQLException e) {
			}
		}

		selAppInfo = new AppInfo();
		selAppInfo.setAdapterType("ADADB");
		selAppInfo.setBoType("TableEntry");
		// Flags that mark this node as a table child; widgetSelected later adds or removes an
		// "otherSchema" key in this same map.
		TreeMap<String, String> map = new TreeMap<String, String>();
		map.put("isChild", "true");
		map.put("isTable", "true");
		map.put("isRoot", "false");
		map.put("childSign", "false");
		selAppInfo.setOtherMap(map);

		// Insertion-ordered connection settings handed to the AppInfo; driver and url are present
		// only for a NonXaConnection, and each value prefers its shared-resource property
		// override.
		LinkedHashMap<String, String> proMap = new LinkedHashMap<String, String>();
		com.tibco.bw.sharedresource.jdbc.model.jdbc.Connection config = connConfig.getConnectionConfig();
		if (config instanceof NonXaConnection) {
			String driver = ((NonXaConnection) config).getJdbcDriver();
			driver = Utils.getSRPropertyValue(connConfig, JdbcPackage.Literals.NON_XA_CONNECTION__JDBC_DRIVER.getName(),
					driver);
			proMap.put("driver", driver);
			String url = ((NonXaConnection) config).getDbURL();
			url = Utils.getSRPropertyValue(connConfig, JdbcPackage.Literals.NON_XA_CONNECTION__DB_URL.getName(), url);

			proMap.put("url", url);
		}
		String userName = connConfig.getUsername();
		userName = Utils.getSRPropertyValue(connConfig, JdbcPackage.Literals.JDBC_DATA_SOURCE__USERNAME.getName(),
				userName);
		proMap.put("username", userName);
		String password = connConfig.getPassword();
		password = Utils.getSRPropertyValue(connConfig, JdbcPackage.Literals.JDBC_DATA_SOURCE__PASSWORD.getName(),
				password);
		proMap.put("password", password);
		proMap.put("dbType", dbType);
		String defaultSchema = configuration.getDefaultSchema();
		defaultSchema = Utils.getSRPropertyValue(configuration,
				AdbpluginPackage.Literals.ADB_PLUGIN_CONNECTION__DEFAULT_SCHEMA.getName(), defaultSchema);

		proMap.put("defaultSchema", defaultSchema);

		// Case-storage flags stored as "true"/"false" strings; if a metadata call throws, the keys
		// after it are not added.
		try {
			proMap.put("UpperCaseIdentifier",
					Boolean.toString(dbConn.getMetaData().storesUpperCaseIdentifiers()));
			proMap.put("LowerCaseIdentifier",
					Boolean.toString(dbConn.getMetaData().storesLowerCaseIdentifiers()));
			proMap.put("MixedCaseIdentifier",
					Boolean.toString(dbConn.getMetaData().storesMixedCaseIdentifiers()));
		} catch (SQLException e) {
		}
		selAppInfo.setConnMap(proMap);
		selAppInfo.setDescription("table object");
		this.configuration = configuration;
	}

	public AppInfo getSelAppInfo() {
		return selAppInfo;
	}

	/**
	 * Schema used for column lookups: the last fetched other schema when one is active, otherwise
	 * the resolved default.
	 */
	public String getTabSchema() {
		if (isUseOtherSchema) {
			return otherSchema;
		} else {
			return defaultUser;
		}
	}

	/**
	 * Adds one child AppInfo per column of the table named by selAppInfo's display name in the
	 * schema from getTabSchema. Primary key names are gathered first so each column can be
	 * flagged. Any exception ends the method quietly, leaving whatever children were already
	 * added.
	 */
	private void initAppInfo() {
		String curSchema = getTabSchema();
		String tableName = selAppInfo.getDisplayName();
		try {
			ResultSet rsColumns = null;
			ResultSet rsPrimaryKey = null;
			DatabaseMetaData meta = dbConn.getMetaData();
			List<String> priKeyList = new ArrayList<String>();
			// Teradata uses a HELP COLUMN query: column 1 is the column name and column 14 holds
			// "P" for primary index columns; both are trimmed before comparing. For schema HR and
			// table EMP the text is HELP COLUMN HR."EMP".*; with only the table name quoted.
			if (dbType.equals("Teradata")) {
				Statement statement = dbConn.createStatement();
				try {
				String searchSql = new StringBuilder("HELP COLUMN ").append(curSchema).append(".\"").append(tableName)
						.append("\".*;").toString();
				rsPrimaryKey = statement.executeQuery(searchSql);
				while (rsPrimaryKey.next()) {
					String name = rsPrimaryKey.getString(1);
					String primary = rsPrimaryKey.getString(14);
					if (null != name && null != primary) {
						name = name.trim();
						primary = primary.trim();
						if (primary.equalsIgnoreCase("P")) {
							priKeyList.add(name);
						}
					}
				}
				} finally {
					if (rsPrimaryKey != null) {
						rsPrimaryKey.close();
					}
					statement.close();
				}
			} else {
				// For MySQL neither catalog nor schema narrows the lookup, so only the table name
				// filters the keys.
				if (dbType.equals("MySQL")) {
					rsPrimaryKey = meta.getPrimaryKeys(null, null, tableName);
				} else {
					rsPrimaryKey = meta.getPrimaryKeys(null, curSchema, tableName);
				}
				while (rsPrimaryKey.next()) {
					priKeyList.add(rsPrimaryKey.getString("COLUMN_NAME"));
				}
				rsPrimaryKey.close();
			}

			if (dbType.equals("MySQL")) {
				rsColumns = meta.getColumns(null, null, tableName, null);
			} else {
				rsColumns = meta.getColumns(null, curSchema, tableName, null);
			}

			try {
			while (rsColumns.next()) {
				// The children list is created on the first column row, so a table that returns no
				// columns leaves getChilds as it was.
				if (selAppInfo.getChilds() == null) {
					selAppInfo.setChilds(new ArrayList<AppInfo>());
				}
				String column_name = rsColumns.getString("COLUMN_NAME");
				String type_name = rsColumns.getString("TYPE_NAME");
				// For DB2 with the second DB2 type option configured, ROWID columns get no child
				// entry.
				if (ConfigurationUtil.getType(dbType).equals("DB2")
						&& configuration.getDb2Type().equals(ADBPluginConstants.DB2TYPE_OPTIONS[1])
						&& type_name.equalsIgnoreCase("ROWID")) {
					continue;
				}

				int dataType = rsColumns.getInt("DATA_TYPE");
				int colSize = rsColumns.getInt("COLUMN_SIZE");
				int declDigit = rsColumns.getInt("DECIMAL_DIGITS");

				// Each column shares the parent's connection map object rather than building its
				// own.
				AppInfo columnInfo = new AppInfo(column_name, "ADADB");
				columnInfo.setDescription("table field");
				columnInfo.setConnMap(selAppInfo.getConnMap());
				columnInfo.setDisplayName(column_name);

				TreeMap<String, String> infos = new TreeMap<String, String>();
				infos.put("isChild", "true");
				infos.put("ObjectType", type_name);
				// isPrimaryKey is written only for key columns and is absent otherwise; the match
				// is an exact string comparison with the names collected above.
				if (priKeyList.contains(column_name)) {
					infos.put("isPrimaryKey", "true");
				}
				infos.put("dataType", String.valueOf(dataType));
				infos.put("colSize", String.valueOf(colSize));
				infos.put("declDigit", String.valueOf(declDigit));

				columnInfo.setOtherMap(infos);
				columnInfo.setParent(selAppInfo);
				selAppInfo.getChilds().add(columnInfo);
			}
			} finally {
				rsColumns.close();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Builds the filter box above the list: each edit re-filters the list, and a down-arrow key
	 * moves focus into the list so the user can pick with the keyboard.
	 */
	protected void createFilterText(Composite parent) {
		fFilterText = new Text(parent, SWT.BORDER);
		GridData data = new GridData(SWT.FILL, SWT.BEGINNING, true, false, 1, 1);
		fFilterText.setLayoutData(data);

		Listener listener = new Listener() {
			public void handleEvent(Event e) {
				tableList.setFilter(fFilterText.getText());
				// getFoldedElements(0) gives null when the filter leaves no entries, and the page
				// is then marked incomplete.
				if (tableList.getFoldedElements(0) == null) {
					setPageComplete(false);
				}
			}
		};

		fFilterText.addListener(SWT.Modify, listener);
		fFilterText.addKeyListener(new KeyListener() {
			public void keyPressed(KeyEvent e) {
				if (e.keyCode == SWT.ARROW_DOWN)
					tableList.setFocus();
			}

			public void keyReleased(KeyEvent e) {
			}
		});
	}

	/**
	 * Single-selection list with a plain label provider; its selection events reach widgetSelected
	 * with a Table as the event widget, which is how they are told apart from button clicks.
	 */
	protected void createFilteredList(Composite parent) {
		tableList = new FilteredList(parent, SWT.SINGLE | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL, new LabelProvider(),
				true, true, true);
		GridData data = new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1);
		data.heightHint = 200;
		tableList.setLayoutData(data);
		tableList.addSelectionListener(this);
	}

	/**
	 * Lays out name pattern, default schema and other schema as label/field rows in a two-column
	 * group, then the filter box and list below. The pattern starts as "%", the SQL wildcard that
	 * matches every name.
	 */
	@Override
	public void createControl(Composite parent) {
		Composite mainComposite = new Composite(parent, SWT.NONE);
		mainComposite.setLayout(new GridLayout(1, true));

		Group tabInfoGroup = new Group(mainComposite, SWT.NONE);
		tabInfoGroup.setText(groupName);
		tabInfoGroup.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		tabInfoGroup.setLayout(new GridLayout(2, false));

		Label namePattern = AdbServiceSectionUtil.createLb(tabInfoGroup, SWT.NONE, "Name Pattern:", null);
		AdbServiceSectionUtil.setLayoutDataGrapPro(namePattern.getLayoutData(), true);
		namePatternTxt = AdbServiceSectionUtil.createText(tabInfoGroup, SWT.BORDER, "%", null);
		AdbServiceSectionUtil.setLayoutDataGrapPro(namePatternTxt.getLayoutData(), true);

		Label defSchemaLab = AdbServiceSectionUtil.createLb(tabInfoGroup, SWT.NONE, "Default Schema:", null);
		AdbServiceSectionUtil.setLayoutDataGrapPro(defSchemaLab.getLayoutData(), true);
		Composite refSectComp = new Composite(tabInfoGroup, SWT.NONE);
		GridLayout buttonGridLayout = new GridLayout(2, false);
		buttonGridLayout.marginWidth = 0;
		buttonGridLayout.marginHeight = 0;
		refSectComp.setLayout(buttonGridLayout);
		refSectComp.setLayoutData(new GridData(GridData.FILL_BOTH));
		defaultSchemaTxt = AdbServiceSectionUtil.createText(refSectComp, SWT.BORDER | SWT.READ_ONLY,
				defaultUser == null ? "" : defaultUser.trim(), null);
		AdbServiceSectionUtil.setLayoutDataGrapPro(defaultSchemaTxt.getLayoutData(), true);
		addBtn = AdbServiceSectionUtil.createBtn(refSectComp, SWT.NONE, "Fetch", null);
		addBtn.addSelectionListener(this);

		Label otherSchemaLab = AdbServiceSectionUtil.createLb(tabInfoGroup, SWT.NONE, "Other Schema:", null);
		AdbServiceSectionUtil.setLayoutDataGrapPro(otherSchemaLab.getLayoutData(), true);
		Composite refSectComp1 = new Composite(tabInfoGroup, SWT.NONE);
		GridLayout buttonGridLayout1 = new GridLayout(2, false);
		buttonGridLayout1.marginWidth = 0;
		buttonGridLayout1.marginHeight = 0;
		refSectComp1.setLayout(buttonGridLayout1);
		refSectComp1.setLayoutData(new GridData(GridData.FILL_BOTH));
		otherSchemaTxt = AdbServiceSectionUtil.createText(refSectComp1, SWT.BORDER, "", null);
		AdbServiceSectionUtil.setLayoutDataGrapPro(otherSchemaTxt.getLayoutData(), true);
		addOtherBtn = AdbServiceSectionUtil.createBtn(refSectComp1, SWT.NONE, "Fetch", null);
		addOtherBtn.addSelectionListener(this);

		createFilterText(mainComposite);

		createFilteredList(mainComposite);

		setControl(mainComposite);
		setPageComplete(false);
	}

	/**
	 * Lists table names matching tabPattern in schemaName and shows them in the filtered list.
	 * When nothing matches, a warning is shown and the list widget keeps its previous elements,
	 * while tabNameList is left empty. Any failure shows an error dialog with the exception text.
	 */
	private void fillSearchList(String schemaName, String tabPattern) {
		if (tabNameList.size() != 0) {
			tabNameList.clear();
		}

		// obtRealObjName turns an empty field into null, so fetching with a blank Other Schema
		// falls back to the default schema here.
		if (schemaName == null) {
			schemaName = defaultUser;
			isUseOtherSchema = false;
		} else if (!schemaName.equals(defaultUser)) {
			isUseOtherSchema = true;
			otherSchema = schemaName;
		} else {
			isUseOtherSchema = false;
		}
		if ("MySQL".equals(dbType)) {
			isUseOtherSchema = false;
		}

		ResultSet rsTabless = null;
		try {
			DatabaseMetaData meta = dbConn.getMetaData();
			String[] query = { "TABLE", "SYNONYM" };
			// The object types depend on the wizard: CHILD_TABLE adds VIEW, REFRENCE_TABLE adds
			// VIEW and SYSTEM TABLE, and any other type gets only TABLE and SYNONYM.
			if (wizardType == WizardType.CHILD_TABLE) {
				query = new String[] { "TABLE", "VIEW", "SYNONYM" };
			} else if (wizardType == WizardType.REFRENCE_TABLE) {
				query = new String[] { "TABLE", "VIEW", "SYSTEM TABLE", "SYNONYM" };
			}
			if (dbType.equals("MySQL")) {
				rsTabless = meta.getTables(null, null, tabPattern, query);
			} else {
				rsTabless = meta.getTables(null, schemaName, tabPattern, query);
			}

			while (rsTabless.next()) {
				String tableName = rsTabless.getString("TABLE_NAME");
				String tempName = tableName;
				if (isUseOtherSchema) {
					tempName = new StringBuilder(String.valueOf(otherSchema)).append(".").append(tempName).toString();
				}
				tabNameList.add(tableName);

			}
			if (tabNameList != null && tabNameList.size() > 0) {
				tableList.setElements(tabNameList.toArray());
			} else {
				MessageDialog.openWarning(Display.getCurrent().getActiveShell(), "DB Operation Error",
						"No table found, because it does not exist or you do not have permission. Please make sure user name have the proper permission and default schema or other schema is correct.\n");
			}
		} catch (Exception e) {
			MessageDialog.openError(Display.getCurrent().getActiveShell(), "DB Operation Error", e.toString());
		} finally {
			if (rsTabless != null) {
				try {
					rsTabless.close();
				} catch (SQLException e2) {
				}
			}
		}
	}

	/**
	 * A list selection rebuilds the column children only when the table name or the active other
	 * schema differs from what selAppInfo already holds, so clicking the same row again re-runs no
	 * queries. Wizards other than REFRENCE_TABLE then refresh the next page's tree, which this
	 * cast takes to be an EditTableWizardPage. Fetch buttons pass the normalised pattern and
	 * schema to fillSearchList.
	 */
	public void widgetSelected(SelectionEvent e) {
		Widget selWidget = e.widget;
		if (selWidget instanceof Table) {
			Object[] selObject = tableList.getSelection();
			if (selObject.length > 0) {
				String selTab = (String) tableList.getSelection()[0];
				if (selTab != null) {
					// The schema in effect is null when the default is used; StringUtils.equals
					// treats two nulls as equal, so a default-schema table stays unchanged on
					// reselection.
					if (!selTab.equals(selAppInfo.getDisplayName()) || !StringUtils.equals(isUseOtherSchema ? otherSchema : null,
							selAppInfo.getOtherMap().get("otherSchema"))) {
						selAppInfo.setDisplayName(selTab);

						if (isUseOtherSchema) {
							selAppInfo.getOtherMap().put("otherSchema", otherSchema);
						} else {
							selAppInfo.getOtherMap().remove("otherSchema");
						}
						selAppInfo.getChilds().clear();
						initAppInfo();
						if (wizardType != WizardType.REFRENCE_TABLE) {
							((EditTableWizardPage) this.getNextPage()).refreshTreeView();
						}

					}
					setPageComplete(true);
				}
			}
		} else if (selWidget instanceof Button) {
			String namePattern = namePatternTxt.getText().trim();
			if ((Button) selWidget == addOtherBtn) {
				String otherSchema = otherSchemaTxt.getText().trim();
				fillSearchList(obtRealObjName(otherSchema, dbConn), obtRealObjName(namePattern, dbConn));
			} else if ((Button) selWidget == addBtn) {
				String defaultSchema = defaultSchemaTxt.getText().trim();
				fillSearchList(obtRealObjName(defaultSchema, dbConn), obtRealObjName(namePattern, dbConn));
			}
		}
	}

	/**
	 * Returns the live list, which the next fetch clears and refills.
	 */
	public List<String> getTabNameList() {
		return this.tabNameList;
	}

	public void widgetDefaultSelected(SelectionEvent e) {
	}

	/**
	 * Process the obName according to the naming convention of metaData.
	 */
	public String obtRealObjName(String srcName, Connection dbConn) {
		try {
			DatabaseMetaData dbMetaData = dbConn.getMetaData();
			if (dbMetaData.getDatabaseProductName().equals("PostgreSQL")
					|| dbMetaData.getDatabaseProductName().equals("Adaptive Server Enterprise")) {
				return srcName;
			}

			boolean storeLowerCase = dbMetaData.storesLowerCaseIdentifiers();
			boolean storeUpperCase = dbMetaData.storesUpperCaseIdentifiers();
			boolean storeMixedCase = dbMetaData.storesMixedCaseIdentifiers();
			if (srcName != null && !srcName.isEmpty()) {
				if (storeLowerCase) {
					return srcName.toLowerCase();
				} else if (storeUpperCase) {
					return srcName.toUpperCase();
				} else if (storeMixedCase) {
					return srcName;
				}
			} else {
				return null;
			}
		} catch (SQLException e) {
		}
		return null;
	}
}
