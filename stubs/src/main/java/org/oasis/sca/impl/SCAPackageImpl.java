// Stand-in for the SCA 1.1 policy EMF model of the SCA platform: only the policy sets, intent maps and qualifiers that the project builds.
package org.oasis.sca.impl;

import org.oasis.sca.PolicySet;
import org.oasis.sca.IntentMap;
import org.oasis.sca.Qualifier;
import org.oasis.sca.SCAFactory;
import org.oasis.sca.SCAPackage;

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
 * The package of policy sets, intent maps and qualifiers, annotated with its XML names: a policy
 * set's intent maps and a qualifier's wildcard content are views of their group, in document order.
 */
public class SCAPackageImpl extends EPackageImpl implements SCAPackage {
	private EClass policySetEClass;

	private EClass intentMapEClass;

	private EClass qualifierEClass;

	private SCAPackageImpl() {
		super(eNS_URI, SCAFactory.eINSTANCE);
	}

	private static boolean isInited = false;

	public static SCAPackage init() {
		if (isInited) {
			return (SCAPackage) EPackage.Registry.INSTANCE.getEPackage(eNS_URI);
		}
		Object registered = EPackage.Registry.INSTANCE.get(eNS_URI);
		SCAPackageImpl thePackage = registered instanceof SCAPackageImpl ? (SCAPackageImpl) registered
				: new SCAPackageImpl();
		isInited = true;
		XMLTypePackage.eINSTANCE.eClass();
		thePackage.createPackageContents();
		thePackage.freeze();
		EPackage.Registry.INSTANCE.put(eNS_URI, thePackage);
		return thePackage;
	}

	public EClass getPolicySet() {
		return policySetEClass;
	}

	public EClass getIntentMap() {
		return intentMapEClass;
	}

	public EClass getQualifier() {
		return qualifierEClass;
	}

	private void createPackageContents() {
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);
		XMLTypePackage xml = XMLTypePackage.eINSTANCE;

		policySetEClass = createEClass(POLICY_SET);
		intentMapEClass = createEClass(INTENT_MAP);
		qualifierEClass = createEClass(QUALIFIER);
		initEClass(policySetEClass, PolicySet.class, "PolicySet", false, false, true);
		initEClass(intentMapEClass, IntentMap.class, "IntentMap", false, false, true);
		initEClass(qualifierEClass, Qualifier.class, "Qualifier", false, false, true);

		group(policySetEClass, "group:0");
		element(policySetEClass, "intentMap", intentMapEClass, "#group:0");
		attribute(policySetEClass, "name", xml.getNCName(), 1);
		attribute(policySetEClass, "appliesTo", xml.getString(), 1);
		attribute(policySetEClass, "provides", xml.getQName(), -1);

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

	/**
	 * No lower bound is set here, so every attribute stays optional to EMF validation, whereas a
	 * model generated from the SCA schema gives required attributes, such as the policy set's
	 * name, a lower bound of 1.
	 */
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
