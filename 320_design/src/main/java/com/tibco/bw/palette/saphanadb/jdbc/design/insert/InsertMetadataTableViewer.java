/*
 * Shows the column list of a SAP HANA insert model in a six-column SWT table in which only the
 * Values column can be edited, as a checkbox. A content provider turns the palette's column list
 * into rows. A label provider shows name, data type and dimension as text, and shows the primary
 * key, not null and values flags as checked or unchecked images. The Values header image also
 * works as a select-all toggle: clicking it flips every row's values flag in one recorded command,
 * and rendering keeps the header in step with the rows. createTableViewer must run before setInput
 * or refreshTableViewer have any effect, and setSapHanaDbJdbcPalette must be called before
 * rendering or header clicks, since both read that palette.
 */
package com.tibco.bw.palette.saphanadb.jdbc.design.insert;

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

public class InsertMetadataTableViewer {

	private TableViewer tableViewer;
	private InsertMetadataCellModifier metadataCellModifier;
	private TransactionalEditingDomain domain;
	private SapHanaDbJdbcPalette sapHanaDbJdbcPalette;
	/**
	 * Both images come from the plugin's registry when the object is built. They are shared by the
	 * cells and the Values header, and the header's state is read back later by comparing its
	 * image with uncheckedImage.
	 */
	private Image checkedImage = SapHanaDbUIPlugin.getDefault().getImageRegistry().get("IMG_CHECKED");
	private Image uncheckedImage = SapHanaDbUIPlugin.getDefault().getImageRegistry().get("IMG_UNCHECKED");
	private TableColumn fieldNameColumn;
	private TableColumn dataTypeColumn;
	private TableColumn primaryKeyColumn;
	private TableColumn notNullColumn;
	private TableColumn dimensionColumn;
	private TableColumn valuesColumn;
	
	public TableViewer getTableViewer() {
		return tableViewer;
	}

	public InsertMetadataCellModifier getMetadataCellModifier() {
		return metadataCellModifier;
	}

	public void setSapHanaDbJdbcPalette(SapHanaDbJdbcPalette sapHanaDbJdbcPalette) {
		this.sapHanaDbJdbcPalette = sapHanaDbJdbcPalette;
	}

	public Image getUncheckedImage() {
		return uncheckedImage;
	}

	/**
	 * The same domain backs the cell modifier and the header toggle command, so both kinds of edit
	 * go through its command stack.
	 */
	public InsertMetadataTableViewer(TransactionalEditingDomain domain) {
		this.domain = domain;
	}
	
	public class TableViewerContentProvider implements IStructuredContentProvider {

		public void dispose() {
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}

