/*
 * Keeps schema conversion records valid when a project is renamed. For each interested project
 * with an existing schema conversion file, createChange checks every record's OData location and
 * every schema mapping's XSD location. Where a referenced file lies in the renamed project, it
 * adds an update from the stored location to the location of the same project-relative file in the
 * new project. Updates are grouped per conversion file, and null is returned when nothing matches.
 * initialize only stores the project.
 */
package com.tibco.bw.binding.odata.design.refactoring.participant;

import com.tibco.bw.binding.odata.design.refactoring.change.UpdateSchemaConversionRecordChange;
import com.tibco.bw.binding.odata.design.refactoring.change.UpdateSchemaMappingChange;
import com.tibco.bw.binding.odata.design.schemaconverter.model.SchemaConversionRecord;
import com.tibco.bw.binding.odata.design.schemaconverter.model.SchemaConversionRecords;
import com.tibco.bw.binding.odata.design.schemaconverter.model.SchemaMapping;
import com.tibco.bw.binding.odata.design.schemaconverter.persistence.SchemaConversionPersistence;
import com.tibco.bw.core.design.project.core.util.BWCompositeHelper;
import com.tibco.zion.common.refactoring.base.RefactoringHelper;

import java.text.MessageFormat;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.CompositeChange;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.RenameParticipant;

public class RenameProjectUpdateSchemaConversionRecordsParticipant extends
		RenameParticipant {
	
	public static String ID = "com.tibco.bw.binding.odata.design.renameProjectUpdateSchemaConversionRecordsParticipant";
	protected IProject project;
	
	@Override
	public String getName() {
		return "Rename Project Update Schema Conversion Records Participant";
	}

	@Override
	protected boolean initialize(Object element) {
		project = null;

		if (element instanceof IProject) {
			project = (IProject) element;
		}

		// Any project is accepted; whether its files are referenced is only found out in
		// createChange.
		if (project != null) {
			return true;
		}

		return false;
	}

	@Override
	public RefactoringStatus checkConditions(IProgressMonitor pm,
			CheckConditionsContext context) throws OperationCanceledException {
		return new RefactoringStatus();
	}

	@Override
	public Change createChange(IProgressMonitor pm) throws CoreException,
			OperationCanceledException {
		if (getArguments() != null && !getArguments().getUpdateReferences()) return null;
		if (project == null) return null;

		String newName = getArguments().getNewName();
		IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
		// The handle for the new name need not exist yet while the rename is being prepared.
		IProject newProject = workspaceRoot.getProject(newName);
		if (newProject == null) {
			return null;
		}
		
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
			
			CompositeChange fileChange = new CompositeChange(
					MessageFormat.format("{0} - {1}", fileName, pathName));
			
			SchemaConversionRecords records = SchemaConversionPersistence.getInstance().getRecords(currProject);
			for (SchemaConversionRecord record : records.getRecords()) {
				IFile odataFile = SchemaConversionPersistence.getInstance().getFile(record.getLocation());
				// A record is updated only when its OData file is in the renamed project; records
				// pointing into other projects keep their location.
				if (odataFile != null && project.equals(odataFile.getProject())) {
					// For example, /Old/Resources/a.edmx has project-relative path
					// Resources/a.edmx and maps to /New/Resources/a.edmx.
					IFile newODataFile = newProject.getFile(odataFile.getProjectRelativePath());
					if (newODataFile != null) {
						String oldFileLocation = record.getLocation();
						String newFileLocation = SchemaConversionPersistence.getInstance().getFileLocation(newODataFile);
						
						// Unlike the folder-rename participant, this passes true together with the
						// old and new projects.
						UpdateSchemaConversionRecordChange recordChange = new UpdateSchemaConversionRecordChange(schemaConversionFile, record, true, project, newProject);
						recordChange.setOldODataFileLocation(oldFileLocation);
						recordChange.setNewODataFileLocation(newFileLocation);
						recordChange.setHasODataFileLocationChange(true);
						
						fileChange.add(recordChange);
					}
				}
				
				// Mappings are checked even when the record's own location is unchanged, so one
				// record can produce several mapping updates.
				for (SchemaMapping schemaMapping : record.getSchemaMappings()) {
					IFile xsdSchemaFile = SchemaConversionPersistence.getInstance().getFile(schemaMapping.getXSDSchemaLocation());
					if (xsdSchemaFile != null && project.equals(xsdSchemaFile.getProject())) {
						IFile newXsdSchemaFile = newProject.getFile(xsdSchemaFile.getProjectRelativePath());
						if (newXsdSchemaFile != null) {
							String oldFileLocation = schemaMapping.getXSDSchemaLocation();
							String newFileLocation = SchemaConversionPersistence.getInstance().getFileLocation(newXsdSchemaFile);
							
							UpdateSchemaMappingChange schemaMappingChange = new UpdateSchemaMappingChange(schemaConversionFile, schemaMapping, true, project, newProject);
							schemaMappingChange.setOldXSDSchemaLocation(oldFileLocation);
							schemaMappingChange.setNewXSDSchemaLocation(newFileLocation);
							schemaMappingChange.setHasXSDSchemaLocationChange(true);
							
							fileChange.add(schemaMappingChange);
						}
					}
				}

			}
			
			// Conversion files with no update are left out of the root.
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
