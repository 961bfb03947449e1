/*
 * Shows and edits the response status lines of a selected RestOperation in a three-column table of
 * code, type and reason phrase. The section applies only to RestOperation selections, and setInput
 * hands that operation to the table viewer, whose content provider reads the status lines from
 * ResponseStatusHelper. The add and remove actions change the model inside a RecordingCommand on
 * the transactional editing domain. Afterwards they refresh the table and, if a WSDL fault was
 * created or removed, save the external WSDL. Each refresh checks whether the parent OData
 * binding's definition is external; if so, the table is disabled and cell editing is stripped, and
 * the cellEditors and typeEditingSupport fields keep the originals so they can be put back later.
 */
package com.tibco.bw.binding.odata.design.section;

import com.tibco.bw.binding.odata.ODataBinding;
import com.tibco.bw.binding.odata.Parameters;
import com.tibco.bw.binding.odata.RestOperation;
import com.tibco.bw.binding.odata.StatusLine;
import com.tibco.bw.binding.odata.design.util.ODataBindingHelper;
import com.tibco.bw.binding.odata.design.util.ResponseStatusHelper;
import com.tibco.bw.core.design.project.core.util.BWCompositeHelper;
import com.tibco.xpd.resources.ui.components.ViewerAction;
import com.tibco.xpd.ui.properties.AbstractTransactionalSection;
import com.tibco.xpd.ui.properties.PropertiesPlugin;
import com.tibco.xpd.ui.properties.XpdFormToolkit;
import com.tibco.xpd.ui.properties.table.TableWithButtons;

import java.util.List;

import org.eclipse.bpel.model.PartnerLink;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.IFilter;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.wst.wsdl.Fault;

public class ODataResponseSection extends AbstractTransactionalSection implements IFilter {

    /**
     * Column property keys, passed to setColumnProperties in the same order as the columns are
     * created.
     */
    protected static final String CODE_PROPERTY = "code"; //$NON-NLS-1$
    protected static final String TYPE_PROPERTY = "type"; //$NON-NLS-1$
    protected static final String REASON_PROPERTY = "reason"; //$NON-NLS-1$
    /**
     * Column indices must match the creation order in doCreateControls (code, type, reason),
     * because the label provider and the cell editor array use these indices.
     */
    protected static final int CODE_COLUMN = 0;
    protected static final int TYPE_COLUMN = 1;
    protected static final int REASON_COLUMN = 2;
    private TableViewer responseTableViewer;
    private TableWithButtons responseTable;
    private TableViewerColumn codeColumn;
    private TableViewerColumn typeColumn;
    private TableViewerColumn reasonColumn;
    /**
     * Kept in a field so enableOrDisableFields can detach it from the type column and reattach it
     * later.
     */
    private EditingSupport typeEditingSupport;
    /**
     * The original editor array, saved so it can be restored after enableOrDisableFields swaps in
     * an empty one.
     */
    private CellEditor[] cellEditors;

    /**
     * Matches the 200 pixel height hint given to the table's grid data.
     */
    public int getMinimumHeight() {
        return 200;
    }

    /**
     * Only a RestOperation selection shows this section; null gives false.
     */
    @Override
    public boolean select(Object toTest) {
        if (toTest == null) {
            return false;
        }
        return toTest instanceof RestOperation;
    }

