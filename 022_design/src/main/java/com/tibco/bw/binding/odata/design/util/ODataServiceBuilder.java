/*
 * Builds OData service artifacts in an Eclipse workspace from an ODataSettings object. These are a
 * WSDL definition (inline in a BPEL process or in its own file), a port type with one
 * request-response operation per selected operation, XSD elements and WSDL parts for parameters
 * and headers, a partner link with a Pick constructor and its diagram notation, and an OData
 * service binding in the module composite. build sets isRunning, calls
 * settings.deriveOperationParameters, then runs buildNewResource, addServiceToResource or
 * addOperationToService according to the action. Model edits run in RecordingCommands on the
 * editing domain from ODataServiceHelper, with composite working-copy change tracking suspended
 * around them.
 */
package com.tibco.bw.binding.odata.design.util;

import com.tibco.amf.sca.model.componenttype.Reference;
import com.tibco.amf.sca.model.composite.Component;
import com.tibco.amf.sca.model.composite.ComponentReference;
import com.tibco.amf.sca.model.composite.ComponentService;
import com.tibco.amf.sca.model.composite.Composite;
import com.tibco.amf.sca.model.composite.PromotedService;
import com.tibco.amf.sca.model.extensionpoints.Binding;
import com.tibco.amf.sca.model.extensionpoints.Interface;
import com.tibco.amf.sca.model.extensionpoints.Wsdl11Interface;
import com.tibco.bw.binding.odata.ODataBinding;
import com.tibco.bw.binding.odata.ODataBindingFactory;
import com.tibco.bw.binding.odata.ODataReferenceBinding;
import com.tibco.bw.binding.odata.ODataServiceBinding;
import com.tibco.bw.binding.odata.ParameterMapping;
import com.tibco.bw.binding.odata.Parameters;
import com.tibco.bw.binding.odata.RestOperation;
import com.tibco.bw.binding.odata.design.Messages;
import com.tibco.bw.core.design.model.util.CacheServiceHelper;
import com.tibco.bw.core.design.process.editor.diagram.part.BWDiagramEditorUtil;
import com.tibco.bw.core.design.process.editor.ext.util.BWDiagramUtil;
import com.tibco.bw.core.design.project.core.module.IModule;
import com.tibco.bw.core.design.project.core.module.impl.BWEModel;
import com.tibco.bw.core.design.project.core.util.BWCompositeHelper;
import com.tibco.bw.core.design.project.core.util.BWManifestHelper;
import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.design.resource.builder.BWProcessInlineWsdlBuilder;
import com.tibco.bw.core.design.resource.builder.WsdlBuilder;
import com.tibco.bw.core.design.resource.builder.WsdlxBuilder;
import com.tibco.bw.core.design.resource.refactoring.base.RefactoringHelper;
import com.tibco.bw.core.design.resource.util.BWProcessImportHandler;
import com.tibco.bw.core.model.bwbinding.BWBaseBinding;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.XpdResourcesPlugin;
import com.tibco.xpd.resources.util.ProjectUtil;
import com.tibco.zion.common.ZionCommon;
import com.tibco.zion.common.internal.WSDLBuilder;
import com.tibco.zion.common.internal.XSDBuilder;
import com.tibco.zion.common.internal.XSDValidation;
import com.tibco.zion.common.util.EditorOpeningRuleHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.wsdl.OperationType;
import javax.xml.namespace.QName;

import org.eclipse.bpel.model.Flow;
import org.eclipse.bpel.model.OnMessage;
import org.eclipse.bpel.model.PartnerLink;
import org.eclipse.bpel.model.PartnerLinks;
import org.eclipse.bpel.model.Pick;
import org.eclipse.bpel.model.Scope;
import org.eclipse.bpel.model.partnerlinktype.Role;
import org.eclipse.bpel.model.resource.BPELResource;
import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.notation.Bounds;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.LayoutConstraint;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.internal.ide.IDEWorkbenchPlugin;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Fault;
import org.eclipse.wst.wsdl.Import;
import org.eclipse.wst.wsdl.Input;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.Output;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.wst.wsdl.WSDLFactory;
import org.eclipse.wst.wsdl.ui.internal.util.NameUtil;
import org.eclipse.wst.wsdl.util.WSDLResourceImpl;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDDerivationMethod;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDForm;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * Used through the single INSTANCE; apart from the isRunning flag it keeps no state between calls,
 * so each method works only on the settings and model objects it is given.
 */
public class ODataServiceBuilder {

	/**
	 * Shared instance; because isRunning is an instance field, every caller that goes through
	 * INSTANCE sees the same flag.
	 */
	public static ODataServiceBuilder INSTANCE = new ODataServiceBuilder();

	/**
	 * True only from the start of build until its finally block; calling the three builder methods
	 * directly leaves it untouched.
	 */
	protected boolean isRunning = false;

