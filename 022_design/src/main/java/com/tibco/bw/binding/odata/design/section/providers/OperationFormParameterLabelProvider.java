/*
 * Renders one ParameterMapping per table row across four columns: name, a display label for the
 * form parameter's type, and Yes/No for repeating and required. Column 0 also gets a type icon.
 * Type labels come from the XSD element the helper resolves for the mapping. When the owning
 * RestOperation's client request type is multipart form data, the labels come from the multipart
 * type set; otherwise they come from the common type set. Icons are cached per descriptor and
 * released in dispose, so rows share one Image each.
 */
package com.tibco.bw.binding.odata.design.section.providers;

import com.tibco.bw.binding.odata.ParameterMapping;
import com.tibco.bw.binding.odata.RestOperation;
import com.tibco.bw.binding.odata.design.section.FormParameterTypeEditingSupport;
import com.tibco.bw.binding.odata.design.util.ODataConstants;
import com.tibco.bw.binding.odata.design.util.ODataFormParametersHelper;
import com.tibco.bw.core.design.project.PluginActivator;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.xsd.XSDElementDeclaration;

public class OperationFormParameterLabelProvider extends LabelProvider implements ITableLabelProvider {

	/**
	 * Created images keyed by their descriptor; each entry is an SWT resource owned by this
	 * provider until dispose.
	 */
	private final Map<ImageDescriptor, Image> images = new HashMap<ImageDescriptor, Image>();


	public String getColumnText(Object element, int columnIndex) {
		// Elements are cast without a check, so the content provider must supply only
		// ParameterMapping rows.
		ParameterMapping mapping = (ParameterMapping)element;
		if (columnIndex == 0){
			return mapping.getParameterName();
		}
		if (columnIndex == 1){
			XSDElementDeclaration parameterElement = ODataFormParametersHelper.INSTANCE.getFormParameterElement((ParameterMapping)element);
			// The mapping's grandparent container must be the operation. For a mapping under a
			// binding, or with no resolved element, column 1 falls through the later column checks
			// and returns an empty string.
			if (parameterElement != null && mapping.eContainer().eContainer() instanceof RestOperation) {
				RestOperation operation = (RestOperation)mapping.eContainer().eContainer();
			    if (operation.getClientRequestType() != null && operation.getClientRequestType().equals(ODataConstants.MULTIPART_FORM_DATA)) {
			       // The multipart branch keys on the helper's element type name, then refines it
			       // by the mapping's data type string. For example, type "integer" with data type
			       // "integer#int64" gives the "long" label, while any other integer data type
			       // gives the "integer" label.
			       String type =  ODataFormParametersHelper.INSTANCE.getFormPararameterElemenmtTypeName(mapping);
			       
			       if (type.equals("string")) {
			           if (mapping.getDataType().equals("file")) {
                           return FormParameterTypeEditingSupport.MultiPartCommonFormType.getLabel("text");
                       }
                       if (mapping.getDataType().equals("string#password")) {
                           return FormParameterTypeEditingSupport.MultiPartCommonFormType.getLabel("password");
                       }    
                       
                       if (mapping.getDataType().equals("string#binary")) {
                           return FormParameterTypeEditingSupport.MultiPartCommonFormType.getLabel("binary_data_type");
                       }                        
                       
                       // Any string data type not matched above, including a plain "string", gets
                       // the string label.
                       return  FormParameterTypeEditingSupport.MultiPartCommonFormType.getLabel("string"); 
			       } else if (type.equals("integer")) {
			           if (mapping.getDataType().equals("integer#int64")) {
			               return  FormParameterTypeEditingSupport.MultiPartCommonFormType.getLabel("long");   
			           }
			           return  FormParameterTypeEditingSupport.MultiPartCommonFormType.getLabel("integer"); 
			       } else {
	                   // Other type names are used as label keys unchanged.
	                   return  FormParameterTypeEditingSupport.MultiPartCommonFormType.getLabel(type); 
			       }			       
			    }             
				// Without multipart form data, the type name is read from the element's type
				// definition. If there is none, nothing is returned here and the cell ends up
				// empty.
				if (parameterElement.getTypeDefinition() != null) {
				    String type = parameterElement.getTypeDefinition().getName();
				    if (type.equals("integer")) {
	                   if (mapping.getDataType().equals("integer#int64")) {
	                       return  FormParameterTypeEditingSupport.CommonDataType.getLabel("long");   
	                   }
	                   return  FormParameterTypeEditingSupport.CommonDataType.getLabel("integer"); 
	               } else if (type.equals("string")){
                       if (mapping.getDataType().equals("string#password")) {
                           return  FormParameterTypeEditingSupport.CommonDataType.getLabel("password");                       
                       } 
                       
                       if (mapping.getDataType().equals("string#binary")) {
                           return FormParameterTypeEditingSupport.CommonDataType.getLabel("binary_data_type");
                       }                        
                       
                       return  FormParameterTypeEditingSupport.CommonDataType.getLabel("string");                                              
                   } else {
                       return  FormParameterTypeEditingSupport.CommonDataType.getLabel(type); 
                   }
				} 				
			} 
		}
		if (columnIndex == 2) {
			// The repeating and required flags are computed by the helper from the mapping on each
			// call, not cached.
			return ODataFormParametersHelper.INSTANCE.isFormParameterRepeating((ParameterMapping)element) ? "Yes" : "No"; //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (columnIndex == 3) {
			return ODataFormParametersHelper.INSTANCE.isFormParameterRequired((ParameterMapping)element) ? "Yes" : "No"; //$NON-NLS-1$ //$NON-NLS-2$
		}
		// Column indexes other than 0 to 3 get empty text.
		return ""; //$NON-NLS-1$
	}

	
	/**
	 * Only column 0 gets an icon, and only for header, query or form-data parameters. Each Image
	 * is created once and disposed with this provider.
	 */
	public Image getColumnImage(Object element, int columnIndex) {
		Image image = null;

		if ((element instanceof ParameterMapping) && (columnIndex == 0)) {
			ParameterMapping parameter = ((ParameterMapping) element);
			ImageDescriptor parameterImage = null;
			if (parameter.getParameterType().equals(ODataConstants.HEADER_PARAMETER)) {
				parameterImage = PluginActivator.ICON.SWAGGER_PARAMETER_HEADER.getImageDescriptor();
			} else if (parameter.getParameterType().equals(ODataConstants.QUERY_PARAMETER)) {
				parameterImage = PluginActivator.ICON.SWAGGER_PARAMETER_QUERY.getImageDescriptor();
			} else if (parameter.getParameterType().equals(ODataConstants.FORM_DATA_PARAMETER)) {
				parameterImage = PluginActivator.ICON.SWAGGER_PARAMETER_PATH.getImageDescriptor();
			}
			if (parameterImage != null) {
				image = images.get(parameterImage);
				if (image == null) {
					image = parameterImage.createImage();
					images.put(parameterImage, image);
				}
			}
		}

		return image;
	}

	@Override
	public void dispose() {
		// Disposing each cached image frees its native handle. Clearing the map means a later
		// getColumnImage creates a new image instead of returning a disposed one.
		for (Image cached : images.values()) {
			cached.dispose();
		}
		images.clear();
		// The base class then releases its own state.
		super.dispose();
	}
}
