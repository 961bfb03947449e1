/*
 * Supplies the EMF edit-layer view of a CassandraConnection model object: its property sheet
 * descriptors, its tree icon and label, and how model changes reach viewers.
 * getPropertyDescriptors builds the descriptor list once, starting from the inherited descriptors
 * and then calling the eight add methods. Each add method localizes its display name and
 * description through getString, which resolves against the locator from getResourceLocator.
 * notifyChanged turns changes to those same eight features into label-only viewer updates and
 * passes every other feature to the superclass.
 */
package com.tibco.bw.sharedresource.cassandra.design.provider;

import com.tibco.bw.sharedresource.cassandra.design.CassandraUIPlugin;
import com.tibco.bw.sharedresource.cassandra.model.cassandra.CassandraConnection;
import com.tibco.bw.sharedresource.cassandra.model.cassandra.CassandraPackage;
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

public class CassandraConnectionItemProvider extends SubstitutableObjectItemProvider implements
		IEditingDomainItemProvider, IStructuredItemContentProvider,
		ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	
	/**
	 * The add methods later cast this factory to ComposeableAdapterFactory, so it must be one or
	 * they throw ClassCastException.
	 */
	public CassandraConnectionItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}
	
	
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(
			Object object) {
			// The list is cached: only the first call builds it, and later calls return it
			// unchanged whatever object they pass.
			if (itemPropertyDescriptors == null) {
				// The add methods below append to itemPropertyDescriptors, so this call must leave
				// that field non-null; its return value is not needed because the field itself
				// holds the result.
				super.getPropertyDescriptors(object);

				addKeySpacePropertyDescriptor(object);
				addNodesPropertyDescriptor(object);
				addFetchSizePropertyDescriptor(object);
				addConnectionTimeoutPropertyDescriptor(object);
				addReadTimeoutPropertyDescriptor(object);
				addLoginCredentialPropertyDescriptor(object);
				addUserNamePropertyDescriptor(object);
				addPassWordPropertyDescriptor(object);
				
			}
			return itemPropertyDescriptors;
	}
		

	/**
	 * Each add method appends one settable, single-line, unsorted property with the generic value
	 * icon and no category or filter flags. Its display name is the feature's _UI key, and its
	 * description fills _UI_PropertyDescriptor_description with the feature key and the type key.
	 * Going through the root adapter factory lets labels for values come from the whole composed
	 * factory.
	 */
	protected void addKeySpacePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory)
						.getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_CassandraConnection_KeySpace_feature"),
				getString("_UI_PropertyDescriptor_description",
						"_UI_CassandraConnection_KeySpace_feature",
						"_UI_CassandraConnection_type"),
				CassandraPackage.Literals.CASSANDRA_CONNECTION__KEY_SPACE, true, false,
				false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}
	
	protected void addNodesPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory)
						.getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_CassandraConnection_Nodes_feature"),
				getString("_UI_PropertyDescriptor_description",
						"_UI_CassandraConnection_Nodes_feature",
						"_UI_CassandraConnection_type"),
				CassandraPackage.Literals.CASSANDRA_CONNECTION__NODES, true, false,
				false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}
	
	
	protected void addFetchSizePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory)
						.getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_CassandraConnection_FetchSize_feature"),
				getString("_UI_PropertyDescriptor_description",
						"_UI_CassandraConnection_FetchSize_feature",
						"_UI_CassandraConnection_type"),
						CassandraPackage.Literals.CASSANDRA_CONNECTION__FETCH_SIZE, true, false,
				false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}
	
	
	protected void addConnectionTimeoutPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory)
						.getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_CassandraConnection_ConnectionTimeout_feature"),
				getString("_UI_PropertyDescriptor_description",
						"_UI_CassandraConnection_ConnectionTimeout_feature",
						"_UI_CassandraConnection_type"),
						CassandraPackage.Literals.CASSANDRA_CONNECTION__CONNECTION_TIMEOUT, true, false,
				false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}
	
	
	protected void addReadTimeoutPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory)
						.getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_CassandraConnection_ReadTimeout_feature"),
				getString("_UI_PropertyDescriptor_description",
						"_UI_CassandraConnection_ReadTimeout_feature",
						"_UI_CassandraConnection_type"),
						CassandraPackage.Literals.CASSANDRA_CONNECTION__READ_TIMEOUT, true, false,
				false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null,null));
	}
	
	
	/**
	 * The LoginCredential display key is paired with the CREDENTIAL feature, which is the id
	 * notifyChanged matches as CASSANDRA_CONNECTION__CREDENTIAL.
	 */
	protected void addLoginCredentialPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory)
						.getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_CassandraConnection_LoginCredential_feature"),
				getString("_UI_PropertyDescriptor_description",
						"_UI_CassandraConnection_LoginCredential_feature",
						"_UI_CassandraConnection_type"),
						CassandraPackage.Literals.CASSANDRA_CONNECTION__CREDENTIAL, true, false,
				false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null,null));
	}
	
	protected void addUserNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory)
						.getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_CassandraConnection_UserName_feature"),
				getString("_UI_PropertyDescriptor_description",
						"_UI_CassandraConnection_UserName_feature",
						"_UI_CassandraConnection_type"),
						CassandraPackage.Literals.CASSANDRA_CONNECTION__USER_NAME, true, false,
				false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null,null));
	}
	
	protected void addPassWordPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory)
						.getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_CassandraConnection_PassWord_feature"),
				getString("_UI_PropertyDescriptor_description",
						"_UI_CassandraConnection_PassWord_feature",
						"_UI_CassandraConnection_type"),
						CassandraPackage.Literals.CASSANDRA_CONNECTION__PASS_WORD, true, false,
				false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null,null));
	}
	
	
	@Override
	public Object getImage(Object object) {
		// The icon is looked up under full/obj16/CassandraConnection in the plugin's resources,
		// and overlayImage lets the superclass decorate it for this object.
		return overlayImage(object, getResourceLocator().getImage(
				"full/obj16/CassandraConnection"));
	}

	@Override
	public String getText(Object object) {
		// label is never assigned, so the condition is always true and every connection shows only
		// the localized _UI_CassandraConnection_type text; the other branch would append a space
		// and the label.
		String label = null;
		return label == null || label.length() == 0 ? getString("_UI_CassandraConnection_type")
				: getString("_UI_CassandraConnection_type") + " " + label;
	}
	
	@Override
	public void notifyChanged(Notification notification) {
		// Children are updated before any viewer notification is fired, so viewers see current
		// child state.
		updateChildren(notification);

		// The id is resolved relative to CassandraConnection, so the case constants are that
		// class's feature ids.
		switch (notification.getFeatureID(CassandraConnection.class)) {
		case CassandraPackage.CASSANDRA_CONNECTION__KEY_SPACE:
		case CassandraPackage.CASSANDRA_CONNECTION__NODES:
		case CassandraPackage.CASSANDRA_CONNECTION__FETCH_SIZE:
		case CassandraPackage.CASSANDRA_CONNECTION__CONNECTION_TIMEOUT:
		case CassandraPackage.CASSANDRA_CONNECTION__READ_TIMEOUT:
		case CassandraPackage.CASSANDRA_CONNECTION__CREDENTIAL:
		case CassandraPackage.CASSANDRA_CONNECTION__USER_NAME:
		case CassandraPackage.CASSANDRA_CONNECTION__PASS_WORD:
			// For these eight features, viewers get a label update (last argument true) but no
			// content refresh (false), and the return skips the superclass handling. Retry,
			// load-balancing, logging and token-aware features are not listed here and fall to the
			// default.
			fireNotifyChanged(new ViewerNotification(notification, notification
					.getNotifier(), false, true));
			return;
		default:
			// Any other feature id, including unknown ones, gets the inherited handling.
			super.notifyChanged(notification);
		}
	}
	
	
	@Override
	protected void collectNewChildDescriptors(
			Collection<Object> newChildDescriptors, Object object) {
		// No child descriptors are added beyond those the superclass contributes.
		super.collectNewChildDescriptors(newChildDescriptors, object);

	}
	
	
	/**
	 * Return the resource locator for this item provider's resources.
	 */
	public ResourceLocator getResourceLocator() {
		// Every getString key and the image path used by this provider resolve against this plugin
		// instance.
		return CassandraUIPlugin.getDefault();
	}
}
