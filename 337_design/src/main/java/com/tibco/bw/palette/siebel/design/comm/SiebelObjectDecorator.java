/*
 * Adds an error overlay to the image of any SiebelObject whose hasErrors flag is set, and leaves
 * all other images and all text unchanged. It creates one overlay image per base image and reuses
 * it, and it disposes all of them when the decorator is disposed.
 */
package com.tibco.bw.palette.siebel.design.comm;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.DecorationOverlayIcon;
import org.eclipse.jface.viewers.IDecoration;
import org.eclipse.jface.viewers.ILabelDecorator;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

public class SiebelObjectDecorator implements ILabelDecorator{

	/**
	 * Holds the overlay images this decorator created. It owns them and must dispose them.
	 */
	private Set<Image> imagesTobeDisposed = new HashSet<Image>();

	/**
	 * Maps each base image to its overlay, so each base image gets only one overlay.
	 */
	private Map<Image, Image> decoratedImages = new HashMap<Image, Image>();



	@Override
	public void addListener(ILabelProviderListener listener) {
		
	}

	@Override
	public void dispose() {
	    // Disposes and removes one image per pass until the set is empty.
	    while (imagesTobeDisposed.size() > 0) {
            Image image = imagesTobeDisposed.iterator().next();
            image.dispose();
            imagesTobeDisposed.remove(image);
            image = null;
        }
	    // Cleared after disposal so the map holds no entries pointing to images that have been
	    // disposed.
	    decoratedImages.clear();
		
	}

	@Override
	public boolean isLabelProperty(Object element, String property) {
		// Returning false means no change to a property triggers a relabel.
		return false;
	}

	@Override
	public void removeListener(ILabelProviderListener listener) {
		
	}

	@Override
	public Image decorateImage(Image image, Object element) {
		if(element instanceof SiebelObject){
			SiebelObject service=(SiebelObject)element; 
			// Reads the flag set by SiebelObject.validate; this method does not call validate.
			if(service.isHasErrors()){
				 ImageDescriptor error =
			                PlatformUI.getWorkbench().getSharedImages()
			                    .getImageDescriptor(ISharedImages.IMG_DEC_FIELD_ERROR);
			        DecorationOverlayIcon overlayIcon =
			            new DecorationOverlayIcon(image, error, IDecoration.BOTTOM_LEFT);
			        // One overlay image is created per base image and reused; each
			        // is kept until dispose.
			        Image decorated = decoratedImages.get(image);
			        if (decorated == null) {
			            decorated = overlayIcon.createImage();
			            imagesTobeDisposed.add(decorated);
			            decoratedImages.put(image, decorated);
			        }
			        image = decorated;
		

			}
		}
		// Returns the original image for objects that are not SiebelObject instances and for
		// objects without errors.
		return image;
	}

	@Override
	public String decorateText(String text, Object element) {
		// Returning null tells the viewer to leave the label text undecorated.
		return null;
	}


}