    @Override
    protected Control doCreateControls(Composite root, XpdFormToolkit toolkit) {
        responseTable = new TableWithButtons(toolkit, root, 67604);
        GridData gd = new GridData(GridData.FILL_BOTH);
        gd.widthHint = 100;
        gd.heightHint = 200;
        responseTable.createControl().setLayoutData(gd);
        responseTableViewer = responseTable.getViewer();

        codeColumn = new TableViewerColumn(responseTableViewer, SWT.NONE);
        codeColumn.getColumn().setText("Code");
        // After each edit the whole viewer is refreshed, so every label in the row is redrawn from
        // the model.
        codeColumn.setEditingSupport(new ResponseCodeTypeEditingSupport(responseTableViewer) {

            @SuppressWarnings("unchecked")
            @Override
            protected void setValue(Object element, Object value) {
                super.setValue(element, value);
                responseTable.getViewer().refresh();
            }

            @SuppressWarnings("unchecked")
            @Override
            public Object getAdapter(Class adapter) {
                // Lets the editing support reach the section's current operation through
                // getOperation; any other adapter request gets null.
                if (RestOperation.class.equals(adapter)) {
                    return getOperation();
                }
                return null;
            }
        });

        typeColumn = new TableViewerColumn(responseTableViewer, SWT.NONE);
        typeColumn.getColumn().setText("Type");
        // Built the same way as the code column's support, but held in typeEditingSupport so it
        // can be removed when the binding's definition is external.
        typeEditingSupport = new ResponseStatusTypeEditingSupport(responseTableViewer) {

            @SuppressWarnings("unchecked")
            @Override
            protected void setValue(Object element, Object value) {
                super.setValue(element, value);
                responseTable.getViewer().refresh();
            }

            @SuppressWarnings("unchecked")
            @Override
            public Object getAdapter(Class adapter) {
                if (RestOperation.class.equals(adapter)) {
                    return getOperation();
                }
                return null;
            }

        };
        typeColumn.setEditingSupport(typeEditingSupport);

        reasonColumn = new TableViewerColumn(responseTableViewer, SWT.NONE);
        reasonColumn.getColumn().setText("Reason Phrase");
        responseTableViewer.setColumnProperties(new String[] {
                CODE_PROPERTY, TYPE_PROPERTY, REASON_PROPERTY
        });
        // Only the reason slot gets a TextCellEditor; the code and type slots stay null because
        // those columns use EditingSupport instead.
        CellEditor[] editors = new CellEditor[3];
        editors[REASON_COLUMN] = new TextCellEditor(responseTableViewer.getTable());
        responseTableViewer.setCellEditors(editors);
        cellEditors = editors;
        
        // Column weights of 15, 25 and 60 split the width proportionally; in a 400 pixel table
        // that is about 60, 100 and 240 pixels.
        TableLayout tl = new TableLayout();
        tl.addColumnData(new ColumnWeightData(15));
        tl.addColumnData(new ColumnWeightData(25));
        tl.addColumnData(new ColumnWeightData(60));
        responseTableViewer.getTable().setHeaderVisible(true);
        responseTableViewer.getTable().setLinesVisible(true);
        responseTableViewer.getTable().setLayout(tl);

        // Both actions are registered before update(true) refreshes the toolbar state.
        responseTable.getActionsManager().add(createAddResponseAction());
        responseTable.getActionsManager().add(createRemoveResponseAction());
        responseTable.getActionsManager().update(true);

        responseTableViewer.setContentProvider(new ResponseStatusContentProvider());
        responseTableViewer.setLabelProvider(new ResponseStatusLabelProvider());
        return responseTableViewer.getControl();
    }

    /**
     * Get the add response action.
     * <p>
     * This adds a new response status with the best default code and a string data type.
     */
    protected ViewerAction createAddResponseAction() {
        return new ViewerAction(responseTable.getViewer(), "Add Response Status",
                PropertiesPlugin.getDefault().getImageRegistry().getDescriptor("images/add.gif")) { //$NON-NLS-1$ //$NON-NLS-2$            
            public String getToolTipText() {
                return "Add Response Status";
            }

            public void run() {
                // A one-element array lets the anonymous command report back whether the WSDL
                // changed, because a captured local must be effectively final.
                final boolean[] isWsdlUpdated = new boolean[1];
                TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) getEditingDomain();
                // The RecordingCommand provides the write transaction the editing domain needs for
                // model changes and records them on the command stack for undo.
                editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain) {

                    @Override
                    protected void doExecute() {
                        // The new line takes the code that getBestDefault picks for this
                        // operation, the reason phrase "Custom" and the data type "string".
                        int newCode = ResponseStatusHelper.INSTANCE.getBestDefault(getOperation());
                        StatusLine responseStatus = ResponseStatusHelper.INSTANCE.addResponseStatus(getOperation(), -1, newCode, "Custom", false);
                        ResponseStatusHelper.INSTANCE.setDataType(responseStatus, "string");
                        Fault newFault = ResponseStatusHelper.INSTANCE.createWSDLFault(responseStatus);
                        // A non-null fault means a WSDL fault was created for the new status, so
                        // the external WSDL must be saved afterwards.
                        if (newFault != null) {
                            isWsdlUpdated[0] = true;
                        }

                    }
                });

