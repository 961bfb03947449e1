/*
 * Runs a modal editor that builds a Salesforce SOQL query from a shared SOQLQueryModel. A
 * keyword-coloured text viewer at the top shows the query, and six tab editors below it act on the
 * same model. Each tab is built with that model and with this dialog. updateQueryText rebuilds the
 * whole query string from the model, stores it back into the model, shows it and colours it again.
 * When the dialog area is created, the tabs are built first and then each one loads its state from
 * the model.
 */
package com.tibco.bw.palette.salesforce.design.querycontrol;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.TextViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;

public class QueryEditorDialog extends Dialog {

	IProject project;
	/**
	 * Matching is case-sensitive and literal, so common casings are listed separately. Surrounding
	 * spaces stop matches inside identifiers; for example " or " does not match inside "order".
	 * Operators have no spaces and match anywhere.
	 */
	String[] keywords = { "SELECT ", "select ", "Select ", " FROM ", " from ", " From ", " WHERE ", " Where ",
			" where ", " AND ", " and ", " And ", " OR ", " or ", " Or ", " GROUP BY ", " Group By ", " group by ",
			" HAVING ", " Having ", " having ", " LIKE ", " Like ", " like", " ORDER BY ", " order by ", " Order By ",
			" LIMIT ",
			" limit ", " Limit ", " OFFSET ", " Offset ", " offset ", "<", ">", "=", "!=", ">=", "<=", " LIKE ",
			" like ",
			" Like ", " INCLUDES ", " Includes ", " includes ", " IN ", " in ", " In ", " EXCLUDES ", " Excludes ",
			" excludes ", "not ", "NOT ", "Not" };

	/**
	 * Refreshed from the model on every updateQueryText call.
	 */
	ArrayList<String> selectedFields;

	SOQLQueryModel soqlQueryModel;

	ObjectFieldSelectorTab objectFieldTab;
	FilterEditorTab filterEditorTab;
	GroupByEditorTab groupbyEditorTab;
	HavingEditorTab havingEditorTab;
	OrderByEditorTab orderbyEditorTab;
	LimitEditorTab limitEditorTab;

	TextViewer queryTextViewer;
	StyledText styleText;
	CTabFolder tabFolder;

	/**
	 * Read during createDialogArea, so setBulkQuery must be called before the dialog is opened.
	 */
	private boolean isBulkQuery;

	private Color queryBackgroundColor;
	private Color keywordColor;

	public void setBulkQuery(boolean isBulkQuery) {
		this.isBulkQuery = isBulkQuery;
	}

	/**
	 * The tab objects are created here, but their widgets are only built later in
	 * createTabControl.
	 */
	public QueryEditorDialog(Shell parentShell, IProject project, SOQLQueryModel soqlQueryModel) {
		super(parentShell);
		// Copies the parent shell's style bits onto this dialog's shell.
		setShellStyle(parentShell.getStyle());
		this.project = project;
		this.soqlQueryModel = soqlQueryModel;
		objectFieldTab = new ObjectFieldSelectorTab(project, soqlQueryModel, this);
		filterEditorTab = new FilterEditorTab(project, soqlQueryModel, this);
		groupbyEditorTab = new GroupByEditorTab(project, soqlQueryModel, this);
		havingEditorTab = new HavingEditorTab(project, soqlQueryModel, this);
		orderbyEditorTab = new OrderByEditorTab(project, soqlQueryModel, this);
		limitEditorTab = new LimitEditorTab(project, soqlQueryModel, this);
	}

