package com.tibco.bw.palette.vcard.model.vcard.impl;

import com.tibco.bw.palette.vcard.model.vcard.VCardReader;
import com.tibco.bw.palette.vcard.model.vcard.VcardPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class VCardReaderImpl extends EObjectImpl implements VCardReader
{
	/**
	 * Constructs a new VCard Reader.
	 */
	protected VCardReaderImpl()
	{
		// Protected, so outside code gets instances through VcardFactory.createVCardReader.
		super();
	}

	/**
	 * Returns the meta object for class {@link VCardReader}.
	 * @return the meta object for the VCard Reader class
	 */
	protected EClass eStaticClass()
	{
		// Reading this literal forces VcardPackage.eINSTANCE, and so package initialisation.
		return VcardPackage.Literals.VCARD_READER;
	}

}
