package com.tibco.bw.palette.jms.model.jms;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

public enum AckMode implements Enumerator {
	/**
	 * The '<em><b>Auto</b></em>' literal object.
	 * 
	 * @generated
	 * @ordered
	 */
	AUTO(0, "Auto", "Auto"),
	/**
	 * The '<em><b>Client</b></em>' literal object.
	 * 
	 * @generated
	 * @ordered
	 */
	CLIENT(1, "Client", "Client"),
	/**
	 * The '<em><b>Dups Ok</b></em>' literal object.
	 * 
	 * @generated
	 * @ordered
	 */
	DUPS_OK(2, "DupsOk", "Dups Ok"),
	/**
	 * The '<em><b>TIBCO EMS Explicit Client</b></em>' literal object.
	 * 
	 * @generated
	 * @ordered
	 */
	TIBCOEMSEXPLICIT(3, "TIBCOEMSEXPLICIT", "TIBCO EMS Explicit Client"),
	/**
	 * The '<em><b>TIBCO EMS Explicit Dups Ok</b></em>' literal object.
	 * 
	 * @generated
	 * @ordered
	 */
	TIBCOEMSEXPLICITDUPSOK(4, "TIBCOEMSEXPLICITDUPSOK",
			"TIBCO EMS EXPLICIT Client DupsOk"),
	/**
	 * The '<em><b>TIBCO EMS NO ACK</b></em>' literal object.
	 * 
	 * @generated
	 * @ordered
	 */
	TIBCOEMSNOACK(5, "TIBCOEMSNOACK", "TIBCO EMS No Acknowledge");

	/**
	 * The '<em><b>Auto</b></em>' literal value.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #AUTO
	 * @model name="Auto"
	 * @generated
	 * @ordered
	 */
	public static final int AUTO_VALUE = 0;

	/**
	 * The '<em><b>Client</b></em>' literal value.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #CLIENT
	 * @model name="Client"
	 * @generated
	 * @ordered
	 */
	public static final int CLIENT_VALUE = 1;

	/**
	 * The '<em><b>Dups Ok</b></em>' literal value.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #DUPS_OK
	 * @model name="DupsOk" literal="Dups Ok"
	 * @generated
	 * @ordered
	 */
	public static final int DUPS_OK_VALUE = 2;

	/**
	 * The '<em><b>TIBCO EMS Explicit Client</b></em>' literal value.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #TIBCOEMSEXPLICIT
	 * @model name="TIBCOEMSEXPLICIT" literal="TIBCO EMS Explicit Client"
	 * @generated
	 * @ordered
	 */
	public static final int TIBCOEMSEXPLICIT_VALUE = 3;

	/**
	 * The '<em><b>TIBCO EMS Explicit Dups Ok</b></em>' literal value.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #TIBCOEMSEXPLICITDUPSOK
	 * @model name="TIBCOEMSEXPLICITDUPSOK"
	 *        literal="TIBCO EMS EXPLICIT Client DupsOk"
	 * @generated
	 * @ordered
	 */
	public static final int TIBCOEMSEXPLICITDUPSOK_VALUE = 4;

	/**
	 * The '<em><b>TIBCO EMS NO ACK</b></em>' literal value.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #TIBCOEMSNOACK
	 * @model name="TIBCOEMSNOACK" literal="TIBCO EMS No Acknowledge"
	 * @generated
	 * @ordered
	 */
	public static final int TIBCOEMSNOACK_VALUE = 5;

	/**
	 * An array of all the '<em><b>Ack Mode</b></em>' enumerators. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	private static final AckMode[] VALUES_ARRAY = new AckMode[] { AUTO, CLIENT,
			DUPS_OK, TIBCOEMSEXPLICIT, TIBCOEMSEXPLICITDUPSOK, TIBCOEMSNOACK, };

	/**
	 * A public read-only list of all the '<em><b>Ack Mode</b></em>'
	 * enumerators. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public static final List<AckMode> VALUES = Collections
			.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>Ack Mode</b></em>' literal with the specified
	 * literal value. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public static AckMode get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			AckMode result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Ack Mode</b></em>' literal with the specified
	 * name. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public static AckMode getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			AckMode result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Ack Mode</b></em>' literal with the specified
	 * integer value. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public static AckMode get(int value) {
		switch (value) {
		case AUTO_VALUE:
			return AUTO;
		case CLIENT_VALUE:
			return CLIENT;
		case DUPS_OK_VALUE:
			return DUPS_OK;
		case TIBCOEMSEXPLICIT_VALUE:
			return TIBCOEMSEXPLICIT;
		case TIBCOEMSEXPLICITDUPSOK_VALUE:
			return TIBCOEMSEXPLICITDUPSOK;
		case TIBCOEMSNOACK_VALUE:
			return TIBCOEMSNOACK;
		}
		return null;
	}

	/**
	 * The '<em><b>Ack Mode</b></em>' value. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	private final int value;

	/**
	 * The '<em><b>Name Of AckMode</b></em>' value. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	private final String name;

	/**
	 * The '<em><b>Lable Of AckMode</b></em>' value. <!-- begin-user-doc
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
	private AckMode(int value, String name, String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	/**
	 * Returns the '<em><b>Ack Mode value</b></em>'. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public int getValue() {
		return value;
	}

	/**
	 * Returns the '<em><b>Name of AckMode</b></em>'. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getName() {
		return name;
	}

	/**
	 * Returns the '<em><b>Lable of AckMode</b></em>'. <!-- begin-user-doc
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
