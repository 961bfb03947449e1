package com.tibco.bw.sharedresource.trinity.securityprovider;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * <!-- begin-user-doc -->
 * A representation of the literals of the enumeration '<em><b>SSL Cipher Strength</b></em>',
 * and utility methods for working with them.
 * <!-- end-user-doc -->
 * <!-- begin-model-doc -->
 * Allowed values are as follows:
<ul>
<li><b>AllCiphers</b></li>
<li><b>NoExportableCiphers</b></li>
<li><b>AtLeast128Bit</b></li>
<li><b>MoreThan128Bit</b></li>
<li><b>AtLeast256Bit</b></li>
<li><b>FIPSCiphers</b></li>
<li><b>ExplicitCiphers</b></li>
</ul>
 * <!-- end-model-doc -->
 * @see com.tibco.bw.sharedresource.trinity.securityprovider.SecurityProviderPackage#getSSLCipherStrength()
 * @model extendedMetaData="name='SSLCipherStrength'" extendedMetaData.0="whiteSpace='collapse'
	 "
 * @generated
 */
public enum SSLCipherStrength implements Enumerator {
	/**
	 * The '<em><b>No Exportable Ciphers</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #NO_EXPORTABLE_CIPHERS_VALUE
	 * @generated
	 * @ordered
	 */
	NO_EXPORTABLE_CIPHERS(1, "NoExportableCiphers", "NoExportableCiphers"),

	/**
	 * The '<em><b>All Ciphers</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #ALL_CIPHERS_VALUE
	 * @generated
	 * @ordered
	 */
	ALL_CIPHERS(0, "AllCiphers", "AllCiphers"),

	/**
	 * The '<em><b>At Least128 Bit</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #AT_LEAST128_BIT_VALUE
	 * @generated
	 * @ordered
	 */
	AT_LEAST128_BIT(2, "AtLeast128Bit", "AtLeast128Bit"),

	/**
	 * The '<em><b>More Than128 Bit</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #MORE_THAN128_BIT_VALUE
	 * @generated
	 * @ordered
	 */
	MORE_THAN128_BIT(3, "MoreThan128Bit", "MoreThan128Bit"),

	/**
	 * The '<em><b>At Least256 Bit</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #AT_LEAST256_BIT_VALUE
	 * @generated
	 * @ordered
	 */
	AT_LEAST256_BIT(4, "AtLeast256Bit", "AtLeast256Bit"),

	/**
	 * The '<em><b>FIPS Ciphers</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #FIPS_CIPHERS_VALUE
	 * @generated
	 * @ordered
	 */
	FIPS_CIPHERS(5, "FIPSCiphers", "FIPSCiphers"),

	/**
	 * The '<em><b>Explicit Ciphers</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #EXPLICIT_CIPHERS_VALUE
	 * @generated
	 * @ordered
	 */
	EXPLICIT_CIPHERS(6, "ExplicitCiphers", "ExplicitCiphers");

	/**
	 * The '<em><b>No Exportable Ciphers</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of '<em><b>No Exportable Ciphers</b></em>' literal object isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #NO_EXPORTABLE_CIPHERS
	 * @model name="NoExportableCiphers"
	 * @generated
	 * @ordered
	 */
	public static final int NO_EXPORTABLE_CIPHERS_VALUE = 1;

	/**
	 * The '<em><b>All Ciphers</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of '<em><b>All Ciphers</b></em>' literal object isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #ALL_CIPHERS
	 * @model name="AllCiphers"
	 * @generated
	 * @ordered
	 */
	public static final int ALL_CIPHERS_VALUE = 0;

	/**
	 * The '<em><b>At Least128 Bit</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of '<em><b>At Least128 Bit</b></em>' literal object isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #AT_LEAST128_BIT
	 * @model name="AtLeast128Bit"
	 * @generated
	 * @ordered
	 */
	public static final int AT_LEAST128_BIT_VALUE = 2;

