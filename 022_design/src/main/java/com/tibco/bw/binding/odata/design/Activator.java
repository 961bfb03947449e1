/*
 * Serves as the plug-in activator for the OData binding design bundle and holds shared icon,
 * status and error-dialog helpers. A static initializer installs an ODataUtilProvider into
 * ODataUtilManager when the class loads, before any instance exists. start records the shared
 * instance, registers a service and replaces the manifest JSON writer class; stop unregisters the
 * service, clears the instance and disposes cached images in ODataIcons and ICON. Each ICON
 * constant lazily creates and caches its own ImageDescriptor and SWT Image, which stay allocated
 * until dispose() runs. Status helpers tag every Status with PLUGIN_ID, and log only writes while
 * a started instance exists.
 */
package com.tibco.bw.binding.odata.design;

import com.tibco.bw.binding.odata.ODataUtilManager;
import com.tibco.bw.binding.odata.ODataUtilProvider;
import com.tibco.bw.binding.odata.design.cloud.manifest.ODataManifestJSONWriter;
import com.tibco.bw.binding.odata.design.explorer.ODataIcons;
import com.tibco.bw.binding.odata.design.util.ODataBindingResourceHelper;
import com.tibco.bw.core.design.project.core.util.BWCompositePropertyHelper;
import com.tibco.bw.design.util.ModelHelper;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The Activator class controls the plug-in life cycle
 */
public class Activator extends AbstractUIPlugin {
	/**
	 * Used as the bundle id when resolving icon paths and as the plugin id on every Status built
	 * here.
	 */
	public static final String PLUGIN_ID = "com.tibco.bw.binding.odata.design";

	// The shared instance
	private static Activator plugin;

	/**
	 * Each constant holds a path inside this bundle. CREATE_ODATA_SERVICE and
	 * CREATE_ODATA_OPERATION share a file, but each constant caches its own Image, so that file
	 * yields two Image instances.
	 */
	public enum ICON {
		BWPROCESS_SPECIAL_FOLDER("/icons/obj16/bw_process_folder_16x16.png"), //$NON-NLS-1$
		BWPROCESS_PACKAGE("/icons/obj16/packageObj_16x16.gif"), //$NON-NLS-1$
		BWPROCESS_EMPTY_PACKAGE("/icons/obj16/empty_pack_obj_16x16.gif"), //$NON-NLS-1$
		CREATE_ODATA_SERVICE("/icons/obj16/odataResource_16x16.png"),
		
		CREATE_ODATA_SERVICE_DISABLED("/icons/obj16/odataResource_disabled_16x16.png"),
		CREATE_ODATA_OPERATION("/icons/obj16/odataResource_16x16.png"),
		
		ODATA_WIZARD_P1("/icons/wizban/odata_wiz_1.gif"),
		ODATA_WIZARD_P2("/icons/wizban/odata_wiz_2.gif"),
		ODATA_WIZARD_P3("/icons/wizban/odata_wiz_3.gif"),
		ODATA_PROPERTY("/icons/obj16/odata/property_16x16.png"), //$NON-NLS-1$
		ODATA_SERVICE("icons/obj48/odataService_45x32.png"); //$NON-NLS-1$

		// Path of the image inside the plug-in
		protected final String path;
		ICON(final String path) {
			this.path = path;
		}
		/**
		 * Per-constant caches filled on first use; the synchronized accessors keep two threads
		 * from both creating them.
		 */
		protected ImageDescriptor descriptor;
		protected Image image;
		
		/**
		 * @return image descriptor if available for the current icon
		 */
		public synchronized ImageDescriptor getImageDescriptor() {
			// If the lookup yields null the field stays null, so each later call tries the lookup
			// again.
			if (descriptor == null) {
				descriptor = AbstractUIPlugin.imageDescriptorFromPlugin(PLUGIN_ID, path);
			}
			return descriptor;
		}

		/**
		 * @return image for the current icon, created on first use
		 */
		public synchronized Image getImage() {
			if (image == null) {
				ImageDescriptor imageDescriptor = getImageDescriptor();
				// Without a descriptor getImage returns null and retries on the next call.
				if (imageDescriptor != null) {
					image = imageDescriptor.createImage();
				}
			}
			return image;
		}

