package com.tibco.bw.odata.model.impl;

import com.tibco.bw.odata.model.Documentation;
import com.tibco.bw.odata.model.ExtensibleElement;
import com.tibco.bw.odata.model.ODataPackage;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * An implementation of the model object '<em><b>Extensible Element</b></em>': the base of the OData
 * objects, on the WSDL model's extensible element. Features that a subclass does not keep in a field
 * of its own are kept by the WSDL base, by feature. Transient properties (such as the
 * "nullable_unspecified" marks that tell a facet left out of the document from one set to its
 * default) are kept apart from the model and never saved.
 */
public class ExtensibleElementImpl extends org.eclipse.wst.wsdl.internal.impl.ExtensibleElementImpl implements ExtensibleElement {

	private Map<String, Object> transientProperties;

	protected ExtensibleElementImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ODataPackage.Literals.EXTENSIBLE_ELEMENT;
	}

	/**
	 * A feature of a class mixed in (Annotatable, the facets) has its own number in this object's
	 * class, found by the feature itself.
	 */
	@Override
	public int eDerivedStructuralFeatureID(EStructuralFeature feature) {
		return eClass().getFeatureID(feature);
	}

	public Documentation getDocumentation() {
		return (Documentation) eGet(ODataPackage.Literals.EXTENSIBLE_ELEMENT__DOCUMENTATION, true);
	}

	public void setDocumentation(Documentation documentation) {
		eSet(ODataPackage.Literals.EXTENSIBLE_ELEMENT__DOCUMENTATION, documentation);
	}

	@SuppressWarnings("unchecked")
	public <T> T getTransientProperty(String key) {
		return transientProperties == null ? null : (T) transientProperties.get(key);
	}

	@SuppressWarnings("unchecked")
	public <T> T setTransientProperty(String key, T property) {
		if (transientProperties == null) {
			transientProperties = new HashMap<String, Object>();
		}
		return (T) transientProperties.put(key, property);
	}

	@SuppressWarnings("unchecked")
	public <T> T removeTransientProperty(String key) {
		return transientProperties == null ? null : (T) transientProperties.remove(key);
	}
}
