// Stand-in for the SCA platform's JNDI shared-resource model: only the inline credentials, named resources, their references, imports and identity sets, and the document that holds one.
package com.tibco.amf.model.sharedresource.jndi.impl;

import com.tibco.amf.model.sharedresource.jndi.Import;
import com.tibco.amf.model.sharedresource.jndi.InlineCredentials;
import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.JndiPackage;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceDocument;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceReference;
import com.tibco.org.oasis.sca.SCAExtPackage;
import org.oasis.sca.SCAPackage;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/**
 * An implementation of the model <b>Package</b>.
 * @generated
 */
public class JndiPackageImpl extends EPackageImpl implements JndiPackage {
	private EClass inlineCredentialsEClass = null;

	private EClass namedResourceEClass = null;

	private EClass namedResourceReferenceEClass = null;

	private EClass importEClass = null;

	private EClass namedResourceDocumentEClass = null;

	private JndiPackageImpl() {
		super(eNS_URI, JndiFactory.eINSTANCE);
	}

	private static boolean isInited = false;

	public static JndiPackage init() {
		if (isInited) return (JndiPackage)EPackage.Registry.INSTANCE.getEPackage(JndiPackage.eNS_URI);

		// Obtain or create and register package
		Object registeredJndiPackage = EPackage.Registry.INSTANCE.get(eNS_URI);
		JndiPackageImpl theJndiPackage = registeredJndiPackage instanceof JndiPackageImpl ? (JndiPackageImpl)registeredJndiPackage : new JndiPackageImpl();

		isInited = true;

		// The identity sets are of the SCA policy extension package
		SCAExtPackage.eINSTANCE.eClass();

		// Create package meta-data objects
		theJndiPackage.createPackageContents();

		// Initialize created meta-data
		theJndiPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theJndiPackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put(JndiPackage.eNS_URI, theJndiPackage);
		return theJndiPackage;
	}

	public EClass getInlineCredentials() {
		return inlineCredentialsEClass;
	}

