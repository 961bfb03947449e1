/*
 * Base for the Hadoop activities' property sections that builds argument and define tables and
 * writes their cell edits to the model. Each table gets one editable text column per header and
 * equal column weights; row buttons are added separately through the addTable methods. A cell edit
 * changes the row inside a RecordingCommand, then refreshes the activity report and the viewer.
 */
package com.tibco.bw.palette.hadoop.design.section;

import com.tibco.amf.tools.composite.resources.ui.util.XPDUtil;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.palette.hadoop.model.hadoop.KeyProperty;
import com.tibco.bw.palette.hadoop.model.hadoop.KeyValueProperty;
import com.tibco.bw.sharedresource.hadoop.design.utils.UIUtils;
import com.tibco.xpd.ui.properties.XpdFormToolkit;
import com.tibco.xpd.ui.properties.table.TableWithButtons;
import com.tibco.xpd.ui.properties.table.TableWithButtonsDeleteRowAction;
import com.tibco.xpd.ui.properties.table.TableWithButtonsMoveRowDownAction;
import com.tibco.xpd.ui.properties.table.TableWithButtonsMoveRowUpAction;
import com.tibco.xpd.ui.properties.table.TableWithButtonsNewRowAction;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Base of the Hadoop palette's general sections: the argument and define tables with their row
 * actions, cells that write to the model inside transactions, and showing or hiding rows.
 */
public abstract class BigDataCommonSection extends AbstractBWTransactionalSection {

	/**
	 * update(true) makes the manager rebuild its items so the new button shows at once; the three
	 * methods below do the same for delete, move up and move down.
	 */
	public void addTableAddActions(TableWithButtons table, TableWithButtonsNewRowAction addAction) {
		table.getActionsManager().add(addAction);
		table.getActionsManager().update(true);
	}

	public void addTableDelActions(TableWithButtons table, TableWithButtonsDeleteRowAction deleteAction) {
		table.getActionsManager().add(deleteAction);
		table.getActionsManager().update(true);
	}

	public void addTableMoveUpActions(TableWithButtons table, TableWithButtonsMoveRowUpAction moveUpAction) {
		table.getActionsManager().add(moveUpAction);
		table.getActionsManager().update(true);
	}

	public void addTableMoveDownActions(TableWithButtons table, TableWithButtonsMoveRowDownAction moveDownAction) {
		table.getActionsManager().add(moveDownAction);
		table.getActionsManager().update(true);
	}

	/** A one-column table of arguments (KeyProperty rows), each cell editable. */
	public TableWithButtons createArgumentTable(FormToolkit toolkit, Composite root) {
		TableWithButtons table = createTable(toolkit, root);
		TableViewer viewer = table.getViewer();
		// With forValue false the cell reads and writes the row's key.
		addColumn(viewer, "Argument", new KeyCellEditingSupport(viewer, false));
		layoutColumns(viewer, new String[] { "Argument" });
		return table;
	}

	/** A name and value table (KeyValueProperty rows); headers name the two columns. */
	public TableWithButtons createDefineTable(FormToolkit toolkit, Composite root, String[] headers) {
		TableWithButtons table = createTable(toolkit, root);
		TableViewer viewer = table.getViewer();
		// headers needs at least two entries: column 0 edits the key and column 1 the value of
		// each KeyValueProperty row.
		addColumn(viewer, headers[0], new KeyCellEditingSupport(viewer, false));
		addColumn(viewer, headers[1], new KeyCellEditingSupport(viewer, true));
		layoutColumns(viewer, headers);
		return table;
	}

	public void setVisiableTo(Object[] fields, boolean visiable) {
		// Delegates to the shared-resource plugin's UIUtils imported above, not to the UIUtils of
		// this palette's design package.
		UIUtils.setVisiableTo(fields, visiable);
	}

	public void reLayout(Composite current) {
		UIUtils.reLayout(current);
	}

	private TableWithButtons createTable(FormToolkit toolkit, Composite root) {
		// The XPD table widget is built with the XPD toolkit wrapped around the section's form
		// toolkit.
		XpdFormToolkit xpdFormToolkit = XPDUtil.getXPDFormToolkit(toolkit);
		TableWithButtons table = new TableWithButtons(xpdFormToolkit, root,
				SWT.FULL_SELECTION | SWT.SINGLE | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		// Fills and grabs space in both directions but asks for 140 pixels of height as its
		// preferred size.
		gd.heightHint = 140;
		table.createControl().setLayoutData(gd);
		return table;
	}

	private void addColumn(TableViewer viewer, String header, EditingSupport editingSupport) {
		TableViewerColumn column = new TableViewerColumn(viewer, SWT.NULL);
		column.setEditingSupport(editingSupport);
		column.getColumn().setText(header);
		// 240 is only the starting width; the TableLayout set in layoutColumns sizes the columns
		// by weight when the table is laid out.
		column.getColumn().setWidth(240);
	}

	private void layoutColumns(TableViewer viewer, String[] headers) {
		viewer.getTable().setHeaderVisible(true);
		viewer.getTable().setLinesVisible(false);
		TableLayout tableLayout = new TableLayout();
		for (int i = 0; i < headers.length; i++) {
			// Integer weights: two headers give 50 each, one gives 100, three give 33 each; each
			// column stays at least 10 pixels wide and can be resized.
			tableLayout.addColumnData(new ColumnWeightData(100 / headers.length, 10, true));
		}
		viewer.getTable().setLayout(tableLayout);
		viewer.setColumnProperties(headers);
	}

	/** Edits a row's key, or a define row's value when forValue is set. */
	public class KeyCellEditingSupport extends EditingSupport {

		private final TableViewer viewer;
		private final boolean forValue;

		public KeyCellEditingSupport(TableViewer viewer, boolean forValue) {
			super(viewer);
			this.viewer = viewer;
			this.forValue = forValue;
		}

		@Override
		protected CellEditor getCellEditor(Object element) {
			// A new text editor is made on the table each time a cell is opened for editing.
			return new TextCellEditor(viewer.getTable());
		}

		@Override
		protected boolean canEdit(Object element) {
			return true;
		}

		@Override
		protected Object getValue(Object element) {
			if (element instanceof KeyValueProperty) {
				KeyValueProperty property = (KeyValueProperty) element;
				return forValue ? property.getValue() : property.getKey();
			}
			if (element instanceof KeyProperty) {
				return ((KeyProperty) element).getKey();
			}
			// Other elements, such as plain strings, are handed back unchanged as the editor
			// value.
			return element;
		}

		@Override
		protected void setValue(final Object element, final Object value) {
			// The change runs as a RecordingCommand on the section's editing domain, so it is made
			// inside a write transaction and recorded as one undoable step.
			RecordingCommand recordingCommand = new RecordingCommand(getEditingDomain()) {
				@Override
				protected void doExecute() {
					// The forValue test must come before the plain KeyValueProperty branch, or
					// value edits would land on the key; KeyProperty rows have only a key,
					// whatever the column.
					if (element instanceof KeyValueProperty && forValue) {
						((KeyValueProperty) element).setValue((String) value);
					} else if (element instanceof KeyValueProperty) {
						((KeyValueProperty) element).setKey((String) value);
					} else if (element instanceof KeyProperty) {
						((KeyProperty) element).setKey((String) value);
					}
				}
			};
			execute(recordingCommand);
			// After the write the activity report is refreshed and the viewer re-reads its rows
			// through the label provider.
			ModelHelper.INSTANCE.updateActivityReport(getInput());
			viewer.refresh();
		}
	}
}
