/*
 * Shows the columns of a SAP HANA update activity model as a seven-column JFace table, where the
 * user can tick the Values and Parameter flags for one row or for all rows at once. The content
 * provider gives the viewer the palette's column list. The label provider turns each boolean flag
 * into a checked or unchecked image. The Values and Parameter header images also act as "select
 * all" state: the label provider updates them as rows are painted, and a header click flips every
 * row through a recorded command. setSapHanaDbJdbcPalette must be called before ticked Values or
 * Parameter rows are painted, because the label provider reads that field.
 */
package com.tibco.bw.palette.saphanadb.jdbc.design.update;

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

public class UpdateMetadataTableViewer {

    private TableViewer tableViewer;
    private UpdateMetadataCellModifier metadataCellModifier;
    private TransactionalEditingDomain domain;
    /**
     * Read by the header-click commands and by checkAllColumnsChecked; it is set apart from the
     * viewer input, so both must refer to the same palette for the header images to match the
     * rows.
     */
    private SapHanaDbJdbcPalette sapHanaDbJdbcPalette;


    /**
     * Images from the plugin's registry; a header click compares the header's current image with
     * uncheckedImage using equals to decide whether to check or uncheck all rows.
     */
    private Image checkedImage = SapHanaDbUIPlugin.getDefault().getImageRegistry()
            .get("IMG_CHECKED");
    private Image uncheckedImage = SapHanaDbUIPlugin.getDefault().getImageRegistry()
            .get("IMG_UNCHECKED");

    private TableColumn fieldNameColumn;
    private TableColumn dataTypeColumn;
    private TableColumn primaryKeyColumn;
    private TableColumn notNullColumn;
    private TableColumn dimensionColumn;
    /**
     * Header columns whose image changes at runtime; they stay null until createTableViewer runs,
     * which is why the label provider tests them for null.
     */
    private TableColumn valuesColumn;

    private TableColumn parameterColumn;

    public TableViewer getTableViewer() {
        return this.tableViewer;
    }

    public UpdateMetadataCellModifier getMetadataCellModifier() {
        return metadataCellModifier;
    }

    public void setSapHanaDbJdbcPalette(SapHanaDbJdbcPalette sapHanaDbJdbcPalette) {
        this.sapHanaDbJdbcPalette = sapHanaDbJdbcPalette;
    }

    public Image getUncheckedImage() {
        return uncheckedImage;
    }

    /**
     * Only stores the editing domain; no widgets exist until createTableViewer is called, so
     * getTableViewer and getMetadataCellModifier return null before that.
     */
    public UpdateMetadataTableViewer(TransactionalEditingDomain domain) {
        this.domain = domain;

    }

    public class TableViewerContentProvider implements IStructuredContentProvider {

        public void dispose() {

        }

        public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {

        }


        /**
         * Rows are the palette's EntityColumn list in list order; any other input returns null.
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
         * Columns 2, 3, 5 and 6 draw a checked or unchecked image from the row's flag; other
         * columns and non-EntityColumn elements get no image.
         */
        public Image getColumnImage(Object element, int columnIndex) {

            if (element instanceof EntityColumn) {
                EntityColumn column = (EntityColumn) element;
                // Primary Key
                if (columnIndex == 2) {
                    return column.isPrimarykey() ? checkedImage : uncheckedImage;
                }
                // Not Null
                if (columnIndex == 3) {
                    return column.isNotNull() ? checkedImage : uncheckedImage;
                }
                // Values

                if (columnIndex == 5) {
                    // Painting a Values cell also keeps the header image in step. A ticked row
                    // whose other rows (matched by name) are all ticked sets the header to
                    // checked, and any unticked row sets it to unchecked. For example, with rows
                    // A, B and C where only B is unticked, painting B sets the header to
                    // unchecked; once B is ticked and repainted, the check over A and C passes and
                    // the header turns checked.
                    if (column.isValues()) {
                        if (checkAllColumnsChecked(column.getName(), columnIndex) && valuesColumn != null) {
                            valuesColumn.setImage(checkedImage);
                        }
                    } else {
                        if (valuesColumn != null)
                            valuesColumn.setImage(uncheckedImage);

                    }
                    return column.isValues() ? checkedImage : uncheckedImage;

                }

                // Parameter
                if (columnIndex == 6) {
                    // The same header bookkeeping as the Values column, applied to the Parameter
                    // flag and the Parameter header.
                    if (column.isParameter()) {
                        if (checkAllColumnsChecked(column.getName(), columnIndex) && parameterColumn != null) {
                            parameterColumn.setImage(checkedImage);
                        }
                    } else if (parameterColumn != null) {
                        parameterColumn.setImage(uncheckedImage);
                    }
                    return column.isParameter() ? checkedImage : uncheckedImage;
                }
            }

            return null;
        }

        /**
         * The checkbox columns return blank text so only their image shows; any index outside 0 to
         * 6 and any non-EntityColumn element return null.
         */
        public String getColumnText(Object element, int columnIndex) {
            if (element instanceof EntityColumn) {
                EntityColumn column = (EntityColumn) element;
                // Field Name
                if (columnIndex == 0) {
                    return column.getName();
                }
                // Data Type
                if (columnIndex == 1) {
                    return column.getDatatype();
                }
                // Primary Key
                if (columnIndex == 2) {
                    return "";//$NON-NLS-1$
                }
                // Not Null
                if (columnIndex == 3) {
                    return "";//$NON-NLS-1$
                }
                // Dimension
                if (columnIndex == 4) {
                    return column.getDimension();
                }
                // Values
                if (columnIndex == 5) {
                    return "";//$NON-NLS-1$
                }
                // Parameter
                if (columnIndex == 6) {
                    return "";//$NON-NLS-1$
                }
            }

            return null;
        }
    }

