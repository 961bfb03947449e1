// Stand-in for the designer's activity model helper base: creates an activity's model object when
// the activity is added to a process.
package com.tibco.bw.design.api;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ILabelProvider;

public abstract class BWAbstractModelHelper {

	public abstract EObject createInstance();

	/** Called once the new model object is in its container (the process). */
	public void postCreate(EObject object, Object container) {
	}

	/** Called when a process property that the activity may name is renamed. */
	public void notifyPropertyChanged(Object object, String oldPropertyName, String newPropertyName) {
	}

	/** The labels of the activity's attributes, which its sections show. */
	public ILabelProvider getLabelProvider() {
		return null;
	}

	/** Whether the activity shows in the palette of the given project. */
	public boolean isActivityVisible(Object project) {
		return true;
	}
}
