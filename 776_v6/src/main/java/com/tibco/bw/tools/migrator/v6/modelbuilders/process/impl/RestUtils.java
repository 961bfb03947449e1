/*
 * Turns the REST service settings of a migrated activity into a Swagger 2.0 JSON file and maps its
 * resource paths to the process models they call. getRestSubProcesses builds an insertion-ordered
 * map from a path key to a ProcessModel. It reads either the OuterBinding entries or, for an
 * inline WADL, the method bindings found by walking the resource tree. buildRestJson makes the
 * same choice between the two cases. For an inline WADL it walks the XiNode tree through
 * writeResource, writeMethods and getParams; for a referenced WADL file it parses the file and
 * uses templateResourcePaths, which re-keys entries in the map it is given. Both routes fill an
 * ApplicationProgrammingInterface model, and writeJSON streams that model with Jackson into a file
 * next to the process.
 */
package com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl;

import com.fasterxml.jackson.core.JsonEncoding;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;
import com.tibco.ae.designerapi.xml.XiNodeUtilities;
import com.tibco.bw.binding.rest.design.util.RestConstants;
import com.tibco.bw.core.model.rest.ApiOperation;
import com.tibco.bw.core.model.rest.ApiParameter;
import com.tibco.bw.core.model.rest.ApiPath;
import com.tibco.bw.core.model.rest.ApiResponseMessage;
import com.tibco.bw.core.model.rest.ApplicationProgrammingInterface;
import com.tibco.bw.core.model.rest.RestFactory;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.swagger.model.mixins.ParamType;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.wizard.data.RootResource;
import com.tibco.pe.core.Engine;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.model.ProcessModel;
import com.tibco.pe.model.ProcessReport;
import com.tibco.pe.plugin.DataModel;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.data.primitive.XmlNodeKind;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiAttribute;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.xdata.bind.OutputBindingRunner;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.java.dev.wadl.x2009.x02.ApplicationDocument;
import net.java.dev.wadl.x2009.x02.MethodDocument;
import net.java.dev.wadl.x2009.x02.ParamDocument;
import net.java.dev.wadl.x2009.x02.RepresentationDocument;
import net.java.dev.wadl.x2009.x02.RequestDocument;
import net.java.dev.wadl.x2009.x02.ResourceDocument;
import net.java.dev.wadl.x2009.x02.ResourcesDocument;
import net.java.dev.wadl.x2009.x02.ResponseDocument;

import org.eclipse.emf.common.util.EList;

/**
 * Has only constants and static methods, so it keeps no state between calls; the only shared
 * mutable data is the calledProcessModels map that callers pass in.
 */
public class RestUtils {
	
	public static final String BW6_RESTJSON_REST_ACTIVITY_ID 		= "bw.restjson.Rest";
	public static final String EVENT_SOURCE							= "eventSource";
	public static final String PROCESSES_LABEL						= "Processes";
	public static final String LOWER_CASE_PROCESSES_LABEL			= "processes";
	public static final String WADL_PROCESS_TAG						= "process";
	public static final String WADL_ID_TAG							= "id";
	public static final String WADL_BASE_TAG						= "base";
	public static final String WADL_PATH_TAG						= "path";
	public static final String WADL_NAME_TAG						= "name";
	public static final String WADL_TYPE_TAG						= "type";
	public static final String WADL_STYLE_TAG						= "name";
	public static final String WADL_METHOD_TAG						= "method";
	public static final String WADL_BINDING_TAG						= "Binding";
	public static final String WADL_PARAMETER_TAG					= "param";
	public static final String WADL_RESOURCE_TAG					= "resource";
	public static final String WADL_RESOURCES_TAG					= "resources";
	public static final String WADL_APPLICATION_TAG					= "application";
	public static final String WADL_INNER_SERVICE_TAG				= "InnerService";
	public static final String WADL_OUTER_BINDING_TAG				= "OuterBinding";
	public static final String WADL_REST_SERVICE_TAG				= "RestService";
	public static final String WADL_ENABLE_REFERENCE				= "EnableWADLReference";
	public static final String WADL_REFERENCE						= "WADLReference";
	public static final String FIELD_DOC							= "doc";
	public static final String HTTP_WADL_DEV_JAVA_NET_2009_02_NS	= "http://wadl.dev.java.net/2009/02";
	public static final ExpandedName EXPANDED_NAME_RESOURCE = ExpandedName.makeName(HTTP_WADL_DEV_JAVA_NET_2009_02_NS,"resource");
	public static final ExpandedName EXPANDED_NAME_ATTR_PATH = ExpandedName.makeName("path");
	public static final ExpandedName EXPANDED_NAME_METHOD = ExpandedName.makeName(HTTP_WADL_DEV_JAVA_NET_2009_02_NS,"method");
	public static final ExpandedName EXPANDED_NAME_ATTR_ID = ExpandedName.makeName("id");
	public static final ExpandedName EXPANDED_NAME_ATTR_NAME = ExpandedName.makeName("name");
	public static final ExpandedName EXPANDED_NAME_ATTR_TYPE = ExpandedName.makeName("type");
	public static final ExpandedName EXPANDED_NAME_DOC = ExpandedName.makeName(HTTP_WADL_DEV_JAVA_NET_2009_02_NS,"doc");
	public static final ExpandedName EXPANDED_NAME_REQUEST = ExpandedName.makeName(HTTP_WADL_DEV_JAVA_NET_2009_02_NS,"request");
	public static final ExpandedName EXPANDED_NAME_RESPONSE = ExpandedName.makeName(HTTP_WADL_DEV_JAVA_NET_2009_02_NS,"response");
	public static final ExpandedName EXPANDED_NAME_REPRESENTATION = ExpandedName.makeName(HTTP_WADL_DEV_JAVA_NET_2009_02_NS,"representation");
	public static final ExpandedName EXPANDED_NAME_PARAM = ExpandedName.makeName(HTTP_WADL_DEV_JAVA_NET_2009_02_NS,"param");
	public static final ExpandedName EXPANDED_NAME_ATTR_DESCRIPTION = ExpandedName.makeName("description");
	public static final ExpandedName EXPANDED_NAME_ATTR_MEDIATYPE = ExpandedName.makeName("mediaType");
	public static final ExpandedName EXPANDED_NAME_ATTR_ELEMENT = ExpandedName.makeName("element");
	public static final ExpandedName EXPANDED_NAME_ATTR_STATUS = ExpandedName.makeName("status");
	public static final ExpandedName EXPANDED_NAME_ATTR_STYLE = ExpandedName.makeName("style");
	public static final ExpandedName EXPANDED_NAME_ATTR_REQUIRED = ExpandedName.makeName("required");
	public static final ExpandedName EXPANDED_NAME_ATTR_DEFAULT = ExpandedName.makeName("default");
	/**
	 * Code reads the choice arrays by position: index 2 of the request array ("form") in
	 * convertToParam and index 1 of the media type array (multipart) in getRequestParams, so
	 * reordering them changes results.
	 */
	public static final String[] VALUE_PARAM_STYLE_RESOURCE_CHOICE = {"query","template","header"};
	public static final String[] VALUE_PARAM_STYLE_REQUEST_CHOICE = {"query","header","form"};
	public static final String FORM_URLENCODED = "application/x-www-form-urlencoded";
	public static final String[] VALUE_REPRESENTATION_MEDIA_TYPE_FORMS = {FORM_URLENCODED,"multipart/form-data"};
	
