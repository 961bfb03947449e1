// Stand-in for the SCA platform's policy extension model: only the identity sets, intent maps and qualifiers that shared resources hold.
package com.tibco.org.oasis.sca.impl;

import com.tibco.org.oasis.sca.IdentitySet;
import com.tibco.org.oasis.sca.IntentMap;
import com.tibco.org.oasis.sca.Qualifier;
import com.tibco.org.oasis.sca.SCAExtFactory;
import com.tibco.org.oasis.sca.SCAExtPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.util.ExtendedMetaData;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/**
 * The package of identity sets, intent maps and qualifiers, annotated with its XML names: an identity
 * set's intent maps and a qualifier's wildcard content are views of their group, in document order.
 */
public class SCAExtPackageImpl extends EPackageImpl implements SCAExtPackage {
	private EClass identitySetEClass;

	private EClass intentMapEClass;

	private EClass qualifierEClass;

	private SCAExtPackageImpl() {
		super(eNS_URI, SCAExtFactory.eINSTANCE);
	}

	private static boolean isInited = false;

	public static SCAExtPackage init() {
		if (isInited) {
			return (SCAExtPackage) EPackage.Registry.INSTANCE.getEPackage(eNS_URI);
		}
		Object registered = EPackage.Registry.INSTANCE.get(eNS_URI);
		SCAExtPackageImpl thePackage = registered instanceof SCAExtPackageImpl ? (SCAExtPackageImpl) registered
				: new SCAExtPackageImpl();
		isInited = true;
		XMLTypePackage.eINSTANCE.eClass();
		thePackage.createPackageContents();
		thePackage.freeze();
		EPackage.Registry.INSTANCE.put(eNS_URI, thePackage);
		return thePackage;
	}

	public EClass getIdentitySet() {
		return identitySetEClass;
	}

	public EClass getIntentMap() {
		return intentMapEClass;
	}

	public EClass getQualifier() {
		return qualifierEClass;
	}

	public SCAExtFactory getSCAExtFactory() {
		return (SCAExtFactory) getEFactoryInstance();
	}

	private void createPackageContents() {
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);
		XMLTypePackage xml = XMLTypePackage.eINSTANCE;

		identitySetEClass = createEClass(IDENTITY_SET);
		intentMapEClass = createEClass(INTENT_MAP);
		qualifierEClass = createEClass(QUALIFIER);
		initEClass(identitySetEClass, IdentitySet.class, "IdentitySet", false, false, true);
		initEClass(intentMapEClass, IntentMap.class, "IntentMap", false, false, true);
		initEClass(qualifierEClass, Qualifier.class, "Qualifier", false, false, true);

		group(identitySetEClass, "group:0");
		element(identitySetEClass, "intentMap", intentMapEClass, "#group:0");
		attribute(identitySetEClass, "name", xml.getNCName(), 1);
		attribute(identitySetEClass, "appliesTo", xml.getString(), 1);
		attribute(identitySetEClass, "provides", xml.getQName(), -1);

		attribute(intentMapEClass, "provides", xml.getQName(), 1);
		element(intentMapEClass, "qualifier", qualifierEClass, null);

		group(qualifierEClass, "group:1");
		EAttribute any = feature(qualifierEClass, EcorePackage.Literals.EFEATURE_MAP_ENTRY, "any", -1);
		any.setTransient(true);
		any.setVolatile(true);
		any.setDerived(true);
		addAnnotation(any, ExtendedMetaData.ANNOTATION_URI, new String[] { "kind", "elementWildcard", "wildcards",
				"##any", "name", ":2", "processing", "lax", "group", "#group:1" });
		attribute(qualifierEClass, "name", xml.getNCName(), 1);

		createResource(eNS_URI);
	}

	private EAttribute feature(EClass owner, EClassifier type, String name, int upper) {
		EAttribute attribute = EcoreFactory.eINSTANCE.createEAttribute();
		attribute.setName(name);
		attribute.setEType(type);
		attribute.setUpperBound(upper);
		attribute.setUnique(false);
		owner.getEStructuralFeatures().add(attribute);
		return attribute;
	}

	private void group(EClass owner, String xmlName) {
		EAttribute group = feature(owner, EcorePackage.Literals.EFEATURE_MAP_ENTRY, "group", -1);
		addAnnotation(group, ExtendedMetaData.ANNOTATION_URI, new String[] { "kind", "group", "name", xmlName });
	}

	private void attribute(EClass owner, String name, EClassifier type, int upper) {
		EAttribute attribute = feature(owner, type, name, upper);
		addAnnotation(attribute, ExtendedMetaData.ANNOTATION_URI, new String[] { "kind", "attribute", "name", name });
	}

	private void element(EClass owner, String name, EClass type, String group) {
		EReference reference = EcoreFactory.eINSTANCE.createEReference();
		reference.setName(name);
		reference.setEType(type);
		reference.setUpperBound(-1);
		reference.setContainment(true);
		reference.setResolveProxies(false);
		if (group != null) {
			reference.setTransient(true);
			reference.setVolatile(true);
			reference.setDerived(true);
			addAnnotation(reference, ExtendedMetaData.ANNOTATION_URI, new String[] { "kind", "element", "name", name,
					"namespace", "##targetNamespace", "group", group });
		} else {
			addAnnotation(reference, ExtendedMetaData.ANNOTATION_URI, new String[] { "kind", "element", "name", name,
					"namespace", "##targetNamespace" });
		}
		owner.getEStructuralFeatures().add(reference);
	}
}
