/*
 * Tab with a two-column table of returned objects and their field queries. The constructor reads
 * the project's shared salesforce.wsdl to get object names, which feed the object name column's
 * cell editor. createFilterTab builds the table with Add, Delete and query builder actions, all
 * bound to the shared model and dialog. loadModelData then sets the model's return field list as
 * the table input. Call order matters: the object list must be loaded before the columns are
 * built, and the table must exist before loadModelData.
 */
package com.tibco.bw.palette.salesforce.design.findcontrol;

import com.tibco.amf.tools.composite.resources.ui.util.XPDUtil;
import com.tibco.bw.palette.salesforce.design.query.wizard.tool.AsyncAPIXSDParser;
import com.tibco.plugin.salesforce.util.Pair;
import com.tibco.bw.palette.salesforce.design.querycontrol.actions.ISupportObservable;
import com.tibco.bw.palette.salesforce.design.searchcontrol.actions.AddRowReturnFields;
import com.tibco.bw.palette.salesforce.design.searchcontrol.actions.DeleteRowReturnFields;
import com.tibco.bw.palette.salesforce.design.searchcontrol.actions.ObjectNameCellEditor;
import com.tibco.bw.palette.salesforce.design.searchcontrol.actions.ObjectQueryCellEditor;
import com.tibco.bw.palette.salesforce.design.searchcontrol.actions.ReturnFields;
import com.tibco.bw.palette.salesforce.design.searchcontrol.actions.UpdateRowQueryBuilder;
import com.tibco.xpd.ui.properties.XpdFormToolkit;
import com.tibco.xpd.ui.properties.table.TableWithButtons;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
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

public class ReturnFieldsTab extends CommonSearchEditorTab {

	/**
	 * Stays null when the WSDL is missing or cannot be read, and is passed on to the name cell
	 * editor as it is.
	 */
	private ArrayList<String> objectList;
	private TableWithButtons returnFields = null;

	public ReturnFieldsTab(IProject project, SOSLQueryModel soqlQueryModel, SearchQueryDialog queryEditorDialog) {
		super(project, soqlQueryModel, queryEditorDialog);
		// Runs in the constructor so that the object names are ready before createFilterTab builds
		// the editing support.
		populateSalesforceObjects(project);
	}
	
	private void populateSalesforceObjects(IProject currProject) {
		
		Pair<String, IFile> wsdlPair;
		try {
			wsdlPair = AsyncAPIXSDParser.getSharedFile(currProject, "salesforce.wsdl");
			IFile metFile = wsdlPair.getSecond();
			// A missing WSDL leaves objectList unset and raises no error.
			if(metFile != null && metFile.exists()){  
				InputStream is = metFile.getContents();
				AsyncAPIXSDParser parser = new  AsyncAPIXSDParser();
				// The WSDL's parent folder is passed to the parser along with its contents.
				objectList = parser.getSalesforceObjects((IFolder)metFile.getParent(), is);
			}
		} catch (Exception e) {
			// Any failure is only printed, so the tab is still built, just without object names.
			e.printStackTrace();
		}
		

	}

	public void createFilterTab(CTabFolder tabFolder) {

		CTabItem item = new CTabItem(tabFolder, 16777986) {
			@Override
			public Rectangle getBounds() {
				Rectangle bounds = super.getBounds();
				bounds.x = 230;
				bounds.height = 30;
				bounds.width = 115;
				return bounds;
			}
		};
		item.setText("Return Fields");
		Composite filterComposite = new Composite(tabFolder, 8388608);
		Color backgroundColor = Display.getCurrent().getSystemColor(SWT.COLOR_WHITE);
		filterComposite.setBackground(backgroundColor);

		filterComposite.setLayout(new GridLayout());
			createFilterSelector(filterComposite);
		item.setControl(filterComposite);

	}