	/**
	 * Returns an empty map when the activity, its config or its RestService child is missing.
	 * Otherwise it picks the outer-binding or inner-service walk with the same test that
	 * buildRestJson uses, so both see the same case.
	 */
	public static Map<String, ProcessModel> getRestSubProcesses(IBw6MigrationContext context, ProcessReport processReport, ActivityReport activityReport) {
		LinkedHashMap<String, ProcessModel> calledProcessModels = new LinkedHashMap<>();
		
		DataModel dataModel = activityReport.getActivity();
		if(dataModel == null) return calledProcessModels;
		
		XiNode configParms = dataModel.getConfigParms();
		if(configParms == null) return calledProcessModels;
		
		@SuppressWarnings("unused")
		String eventSource = OutputBindingRunner.mangleActivityName(XiChild.getString(configParms, ExpandedName.makeName(EVENT_SOURCE)));
		XiNode restService = XiChild.getChild(configParms, ExpandedName.makeName(WADL_REST_SERVICE_TAG));
		if(restService == null) return calledProcessModels;
		
		XiNode enableWadl = XiChild.getChild(configParms, ExpandedName.makeName(WADL_ENABLE_REFERENCE));
		XiNode wadlReference = XiChild.getChild(configParms, ExpandedName.makeName(WADL_REFERENCE));

		// Only the presence of both child elements is tested, not their values; if either is
		// absent, the inline WADL under InnerService is used.
		if (enableWadl != null && wadlReference != null) {
			convertOuterBindings(context, processReport, activityReport, calledProcessModels, restService);
		} else {
			XiNode innerService = XiChild.getChild(restService, ExpandedName.makeName(WADL_INNER_SERVICE_TAG));
			if (innerService != null) {
				XiNode application = XiChild.getChild(innerService, ExpandedName.makeName(HTTP_WADL_DEV_JAVA_NET_2009_02_NS, WADL_APPLICATION_TAG));
				if (application != null) {
					XiNode resources = XiChild.getChild(application,
							ExpandedName.makeName(HTTP_WADL_DEV_JAVA_NET_2009_02_NS, WADL_RESOURCES_TAG));
					// resources may be null here; convertInnerService returns at once in that
					// case. The empty prefix keeps top-level resource paths unprefixed.
					convertInnerService(context, processReport, activityReport, calledProcessModels, resources, "");
				}
			}
		}
		return calledProcessModels;
	}	
	
	/**
	 * Each Binding with a process attribute maps its path attribute to the model returned by
	 * Engine.getModel. A repeated path replaces the earlier value but keeps the earlier entry's
	 * position in the LinkedHashMap. Bindings without a process attribute are skipped.
	 */
	private static void convertOuterBindings(IBw6MigrationContext context, ProcessReport processReport, ActivityReport activityReport, LinkedHashMap<String, ProcessModel> calledProcessModels, XiNode restService) {
		XiNode outerBinding = XiChild.getChild(restService, ExpandedName.makeName(WADL_OUTER_BINDING_TAG));
		Iterator bindings = XiChild.getIterator(outerBinding, ExpandedName.makeName(WADL_BINDING_TAG));
		while(bindings.hasNext()) {
			XiNode binding = (XiNode)bindings.next();
			String path = XiAttribute.getStringValue(binding, WADL_PATH_TAG);
			String calledProcessPath = XiAttribute.getStringValue(binding, WADL_PROCESS_TAG);
			if(calledProcessPath!= null) {
				// This attribute starts with a '/' that needs to be stripped out.
				if(calledProcessPath.startsWith("/")) calledProcessPath = calledProcessPath.substring(1);
				ProcessModel calledProcessModel = Engine.getModel(calledProcessPath);
				calledProcessModels.put(path, calledProcessModel);
			}		
		}
	}
	
	/**
	 * Walks resource elements depth-first and joins nested path attributes with "-". For example,
	 * parent "books" with child "{id}" gives "books-{id}". Only resources with no child resource
	 * reach getMethodInfo, so methods on a resource that also has nested resources are not read
	 * here.
	 */
	private static void convertInnerService(IBw6MigrationContext context, ProcessReport processReport, ActivityReport activityReport, LinkedHashMap<String, ProcessModel> calledProcessModels, XiNode resource, String resourcePath) {
		if(resource == null) return;
		
		Iterator resourceChildren = XiChild.getIterator(resource, ExpandedName.makeName(HTTP_WADL_DEV_JAVA_NET_2009_02_NS, WADL_RESOURCE_TAG));
		while(resourceChildren.hasNext()) {
			XiNode res = (XiNode) resourceChildren.next();
			
			String resPath = XiAttribute.getStringValue(res, WADL_PATH_TAG);  			
			if(!resourcePath.equals("")) resPath = resourcePath + "-" + resPath;
			
			int childCount = XiChild.getChildCount(res, ExpandedName.makeName(HTTP_WADL_DEV_JAVA_NET_2009_02_NS, WADL_RESOURCE_TAG)); 
			if(childCount != 0) {
				convertInnerService(context, processReport, activityReport, calledProcessModels, res, resPath);
			}
			else {
				// Leaf resource: its methods are read under the joined path.
				getMethodInfo(context, processReport, activityReport, calledProcessModels, res, resPath);
			}
		}
	}	
	
