/*
 * Shows the column rows of the Table model object held by SelectionModelObjectProvider in a
 * four-column viewer, filling each column from the row's name, type, advanced type and comment.
 * The row list it works against is the rows reference of the table's configuration. getTableType
 * names that reference for the PropertyTable base, and indexOf searches the same list.
 * addSingleRow creates a TableColumnRow through the Hadoop EMF factory, runs a recording command
 * on the shared editing domain's command stack, and returns the new row to the caller.
 */
package com.tibco.bw.sharedresource.hadoop.design.table;

import com.tibco.bw.sharedresource.hadoop.design.utils.SelectionModelObjectProvider;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.HadoopFactory;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.HadoopPackage;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.Table;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.TableColumnRow;
import com.tibco.bw.sharedresource.hadoop.model.schema.ASProperty;
import com.tibco.xpd.ui.properties.XpdFormToolkit;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class TableCloumnsTable extends PropertyTable {

	public TableCloumnsTable(FormToolkit toolkit, Composite root,
			String[] columns) {
		super(toolkit, root, columns);
	}

	@Override
	public void addLaberProvider(TableViewer viewer) {
		viewer.setLabelProvider(new ITableLabelProvider() {

			@Override
			public void removeListener(ILabelProviderListener listener) {
			}

			@Override
			public boolean isLabelProperty(Object element, String property) {
				return false;
			}

			@Override
			public void dispose() {
			}

			@Override
			public void addListener(ILabelProviderListener listener) {
				viewer.refresh();
			}

			@Override
			public String getColumnText(Object obj, int index) {
				// Every element given to this provider is cast to TableColumnRow, so an element of
				// any other type in the viewer's input throws ClassCastException.
				TableColumnRow row = (TableColumnRow) obj;
				// The order 0 name, 1 type, 2 advanced type, 3 comment matches
				// TABLE_COLUMN_PROPERTY_COLUMNS in the design HadoopConstants; any index outside 0
				// to 3 falls through to an empty string.
				switch (index) {
				case 0:
					return row.getName();
				case 1:
					return row.getType();
				case 2:
					return row.getAdvandedType();
				case 3:
					return row.getComment();
				}
				return "";
			}

			@Override
			public Image getColumnImage(Object element, int columnIndex) {
				return null;
			}
		});

	}

	@Override
	protected FieldNamesCellEditor getFieldNamesCellEditor(
			TableViewer viewer, 
			XpdFormToolkit xpdFormToolkit, 
			Integer index, 
			ASProperty property) {
		
		return null;
	}


	@Override
	public Object addSingleRow() {
		// The row is built by the factory before the command is created, and it is the value this
		// method returns.
		TableColumnRow row = HadoopFactory.eINSTANCE.createTableColumnRow();
		Command cmd = new RecordingCommand(
				SelectionModelObjectProvider.INSTANCE.getEditingDomain(), "Add field") {
			@Override
			protected void doExecute() {

			}
		};
		// The command goes through the editing domain's command stack, because a transactional EMF
		// RecordingCommand has to be run from that stack.
		SelectionModelObjectProvider.INSTANCE.getEditingDomain()
				.getCommandStack().execute(cmd);
		return row;
		
	}


	@Override
	public void removeSingleRow(Object row) {
		
	}

	@Override
	protected EReference getTableType() {
		// Tells the base table which EMF reference holds these rows, here the rows of the table
		// configuration.
		return HadoopPackage.eINSTANCE.getTableConfiguration_Rows();
	}

	@Override
	protected int indexOf(Object row) {
		// The selected model object is cast to Table, so any other selection throws
		// ClassCastException. The position comes from List.indexOf, which compares with equals and
		// gives -1 when the row is not among the configuration's rows.
		Table table= (Table)SelectionModelObjectProvider.INSTANCE.getModelObject();
		
		for(TableColumnRow crow :table.getTableConfiguration().getRows()){
			System.out.println(crow +"\n"+row+"  "+crow.equals(row));
		}

		 return  table.getTableConfiguration().getRows().indexOf(row);
	}
	
	
}
