/*
 * Builds the EMF metamodel for the sblcom namespace: twenty-one EClasses and eleven EEnums for
 * entities, repositories, business components, services, method parameters and attributes. The
 * static init() is the only way in. It reuses a registered instance or builds a new one, calls
 * createPackageContents() to allocate empty classifiers and features, and then calls
 * initializePackageContents() to set supertypes, types, bounds, defaults and enum literals. After
 * that it freezes and registers the package. Each feature getter reads a fixed position in its
 * class's own feature list, so the getters depend on the creation order in
 * createPackageContents(), and every classifier field stays null until that method has run.
 */
package com.tibco.bw.palette.siebel.sblcom.impl;

import com.tibco.bw.palette.siebel.sblcom.EAIAdapterOperation;
import com.tibco.bw.palette.siebel.sblcom.SblAbstractRepo;
import com.tibco.bw.palette.siebel.sblcom.SblAttribute;
import com.tibco.bw.palette.siebel.sblcom.SblBizBase;
import com.tibco.bw.palette.siebel.sblcom.SblBizCompBase;
import com.tibco.bw.palette.siebel.sblcom.SblBizRepo;
import com.tibco.bw.palette.siebel.sblcom.SblBsMethodParameter;
import com.tibco.bw.palette.siebel.sblcom.SblBusComp;
import com.tibco.bw.palette.siebel.sblcom.SblBusCompAbstractAttribute;
import com.tibco.bw.palette.siebel.sblcom.SblBusCompAttribute;
import com.tibco.bw.palette.siebel.sblcom.SblBusObj;
import com.tibco.bw.palette.siebel.sblcom.SblBusObjRepo;
import com.tibco.bw.palette.siebel.sblcom.SblBusService;
import com.tibco.bw.palette.siebel.sblcom.SblBusServiceMethod;
import com.tibco.bw.palette.siebel.sblcom.SblCardinality;
import com.tibco.bw.palette.siebel.sblcom.SblDirection;
import com.tibco.bw.palette.siebel.sblcom.SblEntity;
import com.tibco.bw.palette.siebel.sblcom.SblFieldDataType;
import com.tibco.bw.palette.siebel.sblcom.SblIntComp;
import com.tibco.bw.palette.siebel.sblcom.SblIntCompAttribute;
import com.tibco.bw.palette.siebel.sblcom.SblIntCompCardinality;
import com.tibco.bw.palette.siebel.sblcom.SblIntObj;
import com.tibco.bw.palette.siebel.sblcom.SblIntObjRepo;
import com.tibco.bw.palette.siebel.sblcom.SblJDBCompressionType;
import com.tibco.bw.palette.siebel.sblcom.SblJDBEncodingType;
import com.tibco.bw.palette.siebel.sblcom.SblJDBEncryptionType;
import com.tibco.bw.palette.siebel.sblcom.SblJDBTransportType;
import com.tibco.bw.palette.siebel.sblcom.SblMvl;
import com.tibco.bw.palette.siebel.sblcom.SblObjectType;
import com.tibco.bw.palette.siebel.sblcom.SblParameterDataType;
import com.tibco.bw.palette.siebel.sblcom.SblPickListMap;
import com.tibco.bw.palette.siebel.sblcom.SblWorkflow;
import com.tibco.bw.palette.siebel.sblcom.SblcomFactory;
import com.tibco.bw.palette.siebel.sblcom.SblcomPackage;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Holds one field per classifier and answers the SblcomPackage getters from them. The global
 * feature IDs used during creation and the local positions used by the getters are two separate
 * numbering schemes that must both stay in step with the supertype graph.
 */
public class SblcomPackageImpl extends EPackageImpl implements SblcomPackage {
	/**
	 * Abstract root with four optional string features: id, name, display and desc. Each of the
	 * other twenty EClasses inherits from it, either directly or through SblBizBase and its
	 * subtypes, so these four always take feature IDs 0 to 3 everywhere.
	 */
	private EClass sblEntityEClass = null;

	private EClass sblBsMethodParameterEClass = null;

	private EClass sblBizRepoEClass = null;

	private EClass sblAbstractRepoEClass = null;

	private EClass sblBusObjRepoEClass = null;

	private EClass sblIntObjRepoEClass = null;

	/**
	 * Abstract base that adds the recursive contents containment list. SblAbstractRepo,
	 * SblBizCompBase, the service, method and workflow classes, and SblAttribute all inherit from
	 * it, so each of them can own a subtree.
	 */
	private EClass sblBizBaseEClass = null;

	/**
	 * Abstract base for business, integration and link components. It adds an owned attributes
	 * list and a primary flag on top of SblBizBase, which brings the inherited feature count to
	 * seven.
	 */
	private EClass sblBizCompBaseEClass = null;

	private EClass sblMvlEClass = null;

	private EClass sblBusServiceEClass = null;

	private EClass sblBusServiceMethodEClass = null;

	private EClass sblWorkflowEClass = null;

	private EClass sblBusObjEClass = null;

	private EClass sblIntObjEClass = null;

	private EClass sblBusCompEClass = null;

	private EClass sblIntCompEClass = null;

	private EClass sblAttributeEClass = null;

	private EClass sblPickListMapEClass = null;

	private EClass sblBusCompAbstractAttributeEClass = null;

	private EClass sblBusCompAttributeEClass = null;

	private EClass sblIntCompAttributeEClass = null;

	/**
	 * The EEnum fields are filled by createEEnum with classifier IDs 21 to 31, after the
	 * twenty-one EClasses. Literals are only attached later, in initializePackageContents().
	 */
	private EEnum sblDirectionEEnum = null;

	private EEnum sblCardinalityEEnum = null;

	private EEnum sblParameterDataTypeEEnum = null;

	private EEnum sblFieldDataTypeEEnum = null;

	private EEnum sblIntCompCardinalityEEnum = null;

	private EEnum sblJDBTransportTypeEEnum = null;

	private EEnum sblJDBEncryptionTypeEEnum = null;

	private EEnum sblJDBCompressionTypeEEnum = null;

	private EEnum sblObjectTypeEEnum = null;

	private EEnum sblJDBEncodingTypeEEnum = null;

	private EEnum eaiAdapterOperationEEnum = null;

	/**
	 * Passes the namespace URI and the factory singleton to EPackageImpl. Because the constructor
	 * is private, new instances come only from init().
	 */
	private SblcomPackageImpl() {
		super("http://ns.tibco.com/bw/palette/sblcom", SblcomFactory.eINSTANCE);
	}

	/**
	 * Static, so it is shared by every caller that loads this class. Once it is set, init() never
	 * builds the contents again.
	 */
	private static boolean isInited = false;

