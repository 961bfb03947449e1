/*
 * Shows the operations of an OData binding in a two-column table (operation name, editable
 * nickname) inside a property section, and passes the selected row on to a detail section supplied
 * by the caller. resollveInput maps the selected diagram object to a binding, setInput hands that
 * binding to the table viewer, and the content and label providers turn its operation list into
 * rows. Nickname edits run as an EMF SetCommand on the editing domain's command stack. doRefresh
 * selects the first operation when nothing is selected, which fires the selection listener that
 * feeds the detail section; doCreateControls must run before setInput or doRefresh, since both use
 * operationTable.
 */
package com.tibco.bw.binding.odata.design.section;

import com.tibco.bw.binding.odata.ODataBinding;
import com.tibco.bw.binding.odata.ODataBindingPackage;
import com.tibco.bw.binding.odata.RestOperation;
import com.tibco.bw.binding.odata.design.Messages;
import com.tibco.bw.core.design.project.core.util.BWCompositeHelper;
import com.tibco.xpd.ui.properties.AbstractTransactionalSection;
import com.tibco.xpd.ui.properties.XpdFormToolkit;
import com.tibco.xpd.ui.properties.table.TableWithButtons;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.bpel.model.PartnerLink;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.IFilter;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Property section listing the operations of an OData binding.
 * 
 */
public class ODataOperationSection extends AbstractTransactionalSection
{
    /**
     * Table holding one row per RestOperation; it is created in doCreateControls and stays null
     * until then.
     */
    private TableWithButtons operationTable;

    /**
     * Section showing the selected operation; the selection listener, setInput and doRefresh all
     * call it without a null check, so the constructor argument must be non-null.
     */
    private AbstractTransactionalSection operationDetailSection = null;
    
    public ODataOperationSection(AbstractTransactionalSection detailSection)
    {
        operationDetailSection = detailSection;
    }

    @Override
    protected Control doCreateControls(Composite root, XpdFormToolkit toolkit)
    {
        Composite main = toolkit.createComposite(root);
        GridLayout mainLayout = new GridLayout(1, true);
        mainLayout.horizontalSpacing = 10;
        main.setLayout(mainLayout);
        // GridData is only valid layout data under a GridLayout parent, so fill-both is applied
        // only in that case.
        if (root.getLayout() instanceof GridLayout)
        {
            main.setLayoutData(new GridData(GridData.FILL_BOTH));
        }

        // SWT style bits for the operation table
        operationTable = new TableWithButtons(toolkit, main, 67604);

        // Small width and height hints keep the table's preferred size low, so FILL_BOTH sizes it
        // to the section instead of the row count stretching the section.
        GridData gd = new GridData(GridData.FILL_BOTH);
        gd.widthHint = 10;
        gd.heightHint = 10;
        operationTable.createControl().setLayoutData(gd);

        TableViewer viewer = operationTable.getViewer();
        TableViewerColumn name = new TableViewerColumn(viewer, SWT.NONE);
        name.getColumn().setText(Messages.ODataOperationSection_OperationName_label);

        TableViewerColumn nickname = new TableViewerColumn(viewer, SWT.NONE);
        nickname.getColumn().setText(Messages.ODataOperationSection_OperationNickname_label);

        // These property names are the keys the cell modifier compares against: "name" is column 0
        // and "nickname" is column 1.
        viewer.setColumnProperties(new String[] { "name", "nickname" });

        // Only index 1 gets a text editor, so only the nickname column can be edited in place;
        // canModify also refuses "name".
        CellEditor[] editors = new CellEditor[2];
        editors[1] = new TextCellEditor(viewer.getTable());
        viewer.setCellEditors(editors);
        viewer.setCellModifier(new ICellModifier()
        {

            @Override
            public boolean canModify(Object element, String property)
            {
                if ("name".equals(property)) //$NON-NLS-1$
                {
                    return false;
                }

                return true;
            }

            @Override
            public Object getValue(Object element, String property)
            {
                // Supplies the editor's starting text from the model object, which is a
                // RestOperation here.
                if ("name".equals(property)) //$NON-NLS-1$
                {
                    return ((RestOperation) element).getOperationName();
                }
                else if ("nickname".equals(property)) //$NON-NLS-1$
                {
                    return ((RestOperation) element).getNickname();
                }

                return null;
            }

            @Override
            public void modify(Object element, String property, Object value)
            {
                // An edit whose value equals the text in column 1 of the edited row (the current
                // nickname) is dropped without a command.
                if (((TableItem) element).getText(1).equals(value))
                {
                    return;
                }

                // In modify the element is the TableItem, not the RestOperation, so the model
                // object is taken from getData().
                if ("nickname".equals(property)) //$NON-NLS-1$
                {
                    // Going through the editing domain's command stack makes the change one
                    // undoable step instead of a direct setNickname call.
                    Command cmd = SetCommand.create(getEditingDomain(),
                            ((TableItem) element).getData(),
                            ODataBindingPackage.Literals.REST_OPERATION__NICKNAME, value);
                    getEditingDomain().getCommandStack().execute(cmd);
                }
            }
        });

        // Two equal weights of 50 give each column half of the table width.
        TableLayout tl = new TableLayout();
        tl.addColumnData(new ColumnWeightData(50));
        tl.addColumnData(new ColumnWeightData(50));
        viewer.getTable().setHeaderVisible(true);
        viewer.getTable().setLinesVisible(true);
        viewer.getTable().setLayout(tl);
        viewer.addSelectionChangedListener(new ISelectionChangedListener()
        {
            
            @Override
            public void selectionChanged(SelectionChangedEvent event)
            {
                // The whole table selection, holding RestOperation elements, becomes the detail
                // section's input, and the refresh redraws it for the new row.
                operationDetailSection.setInput(getPart(), operationTable.getViewer().getSelection());
                operationDetailSection.refresh();
            }
        });

        viewer.setContentProvider(new OperationContentProvider());
        viewer.setLabelProvider(new OperationLabelProvider());

        return main;
    }

