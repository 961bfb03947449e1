package com.tibco.bw.sharedresource.dynamicscrmrest.design.provider;

import com.tibco.bw.sharedresource.dynamicscrmrest.design.Activator;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamiccrmrestconnectionPackage;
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
 * This is the item provider adapter for a
 * {@link com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection} object. <!--
 * begin-user-doc --> <!-- end-user-doc -->
 */
public class DynamicsCRMRestConnectionItemProvider extends SubstitutableObjectItemProvider implements
        IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider,
        IItemPropertySource {
    /**
     * This constructs an instance from a factory. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     */
    public DynamicsCRMRestConnectionItemProvider(final AdapterFactory adapterFactory) {
        super(adapterFactory);
    }

    /**
     * This returns the property descriptors for the adapted class. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     */
    @Override
    public List<IItemPropertyDescriptor> getPropertyDescriptors(final Object object) {
        // The descriptor list is built once, on the first call, and then cached, so the object
        // passed on later calls is ignored. The superclass call creates the list and adds its
        // inherited descriptors before the connection's own are appended.
        if (itemPropertyDescriptors == null) {
            super.getPropertyDescriptors(object);

            // The descriptors are appended in call order, so reordering these calls reorders the
            // list.
            addServerTypePropertyDescriptor(object);
            addServiceUrlPropertyDescriptor(object);
            addOrganizationServicePropertyDescriptor(object);
            addUsernamePropertyDescriptor(object);
            addPasswordPropertyDescriptor(object);
            addOrganizationUniqueNamePropertyDescriptor(object);
            addTimeoutPropertyDescriptor(object);
        }
        return itemPropertyDescriptors;
    }

    /**
     * This adds a property descriptor for the Server Type feature. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     */
    protected void addServerTypePropertyDescriptor(final Object object) {
        // This assumes adapterFactory is a ComposeableAdapterFactory; any other factory makes the
        // cast throw. The three flags make the feature settable, single-line and with unsorted
        // choices. Both category and filter flags are left null.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
                .getRootAdapterFactory(), getResourceLocator(), getString("_UI_DynamicsCRMRestConnection_serverType_feature"), //$NON-NLS-1$
                getString("_UI_PropertyDescriptor_description", "_UI_DynamicsCRMRestConnection_serverType_feature", //$NON-NLS-1$ //$NON-NLS-2$
                        "_UI_DynamicsCRMRestConnection_type"), //$NON-NLS-1$
                DynamiccrmrestconnectionPackage.Literals.DYNAMIC_CRM_REST_CONNECTION__SERVER_TYPE, true, false, false,
                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This adds a property descriptor for the Service Url feature. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     */
    protected void addServiceUrlPropertyDescriptor(final Object object) {
        itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
                .getRootAdapterFactory(), getResourceLocator(),
                getString("_UI_DynamicsCRMRestConnection_serviceUrl_feature"), //$NON-NLS-1$
                getString("_UI_PropertyDescriptor_description", "_UI_DynamicsCRMRestConnection_serviceUrl_feature", //$NON-NLS-1$ //$NON-NLS-2$
                        "_UI_DynamicsCRMRestConnection_type"), //$NON-NLS-1$
                DynamiccrmrestconnectionPackage.Literals.DYNAMIC_CRM_REST_CONNECTION__SERVICE_URL, true, false, false,
                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This adds a property descriptor for the Organization Service feature. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     */
    protected void addOrganizationServicePropertyDescriptor(final Object object) {
        // This descriptor uses the organizationService label keys but edits the SERVICE_ROOT_URL
        // feature.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
                .getRootAdapterFactory(), getResourceLocator(),
                getString("_UI_DynamicsCRMRestConnection_organizationService_feature"), //$NON-NLS-1$
                getString("_UI_PropertyDescriptor_description", "_UI_DynamicsCRMRestConnection_organizationService_feature", //$NON-NLS-1$ //$NON-NLS-2$
                        "_UI_DynamicsCRMRestConnection_type"), //$NON-NLS-1$
                DynamiccrmrestconnectionPackage.Literals.DYNAMIC_CRM_REST_CONNECTION__SERVICE_ROOT_URL, true, false,
                false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This adds a property descriptor for the Username feature. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     */
    protected void addUsernamePropertyDescriptor(final Object object) {
        itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
                .getRootAdapterFactory(), getResourceLocator(), getString("_UI_DynamicsCRMRestConnection_username_feature"), //$NON-NLS-1$
                getString("_UI_PropertyDescriptor_description", "_UI_DynamicsCRMRestConnection_username_feature", //$NON-NLS-1$ //$NON-NLS-2$
                        "_UI_DynamicsCRMRestConnection_type"), //$NON-NLS-1$
                DynamiccrmrestconnectionPackage.Literals.DYNAMIC_CRM_REST_CONNECTION__USERNAME, true, false, false,
                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This adds a property descriptor for the Password feature. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     */
    protected void addPasswordPropertyDescriptor(final Object object) {
        itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
                .getRootAdapterFactory(), getResourceLocator(), getString("_UI_DynamicsCRMRestConnection_password_feature"), //$NON-NLS-1$
                getString("_UI_PropertyDescriptor_description", "_UI_DynamicsCRMRestConnection_password_feature", //$NON-NLS-1$ //$NON-NLS-2$
                        "_UI_DynamicsCRMRestConnection_type"), //$NON-NLS-1$
                DynamiccrmrestconnectionPackage.Literals.DYNAMIC_CRM_REST_CONNECTION__PASSWORD, true, false, false,
                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This adds a property descriptor for the Organization Unique Name feature. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     */
    protected void addOrganizationUniqueNamePropertyDescriptor(final Object object) {
        itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
                .getRootAdapterFactory(), getResourceLocator(),
                getString("_UI_DynamicsCRMRestConnection_organizationUniqueName_feature"), //$NON-NLS-1$
                getString("_UI_PropertyDescriptor_description", "_UI_DynamicsCRMRestConnection_organizationUniqueName_feature", //$NON-NLS-1$ //$NON-NLS-2$
                        "_UI_DynamicsCRMRestConnection_type"), //$NON-NLS-1$
                DynamiccrmrestconnectionPackage.Literals.DYNAMIC_CRM_REST_CONNECTION__ORGANIZATION_UNIQUE_NAME, true,
                false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This adds a property descriptor for the Timeout feature. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     */
    protected void addTimeoutPropertyDescriptor(final Object object) {
        itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
                .getRootAdapterFactory(), getResourceLocator(), getString("_UI_DynamicsCRMRestConnection_timeout_feature"), //$NON-NLS-1$
                getString("_UI_PropertyDescriptor_description", "_UI_DynamicsCRMRestConnection_timeout_feature", //$NON-NLS-1$ //$NON-NLS-2$
                        "_UI_DynamicsCRMRestConnection_type"), //$NON-NLS-1$
                DynamiccrmrestconnectionPackage.Literals.DYNAMIC_CRM_REST_CONNECTION__TIMEOUT, true, false, false,
                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This returns the DynamicsCRMConnection image. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     */
    @Override
    public Object getImage(final Object object) {
        // The icon path is resolved by this plug-in's resource locator. overlayImage lets the base
        // class add any overlay it applies.
        return overlayImage(object, getResourceLocator().getImage("full/obj16/DynamicsCRMConnection")); //$NON-NLS-1$
    }

    /**
     * This returns the label text for the adapted class. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     */
    @Override
    public String getText(final Object object) {
        final String label = null;
        return label == null || label.length() == 0 ? getString("_UI_DynamicsCRMRestConnection_type") : //$NON-NLS-1$
                new StringBuilder(String.valueOf(getString("_UI_DynamicsCRMRestConnection_type"))).append(" ") //$NON-NLS-1$ //$NON-NLS-2$
                        .append(label).toString();
    }

    /**
     * This handles model notifications by calling {@link #updateChildren} to update any cached children and by creating a
     * viewer notification, which it passes to {@link #fireNotifyChanged}. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     */
    @Override
    public void notifyChanged(final Notification notification) {
        // Cached children are refreshed before any viewer is notified, so listeners never see
        // stale children.
        updateChildren(notification);

        // These are numeric feature IDs of DynamicCRMRestConnection, so adding or reordering model
        // features shifts which ones land here. IDs 0 and 2, and any ID above 8, fall through to
        // the superclass.
        switch (notification.getFeatureID(DynamicCRMRestConnection.class)) {

        case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__SERVER_TYPE:
        case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__SERVICE_URL:
        case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__SERVICE_ROOT_URL:
        case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__USERNAME:
        case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__PASSWORD:
        case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__ORGANIZATION_UNIQUE_NAME:
        case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__TIMEOUT:
            // The arguments request a label update without a content refresh. The return keeps the
            // superclass from firing a second notification for the same change.
            fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
            return;
        }
        super.notifyChanged(notification);
    }

    /**
     * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children that can be created under this object. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     */
    @Override
    protected void collectNewChildDescriptors(final Collection<Object> newChildDescriptors, final Object object) {
        // No children of its own are offered, only the ones the superclass contributes.
        super.collectNewChildDescriptors(newChildDescriptors, object);
    }

    /**
     * Return the resource locator for this item provider's resources. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     */
    @Override
    public ResourceLocator getResourceLocator() {
        // Every getString key and image path in this provider is looked up through this plug-in's
        // Activator.
        return Activator.getDefault();
    }

}
