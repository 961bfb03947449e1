/*
 * Setter contract for building an API declaration: base and resource paths, plus adders for API
 * details, authorization references and models, inheriting produce/consume, JSON reference and
 * version setters.
 */
package com.tibco.bw.swagger.builder.components;

import com.tibco.bw.swagger.model.ApiDetails;
import com.tibco.bw.swagger.model.auth.AuthorizationReference;
import com.tibco.bw.swagger.model.schema.Model;

/**
 * A concrete builder for an ApiDeclaration
 */
public interface ApiDeclarationCtor extends ProducerConsumerCtor, DereferenceableCtor, VersionedCtor {
    void setBasePath(String path);

    void setResourcePath(String path);

    void addApi(ApiDetails api);

    void addAuthorization(AuthorizationReference auth);

    void addModel(Model model);
}
