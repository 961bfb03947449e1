/*
 * Lets the user pick one table from the dataset named in the connection and loads that table's
 * schema into an AppInfo shared with the next wizard page. The constructor builds this entity
 * AppInfo and its connection map, and createControl lists the dataset's tables in a filtered list
 * that two text fields can narrow. Selecting a table fills the AppInfo with one child entry per
 * schema field and then tells the next page to refresh. The page stays incomplete until a schema
 * loads, and tableLoaded records whether the last load succeeded.
 */
package com.tibco.bw.sharedresource.bigqueryconnection.design.wizard;

import com.google.cloud.bigquery.BigQuery;
import com.google.cloud.bigquery.DatasetId;
import com.google.cloud.bigquery.Field;
import com.google.cloud.bigquery.Schema;
import com.google.cloud.bigquery.Table;
import com.google.cloud.bigquery.TableId;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.BigQueryConnection;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.BigqueryconnectionPackage;
import com.tibco.bw.sharedresource.bigqueryconnection.design.actions.AppInfo;
import com.tibco.bw.sharedresource.bigqueryconnection.design.utils.BigQueryServiceSectionUtil;
import com.tibco.bw.sharedresource.bigqueryconnection.design.utils.Utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;
import java.util.TreeMap;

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
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.dialogs.FilteredList;

