/*
 * Shows a filterable selection dialog of schema file names for the activity. The constructor fills
 * schemaNames from the Input or Output subfolder, chosen by the input flag, under the project's
 * Schemas folder. fillContentProvider then hands those names to the dialog, which matches them
 * against the typed pattern and sorts them in string order. validateItem accepts every item, and
 * dialog settings persist in a named section of the plug-in's settings.
 */
package com.tibco.bw.palette.tux.design.requestresponse;

import com.tibco.bw.palette.tux.design.Activator;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.FilteredItemsSelectionDialog;

public class RequestResponseSchemaDialog extends FilteredItemsSelectionDialog {

	/**
	 * Holds the names of the folder's members; only populateItems adds to it, and only the
	 * constructor calls populateItems.
	 */
	private List<String> schemaNames = new ArrayList<String>();
	private boolean input = false;

	public RequestResponseSchemaDialog(Shell shell, boolean multi, boolean input,
			EObject object, String title) {
		super(shell, multi);
		this.input = input;
		setTitle(title);
		// Must come after this.input is set, because populateItems picks the Input or Output
		// folder from that flag.
		populateItems(object);
		setInitialPattern("?");
	}

	@Override
	protected Control createExtendedContentArea(Composite parent) {
		return null;
	}

	@Override
	protected IDialogSettings getDialogSettings() {
		// The section is created on first use, so later dialogs reuse the same stored settings.
		IDialogSettings settings = Activator.getDefault().getDialogSettings().getSection("Select Oracle Tuxedo Schema");
		if(settings == null) {
			settings = Activator.getDefault().getDialogSettings().addNewSection("Select Oracle Tuxedo Schema");
		}
		return settings;
	}

	@Override
	protected IStatus validateItem(Object item) {
		return Status.OK_STATUS;
	}

	@Override
	protected ItemsFilter createFilter() {
		return new ItemsFilter() {

			@Override
			public boolean matchItem(Object item) {
				// Items are plain strings, so matching and display both work on toString.
				return matches(item.toString());
			}

			@Override
			public boolean isConsistentItem(Object item) {
				return true;
			}
		};
	}

	@Override
	protected Comparator getItemsComparator() {

		return new Comparator() {
			public int compare(Object o1, Object o2) {
				return o1.toString().compareTo(o2.toString());
			}
		};
	}

	@Override
	protected void fillContentProvider(AbstractContentProvider contentProvider,
			ItemsFilter itemsFilter, IProgressMonitor progressMonitor)
			throws CoreException {
		for(String schema : schemaNames) {
			contentProvider.add(schema, itemsFilter);
		}
	}

	@Override
	public String getElementName(Object item) {
		return item.toString();
	}
	
	private void populateItems(EObject object) {
		// The URI must be in platform-resource form, such as /resource/P/..., where segment 1 is
		// the project name P; any other URI leaves the list empty.
		URI uri = EcoreUtil.getURI(object);
		if(!uri.isPlatformResource()
				|| uri.segmentCount() <= 0)
			return;

		String projectName = uri.segment(1);
		IProject bwProject = ResourcesPlugin.getWorkspace().getRoot()
		.getProject(projectName);
		if(bwProject != null) {
			IFolder schemasFolder = bwProject .getFolder("Schemas");
			IFolder tuxedoFolder = null;
			// Nothing is listed unless the project has a Schemas folder.
			if(schemasFolder.exists()) {
				tuxedoFolder = schemasFolder.getFolder("Tuxedo");
				if (!tuxedoFolder.exists()) {
					try {
						// If creation fails, the error is only printed; the members() call below
						// then throws on the missing folder, and that is caught, leaving the list
						// empty.
						tuxedoFolder.create(false, true, null);
					} catch (CoreException e) {
						e.printStackTrace();
					}					
				}
				IFolder inOutFolder = null;
				if (input)
					inOutFolder = tuxedoFolder.getFolder("Input");
				else
					inOutFolder = tuxedoFolder.getFolder("Output");
				try {
					// Each member is added by its bare name, folders included; for example,
					// Input/Order.xsd yields Order.xsd.
					for(IResource member : inOutFolder.members()) {
						String resource_Relative_location = member.getName();
						schemaNames.add(resource_Relative_location);
					}					
				} catch (CoreException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
