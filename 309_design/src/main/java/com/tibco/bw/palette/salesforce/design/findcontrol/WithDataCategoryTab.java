/*
 * Builds the "Data Category" tab: a table of data category rows, each showing a category group, a
 * preceding condition and a category, with Add and Delete row actions. The category list given to
 * the constructor decides whether the actions are enabled, and it is passed to the group and
 * category cell editors. The actions and all three editors also receive the shared query model,
 * and all of them except Add receive the dialog. loadModelData fills the table from the model's
 * list of DataCategory rows.
 */
package com.tibco.bw.palette.salesforce.design.findcontrol;

import com.tibco.amf.tools.composite.resources.ui.util.XPDUtil;
import com.tibco.bw.palette.salesforce.design.querycontrol.actions.ISupportObservable;
import com.tibco.bw.palette.salesforce.design.searchcontrol.actions.AddRowDataCategory;
import com.tibco.bw.palette.salesforce.design.searchcontrol.actions.DataCatCellEditor;
import com.tibco.bw.palette.salesforce.design.searchcontrol.actions.DataCatConditionEditor;
import com.tibco.bw.palette.salesforce.design.searchcontrol.actions.DataCatGroupCellEditor;
import com.tibco.bw.palette.salesforce.design.searchcontrol.actions.DataCategory;
import com.tibco.bw.palette.salesforce.design.searchcontrol.actions.DataCategoryPOJO;
import com.tibco.bw.palette.salesforce.design.searchcontrol.actions.DeleteRowDataCategory;
import com.tibco.xpd.ui.properties.XpdFormToolkit;
import com.tibco.xpd.ui.properties.table.TableWithButtons;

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

public class WithDataCategoryTab extends CommonSearchEditorTab {

	/**
	 * These are the category choices supplied by the caller; a null or empty list disables both
	 * row actions. The same list reference is handed to the group and category editors.
	 */
	private List<DataCategoryPOJO> dataCatsPojo ;
	/**
	 * Set by createFilterSelector; updateFieldViewer dereferences it, so the tab must be created
	 * before model data is loaded.
	 */
	private TableWithButtons dataCats = null;
	
	public WithDataCategoryTab(IProject project, SOSLQueryModel soqlQueryModel,SearchQueryDialog queryEditorDialog, List<DataCategoryPOJO> dataCats) {
		super(project, soqlQueryModel,queryEditorDialog);
		this.dataCatsPojo = dataCats;
	}
	
	public void createFilterTab(CTabFolder tabFolder) {
		CTabItem item = new CTabItem(tabFolder, 16777986) {
			@Override
			public Rectangle getBounds() {
				Rectangle bounds = super.getBounds();
				// The header is pinned at x 460 in a 115 by 30 box, whatever SWT computed.
				bounds.x = 460;
				bounds.height = 30;
				bounds.width = 115;
				return bounds;
			}
		};
		item.setText("Data Category");

		Composite filterComposite = new Composite(tabFolder, 8388608);
		// A display system color needs no dispose, unlike the color that WithCombinedTab creates.
		Color backgroundColor = Display.getCurrent().getSystemColor(SWT.COLOR_WHITE);
		filterComposite.setBackground(backgroundColor);
		filterComposite.setLayout(new GridLayout());
		createFilterSelector(filterComposite);
		item.setControl(filterComposite);
	}
	
