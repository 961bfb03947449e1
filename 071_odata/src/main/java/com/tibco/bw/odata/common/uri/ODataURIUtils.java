/*
 * Turns OData request URIs into Olingo `ODataRequest` fields and into `URIModel` objects. It also
 * builds an `Edm` from metadata XML and pulls parameters out of parsed URIs. Path strings are
 * split at the first "?" and stripped of a root path. The pieces go to `Parser`, and its path and
 * query parameter lists are stored in a `URIModel` next to the resulting `UriInfo`. Parameter
 * lists can be flattened and filtered to values holding "@" by `getFinalParameters`. Query strings
 * are re-encoded by `encodeAndFormatURI` unless they already look encoded. Every method is static
 * and no state is shared between calls.
 */
package com.tibco.bw.odata.common.uri;

import com.tibco.bw.odata.common.ODataCommonConstants;
import com.tibco.bw.odata.common.Utils;
import com.tibco.bw.odata.common.exception.ODataCommonException;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.http.Consts;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.message.ParserCursor;
import org.apache.http.util.CharArrayBuffer;
import org.apache.olingo.client.api.ODataClient;
import org.apache.olingo.client.core.ODataClientFactory;
import org.apache.olingo.commons.api.edm.Edm;
import org.apache.olingo.commons.api.edm.EdmEntityContainer;
import org.apache.olingo.commons.api.edm.EdmEntityType;
import org.apache.olingo.commons.api.edm.EdmSchema;
import org.apache.olingo.commons.api.edm.FullQualifiedName;
import org.apache.olingo.commons.api.edm.provider.CsdlSchema;
import org.apache.olingo.commons.api.ex.ODataException;
import org.apache.olingo.commons.api.format.ContentType;
import org.apache.olingo.commons.core.Encoder;
import org.apache.olingo.server.api.ODataRequest;
import org.apache.olingo.server.api.uri.UriInfo;
import org.apache.olingo.server.api.uri.UriInfoCrossjoin;
import org.apache.olingo.server.api.uri.UriInfoEntityId;
import org.apache.olingo.server.api.uri.UriInfoResource;
import org.apache.olingo.server.api.uri.UriParameter;
import org.apache.olingo.server.api.uri.UriResource;
import org.apache.olingo.server.api.uri.UriResourceAction;
import org.apache.olingo.server.api.uri.UriResourceComplexProperty;
import org.apache.olingo.server.api.uri.UriResourceCount;
import org.apache.olingo.server.api.uri.UriResourceEntitySet;
import org.apache.olingo.server.api.uri.UriResourceFunction;
import org.apache.olingo.server.api.uri.UriResourceIt;
import org.apache.olingo.server.api.uri.UriResourceLambdaAll;
import org.apache.olingo.server.api.uri.UriResourceLambdaAny;
import org.apache.olingo.server.api.uri.UriResourceLambdaVariable;
import org.apache.olingo.server.api.uri.UriResourceNavigation;
import org.apache.olingo.server.api.uri.UriResourcePrimitiveProperty;
import org.apache.olingo.server.api.uri.UriResourceRef;
import org.apache.olingo.server.api.uri.UriResourceRoot;
import org.apache.olingo.server.api.uri.UriResourceSingleton;
import org.apache.olingo.server.api.uri.UriResourceValue;
import org.apache.olingo.server.api.uri.queryoption.CustomQueryOption;
import org.apache.olingo.server.api.uri.queryoption.SystemQueryOption;
import org.apache.olingo.server.core.uri.parser.UriParserException;

/**
 * Holds only static helpers and declares no fields, so calls do not depend on one another.
 */
public class ODataURIUtils {
	
	
	/**
	 * The body is set to null, and every raw URI field is filled by `extractUri`; a split of 0
	 * leaves the service resolution URI null.
	 */
	public static ODataRequest createODataClientRequest(String rootPath, URI uri, int split) throws Exception, URISyntaxException{

		ODataRequest odRequest = new ODataRequest();
		odRequest.setBody(null);
		extractUri(odRequest, rootPath, uri, split);
		
		return odRequest;
	}
	
