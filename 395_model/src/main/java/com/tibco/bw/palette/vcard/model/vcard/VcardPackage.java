package com.tibco.bw.palette.vcard.model.vcard;

import com.tibco.bw.palette.vcard.model.vcard.impl.VcardPackageImpl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

public interface VcardPackage extends EPackage
{
	/**
	 * The package name.
	 */
	String eNAME = "vcard";
	/**
	 * The package namespace URI.
	 */
	String eNS_URI = "http://ns.tibco.com/bw/palette/vcard";
	/**
	 * The package namespace name.
	 */
	String eNS_PREFIX = "vcard";
	/**
	 * The singleton instance of the package.
	 */
	VcardPackage eINSTANCE = VcardPackageImpl.init();

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.vcard.model.vcard.impl.VCardWriterImpl <em>VCard Writer</em>}' class.
	 * @see com.tibco.bw.palette.vcard.model.vcard.impl.VCardWriterImpl
	 * @see com.tibco.bw.palette.vcard.model.vcard.impl.VcardPackageImpl#getVCardWriter()
	 */
	int VCARD_WRITER = 0;
	/**
	 * The number of structural features of the '<em>VCard Writer</em>' class.
	 */
	int VCARD_WRITER_FEATURE_COUNT = 0;

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.vcard.model.vcard.impl.VCardReaderImpl <em>VCard Reader</em>}' class.
	 * @see com.tibco.bw.palette.vcard.model.vcard.impl.VCardReaderImpl
	 * @see com.tibco.bw.palette.vcard.model.vcard.impl.VcardPackageImpl#getVCardReader()
	 */
	int VCARD_READER = 1;
	/**
	 * The number of structural features of the '<em>VCard Reader</em>' class.
	 */
	int VCARD_READER_FEATURE_COUNT = 0;

	/**
	 * Returns the meta object for class '<em>VCard Writer</em>'.
	 */
	EClass getVCardWriter();

	/**
	 * Returns the meta object for class '<em>VCard Reader</em>'.
	 */
	EClass getVCardReader();


	/**
	 * Returns the factory that creates the instances of the model.
	 * @return the factory that creates the instances of the model.
	 */
	VcardFactory getVcardFactory();

	/**
	 * <!-- begin-user-doc -->
	 * Defines literals for the meta objects that represent
	 * <ul>
	 *   <li>each class,</li>
	 *   <li>each feature of each class,</li>
	 *   <li>each operation of each class,</li>
	 *   <li>each enum,</li>
	 *   <li>and each data type</li>
	 * </ul>
	 * <!-- end-user-doc -->
	 * @generated
	 */
	interface Literals
	{
		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.vcard.model.vcard.impl.VCardWriterImpl <em>VCard Writer</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.bw.palette.vcard.model.vcard.impl.VCardWriterImpl
		 * @see com.tibco.bw.palette.vcard.model.vcard.impl.VcardPackageImpl#getVCardWriter()
		 * @generated
		 */
		EClass VCARD_WRITER = eINSTANCE.getVCardWriter();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.vcard.model.vcard.impl.VCardReaderImpl <em>VCard Reader</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.bw.palette.vcard.model.vcard.impl.VCardReaderImpl
		 * @see com.tibco.bw.palette.vcard.model.vcard.impl.VcardPackageImpl#getVCardReader()
		 * @generated
		 */
		EClass VCARD_READER = eINSTANCE.getVCardReader();

	}

}
