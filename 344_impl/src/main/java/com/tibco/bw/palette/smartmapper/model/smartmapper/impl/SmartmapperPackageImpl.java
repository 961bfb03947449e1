/*
 * Builds the EMF Ecore metamodel for the smartmapper palette and publishes it in the global
 * package registry under its namespace URI. The static init() is the entry point: it obtains or
 * creates the single package object, runs createPackageContents to create fourteen EClasses and
 * their features by numeric ID, then runs initializePackageContents to name and type those
 * features, create the package resource and attach activity and UI-control annotations, and
 * finally freezes and registers the package. The per-class fields hold the EClasses made in the
 * first step, and every feature getter finds its feature by position in that class's feature list.
 * Because of this, creation order and getter indexes must stay in step, and the two build steps
 * must run in that order.
 */
package com.tibco.bw.palette.smartmapper.model.smartmapper.impl;

import com.tibco.bw.palette.smartmapper.model.smartmapper.AddtoRelationshipInstance;
import com.tibco.bw.palette.smartmapper.model.smartmapper.BulkExtract;
import com.tibco.bw.palette.smartmapper.model.smartmapper.BulkLoad;
import com.tibco.bw.palette.smartmapper.model.smartmapper.CreateEntityInstance;
import com.tibco.bw.palette.smartmapper.model.smartmapper.CreateRelationshipInstance;
import com.tibco.bw.palette.smartmapper.model.smartmapper.DeleteEntityInstance;
import com.tibco.bw.palette.smartmapper.model.smartmapper.DeleteRelationshipInstance;
import com.tibco.bw.palette.smartmapper.model.smartmapper.DynamicDelete;
import com.tibco.bw.palette.smartmapper.model.smartmapper.DynamicLookup;
import com.tibco.bw.palette.smartmapper.model.smartmapper.GenerateId;
import com.tibco.bw.palette.smartmapper.model.smartmapper.Lookup;
import com.tibco.bw.palette.smartmapper.model.smartmapper.SmartmapperFactory;
import com.tibco.bw.palette.smartmapper.model.smartmapper.SmartmapperPackage;
import com.tibco.bw.palette.smartmapper.model.smartmapper.UpdateEntityInstance;
import com.tibco.bw.palette.smartmapper.model.smartmapper.Wizard;
import com.tibco.bw.palette.smartmapper.model.smartmapper.XRefCall;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/**
 * An implementation of the model <b>Package</b>.
 * <p>
 * This class extends {@code EPackageImpl} and provides implementation for
 * methods to retrieve model elements, getters for model classes and attributes.
 * </p>
 *
 */
public class SmartmapperPackageImpl extends EPackageImpl implements SmartmapperPackage {
	/**
	 * Constructor for SmartmapperPackageImpl.
	 */
	private SmartmapperPackageImpl() {
		// The namespace URI passed here is the same string that init() uses as its registry key
		// and that initializePackageContents sets as nsURI, so the three must stay identical. The
		// factory passed in becomes the package's factory instance, which getSmartmapperFactory
		// later casts back. Being private, the constructor is reached only through init().
		super("http://ns.tibco.com/bw/palette/smartmapper", SmartmapperFactory.eINSTANCE);
	}

	/**
	 * Status flag to check whether {@link SmartmapperPackage#eINSTANCE} is
	 * initialized.
	 */
	private static boolean isPackageInitialized = false;

