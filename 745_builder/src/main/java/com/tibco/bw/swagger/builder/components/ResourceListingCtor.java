/*
 * Builder contract for a resource listing: adds resource APIs and authorizations, sets the info
 * block, and inherits JSON reference and version setters.
 */
package com.tibco.bw.swagger.builder.components;

import com.tibco.bw.swagger.model.Api;
import com.tibco.bw.swagger.model.Info;
import com.tibco.bw.swagger.model.auth.Authorization;

/**
 * A concrete builder for SwaggerDoc
 */
public interface ResourceListingCtor extends DereferenceableCtor, VersionedCtor {
    void addResourceApi(Api api);

    void addAuthorization(Authorization auth);

    void setInfo(Info info);
}
