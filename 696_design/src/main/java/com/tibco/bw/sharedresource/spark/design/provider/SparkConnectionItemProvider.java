package com.tibco.bw.sharedresource.spark.design.provider;

import com.tibco.bw.sharedresource.spark.design.SparkUIPlugin;
import com.tibco.bw.sharedresource.spark.model.spark.SparkConnection;
import com.tibco.bw.sharedresource.spark.model.spark.SparkPackage;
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
 * This is the item provider adapter for a {@link com.tibco.bw.sharedresource.spark.model.spark.SparkConnection} object. <!-- begin-user-doc
 * --> <!-- end-user-doc -->
 * 
 * 
 */
public class SparkConnectionItemProvider
    extends SubstitutableObjectItemProvider
    implements
    IEditingDomainItemProvider,
    IStructuredItemContentProvider,
    ITreeItemContentProvider,
    IItemLabelProvider,
    IItemPropertySource {
    /**
     * This constructs an instance from a factory and a notifier. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * 
     */
    public SparkConnectionItemProvider(AdapterFactory adapterFactory) {
        super(adapterFactory);
    }

    /**
     * This returns the property descriptors for the adapted class. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * 
     */
    @Override
    public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
        // Descriptors are built once and cached in itemPropertyDescriptors. Every later call
        // returns that same list without rebuilding it.
        if (itemPropertyDescriptors == null) {
            // This must run first, because it creates the list that the add calls below append to.
            // It also adds the inherited descriptors ahead of the Spark ones.
            super.getPropertyDescriptors(object);

            // The Spark descriptors are appended in this fixed order, after the inherited ones.
            addURLPropertyDescriptor(object);
            addUserNamePropertyDescriptor(object);
            addEnableKeberosPropertyDescriptor(object);
            addKerberosMethodPropertyDescriptor(object);
            addKerberosPrinciplePropertyDescriptor(object);
            addKeytabPropertyDescriptor(object);
        }
        return itemPropertyDescriptors;
    }

    /**
     * This adds a property descriptor for the URL feature. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * 
     */
    protected void addURLPropertyDescriptor(Object object) {
        // After the feature, the arguments are: settable, single-line, unsorted choices, generic
        // value icon, no category and no filter flags. This assumes adapterFactory is a
        // ComposeableAdapterFactory; any other factory throws ClassCastException.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
                ((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
                getResourceLocator(),
                getString("_UI_SparkConnection_URL_feature"),
                getString("_UI_PropertyDescriptor_description",
                        "_UI_SparkConnection_URL_feature", "_UI_SparkConnection_type"),
                SparkPackage.Literals.SPARK_CONNECTION__URL, true, false, false,
                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This adds a property descriptor for the User Name feature. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * 
     */
    protected void addUserNamePropertyDescriptor(Object object) {
        // The arguments follow the same pattern as the URL descriptor, for the user name feature.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
                ((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
                getResourceLocator(),
                getString("_UI_SparkConnection_UserName_feature"),
                getString("_UI_PropertyDescriptor_description",
                        "_UI_SparkConnection_UserName_feature", "_UI_SparkConnection_type"),
                SparkPackage.Literals.SPARK_CONNECTION__USER_NAME, true, false, false,
                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }
    
    
    /**
     * This adds a property descriptor for the enable Kerberos feature. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * 
     */
    protected void addEnableKeberosPropertyDescriptor(Object object) {
        // The resource key contains a space and must match the plug-in's properties entry exactly,
        // or the string lookup fails.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
                ((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
                getResourceLocator(),
                getString("_UI_SparkConnection_Enable Keberos_feature"),
                getString("_UI_PropertyDescriptor_description",
                        "_UI_SparkConnection_Enable Keberos_feature", "_UI_SparkConnection_type"),
                SparkPackage.Literals.SPARK_CONNECTION__ENABLE_KEBEROS, true, false, false,
                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }
    
    /**
     * This adds a property descriptor for the Kerberos Method feature. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * 
     */
    protected void addKerberosMethodPropertyDescriptor(Object object) {
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
                ((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
                getResourceLocator(),
                getString("_UI_SparkConnection_KerberosMethod_feature"),
                getString("_UI_PropertyDescriptor_description",
                        "_UI_SparkConnection_KerberosMethod_feature", "_UI_SparkConnection_type"),
                SparkPackage.Literals.SPARK_CONNECTION__KERBEROS_METHOD, true, false, false,
                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }
    
    
    /**
     * This adds a property descriptor for the Kerberos Principle feature. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * 
     */
    protected void addKerberosPrinciplePropertyDescriptor(Object object) {
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
                ((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
                getResourceLocator(),
                getString("_UI_SparkConnection_KerberosPrinciple_feature"),
                getString("_UI_PropertyDescriptor_description",
                        "_UI_SparkConnection_KerberosPrinciple_feature", "_UI_SparkConnection_type"),
                SparkPackage.Literals.SPARK_CONNECTION__KERBEROS_PRINCIPLE, true, false, false,
                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }
    

    /**
     * This adds a property descriptor for the Keytab feature. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * 
     */
    protected void addKeytabPropertyDescriptor(Object object) {
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
                ((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
                getResourceLocator(),
                getString("_UI_SparkConnection_Keytab_feature"),
                getString("_UI_PropertyDescriptor_description",
                        "_UI_SparkConnection_Keytab_feature", "_UI_SparkConnection_type"),
                SparkPackage.Literals.SPARK_CONNECTION__KEYTAB, true, false, false,
                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This returns the SparkConnection image. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * 
     */
    @Override
    public Object getImage(Object object) {
        // overlayImage may decorate the base icon, which is resolved through SparkUIPlugin's
        // resources.
        return overlayImage(object, getResourceLocator().getImage("full/obj16/SparkConnection"));
    }

    @Override
    public String getText(Object object) {
        String label = null;
        // label is never assigned, so this always returns just the _UI_SparkConnection_type
        // string.
        return label == null || label.length() == 0 ? getString("_UI_SparkConnection_type")
                : getString("_UI_SparkConnection_type") + " " + label;
    }

    /**
     * This handles model notifications by calling {@link #updateChildren} to update any cached children and by creating a viewer notification, which it
     * passes to {@link #fireNotifyChanged}. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * 
     */
    @Override
    public void notifyChanged(Notification notification) {
        // This runs before the switch, so cached children are refreshed whichever feature changed.
        updateChildren(notification);

        // feature IDs 1 to 6: URL, user name, enable Kerberos, Kerberos method, Kerberos principle, keytab
        switch (notification.getFeatureID(SparkConnection.class)) {
        case SparkPackage.SPARK_CONNECTION__URL:
        case SparkPackage.SPARK_CONNECTION__USER_NAME:
        case SparkPackage.SPARK_CONNECTION__ENABLE_KEBEROS:
            case SparkPackage.SPARK_CONNECTION__KERBEROS_METHOD:
            case SparkPackage.SPARK_CONNECTION__KERBEROS_PRINCIPLE:
            case SparkPackage.SPARK_CONNECTION__KEYTAB:
                // contentRefresh is false and labelUpdate is true. These attribute changes only
                // relabel the element; the viewer does not rebuild its children.
                fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
                return;
        default:
            // Feature IDs not listed above go to the superclass handler.
            super.notifyChanged(notification);
            return;
        }
    };

    /**
     * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children that can be created under this object. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * 
     */
    @Override
    protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
        // No Spark-specific child descriptors are added; only those from the superclass are
        // offered.
        super.collectNewChildDescriptors(newChildDescriptors, object);
    }

    /**
     * Return the resource locator for this item provider's resources. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * 
     */
    @Override
    public ResourceLocator getResourceLocator() {
        // Every resource key and image path above is resolved through this locator.
        return SparkUIPlugin.getDefault();
    }

}
