/*
 * Base for property sections that edit a list of key/value pairs in a two-column table.
 * createDefineTable builds the table with a Name column and a Value column, each backed by an
 * inner editing-support class. Subclasses then attach their own add and delete row actions through
 * addTableAddActions and addTableDelActions. Each cell edit is written to the KeyValueProperty
 * inside a RecordingCommand run on the section's editing domain. After that, the activity report
 * for the section input is updated and the viewer refreshed.
 */
package com.tibco.bw.palette.kafka.design;

import com.tibco.amf.tools.composite.resources.ui.util.XPDUtil;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.palette.kafka.model.kafka.KeyValueProperty;
import com.tibco.xpd.ui.properties.XpdFormToolkit;
import com.tibco.xpd.ui.properties.table.TableWithButtons;
import com.tibco.xpd.ui.properties.table.TableWithButtonsDeleteRowAction;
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

public abstract class BaseAdvancedSection extends AbstractBWTransactionalSection {

    /**
     * Creates a two column (name/value) editable table.
     *
     * @param formToolkit
     * @param composite1
     * @param headers
     * @return
     */
    public TableWithButtons createDefineTable(FormToolkit formToolkit, Composite composite1, String[] headers) {
        // The plain form toolkit is adapted to the XPD toolkit that TableWithButtons is built
        // with.
        XpdFormToolkit toolkit = XPDUtil.getXPDFormToolkit(formToolkit);
        TableWithButtons fileList = new TableWithButtons(toolkit, composite1, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION | SWT.BORDER);

        GridData gd6 = new GridData(GridData.FILL_BOTH);
        gd6.grabExcessHorizontalSpace = true;
        gd6.grabExcessVerticalSpace = true;
        // The table grabs spare space in both directions but asks for a height of 140 pixels.
        gd6.heightHint = 140;

        fileList.createControl().setLayoutData(gd6);

        TableViewer viewer = fileList.getViewer();

        // Columns are appended in this order, so the name column is index 0 and the value column
        // index 1; the headers passed in line up with them in that order.
        addTabelNameColumn(viewer);
        addPathColumn(viewer);

        viewer.getTable().setHeaderVisible(true);
        viewer.getTable().setLinesVisible(false);

        TableLayout tableLayout = new TableLayout();
        // Every header gets the same integer weight of 100 / headers.length with a 10 pixel
        // minimum and resizing allowed, e.g. 2 headers give 50 each and 3 headers give 33 each;
        // the loop variable itself is not read.
        for (String column : headers) {

            tableLayout.addColumnData(new ColumnWeightData(100 / headers.length, 10, true));
        }
        viewer.getTable().setLayout(tableLayout);

        // Column properties take the header strings, one per column, in the same order as the
        // columns were added.
        viewer.setColumnProperties(headers);

        return fileList;
    }

    private void addTabelNameColumn(TableViewer viewer) {

        // Style 0 appends a plain column after any existing ones.
        TableViewerColumn viewerColumn = new TableViewerColumn(viewer, 0);
        viewerColumn.setEditingSupport(new ParameterNameCellEditingSupport(viewer));
        viewerColumn.getColumn().setText("Name");
        viewerColumn.getColumn().setWidth(240);

    }

    private void addPathColumn(TableViewer viewer) {

        TableViewerColumn valueColumns = new TableViewerColumn(viewer, 0);
        valueColumns.setEditingSupport(new ParameterPathCellEditingSupport(viewer));
        valueColumns.getColumn().setText("Value");
        valueColumns.getColumn().setWidth(240);

    }

    /**
     * These sections contain the TableWithButtons, to add the proper
     * functionality each table requires separate actions. The specialized
     * actions should be provided, and added.
     * 
     * @param table
     */
    public void addTableAddActions(TableWithButtons table, TableWithButtonsNewRowAction addAction) {
        // Passing true forces the action manager to refresh its contributions so the new action
        // shows at once.
        table.getActionsManager().add(addAction);
        table.getActionsManager().update(true);

    }

    public void addTableDelActions(TableWithButtons table, TableWithButtonsDeleteRowAction deleteAction) {
        // Same forced refresh as for the add action, so the delete action shows at once.
        table.getActionsManager().add(deleteAction);
        table.getActionsManager().update(true);
    }

