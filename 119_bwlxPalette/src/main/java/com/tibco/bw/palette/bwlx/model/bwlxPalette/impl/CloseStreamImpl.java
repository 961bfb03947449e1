/*
 * Implements CloseStream as a plain EMF object with no attributes; its only link to the metadata
 * is the static class it reports.
 */
package com.tibco.bw.palette.bwlx.model.bwlxPalette.impl;

import com.tibco.bw.palette.bwlx.model.bwlxPalette.BwlxPalettePackage;
import com.tibco.bw.palette.bwlx.model.bwlxPalette.CloseStream;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class CloseStreamImpl extends EObjectImpl implements CloseStream {
	protected CloseStreamImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Ties the instance to the CLOSE_STREAM classifier, which drives reflective access and
		// serialization.
		return BwlxPalettePackage.Literals.CLOSE_STREAM;
	}

} //CloseStreamImpl
