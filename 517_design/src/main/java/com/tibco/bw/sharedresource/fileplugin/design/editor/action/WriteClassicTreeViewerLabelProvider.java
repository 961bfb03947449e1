/*
 * Supplies the icons and labels for a tree that shows read and write schemas, their attributes,
 * files and projects. getImage picks an image-registry descriptor by the element's type, then
 * creates at most one Image per descriptor and reuses it from imageCache afterwards. dispose
 * releases every cached image, so images handed out earlier must not be used once the provider is
 * disposed. getText shows the element's name and falls back to a fixed marker for other types, or
 * when reading a name throws.
 */
package com.tibco.bw.sharedresource.fileplugin.design.editor.action;

import com.tibco.bw.core.design.project.core.util.BWCompositeHelper;
import com.tibco.bw.sharedresource.fileplugin.design.FilePluginDesignPlugin;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.DelimitedReadAttributes;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.DelimitedReadSchema;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.PositionalReadAttributes;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.PositionalReadSchema;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.ReadSchema;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.WriteAttributes;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.WriteSchema;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class WriteClassicTreeViewerLabelProvider extends LabelProvider {

	// Cache of images created from descriptors
	private Map<ImageDescriptor, Image> imageCache = new HashMap<ImageDescriptor, Image>();


	@Override
	public Image getImage(Object element) {

		ImageDescriptor descriptor = null;

		// The branches are tested in order and the first type that matches decides the icon key.
		if (element instanceof DelimitedReadSchema) {
			descriptor = FilePluginDesignPlugin.getDefault().getImageRegistry().getDescriptor("IMG_READER_DELIMITED");
		}

		else if (element instanceof PositionalReadSchema) {
			descriptor = FilePluginDesignPlugin.getDefault().getImageRegistry().getDescriptor("IMG_READER_POSITINAL");
		}

		else if (element instanceof DelimitedReadAttributes) {
			// The delimited, positional and write attribute kinds all share one icon key.
			descriptor = FilePluginDesignPlugin.getDefault().getImageRegistry().getDescriptor("IMG_ATTRIBUTIES");
		}

		else if (element instanceof PositionalReadAttributes) {
			descriptor = FilePluginDesignPlugin.getDefault().getImageRegistry().getDescriptor("IMG_ATTRIBUTIES");
		}

		else if (element instanceof WriteSchema) {
			descriptor = FilePluginDesignPlugin.getDefault().getImageRegistry().getDescriptor("IMG_WRITE_DELIMITED_RECORD");

		}

		else if (element instanceof WriteAttributes) {
			descriptor = FilePluginDesignPlugin.getDefault().getImageRegistry().getDescriptor("IMG_ATTRIBUTIES");

		}

		else if (element instanceof IFile){
			descriptor = FilePluginDesignPlugin.getDefault().getImageRegistry().getDescriptor("IMG_SR");

		}

		// Return project icon descriptor
		else if (element instanceof IProject) {

			IProject project = (IProject) element;

			// Executable modules and shared modules get different project icons.
			if (BWCompositeHelper.INSTANCE.isExecutableModule(project)) {
				descriptor = FilePluginDesignPlugin.getDefault().getImageRegistry().getDescriptor("bw_module_16x16.png");

			} else {
				descriptor = FilePluginDesignPlugin.getDefault().getImageRegistry().getDescriptor("bw_shared_module_16x16.png");

			}
		} else {
			// Unknown elements get no icon, and the cache is skipped, so no image is created for
			// them.
			return null;
		}

		// obtain the cached image corresponding to the descriptor
		Image image = imageCache.get(descriptor);
		// The cache is keyed by descriptor, so elements whose key resolves to the same descriptor
		// share one Image instead of creating a new OS resource on every call.
		if (image == null) {
			image = descriptor.createImage();
			imageCache.put(descriptor, image);
		}
		return image;
	}

	@Override
	public String getText(Object element) {
		// Any exception raised while reading a name becomes the same marker text instead of
		// propagating into the viewer.
		try {
			if (element instanceof ReadSchema) {
				ReadSchema entry = (ReadSchema) element;
				return entry.getName();
			} else if (element instanceof WriteSchema) {
				WriteSchema entry = (WriteSchema) element;
				return entry.getName();
			}  else if(element instanceof IFile){
				IFile file = (IFile)element;
				return file.getName();
			}
			else if (element instanceof IProject) {
				return ((IProject) element).getName();
			} else {
				return "INVALID_DATA";
			}
		} catch (Exception e) {
			return "INVALID_DATA";
		}
	}

	@Override
	public void dispose() {
		// The provider owns every image it created, and they are released here because they are
		// not freed by garbage collection.
		for (Image image : imageCache.values()) {
			image.dispose();
		}
		// Clearing the map keeps a second dispose call from disposing the same images again.
		imageCache.clear();
		super.dispose();
	}



}
