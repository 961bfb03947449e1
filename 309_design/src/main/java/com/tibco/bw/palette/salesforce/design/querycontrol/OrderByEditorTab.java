/*
 * Builds the Order By tab of the SOQL query editor: a two-column table of OrderBy rows with Add
 * and Delete buttons, and below it a combo that picks FIRST or LAST for null ordering.
 * createOrderByTab must run before loadModelData, because it creates orderByTable and
 * orderNullsCombo, which loadModelData fills from the shared soqlQueryModel. Edits go the other
 * way: the combo listener writes the chosen value into soqlQueryModel and asks qeDialog to rebuild
 * the query text. The row actions and the column editors are handed the same model and dialog.
 */
package com.tibco.bw.palette.salesforce.design.querycontrol;

import com.tibco.amf.tools.composite.resources.ui.util.XPDUtil;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.palette.salesforce.design.querycontrol.actions.AddRowActionForOrderBy;
import com.tibco.bw.palette.salesforce.design.querycontrol.actions.DeleteRowActionForOrderBy;
import com.tibco.bw.palette.salesforce.design.querycontrol.actions.ISupportObservable;
import com.tibco.bw.palette.salesforce.design.querycontrol.actions.OrderByFieldControlEditor;
import com.tibco.bw.palette.salesforce.design.querycontrol.actions.OrderByTypeControlEditor;
import com.tibco.xpd.ui.properties.XpdFormToolkit;
import com.tibco.xpd.ui.properties.table.TableWithButtons;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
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

/**
 * Order By tab for SOQL editor, contains List of Order By fields and which
 * should be used for ordering
 */
public class OrderByEditorTab extends CommonQueryEditorTab {

	/**
	 * Set in createOrderByTable. Its viewer's input is the model's list of OrderBy rows, assigned
	 * in loadModelData.
	 */
	private TableWithButtons orderByTable = null;
	/**
	 * Set in createOrderNullsComposite. It stays null until the tab is built, so loadModelData
	 * depends on that call having run.
	 */
	ComboViewer orderNullsCombo = null;
	protected Composite tableControl;

	/**
	 * soqlQueryModel and qeDialog, used throughout this class, are inherited from the base tab
	 * that receives these arguments.
	 */
	public OrderByEditorTab(IProject project, SOQLQueryModel model,
			QueryEditorDialog dialog) {
		super(project, model, dialog);
	}

	public void createOrderByTab(CTabFolder tabFolder) {

		// Tab Item for the order by tab
		CTabItem orderByTabItem = new CTabItem(tabFolder, 16777986) {
			// Fixed values replace whatever bounds the folder computed, so the tab header always
			// reports x 300, width 90 and height 30.
			public Rectangle getBounds() {
				Rectangle bounds = super.getBounds();
				bounds.x = 300;
				bounds.height = 30;
				bounds.width = 90;

				return bounds;
			}
		};
		orderByTabItem.setText("Order By");

		// Order By composite
		Composite orderByComposite = new Composite(tabFolder, 8388608);

		// Set the color on the parent
		Color clr = Display.getCurrent().getSystemColor(SWT.COLOR_WHITE);
		orderByComposite.setBackground(clr);

		orderByComposite.setLayout(new GridLayout());

		// The parent uses a one-column GridLayout, so creation order places the table above the
		// Order Nulls row.
		createOrderByTable(orderByComposite);
		createOrderNullsComposite(orderByComposite);

		// set the control
		orderByTabItem.setControl(orderByComposite);
	}

