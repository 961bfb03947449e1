package com.tibco.bw.binding.odata.design.section;

import com.tibco.bw.binding.odata.ParameterMapping;
import com.tibco.bw.binding.odata.design.util.ODataParametersHelper;
import com.tibco.zion.common.component.xsdtree.impl.SimpleXsdConstant;

import java.util.List;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxViewerCellEditor;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.graphics.Image;
import org.eclipse.xsd.XSDElementDeclaration;

/**
 * Abstract editing support that edits a ParameterMapping's data type through a read-only combo of
 * the common data types. Each call to getCellEditor disposes the previous combo, builds a new one
 * filled from FormParameterTypeEditingSupport.CommonDataType, and forwards a chosen
 * SimpleXsdConstant.Type to the subclass's setValue. getValue reads the parameter's XSD element
 * and turns its type name into a label with CommonDataType.getLabel; a parameter without an
 * element shows an empty string. The content and label providers are protected factories, so
 * subclasses can replace them.
 */
public abstract class ParameterTypeEditingSupport extends EditingSupport {


    protected TableViewer viewer;
    /**
     * Holds the current combo so the next call to getCellEditor can dispose it.
     */
    protected ComboBoxViewerCellEditor cellEditor;

    public ParameterTypeEditingSupport(TableViewer viewer) {
        super(viewer);
        this.viewer = viewer;
    }

    protected abstract void setValue(Object element, Object value);

    @Override
    protected CellEditor getCellEditor(final Object element) {
        if (!(element instanceof ParameterMapping)) {
            return null;
        }
        final ParameterMapping parameter = (ParameterMapping) element;
        // Disposing the previous editor first means at most one combo control built here is alive
        // at a time.
        if (cellEditor != null) {
            cellEditor.dispose();
        }
        cellEditor = new ComboBoxViewerCellEditor(viewer.getTable());
        cellEditor.setContentProvider(getTypeContentProvider());
        cellEditor.setLabelProvider(getTypeLabelProvider());
        ((CCombo)cellEditor.getControl()).setEditable(false);
        
        // The array of CommonDataType values is handled by the Object[] branch of
        // TypeContentProvider.
        cellEditor.setInput(FormParameterTypeEditingSupport.CommonDataType.values());
        cellEditor.getViewer().addSelectionChangedListener(new ISelectionChangedListener() {

            public void selectionChanged(SelectionChangedEvent event) {
                // setValue is called only when the event's selection differs from the combo
                // viewer's current selection and its first element is a SimpleXsdConstant.Type.
                if (!cellEditor.getViewer().getSelection().equals(event.getSelection()) && event.getSelection() instanceof IStructuredSelection) {
                    Object element = ((IStructuredSelection) event.getSelection()).getFirstElement();
                    if (element instanceof SimpleXsdConstant.Type) {
                        SimpleXsdConstant.Type type = (SimpleXsdConstant.Type) element;
                        // The value is applied to the parameter captured when this editor was
                        // built, not to the selection's element.
                        setValue(parameter, type);
                    }
                }
            }
        });
        return cellEditor;
    }

    /**
     * Protected factory, so subclasses can supply a different content provider for the combo.
     */
    protected IStructuredContentProvider getTypeContentProvider() {
        return new TypeContentProvider();
    }

    protected IBaseLabelProvider getTypeLabelProvider() {
        return new TypeLabelProvider();
    }

    @Override
    protected boolean canEdit(Object element) {
        // Always editable, unlike the required column, which checks for an external definition.
        return true;
    }

    @Override
    protected Object getValue(Object element) {
        // A null parameter element gives an empty string; otherwise the type's name is passed to
        // getLabel.
        XSDElementDeclaration parameterElement = ODataParametersHelper.INSTANCE.getParameterElement((ParameterMapping)element);
        
        if(parameterElement != null) {
            return FormParameterTypeEditingSupport.CommonDataType.getLabel(parameterElement.getType().getName());
        }else {
            return "";
        }
    }

    protected class TypeContentProvider implements IStructuredContentProvider {

        /**
         * Accepts a List or an array; any other input gives null.
         */
        public Object[] getElements(Object inputElement) {
            if (inputElement instanceof List) {
                List<?> elements = (List<?>) inputElement;
                return elements.toArray(new Object[elements.size()]);
            } else if (inputElement instanceof Object[]) {
                return (Object[]) inputElement;
            }
            return null;
        }

        public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
        }

        public void dispose() {
        }
    }

    public class TypeLabelProvider extends LabelProvider implements IBaseLabelProvider {

        /**
         * Shows the type's own label; any other element, including a String, gives null.
         */
        public String getText(Object element) {
            if (element instanceof SimpleXsdConstant.Type) {
                SimpleXsdConstant.Type type = (SimpleXsdConstant.Type) element;
                return type.getLabel();
            } else if (element instanceof String) {
            }
            return null;
        }

        public Image getImage(Object element) {
            return null;
        }
    }
}