	public static SblcomPackage init() {
		if (isInited)
			return (SblcomPackage) EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/palette/sblcom");
		// Registry.get can return a lazy descriptor or some other object, so the instanceof test
		// reuses an existing entry only if it is already a SblcomPackageImpl. Otherwise the
		// private constructor makes a new instance.
		SblcomPackageImpl theSblcomPackage = (SblcomPackageImpl) (EPackage.Registry.INSTANCE
				.get("http://ns.tibco.com/bw/palette/sblcom") instanceof SblcomPackageImpl ? EPackage.Registry.INSTANCE
				.get("http://ns.tibco.com/bw/palette/sblcom") : new SblcomPackageImpl());
		// The flag is set before the contents are built. A call to init() that arrives while
		// building is still under way therefore takes the early return instead of starting a
		// second build.
		isInited = true;
		// Calling eClass() on each eINSTANCE forces Ecore and the svar model package to initialize
		// first. Their classifiers, such as EString, EBoolean and EObject, are then available when
		// this package's features are typed.
		EcorePackage.eINSTANCE.eClass();
		SvarmodelPackage.eINSTANCE.eClass();
		// Creation must come before initialization, because initializePackageContents() reaches
		// every feature through getters that index the lists built here. Reversing the two calls
		// would throw on the first getter.
		theSblcomPackage.createPackageContents();
		theSblcomPackage.initializePackageContents();
		// freeze() is EMF's marker that the metamodel is fully built. It comes after both build
		// steps so that nothing half-initialized is marked complete.
		theSblcomPackage.freeze();
		// The package is registered only after it is frozen, so registry lookups by the namespace
		// URI see the complete metamodel.
		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/palette/sblcom", theSblcomPackage);
		return theSblcomPackage;
	}

	/**
	 * Returns null if createPackageContents() has not yet run. Obtaining the package through
	 * init() guarantees it has.
	 */
	public EClass getSblEntity() {
		return this.sblEntityEClass;
	}

