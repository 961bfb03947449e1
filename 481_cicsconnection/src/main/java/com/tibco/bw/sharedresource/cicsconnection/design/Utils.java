/*
 * Design-time helpers: one looks up the CicsConnection configuration behind a named
 * shared-resource property, and the other is a binding strategy base class that defers work to the
 * UI thread.
 */
package com.tibco.bw.sharedresource.cicsconnection.design;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.sharedresource.cicsconnection.model.region.CicsConnection;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.widgets.Display;

public class Utils {

    /**
     * Resolves the property called resourceName on scopeObject, uses the property's default value
     * as a shared-resource name in the owning project, and returns that resource's configuration
     * as a CicsConnection. It returns null for null inputs, an empty name, no project, a resource
     * that is not a NamedResource, or a null configuration.
     */
    public static CicsConnection getCicsConnectionResource(EObject scopeObject, String resourceName) {
        if (scopeObject == null || resourceName == null || resourceName.isEmpty()) {
            return null;
        }
        EObject node = null;
        ProcessProperty property = ModelHelper.INSTANCE.getProperty(scopeObject, resourceName);
        IProject project = BWResourceUtil.getProject(scopeObject);
        if (project == null) {
            return null;
        }
        EObject namedResource = ModelHelper.INSTANCE.getNamedResource(project, property.getDefaultValue());
        if (namedResource instanceof NamedResource) {
            node = ((NamedResource) namedResource).getConfiguration();
        }
        // Any non-null configuration that is not a CicsConnection makes this cast throw a
        // ClassCastException.
        return node == null ? null : (CicsConnection) node;
    }

	
	/**
	 * Subclasses implement processChange. It receives each value set through the binding and runs
	 * later on the given display's UI thread.
	 */
	public static abstract class AsyncFieldUpdateStratery extends UpdateValueStrategy {
		private final Display display;

		protected AsyncFieldUpdateStratery(Display display) {
			this.display = display;
		}

		@Override
		protected IStatus doSet(final IObservableValue observableValue, final Object value) {
			
			// asyncExec only queues the runnable, so processChange runs after doSet has returned
			// and the value has already been written.
			display.asyncExec(new Runnable() {
				
				@Override
				public void run() {
			
					AsyncFieldUpdateStratery.this.processChange(value);
					
				}
			});
			return super.doSet(observableValue, value);
		}

		protected abstract void processChange(Object newValue);
	};
}
