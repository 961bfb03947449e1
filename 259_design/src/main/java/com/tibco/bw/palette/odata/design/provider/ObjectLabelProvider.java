package com.tibco.bw.palette.odata.design.provider;

import com.tibco.bw.palette.odata.design.OData;
import com.tibco.bw.palette.odata.design.query.views.uribuilder.EdmWrapperObject;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Labels tree rows with the object's name. The icon depends on position: top level gets the class
 * icon, a child with an entity type the association icon, any other child the attribute icon.
 */
public class ObjectLabelProvider extends ColumnLabelProvider {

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
		ImageDescriptor descriptor = OData.imageDescriptorFromPlugin("com.tibco.bw.palette.odata.design", icon);
		return descriptor == null ? null : descriptor.createImage();
	}
}