		/**
		 * Only a palette input yields rows, one per EntityColumn in its list; any other input
		 * returns null.
		 */
		public Object[] getElements(Object inputElement) {
			if(inputElement instanceof SapHanaDbJdbcPalette) {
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

		@Override
		public Image getColumnImage(Object element, int columnIndex) {
			if(element instanceof EntityColumn) {
				EntityColumn column = (EntityColumn) element;
				// Image indexes follow the column order built in createTableViewer: 2 is primary
				// key, 3 is not null and 5 is values.
				if(columnIndex == 2) {
					return column.isPrimarykey() ? checkedImage : uncheckedImage;
				} else if(columnIndex == 3) {
					return column.isNotNull() ? checkedImage : uncheckedImage;
				} else if(columnIndex == 5) {
					// Painting a values cell also updates the header. A checked row sets the
					// header checked only if every other row is checked, and an unchecked row sets
					// it unchecked. For example, with rows A, B and C all checked, painting C
					// finds A and B checked, so the header becomes checked; if B were unchecked,
					// painting B sets the header unchecked.
					if(column.isValues()) {
						if(checkAllColumnsChecked(column.getName(), columnIndex)) {
							if(valuesColumn != null) {
								valuesColumn.setImage(checkedImage);
							}
						}
					} else {
						if(valuesColumn != null) {
							valuesColumn.setImage(uncheckedImage);
						}
					}
					return column.isValues() ? checkedImage : uncheckedImage;
				}
			}
			return null;
		}

		@Override
		public String getColumnText(Object element, int columnIndex) {
			if(element instanceof EntityColumn) {
				EntityColumn column = (EntityColumn) element;
				if(columnIndex == 0) {
					return column.getName();
				} else if(columnIndex == 1) {
					return column.getDatatype();
				} else if(columnIndex == 2) {
					// Flag columns return empty text because their state is shown by the image.
					return "";
				} else if(columnIndex == 3) {
					return "";
				} else if(columnIndex == 4) {
					return column.getDimension();
				} else if(columnIndex == 5) {
					return "";
				}
			}
			return null;
		}

	}
	
	/**
	 * Skips every row whose name equals columnName, so the row being painted is ignored, and so is
	 * any row sharing its name. An empty list, or any index other than 5, gives true.
	 */
	private boolean checkAllColumnsChecked(String columnName, int columnIndex) {
		boolean allChecked = true;
		if(columnIndex == 5) {
			for(EntityColumn column:sapHanaDbJdbcPalette.getColumnList()) {
				if(!column.getName().equals(columnName)) {
					if(!column.isValues()) {
						allChecked = false;
					}
				}
			}
			return allChecked;
		}
		return allChecked;
	}

	public void createTableViewer(Composite parent) {
		
		tableViewer = new TableViewer(parent, SWT.BORDER | SWT.V_SCROLL | SWT.FULL_SELECTION);
		tableViewer.setContentProvider(new TableViewerContentProvider());
		tableViewer.setLabelProvider(new TableViewerLabelProvider());
		tableViewer.setColumnProperties(new String[] {
				"Field Name",
				"Data Type",
				"Primary Key",
				"Not Null",
				"Dimension",
				"Values"
		});
		
		// Only index 5 gets an editor; the null entries leave the other five columns read-only.
		CellEditor[] editors = new CellEditor[6];
		editors[5] = new CheckboxCellEditor(tableViewer.getTable(),SWT.NONE); //For values column to be editable with checkboxes
		tableViewer.setCellEditors(editors);
		
		metadataCellModifier = new InsertMetadataCellModifier(tableViewer, domain);
		tableViewer.setCellModifier(metadataCellModifier);
		
		Table table = tableViewer.getTable();
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		GridData gridData1 = new GridData();
		gridData1.horizontalAlignment = GridData.FILL;
		gridData1.heightHint = 200;
		gridData1.grabExcessHorizontalSpace = true;
		gridData1.verticalAlignment = GridData.FILL;
		table.setLayoutData(gridData1);
		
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
		// The header starts unchecked; the section resets it again when the column list is empty.
		valuesColumn.setImage(uncheckedImage);
		valuesColumn.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// The toggle runs inside a RecordingCommand so the model changes happen in a write
				// transaction of the domain and can be undone. The current header image sets the
				// direction: unchecked sets every row's flag to true, and anything else sets every
				// flag to false.
				final RecordingCommand cmd = new RecordingCommand(domain) {
					
					@Override
					protected void doExecute() {
						if(valuesColumn.getImage().equals(uncheckedImage)) {
							valuesColumn.setImage(checkedImage);
							for(int i=0;i<sapHanaDbJdbcPalette.getColumnList().size();i++) {
								sapHanaDbJdbcPalette.getColumnList().get(i).setValues(true);
							}
						} else {
							valuesColumn.setImage(uncheckedImage);
							for(int i=0;i<sapHanaDbJdbcPalette.getColumnList().size();i++) {
								sapHanaDbJdbcPalette.getColumnList().get(i).setValues(false);
							}
						}
						String entityName = sapHanaDbJdbcPalette.getEntity();
						sapHanaDbJdbcPalette.setEntity(entityName);
					}
				};
				domain.getCommandStack().execute(cmd);
				// The refresh re-runs the label provider, which repaints the row images and works
				// out the header image again from the new flags.
				tableViewer.refresh();
			}
		});
	}

	public void setInput(Object obj) {
		// Calls made before createTableViewer are ignored rather than failing.
		if(tableViewer != null) {
			tableViewer.setInput(obj);
		}
	}
	
	public void refreshTableViewer() {
		if(tableViewer != null) {
			tableViewer.refresh();
			// Lays out the parent again so the table's container adjusts after the rows change.
			tableViewer.getTable().getParent().layout(true);
		}
	}

}
