package com.tibco.bw.sharedresource.trinity.securityprovider;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * <!-- begin-user-doc -->
 * A representation of the literals of the enumeration '<em><b>Key Encryption Algorithm</b></em>',
 * and utility methods for working with them.
 * <!-- end-user-doc -->
 * <!-- begin-model-doc -->
 * Allowed values are as follows:
<ul>
<li><b>RSA15</b></li>
<li><b>RSAOEP</b></li>
<li><b>AES_128</b></li>
<li><b>AES_192</b></li>
<li><b>AES_256</b></li>
<li><b>TRIPLEDES</b></li>
</ul>

 * <!-- end-model-doc -->
 * @see com.tibco.bw.sharedresource.trinity.securityprovider.SecurityProviderPackage#getKeyEncryptionAlgorithm()
 * @model extendedMetaData="name='KeyEncryptionAlgorithm'" extendedMetaData.0="whiteSpace='collapse'"
 * @generated
 */
public enum KeyEncryptionAlgorithm implements Enumerator {
	/**
	 * The '<em><b>RSA15</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #RSA15_VALUE
	 * @generated
	 * @ordered
	 */
	RSA15(0, "RSA15", "RSA15"),

	/**
	 * The '<em><b>RSAOEP</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #RSAOEP_VALUE
	 * @generated
	 * @ordered
	 */
	RSAOEP(1, "RSAOEP", "RSAOEP"),

	/**
	 * The '<em><b>AES128</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #AES_128_VALUE
	 * @generated
	 * @ordered
	 */
	AES_128(2, "AES_128", "AES_128"),

	/**
	 * The '<em><b>AES192</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #AES_192_VALUE
	 * @generated
	 * @ordered
	 */
	AES_192(3, "AES_192", "AES_192"),

	/**
	 * The '<em><b>AES256</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #AES_256_VALUE
	 * @generated
	 * @ordered
	 */
	AES_256(4, "AES_256", "AES_256"),

	/**
	 * The '<em><b>TRIPLEDES</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #TRIPLEDES_VALUE
	 * @generated
	 * @ordered
	 */
	TRIPLEDES(5, "TRIPLEDES", "TRIPLEDES");

	/**
	 * The '<em><b>RSA15</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of '<em><b>RSA15</b></em>' literal object isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #RSA15
	 * @model name="RSA15"
	 * @generated
	 * @ordered
	 */
	public static final int RSA15_VALUE = 0;

	/**
	 * The '<em><b>RSAOEP</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of '<em><b>RSAOEP</b></em>' literal object isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #RSAOEP
	 * @model name="RSAOEP"
	 * @generated
	 * @ordered
	 */
	public static final int RSAOEP_VALUE = 1;

	/**
	 * The '<em><b>AES128</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of '<em><b>AES128</b></em>' literal object isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #AES_128
	 * @model name="AES_128"
	 * @generated
	 * @ordered
	 */
	public static final int AES_128_VALUE = 2;

	/**
	 * The '<em><b>AES192</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of '<em><b>AES192</b></em>' literal object isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #AES_192
	 * @model name="AES_192"
	 * @generated
	 * @ordered
	 */
	public static final int AES_192_VALUE = 3;

	/**
	 * The '<em><b>AES256</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of '<em><b>AES256</b></em>' literal object isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #AES_256
	 * @model name="AES_256"
	 * @generated
	 * @ordered
	 */
	public static final int AES_256_VALUE = 4;

	/**
	 * The '<em><b>TRIPLEDES</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of '<em><b>TRIPLEDES</b></em>' literal object isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #TRIPLEDES
	 * @model name="TRIPLEDES"
	 * @generated
	 * @ordered
	 */
	public static final int TRIPLEDES_VALUE = 5;

	/**
	 * An array of all the '<em><b>Key Encryption Algorithm</b></em>' enumerators.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private static final KeyEncryptionAlgorithm[] VALUES_ARRAY =
		new KeyEncryptionAlgorithm[] {
			RSA15,
			RSAOEP,
			AES_128,
			AES_192,
			AES_256,
			TRIPLEDES,
		};

	/**
	 * A public read-only list of all the '<em><b>Key Encryption Algorithm</b></em>' enumerators.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static final List<KeyEncryptionAlgorithm> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>Key Encryption Algorithm</b></em>' literal with the specified literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param literal the literal.
	 * @return the matching enumerator or <code>null</code>.
	 * @generated
	 */
	public static KeyEncryptionAlgorithm get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			KeyEncryptionAlgorithm result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Key Encryption Algorithm</b></em>' literal with the specified name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param name the name.
	 * @return the matching enumerator or <code>null</code>.
	 * @generated
	 */
	public static KeyEncryptionAlgorithm getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			KeyEncryptionAlgorithm result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Key Encryption Algorithm</b></em>' literal with the specified integer value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the integer value.
	 * @return the matching enumerator or <code>null</code>.
	 * @generated
	 */
	public static KeyEncryptionAlgorithm get(int value) {
		switch (value) {
			case RSA15_VALUE: return RSA15;
			case RSAOEP_VALUE: return RSAOEP;
			case AES_128_VALUE: return AES_128;
			case AES_192_VALUE: return AES_192;
			case AES_256_VALUE: return AES_256;
			case TRIPLEDES_VALUE: return TRIPLEDES;
		}
		return null;
	}

	/**
	 * Only this class can construct instances.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private KeyEncryptionAlgorithm(int value, String name, String literal) {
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
	
} //KeyEncryptionAlgorithm