	private void createFilterSelector(Composite filterComposite) {
		Composite returnComp = new Composite(filterComposite, SWT.NONE);
		Color backgroundColor = Display.getCurrent().getSystemColor(SWT.COLOR_WHITE);
		returnComp.setBackground(backgroundColor);
		returnComp.setLayout(new GridLayout(2, false));
		GridData returnGD = new GridData(GridData.FILL_BOTH);
		returnGD.minimumHeight = 320;
		returnGD.minimumWidth = 887;
		returnComp.setLayoutData(returnGD);

		Composite tableComposite = new Composite(returnComp, SWT.NONE);
		GridLayout tableGridLayout = new GridLayout();
		GridData tableGD = new GridData(GridData.FILL_BOTH);
		tableGD.minimumHeight = 320;
		tableGD.minimumWidth = 887;
		tableComposite.setLayoutData(tableGD);
		tableComposite.setLayout(tableGridLayout);

		// The toolkit is created here and disposed with tableComposite through the listener below,
		// so it lives exactly as long as the table.
		final FormToolkit formToolkit = new FormToolkit(tableComposite.getParent().getDisplay());
		tableComposite.addDisposeListener(new DisposeListener() {
			@Override
			public void widgetDisposed(DisposeEvent e) {
				formToolkit.dispose();
			}
		});
		XpdFormToolkit xpdFormToolkit = XPDUtil.getXPDFormToolkit(formToolkit);
		returnFields = new TableWithButtons(xpdFormToolkit, tableComposite, 68356);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		gridData.verticalAlignment = GridData.FILL;
		gridData.horizontalAlignment = GridData.FILL;
		gridData.minimumWidth = 887;
		gridData.minimumHeight = 320;

		Composite tableControlComposite = returnFields.createControl();
		tableControlComposite.setLayoutData(gridData);
		
		// All three actions share the viewer and the model; Delete and the query builder also
		// receive the dialog.
		AddRowReturnFields searchAdd = new AddRowReturnFields(returnFields.getViewer(), "Add", soslQueryModel);
		DeleteRowReturnFields searchDel = new DeleteRowReturnFields(returnFields.getViewer(), "Delete", soslQueryModel, searchDialog);
		UpdateRowQueryBuilder updateQuery = new UpdateRowQueryBuilder(returnFields.getViewer(), "Launch Query Builder Wizard to create SOSL Return fields query", soslQueryModel, project,
				filterComposite.getShell(), searchDialog);
		returnFields.getActionsManager().add(searchAdd);
		returnFields.getActionsManager().add(searchDel);
		returnFields.getActionsManager().add(updateQuery);
		// Forces the actions manager to refresh so that the three newly added actions appear.
		returnFields.getActionsManager().update(true);

		// Builds the columns after the actions; the name column gets objectList, which the
		// constructor already loaded.
		createOderByColumns(tableComposite, returnFields.getViewer());

		Table table = returnFields.getViewer().getTable();
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		// The content provider is set here, but the input comes later from updateFieldViewer.
		returnFields.getViewer().setContentProvider(new ArrayContentProvider());
	}

	private void createOderByColumns(Composite parent, TableViewer viewer) {
		String[] titles = { "Object Name", "Object Query" };
		int[] bounds = { 45, 45 };
		// Column widths come from the shell width at build time; later resizing of the shell does
		// not change them.
		int windowWidth = parent.getShell().getBounds().width;
		TableViewerColumn col = createTableViewerColumn(viewer, titles[0], bounds[0], 0, windowWidth);
		col.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				if (element instanceof ReturnFields) {
					return ((ReturnFields) element).getObjectName();
				}
				return super.getText(element);
			}

			@Override
			public void update(ViewerCell cell) {
				// Rows that are not ReturnFields leave the cell text as it was.
				if (cell.getElement() instanceof ReturnFields) {
					cell.setText(((ReturnFields) cell.getElement()).getObjectName());
				}
			}
		});
		// The name editor receives the object names read from the WSDL, which may be null.
		col.setEditingSupport(new ObjectNameCellEditor(viewer, ISupportObservable.getInstance(), soslQueryModel,searchDialog, objectList));

		col = createTableViewerColumn(viewer, titles[1], bounds[1], 1, windowWidth);
		col.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				if (element instanceof ReturnFields) {
					return ((ReturnFields) element).getObjectQuery();
				}
				return super.getText(element);
			}

			@Override
			public void update(ViewerCell cell) {
				if (cell.getElement() instanceof ReturnFields) {
					cell.setText(((ReturnFields) cell.getElement()).getObjectQuery());
				}
			}
		});
		col.setEditingSupport(new ObjectQueryCellEditor(viewer, ISupportObservable.getInstance(), soslQueryModel,searchDialog));

	}
	
	private TableViewerColumn createTableViewerColumn(TableViewer viewer, String title, int bound, final int colNumber,
			int width) {
		final TableViewerColumn viewerColumn = new TableViewerColumn(viewer, SWT.NONE);
		final TableColumn column = viewerColumn.getColumn();
		column.setText(title);
		// bound is the column width as a percentage of the window width
		int columnWidth = bound * width / 100;
		column.setWidth(columnWidth);
		column.setResizable(true);
		column.setMoveable(true);
		return viewerColumn;
	}
	
	public void updateFieldViewer() {
		List<ReturnFields> returnts = soslQueryModel.getReturnFields(); 
		// A null or empty list leaves the table's earlier input in place, so the table is not
		// cleared.
		if(returnts != null && !returnts.isEmpty()) {
			// The viewer holds whatever list the model returns, and ArrayContentProvider reads it
			// again on each refresh.
			returnFields.getViewer().setInput(returnts);
			returnFields.getViewer().refresh();
		}
	}

	@Override
	public void loadModelData() {
		updateFieldViewer();
	}
}
