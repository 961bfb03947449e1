/*
 * Builds and drives the editable column table for the delete activity, where each row is an
 * EntityColumn and the last column toggles whether that column becomes an input parameter.
 * createTableViewer must run first: it builds the JFace viewer, wires the inner content and label
 * providers and the cell modifier, and adds the six SWT columns. The owning section then calls
 * setSapHanaDbJdbcPalette and setInput, so the header logic and the label provider read the same
 * model that the viewer shows. Clicking the Parameter header flips every row through one command
 * on the editing domain, and the label provider keeps the header image in step with the rows
 * during painting.
 */
package com.tibco.bw.palette.saphanadb.jdbc.design.delete;

import com.tibco.bw.palette.saphanadb.jdbc.design.SapHanaDbUIPlugin;
import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.EntityColumn;
import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbJdbcPalette;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.CheckboxCellEditor;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

public class DeleteMetadataTableViewer {

	/**
	 * Created only in createTableViewer, so setInput and refreshTableViewer check it for null
	 * before using it.
	 */
	private TableViewer tableViewer;
	private DeleteMetadataCellModifier metadataCellModifier;
	/**
	 * Editing domain whose command stack runs the header-click command and is handed to the cell
	 * modifier.
	 */
	private TransactionalEditingDomain domain;
	/**
	 * Model read by the header click and by checkAllColumnsChecked. Neither call checks it for
	 * null, so it must be set before the table is clicked or a row marked as a parameter is
	 * painted.
	 */
	private SapHanaDbJdbcPalette sapHanaDbJdbcPalette;

	/**
	 * Both images come from the plugin image registry and are shared by the row cells and the
	 * Parameter header, whose current image also serves as its checked or unchecked state.
	 */
	private Image checkedImage = SapHanaDbUIPlugin.getDefault()
			.getImageRegistry().get("IMG_CHECKED");

	private Image uncheckedImage = SapHanaDbUIPlugin.getDefault()
			.getImageRegistry().get("IMG_UNCHECKED");

	private TableColumn fieldNameColumn;
	private TableColumn dataTypeColumn;
	private TableColumn primaryKeyColumn;
	private TableColumn notNullColumn;
	private TableColumn dimensionColumn;
	private TableColumn parameterColumn;

	public TableViewer getTableViewer() {
		return tableViewer;
	}

	public DeleteMetadataCellModifier getMetadataCellModifier() {
		return metadataCellModifier;
	}

	public void setSapHanaDbJdbcPalette(SapHanaDbJdbcPalette sapHanaDbJdbcPalette) {
		this.sapHanaDbJdbcPalette = sapHanaDbJdbcPalette;
	}

	/**
	 * Lets the section reset the Parameter header to unchecked when the model has no columns.
	 */
	public Image getUncheckedImage() {
		return uncheckedImage;
	}

	public DeleteMetadataTableViewer(TransactionalEditingDomain domain) {
		this.domain = domain;
	}

	public class TableViewerContentProvider implements IStructuredContentProvider {

		public void dispose() {
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}

		/**
		 * Rows are the live column list of the palette model; any other input gives null.
		 */
		public Object[] getElements(Object inputElement) {
			if (inputElement instanceof SapHanaDbJdbcPalette) {
				SapHanaDbJdbcPalette sapHanaDbJdbcPalette = (SapHanaDbJdbcPalette) inputElement;
				return sapHanaDbJdbcPalette.getColumnList().toArray();
			}

			return null;
		}

	}

	public class TableViewerLabelProvider implements ITableLabelProvider {

		public void addListener(ILabelProviderListener listener) {

		}

		public void dispose() {
		}

		public boolean isLabelProperty(Object element, String property) {
			return false;
		}

		public void removeListener(ILabelProviderListener listener) {

		}

		/**
		 * Column indexes follow the creation order in createTableViewer: 2 Primary Key, 3 Not Null
		 * and 5 Parameter show images, and the other columns get null here.
		 */
		public Image getColumnImage(Object element, int columnIndex) {

			if (element instanceof EntityColumn) {
				EntityColumn column = (EntityColumn) element;
				if (columnIndex == 2) {
					return column.isPrimarykey() ? checkedImage : uncheckedImage;
				} else if (columnIndex == 3) {
					return column.isNotNull() ? checkedImage : uncheckedImage;
				}  else if (columnIndex == 5) {
					// keep the "Parameter" header checkbox in sync with the rows
					if (column.isParameter()) {

						// A parameter row sets the header to checked only if every other row is
						// also a parameter. For example, with columns ID and NAME both flagged,
						// painting ID checks NAME, finds it flagged, and sets the header checked.
						if ((checkAllColumnsChecked(column.getName(), columnIndex))
								&& parameterColumn != null) {
							parameterColumn.setImage(checkedImage);
						}

					} else if (parameterColumn != null) {
						// One unflagged row is enough to show the header as unchecked. The header
						// state is therefore whatever the last painted row decided.
						parameterColumn.setImage(uncheckedImage);
					}

					return column.isParameter() ? checkedImage : uncheckedImage;
				}
			}
			return null;
		}

		/**
		 * Checkbox columns return empty text so that only their images show in the cell.
		 */
		public String getColumnText(Object element, int columnIndex) {

			if (element instanceof EntityColumn) {
				EntityColumn column = (EntityColumn) element;
				if (columnIndex == 0) {
					return column.getName();
				} else if (columnIndex == 1) {
					return column.getDatatype();
				} else if (columnIndex == 2) {
					return "";
				} else if (columnIndex == 3) {
					return "";
				} else if (columnIndex == 4) {
					return column.getDimension();
				}  else if (columnIndex == 5) {
					return "";
				}

			}
			return null;
		}

	}