		/**
		 * Releases the SWT resource and nulls the field, so a later getImage builds a fresh Image;
		 * the descriptor stays cached.
		 */
		protected synchronized void disposeImage() {
			if (image != null) {
				image.dispose();
				image = null;
			}
		}

		/**
		 * dispose all the icons
		 */
		public static void dispose() {
			// Calling this twice does nothing the second time, because disposeImage skips
			// constants whose image is already null.
			for (ICON icon : values()) {
				icon.disposeImage();
			}
		}
	}

	/**
	 * @return The shared instance
	 */

	public static Activator getDefault() {
		// Null outside the start/stop window.
		return plugin;
	}

	static {

		// Registered once per class load; getHttpConnectorName first reads a promoter property
		// name for the given service and detail classes, then resolves it as a module property.
		// For example, a null or empty reference returns "" without the second lookup.
		ODataUtilManager.INSTANCE.setODataUtilProvider(new ODataUtilProvider(){
			@Override
			public String getHttpConnectorName(EObject eObject, String codeGenServiceClass,
					String codeGenServiceDetailClass) {
				String httpConnectorPromoterPropName = "";
				String connectorRef = BWCompositePropertyHelper.INSTANCE.getPropertyValueFromPromoterService(eObject,
							codeGenServiceClass, codeGenServiceDetailClass);
				if (connectorRef != null && !"".equals(connectorRef))
					httpConnectorPromoterPropName = ModelHelper.INSTANCE
							.getModulePropertyValue(eObject, connectorRef);
				return httpConnectorPromoterPropName;
			}
		});
		
	}
	
	/**
	 * The constructor
	 */
	public Activator() {

	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.ui.plugin.AbstractUIPlugin#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		// The base start runs first; plugin is set before service registration and writer
		// replacement, so getDefault is non-null while they run.
		super.start(context);
		plugin = this;
		ODataBindingResourceHelper.registerService(context);
		ODataManifestJSONWriter.replaceManifestJSONWriterClass();

	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.ui.plugin.AbstractUIPlugin#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext context) throws Exception {
		// Teardown mirrors start: unregister, clear the instance, free images, then the base stop
		// last. Once plugin is null, log drops statuses silently.
		ODataBindingResourceHelper.unregisterService(context);
		plugin = null;
		ODataIcons.dispose();
		ICON.dispose();
		super.stop(context);
	}

	public static void log(IStatus status) {
		// Statuses logged before start or after stop are discarded rather than raising an error.
		if (getDefault() != null && getDefault().getLog()!=null) {
			getDefault().getLog().log(status);
		}
	}

	public static IStatus createErrorStatus(String message) {
		return new Status(IStatus.ERROR, PLUGIN_ID, Status.ERROR, message, null);
	}

	public static IStatus createErrorStatus(String message, Throwable throwable) {
		return new Status(IStatus.ERROR, PLUGIN_ID, Status.ERROR, message, throwable);
	}

	public static void openErrorDialog(String title, IStatus status) {
		// A null shell gives the dialog no parent, and a null message makes JFace show the status
		// message as the main text.
		ErrorDialog.openError(null, title, null, status);
	}

	public static MultiStatus createMultiStatus() {
		// Starts at OK severity with an empty message; the MultiStatus severity rises to the worst
		// child as statuses are added.
		return new MultiStatus(PLUGIN_ID, IStatus.OK, "", null);
	}

	/**
	 * t must be non-null, since printStackTrace is called on it. The trace is captured as text and
	 * each line becomes one ERROR child, so a three-line trace yields three children shown in the
	 * dialog's details area; a null title becomes "Error".
	 */
	public static void openErrorDialogWithStackTrace(final String title, final String message, final Throwable t) {
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		t.printStackTrace(pw);
		final String trace = sw.toString();

		List<Status> childStatuses = new ArrayList<Status>();

		// PrintWriter.println writes the platform line separator, so splitting on that property
		// separates the trace into its printed lines.
		for (String line : trace.split(System.getProperty("line.separator"))) {
			childStatuses.add(new Status(IStatus.ERROR, PLUGIN_ID, line));
		}

		MultiStatus multiStatus = new MultiStatus(PLUGIN_ID, IStatus.ERROR, childStatuses.toArray(new Status[0]),
				null, null);
		String bloatedTitle = title == null ? "Error" : title;
		ErrorDialog.openError(null, bloatedTitle, message, multiStatus);
	}
}
