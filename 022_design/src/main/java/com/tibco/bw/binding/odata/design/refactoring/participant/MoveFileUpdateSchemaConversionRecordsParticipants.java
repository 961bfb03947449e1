/*
 * Builds the location updates that schema conversion records need when a single OData definition
 * file or XSD schema file is moved. initialize loads the moved file's working copy and keeps the
 * file only if its root element is an Edmx or an XSDSchema, recording which kind it is.
 * createChange then works out the destination file and scans the stored conversion records, adding
 * one change for each record or schema mapping that resolves to the moved file. Changes are
 * grouped in one composite per conversion file under a synthetic root. An OData move scans only
 * the moved file's own project, while an XSD move scans every project returned by
 * BWCompositeHelper for it.
 */
package com.tibco.bw.binding.odata.design.refactoring.participant;

import com.tibco.bw.binding.odata.design.refactoring.change.UpdateSchemaConversionRecordChange;
import com.tibco.bw.binding.odata.design.refactoring.change.UpdateSchemaMappingChange;
import com.tibco.bw.binding.odata.design.schemaconverter.model.SchemaConversionRecord;
import com.tibco.bw.binding.odata.design.schemaconverter.model.SchemaConversionRecords;
import com.tibco.bw.binding.odata.design.schemaconverter.model.SchemaMapping;
import com.tibco.bw.binding.odata.design.schemaconverter.persistence.SchemaConversionPersistence;
import com.tibco.bw.core.design.project.core.util.BWCompositeHelper;
import com.tibco.bw.odata.model.Edmx;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.util.WorkingCopyUtil;
import com.tibco.zion.common.refactoring.base.RefactoringHelper;

import java.text.MessageFormat;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.CompositeChange;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.MoveParticipant;
import org.eclipse.xsd.XSDSchema;

public class MoveFileUpdateSchemaConversionRecordsParticipants extends MoveParticipant {

    public static String             ID               = "com.tibco.bw.binding.odata.design.moveFileUpdateSchemaConversionRecordsParticipants";

    /**
     * Set by initialize only for files whose model root is Edmx or XSDSchema, otherwise null, and
     * then createChange returns null.
     */
    protected IFile                  sourceFile;

    /**
     * Computed in createChange from the move destination, not in initialize, and left null when
     * the destination is not a container.
     */
    protected IFile                  targetFile;

    /**
     * At most one of these two flags is true, chosen by the root element type, and it selects the
     * branch taken in createChange.
     */
    protected boolean                isODataFile      = false;

    protected boolean                isXSDFile        = false;

    @Override
    public String getName() {
        return "Move File Update Schema Conversion Records Participant";
    }

    @Override
    protected boolean initialize(Object element) {
        // All state is reset first, so a file rejected by this call keeps nothing from an earlier
        // initialization.
        sourceFile = null;
        targetFile = null;
        isODataFile = false;
        isXSDFile = false;
        if (element instanceof IFile) {
            IFile file = (IFile) element;
            // The file's model is read through its working copy, and a file with no working copy
            // is never taken part in.
            WorkingCopy wc = WorkingCopyUtil.getWorkingCopy(file);
            if (wc != null) {
                EObject rootElement = wc.getRootElement();
                // Any other root type leaves sourceFile null, so false is returned and the move
                // goes ahead without this participant.
                if (rootElement instanceof Edmx) {
                    sourceFile = file;
                    isODataFile = true;
                }
                else if (rootElement instanceof XSDSchema) {
                    sourceFile = file;
                    isXSDFile = true;
                }
            }
        }
        if (sourceFile != null) {
            return true;
        }
        return false;
    }

    @Override
    public RefactoringStatus checkConditions(IProgressMonitor pm, CheckConditionsContext context) throws OperationCanceledException {
        // No preconditions are checked, so the returned status is always empty.
        return new RefactoringStatus();
    }

