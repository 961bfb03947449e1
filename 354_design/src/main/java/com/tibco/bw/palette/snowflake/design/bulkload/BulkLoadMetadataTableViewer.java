package com.tibco.bw.palette.snowflake.design.bulkload;

import com.tibco.bw.palette.snowflake.design.SnowflakeUIPlugin;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.EntityColumn;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakePalette;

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
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 * The Class BulkLoadMetadataTableViewer creates the viewer that displays the
 * table columns
 *
 */

public class BulkLoadMetadataTableViewer {

	/**
	 * The palette whose column list is read when painting the Values cells; it must be set before
	 * the table is painted with rows.
	 */
	private TableViewer tableViewer;
	private BulkLoadMetadataCellModifier metadataCellModifier;
	private TransactionalEditingDomain domain;
	private SnowflakePalette snowflakeJdbcPalette;

	/**
	 * These two images are owned by this viewer. The Values header toggle works out its state by
	 * comparing the header image with uncheckedImage, so the header image itself holds the checked
	 * or unchecked state.
	 */
	private Image checkedImage = SnowflakeUIPlugin.getDefault()
			.getImageRegistry().getDescriptor("IMG_CHECKED").createImage();
	private Image uncheckedImage = SnowflakeUIPlugin.getDefault()
			.getImageRegistry().getDescriptor("IMG_UNCHECKED").createImage();

	private TableColumn fieldNameColumn;
	private TableColumn dataTypeColumn;
	private TableColumn primaryKeyColumn;
	private TableColumn notNullColumn;
	private TableColumn dimensionColumn;
	private TableColumn valuesColumn;

	/**
	 * Returns the table viewer associated with the table composite
	 *
	 * @return Table Viewer
	 */
	public TableViewer getTableViewer() {
		return tableViewer;
	}

	/**
	 * Returns the cell modifier for the table viewer
	 *
	 * @return Cell Modifier
	 */
	public BulkLoadMetadataCellModifier getMetadataCellModifier() {
		return metadataCellModifier;
	}

	/**
	 * Sets the Snowflake Palette model which contains the setting related to
	 * the palette
	 *
	 * @param snowflakeJdbcPalette
	 */
	public void setSnowflakePalette(SnowflakePalette snowflakeJdbcPalette) {
		this.snowflakeJdbcPalette = snowflakeJdbcPalette;
	}

	/**
	 * Returns the unchecked image which is used to draw unchecked box
	 * when the table viewer is first drawn
	 *
	 * @return Unchecked image
	 */
	public Image getUncheckedImage() {

		return uncheckedImage;
	}

	/**
	 * Sets the transactional editing domain which controls the interaction and
	 * any command stacks
	 *
	 */
	public BulkLoadMetadataTableViewer(TransactionalEditingDomain domain) {
		this.domain = domain;
	}

	/**
	 * The Class TableViewerContentProvider supplies the columns of the
	 * palette model as the elements of the table viewer
	 *
	 */
	public class TableViewerContentProvider implements IStructuredContentProvider {
		public void dispose() {
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}

		/**
		 * Any input other than a SnowflakePalette gives null rather than an empty array.
		 */
		public Object[] getElements(Object inputElement) {
			if (inputElement instanceof SnowflakePalette) {
				SnowflakePalette snowflakePalette = (SnowflakePalette) inputElement;
				return snowflakePalette.getColumnList().toArray();
			}
			return null;
		}

	}

	/**
	 * The Class TableViewerLabelProvider is the label provider associated with
	 * the table viewer that displays the table column details
	 *
	 */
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
		 * Column indices follow the creation order in createTableViewer: 0 name, 1 data type, 2
		 * primary key, 3 not null, 4 dimension, 5 values.
		 */
		public Image getColumnImage(Object element, int columnIndex) {
			if (element instanceof EntityColumn) {
				EntityColumn column = (EntityColumn) element;
				if (columnIndex == 2) {
					return column.isPrimarykey() ? checkedImage
							: uncheckedImage;
				} else if (columnIndex == 3) {
					return column.isNotNull() ? checkedImage : uncheckedImage;
				} else if (columnIndex == 5) {
					// Painting a Values cell also updates the header image. An unchecked row sets
					// the header to unchecked. A checked row sets it to checked only if every
					// other row is checked, so rows A checked and B unchecked leave the header
					// unchecked.
					if (column.isValues()) {
						if (checkAllColumnsChecked(column.getName(), columnIndex)) {
							if (valuesColumn != null) {
								valuesColumn.setImage(checkedImage);
							}
						}
					} else {
						if (valuesColumn != null) {
							valuesColumn.setImage(uncheckedImage);
						}
					}
					return column.isValues() ? checkedImage : uncheckedImage;
				}
			}
			return null;
		}

