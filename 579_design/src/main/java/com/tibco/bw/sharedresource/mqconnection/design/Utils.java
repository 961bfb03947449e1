/*
 * Finds the MQ connection configuration named by a process property, and offers a databinding
 * update strategy that also reacts to each value it sets. getMqConnectionResource goes from the BW
 * model to its project, treats the property's default value as a shared resource name, and unwraps
 * the NamedResource configuration. Subclasses of AsyncFieldUpdateStratery supply processChange.
 */
package com.tibco.bw.sharedresource.mqconnection.design;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.widgets.Display;

public class Utils {
	public static MqConnection getMqConnectionResource(EObject bwModel, String propertyName) {

		if (bwModel == null || propertyName == null || propertyName.isEmpty()) {
			return null;
		}

		ProcessProperty pp = ModelHelper.INSTANCE.getProperty(bwModel, propertyName);

		EObject amfModel = null;
		EObject mqConnectionResourceModel = null;

		IProject project = BWResourceUtil.getProject(bwModel);
		if(null == project){
			return null;
		}
		// The lookup uses the property's default value as the resource name.
		amfModel = ModelHelper.INSTANCE.getNamedResource(project, pp.getDefaultValue());

		if (amfModel instanceof NamedResource) {
			mqConnectionResourceModel = ((NamedResource) amfModel).getConfiguration();
		}

		// Null when no resource is found or it is not a NamedResource.
		return (mqConnectionResourceModel == null) ? null : (MqConnection) mqConnectionResourceModel;
	}
	public static abstract class AsyncFieldUpdateStratery extends UpdateValueStrategy {
		private final Display display;

		protected AsyncFieldUpdateStratery( Display display) {
			this.display = display;
		}

		protected IStatus doSet(final IObservableValue observableValue,final Object newValue) {
			// asyncExec queues processChange on the Display's thread without waiting, so
			// super.doSet still writes the value straight away.
			display.asyncExec(new Runnable() {
				public void run() {
					processChange(newValue);					
				}
			});
			return super.doSet(observableValue, newValue);
		}		

		protected abstract void processChange(Object newValue);
	}
}
