/*
 * Item provider for SmppConnection model objects in an EMF editor. It supplies the property-sheet
 * descriptors for the connection's attributes, the tree icon and label, and forwards model changes
 * to viewers. getPropertyDescriptors builds the descriptor list once and reuses it afterwards.
 * Each add method appends one editable descriptor whose strings come from the activator returned
 * by getResourceLocator. notifyChanged turns an attribute change into a label refresh and hands
 * every other feature to the superclass.
 */
package com.tibco.bw.sharedresource.smpp.design.provider;

import com.tibco.bw.sharedresource.smpp.design.SmppSharedResourceDesignActivator;
import com.tibco.bw.sharedresource.smpp.model.smpp.SmppConnection;
import com.tibco.bw.sharedresource.smpp.model.smpp.SmppPackage;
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
 * The implemented interfaces declare the roles this provider can be adapted to: editing domain,
 * tree and structured content, labels and property source.
 */
public class SmppConnectionItemProvider
	extends SubstitutableObjectItemProvider
	implements		
		IEditingDomainItemProvider,
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider,
		IItemPropertySource {
	
	/**
	 * The factory is held by the superclass. The add methods cast it to ComposeableAdapterFactory
	 * to reach the root factory, so it must implement that interface.
	 */
	public SmppConnectionItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * The same list is returned on every call. Only the first call fills it, so later changes to
	 * the object never rebuild it.
	 */
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// The super call runs first so the list exists and holds any inherited entries before the
		// connection's own descriptors are appended, in the call order below.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			// Adding a model attribute means writing another add method, calling it here, and
			// listing its feature ID in notifyChanged so edits refresh the label.
			addIdPropertyDescriptor(object);
			addHostPropertyDescriptor(object);
			addPortPropertyDescriptor(object);
			addSslPropertyDescriptor(object);
			addSystemIdPropertyDescriptor(object);
			addPasswordPropertyDescriptor(object);
			addBindTypePropertyDescriptor(object);
			addSystemTypePropertyDescriptor(object);
			addAddressRangePropertyDescriptor(object);
			addConnectionTimeoutPropertyDescriptor(object);
			addEnquireLinkTimerPropertyDescriptor(object);
			addTransactionTimerPropertyDescriptor(object);
			addConnectionPoolSizePropertyDescriptor(object);
			addReconnectPropertyDescriptor(object);
			addReconnectIntervalPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * The arguments are: root adapter factory, string locator, display name, description, the id
	 * feature, settable true, multiLine false, sortChoices false, the generic value icon, and no
	 * category or filter flags. The description key gets the translated
	 * "_UI_SmppConnection_id_feature" and "_UI_SmppConnection_type" strings as substitutions.
	 */
	protected void addIdPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor(
				((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				getResourceLocator(),
				getString("_UI_SmppConnection_id_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_SmppConnection_id_feature", "_UI_SmppConnection_type"),
				SmppPackage.Literals.SMPP_CONNECTION__ID,
				true,
				false,
				false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				null,
				null));
	}

	/**
	 * Same pattern as the id descriptor, bound to the host feature. Only the feature literal and
	 * its string keys differ between these methods.
	 */
	protected void addHostPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SmppConnection_host_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_SmppConnection_host_feature", "_UI_SmppConnection_type"),
				 SmppPackage.Literals.SMPP_CONNECTION__HOST,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	protected void addPortPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SmppConnection_port_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_SmppConnection_port_feature", "_UI_SmppConnection_type"),
				 SmppPackage.Literals.SMPP_CONNECTION__PORT,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	protected void addSslPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SmppConnection_ssl_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_SmppConnection_ssl_feature", "_UI_SmppConnection_type"),
				 SmppPackage.Literals.SMPP_CONNECTION__SSL,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	protected void addSystemIdPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SmppConnection_systemId_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_SmppConnection_systemId_feature", "_UI_SmppConnection_type"),
				 SmppPackage.Literals.SMPP_CONNECTION__SYSTEM_ID,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	protected void addPasswordPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SmppConnection_password_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_SmppConnection_password_feature", "_UI_SmppConnection_type"),
				 SmppPackage.Literals.SMPP_CONNECTION__PASSWORD,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	protected void addBindTypePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SmppConnection_bindType_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_SmppConnection_bindType_feature", "_UI_SmppConnection_type"),
				 SmppPackage.Literals.SMPP_CONNECTION__BIND_TYPE,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	protected void addSystemTypePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SmppConnection_systemType_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_SmppConnection_systemType_feature", "_UI_SmppConnection_type"),
				 SmppPackage.Literals.SMPP_CONNECTION__SYSTEM_TYPE,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	protected void addAddressRangePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SmppConnection_addressRange_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_SmppConnection_addressRange_feature", "_UI_SmppConnection_type"),
				 SmppPackage.Literals.SMPP_CONNECTION__ADDRESS_RANGE,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * The timeout and timer descriptors carry no category, so they are not grouped apart from the
	 * text settings in the property sheet.
	 */
	protected void addConnectionTimeoutPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SmppConnection_connectionTimeout_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_SmppConnection_connectionTimeout_feature", "_UI_SmppConnection_type"),
				 SmppPackage.Literals.SMPP_CONNECTION__CONNECTION_TIMEOUT,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	protected void addEnquireLinkTimerPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SmppConnection_enquireLinkTimer_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_SmppConnection_enquireLinkTimer_feature", "_UI_SmppConnection_type"),
				 SmppPackage.Literals.SMPP_CONNECTION__ENQUIRE_LINK_TIMER,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	protected void addTransactionTimerPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SmppConnection_transactionTimer_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_SmppConnection_transactionTimer_feature", "_UI_SmppConnection_type"),
				 SmppPackage.Literals.SMPP_CONNECTION__TRANSACTION_TIMER,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	protected void addConnectionPoolSizePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SmppConnection_connectionPoolSize_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_SmppConnection_connectionPoolSize_feature", "_UI_SmppConnection_type"),
				 SmppPackage.Literals.SMPP_CONNECTION__CONNECTION_POOL_SIZE,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	protected void addReconnectPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SmppConnection_reconnect_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_SmppConnection_reconnect_feature", "_UI_SmppConnection_type"),
				 SmppPackage.Literals.SMPP_CONNECTION__RECONNECT,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * Appended last, so it ends the descriptor list.
	 */
	protected void addReconnectIntervalPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SmppConnection_reconnectInterval_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_SmppConnection_reconnectInterval_feature", "_UI_SmppConnection_type"),
				 SmppPackage.Literals.SMPP_CONNECTION__RECONNECT_INTERVAL,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * The icon path is resolved by the activator's resource locator relative to the design bundle.
	 * overlayImage may then decorate it depending on the object.
	 */
	@Override
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("icons/obj16/SMPP_16x16.png")); //$NON-NLS-1$
	}

	@Override
	public String getText(Object object) {
		// label is never assigned, so the condition is always true. Every connection is therefore
		// labelled with just the "_UI_SmppConnection_type" string, whatever its host or id.
		String label = null;
		return label == null || label.length() == 0 ?
			getString("_UI_SmppConnection_type") :
			getString("_UI_SmppConnection_type") + " " + label;
	}

	@Override
	public void notifyChanged(Notification notification) {
		// Runs for every notification, before the switch, so child bookkeeping happens even when a
		// listed attribute returns early.
		updateChildren(notification);
		
		// features 1 to 15 are the connection's own attributes
		switch (notification.getFeatureID(SmppConnection.class)) {
			case SmppPackage.SMPP_CONNECTION__ID:
			case SmppPackage.SMPP_CONNECTION__HOST:
			case SmppPackage.SMPP_CONNECTION__PORT:
			case SmppPackage.SMPP_CONNECTION__SSL:
			case SmppPackage.SMPP_CONNECTION__SYSTEM_ID:
			case SmppPackage.SMPP_CONNECTION__PASSWORD:
			case SmppPackage.SMPP_CONNECTION__BIND_TYPE:
			case SmppPackage.SMPP_CONNECTION__SYSTEM_TYPE:
			case SmppPackage.SMPP_CONNECTION__ADDRESS_RANGE:
			case SmppPackage.SMPP_CONNECTION__CONNECTION_TIMEOUT:
			case SmppPackage.SMPP_CONNECTION__ENQUIRE_LINK_TIMER:
			case SmppPackage.SMPP_CONNECTION__TRANSACTION_TIMER:
			case SmppPackage.SMPP_CONNECTION__CONNECTION_POOL_SIZE:
			case SmppPackage.SMPP_CONNECTION__RECONNECT:
			case SmppPackage.SMPP_CONNECTION__RECONNECT_INTERVAL:
				// contentRefresh false and labelUpdate true make viewers redraw only this
				// element's label without rereading children. The return keeps the superclass from
				// forwarding the same change a second time.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		// Feature IDs not listed above, such as those defined for the superclass, get its default
		// handling.
		super.notifyChanged(notification);
	}

	@Override
	protected void collectNewChildDescriptors(
		Collection<Object> newChildDescriptors,
		Object object) {
		// Contributes no child descriptors of its own, so whatever the superclass offers is the
		// full set of new-child options.
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	public ResourceLocator getResourceLocator() {
		// Returns the activator singleton, so strings and icons load from the design bundle. It is
		// null before the bundle starts and after it stops, so descriptors and labels need a
		// started bundle.
		return SmppSharedResourceDesignActivator.getDefault();
	}
}
