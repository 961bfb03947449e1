/*
 * Root builder and model for an API declaration document: setters and adders fill version fields,
 * paths, an API map keyed by path, and lazily created model, authorization and extension
 * collections, while produce/consume data goes to a ProducerConsumerImpl. The readers and render
 * walk the same fields, so an optional section appears only once something was added to it. It
 * keeps its own JsonRefImpl, whose document URI comes from the base path rather than the
 * constructor's document URI.
 */
package com.tibco.bw.swagger.builder.impl;

import com.tibco.bw.json.model.JsonPointer;
import com.tibco.bw.json.model.JsonRef;
import com.tibco.bw.json.model.events.EventHandler;
import com.tibco.bw.swagger.builder.components.ApiDeclarationCtor;
import com.tibco.bw.swagger.builder.components.ContainerCtor;
import com.tibco.bw.swagger.builder.components.DereferenceableCtor;
import com.tibco.bw.swagger.model.ApiDeclaration;
import com.tibco.bw.swagger.model.ApiDetails;
import com.tibco.bw.swagger.model.auth.AuthorizationReference;
import com.tibco.bw.swagger.model.exceptions.SwaggerException;
import com.tibco.bw.swagger.model.mixins.Contained;
import com.tibco.bw.swagger.model.mixins.Extension;
import com.tibco.bw.swagger.model.schema.Model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Implementation class to represent a full Swagger doc file
 */
public class ApiDeclarationImpl implements ApiDeclaration, ApiDeclarationCtor, ContainerCtor {
    private final String docURI;
    private String apiVersion;
    private String swaggerVersion;
    private String basePath;
    private String resourcePath;

    /**
     * The document URI is required and kept apart from the JSON reference; a non-null base path
     * also sets that reference through setBasePath.
     */
    public ApiDeclarationImpl(String docURI, String basePath) {
        if (docURI == null) {
            throw new IllegalArgumentException("Document location must be provided");
        } else {
            this.docURI = docURI;
        }
        if (basePath != null) {
            this.setBasePath(basePath);
        }
    }

    public String getDocURI() {
        return this.docURI;
    }

    public Contained fetch(JsonPointer p) {
        return null;
    }

    public Model fetchModel(JsonPointer p) {
        return null;
    }

    public Model fetchModel(String id) {
        return null;
    }

    public String getApiVersion() {
        return this.apiVersion;
    }

    public String getSwaggerVersion() {
        // Defaults to "1.2" and stores it, so render writes a version even when setSwaggerVersion
        // was never called or was given null.
        if (this.swaggerVersion == null) {
            this.swaggerVersion = "1.2";
        }

        return this.swaggerVersion;
    }

    public String getBasePath() {
        return this.basePath;
    }

    public String getResourcePath() {
        return this.resourcePath;
    }

    public Iterable<ApiDetails> getApis() {
        // These are HashMap values, so iteration order follows hashing of the paths, not insertion
        // order.
        return this.apis.values();
    }

    public ApiDetails getApi(String path) {
        return this.apis.get(path);
    }

    public Iterable<Model> getModels() {
        // Before the first addModel there is no map, and a UnaryIterable over null is returned
        // instead of null.
        return this.models != null ? this.models.values() : new UnaryIterable<Model>(null);
    }

    public Model getModel(String name) {
        return this.models != null ? this.models.get(name) : null;
    }

    public Iterable<AuthorizationReference> getAuthorizations() {
        return this.authorizations != null ? this.authorizations.values()
                : new UnaryIterable<AuthorizationReference>(null);
    }

    public AuthorizationReference getAuthorization(String name) {
        return this.authorizations != null ? this.authorizations.get(name) : null;
    }

    public Iterable<String> produces() {
        return this.pc.produces();
    }

    public int producesCount() {
        return this.pc.producesCount();
    }

    public boolean canProduce(String contentType) {
        return this.pc.canProduce(contentType);
    }

    public Iterable<String> consumes() {
        return this.pc.consumes();
    }

    public int consumesCount() {
        return this.pc.consumesCount();
    }

    public boolean canConsume(String contentType) {
        return this.pc.canConsume(contentType);
    }

    @Override
    public JsonRef getJsonRef() {
        return this.jsonRef;
    }

