/*
 * Supports OData refactoring in the design workspace: it rewrites resource URIs when a project is
 * renamed, finds model objects (bindings, processes, port types) by comparing EMF URIs, and turns
 * stale OData proxies into live objects from the file's working copy. The proxy resolvers split a
 * proxy URI into a file part, which opens the working copy, and a fragment, which is matched
 * against the fragments that the loaded resource gives its objects. The collect methods walk
 * workspace containers recursively and sort files by the root element of their working copy. A
 * caller-owned encountered list is shared across one walk so that each resource is processed once.
 */
package com.tibco.bw.binding.odata.design.refactoring;

import com.tibco.amf.sca.model.composite.Composite;
import com.tibco.amf.sca.model.composite.PromotedReference;
import com.tibco.amf.sca.model.composite.PromotedService;
import com.tibco.amf.sca.model.extensionpoints.Binding;
import com.tibco.bw.binding.odata.ODataBinding;
import com.tibco.bw.binding.odata.design.refactoring.initiator.RenameODataSchemaNamespaceWizard;
import com.tibco.bw.core.design.project.core.module.IModule;
import com.tibco.bw.core.design.project.core.module.impl.BWEModel;
import com.tibco.bw.core.design.project.core.util.BWCompositeHelper;
import com.tibco.bw.core.design.project.core.util.BWManifestHelper;
import com.tibco.bw.core.design.resource.refactoring.base.URIUtils;
import com.tibco.bw.odata.model.ComplexType;
import com.tibco.bw.odata.model.DataServices;
import com.tibco.bw.odata.model.Edmx;
import com.tibco.bw.odata.model.EntityContainer;
import com.tibco.bw.odata.model.EntitySet;
import com.tibco.bw.odata.model.EntityType;
import com.tibco.bw.odata.model.Schema;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.XpdResourcesPlugin;
import com.tibco.xpd.resources.util.WorkingCopyUtil;
import com.tibco.zion.common.refactoring.initiator.ZionRefactoringWizard;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.bpel.model.Process;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.ltk.ui.refactoring.RefactoringWizardOpenOperation;
import org.eclipse.swt.widgets.Display;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.xsd.XSDSchema;

public class ODataRefactoringHelper {

	/**
	 * Shared instance used by callers and by getODataBinding; the class keeps no fields, so any
	 * instance behaves the same.
	 */
	public static ODataRefactoringHelper INSTANCE = new ODataRefactoringHelper();
	
	public URI getTargetURI(IProject oldProject, IProject newProject, URI uri) {
		String uriString = uri.toString();
		// Only the first "/old/" segment (the project segment) is replaced, so a folder with the
		// same name is kept: "/A/x/A/y.odata" becomes "/B/x/A/y.odata" when renaming A to B.
		// The slashes keep "A" from matching inside "AB".
		String oldSegment = "/" + oldProject.getName() + "/";
		// For platform URIs the search starts just after the slash before the first segment, so
		// "/resource/" or "/plugin/" cannot be taken for the project; e.g.
		// "platform:/resource/A/x.odata" gives from 10 and finds "/A/" at 18, yielding
		// "platform:/resource/B/x.odata".
		int from = (uri.isPlatform() && uri.segmentCount() > 0) ? uriString.indexOf("/" + uri.segment(0)) + 1 : 0;
		int index = uriString.indexOf(oldSegment, from);
		// When the old project segment is absent the URI string is returned unchanged.
		String newURLString = index < 0 ? uriString : uriString.substring(0, index)
				+ "/" + newProject.getName() + "/" + uriString.substring(index + oldSegment.length());
		// Passing true makes EMF leave percent escapes already in the string as they are rather
		// than escaping them a second time.
		URI targetURI = URI.createURI(newURLString, true);
		return targetURI;
	}
	
