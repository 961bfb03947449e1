package com.tibco.bw.binding.odata.design.wizard;

import com.tibco.bw.binding.odata.design.Messages;
import com.tibco.xpd.resources.projectconfig.SpecialFolder;
import com.tibco.zion.project.asset.ZionProjectHelper;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;

/**
 * Validator to allow only selecting the process special folder or folders under it
 *
 */
public class ProcessContainerSelectionStatusValidator implements ISelectionStatusValidator {
    /**
     * Validate whether the selection is valid or not
     * @param selection
     * @return
     */
    public IStatus validate(Object[] selection) {
        boolean valid = false;
        // A null or empty selection is invalid. Only the first selected object is checked; the
        // rest of a multi-selection is ignored.
        if ( selection != null && selection.length > 0) {
            Object selectedObject = selection[0];
            //component should be folder
            if ( selectedObject instanceof IFolder) {
                IFolder folder = (IFolder) selectedObject;
                //folder is the process special folder
                SpecialFolder specialFolder = ZionProjectHelper.INSTANCE.getSpecialFolder(folder);
                // The process special folder itself is accepted. Otherwise any folder with a
                // process special folder as an ancestor is accepted.
                if ( specialFolder != null && "com.tibco.bw.process.folder".equals(specialFolder.getKind()) ) {
                    valid = true;
                }
                //folder is under the process special folder
                else {
                    specialFolder = ZionProjectHelper.INSTANCE.getParentSpecialFolder(folder, "com.tibco.bw.process.folder");
                    if ( specialFolder != null ) {
                        valid = true;
                    }
                }
            }
        }
        // Return the message if not valid
        if ( !valid ) {
            // Non-folder selections also end here with the error status.
            return new Status(IStatus.ERROR, "com.tibco.bw.binding.odata.design", Messages.ProcessContainerSelectionStatusValidator_invalidFolder_error, null);
        }
        
        // A valid selection returns OK with an empty message.
        return new Status(IStatus.OK, "com.tibco.bw.binding.odata.design", "", null);
    }

}
