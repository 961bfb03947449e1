/*
 * Supplies shared builders for Spark activity property sections: tables with add, delete and move
 * buttons, a one-column argument table, a three-column table-definition table (table name, data
 * source, path), and a SQL text editor. Each table column has its own EditingSupport inner class.
 * That class reads one field from the row object and writes edits back inside an EMF
 * RecordingCommand on the section's editing domain. It then updates the activity report and
 * refreshes the viewer. Subclasses call the create methods while building their controls and add
 * buttons through the addTable helpers.
 */
package com.tibco.bw.palette.spark.design;

import com.tibco.amf.tools.composite.resources.ui.util.XPDUtil;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.palette.spark.design.ui.EditableODataURI;
import com.tibco.bw.palette.spark.model.spark.KeyProperty;
import com.tibco.bw.palette.spark.model.spark.KeyValueProperty;
import com.tibco.livy.constants.SparkConstants;
import com.tibco.xpd.ui.properties.XpdFormToolkit;
import com.tibco.xpd.ui.properties.table.TableWithButtons;
import com.tibco.xpd.ui.properties.table.TableWithButtonsDeleteRowAction;
import com.tibco.xpd.ui.properties.table.TableWithButtonsMoveRowDownAction;
import com.tibco.xpd.ui.properties.table.TableWithButtonsMoveRowUpAction;
import com.tibco.xpd.ui.properties.table.TableWithButtonsNewRowAction;

import javax.xml.namespace.QName;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ComboBoxViewerCellEditor;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.FormToolkit;

