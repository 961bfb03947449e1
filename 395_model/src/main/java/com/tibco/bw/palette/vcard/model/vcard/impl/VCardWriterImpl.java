package com.tibco.bw.palette.vcard.model.vcard.impl;

import com.tibco.bw.palette.vcard.model.vcard.VCardWriter;
import com.tibco.bw.palette.vcard.model.vcard.VcardPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class VCardWriterImpl extends EObjectImpl implements VCardWriter
{
	/**
	 * Constructs a new VCard Writer.
	 */
	protected VCardWriterImpl()
	{
		// Protected, so outside code gets instances through VcardFactory.createVCardWriter.
		super();
	}

	/**
	 * Returns the meta object for class {@link VCardWriter}.
	 * @return the meta object for the VCard Writer class
	 */
	protected EClass eStaticClass()
	{
		// Reading this literal forces VcardPackage.eINSTANCE, and so package initialisation.
		return VcardPackage.Literals.VCARD_WRITER;
	}

}
