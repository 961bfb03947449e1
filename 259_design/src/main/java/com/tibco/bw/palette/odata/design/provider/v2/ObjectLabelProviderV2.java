/*
 * Labels nodes of the OData V2 resource tree with their wrapper name and picks an icon by node
 * kind. Each icon image is loaded once and kept until the provider is disposed.
 */
package com.tibco.bw.palette.odata.design.provider.v2;

import com.tibco.bw.palette.odata.design.OData;
import com.tibco.bw.palette.odata.design.query.views.uribuilder.v2.EdmWrapperObjectV2;

import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.swt.graphics.Image;

import java.util.HashMap;
import java.util.Map;

public class ObjectLabelProviderV2 extends ColumnLabelProvider {

	private final Map<String, Image> images = new HashMap<String, Image>();

	@Override
	public String getText(Object element) {
		if (element instanceof EdmWrapperObjectV2) {
			return ((EdmWrapperObjectV2) element).getName();
		}		
		return null;
	}
	
	  /**
	   * Roots get the class icon, children with an entity type get the association icon, and all
	   * other children get the attribute icon.
	   */
	  public Image getImage(Object element) {
		  EdmWrapperObjectV2 object = (EdmWrapperObjectV2) element;
		  if (object.getParentObj() == null) {
			  Image image = getIcon("icons/Class.gif");
	  			if (image != null){
	  				return image;
	  			}
		  }
		  else if (object.getEntityType() != null) {
			  Image image = getIcon("icons/Association.gif");
			  if (image != null) {
				  return image;
			  }					
		  }
		  else {
			  Image image = getIcon("icons/Class_Attribute.gif");
			  if (image != null) {
				  return image;
			  }					
		  }			  
		  return null;
	  }

	/**
	 * Images are cached per path, so each one is created once and freed only in dispose.
	 */
	private Image getIcon(String path) {
		Image image = images.get(path);
		if (image == null) {
			image = OData.imageDescriptorFromPlugin("com.tibco.bw.palette.odata.design", path).createImage();
			images.put(path, image);
		}
		return image;
	}

	@Override
	public void dispose() {
		for (Image image : images.values()) {
			if (image != null) {
				image.dispose();
			}
		}
		images.clear();
		super.dispose();
	}

}