    /**
     * @see TableViewer
     */
    public class ParameterNameCellEditingSupport extends EditingSupport {

        private final TableViewer viewer;

        public ParameterNameCellEditingSupport(TableViewer viewer) {
            super(viewer);
            this.viewer = viewer;
        }

        /**
         * @see org.eclipse.jface.viewers.EditingSupport#getCellEditor(java.lang.Object)
         */
        @Override
        protected CellEditor getCellEditor(Object element) {
            // A fresh text editor on the viewer's table is made for each edit, so names are always
            // edited as free text.
            return new TextCellEditor(viewer.getTable());
        }

        /**
         * @see org.eclipse.jface.viewers.EditingSupport#canEdit(java.lang.Object)
         */
        @Override
        protected boolean canEdit(Object element) {
            // Every row's name is editable; no element is refused.
            return true;
        }

        /**
         * @see org.eclipse.jface.viewers.EditingSupport#getValue(java.lang.Object)
         */
        @Override
        protected Object getValue(Object element) {
            // The element is cast without a check, so the viewer's input holds KeyValueProperty
            // objects for this to work.
            return ((KeyValueProperty) element).getKey();
        }

        /**
         * There is the final thing our custom editing support does, setting the value back to the value model when the user is done editing.
         * 
         * @see org.eclipse.jface.viewers.EditingSupport#setValue(java.lang.Object, java.lang.Object)
         */
        @Override
        protected void setValue(final Object element, final Object value) {

            // The key is changed inside a RecordingCommand so the write runs as a transaction on
            // the section's editing domain instead of directly on the model.
            RecordingCommand recordingCommand = new RecordingCommand(BaseAdvancedSection.this.getEditingDomain()) {

                @Override
                protected void doExecute() {
                    // TextCellEditor hands back a String, which becomes the new key; elements of
                    // any other type are left untouched.
                    if (element instanceof KeyValueProperty) {
                        ((KeyValueProperty) element).setKey((String) value);
                    }
                }
            };

            BaseAdvancedSection.this.execute(recordingCommand);
            // Runs only after the command has executed, so the activity report is rebuilt from the
            // already changed key.
            ModelHelper.INSTANCE.updateActivityReport(BaseAdvancedSection.this.getInput());

            // The refresh makes the table re-read the model, so the cell shows the stored key.
            viewer.refresh();

        }

    }

    /**
     * @See TableViewer
     */
    public class ParameterPathCellEditingSupport extends EditingSupport {

        private final TableViewer viewer;

        public ParameterPathCellEditingSupport(TableViewer viewer) {
            super(viewer);
            this.viewer = viewer;
        }

        /**
         * @see org.eclipse.jface.viewers.EditingSupport#getCellEditor(java.lang.Object)
         */
        @Override
        protected CellEditor getCellEditor(Object element) {
            return new TextCellEditor(viewer.getTable());
        }

        /**
         * @see org.eclipse.jface.viewers.EditingSupport#canEdit(java.lang.Object)
         */
        @Override
        protected boolean canEdit(Object element) {
            return true;
        }

        /**
         * @see org.eclipse.jface.viewers.EditingSupport#getValue(java.lang.Object)
         */
        @Override
        protected Object getValue(Object element) {
            // Reads the value side of the pair, with the same unchecked cast as the name column.
            return ((KeyValueProperty) element).getValue();
        }

        /**
         * There is the final thing our custom editing support does, setting the value back to the value model when the user is done editing.
         * 
         * @see org.eclipse.jface.viewers.EditingSupport#setValue(java.lang.Object, java.lang.Object)
         */
        @Override
        protected void setValue(final Object element, final Object value) {

            // Same transactional write as the name column, but to the value of the pair.
            RecordingCommand recordingCommand = new RecordingCommand(BaseAdvancedSection.this.getEditingDomain()) {

                @Override
                protected void doExecute() {
                    if (element instanceof KeyValueProperty) {
                        ((KeyValueProperty) element).setValue((String) value);
                    }
                }
            };

            BaseAdvancedSection.this.execute(recordingCommand);
            // The activity report is updated after the value has been stored, as for the name
            // column.
            ModelHelper.INSTANCE.updateActivityReport(BaseAdvancedSection.this.getInput());

            // The refresh redraws the row from the model so the new value is shown.
            viewer.refresh();

        }

    }

}
