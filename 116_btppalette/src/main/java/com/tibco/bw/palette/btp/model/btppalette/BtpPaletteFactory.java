package com.tibco.bw.palette.btp.model.btppalette;

import com.tibco.bw.palette.btp.model.btppalette.impl.BtpPaletteFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/** The factory of the btppalette model: one create method for each class that is not abstract. */
public interface BtpPaletteFactory extends EFactory {
	BtpPaletteFactory eINSTANCE = BtpPaletteFactoryImpl.init();

	BTPService createBTPService();

	BtpPalettePackage getBtpPalettePackage();
}