	/**
	 * Returns null when the project is not a BW executable module, because getComposite then
	 * yields no composite.
	 */
	public ODataBinding getODataBinding(IProject project, URI uri) {
		if (project == null || uri == null) {
			return null;
		}
		Composite composite = INSTANCE.getComposite(project);
		if (composite != null) {
			// Promoted services are searched before promoted references, so if a URI matched in
			// both, the service binding would be the one returned.
			List<PromotedService> services = composite.getServices();
			if (services != null) {
				for(PromotedService service : services) {
					List<Binding> bindings = service.getBindings();
					if (bindings != null) {
						for(Binding binding : bindings) {
							if (binding instanceof ODataBinding) {
								ODataBinding odataBinding = (ODataBinding)binding;
								// Bindings are matched by their full EMF URI (resource plus
								// fragment), so the given URI must carry the same fragment form
								// that EcoreUtil produces.
								URI currURI = EcoreUtil.getURI(odataBinding);
								if (uri.equals(currURI)) {
									return odataBinding;
								}
							}
						}
					}
				}
			}
			List<PromotedReference> references = composite.getReferences();
			if (references != null) {
				for(PromotedReference reference : references) {
					List<Binding> bindings = reference.getBindings();
					if (bindings != null) {
						for(Binding binding : bindings) {
							if (binding instanceof ODataBinding) {
								ODataBinding odataBinding = (ODataBinding)binding;
								URI currURI = EcoreUtil.getURI(odataBinding);
								if (uri.equals(currURI)) {
									return odataBinding;
								}
							}
						}
					}
				}
			}
		}
		return null;
	}
	
	public Process getProcess(IProject project, URI uri) {
		if (project == null || uri == null) {
			return null;
		}
		// The candidate processes come from BWCompositeHelper; the first whose EMF URI equals the
		// given one is returned, else null.
		List<Process> processes = BWCompositeHelper.INSTANCE.getProcesses(project);
		for(Process process : processes) {
			URI currURI = EcoreUtil.getURI(process);
			if (uri.equals(currURI)) {
				return process;
			}
		}
		return null;
	}
	