    /**
     * Returns true when every row whose name differs from columnName has the flag for the given
     * column set. The caller has already tested the painted row's own flag, so that row is skipped
     * here. Rows that share its name are skipped as well. An empty list, or any index other than 5
     * or 6, gives true. Reads sapHanaDbJdbcPalette, so that field must be set first.
     */
    private boolean checkAllColumnsChecked(String columnName, int columnIndex) {
        boolean allChecked = true;
        if (columnIndex == 5) {
            for (EntityColumn column : sapHanaDbJdbcPalette.getColumnList()) {
                if (!column.getName().equals(columnName) && !column.isValues()) {
                    allChecked = false;
                }
            }
            return allChecked;
        } else if (columnIndex == 6) {
            for (EntityColumn column : sapHanaDbJdbcPalette.getColumnList()) {
                if (!column.getName().equals(columnName) && !column.isParameter()) {
                    allChecked = false;
                }
            }
            return allChecked;
        } else {
            return allChecked;
        }
    }

    /**
     * Builds the viewer, wires the providers, cell editors and modifier, then adds the seven
     * columns in the order the label provider's index checks expect, so reordering either side
     * changes what each column shows.
     */
    public void createTableViewer(Composite parent) {

        // Create the table
        tableViewer = new TableViewer(parent,
                SWT.V_SCROLL | SWT.FULL_SELECTION | SWT.BORDER);

        // Set the content provider
        tableViewer.setContentProvider(new TableViewerContentProvider());

        // Set the label provider
        tableViewer.setLabelProvider(new TableViewerLabelProvider());

        // The cell modifier receives these strings as column properties, matched by position with
        // the editors array.
        String columnsProperties[] = new String[]{"Field Name", "Data Type", "Primary Key",
                "Not Null", "Dimension", "Values", "Parameter"};

        tableViewer.setColumnProperties(columnsProperties);

        // Only indices 5 and 6 get checkbox editors; the null slots leave Field Name, Data Type,
        // Primary Key, Not Null and Dimension read-only.
        CellEditor editors[] = new CellEditor[7];

        editors[5] = new CheckboxCellEditor(tableViewer.getTable(), SWT.NONE);
        editors[6] = new CheckboxCellEditor(tableViewer.getTable(), SWT.NONE);
        tableViewer.setCellEditors(editors);

        // The modifier gets the viewer and domain here; the owning section sets its palette later.
        metadataCellModifier = new UpdateMetadataCellModifier(tableViewer, domain);
        tableViewer.setCellModifier(metadataCellModifier);


        // Set up the table
        Table table = tableViewer.getTable();
        table.setHeaderVisible(true);
        table.setLinesVisible(true);

        GridData gridData = new GridData();
        gridData.horizontalAlignment = GridData.FILL;
        // Fixed height hint of 200 pixels; the table fills its cell and takes extra width but not
        // extra height.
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
        // Headers start unchecked; the label provider and the owning section adjust them once rows
        // are shown.
        valuesColumn.setImage(uncheckedImage);

        // A header click sets the Values flag on every row: an unchecked header image means check
        // all, any other image means uncheck all.
        valuesColumn.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                // The writes run inside a RecordingCommand executed on the domain's command stack,
                // so all the flag changes happen in one write transaction and form a single
                // command.
                RecordingCommand cmd = new RecordingCommand(domain) {

                    @Override
                    protected void doExecute() {
                        if (valuesColumn.getImage().equals(uncheckedImage)) {
                            valuesColumn.setImage(checkedImage);
                            for (int i = 0; i < sapHanaDbJdbcPalette.getColumnList().size(); i++) {
                                sapHanaDbJdbcPalette.getColumnList().get(i).setValues(true);
                            }

                        } else {
                            valuesColumn.setImage(uncheckedImage);
                            for (int i = 0; i < sapHanaDbJdbcPalette.getColumnList().size(); i++) {
                                sapHanaDbJdbcPalette.getColumnList().get(i).setValues(false);
                            }
                        }
                        // to refresh UI
                        String entityName = sapHanaDbJdbcPalette.getEntity();
                        // The value written is the one just read, so the entity itself stays the
                        // same.
                        sapHanaDbJdbcPalette.setEntity(entityName);
                    }
                };
                domain.getCommandStack().execute(cmd);
                // Refreshing after execute makes each row's image, and through the label provider
                // the header image, be recomputed from the updated flags.
                tableViewer.refresh();

            }
        });

        parameterColumn = new TableColumn(table, SWT.NONE);
        parameterColumn.setWidth(120);
        parameterColumn.setText("Parameter");
        parameterColumn.setImage(uncheckedImage);
        // The same toggle as the Values header, applied to every row's Parameter flag.
        parameterColumn.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                RecordingCommand cmd = new RecordingCommand(domain) {

                    @Override
                    protected void doExecute() {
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
                        // to refresh UI
                        String entityName = sapHanaDbJdbcPalette.getEntity();
                        sapHanaDbJdbcPalette.setEntity(entityName);
                    }
                };
                domain.getCommandStack().execute(cmd);
                tableViewer.refresh();
            }
        });
    }

    /**
     * Does nothing before createTableViewer has run; the palette passed here should be the one
     * given to setSapHanaDbJdbcPalette.
     */
    public void setInput(Object obj) {
        if (tableViewer != null) {
            tableViewer.setInput(obj);
        }
    }

    public void refreshTableViewer() {
        if (tableViewer != null) {
            tableViewer.refresh();
            // Lays out the parent again with cached sizes flushed, so size changes after the
            // refresh are picked up.
            tableViewer.getTable().getParent().layout(true);
        }
    }


}
