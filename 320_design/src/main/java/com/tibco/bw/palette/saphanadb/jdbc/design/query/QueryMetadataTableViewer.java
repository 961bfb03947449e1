/*
 * Builds a seven-column JFace table that shows the EntityColumn list of a SapHanaDbJdbcPalette
 * model: text for field name, data type and dimension, and check images for primary key, not null,
 * selected and parameter. setInput and refreshTableViewer do nothing until createTableViewer has
 * built the viewer. setSapHanaDbJdbcPalette must be called before rows are painted or a header is
 * clicked, because those paths read the palette field directly. Only the Selected and Parameter
 * cells are editable, through a QueryMetadataCellModifier that shares the transactional editing
 * domain. Clicking either of those headers flips every row's flag inside a RecordingCommand, and
 * the label provider keeps the header image in step with the rows while it paints them.
 */
package com.tibco.bw.palette.saphanadb.jdbc.design.query;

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

public class QueryMetadataTableViewer {
	private TableViewer tableViewer;

	private QueryMetadataCellModifier metadataCellModifier;
	/**
	 * Editing domain whose command stack runs the header toggle commands; it is also handed to the
	 * cell modifier.
	 */
	private TransactionalEditingDomain domain;

	public TableViewer getTableViewer() {
		return tableViewer;
	}

	public QueryMetadataCellModifier getMetadataCellModifier() {
		return metadataCellModifier;
	}

	public void setSapHanaDbJdbcPalette(SapHanaDbJdbcPalette sapHanaDbJdbcPalette) {
		this.sapHanaDbJdbcPalette = sapHanaDbJdbcPalette;

	}

	/**
	 * Model whose column list is read by checkAllColumnsChecked and the header click handlers; it
	 * is set from outside through setSapHanaDbJdbcPalette.
	 */
	private SapHanaDbJdbcPalette sapHanaDbJdbcPalette;

	/**
	 * The header handlers compare a header's current image with uncheckedImage to pick the toggle
	 * direction, so these two registry images also act as the header state.
	 */
	private Image checkedImage = SapHanaDbUIPlugin.getDefault().getImageRegistry().get("IMG_CHECKED");
	private Image uncheckedImage = SapHanaDbUIPlugin.getDefault().getImageRegistry().get("IMG_UNCHECKED");
	private TableColumn fieldNameColumn;
	private TableColumn dataTypeColumn;
	private TableColumn primaryKeyColumn;
	private TableColumn notNullColumn;
	private TableColumn dimensionColumn;
	private TableColumn selectedColumn;
	private TableColumn parameterColumn;

	public Image getUncheckedImage() {
		return uncheckedImage;
	}

	public QueryMetadataTableViewer(TransactionalEditingDomain domain) {
		this.domain = domain;
	}

	/**
	 * Rows are the palette's EntityColumn list; any other input yields null.
	 */
	public class TableViewerContentProvider implements IStructuredContentProvider {

		@Override
		public void dispose() {

		}

		@Override
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {

		}

		@Override
		public Object[] getElements(Object inputElement) {
			if (inputElement instanceof SapHanaDbJdbcPalette) {
				SapHanaDbJdbcPalette sapHanaDbJdbcPalette = (SapHanaDbJdbcPalette) inputElement;
				return sapHanaDbJdbcPalette.getColumnList().toArray();
			}
			return null;
		}

	}

	public class TableViewerLabelProvider implements ITableLabelProvider {

		@Override
		public void addListener(ILabelProviderListener listener) {

		}

		@Override
		public void dispose() {

		}

		@Override
		public boolean isLabelProperty(Object element, String property) {
			return false;
		}

		@Override
		public void removeListener(ILabelProviderListener listener) {
		}

