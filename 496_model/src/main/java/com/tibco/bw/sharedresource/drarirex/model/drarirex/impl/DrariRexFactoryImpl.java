package com.tibco.bw.sharedresource.drarirex.model.drarirex.impl;

import com.tibco.bw.sharedresource.drarirex.model.drarirex.CIProperties;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.ComponentInterface;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.CreateKeys;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.FindKeys;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.GetKeys;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.IBCIProperties;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.IBPsFields;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.IBPsRecords;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.IntegrationBroker;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexConfiguration;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexFactory;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexIntegration;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexPackage;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexSchema;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.PsFields;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.PsRecords;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * <!-- begin-user-doc --> An implementation of the model <b>Factory</b>. <!--
 * end-user-doc -->
 * @generated
 */
public class DrariRexFactoryImpl extends EFactoryImpl implements DrariRexFactory {
	/**
	 * Creates the default factory implementation. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public static DrariRexFactory init() {
		try {
			DrariRexFactory theDrariRexFactory = (DrariRexFactory)EPackage.Registry.INSTANCE.getEFactory("http://ns.tibco.com/bw/sharedresource/drarirex/configuration"); 
			if (theDrariRexFactory != null) {
				return theDrariRexFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new DrariRexFactoryImpl();
	}

	/**
	 * Creates an instance of the factory. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	public DrariRexFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case DrariRexPackage.PEOPLE_SOFT_CONFIGURATION: return createDrariRexConfiguration();
			case DrariRexPackage.PEOPLE_SOFT_SCHEMA: return createDrariRexSchema();
			case DrariRexPackage.COMPONENT_INTERFACE: return createComponentInterface();
			case DrariRexPackage.INTEGRATION_BROKER: return createIntegrationBroker();
			case DrariRexPackage.PEOPLE_SOFT_INTEGRATION: return createDrariRexIntegration();
			case DrariRexPackage.PS_FIELDS: return createPsFields();
			case DrariRexPackage.CI_PROPERTIES: return createCIProperties();
			case DrariRexPackage.CREATE_KEYS: return createCreateKeys();
			case DrariRexPackage.FIND_KEYS: return createFindKeys();
			case DrariRexPackage.GET_KEYS: return createGetKeys();
			case DrariRexPackage.PS_RECORDS: return createPsRecords();
			case DrariRexPackage.IB_PS_FIELDS: return createIBPsFields();
			case DrariRexPackage.IB_PS_RECORDS: return createIBPsRecords();
			case DrariRexPackage.IBCI_PROPERTIES: return createIBCIProperties();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public DrariRexConfiguration createDrariRexConfiguration() {
		DrariRexConfigurationImpl drariRexConfiguration = new DrariRexConfigurationImpl();
		return drariRexConfiguration;
	}

	@Override
	public DrariRexSchema createDrariRexSchema() {
		DrariRexSchemaImpl drariRexSchema = new DrariRexSchemaImpl();
		return drariRexSchema;
	}

	@Override
	public ComponentInterface createComponentInterface() {
		ComponentInterfaceImpl componentInterface = new ComponentInterfaceImpl();
		return componentInterface;
	}

	@Override
	public IntegrationBroker createIntegrationBroker() {
		IntegrationBrokerImpl integrationBroker = new IntegrationBrokerImpl();
		return integrationBroker;
	}

	@Override
	public DrariRexIntegration createDrariRexIntegration() {
		DrariRexIntegrationImpl drariRexIntegration = new DrariRexIntegrationImpl();
		return drariRexIntegration;
	}

	@Override
	public PsFields createPsFields() {
		PsFieldsImpl psFields = new PsFieldsImpl();
		return psFields;
	}

	@Override
	public CIProperties createCIProperties() {
		CIPropertiesImpl ciProperties = new CIPropertiesImpl();
		return ciProperties;
	}

	@Override
	public CreateKeys createCreateKeys() {
		CreateKeysImpl createKeys = new CreateKeysImpl();
		return createKeys;
	}

	@Override
	public FindKeys createFindKeys() {
		FindKeysImpl findKeys = new FindKeysImpl();
		return findKeys;
	}

	@Override
	public GetKeys createGetKeys() {
		GetKeysImpl getKeys = new GetKeysImpl();
		return getKeys;
	}

	@Override
	public PsRecords createPsRecords() {
		PsRecordsImpl psRecords = new PsRecordsImpl();
		return psRecords;
	}

	@Override
	public IBPsFields createIBPsFields() {
		IBPsFieldsImpl ibPsFields = new IBPsFieldsImpl();
		return ibPsFields;
	}

	@Override
	public IBPsRecords createIBPsRecords() {
		IBPsRecordsImpl ibPsRecords = new IBPsRecordsImpl();
		return ibPsRecords;
	}

	@Override
	public IBCIProperties createIBCIProperties() {
		IBCIPropertiesImpl ibciProperties = new IBCIPropertiesImpl();
		return ibciProperties;
	}

	@Override
	public DrariRexPackage getDrariRexPackage() {
		return (DrariRexPackage)getEPackage();
	}

	@Deprecated
	public static DrariRexPackage getPackage() {
		return DrariRexPackage.eINSTANCE;
	}

} //DrariRexFactoryImpl