	private void createFilterSelector(Composite filterComposite) {
		Composite dataCatComp = new Composite(filterComposite, SWT.NONE);
		Color backgroundColor = Display.getCurrent().getSystemColor(SWT.COLOR_WHITE);
		dataCatComp.setBackground(backgroundColor);
		dataCatComp.setLayout(new GridLayout(2, false));
		
		GridData dataCatGD = new GridData(GridData.FILL_BOTH);
		// The same 887 by 320 minimum is set on dataCatComp, on tableComposite and on the table
		// control, so each level of nesting asks GridLayout for at least that size.
		dataCatGD.minimumHeight = 320;
		dataCatGD.minimumWidth = 887;
		dataCatComp.setLayoutData(dataCatGD);
		
		Composite tableComposite = new Composite(dataCatComp, SWT.NONE);
		GridLayout tableGridLayout = new GridLayout();
		GridData tableGD = new GridData(GridData.FILL_BOTH);
		tableGD.minimumHeight = 320;
		tableGD.minimumWidth = 887;
		tableComposite.setLayoutData(tableGD);
		tableComposite.setLayout(tableGridLayout);

		// The toolkit is built for this display and freed when tableComposite is disposed; it
		// backs the XPD toolkit that TableWithButtons is created with.
		final FormToolkit formToolkit = new FormToolkit(tableComposite
				.getParent().getDisplay());
		tableComposite.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				formToolkit.dispose();
			}
		});
		XpdFormToolkit xpdFormToolkit = XPDUtil.getXPDFormToolkit(formToolkit);
		dataCats = new TableWithButtons(xpdFormToolkit, tableComposite, SWT.SINGLE
				| SWT.FULL_SELECTION | SWT.V_SCROLL | SWT.H_SCROLL | SWT.BORDER);

		GridData gridData = new GridData(GridData.FILL_BOTH);
		gridData.verticalAlignment = GridData.FILL;
		gridData.horizontalAlignment = GridData.FILL;
		gridData.minimumWidth = 887;
		gridData.minimumHeight = 320;
		Composite tableControlComposite = dataCats.createControl();
		tableControlComposite.setLayoutData(gridData);

		AddRowDataCategory dataCatAdd = new AddRowDataCategory(dataCats.getViewer(), "Add",soslQueryModel);
		DeleteRowDataCategory dataCatDel = new DeleteRowDataCategory(dataCats.getViewer(), "Delete",soslQueryModel, searchDialog);

		// Add and Delete are enabled only when the caller supplied at least one category, and a
		// null list counts as empty.
		if(null != dataCatsPojo && !dataCatsPojo.isEmpty()) {
			dataCatAdd.setEnabled(true);
			dataCatDel.setEnabled(true);
		} else {
			dataCatAdd.setEnabled(false);
			dataCatDel.setEnabled(false);
		}
		
		dataCats.getActionsManager().add(dataCatAdd);
		dataCats.getActionsManager().add(dataCatDel);
		// The actions are registered first, and update(true) then refreshes the action bar so
		// their enabled states take effect.
		dataCats.getActionsManager().update(true);

		// Columns are made after the table control exists, and the content provider is set last;
		// ArrayContentProvider lets updateFieldViewer pass the model's List straight to setInput.
		createOderByColumns(tableComposite, dataCats.getViewer());
		Table table = dataCats.getViewer().getTable();
		table.setHeaderVisible(true);
		table.setLinesVisible(true);

		dataCats.getViewer().setContentProvider(new ArrayContentProvider());
	}	
	
	private void createOderByColumns(Composite parent, TableViewer viewer) {
		String[] titles = { "Data Category Group", "Preceding Condition", "Data Category"};
		int[] bounds = { 45, 45, 45 };// Percentage of the allowed width

		// Retrieving the size of the current window to compute the size of the columns
		int windowWidth = parent.getShell().getBounds().width;

		// Each column's width is computed once here from the shell width, so later dialog resizes
		// do not rescale the columns, though the user can still resize and move them.
		TableViewerColumn col = createTableViewerColumn(viewer, titles[0], bounds[0], 0, windowWidth);
		col.setLabelProvider((new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				if (element instanceof DataCategory) {
					return ((DataCategory) element).getDataCatGroup();
				}
				return super.getText(element);
	
			}

			// update is overridden as well as getText, and it only sets text for DataCategory
			// rows, so a cell holding anything else keeps its old text.
			public void update(ViewerCell cell) {
				if (cell.getElement() instanceof DataCategory) {
					cell.setText(((DataCategory) cell.getElement()).getDataCatGroup());
				}

				
			}

		}));
		// The group and category editors get the caller's category list; the condition editor
		// below does not.
		col.setEditingSupport(new DataCatGroupCellEditor(viewer, ISupportObservable.getInstance(),soslQueryModel,searchDialog,dataCatsPojo));

		col = createTableViewerColumn(viewer, titles[1], bounds[1], 1, windowWidth);
		col.setLabelProvider((new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				if (element instanceof DataCategory) {
					return ((DataCategory) element).getCondition();
				}
				return super.getText(element);

			}

			public void update(ViewerCell cell) {
				if (cell.getElement() instanceof DataCategory) {
					cell.setText(((DataCategory) cell.getElement()).getCondition());
				}

			}

		}));
		col.setEditingSupport(new DataCatConditionEditor(viewer, ISupportObservable.getInstance(),soslQueryModel,searchDialog));

		
		col = createTableViewerColumn(viewer, titles[2], bounds[2], 2, windowWidth);
		col.setLabelProvider((new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				if (element instanceof DataCategory) {
					return ((DataCategory) element).getDataCat();
				}
				return super.getText(element);

			}

			public void update(ViewerCell cell) {
				if (cell.getElement() instanceof DataCategory) {
					cell.setText(((DataCategory) cell.getElement()).getDataCat());
				}

			}

		}));
		col.setEditingSupport(new DataCatCellEditor(viewer, ISupportObservable.getInstance(),soslQueryModel,searchDialog,dataCatsPojo));

	}

	private TableViewerColumn createTableViewerColumn(TableViewer viewer, String title, int bound, final int colNumber,int width) {
		final TableViewerColumn viewerColumn = new TableViewerColumn(viewer, SWT.NONE);
		final TableColumn column = viewerColumn.getColumn();
		column.setText(title);
		// Integer arithmetic truncates: bound 45 on a 1000-pixel shell gives 450, and on a
		// 901-pixel shell 40545 / 100 gives 405.
		int columnWidth = (bound * width) / 100;
		column.setWidth(columnWidth);
		column.setResizable(true);
		column.setMoveable(true);
		return viewerColumn;
	}
	
	public void updateFieldViewer() {
		// A null or empty model list leaves the table's current input in place; a non-empty one
		// replaces it, and refresh redraws every row.
		List<DataCategory> dataCategories = soslQueryModel.getDataCats();
		if(null != dataCategories && !dataCategories.isEmpty()) {
			dataCats.getViewer().setInput(dataCategories);
			dataCats.getViewer().refresh();	
		}
	}
	
	@Override
	public void loadModelData() {
		updateFieldViewer();
	}
}