	public EAttribute getSblEntity_Id() {
		return (EAttribute) this.sblEntityEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getSblEntity_Name() {
		return (EAttribute) this.sblEntityEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getSblEntity_Display() {
		return (EAttribute) this.sblEntityEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getSblEntity_Desc() {
		return (EAttribute) this.sblEntityEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Concrete class describing one parameter of a business service method, with type, direction,
	 * cardinality, sequence and a value reference.
	 */
	public EClass getSblBsMethodParameter() {
		return this.sblBsMethodParameterEClass;
	}

	/**
	 * Local position 0, but global feature ID 4. SblBsMethodParameter inherits SblEntity's four
	 * features (IDs 0 to 3), so its own features start at 4.
	 */
	public EAttribute getSblBsMethodParameter_Type() {
		return (EAttribute) this.sblBsMethodParameterEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getSblBsMethodParameter_Direction() {
		return (EAttribute) this.sblBsMethodParameterEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getSblBsMethodParameter_Cardinality() {
		return (EAttribute) this.sblBsMethodParameterEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getSblBsMethodParameter_Sequence() {
		return (EAttribute) this.sblBsMethodParameterEClass.getEStructuralFeatures().get(3);
	}

	public EReference getSblBsMethodParameter_Value() {
		return (EReference) this.sblBsMethodParameterEClass.getEStructuralFeatures().get(4);
	}

	public EClass getSblBizRepo() {
		return this.sblBizRepoEClass;
	}

	public EAttribute getSblBizRepo_SblSRName() {
		return (EAttribute) this.sblBizRepoEClass.getEStructuralFeatures().get(0);
	}

	public EReference getSblBizRepo_Repos() {
		return (EReference) this.sblBizRepoEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getSblBizRepo_Uuid() {
		return (EAttribute) this.sblBizRepoEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getSblBizRepo_FileName() {
		return (EAttribute) this.sblBizRepoEClass.getEStructuralFeatures().get(3);
	}

	public EClass getSblAbstractRepo() {
		return this.sblAbstractRepoEClass;
	}

	public EClass getSblBusObjRepo() {
		return this.sblBusObjRepoEClass;
	}

	public EClass getSblIntObjRepo() {
		return this.sblIntObjRepoEClass;
	}

	public EClass getSblBizBase() {
		return this.sblBizBaseEClass;
	}

	/**
	 * The single own feature of SblBizBase. Its feature ID is 4, right after the inherited
	 * SblEntity block.
	 */
	public EReference getSblBizBase_Contents() {
		return (EReference) this.sblBizBaseEClass.getEStructuralFeatures().get(0);
	}

	public EClass getSblBizCompBase() {
		return this.sblBizCompBaseEClass;
	}

	/**
	 * Position 0 of SblBizCompBase, feature ID 5: SblEntity supplies 0 to 3 and SblBizBase
	 * supplies 4.
	 */
	public EReference getSblBizCompBase_Attributes() {
		return (EReference) this.sblBizCompBaseEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getSblBizCompBase_Primary() {
		return (EAttribute) this.sblBizCompBaseEClass.getEStructuralFeatures().get(1);
	}

	public EClass getSblMvl() {
		return this.sblMvlEClass;
	}

	public EAttribute getSblMvl_DestinationBusCompName() {
		return (EAttribute) this.sblMvlEClass.getEStructuralFeatures().get(0);
	}

	public EClass getSblBusService() {
		return this.sblBusServiceEClass;
	}

	public EReference getSblBusService_Methods() {
		return (EReference) this.sblBusServiceEClass.getEStructuralFeatures().get(0);
	}

	public EClass getSblBusServiceMethod() {
		return this.sblBusServiceMethodEClass;
	}

	public EReference getSblBusServiceMethod_Parameters() {
		return (EReference) this.sblBusServiceMethodEClass.getEStructuralFeatures().get(0);
	}

	public EClass getSblWorkflow() {
		return this.sblWorkflowEClass;
	}

	public EClass getSblBusObj() {
		return this.sblBusObjEClass;
	}

	/**
	 * Local position 0, feature ID 7. SblBusObj extends SblBizCompBase, whose chain holds 4 + 1 +
	 * 2 = 7 features.
	 */
	public EAttribute getSblBusObj_PrimaryBusComp() {
		return (EAttribute) this.sblBusObjEClass.getEStructuralFeatures().get(0);
	}

	public EClass getSblIntObj() {
		return this.sblIntObjEClass;
	}

	public EAttribute getSblIntObj_IntObjXMLTag() {
		return (EAttribute) this.sblIntObjEClass.getEStructuralFeatures().get(0);
	}

	public EClass getSblBusComp() {
		return this.sblBusCompEClass;
	}

	public EAttribute getSblBusComp_BusObjName() {
		return (EAttribute) this.sblBusCompEClass.getEStructuralFeatures().get(0);
	}

	public EClass getSblIntComp() {
		return this.sblIntCompEClass;
	}

	/**
	 * The first of five SblIntComp features, IDs 7 to 11. Positions 0 to 4 here correspond to
	 * those IDs in order.
	 */
	public EAttribute getSblIntComp_Cardinality() {
		return (EAttribute) this.sblIntCompEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getSblIntComp_Sequence() {
		return (EAttribute) this.sblIntCompEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getSblIntComp_IntObjName() {
		return (EAttribute) this.sblIntCompEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getSblIntComp_IntCompXMLTag() {
		return (EAttribute) this.sblIntCompEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getSblIntComp_IntObjXMLTag() {
		return (EAttribute) this.sblIntCompEClass.getEStructuralFeatures().get(4);
	}

	public EClass getSblAttribute() {
		return this.sblAttributeEClass;
	}

	/**
	 * SblAttribute extends SblBizBase, which ends at ID 4, so siebelField is ID 5 and the eighth
	 * feature, formatted, is ID 12.
	 */
	public EAttribute getSblAttribute_SiebelField() {
		return (EAttribute) this.sblAttributeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getSblAttribute_Type() {
		return (EAttribute) this.sblAttributeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getSblAttribute_MaxLength() {
		return (EAttribute) this.sblAttributeEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getSblAttribute_Key() {
		return (EAttribute) this.sblAttributeEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getSblAttribute_Use() {
		return (EAttribute) this.sblAttributeEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getSblAttribute_Required() {
		return (EAttribute) this.sblAttributeEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getSblAttribute_Inactive() {
		return (EAttribute) this.sblAttributeEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getSblAttribute_Formatted() {
		return (EAttribute) this.sblAttributeEClass.getEStructuralFeatures().get(7);
	}

	public EClass getSblPickListMap() {
		return this.sblPickListMapEClass;
	}

	public EAttribute getSblPickListMap_Picklistfield() {
		return (EAttribute) this.sblPickListMapEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getSblPickListMap_Inactive() {
		return (EAttribute) this.sblPickListMapEClass.getEStructuralFeatures().get(1);
	}

	public EClass getSblBusCompAbstractAttribute() {
		return this.sblBusCompAbstractAttributeEClass;
	}

	/**
	 * SblBusCompAbstractAttribute extends SblAttribute, which ends at ID 12. Its own eight
	 * features therefore take IDs 13 to 20, with multiValued first.
	 */
	public EAttribute getSblBusCompAbstractAttribute_MultiValued() {
		return (EAttribute) this.sblBusCompAbstractAttributeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getSblBusCompAbstractAttribute_MultiValueLink() {
		return (EAttribute) this.sblBusCompAbstractAttributeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getSblBusCompAbstractAttribute_Picklistfield() {
		return (EAttribute) this.sblBusCompAbstractAttributeEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getSblBusCompAbstractAttribute_Picklist() {
		return (EAttribute) this.sblBusCompAbstractAttributeEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * The only reference among SblBusCompAbstractAttribute's eight features, at position 4 and
	 * feature ID 17.
	 */
	public EReference getSblBusCompAbstractAttribute_Pickmap() {
		return (EReference) this.sblBusCompAbstractAttributeEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getSblBusCompAbstractAttribute_Hidden() {
		return (EAttribute) this.sblBusCompAbstractAttributeEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getSblBusCompAbstractAttribute_Readonly() {
		return (EAttribute) this.sblBusCompAbstractAttributeEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getSblBusCompAbstractAttribute_Calculated() {
		return (EAttribute) this.sblBusCompAbstractAttributeEClass.getEStructuralFeatures().get(7);
	}

	public EClass getSblBusCompAttribute() {
		return this.sblBusCompAttributeEClass;
	}

	/**
	 * SblBusCompAttribute and SblIntCompAttribute both extend SblBusCompAbstractAttribute. Each
	 * numbers its two own features 21 and 22, so equal IDs across the two classes do not name the
	 * same feature.
	 */
	public EAttribute getSblBusCompAttribute_MatchField() {
		return (EAttribute) this.sblBusCompAttributeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getSblBusCompAttribute_LiteralMatch() {
		return (EAttribute) this.sblBusCompAttributeEClass.getEStructuralFeatures().get(1);
	}

	public EClass getSblIntCompAttribute() {
		return this.sblIntCompAttributeEClass;
	}

	public EAttribute getSblIntCompAttribute_XmlTag() {
		return (EAttribute) this.sblIntCompAttributeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getSblIntCompAttribute_UserKey() {
		return (EAttribute) this.sblIntCompAttributeEClass.getEStructuralFeatures().get(1);
	}

	public EEnum getSblDirection() {
		return this.sblDirectionEEnum;
	}

	public EEnum getSblCardinality() {
		return this.sblCardinalityEEnum;
	}

	public EEnum getSblParameterDataType() {
		return this.sblParameterDataTypeEEnum;
	}

	public EEnum getSblFieldDataType() {
		return this.sblFieldDataTypeEEnum;
	}

	public EEnum getSblIntCompCardinality() {
		return this.sblIntCompCardinalityEEnum;
	}

	public EEnum getSblJDBTransportType() {
		return this.sblJDBTransportTypeEEnum;
	}

	public EEnum getSblJDBEncryptionType() {
		return this.sblJDBEncryptionTypeEEnum;
	}

	public EEnum getSblJDBCompressionType() {
		return this.sblJDBCompressionTypeEEnum;
	}

	public EEnum getSblObjectType() {
		return this.sblObjectTypeEEnum;
	}

	public EEnum getSblJDBEncodingType() {
		return this.sblJDBEncodingTypeEEnum;
	}

	public EEnum getEAIAdapterOperation() {
		return this.eaiAdapterOperationEEnum;
	}

	/**
	 * The factory was passed to the constructor. The cast narrows EPackageImpl's generic factory
	 * to the package's own factory interface.
	 */
	public SblcomFactory getSblcomFactory() {
		return (SblcomFactory) getEFactoryInstance();
	}

	/**
	 * A per-instance guard that makes createPackageContents() run its body once, even if called
	 * again after init().
	 */
	private boolean isCreated = false;

	/**
	 * Allocates classifiers with IDs 0 to 20 for classes and 21 to 31 for enums, in the same order
	 * as the getters. Each class's own features get global IDs that continue after its inherited
	 * count. Those counts come from the supertypes added in initializePackageContents(), so adding
	 * a feature to a base class shifts the IDs of every subclass below it.
	 */
	public void createPackageContents() {
		if (this.isCreated)
			return;
		this.isCreated = true;
		// Worked trace for SblEntity: classifier 0, attributes with feature IDs 0 to 3, which sit
		// at local positions 0 to 3 for the getters.
		this.sblEntityEClass = createEClass(0);
		createEAttribute(this.sblEntityEClass, 0);
		createEAttribute(this.sblEntityEClass, 1);
		createEAttribute(this.sblEntityEClass, 2);
		createEAttribute(this.sblEntityEClass, 3);
		// Classifier 1. IDs 4 to 7 are attributes and ID 8 is the reference, matching positions 0
		// to 4 in the getters above.
		this.sblBsMethodParameterEClass = createEClass(1);
		createEAttribute(this.sblBsMethodParameterEClass, 4);
		createEAttribute(this.sblBsMethodParameterEClass, 5);
		createEAttribute(this.sblBsMethodParameterEClass, 6);
		createEAttribute(this.sblBsMethodParameterEClass, 7);
		createEReference(this.sblBsMethodParameterEClass, 8);
		// SblBizRepo also extends SblEntity only, so its four own features take IDs 4 to 7, and
		// the reference falls at ID 5, position 1.
		this.sblBizRepoEClass = createEClass(2);
		createEAttribute(this.sblBizRepoEClass, 4);
		createEReference(this.sblBizRepoEClass, 5);
		createEAttribute(this.sblBizRepoEClass, 6);
		createEAttribute(this.sblBizRepoEClass, 7);
		// The three repository classes add no features of their own. Their classifier IDs are
		// still needed so that the following classes keep IDs 6 onward.
		this.sblAbstractRepoEClass = createEClass(3);
		this.sblBusObjRepoEClass = createEClass(4);
		this.sblIntObjRepoEClass = createEClass(5);
		// SblBizBase adds one reference, the contents list, at ID 4.
		this.sblBizBaseEClass = createEClass(6);
		createEReference(this.sblBizBaseEClass, 4);
		this.sblBizCompBaseEClass = createEClass(7);
		createEReference(this.sblBizCompBaseEClass, 5);
		createEAttribute(this.sblBizCompBaseEClass, 6);
		// SblMvl extends SblBizCompBase, so its single attribute is ID 7, just as for SblBusObj,
		// SblIntObj and SblBusComp below.
		this.sblMvlEClass = createEClass(8);
		createEAttribute(this.sblMvlEClass, 7);
		// SblBusService and SblBusServiceMethod extend SblBizBase directly, which has five
		// features. Each one's single reference is therefore ID 5.
		this.sblBusServiceEClass = createEClass(9);
		createEReference(this.sblBusServiceEClass, 5);
		this.sblBusServiceMethodEClass = createEClass(10);
		createEReference(this.sblBusServiceMethodEClass, 5);
		this.sblWorkflowEClass = createEClass(11);
		this.sblBusObjEClass = createEClass(12);
		createEAttribute(this.sblBusObjEClass, 7);
		this.sblIntObjEClass = createEClass(13);
		createEAttribute(this.sblIntObjEClass, 7);
		this.sblBusCompEClass = createEClass(14);
		createEAttribute(this.sblBusCompEClass, 7);
		// SblIntComp has five own attributes with IDs 7 to 11, following the seven features of the
		// SblBizCompBase chain.
		this.sblIntCompEClass = createEClass(15);
		createEAttribute(this.sblIntCompEClass, 7);
		createEAttribute(this.sblIntCompEClass, 8);
		createEAttribute(this.sblIntCompEClass, 9);
		createEAttribute(this.sblIntCompEClass, 10);
		createEAttribute(this.sblIntCompEClass, 11);
		// SblAttribute has eight own attributes, IDs 5 to 12, after SblBizBase's IDs 0 to 4.
		this.sblAttributeEClass = createEClass(16);
		createEAttribute(this.sblAttributeEClass, 5);
		createEAttribute(this.sblAttributeEClass, 6);
		createEAttribute(this.sblAttributeEClass, 7);
		createEAttribute(this.sblAttributeEClass, 8);
		createEAttribute(this.sblAttributeEClass, 9);
		createEAttribute(this.sblAttributeEClass, 10);
		createEAttribute(this.sblAttributeEClass, 11);
		createEAttribute(this.sblAttributeEClass, 12);
		// SblPickListMap extends SblEntity directly, so its two attributes are IDs 4 and 5.
		this.sblPickListMapEClass = createEClass(17);
		createEAttribute(this.sblPickListMapEClass, 4);
		createEAttribute(this.sblPickListMapEClass, 5);
		// IDs 13 to 20. The reference is created fifth, at ID 17, which puts it at local position
		// 4, where getSblBusCompAbstractAttribute_Pickmap() looks for it.
		this.sblBusCompAbstractAttributeEClass = createEClass(18);
		createEAttribute(this.sblBusCompAbstractAttributeEClass, 13);
		createEAttribute(this.sblBusCompAbstractAttributeEClass, 14);
		createEAttribute(this.sblBusCompAbstractAttributeEClass, 15);
		createEAttribute(this.sblBusCompAbstractAttributeEClass, 16);
		createEReference(this.sblBusCompAbstractAttributeEClass, 17);
		createEAttribute(this.sblBusCompAbstractAttributeEClass, 18);
		createEAttribute(this.sblBusCompAbstractAttributeEClass, 19);
		createEAttribute(this.sblBusCompAbstractAttributeEClass, 20);
		// The two sibling subclasses of SblBusCompAbstractAttribute each number their two
		// attributes 21 and 22.
		this.sblBusCompAttributeEClass = createEClass(19);
		createEAttribute(this.sblBusCompAttributeEClass, 21);
		createEAttribute(this.sblBusCompAttributeEClass, 22);
		this.sblIntCompAttributeEClass = createEClass(20);
		createEAttribute(this.sblIntCompAttributeEClass, 21);
		createEAttribute(this.sblIntCompAttributeEClass, 22);
		// Enum classifier IDs follow straight after the last class ID, 20.
		this.sblDirectionEEnum = createEEnum(21);
		this.sblCardinalityEEnum = createEEnum(22);
		this.sblParameterDataTypeEEnum = createEEnum(23);
		this.sblFieldDataTypeEEnum = createEEnum(24);
		this.sblIntCompCardinalityEEnum = createEEnum(25);
		this.sblJDBTransportTypeEEnum = createEEnum(26);
		this.sblJDBEncryptionTypeEEnum = createEEnum(27);
		this.sblJDBCompressionTypeEEnum = createEEnum(28);
		this.sblObjectTypeEEnum = createEEnum(29);
		this.sblJDBEncodingTypeEEnum = createEEnum(30);
		this.eaiAdapterOperationEEnum = createEEnum(31);
	}

	/**
	 * A per-instance guard like isCreated, which keeps supertypes and literals from being added
	 * twice.
	 */
	private boolean isInitialized = false;

	/**
	 * Must run after createPackageContents(), because it reaches every feature through the
	 * position-based getters. It fills in names, types, multiplicities, defaults and flags, then
	 * the enum literals, and ends by creating the package resource.
	 */
	public void initializePackageContents() {
		if (this.isInitialized)
			return;
		this.isInitialized = true;
		setName("sblcom");
		setNsPrefix("sblcom");
		setNsURI("http://ns.tibco.com/bw/palette/sblcom");
		// Looked up from the registry rather than from the inherited ecorePackage field. In this
		// method it is used only for the EObject type of the parameter value reference.
		EcorePackage theEcorePackage = (EcorePackage) EPackage.Registry.INSTANCE
				.getEPackage("http://www.eclipse.org/emf/2002/Ecore");
		// This supertype graph is what the feature IDs in createPackageContents() assume. Changing
		// a parent here without renumbering there would make inherited and own IDs collide.
		this.sblBsMethodParameterEClass.getESuperTypes().add(getSblEntity());
		this.sblBizRepoEClass.getESuperTypes().add(getSblEntity());
		this.sblAbstractRepoEClass.getESuperTypes().add(getSblBizBase());
		this.sblBusObjRepoEClass.getESuperTypes().add(getSblAbstractRepo());
		this.sblIntObjRepoEClass.getESuperTypes().add(getSblAbstractRepo());
		this.sblBizBaseEClass.getESuperTypes().add(getSblEntity());
		this.sblBizCompBaseEClass.getESuperTypes().add(getSblBizBase());
		this.sblMvlEClass.getESuperTypes().add(getSblBizCompBase());
		this.sblBusServiceEClass.getESuperTypes().add(getSblBizBase());
		this.sblBusServiceMethodEClass.getESuperTypes().add(getSblBizBase());
		this.sblWorkflowEClass.getESuperTypes().add(getSblBizBase());
		this.sblBusObjEClass.getESuperTypes().add(getSblBizCompBase());
		this.sblIntObjEClass.getESuperTypes().add(getSblBizCompBase());
		this.sblBusCompEClass.getESuperTypes().add(getSblBizCompBase());
		this.sblIntCompEClass.getESuperTypes().add(getSblBizCompBase());
		this.sblAttributeEClass.getESuperTypes().add(getSblBizBase());
		this.sblPickListMapEClass.getESuperTypes().add(getSblEntity());
		// This completes the attribute chain SblEntity → SblBizBase → SblAttribute →
		// SblBusCompAbstractAttribute, from which both SblBusCompAttribute and SblIntCompAttribute
		// extend.
		this.sblBusCompAbstractAttributeEClass.getESuperTypes().add(
				getSblAttribute());
		this.sblBusCompAttributeEClass.getESuperTypes().add(getSblBusCompAbstractAttribute());
		this.sblIntCompAttributeEClass.getESuperTypes().add(getSblBusCompAbstractAttribute());
		// The flags are isAbstract, isInterface and isGenerated. SblEntity is abstract, so the
		// factory cannot create it directly, and only its subclasses have instances.
		initEClass(this.sblEntityEClass, SblEntity.class, "SblEntity", true,
				false, true);
		// Arguments after the feature are the type, the name, the default literal (null here),
		// lower bound 0 and upper bound 1, which make the feature optional and single-valued, and
		// the owning class. Then come the flags transient, volatile, changeable, unsettable, ID,
		// unique, derived and ordered; only changeable, unique and ordered are true, and every
		// attribute in this method uses the same pattern.
		initEAttribute(getSblEntity_Id(), ecorePackage.getEString(), "id", null,
				0, 1, SblEntity.class, false, false, true, false, false, true,
				false, true);
		initEAttribute(getSblEntity_Name(), ecorePackage.getEString(), "name",
				null, 0, 1, SblEntity.class, false, false, true, false, false,
				true, false, true);
		initEAttribute(getSblEntity_Display(), ecorePackage.getEString(),
				"display", null, 0, 1, SblEntity.class, false, false, true,
				false, false, true, false, true);
		initEAttribute(getSblEntity_Desc(), ecorePackage.getEString(), "desc",
				null, 0, 1, SblEntity.class, false, false, true, false, false,
				true, false, true);
		initEClass(this.sblBsMethodParameterEClass, SblBsMethodParameter.class,
				"SblBsMethodParameter", false, false, true);
		// Typed by this package's own SblParameterDataType enum. The EEnum object already exists
		// from createPackageContents(), so it can be referenced here even though its literals are
		// only added further down.
		initEAttribute(getSblBsMethodParameter_Type(),
				getSblParameterDataType(), "type", null, 0, 1,
				SblBsMethodParameter.class, false, false, true, false, false,
				true, false, true);
		initEAttribute(getSblBsMethodParameter_Direction(),
				getSblDirection(), "direction", null, 0, 1,
				SblBsMethodParameter.class, false, false, true, false, false,
				true, false, true);
		initEAttribute(getSblBsMethodParameter_Cardinality(),
				getSblCardinality(), "cardinality", null, 0, 1,
				SblBsMethodParameter.class, false, false, true, false, false,
				true, false, true);
		initEAttribute(getSblBsMethodParameter_Sequence(), ecorePackage.getEInt(),
				"sequence", null, 0, 1, SblBsMethodParameter.class, false,
				false, true, false, false, true, false, true);
		// The reference flags after the container class are transient, volatile, changeable,
		// containment, resolveProxies, unsettable, unique, derived and ordered. For value,
		// containment is false and resolveProxies is true, so the parameter points to an EObject
		// of any type without owning it, and it has no opposite end.
		initEReference(getSblBsMethodParameter_Value(),
				theEcorePackage.getEObject(), null, "value", null, 0, 1,
				SblBsMethodParameter.class, false, false, true, false, true,
				false, true, false, true);
		initEClass(this.sblBizRepoEClass, SblBizRepo.class, "SblBizRepo", false,
				false, true);
		initEAttribute(getSblBizRepo_SblSRName(), ecorePackage.getEString(),
				"sblSRName", null, 0, 1, SblBizRepo.class, false, false, true,
				false, false, true, false, true);
		// Containment with an unbounded upper bound (-1). A SblBizRepo owns its list of
		// SblAbstractRepo children, which in the shown model are SblBusObjRepo and SblIntObjRepo.
		initEReference(getSblBizRepo_Repos(), getSblAbstractRepo(), null,
				"repos", null, 0, -1, SblBizRepo.class, false, false, true,
				true, false, false, true, false, true);
		initEAttribute(getSblBizRepo_Uuid(), ecorePackage.getEString(), "uuid",
				"", 0, 1, SblBizRepo.class, false, false, true, false, false,
				true, false, true);
		initEAttribute(getSblBizRepo_FileName(), ecorePackage.getEString(),
				"fileName", null, 0, 1, SblBizRepo.class, false, false, true,
				false, false, true, false, true);
		initEClass(this.sblAbstractRepoEClass, SblAbstractRepo.class,
				"SblAbstractRepo", true, false, true);
		initEClass(this.sblBusObjRepoEClass, SblBusObjRepo.class,
				"SblBusObjRepo", false, false, true);
		initEClass(this.sblIntObjRepoEClass, SblIntObjRepo.class,
				"SblIntObjRepo", false, false, true);
		initEClass(this.sblBizBaseEClass, SblBizBase.class, "SblBizBase", true,
				false, true);
		// A containment list typed by SblBizBase itself. Any SblBizBase subclass can own children
		// of any other SblBizBase subclass, which allows trees of arbitrary depth.
		initEReference(getSblBizBase_Contents(), getSblBizBase(), null,
				"contents", null, 0, -1, SblBizBase.class, false, false, true,
				true, false, false, true, false, true);
		initEClass(this.sblBizCompBaseEClass, SblBizCompBase.class,
				"SblBizCompBase", true, false, true);
		// Owned list typed by the abstract SblAttribute. In the shown model its concrete members
		// can only be SblBusCompAttribute or SblIntCompAttribute.
		initEReference(getSblBizCompBase_Attributes(), getSblAttribute(), null,
				"attributes", null, 0, -1, SblBizCompBase.class, false, false,
				true, true, false, false, true, false, true);
		// The default literal "false" is converted by the factory, so primary reads false until it
		// is set.
		initEAttribute(getSblBizCompBase_Primary(), ecorePackage.getEBoolean(),
				"primary", "false", 0, 1, SblBizCompBase.class, false, false,
				true, false, false, true, false, true);
		initEClass(this.sblMvlEClass, SblMvl.class, "SblMvl", false, false, true);
		initEAttribute(getSblMvl_DestinationBusCompName(),
				ecorePackage.getEString(), "destinationBusCompName", null, 0, 1,
				SblMvl.class, false, false, true, false, false, true, false,
				true);
		initEClass(this.sblBusServiceEClass, SblBusService.class, "SblBusService",
				false, false, true);
		// Unlike contents and attributes, methods is not a containment: containment is false and
		// resolveProxies is true. The service refers to its SblBusServiceMethod objects without
		// owning them, so they need a container elsewhere in order to be saved with a resource.
		initEReference(getSblBusService_Methods(), getSblBusServiceMethod(),
				null, "methods", null, 0, -1, SblBusService.class, false, false,
				true, false, true, false, true, false, true);
		initEClass(this.sblBusServiceMethodEClass, SblBusServiceMethod.class,
				"SblBusServiceMethod", false, false, true);
		// Like methods, parameters is a non-owning, proxy-resolving, unbounded list. Deleting a
		// method does not delete its parameters.
		initEReference(getSblBusServiceMethod_Parameters(),
				getSblBsMethodParameter(), null, "parameters", null, 0, -1,
				SblBusServiceMethod.class, false, false, true, false, true,
				false, true, false, true);
		initEClass(this.sblWorkflowEClass, SblWorkflow.class, "SblWorkflow",
				false, false, true);
		initEClass(this.sblBusObjEClass, SblBusObj.class, "SblBusObj", false,
				false, true);
		initEAttribute(getSblBusObj_PrimaryBusComp(), ecorePackage.getEString(),
				"primaryBusComp", null, 0, 1, SblBusObj.class, false, false,
				true, false, false, true, false, true);
		initEClass(this.sblIntObjEClass, SblIntObj.class, "SblIntObj", false,
				false, true);
		initEAttribute(getSblIntObj_IntObjXMLTag(), ecorePackage.getEString(),
				"intObjXMLTag", null, 0, 1, SblIntObj.class, false, false, true,
				false, false, true, false, true);
		initEClass(this.sblBusCompEClass, SblBusComp.class, "SblBusComp", false,
				false, true);
		initEAttribute(getSblBusComp_BusObjName(), ecorePackage.getEString(),
				"busObjName", null, 0, 1, SblBusComp.class, false, false, true,
				false, false, true, false, true);
		initEClass(this.sblIntCompEClass, SblIntComp.class, "SblIntComp", false,
				false, true);
		// Reuses the name cardinality, but with the SblIntCompCardinality enum, not the
		// SblCardinality enum that SblBsMethodParameter uses.
		initEAttribute(getSblIntComp_Cardinality(),
				getSblIntCompCardinality(), "cardinality", null, 0, 1,
				SblIntComp.class, false, false, true, false, false, true, false,
				true);
		initEAttribute(getSblIntComp_Sequence(), ecorePackage.getEInt(),
				"sequence", null, 0, 1, SblIntComp.class, false, false, true,
				false, false, true, false, true);
		initEAttribute(getSblIntComp_IntObjName(), ecorePackage.getEString(),
				"intObjName", null, 0, 1, SblIntComp.class, false, false, true,
				false, false, true, false, true);
		initEAttribute(getSblIntComp_IntCompXMLTag(),
				ecorePackage.getEString(), "intCompXMLTag", null, 0, 1,
				SblIntComp.class, false, false, true, false, false, true, false,
				true);
		initEAttribute(getSblIntComp_IntObjXMLTag(), ecorePackage.getEString(),
				"intObjXMLTag", null, 0, 1, SblIntComp.class, false, false, true,
				false, false, true, false, true);
		// SblAttribute is abstract, which is why the attributes list needs concrete subclasses
		// further down the chain.
		initEClass(this.sblAttributeEClass, SblAttribute.class, "SblAttribute",
				true, false, true);
		initEAttribute(getSblAttribute_SiebelField(), ecorePackage.getEString(),
				"siebelField", null, 0, 1, SblAttribute.class, false, false,
				true, false, false, true, false, true);
		initEAttribute(getSblAttribute_Type(), getSblFieldDataType(), "type",
				null, 0, 1, SblAttribute.class, false, false, true, false, false,
				true, false, true);
		initEAttribute(getSblAttribute_MaxLength(), ecorePackage.getEInt(),
				"maxLength", "-1", 0, 1, SblAttribute.class, false, false, true,
				false, false, true, false, true);
		// key, use, required, inactive and formatted all carry the default literal "false", and
		// maxLength carries "-1", so new SblAttribute objects start with these values.
		initEAttribute(getSblAttribute_Key(), ecorePackage.getEBoolean(),
				"key", "false", 0, 1, SblAttribute.class, false, false, true,
				false, false, true, false, true);
		initEAttribute(getSblAttribute_Use(), ecorePackage.getEBoolean(),
				"use", "false", 0, 1, SblAttribute.class, false, false, true,
				false, false, true, false, true);
		initEAttribute(getSblAttribute_Required(), ecorePackage.getEBoolean(),
				"required", "false", 0, 1, SblAttribute.class, false, false,
				true, false, false, true, false, true);
		initEAttribute(getSblAttribute_Inactive(), ecorePackage.getEBoolean(),
				"inactive", "false", 0, 1, SblAttribute.class, false, false,
				true, false, false, true, false, true);
		initEAttribute(getSblAttribute_Formatted(), ecorePackage.getEBoolean(),
				"formatted", "false", 0, 1, SblAttribute.class, false, false,
				true, false, false, true, false, true);
		initEClass(this.sblPickListMapEClass, SblPickListMap.class,
				"SblPickListMap", false, false, true);
		initEAttribute(getSblPickListMap_Picklistfield(),
				ecorePackage.getEString(), "picklistfield", null, 0, 1,
				SblPickListMap.class, false, false, true, false, false, true,
				false, true);
		// Declared with a null default literal, unlike the "false" given to SblAttribute's
		// inactive flag above.
		initEAttribute(getSblPickListMap_Inactive(), ecorePackage.getEBoolean(),
				"inactive", null, 0, 1, SblPickListMap.class, false, false,
				true, false, false, true, false, true);
		initEClass(this.sblBusCompAbstractAttributeEClass,
				SblBusCompAbstractAttribute.class, "SblBusCompAbstractAttribute",
				true, false, true);
		// The booleans of SblBusCompAbstractAttribute (multiValued, hidden, readonly, calculated)
		// are also declared without a default literal.
		initEAttribute(getSblBusCompAbstractAttribute_MultiValued(),
				ecorePackage.getEBoolean(), "multiValued", null, 0, 1,
				SblBusCompAbstractAttribute.class, false, false, true, false,
				false, true, false, true);
		initEAttribute(getSblBusCompAbstractAttribute_MultiValueLink(),
				ecorePackage.getEString(), "multiValueLink", null, 0, 1,
				SblBusCompAbstractAttribute.class, false, false, true, false,
				false, true, false, true);
		initEAttribute(getSblBusCompAbstractAttribute_Picklistfield(),
				ecorePackage.getEString(), "picklistfield", null, 0, 1,
				SblBusCompAbstractAttribute.class, false, false, true, false,
				false, true, false, true);
		initEAttribute(getSblBusCompAbstractAttribute_Picklist(),
				ecorePackage.getEString(), "picklist", null, 0, 1,
				SblBusCompAbstractAttribute.class, false, false, true, false,
				false, true, false, true);
		// Single-valued containment: each business component attribute owns at most one
		// SblPickListMap, and it shares no map with another attribute.
		initEReference(getSblBusCompAbstractAttribute_Pickmap(),
				getSblPickListMap(), null, "pickmap", null, 0, 1,
				SblBusCompAbstractAttribute.class, false, false, true, true,
				false, false, true, false, true);
		initEAttribute(getSblBusCompAbstractAttribute_Hidden(),
				ecorePackage.getEBoolean(), "hidden", null, 0, 1,
				SblBusCompAbstractAttribute.class, false, false, true, false,
				false, true, false, true);
		initEAttribute(getSblBusCompAbstractAttribute_Readonly(),
				ecorePackage.getEBoolean(), "readonly", null, 0, 1,
				SblBusCompAbstractAttribute.class, false, false, true, false,
				false, true, false, true);
		initEAttribute(getSblBusCompAbstractAttribute_Calculated(),
				ecorePackage.getEBoolean(), "calculated", null, 0, 1,
				SblBusCompAbstractAttribute.class, false, false, true, false,
				false, true, false, true);
		initEClass(this.sblBusCompAttributeEClass, SblBusCompAttribute.class,
				"SblBusCompAttribute", false, false, true);
		initEAttribute(getSblBusCompAttribute_MatchField(),
				ecorePackage.getEString(), "matchField", null, 0, 1,
				SblBusCompAttribute.class, false, false, true, false, false,
				true, false, true);
		initEAttribute(getSblBusCompAttribute_LiteralMatch(),
				ecorePackage.getEString(), "literalMatch", null, 0, 1,
				SblBusCompAttribute.class, false, false, true, false, false,
				true, false, true);
		initEClass(this.sblIntCompAttributeEClass, SblIntCompAttribute.class,
				"SblIntCompAttribute", false, false, true);
		initEAttribute(getSblIntCompAttribute_XmlTag(),
				ecorePackage.getEString(), "xmlTag", null, 0, 1,
				SblIntCompAttribute.class, false, false, true, false, false,
				true, false, true);
		initEAttribute(getSblIntCompAttribute_UserKey(),
				ecorePackage.getEString(), "userKey", null, 0, 1,
				SblIntCompAttribute.class, false, false, true, false, false,
				true, false, true);
		// addEEnumLiteral appends, so the call order sets each EEnum's literal order. The literal
		// objects themselves come from the generated Java enum constants.
		initEEnum(this.sblDirectionEEnum, SblDirection.class, "SblDirection");
		addEEnumLiteral(this.sblDirectionEEnum, SblDirection.INPUT);
		addEEnumLiteral(this.sblDirectionEEnum, SblDirection.OUTPUT);
		addEEnumLiteral(this.sblDirectionEEnum, SblDirection.INPUTOUTPUT);
		initEEnum(this.sblCardinalityEEnum, SblCardinality.class,
				"SblCardinality");
		addEEnumLiteral(this.sblCardinalityEEnum, SblCardinality.REQUIRED);
		addEEnumLiteral(this.sblCardinalityEEnum, SblCardinality.OPTIONAL);
		initEEnum(this.sblParameterDataTypeEEnum, SblParameterDataType.class,
				"SblParameterDataType");
		addEEnumLiteral(this.sblParameterDataTypeEEnum, SblParameterDataType.STRING);
		addEEnumLiteral(this.sblParameterDataTypeEEnum, SblParameterDataType.NUMBER);
		addEEnumLiteral(this.sblParameterDataTypeEEnum, SblParameterDataType.DATE);
		addEEnumLiteral(this.sblParameterDataTypeEEnum, SblParameterDataType.HIERARCHY);
		addEEnumLiteral(this.sblParameterDataTypeEEnum, SblParameterDataType.IO);
		addEEnumLiteral(this.sblParameterDataTypeEEnum, SblParameterDataType.STIO);
		initEEnum(this.sblFieldDataTypeEEnum, SblFieldDataType.class,
				"SblFieldDataType");
		addEEnumLiteral(this.sblFieldDataTypeEEnum, SblFieldDataType.DTYPE_TEXT);
		addEEnumLiteral(this.sblFieldDataTypeEEnum, SblFieldDataType.DTYPE_BOOL);
		addEEnumLiteral(this.sblFieldDataTypeEEnum, SblFieldDataType.DTYPE_TIME);
		addEEnumLiteral(this.sblFieldDataTypeEEnum, SblFieldDataType.DTYPE_DATE);
		addEEnumLiteral(this.sblFieldDataTypeEEnum, SblFieldDataType.DTYPE_DATETIME);
		addEEnumLiteral(this.sblFieldDataTypeEEnum,
				SblFieldDataType.DTYPE_UTCDATETIME);
		addEEnumLiteral(this.sblFieldDataTypeEEnum, SblFieldDataType.DTYPE_ID);
		addEEnumLiteral(this.sblFieldDataTypeEEnum,
				SblFieldDataType.DTYPE_INTEGER);
		addEEnumLiteral(this.sblFieldDataTypeEEnum, SblFieldDataType.DTYPE_NOTE);
		addEEnumLiteral(this.sblFieldDataTypeEEnum,
				SblFieldDataType.DTYPE_NUMBER);
		addEEnumLiteral(this.sblFieldDataTypeEEnum, SblFieldDataType.DTYPE_CLOB);
		addEEnumLiteral(this.sblFieldDataTypeEEnum,
				SblFieldDataType.DTYPE_CURRENCY);
		addEEnumLiteral(this.sblFieldDataTypeEEnum, SblFieldDataType.DTYPE_PHONE);
		// Four literals, in the order ZERO_OR_ONE, ZERO_OR_MORE, ONE_OR_MORE, ONE. This order is
		// the EEnum's literal order.
		initEEnum(this.sblIntCompCardinalityEEnum,
				SblIntCompCardinality.class, "SblIntCompCardinality");
		addEEnumLiteral(this.sblIntCompCardinalityEEnum,
				SblIntCompCardinality.ZERO_OR_ONE);
		addEEnumLiteral(this.sblIntCompCardinalityEEnum,
				SblIntCompCardinality.ZERO_OR_MORE);
		addEEnumLiteral(this.sblIntCompCardinalityEEnum,
				SblIntCompCardinality.ONE_OR_MORE);
		addEEnumLiteral(this.sblIntCompCardinalityEEnum, SblIntCompCardinality.ONE);
		// Holds a single literal, TCPIP, so it is the only value this enum offers.
		initEEnum(this.sblJDBTransportTypeEEnum, SblJDBTransportType.class,
				"SblJDBTransportType");
		addEEnumLiteral(this.sblJDBTransportTypeEEnum,
				SblJDBTransportType.TCPIP);
		initEEnum(this.sblJDBEncryptionTypeEEnum, SblJDBEncryptionType.class,
				"SblJDBEncryptionType");
		addEEnumLiteral(this.sblJDBEncryptionTypeEEnum,
				SblJDBEncryptionType.NONE);
		addEEnumLiteral(this.sblJDBEncryptionTypeEEnum, SblJDBEncryptionType.RSA);
		initEEnum(this.sblJDBCompressionTypeEEnum, SblJDBCompressionType.class,
				"SblJDBCompressionType");
		addEEnumLiteral(this.sblJDBCompressionTypeEEnum,
				SblJDBCompressionType.ZLIB);
		addEEnumLiteral(this.sblJDBCompressionTypeEEnum,
				SblJDBCompressionType.NONE);
		initEEnum(this.sblObjectTypeEEnum, SblObjectType.class, "SblObjectType");
		addEEnumLiteral(this.sblObjectTypeEEnum,
				SblObjectType.INTEGRATIONOBJECT);
		addEEnumLiteral(this.sblObjectTypeEEnum, SblObjectType.BUSINESSOBJECT);
		// The literals are added in the order listed. This order becomes the EEnum's literal
		// order, independent of the codes' meaning.
		initEEnum(this.sblJDBEncodingTypeEEnum, SblJDBEncodingType.class,
				"SblJDBEncodingType");
		addEEnumLiteral(this.sblJDBEncodingTypeEEnum,
				SblJDBEncodingType.NONE);
		addEEnumLiteral(this.sblJDBEncodingTypeEEnum, SblJDBEncodingType.EUQ);
		addEEnumLiteral(this.sblJDBEncodingTypeEEnum, SblJDBEncodingType.CAT);
		addEEnumLiteral(this.sblJDBEncodingTypeEEnum, SblJDBEncodingType.CHS);
		addEEnumLiteral(this.sblJDBEncodingTypeEEnum, SblJDBEncodingType.CHT);
		addEEnumLiteral(this.sblJDBEncodingTypeEEnum, SblJDBEncodingType.SHL);
		addEEnumLiteral(this.sblJDBEncodingTypeEEnum, SblJDBEncodingType.CSY);
		addEEnumLiteral(this.sblJDBEncodingTypeEEnum, SblJDBEncodingType.DAN);
		addEEnumLiteral(this.sblJDBEncodingTypeEEnum, SblJDBEncodingType.NLD);
		addEEnumLiteral(this.sblJDBEncodingTypeEEnum, SblJDBEncodingType.ENU);
		addEEnumLiteral(this.sblJDBEncodingTypeEEnum, SblJDBEncodingType.PSE);
		addEEnumLiteral(this.sblJDBEncodingTypeEEnum, SblJDBEncodingType.FIN);
		addEEnumLiteral(this.sblJDBEncodingTypeEEnum, SblJDBEncodingType.FRA);
		addEEnumLiteral(this.sblJDBEncodingTypeEEnum, SblJDBEncodingType.FRC);
		addEEnumLiteral(this.sblJDBEncodingTypeEEnum, SblJDBEncodingType.DEU);
		addEEnumLiteral(this.sblJDBEncodingTypeEEnum, SblJDBEncodingType.ELL);
		addEEnumLiteral(this.sblJDBEncodingTypeEEnum, SblJDBEncodingType.HEB);
		addEEnumLiteral(this.sblJDBEncodingTypeEEnum, SblJDBEncodingType.HUN);
		addEEnumLiteral(this.sblJDBEncodingTypeEEnum, SblJDBEncodingType.ITA);
		addEEnumLiteral(this.sblJDBEncodingTypeEEnum, SblJDBEncodingType.JPN);
		addEEnumLiteral(this.sblJDBEncodingTypeEEnum, SblJDBEncodingType.KOR);
		addEEnumLiteral(this.sblJDBEncodingTypeEEnum, SblJDBEncodingType.NOR);
		addEEnumLiteral(this.sblJDBEncodingTypeEEnum, SblJDBEncodingType.PLK);
		addEEnumLiteral(this.sblJDBEncodingTypeEEnum, SblJDBEncodingType.PTB);
		addEEnumLiteral(this.sblJDBEncodingTypeEEnum, SblJDBEncodingType.PTG);
		addEEnumLiteral(this.sblJDBEncodingTypeEEnum, SblJDBEncodingType.RUS);
		addEEnumLiteral(this.sblJDBEncodingTypeEEnum, SblJDBEncodingType.SKY);
		addEEnumLiteral(this.sblJDBEncodingTypeEEnum, SblJDBEncodingType.SLV);
		addEEnumLiteral(this.sblJDBEncodingTypeEEnum, SblJDBEncodingType.ESN);
		addEEnumLiteral(this.sblJDBEncodingTypeEEnum, SblJDBEncodingType.SVE);
		addEEnumLiteral(this.sblJDBEncodingTypeEEnum, SblJDBEncodingType.TRK);
		// The operations INSERT, UPSERT, UPDATE, DELETE and QUERY, in that literal order.
		initEEnum(this.eaiAdapterOperationEEnum, EAIAdapterOperation.class,
				"EAIAdapterOperation");
		addEEnumLiteral(this.eaiAdapterOperationEEnum,
				EAIAdapterOperation.INSERT);
		addEEnumLiteral(this.eaiAdapterOperationEEnum,
				EAIAdapterOperation.UPSERT);
		addEEnumLiteral(this.eaiAdapterOperationEEnum,
				EAIAdapterOperation.UPDATE);
		addEEnumLiteral(this.eaiAdapterOperationEEnum,
				EAIAdapterOperation.DELETE);
		addEEnumLiteral(this.eaiAdapterOperationEEnum, EAIAdapterOperation.QUERY);
		// Creates a resource at the namespace URI and places this package in it. References to the
		// metamodel by that URI then resolve to this package object.
		createResource("http://ns.tibco.com/bw/palette/sblcom");
	}
}