    @Override
    public Change createChange(IProgressMonitor pm) throws CoreException, OperationCanceledException {
        // When the move is told not to update references, nothing is contributed.
        if (getArguments() != null && !getArguments().getUpdateReferences()) {
            return null;
        }
        if (sourceFile == null || sourceFile.getProject() == null) {
            return null;
        }
        if (getArguments().getDestination() instanceof IContainer) {
            IContainer targetContainer = (IContainer) getArguments().getDestination();
            targetFile = targetContainer.getFile(new Path(sourceFile.getName()));
        }
        if (targetFile == null || targetFile.getProject() == null) {
            return null;
        }
        IProject project = sourceFile.getProject();

        CompositeChange rootChange = new CompositeChange("rootChange");
        // The root is synthetic, so the per-conversion-file composites are what show in the change
        // preview.
        rootChange.markAsSynthetic();

        if (isODataFile) {
            IFile schemaConversionFile = SchemaConversionPersistence.getInstance().getSchemaConversionFile(project);
            if (schemaConversionFile != null && schemaConversionFile.exists()) {
                String fileName = RefactoringHelper.INSTANCE.getFileName(schemaConversionFile);
                String pathName = RefactoringHelper.INSTANCE.getPathName(schemaConversionFile);

                CompositeChange fileChange = new CompositeChange(MessageFormat.format("{0} - {1}", fileName, pathName));

                // For an OData file, only the conversion records of the moved file's own project
                // are searched.
                SchemaConversionRecords records = SchemaConversionPersistence.getInstance().getRecords(project);
                for (SchemaConversionRecord record : records.getRecords()) {
                    IFile odataFile = SchemaConversionPersistence.getInstance().getFile(record.getLocation());
                    // A record matches when its stored location resolves to the moved file; an
                    // unresolvable location gives null, which never equals sourceFile.
                    if (sourceFile.equals(odataFile)) {
                        String oldFileLocation = record.getLocation();
                        String newFileLocation = SchemaConversionPersistence.getInstance().getFileLocation(targetFile);

                        // The change carries both the old stored location and the location of the
                        // target file, and flags that the OData location changes.
                        UpdateSchemaConversionRecordChange recordChange = new UpdateSchemaConversionRecordChange(schemaConversionFile, record, false,
                                project, project);
                        recordChange.setOldODataFileLocation(oldFileLocation);
                        recordChange.setNewODataFileLocation(newFileLocation);
                        recordChange.setHasODataFileLocationChange(true);

                        fileChange.add(recordChange);
                    }
                }
                // A conversion file with no matching record adds no composite.
                if (fileChange.getChildren().length > 0) {
                    rootChange.add(fileChange);
                }
            }
        }
        else if (isXSDFile) {
            // A schema can be referenced from other projects' conversion records, so each project
            // related to the moved file's project is scanned.
            List<IProject> projects = BWCompositeHelper.INSTANCE.getInterestedInProject(project, true, true, true);
            for (IProject currProject : projects) {
                IFile schemaConversionFile = SchemaConversionPersistence.getInstance().getSchemaConversionFile(currProject);
                if (schemaConversionFile != null && schemaConversionFile.exists()) {
                    String fileName = RefactoringHelper.INSTANCE.getFileName(schemaConversionFile);
                    String pathName = RefactoringHelper.INSTANCE.getPathName(schemaConversionFile);

                    CompositeChange fileChange = new CompositeChange(MessageFormat.format("{0} - {1}", fileName, pathName));

                    SchemaConversionRecords records = SchemaConversionPersistence.getInstance().getRecords(currProject);
                    for (SchemaConversionRecord record : records.getRecords()) {
                        // Every mapping of every record is checked, so a record with two mappings
                        // to the moved schema yields two changes.
                        for (SchemaMapping schemaMapping : record.getSchemaMappings()) {
                            IFile xsdSchemaFile = SchemaConversionPersistence.getInstance().getFile(schemaMapping.getXSDSchemaLocation());

                            if (xsdSchemaFile != null && sourceFile.equals(xsdSchemaFile)) {
                                String oldFileLocation = schemaMapping.getXSDSchemaLocation();
                                String newFileLocation = SchemaConversionPersistence.getInstance().getFileLocation(targetFile);

                                UpdateSchemaMappingChange schemaMappingChange = new UpdateSchemaMappingChange(schemaConversionFile, schemaMapping, false,
                                        project, project);
                                schemaMappingChange.setOldXSDSchemaLocation(oldFileLocation);
                                schemaMappingChange.setNewXSDSchemaLocation(newFileLocation);
                                schemaMappingChange.setHasXSDSchemaLocationChange(true);

                                fileChange.add(schemaMappingChange);
                            }
                        }
                    }
                    if (fileChange.getChildren().length > 0) {
                        rootChange.add(fileChange);
                    }
                }
            }
        }

        // Returning null rather than an empty root keeps this participant out of the refactoring
        // when no record matched.
        if ((rootChange.getChildren() == null) || rootChange.getChildren().length == 0) {
            return null;
        }
        return rootChange;
    }

}
