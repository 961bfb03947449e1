/*
 * Supplies the rows of a JFace table viewer as ParameterMapping objects taken from the viewer
 * input. An ODataBinding input yields all mappings of its parameters container. A RestOperation
 * input yields only the mappings whose parameter type equals the form-data constant. Any other
 * input, or a null parameters container, yields an empty array.
 */
package com.tibco.bw.binding.odata.design.section.providers;

import com.tibco.bw.binding.odata.ODataBinding;
import com.tibco.bw.binding.odata.ParameterMapping;
import com.tibco.bw.binding.odata.RestOperation;
import com.tibco.bw.binding.odata.design.util.ODataConstants;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class FormParameterContentProvider implements IStructuredContentProvider {

	public Object[] getElements(Object inputElement) {
		if (inputElement instanceof ODataBinding) {
		    ODataBinding binding = (ODataBinding)inputElement;
		    if (binding.getParameters() == null) {
	            return new Object[] {};
	        }        
	        List<ParameterMapping> mappings = new ArrayList<ParameterMapping>(binding.getParameters().getParameterMapping().size());
	        
	        for (ParameterMapping map : binding.getParameters().getParameterMapping()) {
	                mappings.add(map);
	        }
	        // A typed array is returned so every element the viewer receives is a
	        // ParameterMapping.
	        return mappings.toArray(new ParameterMapping[mappings.size()]);		    
		} else if (inputElement instanceof RestOperation) {
		    RestOperation operation = (RestOperation)inputElement;
            if (operation.getParameters() == null) {
                return new Object[] {};
            }        
            List<ParameterMapping> mappings = new ArrayList<ParameterMapping>(operation.getParameters().getParameterMapping().size());
            
            for (ParameterMapping map : operation.getParameters().getParameterMapping()) {
                    // Only operation mappings are filtered; for a binding every mapping passes
                    // through unchanged.
                    if (map.getParameterType().equals(ODataConstants.FORM_DATA_PARAMETER)) {
                        mappings.add(map);
                    }
            }
            return mappings.toArray(new ParameterMapping[mappings.size()]);           		    
		} else {
		    return new Object[] {};
		}
	}

	/**
	 * No viewer state or listeners are held, so dispose and inputChanged have nothing to do.
	 */
	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
}
