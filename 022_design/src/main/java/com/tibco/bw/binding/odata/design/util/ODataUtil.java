/*
 * Design-time helpers for OData service bindings, used through the shared INSTANCE. Much of the
 * state lives in extension attributes on WSDL port types (REST and OData resource location,
 * source, host and paths), which the paired get and set methods read and write, and in binding
 * fields such as the connector name and the CSDL file location. From ODataSettings, saveODataFiles
 * builds entity types, entity sets and complex types into a CSDL resource and points the binding
 * at that file; the lookup methods later reopen it through workspace working copies. Most editing
 * methods wrap one model change in a RecordingCommand on the editing domain and save the CSDL file
 * inside it, and the property methods also keep the mapped XSD element in step through the schema
 * conversion records.
 */
package com.tibco.bw.binding.odata.design.util;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.sca.model.componenttype.BindingAdjunct;
import com.tibco.amf.sca.model.componenttype.Reference;
import com.tibco.amf.sca.model.composite.Component;
import com.tibco.amf.sca.model.composite.ComponentService;
import com.tibco.amf.sca.model.composite.Composite;
import com.tibco.amf.sca.model.composite.PromotedService;
import com.tibco.amf.sca.model.extensionpoints.Binding;
import com.tibco.amf.sca.model.extensionpoints.Property;
import com.tibco.amf.sca.model.extensionpoints.Wsdl11Interface;
import com.tibco.bw.binding.design.base.util.BindingUtil;
import com.tibco.bw.binding.odata.EntitySetRef;
import com.tibco.bw.binding.odata.EntityTypeRef;
import com.tibco.bw.binding.odata.ODataBinding;
import com.tibco.bw.binding.odata.ODataBindingFactory;
import com.tibco.bw.binding.odata.ODataServiceBinding;
import com.tibco.bw.binding.odata.RestOperation;
import com.tibco.bw.binding.odata.design.schemaconverter.ODataSchemaConversionBuilder;
import com.tibco.bw.binding.odata.design.schemaconverter.model.EntityTypeMapping;
import com.tibco.bw.binding.odata.design.schemaconverter.model.SchemaConversionRecord;
import com.tibco.bw.binding.odata.design.schemaconverter.model.SchemaMapping;
import com.tibco.bw.binding.odata.design.schemaconverter.persistence.SchemaConversionPersistence;
import com.tibco.bw.core.design.project.core.module.ICompositeProperty;
import com.tibco.bw.core.design.project.core.module.ICompositePropertyGroup;
import com.tibco.bw.core.design.project.core.module.IModule;
import com.tibco.bw.core.design.project.core.module.impl.BWEModel;
import com.tibco.bw.core.design.project.core.util.BWCompositeHelper;
import com.tibco.bw.core.design.project.core.util.BWManifestHelper;
import com.tibco.bw.core.design.resource.BWDesignConstant;
import com.tibco.bw.core.design.resource.builder.BWEModelManager;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.design.resource.refactoring.base.RefactoringHelper;
import com.tibco.bw.core.model.bwbpel.BWExtensionElement;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.odata.model.CollectionEntityType;
import com.tibco.bw.odata.model.CollectionType;
import com.tibco.bw.odata.model.ComplexType;
import com.tibco.bw.odata.model.DataServices;
import com.tibco.bw.odata.model.Edmx;
import com.tibco.bw.odata.model.EntityContainer;
import com.tibco.bw.odata.model.EntitySet;
import com.tibco.bw.odata.model.EntityType;
import com.tibco.bw.odata.model.Key;
import com.tibco.bw.odata.model.NavigationProperty;
import com.tibco.bw.odata.model.NavigationPropertyBinding;
import com.tibco.bw.odata.model.ODataFactory;
import com.tibco.bw.odata.model.OnDelete;
import com.tibco.bw.odata.model.PropertyRef;
import com.tibco.bw.odata.model.ReferentialConstraint;
import com.tibco.bw.odata.model.Schema;
import com.tibco.bw.odata.model.StructuredType;
import com.tibco.bw.odata.model.Type;
import com.tibco.bw.odata.model.TypeDefinition;
import com.tibco.bw.odata.model.resource.ODataResource;
import com.tibco.bw.odata.model.resource.ODataResourceFactoryImpl;
import com.tibco.bw.odata.model.resource.PrimitiveTypes;
import com.tibco.bw.odata.model.util.ODataModelHelper;
import com.tibco.bw.odata.model.util.ODataNamingHelper;
import com.tibco.bw.sharedresource.httpclient.model.httpclient.HttpClientConfiguration;
import com.tibco.bw.sharedresource.httpconnector.model.helper.HTTPConnectorResourceConstants;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.XpdResourcesPlugin;
import com.tibco.xpd.resources.indexer.IndexerItem;
import com.tibco.xpd.resources.indexer.IndexerItemImpl;
import com.tibco.xpd.resources.indexer.IndexerService;
import com.tibco.xpd.resources.projectconfig.ProjectConfig;
import com.tibco.xpd.resources.projectconfig.SpecialFolder;
import com.tibco.xpd.resources.projectconfig.SpecialFolders;
import com.tibco.xpd.resources.util.SpecialFolderUtil;
import com.tibco.zion.common.internal.WSDLBuilder;
import com.tibco.zion.project.asset.ZionProjectHelper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.eclipse.bpel.model.From;
import org.eclipse.bpel.model.PartnerLink;
import org.eclipse.bpel.model.PartnerLinks;
import org.eclipse.bpel.model.Variable;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.util.StringUtil;
import org.eclipse.osgi.util.TextProcessor;
import org.eclipse.pde.internal.core.project.PDEProject;
import org.eclipse.swt.widgets.Display;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class ODataUtil {
	
	/**
	 * Characters deleted from a binding path or doc resource path before it becomes part of a JSON
	 * file name, so a path like /orders/{id} contributes orders-id rather than braces.
	 */
	public static final String[] STRIP_CHARACTERS = new String[] {
		"`", "~", "!", "@", "#", "$", "%", "^", "*", "(", ")", "[", "]", "{", "}", "|","\\" //$NON-NLS-1$ 
		, "'", "<", ">", "+", "=", "&", "?", ":", ";" //$NON-NLS-1$
		};
	
	public static final String WEB_RESOURCES_FOLDER = "/.WebResources/";
	public static final String WEB_RESOURCES_FOLDER_NAME = ".WebResources";
	
	/**
	 * Version value that isRestHTTPClient requires on an HTTP client configuration; any other
	 * value, or none, makes that check false.
	 */
	public static final String HTTP_REST_CLIENT_VERSION ="httpcomponents";
	
	public static final String EMPTY_STRING = ""; //$NON-NLS-1$;
	public static final String POINT = "."; //$NON-NLS-1$;
	
	/**
	 * Suffix added to an HTTP client name, after its dots become slashes, to find the shared
	 * resource file in getHTTPClientSharedResource.
	 */
	public static final String HTTP_SHARED_RESOURCE_EXTENCION = ".httpClientResource"; //$NON-NLS-1$
	/**
	 * Qualified names of the HTTP client and HTTP connector configuration types; QName.toString
	 * gives the {namespace}localPart form that isPropertyOfType compares against.
	 */
	public static final QName HTTP_CLIENT_QNAME =
			new QName("http://xsd.tns.tibco.com/bw/models/sharedresource/httpclient" //$NON-NLS-1$
					, "HttpClientConfiguration"); //$NON-NLS-1$
	public static final QName HTTP_CONNECTOR_QNAME =
			new QName("http://xsd.tns.tibco.com/bw/models/sharedresource/httpconnector" //$NON-NLS-1$
					, "HttpConnectorConfiguration"); //$NON-NLS-1$
	
	/**
	 * Matches a path made of slash-led segments, each a word with optional hyphens or a
	 * {parameter}, each optionally followed by a slash or by a query of {parameter} items joined
	 * by &. For example /books/{id} and /books?{q}&{r} match, while /books/ {id} does not because
	 * of the space. The ^ and $ anchors make find behave like a whole-string match.
	 */
	public static final Pattern SWAGGER_PATH_REGEX = 
			Pattern.compile("^(\\/((\\w(\\w*-*)*)|(\\{\\w(\\w*-*)*\\}))(\\/?|(\\?((\\{\\w(\\w*-*)*\\})|\\&(\\{\\w(\\w*-*)*\\}))+)))*$");

	/**
	 * Shared instance that callers, and a few methods of this class, go through; the class holds
	 * the mutable httpSRName field, so all calls on this instance share that field.
	 */
	public static final ODataUtil INSTANCE = new ODataUtil();
	
	/**
	 * Result slot for createHTTPConnectorSRFile: the Runnable passed to syncExec hands the indexer
	 * match back through this field. It is reset to null at the start of each call and ends up
	 * holding the name that call returns.
	 */
	protected String httpSRName;
	
	
	public Charset getDefaultCharsets(){
		return StandardCharsets.UTF_8;
	}
	
	/**
	 * Walks the process partner links and, for each one BWProcessHelper reports as a cloud service
	 * link, scans its service bindings; the first OData binding with a non-null doc resource path
	 * supplies the result. Null is returned when nothing matches, when the process or its partner
	 * links are missing, or when any step throws, in which case the stack trace is printed.
	 */
	public String getRestResourceNameFromProcessServices(org.eclipse.bpel.model.Process process) {
		String restResourceName = null;
		
		if (process != null) {
			try {
				// Derive from partner link
				PartnerLinks plinksObj = process.getPartnerLinks();
				if (plinksObj != null) {
					List<PartnerLink> plinks = (List<PartnerLink>) plinksObj.getChildren();
					if (plinks != null) {
						for (PartnerLink plink : plinks) {
							if (BWProcessHelper.INSTANCE.isPartnerLinkForCloudService(plink)) {
								List<Binding> serviceBindings = BWCompositeHelper.INSTANCE.getServiceBindings(plink);
								if (serviceBindings != null) {
									for (Binding serviceBinding : serviceBindings) {
										if (serviceBinding instanceof ODataBinding) {
											ODataBinding odataServiceBinding = (ODataBinding) serviceBinding;
											String restResourceName1 = odataServiceBinding.getDocResourcePath();
											if (restResourceName1 != null) {
												return restResourceName1;
											}
										}
									}
								}
							}
						}
						// Reached once every partner link was checked without a match; the outer
						// return covers a missing process, partner links object or list, and
						// exceptions.
						return null;
					}
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}			
		}
		
		return restResourceName;
	}
	
	/**
	 * Reduces an API path to one capitalized name segment: surrounding blanks, leading slashes and
	 * question marks, the query and everything after the first slash are dropped. For example "
	 * /orders/items?x=1 " becomes orders/items?x=1, then orders/items, then orders, and finally
	 * Orders. An empty result falls back to the given default name, or to Default when that is
	 * null too.
	 */
	public String deriveRestResourceNameFromEntitySet(String apiPathName, String defaultRestResourceName) {
		String restResourceName = null;
		if (apiPathName != null) {			
			restResourceName = apiPathName.trim();
			// Removes leading slashes and question marks one at a time, so //?orders becomes
			// orders; a lone remaining / or ? turns into the empty string and ends the loop.
			while (restResourceName.startsWith("/") || restResourceName.startsWith("?")) {
				if (restResourceName.length() == 1) {
					restResourceName = "";
					break;
				} else if (restResourceName.length() > 1) {
					restResourceName = restResourceName.substring(1);
				}
			}
			// Cut off the query part
			if (!restResourceName.isEmpty()) {
				// After the loop the string cannot start with ?, so any found index is above zero
				// and the query is cut: orders?x=1 becomes orders.
				int index = restResourceName.indexOf("?");
				if (index > 0) { 
					restResourceName = restResourceName.substring(0, index);
				}
			}
			
			restResourceName = restResourceName.trim();
			if (!restResourceName.isEmpty()) {
				// Keeps only the first path segment: orders/items becomes orders.
				int index = restResourceName.indexOf("/");
				if (index > 0) 
					restResourceName = restResourceName.substring(0, index);
			}
		}
		
		if (restResourceName == null || restResourceName.isEmpty()) {
			if (defaultRestResourceName == null)
				defaultRestResourceName = "Default"; //$NON-NLS-1$
			
			restResourceName = defaultRestResourceName;
		}
		
		// Capitalize the first character
		if (restResourceName.length() == 1) {
			restResourceName = restResourceName.toUpperCase();
		} else if (restResourceName.length() > 1) {
			restResourceName = restResourceName.substring(0, 1).toUpperCase()+restResourceName.substring(1);
		}
		// Dots become hyphens after capitalizing, so /my.api gives My-api, and the default name
		// goes through the same replacement.
		restResourceName = restResourceName.replace(POINT, "-"); //$NON-NLS-1$

		
		return restResourceName;
	}
	
	
	/**
	 * For every promoted service whose first binding is OData and whose port type equals or is
	 * equivalent to the given one, records the JSON file on that port type; its OData files, with
	 * no settings here, stay as they are. The file name always comes from the given port type's
	 * process.
	 */
	public void generateRestImplementationSpec(PortType portType) {
		if (portType == null)
			throw new IllegalArgumentException("portType is null."); //$NON-NLS-1$
		
		// A null port type and one outside any project are both rejected with an exception instead
		// of being skipped.
		IProject project = BWResourceUtil.getProject(portType);
		if (project == null)				
			throw new RuntimeException("Container project cannot be found."); //$NON-NLS-1$
		
		// BWCompositeHelper decides which projects are examined; for each, the module composite is
		// read, and projects without a model, module or composite are skipped.
		List<IProject> projects = BWCompositeHelper.INSTANCE.getInterestedInProject(project, true, true, true);		
		for (IProject currProject : projects) {
			BWEModel bweModel = ODataServiceHelper.INSTANCE.getBWMModel(currProject, true);
			if (bweModel == null)
				continue;
			
			IModule module = bweModel.getModule();
			if (module == null)
				continue;
			
			Composite composite = module.getComposite();
			if (composite == null)
				continue;				
			
			List<Component> components = composite.getComponents();
			if (components == null)
				continue;
			
			for (Component component : components) {
				for (ComponentService compService : component.getServices()) {
					PromotedService promotedService = BWCompositeHelper.INSTANCE.getPromotedServiceFromComponentService(compService);
					if (promotedService == null)
						continue;
					
					// Only the first binding of each promoted service is looked at; a service
					// whose OData binding is in a later position is not matched.
					if (promotedService.getBindings().size() > 0) {
						Binding binding = promotedService.getBindings().get(0);
						if (!(binding instanceof ODataBinding))
							continue;
						
						
						ODataBinding odataBinding = (ODataBinding) binding;						
						PortType currPortType = BWCompositeHelper.INSTANCE.getPortType((Wsdl11Interface) promotedService.getInterface());
						
						// A match is either the same port type object or one that
						// RefactoringHelper judges equivalent.
						if (portType.equals(currPortType) || RefactoringHelper.INSTANCE.equivalent(portType, currPortType)) {
						
							// The file is derived from the binding's doc resource path without a
							// uniqueness counter, so the same binding yields the same file name
							// whether or not the file exists yet.
							IFile jsonFile = getJsonFileByDocResourcePath(portType, odataBinding);
							// Records the file's project-relative path on the matched port type,
							// which getRestDefinitionFile later resolves against that port type's
							// project.
							setRestDefinitionFile(currPortType, jsonFile);
							saveODataFiles(null, currPortType, (ODataServiceBinding) binding);
						}
					}
				}
			}						
		}		
	}
	
	/**
	 * Walks the same projects, promoted services and first bindings as
	 * generateRestImplementationSpec, but only collects the JSON files that would be recorded,
	 * without touching any port type or binding. Each file appears once, in the order first met;
	 * an empty list means no promoted OData service uses this port type or an equivalent one.
	 */
	public List<IFile> getRestImplementationSpecToGenerate(PortType portType) {
		List<IFile> jsonFilesToGenerate = new ArrayList<IFile>();
		if (portType == null)
			throw new IllegalArgumentException("portType is null."); //$NON-NLS-1$
		
		IProject project = BWResourceUtil.getProject(portType);
		if (project == null)				
			throw new RuntimeException("Container project cannot be found."); //$NON-NLS-1$
		
		List<IProject> projects = BWCompositeHelper.INSTANCE.getInterestedInProject(project, true, true, true);		
		for (IProject currProject : projects) {
			BWEModel bweModel = ODataServiceHelper.INSTANCE.getBWMModel(currProject, true);
			if (bweModel == null)
				continue;
			
			IModule module = bweModel.getModule();
			if (module == null)
				continue;
			
			Composite composite = module.getComposite();
			if (composite == null)
				continue;				
			
			List<Component> components = composite.getComponents();
			if (components == null)
				continue;
			
			for (Component component : components) {
				for (ComponentService compService : component.getServices()) {
					PromotedService promotedService = BWCompositeHelper.INSTANCE.getPromotedServiceFromComponentService(compService);
					if (promotedService == null)
						continue;
					
					if (promotedService.getBindings().size() > 0) {
						Binding binding = promotedService.getBindings().get(0);
						if (!(binding instanceof ODataBinding))
							continue;
						
						
						ODataBinding odataBinding = (ODataBinding) binding;						
						PortType currPortType = BWCompositeHelper.INSTANCE.getPortType((Wsdl11Interface) promotedService.getInterface());
						
						if (portType.equals(currPortType) || RefactoringHelper.INSTANCE.equivalent(portType, currPortType)) {
						
							IFile jsonFileToGenerate = getJsonFileByDocResourcePath(portType, odataBinding);
							// Workspace files compare equal by path, so two bindings with the same
							// process name and doc resource path add a single entry.
							if (!jsonFilesToGenerate.contains(jsonFileToGenerate))
								jsonFilesToGenerate.add(jsonFileToGenerate);
						}
					}
				}
			}						
		}
		
		return jsonFilesToGenerate;
	}

	
	public void saveRestFiles(PortType portType, ODataBinding binding) {
	}
	
	protected void saveSwagger12Files(PortType portType, ODataBinding odataBinding) {
		
	}
	
	protected void saveSwagger20Files(PortType portType, ODataBinding odataBinding) {
		
	}
	
	/**
	 * Builds a JSON file name in the service descriptors folder from the process name and the
	 * binding path, then appends a counter until the name is free. For process OrderProcess and
	 * path /orders/{id}?x the base is OrderProcess-orders-id.json; if that exists the next tries
	 * are OrderProcess-orders-id1.json, OrderProcess-orders-id2.json and so on.
	 */
	protected IFile getUniqueJsonFile(PortType portType, ODataBinding odataBinding) {
		IProject project = BWResourceUtil.getProject(portType);		
		
		String processName = null;
		// The process name wins; without a process the name of the file holding the port type is
		// used minus its last extension, so Orders.wsdl gives Orders. A name starting with its
		// only dot keeps it, since only an index above zero is cut.
		org.eclipse.bpel.model.Process process = BWProcessHelper.INSTANCE.getProcess(portType);
		if (process != null)
			processName = process.getName();
		else {
			IFile file = BWResourceUtil.getIFile(portType.eResource());
			if (file != null) {
				processName = file.getName();
				if (processName != null) {
					int index = processName.lastIndexOf(POINT);
					if (index > 0)
						processName = processName.substring(0, index);
				}
			}
		}
		
		if (processName == null)
			processName = ODataUtil.EMPTY_STRING; //$NON-NLS-1$
		
		String path = odataBinding.getPath();
		if (path != null) {
			// Only a ? after the first character cuts the query; a path starting with ? keeps it
			// until the strip step below removes the ? character itself.
			int index = path.indexOf("?");
			if (index > 0)
				path = path.substring(0, index);
		}
		
		if (path != null) {
			// Strip the special characters
			for (String stripCharacter : STRIP_CHARACTERS) {
				if (path.contains(stripCharacter))
					path = StringUtil.replaceAll(path, stripCharacter, ODataUtil.EMPTY_STRING, true);
			}
		}
		
		// Strip the leading & tailing /
		if (path != null) {
			// The length check leaves a lone / in place so the loop ends; a path made only of
			// slashes thus shrinks to / and is turned into the empty string further down.
			while (path.startsWith("/") && path.length()>1) {
				path = path.substring(1);
			}
		}
		
		if (path != null) {
			// Trailing slashes go one at a time; lastIndexOf finds the final one because the
			// string ends with it.
			while (path.endsWith("/") && path.length()>1) {				
				path = path.substring(0, path.lastIndexOf("/"));
			}
		}
		
		// Inner slashes become hyphens so the whole path fits into one file name: orders/items
		// becomes orders-items.
		if (path != null && path.contains("/")) { //$NON-NLS-1$
			path = path.replaceAll("/", "-"); //$NON-NLS-1$
		}
		
		// A path reduced to nothing useful adds no suffix, and the file is named after the process
		// alone, such as OrderProcess.json.
		if (path == null || "-".equals(path) || "/".equals(path)) { //$NON-NLS-1$ //$NON-NLS-2$
			path = ODataUtil.EMPTY_STRING; //$NON-NLS-1$
		}
		
		
		// The folder and any missing parents are created first; a CoreException there is printed
		// and not passed on.
		IFolder wsdlFolder =  getServiceDescriptorsFolder(project);		
		
		try {
			ensureExists(wsdlFolder);
		} catch (CoreException e) {
			e.printStackTrace();
		}
		
		// Here path is never null, because the previous step maps null to the empty string.
		String jsonFileName= path.isEmpty() ? processName : new StringBuilder(processName).append("-").append(path).toString(); //$NON-NLS-1$
		if (!jsonFileName.endsWith(".json"))  //$NON-NLS-1$ //$NON-NLS-2$
			jsonFileName = new StringBuilder(jsonFileName).append(".json").toString(); //$NON-NLS-1$
		IFile jsonFile = wsdlFolder.getFile(jsonFileName);
		
		int index=1;
		// The counter starts at 1 and goes before the .json extension; the loop stops at the first
		// name with no existing file, so the returned handle names a file that did not exist at
		// the time of the check.
		while (jsonFile.exists()) {
			jsonFileName = path.isEmpty() ? new StringBuilder(processName).append(index).toString() : 
				new StringBuilder(processName).append("-").append(path).append(index).toString(); //$NON-NLS-1$
			if (!jsonFileName.endsWith(".json"))  //$NON-NLS-1$ //$NON-NLS-2$
				jsonFileName = new StringBuilder(jsonFileName).append(".json").toString(); //$NON-NLS-1$			
			jsonFile = wsdlFolder.getFile(jsonFileName);
			index++;
		}		
		
		return jsonFile;
	}	
	
	/**
	 * Same name derivation as getUniqueJsonFile, but from the binding's doc resource path and
	 * without the counter: the result may be an existing file, which lets repeated calls for one
	 * binding land on the same JSON file.
	 */
	protected IFile getJsonFileByDocResourcePath(PortType portType, ODataBinding odataBinding) {
		IProject project = BWResourceUtil.getProject(portType);		
		
		String processName = null;
		org.eclipse.bpel.model.Process process = BWProcessHelper.INSTANCE.getProcess(portType);
		if (process != null)
			processName = process.getName();
		else {
			IFile file = BWResourceUtil.getIFile(portType.eResource());
			if (file != null) {
				processName = file.getName();
				if (processName != null) {
					int index = processName.lastIndexOf(POINT);
					if (index > 0)
						processName = processName.substring(0, index);
				}
			}
		}
		
		if (processName == null)
			processName = ODataUtil.EMPTY_STRING; //$NON-NLS-1$
		
		// Query removal, character stripping, slash trimming and slash-to-hyphen steps match
		// getUniqueJsonFile; doc resource path /orders/{id} gives the suffix orders-id.
		String docResourcePath = odataBinding.getDocResourcePath();
		if (docResourcePath != null) {
			int index = docResourcePath.indexOf("?");
			if (index > 0)
				docResourcePath = docResourcePath.substring(0, index);
		}
		
		if (docResourcePath != null) {
			// Strip the special characters
			for (String stripCharacter : STRIP_CHARACTERS) {
				if (docResourcePath.contains(stripCharacter))
					docResourcePath = StringUtil.replaceAll(docResourcePath, stripCharacter, ODataUtil.EMPTY_STRING, true);
			}
		}
		
		// Strip the leading & tailing /
		if (docResourcePath != null) {
			while (docResourcePath.startsWith("/") && docResourcePath.length()>1) {
				docResourcePath = docResourcePath.substring(1);
			}
		}
		
		if (docResourcePath != null) {
			while (docResourcePath.endsWith("/") && docResourcePath.length()>1) {				
				docResourcePath = docResourcePath.substring(0, docResourcePath.lastIndexOf("/"));
			}
		}
		
		if (docResourcePath != null && docResourcePath.contains("/")) { //$NON-NLS-1$
			docResourcePath = docResourcePath.replaceAll("/", "-"); //$NON-NLS-1$
		}
		
		if (docResourcePath == null || "-".equals(docResourcePath) || "/".equals(docResourcePath)) { //$NON-NLS-1$ //$NON-NLS-2$
			docResourcePath = ODataUtil.EMPTY_STRING; //$NON-NLS-1$
		}
		
		
		IFolder wsdlFolder =  getServiceDescriptorsFolder(project);		
		
		try {
			ensureExists(wsdlFolder);
		} catch (CoreException e) {
			e.printStackTrace();
		}
		
		// Without a usable doc resource path the name is just the process name plus .json.
		String jsonFileName= docResourcePath.isEmpty() ? processName : new StringBuilder(processName).append("-").append(docResourcePath).toString(); //$NON-NLS-1$
		if (!jsonFileName.endsWith(".json"))  //$NON-NLS-1$ //$NON-NLS-2$
			jsonFileName = new StringBuilder(jsonFileName).append(".json").toString(); //$NON-NLS-1$
		IFile jsonFile = wsdlFolder.getFile(jsonFileName);
		
		return jsonFile;
	}
	
	
	/**
	 * Reads the bw.rest.resource attribute that setRestDefinitionFile writes and resolves it
	 * relative to the port type's project; a missing or empty attribute, a null port type or one
	 * outside a project gives null. The returned handle may point at a file that does not exist.
	 */
	public IFile getRestDefinitionFile(PortType portType) {
		IFile restFile = null;
		if (portType != null) {
			IProject project = BWResourceUtil.getProject(portType);
			if (project != null) {
				String restFileLocation = WSDLBuilder.INSTANCE.getExtensionAttributeValue(portType, "bw.rest.resource");
				if (restFileLocation != null && !restFileLocation.isEmpty()) {
					restFile = project.getFile(new Path(restFileLocation));
				}
			}
		}
		return restFile;
	}
	
	/**
	 * Stores the project-relative path in portable form, with forward slashes, so it reads back
	 * the same on any platform; nothing is written if either argument is null.
	 */
	public void setRestDefinitionFile(PortType portType, IFile jsonFile) {
		if (portType != null && jsonFile != null) {
			WSDLBuilder.INSTANCE.addExtensionAttribute(portType, "bw.rest.resource", 
					jsonFile.getProjectRelativePath().toPortableString());
		}
	}
	
	/**
	 * Raw attribute value as stored, relative to the project, without resolving it to a file.
	 */
	public String getRestDefinitionLocation(PortType portType) {
		String restFileLocation = null;
		if (portType != null) {				
			restFileLocation = WSDLBuilder.INSTANCE.getExtensionAttributeValue(portType, "bw.rest.resource");
		}
		return restFileLocation;
	}
	
	/**
	 * Service and reference marks share the TIBEX_ATTR_RESOURCE attribute, so at most one of
	 * isRestDefinitionForService and isRestDefinitionForReference can be true for a port type;
	 * setAsODataService writes a third value into the same attribute, which makes both false.
	 */
	public boolean isRestDefinitionForService(PortType portType) {
		
		if (portType != null) {
			String source = WSDLBuilder.INSTANCE.getExtensionAttributeValue(portType, WSDLBuilder.TIBEX_ATTR_RESOURCE);
			if ("bw.rest.service".equals(source))
				return true;
		}
		return false;
	}
	
	public boolean isRestDefinitionForReference(PortType portType) {
		
		if (portType != null) {
			String source = WSDLBuilder.INSTANCE.getExtensionAttributeValue(portType, WSDLBuilder.TIBEX_ATTR_RESOURCE);
			if ("bw.rest.reference".equals(source))
				return true;
		}
		return false;
	}
	
	/**
	 * Writes the service mark into the shared resource attribute that isRestDefinitionForService
	 * reads.
	 */
	public void setAsRestService(PortType portType) {
		if (portType != null) {
			WSDLBuilder.INSTANCE.addExtensionAttribute(portType, WSDLBuilder.TIBEX_ATTR_RESOURCE, "bw.rest.service");
		}
	}
	
	public void setAsRestReference(PortType portType) {
		if (portType != null) {
			WSDLBuilder.INSTANCE.addExtensionAttribute(portType, WSDLBuilder.TIBEX_ATTR_RESOURCE, "bw.rest.reference");
		}
	}
	
	/**
	 * The resource source attribute is compared without regard to case, so External or EXTERNAL
	 * also count; the setters below write the lower-case values.
	 */
	public boolean isRestDefinitionExternal(PortType portType) {
		if (portType != null) {
			String restResourceSource = WSDLBuilder.INSTANCE.getExtensionAttributeValue(portType, "bw.rest.resource.source");
			if ("external".equalsIgnoreCase(restResourceSource))
				return true;
		}
		return false;
	}
	
	public void setRestDefinitionAsExternal(PortType portType) {
		WSDLBuilder.INSTANCE.addExtensionAttribute(portType, "bw.rest.resource.source", "external");
	}
	
	public boolean isRestDefinitionGenerated(PortType portType) {
		if (portType != null) {
			String restResourceSource = WSDLBuilder.INSTANCE.getExtensionAttributeValue(portType, "bw.rest.resource.source");
			if ("generated".equalsIgnoreCase(restResourceSource))
				return true;
		}
		return false;
	}
	
	/**
	 * Looks up the port type only for a binding held by a promoted service; a binding under a
	 * reference, or with no container, yields false.
	 */
	public boolean isRestDefinitionGenerated(ODataBinding odataBinding) {
		if (odataBinding == null) 
			return false;
		
		PortType portType = null;
		if (odataBinding.eContainer() instanceof PromotedService) {
			PromotedService promotedService = (PromotedService) odataBinding.eContainer();
			portType = BWCompositeHelper.INSTANCE.getPortType((Wsdl11Interface) promotedService.getInterface());
		}
		
		if (portType != null) {
			String restResourceSource = WSDLBuilder.INSTANCE.getExtensionAttributeValue(portType, "bw.rest.resource.source");
			if ("generated".equalsIgnoreCase(restResourceSource))
				return true;
		}
		return false;
	}
	
	public void setRestDefinitionAsGenerated(PortType portType) {
		WSDLBuilder.INSTANCE.addExtensionAttribute(portType, "bw.rest.resource.source", "generated");
	}

	/**
	 * Host, base path and API path each live in their own port type attribute; the getters return
	 * null and the setters do nothing for a null port type.
	 */
	public String getRestHost(PortType portType) {
		String host = null;
		if (portType != null) {
			host = WSDLBuilder.INSTANCE.getExtensionAttributeValue(portType, "bw.rest.host");
		}
		return host;
	}
	
	public void setRestHost( PortType portType, String host) {
		if (portType != null) {
			WSDLBuilder.INSTANCE.addExtensionAttribute(portType, "bw.rest.host", host);
		}
	}
	
	public String getRestBasePath( PortType portType) {
		String basePath = null;
		if (portType != null) {
			basePath = WSDLBuilder.INSTANCE.getExtensionAttributeValue(portType, "bw.rest.basepath");
		}
		return basePath;
	}
	
	public void setRestBasePath( PortType portType, String basePath) {
		if (portType != null) {
			WSDLBuilder.INSTANCE.addExtensionAttribute(portType, "bw.rest.basepath", basePath);
		}
	}
	
	public String getRestApiPath( PortType portType) {
		String apiPath = null;
		if (portType != null) {
			apiPath = WSDLBuilder.INSTANCE.getExtensionAttributeValue(portType, "bw.rest.apipath");
		}
		return apiPath;
	}
	
	public void setRestApiPath( PortType portType, String apiPathName) {
		if (portType != null) {
			WSDLBuilder.INSTANCE.addExtensionAttribute(portType, "bw.rest.apipath", apiPathName);
		}
	}
	
	/**
	 * Reads the binding's implementation attribute as a path relative to the binding's project,
	 * unlike the OData file location, which is a full workspace path resolved by getFile(String).
	 */
	public IFile getRestDefinitionFile(ODataBinding odataBinding) {
		IFile restFile = null;
		if (odataBinding != null) {
			IProject project = BWResourceUtil.getProject(odataBinding);
			
			if (project != null) {
				
				String restFileLocation = odataBinding.getImplementation();
				if (restFileLocation != null && !restFileLocation.isEmpty())
					restFile = project.getFile(new Path(restFileLocation));
			}
		}
		return restFile;
	}
	
	/**
	 * Returns the folder of the project's wsdl special folder after ensureSpecialFolder has had a
	 * chance to supply one when none is configured; null comes back when no folder results or a
	 * CoreException occurs, which is printed.
	 */
	protected IFolder getServiceDescriptorsFolder(IProject project) {
		IFolder wsdlFolder = null;
		try {
			SpecialFolder wsdlSpecialFolder = SpecialFolderUtil.getSpecialFolderOfKind(project, "wsdl");
			wsdlSpecialFolder = ODataServiceHelper.INSTANCE.ensureSpecialFolder(project, wsdlSpecialFolder
					, "wsdl");
			if (wsdlSpecialFolder != null) {
				wsdlFolder = wsdlSpecialFolder.getFolder();
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}
		
		return wsdlFolder;
	}
	
	
	/**
	 * Same folder as getServiceDescriptorsFolder, extended by the project's default package as
	 * nested folders: package a.b.c adds a/b/c. The returned folder handle is not created here.
	 */
	protected IFolder getDefaultRestResourcesFolder(IProject project) {
		IFolder wsdlFolder = null;
		try {
			SpecialFolder wsdlSpecialFolder = SpecialFolderUtil.getSpecialFolderOfKind(project, "wsdl");
			wsdlSpecialFolder = ODataServiceHelper.INSTANCE.ensureSpecialFolder(project, wsdlSpecialFolder
					, "wsdl");
			if (wsdlSpecialFolder != null) {
				wsdlFolder = wsdlSpecialFolder.getFolder();
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}
		
		// Needs the special folder to have been found; its full path is what lets the package path
		// be appended and resolved from the workspace root.
		IPath fullPath = wsdlFolder.getFullPath();
		String packageName = ZionProjectHelper.INSTANCE.getDefaultPackageName(project);
		if (packageName != null && !packageName.isEmpty()) {
			String packagePathName = StringUtil.replaceAll(packageName, ".", "/", true); //$NON-NLS-1$
			// TextProcessor.deprocess strips any bidirectional display markers from the package
			// path before it is used as a workspace path.
			Path path = new Path(TextProcessor.deprocess(packagePathName));
			
			fullPath = fullPath.append(path);
		}
		
		IFolder destFolder = ResourcesPlugin.getWorkspace().getRoot().getFolder(fullPath);
		return destFolder;
		
	}
	
	/**
	 * Writes the string as UTF-8, replacing the contents of an existing file or creating the file
	 * and any missing parent folders; nothing happens when the file or the contents is null. The
	 * stream is closed in every case.
	 */
	protected void saveFile(IFile file, String contents) throws UnsupportedEncodingException, CoreException {
		if (file != null && contents != null) {
			ByteArrayInputStream is = null;
		
			try {
				is = new ByteArrayInputStream(contents.getBytes("UTF8"));
				try {
					// Refreshes the file from disk so exists() reflects changes made outside the
					// workspace; a failed refresh is printed and the save goes on.
					file.refreshLocal(1, new NullProgressMonitor());
				} catch (CoreException e) {
					e.printStackTrace();
				}
				
				// For an existing file force is true, so an out-of-sync file is still overwritten,
				// and the old contents are kept in local history.
				if (file.exists())
					file.setContents(is, true, true, null);
				else {
					ensureFolderExists(file);					
					// A new file is created with force false, after ensureFolderExists has created
					// its parent folders.
					file.create(is, false, null);
				}
			
			} finally {
				if (is != null)
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
			}
		}
	}
	
	/**
	 * Maps an EMF resource to a workspace file only for platform:/resource URIs, after the
	 * resource set's URI converter has normalized the URI. The segments after resource are joined
	 * and decoded, so platform:/resource/P/a%20b.xsd gives the file /P/a b.xsd; any other scheme
	 * gives null. The resource must belong to a resource set.
	 */
	public static IFile getIFile(Resource emfResource) {
		Assert.isNotNull(emfResource);
		
		org.eclipse.emf.common.util.URI uri = emfResource.getURI();
		Assert.isNotNull(uri);
		uri = emfResource.getResourceSet().getURIConverter().normalize(uri);
		
		String scheme = uri.scheme();
		if ("platform".equals(scheme)) {
			if (uri.segmentCount() > 1 && "resource".equals(uri.segment(0))) {
				StringBuffer platformResourcePath = new StringBuffer();
				for (int j = 1, size = uri.segmentCount(); j < size; ++j) {
					platformResourcePath.append('/');
					platformResourcePath.append(uri.segment(j));
				}
				return ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(org.eclipse.emf.common.util.URI.decode(platformResourcePath.toString())));
			}
		}
		return null;
	}
	
	/**
	 * Collects the names inside braces in order: /a/{id}/b/{name} splits on { into /a/, id}/b/ and
	 * name}, and the parts before } give id and name. Text before the first { normally has no }
	 * and is skipped; a null path throws.
	 */
	public static List<String> getParameterNames(String path) {
		StringTokenizer tokens = new StringTokenizer(path, "{"); //$NON-NLS-1$
		List<String> paramList = new ArrayList<String>();
		while (tokens.hasMoreTokens()) {
			String param = tokens.nextToken();
			int rightBracket = param.indexOf("}");
			if (rightBracket != -1) {
				param = param.substring(0, rightBracket);
				paramList.add(param);
			}
			
		}
		
		return paramList;
	}
	
	/**
	 * Saves with the UTF-8 encoding option; an IOException is printed and not rethrown.
	 */
	public void saveResource(Resource resource) {
		if (resource != null ) {
			Map<Object, Object> options = new HashMap<Object, Object>();
			options.put("ENCODING", "UTF-8");
			
			try {
				resource.save(options);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Drops one leading slash from the doc resource path, so /Orders gives Orders; the path must
	 * not be null.
	 */
	public String getResourceName(ODataBinding binding) {
		String name = binding.getDocResourcePath();
		if (name.startsWith("/"))
			return name.substring(1);
		else
			return name;
	}
	
	/**
	 * A null binding never asks for a generated shared resource; otherwise BindingUtil decides.
	 */
	public static boolean shouldGenerateDefaultSR(Binding binding) {
		if (binding == null)
			return false;
		else
			return BindingUtil.shouldGenerateSR(binding);
	}
	
	
	public void createHttpConnectorSR(ODataBinding binding, IProject project, String restResourceName, String url) throws CoreException {
		String name = ""; //$NON-NLS-1$
		
		String host=null;
		int port=-1;
		try {
			if (url != null && !url.contains("://")) { //$NON-NLS-1$
				url = url.trim();
				if (!url.startsWith("http://") && !url.startsWith("https://")) { //$NON-NLS-1$ //$NON-NLS-2$
					url = "http://" + url; //$NON-NLS-1$
				}
			}
			
			if (url != null) {
				// URI.create throws on malformed input; the exception is printed and host and port
				// stay unset for the string-based fallback below.
				java.net.URI uri = java.net.URI.create(url);
				host = uri.getHost();
				port = uri.getPort();
			}
			
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		// If URI parsing failed or found no host, host and port come from plain string parsing of
		// the same text, with the scheme prefix dropped for the host. A port still missing then
		// becomes 8080.
		if (host == null && url != null)
			host = getHost(url.substring(url.indexOf("://") + 3));
		if (port <= 0)
			port = getPort(url);
	
		// Set default port
		if (port <= 0)
			port = 8080;
		
		// When no new shared resource is wanted, a name is taken only if the binding has exactly
		// one non-null template name; otherwise the connector is set to the empty string.
		if (!ODataUtil.shouldGenerateDefaultSR(binding)) {
			String[] names = BindingUtil.getTemplateNames(binding);
			if (names != null && names.length == 1 && names[0] != null) {
				name = names[0];
			}
		} else { // Generate new SR
			
			name  = createHTTPConnectorSRFile((Binding) binding, project, restResourceName, host, port);
		}
		
		final String connectorName = name;

		// The binding is changed inside a RecordingCommand because a transactional editing domain
		// accepts model changes only within a write transaction; without an editing domain the
		// connector name is worked out but not stored.
		TransactionalEditingDomain editingDomain = 
				XpdResourcesPlugin.getDefault().getEditingDomain();
		if (editingDomain != null) {
			editingDomain.getCommandStack().execute(
					new RecordingCommand(editingDomain) {						
						protected void doExecute() {
							binding.setConnector(connectorName);							
						}
					});
		}		
	}
	
	
	/**
	 * Create a shared resource for HTTP Connector. 
	 * 
	 * @return the shared resource name
	 * @throws CoreException
	 */
	public String createHTTPConnectorSRFile(final Binding binding, final IProject project, String restResourceName, String host, int port) throws CoreException {
		// Cleared first so a value left by an earlier call cannot be returned.
		httpSRName = null;
		// syncExec runs the indexer query on the display thread and waits for it, so httpSRName is
		// settled before the next statement reads it.
		Display.getDefault().syncExec(new Runnable() {			
			public void run() {
				IndexerService service = XpdResourcesPlugin.getDefault().getIndexerService();

				IndexerItem query = new IndexerItemImpl(null,
						HTTPConnectorResourceConstants.HTTP_CONNECTOR_CONFIGURATION_QNAME.toString(),
						null, null);

				// Looks for an existing HTTP connector configuration; the first one whose file
				// lies in the same project is reused, and no new file is created in that case.
				Collection<IndexerItem> indexerItems = service.query("sr.index",
						query);
				for (IndexerItem indexerItem : indexerItems) {
					// Files are compared by project only, so a connector in any folder of the
					// project matches.
					IFile file = getItemFile(indexerItem);
					if (file.getProject().equals(project)) {
						httpSRName = indexerItem.getName();
						break;
					}
				}				
			}
		});
		
		if (httpSRName == null) {
			
			// Without a resource name the port type's local name is used; this expects the binding
			// to be an ODataServiceBinding held by a promoted service.
			if (restResourceName == null || restResourceName.trim().equals("")) {
				ODataServiceBinding restSeriveBinding = (ODataServiceBinding) binding;
				PortType portType = BWCompositeHelper.INSTANCE.getPortType((Wsdl11Interface) 
						((PromotedService) restSeriveBinding.eContainer()).getInterface());
				restResourceName = portType.getQName().getLocalPart();
			}
			
			// No shared resource folder means nothing is created and null is returned.
			SpecialFolder specialFolder = getResourceSpecialFolder(project);
			if (specialFolder != null){

				// Name and path come from the same project-derived parts: project Orders.App and
				// resource name Svc give the name orders.app.Svc and the file
				// orders/app/Svc.httpConnResource under the resource folder, which
				// getHTTPConnector finds again by turning dots into separators.
				httpSRName = getHttpConnectorSRName(specialFolder, restResourceName);
				IPath sharedResourceFilePath = getSRFilePath(specialFolder, restResourceName);				
				
				CreateHttpConnectorSharedResource operation = new CreateHttpConnectorSharedResource(httpSRName, 
						HTTPConnectorResourceConstants.HTTP_CONNECTOR_CONFIGURATION_QNAME, 
						sharedResourceFilePath, host, port);			
		
				IWorkspace workspace = ResourcesPlugin.getWorkspace();			 
				// IWorkspace.run executes the creation as one workspace operation, batching its
				// resource change events; a CoreException from it is passed to the caller.
				workspace.run(operation, null);				
			}			
		}	
		
		return httpSRName;
	}
	
	
	/**
	 * Removes a trailing :port when the part after the last colon is an integer: myhost:8080 gives
	 * myhost, while myhost:abc or myhost: is returned unchanged. When nothing is cut, the original
	 * string comes back untrimmed.
	 */
	public String getHost(String urlStr) {
		String host = urlStr;
		if (urlStr != null) {
			urlStr = urlStr.trim();
			int index = urlStr.lastIndexOf(":");
			if (index > 0 && index<urlStr.length()-1) {
				String lastSegment = urlStr.substring(index+1);
				try {
					Integer.parseInt(lastSegment);
					host  = urlStr.substring(0, index);
				} catch (Exception e) {
					// The last segment is not a port
				}
			}
		}
		return host;
	}
	
	public int getPort(String urlStr) {
		int port = -1;
		if (urlStr != null) {
			urlStr = urlStr.trim();
			int index = urlStr.lastIndexOf(":");
			if (index > 0 && index<urlStr.length()-1) {
				String lastSegment = urlStr.substring(index+1);
				try {
					port  = Integer.parseInt(lastSegment);
				} catch (Exception e) {
					port = -1;
				}
			}
		}
		return port;
	}

	/**
	 * Get the workspace file of an indexer item.
	 * 
	 * @param item
	 * @return IFile instance
	 */
	private IFile getItemFile(IndexerItem item) {
		// Indexer items carry a platform URI; toPlatformString(true) turns it into a decoded
		// workspace path for the file handle.
		String u = item.getURI();
		URI uri = URI.createURI(u);
		IPath path = new Path(uri.toPlatformString(true));
		IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
		return file;
	}

	
	/**
	 * Derives the dotted package part of a shared resource name from the project name: one leading
	 * and one trailing dot are removed and the rest is lower-cased, so .Orders.App. gives
	 * orders.app.
	 */
	protected String getSRPackageName(SpecialFolder specialFolder) {
		String packageName = null;
		IProject project = specialFolder.getProject();
		if (project != null) {
			String projectName = project.getName();
			if (projectName != null) {
				if (projectName.startsWith(".") && projectName.length()>1)
					projectName = projectName.substring(1);
				if (projectName.endsWith(".") && projectName.length()>1)
					projectName = projectName.substring(0, projectName.lastIndexOf("."));
				
				packageName = projectName.toLowerCase();				
			}
		}
		return packageName;
	}

	/**
	 * Builds the shared resource file path: the resource folder's full path, then one folder per
	 * dot-separated part of the lower-cased project name, then the resource name with
	 * .httpConnResource. Empty parts and parts that parse as integers are left out, so project
	 * Orders.App.2 gives the folders orders/app.
	 */
	protected IPath getSRFilePath(SpecialFolder specialFolder, String restResourceName) {
		IPath sharedResourceFilePath = null;
		if (specialFolder != null && restResourceName != null) {
			sharedResourceFilePath = specialFolder.getFolder().getFullPath();
			
			IProject project = specialFolder.getProject();
			if (project != null) {
				String projectName = project.getName();
				if (projectName != null) {
					if (projectName.startsWith(".") && projectName.length()>1)
						projectName = projectName.substring(1);
					if (projectName.endsWith(".") && projectName.length()>1)
						projectName = projectName.substring(0, projectName.lastIndexOf("."));
					
					projectName = projectName.toLowerCase();
					
					String[] segments = projectName.split("\\.");
					if (segments != null && segments.length>0) {
						for (String segment : segments) {
							if (segment != null && !"".equals(segment.trim())) {
								boolean isNumber = false;
								try {
									Integer.parseInt(segment);
									isNumber = true;
								} catch (Exception e) {
									
								}
								if (!isNumber)
									sharedResourceFilePath = sharedResourceFilePath.append(segment);
							}
						}
					}
				}
			}
			
			
			if (sharedResourceFilePath != null)
				sharedResourceFilePath = sharedResourceFilePath.append(
						restResourceName+".httpConnResource");
		}
		return sharedResourceFilePath;
	}

	/**
	 * Joins the package part from getSRPackageName and the resource name with a dot, the form
	 * getHTTPConnector turns back into a path.
	 */
	protected String getHttpConnectorSRName(SpecialFolder specialFolder, String restResourceName) {
		return getSRPackageName(specialFolder)+"."+restResourceName;
	}

	/**
	 * Returns the first special folder of the shared resource kind from the project configuration,
	 * or null when the project has no configuration or no such folder.
	 */
	public SpecialFolder getResourceSpecialFolder(IProject project) {
		ProjectConfig projectConfig = XpdResourcesPlugin.getDefault().getProjectConfig(project);
		
		if (projectConfig != null) {
			SpecialFolders specialFoldersObj = projectConfig.getSpecialFolders();
			EList<SpecialFolder> specialFolders = specialFoldersObj.getFolders();
			
			if (specialFolders != null) {
				for (SpecialFolder specialFolder : specialFolders) {
					if ("com.tibco.amx.zion.resource".equals(specialFolder.getKind()))
						return specialFolder;
				}
			}
		}
			
		return null;
	}
	
	/**
	 * Pretty prints provided XML input stream.
	 * 
	 * @param is XML input stream
	 * @return a String object that represents the pretty printed xml
	 * @throws Exception
	 */
	public String prettyPrintXML(InputStream is) throws Exception {

		// A null stream skips parsing and returns the empty string.
		StringWriter out = new StringWriter();
		if (is != null) {
			try {
				InputSource inputSource = new InputSource(is);
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				// External general and parameter entities and the external DTD are switched off,
				// so the document is built only from the content of the stream.
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
				Document document = factory
						.newDocumentBuilder().parse(inputSource);
				// Output is UTF-8 with two-space indentation and a 500-character line width.
				OutputFormat format = new OutputFormat("XML", "UTF-8", true);
				format.setIndent(2);
				format.setIndenting(true);
				format.setPreserveSpace(false); // xml:space flag will be
												// ignored
				format.setLineWidth(500);

				XMLSerializer serializer = new XMLSerializer(out, format);
				serializer.serialize(document);
			} catch (SAXException e) {
				boolean ignore = false;
				if (e instanceof SAXParseException) {
					SAXParseException saxException = (SAXParseException) e;					
					int lineNum = saxException.getLineNumber();
					int colNum = saxException.getColumnNumber();									
					String msg = saxException.getMessage();
					
					// An empty input is not an error
					if (lineNum == 1 && colNum == 1 &&
							"Premature end of file.".equalsIgnoreCase(msg)) {
						ignore = true;
					}
				}
				
				// Only the empty-input parse error is swallowed, which leaves the writer empty and
				// returns the empty string; every other SAX, I/O or configuration error is
				// rethrown.
				if (!ignore) {
					throw e;
				}
			} catch (IOException e) {
				throw e;
			} catch (ParserConfigurationException e) {
				throw e;
			} catch (Exception e) {
				throw e;
			}
		}

		return out.toString();
	}
	
	/**
	 * Creates the file's parent folder chain; a file directly under a project needs nothing, since
	 * the project is not a folder.
	 */
	public void ensureFolderExists(IFile file) throws CoreException    {
		if (file != null) {
			IContainer container = file.getParent();
			if (container instanceof IFolder)
				ensureExists((IFolder) container);        	
		}      
    }

	/**
	 * Creates missing ancestors first, recursing up to the first existing folder or the project,
	 * because a folder can only be created inside an existing parent. Creation is forced, so a
	 * folder already on disk but unknown to the workspace is accepted.
	 */
	public void ensureExists(IFolder folder) throws CoreException {
		if (folder != null && !folder.exists()) {
			if (folder.getParent() instanceof IFolder) {
				ensureExists((IFolder) folder.getParent());
			}
			
			folder.create(true, true, null);
		}
	}
	
	
	
	/**
	 * Returns a positive number when version2 is newer than version1, a negative one when it is
	 * older, and 0 when equal, the reverse of the usual compareTo order. A null version counts as
	 * older than any given one. Segments are split on dots and compared in turn, numerically when
	 * both parse as integers and as strings otherwise, with a missing segment read as empty.
	 */
	public int compareVersions(String version1, String version2) {
		// No version 
		if (version1 == null && version2 == null)
			return 0;
		
		// version1 is null but version2 is specified.
		else if (version1 == null)
			return 1;
				
		else if (version1 != null && version2 == null)
			return -1;
		
		if (version1 == version2 || version1.equals(version2))
			return 0;
		
		String[] versionSegments1 = version1.split("\\.");
		String[] versionSegments2 = version2.split("\\.");
		
		// For 1.2 against 1.10 the second segments compare numerically, 2 < 10, giving 1. For 1.2
		// against 1.2.0 the third segments are empty and 0, not both numbers, so "0".compareTo("")
		// gives 1 and 1.2.0 counts as newer.
		int length = Math.max(versionSegments1.length, versionSegments2.length);
		for (int i=0; i<length; ++i) {
			String versionSegment1 = (i < versionSegments1.length) ? versionSegments1[i] : null;
			String versionSegment2 = (i < versionSegments2.length) ? versionSegments2[i] : null;
			if (versionSegment1 == null)  
				versionSegment1 = EMPTY_STRING;
			
			if (versionSegment2 ==  null)
				versionSegment2 = EMPTY_STRING;
			
			int number1 = 0;
			int number2 = 0;
			boolean isNumber1 = false;
			boolean isNumber2 = false;
			try {
				number1 = Integer.parseInt(versionSegment1);			
				isNumber1 = true;
			} catch (Exception e) {
				
			}
			
			try {
				number2 = Integer.parseInt(versionSegment2);
				isNumber2 = true;
			} catch (Exception e) {
				
			}
			
			if (isNumber1 && isNumber2) {
				if (number1 < number2)
					return 1;
				else if (number1 > number2)
					return -1;
			} else {
				// For non-numeric segments the string result is returned as it is, so its size can
				// exceed 1 and only its sign carries meaning: 1.a against 1.c gives 2.
				int result = versionSegment2.compareTo(versionSegment1);
				if (result != 0) {
					return result;
				}
			}
		}
		
		return 0;
	}
	
	/**
	 * Prefers URL.toURI so escaped characters such as %20 are decoded into the file path; when
	 * that throws, the raw URL path is used with its escapes left in.
	 */
	public File getFile(URL url) {
		File file = null;
		if (url != null) {
			try {
				try {
					file = new File(url.toURI());
				} catch (Exception e) {
					file = new File(url.getPath());
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}						
		}
		return file;
	}
	
	/**
	 * Uses the model cached by BWEModelManager, or loads the module model file at the
	 * bundle-relative module path when none is cached; a failed load is printed and returns null.
	 * A null service list becomes an empty one.
	 */
	public List<PromotedService> getPromotedServices(IProject project) {
		IFile bwmFile = PDEProject.getBundleRelativeFile(project, BWDesignConstant.BWM_PATH);
		BWEModel bwmModel= BWEModelManager.INSTANCE.getModel(project);		
		if (bwmModel == null) {
			bwmModel = new BWEModel(bwmFile);
			try {
				bwmModel.load();
			} catch (CoreException e) {
				e.printStackTrace();
				return null;
			}
		}		
		IModule module = bwmModel.getModule();	
		List<PromotedService> promotedServices = module.getComposite().getServices();		
		if (promotedServices == null)
			promotedServices = new ArrayList<PromotedService>();
	
		return promotedServices;
	}
	
	/**
	 * Returns the first binding that is both in the OData model package and an
	 * ODataServiceBinding, or null for a null service or when none qualifies.
	 */
	public ODataServiceBinding getODataBinding(PromotedService promotedService) {
		if (promotedService == null)
			return null;
		
		List<Binding> bindings = promotedService.getBindings();		
		for (Binding binding : bindings) {
			if (isODataBinding(binding)) {
				if (binding instanceof ODataServiceBinding) {
					ODataServiceBinding restServiceBinding = (ODataServiceBinding) binding;
					return restServiceBinding;
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Recognizes an OData binding by the name or namespace URI of its EMF package rather than by
	 * Java type, so any binding object from that package counts.
	 */
	public boolean isODataBinding(Binding binding) {
		if (binding instanceof EObject) {
			EClass eClass = ((EObject) binding).eClass();
			if (eClass != null) {
				EPackage ePackage = eClass.getEPackage();
				if (ePackage != null) {
					String ePackageName= ePackage.getName();
					String nsURI = ePackage.getNsURI();
					if ("odata".equalsIgnoreCase(ePackageName)
							|| "http://tns.tibco.com/bw/model/core/binding/odata".equals(nsURI)) {
						return true;
					}
				}				
			}
		}
		
		return false;
	}
	
	/**
	 * The connector name comes from the binding itself; when empty, the promoted service's
	 * connector property names a module property whose value becomes the connector name. The
	 * resource is then looked up in this project only.
	 */
	public NamedResource getHTTPConnectorFromODataBinding(final IProject project,
			final ODataServiceBinding serviceBinding) {
		if (project != null && serviceBinding != null) {
			String httpConnectorName = serviceBinding.getConnector();
			if (httpConnectorName == null || "".equals(httpConnectorName)) {
				String propertyValue = ModelHelper.INSTANCE
						.getPropertyValueFromPromotedService(serviceBinding.eContainer(), serviceBinding.getName(), "connector");
				if (propertyValue != null && !"".equals(propertyValue)) {
					httpConnectorName = ModelHelper.INSTANCE.getModulePropertyValue(serviceBinding.eContainer(), propertyValue);
				}
			}
			
			if (httpConnectorName != null)
				return getHTTPConnector(project, httpConnectorName);
			else
				return null;
		} else
			return null;
	}
	
	public NamedResource getHTTPConnector(final IProject project, String resourceName) {
		if (project != null && resourceName != null) {			
			// Turns the dotted shared resource name into a relative path with the platform file
			// separator and the connector extension: orders.app.Svc becomes
			// orders/app/Svc.httpConnResource on systems using /.
			String formattedSRName = resourceName.replace(POINT, File.separator);
			formattedSRName += ".httpConnResource";
			SpecialFolder srFolder = getResourceSpecialFolder(project);
			if (srFolder != null && "com.tibco.amx.zion.resource".equals(srFolder.getKind())) {
				IPath srPath = new Path(formattedSRName);
				IFile srFile = srFolder.getFolder().getFile(srPath);
				if (srFile != null && srFile.exists()) {
					WorkingCopy workingCopy = XpdResourcesPlugin.getDefault().getWorkingCopy(srFile);
					if (workingCopy != null) {
						// The working copy's root is returned as the named resource; a missing
						// file or working copy gives null.
						NamedResource namedResource= (NamedResource) workingCopy.getRootElement();
						if (namedResource != null) {							
							return namedResource;
						} else 
							return null;	
					} else 
						return null;					
				} else 
					return null;					
			} else 
				return null;			
		} else 
			return null;
	}
	
	/**
	 * Searches the first shared resource folder of this project for the client name with dots
	 * turned into slashes plus .httpClientResource, then, when still not found, the same location
	 * in each dependent project in order, returning the first accessible file whose root is a
	 * NamedResource.
	 */
	public NamedResource getHTTPClientSharedResource(IProject iProject, String httpClientName)
	{
		NamedResource namedResource = null;
		ProjectConfig config = null;
		SpecialFolders specialFolders = null;
		if (iProject != null && httpClientName != null && !httpClientName.trim().equals("")) {
			config = XpdResourcesPlugin.getDefault().getProjectConfig(iProject);
			specialFolders = config.getSpecialFolders();
		 
			List<SpecialFolder> resourcesFolders = specialFolders.getFoldersOfKind("com.tibco.amx.zion.resource");
			if (resourcesFolders != null && resourcesFolders.size() > 0) 
			{
				SpecialFolder resourceFolder = resourcesFolders.get(0);	
				String httpClientNamePath = httpClientName.replace(POINT, "/");
				IFile resourceFile = resourceFolder.getFolder().getFile(httpClientNamePath+HTTP_SHARED_RESOURCE_EXTENCION);
				if (resourceFile != null && resourceFile.exists()	&& resourceFile.isAccessible()) {
					WorkingCopy wc = XpdResourcesPlugin.getDefault().getWorkingCopy(resourceFile);
					if (wc != null) {
						EObject rootElement = wc.getRootElement();
						if( rootElement instanceof NamedResource)	{
							namedResource = (NamedResource) wc.getRootElement();
						}
					}
				}
			} 
		}		
			
			List <IProject> projects = BWCompositeHelper.INSTANCE.getDependentProjects(iProject, false);
			if((namedResource == null ) && projects != null && projects.size() > 0)
			{
				for(IProject currentProject : projects){	
					config = XpdResourcesPlugin.getDefault().getProjectConfig(currentProject);
					specialFolders = config.getSpecialFolders();
					List<SpecialFolder> resourcesFolders = specialFolders.getFoldersOfKind("com.tibco.amx.zion.resource");
					if (resourcesFolders != null && resourcesFolders.size() > 0) {
						SpecialFolder resourceFolder = resourcesFolders.get(0);
						String httpClientNamePath = httpClientName.replace(POINT, "/");
						IFile resourceFile = resourceFolder.getFolder().getFile(httpClientNamePath+HTTP_SHARED_RESOURCE_EXTENCION);
						if(resourceFile != null && resourceFile.exists() && resourceFile.isAccessible()) {
							WorkingCopy wc = XpdResourcesPlugin.getDefault().getWorkingCopy(resourceFile);
							if (wc != null) {
								EObject rootElement = wc.getRootElement();
								if( rootElement instanceof NamedResource) {
									namedResource = (NamedResource) wc.getRootElement();
									break;	
								}
							}		
						}
					}
				}
			}
		return namedResource;
	}
	
	/**
	 * True only for an HTTP client configuration whose client version is exactly httpcomponents;
	 * other configurations, a missing version or a null resource give false.
	 */
	public boolean isRestHTTPClient(NamedResource namedResource) {
		if (namedResource != null) {
			EObject config = namedResource.getConfiguration();
			if (config instanceof HttpClientConfiguration) {
				HttpClientConfiguration httpClientConfiguration=  (HttpClientConfiguration) config;
				String httpClientVersion = httpClientConfiguration.getHttpClientVersion();
				if (httpClientVersion != null && httpClientVersion.equals(HTTP_REST_CLIENT_VERSION))
					return true;
				else
					return false;
			}
		return false;
		}
		return false;
	}
	
	/**
	 * Looks through the BPEL variable's extension elements for the shared resource type token and
	 * compares its value with QName.toString, which has the {namespace}localPart form.
	 */
	public boolean isPropertyOfType(Variable property, QName type) {
		if (property != null && type != null) {
			List extElements = property.getEExtensibilityElements();
			if (extElements != null) {
				Iterator iterator = extElements.iterator();
				while (iterator.hasNext()) {
					Object element = iterator.next();
					if (element instanceof BWExtensionElement) {
						BWExtensionElement extElement = (BWExtensionElement) element;
						String elementToken = extElement.getToken();
						if (elementToken.equals("sca-bpel:sharedResourceType")) {
							String propertyType = extElement.getValue();
							if (propertyType.equals(type.toString())) {
								return true;
							}
						}
					}
				}
			}
		}
		
		return false;
	}

	
	/**
	 * A literal in the variable's from clause is returned as it is, even when null; otherwise a
	 * property source element names a module property whose value is returned when it is a String.
	 * Every other case, including null arguments, gives the empty string.
	 */
	public String getProcessPropertyValue(IProject project, Variable property) {
		if (project == null || property == null ) {
			return "";
		}
		
		if (property != null ) {
			From from = property.getFrom();
			if (from != null) {
				String defaultValue = from.getLiteral();
				return defaultValue;
			} else {
				List extElements = property.getEExtensibilityElements();
				if (extElements != null) {
					Iterator iterator = extElements.iterator();
					while (iterator.hasNext()) {
						Object element = iterator.next();
						if (element instanceof BWExtensionElement) {
							BWExtensionElement extElement = (BWExtensionElement) element;
							String elementToken = extElement.getToken();
							if (elementToken.equals("tibex:propertySource")) {
								String modulePropertyName = extElement.getValue();
								Object mcpValue = BWProcessHelper.INSTANCE.getCompositePropertyValue(project,modulePropertyName);
								if(mcpValue != null && mcpValue instanceof String)
								{
									return (String)mcpValue;
								}
							}
						}
					}
					return "";
				}else return "";
			}
		}
				
		return "";
	}
	
	
	/**
	 * The binding's container decides the interface: a promoted service for a service binding or a
	 * reference; other containers give null.
	 */
	public PortType getPortType(ODataBinding binding) {
		PortType portType = null;
		 if ( binding != null) {			
			 
			if (binding.eContainer() instanceof PromotedService) {
				PromotedService service =(PromotedService)binding.eContainer();					
				Wsdl11Interface bindingInterface=(Wsdl11Interface) service.getInterface();
				portType = BWCompositeHelper.INSTANCE.getPortType(bindingInterface);
			}
			
			
			if (binding.eContainer() instanceof Reference) {
				Reference reference =(Reference)binding.eContainer();					
				Wsdl11Interface bindingInterface=(Wsdl11Interface) reference.getInterface();
				portType = BWCompositeHelper.INSTANCE.getPortType(bindingInterface);
			}
		}
		
		return portType;
	}
	
	/**
	 * Null and empty paths are invalid; anything else must match SWAGGER_PATH_REGEX as a whole.
	 */
	public boolean isSwaggerPathValid(String path) {
		if (path != null && !path.equals(EMPTY_STRING)) {			
			boolean result = SWAGGER_PATH_REGEX.matcher(path).find();			
			return result;
		} else
			return false;
	}
	
	/**
	 * Returns the first property of the adjunct whose name equals valueToFind and whose simple
	 * value equals propertyValue exactly; the properties are expected to have non-null names and
	 * values.
	 */
	public Property getPropertyFromBindingAdjunct(BindingAdjunct bindingAdjunct,
			String valueToFind, String propertyValue) {
		
		if (bindingAdjunct != null) {
			EList<Property> propertiesList = bindingAdjunct.getProperties();
			Iterator iterator = propertiesList.iterator();
			while(iterator.hasNext()) {
				Property property = (Property) iterator.next();
				String propertyName = property.getName();
				String actualValue = property.getSimpleValue();	
				if(propertyName.equals(valueToFind)){
					
					
					if(actualValue.equals(propertyValue)){
						return property;
					}
				}

				
			}
		}
		return null;
	}
	
	/**
	 * Qualifies a new module property name with its parent group's path: group path a/b and name x
	 * give a/b/x, and a parent group with an empty path gives just x.
	 */
	public String getNewModulePropertyQualifiedName(String newName, ICompositeProperty bwCompositeProperty)
    {
		String name = "";
		ICompositePropertyGroup parentProup = bwCompositeProperty.getParentGroup();  
		if("".equals(parentProup.getPath())){
			name = newName;
		}else{
			name = parentProup.getPath() + "/" + newName;
		}
		return name;
		
		
    }
	
	/**
	 * Only executable modules yield a composite; other projects and missing models or modules give
	 * null.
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
	 * Same lookup as getPropertyFromBindingAdjunct, except the value only has to start with
	 * propertyValue, so it matches any value sharing that prefix.
	 */
	public Property getPropertyBasedOnMCPathFromBindingAdjunct(BindingAdjunct bindingAdjunct,
			String valueToFind, String propertyValue) {
		
		if (bindingAdjunct != null) {
			EList<Property> propertiesList = bindingAdjunct.getProperties();
			Iterator iterator = propertiesList.iterator();
			while(iterator.hasNext()) {
				Property property = (Property) iterator.next();
				String propertyName = property.getName();
				String actualValue = property.getSimpleValue();	
				if(propertyName.equals(valueToFind)){
					
					
					if(actualValue.startsWith(propertyValue)){
						return property;
					}
				}

				
			}
		}
		return null;
	}
	
	
	/**
	 * Builds the slash-led path of a renamed group: under no parent or a parent with an empty
	 * path, name x gives /x; under parent /a it gives /a/x.
	 */
	public String getNewGroupPath(ICompositePropertyGroup group, String newName){
		String path = "";
		ICompositePropertyGroup parentGroup = group.getParentGroup();
		if(parentGroup==null || parentGroup.getPath().isEmpty())
			path = "/" + newName;
		else
			path = parentGroup.getPath() + "/" + newName;
		
		
		return path;
	}
	
	/**
	 * An external OData definition only references the chosen entity type and entity set in the
	 * binding and records the file location. Otherwise the entity type and entity set are
	 * generated into the CSDL file, which is loaded or created, then saved. The location is
	 * recorded as a full workspace path in both cases. Without settings, as on a rebuild, the
	 * binding and its files stay as they are.
	 */
	public void saveODataFiles(ODataSettings settings, PortType portType, ODataServiceBinding binding) {
			if (settings == null)
				return;
			// An external definition keeps its CSDL file untouched: the binding only gets
			// references to the entity type and entity set already chosen in it.
			if (isODataDefinitionExternal(portType)) {
				EntityType entityType = settings.getSelectedEntityType();
				EntitySet entitySet = settings.getSelectedEntitySet();
				
				if (entityType != null) {
					// Set the entity type
					Schema containerSchema = ODataModelHelper.INSTANCE.getContainerSchema(entityType);
					EntityTypeRef entityTypeRef = ODataBindingFactory.eINSTANCE.createEntityTypeRef();
					if (containerSchema != null)
						entityTypeRef.setNamespace(containerSchema.getNamespace());
					entityTypeRef.setName(entityType.getName());
					binding.setEntityTypeRef(entityTypeRef);
				}
				
				if (entitySet != null) {
					// Set the entity set
					Schema containerSchema = ODataModelHelper.INSTANCE.getContainerSchema(entitySet);
					EntitySetRef entitySetRef = ODataBindingFactory.eINSTANCE.createEntitySetRef();
					if (containerSchema != null)
						entitySetRef.setNamespace(containerSchema.getNamespace());
					entitySetRef.setName(entitySet.getName());
					binding.setEntitySetRef(entitySetRef);
				}
								
				IFile odataFile = settings.getODataFile();
				// The location is recorded only for a file that exists, as a full workspace path.
				if (odataFile != null && odataFile.exists()) {				
				
					String location = getFullLocation(odataFile);					
					binding.setEdmFileLocation(location);
				}
				
				
				
			} else {
				ODataResource resource = null;
				IFile odataFile = settings.getODataFile();
				// An existing file is edited through its working copy resource, so the new entity
				// type and set are added next to what is already there; a missing file gets a
				// fresh Edmx resource at its location.
				if (odataFile != null && odataFile.exists()) {
					resource = getODataResource(odataFile);
					
				} else {
					resource = createNewODataFile(odataFile);
				}								
				
				if (resource != null) {
					// EntityType namespace
					String entityTypeNamespace = settings.getEntityTypeNamespace();
					// getSchema adds a schema for the namespace when none exists, so the entity
					// type and the entity set can land in different schemas.
					Schema entityTypeSchema = getSchema(resource, entityTypeNamespace);
					
					// Resolve the corresponding complex types for the entity type 
					ODataSettings.ODataEntityType settingsEntityType = settings.getODataEntityType();
					// Complex types are resolved before the entity type is built, because
					// createProperty copies each settings property's type at creation and needs
					// the complex type already set.
					resolveComplexTypes(entityTypeSchema, settingsEntityType);
					
					// Create the entity type
					EntityType entityType = createNewEntityType(resource, entityTypeSchema, settingsEntityType);
					
					// Entity set namespace
					String entitySetNamespace = settings.getEntitySetNamespace();
					Schema entitySetSchema = getSchema(resource, entitySetNamespace);
					
					// Entity set name
					String entitySetName = settings.getEntitySetName();
					// The entity set goes into the entity container of its schema, which is
					// created when the schema has none, and refers to the entity type just
					// created.
					EntitySet entitySet = createNewEntitySet(resource, entitySetSchema, entitySetName, entityType);
					
					// Set the entity type
					EntityTypeRef entityTypeRef = ODataBindingFactory.eINSTANCE.createEntityTypeRef();
					// The namespaces come from the schemas the elements were placed in, so the
					// binding references name exactly what the CSDL content holds.
					entityTypeRef.setNamespace(entityTypeSchema.getNamespace());
					entityTypeRef.setName(entityType.getName());
					binding.setEntityTypeRef(entityTypeRef);
					
					// Set the entity set
					EntitySetRef entitySetRef = ODataBindingFactory.eINSTANCE.createEntitySetRef();
					entitySetRef.setNamespace(entitySetSchema.getNamespace());
					entitySetRef.setName(entitySet.getName());
					binding.setEntitySetRef(entitySetRef);
				}		
				
				try {
					// The save uses the options from getSaveOptions, so an unchanged resource is
					// not rewritten.
					if (resource != null)
						resource.save(getSaveOptions());
				} catch (IOException e) {
				}
				
				if (odataFile == null && resource != null) {
					odataFile = BWResourceUtil.getFile(resource.getURI());
				}
				
				// The binding's EDM location is set only after the save, and only when the file
				// then exists.
				if (odataFile != null && odataFile.exists()) {				
					
					String location = getFullLocation(odataFile);					
					binding.setEdmFileLocation(location);
				}
			}
	}
	
	
	

	/**
	 * Returns the full workspace path, such as /P/f/x.csdl, which getFile(String) turns back into
	 * a file handle; null in gives null out.
	 */
	public String getFullLocation(IFile file) 
	{
		if ( file == null )		
			return null;
				
		return file.getFullPath().toPortableString();
	
	}
	
	
	/**
	 * Treats the location as a full workspace path and encodes it into a platform resource URI
	 * before BWResourceUtil resolves it; null or empty gives null.
	 */
	public IFile getFile(String fileLocation) {
		IFile file = null;
		if (fileLocation != null && !fileLocation.isEmpty()) {
			URI uri = URI.createPlatformResourceURI(fileLocation, true);
			file = BWResourceUtil.getIFile(uri);
		}
		return file;
	}

	
	/**
	 * Builds an in-memory Edmx of version 4.0 with empty data services in a new resource at the
	 * file's location; nothing is written to disk here, and a null file gives null.
	 */
	protected ODataResource createNewODataFile(IFile odataFile) {
		DataServices dataServices = ODataFactory.eINSTANCE.createDataServices();
		
		Edmx edmx = ODataFactory.eINSTANCE.createEdmx();
		edmx.setVersion("4.0");
		edmx.setDataServices(dataServices);
		
		URI resourceUri = getFileURI(odataFile);
		
		ODataResource resource = null;
		if (resourceUri != null) {
			resource = (ODataResource) ODataResourceFactoryImpl.getInstance().createResource(resourceUri);
			resource.getContents().add(edmx);
		}
		return resource;
	}
	
	/**
	 * For each settings property that carries a complex type, resolves that type against the
	 * schema, adds it to the schema and makes it the property's type, so createProperty later
	 * picks it up.
	 */
	public void resolveComplexTypes(Schema schema, ODataSettings.ODataStructuredType settingsStructuredType) {
		if (schema != null && settingsStructuredType != null) {
			// Create the corresponding properties
			List<ODataSettings.ODataProperty> settingsProperties = settingsStructuredType.getProperties();
			for (ODataSettings.ODataProperty property : settingsProperties) {
				ODataSettings.ODataComplexType settingsComplexType = property.getComplexType();
				if (settingsComplexType == null)
					continue;
				
				// Create the complex type
				ComplexType complexType = resolveComplexType(schema, settingsComplexType);
				
				// Add the complex type into the schema
				schema.getComplexTypes().add(complexType);
				
				property.setType(complexType);
			}
		}
	}
	
	/**
	 * Reuses a complex type of the same name already in the schema, or builds a new one with its
	 * properties. Nested complex types are resolved recursively, added to the schema and set as
	 * property types. resolveComplexTypes adds the top-level result to the schema.
	 */
	public ComplexType resolveComplexType(Schema schema, ODataSettings.ODataComplexType settingsComplexType) {
		if (schema == null || settingsComplexType == null)
			return null;
		
		// Create the complex type
		String name = settingsComplexType.getName();
		settingsComplexType.getBaseTypeQName();
		
		// Check for the existence of this complex type
		ComplexType complexType = resolveComplexTypeFromSchema(schema, name);
		if (complexType != null)
			return complexType;
		else {
			complexType = ODataFactory.eINSTANCE.createComplexType();
			complexType.setName(name);
						
			// Handle abstract & openType
			complexType.setAbstract(settingsComplexType.isAbstract());
			complexType.setOpenType(settingsComplexType.isOpenType());
			
			// Create the corresponding properties
			List<ODataSettings.ODataProperty> settingsProperties = settingsComplexType.getProperties();
			for (ODataSettings.ODataProperty settingsProperty : settingsProperties) {
				// Recursive complex types resolve
				if (settingsProperty.getComplexType() != null) {
					// Nested complex types are resolved before the property is created so
					// createProperty copies the complex type as the property's type.
					Type propertyComplexType = resolveComplexType(schema, settingsProperty.getComplexType());
					schema.getComplexTypes().add((ComplexType) propertyComplexType);
					settingsProperty.setType(propertyComplexType);
				}
				
				com.tibco.bw.odata.model.Property property = createProperty(settingsProperty);
				complexType.getProperties().add(property);
			}
			
			return complexType;
		}
	}
	
	/**
	 * First complex type in the schema whose name equals the given one, or null.
	 */
	public ComplexType resolveComplexTypeFromSchema(Schema schema, String complexTypeName) {
		if (schema == null || complexTypeName == null)
			return null;

		ComplexType complexType = null;
		List <ComplexType> types = schema.getComplexTypes();
		for (ComplexType child : types) {
			if (child.getName().equals(complexTypeName)) {
				complexType = child;
				break;
			}
		}						
		return complexType;
	}
	
	/**
	 * Creates the entity type with its abstract, open type and stream flags, properties,
	 * navigation properties and key, then adds it to the schema, which must not be null.
	 */
	public EntityType createNewEntityType(ODataResource resource, Schema schema, ODataSettings.ODataEntityType settingsEntityType) {
		
		EntityType entityType = ODataFactory.eINSTANCE.createEntityType();
		entityType.setName(settingsEntityType.getName());
		
		settingsEntityType.getBaseTypeQName();
		
		// Handle abstract & openType
		entityType.setAbstract(settingsEntityType.isAbstract());
		entityType.setOpenType(settingsEntityType.isOpenType());
		
		// hasStream
		entityType.setHasStream(settingsEntityType.hasStream());
		
		// Create the corresponding properties
		List<ODataSettings.ODataProperty> settingsProperties = settingsEntityType.getProperties();
		for (ODataSettings.ODataProperty settingsProperty : settingsProperties) {
			com.tibco.bw.odata.model.Property property = createProperty(settingsProperty);
			entityType.getProperties().add(property);
		}
		
		// Create the corresponding navigation properties
		List<ODataSettings.ODataNavigationProperty> settingsNavProperties = settingsEntityType.getNavigationProperties();
		for (ODataSettings.ODataNavigationProperty settingsProperty : settingsNavProperties) {
			NavigationProperty navProperty = createNavigationProperty(settingsProperty);
			entityType.getNavigationProperties().add(navProperty);
		}
		
		// Create the keys
		Key keyElement = ODataFactory.eINSTANCE.createKey();		
		// Keys are resolved after all properties have been added, because each key name is looked
		// up among the entity type's properties; an empty key list still leaves an empty Key
		// element on the type.
		for (ODataSettings.ODataPropertyRef reference : settingsEntityType.getKeysList()) {
			PropertyRef propertyRef = ODataFactory.eINSTANCE.createPropertyRef();
			
			String alias = reference.getAlias();
			if (alias != null && !alias.isEmpty())
				propertyRef.setAlias(alias);
			
			// Get the reference property form the entity type.
			String refName = reference.getName();
			// A key name may be a slash path into complex properties, resolved by getProperty; a
			// name that matches nothing leaves the reference without a property.
			com.tibco.bw.odata.model.Property property = getProperty(refName, entityType);
			propertyRef.setProperty(property);
			
			keyElement.getPropertyRefs().add(propertyRef);
		}	
		entityType.setKey(keyElement);
		
		schema.getEntityTypes().add(entityType);
		return entityType;
	}
	
	/**
	 * Finds the schema with this namespace or appends a new empty one to the data services; only a
	 * null resource or namespace gives null.
	 */
	protected Schema getSchema(ODataResource resource, String schemaNamespace) {
		if (resource == null || schemaNamespace == null)
			return null;
		
		List<Schema> schemas = resource.getEdmx().getDataServices().getSchemas();
		for (Schema schema : schemas) {
			if (schema.getNamespace().equals(schemaNamespace))
				return schema;
		}
		
		Schema newSchema = ODataFactory.eINSTANCE.createSchema();
		newSchema.setNamespace(schemaNamespace);
		resource.getEdmx().getDataServices().getSchemas().add(newSchema);
		
		return newSchema;
	}
	
	/**
	 * Creates an entity set listed in the service document, with one navigation property binding
	 * per navigation property of the entity type whose path is the property name, and adds it to
	 * the entity container of the schema.
	 */
	public EntitySet createNewEntitySet(ODataResource resource, Schema schema, String entitySetName, EntityType entityType) {
		if (entitySetName == null || entityType == null || resource == null)
			return null;
		
		EntitySet entitySet = ODataFactory.eINSTANCE.createEntitySet();
		entitySet.setName(entitySetName);
		entitySet.setEntityType(entityType);
		entitySet.setIncludeInServiceDocument(true);
		for (NavigationProperty nav : entityType.getNavigationProperties()) {
			NavigationPropertyBinding propertyBinding = ODataFactory.eINSTANCE.createNavigationPropertyBinding();
			propertyBinding.setPath(nav.getName());
			entitySet.getNavigationPropertyBindings().add(propertyBinding);
		}
		
		// For a null schema a new schema named Default with its own container is created.
		EntityContainer container = getResourceEntityContainer(resource, schema);
		if (container != null)
			container.getEntitySets().add(entitySet);
		
		return entitySet;
	}
	
	/**
	 * Returns the schema's entity container or creates one named Container; with no schema, adds a
	 * schema named Default to the data services first.
	 */
	protected EntityContainer getResourceEntityContainer(ODataResource resource, Schema schema) {
		if (resource == null)
			return null;
		
		Schema existingSchema = schema;
		EntityContainer container = null;
		
		String schemaNamespace = null;
		schemaNamespace = "Default";

		DataServices dataServices = resource.getEdmx().getDataServices();
		if (existingSchema == null)  {
			existingSchema = ODataFactory.eINSTANCE.createSchema();
			existingSchema.setNamespace(schemaNamespace);
			dataServices.getSchemas().add(existingSchema);
		} else {
			container = existingSchema.getEntityContainer();
		}

		if (container == null) 
			container = createEntityContainer(existingSchema);
		
		return container;
	}
	
	/**
	 * Sets a new container named Container on the schema, taking the place of any container it
	 * had.
	 */
	public EntityContainer createEntityContainer(Schema schema) {
		EntityContainer container = null;
		if (schema != null) {
			container = ODataFactory.eINSTANCE.createEntityContainer();
			container.setName("Container");
			schema.setEntityContainer(container);
		}
		return container;
	}
	
	/**
	 * Follows a slash path such as Address/City through structured property types. Every property
	 * at a level is checked and the last name match wins; a segment with no match, or one after a
	 * non-structured property, leaves the result at the last property found, so Address/Missing
	 * returns Address.
	 */
	public com.tibco.bw.odata.model.Property getProperty(String name, EntityType entityType) {
		String[] namePath = name.split("/");
		StructuredType parentType = entityType;
		com.tibco.bw.odata.model.Property property = null;
		
		for (String propertyName : namePath) {
			if (parentType != null) {
				List<com.tibco.bw.odata.model.Property> propertiesList = parentType.getProperties();
				for (com.tibco.bw.odata.model.Property prop : propertiesList) {
					if (prop.getName().equals(propertyName)) {
						property = prop;
						
						if (property.getType() instanceof StructuredType) {
							parentType = (StructuredType) property.getType();
						} else {
							parentType = null;
						}
					}
				}
			}
		}
		
		return property;
	}
	
	/**
	 * Copies each settings value that is present onto a new CSDL property. maxLength is either max
	 * or a long, scale and SRID are either variable or an int, and precision is copied when zero
	 * or more; text that does not parse, such as a maxLength of abc, leaves that facet unset,
	 * while 50 sets it to 50.
	 */
	public com.tibco.bw.odata.model.Property createProperty(ODataSettings.ODataProperty settingsProperty) {
		com.tibco.bw.odata.model.Property property = ODataFactory.eINSTANCE.createProperty();
		
		// name 
		if (settingsProperty.getName() != null && !settingsProperty.getName().isEmpty())
			property.setName(settingsProperty.getName());
		
		// type
		if (settingsProperty.getType() != null) {
			Type type = settingsProperty.getType();
			property.setType(type);
		}
		
		// nullable
		if (settingsProperty.isNullableSet())
			property.setNullable(settingsProperty.isNullable());
		
		// maxLength
		if (settingsProperty.getMaxLength() != null && !settingsProperty.getMaxLength().isEmpty()) {
			String maxLengthStr = settingsProperty.getMaxLength();
			if (maxLengthStr.equals("max"))
				property.setMaxLengthMax(true);
			else
				try {
					long maxLength = Long.parseLong(maxLengthStr);
					property.setMaxLength(maxLength);
				} catch (NumberFormatException e) {
					// Do nothing
				}
		}
		
		// precision
		if (settingsProperty.getPrecision() >= 0)
			property.setPrecision(settingsProperty.getPrecision());
		
		// scale
		if (settingsProperty.getScale() != null && !settingsProperty.getScale().isEmpty()) {
			String scaleStr = settingsProperty.getScale();
			if (scaleStr.equals("variable"))
				property.setScaleVariable(true);
			else
				try {
					int scale = Integer.parseInt(scaleStr);
					property.setScale(scale);
				} catch (NumberFormatException e) {
					// Do nothing
				}
		}
		
		// unicode
		if (settingsProperty.isUnicodeSet())
			property.setUnicode(settingsProperty.isUnicode());
		
		// SRID
		if (settingsProperty.getSRID() != null && !settingsProperty.getSRID().isEmpty()) {
			String sridStr = settingsProperty.getSRID();
			if (sridStr.equals("variable"))
				property.setSRIDVariable(true);
			else
				try {
					int srid = Integer.parseInt(sridStr);
					property.setSRID(srid);
				} catch (NumberFormatException e) {
					// Do nothing
				}
		}
		
		// defaultValue
		if (settingsProperty.getDefaultValue() != null)
			property.setDefaultValue(settingsProperty.getDefaultValue());
		
		return property;
	}

	/**
	 * Copies name, target entity type, nullable, partner and containsTarget when set, creates one
	 * referential constraint per settings constraint, and adds an OnDelete element when the
	 * settings carry one.
	 */
	public NavigationProperty createNavigationProperty(ODataSettings.ODataNavigationProperty settingsProperty) {
		NavigationProperty property = ODataFactory.eINSTANCE.createNavigationProperty();
		
		// name 
		if (settingsProperty.getName() != null && !settingsProperty.getName().isEmpty())
			property.setName(settingsProperty.getName());
		
		// type
		if (settingsProperty.getType() != null) {
			EntityType type = settingsProperty.getType();
			property.setType(type);
		}
		
		// nullable
		if (settingsProperty.isNullableSet())
			property.setNullable(settingsProperty.isNullable());
		
		// partner
		if (settingsProperty.getPartner() != null && !settingsProperty.getPartner().isEmpty())
			property.setPartner(settingsProperty.getPartner());
		
		// containsTarget
		if (settingsProperty.isContainsTargetSet())
			property.setContainsTarget(settingsProperty.containsTarget());
		
		// referentialConstraint
		List<ODataSettings.ReferentialConstraint> referentialConstraintList = settingsProperty.getReferentialConstraintList();
		for (ODataSettings.ReferentialConstraint constraint : referentialConstraintList) {
			ReferentialConstraint refConstraint = createReferentialConstraint(constraint);
			property.getReferentialConstraints().add(refConstraint);
		}
		
		// onDelete
		if (settingsProperty.getOnDeleteElement() != null) {
			ODataSettings.OnDeleteElement settingsOnDeleteElement = settingsProperty.getOnDeleteElement();
			OnDelete onDeleteElement = createOnDeleteElement(settingsOnDeleteElement);
			property.setOnDelete(onDeleteElement);
		}
		
		return property;
	}
	
	/**
	 * Copies the property and referenced property names only when they are non-empty.
	 */
	public ReferentialConstraint createReferentialConstraint(ODataSettings.ReferentialConstraint settingsConstraint) {
		ReferentialConstraint constraint = ODataFactory.eINSTANCE.createReferentialConstraint();
		
		// property
		if (settingsConstraint.getProperty() != null && !settingsConstraint.getProperty().isEmpty())
			constraint.setProperty(settingsConstraint.getProperty());
		
		// referencedProperty
		if (settingsConstraint.getReferencedProperty() != null && !settingsConstraint.getReferencedProperty().isEmpty())
			constraint.setReferencedProperty(settingsConstraint.getReferencedProperty());
		
		return constraint;
	}
	
	/**
	 * The settings action's value becomes the OnDelete action; the action must be present.
	 */
	public OnDelete createOnDeleteElement(ODataSettings.OnDeleteElement settingsElement) {
		OnDelete element = ODataFactory.eINSTANCE.createOnDelete();
		element.setAction(settingsElement.getAction().getValue());
		return element;
	}
	
	/**
	 * The OData source attribute is separate from the REST one, so an OData definition can be
	 * external while the REST one is generated, or the other way round.
	 */
	public void setODataDefinitionAsExternal(PortType portType) {
		WSDLBuilder.INSTANCE.addExtensionAttribute(portType, "bw.odata.resource.source", "external");
	}
	
	public boolean isODataDefinitionExternal(PortType portType) {
		if (portType != null) {
			String oDataResourceSource = WSDLBuilder.INSTANCE.getExtensionAttributeValue(portType, "bw.odata.resource.source");
			if ("external".equalsIgnoreCase(oDataResourceSource))
				return true;
		}
		return false;
	}
	
	/**
	 * The stored location is a full workspace path written by setODataDefinitionFile; the project
	 * is only checked for existence and is not used to resolve it.
	 */
	public IFile getODataDefinitionFile(PortType portType) {
		IFile odataFile = null;
		if (portType != null) {
			IProject project = BWResourceUtil.getProject(portType);			
			if (project != null) {
				String fileLocation = WSDLBuilder.INSTANCE.getExtensionAttributeValue(portType, "bw.odata.resource");
				if (fileLocation != null && !fileLocation.isEmpty())
					odataFile = getFile(fileLocation);
			}
		}
		return odataFile;
	}
	
	/**
	 * Same lookup using the binding's EDM file location, which saveODataFiles writes.
	 */
	public IFile getODataDefinitionFile(ODataBinding binding) {
		IFile odataFile = null;
		if (binding != null) {
			IProject project = BWResourceUtil.getProject(binding);			
			if (project != null) {
				String fileLocation = binding.getEdmFileLocation();
				if (fileLocation != null && !fileLocation.isEmpty())
					odataFile = getFile(fileLocation);
			}
		}
		return odataFile;
	}
	
	/**
	 * Stores the file's full workspace path so both getODataDefinitionFile overloads resolve
	 * locations the same way.
	 */
	public void setODataDefinitionFile(PortType portType, IFile odataFile) {
		if (portType != null && odataFile != null) {
			String fileLocation = getFullLocation(odataFile);
			setODataDefinitionFile(portType, fileLocation);
		}
	}
	
	public void setODataDefinitionFile(PortType portType, String fileLocation) {
		if (portType != null && fileLocation != null) {
			WSDLBuilder.INSTANCE.addExtensionAttribute(portType, "bw.odata.resource", fileLocation);
		}
	}
	
	/**
	 * Writes the OData service mark into the same resource attribute that the REST service and
	 * reference marks use.
	 */
	public void setAsODataService(PortType portType) {
		if (portType != null) {
			WSDLBuilder.INSTANCE.addExtensionAttribute(portType, WSDLBuilder.TIBEX_ATTR_RESOURCE, 
					"bw.odata.service");
		}
	}
	
	/**
	 * Builds an encoded platform resource URI from the full path, so spaces and other special
	 * characters are escaped.
	 */
	public URI getFileURI(IFile file) {
		URI uri = null;
		if (file != null) {				
			IPath path = file.getFullPath();
			uri = URI.createPlatformResourceURI(path.toString(), true);
		}
		return uri;
	}
	
	/**
	 * Uses the first schema's namespace of an existing CSDL file; otherwise a fixed prefix plus
	 * the file name without a .csdl or .edmx ending, checked ignoring case, so Orders.CSDL yields
	 * the prefix plus Orders. A null file gives a different fixed prefix followed by the current
	 * time in milliseconds, which changes from call to call.
	 */
	public String getDefaultEntityTypeNamespace(IFile odataFile) {
		if (odataFile != null) {
			String namespace = null;
			if (odataFile.exists()) {
				
				Edmx edmx = com.tibco.bw.binding.odata.design.explorer.ODataModelHelper.INSTANCE.getEdmx(odataFile);
				if (edmx != null) {
					DataServices dataServices = edmx.getDataServices();
					if (dataServices != null) {
						if (!dataServices.getSchemas().isEmpty())
							namespace = dataServices.getSchemas().get(0).getNamespace();
					}
				}					
			}
			
			if (namespace == null) {
				String fileName = odataFile.getName();
				if (fileName.toLowerCase().endsWith(".csdl") || fileName.toLowerCase().endsWith(".edmx"))
					fileName = fileName.substring(0, fileName.lastIndexOf("."));
				namespace = "http://www.example.org/odata/"+fileName;
			}	
		
			return namespace;					
		}		
			
		else
			return "http://www.example.org/odata/tns/"+System.currentTimeMillis();
	}
	
	/**
	 * EMF save options: UTF-8 encoding, and a save that is first written to a memory buffer and
	 * only reaches the file when the bytes differ from its current contents.
	 */
	public Map getSaveOptions() {
		Map saveOptions = new HashMap();
		saveOptions.put("ENCODING", "UTF-8");
		saveOptions.put("SAVE_ONLY_IF_CHANGED", "MEMORY_BUFFER");
			
		return saveOptions;
	}
	
	/**
	 * Compared case-insensitively against the OData source attribute that
	 * setODataDefinitionAsGenerated writes.
	 */
	public boolean isODataDefinitionGenerated(PortType portType) {
		if (portType != null) {
			String restResourceSource = WSDLBuilder.INSTANCE.getExtensionAttributeValue(portType, "bw.odata.resource.source");
			if ("generated".equalsIgnoreCase(restResourceSource))
				return true;
		}
		return false;
	}
	
	public void setODataDefinitionAsGenerated(PortType portType) {
		WSDLBuilder.INSTANCE.addExtensionAttribute(portType, "bw.odata.resource.source", "generated");
	}
	
	/**
	 * Finds the WSDL operation whose name equals the REST operation's. The REST operation must sit
	 * in an OData binding, and a binding not held by a promoted service is taken to be in a
	 * reference; any exception while reading the port type leaves the result null.
	 */
	public Operation getOperation(RestOperation restOperation) {
		Operation operation = null;
		ODataBinding binding = (ODataBinding) restOperation.eContainer();
		Wsdl11Interface iFace = null;
		if (binding.eContainer() instanceof PromotedService) {
			PromotedService service =(PromotedService)binding.eContainer();			
			iFace=(Wsdl11Interface) service.getInterface();
		} else {
			Reference reference = (Reference) binding.eContainer();
			iFace=(Wsdl11Interface) reference.getInterface();
		}
		
		try {
			PortType portType =	BWCompositeHelper.INSTANCE.getPortType(iFace);
			if (portType != null) {
				for (Object op : portType.getOperations()) {
					Operation wsdlOperation = (Operation) op;
					if (restOperation.getOperationName().equals(((Operation) op).getName())) {
						operation = wsdlOperation;
						break;
					}
				}				
			}
		} catch (Exception e) {
			// No operation is found
		}
		
		return operation;	
	}		
	
	
	// Set the operation documentation
	public void setOperationDocumentation(RestOperation restOperation, String doc) {
		Operation operation = getOperation(restOperation);
		Element docElement = operation.getDocumentationElement();
		// A new documentation element takes the operation element's prefix and goes in as its
		// first child; an existing one only has its first child's text replaced. The WSDL resource
		// is saved afterwards.
		if (docElement == null) {
			Document document = operation.getEnclosingDefinition().getDocument();
		    docElement = document.createElement(operation.getElement().getPrefix()+":documentation"); //$NON-NLS-1$
		    docElement.appendChild(document.createTextNode(doc));
		    Element operationElement = operation.getElement();
		    if (operationElement.getFirstChild() == null) {
		    	operationElement.appendChild(docElement);
		    } else {
		    	operationElement.insertBefore(docElement, operationElement.getFirstChild());
		    }
		    operation.setDocumentationElement(docElement);
		} else {
		    Node textNode = docElement.getFirstChild();
		    textNode.setNodeValue(doc);
		}
		ODataUtil.INSTANCE.saveResource(operation.eResource());
	}
	
	/**
	 * Returns the first part, in the map's iteration order, without the bw.rest resource
	 * attribute; when every part has that attribute, the part named
	 * ODataConstants.MESSAGE_BODY_PART_NAME is returned instead, or null.
	 */
	public Part getInputPart(RestOperation restOperation) {
		Part operationPart = null;
		Part messagePart = null;
		Operation wsdlOperation = getOperation(restOperation);
		for (Object part : wsdlOperation.getInput().getMessage().getParts().values()) {
			if (!WSDLBuilder.INSTANCE.hasExtensionAttribute((Part) part, WSDLBuilder.TIBEX_ATTR_RESOURCE, 
					"bw.rest")) {
				operationPart = (Part) part;
				break;
			} else if (((Part) part).getName().equals(ODataConstants.MESSAGE_BODY_PART_NAME))
				messagePart = (Part) part;
		}
		
		if (operationPart == null)
			return messagePart;
		else
			return operationPart;		
	}
	
	/**
	 * Returns the part marked with the bw.rest resource attribute that has the given name, or
	 * null; unmarked parts are ignored.
	 */
	public Part getOutputPart(RestOperation restOperation, String name) {
		Part namedPart = null;
		Operation wsdlOperation = getOperation(restOperation);
		for (Object part : wsdlOperation.getOutput().getMessage().getParts().values()) {
			if (WSDLBuilder.INSTANCE.hasExtensionAttribute((Part) part, WSDLBuilder.TIBEX_ATTR_RESOURCE, 
					"bw.rest")) {
				if (((Part) part).getName().equals(name))
					namedPart = (Part) part;
			}
		}		
		
		return namedPart;

	}
	
	/**
	 * Same choice as getInputPart, applied to the output message.
	 */
	public Part getOutputPart(RestOperation restOperation) {
		Part operationPart = null;
		Part messagePart = null;
		Operation wsdlOperation = getOperation(restOperation);
		for (Object part : wsdlOperation.getOutput().getMessage().getParts().values()) {
			if (!WSDLBuilder.INSTANCE.hasExtensionAttribute((Part) part, WSDLBuilder.TIBEX_ATTR_RESOURCE, 
					"bw.rest")) {
				operationPart = (Part) part;
				break;
			} else if (((Part) part).getName().equals(ODataConstants.MESSAGE_BODY_PART_NAME))
				messagePart = (Part) part;
		}
		
		if (operationPart == null)
			return messagePart;
		else
			return operationPart;		
	}
	
	/**
	 * Compares by name against the properties referenced by the entity type's key, which must be
	 * set.
	 */
	public boolean isPropertyKey(com.tibco.bw.odata.model.Property property, EntityType entityType) {
		if (property != null && entityType != null) {
			List<PropertyRef> refList = entityType.getKey().getPropertyRefs();
			for (PropertyRef ref : refList) {
				if (ref.getProperty().getName().equals(property.getName()))
					return true;	
			}
		}
		return false;
	}
	
	/**
	 * Returns a new list on each call, so callers such as getAvailableODataTypes can append to it.
	 */
	public List<Type> getODataPrimitiveTypes() {
		List<Type> primitiveTypes = new ArrayList<Type>();
		for (PrimitiveTypes type : PrimitiveTypes.values()) {
			Type t = type.getType();
			primitiveTypes.add(t);
		}
		return primitiveTypes;
	}
	
	/**
	 * Saves the whole CSDL file holding the object through its working copy; the object must be
	 * inside a resource. An IOException is printed.
	 */
	public void saveCSDLFile(EObject object) {
		if (object == null)
			return;
		IFile file = BWResourceUtil.getFile(object.eResource().getURI());
		WorkingCopy wc;
		try {
			wc = XpdResourcesPlugin.getDefault().getWorkingCopy(file);
			if (wc != null)
				wc.save();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Starts from all primitive types and adds the complex types of the schema enclosing the
	 * object, or of every schema under the same data services when includeAllSchemas is set. An
	 * object outside any schema yields only the primitive types.
	 */
	public List<Type> getAvailableODataTypes(EObject eobject, boolean includeAllSchemas) {
		Schema schema = null;
		List<Type> availableTypes = getODataPrimitiveTypes();
		if (eobject == null)
			return availableTypes;
		
		while (true) {
			if (eobject instanceof Schema) {
				schema = (Schema) eobject;
				break;
			}
			eobject = eobject.eContainer();
			if (eobject == null)
				break;
		}
		
		if (schema == null)
			return availableTypes;
		
		List<Type> complexTypes = new ArrayList<Type>();
		if (includeAllSchemas) {
			EObject container = schema.eContainer();
			if (container instanceof DataServices) {
				DataServices root = (DataServices) container;
				List<Schema> schemas = root.getSchemas();
				for (Schema sc : schemas) {
					complexTypes.addAll(sc.getComplexTypes());
				}
			}
		} else {
			complexTypes.addAll(schema.getComplexTypes());
		}
		availableTypes.addAll(complexTypes);
		
		return availableTypes;
	}
	
	/**
	 * Collects every entity type in the file except the given one, matched by namespace and name,
	 * as base type candidates; types in other schemas count too.
	 */
	public Set<Object> getAvailableBaseTypesForEntityType(EntityType value) {
		Set<Object> baseTypeSet = new HashSet<Object>();
		
		if (value != null) {
			String valueNamespace = "";
			EObject container = value.eContainer();
			if (container instanceof Schema)
				valueNamespace = ((Schema) container).getNamespace();
			
			String valueName = value.getName();
			
			IFile file = BWResourceUtil.getFile(value.eResource().getURI());
			Edmx edmx = getODataEdmx(file);
			if (edmx != null) {
				List<Schema> schemas = edmx.getDataServices().getSchemas();
				for (Schema schema : schemas) {
					String schemaNamespace = schema.getNamespace();
					List<EntityType> typeList = schema.getEntityTypes();
					for (EntityType entityType : typeList) {
						String entityTypeName = entityType.getName();
						if (schemaNamespace.equals(valueNamespace) && entityTypeName.equals(valueName))
							continue;
						else
							baseTypeSet.add(entityType);
					}
				}
				
				return baseTypeSet;
			} else return baseTypeSet;
		} else return baseTypeSet;
	}
	
	/**
	 * Checks entity set names in the entity containers of all schemas in the file,
	 * case-sensitively; a missing file or empty name gives false.
	 */
	public boolean entitySetNameExist(IFile csdlFile, String newEntitySetName) {
		if (csdlFile == null || !csdlFile.exists() || newEntitySetName == null || newEntitySetName.isEmpty())
			return false;
		
		Edmx edmx = getODataEdmx(csdlFile);
		if (edmx != null) {
			List<Schema> schemas = edmx.getDataServices().getSchemas();
			for (Schema schema : schemas) {
				if (schema.getEntityContainer() != null) {
					List<EntitySet> entitySetList = schema.getEntityContainer().getEntitySets();
					for (EntitySet set : entitySetList) {
						String setName = set.getName();
						if (newEntitySetName.equals(setName))
							return true;	
					}
				}
			}	
		} else return false;
		
		return false;
	}
	
	/**
	 * True as soon as any schema in the file has an entity container.
	 */
	public boolean entitySetContainerExist(IFile csdlFile) {
		if (csdlFile == null || !csdlFile.exists())
			return false;
		
		Edmx edmx = getODataEdmx(csdlFile);
		if (edmx != null) {
			List<Schema> schemas = edmx.getDataServices().getSchemas();
			for (Schema schema : schemas) {
				if (schema.getEntityContainer() != null) {
					return true;
				}
			}	
		} else return false;
		
		return false;
	}
	
	/**
	 * Returns the first schema that has an entity container, which the entity set lookups and
	 * updates below treat as the container schema.
	 */
	public Schema getEntityContainerSchema(IFile csdlFile) {
		Schema containerSchema = null;
		
		if (csdlFile == null || !csdlFile.exists())
			return containerSchema;
		
		Edmx edmx = getODataEdmx(csdlFile);
		if (edmx != null) {
			List<Schema> schemas = edmx.getDataServices().getSchemas();
			for (Schema schema : schemas) {
				if (schema.getEntityContainer() != null) {
					containerSchema = schema;
					break;
				}
			}	
		} 
		
		return containerSchema;
	}
	
	/**
	 * Looks only in the first schema with a container, comparing names exactly.
	 */
	public EntitySet getEntitySet(IFile csdlFile, String entitySetName) {
		EntitySet entitySet = null;
		if (csdlFile == null || !csdlFile.exists() || entitySetName == null || entitySetName.isEmpty())
			return entitySet;
		
		Schema container = getEntityContainerSchema(csdlFile);
		
		List<EntitySet> entitySetList = container.getEntityContainer().getEntitySets();
		for (EntitySet current : entitySetList) {
			String currentName = current.getName();
			if (currentName.equals(entitySetName)) {
				entitySet = current;
				break;
			}
		}
		
		return entitySet;
	}
	
	/**
	 * Renames the entity set in the CSDL file and in the binding's reference together, so the
	 * reference keeps naming an existing set. The old name is read from the binding; when no set
	 * with that name exists, nothing is renamed or saved.
	 */
	public void updateEntitySetName(ODataBinding binding, String newEntitySetName) {
		if (binding == null || newEntitySetName == null)
			return;
		
		final TransactionalEditingDomain ed = ODataServiceHelper.INSTANCE.getEditingDomain();
		RecordingCommand cmd = new RecordingCommand(ed) {
			@Override
			protected void doExecute() {
				if (binding instanceof ODataServiceBinding) {
					EntitySetRef ref = ((ODataServiceBinding)binding).getEntitySetRef();
					String oldEntitySetName = ref.getName();
					
					IFile csdlFile = getODataDefinitionFile(binding);
					Schema container = getEntityContainerSchema(csdlFile);
					EntitySet set = null;
					if (container != null) {
						List<EntitySet> entitySetList = container.getEntityContainer().getEntitySets();
						for (EntitySet entitySet : entitySetList) {
							if (entitySet.getName().equals(oldEntitySetName)) {
								set = entitySet;
								break;
							}
						}
					}
					
					// Update entity set name in csdl file
					if (set != null) {
						set.setName(newEntitySetName);
						// Update entity set name in service binding
						ref.setName(newEntitySetName);
						// Save changes in csdl file
						saveCSDLFile(set);
					}
				}
			}
		};
		// Running the command on the stack performs the change in a write transaction and records
		// it for undo.
		ed.getCommandStack().execute(cmd);

	}

	
	/**
	 * Finds the entity set named by the binding's reference in the container schema and sets its
	 * service document flag; a missing set changes nothing.
	 */
	public void updateEntitySetIncludeInDocument(ODataBinding binding, boolean include) {
		if (binding == null)
			return;

		final TransactionalEditingDomain ed = ODataServiceHelper.INSTANCE.getEditingDomain();
		RecordingCommand cmd = new RecordingCommand(ed) {
			@Override
			protected void doExecute() {
				if (binding instanceof ODataServiceBinding) {
					EntitySetRef ref = ((ODataServiceBinding)binding).getEntitySetRef();
					String entitySetName = ref.getName(); 
					
					IFile csdlFile = getODataDefinitionFile(binding);
					Schema container = getEntityContainerSchema(csdlFile);
					EntitySet set = null;
					if (container != null) {
						List<EntitySet> entitySetList = container.getEntityContainer().getEntitySets();
						for (EntitySet entitySet : entitySetList) {
							if (entitySet.getName().equals(entitySetName)) {
								set = entitySet;
								break;
							}
						}
					}
					
					// Update entity set 'include in service document'
					if (set != null) {
						set.setIncludeInServiceDocument(include);
						saveCSDLFile(set);
					}
				}
			}
		};
		ed.getCommandStack().execute(cmd);
	}
	
	/**
	 * Adds a navigation property named Property, or Property1, Property2 and so on when taken,
	 * then saves the CSDL file.
	 */
	public void createNewNavigationProperty(EntityType entityType) {
		if (entityType == null)
			return;
		
		final TransactionalEditingDomain ed = ODataServiceHelper.INSTANCE.getEditingDomain();
		RecordingCommand cmd = new RecordingCommand(ed) {
			@Override
			protected void doExecute() {
				NavigationProperty navProperty = ODataFactory.eINSTANCE.createNavigationProperty();
				String name = getDefaultPropertyName(entityType, "Property");
				navProperty.setName(name);
				entityType.getNavigationProperties().add(navProperty);
				saveCSDLFile(entityType);
			}
		};
		ed.getCommandStack().execute(cmd);
	}
	
	/**
	 * Removes the navigation property from its entity type and saves; a property not held by an
	 * entity type is left alone.
	 */
	public void deleteNavigationProperty(NavigationProperty property) {
		if (property == null)
			return;
		
		final TransactionalEditingDomain ed = ODataServiceHelper.INSTANCE.getEditingDomain();
		RecordingCommand cmd = new RecordingCommand(ed) {
			@Override
			protected void doExecute() {
				EObject container = property.eContainer();
				if (container instanceof EntityType) {
					EntityType entityType = (EntityType) container;
					entityType.getNavigationProperties().remove(property);
					saveCSDLFile(entityType);
				}
			}
		};
		ed.getCommandStack().execute(cmd);
	}
	
	/**
	 * Starts from the prefix and, on every clash with a property or navigation property name,
	 * moves to the prefix plus the next number and rescans from the start. With properties
	 * Property and Property1, the first pass hits Property and tries Property1, the second hits
	 * Property1 and tries Property2, and the third finds no clash.
	 */
	public String getDefaultPropertyName(EntityType entityType, String prefix) {
		String defaultName = prefix;
		int count = 1;
		boolean unique = true;
		String currentName = defaultName;
		
		do {
			unique = true;
			
			List<com.tibco.bw.odata.model.Property> properties = entityType.getProperties();
			for (com.tibco.bw.odata.model.Property p : properties) {
				if (p.getName().equals(currentName)) {
					currentName = defaultName + count;
					count++;
					unique = false;
					break;
				}
			}
			
			if (unique) {
				List<NavigationProperty> navProperties = entityType.getNavigationProperties(); 
				for (NavigationProperty navProperty : navProperties) {
					if (navProperty.getName().equals(currentName)) {
						currentName = defaultName + count;
						count++;
						unique = false;
						break;
					}
				}
			}
			
		} while (!unique);

		return currentName;
	}
	
	/**
	 * Names compare case-sensitively across both properties and navigation properties; a null
	 * entity type reports any name as unique.
	 */
	public boolean isPropertyNameUnique(EntityType entityType, String name) {
		if (entityType != null) {
			List<com.tibco.bw.odata.model.Property> properties = entityType.getProperties();
			for (com.tibco.bw.odata.model.Property p : properties) {
				if (p.getName().equals(name))
					return false;
			}
			
			List<NavigationProperty> navProperties = entityType.getNavigationProperties();
			for (NavigationProperty property : navProperties) {
				if (property.getName().equals(name))
					return false;
			}
		}
		
		return true;
	}
	
	/**
	 * Returns the text of the documentation element's first child, or null when the operation has
	 * no documentation or it has no child.
	 */
	public static String getRestOperationDocumentation(Operation wsOperation) {
		String restOperationDocumentation = null;
		
		Element docElement = wsOperation.getDocumentationElement();		
		if (docElement != null) {
			Node docNode = docElement.getFirstChild();
			if (docNode != null) {
				restOperationDocumentation = docNode.getNodeValue();
			}
		}
		
		return restOperationDocumentation;
	}
	
	/**
	 * Complex types never qualify; a type definition is replaced by its underlying type, and the
	 * qualified name of the result must be in the ODataConstants list of key types.
	 */
	public boolean isPropertyElegibleAsKey(com.tibco.bw.odata.model.Property property) {
		boolean isElegible = false;
		if (property != null) {
			// ODataProperty
			Type type = property.getType();
			if (type instanceof ComplexType) {
				// This is a complex type, hence it is not elegible for key properties			
			}
			else {
				if (type instanceof TypeDefinition) {
					// User defined type, get underlying type
					type = ((TypeDefinition)type).getUnderlyingType();
				}
				
				// Primitive type
				String qualifiedName = ODataNamingHelper.INSTANCE.getQualifiedName(property, type);
				if (isODataQualifiedNameElegibleAsKey(qualifiedName)) {
					isElegible = true;
				}
			}
		}
		return isElegible;
	}
	
	/**
	 * Exact match against the accepted qualified type names; null or empty gives false.
	 */
	public boolean isODataQualifiedNameElegibleAsKey(String typeQualifiedName) {
		boolean isElegible = false;
		if (typeQualifiedName != null && !typeQualifiedName.isEmpty()) {
			// Check if the given type is in the list
			for (String acceptedQualifiedName : ODataConstants.getODataTypesElegibleAsKey()) {
				if (acceptedQualifiedName.equals(typeQualifiedName)) {
					isElegible = true;
					break;
				}
			}
		}
		return isElegible;
	}
	
	/**
	 * Records that the generated entity type maps to the settings' XSD element: the record for the
	 * CSDL file is created if missing, the schema mapping for the XSD target namespace is reused
	 * or created as generated, an entity type mapping is added, and the record is saved. The
	 * settings must carry the XSD element.
	 */
	public void createSchemaMappingRecords(ODataSettings settings) {
		IFile odataFile = settings.getODataFile();
		String xsdSchemaNamespace = null;
		IFile xsdSchemaFile = null;
		
		XSDElementDeclaration element = settings.getEntityTypeXSDElement();
		if (element != null) {
			XSDSchema xsdSchema = element.getSchema();
			if (xsdSchema != null) {
				// A proxy schema is resolved first so the target namespace and file come from the
				// loaded schema; if resolving fails, the proxy itself is used.
				if (xsdSchema.eIsProxy()) {
					// Could be the proxy of a referenced schema
					EObject resolvedSchema = RefactoringHelper.INSTANCE.resolveProxy(xsdSchema);
					if ((resolvedSchema instanceof XSDSchema) && !resolvedSchema.eIsProxy()) {
						xsdSchema = (XSDSchema)resolvedSchema;
					}
				}
				
				xsdSchemaNamespace = xsdSchema.getTargetNamespace();
				xsdSchemaFile = getIFile(xsdSchema.eResource());
			}
		}
		
		// Create the schema mapping
		Schema odataSchema = getODataSchema(odataFile, settings.getEntityTypeNamespace());
		SchemaConversionRecord record = SchemaConversionPersistence.getInstance().getRecord(odataFile, true);
		SchemaMapping schemaMapping = record.getSchemaMapping(xsdSchemaNamespace);
		if (schemaMapping == null) {
			schemaMapping = SchemaConversionPersistence.getInstance().createSchemaMapping(record, odataSchema, xsdSchemaNamespace, xsdSchemaFile, SchemaMapping.CONVERSION_TYPE_GENERATED);
		}
		
		if (schemaMapping != null) {
			// Create the entity type mapping
			String entityTypeName = settings.getEntityTypeName();
			String xsdElementName = element.getName();
			SchemaConversionPersistence.getInstance().createEntityTypeMapping(schemaMapping, entityTypeName, xsdElementName);
		}
		
		record.save();
	}
	
	/**
	 * First schema of the file whose namespace equals the given one, or null.
	 */
	public Schema getODataSchema(IFile odataFile, String namespace) {
		Schema schema = null;
		Edmx edmx = getODataEdmx(odataFile);
		if (edmx != null) {
			List<Schema> schemaList = edmx.getDataServices().getSchemas();
			for (Schema currSchema : schemaList) {
				if (currSchema.getNamespace().equals(namespace)) {
					schema = currSchema;
					break;
				}
			}
		}
		return schema;
	}
	
	public Edmx getODataEdmx(IFile odataFile) {
		Edmx edmx = null;
		ODataResource rs = getODataResource(odataFile);
		if (rs != null)
			edmx = rs.getEdmx();
		return edmx;
	}
	
	/**
	 * Returns the resource behind the file's working copy when it is an OData resource, so edits
	 * and saves work on the same in-memory model.
	 */
	public ODataResource getODataResource(IFile odataFile) {
		ODataResource resource = null;
		if (odataFile != null) {
			WorkingCopy wc = XpdResourcesPlugin.getDefault()
					.getWorkingCopy(odataFile);
			if (wc != null) {
				EObject eo  = wc.getRootElement();
				Resource rs = eo.eResource();
				if (rs instanceof ODataResource)
					resource = (ODataResource) rs;
			}
		}
		return resource;
	}
	
	/**
	 * Lists the entity types of every schema in the document containing the element. When
	 * excludeItself is set and the element is, or lies inside, an entity type held by a schema,
	 * that type is left out by namespace and name.
	 */
	public List<EntityType> getAllEntityTypesFromDocument(EObject element, boolean excludeItself) {
		List<EntityType> typesList = new ArrayList<EntityType>();
		
		if (element == null)
			return typesList;
		
		DataServices container = null;
		EntityType entityTypeToExclude = null;
		EObject iterable = element;
		while (true) {
			if (iterable instanceof DataServices) {
				container = (DataServices) iterable;
				break;
			}
			if (iterable instanceof EntityType) {
				entityTypeToExclude = (EntityType) iterable;
			}
			iterable = iterable.eContainer();
			if (iterable == null)
				break;
		}
		
		String nameToExclude = null;
		String namespaceToExclude = null;
		if (entityTypeToExclude != null) {
			if (entityTypeToExclude.eContainer() instanceof Schema) {
				Schema schema = (Schema) entityTypeToExclude.eContainer();
				namespaceToExclude = schema.getNamespace();
				nameToExclude = entityTypeToExclude.getName(); 
			}
		}
		
		if (container != null) {
			List<Schema> schemaList = container.getSchemas();
			for (Schema schema : schemaList) {
				String namespace = schema.getNamespace();
				List<EntityType> types = schema.getEntityTypes();
				for (EntityType type : types) {
					String name = type.getName();
					if (excludeItself && nameToExclude != null && namespaceToExclude != null) {
						if (namespace.equals(namespaceToExclude) && name.equals(nameToExclude))
							continue;
						else
							typesList.add(type);
					} else
						typesList.add(type);
				}
			}
		}
		
		return typesList;
	}
	
	/**
	 * Each navigation property setter makes one change inside a command and saves the CSDL file
	 * right away.
	 */
	public void setNavigationPropertyNullable(final NavigationProperty property, final boolean nullable) {
		final TransactionalEditingDomain ed = ODataServiceHelper.INSTANCE.getEditingDomain();
		RecordingCommand cmd = new RecordingCommand(ed) {
			@Override
			protected void doExecute() {
				property.setNullable(nullable);
				saveCSDLFile(property);				
			}
		};
		ed.getCommandStack().execute(cmd);
			
	}
	
	public void setNavigationPropertyContainsTarget(final NavigationProperty property, final boolean containsTarget) {
		final TransactionalEditingDomain ed = ODataServiceHelper.INSTANCE.getEditingDomain();
		RecordingCommand cmd = new RecordingCommand(ed) {
			@Override
			protected void doExecute() {
				property.setContainsTarget(containsTarget);
				saveCSDLFile(property);				
			}
		};
		ed.getCommandStack().execute(cmd);
	}
	
	/**
	 * Creates the OnDelete element when the property has none, then sets its action from the given
	 * type's value.
	 */
	public void setNavigationPropertyOnDeleteAction(final NavigationProperty property, final ODataSettings.OnDeleteActionType actionType) {
		final TransactionalEditingDomain ed = ODataServiceHelper.INSTANCE.getEditingDomain();
		RecordingCommand cmd = new RecordingCommand(ed) {
			@Override
			protected void doExecute() {
				OnDelete onDeleteAction = property.getOnDelete();
				if (onDeleteAction == null) {
					onDeleteAction = ODataFactory.eINSTANCE.createOnDelete();
					property.setOnDelete(onDeleteAction);
				}
				onDeleteAction.setAction(actionType.getValue());
				saveCSDLFile(property);				
			}
		};
		ed.getCommandStack().execute(cmd);
	}
	
	/**
	 * An empty partner is stored as null, which removes it.
	 */
	public void setNavigationPropertyPartner(final NavigationProperty property, final String partnerText) {
		final TransactionalEditingDomain ed = ODataServiceHelper.INSTANCE.getEditingDomain();
		RecordingCommand cmd = new RecordingCommand(ed) {
			@Override
			protected void doExecute() {
				if (partnerText != null && !partnerText.isEmpty())
					property.setPartner(partnerText);
				else
					property.setPartner(null);
				saveCSDLFile(property);				
 			}
		};
		ed.getCommandStack().execute(cmd);
	}
	
	/**
	 * An empty name leaves the name unchanged, but the file is saved anyway.
	 */
	public void setNavigationPropertyName(final NavigationProperty property, final String name) {
		final TransactionalEditingDomain ed = ODataServiceHelper.INSTANCE.getEditingDomain();
		RecordingCommand cmd = new RecordingCommand(ed) {
			@Override
			protected void doExecute() {
				if (name != null && !name.isEmpty()) {
					property.setName(name);
				}
				saveCSDLFile(property);				
			}
		};
		ed.getCommandStack().execute(cmd);
	}
	
	public void setNavigationPropertyType(final NavigationProperty property, final EntityType type) {
		final TransactionalEditingDomain ed = ODataServiceHelper.INSTANCE.getEditingDomain();
		RecordingCommand cmd = new RecordingCommand(ed) {
			@Override
			protected void doExecute() {
				property.setType(type);
				saveCSDLFile(property);				
				
			}
		};
		ed.getCommandStack().execute(cmd);
	}
	
	/**
	 * The object is built inside a command and returned through a one-element array, since
	 * doExecute returns nothing; it is not added to any container or saved.
	 */
	public CollectionEntityType createCollectionEntityType(final EntityType type) {
		final TransactionalEditingDomain ed = ODataServiceHelper.INSTANCE.getEditingDomain();
		final CollectionEntityType result[] = new CollectionEntityType[1];
		RecordingCommand cmd = new RecordingCommand(ed) {
			@Override
			protected void doExecute() {
				CollectionEntityType collectionType = ODataFactory.eINSTANCE.createCollectionEntityType();
				collectionType.setType(type);
				collectionType.setCollection(true);
				result[0] = collectionType;
			}
		};
		ed.getCommandStack().execute(cmd);
		return result[0];
	}
	
	/**
	 * Same pattern as createCollectionEntityType, for a collection of any type.
	 */
	public CollectionType createCollectionPropertyType(final Type type) {
		final TransactionalEditingDomain ed = ODataServiceHelper.INSTANCE.getEditingDomain();
		final CollectionType result[] = new CollectionType[1];
		RecordingCommand cmd = new RecordingCommand(ed) {
			@Override
			protected void doExecute() {
				CollectionType collectionType = ODataFactory.eINSTANCE.createCollectionType();
				collectionType.setType(type);
				collectionType.setCollection(true);
				result[0] = collectionType;
			}
		};
		ed.getCommandStack().execute(cmd);
		return result[0];
	}
	
	/**
	 * Walks up the containment chain to the nearest schema and returns its namespace, or null when
	 * there is none.
	 */
	public String getODataParentSchemaNamespace(EObject element) {
		Schema schema = null;
		while (true) {
			if (element instanceof Schema) {
				schema = (Schema) element;
				break;
			}
			element = element.eContainer();
			if (element == null)
				break;
		}
		
		if (schema != null)
			return schema.getNamespace();
		else
			return null;
	}
	
	/**
	 * Follows the binding's entity type reference to its CSDL file, the existing conversion record
	 * for that file, the schema mapping for the reference's namespace and the entity type mapping
	 * with the same name, then loads the mapped XSD schema and returns its element. Any missing
	 * link gives null, and no record is created.
	 */
	public XSDElementDeclaration getODataBindingXSDElement(ODataServiceBinding binding) {
		XSDElementDeclaration xsdElement = null;
		String xsdElementName = null;
		
		if (binding == null)
			return xsdElement;
		
		EntityTypeRef ref = binding.getEntityTypeRef();
		if (ref == null)
			return xsdElement;
		
		IFile csdlFile = getODataDefinitionFile(binding);
		if (csdlFile == null)
			return xsdElement;

		SchemaConversionRecord record = SchemaConversionPersistence.getInstance().getRecord(csdlFile, false);
		if (record == null)
			return xsdElement;
		
		SchemaMapping schemaMapping = record.getSchemaMapping(ref.getNamespace());
		if (schemaMapping == null)
			return xsdElement;
		
		String typeName = ref.getName();
		String xsdSchemaLocation = schemaMapping.getXSDSchemaLocation();
		
		// Resolve the xsd element
		List<EntityTypeMapping> typeMappings = schemaMapping.getEntityTypeMappings();
		for (EntityTypeMapping typeMapping : typeMappings) {
			if (typeMapping.getName().equals(typeName)) {
				xsdElementName = typeMapping.getXSDElementName();
				break;
			}
		}
		
		XSDSchema xsdSchema = null;
		if (xsdSchemaLocation != null) {
			IFile xsdSchemaFile = getFile(xsdSchemaLocation);
			if (xsdSchemaFile != null) {
				WorkingCopy wc = XpdResourcesPlugin.getDefault().getWorkingCopy(xsdSchemaFile);
				if (wc != null) {
					EObject eo  = wc.getRootElement();
					if (eo instanceof XSDSchema)
						xsdSchema = (XSDSchema) eo;
				}
			}
		}
		
		if (xsdSchema != null && xsdElementName != null)
			xsdElement = ODataSchemaHelper.INSTANCE.getElementDeclaration(xsdSchema, xsdElementName);
		
		return xsdElement;
	}
	
	/**
	 * Adds an empty referential constraint to the navigation property and saves; its property
	 * values are set later through the setters below.
	 */
	public void createReferentialConsraint(final NavigationProperty property) {
		final TransactionalEditingDomain ed = ODataServiceHelper.INSTANCE.getEditingDomain();
		RecordingCommand cmd = new RecordingCommand(ed) {
			@Override
			protected void doExecute() {
				ReferentialConstraint constraint = ODataFactory.eINSTANCE.createReferentialConstraint();
				property.getReferentialConstraints().add(constraint);
				saveCSDLFile(property);
			}
		};
		ed.getCommandStack().execute(cmd);
	}
	
	/**
	 * Removes the constraint from its navigation property and saves; a constraint held elsewhere
	 * is left alone.
	 */
	public void deleteReferentialConstraint(final ReferentialConstraint constraint) {
		final TransactionalEditingDomain ed = ODataServiceHelper.INSTANCE.getEditingDomain();
		RecordingCommand cmd = new RecordingCommand(ed) {
			@Override
			protected void doExecute() {
				EObject container = constraint.eContainer();
				if (container instanceof NavigationProperty) {
					NavigationProperty property = (NavigationProperty) container;
					property.getReferentialConstraints().remove(constraint);
					saveCSDLFile(property);
				}
			}
		};
		ed.getCommandStack().execute(cmd);
	}
	
	public void setReferentialConstraintPropertyValue(final ReferentialConstraint constraint, final String value) {
		final TransactionalEditingDomain ed = ODataServiceHelper.INSTANCE.getEditingDomain();
		RecordingCommand cmd = new RecordingCommand(ed) {
			@Override
			protected void doExecute() {
				constraint.setProperty(value);
				saveCSDLFile(constraint);
			}
		};
		ed.getCommandStack().execute(cmd);

	}
	
	public void setReferentialConstraintReferencedPropertyValue(final ReferentialConstraint constraint, final String value) {
		final TransactionalEditingDomain ed = ODataServiceHelper.INSTANCE.getEditingDomain();
		RecordingCommand cmd = new RecordingCommand(ed) {
			@Override
			protected void doExecute() {
				constraint.setReferencedProperty(value);
				saveCSDLFile(constraint);
			}
		};
		ed.getCommandStack().execute(cmd);
	}
	
	public com.tibco.bw.odata.model.Property getPropertyFromPath(EntityType entityType, String propertyPath) {
		com.tibco.bw.odata.model.Property property = null;
		if (entityType == null || propertyPath == null)
			return property;
		
		property = resolveProperty(entityType, propertyPath);
		
		return property;
	}
	
	/**
	 * Compares only the simple type names after unwrapping type definitions, so types with the
	 * same name in different namespaces count as matching; a missing type gives false.
	 */
	public boolean propertiesMatchType(com.tibco.bw.odata.model.Property property, com.tibco.bw.odata.model.Property refProperty) {
		if (property == null || refProperty == null)
			return false;
		
		Type type = property.getType();
		Type refType = refProperty.getType();
		
		if (type == null || refType == null)
			return false;
		
		if (type instanceof TypeDefinition) {
			type = ((TypeDefinition) type).getUnderlyingType();
		}
		
		if (refType instanceof TypeDefinition) {
			refType = ((TypeDefinition) refType).getUnderlyingType();
		}
		

		
		String typeName = type.getName();
		String refTypeName = refType.getName();
		
		if (typeName.equals(refTypeName))
			return true;
		else
			return false;
		
	}
	
	/**
	 * Walks the slash path, descending into complex types; only a non-complex segment sets the
	 * result, and the walk stops at the first unmatched segment. Address/City returns City, while
	 * Address alone returns null because it is complex.
	 */
	public com.tibco.bw.odata.model.Property resolveProperty(StructuredType parent, String propertyPath) {
		StructuredType t = parent;
		String[] segments = propertyPath.split("/");
		com.tibco.bw.odata.model.Property property = null;
		for (String segment : segments) {
			List<com.tibco.bw.odata.model.Property> properties = getProperties(t);
			com.tibco.bw.odata.model.Property propertySegment = null;
			if (properties != null) {
				for (com.tibco.bw.odata.model.Property currentProperty : properties) {
					String name = currentProperty.getName();
					if (name.equals(segment)) {
						propertySegment = currentProperty;
						break;
					}
				}
			}
			if (propertySegment == null)
				break;
			else if (propertySegment.getType() instanceof ComplexType) {
				t = (ComplexType) propertySegment.getType();
			}			
			else
				property = propertySegment;
		}
		return property;
	}
	
	/**
	 * Only entity types and complex types have properties here; other structured types give null,
	 * which ends resolveProperty's walk.
	 */
	protected List<com.tibco.bw.odata.model.Property> getProperties(StructuredType type) {
		List<com.tibco.bw.odata.model.Property> properties = null;
		if (type instanceof EntityType) {
			EntityType eType = (EntityType) type;
			properties = eType.getProperties();
		} else if (type instanceof ComplexType) {
			ComplexType cType = (ComplexType) type;
			properties = cType.getProperties();
		}
		return properties;
	}
	
	/**
	 * Unwraps a collection to its element type and prefixes the name with the namespace of the
	 * schema holding it: Order in schema NS gives NS.Order, both for Order and for a collection of
	 * Order. A type not held by a schema gives null.
	 */
	public String getODataTypeQualifiedName(Type type) {
		String qualifiedName = null;
		
		if (type == null)
			return qualifiedName;
		
		if (type instanceof CollectionType) {
			Type realType = ((CollectionType)type).getType();
			if (realType != null)
				type = realType;
		} else if (type instanceof CollectionEntityType) {
			EntityType realEntityType = ((CollectionEntityType)type).getType();
			if (realEntityType != null)
				type = realEntityType;
		}
		
		EObject container = type.eContainer();
		if (container instanceof Schema) {
			Schema schema = (Schema) container;
			qualifiedName = schema.getNamespace()+"."+type.getName();
		}
		
		return qualifiedName;
	}
	
	/**
	 * An empty name changes and saves nothing.
	 */
	public void setPropertyName(final com.tibco.bw.odata.model.Property property, final String name) {
		if (property == null || name == null)
			return;
		
		final TransactionalEditingDomain ed = ODataServiceHelper.INSTANCE.getEditingDomain();
		RecordingCommand cmd = new RecordingCommand(ed) {
			@Override
			protected void doExecute() {
				if (!name.isEmpty()) {
					property.setName(name);
					saveCSDLFile(property);
				}
			}
		};
		ed.getCommandStack().execute(cmd);
	}
	
	/**
	 * After the CSDL change, the type is mirrored onto the XSD element mapped to the containing
	 * entity type; properties not held directly by an entity type, or whose file cannot be found,
	 * get only the CSDL change.
	 */
	public void setPropertyType(final com.tibco.bw.odata.model.Property property, final Type type) {
		if (property == null || type == null)
			return;
		
		final TransactionalEditingDomain ed = ODataServiceHelper.INSTANCE.getEditingDomain();
		RecordingCommand cmd = new RecordingCommand(ed) {
			@Override
			protected void doExecute() {
				property.setType(type);
				saveCSDLFile(property);
			}
		};
		ed.getCommandStack().execute(cmd);
		
		EntityType entityType = null;
		EObject eo = property.eContainer();
		if (eo != null && eo instanceof EntityType)
			entityType = (EntityType) eo;
		if (entityType == null)
			return;
		
		IFile odataFile = BWResourceUtil.getIFile(entityType.eResource());
		if (odataFile == null)
			return;
		
		IProject project = odataFile.getProject();
		XSDElementDeclaration xsdElement = SchemaConversionPersistence.getInstance().resolveXSDElement(project, entityType);

		ODataSchemaConversionBuilder.INSTANCE.updateXSDElementType(xsdElement, property.getName(), type);
	}
	
	public void setPropertyNullable(final com.tibco.bw.odata.model.Property property, final boolean nullable) {
		if (property == null)
			return;
		
		final TransactionalEditingDomain ed = ODataServiceHelper.INSTANCE.getEditingDomain();
		RecordingCommand cmd = new RecordingCommand(ed) {
			@Override
			protected void doExecute() {
				property.setNullable(nullable);
				saveCSDLFile(property);
			}
		};
		ed.getCommandStack().execute(cmd);
		
	}
	
	/**
	 * Adds a key reference, with an alias when one is given, to the entity type's existing Key
	 * element and saves.
	 */
	public void createPropertyKey(final EntityType entityType, final com.tibco.bw.odata.model.Property property, final String alias) {
		if (entityType == null || property == null)
			return;
		
		final TransactionalEditingDomain ed = ODataServiceHelper.INSTANCE.getEditingDomain();
		RecordingCommand cmd = new RecordingCommand(ed) {
			@Override
			protected void doExecute() {
				PropertyRef ref = ODataFactory.eINSTANCE.createPropertyRef();
				ref.setProperty(property);
				if (alias != null && !alias.isEmpty())
					ref.setAlias(alias);
				entityType.getKey().getPropertyRefs().add(ref);
				saveCSDLFile(entityType);
			}
		};
		ed.getCommandStack().execute(cmd);
	}
	
	public void deletePropertyKey(final EntityType entityType, final com.tibco.bw.odata.model.Property property) {
		if (entityType == null || property == null)
			return;
		
		final TransactionalEditingDomain ed = ODataServiceHelper.INSTANCE.getEditingDomain();
		RecordingCommand cmd = new RecordingCommand(ed) {
			@Override
			protected void doExecute() {
				String propertyName = property.getName();
				for (PropertyRef ref : entityType.getKey().getPropertyRefs()) {
					com.tibco.bw.odata.model.Property propertyKey = ref.getProperty();
					String keyName = propertyKey.getName();
					if (keyName.equals(propertyName)) {
						// The loop breaks right after removing, since continuing a for-each over a
						// list changed inside the loop would throw
						// ConcurrentModificationException.
						entityType.getKey().getPropertyRefs().remove(ref);
						break;
					}
				}
				saveCSDLFile(entityType);
			}
		};
		ed.getCommandStack().execute(cmd);
	}
	
	/**
	 * Adds a String-typed property with a unique default name, saves the CSDL file, then adds a
	 * matching attribute to the XSD element mapped to the entity type. The new property leaves the
	 * command through a one-element array.
	 */
	public void createODataProperty(final EntityType entityType) {
		if (entityType == null)
			return;
		
		final com.tibco.bw.odata.model.Property[] result = new com.tibco.bw.odata.model.Property[1];
		final TransactionalEditingDomain ed = ODataServiceHelper.INSTANCE.getEditingDomain();
		RecordingCommand cmd = new RecordingCommand(ed) {
			@Override
			protected void doExecute() {
				String name = ODataUtil.INSTANCE.getDefaultPropertyName(entityType, "Property");
				com.tibco.bw.odata.model.Property property = ODataFactory.eINSTANCE.createProperty();
				property.setName(name);
				property.setType(PrimitiveTypes.String.getType());
				entityType.getProperties().add(property);
				saveCSDLFile(property);
				result[0] = property;
			}
		};
		ed.getCommandStack().execute(cmd);
		
		com.tibco.bw.odata.model.Property property = result[0];
		if (property == null)
			return;
		
		IFile odataFile = BWResourceUtil.getIFile(entityType.eResource());
		if (odataFile == null)
			return;
		
		IProject project = odataFile.getProject();
		XSDElementDeclaration xsdElement = SchemaConversionPersistence.getInstance().resolveXSDElement(project, entityType);

		ODataSchemaConversionBuilder.INSTANCE.createXSDElementAttributeFromODataProperty(property, xsdElement);
	}
	
	/**
	 * Removes the first property with the same name, saves, then deletes the attribute of that
	 * name from the mapped XSD element.
	 */
	public void deleteODataProperty(final EntityType entityType, final com.tibco.bw.odata.model.Property property) {
		if (entityType == null || property == null)
			return;
		
		final TransactionalEditingDomain ed = ODataServiceHelper.INSTANCE.getEditingDomain();
		RecordingCommand cmd = new RecordingCommand(ed) {
			@Override
			protected void doExecute() {
				for (com.tibco.bw.odata.model.Property currentProperty : entityType.getProperties()) {
					if (currentProperty.getName().equals(property.getName())) {
						// Breaking after the removal keeps the for-each from going on over the
						// changed list.
						entityType.getProperties().remove(currentProperty);
						break;
					}
				}
				saveCSDLFile(entityType);
			}
		};
		ed.getCommandStack().execute(cmd);
		
		IFile odataFile = BWResourceUtil.getIFile(entityType.eResource());
		if (odataFile == null)
			return;
		
		IProject project = odataFile.getProject();
		XSDElementDeclaration xsdElement = SchemaConversionPersistence.getInstance().resolveXSDElement(project, entityType);
		
		ODataSchemaConversionBuilder.INSTANCE.deleteXSDElementAttribute(property.getName(), xsdElement);

	}
	
	/**
	 * Looks up the schema by namespace and then the entity type by name; the file must load into
	 * an Edmx.
	 */
	public EntityType getODataEntityType(IFile csdlFile, String schemaNamespace, String entityTypeName) {
		EntityType entityType = null;
		if (csdlFile == null || schemaNamespace == null || entityTypeName == null)
			return entityType;
		
		Edmx edmx = getODataEdmx(csdlFile);
		Schema schema = null;
		List<Schema> schemas = edmx.getDataServices().getSchemas();
		for (Schema currentSchema : schemas) {
			String currentSchemaNamespace = currentSchema.getNamespace();
			if (currentSchemaNamespace.equals(schemaNamespace)) {
				schema = currentSchema;
				break;
			}
		}
		
		if (schema != null) {
			List<EntityType> typeList = schema.getEntityTypes();
			for (EntityType currentType : typeList) {
				String currentTypeName = currentType.getName();
				if (currentTypeName.equals(entityTypeName)) {
					entityType = currentType;
					break;
				}
			}
		}
		return entityType;
	}

}
