/*
 * Models a function import: its name, the function it refers to, an entity set, whether it is
 * listed in the service document, and its annotations. Each is read and written through eGet and
 * eSet with the package's literals.
 */
package com.tibco.bw.odata.model.impl;

import com.tibco.bw.odata.model.Annotation;
import com.tibco.bw.odata.model.EntitySet;
import com.tibco.bw.odata.model.Function;
import com.tibco.bw.odata.model.FunctionImport;
import com.tibco.bw.odata.model.ODataPackage;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>FunctionImport</b></em>'. Its features are kept by the base
 * class, by feature, and reached through the package's literals.
 */
public class FunctionImportImpl extends ExtensibleElementImpl implements FunctionImport {

	protected FunctionImportImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ODataPackage.Literals.FUNCTION_IMPORT;
	}

	public String getName() {
		return (String) eGet(ODataPackage.Literals.FUNCTION_IMPORT__NAME, true);
	}

	public void setName(String value) {
		eSet(ODataPackage.Literals.FUNCTION_IMPORT__NAME, value);
	}

	/**
	 * Passing true resolves the reference if it is still a proxy, so callers get the loaded
	 * function, or null when none is set.
	 */
	public Function getFunction() {
		return (Function) eGet(ODataPackage.Literals.FUNCTION_IMPORT__FUNCTION, true);
	}

	public void setFunction(Function value) {
		eSet(ODataPackage.Literals.FUNCTION_IMPORT__FUNCTION, value);
	}

	public EntitySet getEntitySet() {
		return (EntitySet) eGet(ODataPackage.Literals.FUNCTION_IMPORT__ENTITY_SET, true);
	}

	public void setEntitySet(EntitySet value) {
		eSet(ODataPackage.Literals.FUNCTION_IMPORT__ENTITY_SET, value);
	}

	public boolean isIncludeInServiceDocument() {
		return (Boolean) eGet(ODataPackage.Literals.FUNCTION_IMPORT__INCLUDE_IN_SERVICE_DOCUMENT, true);
	}

	public void setIncludeInServiceDocument(boolean value) {
		eSet(ODataPackage.Literals.FUNCTION_IMPORT__INCLUDE_IN_SERVICE_DOCUMENT, value);
	}

	@SuppressWarnings("unchecked")
	public EList<Annotation> getAnnotations() {
		// Shares the Annotatable feature literal with the other annotatable classes; the base maps
		// it to this class's own feature number.
		return (EList<Annotation>) eGet(ODataPackage.Literals.ANNOTATABLE__ANNOTATIONS, true);
	}
}
