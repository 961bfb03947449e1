package com.tibco.bw.refactoring.adapter2plugin.palette.common.change;

import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.model.process.resource.BWProcessResource;
import com.tibco.bw.core.model.process.resource.BWProcessResourceFactory;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.logger.ILogger;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.logger.RefactoringReport;
import com.tibco.xml.xmodel.XsltHelper;
import com.tibco.xml.xmodel.bind.StylesheetBinding;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.Flow;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;

/**
 * The migration of one project: each registered palette writes its plug-in shared resource, then
 * each adapter activity of the project's processes whose type a palette registered is replaced by
 * the plug-in activity that the palette's change makes (with a mapper before it when the change
 * asks for one), and the process is saved. Every step is written to the project's
 * RefactoringReport.log.
 */
public class Adapter2PluginChange extends Change {

	private final IProject project;
	private final IConfigurationElement[] elements;

	public Adapter2PluginChange(IProject project, IConfigurationElement[] elements) {
		this.project = project;
		this.elements = elements;
	}

	@Override
	public String getName() {
		return "Migrate the adapter activities of " + project.getName(); //$NON-NLS-1$
	}

	@Override
	public void initializeValidationData(IProgressMonitor pm) {
	}

	@Override
	public RefactoringStatus isValid(IProgressMonitor pm) throws CoreException, OperationCanceledException {
		return project.isAccessible() ? new RefactoringStatus()
				: RefactoringStatus.createFatalErrorStatus("Project [" + project.getName() + "] is not accessible."); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Override
	public Change perform(IProgressMonitor pm) throws CoreException {
		File folder = project.getLocation().toFile();
		ILogger logger = new RefactoringReport(folder);
		logger.info("Migrating the adapter activities of project " + project.getName()); //$NON-NLS-1$
		for (IConfigurationElement element : elements) {
			if ("sharedResourceMigrator".equals(element.getName())) { //$NON-NLS-1$
				((SharedResourceMigrator) element.createExecutableExtension("class")).writeResource(project, logger); //$NON-NLS-1$
			}
		}
		for (File processFile : processFiles(folder)) {
			migrateProcess(processFile, logger);
		}
		logger.info("Migrated project " + project.getName()); //$NON-NLS-1$
		return null;
	}

	private void migrateProcess(File processFile, ILogger logger) throws CoreException {
		ResourceSetImpl resourceSet = new ResourceSetImpl();
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("bwp", new BWProcessResourceFactory()); //$NON-NLS-1$
		BWProcessResource resource = (BWProcessResource) resourceSet.getResource(URI.createFileURI(processFile.getAbsolutePath()), true);
		org.eclipse.bpel.model.Process process = resource.getProcess();
		List<Activity> activities = new ArrayList<Activity>();
		for (TreeIterator<EObject> it = process.eAllContents(); it.hasNext();) {
			EObject object = it.next();
			if (object instanceof Activity && BWProcessHelper.INSTANCE.getActivityTypeId((Activity) object) != null) {
				activities.add((Activity) object);
			}
		}
		boolean changed = false;
		for (Activity adapterActivity : activities) {
			IConfigurationElement element = findChange(BWProcessHelper.INSTANCE.getActivityTypeId(adapterActivity), adapterService(adapterActivity));
			if (element == null || !(adapterActivity.eContainer() instanceof Flow)) {
				continue;
			}
			logger.info("Migrating activity " + adapterActivity.getName() + " of process " + process.getName()); //$NON-NLS-1$ //$NON-NLS-2$
			AdapterActivityChange change = (AdapterActivityChange) element.createExecutableExtension("class"); //$NON-NLS-1$
			EObject newActivity = change.createNewActivity((Flow) adapterActivity.eContainer(), process, new Rectangle(), null,
					logger, adapterActivity);
			if (newActivity != null && change.isMapperRequired()) {
				// The mapper takes the adapter activity's input; its mapping is repaired to give the
				// plug-in activity's input.
				EObject mapper = change.createMapperActivity(adapterActivity.getName() + "_Mapper"); //$NON-NLS-1$
				String xslt = BWProcessHelper.INSTANCE.getInputDataBinding(adapterActivity);
				if (mapper instanceof Activity && xslt != null) {
					StylesheetBinding stylesheet = XsltHelper.parseStylesheet(xslt, false);
					change.repairMapping(stylesheet);
					BWProcessBuilder.INSTANCE.setInputDataBinding((Activity) mapper, stylesheet.toString(), stylesheet.toString());
				}
			}
			if (newActivity instanceof Activity) {
				replace((Flow) adapterActivity.eContainer(), adapterActivity, (Activity) newActivity);
			}
			changed |= newActivity != null;
		}
		if (changed) {
			try {
				resource.save(Collections.emptyMap());
			} catch (IOException e) {
				logger.error("Cannot save process " + processFile + ": " + e.getMessage()); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
	}

	/**
	 * Puts the plug-in activity in the adapter activity's place: its element takes the adapter
	 * activity's place in the process file, with the adapter activity's links, and the adapter
	 * activity leaves the flow.
	 */
	private static void replace(Flow flow, Activity adapterActivity, Activity newActivity) {
		org.w3c.dom.Element oldElement = adapterActivity.getElement();
		org.w3c.dom.Element newElement = newActivity.getElement();
		if (oldElement != null && newElement != null) {
			org.w3c.dom.Element from = firstChildElement(oldElement);
			org.w3c.dom.Element to = firstChildElement(newElement);
			for (org.w3c.dom.Node n = from == null ? null : from.getFirstChild(); n != null;) {
				org.w3c.dom.Node next = n.getNextSibling();
				if ("targets".equals(n.getLocalName()) || "sources".equals(n.getLocalName())) {
					to.insertBefore(n, to.getFirstChild());
				}
				n = next;
			}
			oldElement.getParentNode().replaceChild(newElement, oldElement);
		}
		flow.getActivities().remove(adapterActivity);
	}

	private static org.w3c.dom.Element firstChildElement(org.w3c.dom.Element element) {
		for (org.w3c.dom.Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof org.w3c.dom.Element) {
				return (org.w3c.dom.Element) n;
			}
		}
		return null;
	}

	/**
	 * The change registered for the activity type; where the change names the adapter model that it
	 * migrates (adapterModel, the extension of the adapter configuration file), only for an activity
	 * whose adapter service is in such a file: every adapter palette has activities of the same types.
	 */
	private IConfigurationElement findChange(String activityTypeId, String adapterService) {
		for (IConfigurationElement element : elements) {
			if ("activityChange".equals(element.getName()) && activityTypeId.equals(element.getAttribute("activityTypeID"))) { //$NON-NLS-1$ //$NON-NLS-2$
				String model = element.getAttribute("adapterModel"); //$NON-NLS-1$
				if (model == null || adapterService != null && adapterService.split("#")[0].endsWith("." + model)) { //$NON-NLS-1$ //$NON-NLS-2$
					return element;
				}
			}
		}
		return null;
	}

	/** The adapter service of the activity's configuration (its adapter configuration file, '#', the service); null when it has none. */
	private static String adapterService(Activity activity) {
		EObject config = BWProcessHelper.INSTANCE.getSingleEMFConfiguration(activity);
		org.eclipse.emf.ecore.EStructuralFeature feature = config == null ? null : config.eClass().getEStructuralFeature("adapterService"); //$NON-NLS-1$
		return feature == null ? null : (String) config.eGet(feature);
	}

	private static List<File> processFiles(File folder) {
		try (Stream<Path> walk = Files.walk(folder.toPath())) {
			return walk.filter(p -> p.toString().endsWith(".bwp")).map(Path::toFile).sorted().collect(Collectors.toList()); //$NON-NLS-1$
		} catch (IOException e) {
			throw new java.io.UncheckedIOException(e);
		}
	}

	@Override
	public Object getModifiedElement() {
		return project;
	}
}
