package com.tibco.bw.palette.sp.design.renamefile;

import com.tibco.bw.palette.sp.design.SFTPPaletteLabelProvider;
import com.tibco.bw.palette.sp.design.common.CommonSFTPModelHelper;
import com.tibco.bw.palette.sp.model.sftpPalette.SFTPRenameFile;
import com.tibco.bw.palette.sp.model.sftpPalette.SftpPaletteFactory;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ILabelProvider;

/**
 * This class has implementations of
 * routines that can be used to interact with the model, such as
 * constructing the model and getting a label provider.
 */
public class RenameFileModelHelper extends
        CommonSFTPModelHelper {
    

    /**
     * Every call to getModelHelper in the section returns this one shared helper. The field is not
     * final, so reassigning it changes the helper for all callers.
     */
    public static RenameFileModelHelper INSTANCE = new RenameFileModelHelper();
    /**
     * This subclass implementation constructs the model instance for use in the different UI sections of the activity.
     * @return EObject the generated model instance
     */
    public EObject createInstance() {
        // The created type must match the section's getModelClass, SFTPRenameFile.
        SFTPRenameFile obj = SftpPaletteFactory.eINSTANCE.createSFTPRenameFile();
        return obj;
    }
    @Override
    public ILabelProvider getLabelProvider() {
        // This is the label provider shared by every helper in this palette.
        return SFTPPaletteLabelProvider.INSTANCE;
    }
}