	public static void extractUri(ODataRequest odRequest, String rootPath, URI odataUri, int split) throws Exception {
		String rawRequestUri = null;
		String rawODataPath = null;
		String rawServiceResolutionUri = null;
		String rawBaseUri = null;

		// A port of -1 means the URI carries no explicit port, so no ":port" part is written.
		if (odataUri.getPort() != -1) {
			rawRequestUri = odataUri.getScheme() + "://" + odataUri.getHost() + ":" + odataUri.getPort()
					+ odataUri.getRawPath().trim();
		} else {
			rawRequestUri = odataUri.getScheme() + "://" + odataUri.getHost() + odataUri.getRawPath().trim();
		}
		rawODataPath = getRawOdataPath(rootPath,odataUri);
		// Moves the first `split` segments of the OData path into the service resolution URI.
		// Example with split 1 and path "/tenant/People(1)": `indexOf("/", 1)` gives 7, the path
		// becomes "/People(1)", end is 17 - 10 = 7, and the resolution URI becomes "/tenant".
		if (split > 0) {
			rawServiceResolutionUri = rawODataPath;

			for (int i = 0; i < split; i++) {
				// The search starts at index 1 so the leading slash of the current segment is not
				// matched; when no later "/" exists the path becomes "" and the whole original
				// path goes to the resolution URI.
				int e = rawODataPath.indexOf("/", 1);
				if (-1 == e) {
					rawODataPath = "";
				} else {
					rawODataPath = rawODataPath.substring(e);
				}
			}
			int end = rawServiceResolutionUri.length() - rawODataPath.length();
			rawServiceResolutionUri = rawServiceResolutionUri.substring(0, end);
		}

		// The base URI is found by length: the remaining OData path's length is cut from the end
		// of the request URI.
		rawBaseUri = rawRequestUri.substring(0, rawRequestUri.length() - rawODataPath.length());
		// The query is kept raw, and "?query" is appended to the request URI only when the URI has
		// a query.
		odRequest.setRawQueryPath(odataUri.getQuery());
		odRequest.setRawRequestUri(
				rawRequestUri + (odataUri.getQuery() == null ? "" : ("?" + odataUri.getQuery())));
		odRequest.setRawODataPath(rawODataPath);
		odRequest.setRawBaseUri(rawBaseUri);
		odRequest.setRawServiceResolutionUri(rawServiceResolutionUri);
	}

	/**
	 * Returns the part of the URI's raw path after the last occurrence of the root URI's raw path.
	 * If the root path does not occur, `lastIndexOf` gives -1 and the cut starts at root length
	 * minus one. An empty root path matches at the end and yields "". A root path that `URI`
	 * cannot parse throws `URISyntaxException`.
	 */
	public static String getRawOdataPath(String rootPath,URI odataUri) throws Exception {
		if (odataUri == null) {
			throw new Exception("OData URI is empty!!!");
		}
		String odataString = odataUri.getRawPath();
		// build odata root URI
		URI rootURI = new URI(rootPath);

		if (odataString == null) {
			throw new Exception("OData URI is empty!!!");
		}
		return odataString.substring(odataString.lastIndexOf(rootURI.getRawPath()) + rootURI.getRawPath().length());

	}
	
    /**
     * Parses without encoding the query.
     */
    public static URIModel parse(Edm edm,String rootPath,String path,String query) throws URISyntaxException, Exception{
    	 return parse(edm,rootPath,path,query,false);
    }

    /**
     * The query is appended directly to the path, so any "?" separator must be part of the query
     * string. With `encode` set, only the query goes through Olingo's `Encoder`.
     */
    public static URIModel parse(Edm edm,String rootPath,String path, String query, boolean encode) throws URISyntaxException, Exception{
        URI uri = null;
        query = covertToWellFormat(query);
        if(!encode){
        	uri = new URI(path + query);
        }else{
        	uri = new URI(path + Encoder.encode(query));
        }
        Parser parser = new Parser();
        // Split 0 makes the OData path everything after the root path. The parser gets that path
        // and the raw query, with a null fragment.
        ODataRequest request = ODataURIUtils.createODataClientRequest(rootPath,uri, 0);
        UriInfo uriInfo = parser.parseUri(request.getRawODataPath(),request.getRawQueryPath(), null, edm);
        // The model holds the parsed `UriInfo`, the parser's path and query parameter lists, and
        // the full URI text that was parsed.
        return new URIModel(uriInfo,parser.getParametes(),parser.getQueryParametes(),uri.toString());
    }
    