	/**
	 * Returns true when every column whose name differs from columnName is a parameter. Rows that
	 * share that name are skipped, and an empty list yields true. Any index other than 5 also
	 * yields true without a scan.
	 */
	private boolean checkAllColumnsChecked(String columnName, int columnIndex) {
		boolean allChecked = true;

		if (columnIndex == 5) {
			for (EntityColumn column : sapHanaDbJdbcPalette.getColumnList()) {

				if (!column.getName().equals(columnName)) {

					if (!column.isParameter()) {
						allChecked = false;
					} else {
						continue;
					}
				}
			}
			return allChecked;
		} 
		
		return allChecked;
	}

	public void createTableViewer(Composite parent) {
		tableViewer = new TableViewer(parent, SWT.BORDER | SWT.V_SCROLL
				| SWT.FULL_SELECTION);
		tableViewer.setContentProvider(new TableViewerContentProvider());
		tableViewer.setLabelProvider(new TableViewerLabelProvider());
		// JFace passes these names to the cell modifier as the property of the cell being edited,
		// so they must keep this order to line up with the column indexes.
		tableViewer.setColumnProperties(new String[] { "Field Name",
				"Data Type", "Primary Key", "Not Null", "Dimension",
				"Parameter" });
		// Only index 5 gets an editor, so the Parameter column is the only one users can edit. The
		// null entries leave the other cells read-only.
		CellEditor[] editors = new CellEditor[6];
		editors[5] = new CheckboxCellEditor(tableViewer.getTable(), SWT.NONE);
		tableViewer.setCellEditors(editors);
		metadataCellModifier = new DeleteMetadataCellModifier(tableViewer,
				domain);
		tableViewer.setCellModifier(metadataCellModifier);
		
		Table table = tableViewer.getTable();
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		GridData gridData = new GridData();
		gridData.horizontalAlignment = SWT.FILL;
		gridData.heightHint = 200;
		gridData.grabExcessHorizontalSpace = true;
		gridData.verticalAlignment = SWT.FILL;
		table.setLayoutData(gridData);

		// Columns are created in the order the label provider indexes them. Reordering them here
		// would shift every index used above.
		fieldNameColumn = new TableColumn(table, SWT.NONE);
		fieldNameColumn.setWidth(120);
		fieldNameColumn.setText("Field Name");

		dataTypeColumn = new TableColumn(table, SWT.NONE);
		dataTypeColumn.setWidth(120);
		dataTypeColumn.setText("Data Type");

		primaryKeyColumn = new TableColumn(table, SWT.NONE);
		primaryKeyColumn.setWidth(120);
		primaryKeyColumn.setText("Primary Key");

		notNullColumn = new TableColumn(table, SWT.NONE);
		notNullColumn.setWidth(120);
		notNullColumn.setText("Not Null");

		dimensionColumn = new TableColumn(table, SWT.NONE);
		dimensionColumn.setWidth(120);
		dimensionColumn.setText("Dimension");

		parameterColumn = new TableColumn(table, SWT.NONE);
		parameterColumn.setWidth(120);
		parameterColumn.setText("Parameter");
		// The header starts unchecked. initBindings and the label provider update it once the rows
		// are known.
		parameterColumn.setImage(uncheckedImage);

		// Clicking the Parameter header sets every row's parameter flag to the opposite of the
		// header's current state, and the header image is flipped to match.
		parameterColumn.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {

				// The changes are wrapped in a RecordingCommand so that the model writes happen
				// inside a write transaction on the domain and land on its command stack.
				RecordingCommand cmd = new RecordingCommand( domain) {				
					protected void doExecute() {

						// The header image is the only record of the toggle state. Because of
						// that, it is compared against the shared unchecked image.
						if (parameterColumn.getImage().equals(uncheckedImage)) {
							parameterColumn.setImage(checkedImage);
							for (int i = 0; i < sapHanaDbJdbcPalette
									.getColumnList().size(); i++) {
								sapHanaDbJdbcPalette.getColumnList().get(i)
										.setParameter(true);

							}
						} else {
							parameterColumn.setImage(uncheckedImage);
							for (int i = 0; i < sapHanaDbJdbcPalette
									.getColumnList().size(); i++) {
								sapHanaDbJdbcPalette.getColumnList().get(i)
										.setParameter(false);

							}
						}

						// The entity name is written back with its current value inside the same
						// command as the flag changes.
						String entityName = sapHanaDbJdbcPalette.getEntity();
						sapHanaDbJdbcPalette.setEntity(entityName);
					}
				};

				domain.getCommandStack().execute(cmd);
				// Refresh repaints the rows, and painting runs getColumnImage again, which
				// re-derives the header image from the new flags.
				tableViewer.refresh();
			}
		});
	}

	public void setInput(Object input) {
		if (tableViewer != null)
			tableViewer.setInput(input);
	}

	public void refreshTableViewer() {
		if (tableViewer != null) {

			tableViewer.refresh();
			// Lays out the table's parent again after the refresh, so that size changes from new
			// rows take effect.
			tableViewer.getTable().getParent().layout(true);
		}
	}


}
