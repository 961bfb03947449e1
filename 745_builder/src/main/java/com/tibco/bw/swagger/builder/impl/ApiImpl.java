/*
 * Holds one API entry of a resource listing or API declaration, with its path, title and
 * description, and writes it as an object through an EventHandler. Both constructors register the
 * entry under "/apis/" plus its id. setPath adds a leading slash. getPath strips any query part,
 * but render writes the stored path unchanged. Subclasses add their own properties through
 * finishRendering, whose output comes after the description and before the extensions.
 */
package com.tibco.bw.swagger.builder.impl;

import com.tibco.bw.json.model.events.EventHandler;
import com.tibco.bw.swagger.builder.components.ApiCtor;
import com.tibco.bw.swagger.model.Api;
import com.tibco.bw.swagger.model.ApiDeclaration;
import com.tibco.bw.swagger.model.Constants;
import com.tibco.bw.swagger.model.ResourceListing;
import com.tibco.bw.swagger.model.exceptions.SwaggerException;

public class ApiImpl extends AbstractContainer implements Constants, Api, ApiCtor {

    public ApiImpl(ResourceListing parent, int id) {
        super(parent, "/apis/" + id);
    }

    protected ApiImpl(ApiDeclaration parent, int id) {
        super(parent, "/apis/" + id);
    }

    @Override
    public String getPath() {
        // Example: "/pets?limit=5" returns "/pets". A path with no "?" is returned as is, and so
        // is a null path.
        if (path != null && path.contains("?")) {
            return path.substring(0, path.indexOf("?"));
        }
        return path;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public void render(EventHandler out) {
        out.startObject();

        out.keyName("path");
        // Unlike getPath, this keeps any query part. The path is null if setPath was never called.
        out.stringValue(path);

        if (description != null) {
            out.keyName("description");
            out.stringValue(description);
        }

        // Hook for subclasses, empty here.
        finishRendering(out);

        renderExtensions(out);

        out.endObject();
    }

    protected void finishRendering(EventHandler out) {
    }

    public void validate() throws SwaggerException {
    }

    /* ************************
     *      JavaBean Goo      *
     **************************
     */
    @Override
    public void setPath(String value) {
        // normalize calls startsWith on the value, so a null value throws a NullPointerException
        // here.
        path = normalize(value);
    }

    @Override
    public void setTitle(String value) {
        title = value;
    }

    @Override
    public void setDescription(String value) {
        description = value;
    }

    /* *********************
     *      Local Goo      *
     ***********************
     */
    protected String path;
    private String title;
    private String description;

    public static String normalize(String path) {

        String result = path;

        // Example: "pets" becomes "/pets" and "/pets" is left unchanged. An empty string becomes
        // "/".
        if (!path.startsWith("/")) {
            result = "/" + result;
        }
        return result;
    }
}