    public static URIModel parse(Edm edm, String rootPath, String fullUrl) throws URISyntaxException, ODataException{
    	if (StringUtils.isEmpty(fullUrl)){
            throw new ODataCommonException("Path is empty..");
        }
        fullUrl = covertToWellFormat(fullUrl).trim();
        URIModel uriModel = null;
        String rawPath = getRawPath(getURIWithoutRootPath(rootPath,fullUrl));
        String query = getWithoutRawPath(getURIWithoutRootPath(rootPath,fullUrl));
        // `getWithoutRawPath` returns null when there is no "?", so an absent query reaches the
        // parser as "".
        query = query ==null ? "" : query;
        Parser parser = new Parser();
        UriInfo uriInfo = parser.parseUri("/" + rawPath, query, null, edm);
        uriModel = new URIModel(uriInfo,parser.getParametes(),parser.getQueryParametes(),rawPath + query);
        return uriModel;
    }

    /**
     * Unlike the full-URL form, the path is parsed as given, with no root path stripped and no "/"
     * added. A missing query stays null here.
     */
    public static URIModel parse(Edm edm, String relativePath) throws URISyntaxException, ODataCommonException, UriParserException {
        if (StringUtils.isEmpty(relativePath)){
            throw new ODataCommonException("Path is empty..");
        }
        relativePath = covertToWellFormat(relativePath).trim();
        URIModel uriModel = null;
        String rawPath = getRawPath(relativePath);
        String query = getWithoutRawPath(relativePath);
        UriInfo uriInfo = null;
		Parser parser = new Parser();
		uriInfo = parser.parseUri(rawPath, query, null, edm);
		uriModel = new URIModel(uriInfo,parser.getParametes(),parser.getQueryParametes(),relativePath);
        return uriModel;
    }

    /**
     * Empty or null input is returned as is, as is input with no "@" or with "@" only at index 0;
     * otherwise each "@" goes through `replaceAll` with the regex "@".
     */
    public static String covertToWellFormat(String url){
        if (StringUtils.isEmpty(url)){
            return url;
        }
        if (url.indexOf("@") <= 0){
            return url;
        }
        return url.replaceAll("@", "@");
    }

    /**
     * Cuts at the first "?": "a?b?c" gives "a", and a string without "?" comes back whole.
     */
    public static String getRawPath(String relativePath){
        if (relativePath.indexOf("?") >= 0){
            return relativePath.substring(0,relativePath.indexOf("?"));
        }else{
            return relativePath;
        }
    }

    /**
     * Returns all text after the first "?": "a?b?c" gives "b?c", "a?" gives "", and a string
     * without "?" gives null.
     */
    public static String getWithoutRawPath(String relativePath){
        if (relativePath.indexOf("?") >= 0){
            return relativePath.substring((relativePath.indexOf("?")+1),relativePath.length());
        }else{
            return null;
        }
    }

    public static String getURIWithoutRootPath(String rootPath, String url) throws ODataException{
        if (url.contains(rootPath)){
            return url.substring(url.indexOf(rootPath) + rootPath.length());
        }else{
            throw new ODataException("OData url doesn't not contain root URL");
        }
    }

    /**
     * Reads the metadata as UTF-8 XML through an Olingo client, keys the schemas by namespace or
     * alias, and wraps them in an `ODatadEdmClientImpl` over a `ClientCsdlEdmProvider`. Unlike the
     * versioned overload, it checks no version and leaves the thread's context class loader as it
     * is.
     */
    public static Edm getEdmFromXML(String metadataXml) throws IOException{
        InputStream in = IOUtils.toInputStream(metadataXml, "UTF-8");
        ODataClient v4Client = ODataClientFactory.getClient();
        Map<String,CsdlSchema> xmlSchemas = v4Client.getDeserializer(ContentType.APPLICATION_ATOM_XML).toMetadata(in).getSchemaByNsOrAlias();
        Edm edm = new ODatadEdmClientImpl(new org.apache.olingo.client.core.edm.ClientCsdlEdmProvider(xmlSchemas));
        return edm;
    }
    
