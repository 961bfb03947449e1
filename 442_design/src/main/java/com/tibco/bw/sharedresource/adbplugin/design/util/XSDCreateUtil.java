package com.tibco.bw.sharedresource.adbplugin.design.util;

import com.tibco.bw.core.design.project.core.util.BWCompositeHelper;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBMerger;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBRequester;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.EventPoller;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.Procedure;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.ecore.EObject;

/**
 * This class contains utility methods for XSD operations
 * 
 *
 */

@SuppressWarnings("restriction")
public class XSDCreateUtil {

	private String fileName;
	private EObject object;
	/**
	 * Left null when there is no project or the project has no Schemas folder; generateXSD returns
	 * early in that case.
	 */
	IFolder fileFolder;
	/**
	 * Replaced for each requester, so the procedures always go into the folder of the requester
	 * currently being processed.
	 */
	IFolder requesterFolder;
	private IProject curProject;

	public XSDCreateUtil(IProject curProject, String fileName, EObject object) {
		// Only the text before the first dot is kept, so "conn.adbResource" becomes "conn".
		this.fileName = getNameWithoutExtension(fileName);
		this.object = object;
		this.curProject = curProject;
	}

	public void generateXSD() {
		// non-executable modules get a project specific suffix
		String projectName = "";
		if (!(BWCompositeHelper.INSTANCE.isExecutableModule(curProject))) {
			// For a project named "Lib" that is not an executable module, the suffix is "_Lib_SM";
			// executable modules keep the empty suffix.
			projectName = "_".concat(curProject.getName().concat("_SM"));
		}

		createXSDFolder();
		// A project without a Schemas folder has no place for the schemas.
		if (fileFolder == null) {
			return;
		}
		// The model object is cast to ADBPluginConnection here and in the two loops below, so any
		// other EObject type throws ClassCastException.
		for (EventPoller eventPoller : ((ADBPluginConnection) object).getEventPoller()) {
			if (!eventPoller.isDummyNode()) {
				SchemasDesignXSDUtil schemasDesignXSDUtil = new SchemasDesignXSDUtil(eventPoller.getName(), fileName, fileFolder, eventPoller, projectName);
				schemasDesignXSDUtil.generateXSD();
				SchemasDesignGenericXSDUtil schemasDesignGenericXSDUtil = new SchemasDesignGenericXSDUtil(eventPoller.getName(), fileName, fileFolder, eventPoller,
						projectName);
				schemasDesignGenericXSDUtil.generateXSD();
			}
		}
		for (DBMerger dbMerger : ((ADBPluginConnection) object).getDbMerger()) {
			if (!dbMerger.isDummyNode()) {
				SchemaDesignDBMergerXSDUtil schemaDesignDBMergerXSDUtil = new SchemaDesignDBMergerXSDUtil(dbMerger.getName(), fileName, fileFolder, dbMerger, projectName);
				schemaDesignDBMergerXSDUtil.generateXSD(); 
				
				SchemaDesignDBMergerGenericXSDUtil schemaDesignDBMergerGenericXSDUtil = new SchemaDesignDBMergerGenericXSDUtil(dbMerger.getName(), fileName, fileFolder, dbMerger,projectName);
				schemaDesignDBMergerGenericXSDUtil.generateXSD();
			}
		}
		for (DBRequester dbRequester : ((ADBPluginConnection) object).getDbRequester()) {
			if (!dbRequester.isDummyNode()) {
				createDBRequesterFolder(dbRequester);
				for (Procedure procedure : dbRequester.getProcedures()) {
					SchemaDesignRequestReplyXSDUtil schemaDesignRequestReplyXSDUtil = new SchemaDesignRequestReplyXSDUtil(procedure.getOperationName(), fileName, requesterFolder, dbRequester,
							procedure,projectName);
					schemaDesignRequestReplyXSDUtil.generateXSD();
					
					SchemaDesignRequestReplyGenericXSDUtil schemaDesignRequestReplyGenericXSDUtil=new SchemaDesignRequestReplyGenericXSDUtil(procedure.getOperationName(), fileName, requesterFolder, dbRequester,projectName);
					schemaDesignRequestReplyGenericXSDUtil.generateXSD();
				}
			}
		}
	}

	private String getNameWithoutExtension(String fileName) {
		// The dot is escaped because split takes a regular expression; "a.b.xsd" splits into three
		// parts and returns "a".
		String parts[] = fileName.split("\\.");
		return parts[0];
	}

	/**
	 * Creates XSD folder to fill all the event pollers and requesters.
	 */
	private void createXSDFolder() {
		try {
			if (curProject != null) {
				IFolder schemaFolder = curProject.getFolder("Schemas");
				if (schemaFolder.exists()) {
					fileFolder = schemaFolder.getFolder(".ADB");
					if (!fileFolder.exists()) {
						fileFolder.create(false, true, null);
					}
					// Each run deletes the folder for this file name with force and creates it
					// again, so schemas of pollers, mergers or requesters that were removed do not
					// remain.
					fileFolder = fileFolder.getFolder(fileName);
					if (fileFolder.exists()) {
						fileFolder.delete(true, null);
					}
					fileFolder.create(false, true, null);
				}
			}
		} catch (CoreException e) {
			// A CoreException is only printed, and generation goes on with whatever value
			// fileFolder holds at that point.
			e.printStackTrace();
		}
	}

	/**
	 * Creates Folder for all requesters to contain procedures.
	 * 
	 * @param dbRequester
	 */
	private void createDBRequesterFolder(DBRequester dbRequester) {
		try {
			// The requester folder is recreated only when the base folder exists; otherwise
			// requesterFolder keeps its earlier value.
			if (fileFolder.exists()) {
				requesterFolder = fileFolder.getFolder(dbRequester.getName());
				if (requesterFolder.exists()) {
					requesterFolder.delete(true, null);
				}
				requesterFolder.create(false, true, null);
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}
}
