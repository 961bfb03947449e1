/*
 * Contract for the top-level listing document. It holds version strings, summary API entries, info
 * metadata and full authorization definitions, each listed or looked up by path or name. Unlike
 * ApiDeclaration it extends Retriever rather than ModelRetriever.
 */
package com.tibco.bw.swagger.model;

import com.tibco.bw.json.model.Renderable;
import com.tibco.bw.swagger.model.auth.Authorization;
import com.tibco.bw.swagger.model.exceptions.Validatable;
import com.tibco.bw.swagger.model.mixins.Container;
import com.tibco.bw.swagger.model.mixins.Retriever;

public interface ResourceListing extends Constants, Container, Renderable, Validatable, Retriever {

    public String getDocURI();

    public String getApiVersion();

    public String getSwaggerVersion();

    public Iterable<Api> getApis();

    public Api getApi(String path);

    public Info getInfo();

    public Iterable<Authorization> getAuthorizations();

    public Authorization getAuthorization(String name);

}
