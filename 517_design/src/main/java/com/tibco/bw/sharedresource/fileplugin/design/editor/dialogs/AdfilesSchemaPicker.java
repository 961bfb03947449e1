/*
 * Lets the user pick a wire schema resource from a ResourceSet in a filtered selection list. The
 * three-argument constructor stores the set's resource list, and fillContentProvider walks it to
 * offer only resources with the "schema" extension whose platform path contains "FileAdapter" and
 * "wire" but not "native". It also leaves out the schema whose base name equals the working copy's
 * base name. The typed filter is matched against the file name only, and the comparator sorts by
 * folder path. The list shows the file name beside a single cached icon, which is disposed
 * together with the label provider.
 */
package com.tibco.bw.sharedresource.fileplugin.design.editor.dialogs;

import com.tibco.bw.sharedresource.fileplugin.design.FilePluginDesignPlugin;
import com.tibco.bw.sharedresource.fileplugin.design.editor.util.Util;
import com.tibco.xpd.resources.WorkingCopy;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IMemento;

/**
 * Dialog for selecting FileAdapter wire schema resources.
 */
public class AdfilesSchemaPicker extends AdfilesFilterDialog {

	/**
	 * Only the three-argument constructor sets this; fillContentProvider reads its name, so the
	 * one-argument constructor cannot be used to fill the list.
	 */
	private WorkingCopy workingCopy;

	public class ListLabelProvider extends LabelProvider {

		/**
		 * Holds one Image per descriptor, created on first use and disposed in dispose, so
		 * repeated getImage calls do not allocate new OS images.
		 */
		private Map<ImageDescriptor, Image> imageCache = new HashMap<ImageDescriptor, Image>();

		//get Text for Resource Uri
		public String getText(Object element) {
			if (element != null) {
				Resource resource = (Resource) element;
				String uriname = resource.getURI().toPlatformString(false);
				// Keeps the part after the last "/", e.g. "/P/FileAdapter/wire/Order.schema" gives
				// "Order.schema"; with no "/", index -1 + 1 = 0 keeps the whole string.
				return uriname.substring(uriname.lastIndexOf("/") + 1);

			}

			return "";
		}

		@Override
		public Image getImage(Object element) {
			ImageDescriptor descriptor = null;

				// The descriptor key is the same on every call, so the cache ends up holding a
				// single image.
				descriptor = FilePluginDesignPlugin.getDefault()
						.getImageRegistry().getDescriptor("aeschema Editor");

			//obtain the cached image corresponding to the descriptor
			Image image = imageCache.get(descriptor);
			if (image == null) {
				image = descriptor.createImage();
				imageCache.put(descriptor, image);
			}

			return image;
		}

		@Override
		public void dispose() {
			// SWT images hold OS resources, so each cached image must be disposed; clearing the
			// map keeps disposed images from being handed out later.
			for (Image image : imageCache.values()) {
				image.dispose();
			}
			imageCache.clear();
			super.dispose();
		}
	}

	public class DetailsLabelProvider extends LabelProvider {
		public String getText(Object element) {
			if (element != null) {
				EObject eObject = (EObject) element;

				// The details pane shows the path of the resource that contains the element, as
				// converted by Util, not the element itself.
				return Util.uriToRelativePath(eObject.eResource().getURI());
			}
			return "";

		}

	}

	/**
	 * This is the set's own resource list captured in the constructor, so resources added to the
	 * set before the list is filled are also seen.
	 */
	private EList<?> eResources = null;
	private ResourceSet resourceSet;
	private static final String DIALOG_SETTINGS = "FilteredResourcesSelectionDialogExampleSettings"; //$NON-NLS-1$


	/**
	 * Creates a new instance of the class.
	 *
	 * @param workingCopy
	 *            working copy whose own schema is excluded from the list
	 * @param parentShell
	 *            shell to parent the dialog on
	 * @param resourceSet
	 *            ResourceSet containing resources to select from
	 */
	public AdfilesSchemaPicker(WorkingCopy workingCopy,
			Shell parentShell, ResourceSet resourceSet) {

		super(parentShell, resourceSet, true);

		this.resourceSet = resourceSet;
		this.workingCopy = workingCopy;

		eResources = resourceSet.getResources();

		setImage(FilePluginDesignPlugin
				.getDefault()
				.getImageRegistry()
				.get("IMG_METADATAURLS"));
		setTitle("Filtered Resources Selection Dialog Example");
		// The memento methods are empty, so no selection history is saved or restored between
		// openings.
		setSelectionHistory(new ResourceSelectionHistory());
		setListLabelProvider(new ListLabelProvider());

	}

