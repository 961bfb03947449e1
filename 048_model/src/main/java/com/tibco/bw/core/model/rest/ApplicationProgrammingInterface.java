/*
 * Declares a whole API description as an EMF model object: settable strings for name, technology,
 * technology version, model version, API version, host and base path. Schemes, consumes, produces
 * and paths are lists with no setters, changed in place.
 */
package com.tibco.bw.core.model.rest;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface ApplicationProgrammingInterface extends EObject {

	public String getName();

	public void setName(String value);

	public String getTechnology();

	public void setTechnology(String value);

	public String getModelVersion();

	public void setModelVersion(String value);

	public String getTechnologyVersion();

	public void setTechnologyVersion(String value);

	public String getApiVersion();

	public void setApiVersion(String value);

	public String getHost();

	public void setHost(String value);

	public String getBasePath();

	public void setBasePath(String value);

	public EList getSchemes();

	public EList getConsumes();

	public EList getProduces();

	public EList getPaths();

}
