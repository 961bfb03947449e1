/*
 * Builds the refactoring changes that keep schema conversion records pointing at OData and XSD
 * files when a folder holding them is moved. initialize records the moved folder and gathers the
 * OData and XSD files beneath it into two maps, one list per project. createChange relies on those
 * maps: it maps each gathered file to its path under the destination. It then scans the conversion
 * records of every related project for stored locations that resolve to a gathered file, and each
 * hit becomes a record or schema mapping change, grouped per conversion file under one root
 * change.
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

import org.eclipse.core.resources.IContainer;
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
import org.eclipse.ltk.core.refactoring.participants.MoveParticipant;

/**
 * This class provides the functionality to handle the move folder refactoring for the schema conversion records file.
 */
public class MoveFolderUpdateSchemaConversionRecordsParticipant extends MoveParticipant {
	/**
	 * ID of this participant.
	 */
	public static String ID = "com.tibco.bw.binding.odata.design.moveFolderUpdateSchemaConversionRecordsParticipant"; //$NON-NLS-1$
	/**
	 * Source folder being moved.
	 */
	protected IFolder sourceFolder;
	/**
	 * Target folder.
	 */
	protected IFolder targetFolder;
	
	/**
	 * The map stores the list of ODATA files under the source folder in each project.
	 */
	protected Map<IProject, List<IFile>> odataFilesMap = new HashMap<IProject, List<IFile>>();
	
	/**
	 * The map stores the list of XSD files under the source folder in each project.
	 */
	protected Map<IProject, List<IFile>> xsdFilesMap = new HashMap<IProject, List<IFile>>();
	
	/**
	 * @see org.eclipse.ltk.core.refactoring.participants.MoveParticipant#getName()
	 *
	 * @return
	 */
	@Override
	public String getName() {
		return "Move Folder Update Schema Conversion Records Participant"; //$NON-NLS-1$
	}
	
	/**
	 * @see org.eclipse.ltk.core.refactoring.participants.MoveParticipant#initialize(java.lang.Object)
	 *
	 * @param element
	 * @return
	 */
	@Override
	protected boolean initialize(Object element) {
		// State is cleared first so nothing collected for an earlier element survives into this
		// run.
		sourceFolder = null;
		targetFolder = null;
		odataFilesMap.clear();
		xsdFilesMap.clear();
		if (element instanceof IFolder) {
			sourceFolder = (IFolder) element;
			// The last argument is a fresh list that is not kept here, so only the two maps carry
			// results forward to createChange.
			ODataRefactoringHelper.INSTANCE.collectFiles(sourceFolder, odataFilesMap, xsdFilesMap, new ArrayList<>());
		}
		// Returning false keeps the participant out of the refactoring when the element is not a
		// folder or holds neither kind of file.
		if (sourceFolder != null && (!odataFilesMap.isEmpty() || !xsdFilesMap.isEmpty())) {
			return true;
		}
		return false;
	}
	
	/**
	 * This method implements the conditions checking for the refactoring operation.
	 *
	 * @param pm
	 * @param context
	 * @return
	 * @throws OperationCanceledException
	 */
	@Override
	public RefactoringStatus checkConditions(IProgressMonitor pm, CheckConditionsContext context)
			throws OperationCanceledException {
		// No condition is checked, so any move is accepted by this participant.
		return new RefactoringStatus();
	}
	
