/*
 * Builds the HTTP endpoint configurations of a project's OData service bindings. getEndpoints asks
 * getEndpointsResources for one five-key map per distinct EDM file location, gathered from the
 * project's promoted services that carry an OData binding. It then turns each map into an
 * EndpointConfiguration: it names the endpoint, resolves the port from the HTTP connector, and
 * fills in the specification file name, the content and the owner. If two services that share an
 * EDM location use different HTTP connectors, no endpoints are returned at all. Every endpoint
 * gets the path "/" and is marked not pingable.
 */
package com.tibco.bw.binding.odata.design.resource;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.sca.model.composite.Component;
import com.tibco.amf.sca.model.composite.PromotedService;
import com.tibco.bw.binding.odata.ODataServiceBinding;
import com.tibco.bw.binding.odata.design.util.ODataUtil;
import com.tibco.bw.design.api.AbstractBWEndpointDescriptor;
import com.tibco.bw.sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.zion.common.endpoint.EndpointConfiguration;
import com.tibco.zion.dc.util.DeploymentConfigurationsHelper;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EObject;

public class ODataServiceEndpointDescriptor extends AbstractBWEndpointDescriptor
{
	protected static final String PROTOCOL_HTTP = "http"; //$NON-NLS-1$
	public static final String DEFAULT_ENDPOINT_NAME = "endpoint"; //$NON-NLS-1$
	/**
	 * Keys of the per-endpoint map that getEndpointsResources writes and getEndpoints reads back.
	 */
	protected static final String KEY_RESOURCE_NAME = "resourceName"; //$NON-NLS-1$
	protected static final String KEY_HTTP_CONNECTOR = "httpConnector"; //$NON-NLS-1$
	protected static final String KEY_IMPL_FILE_NAME = "implementationFileName"; //$NON-NLS-1$
	protected static final String KEY_IMPL_FILE_CONTENT = "implementationFileContent"; //$NON-NLS-1$
	protected static final String KEY_OWNER_NAME = "ownerName"; 
	
	

	/**
	 * Only projects are accepted; any other object, null included, gives false.
	 */
	public boolean supports(Object object) {
		if (object instanceof IProject) {
			return true;
		}
		return false;
	}

	public String getProtocol() {
		return PROTOCOL_HTTP;
	}

	public List<EndpointConfiguration> getEndpoints(IProject project)  {
		List<EndpointConfiguration> odataServiceEndpoints = new ArrayList<EndpointConfiguration>();
		
		// A null project yields an empty list rather than an exception.
		if(project == null){
			return odataServiceEndpoints;
		}
		
		List<Map<String, Object>> endpointResources = getEndpointsResources(project);
		int endpointNameIndex = 0;
		for (Map<String, Object> resources : endpointResources) {
			
			// values().size() counts entries even when their value is null, so each map built by
			// getEndpointsResources below, which always puts these five keys, passes this check.
			if (resources.values().size() == 5) {
				EndpointConfiguration endpoint = new EndpointConfiguration(project.getName(), getProtocol(), "REST"); //$NON-NLS-1$
				
				String name = (String) resources.get(KEY_RESOURCE_NAME);
				// Endpoints with an empty or root resource name share a numbered default name. For
				// example, three such maps give "endpoint", "endpoint1" and "endpoint2". Endpoints
				// with real names do not advance the counter.
				if(name.equals("") || name.equals("/")){
					name = DEFAULT_ENDPOINT_NAME;
					if(endpointNameIndex > 0){
						name += endpointNameIndex;
					}
					endpointNameIndex++;
				}
				endpoint.setName(name);
				
				String path = getEndpointPath();
				if(path != null){
					endpoint.setPath(path);
				}
				NamedResource httpConnector = (NamedResource) resources.get(KEY_HTTP_CONNECTOR);
				if (httpConnector != null) {
					endpoint.setResourceName(httpConnector.getName());
				}
				
				// The result is either the name of a substitution property bound to the port (a
				// String) or the literal port number (an Integer). Null means there is no usable
				// connector, and the port is then set to an empty string.
				Object port = getHttpPortValue(project, httpConnector);
				if (port != null) {
					endpoint.setPort(port);
				} else {

					endpoint.setPort(""); //$NON-NLS-1$
				}
				endpoint.setPingable(false);

				String implementationFileName = (String) resources.get(KEY_IMPL_FILE_NAME);
				if (implementationFileName != null) {
					endpoint.setSpecificationFileName(implementationFileName);
				} else {
					endpoint.setSpecificationFileName(""); //$NON-NLS-1$
				}

				String implementationFileContent = (String) resources.get(KEY_IMPL_FILE_CONTENT);
				if (implementationFileContent != null) {
					endpoint.setSpecification(implementationFileContent);
				} else {
					endpoint.setSpecification(""); //$NON-NLS-1$
				}
				// The owner is the name of the component that holds the promoted service, or empty
				// when none was found.
				String bindingName = (String) resources.get(KEY_OWNER_NAME);
				if(bindingName == null) bindingName = "";
				endpoint.setOwnerName(bindingName);
				odataServiceEndpoints.add(endpoint);
			}
		}
		return odataServiceEndpoints;
	}