	public PortType getPortType(Definition definition, URI uri) {
		if (definition == null || uri == null) {
			return null;
		}
		// The port type list is untyped, so each entry is checked with instanceof before it is
		// compared by URI.
		List<?> portTypes = definition.getEPortTypes();
		if (portTypes != null) {
			for(Object obj : portTypes) {
				if (obj instanceof PortType) {
					PortType portType = (PortType)obj;
					URI currURI = EcoreUtil.getURI(portType);
					if (uri.equals(currURI)) {
						return portType;
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * Returns a non-null result only for a proxy: an already resolved Edmx, or null, gives null,
	 * so callers must keep the original object in that case.
	 */
	public Edmx getCurrentEdmx(Edmx edmx) {
		if (edmx != null && edmx.eIsProxy()) {
			URI proxyURI = ((InternalEObject) edmx).eProxyURI();
			if (proxyURI != null) {
				// Dropping the fragment leaves the URI of the file, which is what URIUtils maps to
				// a workspace IFile.
				URI fileURI = proxyURI.trimFragment();
				if (fileURI != null) {
					IFile file = URIUtils.getFile(fileURI);
					if (file != null) {
						// The working copy supplies the model as currently held in the editor
						// layer, not a fresh load from disk.
						WorkingCopy workingCopy = XpdResourcesPlugin.getDefault()
								.getWorkingCopy(file);
						if (workingCopy != null) {
							EObject rootElement = workingCopy.getRootElement();
							if (rootElement instanceof Edmx) {
								return (Edmx)rootElement;
							}
						}
					}
				}
			}
		}
		return  null;
	}
	
	/**
	 * The proxy's fragment is ignored; the result is simply the DataServices of the file's root
	 * Edmx.
	 */
	public DataServices getCurrentDataServices(DataServices dataServices) {
		if (dataServices != null && dataServices.eIsProxy()) {
			URI proxyURI = ((InternalEObject) dataServices).eProxyURI();
			if (proxyURI != null) {
				URI fileURI = proxyURI.trimFragment();
				if (fileURI != null) {
					IFile file = URIUtils.getFile(fileURI);
					if (file != null) {
						WorkingCopy workingCopy = XpdResourcesPlugin.getDefault()
								.getWorkingCopy(file);
						if (workingCopy != null) {
							EObject rootElement = workingCopy.getRootElement();
							if (rootElement instanceof Edmx) {
								Edmx currEdmx = (Edmx)rootElement;
								return currEdmx.getDataServices();
							}
						}
					}
				}
			}
		}
		return  null;
	}
	
	public Schema getCurrentSchema(Schema schema) {
		if (schema != null && schema.eIsProxy()) {
			URI proxyURI = ((InternalEObject) schema).eProxyURI();
			if (proxyURI != null) {
				// The fragment identifies the schema inside its file and is compared below with
				// the fragment the loaded resource computes for each schema.
				String uriFragment = proxyURI.fragment();
				URI fileURI = proxyURI.trimFragment();
				if (fileURI != null) {
					IFile file = URIUtils.getFile(fileURI);
					if (file != null) {
						WorkingCopy workingCopy = XpdResourcesPlugin.getDefault()
								.getWorkingCopy(file);
						if (workingCopy != null) {
							EObject rootElement = workingCopy.getRootElement();
							if (rootElement instanceof Edmx) {
								// The resource of the root element is needed to compute each
								// candidate's URI fragment in the same scheme as the proxy's.
								Resource resource = rootElement.eResource();
								Edmx currEdmx = (Edmx)rootElement;
								DataServices dataServices = currEdmx.getDataServices();
								if (dataServices != null) {
									EList<Schema> schemas = dataServices.getSchemas();
									// Returns the first schema whose fragment matches; null if the
									// root is not an Edmx or there is no DataServices or no match.
									for(Schema currSchema : schemas) {
										String currUriFragment = resource.getURIFragment(currSchema);
										if (uriFragment.equals(currUriFragment)) {
											return currSchema;
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return  null;
	}

	/**
	 * Resolves an entity type proxy in the same way as getCurrentSchema, but searches the entity
	 * types of every schema in the file.
	 */
	public EntityType getCurrentEntityType(EntityType entityType) {
		if (entityType != null && entityType.eIsProxy()) {
			URI proxyURI = ((InternalEObject) entityType).eProxyURI();
			if (proxyURI != null) {
				String uriFragment = proxyURI.fragment();
				URI fileURI = proxyURI.trimFragment();
				if (fileURI != null) {
					IFile file = URIUtils.getFile(fileURI);
					if (file != null) {
						WorkingCopy workingCopy = XpdResourcesPlugin.getDefault()
								.getWorkingCopy(file);
						if (workingCopy != null) {
							EObject rootElement = workingCopy.getRootElement();
							if (rootElement instanceof Edmx) {
								Resource resource = rootElement.eResource();
								Edmx currEdmx = (Edmx)rootElement;
								DataServices dataServices = currEdmx.getDataServices();
								if (dataServices != null) {
									EList<Schema> schemas = dataServices.getSchemas();
									for(Schema currSchema : schemas) {
										EList<EntityType> entityTypes = currSchema.getEntityTypes();
										// Schemas are scanned in order and the first entity type
										// whose fragment equals the proxy's is returned.
										for(EntityType currEntityType : entityTypes) {
											String currUriFragment = resource.getURIFragment(currEntityType);
											if (uriFragment.equals(currUriFragment)) {
												return currEntityType;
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
		return  null;
	}

	/**
	 * Same proxy resolution as getCurrentEntityType, applied to the complex types of every schema.
	 */
	public ComplexType getCurrentComplexType(ComplexType complexType) {
		if (complexType != null && complexType.eIsProxy()) {
			URI proxyURI = ((InternalEObject) complexType).eProxyURI();
			if (proxyURI != null) {
				String uriFragment = proxyURI.fragment();
				URI fileURI = proxyURI.trimFragment();
				if (fileURI != null) {
					IFile file = URIUtils.getFile(fileURI);
					if (file != null) {
						WorkingCopy workingCopy = XpdResourcesPlugin.getDefault()
								.getWorkingCopy(file);
						if (workingCopy != null) {
							EObject rootElement = workingCopy.getRootElement();
							if (rootElement instanceof Edmx) {
								Resource resource = rootElement.eResource();
								Edmx currEdmx = (Edmx)rootElement;
								DataServices dataServices = currEdmx.getDataServices();
								if (dataServices != null) {
									EList<Schema> schemas = dataServices.getSchemas();
									for(Schema currSchema : schemas) {
										EList<ComplexType> complexTypes = currSchema.getComplexTypes();
										for(ComplexType currComplexType : complexTypes) {
											String currUriFragment = resource.getURIFragment(currComplexType);
											if (uriFragment.equals(currUriFragment)) {
												return currComplexType;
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
		return  null;
	}
	
	/**
	 * Entity sets live in each schema's entity container, so the search goes one level deeper than
	 * for types.
	 */
	public EntitySet getCurrentEntitySet(EntitySet entitySet) {
		if (entitySet != null && entitySet.eIsProxy()) {
			URI proxyURI = ((InternalEObject) entitySet).eProxyURI();
			if (proxyURI != null) {
				String uriFragment = proxyURI.fragment();
				URI fileURI = proxyURI.trimFragment();
				if (fileURI != null) {
					IFile file = URIUtils.getFile(fileURI);
					if (file != null) {
						WorkingCopy workingCopy = XpdResourcesPlugin.getDefault()
								.getWorkingCopy(file);
						if (workingCopy != null) {
							EObject rootElement = workingCopy.getRootElement();
							if (rootElement instanceof Edmx) {
								Resource resource = rootElement.eResource();
								Edmx currEdmx = (Edmx)rootElement;
								DataServices dataServices = currEdmx.getDataServices();
								if (dataServices != null) {
									EList<Schema> schemas = dataServices.getSchemas();
									for(Schema currSchema : schemas) {
										EntityContainer entityContainer = currSchema.getEntityContainer();
										// Schemas without an entity container are skipped rather
										// than ending the search.
										if (entityContainer != null) {
											EList<EntitySet> entitySets = entityContainer.getEntitySets();
											for(EntitySet currEntitySet : entitySets) {
												String currUriFragment = resource.getURIFragment(currEntitySet);
												if (uriFragment.equals(currUriFragment)) {
													return currEntitySet;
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
		return  null;
	}

	/**
	 * Files are grouped by their project; only files whose working-copy root is an Edmx are
	 * recorded.
	 */
	public void collectFile(IFile file, 
			Map<IProject, List<IFile>> filesMap, 
			List<IResource> encounteredResources) {
		if ((file == null) || encounteredResources.contains(file)) {
			return;
		}
		// The file is marked as seen before its working copy is opened, so later calls on the same
		// walk return at once even when the file is not OData.
		encounteredResources.add(file);
		WorkingCopy wc = WorkingCopyUtil
				.getWorkingCopy(file);
		if (wc != null) {
			EObject rootElement = wc.getRootElement();
			if (rootElement instanceof Edmx) {
				IProject project = file.getProject();
				if (project != null) {
					List<IFile> files = filesMap.get(project);
					// Each project's list is created on first use, so a project appears as a key
					// only if it has at least one matching file.
					if (files == null) {
						files = new ArrayList<IFile>();
						filesMap.put(project, files);
					}
					// The contains check also guards lists that the caller filled before the walk.
					if (!files.contains(file)){
						files.add(file);
					}
				}
			}
		}

	}

	/**
	 * Recursive depth-first walk of a container; sub-containers are entered through this same
	 * method, and the shared encountered list stops any container or file from being visited
	 * twice.
	 */
	public void collectFiles(IContainer container, 
			Map<IProject, List<IFile>> filesMap,
			List<IResource> encounteredResources) {
		if ((container == null) || encounteredResources.contains(container)) {
			return;
		}
		encounteredResources.add(container);
		try {
			IResource[] members = container.members();
			if (members != null) {
				for (IResource member : members) {
					if (member instanceof IFile) {
						IFile file = (IFile) member;
						collectFile(file, filesMap, encounteredResources);
					} else if (member instanceof IContainer) {
						collectFiles((IContainer) member, filesMap, encounteredResources);
					}
				}
			}
		} catch (CoreException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Like the two-map collectFile, but XSD schema files are also recorded, in a second map keyed
	 * by project; files with any other root are ignored.
	 */
	public void collectFile(IFile file, 
			Map<IProject, List<IFile>> odataFilesMap, 
			Map<IProject, List<IFile>> xsdFilesMap, 
			List<IResource> encounteredResources) {
		if ((file == null) || encounteredResources.contains(file)) {
			return;
		}
		encounteredResources.add(file);
		WorkingCopy wc = WorkingCopyUtil
				.getWorkingCopy(file);
		if (wc != null) {
			EObject rootElement = wc.getRootElement();
			if (rootElement instanceof Edmx) {
				IProject project = file.getProject();
				if (project != null) {
					List<IFile> files = odataFilesMap.get(project);
					if (files == null) {
						files = new ArrayList<IFile>();
						odataFilesMap.put(project, files);
					}
					if (!files.contains(file)){
						files.add(file);
					}
				}
			} else if (rootElement instanceof XSDSchema) {
				IProject project = file.getProject();
				if (project != null) {
					List<IFile> files = xsdFilesMap.get(project);
					if (files == null) {
						files = new ArrayList<IFile>();
						xsdFilesMap.put(project, files);
					}
					if (!files.contains(file)){
						files.add(file);
					}
				}
			}
		}

	}

	/**
	 * Same recursive walk as the other collectFiles, feeding both the OData and the XSD maps.
	 */
	public void collectFiles(IContainer container, 
			Map<IProject, List<IFile>> odataFilesMap, 
			Map<IProject, List<IFile>> xsdFilesMap, 
			List<IResource> encounteredResources) {
		if ((container == null) || encounteredResources.contains(container)) {
			return;
		}
		encounteredResources.add(container);
		try {
			IResource[] members = container.members();
			if (members != null) {
				for (IResource member : members) {
					if (member instanceof IFile) {
						IFile file = (IFile) member;
						collectFile(file, odataFilesMap, xsdFilesMap, encounteredResources);
					} else if (member instanceof IContainer) {
						collectFiles((IContainer) member, odataFilesMap, xsdFilesMap, encounteredResources);
					}
				}
			}
		} catch (CoreException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Flat-list variant: OData and XSD files are gathered without grouping by project.
	 */
	public void collectFile(IFile file, 
			List<IFile> odataFiles, 
			List<IFile> xsdFiles, 
			List<IResource> encounteredResources) {
		if ((file == null) || encounteredResources.contains(file)) {
			return;
		}
		encounteredResources.add(file);
		WorkingCopy wc = WorkingCopyUtil.getWorkingCopy(file);
		if (wc != null) {
			EObject rootElement = wc.getRootElement();
			if (rootElement instanceof Edmx) {
				if (!odataFiles.contains(file)) {
					odataFiles.add(file);
				}
			} else if (rootElement instanceof XSDSchema) {
				if (!xsdFiles.contains(file)) {
					xsdFiles.add(file);
				}
			}
		}
	}

	/**
	 * Same recursive walk as above, filling two flat lists; the encountered list still prevents
	 * repeated visits.
	 */
	public void collectFiles(IContainer container, 
			List<IFile> odataFiles,
			List<IFile> xsdFiles, 
			List<IResource> encounteredResources) {
		if ((container == null) || encounteredResources.contains(container)) {
			return;
		}
		encounteredResources.add(container);
		try {
			IResource[] members = container.members();
			if (members != null) {
				for (IResource member : members) {
					if (member instanceof IFile) {
						IFile file = (IFile) member;
						collectFile(file, odataFiles, xsdFiles, encounteredResources);
					} else if (member instanceof IContainer) {
						collectFiles((IContainer) member, odataFiles, xsdFiles, encounteredResources);
					}
				}
			}
		} catch (CoreException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Returns null for a null project, for a project that BWManifestHelper does not report as a BW
	 * executable module, or when the model or module is missing.
	 */
	public Composite getComposite(IProject project) {
		Composite composite = null;
		if (project != null && BWManifestHelper.INSTANCE.isBWExecutableModule(project)) {
			BWEModel bwmModel = BWCompositeHelper.INSTANCE.getBWMModel(project);
			if (bwmModel != null) {
				IModule module = bwmModel.getModule();
				if (module != null) {
					composite = module.getComposite();
				}
			}
		}
		return composite;
	}
	
	/**
	 * A null schema or a null or empty namespace leaves the schema untouched; any other string is
	 * set as is.
	 */
	public void setSchemaNamespace(Schema schema, String newNamespace) {
		if (schema == null) {
			return;
		}
		if (newNamespace == null || newNamespace.equals("")) {
			return;
		}
		schema.setNamespace(newNamespace);
	}
	
	
	 /**
	  * Opens the namespace rename wizard for the given schema, and throws IllegalArgumentException
	  * when the schema is null.
	  */
	 public void openODataSchemaNamespaceRenameRefactoringWizard(Schema schema) {
		
		if (schema == null) {
			throw new IllegalArgumentException("OData schema cannot be null.");
		}
		
		// The wizard is created in REFACTORING_CHANGE mode, taken from ZionRefactoringWizard.
		RenameODataSchemaNamespaceWizard refactoringWizard = new RenameODataSchemaNamespaceWizard(
				schema,
				ZionRefactoringWizard.REFACTORING_CHANGE);
		
        final RefactoringWizardOpenOperation open = new RefactoringWizardOpenOperation(
                refactoringWizard);
        
        try {
        	// Display.getCurrent is non-null only on an SWT UI thread, so called from any other
        	// thread this method opens nothing and returns quietly.
        	Display display = Display.getCurrent();
        	if (display != null) {
        		// The string argument is the dialog title passed to
        		// RefactoringWizardOpenOperation.run, and the active shell is used as the parent.
        		open.run(display.getActiveShell(), "RefactoringWizardOpenOperation");
        	}
        } catch (final InterruptedException exception) {
           // An interrupted open is only printed, so the caller gets no sign that the wizard did
           // not run.
           exception.printStackTrace();
        }
    }
}
