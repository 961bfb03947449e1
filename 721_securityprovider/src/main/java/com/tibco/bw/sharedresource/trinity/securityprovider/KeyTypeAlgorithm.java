package com.tibco.bw.sharedresource.trinity.securityprovider;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * <!-- begin-user-doc -->
 * A representation of the literals of the enumeration '<em><b>Key Type Algorithm</b></em>',
 * and utility methods for working with them.
 * <!-- end-user-doc -->
 * <!-- begin-model-doc -->
 * Allowed values are as follows:
<ul>
<li><b>X509_KEY_IDENTIFIER</b></li>
<li><b>BST_DIRECT_REFERENCE</b></li>
<li><b>ISSUER_SERIAL</b></li>
<li><b>SKI_KEY_IDENTIFIER</b></li>
<li><b>KEY_NAME</b></li>
<li><b>EMBED_SECURITY_TOKEN_REF</b></li>
<li><b>UT_SIGNING</b></li>
<li><b>THUMBPRINT_IDENTIFIER</b></li>
</ul>
 * <!-- end-model-doc -->
 * @see com.tibco.bw.sharedresource.trinity.securityprovider.SecurityProviderPackage#getKeyTypeAlgorithm()
 * @model extendedMetaData="name='KeyTypeAlgorithm'" extendedMetaData.0="whiteSpace='collapse'"
 * @generated
 */
public enum KeyTypeAlgorithm implements Enumerator {
	/**
	 * The '<em><b>X509KEYIDENTIFIER</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #X509_KEY_IDENTIFIER_VALUE
	 * @generated
	 * @ordered
	 */
	X509_KEY_IDENTIFIER(1, "X509_KEY_IDENTIFIER", "X509_KEY_IDENTIFIER"),

	/**
	 * The '<em><b>BSTDIRECTREFERENCE</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #BST_DIRECT_REFERENCE_VALUE
	 * @generated
	 * @ordered
	 */
	BST_DIRECT_REFERENCE(2, "BST_DIRECT_REFERENCE", "BST_DIRECT_REFERENCE"),

	/**
	 * The '<em><b>ISSUERSERIAL</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #ISSUER_SERIAL_VALUE
	 * @generated
	 * @ordered
	 */
	ISSUER_SERIAL(3, "ISSUER_SERIAL", "ISSUER_SERIAL"),

	/**
	 * The '<em><b>SKIKEYIDENTIFIER</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #SKI_KEY_IDENTIFIER_VALUE
	 * @generated
	 * @ordered
	 */
	SKI_KEY_IDENTIFIER(4, "SKI_KEY_IDENTIFIER", "SKI_KEY_IDENTIFIER"),

	/**
	 * The '<em><b>KEYNAME</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #KEY_NAME_VALUE
	 * @generated
	 * @ordered
	 */
	KEY_NAME(5, "KEY_NAME", "KEY_NAME"),

	/**
	 * The '<em><b>EMBEDSECURITYTOKENREF</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #EMBED_SECURITY_TOKEN_REF_VALUE
	 * @generated
	 * @ordered
	 */
	EMBED_SECURITY_TOKEN_REF(6, "EMBED_SECURITY_TOKEN_REF", "EMBED_SECURITY_TOKEN_REF"),

	/**
	 * The '<em><b>UTSIGNING</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #UT_SIGNING_VALUE
	 * @generated
	 * @ordered
	 */
	UT_SIGNING(7, "UT_SIGNING", "UT_SIGNING"),

	/**
	 * The '<em><b>THUMBPRINTIDENTIFIER</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #THUMBPRINT_IDENTIFIER_VALUE
	 * @generated
	 * @ordered
	 */
	THUMBPRINT_IDENTIFIER(8, "THUMBPRINT_IDENTIFIER", "THUMBPRINT_IDENTIFIER");

	/**
	 * The '<em><b>X509KEYIDENTIFIER</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of '<em><b>X509KEYIDENTIFIER</b></em>' literal object isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #X509_KEY_IDENTIFIER
	 * @model name="X509_KEY_IDENTIFIER"
	 * @generated
	 * @ordered
	 */
	public static final int X509_KEY_IDENTIFIER_VALUE = 1;

	/**
	 * The '<em><b>BSTDIRECTREFERENCE</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of '<em><b>BSTDIRECTREFERENCE</b></em>' literal object isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #BST_DIRECT_REFERENCE
	 * @model name="BST_DIRECT_REFERENCE"
	 * @generated
	 * @ordered
	 */
	public static final int BST_DIRECT_REFERENCE_VALUE = 2;