	/**
	 * @see org.eclipse.ltk.core.refactoring.participants.MoveParticipant#createChange(org.eclipse.core.runtime.IProgressMonitor)
	 *
	 * @param pm
	 * @return
	 * @throws CoreException
	 * @throws OperationCanceledException
	 */
	@Override
	public Change createChange(IProgressMonitor pm) throws CoreException, OperationCanceledException {
		// Nothing is produced when reference updates are turned off or initialize found no folder.
		if ((getArguments() != null && !getArguments().getUpdateReferences()) || sourceFolder == null || sourceFolder.getProject() == null) {
			return null;
		}
		
		if (getArguments().getDestination() instanceof IContainer) {
			IContainer targetContainer = (IContainer) getArguments().getDestination();
			// The moved folder keeps its name, so its new location is a child of the destination
			// with that name; moving /P/a into /Q/dest gives /Q/dest/a.
			targetFolder = targetContainer.getFolder(new Path(sourceFolder.getName()));
		}
		
		if (targetFolder == null || targetFolder.getProject() == null) {
			return null;
		}
		
		// Keys are the files' current handles and values their handles after the move; OData and
		// XSD files share this one map, so the record scan below can look up either kind.
		final Map<IFile, IFile> oldFileToNewFileMap = new HashMap<IFile, IFile>();
		Iterator<IProject> projectItor = odataFilesMap.keySet().iterator();
		while (projectItor.hasNext()) {
			IProject currProject = projectItor.next();
			List<IFile> files = odataFilesMap.get(currProject);
			if (files != null) {
				for (IFile file : files) {
					// A file /P/a/b/x.edmx under source /P/a gives the relative path b/x.edmx,
					// which resolves to /Q/dest/a/b/x.edmx under the target folder.
					IPath relativePath = file.getFullPath().makeRelativeTo(sourceFolder.getFullPath());
					IFile newFile = targetFolder.getFile(relativePath);
					oldFileToNewFileMap.put(file, newFile);
				}
			}
		}
		projectItor = xsdFilesMap.keySet().iterator();
		while (projectItor.hasNext()) {
			IProject currProject = projectItor.next();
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
		
		final CompositeChange rootChange = new CompositeChange("rootChange");
		rootChange.markAsSynthetic();
		
		// Conversion records are searched in every project returned for the moved folder's
		// project, so records in those projects that point into the moved folder are updated too.
		final List<IProject> projects = BWCompositeHelper.INSTANCE.getInterestedInProject(project, true, true, true);
		for (IProject currProject : projects) {
			final IFile schemaConversionFile = SchemaConversionPersistence.getInstance().getSchemaConversionFile(currProject);
			// Projects without an existing conversion file contribute nothing.
			if (schemaConversionFile != null && schemaConversionFile.exists()) {
				String fileName = RefactoringHelper.INSTANCE.getFileName(schemaConversionFile);
				String pathName = RefactoringHelper.INSTANCE.getPathName(schemaConversionFile);
				final CompositeChange fileChange = new CompositeChange(MessageFormat.format("{0} - {1}", fileName, pathName));
				
				final SchemaConversionRecords records = SchemaConversionPersistence.getInstance().getRecords(currProject);
				for (SchemaConversionRecord record : records.getRecords()) {
					// The record's stored location is resolved to a workspace file and matched
					// against the pre-move handles; only a moved file yields a change, which
					// carries both the old stored string and the location string of the new file.
					IFile odataFile = SchemaConversionPersistence.getInstance().getFile(record.getLocation());
					if (odataFile != null && oldFileToNewFileMap.containsKey(odataFile)) {
						IFile newODataFile = oldFileToNewFileMap.get(odataFile);
						if (newODataFile != null) {
							String oldFileLocation = record.getLocation();
							String newFileLocation = SchemaConversionPersistence.getInstance().getFileLocation(newODataFile);
							UpdateSchemaConversionRecordChange recordChange = new UpdateSchemaConversionRecordChange(schemaConversionFile,
									record, false, currProject, currProject);
							recordChange.setOldODataFileLocation(oldFileLocation);
							recordChange.setNewODataFileLocation(newFileLocation);
							fileChange.add(recordChange);
						}
					}
					
					// Schema mappings are checked for every record, not only those whose OData
					// file moved, so an XSD that moved without its OData file is still updated.
					for (SchemaMapping schemaMapping : record.getSchemaMappings()) {
						IFile xsdSchemaFile = SchemaConversionPersistence.getInstance().getFile(schemaMapping.getXSDSchemaLocation());
						if (xsdSchemaFile != null && oldFileToNewFileMap.containsKey(xsdSchemaFile)) {
							IFile newXSDSchemaFile = oldFileToNewFileMap.get(xsdSchemaFile);
							String oldFileLocation = schemaMapping.getXSDSchemaLocation();
							String newFileLocation = SchemaConversionPersistence.getInstance().getFileLocation(newXSDSchemaFile);
							UpdateSchemaMappingChange schemaMappingChange = new UpdateSchemaMappingChange(schemaConversionFile,
									schemaMapping, false, currProject, currProject);
							schemaMappingChange.setOldXSDSchemaLocation(oldFileLocation);
							schemaMappingChange.setNewXSDSchemaLocation(newFileLocation);
							schemaMappingChange.setHasXSDSchemaLocationChange(true);
							fileChange.add(schemaMappingChange);
						}
					}
				}
				
				// A conversion file with no matching entries is left out of the change tree.
				if (fileChange.getChildren().length > 0) {
					rootChange.add(fileChange);
				}
			}
		}
		
		// A null result tells the refactoring that this participant has nothing to change.
		if (rootChange.getChildren() != null && rootChange.getChildren().length != 0) {
			return rootChange;
		}
		return null;
	}
	
}
