/*
 * Abstract checkbox editing support for a "required" column over ParameterMapping rows, with
 * subclasses supplying setValue to store the change. A cell is not editable when the parameter's
 * operation belongs to an ODataBinding whose definition is external. The shown value comes from
 * one of several helpers, chosen by where the parameter sits and by its parameter type.
 */
package com.tibco.bw.binding.odata.design.section;

import com.tibco.bw.binding.odata.ODataBinding;
import com.tibco.bw.binding.odata.ParameterMapping;
import com.tibco.bw.binding.odata.RestOperation;
import com.tibco.bw.binding.odata.design.util.ODataConstants;
import com.tibco.bw.binding.odata.design.util.ODataFormParametersHelper;
import com.tibco.bw.binding.odata.design.util.ODataParametersHelper;
import com.tibco.bw.binding.odata.design.util.ODataServiceHelper;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.CheckboxCellEditor;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.TableViewer;

public abstract class ParameterRequiredEditingSupport extends EditingSupport {


    /**
     * Kept so each new checkbox editor can be created on the viewer's table; cellEditor holds the
     * most recently created one.
     */
    protected TableViewer viewer;
    protected CheckboxCellEditor cellEditor;

    public ParameterRequiredEditingSupport(TableViewer viewer) {
        super(viewer);
        this.viewer = viewer;
    }

    protected abstract void setValue(Object element, Object value);

    @Override
    protected CellEditor getCellEditor(Object element) {
        if (!(element instanceof ParameterMapping)) {
            return null;
        }
        cellEditor = new CheckboxCellEditor(viewer.getTable());
        return cellEditor;
    }

    @Override
    protected boolean canEdit(Object element) {
        // A null element, or a parameter whose container's container is not a RestOperation, keeps
        // isExternal false and stays editable.
        ParameterMapping parameter = (ParameterMapping)element;
        boolean isExternal = false;
        if (parameter != null && parameter.eContainer().eContainer() instanceof RestOperation) {
            RestOperation operation = (RestOperation)parameter.eContainer().eContainer();
            // The operation's container is cast to ODataBinding to check whether its definition is
            // external.
            isExternal = ODataServiceHelper.INSTANCE.isODataDefinitionExternal((ODataBinding) operation.eContainer());
        }
       return !isExternal;
    }

    @Override
    protected Object getValue(Object element) {
       ParameterMapping parameter = (ParameterMapping) element;
       // For parameters under an operation, header, response header and query types are checked
       // against the operation element by operation name; other types use the form-parameter
       // check. Parameters outside an operation use the element check.
       if (parameter.eContainer().eContainer() instanceof RestOperation) {
          String parameterType = parameter.getParameterType();
          if (ODataConstants.HEADER_PARAMETER.equals(parameterType) || ODataConstants.RESPONSE_HEADER_PARAMETER.equals(parameterType)
                || ODataConstants.QUERY_PARAMETER.equals(parameterType)) {
             return ODataParametersHelper.INSTANCE.isParameterOperationElementRequired(parameter,
                   ((RestOperation)parameter.eContainer().eContainer()).getOperationName());
          }
          return ODataFormParametersHelper.INSTANCE.isFormParameterRequired(parameter);
       } 
       return ODataParametersHelper.INSTANCE.isParameterElementRequired(parameter);
    }
}
