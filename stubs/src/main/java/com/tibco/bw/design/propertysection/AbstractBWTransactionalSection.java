// Stand-in for the designer's property-section base: the section builds its controls once, then
// binds them to each activity model object it is given.
package com.tibco.bw.design.propertysection;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.widgets.Composite;

public abstract class AbstractBWTransactionalSection {

	private EObject input;
	private BWBindingManager bindingManager;

	protected abstract Class<?> getModelClass();

	protected abstract void initBindings();

	protected abstract Composite doCreateControl(Composite parent);

	public Composite createControls(Composite parent) {
		return doCreateControl(parent);
	}

	/** Binds the controls to the model object, an instance of the section's model class. */
	public void setInput(EObject input) {
		this.input = input;
		if (bindingManager != null) {
			bindingManager.dispose();
		}
		bindingManager = new BWBindingManager();
		initBindings();
	}

	/** Where a section shows or hides the controls that depend on the model's values. */
	protected void updateVisibility() {
	}

	public EObject getInput() {
		return input;
	}

	public BWBindingManager getBindingManager() {
		return bindingManager;
	}
}
