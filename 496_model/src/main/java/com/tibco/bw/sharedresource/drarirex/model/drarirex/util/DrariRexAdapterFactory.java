package com.tibco.bw.sharedresource.drarirex.model.drarirex.util;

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
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexIntegration;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexPackage;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexSchema;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.PsFields;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.PsRecords;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexPackage
 * @generated
 */
public class DrariRexAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected static DrariRexPackage modelPackage;

	/**
	 * Creates an instance of the adapter factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public DrariRexAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = DrariRexPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * <!-- begin-user-doc -->
	 * This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model.
	 * <!-- end-user-doc -->
	 * @return whether this factory is applicable for the type of the object.
	 * @generated
	 */
	@Override
	public boolean isFactoryForType(Object object) {
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			return ((EObject)object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected DrariRexSwitch<Adapter> modelSwitch =
		new DrariRexSwitch<Adapter>() {
			@Override
			public Adapter caseDrariRexConfiguration(DrariRexConfiguration object) {
				return createDrariRexConfigurationAdapter();
			}
			@Override
			public Adapter caseDrariRexSchema(DrariRexSchema object) {
				return createDrariRexSchemaAdapter();
			}
			@Override
			public Adapter caseComponentInterface(ComponentInterface object) {
				return createComponentInterfaceAdapter();
			}
			@Override
			public Adapter caseIntegrationBroker(IntegrationBroker object) {
				return createIntegrationBrokerAdapter();
			}
			@Override
			public Adapter caseDrariRexIntegration(DrariRexIntegration object) {
				return createDrariRexIntegrationAdapter();
			}
			@Override
			public Adapter casePsFields(PsFields object) {
				return createPsFieldsAdapter();
			}
			@Override
			public Adapter caseCIProperties(CIProperties object) {
				return createCIPropertiesAdapter();
			}
			@Override
			public Adapter caseCreateKeys(CreateKeys object) {
				return createCreateKeysAdapter();
			}
			@Override
			public Adapter caseFindKeys(FindKeys object) {
				return createFindKeysAdapter();
			}
			@Override
			public Adapter caseGetKeys(GetKeys object) {
				return createGetKeysAdapter();
			}
			@Override
			public Adapter casePsRecords(PsRecords object) {
				return createPsRecordsAdapter();
			}
			@Override
			public Adapter caseIBPsFields(IBPsFields object) {
				return createIBPsFieldsAdapter();
			}
			@Override
			public Adapter caseIBPsRecords(IBPsRecords object) {
				return createIBPsRecordsAdapter();
			}
			@Override
			public Adapter caseIBCIProperties(IBCIProperties object) {
				return createIBCIPropertiesAdapter();
			}
			@Override
			public Adapter caseSubstitutableObject(SubstitutableObject object) {
				return createSubstitutableObjectAdapter();
			}
			@Override
			public Adapter defaultCase(EObject object) {
				return createEObjectAdapter();
			}
		};

	/**
	 * Creates an adapter for the <code>target</code>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param target the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 * @generated
	 */
	@Override
	public Adapter createAdapter(Notifier target) {
		return modelSwitch.doSwitch((EObject)target);
	}


	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexConfiguration <em>People Soft Configuration</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexConfiguration
	 * @generated
	 */
	public Adapter createDrariRexConfigurationAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexSchema <em>People Soft Schema</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexSchema
	 * @generated
	 */
	public Adapter createDrariRexSchemaAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.ComponentInterface <em>Component Interface</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.ComponentInterface
	 * @generated
	 */
	public Adapter createComponentInterfaceAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.IntegrationBroker <em>Integration Broker</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.IntegrationBroker
	 * @generated
	 */
	public Adapter createIntegrationBrokerAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexIntegration <em>People Soft Integration</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexIntegration
	 * @generated
	 */
	public Adapter createDrariRexIntegrationAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.PsFields <em>Ps Fields</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.PsFields
	 * @generated
	 */
	public Adapter createPsFieldsAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.CIProperties <em>CI Properties</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.CIProperties
	 * @generated
	 */
	public Adapter createCIPropertiesAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.CreateKeys <em>Create Keys</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.CreateKeys
	 * @generated
	 */
	public Adapter createCreateKeysAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.FindKeys <em>Find Keys</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.FindKeys
	 * @generated
	 */
	public Adapter createFindKeysAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.GetKeys <em>Get Keys</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.GetKeys
	 * @generated
	 */
	public Adapter createGetKeysAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.PsRecords <em>Ps Records</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.PsRecords
	 * @generated
	 */
	public Adapter createPsRecordsAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.IBPsFields <em>IB Ps Fields</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.IBPsFields
	 * @generated
	 */
	public Adapter createIBPsFieldsAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.IBPsRecords <em>IB Ps Records</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.IBPsRecords
	 * @generated
	 */
	public Adapter createIBPsRecordsAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.IBCIProperties <em>IBCI Properties</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.IBCIProperties
	 * @generated
	 */
	public Adapter createIBCIPropertiesAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.neo.svar.svarmodel.SubstitutableObject <em>Substitutable Object</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.neo.svar.svarmodel.SubstitutableObject
	 * @generated
	 */
	public Adapter createSubstitutableObjectAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for the default case.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @generated
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}

}
