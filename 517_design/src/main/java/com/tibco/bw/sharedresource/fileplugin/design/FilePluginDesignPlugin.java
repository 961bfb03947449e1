/*
 * Registers the icons used by the file plugin's design-time editors and keeps a static reference
 * to the running plugin instance. The platform calls start and stop, which set and clear the
 * instance that getDefault returns. When the image registry is first built,
 * initializeImageRegistry maps each image key to a file under the bundle's icons folder through
 * registerImage.
 */
package com.tibco.bw.sharedresource.fileplugin.design;

import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.ui.EclipseUIPlugin;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.osgi.framework.BundleContext;

/**
 * Plugin class whose static instance is available only between start and stop.
 */
public class FilePluginDesignPlugin extends EclipseUIPlugin {
	public final static String PLUGIN_ID = "com.tibco.bw.sharedresource.fileplugin.design";

	public final static String IMG_HORIZONTAL = "IMG_HORIZONTAL";
	public final static String IMG_VERTICAL = "IMG_VERTICAL";
	public final static String IMG_READER_DELIMITED = "IMG_READER_DELIMITED";
	public final static String IMG_READER_POSITIONAL="IMG_READER_POSITINAL";  
	public static final String IMG_ATTRIBUTIES = "IMG_ATTRIBUTIES"; 
	/**
	 * Shares its string with IMG_WRITE_DELIMITED_RECORD, so looking up either constant returns the
	 * writer_file_record.gif descriptor registered below.
	 */
	public static final String IMG_WRITE_RECORD = "IMG_WRITE_DELIMITED_RECORD";
	public static final String IMG_WRITE_DELIMITED_RECORD = "IMG_WRITE_DELIMITED_RECORD";
	public static final String IMG_WRITE_POSITIONAL_RECORD = "IMG_WRITE_POSITIONAL_RECORD";
	public static final String IMG_FILE = "IMG_FILE"; 
	public static final String IMG_BASE_RECORD = "IMG_BASE_RECORD";
	public static final String IMG_FILE_CONFIGURATION = "IMG_FILE_CONFIGURATION";
	public static final String IMG_METADATAURLS="IMG_METADATAURLS";
	public static final String IMG_AESCHEMAEDITOR="aeschema Editor";
	public static final String IMG_BROWSE="Browse";
	public static final String IMG_CHECKED ="IMG_CHECKED";
	public static final String IMG_UNCHECKED="IMG_UNCHECKED";
	public static final String IMG_SR = "IMG_SR"; //$NON-NLS-1$
	public static final String IMG_BW_APPLICATION_MODULE = "bw_module_16x16.png"; 
	public static final String IMG_BW_SHARED_MODULE = "bw_shared_module_16x16.png"; 
	/**
	 * Set in start and cleared in stop, so getDefault returns null before the bundle starts and
	 * after it stops.
	 */
	private static FilePluginDesignPlugin plugin;
	
	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		// Cleared before super.stop so that callers of getDefault during shutdown see null rather
		// than a stopping plugin.
		plugin = null;
		super.stop(context);
	}

	public static FilePluginDesignPlugin getDefault() {
		return plugin;
	}

	/**
	 * Each call maps a key to a path relative to the bundle's icons folder. Keys whose file cannot
	 * be found get no entry, so a registry lookup for that key returns null.
	 */
	protected void initializeImageRegistry(ImageRegistry registry) {
		registerImage(registry,IMG_READER_DELIMITED, "delimited_file_record.gif");
		registerImage(registry,IMG_READER_POSITIONAL,"positional_file_record.gif");
		registerImage(registry,IMG_ATTRIBUTIES, "readerBaseRecordDelimitedSchemaAttribute_16x16.png");//Reuse reader delimited attribute icon
		registerImage(registry,IMG_WRITE_DELIMITED_RECORD, "writer_file_record.gif");
		registerImage(registry,IMG_WRITE_POSITIONAL_RECORD, "writerPositionalSchemaFileRecord_16x16.png");
		registerImage(registry,IMG_HORIZONTAL, "full/obj16/th_horizontal.gif");
		registerImage(registry, IMG_VERTICAL, "full/obj16/th_vertical.gif");
		registerImage(registry, IMG_FILE, "files.png");
		registerImage(registry, IMG_BASE_RECORD, "base_record.gif");
		registerImage(registry, IMG_FILE_CONFIGURATION, "file_adapter_configuration.gif");
		registerImage(registry,IMG_METADATAURLS,"metadataurls_16x16.gif");
		registerImage(registry, IMG_BROWSE, "browse_16x16.png");
		registerImage(registry,IMG_CHECKED,"checked.gif");
		registerImage(registry,IMG_UNCHECKED,"unchecked.gif");
		registerImage(registry,IMG_SR,"obj16/schemaEditor_16x16.png");
		registerImage(registry,IMG_BW_APPLICATION_MODULE,"bw_module_16x16.png");
		registerImage(registry,IMG_BW_SHARED_MODULE,"bw_shared_module_16x16.png");

	}

	private void registerImage(ImageRegistry registry, String key, String fileName) {
		try {
			// The file name is resolved under icons/, so "full/obj16/th_horizontal.gif" becomes
			// icons/full/obj16/th_horizontal.gif inside this bundle.
			IPath path = new Path("icons/" + fileName);
			// FileLocator.find returns null when the file is not present in the bundle, and the
			// null check below then skips registration.
			URL url = FileLocator.find(getBundle(), path, null);
			if (url != null) {
				ImageDescriptor desc = ImageDescriptor.createFromURL(url);
				registry.put(key, desc);
			}
		} catch (Exception e) {
			// missing images are ignored
		}
	}
}