		public String getColumnText(Object element, int columnIndex) {

			if (element instanceof EntityColumn) {
				EntityColumn column = (EntityColumn) element;
				if (columnIndex == 0) {
					return column.getName();
				} else if (columnIndex == 1) {
					return column.getDatatype();
				} else if (columnIndex == 2) {
					// The checkbox columns return empty text so that only their image shows.
					return "";
				} else if (columnIndex == 3) {
					return "";
				} else if (columnIndex == 4) {
					return column.getDimension();
				} else if (columnIndex == 5) {
					return "";
				}
			}
			return null;
		}
	}

	/**
	 * Returns true if all columns associated with the table are checked
	 *
	 * @param columnName
	 *            - Name of the column being checked
	 * @param columnIndex
	 *            - Index of the column being checked
	 * @return - True if all the columns are checked, false otherwise
	 */
	private boolean checkAllColumnsChecked(String columnName, int columnIndex) {
		// This is true for any index other than 5, and also when no other row exists. Rows that
		// share the given name are skipped, so a duplicate name never counts against the result.
		boolean allChecked = true;
		if (columnIndex == 5) {
			for (EntityColumn column : snowflakeJdbcPalette.getColumnList()) {
				if (!column.getName().equals(columnName)) {
					if (column.isValues()) {
						continue;
					} else {
						allChecked = false;
					}
				}
			}
			return allChecked;
		}
		return allChecked;
	}

	/**
	 * Creates the table viewer which displays the table columns along with
	 * their properties
	 *
	 * @param parent
	 *            - Composite to which the table viewer needs to be added
	 */
	public void createTableViewer(Composite parent) {
		tableViewer = new TableViewer(parent, SWT.BORDER | SWT.FULL_SELECTION
				| SWT.V_SCROLL);

		tableViewer.setContentProvider(new TableViewerContentProvider());
		tableViewer.setLabelProvider(new TableViewerLabelProvider());

		// These property names go to the cell modifier, and their order must match the column
		// indices.
		tableViewer.setColumnProperties(new String[] { "Field Name",
				"Data Type", "Primary Key", "Not Null", "Dimension", "Values" });
		// Only the Values column gets an editor here; the other slots stay null.
		CellEditor[] editors = new CellEditor[6];
		editors[5] = new CheckboxCellEditor(tableViewer.getTable(), SWT.NONE);
		tableViewer.setCellEditors(editors);

		metadataCellModifier = new BulkLoadMetadataCellModifier(tableViewer,
				domain);
		tableViewer.setCellModifier(metadataCellModifier);

		Table table = tableViewer.getTable();
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		table.addDisposeListener(new DisposeListener() {

			public void widgetDisposed(DisposeEvent e) {
				checkedImage.dispose();
				uncheckedImage.dispose();
			}
		});
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.heightHint = 200;
		gridData.grabExcessHorizontalSpace = true;
		gridData.verticalAlignment = GridData.FILL;
		table.setLayoutData(gridData);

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

		valuesColumn = new TableColumn(table, SWT.NONE);
		valuesColumn.setWidth(120);
		valuesColumn.setText("Values");
		// The header starts unchecked, and clicking it sets every row to the opposite of the
		// header's current state.
		valuesColumn.setImage(uncheckedImage);
		valuesColumn.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {

				// The change runs as a RecordingCommand on the domain's command stack, which makes
				// the model writes part of a transaction and undoable.
				RecordingCommand cmd = new RecordingCommand(domain) {

					protected void doExecute() {
						if (valuesColumn.getImage().equals(uncheckedImage)) {
							valuesColumn.setImage(checkedImage);
							for (int i = 0; i < snowflakeJdbcPalette
									.getColumnList().size(); i++) {
								snowflakeJdbcPalette.getColumnList().get(i).setValues(true);
							}
						} else {
							valuesColumn.setImage(uncheckedImage);
							for (int i = 0; i < snowflakeJdbcPalette
									.getColumnList().size(); i++) {
								snowflakeJdbcPalette.getColumnList().get(i).setValues(false);
							}
						}
						String entityName = snowflakeJdbcPalette.getEntity();
						snowflakeJdbcPalette.setEntity(entityName);
					}
				};

				domain.getCommandStack().execute(cmd);
				// The refresh repaints the cells after the command, and the label provider then
				// recomputes the header image.
				tableViewer.refresh();
			}
		});
	}

	/**
	 * Sets the input for the table viewer
	 *
	 * @param obj
	 *            - The palette model
	 */
	public void setInput(Object obj) {
		// A call made before createTableViewer does nothing.
		if (tableViewer != null) {
			tableViewer.setInput(obj);
		}
	}

	/**
	 * Refreshes the contents of the table along with the table columns
	 */
	public void refreshTableViewer() {
		if (tableViewer != null) {
			tableViewer.refresh();
			tableViewer.getTable().getParent().layout(true);
		}
	}
}
