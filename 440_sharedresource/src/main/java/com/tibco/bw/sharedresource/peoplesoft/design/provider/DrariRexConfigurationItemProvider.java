/*
 * Adapts a DrariRexConfiguration model object for EMF editors. It builds and caches the property
 * descriptors shown in the property sheet, supplies a fixed icon and label, and turns changes to
 * four attributes into viewer label updates. Every string and image is looked up through
 * getResourceLocator, so each key used here must exist in that plug-in's resources. Shared
 * behaviour, including inherited descriptors and child handling, comes from the
 * substitutable-object base class, which this provider extends rather than replaces.
 */
package com.tibco.bw.sharedresource.peoplesoft.design.provider;

import com.tibco.bw.sharedresource.peoplesoft.design.PeopleSoftUIPlugin;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexConfiguration;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexPackage;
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
 * Edit-time item provider for a DrariRexConfiguration. It supplies the property sheet entries,
 * the label, the icon and the viewer refreshes.
 */
public class DrariRexConfigurationItemProvider extends
		SubstitutableObjectItemProvider implements IEditingDomainItemProvider,
		IStructuredItemContentProvider, ITreeItemContentProvider,IItemLabelProvider, IItemPropertySource {
	
	/**
	 * The base class keeps the factory. The descriptor methods later cast it to
	 * ComposeableAdapterFactory, so the factory passed in must be composeable.
	 */
	public DrariRexConfigurationItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// Descriptors are built only on the first call and cached in the inherited list. Later
		// calls return that same list, so the object argument of the first call is the one the add
		// methods see.
		if (itemPropertyDescriptors == null) {
			// The super call creates the list and fills in the inherited descriptors, which must
			// happen before the four adds below append to it.
			super.getPropertyDescriptors(object);

			addApplicationServerNamePropertyDescriptor(object);
			addPortPropertyDescriptor(object);
			addLoginNamePropertyDescriptor(object);
			addPasswordPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Application Server Name feature.
	 */
	protected void addApplicationServerNamePropertyDescriptor(Object object) {
		// The root of the composed factory lets the descriptor find item providers for any value
		// type. The flags mark the feature settable, single-line and with unsorted choices, and
		// the null category and filter flags leave it in the default group.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				getResourceLocator(),
				getString("_UI_DrariRexConfiguration_SeverURL_feature"),
				getString("_UI_PropertyDescriptor_description",
						"_UI_DrariRexConfiguration_SeverURL_feature",
						"_UI_DrariRexConfiguration_type"),
				DrariRexPackage.Literals.PEOPLE_SOFT_CONFIGURATION__APPLICATION_SERVER_NAME, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Port feature.
	 */
	protected void addPortPropertyDescriptor(Object object) {
		// Same shape as the server name descriptor, bound to the port attribute. Its description
		// is the generic description pattern filled with the feature label and the type label.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				getResourceLocator(),
				getString("_UI_DrariRexConfiguration_Port_feature"),
				getString("_UI_PropertyDescriptor_description",
						"_UI_DrariRexConfiguration_Port_feature",
						"_UI_DrariRexConfiguration_type"),
				DrariRexPackage.Literals.PEOPLE_SOFT_CONFIGURATION__PORT, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}	

	/**
	 * This adds a property descriptor for the Login Name feature.
	 */
	protected void addLoginNamePropertyDescriptor(Object object) {
		// Bound to the login name attribute with the same flags, so it is edited as a plain
		// single-line value.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				getResourceLocator(),
				getString("_UI_DrariRexConfiguration_LoginName_feature"),
				getString("_UI_PropertyDescriptor_description",
						"_UI_DrariRexConfiguration_LoginName_feature",
						"_UI_DrariRexConfiguration_type"),
				DrariRexPackage.Literals.PEOPLE_SOFT_CONFIGURATION__LOGIN_NAME, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}	
	
	
	
	/**
	 * This adds a property descriptor for the Password feature.
	 */
	protected void addPasswordPropertyDescriptor(Object object) {
		// Last of the four adds, so it follows the login name in the descriptor list.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				getResourceLocator(),
				getString("_UI_DrariRexConfiguration_Password_feature"),
				getString("_UI_PropertyDescriptor_description",
						"_UI_DrariRexConfiguration_Password_feature",
						"_UI_DrariRexConfiguration_type"),
				DrariRexPackage.Literals.PEOPLE_SOFT_CONFIGURATION__PASSWORD, true, false,
				false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}
	
	@Override
	public Object getImage(Object object) {
		// overlayImage lets the base class decorate the icon. The image key is a path resolved by
		// the plug-in's resource locator.
		return overlayImage(object, getResourceLocator().getImage(
				"full/obj16/PeopleSoftConfiguration"));
	}

	@Override
	public String getText(Object object) {
		String label = null;
		// Because label is null, the first branch is taken and the bare type label is returned.
		return label == null || label.length() == 0 ? getString("_UI_DrariRexConfiguration_type")
				: new StringBuilder(String.valueOf(
						getString("_UI_DrariRexConfiguration_type")))
						.append(" ")
						.append(label).toString();
	}

	@Override
	public void notifyChanged(Notification notification) {
		// Keeps the inherited child bookkeeping in step with the notification before it is
		// dispatched.
		updateChildren(notification);

		// Cases 2 to 5 must match the feature IDs of these attributes in DrariRexConfiguration.
		// If the model features are reordered, these numbers must change with them.
		switch (notification
				.getFeatureID(DrariRexConfiguration.class)) {

		// application server name, port, login name, password
		case 2:
		case 3:		
		case 4:
		case 5:
			// The flags false and true ask viewers to update the label without refreshing the
			// node's children.
			fireNotifyChanged(new ViewerNotification(notification, notification
					.getNotifier(), false, true));
			// Returning here keeps these four features from reaching the base class handler.
			return;
		}

		// Every other feature ID, including inherited ones, is handled by the base class.
		super.notifyChanged(notification);
	}

	@Override
	protected void collectNewChildDescriptors(
			Collection<Object> newChildDescriptors, Object object) {
		// Adds no children of its own, so only the base class's offerings appear in new-child
		// menus.
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	public ResourceLocator getResourceLocator() {
		// The plug-in singleton supplies every string and image used by the methods above.
		return PeopleSoftUIPlugin.getDefault();
	}
}