	/**
	 * Each method with a non-null process attribute on its un-namespaced Binding child is stored
	 * under the joined resource path plus "/" plus the method's name attribute. For example,
	 * "books-{id}" and "GET" give the key "books-{id}/GET". The leading slash of the process path
	 * is removed before Engine.getModel is called.
	 */
	private static void getMethodInfo(IBw6MigrationContext context, ProcessReport processReport,
			ActivityReport activityReport, LinkedHashMap<String, ProcessModel> calledProcessModels, XiNode res,
			String resourcePath) {
		Iterator methodChildren = XiChild.getIterator(res, ExpandedName.makeName(HTTP_WADL_DEV_JAVA_NET_2009_02_NS, WADL_METHOD_TAG));
		while(methodChildren.hasNext()) {
			XiNode method = (XiNode) methodChildren.next();
			String methodName = XiAttribute.getStringValue(method, WADL_NAME_TAG);
			
			XiNode binding =  XiChild.getChild(method, ExpandedName.makeName(WADL_BINDING_TAG));
			String calledProcessPath = XiAttribute.getStringValue(binding, WADL_PROCESS_TAG);
			
			if(calledProcessPath!= null) {
				// This attribute starts with a '/' that needs to be stripped out.
				if(calledProcessPath.startsWith("/")) calledProcessPath = calledProcessPath.substring(1);
				ProcessModel calledProcessModel = Engine.getModel(calledProcessPath);
				calledProcessModels.put(resourcePath + "/" + methodName, calledProcessModel);
			}		
		}
	}		
	
	/**
	 * Returns null when the activity, its config or RestService is missing. The external branch
	 * returns the WADL file it resolved, not the generated JSON. The internal branch returns the
	 * JSON file written by writeJSON, or null if writing failed.
	 */
	public static File buildRestJson(IBw6MigrationContext context, RootResource rootResource, ProcessReport processReport, ActivityReport areport, String modelName, Map<String, ProcessModel> calledProcessModels) {
		File jsonFile = null;
		
		DataModel dataModel = areport.getActivity();
	    if(dataModel == null) return jsonFile;
	
	    XiNode configParms = dataModel.getConfigParms();
	    if(configParms == null) return jsonFile;

	    @SuppressWarnings("unused")
	    String eventSource = OutputBindingRunner.mangleActivityName(XiChild.getString(configParms, ExpandedName.makeName(EVENT_SOURCE)));
	    XiNode restService = XiChild.getChild(configParms, ExpandedName.makeName(WADL_REST_SERVICE_TAG));
	    if(restService == null) return jsonFile; 

	    XiNode enableWadl = XiChild.getChild(configParms, ExpandedName.makeName(WADL_ENABLE_REFERENCE));
	    XiNode wadlReference = XiChild.getChild(configParms, ExpandedName.makeName(WADL_REFERENCE));
	    if (enableWadl != null && wadlReference != null) {
	    	jsonFile = convertExternalWadl(context, rootResource, processReport, areport, modelName, wadlReference, calledProcessModels);
	    } else {
			jsonFile = convertInternalWadl(context, processReport, areport, modelName);
	    }
	
	    return jsonFile;
	}

	
    /**
     * Builds the WADL location from the text of WADLReference by plain concatenation, with no
     * separator added. The context's source project dir is preferred. Otherwise the root resource
     * path is used with its last character dropped; for example, "/ws/proj/" plus
     * "/Resources/a.wadl" gives "/ws/proj/Resources/a.wadl". With neither available, null is
     * returned and nothing is converted.
     */
    private static File convertExternalWadl(IBw6MigrationContext context, RootResource rootResource, ProcessReport processReport, ActivityReport areport, String modelName, XiNode wadlReference,
			Map<String, ProcessModel> calledProcessModels) {
		File file = null;
		
		String relPath = wadlReference.getStringValue();
		String fullPath = null;

		// Prefer full path with context sourceProject Path 
		if(context != null && context.getSourceProjectDir() != null && !context.getSourceProjectDir().isEmpty()) {
			fullPath = context.getSourceProjectDir() + relPath;
		} else if(rootResource != null && rootResource.getPath() != null) {
			fullPath = rootResource.getPath().substring(0, rootResource.getPath().length() - 1) + relPath;
		}
		
		// Convert WADL file
		if(fullPath != null) {
			file = new File(fullPath);
			// The JSON file produced here is discarded; this method's result is the WADL File even
			// when parsing fails inside doConvertExternalWadl.
			doConvertExternalWadl(context, processReport, file, calledProcessModels);
		}
		
		return file;
	}
	
