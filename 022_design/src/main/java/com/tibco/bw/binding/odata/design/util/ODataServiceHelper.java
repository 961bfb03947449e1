/*
 * Finds the OData bindings that a module's composite attaches to a process or partner link. It
 * also derives default and unique names, service URLs, namespaces and file paths for new OData
 * artifacts, and rewrites WSDL message parts between single and array XSD elements. Most lookups
 * start with getBWMModel, which returns a cached module model or loads it from the bwm file. They
 * then use getComponentFromProcess, which matches components by process name, and walk component
 * services to promoted services and their bindings. Array conversion goes through
 * resolveArrayXSDElement and createXSDArrayElement, which add wrapper declarations to the
 * element's schema and save it. The helper keeps no fields besides the shared INSTANCE, and model
 * edits go through the plug-in's single editing domain.
 */
package com.tibco.bw.binding.odata.design.util;

import com.tibco.amf.sca.model.componenttype.Reference;
import com.tibco.amf.sca.model.composite.Component;
import com.tibco.amf.sca.model.composite.ComponentService;
import com.tibco.amf.sca.model.composite.Composite;
import com.tibco.amf.sca.model.composite.PromotedService;
import com.tibco.amf.sca.model.extensionpoints.Binding;
import com.tibco.amf.sca.model.extensionpoints.Interface;
import com.tibco.amf.sca.model.extensionpoints.Wsdl11Interface;
import com.tibco.bw.binding.odata.ODataBinding;
import com.tibco.bw.binding.odata.ODataReferenceBinding;
import com.tibco.bw.binding.odata.ODataServiceBinding;
import com.tibco.bw.binding.odata.RestOperation;
import com.tibco.bw.binding.odata.design.Activator;
import com.tibco.bw.binding.odata.design.Messages;
import com.tibco.bw.binding.odata.design.refactoring.ODataRefactoringHelper;
import com.tibco.bw.core.design.project.core.module.IModule;
import com.tibco.bw.core.design.project.core.module.impl.BWEModel;
import com.tibco.bw.core.design.project.core.util.BWCompositeHelper;
import com.tibco.bw.core.design.project.core.util.BWManifestHelper;
import com.tibco.bw.core.design.resource.BWDesignConstant;
import com.tibco.bw.core.design.resource.builder.BWEModelManager;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.design.resource.refactoring.base.RefactoringHelper;
import com.tibco.bw.core.design.resource.util.BWProcessImportHandler;
import com.tibco.bw.core.design.resource.util.BWProjectBuilder;
import com.tibco.bw.core.design.resource.util.BindingResourceHelper;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.xpd.resources.XpdResourcesPlugin;
import com.tibco.xpd.resources.projectconfig.SpecialFolder;
import com.tibco.xpd.resources.util.SpecialFolderUtil;
import com.tibco.zion.common.internal.WSDLBuilder;
import com.tibco.zion.common.internal.XSDValidation;
import com.tibco.zion.project.asset.ZionProjectHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.xml.namespace.QName;

import org.eclipse.bpel.model.PartnerLink;
import org.eclipse.bpel.model.PartnerLinks;
import org.eclipse.bpel.model.Process;
import org.eclipse.bpel.model.partnerlinktype.Role;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.gmf.runtime.common.core.util.StringUtil;
import org.eclipse.osgi.util.TextProcessor;
import org.eclipse.pde.internal.core.project.PDEProject;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.wst.wsdl.ui.internal.util.NameUtil;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTerm;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 *
 * This class provides helper methods to manager the odata service.
 *
 */
public class ODataServiceHelper {

    /**
     * Rest Service Helper instance.
     */
    public static ODataServiceHelper  INSTANCE      = new ODataServiceHelper();

    /**
     * Gets TransactionalEditingDomain object.
     *
     * @return TransactionalEditingDomain object for certain project.
     */
    public TransactionalEditingDomain getEditingDomain() {
        // Returns the one editing domain that the resources plug-in shares. No project is
        // involved, so every edit made through this helper lands on the same command stack.
        return XpdResourcesPlugin.getDefault().getEditingDomain();
    }

    /**
     * Gets the specialFolder object class.
     *
     * @param project
     * @param specialFolder
     * @param kind
     * @return
     * @throws CoreException
     */
    public SpecialFolder ensureSpecialFolder(IProject project, SpecialFolder specialFolder, String kind)
            throws CoreException {
        // A folder is created only when the caller found no special folder of this kind; an
        // existing one is returned untouched. The kind string picks which project-builder method
        // creates the folder, and any other kind leaves folder null, so null comes back.
        if (specialFolder == null) {
            IFolder folder = null;
            if ("com.tibco.bw.process.folder" == kind) //$NON-NLS-1$
            {
                folder = BWProjectBuilder.INSTANCE.createBWProcessesSpecialFolder(project);
            } else if ("wsdl" == kind) //$NON-NLS-1$
            {
                folder = BWProjectBuilder.INSTANCE.createServiceDescriptorsSpecialFolder(project);
            } else if ("com.tibco.amx.zion.schema" == kind) //$NON-NLS-1$
            {
                folder = BWProjectBuilder.INSTANCE.createSchemasSpecialFolder(project);
            }

            // Creation yields a plain folder, so the special-folder registry is queried again for
            // its SpecialFolder wrapper. If creation produced nothing, the null input is returned.
            if (folder != null) {
                specialFolder = SpecialFolderUtil.getSpecialFolderOfKind(project, kind);
            }
        }

        return specialFolder;
    }

    /**
     * Gets the BWEModel object of the owning project.
     *
     * @param targetProject
     * @param createIfNotLoaded
     * @return BWEModel object.
     */
    public BWEModel getBWMModel(IProject targetProject, boolean createIfNotLoaded) {
        BWEModel bwmModel = null;

        if (targetProject != null) {
            // A model already cached by the manager wins. The bwm file is read only when nothing
            // is cached and the caller allows loading.
            bwmModel = BWEModelManager.INSTANCE.getModel(targetProject);

            if (bwmModel == null && createIfNotLoaded) {
                // The bwm file is resolved relative to the bundle root using the fixed design path
                // constant.
                IFile bwmFile = PDEProject.getBundleRelativeFile(targetProject, BWDesignConstant.BWM_PATH);

                // Load from bwm file
                bwmModel = new BWEModel(bwmFile);

                // A failed load is only printed, and the new model is still returned. Callers may
                // therefore receive a model whose module or composite was never filled in.
                try {
                    bwmModel.load();
                } catch (CoreException ce) {
                    ce.printStackTrace();
                }

            }
        }
        return bwmModel;
    }

