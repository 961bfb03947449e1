/*
 * Takes the module composite (.bwm) from an existing workspace project, copies the file into the
 * migration target project, and loads a detached copy of its model into the wizard context. Both
 * methods do nothing useful when the wizard reports no existing project: findComposite returns
 * silently, and findCompositeFile returns "".
 */
package com.tibco.bw.tools.migrator.v6.utils;

import com.tibco.amf.sca.model.composite.Composite;
import com.tibco.bw.core.design.project.core.util.BWCompositeHelper;
import com.tibco.bw.core.design.resource.BWDesignConstant;
import com.tibco.bw.migration.util.FileUtils;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.wizard.data.MigrationWizardContext;

import java.io.File;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.pde.internal.core.project.PDEProject;

public class CompositeHelper
{
    public static void findComposite(IBw6MigrationContext migrationContext, MigrationWizardContext context)
    {

        if (!context.isProjectExists())
        {
            return;
        }
        // The migration project is updated before its bwm file is resolved and copied.
        Bw6MigratorUtils.updateProject(migrationContext);


        IProject project = context.getProject();
        // Check for bwm file BWDesignConstant.BWM_PATH and get its content.
        IFile bwmFile = PDEProject.getBundleRelativeFile(project, BWDesignConstant.BWM_PATH);

        // copy the bwm file into the target project
        FileUtils.copyFileUsingFileChannels( bwmFile.getRawLocation().toFile(),
            new File ( migrationContext.getTargetProjectDir() + "/" + "META-INF/module1.bwm"));
        
        
        try
        {
            Composite composite = BWCompositeHelper.INSTANCE.loadComposite(bwmFile);
            // make a copy of Composite model
            Composite composite1 = EcoreUtil.copy(composite);
            context.setComposite(composite1);
            
                     
            
            context.setCompositeFile( migrationContext.getTargetProjectDir() + "/" + "META-INF/module.bwm"); 
                     
            
        }
        catch (Exception e)
        {
            // Load failures are rethrown unchecked with the bwm path, so callers see which file
            // could not be read.
            throw new IllegalStateException("Unable to load the module composite from " + bwmFile, e);
        }
    }

    public static String findCompositeFile(MigrationWizardContext context)
    {

        if (!context.isProjectExists())
        {
            return "";
        }

        IProject project = context.getProject();
        // Locate the bwm file at BWDesignConstant.BWM_PATH.
        IFile bwmFile = PDEProject.getBundleRelativeFile(project, BWDesignConstant.BWM_PATH);

        // Returns an absolute filesystem path through the file's raw location, not a
        // workspace-relative path.
        return bwmFile.getRawLocation().toFile().toString();
        
        
    }

}
