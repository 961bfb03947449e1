/*
 * Shows the columns of the entity chosen on the previous wizard page and lets the user toggle
 * which ones are used. The viewer's input is a private sentinel object, and the content provider
 * reads the selected entity from the previous page on every refresh, which also updates the
 * entity-name label. Only the third column is editable: its cell modifier flips a column's use
 * flag, keeps the parent entity's flag in step and refreshes the viewer. The previous page calls
 * refreshTreeView after loading a new table, so this page's control must already exist by then.
 */
package com.tibco.bw.sharedresource.bigqueryconnection.design.wizard;

import com.tibco.amf.tools.composite.resources.ui.util.XPDUtil;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.sharedresource.bigqueryconnection.design.BigQueryConnectionUIPlugin;
import com.tibco.bw.sharedresource.bigqueryconnection.design.actions.AppInfo;
import com.tibco.xpd.ui.properties.XpdFormToolkit;
import com.tibco.xpd.ui.properties.table.TableWithButtons;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.CheckboxCellEditor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class EditTableWizardPage extends WizardPage {

    	/**
    	 * Icons for the Use column are created from registry descriptors when the page is
    	 * constructed. The page owns them and releases both in dispose.
    	 */
    	private Image checkImage = BigQueryConnectionUIPlugin.getDefault().getImageRegistry().getDescriptor("5").createImage();
    	private Image unCheckImage = BigQueryConnectionUIPlugin.getDefault().getImageRegistry().getDescriptor("6").createImage();
    	private TableViewer viewer;
    	/**
    	 * Sentinel input for the viewer. getElements compares identity against it to decide
    	 * whether to load columns, so any other input yields an empty table.
    	 */
    	private Object rootElement;
    	private FormToolkit toolkit;
    	private Label tblName;
	public EditTableWizardPage(final String pageName,FormToolkit toolkit) {
		super(pageName);
        setTitle("Edit entity");
		setDescription("Select entity columns which you want to use in Plugin Schema");
		rootElement= new Object();
		this.toolkit = toolkit;
	}
	
	/**
	 * Refreshing re-runs getElements, which reloads the column list and rewrites the label text.
	 * Laying out the label's parent lets the label resize to fit the new entity name.
	 */
	public void refreshTreeView(){
		viewer.refresh();
		tblName.getParent().layout();
	}

	@Override
	public void dispose() {
		super.dispose();
		checkImage.dispose();
		unCheckImage.dispose();
	}

	@Override
	public void createControl(final Composite parent) {
		Composite area = new Composite(parent, SWT.NONE);
		area.setLayout(new GridLayout(2, false));
		
		BWFieldFactory.getInstance().createLabel(area, "Entity Name", false);
        tblName = new Label(area, SWT.NONE);
        tblName.setFont(JFaceResources.getFontRegistry().getBold(JFaceResources.DEFAULT_FONT));
        
        
        XpdFormToolkit xpdFormToolkit = XPDUtil.getXPDFormToolkit(toolkit);
        TableWithButtons childTable = new TableWithButtons(xpdFormToolkit, area,SWT.SINGLE | SWT.FULL_SELECTION | SWT.H_SCROLL | SWT.V_SCROLL);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		gd.heightHint = 350;
		childTable.createControl().setLayoutData(gd);

		String[] columns = { "Column Name", "Description", "Use" };
        childTable.getActionsManager().update(true);
		viewer = childTable.getViewer();
		createChildTableColumn(viewer,xpdFormToolkit, columns);
		viewer.getTable().setHeaderVisible(true);
		viewer.getTable().setLinesVisible(true);
		viewer.setLabelProvider(new ChildOptionLabelProvider());
		viewer.setContentProvider(new ChildOptionContentProvider());
		// The input is set last, so the first content fetch happens only after the columns,
		// editors and providers exist.
		viewer.setInput(rootElement);
		setControl(area);
		setPageComplete(true);
	}
	
	class ChildOptionLabelProvider implements ITableLabelProvider {

		@Override
		public String getColumnText(final Object obj, final int columnIndex) {
			AppInfo tblColRow = (AppInfo)obj;
			switch (columnIndex) {
			case 0:
				return tblColRow.getDisplayName();
			case 1:
				return tblColRow.getDescription();
			default:
				return "";
			}
		}

		@Override
		public Image getColumnImage(final Object element, final int columnIndex) {
			// Only the Use column shows an image, checked or unchecked according to the row's use
			// flag. The other columns show text only.
			if (columnIndex == 2 && element instanceof AppInfo) {
				return ((AppInfo)element).isUse() ? checkImage : unCheckImage;
			}
			return null;
		}

		@Override
		public void addListener(final ILabelProviderListener listener) {
			viewer.refresh();
		}

		@Override
		public void dispose() {
		}

		@Override
		public boolean isLabelProperty(final Object element, final String property) {
			return false;
		}

		@Override
		public void removeListener(final ILabelProviderListener listener) {

		}

	}
	
	class ChildOptionContentProvider implements IStructuredContentProvider {

		@Override
		public void dispose() {

		}

		@Override
		public void inputChanged(final Viewer viewer, final Object oldInput,
				final Object newInput) {
		}

		@Override
		public Object[] getElements(final Object inputElement) {
			List<AppInfo> list = new ArrayList<AppInfo>();
			// Rows come from the AppInfo the previous page selected. The cast requires that page
			// to be a SelectTableWizardPage.
			if (inputElement == rootElement) {
				AppInfo appInfo=((SelectTableWizardPage) getPreviousPage())
						.getSelAppInfo();
				list = appInfo.getColumnList();
				tblName.setText(appInfo.getDisplayName());
			}
			return list.toArray();
		}
	}
	
	private void createChildTableColumn(final TableViewer viewer, XpdFormToolkit xpdFormToolkit,
			final String[] columns) {
		CellEditor[] editors = new CellEditor[columns.length];
		viewer.setCellEditors(editors);
		// Each column's weight is six per character of its title. Column Name and Description get
		// 66 each and Use gets 18, so the width splits roughly 66:66:18.
		AutoResizeEntityLayout layout = new AutoResizeEntityLayout(viewer.getTable());
		viewer.getTable().setLayout(layout);
		// All columns but the last get text editors. The Use column is added afterwards with a
		// checkbox editor and is indexed as 2, so exactly three titles are expected.
		for (int i = 0; i < columns.length-1; i++) {
			TableViewerColumn tableColumn = new TableViewerColumn(viewer, SWT.NONE);
			layout.addColumnData(new ColumnWeightData(columns[i].length()*6));
			tableColumn.getColumn().setText(columns[i]);
			editors[i] = new TextCellEditor(viewer.getTable());
		}
		final TableViewerColumn tableColumn = new TableViewerColumn(viewer, SWT.NONE);
		layout.addColumnData(new ColumnWeightData(columns[2].length()*6));
		tableColumn.getColumn().setText(columns[2]);
		editors[2] = new CheckboxCellEditor(viewer.getTable().getParent());
		viewer.setCellModifier(new RefindFieldPropertyCellModifier());
		// The column properties are the titles, so the cell modifier sees the property string Use
		// for the third column.
		viewer.setColumnProperties(columns);
	}

	public class RefindFieldPropertyCellModifier implements ICellModifier {

		@Override
		public boolean canModify(final Object element, final String property) {
			// Only the Use property is editable, so name and description cells stay read-only.
			if ("Use".equals(property) && element instanceof AppInfo) {
				return true;
			}
			return false;
		}

		@Override
		public Object getValue(final Object element, final String property) {
			if ("Use".equals(property) && element instanceof AppInfo) {
				return ((AppInfo)element).isUse();
			}
			return "";
		}

		@Override
		public void modify(final Object element, final String property, Object value) {
			// The viewer passes the table item rather than the row, and the item's data is the
			// column AppInfo.
			if(element instanceof Item) {
				AppInfo editApp = (AppInfo)((Item) element).getData();
				editApp.setUse((Boolean)value);
				AppInfo parentInfo=editApp.getParent();
				// Checking any column marks the parent entity as used.
				if((Boolean)value){
					if(!parentInfo.isUse())
						parentInfo.setUse(true);
				}else{
					if(parentInfo.isUse()){
						// Unchecking counts the parent's columns still in use and clears the
						// parent's flag only when none remain. For example, if a table has three
						// columns and two are already unchecked, unchecking the third gives 3 - 3
						// = 0, and the entity becomes unused.
						int chiSize = parentInfo.getColumnList().size(); 
						for (AppInfo chiAppInfo : parentInfo.getColumnList())
							if(!chiAppInfo.isUse())
								chiSize--;
						if(chiSize==0)
							parentInfo.setUse(false);
					}
				}
				viewer.refresh();
			}
		}

	}

}
