/*
 * Plugin activator for the BigQuery connection design bundle. It keeps a static reference to the
 * running instance from start until stop, so other code can reach it through getDefault(). It also
 * fills the Eclipse image registry with the bundle's icon files, each under one of the string keys
 * declared here.
 */
package com.tibco.bw.sharedresource.bigqueryconnection.design;

import com.tibco.bw.sharedresource.bigqueryconnection.design.utils.Utils;

import org.eclipse.emf.common.ui.EclipseUIPlugin;
import org.eclipse.jface.resource.ImageRegistry;
import org.osgi.framework.BundleContext;

public class BigQueryConnectionUIPlugin extends EclipseUIPlugin {
	/**  ID of the plugin*/
	public static final String PLUGIN_ID = "com.tibco.bw.sharedresource.bigquery.design";
	
	/**  The shared instance */
	private static BigQueryConnectionUIPlugin plugin;
	
	/**  Constants for image keys */
	public static final String IMG_DBSELECTOR = "1";
	/**
	 * Keys are plain numeric strings; each must stay distinct, since the registry holds one image
	 * per key.
	 */
	public static final String IMG_HORIZONTAL = "2";
	public static final String IMG_VERTICAL = "3";
	public static final String IMG_ALPHAB_SORT_CO = "4";
	public static final String IMG_CHECKED = "5";
	public static final String IMG_UNCHECKED = "6";
	public static final String IMAGE_REPOSITORY = "7";
	public static final String IMAGE_ITEMS = "8";
	public static final String IMG_ADD_TAB="9";
	public static final String IMG_ADD_CHILD_TAB="10";
	public static final String IMG_REFIND_TAB="11";
	public static final String IMG_DBUPDATOR="12";

	/**
	 * This method is called upon plug-in activation
	 * 
	 * @param context
	 * @throws Exception
	 */
	public void start(BundleContext context) throws Exception {
		// The superclass is started first, so the instance is fully initialised before it becomes
		// reachable through getDefault().
		super.start(context);
		plugin = this;
	}

	/**
	 * This method is called when the plug-in is stopped
	 * 
	 * @param context
	 */
	public void stop(BundleContext context) throws Exception {
		// The reference is cleared before the superclass stops, so no caller gets an instance that
		// is being shut down.
		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns the shared instance
	 * 
	 * @return
	 */
	public static BigQueryConnectionUIPlugin getDefault() {
		return plugin;
	}

	/**
	 * Registers the plugin images under their image keys
	 */
	public void initializeImageRegistry(ImageRegistry imageRegistry) {
		// Each call pairs a key with an icon file that Utils resolves against this bundle. The
		// call order does not matter, because lookups go by key and not by position.
		Utils.registerImage(getBundle(), imageRegistry, IMG_DBSELECTOR, "dbselector_16x16.gif");
		Utils.registerImage(getBundle(), imageRegistry, IMG_DBUPDATOR, "dbupdator_16x16.gif");
		Utils.registerImage(getBundle(), imageRegistry, IMG_HORIZONTAL, "th_horizontal.gif");
		Utils.registerImage(getBundle(), imageRegistry, IMG_VERTICAL, "th_vertical.gif");
		Utils.registerImage(getBundle(), imageRegistry, IMG_ALPHAB_SORT_CO, "alphab_sort_co.gif");
		Utils.registerImage(getBundle(), imageRegistry, IMG_CHECKED, "checked.gif");
		Utils.registerImage(getBundle(), imageRegistry, IMG_UNCHECKED, "unchecked.gif");
		Utils.registerImage(getBundle(), imageRegistry, IMAGE_REPOSITORY, "repository.gif");
		Utils.registerImage(getBundle(), imageRegistry, IMAGE_ITEMS, "items.gif");
		Utils.registerImage(getBundle(), imageRegistry, IMG_ADD_TAB, "add_table.gif");
		Utils.registerImage(getBundle(), imageRegistry, IMG_ADD_CHILD_TAB, "add_child_table.gif");
		Utils.registerImage(getBundle(), imageRegistry, IMG_REFIND_TAB, "re-find_schema_from_database.gif");
		
	}


}