public abstract class SparkBaseSection extends AbstractBWTransactionalSection{
	/**
	 * Qualified name, namespace plus local name, of the SparkConnection shared resource type.
	 */
	public static final QName SHAREDRESOURCE_QNAME = new QName(
			"http://ns.tibco.com/bw/sharedresource/spark",
			"SparkConnection");
	/**
	 * Each of the four addTable helpers registers one action with the table's actions manager,
	 * then calls update(true) so that the manager refreshes its contributions.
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
	
	/**
	 * Builds a bordered, single-selection, scrollable table with one editable Argument column.
	 * FILL_BOTH with grab-excess on both axes lets it grow in its parent, and the 140-pixel height
	 * hint sets its preferred height.
	 */
	public TableWithButtons createArgumentTable(FormToolkit toolkit, Composite root) {
		String[] header = new String[] {"Argument"};

		final XpdFormToolkit xpdFormToolkit = XPDUtil.getXPDFormToolkit(toolkit);
		TableWithButtons table = new TableWithButtons(xpdFormToolkit, root,
				SWT.FULL_SELECTION | SWT.SINGLE | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
				
		final GridData gd = new GridData(GridData.FILL_BOTH);
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		gd.heightHint = 140;
		table.createControl().setLayoutData(gd);
		
		TableViewer viewer = table.getViewer();
		
		addArgumentColumn(viewer);
	
		viewer.getTable().setHeaderVisible(true);
		viewer.getTable().setLinesVisible(false);

		TableLayout tableLayout = new TableLayout();
		
		// One weight per header: with the single Argument header, 100 / 1 gives weight 100,
		// minimum width 10 and a resizable column. Only the header count matters, since the loop
		// variable is not read.
		for (String headerCopy : header) {
			tableLayout.addColumnData(new ColumnWeightData(100 / header.length, 10, true));
		}
		viewer.getTable().setLayout(tableLayout);
		// Column properties take the header names, so the viewer's column property for the single
		// column is "Argument".
		viewer.setColumnProperties(header);
		return table;
	}
	
	private void addArgumentColumn(TableViewer viewer) {
		
		TableViewerColumn argumentColumn = new TableViewerColumn(viewer, SWT.NULL);
		// The flag true makes every cell of this column editable.
		argumentColumn.setEditingSupport(new ValueCellEditingSupport(viewer,true));
		argumentColumn.getColumn().setText("Argument");
		argumentColumn.getColumn().setWidth(240);
		
	}
	
	/**
	 * Edits the Argument column. It shows a KeyProperty's key, or for any other row type the row
	 * object itself, and writes text back only to KeyProperty keys. The isEditable flag, fixed at
	 * construction, is the canEdit answer for every row.
	 */
	public class ValueCellEditingSupport extends EditingSupport{

		private final TableViewer viewer;
		private boolean isEditable;
		
		public ValueCellEditingSupport(TableViewer viewer, boolean isEditable) {
			super(viewer);
			this.viewer = viewer;
			this.isEditable = isEditable;
		}

		@Override
		// edit values in Table
		protected CellEditor getCellEditor(Object element) {
			// A new TextCellEditor is built on each request instead of being cached.
			return new TextCellEditor(viewer.getTable());
		}

		@Override
		protected boolean canEdit(Object element) {

			return isEditable;
		}

		@Override
		protected Object getValue(Object element) {
			if (element instanceof KeyProperty) {
				return ((KeyProperty) element).getKey();
			}
			return element;
		}

		@Override
		protected void setValue(final Object element, final Object value) {
			// The change runs as a RecordingCommand on the section's editing domain, so it is
			// recorded on that domain's command stack and can be undone. Rows that are not
			// KeyProperty are left as they are.
			RecordingCommand recordingCommand = new RecordingCommand(getEditingDomain()) {
				@Override
				protected void doExecute() {
					if (element instanceof KeyProperty) {
						((KeyProperty) element).setKey((String) value);
					} 
				}
			};
			execute(recordingCommand);
			// The report is recomputed from the section input only after the command has run, so
			// it sees the new key. The refresh then redraws the edited row.
			ModelHelper.INSTANCE.updateActivityReport(getInput());
			viewer.refresh();
		}
	}
	
	/**
	 * Creates the SQL editor as an EditableODataURI that fills the parent's width with a 150-pixel
	 * height hint, and returns it to the caller to bind.
	 */
	public EditableODataURI createSQLEditor(Composite parent) {
		// A new FormToolkit is created for the parent's display on every call and disposed with the parent.
		final FormToolkit formToolkit=  new FormToolkit(parent.getDisplay());
		// Ties the toolkit's lifetime to the parent composite: the toolkit is disposed when the
		// parent is disposed.
		parent.addDisposeListener(new DisposeListener() {
			@Override
			public void widgetDisposed(DisposeEvent e) {
				formToolkit.dispose();
			}
		});
		XpdFormToolkit xpdFormToolkit = XPDUtil.getXPDFormToolkit(formToolkit);
		EditableODataURI uriViewer = new EditableODataURI(xpdFormToolkit,parent);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.heightHint = 150;
		gridData.horizontalAlignment = 4;
		uriViewer.setLayoutData(gridData);

		return uriViewer;
	}
	
	/**
	 * Builds the definition table with three columns in fixed order: TableName, DataSource and
	 * Path, each backed by its own editing support. Layout weights and column properties come from
	 * the headers array passed in.
	 */
	public TableWithButtons createDefineTable(FormToolkit toolkit, Composite root,String[] headers) {
		final XpdFormToolkit xpdFormToolkit = XPDUtil.getXPDFormToolkit(toolkit);
		TableWithButtons table = new TableWithButtons(xpdFormToolkit, root,
				SWT.FULL_SELECTION | SWT.SINGLE | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);

		final GridData gd = new GridData(GridData.FILL_BOTH);
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		gd.heightHint = 140;
		table.createControl().setLayoutData(gd);
		TableViewer viewer = table.getViewer();
		addTabelNameColumn(viewer);
		addDataSourceColumn(viewer);
		addPathColumn(viewer);
		
		viewer.getTable().setHeaderVisible(true);
		viewer.getTable().setLinesVisible(false);
		TableLayout tableLayout = new TableLayout();
		
		// Weights use integer division: three headers give 100 / 3 = 33 each, 99 in total, and
		// TableLayout shares the width in proportion. An empty array adds no column data and never
		// divides.
		for (String headersCopy : headers) {
			tableLayout.addColumnData(new ColumnWeightData(100 / headers.length, 10, true));
		} 
		viewer.getTable().setLayout(tableLayout);
		viewer.setColumnProperties(headers);

		return table;
	}
	
	private void addTabelNameColumn(TableViewer viewer) {
	
		TableViewerColumn nameColumn = new TableViewerColumn(viewer, SWT.NULL);
		// The columns are added to the viewer in call order, so this call makes TableName the
		// first column.
		nameColumn.setEditingSupport(new ParameterNameCellEditingSupport(viewer));
		nameColumn.getColumn().setText("TableName");
		nameColumn.getColumn().setWidth(240);
	}
	
	private void addDataSourceColumn(TableViewer viewer) {
		
		TableViewerColumn valueColumns = new TableViewerColumn(viewer, SWT.NULL);
		valueColumns.setEditingSupport(new ParameterValueCellEditingSupport(viewer));
		valueColumns.getColumn().setText("DataSource");
		valueColumns.getColumn().setWidth(240);
	}
	
	private void addPathColumn(TableViewer viewer) {
		
		TableViewerColumn valueColumns = new TableViewerColumn(viewer, SWT.NULL);
		valueColumns.setEditingSupport(new ParameterPathCellEditingSupport(viewer));
		valueColumns.getColumn().setText("Path");
		valueColumns.getColumn().setWidth(240);
	}
	

	/**
	 * Edits the TableName field of KeyValueProperty rows. It creates a fresh text editor on every
	 * edit, and every row is editable.
	 */
	public class ParameterNameCellEditingSupport extends EditingSupport {

		private final TableViewer viewer;

				
		public ParameterNameCellEditingSupport(TableViewer viewer) {
			super(viewer);
			this.viewer = viewer;
		}

		@Override
		// edit values in Table
		protected CellEditor getCellEditor(Object element) {
			return new TextCellEditor(viewer.getTable());
		}

		@Override
		protected boolean canEdit(Object element) {
			return true;
		}

		@Override
		protected Object getValue(Object element) {
			return ((KeyValueProperty) element).getTableName();
			 
		}

		@Override
		protected void setValue(final Object element, final Object value) {
			RecordingCommand recordingCommand = new RecordingCommand(getEditingDomain()) {
				@Override
				protected void doExecute() {
					// Only KeyValueProperty rows are changed, and the value is cast to String
					// because the text editor supplies text.
					if (element instanceof KeyValueProperty) {
						((KeyValueProperty) element).setTableName((String) value);
					} 
				}
			};
			execute(recordingCommand);
			// The report update and refresh come after the command, so both reflect the stored
			// name.
			ModelHelper.INSTANCE.updateActivityReport(getInput());
			viewer.refresh();
		}
	}
	
	/**
	 * Same pattern as the name column, applied to the Path field of KeyValueProperty rows.
	 */
	public class ParameterPathCellEditingSupport extends EditingSupport {

		private final TableViewer viewer;

        
		public ParameterPathCellEditingSupport(TableViewer viewer) {
			super(viewer);
			this.viewer = viewer;
		}

		@Override
		// edit values in Table
		protected CellEditor getCellEditor(Object element) {
			return new TextCellEditor(viewer.getTable());
		}

		@Override
		protected boolean canEdit(Object element) {
			return true;
		}

		@Override
		protected Object getValue(Object element) {
			return ((KeyValueProperty) element).getPath();
		}

		@Override
		protected void setValue(final Object element, final Object value) {
			RecordingCommand recordingCommand = new RecordingCommand(getEditingDomain()) {
				@Override
				protected void doExecute() {
					if (element instanceof KeyValueProperty) {
						((KeyValueProperty) element).setPath((String) value);
					} 
				}
			};

			execute(recordingCommand);
			ModelHelper.INSTANCE.updateActivityReport(getInput());
			viewer.refresh();
		}
	}
	
	/**
	 * Edits the DataSource column with a read-only combo listing SparkConstants.SPARK_DATASOURCES,
	 * so a user picks one of those entries instead of typing free text.
	 */
	public class ParameterValueCellEditingSupport extends EditingSupport {

		private final TableViewer viewer;
		/**
		 * Created lazily on the first getCellEditor call, then reused for every later edit in this
		 * column.
		 */
		private ComboBoxViewerCellEditor cell;
				
		public ParameterValueCellEditingSupport(TableViewer viewer) {
			super(viewer);
			this.viewer = viewer;
		}

	
		// select the data source from a read-only combo
		protected CellEditor getCellEditor(Object element) {
			// The combo, its content provider and its input are set up only once, when the combo
			// is first built. Later calls return the same editor.
			if (cell == null) {
				cell = new ComboBoxViewerCellEditor(viewer.getTable(), SWT.READ_ONLY);
				cell.setContenProvider(new ArrayContentProvider());
				cell.setInput(SparkConstants.SPARK_DATASOURCES);
			}

			return cell;

		}

		protected boolean canEdit(Object element) {
			return true;
		}

		protected Object getValue(Object element) {
			return ((KeyValueProperty) element).getDatasource();
			
		}

		/**
		 * A null value is stored as an empty string, and any other value is stored through
		 * toString. The data source field therefore receives a string even when the combo supplies
		 * no selection.
		 */
		protected void setValue(final Object element, final Object value) {
			
			RecordingCommand recordingCommand = new RecordingCommand(getEditingDomain()) {
				@Override
				protected void doExecute() {
					if (element instanceof KeyValueProperty) {
						if (value == null)
						{
							((KeyValueProperty) element).setDatasource("");
						}
						else
						{
						((KeyValueProperty) element).setDatasource(value.toString()); 
						}
					} 
				}
			};

			execute(recordingCommand);
			ModelHelper.INSTANCE.updateActivityReport(getInput());
			viewer.refresh();
		}
	}
}
