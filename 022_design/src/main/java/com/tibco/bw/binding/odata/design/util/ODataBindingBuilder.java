/*
 * Eclipse builder that, after a build, walks the module composite and keeps each OData service
 * binding's default doc base path in line with the plug-in's bundle id, then saves that binding's
 * OData files. build first checks the PDE bundle state, cancellation, the project and headless
 * mode. It then picks a full or incremental update. The four change flags are instance state
 * shared across methods: getDeltaFiles fills them from the resource delta, and
 * processBindingChanges reads them. An incremental build must therefore compute them before
 * processing. The model is saved only when a doc base path was rewritten.
 */
package com.tibco.bw.binding.odata.design.util;

import com.tibco.amf.sca.model.composite.Component;
import com.tibco.amf.sca.model.composite.ComponentService;
import com.tibco.amf.sca.model.composite.Composite;
import com.tibco.amf.sca.model.composite.PromotedService;
import com.tibco.amf.sca.model.extensionpoints.Binding;
import com.tibco.amf.sca.model.extensionpoints.Wsdl11Interface;
import com.tibco.bw.binding.odata.ODataBinding;
import com.tibco.bw.binding.odata.ODataServiceBinding;
import com.tibco.bw.core.design.project.core.module.IModule;
import com.tibco.bw.core.design.project.core.module.impl.BWEModel;
import com.tibco.bw.core.design.project.core.util.BWCompositeHelper;
import com.tibco.bw.core.design.resource.refactoring.base.RefactoringHelper;
import com.tibco.xpd.resources.XpdResourcesPlugin;

import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.pde.core.plugin.IPluginBase;
import org.eclipse.pde.internal.core.PDECore;
import org.eclipse.pde.internal.core.WorkspaceModelManager;
import org.eclipse.pde.internal.core.bundle.WorkspaceBundlePluginModel;
import org.eclipse.pde.internal.core.project.PDEProject;
import org.eclipse.wst.wsdl.PortType;
import org.osgi.framework.Bundle;

public class ODataBindingBuilder extends IncrementalProjectBuilder {

	private static final String DEFAULT_DOCBASEPATH_PREFIX = "http://localhost:7777/"; //$NON-NLS-1$
	protected static final String COMPOSITE_FILE_EXTENSION = "bwm"; //$NON-NLS-1$
	protected static final String SCHEMA_FILE_EXTENSION = "xsd"; //$NON-NLS-1$
	protected static final String WSDL_FILE_EXTENSION = "wsdl"; //$NON-NLS-1$
	protected static final String HTTP_FILE_EXTENSION = "httpConnResource";
	/**
	 * Every path through build returns this empty array, so the builder asks for no delta of any
	 * other project.
	 */
	protected static IProject[] EMPTY_LIST = new IProject[0];

	/**
	 * Set by fullUpdate or getDeltaFiles and read by processBindingChanges; a run is processed if
	 * any one of the four is true.
	 */
	protected boolean hasCompositeFileChanges = false;
	protected boolean hasSchemaFileChanges = false;
	protected boolean hasWSDLFileChanges = false;
	protected boolean hasHTTPFileChanges = false;

	@Override
	protected IProject[] build(int kind, Map<String, String> args, IProgressMonitor monitor) throws CoreException {

		// only when the bundle is active
		if (PDECore.getDefault().getBundle().getState() != Bundle.ACTIVE) {
			return EMPTY_LIST;
		}

		if (monitor.isCanceled()) {
			return EMPTY_LIST;
		}

		IProject checkedProject = getProject();
		// Binary projects and closed or missing projects are skipped before any model is loaded.
		if (checkedProject == null || WorkspaceModelManager.isBinaryProject(checkedProject)
				|| !checkedProject.isAccessible()) {
			return EMPTY_LIST;
		}

		// Skip build in headless mode
		if (!XpdResourcesPlugin.isInHeadlessMode()) {
			if (kind == FULL_BUILD) {
				fullUpdate(checkedProject, monitor);
			} else {
				incrementalUpdate(checkedProject, monitor);
			}
		}

		return EMPTY_LIST;

	}

	public void fullUpdate(IProject project, IProgressMonitor monitor) {
		// A full build has no delta to inspect, so it forces processing by raising the composite
		// flag.
		hasCompositeFileChanges = true;
		processBindingChanges(project, monitor);
	}

	public void incrementalUpdate(IProject project, IProgressMonitor monitor) {
		// Must come before processBindingChanges, because it resets all four flags and recomputes
		// them from this build's delta.
		getDeltaFiles(project);
		processBindingChanges(project, monitor);
		// Checked again after processing, so a late cancellation still forgets the built state and
		// throws.
		checkCancel(monitor);
	}

