/*
 * Finds BW5 projects on disk and runs their migration to BW6 through one shared helper instance.
 * getBW5Project walks folders recursively and uses checkForBW5Project to pick project roots by
 * their vcrepo.dat marker. It skips projects that already exist in the workspace or the
 * destination. migrateProjects first registers a stats collector for each selected path. It then
 * migrates the paths one by one through migrateProject and finally destroys the registry. The
 * finished message is appended in a finally block, so it is logged even when a migration throws.
 */
package com.tibco.bw.tools.migrator.v6.dialog;

import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.tools.migrator.BwMigratorFactory;
import com.tibco.bw.tools.migrator.IBwMigrator;
import com.tibco.bw.tools.migrator.IBwMigratorConfiguration;
import com.tibco.bw.tools.migrator.IBwMigratorConfigurationFactory;
import com.tibco.bw.tools.migrator.IBwMigratorFactory;
import com.tibco.bw.tools.migrator.exceptions.BwMigratorConfigurationException;
import com.tibco.bw.tools.migrator.v6.impl.Bw5MigrationStatsCollector;
import com.tibco.bw.tools.migrator.v6.impl.ProjectMigrationStatsCollectorRegistry;
import com.tibco.bw.tools.migrator.v6.wizard.helpers.BWProjectUtil;

import java.io.File;
import java.util.ArrayList;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.preferences.ScopedPreferenceStore;

public class MigrationHelper {
	
	/**
	 * The constructor is private, so callers reach the helper only through this field.
	 */
	public static MigrationHelper INSTANCE = new MigrationHelper();
	
	private MigrationHelper(){
		
	};
	
	public String existMarker = Messages.MigrationHelper_exists_label;
	
	
	
	/**
	 * True only when destDirectory is an existing directory holding a direct subdirectory named
	 * exactly folderName. For example, "/ws" with a folder "P1" gives true for "P1", while a plain
	 * file named P1 gives false. A null or non-directory destination gives false.
	 */
	public boolean checkForExistingProject(String folderName, String destDirectory) {
		if(destDirectory!=null){
			File destResource = new File(destDirectory);
			if(destResource.isDirectory()){
				for (String string : destResource.list()) {
					if(new File(destDirectory + "/" + string).isDirectory()){
						if(folderName.equals(string)){
							return true;
						}
					}
				}
				return false;
			}
		}
		return false;
	}
	
	
	/**
	 * A folder counts as a BW5 project when vcrepo.dat exists directly inside it; the file's
	 * content is never read.
	 */
	public boolean checkForBW5Project(String filePathStr){
		
		File resource = new File(filePathStr + "/vcrepo.dat");		
		if(resource.exists()){
			return true;
		}
		
		return false;
	}
	
	
	/**
	 * Walks the tree depth first and collects every BW5 project folder not already in the
	 * workspace or in the BW6 location typed in the calling dialog; a non-directory argument adds nothing.
	 */
	public void getBW5Project(ArrayList<String> bw5Projects, File resource, String bw6Location) {
		if(resource.isDirectory()){
			for (String fileName : resource.list()) {
				if(new File(resource.getPath() + "/" + fileName).isDirectory()){
					// The recursion runs before the check, so projects nested deeper are added
					// before their parent. Folders inside a project are scanned as well.
					getBW5Project(bw5Projects,new File(resource.getPath() + "/" + fileName), bw6Location);
					if(MigrationHelper.INSTANCE.checkForBW5Project(resource.getPath() + "/" + fileName)){			
						if(!BWProjectUtil.projectExistsInWSOrDest(resource.getPath() + "/" + fileName, bw6Location)){
							// The stored path uses a backslash unless the OS is Unix, while the
							// probe paths above always use "/".
							String seperator = "\\";
							if(MigrationUtils.isUnixOS()){
								seperator = "/";
							}
							bw5Projects.add(resource.getPath() + seperator + fileName);
						}
					}
				}
			}
		}
		else{
			return;
		}
	}
	
	public void migrateProject(IProgressMonitor monitor, LoggerWidget loggerWidget, String bw5ProjectPath,
			String bw6ProjectLocationTxt, String classpath) {
		IBwMigratorFactory factory = BwMigratorFactory.getInstance("6.0");
		IBwMigratorConfigurationFactory configFactory= factory.createConfigFactory();
		IBwMigratorConfiguration config = configFactory.createMigratorConfiguration(monitor, loggerWidget, bw5ProjectPath, bw6ProjectLocationTxt, classpath);
		IBwMigrator migrator = factory.createMigrator();
		// Only configuration errors are caught and written to the configuration's logger, so that
		// kind of failure does not stop the loop in migrateProjects.
		try {
			migrator.migrate(config);
		} catch (BwMigratorConfigurationException e) {
			config.getLogger().error("\n\n" + e.getLocalizedMessage());
			e.printStackTrace();
		}
	}
	
	
	public void setBWPrefStoreValue(ScopedPreferenceStore prefStore,
			String key, String value) {
		// A null store is silently ignored.
		if(prefStore!=null){
			prefStore.setValue(key,value);
		}
	}
	
	
	public void migrateProjects(IProgressMonitor monitor, ScopedPreferenceStore prefStore, LoggerWidget loggerWidget,
			ArrayList<Object> getValidCheckedItem, String bw6ProjectLocationTxt, String classpath) {
		try{
			loggerWidget.append(Messages.MigrateProjectsDialog_migration_started_message);

			ProjectMigrationStatsCollectorRegistry projectMigrationStatsCollectorRegistry = ProjectMigrationStatsCollectorRegistry.getInstance();			
			// First pass: every selected path gets a collector before any migration runs, and an
			// already registered collector is reused. Items that are not Strings are skipped in
			// both passes.
			for (Object projectLocation : getValidCheckedItem.toArray()){
				if(projectLocation instanceof String){
					String bw5ProjectPath = (String) projectLocation;
					Bw5MigrationStatsCollector migrationStatsCollector = (Bw5MigrationStatsCollector)
							projectMigrationStatsCollectorRegistry. getProjectMigrationStatsCollector(bw5ProjectPath);
					if(migrationStatsCollector == null)
					{
						migrationStatsCollector = new Bw5MigrationStatsCollector(bw5ProjectPath);
						projectMigrationStatsCollectorRegistry.add(migrationStatsCollector);
					}
				}
			}
			
			for (Object projectLocation : getValidCheckedItem.toArray()){
				if(projectLocation instanceof String){
					String bw5ProjectPath = (String) projectLocation;
					MigrationHelper.INSTANCE.migrateProject(monitor, loggerWidget, bw5ProjectPath,
							bw6ProjectLocationTxt, classpath);
				}      
			}
			// The registry is cleared only when every migration returns normally.
			ProjectMigrationStatsCollectorRegistry.getInstance().destroy();
		}
		finally{
			loggerWidget.append(Messages.MigrateProjectsDialog_migration_finished_message);
		}
		
	}	
	

}
