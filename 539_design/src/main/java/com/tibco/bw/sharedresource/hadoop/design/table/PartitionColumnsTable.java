/*
 * Supplies the partition-column parts that PropertyTable needs for a table of PartitionColumnRow
 * objects. Its label provider maps columns 0, 1 and 2 to a row's name, type and comment, and new
 * rows come from the model factory. The rows are held in the TableAdvanced part of a Table, so
 * index lookups go from the object in SelectionModelObjectProvider to its TableAdvanced and then
 * to the partition rows list.
 */
package com.tibco.bw.sharedresource.hadoop.design.table;

import com.tibco.bw.sharedresource.hadoop.design.utils.SelectionModelObjectProvider;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.HadoopFactory;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.HadoopPackage;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.PartitionColumnRow;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.Table;
import com.tibco.bw.sharedresource.hadoop.model.schema.ASProperty;
import com.tibco.xpd.ui.properties.XpdFormToolkit;

import org.eclipse.emf.ecore.EReference;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Property table listing the partition columns of the selected Table, one row per
 * PartitionColumnRow, in the order of PARTITION_COLUMN_PROPERTY_COLUMNS (Name, Type, Comment).
 */
public class PartitionColumnsTable extends PropertyTable {

	public PartitionColumnsTable(FormToolkit toolkit, Composite root, String[] columns) {
		super(toolkit, root, columns);
	}

	@Override
	public void addLaberProvider(TableViewer viewer) {
		// Called from PropertyTable's constructor before this subclass is fully set up, so the
		// provider is static and holds no state.
		viewer.setLabelProvider(new RowLabelProvider());
	}

	@Override
	protected FieldNamesCellEditor getFieldNamesCellEditor(TableViewer viewer, XpdFormToolkit xpdFormToolkit,
			Integer index, ASProperty property) {
		return null;
	}

	@Override
	public Object addSingleRow() {
		// Returns a detached row that is in no list until the caller adds it.
		return HadoopFactory.eINSTANCE.createPartitionColumnRow();
	}

	@Override
	public void removeSingleRow(Object row) {
	}

	@Override
	protected EReference getTableType() {
		// The list sits on TableAdvanced, not on Table itself, which is why indexOf goes through
		// getTableAdvanced.
		return HadoopPackage.eINSTANCE.getTableAdvanced_PartitionRows();
	}

	@Override
	protected int indexOf(Object row) {
		// Requires the shown object to be a Table with a TableAdvanced set: any other object
		// throws ClassCastException, and a null TableAdvanced throws NullPointerException; a
		// missing row gives -1.
		return ((Table) SelectionModelObjectProvider.INSTANCE.getModelObject()).getTableAdvanced().getPartitionRows().indexOf(row);
	}

	/**
	 * Turns a PartitionColumnRow into column text, in the order name, type, comment.
	 */
	static class RowLabelProvider extends LabelProvider implements ITableLabelProvider {

		@Override
		public String getColumnText(Object element, int columnIndex) {
			PartitionColumnRow row = (PartitionColumnRow) element;
			switch (columnIndex) {
			case 0:
				return row.getName();
			case 1:
				return row.getType();
			case 2:
				return row.getComment();
			default:
				// Columns past the third show empty text.
				return "";
			}
		}

		@Override
		public Image getColumnImage(Object element, int columnIndex) {
			// No column carries an image.
			return null;
		}
	}
}