	protected void processBindingChanges(IProject project, IProgressMonitor monitor) {

		// Skip the processing if none of the tracked file types changed
		if (!hasCompositeFileChanges && !hasWSDLFileChanges && !hasSchemaFileChanges && !hasHTTPFileChanges) {
			return;
		}

		BWEModel bweModel = ODataServiceHelper.INSTANCE.getBWMModel(project, true);
		IModule module = bweModel.getModule();
		Composite composite = module.getComposite();

		// The plug-in model is built from plugin.xml and the manifest; its id becomes the name
		// appended to default doc base paths.
		IFile pluginFile = PDEProject.getPluginXml(project);
		IFile manifestFile = PDEProject.getManifest(project);
		WorkspaceBundlePluginModel pluginModel = new WorkspaceBundlePluginModel(manifestFile, pluginFile);
		IPluginBase pluginBase = pluginModel.getPluginBase();
		if (pluginModel.getBundleModel() != null) {
			pluginModel.getBundleModel().getBundle();
		}

		if (composite != null) {

			boolean changed = false;
			String bundleId = pluginBase.getId();
			String newCompositeName = bundleId;
			List<Component> components = composite.getComponents();
			for (Component component : components) {
				List<ComponentService> compServices = component.getServices();
				for (ComponentService compService : compServices) {
					// Cancellation is checked for each component service. A cancel mid-walk throws
					// before the save below, so rewritten paths already made are not saved.
					checkCancel(monitor);
					PromotedService promotedService = BWCompositeHelper.INSTANCE
							.getPromotedServiceFromComponentService(compService);

					if (promotedService == null) {
						continue;
					}

					List<Binding> bindingList = promotedService.getBindings();
					// Only the first binding of a promoted service is examined. A service whose
					// first binding is not OData is skipped even if a later binding is.
					if (bindingList.size() <= 0) {
						continue;
					}

					Binding binding = bindingList.get(0);
					if (!(binding instanceof ODataBinding)) {
						continue;
					}

					ODataBinding restBinding = (ODataBinding) binding;
					// Assumes the promoted service's interface is a Wsdl11Interface; the port type
					// is passed on to the OData file save.
					PortType portType = BWCompositeHelper.INSTANCE.getPortType((Wsdl11Interface) promotedService
							.getInterface());
					String docBasePath = restBinding.getDocBasePath();
					// only default doc base paths follow the bundle id
					if (docBasePath.startsWith("http://localhost:7777/")) {
						// Example: with bundle id "app.b", a path of the default prefix plus
						// "app.a" is rewritten to the prefix plus "app.b" and marks the model
						// changed. A path already ending in "app.b" leaves changed false, and a
						// path without the prefix is never touched.
						String newDocBasePath = new StringBuilder(DEFAULT_DOCBASEPATH_PREFIX).append(newCompositeName).toString();
						if (!docBasePath.equals(newDocBasePath)) {
							ODataServiceHelper.INSTANCE.setODataBindingDocBasePath(restBinding, newDocBasePath);
							changed = true;
						}
					}
					// A proxy binding is swapped for the object RefactoringHelper resolves, but
					// only if that is a non-proxy ODataBinding; otherwise the proxy is used.
					if (restBinding != null && restBinding.eIsProxy()) {
						EObject  current = RefactoringHelper.INSTANCE.getCurrentEObject(restBinding);
						if (current instanceof ODataBinding && !current.eIsProxy()) {
							restBinding = (ODataBinding)current;
						}
					}
					// Without settings the OData files of every binding stay as they are. The cast
					// requires the binding to be an ODataServiceBinding.
					ODataUtil.INSTANCE.saveODataFiles(null, portType, (ODataServiceBinding)restBinding);
				}
			}

			// OData files were saved for every OData binding above, but the BWE model is written
			// only when at least one doc base path changed.
			if (changed) {
				bweModel.save();
			}
		}
	}

	/**
	 * Only CHANGED deltas count, so an added or removed file sets no flag. Extensions are matched
	 * with equals, which is case-sensitive. A null delta forces processing as in a full build.
	 * Any other exception prints a trace and keeps the flags set so far.
	 */
	protected void getDeltaFiles(IProject project) {

		// Cleared first so flags from an earlier build cannot trigger processing on this one.
		hasCompositeFileChanges = false;
		hasSchemaFileChanges = false;
		hasWSDLFileChanges = false;
		hasHTTPFileChanges = false;
		try {
			IResourceDelta delta = getDelta(project);
			// Eclipse returns a null delta when no earlier build state is available, such as after
			// forgetLastBuiltState.
			if (delta == null) {
				hasCompositeFileChanges = true;
				return;
			}
			IResourceDeltaVisitor visitor = new IResourceDeltaVisitor() {

				public boolean visit(IResourceDelta delta) {
					IResource resource = delta.getResource();
					if (resource instanceof IFile) {
						IFile file = (IFile) resource;
						if (delta.getKind() == IResourceDelta.CHANGED) {
							if (COMPOSITE_FILE_EXTENSION.equals(file.getFileExtension())) {
								hasCompositeFileChanges = true;
							} else if (SCHEMA_FILE_EXTENSION.equals(file.getFileExtension())) {
								hasSchemaFileChanges = true;
							} else if (WSDL_FILE_EXTENSION.equals(file.getFileExtension())) {
								hasWSDLFileChanges = true;
							} else if (HTTP_FILE_EXTENSION.equals(file.getFileExtension())) {
								hasHTTPFileChanges = true;
							}
						}
					}
					// Returning true descends into children, so files in nested folders are
					// reached.
					return true;
				}
			};
			delta.accept(visitor);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void checkCancel(IProgressMonitor monitor) {
		if (monitor.isCanceled()) {
			// Forgetting the state makes the next build get a null delta, which getDeltaFiles
			// turns into a forced processing run.
			forgetLastBuiltState();
			throw new OperationCanceledException();
		}
	}

	public static String getHttpFileExtension() {
		return HTTP_FILE_EXTENSION;
	}
}
