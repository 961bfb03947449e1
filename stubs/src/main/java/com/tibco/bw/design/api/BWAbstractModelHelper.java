// Stand-in for the designer's activity model helper base: creates an activity's model object when
// the activity is added to a process.
package com.tibco.bw.design.api;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.graphics.Image;

public abstract class BWAbstractModelHelper implements BWActivityModelHelper {

	/** The size of an activity's icon in the palette and in the process. */
	public static final int ICON_SMALL = 16;

	public abstract EObject createInstance();

	/** Where a palette's helper sets the defaults of a new model object (its connection): the designer has none of its own. */
	protected void loadDefaultValues(EObject model, boolean isServer) {
	}

	/** Called once the new model object is in its container (the process). */
	public void postCreate(EObject object, Object container) {
	}

	/** Called when a process property that the activity may name is renamed. */
	public void notifyPropertyChanged(Object object, String oldPropertyName, String newPropertyName) {
	}

	/** The labels of the activity's attributes, which its sections show: a model element's name. */
	public ILabelProvider getLabelProvider() {
		return new org.eclipse.jface.viewers.LabelProvider() {
			@Override
			public String getText(Object element) {
				return element instanceof org.eclipse.emf.ecore.ENamedElement ? ((org.eclipse.emf.ecore.ENamedElement) element).getName()
						: super.getText(element);
			}
		};
	}

	/** Whether the activity shows in the palette of the given project. */
	public boolean isActivityVisible(Object project) {
		return true;
	}

	/** The activity's icon; the designer has none of its own to give. */
	public Image getImage(Object object, int iconSize) {
		return null;
	}

	/** Whether the activity's model object shows in the process. */
	public boolean isVisible(Object modelObject) {
		return true;
	}

	/** Whether a change of the feature makes the designer refresh the activity. */
	public boolean notifyOnModification(EStructuralFeature feature) {
		return false;
	}

	/** Called when the value of a module property that the model object names changes. */
	public void notifyOnPropertyValueChanged(Object modelObject, String propertyName, String literalValue) {
	}

	/** Called when a resource that the model object refers to (by id) changes; whether the object takes it. */
	public boolean notifyReferenceUpdate(Object context, String id) {
		return false;
	}

	/** Told when an activity of the process is renamed, so that references to it may follow. */
	public void notifyActivityRenamed(Object object, String oldName, String newName) {
	}

	/** Told when an activity of the process is deleted, so that references to it may be cleared. */
	public void notifyActivityDeleted(Object object, String deletedActivityName) {
	}

	/** Whether the activity shows in the palette for a container target (a cloud application's): not unless it says so. */
	public boolean isPaletteVisibleForContaineTarget() {
		return false;
	}

	/** The product editions that do not offer the activity. */
	public String[] getUnsupportedEditions() {
		return new String[0];
	}

	/** Points a new activity at a process property of its shared resource's type. */
	public void setProcessProperty(EObject modelObject, Object container) {
	}

	/** Sets a new model object's default values; a palette's helper says which. */
	protected void setDefaultModelValues(EObject modelObject) {
	}

	/** Gives a new model object the schemas that it holds inline; the designer's base has none to give. */
	public void setInlineSchemas(EObject modelObject) {
	}

	/** The shared resource that the activity's property names; the designer's base finds none, an activity's helper looks it up. */
	public com.tibco.amf.model.sharedresource.jndi.NamedResource getCurrentConnFromSharedResource(String propertyName, EObject bwModelObject) {
		return null;
	}
}
