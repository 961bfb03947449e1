// Stand-in for the Eclipse WSDL model's registry of extensibility element factories (not on Maven Central), which the
// designer fills from the plug-ins' declarations: here a factory is registered for a namespace by the program (or a
// test) that loads the plug-in. The SOAP binding's own factory is registered for the SOAP namespace.
package org.eclipse.wst.wsdl.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EFactory;
import org.eclipse.wst.wsdl.ExtensibilityElement;
import org.eclipse.wst.wsdl.binding.soap.SOAPPackage;

public final class ExtensibilityElementFactoryRegistry {

	private static final Map<String, EFactory> FACTORIES = new ConcurrentHashMap<>();

	private ExtensibilityElementFactoryRegistry() {
	}

	/** The factory of a model whose classes are the extensibility elements of that namespace. */
	public static void register(String namespace, EFactory factory) {
		FACTORIES.put(namespace, factory);
	}

	/**
	 * A new extensibility element for the element {namespace}localName: the class of the namespace's model whose
	 * element type it is; null when no factory or class is known for it.
	 */
	public static ExtensibilityElement create(String namespace, String localName) {
		EFactory factory = FACTORIES.get(namespace);
		if (factory == null && SOAPPackage.SOAP_NS.equals(namespace)) {
			factory = SOAPPackage.eINSTANCE.getEFactoryInstance();
		}
		if (factory == null) {
			return null;
		}
		QName type = new QName(namespace, localName);
		for (EClassifier c : factory.getEPackage().getEClassifiers()) {
			if (c instanceof EClass && !((EClass) c).isAbstract() && !((EClass) c).isInterface()) {
				Object o = factory.create((EClass) c);
				if (o instanceof ExtensibilityElement && type.equals(((ExtensibilityElement) o).getElementType())) {
					return (ExtensibilityElement) o;
				}
			}
		}
		return null;
	}
}
