/*
 * Shows the child columns of the table picked on the previous wizard page and lets the user tick
 * which ones to use. Content is fetched when the viewer asks for it: the viewer's input is a
 * sentinel object, and getElements asks the previous page, cast to SelectTableWizardPage, for its
 * selected AppInfo. It returns that AppInfo's children and writes its display name into the bold
 * label. Only the Use column is editable, and ticking or clearing a child keeps the parent's use
 * flag in step with its children. createControl must run before refreshTreeView, which uses the
 * viewer and label it builds.
 */
package com.tibco.bw.sharedresource.adbplugin.design.wizard;

import com.tibco.amf.tools.composite.resources.ui.util.XPDUtil;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.sharedresource.adbplugin.design.AdbpluginUIPlugin;
import com.tibco.bw.sharedresource.adbplugin.design.actions.AppInfo;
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

/**
 * <p>
 * This wizard page is used to display the Child Table Configuration details
 * <p>
 * 
 *
 */
@SuppressWarnings("restriction")
public class EditTableWizardPage extends WizardPage {
	private static Image checkImage = AdbpluginUIPlugin.getDefault()
			.getImageRegistry().getDescriptor(
					"5").createImage();

	private static Image unCheckImage = AdbpluginUIPlugin.getDefault()
			.getImageRegistry().getDescriptor(
					"6").createImage();
	private TableViewer viewer;
	/**
	 * Sentinel input: getElements returns rows only when handed this exact object.
	 */
	private Object rootElement;
	private FormToolkit toolkit;
	private Label tblName;

	public EditTableWizardPage(String pageName, FormToolkit toolkit) {
		super(pageName);
		setTitle("Edit table");
		setDescription("Select table columns which you want to use in Plugin Schema");
		rootElement = new Object();
		this.toolkit = toolkit;

	}

	/**
	 * Re-reads the children from the previous page's selection, then lays out the label's parent
	 * so a new table name gets room.
	 */
	public void refreshTreeView(){
		viewer.refresh();
		tblName.getParent().layout();
	}
	@Override
	public void createControl(Composite parent) {
		Composite area = new Composite(parent, SWT.NONE);
		area.setLayout(new GridLayout(2, false));
		BWFieldFactory.getInstance().createLabel(area, "Table Name", false);
		tblName = new Label(area, SWT.NONE);
		tblName.setFont(JFaceResources.getFontRegistry()
				.getBold(JFaceResources.DEFAULT_FONT));
		XpdFormToolkit xpdFormToolkit = XPDUtil.getXPDFormToolkit(toolkit);
		TableWithButtons childTable = new TableWithButtons(xpdFormToolkit,
				area, SWT.FULL_SELECTION | SWT.V_SCROLL | SWT.H_SCROLL | SWT.SINGLE);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		// The table spans both grid columns below the label pair and is 350 pixels high.
		gd.heightHint = 350;
		childTable.createControl().setLayoutData(gd);

		String[] columns = {
				"Column Name",
				"Description",
				"Use" };
		childTable.getActionsManager().update(true);
		viewer = childTable.getViewer();
		createChildTableColumn(viewer, xpdFormToolkit, columns);
		viewer.getTable().setHeaderVisible(true);
		viewer.getTable().setLinesVisible(true);
		viewer.setLabelProvider(new ChildOptionLabelProvider());
		viewer.setContentProvider(new ChildOptionContentProvider());
		viewer.setInput(rootElement);
		setControl(area);
		setPageComplete(true);
	}

	class ChildOptionLabelProvider implements ITableLabelProvider {

		@Override
		public String getColumnText(Object obj, int columnIndex) {
			AppInfo tblColRow = (AppInfo) obj;
			switch (columnIndex) {
			case 0:
				return tblColRow.getDisplayName();
			case 1:
				return tblColRow.getDescription();
			}
			// Column 2 has no text, only the image from getColumnImage.
			return "";
		}

		@Override
		public Image getColumnImage(Object element, int columnIndex) {
			// Column 2 shows a checked or unchecked image from the use flag. Columns 0 and 1 carry
			// no image.
			if (columnIndex == 2) {
				if(element instanceof AppInfo){
					return ((AppInfo)element).isUse()?checkImage:unCheckImage;
				}
			}
			return null;
		}

