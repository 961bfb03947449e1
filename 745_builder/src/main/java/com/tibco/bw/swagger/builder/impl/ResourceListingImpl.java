/*
 * Holds a Swagger 1.2 resource listing document and writes it out as JSON events. The constructor
 * splits the document address into a base part and a final pointer segment, and stores them in a
 * JsonRef. Builder setters fill a map of APIs keyed by path, an optional info block, optional
 * authorizations keyed by name, and a list of extensions. render then walks these parts in a fixed
 * order, and each child writes its own JSON through the same EventHandler.
 */
package com.tibco.bw.swagger.builder.impl;

import com.tibco.bw.json.model.JsonPointer;
import com.tibco.bw.json.model.JsonRef;
import com.tibco.bw.json.model.events.EventHandler;
import com.tibco.bw.swagger.builder.components.ContainerCtor;
import com.tibco.bw.swagger.builder.components.DereferenceableCtor;
import com.tibco.bw.swagger.builder.components.ResourceListingCtor;
import com.tibco.bw.swagger.model.Api;
import com.tibco.bw.swagger.model.Info;
import com.tibco.bw.swagger.model.ResourceListing;
import com.tibco.bw.swagger.model.auth.Authorization;
import com.tibco.bw.swagger.model.exceptions.SwaggerException;
import com.tibco.bw.swagger.model.mixins.Contained;
import com.tibco.bw.swagger.model.mixins.Extension;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlRootElement;

//spec 1.2
@XmlRootElement
public class ResourceListingImpl implements ResourceListing,
									ResourceListingCtor, ContainerCtor {
	
	
	/**
	 * The uri must contain a '/'. The last '/' splits it: "a/b/listing" becomes document "a/b" and
	 * pointer "/listing", with the slash kept on the pointer side.
	 */
	public ResourceListingImpl(String uri){
		if(uri == null || uri.trim().isEmpty())
			throw new IllegalArgumentException("Invalid base URL for resource listing: " + uri);
		
		this.baseURI = uri;
		if(this.baseURI != null){
			this.setJsonRef(baseURI.substring(0, baseURI.lastIndexOf('/')), 
						baseURI.substring(baseURI.lastIndexOf('/')));
		}
	}
	
    private final String baseURI;
    
	/**
	 * Keyed by Api.getPath(). Adding a second API with the same path replaces the first, and
	 * render emits them in HashMap order, not in the order they were added.
	 */
	private Map<String, Api> apis = new HashMap<>();
	
	private String apiVersion; // mandatory
	private String swaggerVersion; // mandatory
    private Info info;
    private Map<String, Authorization> authorizations;
    private JsonRef jsonRef;
    
	@Override
	public Contained fetch(JsonPointer jsonPointer) {
		return null;
	}
	
	@Override
	public String getApiVersion() {
		return apiVersion;
	}
	
	@Override
	public String getSwaggerVersion() {
		// When no version was set, the default "1.2" is stored here, so later reads and render
		// both see it.
		if(this.swaggerVersion == null)
			swaggerVersion = "1.2";
		
		return swaggerVersion;
	}
	
	@Override
	public String getDocURI() {
		return baseURI;
	}

	@Override
	public Iterable<Api> getApis() {
		return apis.values();
	}

	@Override
	public Api getApi(String apiPath) {
		return apis.get(apiPath);
	}

	@Override
	public Info getInfo() {
		return info;
	}

	@Override
	public Iterable<Authorization> getAuthorizations() {
		// The map is created only on the first addAuthorization. Until then, callers get an empty
		// iterable object instead of null.
		if(authorizations != null)
			return authorizations.values();
		
		return new UnaryIterable<>(null);
	}

	@Override
	public Authorization getAuthorization(String authName) {
		if(authorizations != null)
			return authorizations.get(authName);
		
		return null;
	}
	
	@Override
	public JsonRef getJsonRef() {
		return jsonRef;
	}
	
	@Override
	public void validate() throws SwaggerException {
	}
	
	@Override
	public void render(EventHandler handler) {
		// Keys are written in a fixed order: apiVersion, swaggerVersion, the apis array, then
		// info, authorizations and extensions if they are present. apiVersion is passed as-is,
		// even when it was never set.
		handler.startObject();
		
		//required
		handler.keyName("apiVersion");
		handler.stringValue(this.apiVersion);
		
		handler.keyName("swaggerVersion");
		handler.stringValue(this.getSwaggerVersion());
		
		handler.keyName("apis");
		handler.startArray();
		for(Api api : apis.values())
			api.render(handler);
		handler.endArray();
		
		if(info != null)
			info.render(handler);
		
		if(authorizations != null){
			// Each Authorization writes its own name as the key inside this object (see
			// AuthorizationImpl.render), so nothing is keyed here.
			handler.keyName("authorizations");
			handler.startObject();
			
			for(Authorization auth : authorizations.values())
				auth.render(handler);
			
			handler.endObject();
		}
		
		// extensions
		if(contents != null) {
			for(Extension c : contents)
				c.render(handler);
		}
		
		handler.endObject();
	}

	@Override
	public void setApiVersion(String versionNum) {
		this.apiVersion = versionNum;
	}

	@Override
	public void setSwaggerVersion(String versionNum) {
		this.swaggerVersion = versionNum;
	}

	@Override
	public void addResourceApi(Api resourceAPI) {
		// The API is stored under its current path. An API whose path changes later stays under
		// its old key.
		this.apis.put(resourceAPI.getPath(), resourceAPI);
	}

	@Override
	public void addAuthorization(Authorization authorization) {
		// The map is created lazily, which lets render and the getters tell "none added" (null)
		// apart from an empty map.
		if(this.authorizations == null)
			authorizations = new HashMap<>();
		
		authorizations.put(authorization.getName(), authorization);
	}

	@Override
	public void setInfo(Info info) {
		this.info = info;
	}
	
	@Override
	public void setJsonRef(String docURI, String jsonPointer) {
		// The JsonRefImpl is created on the first call. Later calls go through the
		// DereferenceableCtor cast to reset the same object rather than replace it.
		if(jsonRef == null)
			jsonRef = new JsonRefImpl();
		
		((DereferenceableCtor)jsonRef).setJsonRef(docURI, jsonPointer);
	}

// extensions 
    private List<Extension> contents;
    
	@Override
	public Iterable<Extension> getExtensions() {
		if(contents != null)
			return contents;
		
		return new UnaryIterable<>(null);
	}

	@Override
	public void addExtension(Extension content) {
		if(contents == null)
			contents = new ArrayList<>();
		
		contents.add(content);
	}

	@Override
	public Extension getExtension(String name) {
		// A null or blank name returns null without searching. Otherwise both the query and each
		// extension name are trimmed before comparing, so " x-a " matches "x-a". The first match
		// in insertion order wins.
		if(name == null || name.trim().isEmpty())
			return null;
		
		name = name.trim();
		if(contents != null){
			for(Extension content : contents){
				if(content.getName().trim().equals(name))
					return content;
			}
		}
		
		return null;
	}

}
