/*
 * Binds the text control inside an ObjectSelectTextField to an attribute of an EMF object through
 * BWBindingManager. One update strategy handles each direction, and both only delegate to the
 * default doSet.
 */
package com.tibco.bw.palette.siebel.design.comm;

import com.tibco.bw.design.propertysection.BWBindingManager;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;

public class BindingHelper {

	public static void bindingService(BWBindingManager bindingManager, final ObjectSelectTextField svField, EObject input,EAttribute attibute,String updateWidgetError,String updateValueError){
		// Model-to-target strategy, used when the EMF attribute value is pushed into the text
		// control.
		UpdateValueStrategy m2t = new UpdateValueStrategy() {
				protected IStatus doSet(IObservableValue observableValue,
						Object value) {			
					return super.doSet(observableValue, value);
				}
		};
	    // Target-to-model strategy, used when the text value is written back to the attribute.
	    UpdateValueStrategy t2m = new UpdateValueStrategy() {
				protected IStatus doSet(IObservableValue observableValue,
						Object value) {
					return super.doSet(observableValue, value);
				}
		};
		// Binds the inner Text widget, not the composite itself, passing the target-to-model
		// strategy first and the model-to-target strategy second.
		bindingManager.bind(svField.getTextField(), attibute, input,t2m , m2t);		
	}

}
