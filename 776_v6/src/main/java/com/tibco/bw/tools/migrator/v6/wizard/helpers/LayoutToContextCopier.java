/*
 * Transfers the wizard's widget selections from the MigrationLayoutContext singleton into the
 * MigrationWizardContext singleton and then saves preferences. copy reads each control directly
 * and filters the DTL-to-shared-module map. It then looks up whether the BW5 location is already a
 * workspace project and picks the BW5 project list from the multi-project setting. Values copied
 * early in the call are read back later in it, so the order of the setters matters.
 */
package com.tibco.bw.tools.migrator.v6.wizard.helpers;

import com.tibco.bw.tools.migrator.v6.wizard.data.MigrationLayoutContext;
import com.tibco.bw.tools.migrator.v6.wizard.data.MigrationPreferenceContext;
import com.tibco.bw.tools.migrator.v6.wizard.data.MigrationWizardContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;

public class LayoutToContextCopier {

    /**
     * Copy the UI widget values to Context
     */
    public static void copy() {

        MigrationLayoutContext layout = MigrationLayoutContext.INSTANCE;
        MigrationWizardContext context = MigrationWizardContext.INSTANCE;

        // Migration Configuration Properties
        context.setSingle(layout.getMigrationConfigSingleProjectButton().getSelection());
        context.setMulti(layout.getMigrationConfigMultiProjectButton().getSelection());
        context.setXpath1(layout.getMigrationConfigXpath1Button().getSelection());
        context.setXpath2(layout.getMigrationConfigXpath2Button().getSelection());
        context.setSelective(layout.getMigrationConfigMigrateSelective().getSelection());
        
        context.setSharedModuleCheck(layout.isSharedLinkButtonChecked());
        
        context.setBw5ProjectLoc(layout.getMigrationConfigBw5ProjectLocationTxt().getText());
        context.setBw6ProjectLoc(layout.getMigrationConfigBw6ProjectLocationTxt().getText());
        context.setJavaProjectLoc(layout.getMigrationConfigBw6JavaLocationTxt().getText());
        
        // The DTL location is kept only while the shared-link box is checked; otherwise an empty
        // string replaces any earlier value.
        if(layout.isSharedLinkButtonChecked()){
        	context.setDtlLoc(layout.getMigrationConfigDTLLocationTxt().getText());
        } else {
        	context.setDtlLoc("");
        }
        
        // XPATH Function support
        context.setXPathFunctionJarslLoc(layout.getMigrationConfigXPATHLocationTxt().getText());
        context.setSingleXPathFunctionGroupProject(layout.getMigrationConfigXPATHFunctionSelective().getSelection());
        
        // Migrate Tibco Designer Shared Module Resources as a single project
        context.setMigrateAsSharedModule(layout.getMigrationConfigMigrateSelectiveSharedModule().getSelection());

        // Entries mapped to "<Do not Migrate>" are dropped. The context map is cleared first, since
        // putAll adds or overwrites entries but never removes ones already in the context map.
        context.getDtlSharedModuleMap().clear();
        // With the shared-link box unchecked, the map stays empty after the clear.
        if(layout.isSharedLinkButtonChecked()){

        	HashMap<String,String> temporarySharedModuleMap = new HashMap<>(); 
	        for(Map.Entry<String, String> dtlModulelist : layout.getDtlSharedModuleMap().entrySet()){
	        	// Example: LibA mapped to ModA and LibB mapped to <Do not Migrate> yields only
	        	// LibA mapped to ModA.
	        	if(!dtlModulelist.getValue().equals("<Do not Migrate>")){
	        		temporarySharedModuleMap.put(dtlModulelist.getKey(), dtlModulelist.getValue());
	        	}
	        }
	
        	context.getDtlSharedModuleMap().putAll(temporarySharedModuleMap);
        }
        
        // Uses the BW5 location copied above; a null result sets projectExists to false.
        IProject project = BWProjectUtil.singleProjectExistsInWorkspace(context.getBw5ProjectLoc());
        context.setProjectExists(project != null);
        context.setProject(project);

        // Process Selection Context Details
        context.setSelectedProcesses(MigrationLayoutContext.INSTANCE.getProcessSelectionTreeHelper().getSelectedProcesses());
        context.setSelectedServiceAgents(MigrationLayoutContext.INSTANCE.getProcessSelectionTreeHelper().getSelectedServiceAgents());
        context.setRestServiceProcesses(MigrationLayoutContext.INSTANCE.getRestServiceProcesses());
        context.setRestJsonFiles(MigrationLayoutContext.INSTANCE.getRestJsonFiles());
        // Set the selected projects to context
        if (context.isMulti()) {
            context.setBw5MultiProjects(getBW5SelectedProjects(layout));
        } else {
            // A single-project migration still fills the project list, holding just the one
            // location.
            context.setBw5MultiProjects(Arrays.asList(context.getBw5ProjectLoc()));
            if (context.isSelective()) {
                // The root resource and repo agent are passed on only for selective single-project
                // runs.
                context.setRootAbstractResource(layout.getRootAbstractResource().getRootResource());
                context.setRepoAgent(layout.getRepoAgent());
            }
        }
        // Saved last, after every context value has been set.
        MigrationPreferenceContext.INSTANCE.save();
    }


    /**
     * Keeps checked tree elements that are strings naming a BW5 project and skips all others. The
     * result is an empty list when nothing qualifies.
     */
    private static List<String> getBW5SelectedProjects(MigrationLayoutContext layout) {
        List<String> list = new ArrayList<>();
        Object[] checked = layout.getProjectSelectionTreeViewer().getCheckedElements();
        for (Object obj: checked) {
            if (obj instanceof String && BWProjectUtil.isBW5Project((String) obj)) {
                list.add((String)obj);
            }
        }
        return list;
    }
}