	@Override
	protected Control createDialogArea(final Composite parent) {
		Composite container = (Composite) super.createDialogArea(parent);
		
		// Shows a blocking notice before any widgets are built. The same flag is later passed to
		// the group-by, having and limit tabs.
		if (isBulkQuery){
			MessageDialog dia = new MessageDialog(
					parent.getShell(), "Not supported", null, 
					"Groupby and Having are not supported for Bulk Query, the corresponding tabs are disabled in the Query Editor", 
					MessageDialog.NONE,
					new String[] {"Ok"}, 0);
			dia.open();
		}
		

		final Color backgroundColor = new Color(Display.getCurrent(), new RGB(255, 255, 255));
		container.setBackground(backgroundColor);
		// SWT colours hold native resources, so each one is released when the widget using it is
		// disposed.
		container.addListener(SWT.Dispose, new Listener() {
			public void handleEvent(Event e) {
				backgroundColor.dispose();
			}
		});

		queryTextViewer = new TextViewer(container,
				SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER | SWT.WRAP);
		GridData gd = new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.FILL_HORIZONTAL);
		gd.heightHint = 134;
		gd.minimumHeight = 134;
		gd.minimumWidth = 917;
		queryTextViewer.getControl().setLayoutData(gd);
		queryTextViewer.setDocument(new Document());
		styleText = queryTextViewer.getTextWidget();
		queryBackgroundColor = new Color(styleText.getDisplay(), 250, 250, 250);
		keywordColor = new Color(styleText.getDisplay(), 255, 120, 0);
		styleText.addListener(SWT.Dispose, new Listener() {
			public void handleEvent(Event e) {
				queryBackgroundColor.dispose();
				keywordColor.dispose();
			}
		});
		styleText.setEditable(true);
		styleText.setEnabled(true);
		// This placeholder is only coloured briefly; loadModelOnEditor, reached through
		// createTabControl, replaces it with the model's query.
		styleText.setText("SELECT {field_names} FROM {object_name}");

		setQueryViewerStyle(styleText);

		createTabControl(container);

