/*
 * Builds the property section for the remove-remote-directory activity on top of the shared SFTP
 * section, adding one checkbox for the include-subfolders setting. doCreateControl adds a label
 * and the checkbox to the base composite, and initBindings then ties that checkbox to the model
 * input, so the controls must be created before bindings are made.
 */
package com.tibco.bw.palette.sp.design.removedir;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.palette.sp.design.common.CommonSFTPDataGeneralSection;
import com.tibco.bw.palette.sp.design.common.CommonSFTPModelHelper;
import com.tibco.bw.palette.sp.model.sftpPalette.SFTPRemoveRemoteDirectory;
import com.tibco.bw.palette.sp.model.sftpPalette.SftpPalettePackage;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * This is RemoveRemoteDir UI section class
 */
public class RemoveRemoteDirGeneralSection extends
        CommonSFTPDataGeneralSection {
    /**
     * Assigned only in doCreateControl, so it stays null until the controls are built.
     */
    protected Button includeSubFolders;

    protected Class<?> getModelClass() {
        return SFTPRemoveRemoteDirectory.class;
    }

    @Override
    protected CommonSFTPModelHelper getModelHelper() {
        return RemoveRemoteDirModelHelper.INSTANCE;
    }

    @Override
    protected void initBindings() {
        super.initBindings();
        // Base bindings come first; this one then pushes checkbox changes into the
        // include-subfolders feature of the input object.
        getBindingManager().bind(includeSubFolders,
                SftpPalettePackage.Literals.SFTP_REMOVE_REMOTE_DIRECTORY__INCLUDESUBFOLDERS,
                getInput(),
                BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(),
                null);
    }

    @Override
    protected Composite doCreateControl(Composite parent) {
        Composite composite = super.doCreateControl(parent);
        BWFieldFactory.getInstance().createLabel(composite,
                getModelHelper().getLabelProvider().getText(SftpPalettePackage.Literals.SFTP_REMOVE_REMOTE_DIRECTORY__INCLUDESUBFOLDERS),
                false);
        includeSubFolders = BWFieldFactory.getInstance().createCheckBox(
                composite);
        return composite;
    }

}
