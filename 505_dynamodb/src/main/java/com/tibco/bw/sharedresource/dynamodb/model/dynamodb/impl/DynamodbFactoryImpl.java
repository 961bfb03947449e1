package com.tibco.bw.sharedresource.dynamodb.model.dynamodb.impl;

import com.tibco.bw.sharedresource.dynamodb.model.dynamodb.DynamoDBConnection;
import com.tibco.bw.sharedresource.dynamodb.model.dynamodb.DynamodbFactory;
import com.tibco.bw.sharedresource.dynamodb.model.dynamodb.DynamodbPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Factory</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class DynamodbFactoryImpl extends EFactoryImpl implements DynamodbFactory {
    /**
     * Creates the default factory implementation.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public static DynamodbFactory init() {
        try {
            DynamodbFactory theDynamodbFactory = (DynamodbFactory)EPackage.Registry.INSTANCE.getEFactory(DynamodbPackage.eNS_URI);
            if (theDynamodbFactory != null) {
                return theDynamodbFactory;
            }
        }
        catch (Exception exception) {
            EcorePlugin.INSTANCE.log(exception);
        }
        return new DynamodbFactoryImpl();
    }

    /**
     * Creates an instance of the factory.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public DynamodbFactoryImpl() {
        super();
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    @Override
    public EObject create(EClass eClass) {
        switch (eClass.getClassifierID()) {
            case DynamodbPackage.DYNAMO_DB_CONNECTION: return createDynamoDBConnection();
            default:
                throw new IllegalArgumentException(new StringBuilder("The class '").append(eClass.getName()).append("' is not a valid classifier").toString());
        }
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    @Override
    public DynamoDBConnection createDynamoDBConnection() {
        DynamoDBConnectionImpl dynamoDBConnection = new DynamoDBConnectionImpl();
        return dynamoDBConnection;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public DynamodbPackage getDynamodbPackage() {
        return (DynamodbPackage)getEPackage();
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @deprecated
     * @generated
     */
    @Deprecated
    public static DynamodbPackage getPackage() {
        return DynamodbPackage.eINSTANCE;
    }

} //DynamodbFactoryImpl
