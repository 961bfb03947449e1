// Stand-in for the platform's packaging model (an archive's TIBCO.xml): an object of the model,
// whose getters read the feature of that name of its class (the package's factory makes them).
package com.tibco.schemas.tra.model.core.packaging.impl;

import com.tibco.schemas.tra.model.core.packaging.DocumentRoot;
import com.tibco.schemas.tra.model.core.packaging.Module;
import com.tibco.schemas.tra.model.core.packaging.Modules;
import com.tibco.schemas.tra.model.core.packaging.PackageUnit;
import com.tibco.schemas.tra.model.core.packaging.Properties;
import com.tibco.schemas.tra.model.core.packaging.Property;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

public class PackagingObject extends DynamicEObjectImpl implements DocumentRoot, PackageUnit, Modules, Module, Properties, Property {

	private Object get(String name) {
		return eGet(eClass().getEStructuralFeature(name));
	}

	public PackageUnit getPackageUnit() {
		return (PackageUnit) get("packageUnit");
	}

	public Modules getModules() {
		return (Modules) get("modules");
	}

	@SuppressWarnings("unchecked")
	public EList<Module> getModule() {
		return (EList<Module>) get("module");
	}

	public String getSymbolicName() {
		return (String) get("symbolicName");
	}

	public String getTechnologyType() {
		return (String) get("technologyType");
	}

	public String getTechnologyVersion() {
		return (String) get("technologyVersion");
	}

	/**
	 * PackagingObject implements both Module and PackageUnit, so this method replaces
	 * PackageUnit's default getDescription, and an unset description gives null here rather than
	 * "".
	 */
	public String getDescription() {
		return (String) get("description");
	}

	public Properties getProperties() {
		return (Properties) get("properties");
	}

	@SuppressWarnings("unchecked")
	public EList<Property> getProperty() {
		return (EList<Property>) get("property");
	}

	public String getName() {
		return (String) get("name");
	}

	public QName getType() {
		return (QName) get("type");
	}
}
