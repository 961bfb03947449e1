/*
 * Label provider for process-folder trees that draws its own icons for process folders and hands
 * everything else to a WorkbenchLabelProvider. getImage gives the process special folder its
 * folder icon. A folder below it gets a package icon if it has files and an empty-package icon if
 * it does not. Any other element takes the workbench image. Text, styled text, font and colours
 * always come from the delegate.
 */
package com.tibco.bw.binding.odata.design.wizard;

import com.tibco.bw.binding.odata.design.Activator;
import com.tibco.xpd.resources.projectconfig.SpecialFolder;
import com.tibco.zion.project.asset.ZionProjectHelper;

import org.eclipse.core.resources.IFolder;
import org.eclipse.jface.viewers.DelegatingStyledCellLabelProvider;
import org.eclipse.jface.viewers.IColorProvider;
import org.eclipse.jface.viewers.IFontProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StyledString;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * Label provider for process containers
 */
public class ProcessesWorkbenchLabelProvider
    extends LabelProvider
    implements IColorProvider, IFontProvider, DelegatingStyledCellLabelProvider.IStyledLabelProvider {
    
    /**
     * Created in the constructor and released in dispose(), so this provider owns it for its whole
     * lifetime.
     */
    protected WorkbenchLabelProvider workbenchLabelProvider = null;

    /**
     * Create the ProcessesWorkbenchLabelProvider instance.
     */
    public ProcessesWorkbenchLabelProvider() {
        // Get an instance of the workbench label provider for use as
        // the delegate for this provider..
        workbenchLabelProvider = new WorkbenchLabelProvider();
    }
    
    /**
     * Get the image for the element
     * @param element
     * @return
     */
    public Image getImage(Object element) {
        // The special-folder check runs first, so the root process folder never gets a package
        // icon even though it is of the process kind.
        if ( element instanceof IFolder ) {
            IFolder folder = (IFolder) element;
            //root folder
            SpecialFolder specialFolder = ZionProjectHelper.INSTANCE.getSpecialFolder(folder);
            if ( specialFolder != null && "com.tibco.bw.process.folder".equals(specialFolder.getKind())) {
                return Activator.ICON.BWPROCESS_SPECIAL_FOLDER.getImage();
            }
            // Any folder at any depth under a process special folder counts as a package.
            specialFolder = ZionProjectHelper.INSTANCE.getParentSpecialFolder(folder, "com.tibco.bw.process.folder");
            if ( specialFolder != null ) {
                // The choice between the package icon and the empty-package icon depends only on
                // whether hasFiles reports files in the folder.
                if (ZionProjectHelper.INSTANCE.hasFiles(folder)) {
                    return Activator.ICON.BWPROCESS_PACKAGE.getImage();
                }
                return Activator.ICON.BWPROCESS_EMPTY_PACKAGE.getImage();
            }
        }
        
        // Non-folders and folders outside any process folder fall back to the standard workbench
        // image.
        return workbenchLabelProvider.getImage(element);
    }

    
    public String getText(Object element) {
        return workbenchLabelProvider.getText(element);
    }
    
    
    public StyledString getStyledText(Object element) {
        return workbenchLabelProvider.getStyledText(element);
    }

    
    public Font getFont(Object element) {
        return workbenchLabelProvider.getFont(element);
    }

    
    public Color getForeground(Object element) {
        return workbenchLabelProvider.getForeground(element);
    }

    
    public Color getBackground(Object element) {
        return workbenchLabelProvider.getBackground(element);
    }

    
    /**
     * The delegate is disposed before super.dispose(), so both release their resources when the
     * viewer discards this provider.
     */
    public void dispose() {
        workbenchLabelProvider.dispose();
        super.dispose();
    }
}