    /**
     * Yields the binding's operations in list order, so a binding with three operations gives
     * three rows; any input that is not an ODataBinding, and a binding whose list is null, give no
     * rows.
     */
    protected class OperationContentProvider implements IStructuredContentProvider
    {
        @Override
        public Object[] getElements(Object inputElement)
        {
            if (inputElement instanceof ODataBinding)
            {
                ODataBinding binding = (ODataBinding) inputElement;
                if (binding.getOperation() == null)
                {
                    return new Object[0];
                }
                // The operations are copied into a new array, so the viewer holds its own array
                // rather than the binding's list.
                List<RestOperation> operations = new ArrayList<RestOperation>(binding
                        .getOperation().size());
                for (RestOperation op : binding.getOperation())
                {
                    operations.add(op);
                }
                return operations.toArray(new RestOperation[operations.size()]);
            }

            return new Object[0];
        }

        @Override
        public void dispose()
        {

        }

        @Override
        public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
        {

        }

    }

    /**
     * Column 0 shows the operation name and column 1 the nickname; any other index gets an empty
     * string, and no column has an image.
     */
    protected class OperationLabelProvider extends LabelProvider implements ITableLabelProvider
    {
        @Override
        public String getColumnText(Object element, int columnIndex)
        {
            RestOperation operation = (RestOperation) element;
            if (columnIndex == 0)
            {
                return operation.getOperationName();
            }
            else if (columnIndex == 1)
            {
                return operation.getNickname();
            }
            
            return ""; //$NON-NLS-1$
        }

        @Override
        public Image getColumnImage(Object element, int columnIndex)
        {
            return null;
        }
    }
    
    @Override
    public void setInput(IWorkbenchPart part, ISelection selection)
    {
        // The viewer is given getInput() after super.setInput has run, which is the object
        // resollveInput produced from the selection.
        super.setInput(part, selection);
        operationTable.getViewer().setInput(getInput());
        
        if(selection instanceof StructuredSelection) {
            StructuredSelection structuredSelection = (StructuredSelection)selection;
            Object object = structuredSelection.getFirstElement();
            // The detail section takes this selection directly only if it is an IFilter that
            // accepts the first selected element; otherwise it gets its input only from the
            // table's selection listener.
            if(operationDetailSection instanceof IFilter && ((IFilter)operationDetailSection).select(object)) {
                operationDetailSection.setInput(part, selection);
            }
        }
    }

    /**
     * Walks from a diagram edit part to its notation View and then to the semantic element; a View
     * with no element uses its container's element instead.
     */
    @Override
    protected EObject resollveInput(Object object)
    {
        if (object instanceof EditPart)
        {
            object = ((EditPart) object).getModel();
        }
        if (object instanceof View)
        {
            if(((View) object).getElement() == null) {
                object = ((View) object).eContainer();
            }
            object = ((View) object).getElement();
        }
        if (object instanceof PartnerLink)
        {
            // A PartnerLink is replaced by its default service binding only when that binding is
            // an ODataBinding; otherwise the PartnerLink itself is returned by the EObject branch
            // below.
            Object binding = BWCompositeHelper.INSTANCE
                    .getDefaultServiceBinding((PartnerLink) object);
            if (binding instanceof ODataBinding)
            {
                return (ODataBinding) binding;
            }
        }

        if (object instanceof EObject)
        {
            return (EObject) object;
        }
        // Anything that is not an EObject after the steps above resolves to null.
        return null;
    }

    @Override
    protected void doRefresh()
    {
        // Rows are re-read first, so the first operation and the selection check below see the
        // current list.
        operationTable.getViewer().refresh();
        RestOperation operation = getFirstOperation();
        if (operation != null)
        {
            IStructuredSelection selection = (IStructuredSelection) operationTable.getViewer()
                    .getSelection();
            // An existing selection is kept, so a refresh does not move the user back to row 0;
            // with no selection the first operation is chosen, which fires the selection listener
            // and sets the detail input.
            if (selection == null || selection.getFirstElement() == null)
            {
                operationTable.getViewer().setSelection(new StructuredSelection(operation));
            }
        }
        // The detail section is refreshed even when the binding has no operations.
        operationDetailSection.refresh();
    }

    /**
     * Returns element 0 of the binding's operation list, or null when that list is null or empty;
     * getInput() is cast to ODataBinding, so the input must be one.
     */
    protected RestOperation getFirstOperation()
    {
        ODataBinding binding = (ODataBinding) getInput();
        if (binding.getOperation() == null)
        {
            return null;
        }
        if (binding.getOperation().size() > 0)
        {
            return binding.getOperation().get(0);
        }

        return null;
    }

    /**
     * This section builds no command for the framework, because nickname edits run their own
     * SetCommand in the cell modifier.
     */
    @Override
    protected Command doGetCommand(Object object)
    {
        return null;
    }

}
