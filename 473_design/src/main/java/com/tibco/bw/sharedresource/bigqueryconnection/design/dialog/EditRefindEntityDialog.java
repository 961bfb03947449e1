/*
 * Builds a dialog with the table's name and a three-column table of the given rows: name, XSD type
 * and a Use check image. All rows start as used because unUsedRows starts empty. Clicking a Use
 * cell goes through UseCellModifier, which toggles the row in unUsedRows and refreshes, and the
 * label provider draws the check image from that same list. On OK, buttonPressed refuses to close
 * while every row is unchecked. Otherwise one RecordingCommand empties the table's column list and
 * adds each row back, setting use to whether it stayed checked, so unchecked columns stay in the
 * model flagged unused.
 */
package com.tibco.bw.sharedresource.bigqueryconnection.design.dialog;

import com.tibco.amf.tools.composite.resources.ui.util.XPDUtil;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.EntityColumn;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.EntityConfiguration;
import com.tibco.bw.sharedresource.bigqueryconnection.design.BigQueryConnectionUIPlugin;
import com.tibco.bw.sharedresource.bigqueryconnection.design.wizard.AutoResizeEntityLayout;
import com.tibco.xpd.ui.properties.table.TableWithButtons;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.CheckboxCellEditor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Lists the columns that BigQuery gives again for one table of a selector or updator, all checked
 * at first, so the user can choose the ones to use. OK, with at least one checked, replaces the
 * table's columns by them, each with its use flag.
 */
public class EditRefindEntityDialog extends TitleAreaDialog {

	private static final String[] COLUMNS = { "Column Name", "XSD Type", "Use" };

	private final EntityConfiguration editEntity;

	private final TransactionalEditingDomain transactionalEditingDomain;

	private final FormToolkit toolkit;

	/**
	 * The rows shown; after OK they become the table's whole column list, replacing what it held.
	 */
	private final List<EntityColumn> newRows;

	/**
	 * Rows the user unchecked; only rows of newRows get here, each at most once, since modify
	 * toggles them.
	 */
	private final List<EntityColumn> unUsedRows = new ArrayList<EntityColumn>();

	private TableViewer viewer;

	public EditRefindEntityDialog(Shell parentShell, EntityConfiguration editEntity,
			TransactionalEditingDomain transactionalEditingDomain, FormToolkit toolkit, List<EntityColumn> newRows) {
		super(parentShell);
		this.editEntity = editEntity;
		this.transactionalEditingDomain = transactionalEditingDomain;
		this.toolkit = toolkit;
		this.newRows = newRows;
	}

	@Override
	protected Point getInitialSize() {
		return new Point(600, 600);
	}

	@Override
	public void create() {
		super.create();
		setTitle("Refresh Schema");
		setMessage("Please choose which column you want to use in Plugin Schema.");
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite area = new Composite(parent, SWT.NONE);
		area.setLayout(new GridLayout(2, false));
		BWFieldFactory.getInstance().createLabel(area, "Table Name", false);
		Label tblName = new Label(area, SWT.NULL);
		tblName.setText(editEntity.getEntityName());
		tblName.setFont(JFaceResources.getFontRegistry().getBold(JFaceResources.DEFAULT_FONT));

		// The table is added to parent beside area, and its layout data asks for two columns of
		// span, full width and a height of 350 pixels.
		TableWithButtons table = new TableWithButtons(XPDUtil.getXPDFormToolkit(toolkit), parent,
				SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		gd.heightHint = 350;
		table.createControl().setLayoutData(gd);
		viewer = table.getViewer();

		AutoResizeEntityLayout layout = new AutoResizeEntityLayout(viewer.getTable());
		viewer.getTable().setLayout(layout);
		CellEditor[] editors = new CellEditor[COLUMNS.length];
		for (String column : COLUMNS) {
			// Weights follow the header lengths, each its character count times 6: 66 for Column
			// Name, 48 for XSD Type and 18 for Use.
			layout.addColumnData(new ColumnWeightData(column.length() * 6));
			new TableViewerColumn(viewer, SWT.NULL).getColumn().setText(column);
		}
		// Only the Use column gets an editor; the other two slots stay null, so name and type
		// cannot be edited.
		editors[2] = new CheckboxCellEditor(viewer.getTable());
		viewer.setCellEditors(editors);
		// The headers double as column properties, which is why canModify compares the property
		// with COLUMNS[2].
		viewer.setColumnProperties(COLUMNS);
		viewer.setCellModifier(new UseCellModifier());
		viewer.getTable().setHeaderVisible(true);
		viewer.getTable().setLinesVisible(true);
		viewer.setLabelProvider(new ColumnRowLabelProvider());
		viewer.setContentProvider(ArrayContentProvider.getInstance());
		viewer.setInput(newRows);
		return parent;
	}

	@Override
	protected void buttonPressed(int buttonId) {
		if (buttonId == 0) {
			// unUsedRows holds distinct rows of newRows, so equal sizes mean none is checked; with
			// no rows at all, 0 equals 0 and OK keeps warning.
			if (unUsedRows.size() == newRows.size()) {
				MessageDialog.openWarning(Display.getCurrent().getActiveShell(), "Edit Refind Schema Warning",
						"The schema must select atleast one column.");
				return;
			}
			transactionalEditingDomain.getCommandStack().execute(new RecordingCommand(transactionalEditingDomain) {
				@Override
				protected void doExecute() {
					// Clearing first and then adding each row makes the list exactly newRows, in
					// their order; unchecked rows are added too, with use false.
					editEntity.getColumnList().clear();
					for (EntityColumn column : newRows) {
						column.setUse(!unUsedRows.contains(column));
						editEntity.getColumnList().add(column);
					}
				}
			});
			okPressed();
		} else if (buttonId == 1) {
			cancelPressed();
		}
	}

	class ColumnRowLabelProvider extends LabelProvider implements ITableLabelProvider {

		/**
		 * The images belong to the plugin's image registry, so this provider does not dispose
		 * them.
		 */
		private final Image checkImage = BigQueryConnectionUIPlugin.getDefault().getImageRegistry().get(BigQueryConnectionUIPlugin.IMG_CHECKED);

		private final Image unCheckImage = BigQueryConnectionUIPlugin.getDefault().getImageRegistry().get(BigQueryConnectionUIPlugin.IMG_UNCHECKED);

		@Override
		public String getColumnText(Object element, int columnIndex) {
			EntityColumn column = (EntityColumn) element;
			switch (columnIndex) {
			case 0:
				return column.getName();
			case 1:
				return column.getXsdType();
			default:
				return "";
			}
		}

		@Override
		public Image getColumnImage(Object element, int columnIndex) {
			// Only column 2 has an image, and its text stays empty.
			return columnIndex == 2 ? (unUsedRows.contains(element) ? unCheckImage : checkImage) : null;
		}
	}

	/** The Use column toggles its row between used and not used. */
	class UseCellModifier implements ICellModifier {

		@Override
		public boolean canModify(Object element, String property) {
			return COLUMNS[2].equals(property);
		}

		@Override
		public Object getValue(Object element, String property) {
			// The checkbox editor's value is true for a checked row.
			return !unUsedRows.contains(element);
		}

		@Override
		public void modify(Object element, String property, Object value) {
			// Unlike getValue, modify receives the table item, so the row is taken from its data.
			// The passed value is ignored, and the row's membership in unUsedRows is simply
			// flipped.
			EntityColumn column = (EntityColumn) ((Item) element).getData();
			if (!unUsedRows.remove(column)) {
				unUsedRows.add(column);
			}
			// Refreshing redraws the Use image from the updated list.
			viewer.refresh();
		}
	}
}
