package com.tibco.bw.palette.mongodb.model.mongodb;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Event Base Class</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.mongodb.model.mongodb.EventBaseClass#getFilter <em>Filter</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mongodb.model.mongodb.EventBaseClass#isListenInsert <em>Listen Insert</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mongodb.model.mongodb.EventBaseClass#isListenRemove <em>Listen Remove</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mongodb.model.mongodb.EventBaseClass#isListenUpdate <em>Listen Update</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.tibco.bw.palette.mongodb.model.mongodb.MongodbPackage#getEventBaseClass()
 * @model
 * @generated
 */
public interface EventBaseClass extends ConnectionBaseClass {
	/**
	 * Returns the value of the '<em><b>Filter</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Filter</em>' attribute.
	 * @see #setFilter(String)
	 * @see com.tibco.bw.palette.mongodb.model.mongodb.MongodbPackage#getEventBaseClass_Filter()
	 * @model
	 * @generated
	 */
	String getFilter();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.mongodb.model.mongodb.EventBaseClass#getFilter <em>Filter</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Filter</em>' attribute.
	 * @see #getFilter()
	 * @generated
	 */
	void setFilter(String value);

	/**
	 * Returns the value of the '<em><b>Listen Insert</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Listen Insert</em>' attribute.
	 * @see #setListenInsert(boolean)
	 * @see com.tibco.bw.palette.mongodb.model.mongodb.MongodbPackage#getEventBaseClass_ListenInsert()
	 * @model
	 * @generated
	 */
	boolean isListenInsert();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.mongodb.model.mongodb.EventBaseClass#isListenInsert <em>Listen Insert</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Listen Insert</em>' attribute.
	 * @see #isListenInsert()
	 * @generated
	 */
	void setListenInsert(boolean value);

	/**
	 * Returns the value of the '<em><b>Listen Remove</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Listen Remove</em>' attribute.
	 * @see #setListenRemove(boolean)
	 * @see com.tibco.bw.palette.mongodb.model.mongodb.MongodbPackage#getEventBaseClass_ListenRemove()
	 * @model
	 * @generated
	 */
	boolean isListenRemove();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.mongodb.model.mongodb.EventBaseClass#isListenRemove <em>Listen Remove</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Listen Remove</em>' attribute.
	 * @see #isListenRemove()
	 * @generated
	 */
	void setListenRemove(boolean value);

	/**
	 * Returns the value of the '<em><b>Listen Update</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Listen Update</em>' attribute.
	 * @see #setListenUpdate(boolean)
	 * @see com.tibco.bw.palette.mongodb.model.mongodb.MongodbPackage#getEventBaseClass_ListenUpdate()
	 * @model
	 * @generated
	 */
	boolean isListenUpdate();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.mongodb.model.mongodb.EventBaseClass#isListenUpdate <em>Listen Update</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Listen Update</em>' attribute.
	 * @see #isListenUpdate()
	 * @generated
	 */
	void setListenUpdate(boolean value);

	/**
	 * Returns the value of the '<em><b>Listen Drop</b></em>' attribute.
	 * @see com.tibco.bw.palette.mongodb.model.mongodb.MongodbPackage#getEventBaseClass_ListenDrop()
	 * @model
	 */
	boolean isListenDrop();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.mongodb.model.mongodb.EventBaseClass#isListenDrop <em>Listen Drop</em>}' attribute.
	 */
	void setListenDrop(boolean value);

	/**
	 * Returns the value of the '<em><b>Listen Rename</b></em>' attribute.
	 * @see com.tibco.bw.palette.mongodb.model.mongodb.MongodbPackage#getEventBaseClass_ListenRename()
	 * @model
	 */
	boolean isListenRename();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.mongodb.model.mongodb.EventBaseClass#isListenRename <em>Listen Rename</em>}' attribute.
	 */
	void setListenRename(boolean value);

	/**
	 * Returns the value of the '<em><b>Listen Drop DB</b></em>' attribute.
	 * @see com.tibco.bw.palette.mongodb.model.mongodb.MongodbPackage#getEventBaseClass_ListenDropDB()
	 * @model
	 */
	boolean isListenDropDB();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.mongodb.model.mongodb.EventBaseClass#isListenDropDB <em>Listen Drop DB</em>}' attribute.
	 */
	void setListenDropDB(boolean value);

} // EventBaseClass
