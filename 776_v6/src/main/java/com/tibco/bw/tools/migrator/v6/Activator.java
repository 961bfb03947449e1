/*
 * Eclipse plug-in activator for the BW6 migrator bundle. start records the shared instance,
 * reloads logback from a file in the working directory when one exists, and touches the process
 * diagram editor plug-in. stop clears the instance and disposes the icon images. The nested ICON
 * enum builds image descriptors and SWT images from bundle-relative paths under PLUGIN_ID on first
 * use and caches them per constant until the plug-in stops. getDefault returns null before start
 * and after stop.
 */
package com.tibco.bw.tools.migrator.v6;

import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.joran.JoranConfigurator;
import ch.qos.logback.core.joran.spi.JoranException;

import com.tibco.bw.core.design.process.editor.diagram.part.BWProcessDiagramEditorPlugin;
import com.tibco.bw.tools.migrator.BwMigratorFactory;
import com.tibco.bw.tools.migrator.IBwMigrator;
import com.tibco.bw.tools.migrator.IBwMigratorConfiguration;
import com.tibco.bw.tools.migrator.IBwMigratorConfigurationFactory;
import com.tibco.bw.tools.migrator.IBwMigratorFactory;
import com.tibco.bw.tools.migrator.exceptions.BwMigratorConfigurationException;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;
import org.slf4j.LoggerFactory;

/**
 * The activator class controls the plug-in life cycle
 */
public class Activator extends AbstractUIPlugin {

	/**
	 * Each constant caches its descriptor and its image separately, but only the image is an SWT
	 * resource that dispose releases; a later getImage call builds a fresh image from the
	 * still-cached descriptor.
	 */
	public enum ICON {
		
		PARTNERLINKTYPE("/icons/partner_linktype.gif"),
		ROLE("/icons/role_obj.gif"),
		BW5PROJECT("/icons/bw5.gif"),
		ALLPROJECT("/icons/folder.gif"),
		SUBPROCESS("/icons/process.gif"),
		MAINPROCESS("/icons/starter.gif"),
		SERVICEAGENT("/icons/service.gif"),
		SHAREDMODULE("/icons/bw_shared_module_16x16.png");
		
		private final String path;
		
		private ImageDescriptor descriptor;
		private Image image;
		
		private ICON(String path) {
			this.path = path;
		}
		
		public synchronized ImageDescriptor getImageDescriptor() {
			// The path is resolved inside this plug-in's bundle through PLUGIN_ID, not on the file
			// system.
			if (this.descriptor == null) this.descriptor = AbstractUIPlugin.imageDescriptorFromPlugin(Activator.PLUGIN_ID, path);
			return this.descriptor;
		}
		
		public synchronized Image getImage() {
			if (this.image == null) this.image = getImageDescriptor().createImage();
			return this.image;
		}
		
		private synchronized void disposeImage() {
			if (this.image != null) {
				this.image.dispose();
				this.image = null;
			}
		}
		
		/**
		 * Called from stop so that each image created since start is released; constants whose
		 * image was never requested are passed over by the null check.
		 */
		private static void dispose() {
			for (ICON icon : values()) icon.disposeImage();
		}
	}
	
	// The plug-in ID
	public static final String PLUGIN_ID = "com.tibco.bw.tools.migrator.v6"; //$NON-NLS-1$

	// The shared instance
	private static Activator plugin;
	
	/**
	 * The constructor
	 */
	public Activator() {

	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		// The superclass start runs first so the bundle is set up before getDefault can hand out
		// this instance.
		super.start(context);
		plugin = this;
		enableLogback();
		// The returned instance is discarded; the call is made only for its effect on that
		// plug-in.
		BWProcessDiagramEditorPlugin.getInstance();
	}

	private void enableLogback() {	
		// assume SLF4J is bound to logback in the current environment
		String userDir = System.getProperty("user.dir");
		JoranConfigurator configurator = new JoranConfigurator();
		// The cast throws ClassCastException if SLF4J is bound to a factory other than logback's
		// LoggerContext.
		LoggerContext logCtx = (LoggerContext) LoggerFactory.getILoggerFactory();
		configurator.setContext(logCtx);	    
		try {
			// reset discards the current logback configuration first. If the file is missing, the
			// current configuration is kept. If it is invalid, the JoranException is printed and
			// logging stays in the reset state.
			File configFile = new File(userDir+"/"+"bwmigrator_logback.xml");
			if (!configFile.isFile()) return;
			logCtx.reset();
			configurator.doConfigure(configFile);
		} catch (JoranException e) {
			e.printStackTrace();
		}		
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext context) throws Exception {
		// The shared instance is cleared before the images are disposed and before the superclass
		// stop, the reverse of the order used in start.
		plugin = null;
		ICON.dispose();
		super.stop(context);
	}

	/**
	 * Returns the shared instance
	 *
	 * @return the shared instance
	 */
	public static Activator getDefault() {
		return plugin;
	}
	
	@SuppressWarnings("unused")
	private void migrateBw5Projects() {
		List<String> args = new LinkedList<>();
		args.add("-projectDir");
		args.add("C:/workspace/bw");
		args.add("C:/BW5_Projects");
		Bw6MigratorApplication bw6MigratorApplicaiton = new Bw6MigratorApplication();
		try {
			IApplicationContext applicationContext = new Bw6MigratorApplicationContext(args.toArray(new String[0]));
			bw6MigratorApplicaiton.start(applicationContext);
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}
	
	@SuppressWarnings("unused")
	private void migrateUsingAPI() {

		IBwMigratorFactory mf = BwMigratorFactory.getInstance("6.0");
		IBwMigratorConfigurationFactory cf = mf.createConfigFactory();
		IBwMigratorConfiguration c = cf.createMigratorConfiguration("C:/tibco-bwse/bw/5.9/examples/activities/file", "C:/bw6/workspace");
		IBwMigrator m = mf.createMigrator();
		try {
			m.migrate(c);
		} catch (BwMigratorConfigurationException e) {
			e.printStackTrace();
		}

	}
	
}
