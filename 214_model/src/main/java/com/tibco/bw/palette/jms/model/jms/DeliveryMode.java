package com.tibco.bw.palette.jms.model.jms;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * An literal of Enum for DeliveryMode
 */
public enum DeliveryMode implements Enumerator {
	/**
	 * The '<em><b>Persistent</b></em>' literal object.
	 * 
	 * @generated
	 * @ordered
	 */
	PERSISTENT(0, "Persistent", "Persistent"),
	/**
	 * The '<em><b>Non Persistent</b></em>' literal object.
	 * 
	 * @generated
	 * @ordered
	 */
	NON_PERSISTENT(1, "Non_Persistent", "Non_Persistent"),
	/**
	 * The '<em><b>TIBCO EMS Reliable Delivery</b></em>' literal object.
	 * 
	 * @generated
	 * @ordered
	 */
	TIBCO_EMS_RELIABLE_DELIVERY(2, "TIBCO_EMS_Reliable_Delivery",
			"TIBCO_EMS_Reliable_Delivery");

	/**
	 * The '<em><b>Persistent</b></em>' literal value.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #PERSISTENT
	 * @model name="Persistent" literal="Persistent"
	 * @generated
	 * @ordered
	 */
	public static final int PERSISTENT_VALUE = 0;

	/**
	 * The '<em><b>Non Persistent</b></em>' literal value.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #NON_PERSISTENT
	 * @model name="Non_Persistent" literal="Non_Persistent"
	 * @generated
	 * @ordered
	 */
	public static final int NON_PERSISTENT_VALUE = 1;

	/**
	 * The '<em><b>TIBCO EMS Reliable Delivery</b></em>' literal value.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #TIBCO_EMS_RELIABLE_DELIVERY
	 * @model name="TIBCO_EMS_Reliable_Delivery"
	 *        literal="TIBCO_EMS_Reliable_Delivery"
	 * @generated
	 * @ordered
	 */
	public static final int TIBCO_EMS_RELIABLE_DELIVERY_VALUE = 2;

	/**
	 * An array of all the '<em><b>Delivery Mode</b></em>' enumerators. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	private static final DeliveryMode[] VALUES_ARRAY = new DeliveryMode[] {
			PERSISTENT, NON_PERSISTENT, TIBCO_EMS_RELIABLE_DELIVERY, };

	/**
	 * A public read-only list of all the '<em><b>Delivery Mode</b></em>'
	 * enumerators. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public static final List<DeliveryMode> VALUES = Collections
			.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>Delivery Mode</b></em>' literal with the specified
	 * literal value. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public static DeliveryMode get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			DeliveryMode result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Delivery Mode</b></em>' literal with the specified
	 * name. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public static DeliveryMode getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			DeliveryMode result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Delivery Mode</b></em>' literal with the
	 * specified integer value. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public static DeliveryMode get(int value) {
		switch (value) {
		case PERSISTENT_VALUE:
			return PERSISTENT;
		case NON_PERSISTENT_VALUE:
			return NON_PERSISTENT;
		case TIBCO_EMS_RELIABLE_DELIVERY_VALUE:
			return TIBCO_EMS_RELIABLE_DELIVERY;
		}
		return null;
	}

	/**
	 * The '<em><b>Delivery Mode</b></em>' value. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	private final int value;

	/**
	 * The '<em><b>Name Of the DeliverMode</b></em>' value. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	private final String name;

	/**
	 * The '<em><b>Lable Of the DeliverMode</b></em>' value. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	private final String literal;

	/**
	 * Private Constructor. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	private DeliveryMode(int value, String name, String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	/**
	 * Returns the '<em><b>Delivery Mode value</b></em>'. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public int getValue() {
		return value;
	}

	/**
	 * Returns the '<em><b>Delivery Mode value</b></em>'. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getName() {
		return name;
	}

	/**
	 * Returns the '<em><b>Delivery Mode value</b></em>'. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getLiteral() {
		return literal;
	}

	/**
	 * Returns the literal value of the enumerator, which is its string
	 * representation. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public String toString() {
		return literal;
	}

}
