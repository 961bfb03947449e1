// Stand-in for the platform's packaging model (an archive's TIBCO.xml): the EMF package, built at
// run time and registered under its namespace, so that an XML resource with extended metadata
// loads a TIBCO.xml into the model's objects. Every value is an element of the same name:
// <packageUnit><modules><module><symbolicName>..</symbolicName><technologyType>..</technologyType>
// <technologyVersion>..</technologyVersion><description>..</description></module></modules>
// <properties><property><name>..</name><type>xsd:string</type></property></properties></packageUnit>
package com.tibco.schemas.tra.model.core.packaging.impl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.util.ExtendedMetaData;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

public final class PackagingPackage {

	public static final String NS_URI = "http://schemas.tibco.com/tra/model/core/packaging";

	public static final EPackage INSTANCE = create();

	private PackagingPackage() {
	}

	/** Registers the package under its namespace in that registry. */
	public static void register(EPackage.Registry registry) {
		registry.put(NS_URI, INSTANCE);
	}

	private static EPackage create() {
		EcoreFactory f = EcoreFactory.eINSTANCE;
		ExtendedMetaData meta = ExtendedMetaData.INSTANCE;
		EPackage p = f.createEPackage();
		p.setName("packaging");
		p.setNsPrefix("packaging");
		p.setNsURI(NS_URI);
		EClass module = type(p, "Module");
		for (String name : new String[] { "symbolicName", "technologyType", "technologyVersion", "description" }) {
			EAttribute a = f.createEAttribute();
			a.setName(name);
			a.setEType(EcorePackage.Literals.ESTRING);
			element(module, a);
		}
		EClass modules = type(p, "Modules");
		element(modules, containment("module", module, -1));
		EClass property = type(p, "Property");
		for (String name : new String[] { "name", "type" }) {
			EAttribute a = f.createEAttribute();
			a.setName(name);
			a.setEType(name.equals("type") ? XMLTypePackage.Literals.QNAME : EcorePackage.Literals.ESTRING);
			element(property, a);
		}
		EClass properties = type(p, "Properties");
		element(properties, containment("property", property, -1));
		EClass unit = type(p, "PackageUnit");
		element(unit, containment("modules", modules, 1));
		element(unit, containment("properties", properties, 1));
		EClass root = type(p, "DocumentRoot");
		meta.setName(root, "");
		meta.setContentKind(root, ExtendedMetaData.MIXED_CONTENT);
		element(root, containment("packageUnit", unit, 1));
		// Every class of the package is made as the same PackagingObject, which implements all six
		// interfaces, so a cast to any of them succeeds whatever the object's class is.
		p.setEFactoryInstance(new EFactoryImpl() {
			@Override
			public EObject create(EClass eClass) {
				PackagingObject object = new PackagingObject();
				object.eSetClass(eClass);
				return object;
			}
		});
		return p;
	}

	private static EClass type(EPackage p, String name) {
		EClass c = EcoreFactory.eINSTANCE.createEClass();
		c.setName(name);
		p.getEClassifiers().add(c);
		ExtendedMetaData.INSTANCE.setName(c, name);
		ExtendedMetaData.INSTANCE.setContentKind(c, ExtendedMetaData.ELEMENT_ONLY_CONTENT);
		return c;
	}

	private static EReference containment(String name, EClass type, int upper) {
		EReference r = EcoreFactory.eINSTANCE.createEReference();
		r.setName(name);
		r.setEType(type);
		r.setContainment(true);
		r.setUpperBound(upper);
		return r;
	}

	private static void element(EClass owner, EStructuralFeature feature) {
		owner.getEStructuralFeatures().add(feature);
		ExtendedMetaData.INSTANCE.setFeatureKind(feature, ExtendedMetaData.ELEMENT_FEATURE);
		ExtendedMetaData.INSTANCE.setName(feature, feature.getName());
		ExtendedMetaData.INSTANCE.setNamespace(feature, NS_URI);
	}
}