                // The refresh and the WSDL save run after the command has finished, outside the
                // transaction.
                doRefresh();
                if (isWsdlUpdated[0]) {
                    ResponseStatusHelper.INSTANCE.saveExternalWSDL(getOperation());
                }

            }
        };
    }

    /**
     * Remove the selected response(s).
     */
    protected ViewerAction createRemoveResponseAction() {
        return new ViewerAction(responseTable.getViewer(), "Remove Response Status",
                PropertiesPlugin.getDefault().getImageRegistry().getDescriptor("images/delete.gif")) { //$NON-NLS-1$ //$NON-NLS-2$            
            public String getToolTipText() {
                return "Remove Response Status";
            }

            public void run() {
                final boolean[] isWsdlUpdated = new boolean[1];
                TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) getEditingDomain();
                editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain) {
                    @Override
                    protected void doExecute() {
                        // The selection is read when the command executes; non-StatusLine items in
                        // it are skipped.
                        IStructuredSelection selection = (IStructuredSelection)responseTable.getViewer().getSelection();
                        for (Object item : selection.toList()) {
                            if (item instanceof StatusLine) {
                                StatusLine responseStatus = (StatusLine)item;
                                // The status line's WSDL fault is removed before the status line
                                // is taken off the operation, and a true result marks the WSDL for
                                // saving.
                                boolean removed = ResponseStatusHelper.INSTANCE.removeWSDLFault(responseStatus);
                                if (removed) {
                                    isWsdlUpdated[0] = true;
                                }
                                ResponseStatusHelper.INSTANCE.removeResponseStatus(getOperation(), responseStatus);
                            }
                        }
                    }
                });

                doRefresh();
                if (isWsdlUpdated[0]) {
                    ResponseStatusHelper.INSTANCE.saveExternalWSDL(getOperation());
                }
            }

        };
    }

    /**
     * Refresh the UI.
     */
    protected void doRefresh() {
        // The refresh comes first, then the editable state is recomputed from the binding.
        responseTable.getViewer().refresh();
        enableOrDisableFields();
    }

    /**
     * Returns null when the section's input is not a RestOperation.
     */
    protected RestOperation getOperation() {
        RestOperation restOperation = null;
        if (getInput() instanceof RestOperation) {
            restOperation = (RestOperation) getInput();
        }
        return restOperation;
    }

    /**
     * Set the input and pass it on to the response table.
     */
    @Override
    public void setInput(IWorkbenchPart part, ISelection selection) {
        // super.setInput must run first so getInput already returns the new selection's input when
        // it is passed to the viewer.
        super.setInput(part, selection);
        responseTable.getViewer().setInput(getInput());
    }

    protected class ResponseStatusContentProvider implements IStructuredContentProvider {

        /**
         * Any input other than a RestOperation yields null; otherwise the helper's full status
         * list is copied into an array.
         */
        public Object[] getElements(Object inputElement) {
            Object[] elements = null;
            if (inputElement instanceof RestOperation) {
                RestOperation restOperation = (RestOperation) inputElement;
                List<StatusLine> allResponseStatusList = ResponseStatusHelper.INSTANCE.getAllResponseStatus(restOperation);
                elements = allResponseStatusList.toArray(new StatusLine[allResponseStatusList.size()]);
            }

            return elements;
        }

        public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
        }

        public void dispose() {
        }
    }

    protected class ResponseStatusLabelProvider extends LabelProvider implements ITableLabelProvider {

        public String getColumnText(Object element, int columnIndex) {
            if (CODE_COLUMN == columnIndex) {
                // The numeric code is turned into text, so 404 shows as "404".
                return new Integer(((StatusLine) element).getStatusCode()).toString();
            }
            if (TYPE_COLUMN == columnIndex) {
                return ResponseStatusHelper.INSTANCE.getTypeLabel((StatusLine) element);
            }
            if (REASON_COLUMN == columnIndex) {
                return ((StatusLine) element).getReasonPhrase();
            }
            // Any other column index gives no text.
            return null;
        }

        public Image getColumnImage(Object element, int columnIndex) {
            return null;
        }
    }
    
    /**
     * Resolves a selection in steps. An EditPart becomes its model, and a View becomes its
     * element; if that element is null, the element of the View's container is used. Parameters
     * becomes its container, and a PartnerLink becomes its default service binding when that
     * binding is an ODataBinding. Anything else that is an EObject is returned as is, and
     * everything else gives null. A PartnerLink whose binding is not OData falls through to the
     * EObject check.
     */
    protected EObject resollveInput(Object object){
        if (object instanceof EditPart) 
        object = ((EditPart) object).getModel();
        if (object instanceof View){
            if (((View) object).getElement() == null)
                object = ((View)object).eContainer();
            object =((View)object).getElement();
        }
        if (object instanceof Parameters){
            return ((Parameters)object).eContainer();
        }
        if (object instanceof PartnerLink){
          Object binding = BWCompositeHelper.INSTANCE.getDefaultServiceBinding((PartnerLink) object);
            if (binding instanceof ODataBinding)
                return (ODataBinding)binding;
        }
        if (object instanceof EObject){
            return (EObject) object;
        }
        return null;
    }

    @Override
    protected Command doGetCommand(Object arg0) {
        return null;
    }

    /**
     * When the parent binding's OData definition is external, the table is disabled, all cell
     * editors are cleared and type editing is removed. Otherwise they are restored.
     */
    private void enableOrDisableFields() {
        if (getInput() instanceof RestOperation) {
            RestOperation operation = (RestOperation) getInput();
            ODataBinding odataBinding = ResponseStatusHelper.INSTANCE.getParentRestBinding(operation);
            if (odataBinding != null && ODataBindingHelper.INSTANCE.isODataDefinitionExternal(odataBinding)) {
                if (responseTable != null) {
                    responseTable.setEnabled(false);
                }
                if (responseTableViewer != null) {
                    // A fresh array of three nulls removes every cell editor while cellEditors
                    // keeps the originals.
                    responseTableViewer.setCellEditors(new CellEditor[3]);
                }
                if (typeColumn != null) {
                    typeColumn.setEditingSupport(null);
                }
            } else if (responseTable != null) {
                responseTable.setEnabled(true);
                responseTableViewer.setCellEditors(cellEditors);
                typeColumn.setEditingSupport(typeEditingSupport);
            }
        }
    }
}