public class SelectTableWizardPage extends WizardPage implements
		SelectionListener {
	private Text namePatternTxt;
	private Button addOtherBtn;
	private Button addBtn;
	private FilteredList tableList;
	private Text fFilterText;
	private String otherSchema;
	private boolean isUseOtherSchema;
	/**
	 * The entity being built: its display name is the selected table and its column list holds the
	 * loaded fields. The next page and the wizard read it through getSelAppInfo.
	 */
	private AppInfo selAppInfo;
	private List<String> tabNameList = new ArrayList<String>();
	private String groupName;
	private BigQuery bigquery;
	/**
	 * True only after the currently named table's schema loaded without error. widgetSelected uses
	 * it both to skip reloading and to set page completion.
	 */
	private boolean tableLoaded;

	/**
	 * @param pageTitle
	 * @param description
	 * @param groupName
	 */
	public SelectTableWizardPage(final BigQuery bigquery, final String pageTitle,
			final String description, final String groupName,
			final Set<String> fetchedTabList, BigQueryConnection configuration) {
		super(pageTitle);
		setTitle(pageTitle);
		setDescription(description);
		this.groupName = groupName;
		this.bigquery = bigquery;

		selAppInfo = new AppInfo();
		selAppInfo.setAdapterType("BigQuery");
		selAppInfo.setBoType("EntityEntry");

		TreeMap<String, String> map = new TreeMap<String, String>();
		map.put("isChild", "true");
		map.put("isTable", "true");
		map.put("isRoot", "false");
		map.put("childSign", "false");
		selAppInfo.setOtherMap(map);
		// The connection map is keyed projectId, datasetId and jsonfilepath. Each value is the
		// model field passed through Utils.getSRPropertyValue with its property name, and both
		// table lookups read their ids from this map.
		LinkedHashMap<String, String> proMap = new LinkedHashMap<String, String>();
		String projectId=configuration.getProjectID();
		projectId = Utils.getSRPropertyValue(configuration,BigqueryconnectionPackage.Literals.BIG_QUERY_CONNECTION__PROJECT_ID.getName(), projectId); 
		proMap.put("projectId", projectId);
		String datasetId=configuration.getDatasetName();
		datasetId = Utils.getSRPropertyValue(configuration,BigqueryconnectionPackage.Literals.BIG_QUERY_CONNECTION__DATASET_NAME.getName(), datasetId); 
		proMap.put("datasetId", datasetId);
		String jsonFilePath=configuration.getJsonfilepath();
		jsonFilePath = Utils.getSRPropertyValue(configuration,BigqueryconnectionPackage.Literals.BIG_QUERY_CONNECTION__JSONFILEPATH.getName(), jsonFilePath); 
		proMap.put("jsonfilepath", jsonFilePath);
		selAppInfo.setConnMap(proMap);
		selAppInfo.setDescription("entity object");

	}

	public AppInfo getSelAppInfo() {
		return selAppInfo;
	}

	private void initAppInfo() {
		String tableName = selAppInfo.getDisplayName();
		try {
			// Only the part after the first dot is used as the table id. For example, ds.orders
			// gives orders, while a name with no dot gives indexOf -1 + 1 = 0, so the whole name
			// is used.
			TableId tableId = TableId.of(selAppInfo.getConnMap().get("projectId"), selAppInfo.getConnMap().get("datasetId"), tableName.substring(tableName.indexOf(".")+1));
			// Any exception from this lookup or from reading the schema is handled by the catch
			// below, which marks the load as failed.
			Table table = bigquery.getTable(tableId, new BigQuery.TableOption[0]);
			Schema schema = table.getDefinition().getSchema();
			for (ListIterator<Field> fieldIterator = schema.getFields().listIterator(); fieldIterator.hasNext();) {
				Field field= fieldIterator.next();
				// The column list is created on the first field, so a table with no fields leaves
				// it null if it never existed, or empty after an earlier clear.
				if(selAppInfo.getColumnList()==null)
					selAppInfo.setColumnList(new ArrayList<AppInfo>());
				String column_name = field.getName();
				String type_name = field.getType().name();
				
				// Each field becomes a child entry named after its column, carrying the parent's
				// connection map, type name and mode. setParent links it back so the next page can
				// update the parent's use flag.
				AppInfo columnInfo = new AppInfo(column_name, "Bigquery");
				columnInfo.setDescription(field.getDescription());
				columnInfo.setConnMap(selAppInfo.getConnMap());
				columnInfo.setDisplayName(column_name);
				TreeMap<String, java.lang.String> infos = new TreeMap<String, java.lang.String>();
				infos.put("isChild", "true");
				infos.put("ObjectType", field.getClass().getName());
				infos.put("dataType", String.valueOf(type_name));
				
				columnInfo.setDataType(type_name);
	            columnInfo.setMode((field.getMode()!=null)?field.getMode().name():null);
				columnInfo.setOtherMap(infos);
				columnInfo.setParent(selAppInfo);
				selAppInfo.getColumnList().add(columnInfo);
			}
			// Getting here means every field was added, so the load counts as successful even for
			// an empty schema.
			tableLoaded = true;
			return;
		} catch (Exception e) {
			// On failure, fields added before the exception stay in the column list. The dialog
			// reports the table name and the exception message.
			tableLoaded = false;
			MessageDialog.openError(Display.getCurrent().getActiveShell(), "BigQuery Operation Error",
					"Failed to load the columns of table " + tableName + ": " + e.getMessage());
		}

	}

	/**
	 * @param parent
	 */
	protected void patternSearch(final Composite parent) {
		Listener listener = new Listener() {
			@Override
			public void handleEvent(final Event e) {
				// Everything except ASCII letters, digits and underscores is stripped before
				// filtering. For example, "my-table" becomes "mytable", and the initial "%"
				// becomes an empty pattern.
				String searchPattern = namePatternTxt.getText().replaceAll("[^a-zA-Z0-9_]", "");
				tableList.setFilter(searchPattern);
				// FilteredList returns null for the folded elements at index 0 when nothing
				// matches, so the page is marked incomplete. A later match never re-enables it
				// here; only a new selection does.
				if (tableList.getFoldedElements(0) == null) {
					setPageComplete(false);
				}
			}
		};
		namePatternTxt.addListener(SWT.Modify, listener);
		// The down arrow moves focus from the pattern field into the list so the user can pick a
		// match by keyboard.
		namePatternTxt.addKeyListener(new KeyListener() {
			@Override
			public void keyPressed(final KeyEvent e) {
				if (e.keyCode == SWT.ARROW_DOWN) {
					tableList.setFocus();
				}
			}

			@Override
			public void keyReleased(final KeyEvent e) {

			}
		});
	}

	/**
	 * @param parent
	 */
	protected void createFilterText(final Composite parent) {
		fFilterText = new Text(parent, SWT.BORDER);
		GridData data = new GridData(GridData.FILL, SWT.BEGINNING, true, false, 1,
				1);
		fFilterText.setLayoutData(data);

		Listener listener = new Listener() {
			@Override
			public void handleEvent(final Event e) {
				// This field sets its text as the filter unchanged, replacing whatever the pattern
				// field set, so whichever field was edited last decides the filter.
				tableList.setFilter(fFilterText.getText());
				if (tableList.getFoldedElements(0) == null) {
					setPageComplete(false);
				}
			}
		};
		fFilterText.addListener(SWT.Modify, listener);
		fFilterText.addKeyListener(new KeyListener() {
			@Override
			public void keyPressed(final KeyEvent e) {
				if (e.keyCode == SWT.ARROW_DOWN) {
					tableList.setFocus();
				}
			}

			@Override
			public void keyReleased(final KeyEvent e) {

			}
		});

	}

	protected void createFilteredList(final Composite parent) {
		tableList = new FilteredList(parent, SWT.SINGLE | SWT.H_SCROLL
				| SWT.V_SCROLL | SWT.BORDER, new LabelProvider(), true, true,
				true);
		GridData data = new GridData(GridData.FILL, GridData.FILL, true, true,
				1, 1);
		data.heightHint = 200;
		tableList.setLayoutData(data);
		// Selections in the list reach this page's widgetSelected through the list's inner SWT
		// Table.
		tableList.addSelectionListener(this);

	}

	@Override
	public void createControl(final Composite parent) {
		Composite mainComposite = new Composite(parent, SWT.NONE);
		mainComposite.setLayout(new GridLayout(1, true));

		Group tabInfoGroup = new Group(mainComposite, SWT.NONE);
		tabInfoGroup.setText(groupName);
		tabInfoGroup
				.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true,
						true, 1, 1));
		tabInfoGroup.setLayout(new GridLayout(2, false));

		Label namePattern = BigQueryServiceSectionUtil.createLb(tabInfoGroup,
				SWT.NONE, "Name Pattern:", null);
		BigQueryServiceSectionUtil.setLayoutDataGrapPro(
				namePattern.getLayoutData(), true);
		namePatternTxt = BigQueryServiceSectionUtil.createText(tabInfoGroup,
				SWT.BORDER, "%", null);
		BigQueryServiceSectionUtil.setLayoutDataGrapPro(
				namePatternTxt.getLayoutData(), true);
		
		Composite refSectComp = new Composite(tabInfoGroup, SWT.NONE);
		GridLayout buttonGridLayout = new GridLayout(2, false);
		buttonGridLayout.marginWidth = 0;
		buttonGridLayout.marginHeight = 0;
		refSectComp.setLayout(buttonGridLayout);
		refSectComp.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		Composite refSectComp1 = new Composite(tabInfoGroup, SWT.NONE);
		GridLayout buttonGridLayout1 = new GridLayout(2, false);
		buttonGridLayout1.marginWidth = 0;
		buttonGridLayout1.marginHeight = 0;
		refSectComp1.setLayout(buttonGridLayout1);
		refSectComp1.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		// These calls must come after namePatternTxt is created, because patternSearch attaches
		// listeners to it. The listeners use tableList only when events fire, after
		// createFilteredList has run.
		patternSearch(mainComposite);
		createFilterText(mainComposite);
		createFilteredList(mainComposite);

		// The list is filled once at creation from the connection's project and dataset ids, and
		// the page starts incomplete until a table's schema loads.
		fillSearchList(selAppInfo.getConnMap().get("projectId"), selAppInfo.getConnMap().get("datasetId"));
		setControl(mainComposite);
		setPageComplete(false);
	}

	private void fillSearchList(final String projectId, final String datasetName) {
		// The name list is rebuilt on each call, so repeated calls don't duplicate names.
		if (tabNameList.size() != 0) {
			tabNameList.clear();
		}
		try {

			DatasetId datasetId = DatasetId.of(projectId, datasetName);
			// iterateAll walks every page of the listing, and only the bare table id is kept,
			// without project or dataset.
			for (Table table : bigquery.listTables(datasetId, new BigQuery.TableListOption[0]).iterateAll()) {
				tabNameList.add(table.getTableId().getTable());
			}

			// When the dataset has no tables, or the listing throws, setElements is not called and
			// the list keeps the elements it showed before.
			if (tabNameList != null && tabNameList.size() > 0) {

				tableList.setElements(tabNameList.toArray());
			} else {
				MessageDialog
				.openWarning(
						Display.getCurrent().getActiveShell(),
						"BigQuery Operation Error",
						"No enity found, because it does not exist or you do not have permission. Please make sure user name has the proper permission and project ID or dataset ID is correct.\n");
			}
		} catch (Exception error) {
			MessageDialog.openError(Display.getCurrent().getActiveShell(), "BigQuery Operation Error",
					"Failed to list the tables of the dataset: " + error.getMessage());
		}

	}

	@Override
	public void widgetDefaultSelected(final SelectionEvent e) {
	}

	@Override
	public void widgetSelected(final SelectionEvent e) {
		Widget selWidget = e.widget;
		if (selWidget instanceof org.eclipse.swt.widgets.Table) {
			Object[] selObject = tableList.getSelection();
			if (selObject.length > 0) {
				String selTab = (String) tableList.getSelection()[0];
				if (selTab != null) {
					// Reselecting the current table keeps its column list and Use flags once it has
					// loaded. A different table, or one whose schema failed to load, triggers a
					// schema reload and a refresh of the next page.
					if (!tableLoaded || !selTab.equals(selAppInfo.getDisplayName())) {
						selAppInfo.setDisplayName(selTab);
						if (isUseOtherSchema)
							selAppInfo.getOtherMap().put("otherSchema", otherSchema);
						// initAppInfo appends fields, so the previous table's columns are cleared
						// first.
						if (selAppInfo.getColumnList() != null)
							selAppInfo.getColumnList().clear();
						// This loads the new schema, and the edit page is then refreshed so its
						// rows and entity label match the new table.
						initAppInfo();
						((EditTableWizardPage) getNextPage()).refreshTreeView();
					}
					// Next is enabled only when the current table's schema has loaded, and
					// reselecting a table that failed retries the load first.
					setPageComplete(tableLoaded);
				}

			}
		} else if (selWidget instanceof Button) {
			if (((Button) selWidget) == addOtherBtn) {
				fillSearchList(selAppInfo.getConnMap().get("projectId"), selAppInfo.getConnMap().get("datasetId"));
			} 
			else if (((Button) selWidget) == addBtn) {
				fillSearchList(selAppInfo.getConnMap().get("projectId"), selAppInfo.getConnMap().get("datasetId"));
			}
		}
	}

	/**
	 * @return the tabNameList
	 */
	public List<String> getTabNameList() {
		// Returns the page's own list, which fillSearchList clears and refills on each call.
		return tabNameList;
	}

}