	public AdfilesSchemaPicker(Shell parentShell) {
		super(parentShell);

	}

	private class ResourceSelectionHistory extends SelectionHistory {

		protected Object restoreItemFromMemento(IMemento element) {
			return null;
		}

		protected void storeItemToMemento(Object item, IMemento element) {

		}
	}

	@Override
	protected ItemsFilter createFilter() {

		return new ItemsFilter() {

			@Override
			public boolean matchItem(Object item) {

				Resource sr = (Resource) item;
				String uriname = sr.getURI().toPlatformString(false);
				// Only the file name is tested, so a filter cannot match on folder names.
				return matches(uriname.substring(uriname.lastIndexOf("/") + 1));

			}

			@Override
			public boolean isConsistentItem(Object item) {

				// Every item is reported consistent.
				return true;
			}
		};
	}

	@Override
	protected void fillContentProvider(AbstractContentProvider contentProvider,
			ItemsFilter itemsFilter, IProgressMonitor progressMonitor)
			throws CoreException {

		// The total work equals the number of resources in the set.
		progressMonitor.beginTask("Searching", eResources.size());

		// Cuts the last extension from the working copy name, e.g. "Order.data" gives "Order"; the
		// name must contain a dot, or substring(0, -1) throws.
		String boFileName = workingCopy.getName().substring(0, workingCopy.getName().lastIndexOf("."));
		
		Iterator<?> iter = eResources.iterator();

		while (iter.hasNext()) {
				
			Resource resource = (Resource) iter.next();	

			String fileExtension = resource.getURI().fileExtension();
			if ("schema".equals(fileExtension))
			{
					// The schema extension guarantees a dot in the file name. Only the last
					// extension is cut, e.g. "a.b.schema" gives "a.b".
					String filenamewothextension = resource.getURI().lastSegment().substring(0, resource.getURI().lastSegment().lastIndexOf("."));
					
					String schemaPath = resource.getURI().toPlatformString(false);
					// skip native schemas, non-wire schemas and the working copy's own schema
					if (schemaPath.contains("native") || !schemaPath.contains("FileAdapter")
							|| !schemaPath.contains("wire") || boFileName.equals(filenamewothextension)) {
						continue;
					}
					contentProvider.add(resource, itemsFilter);
			}
			progressMonitor.worked(1);
		}

		progressMonitor.done();
		
	}

	@Override
	protected IDialogSettings getDialogSettings() {

		IDialogSettings settings = FilePluginDesignPlugin.getDefault()
				.getDialogSettings().getSection(DIALOG_SETTINGS);
		// Creates the section on first use, so later calls find and reuse it.
		if (settings == null) {
			settings = FilePluginDesignPlugin.getDefault().getDialogSettings()
					.addNewSection(DIALOG_SETTINGS);

		}
		return settings;
	}

	public String getElementName(Object item) {

		Resource sr = (Resource) item;

		String uriname = sr.getURI().toPlatformString(false);

		// This gives the same file name as the list label, so names and labels agree.
		return uriname.substring(uriname.lastIndexOf("/") + 1);
	}

	protected Comparator<Object> getItemsComparator() {

		return new Comparator<Object>() {

			public int compare(Object arg0, Object arg1) {

				Resource sr0 = (Resource) arg0;
				String uriname = sr0.getURI().toPlatformString(false);
				// Only the folder part is compared, e.g. "/P/a/X.schema" gives "/P/a", so two
				// files in the same folder compare as equal.
				String uriName = uriname.substring(0, uriname.lastIndexOf("/"));

				sr0 = (Resource) arg1;
				uriname = sr0.getURI().toPlatformString(false);
				String uriName1 = uriname.substring(0, uriname.lastIndexOf("/"));

				return uriName.compareTo(uriName1);

			}
		};
	}

	protected IStatus validateItem(Object item) {

		// Any selection is accepted without checks.
		return Status.OK_STATUS;
	}
}
