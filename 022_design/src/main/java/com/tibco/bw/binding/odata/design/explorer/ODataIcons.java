/*
 * Maps each icon constant to an image path inside the com.tibco.bw.binding.odata.design plug-in.
 * It lazily creates and caches one ImageDescriptor and one SWT Image per constant. getImage builds
 * on getImageDescriptor, and both are synchronized so that concurrent first calls create only one
 * instance. The returned images are shared by all callers, so they are released through the static
 * dispose. dispose keeps the cached descriptors, so a later getImage builds a new image from them.
 */
package com.tibco.bw.binding.odata.design.explorer;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Enumeration for the OData plugin icons.
 */
public enum ODataIcons {

	/**
	 * Paths are resolved relative to the plug-in root; OData icons live under /icons/obj16/odata.
	 */
	EDMX("/icons/obj16/odata/edmx_16x16.png"),
	REFERENCES("/icons/obj16/odata/references_16x16.gif"),
	REFERENCE("/icons/obj16/odata/reference_16x16_2.gif"),
	INCLUDE("/icons/obj16/odata/include_16x16_3.png"),
	DATA_SERVICES("/icons/obj16/odata/data_services_16x16_2.png"),
	SCHEMA("/icons/obj16/odata/schema_16x16.png"),
	PRIMITIVE_TYPE("/icons/obj16/odata/primitive_type_16x16.png"),
	TYPE_DEFINITION("/icons/obj16/odata/type_definition_16x16.png"),
	ENUM_TYPE("/icons/obj16/odata/enum_type_16x16.gif"),
	COMPLEX_TYPE("/icons/obj16/odata/complex_type_16x16.png"),
	ENTITY_TYPE("/icons/obj16/odata/entity_type_16x16.png"),
	ACTION("/icons/obj16/odata/action_16x16_2.gif"),
	FUNCTION("/icons/obj16/odata/function_16x16.png"),
	MEMBER("/icons/obj16/odata/member_16x16.png"),
	KEY("/icons/obj16/odata/key_16x16.gif"),
	PROPERTY("/icons/obj16/odata/property_16x16.png"),
	PROPERTY_REF("/icons/obj16/odata/property_ref_16x16.png"),
	NAVIGATION_PROPERTY("/icons/obj16/odata/navigation_property_16x16.gif"),
	PARAMETERS("/icons/obj16/odata/parameters_16x16.gif"),
	RESPONSES("/icons/obj16/odata/responses_16x16.png"),
	PARAMETER("/icons/obj16/odata/parameter_16x16.png"),
	RETURN_TYPE("/icons/obj16/odata/return_type_16x16.png"),
	ENTITY_CONTAINER("/icons/obj16/odata/entity_container_16x16.png"),
	ENTITY_SET("/icons/obj16/odata/entity_set_16x16.png"),
	SINGLETON("/icons/obj16/odata/singleton_16x16_2.png"),	
	ACTION_IMPORT("/icons/obj16/odata/action_import_16x16_2.gif"),
	FUNCTION_IMPORT("/icons/obj16/odata/function_import_16x16.png"),
	NAVIGATION_PROPERTY_BINDING("/icons/obj16/odata/navigation_property_binding_16x16.gif"),
	
	/**
	 * The XSD icons come from a separate folder, /icons/obj16/xsd.
	 */
	XSD_SCHEMA("/icons/obj16/xsd/xsd_schema_16x16.gif"),
	XSD_ELEMENT("/icons/obj16/xsd/xsd_element_16x16.png"),
	XSD_LOCATION("/icons/obj16/xsd/xsd_location_16x16.gif"),

	// Default
	DEFAULT("/icons/obj16/odata/default_16x16.png");

	/** The image path. */
	protected final String path;

	/** The cached image descriptor. */
	protected ImageDescriptor descriptor;

	/** The cached image.*/
	protected Image image;

	/**
	 * Constructor.
	 * 
	 * @param path the icon path.
	 */
	ODataIcons(String path) {
		// Only the path is fixed at construction; the descriptor and image stay null until first
		// requested.
		this.path = path;
	}

	/**
	 * Returns the image descriptor for the icon.
	 * 
	 * @return image descriptor for the icon.
	 */
	public synchronized ImageDescriptor getImageDescriptor() {
		if (descriptor == null) {
			// If the lookup yields null, the field stays null and the lookup is retried on the
			// next call.
			descriptor = AbstractUIPlugin.imageDescriptorFromPlugin("com.tibco.bw.binding.odata.design", path);
		}
		return descriptor;
	}

	/**
	 * Returns the image for the icon.
	 * 
	 * @return image for the icon.
	 */
	public synchronized Image getImage() {
		if (image == null) {
			ImageDescriptor imageDescriptor = getImageDescriptor();
			if (imageDescriptor != null) {
				// Without a descriptor no image is created, and getImage returns null.
				image = imageDescriptor.createImage();
			}
		}
		return image;
	}

	/**
	 * Disposes the image.
	 */
	protected synchronized void disposeImage() {
		if (image != null) {
			image.dispose();
			// Resetting the field lets a later getImage create a fresh image instead of returning
			// a disposed one.
			image = null;
		}
	}

	/**
	 * Disposes all the images.
	 */
	public static void dispose() {
		// Visits every constant, including DEFAULT and the XSD icons.
		for (ODataIcons icon : values()) {
			icon.disposeImage();
		}
	}
}
