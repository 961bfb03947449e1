package com.tibco.bw.palette.mongodb.model.mongodb;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Map Reduce</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.mongodb.model.mongodb.MapReduce#getMapFunction <em>Map Function</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mongodb.model.mongodb.MapReduce#getReduceFunction <em>Reduce Function</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mongodb.model.mongodb.MapReduce#getFinalizeFunction <em>Finalize Function</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.tibco.bw.palette.mongodb.model.mongodb.MongodbPackage#getMapReduce()
 * @model
 * @generated
 */
public interface MapReduce extends ReadBaseClass {
	/**
	 * Returns the value of the '<em><b>Map Function</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Map Function</em>' attribute.
	 * @see #setMapFunction(String)
	 * @see com.tibco.bw.palette.mongodb.model.mongodb.MongodbPackage#getMapReduce_MapFunction()
	 * @model required="true"
	 * @generated
	 */
	String getMapFunction();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.mongodb.model.mongodb.MapReduce#getMapFunction <em>Map Function</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Map Function</em>' attribute.
	 * @see #getMapFunction()
	 * @generated
	 */
	void setMapFunction(String value);

	/**
	 * Returns the value of the '<em><b>Reduce Function</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Reduce Function</em>' attribute.
	 * @see #setReduceFunction(String)
	 * @see com.tibco.bw.palette.mongodb.model.mongodb.MongodbPackage#getMapReduce_ReduceFunction()
	 * @model required="true"
	 * @generated
	 */
	String getReduceFunction();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.mongodb.model.mongodb.MapReduce#getReduceFunction <em>Reduce Function</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Reduce Function</em>' attribute.
	 * @see #getReduceFunction()
	 * @generated
	 */
	void setReduceFunction(String value);

	/**
	 * Returns the value of the '<em><b>Finalize Function</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Finalize Function</em>' attribute.
	 * @see #setFinalizeFunction(String)
	 * @see com.tibco.bw.palette.mongodb.model.mongodb.MongodbPackage#getMapReduce_FinalizeFunction()
	 * @model
	 * @generated
	 */
	String getFinalizeFunction();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.mongodb.model.mongodb.MapReduce#getFinalizeFunction <em>Finalize Function</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Finalize Function</em>' attribute.
	 * @see #getFinalizeFunction()
	 * @generated
	 */
	void setFinalizeFunction(String value);

} // MapReduce