	/**
	 * Fills a model with a fixed host, base path "/" and https scheme. It then writes every
	 * top-level resource with an empty base path, so each resource's own path attribute becomes
	 * the start of its Swagger path.
	 */
	private static File convertInternalWadl(IBw6MigrationContext context, ProcessReport processReport, ActivityReport areport, String modelName) {
		ApplicationProgrammingInterface appInterface = RestFactory.eINSTANCE.createApplicationProgrammingInterface();
		appInterface.setApiVersion("2.0");
		appInterface.setTechnology("swagger");
		appInterface.setTechnologyVersion("2.0");
		appInterface.setModelVersion("1.0.0");
		// This second call overrides the earlier one, so the model's API version is "1.0".
		// writeJSON reads only the API version, host, base path and paths from this model.
		appInterface.setApiVersion("1.0");
		appInterface.setHost("localhost:9202");
		appInterface.setBasePath("/");
		appInterface.getSchemes().add("https");

		
		XiNode resourcesNode = getResourcesNode(areport);

		// Grouping by first path segment only affects output order: resources that share a first
		// segment are written together, in the order that segment first appears.
		Map<String, ArrayList<XiNode>> resourceMap = groupResourceNodes(resourcesNode);
		
		for(String path : resourceMap.keySet()) {
			ArrayList<XiNode> resourceList = resourceMap.get(path);
			for(XiNode resource : resourceList) {
				writeResource("", appInterface, resource);
			}
		}
		File jsonFile = null;
		try {
			// An IOException is printed and swallowed, so callers see a null file rather than an
			// exception.
			jsonFile = writeJSON(context, processReport, appInterface);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return jsonFile;
	}
	
	/**
	 * The output path is the process URI up to and including its last "/", then the process name
	 * and ".json". For example, "Processes/rest/Svc.process" gives "Processes/rest/" plus the name
	 * plus ".json". The search for "/" runs before backslashes are replaced, so a URI with only
	 * backslashes yields an empty directory. A null report or URI leaves filePath null, and the
	 * File constructor then throws NullPointerException.
	 */
	private static File writeJSON(IBw6MigrationContext context, ProcessReport processReport, ApplicationProgrammingInterface appInterface) throws IOException {
		
	    String filePath = null;
	    if(processReport != null) {
	    	String processURI = processReport.getProcessURI();
	        if(processURI != null) {
	        	filePath = processURI.substring(0, processURI.lastIndexOf("/") + 1);
	        	filePath = filePath.replace("\\", "/");
	        	filePath = filePath + MigrationUtils.getProcessName(processReport) + ".json";
	        }
	    }
	    
	    JsonFactory factory = new JsonFactory(); 
	    File jsonFile = new File(filePath);
	    // The generator owns the open file; the finally block closes it so the handle is released
	    // even when serialization fails part way.
	    JsonGenerator generator = factory.createGenerator(jsonFile, JsonEncoding.UTF8);
	    try {
	    
		String apiVersion = appInterface.getApiVersion();
		String resourcePath = appInterface.getBasePath();
		String title="Swagger API";
	
		generator.writeStartObject();
		generator.writeStringField("swagger", "2.0");
		generator.writeObjectFieldStart("info");
		generator.writeStringField("title", title);
		generator.writeStringField("version", apiVersion);
		generator.writeEndObject(); // for field 'info'
	
		generator.writeStringField("host", appInterface.getHost());
		generator.writeStringField("basePath", resourcePath);
	
		// The scheme written is the literal "https"; the model's schemes list is not read here.
		generator.writeArrayFieldStart("schemes");
		generator.writeString("https");
		generator.writeEndArray();
		
	
		// Each ApiPath becomes one field of "paths", named by the ApiPath's name, and holds one
		// object per operation.
		generator.writeObjectFieldStart("paths");
	
		List<ApiPath> currApiPaths =  appInterface.getPaths();
		if(currApiPaths != null){
			for(ApiPath apiPath : currApiPaths){
				serializeApiPath(apiPath, generator);
			}
		}
		generator.writeEndObject();
	
		generator.writeEndObject();
	
		} finally {
			generator.close();
		}
		
		return jsonFile;
	}
	
	private static void serializeApiPath(ApiPath apiPath, JsonGenerator generator) throws IOException {
		String path = apiPath.getName();
		
		generator.writeObjectFieldStart(path);
		List<ApiOperation> apiOperations = apiPath.getOperations();
		for(ApiOperation apiOperation : apiOperations){
			serializeOperation(apiOperation, generator);
		}
		generator.writeEndObject();
	}
	
	/**
	 * The operation key is the lower-cased HTTP method, or "unknown" when it is null. A null
	 * summary or notes value becomes "". Empty or null consumes and produces lists each fall back
	 * to a single "application/json".
	 */
	private static void serializeOperation(ApiOperation apiOperation, JsonGenerator generator) throws IOException {
		String httpMethod = apiOperation.getHttpMethod();
		String nickname = apiOperation.getNickname();
		String summary = apiOperation.getSummary();
	
		String description = apiOperation.getNotes();
		String operationName = (httpMethod != null) ? httpMethod.toLowerCase() : "unknown";
	
	
		if(summary == null){
			summary = "";
		}
		if(description == null){
			description = "";
		}
	
	
		generator.writeObjectFieldStart(operationName);
		generator.writeStringField("summary", summary);
		generator.writeStringField("description", description);
		generator.writeStringField("operationId", nickname);
	
	
		generator.writeArrayFieldStart("consumes");
		EList<String> consumes = apiOperation.getConsumes();
		if(consumes != null && !consumes.isEmpty()){
			for(String consume : consumes){
				generator.writeString(consume);
			}
		} else {
			generator.writeString("application/json");
		}
		generator.writeEndArray();
	
		generator.writeArrayFieldStart("produces");
		EList<String> produces = apiOperation.getProduces();
		if(produces != null && !produces.isEmpty()){
			for(String produce : produces){
				generator.writeString(produce);
			}
		} else {
			generator.writeString("application/json");
		}
		generator.writeEndArray();
	
		generator.writeArrayFieldStart("parameters");
		EList<ApiParameter> parameters = apiOperation.getParameters();
		for(ApiParameter parameter : parameters){
			serializeParameters(parameter, generator);
		}
		generator.writeEndArray();
	
	
		// Only response messages whose status code is exactly "200" are written. Each one becomes
		// a "200" object with a fixed description and a string schema; every other status is
		// dropped from the JSON.
		generator.writeObjectFieldStart("responses"); 
		List<ApiResponseMessage> apiResponseMessages = apiOperation.getResponseMessages();
		for(ApiResponseMessage apiResponseMessage : apiResponseMessages){
			
			String statusCode = apiResponseMessage.getStatusCode();
			String the200Code = "200";
			
			if(statusCode != null && statusCode.equals(the200Code)){
				String the200ResponseDescription = "Successful Operation";
				generator.writeObjectFieldStart(the200Code);
				generator.writeStringField("description", the200ResponseDescription);
				generator.writeObjectFieldStart("schema");
				generator.writeStringField("type", "string");
				generator.writeEndObject();
				generator.writeEndObject();
			}
		}
		generator.writeEndObject();
	
		generator.writeEndObject();
	
	}
	
	/**
	 * "in" defaults to "query" and is replaced by the mapped "style" property when present; a form-type
	 * parameter always gets "formData".
	 */
	private static void serializeParameters(ApiParameter parameter, JsonGenerator generator) throws IOException {
		String name = parameter.getName();
		String description = parameter.getDescription();
		String in = "query";
		Map props = parameter.getProperties();
		if(props != null && props.get("style") != null){
			in = getParamType((String)props.get("style"));
		}
		String paramType = parameter.getType();
		if ( ParamType.FORM.equals(paramType) ) {
			//set to formData
			in = "formData";
		}
	
		// Fallback so the "in" field is always written as a string.
		if(in == null){
			in = "";
		}
		boolean required = parameter.isRequired();
	
		// A missing name becomes "" or, for a body-type parameter, "body".
		if(name == null){
			name = "";
			if (ParamType.BODY.equals(paramType) ) {
				name = "body";
			}
		}
	
		if(description == null){
			description ="";
		}
	
		generator.writeStartObject();
		generator.writeStringField("name", name);
		generator.writeStringField("in", in);
		generator.writeStringField("description", description);
		String dataType = parameter.getType();
	
		// dataType is the same value as paramType above; serializeDataType decides whether a
		// "type" field appears.
		if (dataType != null) {
			serializeDataType(dataType, generator);
		}

		generator.writeBooleanField("required", required);
		generator.writeEndObject();
	
	}
	
	/**
	 * Only a case-insensitive "string" emits a "type" field, and its value is kept as given, so
	 * "String" stays "String". Any other type, such as "int", adds no field.
	 */
	private static void serializeDataType(String dataType, JsonGenerator generator) throws IOException {
		if(dataType.equalsIgnoreCase("string")){
			generator.writeStringField("type", dataType);
			return;
		}
	}

	/**
	 * Joins basePath and the resource's path attribute with exactly one slash and then trims one
	 * trailing slash. For example, base "/books" and path "{id}/" give "/books/{id}"; a top-level
	 * "/" with an empty base becomes "". The path attribute must be present, because startsWith is
	 * called on it. Child resource elements are then written recursively with the joined path as
	 * their base.
	 */
	private static void writeResource(String basePath, ApplicationProgrammingInterface appInterface, XiNode resource) {
		String resPath = resource.getAttributeStringValue(EXPANDED_NAME_ATTR_PATH);
		if(resPath.startsWith("/")) {
			resPath = basePath + resPath;
		} else {
			resPath = basePath + "/" + resPath;
		}
		if(resPath.endsWith("/")) {
			resPath = resPath.substring(0, resPath.length() - 1);
		}
		
		// An ApiPath is added whenever writeMethods returns one, even if it holds no operations.
		ApiPath apiPath = writeMethods(resource);
		if(apiPath != null) {
			apiPath.setName(resPath);
			appInterface.getPaths().add(apiPath);
		}
		
		Iterator<XiNode> iterator = XiChild.getIterator(resource, EXPANDED_NAME_RESOURCE);
		if(iterator == null) return;
		
		while (iterator.hasNext()) {
			XiNode nextRes = iterator.next();
			writeResource(resPath, appInterface, nextRes);
		}
	
	}

	
	/**
	 * Builds one ApiOperation per method that has both an id and a name, and uses the id as name
	 * and nickname. It returns null only when the method iterator is null. Request media types go
	 * to consumes, response media types to produces, and parameters come from getParams.
	 */
	private static ApiPath writeMethods(XiNode resourceNode) {
        
		Iterator<XiNode> iterator = XiChild.getIterator(resourceNode, EXPANDED_NAME_METHOD);
		if(iterator == null) return null;
		
		ApiPath apiPath = RestFactory.eINSTANCE.createApiPath();
		
		while (iterator.hasNext()) {
			XiNode method = iterator.next();
			
			String id = method.getAttributeStringValue(EXPANDED_NAME_ATTR_ID);
			String name = method.getAttributeStringValue(EXPANDED_NAME_ATTR_NAME);

		    // Methods missing either attribute are skipped silently, so they never reach the
		    // Swagger output.
		    if(name == null || name.isEmpty() || id == null || id.isEmpty()) continue;
			
		    XiNode docNode = XiChild.getChild(method, EXPANDED_NAME_DOC);
		    String doc = (docNode == null) ? "" : docNode.getStringValue(); 

		    ApiOperation apiOperation = RestFactory.eINSTANCE.createApiOperation();
		    apiOperation.setName(id);
		    apiOperation.setHttpMethod(name.toLowerCase());
		    apiOperation.setNickname(id);
		    apiOperation.setSummary(doc);
		    
			Iterator<XiNode> reqIterator = XiChild.getIterator(method, EXPANDED_NAME_REQUEST);
			if(reqIterator != null && reqIterator.hasNext()) {
				XiNode requestNode = reqIterator.next();

				Iterator<XiNode> representationIter = XiChild.getIterator(requestNode, EXPANDED_NAME_REPRESENTATION);
				if(representationIter != null && representationIter.hasNext()) {
					while(representationIter.hasNext()) {
						XiNode representation = representationIter.next();
						XiNode mediaTypeAttr = representation.getAttribute(EXPANDED_NAME_ATTR_MEDIATYPE);
						
						String mediaType = (mediaTypeAttr == null) ? null : mediaTypeAttr.getStringValue();
						
						if(mediaType == null || mediaType.isEmpty()) continue;
						
						if(mediaType.contains("multipart")) {
						}
						
						apiOperation.getConsumes().add(mediaType);
					}
				} else {
					String mime = "*/*";
					
					apiOperation.getConsumes().add(mime);
				} 
				
			}
			
			Iterator<XiNode> resIterator = XiChild.getIterator(method, EXPANDED_NAME_RESPONSE);
			if(resIterator != null) {
				while(resIterator.hasNext()) {
					XiNode response = resIterator.next();
					
					String statusCode = response.getAttributeStringValue(EXPANDED_NAME_ATTR_STATUS);
					// A "200" status marks the operation with the element response style; that
					// flag is kept on the model and is not read by writeJSON.
					if ("200".equals(statusCode)) {
				    	apiOperation.setResponseStyle(RestConstants.OPERATION_RESPONSE_STYLE_ELEMENT);
					}
					 
					String respName = response.getAttributeStringValue(EXPANDED_NAME_ATTR_NAME);

					Iterator<XiNode> represIterator = XiChild.getIterator(response, EXPANDED_NAME_REPRESENTATION);
					
					// One response message and one produces entry are added per representation, so
					// a response with no representation adds nothing.
					if(represIterator != null && XiChild.getChildCount(response, EXPANDED_NAME_REPRESENTATION) > 0) {
						while(represIterator.hasNext()) {
							XiNode repres = represIterator.next();
							
							ApiResponseMessage apiResponseMessage = RestFactory.eINSTANCE.createApiResponseMessage();
							apiResponseMessage.setStatusCode(statusCode);
							apiResponseMessage.setQName(respName);
							
							String mediaType = repres.getAttributeStringValue(EXPANDED_NAME_ATTR_MEDIATYPE);
					        apiOperation.getProduces().add(mediaType);
							apiOperation.getResponseMessages().add(apiResponseMessage);
						}
					}
					
				}
			}
			
			
			LinkedHashMap<String, Param> paramMap = getParams(method);
			if(paramMap.size() > 0) {
	
				for (String k : paramMap.keySet()) {
					Param param = paramMap.get(k);

					ApiParameter apiParameter = RestFactory.eINSTANCE.createApiParameter();
					apiParameter.setName(param.getName());
					apiParameter.setType(param.getType());
					apiParameter.setRequired(param.isRequired());
					apiParameter.setDescription(param.getDescription());
					Map props = new HashMap<>();
					// The WADL style is kept in the properties map under "style";
					// serializeParameters reads it back and maps it to a Swagger "in" value.
					props.put("style", param.getStyle());
					apiParameter.setProperties(props);
	
					apiOperation.getParameters().add(apiParameter);
				}
			}			
			
			apiPath.getOperations().add(apiOperation);
		 }
		
		return apiPath;
	}
	
	/**
	 * Merges resource-level params, including those of enclosing resources, with the params of
	 * every request element. Later puts replace earlier values that have the same style and name
	 * key, but the key keeps its first position. For example, a resource query param "q" and a
	 * request query param "q" share the key "query_q", and the request's Param wins.
	 */
	public static LinkedHashMap<String, Param> getParams(XiNode method) {
		final LinkedHashMap<String, Param> paramMap = new LinkedHashMap<>();
		
		LinkedHashMap<String, Param> resParams = getResourceParams(method.getParentNode());
		paramMap.putAll(resParams);
		
		final Iterator<XiNode> requestIter = XiChild.getIterator(method, EXPANDED_NAME_REQUEST);
		if (requestIter != null) {
			while (requestIter.hasNext()) {
				XiNode request = requestIter.next();
				
				LinkedHashMap<String, Param> requestParams = getRequestParams(request);
				paramMap.putAll(requestParams);
			}
		} 
		
		return paramMap;
	}
	
	/**
	 * The outermost resource's params are added first, so an inner resource param with the same
	 * style and name replaces the outer one.
	 */
	private static LinkedHashMap<String, Param> getResourceParams(XiNode resourceNode) {
		// Recursive: params of enclosing resources are collected first
		
		// Use LinkedHashMap so the params will be in the order they are declared so permutation will always be same for same spec
		final LinkedHashMap<String, Param> params = new LinkedHashMap<>();
		
		final XiNode parent = resourceNode.getParentNode();
		
		if (parent != null && RestUtils.EXPANDED_NAME_RESOURCE.equals(parent.getName())) {
			// parent is resource
			params.putAll(getResourceParams(parent));
		}
		
		final Iterator<XiNode> paramIter = XiChild.getIterator(resourceNode, RestUtils.EXPANDED_NAME_PARAM);
		if (paramIter != null) {
			while (paramIter.hasNext()) {
				Param param = convertToParam(paramIter.next());
				if (param != null) {
					putParam(params,param);
				}
			}
			
			return params;
		}
		
		return params;
	}
	
	/**
	 * Reads only direct element children: param elements, plus the first param inside any
	 * representation whose mediaType is form-urlencoded or multipart/form-data. Other
	 * representations are ignored.
	 */
	private static LinkedHashMap<String, Param> getRequestParams(XiNode request) {
		// Use LinkedHashMap so the params will be in the order they are declared so permutation will always be same for same spec
		final LinkedHashMap<String, Param> params = new LinkedHashMap<>();
	
		Iterator<XiNode> children = request.getChildren();
		if (children != null && children.hasNext()) {
			while (children.hasNext()) {
				XiNode child = children.next();
				
				if (!XmlNodeKind.ELEMENT.equals(child.getNodeKind())) {
					continue;
				}
				
				if (EXPANDED_NAME_PARAM.equals(child.getName())) {
					final Param param = convertToParam(child);
					if (param != null) {
						putParam(params,param);
					}
				} else if (EXPANDED_NAME_REPRESENTATION.equals(child.getName())) {
					String name = XiNodeUtilities.getAttribute(child, "mediaType");
					
					if (FORM_URLENCODED.equals(name) || VALUE_REPRESENTATION_MEDIA_TYPE_FORMS[1].equals(name)) {
						// child is representation with mediatype of forms, find the param we want to add
						XiNode paramNode = XiChild.getChild(child, EXPANDED_NAME_PARAM);
						final Param param = (paramNode == null) ? null : convertToParam(paramNode);
						if (param != null) {
							putParam(params,param);
						}
					}
				}
			}
			
			return params;
		}
		
		return params;
	}
	
	/**
	 * Example: style "template" and name "id" give the key "template_id"; a null style gives
	 * "null_id".
	 */
	private static void putParam(Map<String, Param> paramsMap, Param param) {
		// Keys are prefixed with the style so params are grouped by style first
		
		paramsMap.put(param.getStyle() + "_" + param.getName(), param);
	}
	
	/**
	 * Returns null when the node has no attributes or no name attribute. The "default" attribute
	 * goes to the value and the "type" attribute to the type.
	 */
	private static Param convertToParam(XiNode param) {
		Iterator<XiNode> attrIter = param.getAttributes();
		if (attrIter == null) {
			return null;
		}

		Param paramObj = new Param();

		while (attrIter.hasNext()) {
			XiNode attr = attrIter.next();
			
			if (EXPANDED_NAME_ATTR_STYLE.equals(attr.getName())) {
				// Inside a representation, any style attribute value is replaced by "form". This
				// happens only when a style attribute is present.
				if (EXPANDED_NAME_REPRESENTATION.equals(param.getParentNode().getName())) {
					// then param is a child of representation and we know to set to "form"
					paramObj.setStyle(VALUE_PARAM_STYLE_REQUEST_CHOICE[2]);
				} else {
					paramObj.setStyle(attr.getStringValue());
				}
			} else if (EXPANDED_NAME_ATTR_NAME.equals(attr.getName())) {
				paramObj.setName(attr.getStringValue());			
			} else if (EXPANDED_NAME_ATTR_REQUIRED.equals(attr.getName())) {
				// Boolean.valueOf gives true only for "true", ignoring case; any other value gives
				// false.
				paramObj.setRequired(Boolean.valueOf(attr.getStringValue()));
			} else if (EXPANDED_NAME_ATTR_DEFAULT.equals(attr.getName())) {
				paramObj.setValue(attr.getStringValue());
			} else if (EXPANDED_NAME_ATTR_TYPE.equals(attr.getName())) {
				paramObj.setType(attr.getStringValue());
			}
		}

		XiNode docNode = XiChild.getChild(param, EXPANDED_NAME_DOC);
		if (docNode != null) {
			paramObj.setDescription(docNode.getStringValue());
		}

		if (paramObj.getName() == null) {
			// Invalid param, skip it
			return null;
		}
		
		if (paramObj.getType() == null) {
			// default type is string
			paramObj.setType("string");
		}
	
		return paramObj;
	}

	
	/**
	 * Maps a WADL style to a Swagger "in" value: "template" becomes "path" and "form" becomes
	 * "formData". "query", "header" and anything else, including null, pass through unchanged.
	 */
	private static String getParamType(String style) {
		if ("template".equals(style)) {
			style = "path";
		} else if ("form".equals(style)) {
			style = "formData";
		}
		
		return style;
	}

	
	/**
	 * Follows the same config, RestService, InnerService, application and resources chain as the
	 * inline branch of getRestSubProcesses. It returns null at the first missing step and does not
	 * test the WADL reference flags.
	 */
	private static XiNode getResourcesNode(ActivityReport areport) {
		DataModel dataModel = areport.getActivity();
		if(dataModel == null) return null;

		XiNode configParms = dataModel.getConfigParms();
		if(configParms == null) return null;

		@SuppressWarnings("unused")
		String eventSource = OutputBindingRunner.mangleActivityName(XiChild.getString(configParms, ExpandedName.makeName(EVENT_SOURCE)));
		XiNode restService = XiChild.getChild(configParms, ExpandedName.makeName(WADL_REST_SERVICE_TAG));
		if(restService == null) return null;

		XiNode innerService = XiChild.getChild(restService, ExpandedName.makeName(WADL_INNER_SERVICE_TAG));
		if(innerService == null) return null;
		
		XiNode application = XiChild.getChild(innerService, ExpandedName.makeName(HTTP_WADL_DEV_JAVA_NET_2009_02_NS, WADL_APPLICATION_TAG));
		if(application == null) return null;
		
		XiNode resources = XiChild.getChild(application, ExpandedName.makeName(HTTP_WADL_DEV_JAVA_NET_2009_02_NS, WADL_RESOURCES_TAG));
		return resources;
	}	
	
	/**
	 * Keys are "/" plus the first path segment, so "/books/{id}" and "books" both fall under
	 * "/books". Resources with a missing or blank path are left out.
	 */
	private static Map<String, ArrayList<XiNode>> groupResourceNodes(XiNode resources) {
		Iterator<XiNode> iterator = XiChild.getIterator(resources, EXPANDED_NAME_RESOURCE);
		Map<String, ArrayList<XiNode>> resMap = new LinkedHashMap<String,ArrayList<XiNode>>();
		
		if(iterator == null) return resMap;
		
		while (iterator.hasNext()) {
			XiNode resource = iterator.next();
			String path = resource.getAttributeStringValue(ExpandedName.makeName(WADL_PATH_TAG.intern() ));

			if(path == null || "".equals(path.trim())) continue;
			
			String firstEntry = "/" + firstPathEntry(path);
			
			ArrayList<XiNode> resList = resMap.get(firstEntry);
			if(resList == null) {
				resList = new ArrayList<XiNode>();
				resMap.put(firstEntry, resList);
			}
			resList.add(resource);
		}
		return resMap;
	}
	
	
	/**
	 * Matches leading slashes, one segment, then trailing slashes; find returns the first segment.
	 */
	private static final Pattern PATTERN_PATH_SPLIT = Pattern.compile("/*([^/]+)/*");
	/**
	 * Example: "//a/b" gives "a". An input made only of slashes, such as "///", has no segment and
	 * is returned unchanged; null returns null.
	 */
	public static String firstPathEntry(String sPath) {
		if(sPath == null) return null;
		Matcher m = PATTERN_PATH_SPLIT.matcher(sPath);
		if(m.find()) return m.group(1);
		return sPath;
	}	
	
	
	/**
	 * Parses the WADL file with the generated ApplicationDocument factory. A parse failure is
	 * printed and null is returned without writing JSON. The base path is set once per resources
	 * element, so with several elements the last one's base is kept. Top-level resources start
	 * with a null base, and the result is written through writeJSON to the same location the
	 * internal route uses.
	 */
	public static File doConvertExternalWadl(IBw6MigrationContext context, ProcessReport processReport, File wadl, Map<String, ProcessModel> calledProcessModels) {

		ApplicationDocument appDoc = null;
		try {
			  appDoc = ApplicationDocument.Factory.parse(wadl);
		} catch (Exception e) {
			e.printStackTrace();   	
			return null;
		}
		
		ApplicationDocument.Application app = appDoc.getApplication();
		ApplicationProgrammingInterface appInterface = RestFactory.eINSTANCE.createApplicationProgrammingInterface();
		appInterface.setApiVersion("2.0");
		appInterface.setTechnology("swagger");
		appInterface.setTechnologyVersion("2.0");
		appInterface.setModelVersion("1.0.0");
		appInterface.setApiVersion("1.0");
		appInterface.setHost("localhost:9202");
		appInterface.getSchemes().add("https");
		List<ResourcesDocument.Resources> resourcesList = app.getResourcesList();
		for (ResourcesDocument.Resources resources : resourcesList) {
			resources.getBase();
			appInterface.setBasePath(resources.getBase());
			List<ResourceDocument.Resource> rlst = resources.getResourceList();
			for (ResourceDocument.Resource resource : rlst) {
				templateResourcePaths(resource, appInterface, calledProcessModels, null);
				
			}
			
		}
		
		File jsonFile = null;
		try {
			jsonFile = writeJSON(context, processReport, appInterface);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return jsonFile;
	}
	
	/**
	 * Builds Swagger paths from resource ids, not path attributes. A top-level id "orders" gives
	 * "/orders", and a nested id "item" under it gives "/orders/item". A resource with children
	 * gets an ApiPath with no operations, added before its children, and its own methods are not
	 * read. A leaf gets one operation per method.
	 */
	protected static void templateResourcePaths(ResourceDocument.Resource resource,
			ApplicationProgrammingInterface appInterface,
			Map<String, ProcessModel> calledProcessModels,
			String basePath) {
		String path = null;
		if (basePath == null) {
			path = "/" + resource.getId();
		} else {
			path = basePath + "/" + resource.getId();
		}
		
		if (!resource.getResourceList().isEmpty()) {
			// Recursion
			ApiPath apiPath = RestFactory.eINSTANCE.createApiPath();
			apiPath.setName(path);
			appInterface.getPaths().add(apiPath);
			for (ResourceDocument.Resource res2 : resource.getResourceList()) {
				templateResourcePaths(res2, appInterface, calledProcessModels, path);
			}
		} else {
			
			ApiPath apiPath = RestFactory.eINSTANCE.createApiPath();
			apiPath.setName(path);
			for (MethodDocument.Method method : resource.getMethodList()) {			    	
			    ApiOperation apiOperation = RestFactory.eINSTANCE.createApiOperation();
			    apiOperation.setName(method.getId());
			    apiOperation.setHttpMethod(method.getName().toLowerCase());
			    apiOperation.setNickname(method.getId());
	
			    // Map to Process
			    String searchKey = resource.getPath() + "/" + method.getId();
			    Map.Entry<String, ProcessModel> foundEntry = null;
			    for(Map.Entry<String, ProcessModel> entry : calledProcessModels.entrySet()) {
			    	if(entry.getKey().indexOf(searchKey) >= 0) {
			    		foundEntry = entry;
			    		// The loop breaks before the map is changed, which avoids modifying it
			    		// while iterating over its entry set.
			    		break;
			    	}
			    }
			    if(foundEntry != null) {
			    	ProcessModel pm = foundEntry.getValue();
			    	// Removing and putting again moves the entry to the end of a LinkedHashMap, so
			    	// the map's order changes each time an entry is re-keyed.
			    	calledProcessModels.remove(foundEntry.getKey());
			    	String key = resource.getId() + "/" + method.getName();
			    	calledProcessModels.put(key, pm);
			    }
			    
			    if (method.getRequest() != null) {
			    	RequestDocument.Request req = method.getRequest();
			    	for (ParamDocument.Param param : req.getParamList()) {
			    		ApiParameter apiParameter = RestFactory.eINSTANCE.createApiParameter();
					    apiParameter.setName(param.getName());
					    // Only the local part of the type QName is kept, so "xs:string" becomes
					    // "string", which serializeDataType then writes.
					    apiParameter.setType(param.getType().getLocalPart());
					    apiParameter.setRequired(param.getRequired());
		
					    Map props = new HashMap<>();
					    // The style enum's text, for example "template", is stored here and mapped
					    // to "path" when the JSON is written.
					    props.put("style", (param.getStyle() == null) ? null : param.getStyle().toString());
					    apiParameter.setProperties(props);
					    
					    apiOperation.getParameters().add(apiParameter);
			    	}
			    	if (req.getRepresentationList().isEmpty()) {
			    		String mime = "*/*";
						
						apiOperation.getConsumes().add(mime);
			    	} else {
			    		for (RepresentationDocument.Representation rep :req.getRepresentationList()) {
			    			apiOperation.getConsumes().add(rep.getMediaType());
			    		}
			    	}
			    }
			    
			    if (!method.getResponseList().isEmpty()) {
			    	// Every response adds a message and all of its media types to produces;
			    	// serializeOperation later writes only the messages whose status is "200".
			    	for(ResponseDocument.Response response : method.getResponseList()) {
			    		ApiResponseMessage apiResponseMessage = RestFactory.eINSTANCE.createApiResponseMessage();
			    		apiResponseMessage.setStatusCode(response.getStatus());
			    		for (RepresentationDocument.Representation rep :response.getRepresentationList()) {
			    			apiOperation.getProduces().add(rep.getMediaType());
			    		}
			    		apiOperation.getResponseMessages().add(apiResponseMessage);
			    	}
			    }

			    apiPath.getOperations().add(apiOperation);
			}
			if (apiPath != null) {
				appInterface.getPaths().add(apiPath);
			}
		}
		
	}
}