	/**
	 * The '<em><b>ISSUERSERIAL</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of '<em><b>ISSUERSERIAL</b></em>' literal object isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #ISSUER_SERIAL
	 * @model name="ISSUER_SERIAL"
	 * @generated
	 * @ordered
	 */
	public static final int ISSUER_SERIAL_VALUE = 3;

	/**
	 * The '<em><b>SKIKEYIDENTIFIER</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of '<em><b>SKIKEYIDENTIFIER</b></em>' literal object isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #SKI_KEY_IDENTIFIER
	 * @model name="SKI_KEY_IDENTIFIER"
	 * @generated
	 * @ordered
	 */
	public static final int SKI_KEY_IDENTIFIER_VALUE = 4;

	/**
	 * The '<em><b>KEYNAME</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of '<em><b>KEYNAME</b></em>' literal object isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #KEY_NAME
	 * @model name="KEY_NAME"
	 * @generated
	 * @ordered
	 */
	public static final int KEY_NAME_VALUE = 5;

	/**
	 * The '<em><b>EMBEDSECURITYTOKENREF</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of '<em><b>EMBEDSECURITYTOKENREF</b></em>' literal object isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #EMBED_SECURITY_TOKEN_REF
	 * @model name="EMBED_SECURITY_TOKEN_REF"
	 * @generated
	 * @ordered
	 */
	public static final int EMBED_SECURITY_TOKEN_REF_VALUE = 6;

	/**
	 * The '<em><b>UTSIGNING</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of '<em><b>UTSIGNING</b></em>' literal object isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #UT_SIGNING
	 * @model
	 * @generated
	 * @ordered
	 */
	public static final int UT_SIGNING_VALUE = 7;

	/**
	 * The '<em><b>THUMBPRINTIDENTIFIER</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of '<em><b>THUMBPRINTIDENTIFIER</b></em>' literal object isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #THUMBPRINT_IDENTIFIER
	 * @model name="THUMBPRINT_IDENTIFIER"
	 * @generated
	 * @ordered
	 */
	public static final int THUMBPRINT_IDENTIFIER_VALUE = 8;

	/**
	 * An array of all the '<em><b>Key Type Algorithm</b></em>' enumerators.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private static final KeyTypeAlgorithm[] VALUES_ARRAY =
		new KeyTypeAlgorithm[] {
			X509_KEY_IDENTIFIER,
			BST_DIRECT_REFERENCE,
			ISSUER_SERIAL,
			SKI_KEY_IDENTIFIER,
			KEY_NAME,
			EMBED_SECURITY_TOKEN_REF,
			UT_SIGNING,
			THUMBPRINT_IDENTIFIER,
		};

	/**
	 * A public read-only list of all the '<em><b>Key Type Algorithm</b></em>' enumerators.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static final List<KeyTypeAlgorithm> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>Key Type Algorithm</b></em>' literal with the specified literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param literal the literal.
	 * @return the matching enumerator or <code>null</code>.
	 * @generated
	 */
	public static KeyTypeAlgorithm get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			KeyTypeAlgorithm result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Key Type Algorithm</b></em>' literal with the specified name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param name the name.
	 * @return the matching enumerator or <code>null</code>.
	 * @generated
	 */
	public static KeyTypeAlgorithm getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			KeyTypeAlgorithm result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Key Type Algorithm</b></em>' literal with the specified integer value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the integer value.
	 * @return the matching enumerator or <code>null</code>.
	 * @generated
	 */
	public static KeyTypeAlgorithm get(int value) {
		switch (value) {
			case X509_KEY_IDENTIFIER_VALUE: return X509_KEY_IDENTIFIER;
			case BST_DIRECT_REFERENCE_VALUE: return BST_DIRECT_REFERENCE;
			case ISSUER_SERIAL_VALUE: return ISSUER_SERIAL;
			case SKI_KEY_IDENTIFIER_VALUE: return SKI_KEY_IDENTIFIER;
			case KEY_NAME_VALUE: return KEY_NAME;
			case EMBED_SECURITY_TOKEN_REF_VALUE: return EMBED_SECURITY_TOKEN_REF;
			case UT_SIGNING_VALUE: return UT_SIGNING;
			case THUMBPRINT_IDENTIFIER_VALUE: return THUMBPRINT_IDENTIFIER;
		}
		return null;
	}

	/**
	 * Only this class can construct instances.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private KeyTypeAlgorithm(int value, String name, String literal) {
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
	
} //KeyTypeAlgorithm
