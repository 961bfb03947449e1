/*
 * Builds and registers the Ecore metamodel for the annoxtibco namespace. It has three classes:
 * DocumentRoot with a mixed feature map, two string maps and two reference lists; ResourceAdapter
 * with two required string attributes; and a UserTransaction with no features. init builds the
 * package once by calling createPackageContents and then initializePackageContents, freezes it,
 * and stores it in the global registry under the namespace URI. The typed feature getters look
 * features up by position, so their indexes depend on the creation order in createPackageContents.
 * Extended metadata annotations map the classes and features to XML element and attribute names.
 */
package com.tibco.bw.java.model.jaxb.annox.annoxtibco.impl;

import com.tibco.bw.java.model.jaxb.annox.annoxtibco.AnnoxtibcoFactory;
import com.tibco.bw.java.model.jaxb.annox.annoxtibco.AnnoxtibcoPackage;
import com.tibco.bw.java.model.jaxb.annox.annoxtibco.DocumentRoot;
import com.tibco.bw.java.model.jaxb.annox.annoxtibco.ResourceAdapter;
import com.tibco.bw.java.model.jaxb.annox.annoxtibco.UserTransaction;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class AnnoxtibcoPackageImpl extends EPackageImpl implements AnnoxtibcoPackage {
	/**
	 * These three fields stay null until createPackageContents runs, so the feature getters throw
	 * NullPointerException if they are called before it.
	 */
	private EClass documentRootEClass = null;
	private EClass resourceAdapterEClass = null;
	private EClass userTransactionEClass = null;
	/**
	 * Private, so the only way to get an instance is through init.
	 */
	private AnnoxtibcoPackageImpl() {
		super("http://annox.dev.java.net/com.tibco.bw.java.annox", AnnoxtibcoFactory.eINSTANCE);
	}
	/**
	 * Static guard, so once set, later calls to init return whatever the registry holds for the
	 * URI instead of building the package again.
	 */
	private static boolean isInited = false;
	public static AnnoxtibcoPackage init() {
		if (isInited) return (AnnoxtibcoPackage)EPackage.Registry.INSTANCE.getEPackage("http://annox.dev.java.net/com.tibco.bw.java.annox");
		// Reuses an AnnoxtibcoPackageImpl that is already stored under the URI. The registry can
		// also hold a descriptor or another type, and in that case a new package is built.
		AnnoxtibcoPackageImpl theAnnoxtibcoPackage = (AnnoxtibcoPackageImpl)(EPackage.Registry.INSTANCE.get("http://annox.dev.java.net/com.tibco.bw.java.annox") instanceof AnnoxtibcoPackageImpl ? EPackage.Registry.INSTANCE.get("http://annox.dev.java.net/com.tibco.bw.java.annox") : new AnnoxtibcoPackageImpl());
		// The flag is set before the contents are built, so any later call to init takes the
		// early-return path.
		isInited = true;
		// Creation must come before initialization, because initializePackageContents reads the
		// EClasses and features that creation makes.
		theAnnoxtibcoPackage.createPackageContents();
		theAnnoxtibcoPackage.initializePackageContents();
		theAnnoxtibcoPackage.freeze();
		EPackage.Registry.INSTANCE.put("http://annox.dev.java.net/com.tibco.bw.java.annox", theAnnoxtibcoPackage);
		return theAnnoxtibcoPackage;
	}
	@Override
	public EClass getDocumentRoot() {
		return documentRootEClass;
	}
	@Override
	public EAttribute getDocumentRoot_Mixed() {
		// Index 0 is the attribute that createPackageContents creates first on DocumentRoot;
		// indexes 1 to 4 follow its four createEReference calls in order.
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(0);
	}
	@Override
	public EReference getDocumentRoot_XMLNSPrefixMap() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(1);
	}
	@Override
	public EReference getDocumentRoot_XSISchemaLocation() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(2);
	}
	@Override
	public EReference getDocumentRoot_ResourceAdapter() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(3);
	}
	@Override
	public EReference getDocumentRoot_UserTransaction() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(4);
	}
	@Override
	public EClass getResourceAdapter() {
		return resourceAdapterEClass;
	}
	@Override
	public EAttribute getResourceAdapter_MessageListenerType() {
		return (EAttribute)resourceAdapterEClass.getEStructuralFeatures().get(0);
	}
	@Override
	public EAttribute getResourceAdapter_ActivationSpecType() {
		return (EAttribute)resourceAdapterEClass.getEStructuralFeatures().get(1);
	}
	@Override
	public EClass getUserTransaction() {
		return userTransactionEClass;
	}
	@Override
	public AnnoxtibcoFactory getAnnoxtibcoFactory() {
		return (AnnoxtibcoFactory)getEFactoryInstance();
	}
	private boolean isCreated = false;
	/**
	 * A second call returns at once, so the EClass fields are assigned only once.
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;
		// The IDs passed here must equal the classifier IDs in the factory's create switch and the
		// feature IDs used by the reflective switches in the implementation classes.
		documentRootEClass = createEClass(0);
		createEAttribute(documentRootEClass, 0);
		createEReference(documentRootEClass, 1);
		createEReference(documentRootEClass, 2);
		createEReference(documentRootEClass, 3);
		createEReference(documentRootEClass, 4);
		resourceAdapterEClass = createEClass(1);
		createEAttribute(resourceAdapterEClass, 0);
		createEAttribute(resourceAdapterEClass, 1);
		userTransactionEClass = createEClass(2);
	}
	private boolean isInitialized = false;
	/**
	 * Relies on createPackageContents having filled the EClass fields; called before it, the
	 * getters below would throw NullPointerException.
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;
		setName("annoxtibco");
		setNsPrefix("annoxtibco");
		setNsURI("http://annox.dev.java.net/com.tibco.bw.java.annox");
		initEClass(documentRootEClass, DocumentRoot.class, "DocumentRoot", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Lower bound 0 and upper bound -1 make the list unbounded; the entries are feature-map
		// entries and are not required to be unique.
		initEAttribute(getDocumentRoot_Mixed(), ecorePackage.getEFeatureMapEntry(), "mixed", null, 0, -1, null, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Transient composite maps, so their entries are owned by the document root but are not
		// saved with it.
		initEReference(getDocumentRoot_XMLNSPrefixMap(), ecorePackage.getEStringToStringMapEntry(), null, "xMLNSPrefixMap", null, 0, -1, null, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_XSISchemaLocation(), ecorePackage.getEStringToStringMapEntry(), null, "xSISchemaLocation", null, 0, -1, null, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Non-composite references that resolve proxies: DocumentRoot only refers to
		// ResourceAdapter and UserTransaction objects and does not contain them.
		initEReference(getDocumentRoot_ResourceAdapter(), this.getResourceAdapter(), null, "resourceAdapter", null, 0, -1, null, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_UserTransaction(), this.getUserTransaction(), null, "userTransaction", null, 0, -1, null, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEClass(resourceAdapterEClass, ResourceAdapter.class, "ResourceAdapter", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Bounds of 1 and 1 make each ResourceAdapter string a single required value.
		initEAttribute(getResourceAdapter_MessageListenerType(), ecorePackage.getEString(), "messageListenerType", null, 1, 1, ResourceAdapter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getResourceAdapter_ActivationSpecType(), ecorePackage.getEString(), "activationSpecType", null, 1, 1, ResourceAdapter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEClass(userTransactionEClass, UserTransaction.class, "UserTransaction", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		createResource("http://annox.dev.java.net/com.tibco.bw.java.annox");
		createExtendedMetaDataAnnotations();
	}
	protected void createExtendedMetaDataAnnotations() {
		// The annotation source is the key under which EMF's ExtendedMetaData reads the XML
		// mapping.
		String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData";			
		// An empty name with kind "mixed" marks DocumentRoot as the document root, whose features
		// stand for top-level elements and attributes.
		addAnnotation
		  (documentRootEClass, 
		   source, 
		   new String[] {
			 "name", "",
			 "kind", "mixed"
		   });		
		addAnnotation
		  (getDocumentRoot_Mixed(), 
		   source, 
		   new String[] {
			 "kind", "elementWildcard",
			 "name", ":mixed"
		   });		
		addAnnotation
		  (getDocumentRoot_XMLNSPrefixMap(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "xmlns:prefix"
		   });		
		addAnnotation
		  (getDocumentRoot_XSISchemaLocation(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "xsi:schemaLocation"
		   });		
		// "##targetNamespace" places the element in this package's namespace URI.
		addAnnotation
		  (getDocumentRoot_ResourceAdapter(), 
		   source, 
		   new String[] {
			 "name", "ResourceAdapter",
			 "kind", "element",
			 "namespace", "##targetNamespace"
		   });		
		addAnnotation
		  (getDocumentRoot_UserTransaction(), 
		   source, 
		   new String[] {
			 "name", "UserTransaction",
			 "kind", "element",
			 "namespace", "##targetNamespace"
		   });		
		// Kind "empty" declares that the element has no content.
		addAnnotation
		  (resourceAdapterEClass, 
		   source, 
		   new String[] {
			 "name", "ResourceAdapter",
			 "kind", "empty"
		   });		
		addAnnotation
		  (userTransactionEClass, 
		   source, 
		   new String[] {
			 "name", "UserTransaction",
			 "kind", "empty"
		   });
	}
}
