// Stand-in for the WS-Policy EMF model of the SCA platform: only the policy document root and policy type that the project builds.
package org.w3c.ws.policy.impl;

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
import org.w3c.ws.policy.PolicyType;
import org.w3c.ws.policy.WSPolicy;
import org.w3c.ws.policy.WSPolicyFactory;
import org.w3c.ws.policy.WSPolicyPackage;

/**
 * The WS-Policy package, annotated with its XML names: the document root's elements (from index 3, in
 * name order) stand in the wildcard content of policies and assertions, and a policy's wildcard content
 * is a view of its group, in document order. Only Policy is typed; the other elements hold any object.
 */
public class WSPolicyPackageImpl extends EPackageImpl implements WSPolicyPackage {
	private static final String[] ELEMENTS = { "All", "AppliesTo", "ExactlyOne", "Policy", "PolicyAttachment", "PolicyReference" };

	private EClass wsPolicyEClass;

	private EClass policyTypeEClass;

	private WSPolicyPackageImpl() {
		super(eNS_URI, WSPolicyFactory.eINSTANCE);
	}

	private static boolean isInited = false;

	public static WSPolicyPackage init() {
		if (isInited) {
			return (WSPolicyPackage) EPackage.Registry.INSTANCE.getEPackage(eNS_URI);
		}
		Object registered = EPackage.Registry.INSTANCE.get(eNS_URI);
		WSPolicyPackageImpl thePackage = registered instanceof WSPolicyPackageImpl ? (WSPolicyPackageImpl) registered
				: new WSPolicyPackageImpl();
		isInited = true;
		XMLTypePackage.eINSTANCE.eClass();
		thePackage.createPackageContents();
		thePackage.freeze();
		EPackage.Registry.INSTANCE.put(eNS_URI, thePackage);
		return thePackage;
	}

	public EClass getWSPolicy() {
		return wsPolicyEClass;
	}

	public EClass getPolicyType() {
		return policyTypeEClass;
	}

	/**
	 * An EMF-generated package builds its classes in createPackageContents and fills them in a
	 * separate initializePackageContents, each guarded by a flag so a second call does nothing;
	 * this stub does both in one unguarded pass, which init runs once.
	 */
	private void createPackageContents() {
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);
		XMLTypePackage xml = XMLTypePackage.eINSTANCE;

		wsPolicyEClass = createEClass(WS_POLICY);
		policyTypeEClass = createEClass(POLICY_TYPE);
		initEClass(wsPolicyEClass, WSPolicy.class, "WSPolicy", false, false, true);
		initEClass(policyTypeEClass, PolicyType.class, "PolicyType", false, false, true);

		addAnnotation(wsPolicyEClass, ExtendedMetaData.ANNOTATION_URI, new String[] { "name", "", "kind", "mixed" });
		EAttribute mixed = feature(wsPolicyEClass, EcorePackage.Literals.EFEATURE_MAP_ENTRY, "mixed", -1);
		addAnnotation(mixed, ExtendedMetaData.ANNOTATION_URI, new String[] { "kind", "elementWildcard", "name", ":mixed" });
		map(wsPolicyEClass, "xMLNSPrefixMap", "xmlns:prefix");
		map(wsPolicyEClass, "xSISchemaLocation", "xsi:schemaLocation");
		for (String element : ELEMENTS) {
			EReference reference = EcoreFactory.eINSTANCE.createEReference();
			reference.setName(Character.toLowerCase(element.charAt(0)) + element.substring(1));
			reference.setEType("Policy".equals(element) ? policyTypeEClass : EcorePackage.Literals.EOBJECT);
			reference.setUpperBound(-2);
			reference.setContainment(true);
			reference.setResolveProxies(false);
			reference.setTransient(true);
			reference.setVolatile(true);
			reference.setDerived(true);
			addAnnotation(reference, ExtendedMetaData.ANNOTATION_URI, new String[] { "kind", "element", "name", element,
					"namespace", "##targetNamespace" });
			wsPolicyEClass.getEStructuralFeatures().add(reference);
		}

		addAnnotation(policyTypeEClass, ExtendedMetaData.ANNOTATION_URI, new String[] { "name", "Policy_._type", "kind", "elementOnly" });
		EAttribute group = feature(policyTypeEClass, EcorePackage.Literals.EFEATURE_MAP_ENTRY, "group", -1);
		addAnnotation(group, ExtendedMetaData.ANNOTATION_URI, new String[] { "kind", "group", "name", "group:0" });
		EAttribute any = feature(policyTypeEClass, EcorePackage.Literals.EFEATURE_MAP_ENTRY, "any", -1);
		any.setTransient(true);
		any.setVolatile(true);
		any.setDerived(true);
		addAnnotation(any, ExtendedMetaData.ANNOTATION_URI, new String[] { "kind", "elementWildcard", "wildcards",
				"##any", "name", ":1", "processing", "lax", "group", "#group:0" });
		EAttribute id = feature(policyTypeEClass, xml.getID(), "id", 1);
		addAnnotation(id, ExtendedMetaData.ANNOTATION_URI, new String[] { "kind", "attribute", "name", "Id",
				"namespace", "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd" });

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

	private void map(EClass owner, String name, String xmlName) {
		EReference map = EcoreFactory.eINSTANCE.createEReference();
		map.setName(name);
		map.setEType(EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY);
		map.setUpperBound(-1);
		map.setContainment(true);
		map.setTransient(true);
		addAnnotation(map, ExtendedMetaData.ANNOTATION_URI, new String[] { "kind", "attribute", "name", xmlName });
		owner.getEStructuralFeatures().add(map);
	}
}