	/**
	 * Returns one map per distinct EDM file location, or an empty list if the project is unusable
	 * or any two services sharing a location disagree on their HTTP connector.
	 */
	protected List<Map<String, Object>> getEndpointsResources(IProject project) {

		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		if (project == null || !project.isAccessible() || !project.exists())
			return list;

		// Keyed by the trimmed EDM location, so services that point at the same EDM file collapse
		// into one endpoint. The first such service supplies its resource name and owner.
		Map<String, Map<String, Object>> endpointsResourcesMap = new HashMap<String, Map<String, Object>>();

		List<PromotedService> promotedServicesList = ODataUtil.INSTANCE.getPromotedServices(project);

		boolean validEndpoints = true;
		for (PromotedService promotedService : promotedServicesList) {
			
			String ownerName = getComponentName(promotedService);
			ODataServiceBinding serviceBinding = ODataUtil.INSTANCE.getODataBinding(promotedService);
			// Promoted services without an OData binding are skipped.
			if(serviceBinding == null)
				continue;
			
			NamedResource httpConnector = ODataUtil.INSTANCE.getHTTPConnectorFromODataBinding(project, serviceBinding);
			
			String bindingImplFileName = serviceBinding.getEdmFileLocation();
			if(bindingImplFileName == null){
				bindingImplFileName = "";
			}
			if(!bindingImplFileName.equals("")){
				// Drops the leading segment by finding the next occurrence of the first character
				// after index 0. For example, "/Proj/Res/model.edmx" finds '/' at 5 and becomes
				// "/Res/model.edmx". If the character never recurs, indexOf gives -1 and the name
				// is kept as is.
				int substringIdx = bindingImplFileName.indexOf(bindingImplFileName.substring(0, 1), 1);
				if(substringIdx > 0 && substringIdx < bindingImplFileName.length()){
					bindingImplFileName = bindingImplFileName.substring(substringIdx);
				}
			}
			
			String implementationFileContent = "";
			
			String mapKey = bindingImplFileName;
			
			String applicationName = getApplicationName(project);
 			
			String resourceName = serviceBinding.getDocResourcePath();
			// The doc path is prefixed with the application name; "App" and "docs" give
			// "App/docs". A missing or empty path becomes "", which getEndpoints later turns into
			// a default name.
			if(resourceName != null && !resourceName.equals("")){
				resourceName = applicationName + "/" + resourceName;
			}else{
				resourceName = "";
			}
			
			if (!endpointsResourcesMap.containsKey(mapKey)) {
				Map<String, Object> resources = new HashMap<String, Object>();
				resources.put(KEY_RESOURCE_NAME, resourceName);
				resources.put(KEY_HTTP_CONNECTOR, httpConnector);
				resources.put(KEY_IMPL_FILE_NAME, bindingImplFileName);
				resources.put(KEY_IMPL_FILE_CONTENT, implementationFileContent);
				resources.put(KEY_OWNER_NAME, ownerName);
				endpointsResourcesMap.put(mapKey, resources);
				
			} else {
				Map<String, Object> endpointData = endpointsResourcesMap.get(mapKey);
				
				String endpointResourceName = (String) endpointData.get(KEY_RESOURCE_NAME);
				
				NamedResource endpointHttpConnector = (NamedResource) endpointData.get(KEY_HTTP_CONNECTOR);

				String endpointImplFileName = (String) endpointData.get(KEY_IMPL_FILE_NAME);

				if (!bindingImplFileName.equals(endpointImplFileName)) {
					validEndpoints = false;
					break;
				}else if (endpointHttpConnector == null) {
					if (httpConnector != null) {
						validEndpoints = false;
						break;
					}
				} else {
					if (httpConnector == null || !httpConnector.getName().equals(endpointHttpConnector.getName()) ) {
						validEndpoints = false;
						break;
					}
				}
			}
		}

		// A single conflict discards every collected endpoint, not just the conflicting one.
		if (validEndpoints) {
			for (Map<String, Object> data : endpointsResourcesMap.values()) {
				list.add(data);
			}
		}

		return list;
	}


	
	/**
	 * Navigates from the promotion target to its EMF container; the result is "" when the service,
	 * its promotion or a Component container is missing.
	 */
	protected String getComponentName(PromotedService service){
		String componentName = "";
		if(service != null && service.getPromotion() != null){
			EObject eo = service.getPromotion().eContainer();
			if(eo instanceof Component){
				componentName = ((Component)eo).getName();
			}
		}
		return componentName;
	}
	
	
	/**
	 * Resolves the path relative to the project. It returns null for a null or empty path, a
	 * missing or inaccessible file, or any exception while resolving.
	 */
	private IFile getEndpointSpecificationFile(IProject project, String path) {
		if (path == null || path.isEmpty()) {
			return null;
		}
		try {
			IFile specFile = project.getFile(new Path(path));
			if (!specFile.exists() || !specFile.isAccessible()) {
				return null;
			}
			return specFile;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Reads the file's bytes from its file-system location and decodes them as UTF-8. A missing
	 * file or an IOException gives "".
	 */
	private String getContentFromFile(IFile iFile) {
		if (iFile == null || !iFile.exists()) {
			return ""; //$NON-NLS-1$
		}
		String result;
		try {
			byte[] encoded = Files.readAllBytes(Paths.get(iFile.getLocationURI()));
			result = new String(encoded, StandardCharsets.UTF_8);
		} catch (IOException e) {
			return ""; //$NON-NLS-1$
		}

		return result;
	}

	private String getEndpointPath(){
		return "/";
	}
	
	
	/**
	 * A port bound to a substitution property takes precedence over the literal port number in the
	 * connector configuration.
	 */
	private Object getHttpPortValue(IProject project, NamedResource httpConnector) {

		if (httpConnector != null) {
			EObject config = httpConnector.getConfiguration();
			if (config instanceof HttpConnectorConfiguration) {
				HttpConnectorConfiguration httpConnectorConfig = (HttpConnectorConfiguration) config;
				
				// if property, return the property name
				String port = getPortMCPName(httpConnectorConfig);
				if (port != null) {
					return port;
				}

				//otherwise return the port value
				
				int portValue = httpConnectorConfig.getPort();
				
				return portValue;
			}
		}
		
		return null;
	}

	/**
	 * Returns the property name of the first SubstitutionBinding whose template is "port", or null
	 * if none matches.
	 */
	private String getPortMCPName(HttpConnectorConfiguration httpConnectorConfig) {
		if (httpConnectorConfig != null) {
			@SuppressWarnings("rawtypes")
			List substVarList = httpConnectorConfig.getSubstitutionBindings();
			for (Object object : substVarList) {
				if(object instanceof SubstitutionBinding){
					SubstitutionBinding substVar = (SubstitutionBinding)object;
					if(substVar.getTemplate().equals("port")){
						String propertyName = substVar.getPropName();
						return propertyName;
					}
				}
			}
		} else {
			return null;
		}
		return null;
	}
	
	
	/**
	 * Uses only the first application returned by the helper, and only if the helper confirms it
	 * is an application; otherwise the name is "".
	 */
	protected String getApplicationName(IProject module){
		String appName = "";
		List<IProject> projects = DeploymentConfigurationsHelper.INSTANCE.getApplications(module);
		if(projects.size() > 0){
			IProject application = projects.get(0);
			if(DeploymentConfigurationsHelper.INSTANCE.isApplication(application)){
				appName = application.getName();
			}	
		}
		return appName;
	}
	

}