		@Override
		public void removeListener(ILabelProviderListener listener) {
		}

		@Override
		public void addListener(ILabelProviderListener listener) {
			viewer.refresh();
		}

		@Override
		public boolean isLabelProperty(Object element, String property) {
			return false;
		}

		@Override
		public void dispose() {
		}
	}

	class ChildOptionContentProvider implements IStructuredContentProvider {
		@Override
		public void dispose() {
		}

		@Override
		public void inputChanged(Viewer arg0, Object arg1, Object arg2) {

		}

		@Override
		public Object[] getElements(Object parent) {
			List<AppInfo> list = new ArrayList<AppInfo>();
			// Any input other than the sentinel yields an empty array.
			if (parent == rootElement) {
				AppInfo appInfo = ((SelectTableWizardPage)getPreviousPage()).getSelAppInfo();
				list = appInfo.getChilds();
				tblName.setText(appInfo.getDisplayName());
			}

			return list.toArray();

		}
	}

	private void createChildTableColumn(TableViewer viewer,
			XpdFormToolkit xpdFormToolkit, String[] columns) {
		CellEditor[] editors;
		editors = new CellEditor[columns.length];
		viewer.setCellEditors(editors);

		AutoResizeTableLayout layout = new AutoResizeTableLayout(viewer
				.getTable());
		viewer.getTable().setLayout(layout);
		// Every column but the last is a text column. Weights are six per header character:
		// "Column Name" and "Description" have 11 characters each, giving 66, and "Use" gives 18.
		for (int i = 0; i < columns.length - 1; i++) {
			TableViewerColumn tableColumn = new TableViewerColumn(viewer,
					SWT.NONE);
			layout
					.addColumnData(new ColumnWeightData(
							columns[i].length() * 6));
			tableColumn.getColumn().setText(columns[i]);
			editors[i] = new TextCellEditor(viewer.getTable());
		}

		TableViewerColumn tableColumn = new TableViewerColumn(viewer, SWT.NONE);
		layout.addColumnData(new ColumnWeightData(columns[2].length() * 6));
		tableColumn.getColumn().setText(columns[2]);
		// The last column takes a checkbox editor. It is indexed as columns[2], so the header
		// array must hold exactly three entries.
		editors[2] = new CheckboxCellEditor(viewer.getTable().getParent());
		viewer.setCellModifier(new RefindFieldPropertyCellModifier());
		// Column properties are the header texts, which is why the cell modifier compares the
		// property with "Use".
		viewer.setColumnProperties(columns);
	}

	public class RefindFieldPropertyCellModifier implements ICellModifier {

		@Override
		public boolean canModify(Object element, String property) {
			// Only the Use column of an AppInfo row is editable.
			if ("Use".equals(property)
					&& (element instanceof AppInfo)) {
				return true;
			}
			return false;
		}

		@Override
		public Object getValue(Object element, String property) {
			if ("Use".equals(property)
					&& (element instanceof AppInfo)) {
				return ((AppInfo) element).isUse();
			}

			return "";
		}

		@Override
		public void modify(Object element, String property, Object value) {
			if (element instanceof Item) {
				Item item = (Item) element;
				AppInfo editApp = (AppInfo) item.getData();
				editApp.setUse((Boolean) value);
				AppInfo parentInfo = editApp.getParent();
				// Checking a child turns the parent on. Clearing a child counts the parent's
				// children still in use after this child's flag has changed. For a parent with
				// three children, two of them already clear, clearing the third leaves 3 - 3 = 0
				// and turns the parent off.
				if((Boolean)value){
					if(!parentInfo.isUse())
						parentInfo.setUse(true);
				}else{
					if(parentInfo.isUse()){
						int childSize = parentInfo.getChilds().size();
						for(AppInfo chiAppInfo : parentInfo.getChilds()){
							if(!chiAppInfo.isUse())
								childSize--;
						}
						if(childSize==0){
							parentInfo.setUse(false);
						}
					}
				}
				
				// Refreshes so the Use images of the rows redraw.
				viewer.refresh();
			}

		}

	}

}
