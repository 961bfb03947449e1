package com.tibco.bw.palette.cassandra.model.cassandra;

import com.tibco.bw.palette.cassandra.model.cassandra.impl.CassandraFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc -->
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * <!-- end-user-doc -->
 * @see com.tibco.bw.palette.cassandra.model.cassandra.CassandraPackage
 * @generated
 */
public interface CassandraFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	CassandraFactory eINSTANCE = CassandraFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>Update</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Update</em>'.
	 * @generated
	 */
	Update createUpdate();

	/**
	 * Returns a new object of class '<em>Query</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Query</em>'.
	 * @generated
	 */
	Query createQuery();

	/**
	 * Returns a new object of class '<em>Connection Base Class</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Connection Base Class</em>'.
	 * @generated
	 */
	ConnectionBaseClass createConnectionBaseClass();

	/**
	 * Returns a new object of class '<em>General Config Base Class</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>General Config Base Class</em>'.
	 * @generated
	 */
	GeneralConfigBaseClass createGeneralConfigBaseClass();

	/**
	 * Returns a new object of class '<em>Advance Config Base Class</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Advance Config Base Class</em>'.
	 * @generated
	 */
	AdvanceConfigBaseClass createAdvanceConfigBaseClass();

	/**
	 * Returns a new object of class '<em>Parameter Properties</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Parameter Properties</em>'.
	 * @generated
	 */
	ParameterProperties createParameterProperties();

	/**
	 * Returns a new object of class '<em>Get Cassandra Connection</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Get Cassandra Connection</em>'.
	 * @generated
	 */
	GetCassandraConnection createGetCassandraConnection();

	/** Returns a new entry of the user type mapper. */
	java.util.Map.Entry<String, String> createUDTMap();

	/** Returns a new entry of the nested collection columns mapper. */
	java.util.Map.Entry<String, String> createNestedCollectionColumnsMap();

	/**
	 * Returns the package supported by this factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the package supported by this factory.
	 * @generated
	 */
	CassandraPackage getCassandraPackage();

} //CassandraFactory