	/**
	 * The '<em><b>More Than128 Bit</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of '<em><b>More Than128 Bit</b></em>' literal object isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #MORE_THAN128_BIT
	 * @model name="MoreThan128Bit"
	 * @generated
	 * @ordered
	 */
	public static final int MORE_THAN128_BIT_VALUE = 3;

	/**
	 * The '<em><b>At Least256 Bit</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of '<em><b>At Least256 Bit</b></em>' literal object isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #AT_LEAST256_BIT
	 * @model name="AtLeast256Bit"
	 * @generated
	 * @ordered
	 */
	public static final int AT_LEAST256_BIT_VALUE = 4;

	/**
	 * The '<em><b>FIPS Ciphers</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of '<em><b>FIPS Ciphers</b></em>' literal object isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #FIPS_CIPHERS
	 * @model name="FIPSCiphers"
	 * @generated
	 * @ordered
	 */
	public static final int FIPS_CIPHERS_VALUE = 5;

	/**
	 * The '<em><b>Explicit Ciphers</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of '<em><b>Explicit Ciphers</b></em>' literal object isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #EXPLICIT_CIPHERS
	 * @model name="ExplicitCiphers"
	 * @generated
	 * @ordered
	 */
	public static final int EXPLICIT_CIPHERS_VALUE = 6;

	/**
	 * An array of all the '<em><b>SSL Cipher Strength</b></em>' enumerators.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private static final SSLCipherStrength[] VALUES_ARRAY =
		new SSLCipherStrength[] {
			NO_EXPORTABLE_CIPHERS,
			ALL_CIPHERS,
			AT_LEAST128_BIT,
			MORE_THAN128_BIT,
			AT_LEAST256_BIT,
			FIPS_CIPHERS,
			EXPLICIT_CIPHERS,
		};

	/**
	 * A public read-only list of all the '<em><b>SSL Cipher Strength</b></em>' enumerators.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static final List<SSLCipherStrength> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>SSL Cipher Strength</b></em>' literal with the specified literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param literal the literal.
	 * @return the matching enumerator or <code>null</code>.
	 * @generated
	 */
	public static SSLCipherStrength get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			SSLCipherStrength result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>SSL Cipher Strength</b></em>' literal with the specified name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param name the name.
	 * @return the matching enumerator or <code>null</code>.
	 * @generated
	 */
	public static SSLCipherStrength getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			SSLCipherStrength result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>SSL Cipher Strength</b></em>' literal with the specified integer value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the integer value.
	 * @return the matching enumerator or <code>null</code>.
	 * @generated
	 */
	public static SSLCipherStrength get(int value) {
		switch (value) {
			case NO_EXPORTABLE_CIPHERS_VALUE: return NO_EXPORTABLE_CIPHERS;
			case ALL_CIPHERS_VALUE: return ALL_CIPHERS;
			case AT_LEAST128_BIT_VALUE: return AT_LEAST128_BIT;
			case MORE_THAN128_BIT_VALUE: return MORE_THAN128_BIT;
			case AT_LEAST256_BIT_VALUE: return AT_LEAST256_BIT;
			case FIPS_CIPHERS_VALUE: return FIPS_CIPHERS;
			case EXPLICIT_CIPHERS_VALUE: return EXPLICIT_CIPHERS;
		}
		return null;
	}

	/**
	 * Only this class can construct instances.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private SSLCipherStrength(int value, String name, String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	/**
	 * The literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private final int value;

	/**
	 * The name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private final String name;

	/**
	 * The literal.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private final String literal;

	/**
	 * Returns the literal value of the enumerator, which is its string representation.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String toString() {
		return literal;
	}
	
	/**
	 * Returns the literal value of the enumerator, which is its int value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public int getValue() {
	  return value;
	}

	/**
	 * Returns the name of the enumerator.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getName() {
		return name;
	}
	
	/**
	 * Returns the literal value of the enumerator.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getLiteral() {
		return literal;
	}
	
} //SSLCipherStrength
