/*
 * Supplies new SFTP Put model objects through one shared instance, on top of the common SFTP model
 * helper.
 */
package com.tibco.bw.palette.sp.design.put;

import com.tibco.bw.palette.sp.design.common.CommonSFTPModelHelper;
import com.tibco.bw.palette.sp.model.sftpPalette.SftpPaletteFactory;

import org.eclipse.emf.ecore.EObject;

public class PutModelHelper extends CommonSFTPModelHelper {

    public static final PutModelHelper INSTANCE = new PutModelHelper();

    @Override
    public EObject createInstance() {
        // Each call returns a fresh object from the palette's factory.
        return SftpPaletteFactory.eINSTANCE.createSFTPPut();
    }
}
