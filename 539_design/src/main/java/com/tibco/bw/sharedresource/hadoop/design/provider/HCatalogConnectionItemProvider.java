package com.tibco.bw.sharedresource.hadoop.design.provider;

import com.tibco.bw.sharedresource.hadoop.design.HadoopUIPlugin;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.HCatalogConnection;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.HadoopPackage;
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
 * <!-- begin-user-doc -->
 * A {@link org.eclipse.emf.edit.provider.ItemProviderAdapter} that implements
 * the {@link org.eclipse.emf.edit.provider.IEditingDomainItemProvider},
 * {@link org.eclipse.emf.edit.provider.IStructuredItemContentProvider},
 * {@link org.eclipse.emf.edit.provider.ITreeItemContentProvider},
 * {@link org.eclipse.emf.edit.provider.IItemLabelProvider},
 * {@link org.eclipse.emf.edit.provider.IItemPropertySource}
 * <!-- end-user-doc -->
 */
public class HCatalogConnectionItemProvider extends SubstitutableObjectItemProvider
        implements IEditingDomainItemProvider, IStructuredItemContentProvider,
        ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {

    /**
     * This constructs an instance from a factory and a notifier. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     */
    public HCatalogConnectionItemProvider(AdapterFactory adapterFactory) {
        // The adapter factory must be a ComposeableAdapterFactory, because the descriptor methods
        // below cast it to reach the root factory.
        super(adapterFactory);
    }

    /**
     * This returns the property descriptors for the adapted class. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     */
    @Override
    public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
        // Descriptors are built once per provider and then cached. Later calls return the same
        // list, so the object argument only matters on the first call.
        if (itemPropertyDescriptors == null) {
            // The superclass call creates the list and adds the inherited descriptors. The three
            // below are appended after them, in this order.
            super.getPropertyDescriptors(object);

            addHCatalogURLPropertyDescriptor(object);
            addUserNamePropertyDescriptor(object);
            addHDFSConnectionPropertyDescriptor(object);
        }
        return itemPropertyDescriptors;
    }

    /**
     * This adds a property descriptor for the HCatalog URL feature. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     */
    protected void addHCatalogURLPropertyDescriptor(Object object) {
        // The flags mean the property is settable, edited on a single line, and offers unsorted
        // choices. The null category leaves it ungrouped, and null filter flags apply no
        // filtering.
        itemPropertyDescriptors
                .add(createItemPropertyDescriptor(
                        ((ComposeableAdapterFactory) adapterFactory)
                                .getRootAdapterFactory(),
                        getResourceLocator(),
                        getString("_UI_HCatalogConnection_HCatalogURL_feature"),
                        getString(
                                "_UI_PropertyDescriptor_description",
                                "_UI_HCatalogConnection_HCatalogURL_feature",
                                "_UI_HCatalogConnection_type"),
                        HadoopPackage.Literals.HCATALOG_CONNECTION__HCATALOG_URL,
                        true, false, false,
                        ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This adds a property descriptor for the User Name feature. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     */
    protected void addUserNamePropertyDescriptor(Object object) {
        itemPropertyDescriptors
                .add(createItemPropertyDescriptor(
                        ((ComposeableAdapterFactory) adapterFactory)
                                .getRootAdapterFactory(),
                        getResourceLocator(),
                        getString("_UI_HCatalogConnection_UserName_feature"),
                        getString(
                                "_UI_PropertyDescriptor_description",
                                "_UI_HCatalogConnection_UserName_feature",
                                "_UI_HCatalogConnection_type"),
                        HadoopPackage.Literals.HCATALOG_CONNECTION__USER_NAME,
                        true, false, false,
                        ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This adds a property descriptor for the HDFS Connection feature. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     */
    protected void addHDFSConnectionPropertyDescriptor(Object object) {
        // Same flags as the other two. The value shown is the model reference held by this
        // feature.
        itemPropertyDescriptors
                .add(createItemPropertyDescriptor(
                        ((ComposeableAdapterFactory) adapterFactory)
                                .getRootAdapterFactory(),
                        getResourceLocator(),
                        getString("_UI_HCatalogConnection_HDFSConnection_feature"),
                        getString(
                                "_UI_PropertyDescriptor_description",
                                "_UI_HCatalogConnection_HDFSConnection_feature",
                                "_UI_HCatalogConnection_type"),
                        HadoopPackage.Literals.HCATALOG_CONNECTION__HDFS_CONNECTION,
                        true, false, false,
                        ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This returns the HCatalogConnection image. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     */
    @Override
    public Object getImage(Object object) {
        // overlayImage lets the framework decorate the base icon, for example with state markers.
        return overlayImage(object,
                getResourceLocator().getImage("full/obj16/HCatalogConnection"));
    }

    /**
     * This returns the label text for the adapted class. <!-- begin-user-doc
     * --> <!-- end-user-doc -->
     */
    @Override
    public String getText(Object object) {
        // label is always null here, so the text is always just the type name.
        String label = null;
        return label == null || label.length() == 0
                ? getString("_UI_HCatalogConnection_type")
                : getString("_UI_HCatalogConnection_type") + " " + label;
    }

    /**
     * This handles model notifications by calling {@link #updateChildren} to update any cached
     * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
     * <!-- begin-user-doc --> <!--
     * end-user-doc -->
     */
    @Override
    public void notifyChanged(Notification notification) {
        // Cached children are updated first for every notification, so viewers see current
        // children before they refresh.
        updateChildren(notification);

        // Features 1, 2 and 3 refresh only the label, with no content refresh. They return here
        // without reaching the superclass; every other feature falls through to
        // super.notifyChanged.
        switch (notification.getFeatureID(HCatalogConnection.class)) {
            case 1:
            case 2:
            case 3:
                fireNotifyChanged(new ViewerNotification(notification,
                        notification.getNotifier(), false, true));
                return;
        }
        super.notifyChanged(notification);
    }

    /**
     * This adds to the collection that has been passed as an argument, each {@link org.eclipse.emf.edit.command.CommandParameter} describing a
     * child that can be created under this object. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     */
    @Override
    protected void collectNewChildDescriptors(
            Collection<Object> newChildDescriptors, Object object) {
        // No child descriptors are added beyond the inherited ones.
        super.collectNewChildDescriptors(newChildDescriptors, object);
    }

    /**
     * Return the resource locator for this item provider's resources. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     */
    public ResourceLocator getResourceLocator() {
        // All getString keys and image paths used above are resolved through this plug-in, so each
        // key must exist in its resources.
        return HadoopUIPlugin.getDefault();
    }
}
