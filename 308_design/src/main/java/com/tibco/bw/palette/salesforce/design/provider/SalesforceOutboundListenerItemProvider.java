/*
 * Supplies the EMF edit-time view of a SalesforceOutboundListener model object: nine editable
 * property descriptors, a label built from the outbound WSDL path, an icon, and change handling.
 * getPropertyDescriptors builds the descriptor list once and caches it, and each add method
 * appends one descriptor. notifyChanged refreshes viewer labels for feature IDs 0 through 8. When
 * feature 0 changes to a non-null path, it reads that WSDL for the model's project, serializes it,
 * and writes the text back through setWsdlContentString. All strings and images come from the
 * resource locator returned by getResourceLocator.
 */
package com.tibco.bw.palette.salesforce.design.provider;

import com.tibco.bw.palette.salesforce.model.bwsalesforce.BwsalesforcePackage;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceOutboundListener;
import com.tibco.bw.sharedresource.salesforce.design.util.DtResourcesHelper;
import com.tibco.bw.sharedresource.salesforce.design.util.WsdlDocumentUtil;

import java.io.IOException;
import java.io.InputStream;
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
import org.eclipse.emf.edit.provider.ItemProviderAdapter;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * This is the item provider adapter for a SalesforceOutboundListener object.
 */
public class SalesforceOutboundListenerItemProvider extends ItemProviderAdapter implements IEditingDomainItemProvider,
		IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	/**
	 * This constructs an instance from a factory.
	 */
	public SalesforceOutboundListenerItemProvider(AdapterFactory adapterFactory) {
		// The base class keeps the factory, and the descriptor methods below cast it to
		// ComposeableAdapterFactory, so a factory that does not implement that interface makes
		// them throw ClassCastException.
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// The list is built only on the first call and reused afterwards; no add method reads its
		// object argument, so the cached list serves any listener.
		if (itemPropertyDescriptors == null) {
			// The base call creates the empty itemPropertyDescriptors list that the add methods
			// append to; without it the field stays null and the first add throws
			// NullPointerException.
			super.getPropertyDescriptors(object);

			// The calls append in this order, so the list holds nine descriptors, starting with
			// outbound WSDL and ending with WSDL content string.
			addOutboundWsdlPropertyDescriptor(object);
			addKeystoreFilePropertyDescriptor(object);
			addKeystorePasswordPropertyDescriptor(object);
			addRequireClientAuthPropertyDescriptor(object);
			addTrustedCertFolderPropertyDescriptor(object);
			addHttpConnectionPropertyDescriptor(object);
			addContextPathPropertyDescriptor(object);
			addEndpointUriPropertyDescriptor(object);
			addWsdlContentStringPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Outbound Wsdl feature.
	 */
	protected void addOutboundWsdlPropertyDescriptor(Object object) {
		// The arguments after the feature are: settable, not multi-line, choices unsorted, generic
		// value image, no category and no filter flags. The description fills the
		// _UI_PropertyDescriptor_description template with the translated feature and type names.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_SalesforceOutboundListener_outboundWsdl_feature"),
						getString("_UI_PropertyDescriptor_description",
								"_UI_SalesforceOutboundListener_outboundWsdl_feature",
								"_UI_SalesforceOutboundListener_type"),
						BwsalesforcePackage.Literals.SALESFORCE_OUTBOUND_LISTENER__OUTBOUND_WSDL, true, false, false,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Keystore File feature.
	 */
	protected void addKeystoreFilePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_SalesforceOutboundListener_keystoreFile_feature"), getString("_UI_PropertyDescriptor_description",
						"_UI_SalesforceOutboundListener_keystoreFile_feature", "_UI_SalesforceOutboundListener_type"),
				BwsalesforcePackage.Literals.SALESFORCE_OUTBOUND_LISTENER__KEYSTORE_FILE, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Keystore Password feature.
	 */
	protected void addKeystorePasswordPropertyDescriptor(Object object) {
		// The password is registered as an ordinary generic-value descriptor with the same flags
		// as the other text features.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_SalesforceOutboundListener_keystorePassword_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_SalesforceOutboundListener_keystorePassword_feature",
						"_UI_SalesforceOutboundListener_type"),
				BwsalesforcePackage.Literals.SALESFORCE_OUTBOUND_LISTENER__KEYSTORE_PASSWORD, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Require Client Auth feature.
	 */
	protected void addRequireClientAuthPropertyDescriptor(Object object) {
		// Only this descriptor uses BOOLEAN_VALUE_IMAGE; every other descriptor here uses
		// GENERIC_VALUE_IMAGE.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_SalesforceOutboundListener_requireClientAuth_feature"),
						getString("_UI_PropertyDescriptor_description",
								"_UI_SalesforceOutboundListener_requireClientAuth_feature",
								"_UI_SalesforceOutboundListener_type"),
						BwsalesforcePackage.Literals.SALESFORCE_OUTBOUND_LISTENER__REQUIRE_CLIENT_AUTH, true, false,
						false, ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Trusted Cert Folder feature.
	 */
	protected void addTrustedCertFolderPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(),
				getString("_UI_SalesforceOutboundListener_trustedCertFolder_feature"),
				getString("_UI_PropertyDescriptor_description",
						"_UI_SalesforceOutboundListener_trustedCertFolder_feature",
						"_UI_SalesforceOutboundListener_type"),
				BwsalesforcePackage.Literals.SALESFORCE_OUTBOUND_LISTENER__TRUSTED_CERT_FOLDER, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Http Connection feature.
	 */
	protected void addHttpConnectionPropertyDescriptor(Object object) {
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_SalesforceOutboundListener_httpConnection_feature"),
						getString("_UI_PropertyDescriptor_description",
								"_UI_SalesforceOutboundListener_httpConnection_feature",
								"_UI_SalesforceOutboundListener_type"),
						BwsalesforcePackage.Literals.SALESFORCE_OUTBOUND_LISTENER__HTTP_CONNECTION, true, false, false,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Context Path feature.
	 */
	protected void addContextPathPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_SalesforceOutboundListener_contextPath_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_SalesforceOutboundListener_contextPath_feature",
						"_UI_SalesforceOutboundListener_type"),
				BwsalesforcePackage.Literals.SALESFORCE_OUTBOUND_LISTENER__CONTEXT_PATH, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Endpoint Uri feature.
	 */
	protected void addEndpointUriPropertyDescriptor(Object object) {
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_SalesforceOutboundListener_endpointUri_feature"),
						getString("_UI_PropertyDescriptor_description",
								"_UI_SalesforceOutboundListener_endpointUri_feature",
								"_UI_SalesforceOutboundListener_type"),
						BwsalesforcePackage.Literals.SALESFORCE_OUTBOUND_LISTENER__ENDPOINT_URI, true, false, false,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Wsdl Content String feature.
	 */
	protected void addWsdlContentStringPropertyDescriptor(Object object) {
		// This feature is settable like the others, and notifyChanged also overwrites it whenever
		// the outbound WSDL path changes to a non-null value.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_SalesforceOutboundListener_wsdlContentString_feature"),
						getString("_UI_PropertyDescriptor_description",
								"_UI_SalesforceOutboundListener_wsdlContentString_feature",
								"_UI_SalesforceOutboundListener_type"),
						BwsalesforcePackage.Literals.SALESFORCE_OUTBOUND_LISTENER__WSDL_CONTENT_STRING, true, false, false,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This returns the SalesforceOutboundListener image.
	 */
	@Override
	public Object getImage(Object object) {
		// The icon is looked up by key in the plug-in's resource locator and passed through the
		// base class overlayImage.
		return overlayImage(object, getResourceLocator().getImage("full/obj16/SalesforceOutboundListener"));
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	@Override
	public String getText(Object object) {
		String label = ((SalesforceOutboundListener) object).getOutboundWsdl();
		// For example, a path of orders.wsdl yields the type label, a space, then orders.wsdl; a
		// null or empty path yields the type label alone.
		return label == null || label.length() == 0 ? getString("_UI_SalesforceOutboundListener_type")
				: getString("_UI_SalesforceOutboundListener_type") + " " + label;
	}

	/**
	 * This handles model notifications by calling updateChildren and firing a viewer notification;
	 * when the outbound WSDL path changes, the WSDL content is reloaded into the model.
	 */
	@Override
	public void notifyChanged(Notification notification) {
		// updateChildren runs first for every notification, including the ones this method then
		// handles without calling the base implementation.
		updateChildren(notification);
		// The flag is set only for feature ID 0, so IDs 1 to 8 share the branch below but skip the
		// WSDL reload.
		boolean wsdlPathChange = false;
		// feature 0 is the outbound WSDL path, 1-8 are the other listener features
		switch (notification.getFeatureID(SalesforceOutboundListener.class)) {
		case 0:
			wsdlPathChange = true;
		// Case 0 has no break, so after setting the flag it falls through and gets the same viewer
		// refresh as IDs 1 to 8.
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
			// The flags ask for a label update without a content refresh, because these features
			// add or remove no children.
			fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
			// The notifier is the listener whose feature changed; the cast assumes this adapter is
			// attached only to SalesforceOutboundListener objects.
			SalesforceOutboundListener model = (SalesforceOutboundListener) notification.getNotifier();
			String wsdlPath = model.getOutboundWsdl();

			if (wsdlPathChange) {
				// A null path skips the reload and leaves any WSDL content already stored in the
				// model unchanged.
				if (wsdlPath != null) {
					InputStream input = null;
					try {
						// The stream is opened from the path together with the project that
						// DtResourcesHelper finds for the model.
						input = DtResourcesHelper.getWsdlInputStream(DtResourcesHelper.getCurrentProject(model),wsdlPath);
						// The stream is parsed into a document, and that document is serialized
						// back to a string for storage in the model.
						String wsdlContents = WsdlDocumentUtil.convertDocumentToString(WsdlDocumentUtil.buildDocument(input));
						// This set raises its own model notification, but that notification
						// reloads nothing, because only a notification for feature ID 0 sets
						// wsdlPathChange.
						model.setWsdlContentString(wsdlContents);						
					} catch (Exception e) {
						// Any failure while finding, reading, parsing or serializing the WSDL is
						// printed and swallowed. The path change still stands, and the stored
						// content keeps its previous value because the set comes last.
						System.out.println("------ exeption when setting outbound wsdl content in model-----");
						e.printStackTrace();
					} finally {
						// input stays null if opening the stream failed, so only an opened stream
						// is closed; a failure while closing is ignored.
						if (input != null) {
							try {
								input.close();
							} catch (IOException ignored) {
							}
						}
					}
				}
			}
			// Returning here keeps the base notifyChanged from also handling feature IDs 0 to 8.
			return;
		}
		// Notifications with any other feature ID fall to the base implementation.
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 */
	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		// No child descriptors are added beyond what the base class collects.
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	@Override
	public ResourceLocator getResourceLocator() {
		// Every getString and getImage call in this provider resolves through the object returned
		// by Bwsalesforce2EditPlugin.getDefault().
		return Bwsalesforce2EditPlugin.getDefault();
	}

}
