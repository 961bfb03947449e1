package com.tibco.bw.sharedresource.smartmapper.design;

import com.tibco.bw.sharedresource.jdbc.design.utils.ConnectionUtils;

import org.eclipse.emf.common.ui.EclipseUIPlugin;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.osgi.framework.BundleContext;

/**
 * The plug-in of the ER model's design: the images of its tree, its actions and its editor.
 */
public class SmartmapperUIPlugin extends EclipseUIPlugin {

	/** The plug-in ID. */
	public static final String PLUGIN_ID = "com.tibco.bw.sharedresource.smartmapper.design"; //$NON-NLS-1$

	private static SmartmapperUIPlugin plugin;

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static SmartmapperUIPlugin getDefault() {
		return plugin;
	}

	/** The folder of the JDBC driver jars, the JDBC palettes' preference that the JDBC connection's design reads. */
	public static String getDriverDirectory() {
		return ConnectionUtils.getDriverFolder();
	}

	/**
	 * The images of the ER model's objects and of the editor's actions, each resolved inside this
	 * plug-in's bundle.
	 */
	public enum ICON {
		IMG_FOLDER("/icons/obj16/folder.gif"), //$NON-NLS-1$
		ApplicationFolder("/icons/obj16/ApplicationFolder.gif"), //$NON-NLS-1$
		Application("/icons/obj16/Application.gif"), //$NON-NLS-1$
		Entity("/icons/obj16/Entity.gif"), //$NON-NLS-1$
		RelationshipFolder("/icons/obj16/RelationshipFolder.gif"), //$NON-NLS-1$
		Relationship("/icons/obj16/Relationship.gif"), //$NON-NLS-1$
		Participant("/icons/obj16/Participant.gif"), //$NON-NLS-1$
		JdbcService("/icons/obj16/JdbcService.gif"), //$NON-NLS-1$
		AdapterService("/icons/obj16/AdapterService.gif"), //$NON-NLS-1$
		XmlFileService("/icons/obj16/XmlFileService.gif"), //$NON-NLS-1$
		IMG_ENTITY_ADD("/icons/elcl16/add.gif"), //$NON-NLS-1$
		IMG_ENTITY_DELETE("/icons/elcl16/delete.gif"), //$NON-NLS-1$
		IMG_ENTITY_UP("/icons/elcl16/up.gif"), //$NON-NLS-1$
		IMG_ENTITY_DOWN("/icons/elcl16/down.gif"), //$NON-NLS-1$
		IMG_ENTITY_STRING("/icons/elcl16/string.gif"), //$NON-NLS-1$
		IMG_ENTITY_INTEGER("/icons/elcl16/integer.gif"), //$NON-NLS-1$
		IMG_COLLAPSE_ALL("/icons/elcl16/collapseall.gif"); //$NON-NLS-1$

		protected final String path;
		protected ImageDescriptor descriptor;
		protected Image image;

		private ICON(String path) {
			this.path = path;
		}

		/** Created on first call and kept; null while the path does not resolve. */
		public synchronized ImageDescriptor getImageDescriptor() {
			if (descriptor == null) {
				descriptor = imageDescriptorFromPlugin(PLUGIN_ID, path);
			}
			return descriptor;
		}

		/** One shared image per constant, which callers must not dispose; null without a descriptor. */
		public synchronized Image getImage() {
			if (image == null) {
				ImageDescriptor imageDescriptor = getImageDescriptor();
				if (imageDescriptor != null) {
					image = imageDescriptor.createImage();
				}
			}
			return image;
		}
	}
}
