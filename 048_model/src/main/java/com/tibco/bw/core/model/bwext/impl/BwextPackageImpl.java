/*
 * Builds and registers the EMF metamodel for the bwext namespace: four classes with their
 * attributes and references. init() creates or reuses the package instance and forces the packages
 * it depends on to load. It then runs createPackageContents, which allocates classes and features
 * by ID, and after that initializePackageContents, which sets names, types, supertypes and
 * multiplicities. Finally it freezes the package and registers it under its namespace URI. Each
 * feature getter reads a feature by its position in its class's feature list, so it depends on the
 * order of the create calls in createPackageContents.
 */
package com.tibco.bw.core.model.bwext.impl;

import com.tibco.bw.core.model.bwext.AttributeBindable;
import com.tibco.bw.core.model.bwext.AttributeBinding;
import com.tibco.bw.core.model.bwext.BWActivity;
import com.tibco.bw.core.model.bwext.BWEventSource;
import com.tibco.bw.core.model.bwext.BwextFactory;
import com.tibco.bw.core.model.bwext.BwextPackage;
import com.tibco.bw.model.activityconfig.ActivityConfigPackage;

import org.eclipse.bpel.model.BPELPackage;
import org.eclipse.bpel.model.messageproperties.MessagepropertiesPackage;
import org.eclipse.bpel.model.partnerlinktype.PartnerlinktypePackage;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class BwextPackageImpl extends EPackageImpl implements BwextPackage
{
  /**
   * Assigned in createPackageContents; until that runs, this and the other class fields stay null,
   * and so do the getters that return them.
   */
  private EClass attributeBindingEClass = null;

  private EClass attributeBindableEClass = null;

  private EClass bwActivityEClass = null;

  private EClass bwEventSourceEClass = null;

  /**
   * Private, so the only way to get an instance is through init(), which also registers it.
   */
  private BwextPackageImpl()
  {
    super("http://tns.tibco.com/bw/model/core/bwext", BwextFactory.eINSTANCE);
  }

  /**
   * After the first call, init() returns whatever the global registry holds for the namespace URI
   * instead of building again.
   */
  private static boolean isInited = false;

  public static BwextPackage init()
  {
	if (isInited) return (BwextPackage)EPackage.Registry.INSTANCE.getEPackage("http://tns.tibco.com/bw/model/core/bwext");

	// Reuses a BwextPackageImpl already placed in the registry under this URI; any other value,
	// including none, leads to a new instance.
	BwextPackageImpl theBwextPackage = (BwextPackageImpl)(EPackage.Registry.INSTANCE.get("http://tns.tibco.com/bw/model/core/bwext") instanceof BwextPackageImpl ? EPackage.Registry.INSTANCE.get("http://tns.tibco.com/bw/model/core/bwext") : new BwextPackageImpl());
    
    // Set before the dependent packages load, so a nested call to init() made during their loading
    // takes the early return rather than building a second instance.
    isInited = true;

    // Calling eClass() on each dependent package's eINSTANCE makes sure it is initialized and
    // registered, because initializePackageContents looks up the BPEL and activityconfig packages
    // in the registry.
    ActivityConfigPackage.eINSTANCE.eClass();
    BPELPackage.eINSTANCE.eClass();
    PartnerlinktypePackage.eINSTANCE.eClass();
    MessagepropertiesPackage.eINSTANCE.eClass();
    
    // Order matters: features must exist before initialization fills them in, and freeze() marks
    // the finished metamodel as complete.
    theBwextPackage.createPackageContents();
    theBwextPackage.initializePackageContents();
    theBwextPackage.freeze();
    
    EPackage.Registry.INSTANCE.put("http://tns.tibco.com/bw/model/core/bwext", theBwextPackage);
    return theBwextPackage;
  }

  @Override
  public EClass getAttributeBinding()
  {
    return attributeBindingEClass;
  }

  @Override
  public EAttribute getAttributeBinding_ConfigProperty()
  {
    // Position 0 is the first feature created for this class in createPackageContents (ID 4), so
    // reordering those create calls silently changes what each getter returns.
    return (EAttribute)attributeBindingEClass.getEStructuralFeatures().get(0);
  }

  @Override
  public EAttribute getAttributeBinding_EAttributeName()
  {
    return (EAttribute)attributeBindingEClass.getEStructuralFeatures().get(1);
  }

  @Override
  public EAttribute getAttributeBinding_BindingType()
  {
    return (EAttribute)attributeBindingEClass.getEStructuralFeatures().get(2);
  }

  @Override
  public EAttribute getAttributeBinding_ProcessProperty()
  {
    return (EAttribute)attributeBindingEClass.getEStructuralFeatures().get(3);
  }

  @Override
  public EClass getAttributeBindable()
  {
    return attributeBindableEClass;
  }

  @Override
  public EReference getAttributeBindable_AttributeBindings()
  {
    return (EReference)attributeBindableEClass.getEStructuralFeatures().get(0);
  }

  @Override
  public EClass getBWActivity()
  {
    return bwActivityEClass;
  }

  @Override
  public EAttribute getBWActivity_ActivityTypeID()
  {
    // Position 0 holds feature ID 1; ID 0 is the attributeBindings reference inherited from
    // AttributeBindable.
    return (EAttribute)bwActivityEClass.getEStructuralFeatures().get(0);
  }

  @Override
  public EReference getBWActivity_ActivityConfig()
  {
    return (EReference)bwActivityEClass.getEStructuralFeatures().get(1);
  }

  @Override
  public EAttribute getBWActivity_Version()
  {
    return (EAttribute)bwActivityEClass.getEStructuralFeatures().get(2);
  }

  @Override
  public EClass getBWEventSource()
  {
    return bwEventSourceEClass;
  }

  @Override
  public EAttribute getBWEventSource_EventSourceID()
  {
    return (EAttribute)bwEventSourceEClass.getEStructuralFeatures().get(0);
  }

  @Override
  public EReference getBWEventSource_EventSourceConfig()
  {
    return (EReference)bwEventSourceEClass.getEStructuralFeatures().get(1);
  }

  @Override
  public BwextFactory getBwextFactory()
  {
    // Returns the factory passed to the constructor, BwextFactory.eINSTANCE, cast to its typed
    // interface.
    return (BwextFactory)getEFactoryInstance();
  }

  /**
   * Guard that keeps createPackageContents from allocating a second set of classes if it is called
   * again.
   */
  private boolean isCreated = false;

  public void createPackageContents()
  {
    if (isCreated) return;
    isCreated = true;

    // The createEClass argument is the classifier ID, and BwextSwitch dispatches on it (0 to 3).
    // The createEAttribute and createEReference arguments are feature IDs, while the getters use
    // list position: ID 4 sits at position 0 and is returned by
    // getAttributeBinding_ConfigProperty.
    attributeBindingEClass = createEClass(0);
    createEAttribute(attributeBindingEClass, 4);
    createEAttribute(attributeBindingEClass, 5);
    createEAttribute(attributeBindingEClass, 6);
    createEAttribute(attributeBindingEClass, 7);

    attributeBindableEClass = createEClass(1);
    createEReference(attributeBindableEClass, 0);

    // BWActivity and BWEventSource start their own feature IDs at 1 because ID 0 is taken by
    // attributeBindings, which they inherit from AttributeBindable.
    bwActivityEClass = createEClass(2);
    createEAttribute(bwActivityEClass, 1);
    createEReference(bwActivityEClass, 2);
    createEAttribute(bwActivityEClass, 3);

    bwEventSourceEClass = createEClass(3);
    createEAttribute(bwEventSourceEClass, 1);
    createEReference(bwEventSourceEClass, 2);
  }

  /**
   * Guard that keeps names, supertypes and features from being set twice.
   */
  private boolean isInitialized = false;

  public void initializePackageContents()
  {
    if (isInitialized) return;
    isInitialized = true;

    // Initialize package
    setName("bwext");
    setNsPrefix("bwext");
    setNsURI("http://tns.tibco.com/bw/model/core/bwext");

    // Without the loading done in init(), these registry lookups could yield null, and the
    // supertype and reference-type wiring below depends on them.
    BPELPackage theBPELPackage = (BPELPackage)EPackage.Registry.INSTANCE.getEPackage("http://docs.oasis-open.org/wsbpel/2.0/process/executable");
    ActivityConfigPackage theActivityConfigPackage = (ActivityConfigPackage)EPackage.Registry.INSTANCE.getEPackage("http://tns.tibco.com/bw/model/activityconfig");
    EcorePackage theEcorePackage = (EcorePackage)EPackage.Registry.INSTANCE.getEPackage(EcorePackage.eNS_URI);

    // Supertypes are attached before initEClass. Through them, BWActivity and BWEventSource each
    // inherit the attributeBindings list.
    attributeBindingEClass.getESuperTypes().add(theBPELPackage.getExtensibleElement());
    bwActivityEClass.getESuperTypes().add(this.getAttributeBindable());
    bwEventSourceEClass.getESuperTypes().add(this.getAttributeBindable());

    initEClass(attributeBindingEClass, AttributeBinding.class, "AttributeBinding", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    // Bounds 1..1 make configProperty, eAttributeName and processProperty required single strings;
    // bindingType, at 0..1, is optional.
    initEAttribute(getAttributeBinding_ConfigProperty(), ecorePackage.getEString(), "configProperty", null, 1, 1, AttributeBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getAttributeBinding_EAttributeName(), ecorePackage.getEString(), "eAttributeName", null, 1, 1, AttributeBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getAttributeBinding_BindingType(), ecorePackage.getEString(), "bindingType", null, 0, 1, AttributeBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getAttributeBinding_ProcessProperty(), ecorePackage.getEString(), "processProperty", null, 1, 1, AttributeBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    initEClass(attributeBindableEClass, AttributeBindable.class, "AttributeBindable", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    // attributeBindings is an ordered containment list of AttributeBinding, at least 1 and
    // unbounded (-1), whose proxies are not resolved.
    initEReference(getAttributeBindable_AttributeBindings(), this.getAttributeBinding(), null, "attributeBindings", null, 1, -1, AttributeBindable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    initEClass(bwActivityEClass, BWActivity.class, "BWActivity", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getBWActivity_ActivityTypeID(), ecorePackage.getEString(), "activityTypeID", null, 0, 1, BWActivity.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // Each BWActivity contains exactly one Configuration from the activityconfig package;
    // eventSourceConfig below has the same shape for BWEventSource.
    initEReference(getBWActivity_ActivityConfig(), theActivityConfigPackage.getConfiguration(), null, "activityConfig", null, 1, 1, BWActivity.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getBWActivity_Version(), theEcorePackage.getEString(), "version", null, 0, 1, BWActivity.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    initEClass(bwEventSourceEClass, BWEventSource.class, "BWEventSource", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getBWEventSource_EventSourceID(), ecorePackage.getEString(), "eventSourceID", null, 0, 1, BWEventSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEReference(getBWEventSource_EventSourceConfig(), theActivityConfigPackage.getConfiguration(), null, "eventSourceConfig", null, 1, 1, BWEventSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    // Puts the package in a resource named by its namespace URI.
    createResource("http://tns.tibco.com/bw/model/core/bwext");
  }

}
