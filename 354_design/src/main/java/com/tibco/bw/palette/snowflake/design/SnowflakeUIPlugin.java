package com.tibco.bw.palette.snowflake.design;

import java.net.URL;

import org.eclipse.emf.common.ui.EclipseUIPlugin;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.osgi.framework.BundleContext;

/**
 * The Snowflake palette's design plug-in: its shared instance, the check box images of its column
 * tables and the folder of the Snowflake JDBC driver that the connection's design part loads.
 */
public class SnowflakeUIPlugin extends EclipseUIPlugin {

	public static final String PLUGIN_ID = "com.tibco.bw.palette.snowflake.design";

	/** Image registry keys of the checked and unchecked boxes. */
	public static final String IMG_CHECKED = "IMG_CHECKED";
	public static final String IMG_UNCHECKED = "IMG_UNCHECKED";

	private static final String DRIVER_CLASS_NAME = "net.snowflake.client.jdbc.SnowflakeDriver";

	private static SnowflakeUIPlugin plugin;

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

	public static SnowflakeUIPlugin getDefault() {
		return plugin;
	}

	@Override
	protected void initializeImageRegistry(ImageRegistry registry) {
		registerImage(registry, IMG_CHECKED, "checked.gif");
		registerImage(registry, IMG_UNCHECKED, "unchecked.gif");
	}

	/** The plug-in's icons stand beside its classes; a missing one is left unregistered. */
	private void registerImage(ImageRegistry registry, String key, String fileName) {
		URL url = getClass().getResource("/icons/" + fileName);
		if (url != null) {
			registry.put(key, ImageDescriptor.createFromURL(url));
		}
	}

	/**
	 * The location of the Snowflake JDBC driver, loaded (not initialized) by the class loader of the
	 * connection's design part; null when it cannot be found.
	 */
	public static String getDriverFolder() {
		try {
			ClassLoader loader = Class.forName("com.tibco.bw.sharedresource.snowflake.design.JdbcDriver").getClassLoader();
			if (loader == null) {
				return null;
			}
			String path = Class.forName(DRIVER_CLASS_NAME, false, loader).getProtectionDomain().getCodeSource().getLocation().getPath();
			return path.isEmpty() ? null : path;
		} catch (ClassNotFoundException e) {
			return null;
		}
	}
}
