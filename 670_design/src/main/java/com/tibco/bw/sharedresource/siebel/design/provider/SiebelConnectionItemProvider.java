package com.tibco.bw.sharedresource.siebel.design.provider;

import com.tibco.bw.sharedresource.siebel.design.SiebelSRPlugin;
import com.tibco.neo.svar.svarmodel.provider.SubstitutableObjectItemProvider;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;

/**
 * This is the item provider adapter for a SiebelConnection object.
 */
public class SiebelConnectionItemProvider extends SubstitutableObjectItemProvider
		implements
			IEditingDomainItemProvider,
			IStructuredItemContentProvider,
			ITreeItemContentProvider,
			IItemLabelProvider,
			IItemPropertySource {
	/**
	 * This constructs an instance from a factory and a notifier.
	 */
	public SiebelConnectionItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// The superclass builds the descriptors on the first call and caches them in
		// itemPropertyDescriptors. Later calls return that same list.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This returns the SiebelConnection image.
	 */
	public Object getImage(Object object) {
		
		// The icon is loaded through getResourceLocator, so the plugin must be started.
		// overlayImage lets the base class decorate it.
		return overlayImage(object, getResourceLocator().getImage("full/obj16/SiebelConnection")); //$NON-NLS-1$
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	public String getText(Object object) {
		// label is never assigned, so the first branch always applies and the text is only the
		// _UI_SiebelConnection_type string.
		String label = null;
		return label == null || label.length() == 0 ? getString("_UI_SiebelConnection_type") : //$NON-NLS-1$
			getString("_UI_SiebelConnection_type") + " " + label; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 */
	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	public ResourceLocator getResourceLocator() {
		// Returns null unless the plugin is started, and getImage and getString depend on it.
		return SiebelSRPlugin.getDefault();
	}

}
