package com.tibco.bw.sharedresource.bigqueryconnection.design.utils;

import com.tibco.bw.core.design.project.core.util.BWCompositeHelper;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.BigQueryConnection;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.Updator;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.ecore.EObject;

public class XSDCreateUtil {

	/* File name used to construct the schema file */
	private String fileName;
	private EObject object;
	IFolder fileFolder;
	IFolder requesterFolder;
	private IProject curProject;
	public XSDCreateUtil(IProject curProject,String fileName,EObject object){
		// Only the text before the first dot is kept, e.g. "conn.v1.bqsr" gives "conn".
		this.fileName = getNameWithoutExtension(fileName);
		this.object=object;
		this.curProject=curProject;
	}
	
	public void generateXSD(){
		String projectName = "";
		// A non-executable module gets a suffix, e.g. project "Lib" gives "_Lib_SM". An executable
		// module gets an empty suffix.
		if( !BWCompositeHelper.INSTANCE.isExecutableModule(curProject) ) {
			projectName = "_".concat(curProject.getName().concat("_SM"));
		}
		// Recreates the output folder before generating, so schemas from earlier runs of this file
		// are removed.
		createXSDFolder();
		// A project without a Schemas folder has no place for the schemas.
		if (fileFolder == null) {
			return;
		}
		for (Updator dbMerger : 
		    ((BigQueryConnection)object).getUpdator()) {
		    // Dummy updators get no schema files.
		    if(dbMerger.isDummyNode()){
			continue;
		    }
		    
		    SchemaDesignUpdatorXSDUtil schemaDesignDBMergerXSDUtil = new SchemaDesignUpdatorXSDUtil(dbMerger.getName(), 
		    		fileName, fileFolder, dbMerger, projectName);
		    schemaDesignDBMergerXSDUtil.generateXSD();
		    
		    SchemaDesignUpdatorGenericXSDUtil schemaDesignDBMergerGenericXSDUtil = new SchemaDesignUpdatorGenericXSDUtil(dbMerger.getName(), 
		    		fileName, fileFolder, dbMerger, projectName);
		    schemaDesignDBMergerGenericXSDUtil.generateXSD();
		}
		

	}
	
	private String getNameWithoutExtension(String fileName){
		//get the name without the extension
		String[] nameParts = fileName.split("\\.");
		return nameParts[0];
	}
	
	/**
	 * Builds Schemas/.BigQuery/<fileName>, deleting any existing copy with its contents first.
	 * Nothing is created when curProject is null or Schemas is missing. CoreExceptions are
	 * rethrown unchecked, so generation stops.
	 */
	private void createXSDFolder(){
		try {
			if(curProject != null){
				IFolder schemaFolder = curProject.getFolder("Schemas");
				if(schemaFolder.exists()){
					fileFolder = schemaFolder.getFolder(".BigQuery");
					if(!fileFolder.exists()){
						fileFolder.create(false, true, null);	
					}
					fileFolder = fileFolder.getFolder(fileName);
					if(fileFolder.exists()){
						fileFolder.delete(true, null);
					}
					fileFolder.create(false,true,null);
				}
			}	
			
		} catch (CoreException e) {
			throw new RuntimeException(e);
		}
	}
}