		/**
		 * Columns 2 and 3 only mirror the row's flags. For columns 5 and 6, painting a row also
		 * updates the header image: an unchecked row always resets the header to unchecked, and a
		 * checked row sets it to checked only when every other row has the same flag. Example:
		 * with rows A and B both selected, painting A checks B, finds it selected and checks the
		 * Selected header; if B were unselected, painting B would uncheck it.
		 */
		@Override
		public Image getColumnImage(Object element, int columnIndex) {
			if (element instanceof EntityColumn) {
				EntityColumn column = (EntityColumn) element;
				if (columnIndex == 2) {
					return column.isPrimarykey() ? checkedImage : uncheckedImage;
				} else if (columnIndex == 3) {
					return column.isNotNull() ? checkedImage : uncheckedImage;
				}

				else if (columnIndex == 5) {
					if (column.isSelected()) {
						// This row is already known to be selected, so only the rows with other
						// names are tested.
						if (checkAllColumnsChecked(column.getName(), columnIndex) && selectedColumn != null) {
							selectedColumn.setImage(checkedImage);
						}
					} else {
						if (selectedColumn != null) {
							selectedColumn.setImage(uncheckedImage);
						}
					}

					return column.isSelected() ? checkedImage : uncheckedImage;
				}

				else if (columnIndex == 6) {
					if (column.isParameter()) {
						if (checkAllColumnsChecked(column.getName(), columnIndex) && parameterColumn != null) {
							parameterColumn.setImage(checkedImage);
						}
					} else {
						if (parameterColumn != null) {
							parameterColumn.setImage(uncheckedImage);
						}
					}
					return column.isParameter() ? checkedImage : uncheckedImage;
				}

			}
			// Columns 0, 1 and 4 are text-only and get no image.
			return null;
		}

		/**
		 * The four flag columns return empty text so that only their check image shows.
		 */
		@Override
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
				}