	private void createOrderByTable(Composite orderByComposite) {
		// composite for order by table
		Composite aggrComposite = new Composite(orderByComposite, SWT.NONE);
		Color clr = Display.getCurrent().getSystemColor(SWT.COLOR_WHITE);
		aggrComposite.setBackground(clr);

		aggrComposite.setLayout(new GridLayout(2, false));
		GridData aggrCompositeGd = new GridData(
				GridData.FILL_BOTH);
		// The minimum sizes take effect because FILL_BOTH also grabs the excess space, so the area
		// never shrinks below 887 by 320.
		aggrCompositeGd.minimumHeight = 320;
		aggrCompositeGd.minimumWidth = 887;
		aggrComposite.setLayoutData(aggrCompositeGd);

		Composite tableComposite = new Composite(aggrComposite, SWT.NONE);

		GridLayout tableGridLayout = new GridLayout();
		GridData tableGD = new GridData(GridData.FILL_BOTH);
		tableGD.minimumHeight = 320;
		tableGD.minimumWidth = 887;
		tableComposite.setLayoutData(tableGD);
		tableComposite.setLayout(tableGridLayout);

		// The toolkit is tied to tableComposite's lifetime. The dispose listener frees its
		// resources when the tab's widgets go away instead of leaking one toolkit per dialog.
		final FormToolkit formToolkit = new FormToolkit(tableComposite
				.getParent().getDisplay());
		tableComposite.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				formToolkit.dispose();
			}
		});
		XpdFormToolkit xpdFormToolkit = XPDUtil
				.getXPDFormToolkit(formToolkit);

		orderByTable = new TableWithButtons(xpdFormToolkit, tableComposite,
				SWT.BORDER | SWT.FULL_SELECTION | SWT.SINGLE | SWT.V_SCROLL
						| SWT.H_SCROLL);

		GridData gridData = new GridData(
				GridData.FILL_BOTH);
		gridData.verticalAlignment = GridData.FILL;
		gridData.horizontalAlignment = GridData.FILL;
		gridData.minimumWidth = 887;
		gridData.minimumHeight = 320;

		Composite gridComposite = orderByTable.createControl();

		gridComposite.setLayoutData(gridData);

		// Both actions act on the same viewer and model. Delete also gets the dialog.
		AddRowActionForOrderBy addRowActionForFieldPropertyTable = new AddRowActionForOrderBy(
				orderByTable.getViewer(), "Add", soqlQueryModel);
		DeleteRowActionForOrderBy delRawActionForFieldPropertyTable = new DeleteRowActionForOrderBy(
				orderByTable.getViewer(), "Delete", soqlQueryModel, qeDialog);

		orderByTable.getActionsManager().add(addRowActionForFieldPropertyTable);
		orderByTable.getActionsManager().add(delRawActionForFieldPropertyTable);

		// Forces the action manager to rebuild its contributions so the two newly added buttons
		// appear.
		orderByTable.getActionsManager().update(true);

		createOderByColumns(tableComposite, orderByTable.getViewer());
		final Table table = orderByTable.getViewer().getTable();

		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		// ArrayContentProvider accepts the List that loadModelData later sets as input.
		orderByTable.getViewer().setContentProvider(new ArrayContentProvider());

	}

	private void createOrderNullsComposite(Composite orderByComposite) {

		// composite for order nulls label and combo viewer
		Composite aggrComposite = new Composite(orderByComposite, SWT.NONE);
		Color clr = Display.getCurrent().getSystemColor(SWT.COLOR_WHITE);
		aggrComposite.setBackground(clr);

		aggrComposite.setLayout(new GridLayout(2, false));
		GridData aggrCompositeGd = new GridData(GridData.FILL_HORIZONTAL);
		aggrCompositeGd.minimumHeight = 100;
		aggrCompositeGd.minimumWidth = 887;
		aggrComposite.setLayoutData(aggrCompositeGd);

		Composite tableComposite = new Composite(aggrComposite, SWT.NONE);

		GridLayout tableGridLayout = new GridLayout(2, false);
		GridData tableGD = new GridData(GridData.FILL_HORIZONTAL);
		tableGD.minimumHeight = 100;
		tableGD.minimumWidth = 887;
		tableComposite.setLayoutData(tableGD);
		tableComposite.setLayout(tableGridLayout);

		// create a label
		BWFieldFactory.getInstance().createLabel(tableComposite, "Order Nulls",
				70, false);

		// create a combo viewer for order nulls combination box
		orderNullsCombo = new ComboViewer(tableComposite, SWT.NONE);

		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalAlignment = GridData.FILL;
		gridData.minimumWidth = 887;
		gridData.minimumHeight = 100;

		Composite comboViewerComposite = (Composite) orderNullsCombo
				.getControl();

		comboViewerComposite.setLayoutData(gridData);

		orderNullsCombo.setContentProvider(ArrayContentProvider.getInstance());

		// These are the only values the combo offers, and the listener below stores them unchanged
		// in the model.
		String[] orderNullsArray = new String[] { "FIRST", "LAST" };
		orderNullsCombo.setInput(orderNullsArray);

		orderNullsCombo.addSelectionChangedListener(new ISelectionChangedListener() {

			public void selectionChanged(SelectionChangedEvent event) {

				// the selection string has the form "[value]"
				String orderNulls = orderNullsCombo.getSelection().toString();
				// For example "[LAST]" has length 6, so substring(1, 5) yields "LAST".
				soqlQueryModel.setOrderNulls(orderNulls.substring(
						1, orderNulls.length() - 1));

				// update the query text in the top parent editor
				qeDialog.updateQueryText();

			}
		});

	}

	private void createOderByColumns(final Composite parent,
			final TableViewer viewer) {
		String[] titles = { "Field Name", "Order" };
		// Each bound is a percentage of the shell width, so both columns start at 45 percent. For
		// example, a 1000-pixel shell gives 450 pixels each.
		int[] bounds = { 45, 45 };

		// The width is read from the shell when the column is built, so later dialog resizing does
		// not change the initial widths.
		TableViewerColumn col = createTableViewerColumn(viewer, titles[0],
				bounds[0], 0, parent.getShell().getBounds().width);
		col.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				if (element instanceof OrderBy) {
					return ((OrderBy) element).getFieldName();
				} else
					return super.getText(element);
			}

			// Overrides the default cell update and writes the field name straight into the cell.
			// Cells whose element is not an OrderBy are left untouched.
			public void update(final ViewerCell cell) {
				if (cell.getElement() instanceof OrderBy) {
					cell.setText(((OrderBy) cell.getElement()).getFieldName());
				}
			}
		});

		// In-place editing of the field name is delegated to this editor, which also gets the
		// model and dialog.
		col.setEditingSupport(new OrderByFieldControlEditor(viewer,
				ISupportObservable.getInstance(), soqlQueryModel, qeDialog));

		col = createTableViewerColumn(viewer, titles[1], bounds[1], 1, parent
				.getShell().getBounds().width);
		col.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				if (element instanceof OrderBy) {
					return ((OrderBy) element).getOrderByType();
				} else
					return super.getText(element);
			}

			public void update(final ViewerCell cell) {
				if (cell.getElement() instanceof OrderBy) {
					// Mirrors the first column but shows the order type string of the row.
					cell.setText(((OrderBy) cell.getElement()).getOrderByType());
				}
			}
		});

		col.setEditingSupport(new OrderByTypeControlEditor(viewer,
				ISupportObservable.getInstance(), soqlQueryModel, qeDialog));
	}

	private TableViewerColumn createTableViewerColumn(TableViewer viewer,
			String title, int bound, final int colNumber, int width) {
		final TableViewerColumn viewerColumn = new TableViewerColumn(viewer,
				SWT.NONE);
		final TableColumn column = viewerColumn.getColumn();
		column.setText(title);
		// bound is a percentage of the given width
		int colWidth = bound * width / 100;
		column.setWidth(colWidth);
		column.setResizable(true);
		// Users may resize and reorder the columns. Label providers and editors stay bound to
		// their column objects, not to the display position.
		column.setMoveable(true);
		return viewerColumn;
	}

	/**
	 * Update the UI components with model data, called when parent query editor
	 * dialog is opened
	 */
	@Override
	public void loadModelData() {

		List<OrderBy> orderByFields = soqlQueryModel.getOrderByFields();

		// A null or empty list leaves the viewer input unchanged, so on a first load the table
		// simply stays empty.
		if (orderByFields != null && orderByFields.isEmpty() != true) {
			orderByTable.getViewer().setInput(orderByFields);
			orderByTable.getViewer().refresh();
		}

		String orderNulls = soqlQueryModel.getOrderNulls();

		// A null or blank value leaves the combo with no selection.
		if (orderNulls != null && orderNulls.trim().isEmpty() != true){
		
			// The selection is built from the raw stored string. It can only match a combo entry
			// if the model holds exactly FIRST or LAST, as the listener writes them.
			ISelection selectionOrderNulls = new StructuredSelection(soqlQueryModel.getOrderNulls());
			orderNullsCombo.setSelection(selectionOrderNulls);
		}
	}

}
