package com.tibco.bw.sharedresource.tuxconnection.design;

import com.tibco.bw.sharedresource.tuxconnection.model.tuxconnection.TuxConnection;
import com.tibco.bw.sharedresource.tuxconnection.model.tuxconnection.TuxconnectionPackage;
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

/**
 * Item provider for TuxConnection model objects: it adds three property descriptors and refreshes
 * viewer labels when those features change.
 */
public class TuxConnectionItemProvider extends SubstitutableObjectItemProvider
		implements IEditingDomainItemProvider, IStructuredItemContentProvider,
		ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {

    public TuxConnectionItemProvider(AdapterFactory adapterFactory) {
        super(adapterFactory);
    }

	/**
     * This returns the property descriptors for the adapted class.
     */
    @Override
    public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
        // Descriptors are built once and cached in itemPropertyDescriptors. The super call creates
        // the list and adds inherited descriptors first, so the three below follow them in call
        // order.
        if (itemPropertyDescriptors == null) {
            super.getPropertyDescriptors(object);

            addServerAddressPropertyDescriptor(object);
            addMaxAttemptsPropertyDescriptor(object);
            addIntervalAttemptsPropertyDescriptor(object);
        }
        return itemPropertyDescriptors;
    }

    /**
     * This adds a property descriptor for the Server Address feature.
     *
     */
	protected void addServerAddressPropertyDescriptor(Object object) {
		// The cast requires adapterFactory to be a ComposeableAdapterFactory, otherwise a
		// ClassCastException is thrown. The flags are settable true, multiLine false, sortChoices
		// false, with no category or filter flags.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_TuxSchema_inputHeaderFile_feature"), //$NON-NLS-1$
						getString(
								"_UI_PropertyDescriptor_description", "_UI_TuxSchema_inputHeaderFile_feature", "_UI_TuxSchema_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						TuxconnectionPackage.Literals.TUX_CONNECTION__SERVER_ADDR,
						true, false, false,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}
	
    /**
     * This adds a property descriptor for the Max Attempts feature.
     *
     */
	protected void addMaxAttemptsPropertyDescriptor(Object object) {
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_TuxSchema_inputHeaderFile_feature"), //$NON-NLS-1$
						getString(
								"_UI_PropertyDescriptor_description", "_UI_TuxSchema_inputHeaderFile_feature", "_UI_TuxSchema_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						TuxconnectionPackage.Literals.TUX_CONNECTION__MAX_ATTEMPTS,
						true, false, false,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}
	
    /**
     * This adds a property descriptor for the Interval Attempts feature.
     *
     */
	protected void addIntervalAttemptsPropertyDescriptor(Object object) {
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_TuxSchema_inputHeaderFile_feature"), //$NON-NLS-1$
						getString(
								"_UI_PropertyDescriptor_description", "_UI_TuxSchema_inputHeaderFile_feature", "_UI_TuxSchema_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						TuxconnectionPackage.Literals.TUX_CONNECTION__INTERVAL_ATTEMPTS,
						true, false, false,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}
	
    /** 
     * This returns the SAPConnection image.
     */
    @Override
    public Object getImage(Object object) {
        // The base icon goes through overlayImage so inherited decorations can still be applied to
        // it.
        return overlayImage(object, getResourceLocator().getImage(
				"full/obj16/SAPConnection")); //$NON-NLS-1$
    }

    /**
     * This returns the label text for the adapted class.
     */
    @Override
    public String getText(Object object) {
		// label is never assigned here, so the type string is always returned alone.
		String label = null;
		return label == null || label.length() == 0 ? getString("_UI_TuxSchema_type") : //$NON-NLS-1$
				getString("_UI_TuxSchema_type") + " " + label; //$NON-NLS-1$ //$NON-NLS-2$
    }
    

    /**
     * This handles model notifications by calling {@link #updateChildren} to update any cached
     * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
     */
    @Override
    public void notifyChanged(Notification notification) {
        // Cached children are updated before any viewer notification is fired, so viewers see
        // current children.
        updateChildren(notification);

        // Feature IDs are resolved relative to TuxConnection. IDs 1 to 3 fire a label-only update
        // (contentRefresh false, labelUpdate true) and return early. Only other features reach
        // super.notifyChanged.
        switch (notification.getFeatureID(TuxConnection.class)) {
            case 1: // server address
    	    	this.fireNotifyChanged(new ViewerNotification(notification, notification
    					.getNotifier(), false, true));
                return;
            case 2: // max attempts
    	    	this.fireNotifyChanged(new ViewerNotification(notification, notification
    					.getNotifier(), false, true));
                return;
            case 3: // interval attempts
    	    	this.fireNotifyChanged(new ViewerNotification(notification, notification
    					.getNotifier(), false, true));
                return;
        }
        super.notifyChanged(notification);
    }

    /**
     * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
     * that can be created under this object.
     */
    @Override
    protected void collectNewChildDescriptors(
			Collection<Object> newChildDescriptors, Object object) {
        // No children of its own; only inherited child descriptors are offered.
        super.collectNewChildDescriptors(newChildDescriptors, object);
    }

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	@Override
	public ResourceLocator getResourceLocator() {
		// All strings and images of this provider are looked up through the plug-in instance.
		return TuxConnectionUIPlugin.getDefault();
	}

}
