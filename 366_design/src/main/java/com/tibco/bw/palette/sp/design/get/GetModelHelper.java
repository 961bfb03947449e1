/*
 * Supplies Get activity model objects. createInstance returns a new SFTPGet with
 * overwriteExistingFile switched on, and labels come from the shared palette label provider.
 */
package com.tibco.bw.palette.sp.design.get;

import com.tibco.bw.palette.sp.design.SFTPPaletteLabelProvider;
import com.tibco.bw.palette.sp.design.common.CommonSFTPModelHelper;
import com.tibco.bw.palette.sp.model.sftpPalette.SFTPGet;
import com.tibco.bw.palette.sp.model.sftpPalette.SftpPaletteFactory;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ILabelProvider;

public class GetModelHelper extends CommonSFTPModelHelper {

    public static final GetModelHelper INSTANCE = new GetModelHelper();

    @Override
    public EObject createInstance() {
        SFTPGet sftpget = SftpPaletteFactory.eINSTANCE.createSFTPGet();
        // New Get activities start with overwrite on; this is the only field set away from the
        // factory default.
        sftpget.setOverwriteExistingFile(true);
        return sftpget;
    }

    @Override
    public ILabelProvider getLabelProvider() {
        return SFTPPaletteLabelProvider.INSTANCE;
    }
}
