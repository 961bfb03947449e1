/*
 * Builds the "Search Terms" tab: a two-column table of SearchTerm rows, preceding condition and
 * term, with Add and Delete buttons. Both actions and both cell editors get the shared
 * SOSLQueryModel; Delete and the two editors also get the owning dialog. The table's input is the
 * model's own search-term list, so rows show whatever that list holds when the viewer refreshes.
 * createFilterTab must run before loadModelData, because loading sets input on the table viewer
 * created there.
 */
package com.tibco.bw.palette.salesforce.design.findcontrol;

import com.tibco.amf.tools.composite.resources.ui.util.XPDUtil;
import com.tibco.bw.palette.salesforce.design.querycontrol.actions.ISupportObservable;
import com.tibco.bw.palette.salesforce.design.searchcontrol.actions.AddRowSearchTerm;
import com.tibco.bw.palette.salesforce.design.searchcontrol.actions.DeleteRowSearchTerm;
import com.tibco.bw.palette.salesforce.design.searchcontrol.actions.PrecedingConditionEditor;
import com.tibco.bw.palette.salesforce.design.searchcontrol.actions.SearchTerm;
import com.tibco.bw.palette.salesforce.design.searchcontrol.actions.SearchTermCellEditor;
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

public class SearchTermTab extends CommonSearchEditorTab {

	/**
	 * Stays null until createFilterSelector runs; updateFieldViewer dereferences it.
	 */
	private TableWithButtons searchTerms = null;

	public SearchTermTab(IProject project, SOSLQueryModel soqlQueryModel,
			SearchQueryDialog queryEditorDialog) {
		super(project, soqlQueryModel, queryEditorDialog);

	}
	

	public void createFilterTab(CTabFolder tabFolder) {
		// Overrides getBounds so the tab reports x forced to 0, a width of 115 and a height of 30
		// whatever the folder computes.
		CTabItem item = new CTabItem(tabFolder, SWT.CENTER | SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL) {
			@Override
			public Rectangle getBounds() {
				Rectangle bounds = super.getBounds();
				bounds.x = 0;
				bounds.height = 30;
				bounds.width = 115;
				return bounds;
			}
		};
		item.setText("Search Terms");

		Composite filterComposite = new Composite(tabFolder, SWT.FLAT);
		// Freed by the dispose listener below when the composite goes away.
		final Color backgroundColor = new Color(Display.getCurrent(), new RGB(255,
				255, 255));
		filterComposite.setBackground(backgroundColor);
		filterComposite.addDisposeListener(new DisposeListener() {
			@Override
			public void widgetDisposed(DisposeEvent e) {
				backgroundColor.dispose();
			}
		});
		filterComposite.setLayout(new GridLayout());

		createFilterSelector(filterComposite);
		// Attaching the composite makes it the page shown when this tab is selected.
		item.setControl(filterComposite);
	}


	private void createFilterSelector(Composite filterComposite) {
		Composite searchCom = new Composite(filterComposite, SWT.NONE);
		final Color backgroundColor = new Color(Display.getCurrent(), new RGB(255,
				255, 255));
		searchCom.setBackground(backgroundColor);
		searchCom.addDisposeListener(new DisposeListener() {
			@Override
			public void widgetDisposed(DisposeEvent e) {
				backgroundColor.dispose();
			}
		});
		searchCom.setLayout(new GridLayout(2, false));
		GridData searchCGD = new GridData(GridData.FILL_BOTH);
		// Both this composite and the table composite ask for at least 887 by 320 pixels.
		searchCGD.minimumHeight = 320;
		searchCGD.minimumWidth = 887;
		searchCom.setLayoutData(searchCGD);
		Composite tableComposite = new Composite(searchCom, SWT.NONE);
		GridLayout tableGridLayout = new GridLayout();
		GridData tableGD = new GridData(GridData.FILL_BOTH);
		tableGD.minimumHeight = 320;
		tableGD.minimumWidth = 887;
		tableComposite.setLayoutData(tableGD);
		tableComposite.setLayout(tableGridLayout);

		// Creating the search term table.
		final FormToolkit formToolkit = new FormToolkit(tableComposite.getParent().getDisplay());
		tableComposite.addDisposeListener(new DisposeListener() {
			@Override
			public void widgetDisposed(DisposeEvent e) {
				formToolkit.dispose();
			}
		});
		XpdFormToolkit xpdFormToolkit = XPDUtil.getXPDFormToolkit(formToolkit);
		searchTerms = new TableWithButtons(xpdFormToolkit, tableComposite, SWT.SINGLE
				| SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER | SWT.FULL_SELECTION);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		gridData.verticalAlignment = SWT.FILL;
		gridData.horizontalAlignment = SWT.FILL;
		gridData.minimumWidth = 887;
		gridData.minimumHeight = 320;
		Composite tableControlComposite = searchTerms.createControl();
		tableControlComposite.setLayoutData(gridData);
		// Add needs only the model; Delete also gets the dialog.
		AddRowSearchTerm searchAdd = new AddRowSearchTerm(
				searchTerms.getViewer(), "Add", soslQueryModel);
		DeleteRowSearchTerm searchDel = new DeleteRowSearchTerm(
				searchTerms.getViewer(), "Delete", soslQueryModel, searchDialog);

		searchTerms.getActionsManager().add(searchAdd);
		searchTerms.getActionsManager().add(searchDel);
		searchTerms.getActionsManager().update(true);

		// Columns are added before the content provider is set; rows appear only once
		// updateFieldViewer supplies input.
		createOderByColumns(tableComposite, searchTerms.getViewer());
		Table table = searchTerms.getViewer().getTable();
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		// ArrayContentProvider turns a List input into one row per element, here one per
		// SearchTerm.
		searchTerms.getViewer().setContentProvider(new ArrayContentProvider());
	}

