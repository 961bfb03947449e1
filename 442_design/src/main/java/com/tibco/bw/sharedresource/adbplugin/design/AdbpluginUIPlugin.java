/*
 * Eclipse UI plug-in activator for the ADB shared-resource design bundle. The framework calls
 * start and stop, which set and clear a static instance that other code reaches through
 * getDefault. initializeImageRegistry fills the plug-in's image registry with one icon per key
 * constant, loading each file from this bundle through Utils.registerImage.
 */
package com.tibco.bw.sharedresource.adbplugin.design;

import com.tibco.bw.sharedresource.adbplugin.design.utils.Utils;

import org.eclipse.emf.common.ui.EclipseUIPlugin;
import org.eclipse.jface.resource.ImageRegistry;
import org.osgi.framework.BundleContext;

public class AdbpluginUIPlugin extends EclipseUIPlugin {

	/**
	 * The plug-in ID
	 */
	public static final String PLUGIN_ID = "com.tibco.bw.sharedresource.adbplugin.design";
	 /**
	 * The shared instance
	 */
	private static AdbpluginUIPlugin plugin;
	 /**
	 * Image constants
	 */

	public static final String IMG_EVENT_POLLER = "1";
	public static final String IMG_HORIZONTAL = "2";
	public static final String IMG_VERTICAL = "3";
	public static final String IMG_ALPHAB_SORT_CO = "4";
	public static final String IMG_CHECKED = "5";
	public static final String IMG_UNCHECKED = "6";
	public static final String IMAGE_REPOSITORY = "7";
	public static final String IMAGE_ITEMS = "8";
	public static final String IMG_ADD_TAB = "9";
	public static final String IMG_ADD_CHILD_TAB = "10";
	public static final String IMG_REFIND_TAB = "11";
	public static final String IMG_ADD_SCHEMA = "12";
	public static final String IMG_DB_MERGER = "13";
	public static final String IMG_DB_REQUESTER = "14";
	public static final String IMG_ADD_OPERATION = "15";
	public static final String IMG_REFRESH_OPERATION = "16";
	
	 @Override
	 public void start(final BundleContext context) throws Exception {
		  super.start(context);
		  // Assigned after super.start, so the instance is published only once the base plug-in
		  // has started.
		  plugin = this;
	 }
	 
	 @Override
	 public void stop(final BundleContext context) throws Exception {
	  // Cleared before super.stop, so getDefault stops handing out an instance that is shutting
	  // down.
	  plugin = null;
	  super.stop(context);
  }
		 
  /**
   * Returns the shared instance
   */
	 public static AdbpluginUIPlugin getDefault() {
  return plugin;
 }
	 
	 @Override
	 public void initializeImageRegistry(final ImageRegistry reg) {
	  Utils.registerImage(getBundle(), reg, IMG_EVENT_POLLER, "eventpoller_16x16.gif");
	  Utils.registerImage(getBundle(), reg, IMG_DB_MERGER, "dbmerger_16x16.gif");
	  Utils.registerImage(getBundle(), reg, IMG_DB_REQUESTER, "dbrequester_16x16.gif");
	  Utils.registerImage(getBundle(), reg, IMG_HORIZONTAL, "th_horizontal.gif");
	  Utils.registerImage(getBundle(), reg, IMG_VERTICAL, "th_vertical.gif");
	  Utils.registerImage(getBundle(), reg, IMG_ALPHAB_SORT_CO, "alphab_sort_co.gif");
	  Utils.registerImage(getBundle(), reg, IMG_CHECKED, "checked.gif");
	  Utils.registerImage(getBundle(), reg, IMG_UNCHECKED, "unchecked.gif");
	  Utils.registerImage(getBundle(), reg, IMAGE_REPOSITORY, "repository.gif");
	  Utils.registerImage(getBundle(), reg, IMAGE_ITEMS, "items.gif");
	  Utils.registerImage(getBundle(), reg, IMG_ADD_TAB, "adb_add_table.gif");
	  Utils.registerImage(getBundle(), reg, IMG_ADD_CHILD_TAB, "adb_add_child_table.gif");
	  Utils.registerImage(getBundle(), reg, IMG_REFIND_TAB, "adb_re-find_schema_from_database.gif");
	  Utils.registerImage(getBundle(), reg, IMG_ADD_SCHEMA, "adb_load_table_scheme_from_database.gif");
	  Utils.registerImage(getBundle(), reg, IMG_ADD_OPERATION, "add_operation.png");
	  Utils.registerImage(getBundle(), reg, IMG_REFRESH_OPERATION, "refresh_operation.png");
 }

}
