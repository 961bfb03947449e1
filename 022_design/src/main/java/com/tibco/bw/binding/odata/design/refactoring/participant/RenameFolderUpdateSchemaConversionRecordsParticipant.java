/*
 * Keeps schema conversion records pointing at the right files when a folder is renamed, as an
 * Eclipse LTK rename participant. initialize stores the folder and fills the two per-project file
 * maps through ODataRefactoringHelper.collectFiles, and createChange reads that shared state, so
 * initialize must run first. createChange maps every collected file to the same relative path
 * under the renamed folder. It then walks the records of every interested project and adds a
 * record or mapping location update wherever the referenced file appears in that old-to-new map.
 * The result is null when no update is found.
 */
package com.tibco.bw.binding.odata.design.refactoring.participant;

import com.tibco.bw.binding.odata.design.refactoring.ODataRefactoringHelper;
import com.tibco.bw.binding.odata.design.refactoring.change.UpdateSchemaConversionRecordChange;
import com.tibco.bw.binding.odata.design.refactoring.change.UpdateSchemaMappingChange;
import com.tibco.bw.binding.odata.design.schemaconverter.model.SchemaConversionRecord;
import com.tibco.bw.binding.odata.design.schemaconverter.model.SchemaConversionRecords;
import com.tibco.bw.binding.odata.design.schemaconverter.model.SchemaMapping;
import com.tibco.bw.binding.odata.design.schemaconverter.persistence.SchemaConversionPersistence;
import com.tibco.bw.core.design.project.core.util.BWCompositeHelper;
import com.tibco.zion.common.refactoring.base.RefactoringHelper;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.CompositeChange;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.RenameParticipant;