    public static Edm getEdmFromXML(String metadataXml,String version) throws IOException{
        if (StringUtils.isEmpty(metadataXml)){
            throw new IllegalArgumentException("Shared resource metadata is empty, please reload and try again!");
        }
        
        // During deserialization the context class loader is this class's loader. The caller's
        // loader is restored in `finally` on the version-4 path, and before the throw on the other
        // path. The empty-metadata check runs before the swap, so nothing needs restoring there.
        ClassLoader oldClassLoader = Thread.currentThread().getContextClassLoader();
        Thread.currentThread().setContextClassLoader(ODataURIUtils.class.getClassLoader());
        
        ODataClient client = null;
        // Only the version-4 constant is accepted; a null version fails `equals` and is rejected
        // with `IllegalArgumentException`.
        if (ODataCommonConstants.VERSION4.equals(version)){
            
            try {
            InputStream in = IOUtils.toInputStream(metadataXml, "UTF-8");
            client = ODataClientFactory.getClient();
            Map<String,CsdlSchema> xmlSchemas = client.getDeserializer(ContentType.APPLICATION_ATOM_XML).toMetadata(in).getSchemaByNsOrAlias();
            Edm edm = new ODatadEdmClientImpl(new org.apache.olingo.client.core.edm.ClientCsdlEdmProvider(xmlSchemas));
            return edm;
            } finally {
                Thread.currentThread().setContextClassLoader(oldClassLoader);
            }
        }else{
            Thread.currentThread().setContextClassLoader(oldClassLoader);
            throw new IllegalArgumentException(new StringBuilder()
            .append("Version ")
            .append(version)
            .append(" is not supported.")
            .toString());
        }
        
    }
    
    /**
     * Collects each resource part's `toString()` in path order; an empty path gives an empty list.
     */
    public static List<String> getResourcePathFromUriInfo(UriInfo uriInfo) throws Exception{
        if (uriInfo == null){
            throw new Exception("URI Info is empty!");
        }
        List<String> resourceList = new ArrayList<String>();
        for (UriResource resource : uriInfo.getUriResourceParts()) {
            resourceList.add(resource.toString());
        }
        return resourceList;
    }
    
    /**
     * Looks each name up as an entity type in the namespace of the first schema only. Names with
     * no match are skipped, and matches keep input order. An `Edm` with no schemas fails at
     * `get(0)`.
     */
    public static List<EdmEntityType> getRealEntityFromEdm(Edm edm,List<String> resourceParts) throws Exception{
        if (edm == null){
            throw new Exception("Edm is empty!");
        }
        List<EdmEntityType> entityTypes = new ArrayList<EdmEntityType>();
        for (String resourceName : resourceParts) {
            EdmEntityType entityType = edm.getEntityType(new FullQualifiedName(edm.getSchemas().get(0).getNamespace(),resourceName));
            if (entityType != null){
                entityTypes.add(entityType);
            }
        }
        return entityTypes;
    }
    
    /**
     * Keeps, in input order and including duplicates, each name that is an entity set in some
     * schema's container.
     */
    public static List<String> getRealEntityNameFromEdm(Edm edm,List<String> resourceParts) throws Exception{
        if (edm == null){
            throw new Exception("Edm is empty!");
        }
        List<String> entityNames = new ArrayList<String>();
        for (String resourceName : resourceParts) {
            if (haveEntitySetExist(edm, resourceName)){
                entityNames.add(resourceName);
            }
        }
        return entityNames;
    }
    
    /**
     * Schemas without an entity container are skipped; the first container holding the set ends
     * the search.
     */
    public static boolean haveEntitySetExist(Edm edm, String entityName){
        List<EdmSchema> schemaList = edm.getSchemas();
        for (EdmSchema schema : schemaList) {
            EdmEntityContainer container = schema.getEntityContainer();
            if (container != null && container.getEntitySet(entityName) != null){
                return true;
            }
        }
        return false;
    }
    
