/*
 * Builds the "Group By" tab of the query editor dialog with two tables side by side. The left
 * table lists group-by field names as plain strings. The right table lists field and
 * aggregate-function pairs as AggrData rows. Each table gets Add and Delete actions and cell
 * editors that write into the shared soqlQueryModel and report to qeDialog. Callers set the bulk
 * flag, then call createGroupByTab to build the widgets, then loadModelData to push the model's
 * lists into the two viewers.
 */
package com.tibco.bw.palette.salesforce.design.querycontrol;

import com.tibco.amf.tools.composite.resources.ui.util.XPDUtil;
import com.tibco.bw.palette.salesforce.design.querycontrol.actions.AddRowActionForAggr;
import com.tibco.bw.palette.salesforce.design.querycontrol.actions.AddRowActionForGroupBy;
import com.tibco.bw.palette.salesforce.design.querycontrol.actions.AggrFieldControlEditor;
import com.tibco.bw.palette.salesforce.design.querycontrol.actions.AggrFunctionControlEditor;
import com.tibco.bw.palette.salesforce.design.querycontrol.actions.DeleteRowActionForAggr;
import com.tibco.bw.palette.salesforce.design.querycontrol.actions.DeleteRowActionForGroupBy;
import com.tibco.bw.palette.salesforce.design.querycontrol.actions.GroupByControlEditor;
import com.tibco.bw.palette.salesforce.design.querycontrol.actions.ISupportObservable;
import com.tibco.xpd.ui.properties.XpdFormToolkit;
import com.tibco.xpd.ui.properties.table.TableWithButtons;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class GroupByEditorTab extends CommonQueryEditorTab {
	/**
	 * Both tables stay null until createGroupByTab builds them, so loadModelData must not run
	 * before it.
	 */
	private TableWithButtons groupByTable = null;
	private TableWithButtons aggrFieldTable = null;

	protected List<TableViewerColumn> columns = new ArrayList<TableViewerColumn>();

	protected Composite tableControl;

	int row = -1;
	/**
	 * Read only while the widgets are being built, so it has to be set before createGroupByTab;
	 * changing it later neither enables nor disables anything.
	 */
	private boolean isBulkQuery;

	public void setBulkQuery(boolean isBulkQuery) {
		this.isBulkQuery = isBulkQuery;
	}

	public GroupByEditorTab(IProject project,
			SOQLQueryModel soqlQueryModel, QueryEditorDialog qeDialog) {
		super(project, soqlQueryModel, qeDialog);
		
	}

	/**
	 * Creates the tab item and its white two-column body; the group-by selector is built first, so
	 * it takes the left cell and the aggregate editor takes the right one.
	 */
	public void createGroupByTab(CTabFolder tabFolder) {
		CTabItem item = new CTabItem(tabFolder, 16777986) {
			// fixed position and size of the tab header
			@Override
			public Rectangle getBounds() {
				// Only x, height and width are replaced; y keeps the value from the default
				// bounds.
				Rectangle bounds = super.getBounds();
				bounds.x = 210;
				bounds.height = 30;
				bounds.width = 90;
				return bounds;
			}
		};
		item.setText("Group By");
		Composite groupByComposite = new Composite(tabFolder, SWT.NONE);
		Color backgroundColor = Display.getCurrent().getSystemColor(SWT.COLOR_WHITE);
		groupByComposite.setBackground(backgroundColor);
		groupByComposite.setLayout(new GridLayout(2, false));
		createGroupBySelector(groupByComposite);
		createFieldAgreegator(groupByComposite);
		item.setControl(groupByComposite);
	}

	/**
	 * Builds the right-hand aggregate table, whose rows are AggrData objects supplied through an
	 * ArrayContentProvider and whose Add, Delete and cell-editing actions all write into
	 * soqlQueryModel.
	 */
	private void createFieldAgreegator(Composite groupByComposite) {
		Composite aggrComposite = new Composite(groupByComposite, SWT.NONE);
		Color backgroundColor = Display.getCurrent().getSystemColor(SWT.COLOR_WHITE);
		aggrComposite.setBackground(backgroundColor);
		aggrComposite.setLayout(new GridLayout(2, false));
		GridData aggrGd = new GridData(GridData.FILL_BOTH);
		aggrGd.minimumHeight = 300;
		aggrGd.minimumWidth = 450;
		aggrComposite.setLayoutData(aggrGd);

		Composite tableComposite = new Composite(aggrComposite, SWT.NONE);
		GridLayout tableGridLayout = new GridLayout();
		GridData tableGD = new GridData(GridData.FILL_BOTH);
		tableComposite.setLayoutData(tableGD);
		tableComposite.setLayout(tableGridLayout);
		// The toolkit returned here is disposed together with tableComposite.
		XpdFormToolkit xpdFormToolkit = XPDUtil.getXPDFormToolkit(createDisposingToolkit(tableComposite));
		aggrFieldTable = new TableWithButtons(xpdFormToolkit, tableComposite,
				(SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION));

		GridData gridData = new GridData(GridData.FILL_BOTH);
		gridData.verticalAlignment = SWT.FILL;
		gridData.horizontalAlignment = SWT.FILL;
		gridData.minimumWidth = 300;
		gridData.minimumHeight = 320;
		Composite tableControlComposite = aggrFieldTable.createControl();
		tableControlComposite.setLayoutData(gridData);
		AddRowActionForAggr addRowActionForFieldPropertyTable = new AddRowActionForAggr(
				aggrFieldTable.getViewer(),
				"Add", soqlQueryModel);

		DeleteRowActionForAggr delRawActionForFieldPropertyTable = new DeleteRowActionForAggr(
				aggrFieldTable.getViewer(),
				"Delete", soqlQueryModel,qeDialog);
		aggrFieldTable.getActionsManager().add(
				addRowActionForFieldPropertyTable);
		aggrFieldTable.getActionsManager().add(
				delRawActionForFieldPropertyTable);

		// Forces the button bar to be rebuilt so that both newly registered actions appear.
		aggrFieldTable.getActionsManager().update(true);
		createAggrColumns(tableComposite, aggrFieldTable.getViewer());
		final Table table = aggrFieldTable.getViewer().getTable();
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		aggrFieldTable.getViewer().setContentProvider(new ArrayContentProvider());
		// Disables only this table for a bulk query; the whole tab body has already been disabled
		// by createGroupBySelector.
		aggrFieldTable.setEnabled(!isBulkQuery);
	}

	/**
	 * Builds the left-hand group-by table, whose rows are plain field-name strings, with Add and
	 * Delete actions and a single editable column.
	 */
	private void createGroupBySelector(Composite groupByComposite) {
		Composite grpByChildComposite = new Composite(groupByComposite, SWT.NONE);
		Color backgroundColor = Display.getCurrent().getSystemColor(SWT.COLOR_WHITE);
		grpByChildComposite.setBackground(backgroundColor);
		grpByChildComposite.setLayout(new GridLayout(2, false));
		GridData grpByChildCompositeGd = new GridData(GridData.FILL_BOTH);
		grpByChildCompositeGd.minimumHeight = 300;
		grpByChildCompositeGd.minimumWidth = 295;
		grpByChildComposite.setLayoutData(grpByChildCompositeGd);
		Composite tableComposite = new Composite(grpByChildComposite, SWT.NONE);
		GridLayout tableGridLayout = new GridLayout();
		GridData tableGD = new GridData(GridData.FILL_BOTH);
		tableComposite.setLayoutData(tableGD);
		tableComposite.setLayout(tableGridLayout);
		XpdFormToolkit xpdFormToolkit = XPDUtil.getXPDFormToolkit(createDisposingToolkit(tableComposite));
		groupByTable = new TableWithButtons(xpdFormToolkit, tableComposite,
				(SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION));

		GridData gridData = new GridData(GridData.FILL_BOTH);
		gridData.verticalAlignment = SWT.FILL;
		gridData.horizontalAlignment = SWT.FILL;
		gridData.horizontalSpan=2;
		gridData.minimumWidth = 295;
		gridData.minimumHeight = 320;
		Composite tableControlComposite = groupByTable.createControl();
		tableControlComposite.setLayoutData(gridData);

		AddRowActionForGroupBy addRowActionForFieldPropertyTable = new AddRowActionForGroupBy(
				groupByTable.getViewer(),
				"Add", soqlQueryModel);

		DeleteRowActionForGroupBy delRawActionForFieldPropertyTable = new DeleteRowActionForGroupBy(
				groupByTable.getViewer(),
				"Delete", soqlQueryModel,qeDialog);
		groupByTable.getActionsManager().add(
				addRowActionForFieldPropertyTable);
		groupByTable.getActionsManager().add(
				delRawActionForFieldPropertyTable);

		groupByTable.getActionsManager().update(true);
		
		createColumns(tableComposite, groupByTable.getViewer());
		final Table table = groupByTable.getViewer().getTable();
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		groupByTable.getViewer().setContentProvider(new ArrayContentProvider());
		// Disables the parent tab body rather than just this table, so for a bulk query every
		// control in the tab stops taking input, including the aggregate table added after this.
		groupByComposite.setEnabled(!isBulkQuery);
		
	}
	/**
	 * Creates two columns, each 30% of the shell width: the first edits the field name through
	 * AggrFieldControlEditor and the second edits the function through AggrFunctionControlEditor.
	 */
	private void createAggrColumns(final Composite parent, final TableViewer viewer) {
		
		String[] titles = { "Field Name" , "Aggregate Function"};
		int[] bounds = { 30 ,30};

		// column widths are percentages of the shell width
		int windowWidth=parent.getShell().getBounds().width;
		// The shell width is sampled once here, so the columns do not follow later resizes of the
		// shell.
		TableViewerColumn col = createTableViewerColumn(viewer, titles[0],bounds[0], 0,windowWidth);
		col.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				if (element instanceof AggrData) {
					return ((AggrData) element).getFieldName();
				}
				return super.getText(element);
			}
			// update writes the cell text itself instead of going through getText, and it leaves
			// the cell unchanged for any element that is not AggrData.
			@Override
			public void update(ViewerCell cell) {
				if(cell.getElement() instanceof AggrData)
				{
					cell.setText(((AggrData) cell.getElement()).getFieldName());
				}
			}

		});
		col.setEditingSupport(new AggrFieldControlEditor(viewer,ISupportObservable.getInstance(),soqlQueryModel,qeDialog));
		col = createTableViewerColumn(viewer, titles[1],bounds[1], 1,windowWidth);
		col.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				if (element instanceof AggrData) {
					return ((AggrData) element).getAggrFunciton();
				}
				return super.getText(element);
			}
			@Override
			public void update(ViewerCell cell) {
				if(cell.getElement() instanceof AggrData)
				{
					cell.setText(((AggrData) cell.getElement()).getAggrFunciton());
				}
			}

		});
		col.setEditingSupport(new AggrFunctionControlEditor(viewer,ISupportObservable.getInstance(),soqlQueryModel,qeDialog));
	}
	/**
	 * Creates the group-by table's single column at 30% of the shell width; its rows are the
	 * String field names, edited through GroupByControlEditor.
	 */
	private void createColumns(final Composite parent, final TableViewer viewer) {
		
		String[] titles = { "Field Name" };
		int[] bounds = { 30 };

		
		int windowWidth=parent.getShell().getBounds().width;
		TableViewerColumn col = createTableViewerColumn(viewer, titles[0],bounds[0], 0,windowWidth);
		col.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				if (element instanceof String) {
					return (String) element;
				}
				return super.getText(element);
			}
			
			// As in the aggregate columns, the cell text is set directly, and non-String elements
			// leave the cell unchanged.
			@Override
			public void update(ViewerCell cell) {
				if(cell.getElement() instanceof String)
				{
					cell.setText((String) cell.getElement());
				}
			}

		});
		col.setEditingSupport(new GroupByControlEditor(viewer,ISupportObservable.getInstance(),soqlQueryModel,qeDialog));
	}
	/**
	 * Adds a resizable, movable column whose width is bound percent of width: with bound 30 and a
	 * 1000-pixel shell, the column is 300 pixels wide.
	 */
	private TableViewerColumn createTableViewerColumn(TableViewer viewer,
			String title, int bound, final int colNumber,int width) {
		
	 final TableViewerColumn viewerColumn = new TableViewerColumn(viewer,
				SWT.NONE);
	
	 TableColumn column = viewerColumn.getColumn();
	 column.setText(title);
	 
	 // Multiplying before dividing keeps integer precision, because computing 30/100 first would
	 // truncate to 0 and produce a zero-width column.
	 int columnWidth = bound*width/100;
	 column.setWidth(columnWidth);
	 column.setResizable(true);
	 column.setMoveable(true);
	return viewerColumn;
	}

	/**
	 * Creates a FormToolkit on the composite's display and disposes it when the composite is
	 * disposed, which ties the toolkit's resources to the table's lifetime.
	 */
	private FormToolkit createDisposingToolkit(Composite composite) {
		final FormToolkit toolkit = new FormToolkit(composite.getParent().getDisplay());
		composite.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				toolkit.dispose();
			}
		});
		return toolkit;
	}

	@Override
	public void loadModelData() {
		List<String> grpByFields= soqlQueryModel.getGroupByFields();
		if(grpByFields!=null&&!grpByFields.isEmpty())
		{
			// The group-by fields are converted to an array for the viewer, while the aggregate
			// list below is passed to setInput directly.
			String[] newInput = grpByFields.toArray(new String[grpByFields.size()]);
			groupByTable.getViewer().setInput(newInput);
			groupByTable.getViewer().refresh();
		}
		List<AggrData> aggrData = soqlQueryModel.getAggrData();
		if(aggrData!=null&&!aggrData.isEmpty())
		{
			aggrFieldTable.getViewer().setInput(aggrData);
			aggrFieldTable.getViewer().refresh();
		}		

	}

}
