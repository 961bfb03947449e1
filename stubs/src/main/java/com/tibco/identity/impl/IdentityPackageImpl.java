// Stand-in for the SCA platform's identity model: only the identity references that the project's shared resources name.
package com.tibco.identity.impl;

import com.tibco.identity.IdentityFactory;
import com.tibco.identity.IdentityPackage;
import com.tibco.identity.IdentityReferenceType;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.util.ExtendedMetaData;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/**
 * The identity package, annotated with its XML names so that identity references stand as elements
 * in the wildcard content of the SCA qualifiers and are read back by name.
 */
public class IdentityPackageImpl extends EPackageImpl implements IdentityPackage {
	/** The element features of the document root, from index 3; the last (index 6) is the one callers add. */
	private static final String[] ELEMENTS = { "identityProvider", "trustProvider", "keystoreProvider", "identityReference" };

	private EClass identityEClass;

	private EClass identityReferenceTypeEClass;

	private IdentityPackageImpl() {
		super(eNS_URI, IdentityFactory.eINSTANCE);
	}

	private static boolean isInited = false;

	public static IdentityPackage init() {
		if (isInited) {
			return (IdentityPackage) EPackage.Registry.INSTANCE.getEPackage(eNS_URI);
		}
		Object registered = EPackage.Registry.INSTANCE.get(eNS_URI);
		IdentityPackageImpl thePackage = registered instanceof IdentityPackageImpl ? (IdentityPackageImpl) registered
				: new IdentityPackageImpl();
		isInited = true;
		XMLTypePackage.eINSTANCE.eClass();
		thePackage.createPackageContents();
		thePackage.freeze();
		EPackage.Registry.INSTANCE.put(eNS_URI, thePackage);
		return thePackage;
	}

	public EClass getIdentity() {
		return identityEClass;
	}

	public EClass getIdentityReferenceType() {
		return identityReferenceTypeEClass;
	}

	public IdentityFactory getIdentityFactory() {
		return (IdentityFactory) getEFactoryInstance();
	}

	private void createPackageContents() {
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);
		XMLTypePackage xml = XMLTypePackage.eINSTANCE;

		identityEClass = createEClass(IDENTITY);
		identityReferenceTypeEClass = createEClass(IDENTITY_REFERENCE_TYPE);

		createEAttribute(identityEClass, 0);
		createEReference(identityEClass, 1);
		createEReference(identityEClass, 2);
		for (int i = 0; i < ELEMENTS.length; i++) {
			createEReference(identityEClass, 3 + i);
		}
		createEAttribute(identityReferenceTypeEClass, 0);
		createEAttribute(identityReferenceTypeEClass, 1);

		initEClass(identityEClass, null, "Identity", false, false, false);
		addAnnotation(identityEClass, ExtendedMetaData.ANNOTATION_URI, new String[] { "name", "", "kind", "mixed" });
		EAttribute mixed = (EAttribute) identityEClass.getEStructuralFeatures().get(0);
		initEAttribute(mixed, EcorePackage.Literals.EFEATURE_MAP_ENTRY, "mixed", null, 0, -1, null, false, false, true, false, false, false, false, true);
		addAnnotation(mixed, ExtendedMetaData.ANNOTATION_URI, new String[] { "kind", "elementWildcard", "name", ":mixed" });
		EReference prefixMap = (EReference) identityEClass.getEStructuralFeatures().get(1);
		initEReference(prefixMap, EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY, null, "xMLNSPrefixMap", null, 0, -1, null, true, false, true, true, false, false, true, false, true);
		addAnnotation(prefixMap, ExtendedMetaData.ANNOTATION_URI, new String[] { "kind", "attribute", "name", "xmlns:prefix" });
		EReference schemaLocation = (EReference) identityEClass.getEStructuralFeatures().get(2);
		initEReference(schemaLocation, EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY, null, "xSISchemaLocation", null, 0, -1, null, true, false, true, true, false, false, true, false, true);
		addAnnotation(schemaLocation, ExtendedMetaData.ANNOTATION_URI, new String[] { "kind", "attribute", "name", "xsi:schemaLocation" });
		for (int i = 0; i < ELEMENTS.length; i++) {
			EReference element = (EReference) identityEClass.getEStructuralFeatures().get(3 + i);
			initEReference(element, identityReferenceTypeEClass, null, ELEMENTS[i], null, 0, -2, null, true, true, true, true, false, false, true, true, true);
			addAnnotation(element, ExtendedMetaData.ANNOTATION_URI, new String[] { "kind", "element", "name", ELEMENTS[i], "namespace", "##targetNamespace" });
		}

		initEClass(identityReferenceTypeEClass, IdentityReferenceType.class, "IdentityReferenceType", false, false, true);
		addAnnotation(identityReferenceTypeEClass, ExtendedMetaData.ANNOTATION_URI, new String[] { "name", "IdentityReferenceType", "kind", "empty" });
		EAttribute uri = (EAttribute) identityReferenceTypeEClass.getEStructuralFeatures().get(0);
		initEAttribute(uri, xml.getAnyURI(), "uRI", null, 0, 1, IdentityReferenceType.class, false, false, true, false, false, true, false, true);
		addAnnotation(uri, ExtendedMetaData.ANNOTATION_URI, new String[] { "kind", "attribute", "name", "URI" });
		EAttribute type = (EAttribute) identityReferenceTypeEClass.getEStructuralFeatures().get(1);
		initEAttribute(type, xml.getQName(), "type", null, 0, 1, IdentityReferenceType.class, false, false, true, false, false, true, false, true);
		addAnnotation(type, ExtendedMetaData.ANNOTATION_URI, new String[] { "kind", "attribute", "name", "type" });

		createResource(eNS_URI);
	}
}