    /**
     * Only the `entityId` and `resource` kinds add parameters; every other kind returns an empty
     * list. Custom query options come first, each typed "string". For `resource`, each system
     * query option that is present follows in the fixed order below, and then key predicates from
     * the resource path.
     */
    public static List<Parameter> getParamters(UriInfo uriInfo){
        List<Parameter> parameters = new ArrayList<Parameter>();
        switch (uriInfo.getKind()) {
            case all:
                uriInfo.asUriInfoAll();
                break;
            case batch:
                uriInfo.asUriInfoBatch();
                break;
            case crossjoin:
                UriInfoCrossjoin crossJoin = uriInfo.asUriInfoCrossjoin();
                crossJoin.getEntitySetNames();
                break;
            case entityId:
                UriInfoEntityId entityId = uriInfo.asUriInfoEntityId();
                List<CustomQueryOption> customeQueryOptions = entityId.getCustomQueryOptions();
                for (CustomQueryOption option : customeQueryOptions) {
                    Parameter parameter = new Parameter(option.getName(),option.getText(),"string");
                    parameters.add(parameter);
                }
                break;
            case metadata:
                uriInfo.asUriInfoMetadata();
                break;
            case resource:
                UriInfoResource resource = uriInfo.asUriInfoResource();
                List<CustomQueryOption> resCustomeQueryOptions = resource.getCustomQueryOptions();
                for (CustomQueryOption option : resCustomeQueryOptions) {
                    Parameter parameter = new Parameter(option.getName(),option.getText(),"string");
                    parameters.add(parameter);
                }
                ///resource query options.
                setParameter(parameters,resource.getCountOption());
                setParameter(parameters,resource.getExpandOption());
                setParameter(parameters,resource.getFilterOption());
                setParameter(parameters,resource.getFormatOption());
                setParameter(parameters,resource.getIdOption());
                setParameter(parameters,resource.getOrderByOption());
                setParameter(parameters,resource.getSearchOption());
                setParameter(parameters,resource.getSelectOption());
                setParameter(parameters,resource.getSkipOption());
                setParameter(parameters,resource.getSkipTokenOption());
                setParameter(parameters,resource.getTopOption());
                parameters.addAll(getResourcePartParameter(resource.getUriResourceParts()));
                break;
            case service:
                uriInfo.asUriInfoService();
                break;
            default:
                break;
            }
        for(Parameter p : parameters){
        	System.out.println("Name: " + p.getName() + "    Value: " + p.getValue() + "      Type: " + p.getType());
        }
        return parameters;
    }
    
    /**
     * Absent options are null and add nothing. A present option is stored with its name and text,
     * typed "string".
     */
    public static void setParameter(List<Parameter> parameters,SystemQueryOption option){
        if (option != null){
            Parameter parameter = new Parameter(option.getName(),option.getText(),"string");
            parameters.add(parameter);
        }
    }
    
    /**
     * Only entity-set and navigation segments contribute, both through their key predicates.
     * Entity-set keys take the name of the key property's EDM type from the set's entity type.
     * Navigation keys are all typed "string". Other segment kinds add nothing.
     */
    public static List<Parameter> getResourcePartParameter(List<UriResource> uriResourceParts){
        List<Parameter> parameters = new ArrayList<Parameter>();
        for (UriResource resource : uriResourceParts) {
            switch (resource.getKind()) {
                case action:
                    UriResourceAction action = (UriResourceAction)resource;
                    break;
                case complexProperty:
                    UriResourceComplexProperty property = (UriResourceComplexProperty)resource;
                    break;
                case count:
                    UriResourceCount count = (UriResourceCount)resource;
                    break;
                case entitySet:
                    List<UriParameter> paremeters = ((UriResourceEntitySet)resource).getKeyPredicates();
                    for (UriParameter param : paremeters) {
                        Parameter parameter = new Parameter(param.getName(),param.getText(),((UriResourceEntitySet)resource).getEntitySet().getEntityType().getProperty(param.getName()).getType().getName());
                        parameters.add(parameter);
                    }
                    break;
                case function:
                    UriResourceFunction function = (UriResourceFunction)resource;
                    break;
                case it:
                    UriResourceIt it = (UriResourceIt)resource;
                    break;
                case lambdaAll:
                    UriResourceLambdaAll all = (UriResourceLambdaAll)resource;
                    break;
                case lambdaAny:
                    UriResourceLambdaAny any = (UriResourceLambdaAny)resource;
                    break;
                case lambdaVariable:
                    UriResourceLambdaVariable variable = (UriResourceLambdaVariable)resource;
                    break;
                case navigationProperty:
                    UriResourceNavigation uriResourceNavigation = (UriResourceNavigation)resource;
                    setParamters(parameters,uriResourceNavigation.getKeyPredicates());
                    break;
                case ref:
                    UriResourceRef ref = (UriResourceRef)resource;
                    break;
                case root:
                    UriResourceRoot root = (UriResourceRoot)resource;
                    break;
                case primitiveProperty:
                    UriResourcePrimitiveProperty property2 = (UriResourcePrimitiveProperty)resource;
                    break;
                case singleton:
                    UriResourceSingleton singleton = (UriResourceSingleton)resource;
                    break;
                case value:
                    UriResourceValue value = (UriResourceValue)resource;
                    break;
                default:
                    break;
            }
        }
        return parameters;
    }
    
