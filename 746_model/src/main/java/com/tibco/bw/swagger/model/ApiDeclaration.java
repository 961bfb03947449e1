/*
 * Read-only contract for one API declaration document. It exposes its version strings and its base
 * and resource paths. Its API entries, schema models and authorization references can each be read
 * as a whole or looked up singly by path, id or name. Because it extends Constants, implementers
 * reach every JSON key unqualified, and it can also be rendered and validated.
 */
package com.tibco.bw.swagger.model;

import com.tibco.bw.json.model.Renderable;
import com.tibco.bw.swagger.model.auth.AuthorizationReference;
import com.tibco.bw.swagger.model.exceptions.Validatable;
import com.tibco.bw.swagger.model.mixins.Consumer;
import com.tibco.bw.swagger.model.mixins.Container;
import com.tibco.bw.swagger.model.mixins.ModelRetriever;
import com.tibco.bw.swagger.model.mixins.Producer;
import com.tibco.bw.swagger.model.schema.Model;

public interface ApiDeclaration extends Constants, Container, Producer,
		Consumer, Renderable, Validatable, ModelRetriever {

	public String getDocURI();

	public String getApiVersion();

	public String getSwaggerVersion();

	public String getBasePath();

	public String getResourcePath();

	public Iterable<ApiDetails> getApis();

	/**
	 * The lookup key is the same path string that each entry reports through Api.getPath.
	 */
	public ApiDetails getApi(String path);

	public Iterable<Model> getModels();

	public Model getModel(String id);

	public Iterable<AuthorizationReference> getAuthorizations();

	public AuthorizationReference getAuthorization(String name);

}