public class RenameFolderUpdateSchemaConversionRecordsParticipant extends
		RenameParticipant {

	public static String ID = "com.tibco.bw.binding.odata.design.renameFolderUpdateSchemaConversionRecordsParticipant";
	protected IFolder sourceFolder;
	/**
	 * Per project, the files collected under the folder; both this map and xsdFilesMap feed the
	 * same old-to-new map in createChange, so which one a file is in does not change the result.
	 */
	protected Map<IProject, List<IFile>> odataFilesMap = new HashMap<IProject, List<IFile>>();
	protected Map<IProject, List<IFile>> xsdFilesMap = new HashMap<IProject, List<IFile>>();

	@Override
	public String getName() {
		return "Rename Folder Update Schema Conversion Records Participant";
	}

	@Override
	protected boolean initialize(Object element) {
		// Reset first so nothing from an earlier call survives when this element is not a folder
		// or holds no matching files.
		sourceFolder = null;
		odataFilesMap.clear();
		xsdFilesMap.clear();
		
		if (element instanceof IFolder) {
			sourceFolder = (IFolder) element;
			
			ODataRefactoringHelper.INSTANCE.collectFiles(sourceFolder, odataFilesMap, xsdFilesMap, new ArrayList<>());
		}
		
		// Returning false keeps LTK from using this participant, so it takes part only for a
		// folder in which collectFiles found at least one file of either kind.
		if (sourceFolder != null && (!odataFilesMap.isEmpty() || !xsdFilesMap.isEmpty())) {
			return true;
		}
		
		return false;
	}

	@Override
	public RefactoringStatus checkConditions(IProgressMonitor pm,
			CheckConditionsContext context) throws OperationCanceledException {
		// No precondition is checked; the status is always an empty OK status.
		return new RefactoringStatus();
	}

	@Override
	public Change createChange(IProgressMonitor pm) throws CoreException,
			OperationCanceledException {
		// When the user turns off reference updates, no change is contributed.
		if (getArguments() != null && !getArguments().getUpdateReferences()) return null;
		if (sourceFolder == null) return null;
		if (sourceFolder.getProject() == null) return null; 
		
		String newName = getArguments().getNewName();
		// The target is a sibling of the source with the new name, e.g. /P/a/old renamed to "new"
		// gives /P/a/new.
		IFolder targetFolder = sourceFolder.getParent().getFolder(new Path(newName));
		if (targetFolder == null) {
			return null;
		}
		
		Map<IFile, IFile> oldFileToNewFileMap = new HashMap<IFile, IFile>();
		
		Iterator<IProject> projectItor1 = odataFilesMap.keySet().iterator();
		while (projectItor1.hasNext()) {
			IProject currProject = projectItor1.next();
			List<IFile> files = odataFilesMap.get(currProject);
			
			if (files != null) {
				for (IFile file : files) {
					// For example, /P/a/old/sub/x.edmx made relative to /P/a/old is sub/x.edmx,
					// which resolves to /P/a/new/sub/x.edmx; files deeper in the tree keep their
					// subfolders.
					IPath relativePath = file.getFullPath().makeRelativeTo(sourceFolder.getFullPath());
					IFile newFile = targetFolder.getFile(relativePath);
					oldFileToNewFileMap.put(file, newFile);
				}
			}
		}
		
		// XSD files are mapped exactly as the OData files above, into the same map.
		Iterator<IProject> projectItor2 = xsdFilesMap.keySet().iterator();
		while (projectItor2.hasNext()) {
			IProject currProject = projectItor2.next();
			List<IFile> files = xsdFilesMap.get(currProject);
			
			if (files != null) {
				for (IFile file : files) {
					IPath relativePath = file.getFullPath().makeRelativeTo(sourceFolder.getFullPath());
					IFile newFile = targetFolder.getFile(relativePath);
					oldFileToNewFileMap.put(file, newFile);
				}
			}
		}
		
		IProject project = sourceFolder.getProject();
		
		CompositeChange rootChange = new CompositeChange("Root Change");
		rootChange.markAsSynthetic();
		
		// find all interested projects
		List<IProject> projects = BWCompositeHelper.INSTANCE.getInterestedInProject(project, true, true, true);

		for (IProject currProject : projects) {
			IFile schemaConversionFile = SchemaConversionPersistence.getInstance().getSchemaConversionFile(currProject);
			// Projects without an existing schema conversion file are skipped.
			if (schemaConversionFile == null || !schemaConversionFile.exists()) continue;
			
			String fileName = RefactoringHelper.INSTANCE.getFileName(schemaConversionFile);
			String pathName = RefactoringHelper.INSTANCE.getPathName(schemaConversionFile);
			
			// One group per conversion file, labelled "fileName - pathName", collects all updates
			// for that file.
			CompositeChange fileChange = new CompositeChange(
					MessageFormat.format("{0} - {1}", fileName, pathName));
			
			SchemaConversionRecords records = SchemaConversionPersistence.getInstance().getRecords(currProject);
			for (SchemaConversionRecord record : records.getRecords()) {
				IFile odataFile = SchemaConversionPersistence.getInstance().getFile(record.getLocation());
				// The lookup relies on IFile equality, so a record matches only when its location
				// resolves to the same workspace file as one collected under the folder.
				if (odataFile != null && oldFileToNewFileMap.containsKey(odataFile)) {
					IFile newODataFile = oldFileToNewFileMap.get(odataFile);
					if (newODataFile != null) {
						String oldFileLocation = record.getLocation();
						String newFileLocation = SchemaConversionPersistence.getInstance().getFileLocation(newODataFile);
						
						// The project does not change in a folder rename, so currProject is passed
						// for both project arguments, together with false.
						UpdateSchemaConversionRecordChange recordChange = new UpdateSchemaConversionRecordChange(schemaConversionFile, record, false, currProject, currProject);
						recordChange.setOldODataFileLocation(oldFileLocation);
						recordChange.setNewODataFileLocation(newFileLocation);
						recordChange.setHasODataFileLocationChange(true);
						
						fileChange.add(recordChange);
					}
				}
				
				// Each mapping is checked whether or not the record's own location matched, so one
				// record can yield a record change plus several mapping changes.
				for (SchemaMapping schemaMapping : record.getSchemaMappings()) {
					IFile xsdSchemaFile = SchemaConversionPersistence.getInstance().getFile(schemaMapping.getXSDSchemaLocation());
					if (xsdSchemaFile != null && oldFileToNewFileMap.containsKey(xsdSchemaFile)) {
						IFile newXSDSchemaFile = oldFileToNewFileMap.get(xsdSchemaFile);
						
						String oldFileLocation = schemaMapping.getXSDSchemaLocation();
						String newFileLocation = SchemaConversionPersistence.getInstance().getFileLocation(newXSDSchemaFile);
						
						UpdateSchemaMappingChange schemaMappingChange = new UpdateSchemaMappingChange(schemaConversionFile, schemaMapping, false, currProject, currProject);
						schemaMappingChange.setOldXSDSchemaLocation(oldFileLocation);
						schemaMappingChange.setNewXSDSchemaLocation(newFileLocation);
						schemaMappingChange.setHasXSDSchemaLocationChange(true);
						
						fileChange.add(schemaMappingChange);
					}
				}
			}
			
			// Groups with no updates are left out of the root.
			if (fileChange.getChildren().length > 0) {
				rootChange.add(fileChange);
			}
		}
		
		// Null tells LTK this participant has nothing to add.
		if (rootChange.getChildren() == null || rootChange.getChildren().length == 0) {
			return null;
		}
		
		return rootChange;
	}

}
