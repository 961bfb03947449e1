/*
 * Supplies the EMF edit view of a TuxSchema model object: its property sheet entries, label, icon
 * and change notifications. getPropertyDescriptors builds the descriptor list on its first call,
 * with the inherited entries followed by one entry each for the input and output header file
 * attributes, and returns that cached list on later calls. notifyChanged turns a change to either
 * header file attribute into a label-only viewer update and hands every other change to the
 * superclass. Strings and images come from the plug-in resource locator, which is null unless the
 * plug-in has been started.
 */
package com.tibco.bw.sharedresource.tuxschema.design;

import com.tibco.bw.sharedresource.tuxschema.model.tuxschema.TuxSchema;
import com.tibco.bw.sharedresource.tuxschema.model.tuxschema.TuxschemaPackage;
import com.tibco.neo.svar.svarmodel.provider.SubstitutableObjectItemProvider;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ViewerNotification;

public class TuxSchemaItemProvider extends SubstitutableObjectItemProvider implements IEditingDomainItemProvider,
		IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {

	public TuxSchemaItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// The add methods append to itemPropertyDescriptors, so the superclass call has to run
		// first and leave that list in place; the two header file entries then come after the
		// inherited ones.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addInputHeaderFilePropertyDescriptor(object);
			addOutputHeaderFilePropertyDescriptor(object);

		}
		return itemPropertyDescriptors;
	}
	
	protected void addInputHeaderFilePropertyDescriptor(Object object) {
		// The flags after the feature make the value settable, single-line and unsorted, with the
		// generic value icon, no category and no filter flags. Its display name and description
		// come from the plug-in's string keys.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_TuxSchema_inputHeaderFile_feature", false), getString(
						"_UI_PropertyDescriptor_description", "_UI_TuxSchema_inputHeaderFile_feature", "_UI_TuxSchema_type", false),
				TuxschemaPackage.Literals.TUX_SCHEMA__INPUT_HEADER_FILE, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}
		
	protected void addOutputHeaderFilePropertyDescriptor(Object object) {
		// Built the same way as the input entry, but bound to the output header file attribute and
		// its own string keys.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_TuxSchema_outputHeaderFile_feature", false), getString(
						"_UI_PropertyDescriptor_description", "_UI_TuxSchema_outputHeaderFile_feature", "_UI_TuxSchema_type", false),
				TuxschemaPackage.Literals.TUX_SCHEMA__OUTPUT_HEADER_FILE, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}
	
	@Override
	public Object getImage(Object object) {
		// overlayImage lets the adapter factory add its decorations on top of the base object
		// icon.
		return overlayImage(object, getResourceLocator().getImage("full/obj16/SAPConnection"));
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	@Override
	public String getText(Object object) {
		// label is never assigned, so the text is always just the type name string.
		String label = null;
		return label == null || label.length() == 0 ? getString("_UI_TuxSchema_type") : getString("_UI_TuxSchema_type")
				+ " " + label;
	}

	/**
	 * This handles model notifications by calling
	 * {@link #updateChildren} to update any cached children and by creating a
	 * viewer notification, which it passes to {@link #fireNotifyChanged}.
	 */
	@Override
	public void notifyChanged(Notification notification) {
		updateChildren(notification);

		// feature ids of the input and output header file attributes
		switch (notification.getFeatureID(TuxSchema.class)) {
		case TuxschemaPackage.TUX_SCHEMA__INPUT_HEADER_FILE:
		case TuxschemaPackage.TUX_SCHEMA__OUTPUT_HEADER_FILE:
			// Header file changes alter only what is shown for this object, so the viewer updates
			// its label and does not refresh its content.
			fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
			// Returning here stops the superclass from handling the same notification again.
			return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s
	 * describing the children that can be created under this object.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		// No child descriptors are added here, so only those from the superclass are offered.
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	@Override
	public ResourceLocator getResourceLocator() {
		// getDefault is set in start and cleared in stop, so outside that window this returns
		// null.
		return TuxSchemaUIPlugin.getDefault();
	}

}