	private void createOderByColumns(final Composite parent,
			TableViewer viewer) {
		String[] titles = { "Preceding Condition",
				"Search Term"};
		// Widths are percentages of the shell width, 45 each, leaving the rest of the row empty.
		int[] bounds = { 45, 45};

		// first column precedingcondition
		int windowWidth = parent.getShell().getBounds().width;
		TableViewerColumn col = createTableViewerColumn(viewer, titles[0],
				bounds[0], 0, windowWidth);
		col.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				if (element instanceof SearchTerm)
					return ((SearchTerm) element).getPreCond();
				return super.getText(element);
			}
			@Override
			public void update(ViewerCell cell) {
				if (cell.getElement() instanceof SearchTerm) {
					cell.setText(((SearchTerm) cell.getElement()).getPreCond());
				}
			}
		});

		// The editor gets the shared observable singleton, the model and the dialog.
		col.setEditingSupport(new PrecedingConditionEditor(viewer,
				ISupportObservable.getInstance(), soslQueryModel, searchDialog));

		// second column searchterm
		col = createTableViewerColumn(viewer, titles[1], bounds[1], 1,
				windowWidth);
		col.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				if (element instanceof SearchTerm)
					return ((SearchTerm) element).getSearchTerm();
				return super.getText(element);
			}

			@Override
			public void update(ViewerCell cell) {
				if (cell.getElement() instanceof SearchTerm) {
					cell.setText(((SearchTerm) cell.getElement())
							.getSearchTerm());
				}
			}
		});
		// Same wiring as the precondition column, for the term text.
		col.setEditingSupport(new SearchTermCellEditor(viewer,
				ISupportObservable.getInstance(), soslQueryModel, searchDialog));
	}

	private TableViewerColumn createTableViewerColumn(TableViewer viewer,
			String title, int bound, final int colNumber, int width) {
		final TableViewerColumn viewerColumn = new TableViewerColumn(viewer,
				SWT.NONE);
		final TableColumn column = viewerColumn.getColumn();
		column.setText(title);
		// Integer math truncates: for a 1000-pixel shell, (45 * 1000) / 100 is 450; for 1001 it is
		// still 450.
		int columnWidth = (bound * width) / 100;
		column.setWidth(columnWidth);
		column.setResizable(true);
		// Lets the user drag columns into another order; only the display order changes.
		column.setMoveable(true);
		return viewerColumn;
	}

	public void updateFieldViewer() {
		List<SearchTerm> searchT = soslQueryModel.getSearchTerms();
		// Returns before touching the viewer on a null or empty list, so an emptied model leaves
		// the previous input in place.
		if (searchT == null || searchT.isEmpty()) {
			return;
		}
		// The input is the model's own list instance, not a copy made here.
		searchTerms.getViewer().setInput(searchT);
		searchTerms.getViewer().refresh();
		
	}
	
	@Override
	public void loadModelData() {
		// Called by the dialog after the controls exist, through loadModelOnStart.
		updateFieldViewer();
		
	}

}
