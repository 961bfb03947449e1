package com.tibco.bw.sharedresource.graphdb.design.provider;

import com.tibco.bw.sharedresource.graphdb.design.GraphDBUIPlugin;
import com.tibco.bw.sharedresource.graphdb.model.graphdb.GraphDBConnectionResource;
import com.tibco.bw.sharedresource.graphdb.model.graphdb.GraphdbPackage;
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
 * {@link com.tibco.bw.sharedresource.graphdb.model.graphdb.GraphDBConnectionResource} object.
 *
 */
public class GraphDBConnectionResourceItemProvider extends SubstitutableObjectItemProvider implements IEditingDomainItemProvider,
IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {

    /**
     * This constructs an instance from a factory and a notifier.
     *
     */
    public GraphDBConnectionResourceItemProvider(AdapterFactory adapterFactory) {
        super(adapterFactory);
    }

    /**
     * This returns the property descriptors for the adapted class.
     *
     */
    @Override
    public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
        // The descriptors are built once per provider and cached, so the object passed on later
        // calls is ignored. Superclass descriptors go first, then these five, in list order.
        if (itemPropertyDescriptors == null) {
            super.getPropertyDescriptors(object);

            addUserCredentialsPropertyDescriptor(object);
            addJdbcDriverPropertyDescriptor(object);
            addDbURLPropertyDescriptor(object);
            addLoginTimeoutPropertyDescriptor(object);
            addTransactionalPropertyDescriptor(object);
        }
        return itemPropertyDescriptors;
    }

    /**
     * This adds a property descriptor for the User Credentials feature.
     *
     */
    protected void addUserCredentialsPropertyDescriptor(Object object) {
        // Uses the root adapter factory so values from other models can be adapted, which requires
        // adapterFactory to be a ComposeableAdapterFactory. The flags mean settable, single-line
        // and unsorted choices, with no category and no filter flags. The description fills the
        // generic template with the feature and type names.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                getResourceLocator(), getString("_UI_GraphDBConnectionResource_userCredentials_feature"), getString( //$NON-NLS-1$
                        "_UI_PropertyDescriptor_description", "_UI_GraphDBConnectionResource_userCredentials_feature", //$NON-NLS-1$ //$NON-NLS-2$
                        "_UI_GraphDBConnectionResource_type"),
                        GraphdbPackage.Literals.GRAPH_DB_CONNECTION_RESOURCE__USER_CREDENTIALS, true, false, false,
                        ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This adds a property descriptor for the Jdbc Driver feature.
     *
     */
    protected void addJdbcDriverPropertyDescriptor(Object object) {
        // Same flags and pattern as the user credentials descriptor, for the JDBC driver feature.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                getResourceLocator(), getString("_UI_GraphDBConnectionResource_jdbcDriver_feature"), getString( //$NON-NLS-1$
                        "_UI_PropertyDescriptor_description", "_UI_GraphDBConnectionResource_jdbcDriver_feature", //$NON-NLS-1$ //$NON-NLS-2$
                        "_UI_GraphDBConnectionResource_type"),
                        GraphdbPackage.Literals.GRAPH_DB_CONNECTION_RESOURCE__JDBC_DRIVER, true, false, false,
                        ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This adds a property descriptor for the Db URL feature.
     *
     */
    protected void addDbURLPropertyDescriptor(Object object) {
        // Same flags and pattern, for the database URL feature.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                getResourceLocator(), getString("_UI_GraphDBConnectionResource_dbURL_feature"), getString( //$NON-NLS-1$
                        "_UI_PropertyDescriptor_description", "_UI_GraphDBConnectionResource_dbURL_feature", //$NON-NLS-1$ //$NON-NLS-2$
                        "_UI_GraphDBConnectionResource_type"),
                        GraphdbPackage.Literals.GRAPH_DB_CONNECTION_RESOURCE__DB_URL, true, false, false,
                        ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This adds a property descriptor for the Login Timeout feature.
     *
     */
    protected void addLoginTimeoutPropertyDescriptor(Object object) {
        // Same flags and pattern, for the login timeout feature.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                getResourceLocator(), getString("_UI_GraphDBConnectionResource_loginTimeout_feature"), getString( //$NON-NLS-1$
                        "_UI_PropertyDescriptor_description", "_UI_GraphDBConnectionResource_loginTimeout_feature", //$NON-NLS-1$ //$NON-NLS-2$
                        "_UI_GraphDBConnectionResource_type"),
                        GraphdbPackage.Literals.GRAPH_DB_CONNECTION_RESOURCE__LOGIN_TIMEOUT, true, false, false,
                        ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This adds a property descriptor for the Transactional feature.
     *
     */
    protected void addTransactionalPropertyDescriptor(Object object) {
        // Same flags and pattern, for the transactional feature.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
                getResourceLocator(), getString("_UI_GraphDBConnectionResource_transactional_feature"), getString( //$NON-NLS-1$
                        "_UI_PropertyDescriptor_description", "_UI_GraphDBConnectionResource_transactional_feature", //$NON-NLS-1$ //$NON-NLS-2$
                        "_UI_GraphDBConnectionResource_type"),
                        GraphdbPackage.Literals.GRAPH_DB_CONNECTION_RESOURCE__TRANSACTIONAL, true, false, false,
                        ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This returns the GraphDBConnectionResource image.
     *
     */
    @Override
    public Object getImage(Object object) {
        // The key is resolved through getResourceLocator, so it depends on the plug-in being
        // started.
        return overlayImage(object, getResourceLocator().getImage("full/obj16/GraphDBConnectionResource")); //$NON-NLS-1$
    }

    /**
     * This returns the label text for the adapted class.
     *
     */
    @Override
    public String getText(Object object) {
        // Because label stays null, the result is always the type name alone.
        String label = null;
        return label == null || label.length() == 0 ? getString("_UI_GraphDBConnectionResource_type") : getString("_UI_GraphDBConnectionResource_type") + " " + label; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }

    /**
     * This handles model notifications by calling {@link #updateChildren} to update any cached
     * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
     *
     */
    @Override
    public void notifyChanged(Notification notification) {
        // Cached children are brought up to date before any viewer is notified.
        updateChildren(notification);

        switch (notification.getFeatureID(GraphDBConnectionResource.class)) {
        // feature IDs of the connection resource's own attributes
        case GraphdbPackage.GRAPH_DB_CONNECTION_RESOURCE__USER_CREDENTIALS:
        case GraphdbPackage.GRAPH_DB_CONNECTION_RESOURCE__JDBC_DRIVER:
        case GraphdbPackage.GRAPH_DB_CONNECTION_RESOURCE__DB_URL:
        case GraphdbPackage.GRAPH_DB_CONNECTION_RESOURCE__LOGIN_TIMEOUT:
        case GraphdbPackage.GRAPH_DB_CONNECTION_RESOURCE__TRANSACTIONAL:
            // contentRefresh false, labelUpdate true: viewers refresh only this element's label
            // and do not rebuild its children. Feature IDs outside 1 to 5, including 0, go to the
            // superclass.
            fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
            return;
        default:
            super.notifyChanged(notification);
            return;
        }
    }

    /**
     * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
     * that can be created under this object.
     *
     */
    @Override
    protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
        // No child kinds are added beyond those of the superclass.
        super.collectNewChildDescriptors(newChildDescriptors, object);
    }

    /**
     * Return the resource locator for this item provider's resources.
     *
     */
    @Override
    public ResourceLocator getResourceLocator() {
        // This locator backs every getString and getImage call in this provider, and it is null
        // unless the plug-in is started.
        return GraphDBUIPlugin.getDefault();
    }

}
