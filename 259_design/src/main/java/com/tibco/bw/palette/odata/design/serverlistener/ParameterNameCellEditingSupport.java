/*
 * Lets a table cell edit the parameter name of a URLProperties row. getValue reads the current
 * name for the editor. setValue writes the edited text back through a RecordingCommand on the
 * provider's transactional editing domain, so the change goes through its command stack. It then
 * asks ModelHelper to refresh the activity report for the provider's model object.
 */
package com.tibco.bw.palette.odata.design.serverlistener;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.palette.odata.model.odata.URLProperties;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;

public class ParameterNameCellEditingSupport extends EditingSupport {
    private final TableViewer viewer;
    private SelectionModelObjectProvider modelObjectProvider;
    
    public ParameterNameCellEditingSupport(TableViewer viewer,
                                           SelectionModelObjectProvider modelObjectProvider) {
        super(viewer);
        this.viewer = viewer;
        this.modelObjectProvider = modelObjectProvider;
    }

    @Override
    protected CellEditor getCellEditor(Object element) {
        // A new text editor, parented to the viewer's table, is created each time a cell is
        // edited.
        return new TextCellEditor(viewer.getTable());
    }

    @Override
    protected boolean canEdit(Object element) {
        // Every row is editable.
        return true;
    }

    @Override
    protected Object getValue(Object element) {
        // Assumes every row element is a URLProperties; any other type would throw
        // ClassCastException.
        return ((URLProperties) element).getParameterName();
    }

    @Override
    protected void setValue(final Object element, final Object value) {
        RecordingCommand recordingCommand =
            new RecordingCommand(modelObjectProvider.getEditingDomain()) {
                @Override
                protected void doExecute() {
                    // Elements that are not URLProperties are left unchanged, though the command
                    // still runs and the report is still refreshed.
                    if (element instanceof URLProperties) {
                        ((URLProperties) element).setParameterName((String) value);
                    }
                }
            };
        TransactionalEditingDomain editingDomain = modelObjectProvider.getEditingDomain();
        editingDomain.getCommandStack().execute(recordingCommand);
        // Runs after the command has executed, so the report reflects the new name.
        ModelHelper.INSTANCE.updateActivityReport(modelObjectProvider.getModelObject());
    }
}