		// Added last, so that every later edit, whether typed or set by updateQueryText, colours
		// the keywords again.
		styleText.addListener(SWT.Modify, new Listener() {
			public void handleEvent(Event e) {
				colorKeywords(styleText);
			}
		});
		return container;
	}

	/**
	 * Applies a default style across the whole text and sets the light background, then lays
	 * keyword colours on top.
	 */
	private void setQueryViewerStyle(StyledText styleText) {
		StyleRange styleRange = new StyleRange();
		styleRange.start = 0;
		styleRange.length = styleText.getText().length();
		styleText.setBackground(queryBackgroundColor);
		styleText.setStyleRange(styleRange);
		colorKeywords(styleText);
	}

	/**
	 * Scans the text once per keyword and gives every occurrence, overlapping ones included, the
	 * keyword foreground colour. The scan restarts one character after each hit. For "a<=b", "<",
	 * "=" and "<=" each colour their own span.
	 */
	private void colorKeywords(StyledText styleText) {
		String query = styleText.getText();

		for (String word : keywords) {
			if (query.contains(word)) {
				int startIndex = 0;
				startIndex = query.indexOf(word, startIndex);
				while ((startIndex < query.length()) && (startIndex != -1)) {
					int end = startIndex + word.length();
					String string = query.substring(startIndex, end);

					StyleRange styleRange = new StyleRange();
					styleRange.start = startIndex;
					styleRange.length = end - startIndex;
					styleRange.foreground = keywordColor;
					styleText.setStyleRange(styleRange);

					startIndex = query.indexOf(word, startIndex + 1);
				}
			}
		}
	}

	private void createTabControl(Composite parent) {
		// Holds the tab folder in a three-column grid with a 10-pixel top margin and no other
		// margins.
		Composite tabFolderComposite = new Composite(parent, 8388608);
		tabFolderComposite.setBackground(parent.getBackground());
		GridLayout tabFolderLayout = new GridLayout(3, false);
		tabFolderLayout.marginWidth = 0;
		tabFolderLayout.marginHeight = 0;
		tabFolderLayout.marginTop = 10;
		tabFolderComposite.setLayout(tabFolderLayout);
		GridData dynGD = new GridData(GridData.FILL_BOTH);
		dynGD.grabExcessHorizontalSpace = true;
		tabFolderComposite.setLayoutData(dynGD);

		tabFolder = new CTabFolder(tabFolderComposite, SWT.BORDER);
		GridData tabsGD = new GridData(GridData.FILL_BOTH);
		tabsGD.grabExcessHorizontalSpace = true;
		tabFolder.setLayoutData(tabsGD);

		final Color backgroundColor = new Color(Display.getCurrent(), new RGB(240, 240, 240));
		tabFolder.setBackground(backgroundColor);
		tabFolder.addListener(SWT.Dispose, new Listener() {
			public void handleEvent(Event e) {
				backgroundColor.dispose();
			}
		});

		objectFieldTab.createObjectFieldTab(tabFolder);
		filterEditorTab.createFilterTab(tabFolder);
		// The bulk flag must reach these tabs before their create calls build the controls.
		groupbyEditorTab.setBulkQuery(isBulkQuery);
		groupbyEditorTab.createGroupByTab(tabFolder);
		havingEditorTab.setBulkQuery(isBulkQuery);
		havingEditorTab.createFilterTab(tabFolder);
		orderbyEditorTab.createOrderByTab(tabFolder);
		limitEditorTab.setBulkQuery(isBulkQuery);
		limitEditorTab.createFilterTab(tabFolder);
		tabFolder.setSelection(0);
		// The Having tab is reloaded from the model each time it is selected, so it reflects
		// changes made in the other tabs. The match is on the tab's label text, ignoring case.
		tabFolder.addSelectionListener(new SelectionListener()  
        {  
          public void widgetSelected(SelectionEvent event)  
          {  
        	  String tab = tabFolder.getSelection().getText();
        	  if(tab.equalsIgnoreCase("Having")){
        		  havingEditorTab.loadModelData();
        	  }
          }  
          public void widgetDefaultSelected(SelectionEvent event)  {}  
        }); 

		loadModelOnEditor();
	}

	/**
	 * The model's stored query is shown as-is, without being rebuilt; each tab then fills its
	 * controls from the model.
	 */
	private void loadModelOnEditor() {
		styleText.setText(soqlQueryModel.getQuery());
		objectFieldTab.loadModelData();
		filterEditorTab.loadModelData();
		groupbyEditorTab.loadModelData();
		havingEditorTab.loadModelData();
		orderbyEditorTab.loadModelData();
		limitEditorTab.loadModelData();
	}

	/**
	 * Linear, case-insensitive search of the aggregate list by field name; a null or empty list
	 * gives false.
	 */
	private boolean aggrFunctionExist(List<AggrData> aggrData, String field) {
		if (aggrData != null && !aggrData.isEmpty()) {
			for (AggrData aggrItem : aggrData) {
				if (field.equalsIgnoreCase(aggrItem.getFieldName())) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Same search as aggrFunctionExist, but returns the first matching aggregate function, or null
	 * if there is none.
	 */
	private String getAggrFunction(List<AggrData> aggrData, String field) {
		if (aggrData != null && !aggrData.isEmpty()) {
			for (AggrData aggrItem : aggrData) {
				if (field.equalsIgnoreCase(aggrItem.getFieldName())) {
					return aggrItem.getAggrFunciton();
				}
			}
		}
		return null;
	}

	/**
	 * Builds the clauses in fixed SOQL order: SELECT, FROM, WHERE, GROUP BY, HAVING, ORDER BY,
	 * NULLS, LIMIT, OFFSET. Empty or null parts are left out. For fields [Id, Name], COUNT on Id,
	 * object Account and limit 10 the result is "SELECT Id,Name,COUNT(Id) FROM Account LIMIT 10".
	 */
	public void updateQueryText() {
		StringBuilder queryStr = new StringBuilder();
		queryStr.append("SELECT");
		queryStr.append(" ");
		// getSelectedFields must return an ArrayList or null; any other List type causes a
		// ClassCastException here.
		selectedFields = (ArrayList<String>) soqlQueryModel.getSelectedFields();
		if (selectedFields != null && !selectedFields.isEmpty()) {
			for (String field : selectedFields) {

				queryStr.append(field + ",");

			}
			// Removes the trailing comma left by the loop.
			queryStr.deleteCharAt(queryStr.length() - 1);
		}

		List<AggrData> aggrData = soqlQueryModel.getAggrData();
		if (aggrData != null && !aggrData.isEmpty()) {
			if (selectedFields != null && !selectedFields.isEmpty()) {
				// Separates the plain field list from the aggregates only when both are present.
				queryStr.append(",");
			}
			for (AggrData aggr : aggrData) {
				queryStr.append(aggr.getAggrFunciton());
				queryStr.append("(");
				// A blank field or the "Select Field" prompt gives an empty call such as
				// "COUNT()".
				if (aggr.getFieldName() != null && !aggr.getFieldName().isEmpty()
						&& !aggr.getFieldName().equalsIgnoreCase("Select Field")) {
					queryStr.append(aggr.getFieldName());

				}
				queryStr.append(")");
				queryStr.append(",");	
			}
			queryStr.deleteCharAt(queryStr.length() - 1);
		}
		
		// With nothing selected, a placeholder stands in, so the query still reads as SELECT ...
		// FROM.
		if ((selectedFields == null || selectedFields.isEmpty()) && (aggrData == null || aggrData.isEmpty())) {
			queryStr.append("{object_fields}");
		}
		queryStr.append(" ");
		queryStr.append("FROM");
		queryStr.append(" ");
		String sfdcObject = soqlQueryModel.getObjectName();
		if (sfdcObject != null && !sfdcObject.isEmpty()) {
			queryStr.append(sfdcObject);
		} 
		else {
			queryStr.append("{object}");
		}

		String filterStr = soqlQueryModel.getFilterString();
		if (filterStr != null && !filterStr.isEmpty()) {
			queryStr.append(" ");
			queryStr.append("WHERE");
			queryStr.append(" ");
			queryStr.append(soqlQueryModel.getFilterString());
		}

		List<String> groupByFields = soqlQueryModel.getGroupByFields();
		if (groupByFields != null && !groupByFields.isEmpty()) {
			queryStr.append(" ");
			queryStr.append("GROUP BY");
			queryStr.append(" ");
			for (String field : groupByFields) {
				queryStr.append(field + ",");
			}
			queryStr.deleteCharAt(queryStr.length() - 1);
		}

		String havingStr = soqlQueryModel.getHavingString();
		if (havingStr != null && !havingStr.isEmpty()) {
			queryStr.append(" ");
			queryStr.append("HAVING");
			queryStr.append(" ");
			queryStr.append(soqlQueryModel.getHavingString());
		}

		List<OrderBy> orderByFields = soqlQueryModel.getOrderByFields();
		if (orderByFields != null && !orderByFields.isEmpty()) {
			queryStr.append(" ");
			queryStr.append("ORDER BY");
			queryStr.append(" ");
			// Each entry becomes "field type", for example "Name ASC", and entries are joined by
			// commas.
			for (OrderBy field : orderByFields) {
				queryStr.append(field.fieldName);
				queryStr.append(" ");
				queryStr.append(field.orderByType + ",");
			}
			queryStr.deleteCharAt(queryStr.length() - 1);
		}

		// Added after ORDER BY whenever it is set, even if there are no ORDER BY fields;
		// whitespace-only values are ignored.
		String orderNulls = soqlQueryModel.getOrderNulls();
		if (orderNulls != null && !orderNulls.trim().isEmpty()) {
			queryStr.append(" ");
			queryStr.append("NULLS");
			queryStr.append(" ");
			queryStr.append(orderNulls);
		}

		String limit = soqlQueryModel.getLimit();
		if (limit != null && !limit.isEmpty()) {
			queryStr.append(" ");
			queryStr.append("LIMIT");
			queryStr.append(" ");
			queryStr.append(soqlQueryModel.getLimit());
		}

		String offset = soqlQueryModel.getOffset();
		if (offset != null && !offset.isEmpty()) {
			queryStr.append(" ");
			queryStr.append("OFFSET");
			queryStr.append(" ");
			queryStr.append(soqlQueryModel.getOffset());
		}

		String query = queryStr.toString();
		// The model is updated before the text is set, so the Modify listener and later readers
		// see the same query.
		soqlQueryModel.setQuery(query);
		styleText.setText(query);
		setQueryViewerStyle(styleText);
	}

	/**
	 * The dialog keeps the fixed size set in configureShell.
	 */
	protected boolean isResizable() {
		return false;
	}

	@Override
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setBounds(335, 150, 1000, 650);
		shell.setText("Salesforce Query Editor");
	}

}