    public void render(EventHandler handler) {
        // Writes one JSON object; the apiVersion, swaggerVersion and basePath keys are written
        // even when apiVersion or basePath is null, and resourcePath only when it is set.
        handler.startObject();
        handler.keyName("apiVersion");
        handler.stringValue(this.apiVersion);
        handler.keyName("swaggerVersion");
        handler.stringValue(this.getSwaggerVersion());
        handler.keyName("basePath");
        handler.stringValue(this.basePath);
        if (this.resourcePath != null) {
            handler.keyName("resourcePath");
            handler.stringValue(this.resourcePath);
        }

        // The apis array is written even when empty, with elements in HashMap order.
        handler.keyName("apis");
        handler.startArray();
        for (ApiDetails api : this.apis.values()) {
            api.render(handler);
        }

        handler.endArray();
        // Called while the root object is still open, so whatever pc emits lands among this
        // object's keys.
        this.pc.render(handler);
        // Authorizations and models appear only after at least one add created their maps; no key
        // is written here before each element, so each element's render supplies its own.
        if (this.authorizations != null) {
            handler.keyName("authorizations");
            handler.startObject();
            for (AuthorizationReference auth : this.authorizations.values()) {
                auth.render(handler);
            }

            handler.endObject();
        }

        if (this.models != null) {
            handler.keyName("models");
            handler.startObject();
            for (Model model : this.models.values()) {
                model.render(handler);
            }

            handler.endObject();
        }

        if (this.contents != null) {
            for (Extension extension : this.contents) {
                extension.render(handler);
            }
        }
        handler.endObject();
    }

    public void validate() throws SwaggerException {
    }

    public void setApiVersion(String api) {
        this.apiVersion = api;
    }

    public void setSwaggerVersion(String swagger) {
        this.swaggerVersion = swagger;
    }

    public void setBasePath(String path) {
        // The base path is also passed to setJsonRef as the document URI with a null pointer;
        // getDocURI keeps the constructor value.
        this.basePath = path;
        this.setJsonRef(this.basePath, null);
    }

    public void setResourcePath(String resourcePath) {
        // Stored in the form returned by ApiImpl.normalize, so getResourcePath and render return
        // that form.
        this.resourcePath = ApiImpl.normalize(resourcePath);
    }

    public void addApi(ApiDetails api) {
        // Keyed by the API's path; adding a second API with the same path replaces the first.
        this.apis.put(api.getPath(), api);
    }

    public void addModel(Model model) {
        // Created on first add; a model with a repeated name replaces the earlier one.
        if (this.models == null) {
            this.models = new HashMap<>();
        }

        this.models.put(model.getName(), model);
    }

    public void addAuthorization(AuthorizationReference auth) {
        if (this.authorizations == null) {
            this.authorizations = new HashMap<>();
        }

        this.authorizations.put(auth.getName(), auth);
    }

    public void addConsumes(String contentType) {
        this.pc.addConsumes(contentType);
    }

    public void addProduces(String contentType) {
        this.pc.addProduces(contentType);
    }

    public void setJsonRef(String docURI, String pointer) {
        // Created lazily; the field is only ever assigned a JsonRefImpl here, which the cast below
        // relies on to forward docURI and pointer.
        if (this.jsonRef == null) {
            this.jsonRef = new JsonRefImpl();
        }

        ((DereferenceableCtor) this.jsonRef).setJsonRef(docURI, pointer);
    }

    public Iterable<Extension> getExtensions() {
        return this.contents != null ? this.contents : new UnaryIterable<Extension>(null);
    }

    public void addExtension(Extension content) {
        if (this.contents == null) {
            this.contents = new ArrayList<>();
        }

        this.contents.add(content);
    }

    public Extension getExtension(String name) {
        // Same lookup as AbstractContainer: null or blank names match nothing, names are trimmed
        // on both sides, and the first match in insertion order is returned.
        if (name != null && !name.trim().isEmpty()) {
            name = name.trim();
            if (this.contents != null) {
                Iterator<Extension> iterator = this.contents.iterator();

                while (iterator.hasNext()) {
                    Extension content = iterator.next();
                    if (content.getName().trim().equals(name)) {
                        return content;
                    }
                }
            }

            return null;
        } else {
            return null;
        }
    }

    /**
     * pc and apis exist from construction; models, authorizations and contents stay null until
     * their first add, and render tests for that null to decide whether to write them.
     */
    private ProducerConsumerImpl pc = new ProducerConsumerImpl();
    private JsonRef jsonRef;
    private Map<String, ApiDetails> apis = new HashMap<>();
    private Map<String, Model> models;
    private Map<String, AuthorizationReference> authorizations;
    private List<Extension> contents;
}