    /**
     * Appends each key predicate's name and text as a "string" parameter, keeping predicate order.
     */
    private static void setParamters(List<Parameter> parametersList,List<UriParameter> parameters){
        for (UriParameter param : parameters) {
            Parameter parameter = new Parameter(param.getName(),param.getText(),"string");
            parametersList.add(parameter);
        }
    }
    
    /**
     * Flattens a parameter tree depth first, with each kept parent before its children. A
     * parameter is dropped when both its name and value are empty, but its children are still
     * visited. For example, an empty A with children B and C yields [B, C].
     */
    private static void getNoEmptyParameter(List<Parameter> Oldparameters,List<Parameter> newParameters){
        if (Oldparameters != null){
            for (Parameter param : Oldparameters) {
                if (param != null){
                    if (!isRootParameterEmpty(param)){
                        newParameters.add(param);
                    }
                    getNoEmptyParameter(param.getParameters(), newParameters);
                }
            }
        }
    }
    
    /**
     * Null, or both name and value null or "", counts as empty; a name or a value alone is enough
     * to keep it.
     */
    public static boolean isRootParameterEmpty(Parameter parameter) {
        if (parameter == null){
            return true;
        }
        if (StringUtils.isEmpty(parameter.getName()) && StringUtils.isEmpty(parameter.getValue())){
            return true;
        }
        return false;
    }
    
    /**
     * Flattens nested parameters first, then keeps only "@" values with the "@" removed.
     */
    public static List<Parameter> getFinalParameters(List<Parameter> parameters) throws URISyntaxException, Exception{
        List<Parameter> newParameters = new ArrayList<>();
        getNoEmptyParameter(parameters, newParameters);
        return getFinalParameters(newParameters, true);
    }
    
    public static List<Parameter> getFinalParameters(List<Parameter> parameters,boolean removeAnd) throws URISyntaxException, Exception {
        List<Parameter> newParameters = new ArrayList<Parameter>();
        for (Parameter param : parameters) {
            if (param.getValue() == null || !param.getValue().contains("@") || Utils.isQuoteString(param.getValue())){
                continue;
            }
            if (removeAnd){
                Parameter p = new Parameter();
                p.setName(param.getName());
                String value = param.getValue().replace("@","").trim();
                p.setValue(value);
                p.setType(param.getType());
                p.setMethod(param.getMethod());
                newParameters.add(p);
            } else {
                Parameter p = new Parameter();
                p.setName(param.getName());
                p.setValue(param.getValue());
                p.setType(param.getType());
                p.setMethod(param.getMethod());
                newParameters.add(p);
            }
             
             
        }
        return newParameters;
    }
    
    /**
     * Splits at the first "?" and re-encodes the query only when it does not already look encoded.
     * An empty query, as in "a?", yields just the path. Any exception, including malformed percent
     * escapes from `URLDecoder`, is printed, and the input is returned unchanged.
     */
    public static String encodeAndFormatURI(String queryURI){
    	if(StringUtils.isEmpty(queryURI)){
    		return queryURI;
    	}
    	String path = getRawPath(queryURI);
    	String query = getWithoutRawPath(queryURI);
    	URI uri = null;
    	try {
    		if(StringUtils.isEmpty(query)){
    			uri = new URI(path);
    		}else {
    			if(!isAlreadyURLEncoded(query)){
    				query = parseQuery(query);
    			}
    			uri = new URI(path+"?"+query);
    		}
    		
		} catch (Exception e) {
			e.printStackTrace();
		}
    	return uri == null ? queryURI : uri.toString();
    }
    
