/*
 * Gives display text and images for the nodes that ODataBindingContentProvider produces. Text
 * comes from a chain of type checks, with a localized fallback for unrecognized elements. Images
 * are delegated entirely to an EMF AdapterFactoryLabelProvider built on the XpdResourcesPlugin
 * adapter factory, which dispose releases before the base class.
 */
package com.tibco.bw.binding.odata.design;

import com.tibco.bw.binding.odata.EntityTypeRef;
import com.tibco.bw.binding.odata.ODataBinding;
import com.tibco.bw.binding.odata.Parameters;
import com.tibco.bw.binding.odata.RestOperation;
import com.tibco.bw.binding.odata.SingletonRef;
import com.tibco.xpd.resources.XpdResourcesPlugin;

import javax.xml.namespace.QName;

import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class ODataBindingLabelProvider extends LabelProvider {

    private final ILabelProvider labelProvider;
			
	public ODataBindingLabelProvider() {
		// The delegate is created per provider instance and needs XpdResourcesPlugin to be
		// started, since getDefault must return an instance here.
		this.labelProvider = new AdapterFactoryLabelProvider(XpdResourcesPlugin.getDefault().getAdapterFactory());
	}
	
	public String getText(Object element) {
		// Checks run in order, so an element matching several types gets the first text; the
		// Singleton text is a fixed literal, not a Messages value.
		if (element instanceof ODataBinding) {
			ODataBinding binding = (ODataBinding)element;
			return binding.getName();
		} else if (element instanceof RestOperation) {
			RestOperation operation = (RestOperation)element;
			return operation.getOperationName();
		} else if (element instanceof Parameters) {
			// Parameter group
			return Messages.ODataBindingLabelProvider_label_parameters;
		} else if (element instanceof EntityTypeRef) {
			// Entity type group
			return Messages.ODataBindingLabelProvider_label_entityType;
		} else if (element instanceof SingletonRef) {
			// Singleton reference
			return "Singleton" ;
		} else if (element instanceof String) {
			// Plain group-label strings
			return (String)element;
		} else if (element instanceof QName) {
			// Policy names
			return ((QName)element).getLocalPart();
		}
		
		// Returned for anything not matched above.
		return Messages.ODataBindingLabelProvider_label_unknown;
	}

	@Override
	public Image getImage(Object element) {
		// Strings and QNames get whatever the adapter factory returns for objects that are not EMF
		// objects.
		return labelProvider.getImage(element);
	}

	@Override
	public void dispose() {
		labelProvider.dispose();
		super.dispose();
	}
}
