package com.tibco.bw.palette.sfbulk.design.provider;

import com.tibco.bw.palette.sfbulk.design.Messages;

import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * This is the item provider adapter for a SalesforceBulkAbstractObject object: the base of the bulk
 * and bulk 2.0 activities' item providers. Texts come from the palette's messages, the type's under its class
 * name and a feature's under CLASS_feature.
 */
public class SalesforceBulkAbstractObjectItemProvider extends ItemProviderAdapter implements IEditingDomainItemProvider,
		IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {

	public SalesforceBulkAbstractObjectItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class: one for each of its attributes.
	 */
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);
			for (EAttribute attribute : ((EObject) object).eClass().getEAllAttributes()) {
				String label = getFeatureText(attribute);
				itemPropertyDescriptors.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
						label, label, attribute, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null,
						null));
			}
		}
		return itemPropertyDescriptors;
	}

	protected String getFeatureText(EStructuralFeature feature) {
		return getMessage(feature.getEContainingClass().getName() + "_" + feature.getName());
	}

	/** The palette's text of that key (the bulk 2.0 palette's providers read theirs). */
	protected String getMessage(String key) {
		return Messages.getString(key);
	}

	/**
	 * This returns the label text for the adapted class: the type, and the connection after a space
	 * when one is set.
	 */
	@Override
	public String getText(Object object) {
		EObject activity = (EObject) object;
		String type = getMessage(activity.eClass().getName());
		String label = (String) activity.eGet(activity.eClass().getEStructuralFeature("salesforceConnection"));
		return label == null || label.length() == 0 ? type : type + " " + label;
	}

	/**
	 * A changed attribute refreshes the label, a changed reference (the mapper, the prepared
	 * parameters) the content.
	 */
	@Override
	public void notifyChanged(Notification notification) {
		updateChildren(notification);
		if (notification.getFeature() instanceof EAttribute) {
			fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
			return;
		}
		if (notification.getFeature() != null) {
			fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
			return;
		}
		super.notifyChanged(notification);
	}
}