    /**
     * Checks if the owning process has an OData binding.
     *
     * @param bwmModel
     * @param process
     * @return True if it has an OData binding, False otherwise.
     */
    public boolean hasODataBinding(BWEModel bwmModel, Process process) {
        // Only bindings on services promoted from this process's component are examined. The first
        // ODataBinding found answers true; a missing component, no promoted service or no bindings
        // answer false.
        Component component = getComponentFromProcess(bwmModel, process);
        if (component != null) {

            List<ComponentService> componentServices = component.getServices();
            for (ComponentService compService : componentServices) {
                PromotedService promotedService = BWCompositeHelper.INSTANCE.getPromotedServiceFromComponentService(compService);
                if (promotedService != null && promotedService.getBindings() != null) {
                    for (Binding binding : promotedService.getBindings()) {
                        if (binding instanceof ODataBinding) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Get component object from process.
     *
     * @param bwmModel
     * @param process
     * @return
     */
    public Component getComponentFromProcess(BWEModel bwmModel, Process process) {
        // A null model yields null, but once a model exists its module is assumed present. The
        // process must be non-null whenever a component carries a process name.
        if (bwmModel != null) {
            IModule module = bwmModel.getModule();

            Composite composite = module.getComposite();
            if (composite != null) {
                List<Component> components = composite.getComponents();
                Component component;
                String processName;
                // Components are compared by the process name that the composite helper reads from
                // each one. The first component naming this process is returned, so a second
                // component with the same process name is never reached.
                for (Iterator<Component> iterator = components.iterator(); iterator.hasNext();) {
                    component = iterator.next();
                    processName = BWCompositeHelper.INSTANCE.getProcessName(component);

                    if (processName != null && processName.equals(process.getName())) {
                        return component;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Get existing odata services document from bmw file.
     *
     * @param bwmModel
     * @param process
     * @return
     */
    public String getExistingODataServiceSummary(BWEModel bwmModel, Process process) {
        String summary = null;

        // The summary is the documentation of the first port type that has any, in
        // promoted-service order. With several documented port types only the earliest counts, and
        // null is returned when none is documented.
        List<PortType> portTypes = getExistingRESTServicePortTypes(bwmModel, process);

        if (portTypes != null) {
            for (PortType portType : portTypes) {
                String currSummary = ODataSchemaHelper.INSTANCE.getPortTypeDocumentation(portType);

                if (currSummary != null) {
                    summary = currSummary;
                    break;
                }
            }
        }
        return summary;
    }

    /**
     * Get the existing odata port types.
     *
     * @param bwmModel
     * @param process
     * @return
     */
    public List<PortType> getExistingRESTServicePortTypes(BWEModel bwmModel, Process process) {
        List<PortType> portTypes = new ArrayList<PortType>();

        // bwmModel and its module must not be null here, unlike in getComponentFromProcess, which
        // accepts a null model.
        IModule module = bwmModel.getModule();

        Composite composite = module.getComposite();
        if (composite != null) {
            List<PromotedService> promotedServices = composite.getServices();
            if (promotedServices != null) {
                for (PromotedService promotedService : promotedServices) {
                    // A promoted service belongs to the process when it promotes a component
                    // service whose component names this process. Services without a promotion or
                    // without a component are skipped.
                    boolean isForProcess = false;
                    ComponentService componentService = promotedService.getPromotion();
                    if (componentService != null) {
                        Component component = componentService.getComponent();
                        if (component != null) {
                            String processName = BWCompositeHelper.INSTANCE.getProcessName(component);
                            if (processName != null && processName.equals(process.getName())) {
                                isForProcess = true;
                            }
                        }
                    }
                    if (isForProcess) {
                        Interface serviceInterface = promotedService.getInterface();
                        // Only WSDL 1.1 interfaces lead to a port type; other interface kinds are
                        // ignored. The contains check keeps each port type once even when several
                        // promoted services share it.
                        if (serviceInterface != null && serviceInterface instanceof Wsdl11Interface) {
                            Wsdl11Interface wsdl11Interface = (Wsdl11Interface) serviceInterface;
                            PortType portType = BWCompositeHelper.INSTANCE.getPortType(wsdl11Interface);
                            if (portType != null && !portTypes.contains(portType)) {
                                portTypes.add(portType);
                            }
                        }
                    }
                }
            }
        }

        return portTypes;
    }

    /**
     * Get existing odata services urls.
     *
     * @param bwmModel
     * @return
     */
    public Map<String, List<String>> getExistingODataServiceURLs(BWEModel bwmModel) {
        // Keys are binding doc resource paths. Each value collects every binding path seen under
        // that key across all components, duplicates included. A Hashtable rejects null keys and
        // values, which is why both strings are checked before they are stored.
        Map<String, List<String>> resourceName2ServicesURLs = new Hashtable<String, List<String>>();

        IModule module = bwmModel.getModule();
        Composite composite = module.getComposite();
        if (composite != null) {
            List<Component> components = composite.getComponents();
            if (components != null) {
                List<ComponentService> componentServices;
                PromotedService promotedService;
                List<Binding> bindings;
                ODataBinding restBinding;
                String restResourceName;
                String restServiceURL;
                List<String> currServiceURLs;
                for (Component component : components) {
                    componentServices = component.getServices();
                    if (componentServices != null) {

                        for (ComponentService componentService : componentServices) {
                            promotedService = BWCompositeHelper.INSTANCE.getPromotedServiceFromComponentService(componentService);
                            if (promotedService != null) {

                                bindings = promotedService.getBindings();
                                if (bindings != null) {
                                    for (Binding binding : bindings) {
                                        // Any ODataBinding matches, whether it is a service or a
                                        // reference binding, as long as it sits on a promoted
                                        // service.
                                        if (binding instanceof ODataBinding) {
                                            restBinding = (ODataBinding) binding;
                                            restResourceName = restBinding.getDocResourcePath();
                                            restServiceURL = restBinding.getPath();
                                            if (restResourceName != null && restServiceURL != null) {
                                                // The list is created on first use for a resource
                                                // name. For example, two bindings with resource
                                                // 'Orders' and paths '/a' and '/b' give Orders ->
                                                // [/a, /b].
                                                currServiceURLs = resourceName2ServicesURLs.get(restResourceName);
                                                if (currServiceURLs == null) {
                                                    currServiceURLs = new ArrayList<String>();
                                                    resourceName2ServicesURLs.put(restResourceName, currServiceURLs);
                                                }
                                                currServiceURLs.add(restServiceURL);
                                            } // endif resourcePath != null
                                        } // endif odata binding
                                    } // end foreach binding
                                }
                            } // end if promoted service
                        } // end foreach component service
                    }
                } // end foreach component
            }
        }

        return resourceName2ServicesURLs;
    }

    public Map<IFile, String> getExistingODataFileToResourceNames(BWEModel bwmModel) {
        // Maps each service binding's OData definition file to its doc resource path. Unlike the
        // URL map, only ODataServiceBinding counts here. When two bindings point at the same file,
        // the later one in composite order overwrites the earlier.
        Map<IFile, String> odataFileToRestResourceNames = new HashMap<IFile, String>();

        if (bwmModel != null) {
            IModule module = bwmModel.getModule();
            if (module != null) {
                Composite composite = module.getComposite();
                if (composite != null) {
                    List<Component> components = composite.getComponents();
                    if (components != null) {
                        List<ComponentService> componentServices;
                        PromotedService promotedService;
                        List<Binding> bindings;
                        ODataServiceBinding odataBinding;
                        String restResourceName;
                        IFile odataFile;
                        for (Component component : components) {
                            componentServices = component.getServices();
                            if (componentServices != null) {
                                for (ComponentService componentService : componentServices) {
                                    promotedService = BWCompositeHelper.INSTANCE.getPromotedServiceFromComponentService(componentService);
                                    if (promotedService != null) {
                                        bindings = promotedService.getBindings();
                                        if (bindings != null) {
                                            for (Binding binding : bindings) {
                                                if (binding instanceof ODataServiceBinding) {
                                                    odataBinding = (ODataServiceBinding) binding;
                                                    restResourceName = odataBinding.getDocResourcePath();
                                                    // The definition file comes from ODataUtil. Bindings
                                                    // whose file cannot be resolved, or whose resource
                                                    // path is null, are left out of the map.
                                                    odataFile = ODataUtil.INSTANCE.getODataDefinitionFile(odataBinding);
                                                    if (odataFile != null && restResourceName != null) {
                                                        odataFileToRestResourceNames.put(odataFile, restResourceName);
                                                    }
                                                }
                                            } // for each binding
                                        } // endif promoted service binding is not
                                          // null
                                    } // endif promoted service
                                } // for each component service
                            }
                        } // for each component
                    } // endif there are components
                } // endif there is a composite
            } // endif there is a module
        } // endif the bmw model is not null

        return odataFileToRestResourceNames;
    }

    /**
     * Get default service name of the service url.
     *
     * @param settings
     * @param serviceURL
     * @return
     */
    public String getDefaultServiceNameFromServiceURL(ODataSettings settings, String serviceURL) {
        // Parameter segments are dropped first, so braces and query marks never reach the name.
        // Worked example, assuming no strip character occurs: '/orders/{id}/items/' becomes
        // '//orders/items' after removeParameterNames, then 'orders/items' once the leading
        // slashes go, then 'orders-items'.
        String name = removeParameterNames(serviceURL, false);

        if (name != null) {
            // Each character in the reference builder's strip set is removed wherever it occurs in
            // the name.
            for (String stripCharacter : ODataReferenceBuilder.STRIP_CHARACTERS) {
                if (name.contains(stripCharacter)) {
                    name = StringUtil.replaceAll(name, stripCharacter, "", true); //$NON-NLS-1$
                }
            }
        }

        // Trim spaces from the start and end of the name
        if (name != null) {
            name = name.trim();
        }

        // Trim the leading fwd-slashes
        if (name != null) {
            // The length guard keeps at least one character. A name made only of slashes therefore
            // ends as a single '/', which the next step turns into '-', and that falls into the
            // fallback below.
            while (name.startsWith("/") && name.length() > 1) //$NON-NLS-1$
            {
                name = name.substring(1);
            }
        }

        // Trim the trailing fwd-slashes
        if (name != null) {
            while (name.endsWith("/") && name.length() > 1) //$NON-NLS-1$
            {
                // The name ends with '/', so cutting at lastIndexOf removes exactly one trailing
                // slash on each pass.
                name = name.substring(0, name.lastIndexOf("/")); //$NON-NLS-1$
            }
        }

        // replace all fwd-slashes with hyphens
        if (name != null && name.contains("/")) //$NON-NLS-1$
        {
            name = name.replaceAll("/", "-"); //$NON-NLS-1$ //$NON-NLS-2$
        }

        // replace all "." with hyphens
        if (name != null && name.contains(".")) //$NON-NLS-1$
        {
            // The dot is escaped because replaceAll takes a regular expression; 'v1.orders'
            // becomes 'v1-orders'.
            name = name.replaceAll("\\.", "-"); //$NON-NLS-1$ //$NON-NLS-2$
        }

        // A null, empty or lone '-' result means the URL gave nothing usable. The settings'
        // resource name then goes through the same cleanup, and 'default' is used when that name
        // is empty too.
        if (name == null || "-".equals(name) || "".equals(name)) //$NON-NLS-1$ //$NON-NLS-2$
        {
            // With null settings the name stays null, empty or '-' through the cleanup, and the
            // final check below turns it into 'default'.
            if (settings != null) {
                name = settings.getRestResourceName();
                if (name == null || "".equals(name)) //$NON-NLS-1$
                {
                    name = "default"; // use //$NON-NLS-1$
                                      // the
                                      // name
                                      // 'default'
                }
            }

            if (name != null) {
                for (String stripCharacter : ODataReferenceBuilder.STRIP_CHARACTERS) {
                    if (name.contains(stripCharacter)) {
                        name = StringUtil.replaceAll(name, stripCharacter, "", true); //$NON-NLS-1$
                    }
                }
            }

            // Trim the leading fwd-slashes
            if (name != null) {
                while (name.startsWith("/") && name.length() > 1) //$NON-NLS-1$
                {
                    name = name.substring(1);
                }
            }

            // Trim the trailing fwd-slashes
            if (name != null) {
                while (name.endsWith("/") && name.length() > 1) //$NON-NLS-1$
                {
                    name = name.substring(0, name.lastIndexOf("/")); //$NON-NLS-1$
                }
            }

            // replace all fwd-slashes with hyphens
            if (name != null && name.contains("/")) //$NON-NLS-1$
            {
                name = name.replaceAll("/", "-"); //$NON-NLS-1$ //$NON-NLS-2$
            }

            // replace all "." with hyphens
            if (name != null && name.contains(".")) //$NON-NLS-1$
            {
                name = name.replaceAll("\\.", "-"); //$NON-NLS-1$ //$NON-NLS-2$
            }

            // After this guard the method never returns null, an empty string or a lone '-'.
            if (name == null || "-".equals(name) || "".equals(name)) //$NON-NLS-1$ //$NON-NLS-2$
            {
                name = "default"; //$NON-NLS-1$
            }
        }

        return name;
    }

    /**
     * Removes parameters from the seviceURL.
     *
     * @param serviceURL
     * @param keepSegmentsBetweenParameters
     * @return
     */
    public String removeParameterNames(String serviceURL, boolean keepSegmentsBetweenParameters) {
        // Strip all parameter names
        if (serviceURL != null && !"".equals(serviceURL))//$NON-NLS-1$
        {
            // URLs without braces come back unchanged, so any '?', '=' or '&' in them is kept.
            // Only templated URLs get the character stripping below.
            if (!serviceURL.contains("{") && !serviceURL.contains("}")) //$NON-NLS-1$ //$NON-NLS-2$
            {
                return serviceURL;
            }

            String result = "";//$NON-NLS-1$
            // Segments that are wholly '{...}' are dropped, and the rest are joined again, each
            // with a leading '/'. A leading slash gives an empty first segment, so '/a/{id}/b'
            // becomes '//a/b'; getDefaultServiceNameFromServiceURL trims those leading slashes
            // later.
            String[] segments = serviceURL.split("/"); //$NON-NLS-1$
            for (int i = 0; i < segments.length; i++) {
                String segment = segments[i];
                if (!segment.startsWith("{") || !segment.endsWith("}")) //$NON-NLS-1$ //$NON-NLS-2$
                {
                    result += ("/" + segment);//$NON-NLS-1$
                }
            }

            // When every segment was a parameter, as in '{a}/{b}', the original URL is kept, and
            // the brace removal below turns it into 'a/b'.
            if (result.equals(""))//$NON-NLS-1$
            {
                result = serviceURL;
            }

            // Braces left in partly templated segments are deleted, as are '?', '=' and '&'. For
            // example, 'list?q={q}' is one kept segment '/list?q={q}', which ends as '/listqq'.
            if (result.contains("{")) //$NON-NLS-1$
            {
                result = StringUtil.replaceAll(result, "{", "", true); //$NON-NLS-1$//$NON-NLS-2$
            }
            if (result.contains("}")) //$NON-NLS-1$
            {
                result = StringUtil.replaceAll(result, "}", "", true); //$NON-NLS-1$//$NON-NLS-2$
            }
            if (result.contains("?")) //$NON-NLS-1$
            {
                result = StringUtil.replaceAll(result, "?", "", true); //$NON-NLS-1$//$NON-NLS-2$
            }
            if (result.contains("="))//$NON-NLS-1$
            {
                result = StringUtil.replaceAll(result, "=", "", true); //$NON-NLS-1$//$NON-NLS-2$
            }
            if (result.contains("&")) //$NON-NLS-1$
            {
                result = StringUtil.replaceAll(result, "&", "", true); //$NON-NLS-1$//$NON-NLS-2$
            }

            return result;
        }
        // Null and empty URLs are returned exactly as given.
        return serviceURL;
    }

    /**
     * Gets the child XSDElementDeclaration of the XSDElementDeclaration.
     *
     * @param xsdElement
     * @return List of child XSDElementDeclaration.
     */
    protected List<XSDElementDeclaration> getEnumeratedChildElements(XSDElementDeclaration xsdElement) {
        // Collects the distinct child elements that may repeat without bound. These are particles
        // with maxOccurs -1, the value the Eclipse XSD model uses for unbounded.
        List<XSDElementDeclaration> enumeratedChildElements = new ArrayList<XSDElementDeclaration>();

        XSDComplexTypeDefinition compelxType = null;

        if (xsdElement != null) {
            // An anonymous inline complex type is preferred over the type definition. If neither
            // is complex, the list stays empty.
            XSDTypeDefinition anonymousXsdType = xsdElement.getAnonymousTypeDefinition();
            XSDTypeDefinition xsdType = xsdElement.getTypeDefinition();
            if (anonymousXsdType instanceof XSDComplexTypeDefinition) {
                compelxType = (XSDComplexTypeDefinition) anonymousXsdType;
            } else if (xsdType instanceof XSDComplexTypeDefinition) {
                compelxType = (XSDComplexTypeDefinition) xsdType;
            }
        }

        // Only the model group that is the complex type's direct term is examined; nested groups
        // are not walked.
        if (compelxType != null && compelxType.getComplexType() != null) {
            XSDTerm term = compelxType.getComplexType().getTerm();
            if (term instanceof XSDModelGroup) {
                XSDModelGroup group = (XSDModelGroup) term;
                List<XSDParticle> particles = group.getContents();
                if (particles != null) {
                    XSDElementDeclaration childXsdElement;
                    XSDElementDeclaration childElement;
                    for (XSDParticle particle : particles) {
                        childXsdElement = null;

                        if (particle.getContent() instanceof XSDElementDeclaration) {
                            childElement = (XSDElementDeclaration) particle.getContent();

                            // Element references are followed to their global declaration, so the
                            // list holds the referenced element rather than the reference
                            // particle's content.
                            if (childElement.isElementDeclarationReference()) {
                                childXsdElement = childElement.getResolvedElementDeclaration();
                            }
                        }

                        // This is the fallback when the content is not a reference or did not
                        // resolve: the particle's term is used if it is an element.
                        if (childXsdElement == null && particle.getTerm() instanceof XSDElementDeclaration) {
                            childXsdElement = (XSDElementDeclaration) particle.getTerm();
                        }

                        // A child counts only when it is unbounded, so a child with maxOccurs 1 or
                        // 5 is skipped. The contains check stops a declaration that is referenced
                        // twice from being listed twice.
                        if (childXsdElement != null && -1 == particle.getMaxOccurs()
                                && !enumeratedChildElements.contains(childXsdElement)) {
                            enumeratedChildElements.add(childXsdElement);
                        }

                    }

                }
            }
        }

        return enumeratedChildElements;
    }

    /**
     * Gets existing REST resource name list.
     *
     * @param project
     * @return List of String of existing REST resource name.
     */
    public List<String> getExistingRestResourceNames(IProject project) {
        // Gathers the distinct doc resource paths of every OData binding in the project's module,
        // loading the bwm model if it is not cached. A null project or a missing model or
        // composite gives an empty list.
        List<String> docResourcePaths = new ArrayList<String>();

        BWEModel bwmModel = null;

        if (project != null) {
            bwmModel = getBWMModel(project, true);
        }

        if (bwmModel != null) {
            IModule module = bwmModel.getModule();

            if (module != null) {
                Composite composite = module.getComposite();

                if (composite != null) {
                    String currDocResourcePath;

                    List<Component> components = composite.getComponents();

                    if (components != null) {
                        for (Component component : components) {
                            List<ComponentService> componentServices = component.getServices();
                            if (componentServices != null) {
                                PromotedService promotedService;
                                List<Binding> bindings;
                                ODataBinding odataBinding;

                                for (ComponentService componentService : componentServices) {
                                    promotedService = BWCompositeHelper.INSTANCE.getPromotedServiceFromComponentService(componentService);

                                    if (promotedService != null) {
                                        bindings = promotedService.getBindings();
                                        if (bindings != null) {
                                            for (Binding binding : bindings) {
                                                if (binding instanceof ODataBinding) {
                                                    odataBinding = (ODataBinding) binding;

                                                    currDocResourcePath = odataBinding.getDocResourcePath();

                                                    if (currDocResourcePath != null
                                                            && !docResourcePaths.contains(currDocResourcePath)) {
                                                        docResourcePaths.add(currDocResourcePath);
                                                    }

                                                }
                                            } // foreach binding
                                        } // endif not null bindig
                                    } // endif promoted binding is not null
                                } // for each component service
                            } // endif component has component services
                        } // foreach component
                    } // endif there are components
                } // endif the composite is not null
            } // endif the module is not null
        } // endif the bwm model is not null
        return docResourcePaths;
    }

    /**
     * Gets existing REST resource name.
     *
     * @param bwmModel
     * @param process
     * @return Existing REST resource name.
     */
    public String getExistingRestResourceName(BWEModel bwmModel, Process process) {
        // Returns the doc resource path of the first OData binding, in component-service then
        // binding order, on services promoted from the process's component. Returns null when no
        // binding has one.
        Component component = getComponentFromProcess(bwmModel, process);
        if (component != null) {
            List<ComponentService> componentServices = component.getServices();
            if (componentServices != null) {
                PromotedService promotedService;
                List<Binding> bindings;
                ODataBinding odataBinding;

                for (ComponentService componentService : componentServices) {
                    promotedService = BWCompositeHelper.INSTANCE.getPromotedServiceFromComponentService(componentService);

                    if (promotedService != null) {
                        bindings = promotedService.getBindings();
                        if (bindings != null) {
                            for (Binding binding : bindings) {
                                if (binding instanceof ODataBinding) {
                                    odataBinding = (ODataBinding) binding;
                                    // odataBinding
                                    // is the
                                    // odata
                                    // binding
                                    String docResourcePath = odataBinding.getDocResourcePath();
                                    if (docResourcePath != null) {
                                        return docResourcePath;
                                    }

                                }
                            } // foreach binding
                        } // endif not null bindig
                    } // endif promoted service is not null
                } // foreach component service
            } // endif components services is not null
        } // endif component is not null
        return null;
    }

    /**
     * Gets existing REST resource name.
     *
     * @param bwmModel
     * @param process
     * @param csdlFile
     * @return Existing REST resource name.
     */
    public String getExistingRestResourceName(BWEModel bwmModel, Process process, IFile csdlFile) {

        // Builds a map from resource name to definition file for the process's OData bindings,
        // then returns the name whose file equals csdlFile. A later binding with the same resource
        // path replaces the earlier file. If two names map to the same file, HashMap iteration
        // order decides which name is returned.
        Map<String, IFile> map = new HashMap<String, IFile>();
        Component component = getComponentFromProcess(bwmModel, process);
        if (component != null) {
            List<ComponentService> componentServices = component.getServices();
            if (componentServices != null) {
                PromotedService promotedService;
                List<Binding> bindings;
                ODataBinding odataBinding;

                for (ComponentService componentService : componentServices) {
                    promotedService = BWCompositeHelper.INSTANCE.getPromotedServiceFromComponentService(componentService);

                    if (promotedService != null) {
                        bindings = promotedService.getBindings();
                        if (bindings != null) {
                            for (Binding binding : bindings) {
                                if (binding instanceof ODataBinding) {
                                    odataBinding = (ODataBinding) binding;
                                    // odataBinding
                                    // is the
                                    // odata
                                    // binding
                                    String docResourcePath = odataBinding.getDocResourcePath();
                                    if (docResourcePath != null) {
                                        // The file may be null; such entries stay in the map but
                                        // never match below.
                                        IFile odataFile = ODataUtil.INSTANCE.getODataDefinitionFile(odataBinding);
                                        map.put(docResourcePath, odataFile);
                                    }

                                }
                            } // foreach binding
                        } // endif not null bindig
                    } // endif promoted service is not null
                } // foreach component service
            } // endif components services is not null
        } // endif component is not null

        Iterator<String> itor = map.keySet().iterator();
        String resourceName;
        IFile currCsdlFile;
        while (itor.hasNext()) {
            resourceName = itor.next();
            currCsdlFile = map.get(resourceName);
            // currCsdlFile is null-checked and compared first, so a null csdlFile matches nothing
            // and the method returns null.
            if (currCsdlFile != null && currCsdlFile.equals(csdlFile)) {
                return resourceName;
            }
        }
        return null;
    }

    /**
     * Gets the target project for the binding.
     *
     * @param project
     * @return IProject instance.
     */
    public IProject getTargetProjectForBinding(IProject project) {
        // An executable module is its own target. A shared module resolves only when exactly one
        // executable project requires it; with none or several the target is ambiguous and null is
        // returned.
        IProject targetProject = null;

        if (project != null) {
            if (BWManifestHelper.INSTANCE.isBWExecutableModule(project)) {
                // The project is a bw module project
                targetProject = project;
            }

            else if (BWManifestHelper.INSTANCE.isBWSharedModule(project)) {
                // The project is a shared module
                List<IProject> executableProjects = BWCompositeHelper.INSTANCE.getRequiredByExecutableProjects(project);
                if (executableProjects != null && executableProjects.size() == 1) {
                    targetProject = executableProjects.get(0);
                }
            }
        }

        return targetProject;
    }

    /**
     * Gets the package path with the given name.
     *
     * @param packageName
     * @return
     */
    public IPath getPackagePath(String packageName) {
        // Package dots become path separators, so 'a.b.c' gives 'a/b/c'. TextProcessor.deprocess
        // removes the directional markers that may have been added for display before the path is
        // built. Null or empty names give null.
        if (packageName != null && packageName.length() >= 1)
        {
            String packagePathName = StringUtil.replaceAll(packageName, ".", "/", true); //$NON-NLS-1$ //$NON-NLS-2$
            return new Path(TextProcessor.deprocess(packagePathName));
        }
        return null;
    }

    /**
     * Get the new process full path.
     *
     * @param settings
     * @return
     */
    public IPath getNewProcessFullPath(ODataSettings settings) {
        // Builds an absolute workspace path of the form container/package-as-folders/fileName.bwp.
        // For example, container 'P/Processes', package 'a.b' and file 'Main' give
        // '/P/Processes/a/b/Main.bwp'. The file name is used as given, with no uniqueness check,
        // unlike the WSDL and XSD path methods.
        String pathName = settings.getContainerName();
        String packageName = settings.getPackageName();
        String fileName = settings.getFileName();

        // Replace . in the package name with /
        String packagePathName = StringUtil.replaceAll(packageName, ".", "/", true); //$NON-NLS-1$ //$NON-NLS-2$

        IPath newResourceFullPath = new Path(TextProcessor.deprocess(pathName)).makeAbsolute();
        newResourceFullPath = newResourceFullPath.append(new Path(TextProcessor.deprocess(packagePathName)));
        newResourceFullPath = newResourceFullPath.append(fileName + ".bwp"); //$NON-NLS-1$

        return newResourceFullPath;
    }

    /**
     * Gets unique partner link name.
     *
     * @param settings
     * @param plink
     * @return String of the name.
     */
    public String getUniquePartnerLinkName(ODataSettings settings, PartnerLink plink) {
        // The base name is the entity set name or, failing that, the resource name with 'Service'
        // appended. It then goes through the same cleanup as service URLs, so 'Sales/Orders'
        // becomes 'Sales-Orders'.
        String entitySetName = settings.getEntitySetName();
        if (entitySetName == null) {
            entitySetName = settings.getRestResourceName() + "Service";
        }

        String plinkName = getDefaultServiceNameFromServiceURL(settings, entitySetName);

        if (plinkName != null) {
            plinkName = StringUtil.replaceAll(plinkName, "/", "", true);

            // Uniqueness is enforced only when the link sits in a PartnerLinks container. The
            // link's own current name is left out of the taken names, so a link that already holds
            // the derived name keeps it.
            Object eContainer = plink.eContainer();
            if (eContainer instanceof PartnerLinks) {
                List<String> names = new ArrayList<String>();
                PartnerLinks plinks = (PartnerLinks) eContainer;

                List<PartnerLink> children = plinks.getChildren();

                if (children != null) {
                    for (PartnerLink currPlink : children) {
                        if (currPlink == plink) {
                            continue;
                        }
                        names.add(currPlink.getName());
                    } // end for each partner link
                } // endif there are children

                // NameUtil derives a name that is not among the sibling link names.
                plinkName = NameUtil.getUniqueNameHelper(plinkName, names);
            }
        }
        return plinkName;
    }

    /**
     * Gets the new full path of the wsdl file.
     *
     * @param settings
     * @return IPath of new wsdl file.
     * @throws CoreException
     */
    public IPath getNewWsdlFullPath(ODataSettings settings) throws CoreException {
        // Falls back to 'Rest' when no resource name is set. Slashes are removed so the name is a
        // single file name, e.g. 'api/Orders' becomes 'apiOrders'.
        IProject project = settings.getProject();
        String serviceName = settings.getRestResourceName();
        if (serviceName == null) {
            serviceName = "Rest";
        }
        serviceName = StringUtil.replaceAll(serviceName, "/", "", true);

        // Looks up the project's WSDL special folder and creates it when the project has none. The
        // result is used below without a null check.
        SpecialFolder wsdlSpecialFolder = SpecialFolderUtil.getSpecialFolderOfKind(project, "wsdl");
        wsdlSpecialFolder = ensureSpecialFolder(project, wsdlSpecialFolder, "wsdl");

        IFolder wsdlFolder = wsdlSpecialFolder.getFolder();

        // Now obtain the unique filename for the wsdl file
        String wsdlFileName = serviceName;

        // The project helper picks a file name with the wsdl extension that is not yet used in
        // that folder.
        String fileName = ZionProjectHelper.INSTANCE.getUniqueFileName(wsdlFolder.getFullPath(), wsdlFileName, "wsdl");
        IPath newWsdlFullPath = wsdlFolder.getFullPath().append(fileName);

        return newWsdlFullPath;
    }

    /**
     * Gets the target namespace of the wsdl.
     *
     * @param settings
     * @return String of the target namespace.
     */
    public String getWsdlTargetNamespace(ODataSettings settings) {
        String targetNamespace = null;

        XSDElementDeclaration xsdElement = null;

        // We first look at the parameters in the ODataSettings
        // to see if there is an XSD element corresponding to
        // one of the parameters
        List<ODataSettings.RestOperation> operations = settings.getOperations();
        if (operations != null) {
            XSDElementDeclaration currXsdElement;
            // The first XSD element attached to any operation part wins, and the labelled break
            // leaves both loops at once.
            OUTER_A: for (ODataSettings.RestOperation operation : operations) {
                List<ODataSettings.RestPart> parameters = operation.getParts();

                if (parameters != null) {
                    for (ODataSettings.RestPart parameter : parameters) {

                        currXsdElement = parameter.getXSDElment();
                        if (currXsdElement != null) {
                            xsdElement = currXsdElement;
                            break OUTER_A;
                        }
                    } // end foreach parameter
                }
            } // end foreach operations
        }

        // If we could not find an xsd element corresponding to a parameter,
        // then use the global xsdElement
        if (xsdElement == null) {
            // The settings-level element is used only when no part has an element.
            xsdElement = settings.getXSDElement();
        }

        // An element in namespace 'urn:a' gives 'urn:a/REST', an element without a namespace gives
        // 'REST', and no element at all gives the fixed example namespace, which already ends in
        // '/'.
        if (xsdElement != null) {
            if (xsdElement.getTargetNamespace() != null && !xsdElement.getTargetNamespace().isEmpty()) {
                targetNamespace = xsdElement.getTargetNamespace() + "/REST"; //$NON-NLS-1$
            } else {
                targetNamespace = "REST"; //$NON-NLS-1$
            }
        } else {
            // The default namespace if no xsd element is available
            targetNamespace = "http://www.example.com/namespaces/tns/"; //$NON-NLS-1$
        }

        // Either append / if there is not already a trailing fwd slash
        // or just add the timestamp to ensure uniqueness

        if (targetNamespace.endsWith("/")) //$NON-NLS-1$
        {
            // The current time in milliseconds is appended after a '/', added only when missing,
            // so 'urn:a/REST' becomes 'urn:a/REST/' followed by the digits. Calls made at
            // different times therefore give different namespaces.
            targetNamespace += String.valueOf(System.currentTimeMillis());
        } else {
            targetNamespace += "/" + String.valueOf(System.currentTimeMillis()); //$NON-NLS-1$
        }

        return targetNamespace;

    }

    /**
     * Generates default resource name.
     *
     * @param settings
     * @param process
     * @param odataFile
     * @return String of the default resource name.
     */
    public String generateDefaultResourceName(ODataSettings settings, Process process, IFile odataFile) {
        // Starts from the process local name, or 'ODataResource' when there is no process. Spaces
        // are removed and the OData file's base name is appended with its first letter
        // capitalised. Example: process 'My Proc' and file 'orders.xml' give 'MyProcOrders' before
        // the uniqueness check.
        String defaultName = null;

        if (process != null) {
            defaultName = BWProcessHelper.INSTANCE.getProcessLocalName(process);

            if (defaultName == null) {
                // A process without a local name adds nothing, so the file name alone forms the
                // base.
                defaultName = "";
            }
        } else {
            defaultName = "ODataResource"; //$NON-NLS-1$
        }

        defaultName = StringUtil.replaceAll(defaultName, " ", "", true); //$NON-NLS-1$ //$NON-NLS-2$

        if (odataFile != null) {
            String fileName = odataFile.getName();

            // An extension is cut at the last dot only when the first dot comes after the first
            // character. So 'a.b.c' becomes 'a.b', while '.hidden' is kept whole.
            if (fileName.toLowerCase().indexOf(".") > 0)
                fileName = fileName.substring(0, fileName.lastIndexOf("."));

            // A one-letter base is lower-cased instead, so 'X.xml' adds 'x'. An empty base adds
            // nothing.
            if (fileName.length() == 1) {
                fileName = fileName.toLowerCase();
            } else if (fileName.length() > 1) {
                fileName = fileName.substring(0, 1).toUpperCase() + fileName.substring(1);
            }

            defaultName += fileName;
        }

        defaultName = getUniqueRestResourceName(settings, defaultName);

        return defaultName;
    }

    /**
     * Gets the unique REST resource name.
     *
     * @param settings
     * @param defaultName
     * @return
     */
    public String getUniqueRestResourceName(ODataSettings settings, String defaultName) {
        // The settings supply the names already in use, and the default changes only when it
        // clashes with one of them.
        List<String> names = settings.getExistingRestResourceNames();
        return NameUtil.getUniqueNameHelper(defaultName, names);
    }

    /**
     * Check if an XSDElement is an array.
     *
     * @param element
     * @return
     */
    public boolean isXSDElementArray(XSDElementDeclaration element) {
        // An element counts as an array when its type is complex and its content is a model group
        // holding exactly one particle with negative maxOccurs, the unbounded marker. Two members,
        // or one bounded member, answer false.
        if (element == null) {
            return false;
        }

        boolean isArray = false;

        XSDTypeDefinition type = element.getType();

        if (type != null && type instanceof XSDComplexTypeDefinition) {
            XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition) type;

            Object o = complexType.getContent();

            if (o instanceof XSDParticle) {
                XSDParticle particle = (XSDParticle) o;
                XSDTerm term = particle.getTerm();
                if (term instanceof XSDModelGroup) {
                    XSDModelGroup modelGroup = (XSDModelGroup) term;
                    if (modelGroup.getContents().size() == 1) {
                        XSDParticle memberParticle = modelGroup.getContents().get(0);
                        if (memberParticle.getMaxOccurs() < 0) {
                            // this should mean unbounded
                            isArray = true;
                        }
                    }
                }
            }
        }
        return isArray;
    }

    /**
     * @param xsdElement
     * @return
     */
    public IStatus validateXSDElementForCollectionOperations(XSDElementDeclaration xsdElement) {
        // A collection resource needs exactly one unbounded child element. Zero or two such
        // children fail with the collection message.
        if (xsdElement == null) {
            return Activator.createErrorStatus(Messages.ODataServiceOperationsPage_validation_emptyXSDElement);
        }

        List<XSDElementDeclaration> enumeratedChildElements = getEnumeratedChildElements(xsdElement);
        if (enumeratedChildElements != null && enumeratedChildElements.size() == 1) {
            return Status.OK_STATUS;
        }

        return Activator.createErrorStatus(Messages.ODataServiceOperationsPage_validation_invalidXSDElementForCollectionODataResource);
    }

    /**
     * @param xsdElement
     * @return
     */
    public IStatus validateXSDElementForSingleOperations(XSDElementDeclaration xsdElement) {
        // A single resource must have no unbounded child at all; one or more fail with the
        // single-resource message.
        if (xsdElement == null) {
            return Activator.createErrorStatus(Messages.ODataServiceOperationsPage_validation_emptyXSDElement);
        }

        List<XSDElementDeclaration> enumeratedChildElements = getEnumeratedChildElements(xsdElement);
        if (enumeratedChildElements != null && enumeratedChildElements.isEmpty() == false) {
            return Activator.createErrorStatus(Messages.ODataServiceOperationsPage_validation_invalidXSDElementForSingleODataResource);
        }

        return Status.OK_STATUS;
    }

    /**
     * @param project
     * @param defaultFileName
     * @return
     * @throws CoreException
     */
    public IPath getNewXSDSchemaFullPath(IProject project, String defaultFileName) throws CoreException {
        // Defaults to 'RestParameters' and strips slashes. It then makes sure the schemas special
        // folder exists and returns a path in it whose file name ends in xsd and is not yet used.
        if (defaultFileName == null) {
            defaultFileName = "RestParameters"; //$NON-NLS-1$
        }

        // Trim out any fwd-slashes
        defaultFileName = StringUtil.replaceAll(defaultFileName, "/", "", true);

        SpecialFolder schemasSpecialFolder = SpecialFolderUtil.getSpecialFolderOfKind(project,
                "com.tibco.amx.zion.schema"); //$NON-NLS-1$
        schemasSpecialFolder = ensureSpecialFolder(project, schemasSpecialFolder,
                "com.tibco.amx.zion.schema"); //$NON-NLS-1$

        IFolder schemasFolder = schemasSpecialFolder.getFolder();

        // Now obtain the unique filename for the xsd file
        String fileName = ZionProjectHelper.INSTANCE.getUniqueFileName(schemasFolder.getFullPath(), defaultFileName,
                "xsd"); //$NON-NLS-1$
        IPath newXsdFullPath = schemasFolder.getFullPath().append(fileName);

        return newXsdFullPath;
    }

    /**
     * @param odataBinding
     * @return
     */
    public boolean isODataDefinitionExternal(ODataBinding odataBinding) {
        PortType portType = null;

        // A service binding's container is taken to be its promoted service, and a reference
        // binding's container its reference. The port type comes from that container's WSDL 1.1
        // interface, and a binding of neither kind passes a null port type on.
        if (odataBinding instanceof ODataServiceBinding) {
            PromotedService promotedService = (PromotedService) odataBinding.eContainer();
            portType = BWCompositeHelper.INSTANCE.getPortType((Wsdl11Interface) promotedService.getInterface());
        }

        if (odataBinding instanceof ODataReferenceBinding) {
            Reference reference = (Reference) odataBinding.eContainer();
            portType = BWCompositeHelper.INSTANCE.getPortType((Wsdl11Interface) reference.getInterface());
        }

        return BindingResourceHelper.isRestDefinitionExternal(portType);
    }

    /**
     * @param restBinding
     * @param newDocBasePath
     */
    public void setODataBindingDocBasePath(final ODataBinding restBinding, final String newDocBasePath) {
        // In a transactional editing domain, model changes must run inside a write transaction.
        // Wrapping the setter in a RecordingCommand on the command stack provides one and makes
        // the change undoable. Without a domain nothing is changed.
        TransactionalEditingDomain editingDomain = getEditingDomain();

        if (editingDomain != null) {
            editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain) {
                @Override
                protected void doExecute() {
                    restBinding.setDocBasePath(newDocBasePath);
                }
            });
        }
    }

    /**
     * Changes the input (direction 1) or output (direction 2) part of the operation
     * to an array element wrapping its current element or type.
     */
    public void updateWsdl_changeToArray(RestOperation operation, String responseStyle, int direction) {

        // Any direction other than 1 or 2 leaves part null, and the method does nothing.
        Part part = null;

        if (direction == 1) {
            part = ODataUtil.INSTANCE.getInputPart(operation);
        } else if (direction == 2) {
            part = ODataUtil.INSTANCE.getOutputPart(operation);
        }

        if (part != null) {
            XSDElementDeclaration arrayElement = null;
            // An element-based part is wrapped within its element's own schema. A type-based part
            // gets its wrapper from a schema tied to the binding's implementation file in the
            // operation's project.
            if (part.getElementDeclaration() != null) {
                XSDElementDeclaration operationXsddElement = part.getElementDeclaration();
                arrayElement = resolveArrayXSDElement(operationXsddElement);
            } else if (part.getTypeDefinition() != null) {
                XSDTypeDefinition operationTypeDefinition = part.getTypeDefinition();
                IFile jsonFile = getODataFile(operation);
                IProject project = BWResourceUtil.getProject(operation);
                arrayElement = resolveArrayXSDElement(project, jsonFile, operationTypeDefinition);
            }

            if (arrayElement != null) {
                // Reuses any prefix already bound to the array element's namespace. Otherwise it
                // tries 'custom', then 'custom1', 'custom2' and so on, until no namespace in the
                // definition uses that prefix.
                String prefix = part.getEnclosingDefinition().getPrefix(arrayElement.getTargetNamespace());
                XSDSchema currentSchema = null;
                if (prefix == null) {
                    prefix = "custom"; //$NON-NLS-1$
                    int index = 1;
                    while (part.getEnclosingDefinition().getNamespaces().get(prefix) != null) {
                        prefix = "custom" + index++;
                    }
                }
                Definition definition = part.getEnclosingDefinition();
                // The namespace is declared under the chosen prefix before the part is pointed at
                // the element.
                definition.addNamespace(prefix, arrayElement.getTargetNamespace());
                Process process = BWProcessHelper.INSTANCE.getProcess(definition);
                if (process != null) {
                    XSDSchema schema = arrayElement.getSchema();
                    // A proxy schema is replaced by the loaded object found by the refactoring
                    // helper. If that cannot be resolved, currentSchema stays null and no imports
                    // are added.
                    if (schema != null && schema.eIsProxy()) {
                        EObject resolvedEObject = RefactoringHelper.INSTANCE.getCurrentEObject(schema);
                        if (resolvedEObject instanceof XSDSchema && !resolvedEObject.eIsProxy()) {
                            currentSchema = (XSDSchema) resolvedEObject;
                        }
                    } else {
                        currentSchema = schema;
                    }

                    // If the current schema is a buildin schema, then we don't need to import
                    if (currentSchema != null && !XSDValidation.INSTANCE.isXMLBuildInNamespace(currentSchema.getTargetNamespace())) {
                        // Import the namespace if it does not exist yet
                        if (ODataServiceBuilder.INSTANCE.importNamespaceExists(definition, currentSchema) == false) {
                            WSDLBuilder.INSTANCE.updateImports(definition, currentSchema);
                        }
                    }

                    // The process is also made to import the schema, next to the WSDL import
                    // above, so that it can see the array element.
                    BWProcessImportHandler importHandler = new BWProcessImportHandler(process);
                    if (currentSchema != null) {
                        importHandler.ensureImported(currentSchema);
                    }
                }

                // The part is switched to the element, and its type is cleared in both the model
                // and the DOM 'type' attribute. A WSDL part refers either to an element or to a
                // type, not both.
                part.setElementDeclaration(arrayElement);
                String namespaceURI = arrayElement.getTargetNamespace();
                String localPart = arrayElement.getName();
                QName xsdElementQName = new QName(namespaceURI, localPart);
                part.setElementName(xsdElementQName);
                part.setTypeDefinition(null);
                part.getElement().removeAttribute("type"); //$NON-NLS-1$

                // For bindings whose port type was generated from an OData definition, the schema
                // file behind the array element is found through its resource URI.
                if (operation.eContainer() instanceof ODataBinding) {
                    ODataBinding binding = (ODataBinding) operation.eContainer();
                    PortType portType = ODataUtil.INSTANCE.getPortType(binding);
                    if (portType != null && ODataUtil.INSTANCE.isODataDefinitionGenerated(portType)) {
                        IFile jsonFile = getODataFile(operation);
                        Resource schemaResource = null;
                        URI schemaUri = null;
                        IFile schemaFile = null;

                        if (jsonFile != null && currentSchema != null) {
                            schemaResource = currentSchema.eResource();
                        }
                        if (schemaResource != null) {
                            schemaUri = schemaResource.getURI();
                        }
                        if (schemaUri != null) {
                            schemaFile = BWResourceUtil.getIFile(schemaUri);
                        }
                        if (schemaFile != null) {
                            schemaFile.exists();
                        }
                    }
                }
            }
        }
    }

    /**
     * @param singleElement
     * @return
     */
    public XSDElementDeclaration resolveArrayXSDElement(XSDElementDeclaration singleElement) {
        // The array element takes the single element's name plus ODataConstants.POSTFIX_ARRAY and
        // lives in the same schema. A second call finds and reuses the declaration created by the
        // first. An element with no schema yields null.
        if (singleElement == null) {
            return null;
        }

        String singleElementName = singleElement.getName();
        String arrayElementName = singleElementName + ODataConstants.POSTFIX_ARRAY;
        XSDSchema xsdSchema = singleElement.getSchema();
        if (xsdSchema != null) {
            // Reuse the array element if the schema already declares it,
            // otherwise create it in the schema.
            if (ODataSchemaHelper.INSTANCE.existElementInSchema(xsdSchema, arrayElementName)) {
                XSDElementDeclaration arrayElement = ODataSchemaHelper.INSTANCE.getElementDeclaration(xsdSchema,
                        arrayElementName);
                return arrayElement;
            } else {
                return createXSDArrayElement(xsdSchema, singleElementName, arrayElementName, singleElement,
                        singleElement.getTypeDefinition());
            }
        }

        return null;
    }

    /**
     * @param project
     * @param xsdSchema
     * @param typeDefinition
     * @return
     */
    public XSDElementDeclaration resolveArrayXSDElement(IProject project, XSDSchema xsdSchema,
            XSDTypeDefinition typeDefinition) {
        // Serves type-based parts, so the array is named after the type. With no schema given, a
        // new schema resource is created in the project; if that fails, the error is only printed
        // and null is returned.
        if (project == null || typeDefinition == null) {
            return null;
        }

        if (xsdSchema == null) {
            try {
                xsdSchema = ODataSchemaHelper.INSTANCE.createXSDSchemaResource(project, null);
            } catch (CoreException e) {
                e.printStackTrace();
            }
        }

        if (xsdSchema != null) {
            String singleElementName = typeDefinition.getName();
            String arrayElementName = singleElementName + ODataConstants.POSTFIX_ARRAY;
            if (ODataSchemaHelper.INSTANCE.existElementInSchema(xsdSchema, arrayElementName)) {
                XSDElementDeclaration arrayElement = ODataSchemaHelper.INSTANCE.getElementDeclaration(xsdSchema,
                        arrayElementName);
                return arrayElement;
            } else {
                return createXSDArrayElement(xsdSchema, singleElementName, arrayElementName, null, typeDefinition);
            }
        }
        return null;
    }

    /**
     * @param project
     * @param jsonFile
     * @param typeDefinition
     * @return
     */
    public XSDElementDeclaration resolveArrayXSDElement(IProject project, IFile jsonFile,
            XSDTypeDefinition typeDefinition) {
        // All three inputs are required. When getSchema has no schema for the file, one is created
        // for the project and file. If that creation fails, the next overload tries again without
        // the file.
        if (project == null || typeDefinition == null || jsonFile == null) {
            return null;
        }
        XSDSchema xsdSchema = getSchema(jsonFile);
        if (xsdSchema == null) {
            try {
                xsdSchema = ODataSchemaHelper.INSTANCE.createXSDSchemaResource(project, jsonFile);
            } catch (CoreException e) {
                e.printStackTrace();
            }
        }
        return resolveArrayXSDElement(project, xsdSchema, typeDefinition);
    }

    /**
     * @param jsonFile
     * @return
     */
    protected XSDSchema getSchema(IFile jsonFile) {

        // Returns null here, so callers create a schema resource instead.
        return null;
    }

    /**
     * Adds a complex type named arrayElementName to the schema. Its sequence holds one member with
     * minOccurs 0 and unbounded maxOccurs. A global element of the same name is typed by this
     * complex type, the schema resource is saved, and that global element is returned.
     */
    protected XSDElementDeclaration createXSDArrayElement(XSDSchema xsdSchema, final String singleElementName,
            String arrayElementName, XSDElementDeclaration singleElement, XSDTypeDefinition typeDefinition) {
        if (xsdSchema == null || typeDefinition == null) {
            return null;
        }

        // Additions must go into the loaded schema, not a proxy, so the proxy is resolved first.
        // When resolution fails, the original object is kept.
        if (xsdSchema.eIsProxy()) {
            EObject eo = RefactoringHelper.INSTANCE.resolveProxy(xsdSchema);
            if (eo instanceof XSDSchema && !eo.eIsProxy()) {
                xsdSchema = (XSDSchema) eo;
            }
        }

        XSDComplexTypeDefinition complexType = XSDFactory.eINSTANCE.createXSDComplexTypeDefinition();
        complexType.setName(arrayElementName);
        xsdSchema.getContents().add(complexType);
        XSDModelGroup complexTypeGroup = XSDFactory.eINSTANCE.createXSDModelGroup();
        complexTypeGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
        XSDParticle complexTypeParticle = XSDFactory.eINSTANCE.createXSDParticle();

        complexTypeParticle.setContent(complexTypeGroup);
        // The particle is set as both content type and content, so getContent, which
        // getXSDArrayElement and isXSDElementArray read, returns this sequence.
        complexType.setContentType(complexTypeParticle);
        complexType.setContent(complexTypeParticle);

        XSDElementDeclaration sequenceElement = XSDFactory.eINSTANCE.createXSDElementDeclaration();

        // An anonymous type has no name to point at, so the member becomes a reference to the
        // single element itself; without that element null is returned. A named type instead gives
        // a local element carrying the single element's name and that type.
        if (typeDefinition.getName() == null) {
            if (singleElement == null) {
                return null;
            }
            sequenceElement.setResolvedElementDeclaration(singleElement);
        } else {
            sequenceElement.setTypeDefinition(typeDefinition);
            sequenceElement.setName(singleElementName);
        }

        XSDParticle sequenceElementParticle = XSDFactory.eINSTANCE.createXSDParticle();
        sequenceElementParticle.setMinOccurs(0);
        // maxOccurs -1 is the unbounded marker that getXSDArrayElement and
        // getEnumeratedChildElements test for when they read the array back.
        sequenceElementParticle.setMaxOccurs(-1);
        sequenceElementParticle.setContent(sequenceElement);

        complexTypeGroup.getContents().add(sequenceElementParticle);

        XSDElementDeclaration elementDeclaration = XSDFactory.eINSTANCE.createXSDElementDeclaration();
        elementDeclaration.setName(arrayElementName);
        elementDeclaration.setTypeDefinition(complexType);
        xsdSchema.getContents().add(elementDeclaration);
        // Saving here writes the new type and element to the schema file. The WSDL part is pointed
        // at them afterwards by the caller.
        ODataUtil.INSTANCE.saveResource(xsdSchema.eResource());
        return elementDeclaration;
    }

    /**
     * Changes the input (direction 1) or output (direction 2) part of the operation
     * from an array element back to the single element or simple type it wraps.
     */
    public void updateWsdl_changeToSingleElement(RestOperation operation, String responseStyle, int direction) {

        Part part = null;

        if (direction == 1) {
            part = ODataUtil.INSTANCE.getInputPart(operation);
        } else if (direction == 2) {
            part = ODataUtil.INSTANCE.getOutputPart(operation);
        }

        if (part != null) {

            // Reverses changeToArray. The part's element is read as an array wrapper, its
            // unbounded member is found, and the part is pointed at the matching top-level
            // element. A part whose element is not such a wrapper is left untouched.
            XSDElementDeclaration operationXsddElement = part.getElementDeclaration();
            XSDElementDeclaration arrayElement = getXSDArrayElement(operationXsddElement);

            XSDElementDeclaration topElement = null;
            if (arrayElement != null) {
                XSDSchema schema = operationXsddElement.getSchema();
                // When the member's type has no QName, the member itself is used. Otherwise a
                // global element with the member's name is looked up in the wrapper's schema.
                topElement = resolveXSDElement(schema, arrayElement);
            }

            if (topElement != null) {
                part.setElementDeclaration(topElement);
                String namespaceURI = topElement.getTargetNamespace();
                String localPart = topElement.getName();
                QName xsdElementQName = new QName(namespaceURI, localPart);
                part.setElementName(xsdElementQName);
            } else if (arrayElement != null) {
                XSDTypeDefinition type = arrayElement.getTypeDefinition();
                if (type instanceof XSDSimpleTypeDefinition) {
                    part.setElementDeclaration(null);
                    part.getElement().removeAttribute("element"); //$NON-NLS-1$
                    part.setTypeDefinition(type);
                    part.setName("item"); //$NON-NLS-1$

                    String namespaceURI = type.getTargetNamespace();
                    String localPart = type.getName();
                    QName partQName = new QName(namespaceURI, localPart);
                    part.setTypeName(partQName);
                }

            }
        }

    }

    /**
     * @param arrayElement
     * @return
     */
    public XSDElementDeclaration getXSDArrayElement(XSDElementDeclaration arrayElement) {
        // Returns the first member of the element's complex content group when that member is
        // unbounded and is an element. Unlike isXSDElementArray, it does not require the group to
        // have exactly one member.
        if (arrayElement == null) {
            return null;
        }

        XSDElementDeclaration referencedElement = null;

        XSDTypeDefinition type = arrayElement.getType();

        if (type != null && type instanceof XSDComplexTypeDefinition) {
            XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition) type;

            Object o = complexType.getContent();

            if (o instanceof XSDParticle) {
                XSDParticle particle = (XSDParticle) o;
                XSDTerm term = particle.getTerm();
                if (term instanceof XSDModelGroup && !((XSDModelGroup) term).getContents().isEmpty()) {
                    XSDModelGroup modelGroup = (XSDModelGroup) term;
                    XSDParticle memberParticle = modelGroup.getContents().get(0);
                    if (memberParticle.getMaxOccurs() < 0) {
                        // this should mean unbounded
                        XSDTerm memberParticleTerm = memberParticle.getTerm();
                        if (memberParticleTerm instanceof XSDElementDeclaration) {
                            referencedElement = (XSDElementDeclaration) memberParticleTerm;
                        }
                    }
                }
            }
        }
        return referencedElement;
    }

    /**
     * @param schema
     * @param arrayElement
     * @return
     */
    public XSDElementDeclaration resolveXSDElement(XSDSchema schema, XSDElementDeclaration arrayElement) {
        XSDElementDeclaration topElement = null;
        if (schema != null && arrayElement != null) {
            // arrayElement is expected to have a type here. A null QName marks an anonymous type,
            // which cannot be looked up by name.
            String referencedElementTypeQName = arrayElement.getType().getQName();
            if (referencedElementTypeQName == null) {
                topElement = arrayElement;
            } else {
                if (schema != null) {
                    String referencedElementName = arrayElement.getName();
                    topElement = ODataSchemaHelper.INSTANCE.getElementDeclaration(schema, referencedElementName);
                }
            }
        }
        return topElement;
    }

    /**
     * @param operation
     * @return
     */
    protected IFile getODataFile(RestOperation operation) {
        // The binding's implementation path is resolved relative to the operation's project. An
        // empty path, or a file that does not exist, gives null.
        if (operation != null) {
            IProject project = BWResourceUtil.getProject(operation);
            if (operation.eContainer() instanceof ODataBinding) {
                ODataBinding binding = (ODataBinding) operation.eContainer();
                String jsonFilePath = binding.getImplementation();

                if (jsonFilePath != null && !jsonFilePath.equals("")) { //$NON-NLS-1$
                    IFile file = project.getFile(new Path(jsonFilePath));
                    if (file.exists()) {
                        return file;
                    }
                }
            }

        }
        return null;
    }

    /**
     * Returns the existing Odata binding for a particular processs partner link
     *
     * @param targetProject
     * @param process
     * @param plink
     * @return
     */
    public ODataBinding getExistingODataBinding(IProject targetProject, Process process, PartnerLink plink) {
        ODataBinding odataBinding = null;

        // All three inputs must be non-null. The module model is loaded if it is not cached, and
        // the lookup is handed to the model-based overload.
        if (targetProject != null && process != null && plink != null) {
            BWEModel bwmModel = getBWMModel(targetProject, true);

            odataBinding = getExistingODataBinding(bwmModel, process, plink);
        }

        return odataBinding;
    }

    /**
     * Returns the existing Odata binding for a particular processs partner link
     *
     * @param bwmModel
     * @param process
     * @param plink
     * @return
     */
    public ODataBinding getExistingODataBinding(BWEModel bwmModel, Process process, PartnerLink plink) {
        // Only component services whose name equals the partner link name are checked. The first
        // ODataBinding on the matching promoted service is returned.
        Component component = getComponentFromProcess(bwmModel, process);
        if (component != null && plink != null) {
            List<ComponentService> componentServices = component.getServices();
            if (componentServices != null) {
                PromotedService promotedService;
                List<Binding> bindings;

                for (ComponentService componentService : componentServices) {

                    String plinkName = plink.getName();
                    String componentServiceName = componentService.getName();

                    if (plinkName != null && plinkName.equals(componentServiceName)) {
                        // If the names of plink and component
                        // service
                        // match, then this should imply it represents
                        // the
                        // underlying interface, as this is what is
                        // assigned
                        // in the component service
                        promotedService = BWCompositeHelper.INSTANCE.getPromotedServiceFromComponentService(componentService);

                        if (promotedService != null) {
                            bindings = promotedService.getBindings();
                            if (bindings != null) {
                                for (Binding binding : bindings) {
                                    if (binding instanceof ODataBinding) {
                                        return (ODataBinding) binding;
                                    }
                                } // foreach binding
                            } // endif not null bindig
                        } // endif promoted service is not null
                    } // endif plink name matches componentServiceName
                } // foreach component service
            } // endif components services is not null
        } // endif component is not null

        return null;
    }

    /**
     * Gets unique service URL.
     *
     * @param resourceName2ServicesURLs
     * @param restResourceName
     * @param defaultServiceURL
     * @return String of unique service URL.
     */
    public String getUniqueODataServiceURL(Map<String, List<String>> resourceName2ServicesURLs,
            String restResourceName, String defaultServiceURL) {

        // With no map, the default is returned as given, even when it is null. Otherwise null
        // inputs fall back: the resource becomes 'ODataResource' and the URL its lower-case form,
        // so two nulls give '/odataresource'.
        if (resourceName2ServicesURLs == null) {
            return defaultServiceURL;
        }

        if (restResourceName == null) {
            restResourceName = "ODataResource"; //$NON-NLS-1$
        }
        if (defaultServiceURL == null) {
            defaultServiceURL = restResourceName.toLowerCase();
        }

        // A leading '/' is added so that 'orders' and '/orders' are treated alike when compared
        // with stored paths.
        if (!defaultServiceURL.startsWith("/")) //$NON-NLS-1$
        {
            defaultServiceURL = "/" + defaultServiceURL; //$NON-NLS-1$
        }

        // Only URLs stored under the same resource name are checked, so two different resources
        // may share one path.
        List<String> existingServiceURLS = resourceName2ServicesURLs.get(restResourceName);
        if (existingServiceURLS != null && !existingServiceURLS.isEmpty()) {
            return NameUtil.getUniqueNameHelper(defaultServiceURL, existingServiceURLS);
        }
        return defaultServiceURL;
    }

    /**
     * Checks if the partner link for odata service.
     *
     * @param plink
     * @return
     */
    public boolean isPartnerLinkForODataService(PartnerLink plink) {
        // All three conditions must hold: the process is stateless, the link's own role has an
        // OData port type, and a module binds the link with an OData binding.
        if (plink != null) {
            boolean isStateless = false;
            Process process = BWProcessHelper.INSTANCE.getProcess(plink);
            if (process != null && BWProcessHelper.INSTANCE.isStateless(process)) {
                // If it is stateless
                isStateless = true;
            }

            boolean isPortTypeForOData = false;
            if (plink != null) {
                Role role = plink.getMyRole();
                if (role != null) {
                    Object object = role.getPortType();
                    if (object instanceof PortType) {
                        PortType portType = (PortType) object;
                        if (isODataPortType(portType)) {
                            isPortTypeForOData = true;
                        }
                    }
                }
            }

            boolean hasODataBinding = hasODataBinding(plink);

            if (isStateless && isPortTypeForOData && hasODataBinding) {
                // If the plink has an odata binding, is for odata, and
                // is for a stateless process
                return true;
            }

        }
        return false;
    }

    /**
     * Checks if is the interface port type is for the odata service.
     *
     * @param portType
     * @return
     */
    public boolean isODataPortType(PortType portType) {
        if (portType != null) {
            // The resource extension attribute must hold one of three OData values, covering
            // generic, service-side and reference-side port types.
            if (WSDLBuilder.INSTANCE.hasExtensionAttribute(portType, WSDLBuilder.TIBEX_ATTR_RESOURCE,
                    "bw.odata") //$NON-NLS-1$
                    || WSDLBuilder.INSTANCE.hasExtensionAttribute(portType, WSDLBuilder.TIBEX_ATTR_RESOURCE,
                            "bw.odata.service") //$NON-NLS-1$
                    || WSDLBuilder.INSTANCE.hasExtensionAttribute(portType, WSDLBuilder.TIBEX_ATTR_RESOURCE,
                            "bw.odata.reference")) { //$NON-NLS-1$
                return true;
            }
        }

        return false;
    }

    /**
     * Checks if it has odata binding.
     *
     * @param plink
     * @return
     */
    public boolean hasODataBinding(PartnerLink plink) {
        // Processes of an executable module are checked against that module. Processes in a shared
        // module are checked against each executable project that requires it, stopping at the
        // first match. Any other project, or a link with no process, gives false.
        Process process = BWProcessHelper.INSTANCE.getProcess(plink);

        boolean hasODataBinding = false;

        if (process != null) {
            IProject project = BWResourceUtil.getProject(process);

            if (project != null) {
                if (BWManifestHelper.INSTANCE.isBWExecutableModule(project)) {
                    // The process is a BW module process

                    boolean processHasODataBinding = hasODataBindingForProcess(project, process, plink);
                    if (processHasODataBinding) {
                        hasODataBinding = true;
                    }

                } else if (BWManifestHelper.INSTANCE.isBWSharedModule(project)) {
                    // The process is in a shared module
                    List<IProject> executableProjects = BWCompositeHelper.INSTANCE.getRequiredByExecutableProjects(project);

                    if (executableProjects != null && !executableProjects.isEmpty()) {
                        for (IProject targetProject : executableProjects) {
                            boolean hasRestBinding = hasODataBindingForProcess(targetProject, process, plink);

                            if (hasRestBinding) {
                                hasODataBinding = true;
                                break;
                            }
                        }

                    }

                }
            }
        }

        return hasODataBinding;
    }

    /**
     * Checks if there is odata binding for process.
     *
     * @param targetProject
     * @param process
     * @param plink
     * @return
     */
    public boolean hasODataBindingForProcess(IProject targetProject, Process process, PartnerLink plink) {
        if (targetProject != null && process != null && plink != null) {
            // Unlike getExistingODataBinding, this uses isODataBinding, which recognises bindings
            // by their EMF package rather than their Java type.
            BWEModel bwmModel = getBWMModel(targetProject, true);

            Component component = getComponentFromProcess(bwmModel, process);
            if (component != null && plink != null) {
                List<ComponentService> componentServices = component.getServices();
                if (componentServices != null) {
                    PromotedService promotedService;
                    List<Binding> bindings;

                    for (ComponentService componentService : componentServices) {

                        String plinkName = plink.getName();
                        String componentServiceName = componentService.getName();

                        if (plinkName != null && plinkName.equals(componentServiceName)) {
                            // If the names of plink and component
                            // service
                            // match, then this should imply it represents
                            // the
                            // underlying interface, as this is what is
                            // assigned
                            // in the component service
                            promotedService = BWCompositeHelper.INSTANCE.getPromotedServiceFromComponentService(componentService);

                            if (promotedService != null) {
                                bindings = promotedService.getBindings();
                                if (bindings != null) {
                                    for (Binding binding : bindings) {
                                        if (isODataBinding(binding)) {
                                            return true;
                                        }
                                    } // foreach binding
                                } // endif not null bindig
                            } // endif promoted service is not null
                        } // endif plink name matches componentServiceName
                    } // foreach component service
                } // endif components services is not null
            } // endif component is not null
        }

        return false;
    }

    /**
     * @param binding
     * @return
     */
    public boolean isODataBinding(Binding binding) {
        // A binding counts as OData when its EClass's package is named 'odata', in any case, or
        // has the OData binding namespace URI. Bindings that are not EObjects are rejected.
        if (binding instanceof EObject) {
            EClass eClass = ((EObject) binding).eClass();
            if (eClass != null) {
                EPackage ePackage = eClass.getEPackage();
                if (ePackage != null) {
                    String ePackageName = ePackage.getName();
                    String nsURI = ePackage.getNsURI();
                    if ("odata".equalsIgnoreCase(ePackageName)
                            || "http://tns.tibco.com/bw/model/core/binding/odata".equals(nsURI)) { //$NON-NLS-1$
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Finds the file holding the source binding. It then gives the new prefix to every service
     * binding in that project's composite that has the same EDM file location, the source binding
     * included.
     */
    public void updateResourcePathPrefixForAllRelatedBindings(String newPathPrefix, ODataServiceBinding srcBinding) {
        if (srcBinding != null) {
            IFile file = WorkspaceSynchronizer.getFile(srcBinding.eResource());
            if (file.exists() && file.isAccessible()) {
                IProject project = file.getProject();

                String edmFile = srcBinding.getEdmFileLocation();
                List<ODataServiceBinding> bindings = getRelatedODataBindings(edmFile, project);
                for (ODataServiceBinding binding : bindings) {
                    binding.setPrefixPath(newPathPrefix);
                }
            }
        }
    }

    /**
     * @param resourceName
     * @param project
     * @return
     */
    public List<ODataServiceBinding> getRelatedODataBindings(String resourceName, IProject project) {
        // EDM file locations are compared by exact string match. Only service bindings on promoted
        // services of the project's composite are returned, and an inaccessible project gives an
        // empty list.
        List<ODataServiceBinding> relatedBindings = new ArrayList<ODataServiceBinding>();

        if (project != null && project.isAccessible()) {
            Composite composite = ODataRefactoringHelper.INSTANCE.getComposite(project);
            if (composite != null) {
                List<PromotedService> services = composite.getServices();
                if (services != null) {
                    for (PromotedService service : services) {
                        List<Binding> bindings = service.getBindings();
                        if (bindings != null) {
                            for (Binding binding : bindings) {
                                if (binding instanceof ODataServiceBinding) {
                                    ODataServiceBinding odataBinding = (ODataServiceBinding) binding;
                                    String currResourceName = odataBinding.getEdmFileLocation();
                                    if (currResourceName.equals(resourceName)) {
                                        relatedBindings.add(odataBinding);
                                    }
                                }
                            } // for each binding
                        } // endif there are bindings
                    } // for each service
                } // endif there are services
            } // endif composite exists
        } // endif project exists

        return relatedBindings;
    }

    /**
     * Matches paths made of segments that each start with '/' followed by word characters, '.',
     * '~' or '-', with an optional trailing '/'. For example, '/orders/v1' and '/' match, while
     * 'orders' (no leading slash) and '/a b' (a space) do not.
     */
    public static final Pattern RESOURCE_PATH_REGEX = Pattern.compile("^(\\/[\\w.~-]++\\/?)*\\/?$");

    /**
     * Null or empty paths count as valid. Otherwise find is enough, because the pattern is
     * anchored at both ends and the whole path must match.
     */
    public boolean isValidResourcePath(String resourcePath) {
        if (resourcePath != null && !resourcePath.isEmpty()) {
            boolean result = RESOURCE_PATH_REGEX.matcher(resourcePath).find();
            return result;
        }
        return true;
    }

}