    /**
     * A string counts as encoded when one UTF-8 decode changes it. "a%20b" and "a+b" give true, "a
     * b" gives false, and empty input gives true.
     */
    public static boolean isAlreadyURLEncoded(String msg) throws UnsupportedEncodingException{
    	if(StringUtils.isEmpty(msg)){
    		return true;
    	}
    	try {
    		return !msg.equals(URLDecoder.decode(msg, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			throw e;
		}

    }
    
    /**
     * Splits the query into name/value pairs with `URITokenParser` and re-encodes them with
     * `ODataURLEncodedUtils` as UTF-8. "&" and "'" are always delimiters, and "=" is one only
     * while a name is read. For example, "$filter=a eq 1&$top=2" gives ($filter, "a eq 1") and
     * ($top, "2"). A name without "=" gets a null value, and pairs with an empty name are dropped.
     */
    private static String parseQuery(String query) {
    	final CharArrayBuffer buffer = new CharArrayBuffer(query.length());
    	buffer.append(query);
    	URITokenParser tokenParser = URITokenParser.INSTANCE;
    	final BitSet delimSet = new BitSet();
    	for(char separator : new char[] {'&', '\''}){
    		delimSet.set(separator);
    	}
    	final ParserCursor cursor = new ParserCursor(0, buffer.length());
    	final List<NameValuePair> list = new ArrayList<NameValuePair>();
    	while (!cursor.atEnd()) {
    		// "=" is added back on each pass because it is cleared while a value is read.
    		delimSet.set('=');
    		final String name = tokenParser.parseToken(buffer, cursor, delimSet, ParseState.QUERY_LEVEL);
    		String value = null;
    		if (!cursor.atEnd()) {
    			// After the name token, the cursor sits on its delimiter, which is read and then
    			// skipped.
    			final int delim = buffer.charAt(cursor.getPos());
    			cursor.updatePos(cursor.getPos() + 1);
    			if (delim == '=') {
    				// Clearing "=" lets a value contain "=", as in "$filter=a=b".
    				delimSet.clear('=');
    				value = tokenParser.parseValue(buffer, cursor, delimSet, ParseState.PARAM_VALUE_LEVEL);
    				// Steps past the delimiter that ended the value, so the next pass starts on a
    				// name.
    				if (!cursor.atEnd()) {
    					cursor.updatePos(cursor.getPos() + 1);
    				}
    			}
    		}
    		if (!name.isEmpty()) {
    			list.add(new BasicNameValuePair(name, value));
    		}
    	}
    	for(NameValuePair pair : list){
    		System.out.println(pair.getName()+"="+pair.getValue());
    	}
    	return ODataURLEncodedUtils.format(list, Consts.UTF_8);
	}
    
    /**
     * Decodes once as UTF-8 form data: "a%2Fb" becomes "a/b" and "+" becomes a space.
     */
    public static char[] decodeURI(final String modelValue) throws UnsupportedEncodingException{
    	String decoded = "";
    	decoded=URLDecoder.decode(modelValue,"utf-8");
    	return decoded.toCharArray();
    }

    public static String getRawURI(URI newURI) throws UnsupportedEncodingException{
    	if(StringUtils.isNotEmpty(newURI.getQuery())){
    		// The path comes from getPath, which is already decoded; the raw query, form-encoded by
    		// the URI builder, is decoded once through URLDecoder.
    		return newURI.getPath() +"?"+ URLDecoder.decode(newURI.getRawQuery(),"utf-8");    		
    	} else {
    		// A URI with no query or an empty one, as in "a?", returns only the decoded path.
    		return newURI.getPath();
    	}
    }
    
    /**
     * The list is sorted in place and also returned, longest value first, null values last.
     * Collections.sort is stable, so values of equal length keep their relative order.
     */
    public static List<Parameter> topLengthFirstSort(List<Parameter> parameters){
        // Null parameters and null values count as length -1, so they sort after empty strings.
        // For example, value lengths 3, null, 5, 0 end up ordered 5, 3, 0, null.
        Collections.sort(parameters, new Comparator<Parameter>() {

            /* (non-Javadoc)
             * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
             */
            @Override
            public int compare(Parameter o1, Parameter o2) {
                int l1 = (o1 == null || o1.getValue() == null) ? -1 : o1.getValue().length();
                int l2 = (o2 == null || o2.getValue() == null) ? -1 : o2.getValue().length();
                
                if (l1 > l2){
                    return -1;
                }else if (l1 == l2){
                    return 0;
                }else{
                    return 1;
                }
                               
            }
            
        });
        return parameters;
    }
}