				else if (columnIndex == 5) {
					return "";
				} else if (columnIndex == 6) {
					return "";
				}

			}
			return null;
		}

	}

	/**
	 * Returns true when every column whose name differs from columnName has the flag for
	 * columnIndex (5 is selected, 6 is parameter). Rows sharing that name are skipped, an empty
	 * list yields true, and any other index returns true without looking at the list.
	 */
	private boolean checkAllColumnsChecked(final String columnName, final int columnIndex) {

		boolean allChecked = true;
		if (columnIndex == 5) {
			for (EntityColumn column : sapHanaDbJdbcPalette.getColumnList()) {
				if (!column.getName().equals(columnName)) {
					if (!column.isSelected()) {
						allChecked = false;
					}
				}
			}
			return allChecked;

		} else if (columnIndex == 6) {
			for (EntityColumn column : sapHanaDbJdbcPalette.getColumnList()) {
				if (!column.getName().equals(columnName)) {
					if (!column.isParameter()) {
						allChecked = false;
					}
				}
			}
			return allChecked;

		}
		return allChecked;
	}

	/**
	 * Column property names, cell editors and TableColumns are all created in index order 0 to 6,
	 * which is the order the label provider's index checks assume.
	 */
	public void createTableViewer(Composite parent) {
		tableViewer = new TableViewer(parent, SWT.BORDER | SWT.FULL_SELECTION | SWT.V_SCROLL);
		tableViewer.setContentProvider(new TableViewerContentProvider());
		tableViewer.setLabelProvider(new TableViewerLabelProvider());
		tableViewer.setColumnProperties(new String[] { "Field Name", "Data Type", "Primary Key", "Not Null",
				"Dimension", "Selected", "Parameter" });

		// Null entries in the editor array leave columns 0 to 4 without an editor, so only
		// Selected and Parameter can be toggled in place.
		CellEditor[] editors = new CellEditor[7];
		editors[5] = new CheckboxCellEditor(tableViewer.getTable(), SWT.NONE);
		editors[6] = new CheckboxCellEditor(tableViewer.getTable(), SWT.NONE);
		tableViewer.setCellEditors(editors);

		// The modifier gets its palette later, from the owning section through
		// getMetadataCellModifier.
		metadataCellModifier = new QueryMetadataCellModifier(tableViewer, domain);
		tableViewer.setCellModifier(metadataCellModifier);

		Table table = tableViewer.getTable();
		table.setHeaderVisible(true);
		table.setLinesVisible(true);

		// Fills the available width and asks for a height of 200 pixels.
		GridData gridData = new GridData();
		gridData.horizontalAlignment = org.eclipse.swt.layout.GridData.FILL;
		gridData.heightHint = 200;
		gridData.grabExcessHorizontalSpace = true;
		gridData.verticalAlignment = org.eclipse.swt.layout.GridData.FILL;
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

		selectedColumn = new TableColumn(table, SWT.NONE);
		selectedColumn.setWidth(120);
		selectedColumn.setText("Selected");
		// Both toggle headers start unchecked; the label provider changes them once rows are
		// painted.
		selectedColumn.setImage(uncheckedImage);

		selectedColumn.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {

				// The model writes are recorded as one command on the domain's command stack, so
				// they run inside a write transaction of the editing domain.
				RecordingCommand cmd = new RecordingCommand(domain) {

					@Override
					protected void doExecute() {
						// The direction comes from the header image, not from the rows: an
						// unchecked header marks every row selected, and a checked header clears
						// every row.
						if (selectedColumn.getImage().equals(uncheckedImage)) {
							selectedColumn.setImage(checkedImage);
							for (int i = 0; i < sapHanaDbJdbcPalette.getColumnList().size(); i++) {
								sapHanaDbJdbcPalette.getColumnList().get(i).setSelected(true);
							}
						} else {
							selectedColumn.setImage(uncheckedImage);
							for (int i = 0; i < sapHanaDbJdbcPalette.getColumnList().size(); i++) {
								sapHanaDbJdbcPalette.getColumnList().get(i).setSelected(false);
							}
						}
						// Writes the entity name back unchanged as part of the same command; the
						// stored value stays the same.
						String entityName = sapHanaDbJdbcPalette.getEntity();
						sapHanaDbJdbcPalette.setEntity(entityName);

					}
				};
				domain.getCommandStack().execute(cmd);
				// Repainting the rows also runs the label provider's header check again.
				tableViewer.refresh();

			}
		});

		parameterColumn = new TableColumn(table, SWT.NONE);
		parameterColumn.setWidth(120);
		parameterColumn.setText("Parameter");
		parameterColumn.setImage(uncheckedImage);
		parameterColumn.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				RecordingCommand cmd = new RecordingCommand(domain) {

					@Override
					protected void doExecute() {
						// Same toggle as the Selected header, applied to the parameter flag of
						// every row.
						if (parameterColumn.getImage().equals(uncheckedImage)) {
							parameterColumn.setImage(checkedImage);
							for (int i = 0; i < sapHanaDbJdbcPalette.getColumnList().size(); i++) {
								sapHanaDbJdbcPalette.getColumnList().get(i).setParameter(true);
							}
						} else {
							parameterColumn.setImage(uncheckedImage);
							for (int i = 0; i < sapHanaDbJdbcPalette.getColumnList().size(); i++) {
								sapHanaDbJdbcPalette.getColumnList().get(i).setParameter(false);
							}
						}
						String entityName = sapHanaDbJdbcPalette.getEntity();
						sapHanaDbJdbcPalette.setEntity(entityName);

					}
				};
				domain.getCommandStack().execute(cmd);
				tableViewer.refresh();
			}

		});

	}

	public void setInput(Object obj) {
		if (tableViewer != null) {
			tableViewer.setInput(obj);
		}
	}

	/**
	 * Relaying out the parent after the refresh lets changes in table content take effect in the
	 * surrounding layout.
	 */
	public void refreshTableViewer() {
		if (tableViewer != null) {
			tableViewer.refresh();
			tableViewer.getTable().getParent().layout(true);
		}
	}

}
