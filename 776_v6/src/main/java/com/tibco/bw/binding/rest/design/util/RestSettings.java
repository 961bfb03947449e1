package com.tibco.bw.binding.rest.design.util;

import com.tibco.bw.binding.odata.design.util.ODataSettings;

import org.eclipse.core.resources.IFile;

/**
 * The settings of a REST service or reference. The OData binding's settings hold the operations,
 * parts, parameters and the constants that the REST binding shares; REST adds the HEAD method,
 * the API document (Swagger JSON file) that the service is built from and the resource name of
 * one API path.
 */
public class RestSettings extends ODataSettings {

    public static String HTTP_HEAD = "HEAD";

    protected IFile jsonFile;

    protected boolean hasRestBinding = false;

    public RestSettings() {
        super();
    }

    public IFile getJsonFile() {
        return jsonFile;
    }

    public void setJsonFile(IFile value) {
        this.jsonFile = value;
    }

    public void setHasRestBinding(boolean hasRestBinding) {
        this.hasRestBinding = hasRestBinding;
    }

    /**
     * The resource name derived from an API path becomes the REST resource name, unless the name
     * is locked to the one that an existing REST binding of the process holds. The name follows
     * the path here, so the service URL (the API path) is kept as it was, where a new resource
     * name otherwise renames the URL's first segment.
     */
    public void setRestResourceNameBasedOnApiPath(String restResourceName) {
        if (!isRestResourceNameLocked()) {
            String apiPath = getResourceServiceURL();
            setRestResourceName(restResourceName);
            setResourceServiceURL(apiPath);
        }
    }
}