	/**
	 * This method is used to initialize {@link SmartmapperPackage#eINSTANCE} when that field is accessed.
	 * Clients should not invoke it directly. Instead, they should simply access
	 * that field to obtain the package.
	 */
	public static SmartmapperPackage init() {
		// Any call after the first builds nothing and just fetches the package from the registry
		// by URI. The flag is raised before the contents are built and before the registry put at
		// the end, so a nested call made during the build gets whatever the registry holds for the
		// URI at that moment rather than starting a second build.
		if (isPackageInitialized)
			return (SmartmapperPackage) EPackage.Registry.INSTANCE
					.getEPackage("http://ns.tibco.com/bw/palette/smartmapper");

		// Obtain or create and register package
		SmartmapperPackageImpl theSmartmapperPackage = (SmartmapperPackageImpl) (EPackage.Registry.INSTANCE
				.get("http://ns.tibco.com/bw/palette/smartmapper") instanceof SmartmapperPackageImpl ? EPackage.Registry.INSTANCE
				.get("http://ns.tibco.com/bw/palette/smartmapper") : new SmartmapperPackageImpl());

		// The object built here is a SmartmapperPackageImpl already registered under the URI if
		// there is one, and otherwise a new instance; an entry of any other type is not reused and
		// is overwritten by the put at the end. The flag is raised only after that object exists
		// and before any contents are made.
		isPackageInitialized = true;

		// Initialize simple dependencies
		XMLTypePackage.eINSTANCE.eClass();

		// Create package meta-data objects
		theSmartmapperPackage.createPackageContents();

		// Initialize created meta-data
		theSmartmapperPackage.initializePackageContents();

		// Freeze the package
		theSmartmapperPackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/palette/smartmapper",
				theSmartmapperPackage);
		// The steps above run in a fixed order. Touching XMLTypePackage.eINSTANCE first makes that
		// package initialize itself, so initializePackageContents can find it in the registry for
		// the QName attribute type. Creation precedes initialization because initialization reads
		// the class fields and features made by creation. Freezing follows both, and the final put
		// makes later lookups, including the early-return branch, yield this same object.
		return theSmartmapperPackage;
	}

	/**
	 * Holds the EClass with classifier ID 0, assigned once by createPackageContents. It stays null
	 * until then, so the class getter returns null and the feature getters below throw
	 * NullPointerException if used before the package is built.
	 */
	private EClass addtoRelationshipInstanceClass = null;

	/**
	 * Returns the meta object for class '
	 * {@link com.tibco.bw.palette.smartmapper.model.smartmapper.AddtoRelationshipInstance
	 * AddtoRelationshipInstance}'.
	 *
	 */
	@Override
	public EClass getAddtoRelationshipInstance() {
		// Returns the field unchanged; callers normally reach it through
		// SmartmapperPackage.eINSTANCE, which goes through init() and so sees the fully built
		// class.
		return addtoRelationshipInstanceClass;
	}

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.palette.smartmapper.model.smartmapper.AddtoRelationshipInstance#getParticipant
	 * <em>Participant</em>}'.
	 *
	 */
	@Override
	public EAttribute getAddtoRelationshipInstance_Participant() {
		// Position 0 is the first createEAttribute call made for this class in
		// createPackageContents; initializePackageContents gives it the name "participant" and the
		// EString type, and the UI annotation binds it to a Participant shared resource.
		return (EAttribute) addtoRelationshipInstanceClass
				.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.palette.smartmapper.model.smartmapper.AddtoRelationshipInstance#getShowNonKeys
	 * <em>Show Non Keys</em>}'.
	 *
	 */
	@Override
	public EAttribute getAddtoRelationshipInstance_ShowNonKeys() {
		// Position 1 is the second attribute created for this class, initialized as the EBoolean
		// "showNonKeys" and shown as a check box by its control annotation.
		return (EAttribute) addtoRelationshipInstanceClass
				.getEStructuralFeatures().get(1);
	}

	/**
	 * EClass with classifier ID 1, created with four attributes at positions 0 to 3: outputFormat,
	 * ermodel, processInSubsets and showTimestamp, in that order.
	 */
	private EClass bulkExtractClass = null;

	/**
	 * Returns the meta object for class '
	 * {@link com.tibco.bw.palette.smartmapper.model.smartmapper.BulkExtract
	 * BulkExtract}'.
	 *
	 */
	@Override
	public EClass getBulkExtract() {
		return bulkExtractClass;
	}

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.palette.smartmapper.model.smartmapper.BulkExtract#getOutputFormat
	 * <em>Output Format</em>}'.
	 *
	 */
	@Override
	public EAttribute getBulkExtract_OutputFormat() {
		// Position 0 is the string outputFormat; its control annotation offers three quoted format
		// choices in a combo viewer, so the stored value is expected to be one of those labels.
		return (EAttribute) bulkExtractClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.palette.smartmapper.model.smartmapper.BulkExtract#getErmodel
	 * <em>Ermodel</em>}'.
	 *
	 */
	@Override
	public EAttribute getBulkExtract_Ermodel() {
		// Position 1 is the string ermodel, which the UI annotation turns into a property field
		// tied to the ERModel shared-resource qname and its runtime resource class.
		return (EAttribute) bulkExtractClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.palette.smartmapper.model.smartmapper.BulkExtract#getProcessInSubsets
	 * <em>Process In Subsets</em>}'.
	 *
	 */
	@Override
	public EAttribute getBulkExtract_ProcessInSubsets() {
		// Position 2 is the EBoolean processInSubsets, displayed as a check box.
		return (EAttribute) bulkExtractClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.palette.smartmapper.model.smartmapper.BulkExtract#getShowTimestamp
	 * <em>Show Timestamp</em>}'.
	 *
	 */
	@Override
	public EAttribute getBulkExtract_ShowTimestamp() {
		// Position 3 is the EBoolean showTimestamp; its UI label reads "Show Record Timestamp:"
		// rather than repeating the attribute name.
		return (EAttribute) bulkExtractClass.getEStructuralFeatures().get(3);
	}

	/**
	 * EClass with classifier ID 2, created with five attributes at positions 0 to 4: outputFormat,
	 * ermodel, criteria, verbose and mode.
	 */
	private EClass bulkLoadClass = null;

	/**
	 * Returns the meta object for class '
	 * {@link com.tibco.bw.palette.smartmapper.model.smartmapper.BulkLoad
	 * BulkLoad}'.
	 *
	 */
	@Override
	public EClass getBulkLoad() {
		return bulkLoadClass;
	}

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.palette.smartmapper.model.smartmapper.BulkLoad#getOutputFormat
	 * <em>Output Format</em>}'.
	 *
	 */
	@Override
	public EAttribute getBulkLoad_OutputFormat() {
		// Position 0 is the string outputFormat, annotated with the same three-choice combo as the
		// BulkExtract attribute of the same name.
		return (EAttribute) bulkLoadClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.palette.smartmapper.model.smartmapper.BulkLoad#getErmodel
	 * <em>Ermodel</em>}'.
	 *
	 */
	@Override
	public EAttribute getBulkLoad_Ermodel() {
		// Position 1 is the string ermodel, bound through its annotation to the ERModel shared
		// resource.
		return (EAttribute) bulkLoadClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.palette.smartmapper.model.smartmapper.BulkLoad#getCriteria
	 * <em>Criteria</em>}'.
	 *
	 */
	@Override
	public EAttribute getBulkLoad_Criteria() {
		// Position 2 is the string criteria, offered in the UI as a combo of two choices, Name and
		// Index.
		return (EAttribute) bulkLoadClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.palette.smartmapper.model.smartmapper.BulkLoad#isVerbose
	 * <em>Verbose</em>}'.
	 *
	 */
	@Override
	public EAttribute getBulkLoad_Verbose() {
		// Position 3 is the EBoolean verbose, read through isVerbose on the model interface and
		// shown as a check box.
		return (EAttribute) bulkLoadClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.palette.smartmapper.model.smartmapper.BulkLoad#getMode
	 * <em>Mode</em>}'.
	 *
	 */
	@Override
	public EAttribute getBulkLoad_Mode() {
		// Position 4 is the string mode, the last feature of this class; its combo lists three
		// choices, Create, Add and Update.
		return (EAttribute) bulkLoadClass.getEStructuralFeatures().get(4);
	}

	/**
	 * EClass with classifier ID 3, created with two attributes: relationship at position 0 and
	 * showNonkeys at position 1.
	 */
	private EClass createRelationshipInstanceClass = null;

	/**
	 * Returns the meta object for class '
	 * {@link com.tibco.bw.palette.smartmapper.model.smartmapper.CreateRelationshipInstance
	 * CreateRelationshipInstance}'.
	 *
	 */
	@Override
	public EClass getCreateRelationshipInstance() {
		return createRelationshipInstanceClass;
	}

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.palette.smartmapper.model.smartmapper.CreateRelationshipInstance#getRelationship
	 * <em>Relationship</em>}'.
	 *
	 */
	@Override
	public EAttribute getCreateRelationshipInstance_Relationship() {
		// Position 0 is the string relationship, which its annotation binds to the Relationship
		// shared resource.
		return (EAttribute) createRelationshipInstanceClass
				.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.palette.smartmapper.model.smartmapper.CreateRelationshipInstance#getShowNonkeys
	 * <em>Show Nonkeys</em>}'.
	 *
	 */
	@Override
	public EAttribute getCreateRelationshipInstance_ShowNonkeys() {
		// Position 1 is the EBoolean showNonkeys; unlike the similar AddtoRelationshipInstance
		// attribute, its control annotation also carries a value of true.
		return (EAttribute) createRelationshipInstanceClass
				.getEStructuralFeatures().get(1);
	}

	/**
	 * EClass with classifier ID 4 and a single feature, so its only valid feature index is 0.
	 */
	private EClass createEntityInstanceClass = null;

	/**
	 * Returns the meta object for class '
	 * {@link com.tibco.bw.palette.smartmapper.model.smartmapper.CreateEntityInstance
	 * CreateEntityInstance}'.
	 *
	 */
	@Override
	public EClass getCreateEntityInstance() {
		return createEntityInstanceClass;
	}

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.palette.smartmapper.model.smartmapper.CreateEntityInstance#getEntity
	 * <em>Entity</em>}'.
	 *
	 */
	@Override
	public EAttribute getCreateEntityInstance_Entity() {
		// The sole feature, the string entity, bound through its annotation to the Entity shared
		// resource.
		return (EAttribute) createEntityInstanceClass.getEStructuralFeatures()
				.get(0);
	}

	/**
	 * EClass with classifier ID 5 and a single relationship attribute at position 0.
	 */
	private EClass deleteRelationshipInstanceClass = null;

	/**
	 * Returns the meta object for class '
	 * {@link com.tibco.bw.palette.smartmapper.model.smartmapper.DeleteRelationshipInstance
	 * DeleteRelationshipInstance}'.
	 *
	 */
	@Override
	public EClass getDeleteRelationshipInstance() {
		return deleteRelationshipInstanceClass;
	}

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.palette.smartmapper.model.smartmapper.DeleteRelationshipInstance#getRelationship
	 * <em>Relationship</em>}'.
	 *
	 */
	@Override
	public EAttribute getDeleteRelationshipInstance_Relationship() {
		// Returns the only feature of this class, the string relationship, annotated like its
		// CreateRelationshipInstance counterpart.
		return (EAttribute) deleteRelationshipInstanceClass
				.getEStructuralFeatures().get(0);
	}

	/**
	 * EClass with classifier ID 6 and a single entity attribute at position 0.
	 */
	private EClass deleteEntityInstanceClass = null;

	/**
	 * Returns the meta object for class '
	 * {@link com.tibco.bw.palette.smartmapper.model.smartmapper.DeleteEntityInstance
	 * DeleteEntityInstance}'.
	 *
	 */
	@Override
	public EClass getDeleteEntityInstance() {
		return deleteEntityInstanceClass;
	}

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.palette.smartmapper.model.smartmapper.DeleteEntityInstance#getEntity
	 * <em>Entity</em>}'.
	 *
	 */
	@Override
	public EAttribute getDeleteEntityInstance_Entity() {
		// Returns the only feature, the string entity, tied to the Entity shared resource by its
		// annotation.
		return (EAttribute) deleteEntityInstanceClass.getEStructuralFeatures()
				.get(0);
	}

	/**
	 * EClass with classifier ID 7, created with three attributes: inputFormat, ermodel and
	 * criteria at positions 0, 1 and 2.
	 */
	private EClass dynamicDeleteClass = null;

	/**
	 * Returns the meta object for class '
	 * {@link com.tibco.bw.palette.smartmapper.model.smartmapper.DynamicDelete
	 * DynamicDelete}'.
	 *
	 */
	@Override
	public EClass getDynamicDelete() {
		return dynamicDeleteClass;
	}

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.palette.smartmapper.model.smartmapper.DynamicDelete#getInputFormat
	 * <em>Input Format</em>}'.
	 *
	 */
	@Override
	public EAttribute getDynamicDelete_InputFormat() {
		// Position 0 is the string inputFormat, offered as a combo whose two choices are
		// Relationship and Entity.
		return (EAttribute) dynamicDeleteClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.palette.smartmapper.model.smartmapper.DynamicDelete#getErmodel
	 * <em>Ermodel</em>}'.
	 *
	 */
	@Override
	public EAttribute getDynamicDelete_Ermodel() {
		// Position 1 is the string ermodel, a property field for the ERModel shared resource.
		return (EAttribute) dynamicDeleteClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.palette.smartmapper.model.smartmapper.DynamicDelete#getCriteria
	 * <em>Criteria</em>}'.
	 *
	 */
	@Override
	public EAttribute getDynamicDelete_Criteria() {
		// Position 2 is the string criteria, offered as the Name or Index combo.
		return (EAttribute) dynamicDeleteClass.getEStructuralFeatures().get(2);
	}

	/**
	 * EClass with classifier ID 8; it has the same three leading attributes as DynamicDelete plus
	 * showTimestamp at position 3.
	 */
	private EClass dynamicLookupClass = null;

	/**
	 * Returns the meta object for class '
	 * {@link com.tibco.bw.palette.smartmapper.model.smartmapper.DynamicLookup
	 * DynamicLookup}'.
	 *
	 */
	@Override
	public EClass getDynamicLookup() {
		// Returns the EClass made with ID 8, or null before createPackageContents has run.
		return dynamicLookupClass;
	}

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.palette.smartmapper.model.smartmapper.DynamicLookup#getInputFormat
	 * <em>Input Format</em>}'.
	 *
	 */
	@Override
	public EAttribute getDynamicLookup_InputFormat() {
		// Position 0 is the string inputFormat with the Relationship or Entity combo.
		return (EAttribute) dynamicLookupClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.palette.smartmapper.model.smartmapper.DynamicLookup#getErmodel
	 * <em>Ermodel</em>}'.
	 *
	 */
	@Override
	public EAttribute getDynamicLookup_Ermodel() {
		// Position 1 is the string ermodel, bound to the ERModel shared resource.
		return (EAttribute) dynamicLookupClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.palette.smartmapper.model.smartmapper.DynamicLookup#getCriteria
	 * <em>Criteria</em>}'.
	 *
	 */
	@Override
	public EAttribute getDynamicLookup_Criteria() {
		// Position 2 is the string criteria with the Name or Index combo.
		return (EAttribute) dynamicLookupClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.palette.smartmapper.model.smartmapper.DynamicLookup#isShowTimestamp
	 * <em>Show Timestamp</em>}'.
	 *
	 */
	@Override
	public EAttribute getDynamicLookup_ShowTimestamp() {
		// Position 3 is the EBoolean showTimestamp, labelled "Show Record Timestamp:" like the
		// BulkExtract attribute.
		return (EAttribute) dynamicLookupClass.getEStructuralFeatures().get(3);
	}

	/**
	 * EClass with classifier ID 9 and a single entity attribute.
	 */
	private EClass generateIdClass = null;

	/**
	 * Returns the meta object for class '
	 * {@link com.tibco.bw.palette.smartmapper.model.smartmapper.GenerateId
	 * GenerateId}'.
	 *
	 */
	@Override
	public EClass getGenerateId() {
		return generateIdClass;
	}

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.palette.smartmapper.model.smartmapper.GenerateId#getEntity
	 * <em>Entity</em>}'.
	 *
	 */
	@Override
	public EAttribute getGenerateId_Entity() {
		// The only feature, the string entity, bound to the Entity shared resource.
		return (EAttribute) generateIdClass.getEStructuralFeatures().get(0);
	}

	/**
	 * EClass with classifier ID 10, created with four string attributes: inputFormat,
	 * inputParticipant, outputParticipant and entity.
	 */
	private EClass lookupClass = null;

	/**
	 * Returns the meta object for class '
	 * {@link com.tibco.bw.palette.smartmapper.model.smartmapper.Lookup Lookup}'.
	 *
	 */
	@Override
	public EClass getLookup() {
		return lookupClass;
	}

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.palette.smartmapper.model.smartmapper.Lookup#getInputFormat
	 * <em>Input Format</em>}'.
	 *
	 */
	@Override
	public EAttribute getLookup_InputFormat() {
		// Position 0 is the string inputFormat, offered as the Relationship or Entity combo.
		return (EAttribute) lookupClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.palette.smartmapper.model.smartmapper.Lookup#getInputParticipant
	 * <em>Input Participant</em>}'.
	 *
	 */
	@Override
	public EAttribute getLookup_InputParticipant() {
		// Position 1 is the string inputParticipant, a property field bound to the Participant
		// shared resource.
		return (EAttribute) lookupClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.palette.smartmapper.model.smartmapper.Lookup#getOutputParticipant
	 * <em>Output Participant</em>}'.
	 *
	 */
	@Override
	public EAttribute getLookup_OutputParticipant() {
		// Position 2 is the string outputParticipant, bound to the same Participant resource type
		// as the input participant.
		return (EAttribute) lookupClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.palette.smartmapper.model.smartmapper.Lookup#getEntity
	 * <em>Entity</em>}'.
	 *
	 */
	@Override
	public EAttribute getLookup_Entity() {
		// Position 3 is the string entity, bound to the Entity shared resource.
		return (EAttribute) lookupClass.getEStructuralFeatures().get(3);
	}

	/**
	 * EClass with classifier ID 11 and a single entity attribute.
	 */
	private EClass updateEntityInstanceClass = null;

	/**
	 * Returns the meta object for class '
	 * {@link com.tibco.bw.palette.smartmapper.model.smartmapper.UpdateEntityInstance
	 * UpdateEntityInstance}'.
	 *
	 */
	@Override
	public EClass getUpdateEntityInstance() {
		// Returns the EClass made with ID 11, or null before the package contents exist.
		return updateEntityInstanceClass;
	}

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.palette.smartmapper.model.smartmapper.UpdateEntityInstance#getEntity
	 * <em>Entity</em>}'.
	 *
	 */
	@Override
	public EAttribute getUpdateEntityInstance_Entity() {
		// The only feature, the string entity, bound to the Entity shared resource.
		return (EAttribute) updateEntityInstanceClass.getEStructuralFeatures()
				.get(0);
	}

	/**
	 * EClass with classifier ID 12. Its five features mix kinds: attributes at positions 0, 1, 3
	 * and 4, and a reference at position 2, so each getter's cast depends on that exact layout.
	 */
	private EClass wizardClass = null;

	/**
	 * Returns the meta object for class '
	 * {@link com.tibco.bw.palette.smartmapper.model.smartmapper.Wizard Wizard}'
	 * .
	 *
	 */
	@Override
	public EClass getWizard() {
		return wizardClass;
	}

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.palette.smartmapper.model.smartmapper.Wizard#isVerbose
	 * <em>Verbose</em>}'.
	 *
	 */
	@Override
	public EAttribute getWizard_Verbose() {
		// Position 0 is the EBoolean verbose; it is the only Wizard feature that carries a UI
		// control annotation.
		return (EAttribute) wizardClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.palette.smartmapper.model.smartmapper.Wizard#getInputElementQName
	 * <em>Input Element QName</em>}'.
	 *
	 */
	@Override
	public EAttribute getWizard_InputElementQName() {
		// Position 1 is inputElementQName, typed with the QName data type from XMLTypePackage
		// rather than an Ecore type.
		return (EAttribute) wizardClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the containment reference list '
	 * {@link com.tibco.bw.palette.smartmapper.model.smartmapper.Wizard#getXrefCall
	 * <em>Xref Call</em>}'.
	 *
	 */
	@Override
	public EReference getWizard_XrefCall() {
		// Position 2 was created with createEReference, which is why this getter casts to
		// EReference. If the creation order in createPackageContents is changed, this cast, or the
		// EAttribute casts around it, fails with ClassCastException.
		return (EReference) wizardClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.palette.smartmapper.model.smartmapper.Wizard#getErmodel
	 * <em>Ermodel</em>}'.
	 *
	 */
	@Override
	public EAttribute getWizard_Ermodel() {
		// Position 3 is the string ermodel; unlike the activity classes, this one gets no control
		// annotation.
		return (EAttribute) wizardClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.palette.smartmapper.model.smartmapper.Wizard#getMessage
	 * <em>Message</em>}'.
	 *
	 */
	@Override
	public EAttribute getWizard_Message() {
		// Position 4 is the string message, the last Wizard feature.
		return (EAttribute) wizardClass.getEStructuralFeatures().get(4);
	}

	/**
	 * EClass with classifier ID 13, holding fifteen attributes at positions 0 to 14. It is the
	 * element type of Wizard's xrefCall reference and receives neither of the two annotation
	 * kinds.
	 */
	private EClass xRefCallClass = null;

	/**
	 * Returns the meta object for class '
	 * {@link com.tibco.bw.palette.smartmapper.model.smartmapper.XRefCall
	 * XRefCall}'.
	 *
	 */
	@Override
	public EClass getXRefCall() {
		// Returns the EClass made with ID 13; initializePackageContents also uses it as the target
		// type of Wizard's xrefCall reference.
		return xRefCallClass;
	}

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.palette.smartmapper.model.smartmapper.XRefCall#getType
	 * <em>Type</em>}'.
	 *
	 */
	@Override
	public EAttribute getXRefCall_Type() {
		// Position 0 is the string type, the first of the fifteen XRefCall attributes.
		return (EAttribute) xRefCallClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.palette.smartmapper.model.smartmapper.XRefCall#getPath
	 * <em>Path</em>}'.
	 *
	 */
	@Override
	public EAttribute getXRefCall_Path() {
		// Position 1 is the string path.
		return (EAttribute) xRefCallClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.palette.smartmapper.model.smartmapper.XRefCall#getErmodel
	 * <em>Ermodel</em>}'.
	 *
	 */
	@Override
	public EAttribute getXRefCall_Ermodel() {
		// Position 2 is the string ermodel.
		return (EAttribute) xRefCallClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.palette.smartmapper.model.smartmapper.XRefCall#getInputParticipant
	 * <em>Input Participant</em>}'.
	 *
	 */
	@Override
	public EAttribute getXRefCall_InputParticipant() {
		// Position 3 is the string inputParticipant.
		return (EAttribute) xRefCallClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.palette.smartmapper.model.smartmapper.XRefCall#getOutputParticipant
	 * <em>Output Participant</em>}'.
	 *
	 */
	@Override
	public EAttribute getXRefCall_OutputParticipant() {
		// Position 4 is the string outputParticipant.
		return (EAttribute) xRefCallClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.palette.smartmapper.model.smartmapper.XRefCall#getErrorOnEmptyResultOption
	 * <em>Error On Empty Result Option</em>}'.
	 *
	 */
	@Override
	public EAttribute getXRefCall_ErrorOnEmptyResultOption() {
		// Position 5 is the EBoolean errorOnEmptyResultOption.
		return (EAttribute) xRefCallClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.palette.smartmapper.model.smartmapper.XRefCall#getEntity
	 * <em>Entity</em>}'.
	 *
	 */
	@Override
	public EAttribute getXRefCall_Entity() {
		// Position 6 is the string entity.
		return (EAttribute) xRefCallClass.getEStructuralFeatures().get(6);
	}

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.palette.smartmapper.model.smartmapper.XRefCall#getParticipant1
	 * <em>Participant1</em>}'.
	 *
	 */
	@Override
	public EAttribute getXRefCall_Participant1() {
		// Position 7 is the string participant1.
		return (EAttribute) xRefCallClass.getEStructuralFeatures().get(7);
	}

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.palette.smartmapper.model.smartmapper.XRefCall#getParticipant2
	 * <em>Participant2</em>}'.
	 *
	 */
	@Override
	public EAttribute getXRefCall_Participant2() {
		// Position 8 is the string participant2.
		return (EAttribute) xRefCallClass.getEStructuralFeatures().get(8);
	}

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.palette.smartmapper.model.smartmapper.XRefCall#getOneParticipant
	 * <em>One Participant</em>}'.
	 *
	 */
	@Override
	public EAttribute getXRefCall_OneParticipant() {
		// Position 9 is the string oneParticipant.
		return (EAttribute) xRefCallClass.getEStructuralFeatures().get(9);
	}

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.palette.smartmapper.model.smartmapper.XRefCall#getManyParticipant
	 * <em>Many Participant</em>}'.
	 *
	 */
	@Override
	public EAttribute getXRefCall_ManyParticipant() {
		// Position 10 is the string manyParticipant.
		return (EAttribute) xRefCallClass.getEStructuralFeatures().get(10);
	}

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.palette.smartmapper.model.smartmapper.XRefCall#getMaintainMode
	 * <em>Maintain Mode</em>}'.
	 *
	 */
	@Override
	public EAttribute getXRefCall_MaintainMode() {
		// Position 11 is the string maintainMode.
		return (EAttribute) xRefCallClass.getEStructuralFeatures().get(11);
	}

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.palette.smartmapper.model.smartmapper.XRefCall#getEntityErrorOnEmptyResultOption
	 * <em>Entity Error On Empty Result Option</em>}'.
	 *
	 */
	@Override
	public EAttribute getXRefCall_EntityErrorOnEmptyResultOption() {
		// Position 12 is the EBoolean entityErrorOnEmptyResultOption, a separate flag from
		// errorOnEmptyResultOption at position 5.
		return (EAttribute) xRefCallClass.getEStructuralFeatures().get(12);
	}

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.palette.smartmapper.model.smartmapper.XRefCall#isValid
	 * <em>Valid</em>}'.
	 *
	 */
	@Override
	public EAttribute getXRefCall_Valid() {
		// Position 13 is the EBoolean valid, read through isValid on the model interface.
		return (EAttribute) xRefCallClass.getEStructuralFeatures().get(13);
	}

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.palette.smartmapper.model.smartmapper.XRefCall#getOperPath
	 * <em>Oper Path</em>}'.
	 *
	 */
	@Override
	public EAttribute getXRefCall_OperPath() {
		// Position 14 is the string operPath and the highest index in this class; it matches the
		// last createEAttribute call for xRefCallClass.
		return (EAttribute) xRefCallClass.getEStructuralFeatures().get(14);
	}

	/**
	 * Returns the Smartmapper Factory
	 */
	@Override
	public SmartmapperFactory getSmartmapperFactory() {
		// Returns the factory instance held by the package, which the constructor supplied from
		// SmartmapperFactory.eINSTANCE, cast to the smartmapper factory type.
		return (SmartmapperFactory) getEFactoryInstance();
	}

	/**
	 * Status flag to check whether {@link #createPackageContents()} has been performed.
	 */
	private boolean isPackageContentCreated = false;

	/**
	 * Create the metamodel objects defined by this package. This method is
	 * guarded to have no affect on any invocation but its first.
	 */
	public void createPackageContents() {
		// Repeated calls return at once. The flag is set before any work so that a call reaching
		// this method again during creation cannot add a second set of classes and features.
		if (isPackageContentCreated)
			return;
		isPackageContentCreated = true;

		// The number given to createEClass is the classifier ID, 0 to 13 in the order below, and
		// the number given to createEAttribute or createEReference is the feature's position
		// within its class. The getters above read features back by those positions, so an added
		// feature must be appended here and given a matching getter index.
		addtoRelationshipInstanceClass = createEClass(0);
		createEAttribute(addtoRelationshipInstanceClass, 0);
		createEAttribute(addtoRelationshipInstanceClass, 1);

		// ID 1 with four attributes at positions 0 to 3.
		bulkExtractClass = createEClass(1);
		createEAttribute(bulkExtractClass, 0);
		createEAttribute(bulkExtractClass, 1);
		createEAttribute(bulkExtractClass, 2);
		createEAttribute(bulkExtractClass, 3);

		// ID 2 with five attributes at positions 0 to 4.
		bulkLoadClass = createEClass(2);
		createEAttribute(bulkLoadClass, 0);
		createEAttribute(bulkLoadClass, 1);
		createEAttribute(bulkLoadClass, 2);
		createEAttribute(bulkLoadClass, 3);
		createEAttribute(bulkLoadClass, 4);

		// ID 3 with two attributes.
		createRelationshipInstanceClass = createEClass(3);
		createEAttribute(createRelationshipInstanceClass, 0);
		createEAttribute(createRelationshipInstanceClass, 1);

		// IDs 4, 5 and 6 each get one attribute at position 0.
		createEntityInstanceClass = createEClass(4);
		createEAttribute(createEntityInstanceClass, 0);

		deleteRelationshipInstanceClass = createEClass(5);
		createEAttribute(deleteRelationshipInstanceClass, 0);

		deleteEntityInstanceClass = createEClass(6);
		createEAttribute(deleteEntityInstanceClass, 0);

		// ID 7 with three attributes.
		dynamicDeleteClass = createEClass(7);
		createEAttribute(dynamicDeleteClass, 0);
		createEAttribute(dynamicDeleteClass, 1);
		createEAttribute(dynamicDeleteClass, 2);

		// ID 8 with four attributes.
		dynamicLookupClass = createEClass(8);
		createEAttribute(dynamicLookupClass, 0);
		createEAttribute(dynamicLookupClass, 1);
		createEAttribute(dynamicLookupClass, 2);
		createEAttribute(dynamicLookupClass, 3);

		// IDs 9 and 11 each get one attribute, and ID 10 gets four.
		generateIdClass = createEClass(9);
		createEAttribute(generateIdClass, 0);

		lookupClass = createEClass(10);
		createEAttribute(lookupClass, 0);
		createEAttribute(lookupClass, 1);
		createEAttribute(lookupClass, 2);
		createEAttribute(lookupClass, 3);

		updateEntityInstanceClass = createEClass(11);
		createEAttribute(updateEntityInstanceClass, 0);

		// ID 12 has its reference created third, between attributes, so it occupies position 2,
		// which getWizard_XrefCall reads.
		wizardClass = createEClass(12);
		createEAttribute(wizardClass, 0);
		createEAttribute(wizardClass, 1);
		createEReference(wizardClass, 2);
		createEAttribute(wizardClass, 3);
		createEAttribute(wizardClass, 4);

		// ID 13 is created last, yet Wizard's reference can still target it later, because
		// initialization runs only after every class object here exists.
		xRefCallClass = createEClass(13);
		createEAttribute(xRefCallClass, 0);
		createEAttribute(xRefCallClass, 1);
		createEAttribute(xRefCallClass, 2);
		createEAttribute(xRefCallClass, 3);
		createEAttribute(xRefCallClass, 4);
		createEAttribute(xRefCallClass, 5);
		createEAttribute(xRefCallClass, 6);
		createEAttribute(xRefCallClass, 7);
		createEAttribute(xRefCallClass, 8);
		createEAttribute(xRefCallClass, 9);
		createEAttribute(xRefCallClass, 10);
		createEAttribute(xRefCallClass, 11);
		createEAttribute(xRefCallClass, 12);
		createEAttribute(xRefCallClass, 13);
		// Position 14 is the final XRefCall feature and the last one created in the package.
		createEAttribute(xRefCallClass, 14);
	}

	/**
	 * Status flag to check whether
	 * {@link #initializePackageContents()} is called.
	 */
	private boolean isPackageContentInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model. This method is
	 * guarded to have no affect on any invocation but its first.
	 */
	public void initializePackageContents() {
		// Same one-shot guard as creation. This step must follow createPackageContents, because
		// every getter it calls dereferences class fields that are null until creation has run.
		if (isPackageContentInitialized)
			return;
		isPackageContentInitialized = true;

		// Initialize package
		setName("smartmapper");
		// Sets the prefix and the namespace URI, which must match the registry key used in init()
		// and the URI passed to the constructor.
		setNsPrefix("smartmapper");
		setNsURI("http://ns.tibco.com/bw/palette/smartmapper");

		// Obtain other dependent packages
		XMLTypePackage theXMLTypePackage = (XMLTypePackage) EPackage.Registry.INSTANCE
				.getEPackage(XMLTypePackage.eNS_URI);

		// Initialize classes and features
		initEClass(addtoRelationshipInstanceClass, AddtoRelationshipInstance.class, "AddtoRelationshipInstance",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Argument example for every attribute in this method: the feature from its getter,
		// EString type, name "participant", null default value, lower bound 0 and upper bound 1
		// (optional and single-valued), owning Java interface, then flags meaning stored and
		// serialized (not transient), not volatile, changeable, not unsettable, not an ID, unique,
		// not derived and ordered.
		initEAttribute(getAddtoRelationshipInstance_Participant(), ecorePackage.getEString(), "participant", null, 0, 1,
				AddtoRelationshipInstance.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Same settings with EBoolean type. The null default means no explicit default literal is
		// recorded for the attribute.
		initEAttribute(getAddtoRelationshipInstance_ShowNonKeys(), ecorePackage.getEBoolean(), "showNonKeys", null, 0,
				1, AddtoRelationshipInstance.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Binds the EClass to its Java interface and name, marking it concrete, not an interface,
		// and backed by a generated instance class.
		initEClass(bulkExtractClass, BulkExtract.class, "BulkExtract", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getBulkExtract_OutputFormat(), ecorePackage.getEString(), "outputFormat", null, 0, 1,
				BulkExtract.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getBulkExtract_Ermodel(), ecorePackage.getEString(), "ermodel", null, 0, 1, BulkExtract.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getBulkExtract_ProcessInSubsets(), ecorePackage.getEBoolean(), "processInSubsets", null, 0, 1,
				BulkExtract.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getBulkExtract_ShowTimestamp(), ecorePackage.getEBoolean(), "showTimestamp", null, 0, 1,
				BulkExtract.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		// BulkLoad's five attributes below are initialized in the same order they were created,
		// positions 0 to 4.
		initEClass(bulkLoadClass, BulkLoad.class, "BulkLoad", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getBulkLoad_OutputFormat(), ecorePackage.getEString(), "outputFormat", null, 0, 1,
				BulkLoad.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getBulkLoad_Ermodel(), ecorePackage.getEString(), "ermodel", null, 0, 1, BulkLoad.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getBulkLoad_Criteria(), ecorePackage.getEString(), "criteria", null, 0, 1, BulkLoad.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getBulkLoad_Verbose(), ecorePackage.getEBoolean(), "verbose", null, 0, 1, BulkLoad.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getBulkLoad_Mode(), ecorePackage.getEString(), "mode", null, 0, 1, BulkLoad.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Classes are initialized in the same order as their IDs.
		initEClass(createRelationshipInstanceClass, CreateRelationshipInstance.class, "CreateRelationshipInstance",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getCreateRelationshipInstance_Relationship(), ecorePackage.getEString(), "relationship", null, 0,
				1, CreateRelationshipInstance.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getCreateRelationshipInstance_ShowNonkeys(), ecorePackage.getEBoolean(), "showNonkeys", null, 0,
				1, CreateRelationshipInstance.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(createEntityInstanceClass, CreateEntityInstance.class, "CreateEntityInstance", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getCreateEntityInstance_Entity(), ecorePackage.getEString(), "entity", null, 0, 1,
				CreateEntityInstance.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(deleteRelationshipInstanceClass, DeleteRelationshipInstance.class, "DeleteRelationshipInstance",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getDeleteRelationshipInstance_Relationship(), ecorePackage.getEString(), "relationship", null, 0,
				1, DeleteRelationshipInstance.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(deleteEntityInstanceClass, DeleteEntityInstance.class, "DeleteEntityInstance", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getDeleteEntityInstance_Entity(), ecorePackage.getEString(), "entity", null, 0, 1,
				DeleteEntityInstance.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Three string attributes follow, in creation order.
		initEClass(dynamicDeleteClass, DynamicDelete.class, "DynamicDelete", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getDynamicDelete_InputFormat(), ecorePackage.getEString(), "inputFormat", null, 0, 1,
				DynamicDelete.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getDynamicDelete_Ermodel(), ecorePackage.getEString(), "ermodel", null, 0, 1, DynamicDelete.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getDynamicDelete_Criteria(), ecorePackage.getEString(), "criteria", null, 0, 1,
				DynamicDelete.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(dynamicLookupClass, DynamicLookup.class, "DynamicLookup", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getDynamicLookup_InputFormat(), ecorePackage.getEString(), "inputFormat", null, 0, 1,
				DynamicLookup.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getDynamicLookup_Ermodel(), ecorePackage.getEString(), "ermodel", null, 0, 1, DynamicLookup.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getDynamicLookup_Criteria(), ecorePackage.getEString(), "criteria", null, 0, 1,
				DynamicLookup.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getDynamicLookup_ShowTimestamp(), ecorePackage.getEBoolean(), "showTimestamp", null, 0, 1,
				DynamicLookup.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(generateIdClass, GenerateId.class, "GenerateId", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getGenerateId_Entity(), ecorePackage.getEString(), "entity", null, 0, 1, GenerateId.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		// Four string attributes follow, all optional and single-valued.
		initEClass(lookupClass, Lookup.class, "Lookup", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getLookup_InputFormat(), ecorePackage.getEString(), "inputFormat", null, 0, 1, Lookup.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getLookup_InputParticipant(), ecorePackage.getEString(), "inputParticipant", null, 0, 1,
				Lookup.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getLookup_OutputParticipant(), ecorePackage.getEString(), "outputParticipant", null, 0, 1,
				Lookup.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getLookup_Entity(), ecorePackage.getEString(), "entity", null, 0, 1, Lookup.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(updateEntityInstanceClass, UpdateEntityInstance.class, "UpdateEntityInstance", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getUpdateEntityInstance_Entity(), ecorePackage.getEString(), "entity", null, 0, 1,
				UpdateEntityInstance.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Wizard's features are initialized in their creation order, including the reference at
		// position 2.
		initEClass(wizardClass, Wizard.class, "Wizard", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getWizard_Verbose(), ecorePackage.getEBoolean(), "verbose", null, 0, 1, Wizard.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		// The data type comes from theXMLTypePackage fetched from the registry at the top of this
		// method. That lookup depends on init() having touched XMLTypePackage.eINSTANCE; without
		// it the registry lookup could return null and this call would fail.
		initEAttribute(getWizard_InputElementQName(), theXMLTypePackage.getQName(), "inputElementQName", null, 0, 1,
				Wizard.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// Reference example: target type is the XRefCall EClass, no opposite reference (null),
		// lower bound 1 and upper bound -1 (at least one, unbounded), composite so contained
		// XRefCall objects belong to their Wizard, and proxies are not resolved.
		initEReference(getWizard_XrefCall(), this.getXRefCall(), null, "xrefCall", null, 1, -1, Wizard.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getWizard_Ermodel(), ecorePackage.getEString(), "ermodel", null, 0, 1, Wizard.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getWizard_Message(), ecorePackage.getEString(), "message", null, 0, 1, Wizard.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		// XRefCall is initialized after the Wizard reference that targets it. Only its EClass
		// object was needed there, and that already existed from the creation step.
		initEClass(xRefCallClass, XRefCall.class, "XRefCall", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getXRefCall_Type(), ecorePackage.getEString(), "type", null, 0, 1, XRefCall.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getXRefCall_Path(), ecorePackage.getEString(), "path", null, 0, 1, XRefCall.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getXRefCall_Ermodel(), ecorePackage.getEString(), "ermodel", null, 0, 1, XRefCall.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getXRefCall_InputParticipant(), ecorePackage.getEString(), "inputParticipant", null, 0, 1,
				XRefCall.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getXRefCall_OutputParticipant(), ecorePackage.getEString(), "outputParticipant", null, 0, 1,
				XRefCall.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// errorOnEmptyResultOption is one of three EBoolean attributes in this class; the other
		// twelve are EString.
		initEAttribute(getXRefCall_ErrorOnEmptyResultOption(), ecorePackage.getEBoolean(), "errorOnEmptyResultOption",
				null, 0, 1, XRefCall.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getXRefCall_Entity(), ecorePackage.getEString(), "entity", null, 0, 1, XRefCall.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getXRefCall_Participant1(), ecorePackage.getEString(), "participant1", null, 0, 1,
				XRefCall.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getXRefCall_Participant2(), ecorePackage.getEString(), "participant2", null, 0, 1,
				XRefCall.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getXRefCall_OneParticipant(), ecorePackage.getEString(), "oneParticipant", null, 0, 1,
				XRefCall.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getXRefCall_ManyParticipant(), ecorePackage.getEString(), "manyParticipant", null, 0, 1,
				XRefCall.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getXRefCall_MaintainMode(), ecorePackage.getEString(), "maintainMode", null, 0, 1,
				XRefCall.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// A separate boolean from errorOnEmptyResultOption, stored at position 12.
		initEAttribute(getXRefCall_EntityErrorOnEmptyResultOption(), ecorePackage.getEBoolean(),
				"entityErrorOnEmptyResultOption", null, 0, 1, XRefCall.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// valid is an ordinary changeable attribute, not derived, so its value is stored and
		// serialized like the others.
		initEAttribute(getXRefCall_Valid(), ecorePackage.getEBoolean(), "valid", null, 0, 1, XRefCall.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		// operPath closes the feature list at position 14.
		initEAttribute(getXRefCall_OperPath(), ecorePackage.getEString(), "operPath", null, 0, 1, XRefCall.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		// Create resource
		createResource("http://ns.tibco.com/bw/palette/smartmapper");

		// Create annotations
		createCbactivityconfigAnnotations();
		// The resource and annotations come last. Resource creation uses the same namespace URI,
		// and the annotation methods call the feature getters, so they need the classes and
		// features to be complete.
		createCbgeneralcontrolAnnotations();
	}

	/**
	 * Initializes the <b>cbactivityconfig</b> annotations of the activity classes.
	 */
	protected void createCbactivityconfigAnnotations() {
		// Each details array holds alternating keys and values, so {"isgenerate", "yes",
		// "activitytype", ...} yields isgenerate=yes, activitytype=..., and so on. Thirteen
		// classes are annotated here; XRefCall is not.
		String source = "cbactivityconfig";
		// AddtoRelationshipInstance is the only class marked with activitytype AsyncActivity.
		addAnnotation(addtoRelationshipInstanceClass, source,
				new String[] { "isgenerate", "yes", "activitytype", "AsyncActivity", "bw5resourcetype", "" });
		// This and the following eleven classes are marked SyncActivity, each with the same three
		// key/value pairs.
		addAnnotation(bulkExtractClass, source,
				new String[] { "isgenerate", "yes", "activitytype", "SyncActivity", "bw5resourcetype", "" });
		addAnnotation(bulkLoadClass, source,
				new String[] { "isgenerate", "yes", "activitytype", "SyncActivity", "bw5resourcetype", "" });
		addAnnotation(createRelationshipInstanceClass, source,
				new String[] { "isgenerate", "yes", "activitytype", "SyncActivity", "bw5resourcetype", "" });
		addAnnotation(createEntityInstanceClass, source,
				new String[] { "isgenerate", "yes", "activitytype", "SyncActivity", "bw5resourcetype", "" });
		addAnnotation(deleteRelationshipInstanceClass, source,
				new String[] { "isgenerate", "yes", "activitytype", "SyncActivity", "bw5resourcetype", "" });
		addAnnotation(deleteEntityInstanceClass, source,
				new String[] { "isgenerate", "yes", "activitytype", "SyncActivity", "bw5resourcetype", "" });
		addAnnotation(dynamicDeleteClass, source,
				new String[] { "isgenerate", "yes", "activitytype", "SyncActivity", "bw5resourcetype", "" });
		addAnnotation(dynamicLookupClass, source,
				new String[] { "isgenerate", "yes", "activitytype", "SyncActivity", "bw5resourcetype", "" });
		addAnnotation(generateIdClass, source,
				new String[] { "isgenerate", "yes", "activitytype", "SyncActivity", "bw5resourcetype", "" });
		addAnnotation(lookupClass, source,
				new String[] { "isgenerate", "yes", "activitytype", "SyncActivity", "bw5resourcetype", "" });
		addAnnotation(updateEntityInstanceClass, source,
				new String[] { "isgenerate", "yes", "activitytype", "SyncActivity", "bw5resourcetype", "" });
		// Wizard receives the same SyncActivity annotation as the other activity classes, although
		// only one of its features gets a control annotation below.
		addAnnotation(wizardClass, source,
				new String[] { "isgenerate", "yes", "activitytype", "SyncActivity", "bw5resourcetype", "" });
	}

	/**
	 * Initializes the <b>cbgeneralcontrol</b> annotations describing the UI controls of the attributes.
	 */
	protected void createCbgeneralcontrolAnnotations() {
		// Two shapes of details appear here. PropertyField entries give a label, a qname in
		// {namespace}LocalName form and an injectresource runtime class name.
		// AttributeBindingField entries give a label and a control, CheckBox or ComboViewer, and
		// ComboViewer entries add a value listing the choices.
		String source = "cbgeneralcontrol";
		// Participant property fields use the Participant qname and ParticipantResource, the same
		// pair later used for Lookup's input and output participants.
		addAnnotation(getAddtoRelationshipInstance_Participant(), source,
				new String[] { "label", "Participant:", "type", "PropertyField", "qname",
						"{http://ns.tibco.com/bw/sharedresource/smartmapper}Participant", "injectresource",
						"com.tibco.bw.sharedresource.smartmapper.runtime.ParticipantResource" });
		// A plain boolean binding: only label, type and control, with no value entry.
		addAnnotation(getAddtoRelationshipInstance_ShowNonKeys(), source,
				new String[] { "label", "Show Non Keys:", "type", "AttributeBindingField", "control", "CheckBox" });
		// The value is one string holding comma-separated, double-quoted choices; this one yields
		// three entries, "Entity Format", "One Participant Relationship Format" and "Two
		// Participant Relationship Format".
		addAnnotation(getBulkExtract_OutputFormat(), source,
				new String[] { "label", "Output Format:", "type", "AttributeBindingField", "control", "ComboViewer",
						"value",
						"\"Entity Format\",\"One Participant Relationship Format\",\"Two Participant Relationship Format\"" });
		// ER Model fields in this method all pair the ERModel qname with ERModelResource.
		addAnnotation(getBulkExtract_Ermodel(), source,
				new String[] { "label", "ER Model:", "type", "PropertyField", "qname",
						"{http://ns.tibco.com/bw/sharedresource/smartmapper}ERModel", "injectresource",
						"com.tibco.bw.sharedresource.smartmapper.runtime.ERModelResource" });
		addAnnotation(getBulkExtract_ProcessInSubsets(), source,
				new String[] { "label", "Process In Subsets:", "type", "AttributeBindingField", "control", "CheckBox" });
		addAnnotation(getBulkExtract_ShowTimestamp(), source,
				new String[] { "label", "Show Record Timestamp:", "type", "AttributeBindingField", "control",
						"CheckBox" });
		addAnnotation(getBulkLoad_OutputFormat(), source,
				new String[] { "label", "Output Format:", "type", "AttributeBindingField", "control", "ComboViewer",
						"value",
						"\"Entity Format\",\"One Participant Relationship Format\",\"Two Participant Relationship Format\"" });
		addAnnotation(getBulkLoad_Ermodel(), source,
				new String[] { "label", "ER Model:", "type", "PropertyField", "qname",
						"{http://ns.tibco.com/bw/sharedresource/smartmapper}ERModel", "injectresource",
						"com.tibco.bw.sharedresource.smartmapper.runtime.ERModelResource" });
		// Its value string splits into two choices, "Name" and "Index"; DynamicDelete and
		// DynamicLookup criteria reuse the same list.
		addAnnotation(getBulkLoad_Criteria(), source,
				new String[] { "label", "Criteria:", "type", "AttributeBindingField", "control", "ComboViewer",
						"value", "\"Name\",\"Index\"" });
		addAnnotation(getBulkLoad_Verbose(), source,
				new String[] { "label", "Enable Verbose Reporting:", "type", "AttributeBindingField", "control",
						"CheckBox" });
		// Its value string gives three mode choices: "Create", "Add" and "Update".
		addAnnotation(getBulkLoad_Mode(), source,
				new String[] { "label", "Mode", "type", "AttributeBindingField", "control", "ComboViewer", "value",
						"\"Create\",\"Add\",\"Update\"" });
		// Relationship fields pair the Relationship qname with RelationshipResource, here and
		// again for DeleteRelationshipInstance.
		addAnnotation(getCreateRelationshipInstance_Relationship(), source,
				new String[] { "label", "Relationship:", "type", "PropertyField", "qname",
						"{http://ns.tibco.com/bw/sharedresource/smartmapper}Relationship", "injectresource",
						"com.tibco.bw.sharedresource.smartmapper.runtime.RelationshipResource" });
		// Unlike the other check boxes, this annotation includes a value entry of "true".
		addAnnotation(getCreateRelationshipInstance_ShowNonkeys(), source,
				new String[] { "label", "ShowNonKeys:", "type", "AttributeBindingField", "control", "CheckBox",
						"value", "true" });
		// Entity fields pair the Entity qname with EntityResource; the same pair is used for
		// DeleteEntityInstance, GenerateId, Lookup and UpdateEntityInstance.
		addAnnotation(getCreateEntityInstance_Entity(), source,
				new String[] { "label", "Entity:", "type", "PropertyField", "qname",
						"{http://ns.tibco.com/bw/sharedresource/smartmapper}Entity", "injectresource",
						"com.tibco.bw.sharedresource.smartmapper.runtime.EntityResource" });
		addAnnotation(getDeleteRelationshipInstance_Relationship(), source,
				new String[] { "label", "Relationship:", "type", "PropertyField", "qname",
						"{http://ns.tibco.com/bw/sharedresource/smartmapper}Relationship", "injectresource",
						"com.tibco.bw.sharedresource.smartmapper.runtime.RelationshipResource" });
		addAnnotation(getDeleteEntityInstance_Entity(), source,
				new String[] { "label", "Entity:", "type", "PropertyField", "qname",
						"{http://ns.tibco.com/bw/sharedresource/smartmapper}Entity", "injectresource",
						"com.tibco.bw.sharedresource.smartmapper.runtime.EntityResource" });
		// Its value string yields two input-format choices, "Relationship" and "Entity", repeated
		// for DynamicLookup and Lookup.
		addAnnotation(getDynamicDelete_InputFormat(), source,
				new String[] { "label", "Intput Format:", "type", "AttributeBindingField", "control", "ComboViewer",
						"value", "\"Relationship\",\"Entity\"" });
		addAnnotation(getDynamicDelete_Ermodel(), source,
				new String[] { "label", "ER Model:", "type", "PropertyField", "qname",
						"{http://ns.tibco.com/bw/sharedresource/smartmapper}ERModel", "injectresource",
						"com.tibco.bw.sharedresource.smartmapper.runtime.ERModelResource" });
		addAnnotation(getDynamicDelete_Criteria(), source,
				new String[] { "label", "Criteria:", "type", "AttributeBindingField", "control", "ComboViewer",
						"value", "\"Name\",\"Index\"" });
		addAnnotation(getDynamicLookup_InputFormat(), source,
				new String[] { "label", "Intput Format:", "type", "AttributeBindingField", "control", "ComboViewer",
						"value", "\"Relationship\",\"Entity\"" });
		addAnnotation(getDynamicLookup_Ermodel(), source,
				new String[] { "label", "ER Model:", "type", "PropertyField", "qname",
						"{http://ns.tibco.com/bw/sharedresource/smartmapper}ERModel", "injectresource",
						"com.tibco.bw.sharedresource.smartmapper.runtime.ERModelResource" });
		addAnnotation(getDynamicLookup_Criteria(), source,
				new String[] { "label", "Criteria:", "type", "AttributeBindingField", "control", "ComboViewer",
						"value", "\"Name\",\"Index\"" });
		addAnnotation(getDynamicLookup_ShowTimestamp(), source,
				new String[] { "label", "Show Record Timestamp:", "type", "AttributeBindingField", "control",
						"CheckBox" });
		addAnnotation(getGenerateId_Entity(), source,
				new String[] { "label", "Entity:", "type", "PropertyField", "qname",
						"{http://ns.tibco.com/bw/sharedresource/smartmapper}Entity", "injectresource",
						"com.tibco.bw.sharedresource.smartmapper.runtime.EntityResource" });
		addAnnotation(getLookup_InputFormat(), source,
				new String[] { "label", "Intput Format:", "type", "AttributeBindingField", "control", "ComboViewer",
						"value", "\"Relationship\",\"Entity\"" });
		// Lookup has two participant property fields, input and output, both bound to the same
		// Participant resource type.
		addAnnotation(getLookup_InputParticipant(), source,
				new String[] { "label", "Input Participant:", "type", "PropertyField", "qname",
						"{http://ns.tibco.com/bw/sharedresource/smartmapper}Participant", "injectresource",
						"com.tibco.bw.sharedresource.smartmapper.runtime.ParticipantResource" });
		addAnnotation(getLookup_OutputParticipant(), source,
				new String[] { "label", "Output Participant:", "type", "PropertyField", "qname",
						"{http://ns.tibco.com/bw/sharedresource/smartmapper}Participant", "injectresource",
						"com.tibco.bw.sharedresource.smartmapper.runtime.ParticipantResource" });
		addAnnotation(getLookup_Entity(), source,
				new String[] { "label", "Entity:", "type", "PropertyField", "qname",
						"{http://ns.tibco.com/bw/sharedresource/smartmapper}Entity", "injectresource",
						"com.tibco.bw.sharedresource.smartmapper.runtime.EntityResource" });
		addAnnotation(getUpdateEntityInstance_Entity(), source,
				new String[] { "label", "Entity:", "type", "PropertyField", "qname",
						"{http://ns.tibco.com/bw/sharedresource/smartmapper}Entity", "injectresource",
						"com.tibco.bw.sharedresource.smartmapper.runtime.EntityResource" });
		// The final annotation, and the only Wizard feature given a control. Wizard's other
		// features and every XRefCall feature get no control annotation.
		addAnnotation(getWizard_Verbose(), source,
				new String[] { "label", "Verbose:", "type", "AttributeBindingField", "control", "CheckBox" });
	}

} // SmartmapperPackageImpl