	public EAttribute getInlineCredentials_Username() {
		return (EAttribute)inlineCredentialsEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getInlineCredentials_Password() {
		return (EAttribute)inlineCredentialsEClass.getEStructuralFeatures().get(1);
	}

	public EClass getNamedResource() {
		return namedResourceEClass;
	}

	public EAttribute getNamedResource_Name() {
		return (EAttribute)namedResourceEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getNamedResource_Description() {
		return (EAttribute)namedResourceEClass.getEStructuralFeatures().get(1);
	}

	public EReference getNamedResource_Configuration() {
		return (EReference)namedResourceEClass.getEStructuralFeatures().get(2);
	}

	public EReference getNamedResource_References() {
		return (EReference)namedResourceEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getNamedResource_Type() {
		return (EAttribute)namedResourceEClass.getEStructuralFeatures().get(4);
	}

	public EReference getNamedResource_Imports() {
		return (EReference)namedResourceEClass.getEStructuralFeatures().get(5);
	}

	public EReference getNamedResource_IdentitySet() {
		return (EReference)namedResourceEClass.getEStructuralFeatures().get(6);
	}

	public EReference getNamedResource_PolicySet() {
		return (EReference)namedResourceEClass.getEStructuralFeatures().get(7);
	}

	public EClass getNamedResourceReference() {
		return namedResourceReferenceEClass;
	}

	public EAttribute getNamedResourceReference_Key() {
		return (EAttribute)namedResourceReferenceEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getNamedResourceReference_Value() {
		return (EAttribute)namedResourceReferenceEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getNamedResourceReference_Type() {
		return (EAttribute)namedResourceReferenceEClass.getEStructuralFeatures().get(2);
	}

	public EClass getImport() {
		return importEClass;
	}

	public EAttribute getImport_Namespace() {
		return (EAttribute)importEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getImport_Location() {
		return (EAttribute)importEClass.getEStructuralFeatures().get(1);
	}

	public EClass getNamedResourceDocument() {
		return namedResourceDocumentEClass;
	}

	public EReference getNamedResourceDocument_NamedResource() {
		return (EReference)namedResourceDocumentEClass.getEStructuralFeatures().get(0);
	}

	public JndiFactory getJndiFactory() {
		return (JndiFactory)getEFactoryInstance();
	}

	private boolean isCreated = false;

	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		inlineCredentialsEClass = createEClass(INLINE_CREDENTIALS);
		createEAttribute(inlineCredentialsEClass, INLINE_CREDENTIALS__USERNAME);
		createEAttribute(inlineCredentialsEClass, INLINE_CREDENTIALS__PASSWORD);

		namedResourceEClass = createEClass(NAMED_RESOURCE);
		createEAttribute(namedResourceEClass, NAMED_RESOURCE__NAME);
		createEAttribute(namedResourceEClass, NAMED_RESOURCE__DESCRIPTION);
		createEReference(namedResourceEClass, NAMED_RESOURCE__CONFIGURATION);
		createEReference(namedResourceEClass, NAMED_RESOURCE__REFERENCES);
		createEAttribute(namedResourceEClass, NAMED_RESOURCE__TYPE);
		createEReference(namedResourceEClass, NAMED_RESOURCE__IMPORTS);
		createEReference(namedResourceEClass, NAMED_RESOURCE__IDENTITY_SET);
		createEReference(namedResourceEClass, NAMED_RESOURCE__POLICY_SET);
		createEAttribute(namedResourceEClass, NAMED_RESOURCE__POLICY_SETS);
		createEAttribute(namedResourceEClass, NAMED_RESOURCE__IDENTITY_SETS);

		namedResourceReferenceEClass = createEClass(NAMED_RESOURCE_REFERENCE);
		createEAttribute(namedResourceReferenceEClass, NAMED_RESOURCE_REFERENCE__KEY);
		createEAttribute(namedResourceReferenceEClass, NAMED_RESOURCE_REFERENCE__VALUE);
		createEAttribute(namedResourceReferenceEClass, NAMED_RESOURCE_REFERENCE__TYPE);

		importEClass = createEClass(IMPORT);
		createEAttribute(importEClass, IMPORT__NAMESPACE);
		createEAttribute(importEClass, IMPORT__LOCATION);

		namedResourceDocumentEClass = createEClass(NAMED_RESOURCE_DOCUMENT);
		createEReference(namedResourceDocumentEClass, NAMED_RESOURCE_DOCUMENT__NAMED_RESOURCE);

	}

	private boolean isInitialized = false;

	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		// Add supertypes to classes

		// Initialize classes and features; add operations and parameters
		initEClass(inlineCredentialsEClass, InlineCredentials.class, "InlineCredentials", false, false, true);
		initEAttribute(getInlineCredentials_Username(), ecorePackage.getEString(), "username", null, 0, 1, InlineCredentials.class, false, false, true, false, false, true, false, true);
		initEAttribute(getInlineCredentials_Password(), ecorePackage.getEString(), "password", null, 0, 1, InlineCredentials.class, false, false, true, false, false, true, false, true);

		initEClass(namedResourceEClass, NamedResource.class, "NamedResource", false, false, true);
		initEAttribute(getNamedResource_Name(), ecorePackage.getEString(), "name", null, 0, 1, NamedResource.class, false, false, true, false, false, true, false, true);
		initEAttribute(getNamedResource_Description(), ecorePackage.getEString(), "description", null, 0, 1, NamedResource.class, false, false, true, false, false, true, false, true);
		initEReference(getNamedResource_Configuration(), ecorePackage.getEObject(), null, "configuration", null, 0, 1, NamedResource.class, false, false, true, true, false, false, true, false, true);
		initEReference(getNamedResource_References(), getNamedResourceReference(), null, "references", null, 0, -1, NamedResource.class, false, false, true, true, false, false, true, false, true);
		initEAttribute(getNamedResource_Type(), XMLTypePackage.Literals.QNAME, "type", null, 0, 1, NamedResource.class, false, false, true, false, false, true, false, true);
		initEReference(getNamedResource_Imports(), getImport(), null, "imports", null, 0, -1, NamedResource.class, false, false, true, true, false, false, true, false, true);
		initEReference(getNamedResource_IdentitySet(), SCAExtPackage.eINSTANCE.getIdentitySet(), null, "identitySet", null, 0, -1, NamedResource.class, false, false, true, true, false, false, true, false, true);
		initEReference(getNamedResource_PolicySet(), SCAPackage.eINSTANCE.getPolicySet(), null, "policySet", null, 0, -1, NamedResource.class, false, false, true, true, false, false, true, false, true);
		initEAttribute((org.eclipse.emf.ecore.EAttribute) namedResourceEClass.getEStructuralFeatures().get(8), XMLTypePackage.Literals.QNAME, "policySets", null, 0, -1, NamedResource.class, false, false, true, false, false, false, false, true);
		initEAttribute((org.eclipse.emf.ecore.EAttribute) namedResourceEClass.getEStructuralFeatures().get(9), XMLTypePackage.Literals.QNAME, "identitySets", null, 0, -1, NamedResource.class, false, false, true, false, false, false, false, true);

		initEClass(namedResourceReferenceEClass, NamedResourceReference.class, "NamedResourceReference", false, false, true);
		initEAttribute(getNamedResourceReference_Key(), ecorePackage.getEString(), "key", null, 0, 1, NamedResourceReference.class, false, false, true, false, false, true, false, true);
		initEAttribute(getNamedResourceReference_Value(), ecorePackage.getEString(), "value", null, 0, 1, NamedResourceReference.class, false, false, true, false, false, true, false, true);
		initEAttribute(getNamedResourceReference_Type(), XMLTypePackage.Literals.QNAME, "type", null, 0, 1, NamedResourceReference.class, false, false, true, false, false, true, false, true);

		initEClass(importEClass, Import.class, "Import", false, false, true);
		initEAttribute(getImport_Namespace(), ecorePackage.getEString(), "namespace", null, 0, 1, Import.class, false, false, true, false, false, true, false, true);
		initEAttribute(getImport_Location(), ecorePackage.getEString(), "location", null, 0, 1, Import.class, false, false, true, false, false, true, false, true);

		initEClass(namedResourceDocumentEClass, NamedResourceDocument.class, "NamedResourceDocument", false, false, true);
		initEReference(getNamedResourceDocument_NamedResource(), getNamedResource(), null, "namedResource", null, 0, 1, NamedResourceDocument.class, false, false, true, true, false, false, true, false, true);

		// Create resource
		createResource(eNS_URI);
	}

} //JndiPackageImpl
