// Stand-in for the Eclipse WSDL model (not on Maven Central): an import, read from its wsdl:import element; a new
// location is written back into the element.
package org.eclipse.wst.wsdl.internal.impl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.wst.wsdl.Import;
import org.eclipse.wst.wsdl.WSDLPackage;
import org.w3c.dom.Element;

public class ImportImpl extends ExtensibleElementImpl implements Import {

	@Override
	protected EClass eStaticClass() {
		return WSDLPackage.eINSTANCE.getImport();
	}

	private org.eclipse.xsd.XSDSchema schema;

	@Override
	public void setSchema(org.eclipse.xsd.XSDSchema schema) {
		this.schema = schema;
	}

	/** The schema set on the import, else the one at its location. */
	@Override
	public org.eclipse.xsd.XSDSchema getESchema() {
		return schema != null ? schema : Import.super.getESchema();
	}

	@Override
	public String getNamespaceURI() {
		return (String) eGet(eClass().getEStructuralFeature("namespaceURI"));
	}

	@Override
	public String getLocationURI() {
		return (String) eGet(eClass().getEStructuralFeature("locationURI"));
	}

	@Override
	public void setLocationURI(String locationURI) {
		eSet(eClass().getEStructuralFeature("locationURI"), locationURI);
	}

	@Override
	public void reconcileAttributes(Element changedElement) {
		eSet(eClass().getEStructuralFeature("namespaceURI"), attribute(changedElement, "namespace"));
		setLocationURI(attribute(changedElement, "location"));
	}

	@Override
	protected void changeAttribute(EAttribute eAttribute) {
		if (eAttribute == null || "locationURI".equals(eAttribute.getName())) {
			niceSetAttribute(getElement(), "location", getLocationURI());
		}
	}
}