	/**
	 * Registers the OData binding builder on a project's build spec at most once. A null project
	 * is ignored and an existing entry returns early. A CoreException from ProjectUtil is printed
	 * rather than thrown, so callers cannot tell that registration failed.
	 */
	public void addODataBindingBuilder (IProject project) {
		if (project != null) {
			final String BW_ODATA_BUILDER_ID = "com.tibco.bw.odata.builder.ODataBindingBuilder";

			boolean exists = isBuilderExists (project, BW_ODATA_BUILDER_ID);
			if (exists) return;

			try {
				ProjectUtil.addBuilderToProject(project, BW_ODATA_BUILDER_ID);
			} catch (CoreException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Scans the project's build commands for an exact, case-sensitive builder name. Returns false
	 * for a null project and also when getDescription throws a CoreException, as it does for a
	 * closed or missing project, so false does not prove the builder is absent.
	 */
	public boolean isBuilderExists (IProject project, String builderId) {
		try {
			if (project != null) {
				IProjectDescription desc = project.getDescription();
				ICommand[] commands = desc.getBuildSpec();

				for (int i = 0;  i < commands.length; ++i) {
					if (commands[i].getBuilderName().equals(builderId)) {
						return true;
					}
				}
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}

		return false;
	}


	/**
	 * Single entry point for the wizard actions. Each branch turns a ZionCommon property on, runs
	 * one builder method and turns the property off in a finally block, so the property never
	 * stays set after a failure. Any exception, checked or not, is printed and returned as an
	 * ERROR status with the exception attached. The statuses returned by the builder methods are
	 * not inspected, so the result is OK whenever nothing throws; an action that builds nothing
	 * also yields OK.
	 */
	public IStatus build(ODataSettings settings) {
		isRunning = true;

		settings.getPrinter().print();

		try {
			if (ODataSettings.ACTION_NEW_RESOURCE == settings.getAction()) {
				try {
					ZionCommon.getDefault().setProperty("PROP_CREATE_REST_RESOURCE", true);

					// Derivation happens before building on every branch, and the builders read
					// settings.getParameters() afterwards, so keep this call ahead of the builder
					// call.
					settings.deriveOperationParameters();

					buildNewResource(settings);
				} finally {
					ZionCommon.getDefault().setProperty("PROP_CREATE_REST_RESOURCE", false);
				}
			} else if (ODataSettings.ACTION_ADD_SERVICE == settings.getAction()) {
				try {
					ZionCommon.getDefault().setProperty("PROP_ADD_REST_SERVICE", true);

					settings.deriveOperationParameters();

					addServiceToResource (settings);
				} finally {
					ZionCommon.getDefault().setProperty("PROP_ADD_REST_SERVICE", false);
				}
			} else if (ODataSettings.ACTION_ADD_OPERATION == settings.getAction()) {
				try {
					ZionCommon.getDefault().setProperty("PROP_ADD_REST_OPERATION", true);

					settings.deriveOperationParameters();

					addOperationToService (settings);
				} finally {
					ZionCommon.getDefault().setProperty("PROP_ADD_REST_OPERATION", false);
				}
			} else if (ODataSettings.ACTION_DND_ADD_SERVICE == settings.getAction()) {
				try {
					ZionCommon.getDefault().setProperty("PROP_ADD_REST_SERVICE", true);

					settings.deriveOperationParameters();

					addServiceToResource (settings);
				} finally {
					ZionCommon.getDefault().setProperty("PROP_ADD_REST_SERVICE", false);
				}
			} else if (ODataSettings.ACTION_DND_ADD_REFERENCE == settings.getAction()) {

			}

		} catch (Exception e) {
			// Exceptions are printed here and reported to the caller as an error status.
			e.printStackTrace();
			// The status uses this class name as plugin id and carries the exception's message,
			// which may be null.
			return new Status(IStatus.ERROR, ODataServiceBuilder.class.getName(), e.getMessage(), e);
		} finally {
			// Reset in finally so a failed build never leaves the flag at true.
			isRunning = false;
		}
		return Status.OK_STATUS;
	}

	/**
	 * Reports whether build is currently executing on this instance.
	 */
	public boolean isRunning () {
		return isRunning;
	}

	/**
	 * Creates a new process and wires a new OData service into it. Order matters. The process
	 * resource comes first, then the WSDL (inline or file) and its port type, then a partner link
	 * role and partner link, then a Pick constructor and its notation. Only then comes the
	 * composite binding, which needs the process and partner link. The process is saved after the
	 * binding, opened in the editor, and the composite model reloaded. Returns OK whenever it does
	 * not throw; exceptions from saving or opening escape to build.
	 */
	public IStatus buildNewResource(ODataSettings settings) throws Exception {
		IFile processFile = null;
		Resource  processResource = null;
		org.eclipse.bpel.model.Process theProcess = null;
		Diagram theDiagram = null;
		// createProcessResource is expected to return [Resource, Process, Diagram]. If the array
		// is shorter or any slot has another type, all three stay null and the partner-link and
		// binding block below is skipped.
		Object[] processCreationResult = BWDiagramEditorUtil.createProcessResource (
				ODataServiceHelper.INSTANCE.getNewProcessFullPath(settings),
				settings.getPackageName(),
				settings.getFileName(),
				"public");

		if (processCreationResult != null && processCreationResult.length >= 3) {
			if (processCreationResult[0] instanceof Resource && processCreationResult[1] instanceof org.eclipse.bpel.model.Process && processCreationResult[2] instanceof Diagram) {
				processResource = (Resource)processCreationResult[0];
				theProcess = (org.eclipse.bpel.model.Process)processCreationResult[1];
				theDiagram = (Diagram)processCreationResult[2];

				processFile = BWResourceUtil.getIFile(processResource);
			}
		}

		IFile theWsdlFile = null;
		PortType thePortType = null;

		// Inline case: the definition lives inside the process resource, so the process file
		// doubles as the WSDL file for the role. Passing true makes the parameter schema edits run
		// in their own RecordingCommand, since this method is not inside one at this point.
		if (settings.isUseInlineWsdl()) {
			Object[] inlineWSDLIndo = createInlineWSDLDefinition (settings, null, theProcess, true);
			if (inlineWSDLIndo != null && inlineWSDLIndo.length >= 3 && inlineWSDLIndo[2] instanceof PortType) {
				theWsdlFile = processFile;
				thePortType = (PortType)inlineWSDLIndo[2];
			}
		} else {
			// External case: the result is [IFile, Definition, PortType]. The file and port type
			// are taken only if both slots have the expected types; otherwise no role, partner
			// link or binding follows.
			Object[] defnititonInfo = createWSDLDefinition (settings, null, true);
			if (defnititonInfo != null && defnititonInfo.length >= 3 && defnititonInfo[0] instanceof IFile) {
				if (defnititonInfo[2] instanceof PortType) {
					theWsdlFile = (IFile)defnititonInfo[0];
					thePortType = (PortType)defnititonInfo[2];
				}
			}
		}

		BWEModel theBWEModel = null;

		if (processResource != null && theProcess != null && theDiagram != null) {
			// Resource was created and was initialized from BPEL template, so lets
			// create a partner link.
			Role theRole = null;
			if (theWsdlFile != null && thePortType != null) {
				URI bpelURI = null;
				if (processResource != null) {
					bpelURI = processResource.getURI();
				}

				// The role ties the process to the port type in the WSDL file. Without a WSDL file
				// and port type it stays null, and no partner link, Pick or binding is created.
				theRole = WsdlxBuilder.buildRole(theProcess, bpelURI, theWsdlFile, thePortType);

			}

			PartnerLink thePlink = null;
			if (theRole != null) {
				thePlink = BWProcessBuilder.INSTANCE.createPartnerLink(theProcess, theRole, true);
				if (thePlink != null) {
					// Replaces the partner link's name with a unique one from the helper; a null
					// result keeps the name given by createPartnerLink.
					String plinkName = ODataServiceHelper.INSTANCE.getUniquePartnerLinkName(
							settings,
							thePlink);
					if (plinkName != null) {
						thePlink.setName(plinkName);
					}
				}
			}

			Pick pick = null;
			if (thePortType != null && thePlink != null) {
				// Creates the Pick constructor that receives the port type's operations through
				// the new partner link.
				pick = BWProcessBuilder.INSTANCE.createConstructor(theProcess, thePortType,	thePlink, false);
			}

			// The process view is grown so the new Pick fits with 120 units to spare. For example,
			// a Pick height of 100 needs 220: a process height of 180 becomes 220, while 300 is
			// left alone. A missing view or a layout constraint that is not Bounds skips the
			// resize.
			if (pick != null) { // auto layout
				org.eclipse.gmf.runtime.notation.View containerView = BWDiagramUtil.getProcessFlowContainerView(theDiagram);
				if ( containerView != null) {
					org.eclipse.gmf.runtime.notation.Node pickNotation = BWDiagramUtil.createConstructorVisualNotation(containerView, pick);
					org.eclipse.gmf.runtime.notation.Node processNotation = BWDiagramUtil.getProcessView(theDiagram);
					if (processNotation != null && pickNotation != null) {
						Bounds processBounds = null;
						Bounds pickBounds = null;
						if (processNotation.getLayoutConstraint() instanceof Bounds ) {
							processBounds = (Bounds)processNotation.getLayoutConstraint();
						}
						if (pickNotation.getLayoutConstraint() instanceof Bounds ) {
							pickBounds = (Bounds)pickNotation.getLayoutConstraint();
						}

						if (processBounds != null && pickBounds != null) {
							int pLabelheight = processBounds.getHeight();
							int pickHeight = pickBounds.getHeight();
							if ((pickHeight + 60 + 60) > pLabelheight) {
								processBounds.setHeight(pickHeight + 60 + 60);
							}

						}
					}
				}
			}

			// The composite binding is created only when a target binding project is set and a
			// partner link exists. The model found here is also kept for the reload at the end.
			IProject selectedBindingProject = settings.getTargetBindingProject();
			if (selectedBindingProject != null && theProcess != null && thePlink != null) {
				BWEModel bwmModel = BWCompositeHelper.INSTANCE.getBWMModel(selectedBindingProject);
				if (bwmModel != null) {
					theBWEModel = bwmModel;
					final BWEModel theBWMModel = bwmModel;
					final org.eclipse.bpel.model.Process _theProcess = theProcess;
					final PartnerLink _thePlink = thePlink;
					final PortType _thePortType = thePortType;

					WorkingCopy wc = XpdResourcesPlugin.getDefault().getWorkingCopy(bwmModel.getUnderlyingResource());
					// Change tracking on the composite working copy is suspended while the command
					// edits it, and restored in finally even when the command throws.
					EditorOpeningRuleHelper.startIgnoreChangesIfNotSet(wc);

					try {
					TransactionalEditingDomain ed = ODataServiceHelper.INSTANCE.getEditingDomain();
					if (ed != null && ed.getCommandStack() != null) {
						// The binding is created and filled inside a RecordingCommand so the edits
						// go through the transactional editing domain. A CoreException is only
						// printed, and the composite is still saved afterwards with
						// onlySaveComposite true, which writes just the composite file. Without an
						// editing domain or command stack no binding is made and no error is
						// reported.
						ed.getCommandStack().execute(new RecordingCommand( ed) {
							protected void doExecute() {
								try {
									ODataServiceBinding odataBinding = ODataServiceBuilder.this.createODataServiceBinding(settings, theBWMModel, _theProcess, _thePlink);
									updateODataServiceBinding(settings, odataBinding, _thePortType);
								} catch (CoreException e) {
									e.printStackTrace();
								}
								saveBWMModel (theBWMModel, true);
							}
						});
					}
					} finally {
						EditorOpeningRuleHelper.stopIgnoreChangesIfNotSet(wc);
					}
				}
			}
		}

		// The process, with its partner link and Pick, is written only after the binding step,
		// using the diagram editor's save options.
		if (theProcess != null && theProcess.eResource() != null) {
			theProcess.eResource().save(BWDiagramEditorUtil.getSaveOptions());
		}

		if (processFile != null) {
			// Opening the diagram can throw PartInitException, which this method lets escape to
			// build.
			BWDiagramEditorUtil.openDiagram (processFile);
		}

		// Reloads the composite model so its in-memory state matches the file saved by
		// saveBWMModel; any failure is printed and does not change the OK result.
		try {
			if (theBWEModel != null) {
				theBWEModel.reload(null, true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return Status.OK_STATUS;
	}

	/**
	 * Adds a new OData service to an existing process chosen in the settings. It first tries to
	 * reuse the OData WSDL definition the process already uses. Reuse happens only when that
	 * definition's storage matches the requested one: inline in the BPEL resource, or in a
	 * separate WSDL resource. Otherwise a new definition is built. Either way, one
	 * RecordingCommand creates the port type, role, partner link, Pick entries and binding, then
	 * saves the composite and process; errors inside it are printed, not thrown.
	 */
	public IStatus addServiceToResource(ODataSettings settings) throws Exception {
		TransactionalEditingDomain ed = ODataServiceHelper.INSTANCE.getEditingDomain();

		BWEModel bwmModel = null;
		IProject targetProject = settings.getTargetBindingProject();
		if (targetProject != null) {
			bwmModel = BWCompositeHelper.INSTANCE.getBWMModel(targetProject);
		}

		WorkingCopy wcforChange = null;
		if (bwmModel != null) {
			wcforChange = XpdResourcesPlugin.getDefault().getWorkingCopy(bwmModel.getUnderlyingResource());
		}
		// Called even when no composite model was found, in which case the working copy is null.
		// The matching stop call sits in the finally block near the end of this method.
		EditorOpeningRuleHelper.startIgnoreChangesIfNotSet(wcforChange);

		IFile processFile = null;
		org.eclipse.bpel.model.Process process = null;
		Diagram  diagram = null;

		try {
		process = settings.getSelectedProcess();
		if (process != null) {
			Resource processResource = process.eResource();
			if (processResource != null && processResource.getContents() != null) {
				// The diagram is the first Diagram among the process resource's root objects.
				// Without one, the fallback branch below cannot run, and the reuse branch skips
				// its partner link step.
				Iterator<EObject> itor = processResource.getContents().iterator();
				while (itor.hasNext()) {
					EObject o = itor.next();
					if ( o instanceof Diagram) {
						diagram = (Diagram)o;
						break;
					}
				}
			}

			if (processResource != null) {
				processFile = BWResourceUtil.getIFile(processResource);
			}
		}

		Definition selectedDefinition = null;
		Resource wsdlResource = null;
		IFile wsdlFile = null;

		// Looks up an existing definition only when a process is selected. The lookup checks REST
		// partner links first, then OData promoted services in the composite.
		if (settings.getSelectedProcess() != null) {
			selectedDefinition = getExistingODataDefinition (settings);

			if (selectedDefinition != null) {
				wsdlResource = selectedDefinition.eResource();
				if (wsdlResource != null) {
					wsdlFile = BWResourceUtil.getIFile(wsdlResource);
				}
			}
		}

		// check if existing wsdl is compatible with user requested
		boolean foundWSDL = selectedDefinition != null && wsdlResource != null && wsdlFile != null && wsdlFile.exists();
		// A definition counts as inline when its resource is a BPEL resource and as external when
		// it is a WSDL resource. One stored in any other kind of resource matches neither, so a
		// new definition is built.
		boolean isProcessInlineWSDL = (foundWSDL) ? selectedDefinition.eResource() instanceof BPELResource : false;
		boolean isExternalWSDL = (foundWSDL) ? selectedDefinition.eResource() instanceof WSDLResourceImpl: false;
		boolean useInlineWSDL = settings.isUseInlineWsdl();

		// Reuse example: if inline is requested and the existing definition is inline, it is
		// reused. If an external file is requested but the existing definition is inline, the
		// fallback branch creates a new WSDL file instead.
		if (foundWSDL && (
				(useInlineWSDL && isProcessInlineWSDL) ||
				(!useInlineWSDL && isExternalWSDL) )
			)
		{
			// reuse the existing definition

			final BWEModel theBWMModel = bwmModel;
			final org.eclipse.bpel.model.Process theProcess = process;
			final Diagram theDiagram = diagram;
			final Definition theDefinition = selectedDefinition;
			final Resource   theWsdlResource = wsdlResource;
			final IFile		 theWsdlFile = wsdlFile;

			// Everything in this command runs in one transaction. An exception while building the
			// port type is printed, and the steps after it continue with whatever port type was
			// produced.
			ed.getCommandStack().execute(new RecordingCommand(ed) {
				protected void doExecute() {
					PortType thePortType = null;
					try {

						// The new port type is added to the existing definition. Parameter parts
						// are generated only when the process has a component in the composite,
						// because the concept schema lookup takes that component.
						thePortType = createWSDLPortType (settings, theDefinition);
						setPortTypeExtensionAttributes(settings, thePortType);

						Component currComponent = ODataServiceHelper.INSTANCE.getComponentFromProcess(theBWMModel, theProcess);
						if (currComponent != null) {
							createPortTypeParameters (settings, thePortType, currComponent);
						}

						if (thePortType != null) {
							boolean isInLineWSDL = false;
							if (theWsdlResource instanceof BPELResource) {
								isInLineWSDL = true;
							}
							// An external WSDL is saved at once. An inline one lives in the
							// process resource and is written when the process is saved at the end
							// of this command.
							if (!isInLineWSDL) {
								theWsdlResource.save(getSaveOptions());
							}
						}

						// resolve a proxied port type against the wsdl file
						if (thePortType != null && ((EObject)thePortType).eIsProxy()) {
							// If the re-resolved port type is loaded, it replaces the proxy;
							// otherwise the proxy is kept and used to build the role.
							PortType currPortType = RefactoringHelper.INSTANCE.getCurrentPortType(thePortType, theWsdlFile);
							if (currPortType != null && !((EObject)currPortType).eIsProxy()) {
								thePortType = currPortType;
							}
						}

					} catch ( CoreException e) {
						e.printStackTrace();
					} catch ( IOException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}

					// A role is built only when both the WSDL file and the port type are present.
					// The partner link, Pick entries and binding follow only when the process,
					// diagram, port type and role all exist.
					Role theRole = null;
					if (theWsdlFile != null && thePortType != null) {
						URI processURI = null;
						if (theProcess != null && theProcess.eResource() != null) {
							processURI = theProcess.eResource().getURI();
						}

						theRole = WsdlxBuilder.buildRole(theProcess,	processURI, theWsdlFile, thePortType);
					}

					if (theProcess != null && theDiagram != null && thePortType != null && theRole != null) {
						// If the process already has a Pick, the new port type's operations are
						// added to it as onMessage branches; otherwise a new Pick is created.
						PartnerLink thePlink = createServicePartnerLinkAndConstructor(settings, thePortType, theRole, theProcess, theDiagram);

						// create bw binding
						if (theBWMModel != null && theProcess != null) {
							if (thePlink != null) {
								try {
									// The binding is created and filled, then only the composite
									// file is saved. Unlike buildNewResource, a CoreException here
									// also skips the save.
									ODataServiceBinding odataBinding = createODataServiceBinding(settings, theBWMModel, theProcess, thePlink);
									updateODataServiceBinding(settings, odataBinding, thePortType);

									saveBWMModel(theBWMModel, true);
								} catch (CoreException e) {
									e.printStackTrace();
								}
							}

						}

						// The process is saved inside the command, after the binding, so an inline
						// WSDL definition is written together with it; an IOException is only
						// printed.
						Resource processResource = theProcess.eResource();
						if (processResource != null) {
							try {
								processResource.save(BWDiagramEditorUtil.getSaveOptions());
							} catch (IOException e) {
								e.printStackTrace();
							}
						}

					}
				}
			});
		} else if (process != null && diagram != null) {
			// Fallback when no compatible definition was found: a new one is built, which needs
			// both the process and its diagram. When neither branch applies, nothing is built but
			// the method still returns OK.
			final BWEModel theBWMModel = bwmModel;
			final org.eclipse.bpel.model.Process theProcess = process;
			final IFile theProcessFile = processFile;
			final Diagram theDiagram = diagram;

			// create definition if not exist
			ed.getCommandStack().execute(new RecordingCommand(ed) {
				protected void doExecute() {
					IFile theWsdlFile = null;
					PortType thePortType = null;

					if (settings.isUseInlineWsdl()) {
						Object[] inlineWSDLIndo = null;
						try {
							// Passing false builds the parameter schemas directly, because this
							// code already runs inside a RecordingCommand.
							inlineWSDLIndo = createInlineWSDLDefinition (settings, null, theProcess, false);
						} catch (CoreException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
						if (inlineWSDLIndo != null && inlineWSDLIndo.length >= 3 && inlineWSDLIndo[2] instanceof PortType) {
							theWsdlFile = theProcessFile;
							thePortType = (PortType)inlineWSDLIndo[2];
						}
					} else {
						// For a separate WSDL file the process's component is looked up first; if
						// it is missing, null is passed on.
						Component currComponent = ODataServiceHelper.INSTANCE.getComponentFromProcess(theBWMModel, theProcess);
						Object[] defnititonInfo = null;
						try {
							defnititonInfo = createWSDLDefinition (settings, currComponent, false);
						} catch (CoreException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
						if ( defnititonInfo != null && defnititonInfo.length >= 3 && defnititonInfo[0] instanceof IFile) {
							if (defnititonInfo[2] instanceof PortType) {
								theWsdlFile = (IFile)defnititonInfo[0];
								thePortType = (PortType)defnititonInfo[2];
							}
						}
					}

					Role theRole = null;
					if (theWsdlFile != null && thePortType != null) {
						URI processURI = null;
						if (theProcess != null && theProcess.eResource() != null) {
							processURI = theProcess.eResource().getURI();
						}

						theRole = WsdlxBuilder.buildRole(theProcess,	processURI, theWsdlFile, thePortType);
					}

					// Called even when the role is null. In that case no partner link is created,
					// null comes back, and the binding step below is skipped.
					PartnerLink thePlink = createServicePartnerLinkAndConstructor(settings, thePortType, theRole, theProcess, theDiagram);

					// create bw binding
					if (theBWMModel != null && theProcess != null) {
						if (thePlink != null) {
							try {
								ODataServiceBinding odataBinding = createODataServiceBinding(settings, theBWMModel, theProcess, thePlink);
								updateODataServiceBinding(settings, odataBinding, thePortType);

								saveBWMModel(theBWMModel, true);
							} catch (CoreException e) {
								e.printStackTrace();
							}
						}

					}

					Resource processResource = theProcess.eResource();
					if (processResource != null) {
						try {
							processResource.save(BWDiagramEditorUtil.getSaveOptions());
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			});
		}

		} finally {
			// Restores change tracking on the composite working copy even when a command or lookup
			// throws.
			EditorOpeningRuleHelper.stopIgnoreChangesIfNotSet(wcforChange);
		}

		// The diagram is opened whenever a process resource was found, including when nothing was
		// built; a PartInitException is only printed.
		if(processFile != null){
			try {
				BWDiagramEditorUtil.openDiagram(processFile);
			} catch (PartInitException e) {
				e.printStackTrace();
			}
		}

		return Status.OK_STATUS;
	}

	/**
	 * Adds the settings' selected operations to an existing service given by the selected process,
	 * partner link and port type. It first finds every composite in the workspace whose OData
	 * promoted services use an equivalent port type, and suspends change tracking on each. A
	 * single RecordingCommand then adds the WSDL operations, extends the Pick, appends REST
	 * operations to the affected bindings and adds parameter mappings. A separate WSDL file is
	 * saved after the command. Missing inputs or a missing diagram make it a no-op that still
	 * returns OK.
	 */
	public IStatus addOperationToService(ODataSettings settings) {

		org.eclipse.bpel.model.Process process = settings.getSelectedProcess();
		PartnerLink plink = settings.getSelectedPartnerLink();
		PortType portType = settings.getSelectedPortType();

		if (process != null && plink != null && portType != null) {
			Definition portTypeDefinition = portType.getEnclosingDefinition();
			Resource wsdlResource = portType.eResource();

			Diagram diagram = null;

			Resource processResource = process.eResource();
			if (processResource != null && processResource.getContents() != null) {
				Iterator<EObject> itor = processResource.getContents().iterator();
				while (itor.hasNext()) {
					EObject o = itor.next();
					if ( o instanceof Diagram) {
						diagram = (Diagram)o;
						break;
					}
				}
			}

			if ( portTypeDefinition != null && wsdlResource != null && diagram != null) {
				// get affected Promoted Service
				Map<BWEModel, List<PromotedService>> bwmModelsToUpdate = getBwmModelsToUpdate(portType);

				// Keys are composite models; values are the promoted services in each that carry
				// an OData binding on this port type. The same key set is walked again in finally
				// to restore tracking.
				for (BWEModel bwmModelToUpdate : bwmModelsToUpdate.keySet()) {
					WorkingCopy wc = XpdResourcesPlugin.getDefault().getWorkingCopy(bwmModelToUpdate.getUnderlyingResource());
					EditorOpeningRuleHelper.startIgnoreChangesIfNotSet(wc);
				}

				final Diagram theDiagram = diagram;

				try {
				TransactionalEditingDomain ed = ODataServiceHelper.INSTANCE.getEditingDomain();
				ed.getCommandStack().execute(new RecordingCommand(ed ) {
					protected void doExecute() {
						try {
							// Maps each selected, enabled settings operation to the WSDL operation
							// created for it; the steps below use this map to find the new
							// operations and their final names.
							Map<ODataSettings.RestOperation, Operation> operationsToUpdate = createWSDLOperation(settings, portType);

							updateConstructor (
									settings,
									plink,
									portType,
									process,
									theDiagram,
									operationsToUpdate);

							// Appends one REST operation per selected settings operation to every
							// affected OData binding, and saves each composite it changed.
							updateODataBindings (settings, portType, bwmModelsToUpdate, operationsToUpdate);

							IProject targetProject = settings.getTargetBindingProject();
							// The binding for this process and partner link in the target project
							// receives the parameter mappings for the new operations.
							ODataBinding restBinding = ODataServiceHelper.INSTANCE.getExistingODataBinding(
									targetProject, process, plink);

							boolean change = updateOperationPrameters (
									settings,
									portType,
									restBinding,
									operationsToUpdate);

							// Composites are saved again when parameter mappings were added,
							// because those mappings are made after updateODataBindings has
							// already saved.
							if (change) {
								for (BWEModel bwmModelToUpdate : bwmModelsToUpdate.keySet()) {
									saveBWMModel (bwmModelToUpdate, true);
								}
							}
						} catch (CoreException e) {
							e.printStackTrace();
						}
					}
				});

				// An inline WSDL shares the process resource and is not saved here. A separate
				// WSDL resource is saved after the command so the new operations reach disk.
				if (wsdlResource != null && !wsdlResource.equals(processResource)) {
					try {
						wsdlResource.save(getSaveOptions());
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

				boolean saveProcess = false;
				if (saveProcess && processResource != null) {
					try {
						processResource.save(BWDiagramEditorUtil.getSaveOptions());
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

				} finally {
				for (BWEModel bwmModelToUpdate : bwmModelsToUpdate.keySet()) {
					WorkingCopy wc = XpdResourcesPlugin.getDefault().getWorkingCopy(bwmModelToUpdate.getUnderlyingResource());
					EditorOpeningRuleHelper.stopIgnoreChangesIfNotSet(wc);
				}
				}
			}
		}

		return Status.OK_STATUS;
	}

	/**
	 * Finds the WSDL definition already used by the selected process. First pass: the first REST
	 * partner link whose myRole port type has an enclosing definition. Second pass, only if the
	 * first found nothing: services of the process's component in the target project composite
	 * whose promoted service carries an ODataBinding and a WSDL 1.1 interface. Returns null when
	 * both passes fail or no process is selected.
	 */
	protected Definition getExistingODataDefinition (ODataSettings settings) {
		Definition selectedDefinition = null;
		org.eclipse.bpel.model.Process theProcess = settings.getSelectedProcess();

		if (theProcess != null) {
			List<PartnerLink> plinks = BWProcessHelper.INSTANCE.findPartnerLink(theProcess, true);
			if (plinks != null) {
				for (PartnerLink thePlink : plinks) {
					if (BWCompositeHelper.INSTANCE.isRestPartner(thePlink)) {
						Role myRole = thePlink.getMyRole();
						if (myRole != null) {
							Object pt = myRole.getPortType();
							if (pt instanceof PortType) {
								PortType thePortType = (PortType)pt;
								Definition currDefinition = thePortType.getEnclosingDefinition();
								if (currDefinition != null) {
									selectedDefinition = currDefinition;
									break;
								}
							}
						}
					}
				}
			}

			if (selectedDefinition == null) {
				IProject targetProject = settings.getTargetBindingProject();
				if (targetProject != null) {
					BWEModel bwmModel = ODataServiceHelper.INSTANCE.getBWMModel(targetProject, true);
					if (bwmModel != null) {
						Component theComponent = ODataServiceHelper.INSTANCE.getComponentFromProcess(bwmModel, theProcess);
						if (theComponent != null) {

							List<ComponentService> componentServices = theComponent.getServices();
							if (componentServices != null) {

								for (ComponentService componentService : componentServices) {
									boolean hasODataBinding = false;

									// A component service without a promoted service is skipped,
									// since the OData binding is looked for on the promoted
									// service.
									PromotedService promotedService = BWCompositeHelper.INSTANCE.getPromotedServiceFromComponentService (componentService);
									if (promotedService != null) {
										List<Binding> bindings = promotedService.getBindings();
										if (bindings != null) {
											for (Binding binding : bindings) {
												if (binding instanceof ODataBinding) {
													hasODataBinding = true;
													break;
												}
											}
										}
									}

									if (hasODataBinding) {
										Interface pInterface = promotedService.getInterface();
										if (pInterface != null && pInterface instanceof Wsdl11Interface) {
											Wsdl11Interface angaloWsdl11Interface = (Wsdl11Interface)pInterface;
											PortType currPortType = BWCompositeHelper.INSTANCE.getPortType(angaloWsdl11Interface);
											if (currPortType != null) {
												Definition currDefinition = currPortType.getEnclosingDefinition();
												if (currDefinition != null) {
													selectedDefinition = currDefinition;
													break;
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}

		return selectedDefinition;
	}

	/**
	 * Returns [null, Definition, PortType]. Slot 0 is null because an inline definition has no
	 * file of its own; callers use the process file instead. The process's embedded definition is
	 * reused when present. Otherwise one is created with the process target namespace plus PLT, or
	 * the standard WSDL namespace plus PLT when the target namespace is null or blank; for example
	 * urn:p gives urn:pPLT. Port type attributes are set before the parameter schemas, which run
	 * in their own RecordingCommand when useRecordingCommandForXSD is true.
	 */
	protected Object[] createInlineWSDLDefinition (ODataSettings settings, Component currComponent, final org.eclipse.bpel.model.Process theProcess, boolean useRecordingCommandForXSD) throws CoreException, IOException {
		Object[] uiContexts = new Object[3];
		Definition definition = BWProcessInlineWsdlBuilder.INSTANCE.findDefinition(theProcess);
		if (definition == null) {
			String namespace = theProcess.getTargetNamespace();
			if (namespace == null || "".equals(namespace.trim())) {
				namespace = "http://schemas.xmlsoap.org/wsdl/";
			}

			namespace += "PLT";

			definition = BWProcessInlineWsdlBuilder.INSTANCE.createDefinition(theProcess, namespace);
		}

		PortType thePortType = createWSDLPortType (settings, definition);
		setPortTypeExtensionAttributes(settings, thePortType);

		if (useRecordingCommandForXSD) {
			TransactionalEditingDomain ed = ODataServiceHelper.INSTANCE.getEditingDomain();
			final PortType _thePortType = thePortType;
			final Component _currComponent = currComponent;
			ed.getCommandStack().execute(new RecordingCommand(ed) {
				protected void doExecute() {
					createPortTypeParameters (settings, _thePortType, _currComponent);
				}
			});
		} else {
			createPortTypeParameters (settings, thePortType, currComponent);
		}
		uiContexts[0] = null;
		uiContexts[1] = definition;
		uiContexts[2] = thePortType;

		return uiContexts;
	}

	/**
	 * Creates a new WSDL file at the path the helper derives from the settings, with prefix tns
	 * and UTF-8 encoding, and saves it. It is saved a second time after the port type, its imports
	 * and its attributes are added. Returns [IFile, Definition, PortType].
	 */
	protected Object[] createWSDLDefinition (ODataSettings settings, Component currComponent, boolean useRecordingCommandForXSD) throws CoreException, IOException {
		Object[] uiContexts = new Object[3];

		IPath wsdlFullPath = ODataServiceHelper.INSTANCE.getNewWsdlFullPath(settings);
		IFile wsdlFile = IDEWorkbenchPlugin.getPluginWorkspace().getRoot().getFile(wsdlFullPath);

		String wsdlNamespace = ODataServiceHelper.INSTANCE.getWsdlTargetNamespace(settings);

		Definition definition = WSDLBuilder.INSTANCE.createDefinition(wsdlFile, wsdlNamespace, "tns", "UTF-8");

		URI resourceURI = URI.createPlatformResourceURI(wsdlFile.getFullPath().toString(), true);
		// The resource belongs to a new ResourceSetImpl of its own, not to any other resource set.
		Resource wsdlResource = new ResourceSetImpl().createResource(resourceURI);
		wsdlResource.getContents().add(definition);

		Map<Object, Object> options = getSaveOptions();
		wsdlResource.save(options);

		PortType thePortType = createWSDLPortType (settings, definition);
		setPortTypeExtensionAttributes(settings, thePortType);

		wsdlResource.save(options);

		uiContexts[0] = wsdlFile;
		uiContexts[1] = definition;
		uiContexts[2] = thePortType;

		return uiContexts;
	}

	/**
	 * Creates one port type in the definition and one WSDL operation for each selected, enabled
	 * settings operation. First, every schema those operations use, plus the project's REST
	 * schema, is imported into the definition and into the owning process, when a process is found
	 * for the definition. Proxy schemas are re-resolved. The port type also gets the settings
	 * summary as documentation and a tibex resource attribute.
	 */
	protected PortType createWSDLPortType (ODataSettings settings, Definition definition) throws CoreException {
		Set<XSDSchema> externalXSDSchemas = getExternalXSDSchemas (settings, true);
		IProject project = settings.getProject();
		XSDSchema mainXSDSchema = ODataSchemaHelper.INSTANCE.getRESTSchema(project);

		org.eclipse.bpel.model.Process theProcess = BWProcessHelper.INSTANCE.getProcess(definition);
		if (theProcess != null && !externalXSDSchemas.isEmpty()) {
			BWProcessImportHandler bpelImportHandler = new BWProcessImportHandler(theProcess);

			for (XSDSchema currExternalXSDSchema : externalXSDSchemas) {
				XSDSchema currentSchema = null;
				if (((EObject)currExternalXSDSchema).eIsProxy()) {
					EObject eObj = RefactoringHelper.INSTANCE.getCurrentEObject(currExternalXSDSchema);
					if (eObj instanceof XSDSchema && !eObj.eIsProxy()) {
						currentSchema = (XSDSchema)eObj;
					}
 				} else {
 					currentSchema = currExternalXSDSchema;
				}

				// A schema that stays unresolved, or whose namespace is an XML built-in one, gets
				// neither a WSDL import nor a process import.
				if (currentSchema == null || XSDValidation.INSTANCE.isXMLBuildInNamespace(currentSchema.getTargetNamespace())) {
					continue;
				}

				// The WSDL import is added only when no import for the same schema or namespace
				// exists, but the process import is ensured for every schema that passed the check
				// above.
				if (!importNamespaceExists(definition, currentSchema)) {
					WSDLBuilder.INSTANCE.updateImports(definition, currentSchema);
				}

				// update process import also
				bpelImportHandler.ensureImported(currentSchema);
			}
		}

		// The service name comes from the resource service URL, or from the resource name plus
		// Service when no URL is set; resource name Products with no URL gives ProductsService,
		// which the helper turns into the service name.
		String url = settings.getResourceServiceURL();
		if (url == null) {
			url = settings.getRestResourceName() + "Service";
		}
		String serviceName = ODataServiceHelper.INSTANCE.getDefaultServiceNameFromServiceURL(settings, url);

		PortType thePortType = WsdlBuilder.INSTANCE.createPortType(definition, serviceName);

		if (thePortType != null) {
			List<ODataSettings.RestOperation> operations = settings.getOperations();
			for (ODataSettings.RestOperation operation : operations) {
				if (operation.isSelected() && operation.isEnabled()) {
					createWSDLOperation (settings, operation, thePortType, mainXSDSchema);
				}
			}
		}

		ODataSchemaHelper.INSTANCE.setPortTypeDocumentation(thePortType,
				settings.getSummary());

		WSDLBuilder.INSTANCE.addExtensionAttribute(thePortType, WSDLBuilder.TIBEX_ATTR_RESOURCE, "com.tibco.bw.odata");

		return thePortType;
	}

	/**
	 * Stamps the port type with OData metadata: the service marker, and the OData definition file.
	 * The external flag is set only when such a file is set and the definition is external. Host,
	 * base path (the REST resource name) and API path (the resource service URL) follow. Null
	 * settings or port type make it a no-op.
	 */
	protected void setPortTypeExtensionAttributes (ODataSettings settings, PortType portType) {

		if (settings != null && portType != null) {

			ODataUtil.INSTANCE.setAsODataService(portType);

			IFile odataDefFile = settings.getODataFile();
			if (odataDefFile != null) {
				ODataUtil.INSTANCE.setODataDefinitionFile(portType, odataDefFile);

				if (settings.isExternal()) {
					ODataUtil.INSTANCE.setODataDefinitionAsExternal(portType);
				}
			}

			String host = settings.getHost();
			ODataUtil.INSTANCE.setRestHost(portType, host);

			String basePath = settings.getRestResourceName();
			ODataUtil.INSTANCE.setRestBasePath(portType, basePath);

			String apiPathName = settings.getResourceServiceURL();
			ODataUtil.INSTANCE.setRestApiPath(portType, apiPathName);
		}

	}

	/**
	 * Adds one request-response operation to the port type and builds its input, output and faults
	 * from a settings operation. The name passes through NameUtil.buildUniqueOperationName against
	 * the port type's existing operations, and all message names derive from that final name. The
	 * REST schema supplies the headers, message body and status line elements. Each element the
	 * schema lacks leaves its part out, and a null mainXSDSchema leaves out all three. The
	 * operation summary is added as documentation at the end.
	 */
	protected Operation createWSDLOperation(ODataSettings settings, ODataSettings.RestOperation restOperation, PortType thePortType, XSDSchema mainXSDSchema) {
		Definition theDefinition = thePortType.getEnclosingDefinition();

		// create operation
		Operation theOperation = WSDLFactory.eINSTANCE.createOperation();
		String nonDuplicateOperationName = NameUtil.buildUniqueOperationName(thePortType,	restOperation.getOperationName());
		theOperation.setName(nonDuplicateOperationName);
		theOperation.setEnclosingDefinition(theDefinition);
		theOperation.setStyle(OperationType.REQUEST_RESPONSE);
		thePortType.addOperation(theOperation);

		// init schema
		XSDElementDeclaration messageBodyElement = (mainXSDSchema == null) ? null : mainXSDSchema.resolveElementDeclaration(ODataConstants.MESSAGE_BODY_ELEMENT_NAME);
		XSDElementDeclaration httpHeadersElement = (mainXSDSchema == null) ? null : mainXSDSchema.resolveElementDeclaration(ODataConstants.HTTP_HEADERS_ELEMENT_NAME);
		XSDElementDeclaration statusLineElement = (mainXSDSchema == null) ? null: mainXSDSchema.resolveElementDeclaration(ODataConstants.STATUS_LINE_ELEMENT_NAME);
		boolean hasODataMessagePart = messageBodyElement != null;
		boolean hasODataHttpHeadersPart = httpHeadersElement != null;
		boolean hasODataStatusLinePart = statusLineElement != null;

		// Implementation data is a bit mask, and both flags can be set. Structured takes
		// precedence: every opaque body part below requires the structured flag to be clear.
		boolean isOpaqueData = ODataSettings.IMPL_DATA_OPAQUE == (ODataSettings.IMPL_DATA_OPAQUE & settings.getImplementationData());
		boolean isStructuredData = ODataSettings.IMPL_DATA_STRUCTURED == (ODataSettings.IMPL_DATA_STRUCTURED & settings.getImplementationData());

		// build input and output
		Input theInput = WsdlBuilder.INSTANCE.createInput(theOperation, "Input");
		if (theInput != null) {
			// Message names append Request or Response to the final operation name, so an
			// operation named Read gets ReadRequest and ReadResponse.
			String inputMessageName = theOperation.getName() + "Request";

			Message theMessage = WsdlBuilder.INSTANCE.createMessage(theOperation, theInput, inputMessageName);
			if (theMessage != null) {
				// build parts

				List<ODataSettings.RestPart> parts = restOperation.getRequestParts();
				// The headers part is added first, so it comes before the body and parameter parts
				// in the input message.
				if (hasODataHttpHeadersPart) {
					QName elementQName = new QName(httpHeadersElement.getTargetNamespace(), httpHeadersElement.getName());
					Part theHeaderPart = WsdlBuilder.INSTANCE.createPart(theMessage, ODataConstants.HTTP_HEADERS_PART_NAME,	elementQName, httpHeadersElement);
					WSDLBuilder.INSTANCE.addExtensionAttribute(theHeaderPart, WSDLBuilder.TIBEX_ATTR_RESOURCE,	"com.tibco.bw.odata");
				}

				// Runs once per request part. The headers part is built once above, and the
				// message body part only for the first request part.
				for (ODataSettings.RestPart part : parts) {
					// Structured mode: each request part becomes a WSDL part, by element when one
					// is set, otherwise by type. Element parts record in the
					// HasXSDElementMultipleImports attribute whether the element has multiple
					// imports. They also get the element declaration set directly when createPart
					// left it empty. A part with neither element nor type is skipped.
					if (isStructuredData) {
						String partName = part.getName();
						XSDElementDeclaration element = part.getXSDElment();
						XSDTypeDefinition type = part.getXSDType();

						Part theOperationPart = null;
						if (element != null) {
							QName elementQName = new QName(element.getTargetNamespace(), element.getName());
							theOperationPart = WsdlBuilder.INSTANCE.createPart(theMessage, partName,	elementQName, element);
							boolean hasMultipleImports = ODataSchemaHelper.INSTANCE.hasMultimpleImports(element);
							if (hasMultipleImports) {
								WSDLBuilder.INSTANCE.addExtensionAttribute(theOperationPart, Messages.HasXSDElementMultipleImports, "true");
								if (theOperationPart.getElementDeclaration() == null){
									theOperationPart.setElementDeclaration(element);
								}
							} else {
								WSDLBuilder.INSTANCE.addExtensionAttribute(theOperationPart, Messages.HasXSDElementMultipleImports, "false");
								if (theOperationPart.getElementDeclaration() == null){
									theOperationPart.setElementDeclaration(element);
								}
							}
						} else if (type != null) {
							QName typeQName = new QName(type.getTargetNamespace(), type.getName());
							// A part named form, in any letter case, is created with neither
							// element nor type; other type-based parts are marked as having no
							// multiple imports.
							if ("form".equalsIgnoreCase(partName)) {
								theOperationPart = WsdlBuilder.INSTANCE.createPart(theMessage, partName,(QName)null, (XSDTypeDefinition)null);
							} else {
								theOperationPart = WsdlBuilder.INSTANCE.createPart(theMessage, partName, typeQName, type);
								WSDLBuilder.INSTANCE.addExtensionAttribute(theOperationPart, Messages.HasXSDElementMultipleImports, "false");
							}
						}

					}

					// Opaque mode: a single message body part stands in for the payload. It is
					// built only for the first request part, never for GET, and only when the REST
					// schema has the body element. It records the real payload as a tibex element
					// or type attribute of the form prefix:name, using the definition's prefix for
					// the payload namespace; an element Order under prefix ns1 gives ns1:Order.
					// With no element or type it falls back to the REST schema's string type.
					if (isOpaqueData && !isStructuredData &&	hasODataMessagePart && part == parts.get(0) && !ODataSettings.HTTP_GET.equals(restOperation.getHttpMethodName())) {
						QName elementQName = new QName(messageBodyElement.getTargetNamespace(), messageBodyElement.getName());
						Part theMessageBodyPart = WsdlBuilder.INSTANCE.createPart(theMessage, ODataConstants.MESSAGE_BODY_PART_NAME,	elementQName, messageBodyElement);
						WSDLBuilder.INSTANCE.addExtensionAttribute(theMessageBodyPart, WSDLBuilder.TIBEX_ATTR_RESOURCE,	"com.tibco.bw.odata");

						XSDElementDeclaration currElement = part.getXSDElment();
						if (currElement != null) {
							String prefix = theDefinition.getPrefix(currElement.getTargetNamespace());
							WSDLBuilder.INSTANCE.addExtensionAttribute(theMessageBodyPart, WSDLBuilder.TIBEX_ATTR_ELEMENT, prefix + ":" + currElement.getName());
						} else {
							XSDTypeDefinition currType = part.getXSDType();
							if (currType == null) {
								currType = WsdlBuilder.INSTANCE.resolveSimpleType(mainXSDSchema, "string");
							}

							if (currType != null) {
								String prefix = theDefinition.getPrefix(currType.getTargetNamespace());
								WSDLBuilder.INSTANCE.addExtensionAttribute(theMessageBodyPart, WSDLBuilder.TIBEX_ATTR_TYPE, prefix + ":" + currType.getName());
							}
						}
					}
				}

			}
		}

		Output theOutput = WsdlBuilder.INSTANCE.createOutput(theOperation, "Output");
		if (theOutput != null) {
			String outputMessageName = theOperation.getName() + "Response";
			Message theMessage = WsdlBuilder.INSTANCE.createMessage(theOperation, theOutput, outputMessageName);
			if (theMessage != null) {
				// build parts
				if (!restOperation.responseWithStatusCodeOnly()) {
					List<ODataSettings.RestPart> parts = restOperation.getResponseParts();
					for (ODataSettings.RestPart part : parts) {
						// Response parts follow the same structured rules as request parts,
						// without the special case for a part named form.
						if (isStructuredData) {
							String partName = part.getName();
							XSDElementDeclaration element = part.getXSDElment();
							XSDTypeDefinition type = part.getXSDType();

							Part theOperationPart = null;
							if (element != null) {
								QName elementQName = new QName(element.getTargetNamespace(), element.getName());
								theOperationPart = WsdlBuilder.INSTANCE.createPart(theMessage, partName,	elementQName, element);
								boolean hasMultipleImports = ODataSchemaHelper.INSTANCE.hasMultimpleImports(element);
								if (hasMultipleImports) {
									WSDLBuilder.INSTANCE.addExtensionAttribute(theOperationPart, Messages.HasXSDElementMultipleImports, "true");
									if (theOperationPart.getElementDeclaration() == null){
										theOperationPart.setElementDeclaration(element);
									}
								} else {
									WSDLBuilder.INSTANCE.addExtensionAttribute(theOperationPart, Messages.HasXSDElementMultipleImports, "false");
									if (theOperationPart.getElementDeclaration() == null){
										theOperationPart.setElementDeclaration(element);
									}
								}
							} else if (type != null) {
								QName typeQName = new QName(type.getTargetNamespace(), type.getName());
								theOperationPart = WsdlBuilder.INSTANCE.createPart(theMessage, partName, typeQName, type);
								WSDLBuilder.INSTANCE.addExtensionAttribute(theOperationPart, Messages.HasXSDElementMultipleImports, "false");
							}
						}

						// Opaque response bodies carry the same tibex element or type attribute as
						// the request side, falling back to the REST schema's string type.
						if (isOpaqueData && !isStructuredData && hasODataMessagePart) {
							QName elementQName = new QName(messageBodyElement.getTargetNamespace(), messageBodyElement.getName());
							Part theMessageBodyPart = WsdlBuilder.INSTANCE.createPart(theMessage, ODataConstants.MESSAGE_BODY_PART_NAME,	elementQName, messageBodyElement);
							WSDLBuilder.INSTANCE.addExtensionAttribute(theMessageBodyPart, WSDLBuilder.TIBEX_ATTR_RESOURCE,	"com.tibco.bw.odata");

							XSDElementDeclaration currElement = part.getXSDElment();
							if (currElement != null) {
								String prefix = theDefinition.getPrefix(currElement.getTargetNamespace());
								WSDLBuilder.INSTANCE.addExtensionAttribute(theMessageBodyPart, WSDLBuilder.TIBEX_ATTR_ELEMENT, prefix + ":" + currElement.getName());
							} else {
								XSDTypeDefinition currType = part.getXSDType();
								if (currType == null) {
									currType = WsdlBuilder.INSTANCE.resolveSimpleType(mainXSDSchema, "string");
								}

								if (currType != null) {
									String prefix = theDefinition.getPrefix(currType.getTargetNamespace());
									WSDLBuilder.INSTANCE.addExtensionAttribute(theMessageBodyPart, WSDLBuilder.TIBEX_ATTR_TYPE, prefix + ":" + currType.getName());
								}
							}
						}
					}
				} else {
					// Responses flagged as status-code-only get just the status line part, when
					// the REST schema defines it, instead of payload parts; any exception while
					// adding it is printed.
					try {
						// response without payload, instead it's response status code related
						if (hasODataStatusLinePart) {
							QName elementQName = new QName(statusLineElement.getTargetNamespace(), statusLineElement.getName());
							Part theOdataStatusLinePart = WsdlBuilder.INSTANCE.createPart(theMessage,	ODataConstants.STATUS_LINE_PART_NAME, elementQName, statusLineElement);
							WSDLBuilder.INSTANCE.addExtensionAttribute(theOdataStatusLinePart, WSDLBuilder.TIBEX_ATTR_RESOURCE, "com.tibco.bw.odata");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}

		// Standard faults are added whenever the REST schema defines the headers element, because
		// their error elements client4XXError and server5XXError are qualified with that element's
		// namespace. Each fault is first created under a fixed name for its message, then renamed
		// to a unique clientFault or serverFault.
		boolean generateStandFault = true;
		boolean generateCustomFault = true;

		// standard REST fault
		// used by default
		if (generateStandFault && hasODataHttpHeadersPart) {
			// 4xx
			Fault logicProblem = WSDLBuilder.INSTANCE.createOperationFault(theOperation, "4XXFault");
			Message logicProblemMessage = WSDLBuilder.INSTANCE.createMessage(theOperation.getEnclosingDefinition(), logicProblem);
			logicProblem.setName(NameUtil.buildUniqueFaultName(theOperation, "clientFault"));
			QName clientError = new QName(httpHeadersElement.getTargetNamespace(), "client4XXError");
			Part clientErrorPart = WSDLBuilder.INSTANCE.createPart(logicProblemMessage, "clientError", clientError, false);
			logicProblemMessage.addPart(clientErrorPart);

			// 5xx
			Fault systemFault = WSDLBuilder.INSTANCE.createOperationFault(theOperation, "5XXFault");
			Message systemFaultMessage = WSDLBuilder.INSTANCE.createMessage(theOperation.getEnclosingDefinition(), systemFault);
			systemFault.setName(NameUtil.buildUniqueFaultName(theOperation, "serverFault"));
			QName serverError = new QName(httpHeadersElement.getTargetNamespace(), "server5XXError");
			Part serverErrorPart = WSDLBuilder.INSTANCE.createPart(systemFaultMessage, "serverError", serverError, false);
			systemFaultMessage.addPart(serverErrorPart);
		}

		// REST custom fault, one per fault part of the operation
		if (generateCustomFault) {
			// Custom faults: one per fault part. Status 404 with reason Not Found gives a fault
			// created as 404Fault and renamed client-404-Fault, with a part named client-404- plus
			// the encoded reason. Status 503 gives server-503-Fault, and any code not starting
			// with 4, such as 302, counts as server. A null code gives unknownFault, renamed
			// server-unknown-Fault. The reason suffix is left off when the encoder returns null.
			List<ODataSettings.RestPart> faultParts = restOperation.getFaultParts();
			for (ODataSettings.RestPart part : faultParts) {
				String statusCode = part.getStatusCode();
				String reasonPhrase = part.getReasonPhrase();
				XSDElementDeclaration element = part.getXSDElment();
				XSDTypeDefinition type = part.getXSDType();

				String faultName = statusCode;
				if (faultName == null) {
					faultName = "unknown";
				}
				faultName += "Fault";

				Fault logicProblem = WSDLBuilder.INSTANCE.createOperationFault(theOperation, faultName);
				Message logicProblemMessage = WSDLBuilder.INSTANCE.createMessage(theOperation.getEnclosingDefinition(), logicProblem);

				if (statusCode != null) {
					faultName = (statusCode.startsWith("4") ? "client-" : "server-") + statusCode + "-Fault";
				} else {
					faultName = "server-unknown-Fault";
				}
				logicProblem.setName(NameUtil.buildUniqueFaultName(theOperation, faultName));

				String partName = null;
				if (statusCode != null) {
					partName = (statusCode.startsWith("4") ? "client-" : "server-") + statusCode;
				} else {
					partName = "server-unknown";
				}

				String displayableReasonPhrase = ResponseStatusHelper.INSTANCE.encodeReasonPhrase(reasonPhrase);
				if (displayableReasonPhrase != null) {
					partName += "-" + displayableReasonPhrase;
				}

				// The fault message gets a part only when the fault part has an element or a type;
				// otherwise the fault and its message exist without a part and without statusCode
				// and reasonPhrase attributes. A null code or reason is written as an empty
				// attribute value.
				Part faultMessagePart = null;
				if (element != null) {
					QName elementQName = new QName(element.getTargetNamespace(), element.getName());
					faultMessagePart = WsdlBuilder.INSTANCE.createPart(logicProblemMessage, partName,	elementQName, element);
				} else if (type != null) {
					QName typeQName = new QName(type.getTargetNamespace(), type.getName());
					faultMessagePart = WsdlBuilder.INSTANCE.createPart(logicProblemMessage, partName, typeQName, type);
				}

				if (faultMessagePart != null) {
					WSDLBuilder.INSTANCE.addExtensionAttribute(faultMessagePart, "statusCode",
							statusCode != null ? statusCode : "");
					WSDLBuilder.INSTANCE.addExtensionAttribute(faultMessagePart, "reasonPhrase",
							reasonPhrase != null ? reasonPhrase : "");
				}
			}
		}
		ODataSchemaHelper.INSTANCE.setOperationDocumentation(theOperation,
				restOperation.getSummary());

		return theOperation;
	}

	/**
	 * Collects, without duplicates, the schemas referenced by the parts of the selected, enabled
	 * operations. A part with an element contributes the element's schema. A type's schema counts
	 * only when the type is not an XML built-in type. With includeXSDSchema true the project's
	 * REST schema is added; a failure to load it is printed and leaves it out. The set has no
	 * defined order, so imports made from it do not follow operation order.
	 */
	protected Set<XSDSchema> getExternalXSDSchemas ( ODataSettings settings, boolean includeXSDSchema) {
		Set<XSDSchema> externalXSDSchemas = new HashSet<XSDSchema>();

		List<ODataSettings.RestOperation> operations = settings.getOperations();
		for (ODataSettings.RestOperation operation : operations) {
			if (!operation.isSelected() || !operation.isEnabled()) {
				continue;
			}

			List<ODataSettings.RestPart> currParts = operation.getParts();
			for (ODataSettings.RestPart part : currParts) {
				XSDElementDeclaration element = part.getXSDElment();
				XSDTypeDefinition type = part.getXSDType();

				if (element != null) {
					XSDSchema currSchema = element.getSchema();
					if (currSchema != null && !externalXSDSchemas.contains(currSchema)) {
						externalXSDSchemas.add(currSchema);
					}

					continue;
				}

				if (type != null && ! XSDValidation.INSTANCE.isXMLBuildInType(type)) {
					XSDSchema  currSchema = type.getSchema();
					if (currSchema != null && !externalXSDSchemas.contains(currSchema)) {
						externalXSDSchemas.add(currSchema);
					}

					continue;
				}
			}
		}

		// include the REST schema as well
		if (includeXSDSchema) {
			try {
				IProject project = settings.getProject();
				XSDSchema mainXSDSchema = ODataSchemaHelper.INSTANCE.getRESTSchema(project);
				if (mainXSDSchema != null && !externalXSDSchemas.contains(mainXSDSchema)) {
					externalXSDSchemas.add(mainXSDSchema);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return externalXSDSchemas;
	}

	/**
	 * Reports whether the definition already imports the schema. An import matches if its loaded
	 * schema is the same object or equivalent by RefactoringHelper. It also matches if its
	 * namespace equals the schema's target namespace, even with no schema loaded; an import of
	 * urn:a matches a schema targeting urn:a. Null arguments give false, and a schema with a null
	 * target namespace matches only by identity or equivalence.
	 */
	public boolean importNamespaceExists (Definition wsdldefinition, XSDSchema remoteSchema) {
		boolean exist = false;

		if (wsdldefinition != null && remoteSchema != null) {
			EList<?> wsdlImports = wsdldefinition.getEImports();
			if (wsdlImports != null) {
				for (Object o : wsdlImports) {
					if (o instanceof Import) {
						Import wsdlImport = (Import)o;
						XSDSchema importSchema = wsdlImport.getESchema();
						if (importSchema != null) {
							if (importSchema == remoteSchema || RefactoringHelper.INSTANCE.equivalent(importSchema, remoteSchema)) {
								exist = true;
								break;
							}
						}

						String importNamespace = wsdlImport.getNamespaceURI();
						String remoteSchemaNamespace = remoteSchema.getTargetNamespace();
						if (importNamespace != null && importNamespace.equals(remoteSchemaNamespace)) {
							exist = true;
							break;
						}
					}
				}
			}
		}

		return exist;
	}

	/**
	 * Returns a new map on each call, so callers may add options without affecting each other;
	 * only the ENCODING key is set, to UTF-8.
	 */
	protected Map<Object, Object> getSaveOptions() {
		Map<Object, Object> options = new HashMap<Object, Object>();
		options.put("ENCODING", "UTF-8");

		return options;
	}

	/**
	 * With onlySaveComposite true, only the composite file behind the model is written through
	 * BWCompositeHelper, and an IOException is printed. With false, the whole model's save is
	 * used. A null model is ignored.
	 */
	protected void saveBWMModel (BWEModel theBWMModel, boolean onlySaveComposite) {
		if (theBWMModel != null) {
			if (onlySaveComposite) {
				IFile file = theBWMModel.getUnderlyingResource();
				try {
					BWCompositeHelper.INSTANCE.saveComposite(file);
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				theBWMModel.save();
			}
		}
	}

	/**
	 * Returns the OData service binding for the process's component. It returns null when any
	 * argument is null or the helper returns another binding type. A missing component is created.
	 * An existing one first gets an AMF service named after the partner link, for the partner
	 * link's myRole port type. The binding is then created on the component with the
	 * com.tibco.bw.odata identifier and the partner link.
	 */
	protected ODataServiceBinding createODataServiceBinding (ODataSettings settings, BWEModel theBWMModel, org.eclipse.bpel.model.Process theProcess, PartnerLink thePlink) throws CoreException {
		ODataServiceBinding odataServiceBinding = null;

		if (theBWMModel != null && theProcess != null && thePlink != null) {
			Component currComponent = BWCompositeHelper.INSTANCE.getComponent(theBWMModel, theProcess);
			if (currComponent == null) {
				currComponent = BWCompositeHelper.INSTANCE.createComponent(theBWMModel, theProcess);
			} else {
				if (thePlink != null) {
					Role myRole = thePlink.getMyRole();
					if (myRole != null) {
						Object pt = myRole.getPortType();
						if (pt instanceof PortType) {
							PortType portType = (PortType) pt;
							BWCompositeHelper.INSTANCE.createAMFService(currComponent, thePlink.getName(),	portType);
						}
					}
				}
			}

			if (currComponent != null) {
				Binding binding = ODataBindingHelper.INSTANCE.createODataServiceBinding(currComponent,
						"com.tibco.bw.odata", thePlink);
				if (binding instanceof ODataServiceBinding) {
					odataServiceBinding = (ODataServiceBinding) binding;
				}
			}
		}

		return odataServiceBinding;
	}

	/**
	 * Fills a new or existing OData service binding from the settings. Paths are reset to root,
	 * the doc resource path is taken from the REST resource name, and the opaque and structured
	 * flags are copied from the implementation-data bit mask. Binding operations are matched to
	 * settings operations, and matches receive the extra settings, fault statuses, formats and
	 * parameter mappings. Finally the binding-level formats are cleared, the OData files saved,
	 * the prefix path copied from a related binding, and schema mapping records created.
	 */
	public void updateODataServiceBinding(ODataSettings settings, ODataServiceBinding theOdataBinding, PortType thePortType) throws CoreException {

		if (settings != null && theOdataBinding != null) {
			theOdataBinding.setPath("/");
			theOdataBinding.setPrefixPath("/");

			// update basepath
			String currBasePath = theOdataBinding.getBasePath();
			String  curBasePath = null;
			curBasePath = "/";
			if (curBasePath != null && !curBasePath.equals(currBasePath)) {
				theOdataBinding.setBasePath(curBasePath);
			}

			String currDocResoucePath = theOdataBinding.getDocResourcePath();
			String newResoucePath = settings.getRestResourceName();
			// The doc resource path is replaced only by a non-null resource name that differs from
			// the current value.
			if (newResoucePath != null && (currDocResoucePath == null || !currDocResoucePath.equals(newResoucePath))) {
				theOdataBinding.setDocResourcePath(newResoucePath);
			}

			ODataUtil.INSTANCE.createHttpConnectorSR(theOdataBinding, settings.getProject(), settings.getRestResourceName(), settings.getHost());

			if (ODataSettings.IMPL_DATA_OPAQUE == (ODataSettings.IMPL_DATA_OPAQUE & settings.getImplementationData())) {
				theOdataBinding.setOpaqueData(true);
			} else {
				theOdataBinding.setOpaqueData(false);
			}

			if (ODataSettings.IMPL_DATA_STRUCTURED == (ODataSettings.IMPL_DATA_STRUCTURED & settings.getImplementationData())) {
				theOdataBinding.setStructuredData(true);
			} else {
				theOdataBinding.setStructuredData(false);
			}

			ODataSettings.RestOperation queryOperationSetting = null;
			ODataSettings.RestOperation readOperationSetting = null;
			ODataSettings.RestOperation createOperationSetting = null;
			ODataSettings.RestOperation updateOperationSetting = null;
			ODataSettings.RestOperation deleteOperationSetting = null;
			ODataSettings.RestOperation patchOperationSettings = null;

			// Settings operations are indexed by the five fixed names Query, Read, Create, Update
			// and Delete, and any other operation by HTTP PATCH. When two operations fall in one
			// slot, the later one wins. Names are compared case-sensitively here.
			List<ODataSettings.RestOperation> operationSettings = settings.getOperations();
			if (operationSettings != null) {
				for (ODataSettings.RestOperation operationSetting : operationSettings) {
					String httpMethod = operationSetting.getHttpMethodName();
					String operationName = operationSetting.getOperationName();

					if ( "Query".equals(operationName)) {
						queryOperationSetting = operationSetting;
					} else if ( "Read".equals(operationName)) {
						readOperationSetting = operationSetting;
					} else if ( "Create".equals(operationName)) {
						createOperationSetting = operationSetting;
					} else if ( "Update".equals(operationName)) {
						updateOperationSetting = operationSetting;
					} else if ( "Delete".equals(operationName)) {
						deleteOperationSetting = operationSetting;
					} else if ( ODataSettings.HTTP_PATCH.equals(httpMethod)) {
						patchOperationSettings = operationSetting;
					}
				}
			}

			Map<RestOperation, ODataSettings.RestOperation>  restOperationToOperationSettingMap = new HashMap<RestOperation, ODataSettings.RestOperation>();

			List<RestOperation> currRestOperations = theOdataBinding.getOperation();
			if (currRestOperations != null) {

				// Each existing binding operation picks its settings entry by the same rule;
				// unmatched operations keep their nickname, notes and styles and get no formats
				// from the settings.
				for (RestOperation currRestOperation : currRestOperations) {
					String httpMethod = currRestOperation.getHttpMethod();
					String operationName = currRestOperation.getOperationName();

					ODataSettings.RestOperation currOperationSetting = null;
					if ("Query".equals(operationName)) {
						currOperationSetting = queryOperationSetting;
					} else if ("Read".equals(operationName)) {
						currOperationSetting = readOperationSetting;
					} else if ("Create".equals(operationName)) {
						currOperationSetting = createOperationSetting;
					} else if ("Update".equals(operationName)) {
						currOperationSetting = updateOperationSetting;
					} else if ("Delete".equals(operationName)) {
						currOperationSetting = deleteOperationSetting;
					} else if (ODataSettings.HTTP_PATCH.equals(httpMethod)) {
						currOperationSetting = patchOperationSettings;
					}

					// update extra operation setting
					if (currOperationSetting != null) {
						currRestOperation.setNickname(currOperationSetting.getNickName());
						currRestOperation.setNotes(currOperationSetting.getNotes());
						currRestOperation.setResponseStyle(currOperationSetting.getResponseStyle());
						currRestOperation.setRequestStyle(currOperationSetting.getRequestStyle());

						restOperationToOperationSettingMap.put(currRestOperation, currOperationSetting);

						List<ODataSettings.RestPart> faultParts = currOperationSetting.getFaultParts();
						for (ODataSettings.RestPart faultPart : faultParts) {
							String statusCode = faultPart.getStatusCode();
							String reasonPhrase = faultPart.getReasonPhrase();
							XSDElementDeclaration element = faultPart.getXSDElment();
							XSDTypeDefinition type = faultPart.getXSDType();

							try {
								// Each fault part registers a response status on the binding
								// operation. The code is parsed as a decimal int, so 404 becomes
								// 404. A null or non-numeric code throws NumberFormatException,
								// which is printed, and only that status is skipped.
								ResponseStatusHelper.INSTANCE.addResponseStatus (currRestOperation,	-1, Integer.parseInt(statusCode), reasonPhrase,	true);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}
			}

			// A binding-level Parameters object is created when missing, although the mappings
			// below go on each operation's own Parameters.
			Parameters parametersObj = theOdataBinding.getParameters();
			if (parametersObj == null) {
				parametersObj = ODataBindingFactory.eINSTANCE.createParameters();
				theOdataBinding.setParameters(parametersObj);
			}

			List<ODataSettings.RestParameter> parameters = settings.getParameters();

			for (RestOperation currRestOperation : currRestOperations) {
				ODataSettings.RestOperation currOperationSetting  = restOperationToOperationSettingMap.get(currRestOperation);

				if (currOperationSetting != null) {

					// For a definition that is not external, request formats are replaced by the
					// settings list unless a client request type is set. Multipart form data and
					// URL-encoded forms instead add a FORM request format and a string form
					// parameter named form1, and record the request type on the operation. Any
					// other request type leaves the request formats as they are. Response formats
					// are always replaced.
					if (!settings.isExternal()) {

						if (currOperationSetting.getClientRequestType() == null) {
							currRestOperation.getClientRequestFormat().clear();
							for (String format : currOperationSetting.getRequestFormats()) {
								currRestOperation.getClientRequestFormat().add(format);
							}
						} else {
							String clientRequestType = currOperationSetting.getClientRequestType();
							if(clientRequestType.equals(ODataConstants.MULTIPART_FORM_DATA) || clientRequestType.equals(ODataConstants.X_WWW_FORM_URLENCODED)){
								currRestOperation.getClientRequestFormat().add("FORM");
								ParameterMapping param = ODataBindingFactory.eINSTANCE.createParameterMapping();
								String formParameterName = "form1";
								param.setParameterName(formParameterName);
		                        param.setParameterType(ODataConstants.FORM_DATA_PARAMETER);
		    					param.setDataType("string");
								Parameters operationParametersObj = currRestOperation.getParameters();
								if (operationParametersObj == null) {
									operationParametersObj = ODataBindingFactory.eINSTANCE.createParameters();
									currRestOperation.setParameters(operationParametersObj);
								}
								currRestOperation.getParameters().getParameterMapping().add(param);
							}
							if(clientRequestType.equals(ODataConstants.MULTIPART_FORM_DATA)){
								currRestOperation.setClientRequestType(ODataConstants.MULTIPART_FORM_DATA);
							}
							if(clientRequestType.equals(ODataConstants.X_WWW_FORM_URLENCODED)){
								currRestOperation.setClientRequestType(ODataConstants.X_WWW_FORM_URLENCODED);
							}
						}
						currRestOperation.getClientFormat().clear();
						for (String format : currOperationSetting.getResponseFormats()) {
							currRestOperation.getClientFormat().add(format);
						}

					} else {
						// For an external definition JSON, XML and TEXT are appended to both
						// format lists without clearing them first.
						currRestOperation.getClientRequestFormat().add(ODataSettings.CLIENT_FORMAT_JSON);
						currRestOperation.getClientRequestFormat().add(ODataSettings.CLIENT_FORMAT_XML);
						currRestOperation.getClientRequestFormat().add(ODataSettings.CLIENT_FORMAT_TEXT);

						currRestOperation.getClientFormat().add(ODataSettings.CLIENT_FORMAT_JSON);
						currRestOperation.getClientFormat().add(ODataSettings.CLIENT_FORMAT_XML);
						currRestOperation.getClientFormat().add(ODataSettings.CLIENT_FORMAT_TEXT);
					}
				}

				// operation parameters
				String currOperationName = currRestOperation.getHttpMethod();
				// Parameters are matched to the binding operation by its operation name, ignoring
				// case. The first loop only checks that at least one matches, so the operation's
				// Parameters object is created only when needed.
				currOperationName = currRestOperation.getOperationName();

				boolean hasParameter = false;

				for (ODataSettings.RestParameter currParameter : parameters) {
					String operationName = currParameter.getOperationName();
					if (currOperationName.equalsIgnoreCase(operationName)) {
						hasParameter = true;
						break;
					}
				}

				if (hasParameter) {
					Parameters operationParametersObj = currRestOperation.getParameters();
					if (operationParametersObj == null) {
						operationParametersObj = ODataBindingFactory.eINSTANCE.createParameters();
						currRestOperation.setParameters(operationParametersObj);
					}

					for (ODataSettings.RestParameter currParameter : parameters) {
						String operationName = currParameter.getOperationName();
						boolean isOperatorParameter = false;
						if (currOperationName.equalsIgnoreCase(operationName)) {
							isOperatorParameter = true;
						}

						if (isOperatorParameter) {
							String paramName = currParameter.getName();
							String paramType = currParameter.getType();
							String paramDescriptioin = currParameter.getDescription();
							boolean required  = currParameter.isRequired();
							boolean isArray = currParameter.isArray();

							// Each matching settings parameter becomes a new mapping with name,
							// type, description, required, array and data type copied across.
							ParameterMapping operationParamObj = ODataBindingFactory.eINSTANCE.createParameterMapping();
							operationParamObj.setParameterName(paramName);
							operationParamObj.setParameterType(paramType);
							operationParamObj.setDescription(paramDescriptioin);
							operationParamObj.setRequired(required);
							operationParamObj.setArray(isArray);
							operationParamObj.setDataType(currParameter.getDataType());

							// For response header parameters, a data type written as a QName with
							// an empty namespace is reduced to its local part: {}int becomes int,
							// while {urn:x}Hdr keeps the full string. A data type that
							// QName.valueOf rejects is left unchanged.
							if(currParameter.getType().equalsIgnoreCase(ODataConstants.RESPONSE_HEADER_PARAMETER)){
								String dataType = currParameter.getDataType();
								if(dataType != null && !dataType.trim().isEmpty()){
									QName responseHeaderQName = null;
									try {
										responseHeaderQName = QName.valueOf(dataType);
									} catch (Exception e){
										//consider it as simple data type
									}
									if(responseHeaderQName != null){
										String namespace = responseHeaderQName.getNamespaceURI();
										String localName = responseHeaderQName.getLocalPart();
										if ("".equals(namespace) && localName != null && !localName.trim().isEmpty()) {
											//it's only set simple data type without namespace
											operationParamObj.setDataType(localName);
										}
									}
								}
							}

							String dataType = operationParamObj.getDataType();
							if ("formData".equalsIgnoreCase(paramType) &&	"file".equalsIgnoreCase(dataType)) {
								String fileTypeCategory = null;

								if (fileTypeCategory != null && "file#string".equalsIgnoreCase(fileTypeCategory)) {
									operationParamObj.setContentType("text/plain");
								} else if (fileTypeCategory != null && "file#text".equalsIgnoreCase(fileTypeCategory)) {
									operationParamObj.setContentType("text/plain");
								} else if (fileTypeCategory != null && "file#binary".equalsIgnoreCase(fileTypeCategory)) {
									operationParamObj.setContentType("application/octet-stream");
								} else {
									// treated as binary file by default
									operationParamObj.setContentType("application/octet-stream");
								}
							}

							operationParametersObj.getParameterMapping().add(operationParamObj);
						}
					}
				}
			}

			// clear root format
			theOdataBinding.getClientFormat().clear();
			// Formats are now kept per operation, so both binding-level format lists are emptied.
			theOdataBinding.getClientRequestFormat().clear();

			// save the OData related files
			ODataUtil.INSTANCE.saveODataFiles(settings, thePortType, theOdataBinding);

			// Other bindings in the project with the same EDM file location supply the prefix
			// path: the first one's non-null prefix path replaces the root path set at the top.
			List<ODataServiceBinding> currBindings = ODataServiceHelper.INSTANCE.getRelatedODataBindings(theOdataBinding.getEdmFileLocation(), settings.getProject());
			if (currBindings != null && !currBindings.isEmpty()){
				ODataServiceBinding currBinding = currBindings.get(0);
				String prefixPath = currBinding.getPrefixPath();
				if (prefixPath != null) {
					theOdataBinding.setPrefixPath(prefixPath);
				}
			}

			ODataUtil.INSTANCE.createSchemaMappingRecords(settings);

		}
	}

	/**
	 * Creates a uniquely named partner link from the role and connects the port type's operations
	 * to the process's Pick. Only the first Pick directly inside the top-level Flow of the process
	 * scope is found. Without one, a new Pick is created with its notation in the flow container.
	 * With one, an onMessage is added for every operation of the port type, and the Pick and
	 * process views are grown. Returns the partner link; when the role is null it is null and no
	 * Pick is touched.
	 */
	protected PartnerLink createServicePartnerLinkAndConstructor(ODataSettings settings, PortType thePortType, Role theRole, org.eclipse.bpel.model.Process theProcess,	Diagram theDiagram ) {
		PartnerLink thePlink = null;
		if (theRole != null) {
			thePlink = BWProcessBuilder.INSTANCE.createPartnerLink(theProcess, theRole, true);
			if (thePlink != null) {
				String plinkName = ODataServiceHelper.INSTANCE.getUniquePartnerLinkName(
						settings,
						thePlink);
				if (plinkName != null) {
					thePlink.setName(plinkName);
				}
			}
		}

		Pick existingPick = null;
		if (theProcess.getActivity() instanceof Scope)
		{
			Scope scope = (Scope)theProcess.getActivity();
			if (scope.getActivity() instanceof Flow) {
				Flow flow = (Flow) scope.getActivity();
				if (flow.getActivities() != null) {
					Iterator<?> itor = flow.getActivities().iterator();
					while (itor.hasNext()) {
						Object o = itor.next();
						if (o instanceof Pick) {
							existingPick = (Pick) o;
							break;
						}
					}
				}
			}
		}

		if (thePortType != null && thePlink != null) {
			if (existingPick == null) {   	// create constructor first
				existingPick = BWProcessBuilder.INSTANCE.createConstructor(theProcess, thePortType,	thePlink, false);
				if (existingPick != null) {
					org.eclipse.gmf.runtime.notation.View containerView = BWDiagramUtil.getProcessFlowContainerView(theDiagram);
					if ( containerView != null) {
						BWDiagramUtil.createConstructorVisualNotation(containerView, existingPick);
					}
				}
			} else {	// existing pick: add an onMessage for each port type operation
				List<OnMessage> onMessages = new ArrayList<OnMessage>();

				List<Operation> operations = thePortType.getOperations();
				if (operations != null) {
					for (Operation currOperation : operations) {
						OnMessage onMessage = BWProcessBuilder.INSTANCE.createOnMessageWithOperation(thePortType, thePlink, null, existingPick, currOperation, false);
						onMessages.add(onMessage);
					}
				}

				org.eclipse.gmf.runtime.notation.View containerView = BWDiagramUtil.getProcessConstructorContainerView(theDiagram, existingPick);
				if (containerView != null && onMessages != null) {
					// The Pick grows by the sum of the new onMessage heights, ignoring
					// non-positive ones, and the process must then exceed the Pick by 120. For
					// example, onMessages of height 40 and 50 add 90, so a Pick of 200 becomes
					// 290, and a process shorter than 410 is raised to 410.
					int increaseAmount = 0;

					for (OnMessage message : onMessages) {
						org.eclipse.gmf.runtime.notation.Node onMessageNotation = BWDiagramUtil.createOnMessageVisualNotation(containerView, message);

						LayoutConstraint layoutConstraint = onMessageNotation.getLayoutConstraint();
						if (layoutConstraint instanceof Bounds) {
							Bounds bounds = (Bounds)layoutConstraint;
							int onMessageHeight = bounds.getHeight();
							if (onMessageHeight > 0) {
								increaseAmount += onMessageHeight;
							}
						}
					}

					if (increaseAmount > 0) {
						if (containerView.eContainer() instanceof org.eclipse.gmf.runtime.notation.Node) {
							// Stays -1 when the Pick has no Bounds, so the process is then raised
							// only if it is shorter than 119.
							int pickHeight = -1;

							// increase pick height
							org.eclipse.gmf.runtime.notation.Node pickNotation = (org.eclipse.gmf.runtime.notation.Node)containerView.eContainer();
							LayoutConstraint layoutConstraint = pickNotation.getLayoutConstraint();
							if (layoutConstraint instanceof Bounds) {
								Bounds bounds = (Bounds)layoutConstraint;
								int currHeight = bounds.getHeight();
								bounds.setHeight(currHeight + increaseAmount);

								pickHeight = bounds.getHeight();
							}

							// increase process height
							org.eclipse.gmf.runtime.notation.Node processNotation = BWDiagramUtil.getProcessView(theDiagram);
							layoutConstraint = processNotation.getLayoutConstraint();
							if (layoutConstraint instanceof Bounds) {
								Bounds bounds = (Bounds)layoutConstraint;
								int processHeight = bounds.getHeight();
								if ((pickHeight + 60 + 60) > processHeight) {
									bounds.setHeight(pickHeight + 60 + 60);
								}
							}
						}

					}

					return thePlink;
				}
			}
		}
		return thePlink;
	}

	/**
	 * Finds the named element in the schema, or creates a parameters element with that name, then
	 * adds child elements. First come all shared parameters, those not tied to an operation, with
	 * minOccurs 1 when required and 0 otherwise, maxOccurs 1, and data type string by default.
	 * Then come the query parameters whose operation name matches operationName, ignoring case;
	 * array parameters pass maxOccurs -1. A required shared id with no data type becomes id with
	 * minOccurs 1 of type string.
	 */
	public XSDElementDeclaration createPortTypeParameters_buildXSDElement_forOperationParameter(XSDSchema theSchema, String partElementName, List<ODataSettings.RestParameter> parameters, String operationName) {
		XSDElementDeclaration partElement = null;
		Iterator<XSDElementDeclaration> itor = theSchema.getElementDeclarations().iterator();
		while (itor.hasNext()) {
			XSDElementDeclaration elementDecl = itor.next();
			if (elementDecl.getName().equals(partElementName)) {
				partElement = elementDecl;
				break;
			}
		}

		if (partElement == null) {
			partElement = ODataSchemaHelper.INSTANCE.createParametersElement();
			partElement.setName(partElementName);
			theSchema.getContents().add(partElement);
		}

		// elements
		for (ODataSettings.RestParameter parameter : parameters) {
			if (!parameter.isOperationParameter()) {
				boolean required = parameter.isRequired();
				int minOccurs =	(required) ? 1 : 0;
				int maxOccurs = 1;

				String dataType = "string";
				if( parameter.getDataType() != null){
					dataType = parameter.getDataType();
				}
				XSDElementDeclaration paramElemet = ODataSchemaHelper.INSTANCE.createParameter(partElement, parameter.getName(), dataType, false, minOccurs, maxOccurs, true);

				// When the element's type name differs, ignoring case, from the XSD type mapped
				// from the OData data type, the element is retyped to that type resolved in the
				// XML Schema namespace.
				if (paramElemet != null) {
					String xsdElementType = paramElemet.getTypeDefinition().getName();
					String xsdType = ODataFormParametersHelper.INSTANCE.getXsdTypeFromODataDataType(dataType);
					if(!xsdElementType.equalsIgnoreCase(xsdType)) {
				        XSDSimpleTypeDefinition xsdSTDef = XSDFactory.eINSTANCE.createXSDSimpleTypeDefinition();
				        xsdSTDef = xsdSTDef.resolveSimpleTypeDefinition("http://www.w3.org/2001/XMLSchema", xsdType);
				        paramElemet.setTypeDefinition(xsdSTDef);
					}
				}
			}
		}

		for (ODataSettings.RestParameter parameter : parameters) {
			if (parameter.isOperationParameter() && parameter.getType().equals(ODataConstants.QUERY_PARAMETER)) {
				boolean required = parameter.isRequired();
				int minOccurs =	(required) ? 1 : 0;
				int maxOccurs = 1;

				String currOperationName = parameter.getOperationName();
				if (operationName.equalsIgnoreCase(currOperationName)) {
					if (parameter.isArray()) {
						maxOccurs = -1;
					}

					String dataType = "string";
					if( parameter.getDataType() != null){
						dataType = parameter.getDataType();
					}
					ODataSchemaHelper.INSTANCE.createParameter(partElement, parameter.getName(), dataType, false, minOccurs, maxOccurs, true);
				}
			}
		}

		return partElement;
	}

	/**
	 * Points the operation's input part named partName at the element. If the part is missing it
	 * is created with the schema's namespace, the element name and the tibex resource attribute.
	 * An existing part is repointed, so repeated calls do not add parts. The operation must have
	 * an input message.
	 */
	public void createPortTypeParameters_buildWSDLPart (Operation operation, String partName, XSDSchema partXSDSchema, XSDElementDeclaration partElement) {
		Part parametersPart = null;
		Iterator<Part> partItor = operation.getEInput().getEMessage().getParts().values().iterator();
		while (partItor.hasNext()) {
			Part part = partItor.next();

			if (part.getName().equals(partName)) {
				parametersPart = part;
				break;
			}
		}

		if (parametersPart == null) {
			QName parameterQname = new QName(partXSDSchema.getTargetNamespace(), partElement.getName());
			parametersPart = WSDLBuilder.INSTANCE.createPart(operation.getEInput().getEMessage(), partName, parameterQname, false);
			WSDLBuilder.INSTANCE.addExtensionAttribute(parametersPart, WSDLBuilder.TIBEX_ATTR_RESOURCE, "com.tibco.bw.odata");
		}

		parametersPart.setElementDeclaration(partElement);
	}


	/**
	 * Finds the WSDL port type behind a model object in three ways. First, its direct container
	 * when that is a port type. Next, the WSDL 1.1 interface of the nearest PromotedService
	 * ancestor. Last, for an ODataReferenceBinding inside a Reference inside a BWBaseBinding, the
	 * port type of the partner link two levels above that binding. Returns null for a null
	 * argument or when none apply.
	 */
	public PortType getPortType(EObject eObj) {
		if (eObj == null) {
			return null;
		}

		if (eObj.eContainer() instanceof PortType) {
			return (PortType)eObj.eContainer();
		}

		Wsdl11Interface angaloWsdl11Interface = null;

		EObject currentContainer = eObj;
		while (currentContainer != null) {
			if (currentContainer.eContainer() != null && currentContainer.eContainer() instanceof PromotedService) {
				PromotedService promotedService = (PromotedService)currentContainer.eContainer();
				angaloWsdl11Interface = (Wsdl11Interface) promotedService.getInterface();
				break;
			}
			currentContainer = currentContainer.eContainer();
		}

		// Once a promoted service is found, its port type is returned even when null, and the
		// reference-binding route is not tried.
		if (angaloWsdl11Interface != null) {
			return BWCompositeHelper.INSTANCE.getPortType(angaloWsdl11Interface);
		}

		if (eObj instanceof ODataReferenceBinding) {
			ODataReferenceBinding restReferen  = (ODataReferenceBinding)eObj;
			if (restReferen.eContainer() instanceof Reference) {
				Reference reference = (Reference)restReferen.eContainer();
				if ( reference.eContainer() instanceof BWBaseBinding ) {
					BWBaseBinding biHttpConnectorReferenceBinding = (BWBaseBinding)reference.eContainer();
					return BWProcessHelper.INSTANCE.getPortType((PartnerLink)(biHttpConnectorReferenceBinding.eContainer().eContainer()));
				}
			}
		}

		return null;
	}

	/**
	 * Adds a default body part to the response message of the WSDL operation behind a REST
	 * operation. The part is named item, or msg for DELETE in any letter case, and uses the REST
	 * schema's string type. A structured binding gets a typed part; an opaque-only binding gets
	 * the message body part with a tibex type attribute of prefix:string. Returns true only when a
	 * part was added, saving the WSDL resource if asked. Any exception counts as not created.
	 */
	public boolean createDefaultResponseBody (RestOperation theOperation, boolean saveChangeIfUpdated) {
		boolean isCreated = false;

		try {
			if (theOperation != null) {
				Message responseMessage = null;
				Operation wsdlOperation = ODataUtil.INSTANCE.getOperation(theOperation);
				if (wsdlOperation != null) {
					Output output = wsdlOperation.getEOutput();
					if (output != null) {
						responseMessage = output.getEMessage();
					}
				}

				ODataBinding theBinding = null;
				EObject currContainer = theOperation;
				// The owning binding is the nearest ODataBinding found by walking up the
				// containers from the operation.
				while (currContainer != null) {
					if (currContainer instanceof ODataBinding) {
						theBinding = (ODataBinding)currContainer;
						break;
					}

					currContainer = currContainer.eContainer();
				}

				if (responseMessage != null && theBinding != null) {

					Definition theDefinition = responseMessage.getEnclosingDefinition();

					IProject project = BWResourceUtil.getProject(responseMessage);
					XSDSchema mainRestSchema = null;
					if (project != null) {
						try {
							mainRestSchema = ODataSchemaHelper.INSTANCE.getRESTSchema(project);
						} catch (CoreException e) {
							e.printStackTrace();
						}
					}

					if (theDefinition != null && mainRestSchema != null) {

						String partName = "item";
						String httpMethod = theOperation.getHttpMethod();
						if ( "delete".equalsIgnoreCase(httpMethod)) {
							partName = "msg";
						}

						XSDTypeDefinition type = WsdlBuilder.INSTANCE.resolveSimpleType(mainRestSchema, "string");

						if (partName != null && type != null) {
							boolean isOpaqueData = theBinding.isOpaqueData();
							boolean isStructuredData = theBinding.isStructuredData();
							if (isStructuredData) {
								QName typeQName = new QName(type.getTargetNamespace(), type.getName());
								Part theOperationPart = WsdlBuilder.INSTANCE.createPart(responseMessage, partName, typeQName, type);

								isCreated = true;
							}

							if (isOpaqueData && !isStructuredData) {
								XSDElementDeclaration messageBodyElement = (mainRestSchema == null) ? null : mainRestSchema.resolveElementDeclaration(ODataConstants.MESSAGE_BODY_ELEMENT_NAME);
								if (messageBodyElement != null) {
									QName elementQName = new QName(messageBodyElement.getTargetNamespace(), messageBodyElement.getName());
									Part theMessageBodyPart = WsdlBuilder.INSTANCE.createPart(responseMessage, ODataConstants.MESSAGE_BODY_PART_NAME,	elementQName, messageBodyElement);
									WSDLBuilder.INSTANCE.addExtensionAttribute(theMessageBodyPart, WSDLBuilder.TIBEX_ATTR_RESOURCE, "com.tibco.bw.odata");

									String prefix = theDefinition.getPrefix(type.getTargetNamespace());
									WSDLBuilder.INSTANCE.addExtensionAttribute(theMessageBodyPart, WSDLBuilder.TIBEX_ATTR_TYPE, prefix + ":" + type.getName());

									isCreated = true;
								}
							}

							if (isCreated && saveChangeIfUpdated) {
								Resource wsdlResource = responseMessage.eResource();
								ODataUtil.INSTANCE.saveResource (wsdlResource);
							}
						}
					}
				}
			}
		} catch (Exception e ) {
			//consider default message not available
			e.printStackTrace();
			isCreated = false;
		}

		return isCreated;
	}

	/**
	 * Finds or creates the concept schema for a REST resource. It tries in order the generated
	 * concept schema behind any service of the component, then behind any of its references, then
	 * behind any partner link of the process owning the port type. Next it looks in the cache for
	 * a schema in this project under the WSDL namespace plus ConceptSchema and marked as an OData
	 * schema. As a last step it creates a new schema file. With a binding that has no parameter
	 * mappings it returns null instead of creating one.
	 */
	public XSDSchema getGeneratedConceptSchema (IProject project, String restResourcePath, Component component,
			PortType thePortType, ODataBinding restBinding) {
		XSDSchema theSchema = null;

		// (0) reuse the concept schema of the component's services and references
		if (component != null) {
			List<ComponentService> componentServices = component.getServices();
			if (componentServices != null) {
				for (ComponentService componentService : componentServices) {
					// get wsdl interface
					Interface pInterface = componentService.getInterface();
					if (pInterface instanceof Wsdl11Interface) {
						PortType currPortType = BWCompositeHelper.INSTANCE.getPortType((Wsdl11Interface)pInterface);
						if (currPortType != null) {
							XSDSchema currSchema = ODataSchemaHelper.INSTANCE.getGeneratedConceptSchema(currPortType);
							if (currSchema != null) {
								theSchema = currSchema;
								break;
							}
						}
					}
				}
			}

			List<ComponentReference> componentReferences = component.getReferences();
			if (theSchema == null && componentReferences != null) {
				for (ComponentReference componentReference : componentReferences) {
					// get wsdl interface
					Interface pInterface = componentReference.getInterface();
					if (pInterface instanceof Wsdl11Interface) {
						PortType currPortType = BWCompositeHelper.INSTANCE.getPortType((Wsdl11Interface)pInterface);
						if (currPortType != null) {
							XSDSchema currSchema = ODataSchemaHelper.INSTANCE.getGeneratedConceptSchema(currPortType);
							if (currSchema != null) {
								theSchema = currSchema;
								break;
							}
						}
					}
				}
			}
		}

		org.eclipse.bpel.model.Process theProcess = null;

		// (1) reuse the concept schema of the process's partner links
		if (theSchema == null) {
			theProcess = BWProcessHelper.INSTANCE.getProcess(thePortType);
			if (theProcess != null) {
				PartnerLinks partnerLinksObj = theProcess.getPartnerLinks();
				if ( partnerLinksObj != null) {
					List<PartnerLink> partnerLinks = partnerLinksObj.getChildren();
					for (PartnerLink currPartnerLink : partnerLinks) {
						Role role = null;
						// A partner link's myRole port type is preferred; its partnerRole is used
						// only when myRole is null.
						if (currPartnerLink.getMyRole() != null) {
							role = currPartnerLink.getMyRole();
						}
						else if (currPartnerLink.getPartnerRole() != null){
							role = currPartnerLink.getPartnerRole();
						}

						if (role != null) {
							Object pt = role.getPortType();
							if ( pt instanceof PortType ) {
								PortType currPortType = (PortType)pt;
								if (currPortType != null) {
									XSDSchema currSchema = ODataSchemaHelper.INSTANCE.getGeneratedConceptSchema(currPortType);
									if (currSchema != null) {
										theSchema = currSchema;
										break;
									}
								}
							}
						}
					}
				}
			}
		}

		// (2) find or create one based on the wsdl namespace
		if (theSchema == null) {
			String namespace = null;
			if (thePortType != null && thePortType.getEnclosingDefinition() != null) {
				Definition wsdlDefinition = thePortType.getEnclosingDefinition();

				// The namespace is the WSDL target namespace with a trailing slash ensured, plus
				// ConceptSchema; urn:svc and urn:svc/ both give urn:svc/ConceptSchema. Without a
				// definition or target namespace it stays null. That skips the cache lookup and
				// lets createXSDConceptSchema fall back to its default namespace.
				String tns = wsdlDefinition.getTargetNamespace();
				if (tns != null) {
					if (!tns.endsWith("/")) {
						tns += "/";
					}

					namespace = tns + "ConceptSchema";
				}
			}

			if (restBinding != null) {
				if (namespace != null) {
					List<XSDSchema> currSchemas = CacheServiceHelper.INSTANCE.getSchemas(restBinding.eResource(), namespace, false);
					if (currSchemas != null) {
						for (XSDSchema currSchema : currSchemas) {
							IProject currProject = BWResourceUtil.getProject(currSchema);
							// Only schemas from the given project count; a null project skips them
							// all.
							if (project == null || !project.equals(currProject)) {
								continue;
							}

							Map<String, String> prefixTONSMap = currSchema.getQNamePrefixToNamespaceMap();
							// The marker is the prefix map entry keyed by the tibex resource name
							// with value com.tibco.bw.odata, which createXSDConceptSchema writes,
							// so schemas created here are found again on later calls.
							if (prefixTONSMap != null && prefixTONSMap.containsKey(WSDLBuilder.TIBEX_ATTR_RESOURCE)) {
								String value = prefixTONSMap.get(WSDLBuilder.TIBEX_ATTR_RESOURCE);
								if ("com.tibco.bw.odata".equals(value)) {
									return currSchema;
								}
							}
						}
					}
				}
				// With a binding, creation is skipped when it has no parameter mappings. With no
				// binding, a schema is always created when the lookups above fail.
				Parameters params = restBinding.getParameters();
				if (params == null || params.getParameterMapping() == null || params.getParameterMapping().isEmpty()) {
					return null;
				}
			}

			// The file base name is the resource path plus Schema, such as OrdersSchema for
			// Orders, or ConceptSchema for an empty path. Creation errors are printed, and null is
			// returned.
			String baseName = restResourcePath + "Schema";
			if (restResourcePath.isEmpty()) {
				baseName = "ConceptSchema";
			}

			try {
				theSchema = createXSDConceptSchema(project, namespace, baseName);
			} catch (CoreException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return theSchema;
	}

	/**
	 * Creates and saves a new schema file at the path the helper derives from the project and
	 * name. The namespace falls back to a fixed default when none is given, the prefix is tns, and
	 * element form is qualified. The tibex resource prefix entry mapped to com.tibco.bw.odata
	 * marks the schema for getGeneratedConceptSchema to find.
	 */
	protected XSDSchema createXSDConceptSchema(IProject project, String namespace, String name) throws CoreException, IOException {
		IPath schemaFullPath = ODataServiceHelper.INSTANCE.getNewXSDSchemaFullPath(project, name);

		IFile schemaFile = IDEWorkbenchPlugin.getPluginWorkspace().getRoot().getFile(schemaFullPath);

		String namespaceURI = null;
		if (namespace != null) {
			namespaceURI = namespace;
		} else {
			namespaceURI = "http://www.example.com/namespaces/tns/";
		}

		XSDSchema xsdSchema = XSDBuilder.INSTANCE.createSchema(schemaFile.getLocation().toString(), namespaceURI, "tns", XSDForm.QUALIFIED_LITERAL, null);
		Map<String, String> prefixToNsMap = xsdSchema.getQNamePrefixToNamespaceMap();
		prefixToNsMap.put(WSDLBuilder.TIBEX_ATTR_RESOURCE, "com.tibco.bw.odata");

		URI resourceURI = URI.createPlatformResourceURI(schemaFile.getFullPath().toString(), true);
		Resource xsdResource = new ResourceSetImpl().createResource(resourceURI);
		xsdResource.getContents().add(xsdSchema);

		Map<Object, Object> options = getSaveOptions();
		xsdResource.save(options);

		return xsdSchema;
	}

	/**
	 * Generates the parameter and header schema elements for a new port type and wires them into
	 * its operations as parameters and headers parts. Parameters are sorted into query parameters
	 * per operation, header parameters per operation, and shared path parameters with no
	 * operation. Operation names are matched, ignoring case, against Query, Read, Create, Update,
	 * Delete and patch; parameters for any other name only cause the schema to be built. An empty
	 * parameter list makes it a no-op.
	 */
	public void createPortTypeParameters(ODataSettings settings, PortType portType,	Component component) {
		if (settings != null && portType != null) {
			IProject project = settings.getProject();
			String restResourceName = settings.getRestResourceName();
			List<ODataSettings.RestParameter> parameters = settings.getParameters();
			if (parameters.isEmpty()) {
				return;
			}

			boolean hasPathParameter = false;

			boolean hasQueryParameter = false;
			boolean hasReadParameter = false;
			boolean hasPostParameter = false;
			boolean hasPutParameter = false;
			boolean hasDeleteParameter = false;
			boolean hasPatchParameter = false;

			boolean hasQueryHeaderParameter = false;
			boolean hasReadHeaderParameter = false;
			boolean hasPostHeaderParameter = false;
			boolean hasPutHeaderParameter = false;
			boolean hasDeleteHeadeParameter = false;
			boolean hasPatchHeadeParameter = false;

			boolean shouldCreateParameterSchema = false;
			boolean shouldCreateHeaderSchmea = false;

			// Example: a shared id, a query parameter top for Query and a header X-Trace for Read
			// set hasPathParameter, hasQueryParameter and hasReadHeaderParameter. The parameter
			// schema then gets a Query element from the query flag, and Read, Create, Update,
			// Delete and Patch elements from the shared parameter. The header schema gets one
			// element, for Read.
			for (ODataSettings.RestParameter parameter : parameters) {
				if (parameter.isOperationParameter()) {
					String operationName = parameter.getOperationName();
					String parameterType = parameter.getType();
					if (ODataConstants.QUERY_PARAMETER.equals(parameterType)) {
						shouldCreateParameterSchema = true;

						if ("Query".equalsIgnoreCase(operationName)) {
							hasQueryParameter = true;
						} else if ("Read".equalsIgnoreCase(operationName)) {
							hasReadParameter = true;
						} else if ("Create".equalsIgnoreCase(operationName)) {
							hasPostParameter = true;
						} else if ("Update".equalsIgnoreCase(operationName)) {
							hasPutParameter = true;
						} else if ("Delete".equalsIgnoreCase(operationName)) {
							hasDeleteParameter = true;
						} else if ("patch".equalsIgnoreCase(operationName)) {
							hasPatchParameter = true;
						}
					}else if(ODataConstants.HEADER_PARAMETER.equals(parameterType)){
						shouldCreateHeaderSchmea = true;

						if ("Query".equalsIgnoreCase(operationName)) {
							hasQueryHeaderParameter = true;
						} else if ("Read".equalsIgnoreCase(operationName)) {
							hasReadHeaderParameter = true;
						} else if ("Create".equalsIgnoreCase(operationName)) {
							hasPostHeaderParameter = true;
						} else if ("Update".equalsIgnoreCase(operationName)) {
							hasPutHeaderParameter = true;
						} else if ("Delete".equalsIgnoreCase(operationName)) {
							hasDeleteHeadeParameter = true;
						} else if ("patch".equalsIgnoreCase(operationName)) {
							hasPatchHeadeParameter = true;
						}
					}

				} else {
					// shared path parameter
					shouldCreateParameterSchema = true;
					hasPathParameter = true;
				}
			}

			// build concept schema
			XSDSchema theSchema = null;
			Definition definition = portType.getEnclosingDefinition();
			// The parameter schema is found by trying the form-parameters helper, then the port
			// type's concept schema, then getGeneratedConceptSchema with no binding, which creates
			// one when needed. The WSDL imports it unless an import for it already exists.
			if (shouldCreateParameterSchema) {
				theSchema = ODataFormParametersHelper.INSTANCE.buildParameterSchema(portType, restResourceName);
				if(theSchema == null){
					theSchema = ODataSchemaHelper.INSTANCE.getConceptSchema(portType, true);
					if (theSchema == null) {
						theSchema = getGeneratedConceptSchema(project, restResourceName, component, portType, null);
					}

				}
				definition = portType.getEnclosingDefinition();

				// update import for INITIAL CS
				if (definition != null && !importNamespaceExists(definition, theSchema)) {
					WSDLBuilder.INSTANCE.updateImports(definition, theSchema);
				}
			}

			XSDSchema headerSchema = null;
			// Headers use the same chain starting from the header helper, so both kinds can end up
			// in the same concept schema.
			if (shouldCreateHeaderSchmea) {
				headerSchema = ODataParametersHelper.INSTANCE.buildHeaderParameterSchema(portType, restResourceName);
				if(headerSchema == null){
					headerSchema = ODataSchemaHelper.INSTANCE.getConceptSchema(portType, true);
					if (headerSchema == null) {
						headerSchema = getGeneratedConceptSchema(project, restResourceName, component, portType, null);
					}

				}
				definition = portType.getEnclosingDefinition();

				// update import for INITIAL CS
				if (definition != null && !importNamespaceExists(definition, headerSchema)) {
					WSDLBuilder.INSTANCE.updateImports(definition, headerSchema);
				}
			}

			boolean buildSharedPathParameters = false;
			XSDElementDeclaration parametersElement = null;
			if (buildSharedPathParameters && hasPathParameter ) {
				String parametersElementName = portType.getQName().getLocalPart() + Messages.RestServiceBuilder_ParametersElementSuffix_text;

				createPortTypeParameters_buildXSDElement_forApiPathParameter(theSchema, parametersElementName, parameters);
			}

			XSDElementDeclaration queryParametersElement = null;
			if (hasQueryParameter) {
				// Element names join the port type's local name, the operation name and a suffix
				// from Messages, so each operation of a port type gets its own parameters element.
				String parametersElementName = portType.getQName().getLocalPart() + "Query"		+ Messages.RestServiceBuilder_ParametersElementSuffix_text;
				queryParametersElement = createPortTypeParameters_buildXSDElement_forOperationParameter(theSchema, parametersElementName, parameters, "Query");
			}

			XSDElementDeclaration readParametersElement = null;
			if (hasPathParameter || hasReadParameter) {
				String parametersElementName = portType.getQName().getLocalPart() + "Read" + Messages.RestServiceBuilder_ParametersElementSuffix_text;
				readParametersElement = createPortTypeParameters_buildXSDElement_forOperationParameter(theSchema, parametersElementName, parameters, "Read");
			}

			XSDElementDeclaration createParametersElement = null;
			if (hasPathParameter || hasPostParameter) {
				String parametersElementName = portType.getQName().getLocalPart() + "Create" + Messages.RestServiceBuilder_ParametersElementSuffix_text;
				createParametersElement = createPortTypeParameters_buildXSDElement_forOperationParameter(theSchema, parametersElementName, parameters, "Create");
			}

			XSDElementDeclaration updateParametersElement = null;
			if (hasPathParameter || hasPutParameter) {
				String parametersElementName = portType.getQName().getLocalPart() + "Update" + Messages.RestServiceBuilder_ParametersElementSuffix_text;
				updateParametersElement = createPortTypeParameters_buildXSDElement_forOperationParameter(theSchema, parametersElementName, parameters, "Update");
			}

			XSDElementDeclaration deleteParametersElement = null;
			if (hasPathParameter || hasDeleteParameter) {
				String parametersElementName = portType.getQName().getLocalPart() + "Delete" + Messages.RestServiceBuilder_ParametersElementSuffix_text;
				deleteParametersElement = createPortTypeParameters_buildXSDElement_forOperationParameter(theSchema, parametersElementName, parameters, "Delete");
			}

			XSDElementDeclaration patchParametersElement = null;
			if (hasPathParameter || hasPatchParameter) {
				String parametersElementName = portType.getQName().getLocalPart() + "Patch" + Messages.RestServiceBuilder_ParametersElementSuffix_text;
				patchParametersElement = createPortTypeParameters_buildXSDElement_forOperationParameter(theSchema, parametersElementName, parameters, "patch");
			}
			
			//------------Headers ------------------
			String currenParametertHeaderName = "";
			XSDElementDeclaration queryHeaderParametersElement = null;
			if (hasQueryHeaderParameter) {
				currenParametertHeaderName = portType.getQName().getLocalPart() + "Query" + Messages.RestServiceBuilder_HeaderElementSuffix_text;
				// Header elements use a separate suffix and live in the header schema; the builder
				// makes that schema import the REST schema when it creates an element.
				queryHeaderParametersElement = createHeaderParameters_buildXSDElement_forOperationParameter(headerSchema, currenParametertHeaderName, parameters, "Query",project);
			}

			XSDElementDeclaration readHeaderParametersElement = null;
			if (hasReadHeaderParameter) {
				currenParametertHeaderName = portType.getQName().getLocalPart() + "Read" + Messages.RestServiceBuilder_HeaderElementSuffix_text;
				readHeaderParametersElement = createHeaderParameters_buildXSDElement_forOperationParameter(headerSchema, currenParametertHeaderName, parameters, "Read",project);
			}

			XSDElementDeclaration createHeaderParametersElement = null;
			if (hasPostHeaderParameter) {
				currenParametertHeaderName = portType.getQName().getLocalPart() + "Create" + Messages.RestServiceBuilder_HeaderElementSuffix_text;
				createHeaderParametersElement = createHeaderParameters_buildXSDElement_forOperationParameter(headerSchema, currenParametertHeaderName, parameters, "Create",project);
			}

			XSDElementDeclaration updateHeaderParametersElement = null;
			if (hasPutHeaderParameter) {
				currenParametertHeaderName = portType.getQName().getLocalPart() + "Update" + Messages.RestServiceBuilder_HeaderElementSuffix_text;
				updateHeaderParametersElement = createHeaderParameters_buildXSDElement_forOperationParameter(headerSchema, currenParametertHeaderName, parameters, "Update",project);
			}

			XSDElementDeclaration deleteHeaderParametersElement = null;
			if (hasDeleteHeadeParameter) {
				currenParametertHeaderName = portType.getQName().getLocalPart() + "Delete" + Messages.RestServiceBuilder_HeaderElementSuffix_text;
				deleteHeaderParametersElement = createHeaderParameters_buildXSDElement_forOperationParameter(headerSchema, currenParametertHeaderName, parameters, "Delete",project);
			}

			XSDElementDeclaration patchHeaderParametersElement = null;
			if (hasPatchHeadeParameter) {
				currenParametertHeaderName = portType.getQName().getLocalPart() + "Patch" + Messages.RestServiceBuilder_HeaderElementSuffix_text;
				patchHeaderParametersElement = createHeaderParameters_buildXSDElement_forOperationParameter(headerSchema, currenParametertHeaderName, parameters, "patch",project);
			}
			//-----end headers-----------

			if (theSchema != null) {
				// Both schemas are saved before their elements are wired into WSDL parts.
				Resource xsdResource = theSchema.eResource();
				ODataUtil.INSTANCE.saveResource(xsdResource);
			}
			
			if(headerSchema != null){
				Resource headerXsdResource = headerSchema.eResource();
				ODataUtil.INSTANCE.saveResource(headerXsdResource);
			}

			// Each WSDL operation whose name equals one of the six names, ignoring case, gets the
			// matching element as its parameters part and the matching header element as its
			// headers part; an operation with any other name gets neither.
			Iterator<?> operationItor = portType.getEOperations().iterator();
			while (operationItor.hasNext()) {
				Operation operation = (Operation)operationItor.next();
				String operationName = operation.getName();

				if (buildSharedPathParameters && parametersElement != null) {
					createPortTypeParameters_buildWSDLPart(operation, ODataConstants.PARAMETERS_PART_NAME, theSchema, parametersElement);
				}
				if ("Query".equalsIgnoreCase(operationName) && queryParametersElement != null) {
					createPortTypeParameters_buildWSDLPart(operation, ODataConstants.PARAMETERS_PART_NAME, theSchema, queryParametersElement);
				}
				if ("Query".equalsIgnoreCase(operationName) && queryHeaderParametersElement != null) {
					ODataParametersHelper.INSTANCE.createPortTypeHeaterParameters_buildWSDLPart(operation, ODataConstants.HTTP_HEADERS_PART_NAME, headerSchema, queryHeaderParametersElement);
				}
				if ("Read".equalsIgnoreCase(operationName) && readParametersElement != null) {
					createPortTypeParameters_buildWSDLPart(operation, ODataConstants.PARAMETERS_PART_NAME, theSchema, readParametersElement);
				}
				if ("Read".equalsIgnoreCase(operationName) && readHeaderParametersElement != null) {
					ODataParametersHelper.INSTANCE.createPortTypeHeaterParameters_buildWSDLPart(operation, ODataConstants.HTTP_HEADERS_PART_NAME, headerSchema, readHeaderParametersElement);
				}
				if ("Create".equalsIgnoreCase(operationName) && createParametersElement != null) {
					createPortTypeParameters_buildWSDLPart(operation, ODataConstants.PARAMETERS_PART_NAME, theSchema, createParametersElement);
				}
				if ("Create".equalsIgnoreCase(operationName) && createHeaderParametersElement != null) {
					ODataParametersHelper.INSTANCE.createPortTypeHeaterParameters_buildWSDLPart(operation, ODataConstants.HTTP_HEADERS_PART_NAME, headerSchema, createHeaderParametersElement);
				}
				if ("Update".equalsIgnoreCase(operationName) && updateParametersElement != null) {
					createPortTypeParameters_buildWSDLPart(operation, ODataConstants.PARAMETERS_PART_NAME, theSchema, updateParametersElement);
				}
				if ("Update".equalsIgnoreCase(operationName) && updateHeaderParametersElement != null) {
					ODataParametersHelper.INSTANCE.createPortTypeHeaterParameters_buildWSDLPart(operation, ODataConstants.HTTP_HEADERS_PART_NAME, headerSchema, updateHeaderParametersElement);
				}
				if ("Delete".equalsIgnoreCase(operationName) && deleteParametersElement != null) {
					createPortTypeParameters_buildWSDLPart(operation, ODataConstants.PARAMETERS_PART_NAME, theSchema, deleteParametersElement);
				}
				if ("Delete".equalsIgnoreCase(operationName) && deleteHeaderParametersElement != null) {
					ODataParametersHelper.INSTANCE.createPortTypeHeaterParameters_buildWSDLPart(operation, ODataConstants.HTTP_HEADERS_PART_NAME, headerSchema, deleteHeaderParametersElement);
				}
				if ("patch".equalsIgnoreCase(operationName) && patchParametersElement != null) {
					createPortTypeParameters_buildWSDLPart(operation, ODataConstants.PARAMETERS_PART_NAME, theSchema, patchParametersElement);
				}
				if ("patch".equalsIgnoreCase(operationName) && patchHeaderParametersElement != null) {
					ODataParametersHelper.INSTANCE.createPortTypeHeaterParameters_buildWSDLPart(operation, ODataConstants.HTTP_HEADERS_PART_NAME, headerSchema, patchHeaderParametersElement);
				}
			}

			// When any parameters element was built, a proxy schema is re-resolved and then
			// imported into the process that owns the port type; the header schema gets the same
			// treatment below.
			if (queryParametersElement != null || readParametersElement != null || updateParametersElement != null || createParametersElement != null ||
					deleteParametersElement != null || patchParametersElement != null) {
				if (theSchema != null && ((EObject)theSchema).eIsProxy()) {
					EObject eObj = RefactoringHelper.INSTANCE.getCurrentEObject(theSchema);
					if (eObj instanceof XSDSchema && !eObj.eIsProxy()) {
						theSchema = (XSDSchema)eObj;
					}
				}

				// for NEW CS, need to import into corresponding BPEL
				if (theSchema != null) {
					org.eclipse.bpel.model.Process theProcess = BWProcessHelper.INSTANCE.getProcess(portType);
					if (theProcess != null) {
						BWProcessImportHandler	importHandler = new BWProcessImportHandler(theProcess);
						importHandler.ensureImported(theSchema);
					}
				}
			}

			if (queryHeaderParametersElement != null || readHeaderParametersElement != null || updateHeaderParametersElement != null || createHeaderParametersElement != null ||
					deleteHeaderParametersElement != null || patchHeaderParametersElement != null) {
				if (headerSchema != null && ((EObject)headerSchema).eIsProxy()) {
					EObject eObj = RefactoringHelper.INSTANCE.getCurrentEObject(headerSchema);
					if (eObj instanceof XSDSchema && !eObj.eIsProxy()) {
						headerSchema = (XSDSchema)eObj;
					}
				}

				// for NEW CS, need to import into corresponding BPEL
				if (headerSchema != null) {
					org.eclipse.bpel.model.Process theProcess = BWProcessHelper.INSTANCE.getProcess(portType);
					if (theProcess != null) {
						BWProcessImportHandler	importHandler = new BWProcessImportHandler(theProcess);
						importHandler.ensureImported(headerSchema);
					}
				}
			}
		}
	}

	/**
	 * Builds the element for shared parameters only, creating it if missing, with minOccurs 1 for
	 * required parameters, 0 otherwise, and maxOccurs 1; unlike the operation builder it passes no
	 * data type.
	 */
	private XSDElementDeclaration createPortTypeParameters_buildXSDElement_forApiPathParameter (XSDSchema theSchema, String partElementName, List<ODataSettings.RestParameter> parameters) {
		XSDElementDeclaration partElement = null;
		Iterator<XSDElementDeclaration> itor = theSchema.getElementDeclarations().iterator();
		while (itor.hasNext()) {
			XSDElementDeclaration elementDecl = itor.next();
			if (elementDecl.getName().equals(partElementName)) {
				partElement = elementDecl;
				break;
			}
		}

		if (partElement == null) {
			partElement = ODataSchemaHelper.INSTANCE.createParametersElement();
			partElement.setName(partElementName);
			theSchema.getContents().add(partElement);
		}

		// elements
		for (ODataSettings.RestParameter parameter : parameters) {
			if (parameter.isOperationParameter()) {
				continue;
			}

			boolean required = parameter.isRequired();
			int minOccurs =	(required) ? 1 : 0;
			int maxOccurs = 1;

			ODataSchemaHelper.INSTANCE.createParameter(partElement, parameter.getName(), minOccurs, maxOccurs, true);
		}

		return partElement;
	}
	
	/**
	 * Finds or creates the named header element for one operation and adds the header parameters
	 * whose operation name matches, ignoring case. A newly created element also makes the header
	 * schema import the REST schema; if that schema cannot be loaded, the import is left out. Data
	 * types default to string when null or empty, and array parameters pass maxOccurs -1. The
	 * element's type is then set to derive by extension, which requires it to be a complex type
	 * definition.
	 */
	private XSDElementDeclaration createHeaderParameters_buildXSDElement_forOperationParameter(XSDSchema theSchema, String partElementName, List<ODataSettings.RestParameter> parameters, String operationName,IProject project) {
		XSDElementDeclaration partElement = null;
		Iterator<XSDElementDeclaration> itor = theSchema.getElementDeclarations().iterator();
		while (itor.hasNext()) {
			XSDElementDeclaration elementDecl = itor.next();
			if (elementDecl.getName().equals(partElementName)) {
				partElement = elementDecl;
				break;
			}
		}

		if (partElement == null) {
			XSDSchema restSchema = null;
			try {
				restSchema = ODataSchemaHelper.INSTANCE.getRESTSchema(project);
			} catch (Exception e) {
			}
			partElement = ODataSchemaHelper.INSTANCE.createOperationHeaderElement(theSchema, partElementName,project);
			partElement.setName(partElementName);

			theSchema.getContents().add(partElement);
			
			if (restSchema != null) {
				XSDBuilder.INSTANCE.updateImports(theSchema, restSchema);
			}
		}

		// elements
		for (ODataSettings.RestParameter parameter : parameters) {
			if (parameter.isOperationParameter() && parameter.getType().equals(ODataConstants.HEADER_PARAMETER)) {
				boolean required = parameter.isRequired();
				int minOccurs =	(required) ? 1 : 0;
				int maxOccurs = 1;

				String currOperationName = parameter.getOperationName();
				if (operationName.equalsIgnoreCase(currOperationName)) {
					if (parameter.isArray()) {
						maxOccurs = -1;
					}
					
					String dataType = "string";
					if(parameter.getDataType() != null && !parameter.getDataType().equals("")){
						dataType = parameter.getDataType();
					}
					
					ODataSchemaHelper.INSTANCE.createHeaderParameter(partElement, parameter.getName(), dataType, minOccurs, maxOccurs, true);
				}
			}
		}
		
		((XSDComplexTypeDefinition)partElement.getTypeDefinition()).setDerivationMethod(XSDDerivationMethod.EXTENSION_LITERAL);

		return partElement;
	}

	/**
	 * Scans every workspace project that is a BW executable module with an existing composite
	 * file. It collects the promoted services that carry an OData binding and whose WSDL 1.1 port
	 * type is equivalent to the given one by RefactoringHelper. The map keeps project order and
	 * the lists hold no duplicates. Projects without such services are absent, so an empty map
	 * means no composite refers to the port type.
	 */
	public Map<BWEModel, List<PromotedService>> getBwmModelsToUpdate(
			PortType wsdlPortType) {

		Map<BWEModel, List<PromotedService>> bwmModelsToUpdate = new LinkedHashMap<BWEModel, List<PromotedService>>();

		// get all implied BWM
		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		if (projects != null) {
			for (IProject currProject : projects) {
				BWEModel bwmModel = null;
				IFile bwmIFile = null;

				Composite theComposite = null;
				List<PromotedService> promotedServices = null;

				if (BWManifestHelper.INSTANCE.isBWExecutableModule(currProject)) {
					bwmModel = BWCompositeHelper.INSTANCE.getBWMModel(currProject);

					if (bwmModel != null) {
						IResource theResource = bwmModel.getUnderlyingResource();
						if (theResource instanceof IFile && ((IFile)theResource).exists()) {
							bwmIFile = (IFile)theResource;
						}

						IModule theModule = bwmModel.getModule();
						if (theModule != null) {
							theComposite = theModule.getComposite();
							if (theComposite != null) {
								promotedServices = theComposite.getServices();
							}
						}
					}
				}

				if ( bwmModel != null && bwmIFile != null && theComposite != null && promotedServices != null) {
					for (PromotedService promotedService : promotedServices) {
						boolean hasODataBinding = false;

						List<Binding> bindings = promotedService.getBindings();
						if (bindings != null) {
							for (Binding binding : bindings) {
								if (binding instanceof ODataBinding) {
									hasODataBinding = true;
									break;
								}
							}
						}

						boolean isAffectedByChangingOfPortType = false;
						Interface pInterface = promotedService.getInterface();
						if (pInterface != null && pInterface instanceof Wsdl11Interface) {
							Wsdl11Interface angaloWsdl11Interface = (Wsdl11Interface)pInterface;
							PortType currPortType = BWCompositeHelper.INSTANCE.getPortType(angaloWsdl11Interface);
							if (currPortType != null && RefactoringHelper.INSTANCE.equivalent(wsdlPortType, currPortType)) {
								isAffectedByChangingOfPortType = true;
							}
						}

						if (hasODataBinding && isAffectedByChangingOfPortType ) {
							List<PromotedService> obtainPromotedServices = bwmModelsToUpdate.get(bwmModel);
							if (obtainPromotedServices == null) {
								obtainPromotedServices = new ArrayList<PromotedService>();
								bwmModelsToUpdate.put(bwmModel, obtainPromotedServices);
							}

							if (!obtainPromotedServices.contains(promotedService)) {
								obtainPromotedServices.add(promotedService);
							}
						}
					}
				}
			}
		}

		return bwmModelsToUpdate;
	}

	/**
	 * Imports the schemas needed by the selected, enabled operations into the port type's
	 * definition and its process, then creates one WSDL operation for each such operation. Unlike
	 * createWSDLPortType, schemas are not re-resolved from proxies here. Returns an empty map when
	 * the port type or its definition is null.
	 */
	protected Map<ODataSettings.RestOperation, Operation> createWSDLOperation (ODataSettings settings, PortType thePortType) throws CoreException {
		// A Hashtable has no iteration order, so callers that walk this map, such as
		// updateConstructor, see operations in an order unrelated to the settings list.
		Map<ODataSettings.RestOperation, Operation> operationsToUpdate = new Hashtable<ODataSettings.RestOperation, Operation>();
		Definition definition = null;
		if (thePortType != null) {
			definition = thePortType.getEnclosingDefinition();
		}

		if (definition != null && thePortType != null) {

			// collect the external schemas used by the selected operations
			List<XSDSchema> externalXSDSchemas = new ArrayList<XSDSchema>();

			List<ODataSettings.RestOperation> operations = settings.getOperations();
			for (ODataSettings.RestOperation operation : operations) {
				if (!operation.isSelected() || !operation.isEnabled()) {
					continue;
				}

				List<ODataSettings.RestPart> currParts = operation.getParts();
				for (ODataSettings.RestPart part : currParts) {
					XSDElementDeclaration element = part.getXSDElment();
					XSDTypeDefinition type = part.getXSDType();

					if (element != null) {
						XSDSchema currSchema = element.getSchema();
						if (currSchema != null && !externalXSDSchemas.contains(currSchema)) {
							externalXSDSchemas.add(currSchema);
						}

						continue;
					}

					if (type != null && ! XSDValidation.INSTANCE.isXMLBuildInType(type)) {
						XSDSchema  currSchema = type.getSchema();
						if (currSchema != null && !externalXSDSchemas.contains(currSchema)) {
							externalXSDSchemas.add(currSchema);
						}
					}
				}
			}

			// include the REST schema as well
			IProject project = settings.getProject();
			XSDSchema mainXSDSchema = ODataSchemaHelper.INSTANCE.getRESTSchema(project);
			if (mainXSDSchema != null && !externalXSDSchemas.contains(mainXSDSchema)) {
				externalXSDSchemas.add(mainXSDSchema);
			}

			org.eclipse.bpel.model.Process theProcess = BWProcessHelper.INSTANCE.getProcess(definition);
			if (theProcess != null && !externalXSDSchemas.isEmpty()) {
				BWProcessImportHandler bpelImportHandler = new BWProcessImportHandler(theProcess);

				for (XSDSchema currExternalXSDSchema : externalXSDSchemas) {
					if (XSDValidation.INSTANCE.isXMLBuildInNamespace(currExternalXSDSchema.getTargetNamespace())) {
						continue;
					}

					// A schema the WSDL already imports is skipped entirely, including its process
					// import.
					if (importNamespaceExists(definition, currExternalXSDSchema)) {
						continue;
					}

					// update wsdl import
					WSDLBuilder.INSTANCE.updateImports(definition, currExternalXSDSchema);

					// update process import
					bpelImportHandler.ensureImported(currExternalXSDSchema);
				}
			}

			// update REST schema import
			if (theProcess != null && mainXSDSchema != null) {
				// The REST schema is ensured in the process even when the WSDL already imported
				// it, because the loop above skips such schemas for both imports.
				BWProcessImportHandler bpelImportHandler = new BWProcessImportHandler(theProcess);
				bpelImportHandler.ensureImported(mainXSDSchema);
			}

			// create wsdl operations
			for (ODataSettings.RestOperation operation : operations) {
				if (!operation.isSelected() || !operation.isEnabled()) {
					continue;
				}

				Operation theOperation = createWSDLOperation(settings, operation, thePortType, mainXSDSchema);
				if (theOperation != null) {
					operationsToUpdate.put(operation, theOperation);
				}
			}
		}

		return operationsToUpdate;
	}

	/**
	 * Adds the new WSDL operations to the first Pick in the top-level Flow of the process scope.
	 * If a Pick exists, one onMessage is created per map entry, and the Pick and process views
	 * grow by the same rule as in createServicePartnerLinkAndConstructor. If none exists, a new
	 * Pick is created for the port type and its notation placed in the flow container. Nothing
	 * happens when the port type or partner link is null.
	 */
	protected void updateConstructor (ODataSettings settings, PartnerLink thePlink, PortType thePortType, org.eclipse.bpel.model.Process theProcess,	Diagram theDiagram,
			Map<ODataSettings.RestOperation, Operation> operationsToUpdate ) {
		Pick existingPick = null;
		if (theProcess.getActivity() instanceof Scope)
		{
			Scope scope = (Scope)theProcess.getActivity();
			if (scope.getActivity() instanceof Flow) {
				Flow flow = (Flow) scope.getActivity();
				if (flow.getActivities() != null) {
					Iterator<?> itor = flow.getActivities().iterator();
					while (itor.hasNext()) {
						Object o = itor.next();
						if (o instanceof Pick) {
							existingPick = (Pick) o;
							break;
						}
					}
				}
			}
		}

		if (thePortType != null && thePlink != null) {
			if (existingPick != null) {
				List<OnMessage> onMessages = new ArrayList<OnMessage>();

				Iterator<ODataSettings.RestOperation> itor = operationsToUpdate.keySet().iterator();
				while (itor.hasNext()) {
					ODataSettings.RestOperation restOperation = itor.next();
					Operation currOperation = operationsToUpdate.get(restOperation);

					if (currOperation != null) {
						OnMessage onMessage = BWProcessBuilder.INSTANCE.createOnMessageWithOperation(thePortType, thePlink, null, existingPick, currOperation, false);
						onMessages.add(onMessage);
					}
				}

				org.eclipse.gmf.runtime.notation.View containerView = BWDiagramUtil.getProcessConstructorContainerView(theDiagram, existingPick);
				if (containerView != null && onMessages != null) {
					int increaseAmount = 0;

					for (OnMessage message : onMessages) {
						org.eclipse.gmf.runtime.notation.Node onMessageNotation = BWDiagramUtil.createOnMessageVisualNotation(containerView, message);

						LayoutConstraint layoutConstraint = onMessageNotation.getLayoutConstraint();
						if (layoutConstraint instanceof Bounds) {
							Bounds bounds = (Bounds)layoutConstraint;
							int onMessageHeight = bounds.getHeight();
							if (onMessageHeight > 0) {
								increaseAmount += onMessageHeight;
							}
						}
					}

					if (increaseAmount > 0) {
						if (containerView.eContainer() instanceof org.eclipse.gmf.runtime.notation.Node) {
							int pickHeight = -1;

							// increase pick height
							org.eclipse.gmf.runtime.notation.Node pickNotation = (org.eclipse.gmf.runtime.notation.Node)containerView.eContainer();
							LayoutConstraint layoutConstraint = pickNotation.getLayoutConstraint();
							if (layoutConstraint instanceof Bounds) {
								Bounds bounds = (Bounds)layoutConstraint;
								int currHeight = bounds.getHeight();
								bounds.setHeight(currHeight + increaseAmount);

								pickHeight = bounds.getHeight();
							}

							// increase process height
							org.eclipse.gmf.runtime.notation.Node processNotation = BWDiagramUtil.getProcessView(theDiagram);
							layoutConstraint = processNotation.getLayoutConstraint();
							if (layoutConstraint instanceof Bounds) {
								Bounds bounds = (Bounds)layoutConstraint;
								int processHeight = bounds.getHeight();
								if ((pickHeight + 60 + 60) > processHeight) {
									bounds.setHeight(pickHeight + 60 + 60);
								}
							}
						}

					}
				}
			} else {
				existingPick = BWProcessBuilder.INSTANCE.createConstructor(theProcess, thePortType,	thePlink, false);
				if (existingPick != null) {
					org.eclipse.gmf.runtime.notation.View containerView = BWDiagramUtil.getProcessFlowContainerView(theDiagram);
					if ( containerView != null) {
						BWDiagramUtil.createConstructorVisualNotation(containerView, existingPick);
					}
				}
			}
		}
	}

	/**
	 * Brings every affected composite in line with the changed port type. Promoted services whose
	 * port type is equivalent but not the same object are repointed to this port type. Every OData
	 * binding on those services then gets one new REST operation per selected, enabled settings
	 * operation, and each composite that changed is saved.
	 */
	public void updateODataBindings (ODataSettings settings, PortType wsdlPortType, Map<BWEModel, List<PromotedService>> bwmModelsToUpdate, Map<ODataSettings.RestOperation, Operation> operationsToUpdate) {
		List<PromotedService> promotedServicesToUpdate = new ArrayList<PromotedService>();
		Map<BWEModel, List<ODataBinding>> bwmModelAndODataBindings = new Hashtable<BWEModel, List<ODataBinding>>();

		// update affected promoted service
		Iterator<BWEModel> itor = bwmModelsToUpdate.keySet().iterator();
		while (itor.hasNext()) {
			BWEModel bwmModelToUpdate = itor.next();
			List<PromotedService> currPromotedServices = bwmModelsToUpdate.get(bwmModelToUpdate);

			if (currPromotedServices == null) {
				continue;
			}

			for (PromotedService currPromotedService : currPromotedServices) {
				PortType currPortType = null;
				Interface pInterface = currPromotedService.getInterface();
				if (pInterface != null && pInterface instanceof Wsdl11Interface) {
					Wsdl11Interface angaloWsdl11Interface = (Wsdl11Interface)pInterface;
					currPortType = BWCompositeHelper.INSTANCE.getPortType(angaloWsdl11Interface);
				}


				// Identity, not equivalence, decides here: a promoted service that already holds
				// this exact port type object is left alone, while one holding an equivalent copy
				// is repointed.
				if (currPortType != null && currPortType != wsdlPortType
						&& !promotedServicesToUpdate.contains(currPromotedService)) {
					promotedServicesToUpdate.add(currPromotedService);
				}

				List<ODataBinding> bindingsToUpdates = bwmModelAndODataBindings.get(bwmModelToUpdate);
				if (bindingsToUpdates == null) {
					bindingsToUpdates = new ArrayList<ODataBinding>();
					bwmModelAndODataBindings.put(bwmModelToUpdate, bindingsToUpdates);
				}

				List<Binding> currBindnings = currPromotedService.getBindings();
				for (Binding binding :currBindnings) {
					if (binding instanceof ODataBinding) {
						ODataBinding restBinding = (ODataBinding)binding;
						if (!bindingsToUpdates.contains(restBinding)) {
							bindingsToUpdates.add(restBinding);
						}
					}
				}
			}
		}

		// update PortType
		for (PromotedService currPromotedServiceToUpdate : promotedServicesToUpdate) {
			Interface pInterface = currPromotedServiceToUpdate.getInterface();
			if (pInterface != null && pInterface instanceof Wsdl11Interface) {
				Wsdl11Interface angaloWsdl11Interface = (Wsdl11Interface)pInterface;
				angaloWsdl11Interface.setPortType(wsdlPortType);
			}
		}

		// update REST bindings
		itor = bwmModelAndODataBindings.keySet().iterator();
		while (itor.hasNext()) {
			BWEModel bwmModelToUpdate = itor.next();
			boolean change = false;

			List<ODataBinding> generalRestBindings = bwmModelAndODataBindings.get(bwmModelToUpdate);
			if (generalRestBindings != null) {
				for (ODataBinding generalRestBinding : generalRestBindings) {
					List<ODataSettings.RestOperation> operationSettings = settings.getOperations();
					for (ODataSettings.RestOperation operationSetting : operationSettings){
						if (!operationSetting.isSelected() || !operationSetting.isEnabled()) {
							continue;
						}

						String operationName = operationSetting.getOperationName();

						// The name comes from the WSDL operation created for this setting when
						// there is one, so the REST operation carries the name NameUtil settled
						// on; otherwise the settings name is used.
						Operation operation = operationsToUpdate.get(operationSetting);
						if (operation != null) {
							operationName = operation.getName();
						}

						createRESTOperation(generalRestBinding, operationSetting, operationName);
						change = true;
					}
				}
			}

			if (change) {
				saveBWMModel(bwmModelToUpdate, true);
			}
		}
	}

	/**
	 * Creates a REST operation from a settings operation, using the given name rather than the
	 * settings name. It copies method, nickname, notes, styles and both format lists, then appends
	 * the operation to the binding. Reference bindings also get chunked request entity processing.
	 */
	protected RestOperation createRESTOperation (ODataBinding theBinding, ODataSettings.RestOperation operationSetting, String bestPracticeOperationName) {
		RestOperation operation = ODataBindingFactory.eINSTANCE.createRestOperation();

		String httpMethod = operationSetting.getHttpMethodName();
		String nickName = operationSetting.getNickName();
		String notes = operationSetting.getNotes();
		String responseStyle = operationSetting.getResponseStyle();
		String requestStyle = operationSetting.getRequestStyle();

		List<String> requestFormats = operationSetting.getRequestFormats();
		List<String> responseFormats = operationSetting.getResponseFormats();

		// name operations
		operation.setHttpMethod(httpMethod);
		operation.setOperationName(bestPracticeOperationName);

		operation.setNickname(nickName);
		operation.setNotes(notes);
		operation.setResponseStyle(responseStyle);
		operation.setRequestStyle(requestStyle);

		if (theBinding instanceof ODataReferenceBinding) {
			operation.setRequestEntityProcessing(Messages.RequestEntityProcessingChunked);
		}

		operation.getClientRequestFormat().clear();
		for (String format : requestFormats) {
			operation.getClientRequestFormat().add(format);
		}

		operation.getClientFormat().clear();
		for (String clientFormat : responseFormats) {
			operation.getClientFormat().add(clientFormat);
		}

		theBinding.getOperation().add(operation);

		return operation;
	}

	/**
	 * Adds parameter parts and query parameter mappings for the new operations on an existing
	 * binding. The concept schema comes from the first binding operation whose WSDL input already
	 * has a parameters part with an element, and is re-resolved if it is a proxy. When none has
	 * one, the schema lookup happens inside addPortTypeParametersForNewOperation instead. A schema
	 * found here is saved once, after all new operations are handled.
	 */
	public boolean updateOperationPrameters(ODataSettings settings, PortType portType, ODataBinding restBinding, Map<ODataSettings.RestOperation, Operation> operationsToUpdate) {
		boolean change = false;

		XSDSchema conceptSchema = null;

		List<RestOperation> restOperations = restBinding.getOperation();
		for (RestOperation restOeration : restOperations) {
			Part operationPart = ODataSchemaHelper.INSTANCE.getOperationInputPart(portType, ODataConstants.PARAMETERS_PART_NAME, restOeration.getOperationName());
			if (operationPart != null && operationPart.getElementDeclaration() != null) {
				XSDElementDeclaration  theElement = operationPart.getElementDeclaration();

				conceptSchema = theElement.getSchema();
				break;
			}
		}
		if (conceptSchema != null && ((EObject)conceptSchema).eIsProxy()) {
			EObject eObj = RefactoringHelper.INSTANCE.getCurrentEObject(conceptSchema);
			if (eObj instanceof XSDSchema && !eObj.eIsProxy()) {
				conceptSchema = (XSDSchema)eObj;
			}
		}

		// create/add part
		Iterator<ODataSettings.RestOperation> itor = operationsToUpdate.keySet().iterator();
		while (itor.hasNext()) {
			ODataSettings.RestOperation theOperation = itor.next();
			addPortTypeParametersForNewOperation (settings, portType, null, conceptSchema, theOperation.getOperationName());
		}

		if (conceptSchema != null) {
			Resource xsdResource = conceptSchema.eResource();
			ODataUtil.INSTANCE.saveResource(xsdResource);
		}

		// update rest operation
		List<ODataSettings.RestParameter> restParameters = settings.getParameters();
		// A mapping is added for each pair of settings parameter and binding operation where two
		// checks pass. The operation must be one of the new ones, compared ignoring case, and the
		// parameter's operation name must equal the operation's name exactly. Every mapping gets
		// the query parameter type. For example, parameter top for a new Query operation adds
		// mapping top once; a second run finds the name present and adds nothing.
		for (ODataSettings.RestParameter parameter : restParameters) {

			for (RestOperation restOeration : restOperations) {
				boolean hasOperationToUpdate = false;
				itor = operationsToUpdate.keySet().iterator();
				while (itor.hasNext()) {
					ODataSettings.RestOperation operationSetting = itor.next();
					if (operationSetting.getOperationName().equalsIgnoreCase(restOeration.getOperationName())) {
						hasOperationToUpdate = true;
						break;
					}
				}

				boolean hasParameterMapping = false;
				if (restOeration.getOperationName() != null && restOeration.getOperationName().equals(parameter.getOperationName())) {
					hasParameterMapping = true;
				}

				if (hasOperationToUpdate && hasParameterMapping) {

					ParameterMapping mapping = ODataBindingFactory.eINSTANCE.createParameterMapping();
					mapping.setParameterName(parameter.getName());
					mapping.setParameterType(ODataConstants.QUERY_PARAMETER);

					Parameters operationParameters = restOeration.getParameters();
					if (operationParameters == null) {
						operationParameters = ODataBindingFactory.eINSTANCE.createParameters();
					}

					// The Parameters object is set on the operation even when it already existed,
					// so a newly created one is attached before mappings are added to it.
					restOeration.setParameters(operationParameters);

					// first check duplication
					boolean addParameter = true;
					for (ParameterMapping currMapping : operationParameters.getParameterMapping()) {
						if (currMapping.getParameterName().equals(mapping.getParameterName())) {
							addParameter = false;
							break;
						}
					}

					if (addParameter) {

						restOeration.getParameters().getParameterMapping().add(mapping);
						change = true;
					}
				}
			}
		}

		return change;
	}

	/**
	 * Builds the parameters element for one newly added operation and wires it in as that
	 * operation's parameters part. Only shared parameters, and query parameters for this operation
	 * matched ignoring case, count. A schema passed in is used as is; otherwise one is found
	 * through the same chain as createPortTypeParameters. The schema is imported into the WSDL
	 * when missing, and into the owning process when an element was built.
	 */
	public void addPortTypeParametersForNewOperation (ODataSettings settings, PortType thePortType, Component currComponent, XSDSchema theSchema , String newOperationName) {
		if (settings != null && thePortType != null) {
			IProject project = settings.getProject();
			String restResourceName = settings.getRestResourceName();

			List<ODataSettings.RestParameter> inputParameters = settings.getParameters();
			if (inputParameters.isEmpty()) {
				return;
			}

			boolean hasPathParameter = false;

			boolean hasParameter = false;
			boolean shouldCreateParameterSchema = false;

			for (ODataSettings.RestParameter parameter : inputParameters) {
				if (parameter.isOperationParameter()) {
					String operationName = parameter.getOperationName();
					String parameterType = parameter.getType();

					if (ODataConstants.QUERY_PARAMETER.equals(parameterType) && newOperationName.equalsIgnoreCase(operationName)) {
						shouldCreateParameterSchema = true;
						hasParameter = true;
					}

				} else {
					// shared path parameter
					shouldCreateParameterSchema = true;
					hasPathParameter = true;
				}
			}

			// build concept schema
			Definition definition = thePortType.getEnclosingDefinition();
			if (shouldCreateParameterSchema && theSchema == null) {
				theSchema = ODataFormParametersHelper.INSTANCE.buildParameterSchema(thePortType, restResourceName);
				if (theSchema == null ) { 
					theSchema = ODataSchemaHelper.INSTANCE.getConceptSchema(thePortType, true);
					if (theSchema == null) {

						theSchema = getGeneratedConceptSchema(project, restResourceName, currComponent, thePortType, null);
					}
				}

			}
			definition = thePortType.getEnclosingDefinition();

			// update import for INITIAL CS
			if (definition != null && !importNamespaceExists(definition, theSchema)) {
				WSDLBuilder.INSTANCE.updateImports(definition, theSchema);
			}

			boolean buildSharedPathParameters = false;
			XSDElementDeclaration parametersElement = null;
			if (buildSharedPathParameters && hasPathParameter ) {
				String parametersElementName = thePortType.getQName().getLocalPart() + Messages.RestServiceBuilder_ParametersElementSuffix_text;

				createPortTypeParameters_buildXSDElement_forApiPathParameter(theSchema, parametersElementName, inputParameters);
			}

			String newOperationNameSuffix = "";

			// The suffix gives the element name a fixed capitalization, so PATCH and patch both
			// give Patch; any other operation name gives an empty suffix.
			if ("Query".equalsIgnoreCase(newOperationName)) {
				newOperationNameSuffix = "Query";
			} else if ("Read".equalsIgnoreCase(newOperationName)) {
				newOperationNameSuffix = "Read";
			} else if ("Create".equalsIgnoreCase(newOperationName)) {
				newOperationNameSuffix = "Create";
			} else if ("Update".equalsIgnoreCase(newOperationName)) {
				newOperationNameSuffix = "Update";
			} else if ("Delete".equalsIgnoreCase(newOperationName)) {
				newOperationNameSuffix = "Delete";
			} else if (newOperationName.equalsIgnoreCase("patch")) {
				newOperationNameSuffix = "Patch";
			}

			XSDElementDeclaration operationParametersElement = null;
			if (hasPathParameter || hasParameter) {
				String parametersElementName = thePortType.getQName().getLocalPart() + newOperationNameSuffix + Messages.RestServiceBuilder_ParametersElementSuffix_text;
				// The lower-cased name still matches because the element builder compares
				// operation names ignoring case.
				operationParametersElement = createPortTypeParameters_buildXSDElement_forOperationParameter(theSchema, parametersElementName, inputParameters, newOperationName.toLowerCase());
			}

			Iterator<?> operationItor = thePortType.getEOperations().iterator();
			while (operationItor.hasNext()) {
				Operation operation = (Operation)operationItor.next();
				String operationName = operation.getName();

				if (buildSharedPathParameters && parametersElement != null) {
					createPortTypeParameters_buildWSDLPart(operation, ODataConstants.PARAMETERS_PART_NAME, theSchema, parametersElement);
				}

				// Only WSDL operations whose name equals the new operation name, ignoring case,
				// receive the part.
				if (newOperationName.equalsIgnoreCase(operationName) && operationParametersElement != null) {
					createPortTypeParameters_buildWSDLPart(operation, ODataConstants.PARAMETERS_PART_NAME, theSchema, operationParametersElement);
				}
			}

			if (operationParametersElement != null) {
				if (theSchema != null && ((EObject)theSchema).eIsProxy()) {
					EObject eObj = RefactoringHelper.INSTANCE.getCurrentEObject(theSchema);
					if (eObj instanceof XSDSchema && !eObj.eIsProxy()) {
						theSchema = (XSDSchema)eObj;
					}
				}


				// for NEW CS, need to import into corresponding BPEL
				if (theSchema != null) {
					org.eclipse.bpel.model.Process theProcess = BWProcessHelper.INSTANCE.getProcess(thePortType);
					if (theProcess != null) {
						BWProcessImportHandler	importHandler = new BWProcessImportHandler(theProcess);
						importHandler.ensureImported(theSchema);
					}
				}
			}
		}
	}

	/**
	 * Rebuilds the parameters parts of a port type from an OData binding's parameter mappings. The
	 * schema comes from the binding's form-parameters schema, then the port type's concept schema,
	 * then getGeneratedConceptSchema with the binding's component. That last step returns null for
	 * a binding without mappings. With no schema and no mappings, the parts are removed. Otherwise
	 * one element named after the promoted service is filled from the binding, and every
	 * operation's input gets a parameters part pointing to it. The WSDL resource is saved only
	 * when autoSaveWsdl is true.
	 */
	public void createParameterParts (ODataBinding binding,	PortType portType, boolean autoSaveWsdl) {
		String restResourcePath = binding.getDocResourcePath();

		XSDSchema theSchema = ODataFormParametersHelper.INSTANCE.buildParameterSchema(binding, restResourcePath);

		if (theSchema == null) {
			theSchema = ODataSchemaHelper.INSTANCE.getConceptSchema(portType, true);
			if (theSchema == null) {
				IProject project = BWResourceUtil.getProject(binding);
				Component currComponent = null;
				// The binding's container is cast to PromotedService, so the binding must be
				// attached to a promoted service; its promotion supplies the component, which may
				// be null.
				PromotedService promotedService = (PromotedService)binding.eContainer();
				ComponentService cmpService = promotedService.getPromotion();
				if (cmpService != null) {
					currComponent = cmpService.getComponent();
				}

				theSchema = getGeneratedConceptSchema(project, restResourcePath, currComponent, portType, binding);
			}
		}

		if (theSchema == null) {
			Parameters params = binding.getParameters();
			if (params == null || params.getParameterMapping() == null || params.getParameterMapping().isEmpty()) {
				// no parameters: remove the parameters parts
				removeParameterParts(portType, false);

				if (autoSaveWsdl) {
					ODataUtil.INSTANCE.saveResource(portType.eResource());
				}

				return;
			}
		}

		Definition definition = portType.getEnclosingDefinition();
		if (definition != null && !importNamespaceExists(definition, theSchema)) {
			WSDLBuilder.INSTANCE.updateImports(definition, theSchema);
		}

		PromotedService promotedService = (PromotedService)binding.eContainer();
		// One element per promoted service: it is named with the service name plus the parameters
		// suffix, and reused when the schema already has it.
		String parametersElementName = promotedService.getName() + Messages.RestServiceBuilder_ParametersElementSuffix_text;
		XSDElementDeclaration parametersElement = null;
		Iterator<XSDElementDeclaration> itor = theSchema.getElementDeclarations().iterator();
		while (itor.hasNext()) {
			XSDElementDeclaration elementDecl = itor.next();
			if (elementDecl.getName().equals(parametersElementName)) {
				parametersElement = elementDecl;
				break;
			}
		}

		if (parametersElement == null) {
			parametersElement = ODataSchemaHelper.INSTANCE.createParametersElement();
			parametersElement.setName(parametersElementName);
			theSchema.getContents().add(parametersElement);
		}

		ODataParametersHelper.INSTANCE.updatePartElement(binding, parametersElement, true);

		Parameters params = binding.getParameters();
		if (params != null && params.getParameterMapping() != null && !params.getParameterMapping().isEmpty()) {
			Iterator<?> operationItor = portType.getOperations().iterator();
			while (operationItor.hasNext()) {
				Operation operation = (Operation)operationItor.next();
				Part parametersPart = null;
				Iterator<Part> partItor = operation.getEInput().getEMessage().getParts().values().iterator();
				while (partItor.hasNext()) {
					Part part = partItor.next();
					if (part.getName().equals(ODataConstants.PARAMETERS_PART_NAME)) {
						parametersPart = part;
						break;
					}
				}

				// New parts also import the schema into the process owning the port type; existing
				// parts are only repointed to the element.
				if (parametersPart == null) {
					QName parameterQname = new QName(theSchema.getTargetNamespace(), parametersElement.getName());
					parametersPart = WSDLBuilder.INSTANCE.createPart(operation.getEInput().getEMessage(), ODataConstants.PARAMETERS_PART_NAME, parameterQname, false);
					WSDLBuilder.INSTANCE.addExtensionAttribute(parametersPart, WSDLBuilder.TIBEX_ATTR_RESOURCE, "com.tibco.bw.odata");

					// for NEW CS, need to import into corresponding BPEL
					if (theSchema != null) {
						org.eclipse.bpel.model.Process theProcess = BWProcessHelper.INSTANCE.getProcess(portType);
						if (theProcess != null) {
							BWProcessImportHandler	importHandler = new BWProcessImportHandler(theProcess);
							importHandler.ensureImported(theSchema);
						}
					}
				}

				parametersPart.setElementDeclaration(parametersElement);
			}
		} else {		// remove parameter part, if any
			removeParameterParts(portType, false);
		}

		if (autoSaveWsdl) {
			ODataUtil.INSTANCE.saveResource(portType.eResource());
		}
	}

	/**
	 * Removes the parameters part, if any, from every operation's input message. The inner loop
	 * stops right after removing a part, so the iterator does not advance over a parts map that
	 * just changed. Saving is left to the caller unless autoSaveWsdl is true.
	 */
	public void removeParameterParts (PortType portType, boolean autoSaveWsdl) {
		Iterator<?> operationItor = portType.getOperations().iterator();
		while (operationItor.hasNext()) {
			Operation operation = (Operation)operationItor.next();
			Iterator<Part> partItor = operation.getEInput().getEMessage().getParts().values().iterator();
			while (partItor.hasNext()) {
				Part part = partItor.next();
				if (part.getName().equals(ODataConstants.PARAMETERS_PART_NAME)) {
					EcoreUtil.remove(part);
					break;
				}
			}
		}

		if (autoSaveWsdl) {
			ODataUtil.INSTANCE.saveResource(portType.eResource());
		}
	}
}
