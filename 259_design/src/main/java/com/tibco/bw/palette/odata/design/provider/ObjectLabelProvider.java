package com.tibco.bw.palette.odata.design.provider;

import com.tibco.bw.palette.odata.design.OData;
import com.tibco.bw.palette.odata.design.query.views.uribuilder.EdmWrapperObject;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Labels tree rows with the object's name. The icon depends on position: top level gets the class
 * icon, a child with an entity type the association icon, any other child the attribute icon.
 */
public class ObjectLabelProvider extends ColumnLabelProvider {

	private final Map<String, Image> images = new HashMap<String, Image>();

	@Override
	public String getText(Object element) {
		if (element instanceof EdmWrapperObject) {
			return ((EdmWrapperObject) element).getName();
		}
		return null;
	}

	@Override
	public Image getImage(Object element) {
		EdmWrapperObject object = (EdmWrapperObject) element;
		String icon = object.getParentObj() == null ? "icons/Class.gif"
				: object.getEntityType() != null ? "icons/Association.gif" : "icons/Class_Attribute.gif";
		Image image = images.get(icon);
		if (image == null) {
			ImageDescriptor descriptor = OData.imageDescriptorFromPlugin("com.tibco.bw.palette.odata.design", icon);
			image = descriptor == null ? null : descriptor.createImage();
			if (image != null) {
				images.put(icon, image);
			}
		}
		return image;
	}

	@Override
	public void dispose() {
		for (Image image : images.values()) {
			image.dispose();
		}
		images.clear();
		super.dispose();
	}
}
