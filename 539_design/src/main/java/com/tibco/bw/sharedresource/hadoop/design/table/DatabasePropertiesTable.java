/*
 * Supplies the database-specific parts that PropertyTable needs for a table of
 * DatabasePropertiesRow objects. Its label provider maps column 0 to a row's name and column 1 to
 * its value, new rows come from the model factory, and the rows live in the Database's rows
 * reference. Row positions are looked up in whatever object SelectionModelObjectProvider currently
 * holds, so that object must be the Database being shown.
 */
package com.tibco.bw.sharedresource.hadoop.design.table;

import com.tibco.bw.sharedresource.hadoop.design.utils.SelectionModelObjectProvider;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.Database;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.DatabasePropertiesRow;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.HadoopFactory;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.HadoopPackage;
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
 * Property table listing the properties that HCatalog gave for the selected Database, one row per
 * DatabasePropertiesRow (Name, Value).
 */
public class DatabasePropertiesTable extends PropertyTable {

	public DatabasePropertiesTable(FormToolkit toolkit, Composite root, String[] columns) {
		super(toolkit, root, columns);
	}

	@Override
	public void addLaberProvider(TableViewer viewer) {
		// PropertyTable's constructor calls this before this subclass's constructor body runs, so
		// the provider is a static nested class that needs no instance fields.
		viewer.setLabelProvider(new RowLabelProvider());
	}

	@Override
	protected FieldNamesCellEditor getFieldNamesCellEditor(TableViewer viewer, XpdFormToolkit xpdFormToolkit,
			Integer index, ASProperty property) {
		return null;
	}

	@Override
	public Object addSingleRow() {
		// The new row is detached and belongs to no Database until it is added to its rows list.
		return HadoopFactory.eINSTANCE.createDatabasePropertiesRow();
	}

	@Override
	public void removeSingleRow(Object row) {
	}

	@Override
	protected EReference getTableType() {
		// The same reference as HadoopPackage.Literals.DATABASE__ROWS.
		return HadoopPackage.eINSTANCE.getDatabase_Rows();
	}

	@Override
	protected int indexOf(Object row) {
		// Requires the shown object to be a Database: a Table there throws ClassCastException, and
		// nothing shown throws NullPointerException; a row not in the list gives -1.
		return ((Database) SelectionModelObjectProvider.INSTANCE.getModelObject()).getRows().indexOf(row);
	}

	/**
	 * Turns a DatabasePropertiesRow into the text of each column, with no images.
	 */
	static class RowLabelProvider extends LabelProvider implements ITableLabelProvider {

		@Override
		public String getColumnText(Object element, int columnIndex) {
			DatabasePropertiesRow row = (DatabasePropertiesRow) element;
			switch (columnIndex) {
			case 0:
				return row.getName();
			case 1:
				return row.getValue();
			default:
				// Any column past the value column shows an empty cell.
				return "";
			}
		}

		@Override
		public Image getColumnImage(Object element, int columnIndex) {
			// Rows are shown as text only.
			return null;
		}
	}
}
