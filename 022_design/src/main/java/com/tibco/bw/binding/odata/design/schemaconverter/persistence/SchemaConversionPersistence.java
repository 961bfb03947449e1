/*
 * Keeps, for each Eclipse project, a cached set of conversion records that link OData files to XSD
 * schemas, and builds, updates and resolves the mappings inside them. getRecords loads a project's
 * records on first use through load, which writes an empty records file if none exists and then
 * reads it back. After that, the same object is served from the in-memory map. The create and
 * update helpers change record, schema-mapping and entity-type-mapping objects in memory, and the
 * update helpers report whether anything changed. Only getRecord with createIfNotExist calls save
 * on the records object, so other changes reach the file only when a caller uses save. The resolve
 * methods search the XSD schema cache of the mapping's project first and then its dependent
 * projects, and they prefer a schema whose file matches the recorded location.
 */
package com.tibco.bw.binding.odata.design.schemaconverter.persistence;

import com.tibco.bw.binding.odata.design.schemaconverter.model.EntityTypeMapping;
import com.tibco.bw.binding.odata.design.schemaconverter.model.SchemaConversionRecord;
import com.tibco.bw.binding.odata.design.schemaconverter.model.SchemaConversionRecords;
import com.tibco.bw.binding.odata.design.schemaconverter.model.SchemaMapping;
import com.tibco.bw.core.design.model.util.CacheServiceHelper;
import com.tibco.bw.core.design.project.core.util.BWCompositeHelper;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.odata.model.EntityType;
import com.tibco.bw.odata.model.Schema;
import com.tibco.bw.odata.model.util.ODataModelHelper;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class SchemaConversionPersistence {

    public static final String RECORDS_FILE_LOCAL_NAME = "odataSchemaConversion.json";
    /**
     * Path relative to the project root; getSchemaConversionFile resolves it with project.getFile,
     * so every project has its own records file at this same relative path.
     */
    public static final String RECORDS_FILE_FULL_NAME = "/.WebResources/odataSchemaConversion.json";
    public static final IPath RECORDS_FILE_PATH = new Path(RECORDS_FILE_FULL_NAME);

    /**
     * Lazily created singleton; the method is synchronized so that two threads calling it for the
     * first time cannot each create an instance.
     */
    public static synchronized SchemaConversionPersistence getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new SchemaConversionPersistence();
        }

        return INSTANCE;
    }

    protected static SchemaConversionPersistence INSTANCE;

    /**
     * One records object per project, filled by getRecords; entries are never removed in this
     * class, so later calls reuse the same in-memory object instead of rereading the file.
     */
    protected Map<IProject, SchemaConversionRecords> projectToRecordsMap = new HashMap<IProject, SchemaConversionRecords>();

    /**
     * Synchronized so that concurrent first requests for a project load the file only once. If
     * load returns null, null is stored, and because the check is on the value rather than the
     * key, the next call tries to load again.
     */
    public synchronized SchemaConversionRecords getRecords(IProject project) {
        if (project == null) {
            throw new IllegalArgumentException("project is null.");
        }

        SchemaConversionRecords records = null;

        if (projectToRecordsMap.containsKey(project)) {
            records = projectToRecordsMap.get(project);
        }

        // Covers both a project never seen and one whose earlier load produced null.
        if (records == null) {
            records = load(project);
            projectToRecordsMap.put(project, records);
        }

        return records;
    }

    /**
     * Reads straight from disk and does not touch the cache, so a direct call returns a new object
     * that getRecords will not hand out. If the file is missing, an empty records object is
     * written first so that the reader always has a file to parse.
     */
    public SchemaConversionRecords load(IProject project) {
        if (project == null) {
            throw new IllegalArgumentException("project is null.");
        }

        IFile file = getSchemaConversionFile(project);
        if (!file.exists()) {
            SchemaConversionRecords records = new SchemaConversionRecords();
            SchemaConversionWriter writer = new SchemaConversionWriter(file, records);
            writer.write();
        }

        SchemaConversionReader reader = new SchemaConversionReader(file);
        SchemaConversionRecords records = reader.read();

        if (records != null) {
            // Storing the project lets save(records) and later lookups find the owning project
            // without it being passed again.
            records.setProject(project);
        }

        return records;
    }

    /**
     * Depends on the project set during load; a records object built elsewhere without a project
     * makes the two-argument save throw.
     */
    public void save(SchemaConversionRecords records) {
        if (records == null) {
            throw new IllegalArgumentException("SchemaConversionRecords is null.");
        }

        IProject project = records.getProject();
        save(project, records);
    }

    /**
     * Writes the whole records object to the project's records file, replacing its contents; the
     * in-memory cache is not changed here.
     */
    public void save(IProject project, SchemaConversionRecords records) {
        if (project == null) {
            throw new IllegalArgumentException("project is null.");
        }

        if (records == null) {
            throw new IllegalArgumentException("SchemaConversionRecords is null.");
        }

        IFile file = getSchemaConversionFile(project);
        SchemaConversionWriter writer = new SchemaConversionWriter(file, records);
        writer.write();
    }

    /**
     * Returns a handle whether or not the file exists; returns null only for a null project.
     */
    public IFile getSchemaConversionFile(IProject project) {
        return (project != null ? project.getFile(RECORDS_FILE_PATH) : null);
    }

    /**
     * Lets callers avoid getRecords, which would create the file as a side effect of loading.
     */
    public boolean hasSchemaConversionFile(IProject project) {
        IFile file = getSchemaConversionFile(project);

        return (file != null && file.exists());
    }

    protected void checkSchemaConversionRecords(SchemaConversionRecords records) {
        if (records == null) {
            throw new IllegalArgumentException("SchemaConversionRecords is null.");
        }
    }

    protected void checkODataFile(IFile odataFile) {
        if (odataFile == null) {
            throw new IllegalArgumentException("odataFile is null.");
        }
    }

    protected void checkSchemaConversionRecord(SchemaConversionRecord record) {
        if (record == null) {
            throw new IllegalArgumentException("SchemaConversionRecord is null.");
        }
    }

    /**
     * Stores the workspace-relative full path in portable form with forward slashes, for example
     * "/P/res/a.odata", which getFile turns back into an IFile.
     */
    public String getFileLocation(IFile file) {
        if (file == null) {
            return null;
        }

        return file.getFullPath().toPortableString();
    }

    /**
     * Builds a platform resource URI from the stored workspace path, with encoding turned on, and
     * resolves it to an IFile. A null or empty location gives null and no URI is built.
     */
    public IFile getFile(String fileLocation) {
        IFile file = null;

        if (fileLocation != null && !fileLocation.isEmpty()) {
            URI uri = URI.createPlatformResourceURI(fileLocation, true);
            file = BWResourceUtil.getIFile(uri);
        }

        return file;
    }

    /**
     * Throws if the OData file is null or if the project's records could not be loaded. Records
     * are matched by turning each stored location back into an IFile and comparing files, not by
     * comparing the strings. When no record matches and createIfNotExist is true, a new record is
     * added and save is called on the records object at once.
     */
    public SchemaConversionRecord getRecord(IFile odataFile, boolean createIfNotExist) {
        checkODataFile(odataFile);

        SchemaConversionRecords recordsObj = getRecords(odataFile.getProject());
        checkSchemaConversionRecords(recordsObj);

        SchemaConversionRecord record = null;

        List<SchemaConversionRecord> records = recordsObj.getRecords();
        if (records != null) {
            SchemaConversionRecord currRecord;
            String currODataLocation;
            IFile currODataFile;
            // The scan is linear and stops at the first match, so if two records point at the same
            // file, only the earlier one is returned.
            for (Iterator<SchemaConversionRecord> iterator = records.iterator(); iterator.hasNext();) {
                currRecord = iterator.next();
                currODataLocation = currRecord.getLocation();
                currODataFile = getFile(currODataLocation);

                if (odataFile.equals(currODataFile)) {
                    record = currRecord;
                    break;
                }
            }
        }

        if (record == null && createIfNotExist) {
            // The new record holds only the OData file location; schema mappings are added
            // afterwards by the createSchemaMapping methods.
            record = createSchemaConversionRecord(odataFile);
            recordsObj.addRecord(record);

            recordsObj.save();
        }

        return record;
    }

    public SchemaConversionRecord createSchemaConversionRecord(IFile odataFile) {
        SchemaConversionRecord record = new SchemaConversionRecord();
        String odataFileLocation = getFileLocation(odataFile);
        record.setLocation(odataFileLocation);

        return record;
    }

    /**
     * Finds or creates the record for the OData file, which may call save when a record is
     * created, and then appends a new mapping to it. The mapping itself is not saved. A null OData
     * schema stores a null namespace.
     */
    public SchemaMapping createSchemaMapping(IFile odataFile, Schema odataSchema, IFile xsdSchemaFile,
            String conversionType) {
        checkODataFile(odataFile);

        SchemaConversionRecord record = getRecord(odataFile, true);
        if (record == null) {
            throw new IllegalArgumentException(
                    "SchemaConversionRecord is not found for odata file: " + odataFile.getFullPath().toPortableString());
        }

        SchemaMapping schemaMapping = new SchemaMapping();
        // The mapping is attached before its fields are filled, so it stays in the record even if
        // a later step throws.
        record.addSchemaMapping(schemaMapping);

        String odataSchemaNamespace = (odataSchema != null ? odataSchema.getNamespace() : null);
        schemaMapping.setNamespace(odataSchemaNamespace);

        schemaMapping.setConversionType(conversionType);

        // With no XSD file, the target namespace and location stay unset, and resolveXSDSchemaFile
        // later treats the namespace as "" and has no location to prefer.
        if (xsdSchemaFile != null) {
            // Set schema namespace
            String xsdSchemaNamespace = null;

            // The target namespace is read from the XSD file's working copy; if there is no
            // working copy or its root is not an XSDSchema, null is stored.
            WorkingCopy wc = WorkingCopyUtil.getWorkingCopy(xsdSchemaFile);
            if (wc != null) {
                EObject rootElement = wc.getRootElement();
                if (rootElement instanceof XSDSchema) {
                    xsdSchemaNamespace = ((XSDSchema) rootElement).getTargetNamespace();
                }
            }

            schemaMapping.setXSDSchemaTargetNamespace(xsdSchemaNamespace);

            // Set schema location
            String xsdSchemaLocation = getFileLocation(xsdSchemaFile);
            schemaMapping.setXSDSchemaLocation(xsdSchemaLocation);
        }

        return schemaMapping;
    }

    /**
     * Same as the file-based overload, except the caller supplies the record and the XSD target
     * namespace, so no working copy is opened. The namespace is stored only when an XSD file is
     * given.
     */
    public SchemaMapping createSchemaMapping(SchemaConversionRecord record, Schema odataSchema, String xsdSchemaNamespace,
            IFile xsdSchemaFile, String conversionType) {
        checkSchemaConversionRecord(record);

        SchemaMapping schemaMapping = new SchemaMapping();
        record.addSchemaMapping(schemaMapping);

        String odataSchemaNamespace = (odataSchema != null ? odataSchema.getNamespace() : null);
        schemaMapping.setNamespace(odataSchemaNamespace);

        schemaMapping.setConversionType(conversionType);

        if (xsdSchemaFile != null) {
            // Set schema namespace
            schemaMapping.setXSDSchemaTargetNamespace(xsdSchemaNamespace);

            // Set schema location
            String xsdSchemaLocation = getFileLocation(xsdSchemaFile);
            schemaMapping.setXSDSchemaLocation(xsdSchemaLocation);
        }

        return schemaMapping;
    }

    /**
     * Compares four fields in a null-safe way and writes only those that differ. It returns true
     * if at least one changed. A null XSD file clears both the stored target namespace and the
     * location. For example, an old location "/P/a.xsd" with a null file becomes null and the
     * method returns true.
     */
    public boolean updateSchemaMapping(SchemaMapping schemaMapping, Schema odataSchema, IFile xsdSchemaFile,
            String conversionType) {
        if (schemaMapping == null) {
            throw new IllegalArgumentException("schemaMapping is null.");
        }

        boolean isChanged = false;

        // Update conversion type
        String oldConversionType = schemaMapping.getConversionType();
        // True when exactly one value is null or both are non-null and differ; old "x" and new
        // null counts as a change, while null and null does not.
        if ((oldConversionType == null && conversionType != null)
                || (oldConversionType != null && !oldConversionType.equals(conversionType))) {
            schemaMapping.setConversionType(conversionType);
            isChanged = true;
        }

        // Update namespace
        String oldNamespace = schemaMapping.getNamespace();
        String newNamespace = (odataSchema != null ? odataSchema.getNamespace() : null);
        if ((oldNamespace == null && newNamespace != null)
                || (oldNamespace != null && !oldNamespace.equals(newNamespace))) {
            schemaMapping.setNamespace(newNamespace);
            isChanged = true;
        }

        // Update schema namespace
        String oldXSDSchemaNamespace = schemaMapping.getXSDSchemaTargetNamespace();
        String newXSDSchemaNamespace = null;

        // Reads the new target namespace from the working copy the same way createSchemaMapping
        // does, so a file without an XSDSchema root yields null and clears the stored namespace.
        if (xsdSchemaFile != null) {
            // Set schema namespace
            WorkingCopy wc = WorkingCopyUtil.getWorkingCopy(xsdSchemaFile);
            if (wc != null) {
                EObject rootElement = wc.getRootElement();
                if (rootElement instanceof XSDSchema) {
                    newXSDSchemaNamespace = ((XSDSchema) rootElement).getTargetNamespace();
                }
            }
        }

        if ((oldXSDSchemaNamespace == null && newXSDSchemaNamespace != null)
                || (oldXSDSchemaNamespace != null && !oldXSDSchemaNamespace.equals(newXSDSchemaNamespace))) {
            schemaMapping.setXSDSchemaTargetNamespace(newXSDSchemaNamespace);
            isChanged = true;
        }

        // Update schema location
        String oldXSDSchemaLocation = schemaMapping.getXSDSchemaLocation();
        String newXSDSchemaLocation = null;

        if (xsdSchemaFile != null) {
            newXSDSchemaLocation = getFileLocation(xsdSchemaFile);
        }

        if ((oldXSDSchemaLocation == null && newXSDSchemaLocation != null)
                || (oldXSDSchemaLocation != null && !oldXSDSchemaLocation.equals(newXSDSchemaLocation))) {
            schemaMapping.setXSDSchemaLocation(newXSDSchemaLocation);
            isChanged = true;
        }

        return isChanged;
    }

    /**
     * Unlike the file-based overload, the new target namespace comes from the caller and is
     * applied even when xsdSchemaFile is null; only the location depends on the file.
     */
    public boolean updateSchemaMapping(SchemaMapping schemaMapping, Schema odataSchema, String newXSDSchemaNamespace,
            IFile xsdSchemaFile, String conversionType) {
        if (schemaMapping == null) {
            throw new IllegalArgumentException("schemaMapping is null.");
        }

        boolean isChanged = false;

        // Update conversion type
        String oldConversionType = schemaMapping.getConversionType();
        if ((oldConversionType == null && conversionType != null)
                || (oldConversionType != null && !oldConversionType.equals(conversionType))) {
            schemaMapping.setConversionType(conversionType);
            isChanged = true;
        }

        // Update namespace
        String oldNamespace = schemaMapping.getNamespace();
        String newNamespace = (odataSchema != null ? odataSchema.getNamespace() : null);
        if ((oldNamespace == null && newNamespace != null)
                || (oldNamespace != null && !oldNamespace.equals(newNamespace))) {
            schemaMapping.setNamespace(newNamespace);
            isChanged = true;
        }

        // Update schema namespace
        String oldXSDSchemaNamespace = schemaMapping.getXSDSchemaTargetNamespace();

        if ((oldXSDSchemaNamespace == null && newXSDSchemaNamespace != null)
                || (oldXSDSchemaNamespace != null && !oldXSDSchemaNamespace.equals(newXSDSchemaNamespace))) {
            schemaMapping.setXSDSchemaTargetNamespace(newXSDSchemaNamespace);
            isChanged = true;
        }

        // Update schema location
        String oldXSDSchemaLocation = schemaMapping.getXSDSchemaLocation();
        String newXSDSchemaLocation = null;

        if (xsdSchemaFile != null) {
            newXSDSchemaLocation = getFileLocation(xsdSchemaFile);
        }

        if ((oldXSDSchemaLocation == null && newXSDSchemaLocation != null)
                || (oldXSDSchemaLocation != null && !oldXSDSchemaLocation.equals(newXSDSchemaLocation))) {
            schemaMapping.setXSDSchemaLocation(newXSDSchemaLocation);
            isChanged = true;
        }

        return isChanged;
    }

    /**
     * All three arguments are required and each null makes it throw; the new mapping is appended
     * to the schema mapping before its names are set.
     */
    public EntityTypeMapping createEntityTypeMapping(SchemaMapping schemaMapping, EntityType entityType,
            XSDElementDeclaration xsdElement) {
        if (schemaMapping == null) {
            throw new IllegalArgumentException("schemaMapping is null.");
        }

        if (entityType == null) {
            throw new IllegalArgumentException("entityType is null.");
        }

        if (xsdElement == null) {
            throw new IllegalArgumentException("xsdElement is null.");
        }

        EntityTypeMapping entityTypeMapping = new EntityTypeMapping();
        schemaMapping.addEntityTypeMapping(entityTypeMapping);

        if (entityType != null) {
            entityTypeMapping.setName(entityType.getName());
        }

        if (xsdElement != null) {
            entityTypeMapping.setXSDElementName(xsdElement.getName());
        }

        return entityTypeMapping;
    }

    /**
     * Either name may be null and is stored as given; the mapping is appended only after both
     * names are set.
     */
    public EntityTypeMapping createEntityTypeMapping(SchemaMapping schemaMapping, String entityTypeName,
            String xsdElementName) {
        if (schemaMapping == null) {
            throw new IllegalArgumentException("schemaMapping is null.");
        }

        EntityTypeMapping entityTypeMapping = new EntityTypeMapping();
        entityTypeMapping.setName(entityTypeName);
        entityTypeMapping.setXSDElementName(xsdElementName);

        schemaMapping.addEntityTypeMapping(entityTypeMapping);

        return entityTypeMapping;
    }

    /**
     * A null entity type or XSD element clears the matching stored name and counts as a change
     * when a name was present before. The method returns true if either name changed.
     */
    public boolean updateEntityTypeMapping(EntityTypeMapping entityTypeMapping, EntityType entityType,
            XSDElementDeclaration xsdElement) {
        if (entityTypeMapping == null) {
            throw new IllegalArgumentException("entityTypeMapping is null.");
        }

        boolean isChanged = false;

        // Update entity type name
        String oldName = entityTypeMapping.getName();
        String newName = (entityType != null ? entityType.getName() : null);
        if ((oldName == null && newName != null) || (oldName != null && !oldName.equals(newName))) {
            entityTypeMapping.setName(newName);
            isChanged = true;
        }

        // Update XSD element name
        String oldXSDElementName = entityTypeMapping.getXSDElementName();
        String newXSDElementName = (xsdElement != null ? xsdElement.getName() : null);
        if ((oldXSDElementName == null && newXSDElementName != null)
                || (oldXSDElementName != null && !oldXSDElementName.equals(newXSDElementName))) {
            entityTypeMapping.setXSDElementName(newXSDElementName);
            isChanged = true;
        }

        return isChanged;
    }

    /**
     * Finds the OData file whose conversion produced or points at the given XSD file. It uses two
     * passes over all records in the XSD file's project. The first pass considers only generated
     * mappings and the second considers all mappings. For example, if record A maps to the file
     * without the generated flag and record B maps to it with the flag, B's OData file is returned
     * even though A comes first.
     */
    public IFile getODataFile(IFile xsdSchemaFile) {
        if (xsdSchemaFile == null || xsdSchemaFile.getProject() == null)
            return null;
        IProject project = xsdSchemaFile.getProject();

        SchemaConversionRecords recordsObj = getInstance().getRecords(project);
        if (recordsObj != null) {
            List<SchemaConversionRecord> records = recordsObj.getRecords();
            if (records != null) {
                // Generated mappings take priority.
                for (SchemaConversionRecord currRecord : records) {
                    for (SchemaMapping currSchemaMapping : currRecord.getSchemaMappings()) {
                        if (currSchemaMapping.isGenerated()) {
                            // Each mapping is resolved through the schema caches, so the search
                            // costs one cache lookup per mapping visited until a match.
                            IFile currXSDSchemaFile = resolveXSDSchemaFile(currSchemaMapping);
                            if (currXSDSchemaFile != null) {
                                if (currXSDSchemaFile.equals(xsdSchemaFile)) {
                                    String odataFileLocation = currRecord.getLocation();
                                    IFile odataFile = getFile(odataFileLocation);

                                    // A mapping whose record location no longer resolves to a file
                                    // is skipped, and the search goes on.
                                    if (odataFile != null) {
                                        return odataFile;
                                    }
                                }
                            }
                        }
                    }
                }

                for (SchemaConversionRecord currRecord : records) {
                    for (SchemaMapping currSchemaMapping : currRecord.getSchemaMappings()) {
                        IFile currXSDSchemaFile = resolveXSDSchemaFile(currSchemaMapping);
                        if (currXSDSchemaFile != null) {
                            if (currXSDSchemaFile.equals(xsdSchemaFile)) {
                                String odataFileLocation = currRecord.getLocation();
                                IFile odataFile = getFile(odataFileLocation);

                                if (odataFile != null) {
                                    return odataFile;
                                }
                            }
                        }
                    }
                }
                return null;
            }
        }
        return null;

    }

    /**
     * Picks the first mapping whose OData namespace equals the given one; a null namespace never
     * matches because the stored value is checked for null first.
     */
    public IFile resolveXSDSchemaFile(SchemaConversionRecord record, String schemaNamespace) {
        if (record == null) {
            return null;
        }

        String currSchemaNamespace;
        for (SchemaMapping currSchemaMapping : record.getSchemaMappings()) {
            currSchemaNamespace = currSchemaMapping.getNamespace();

            if (currSchemaNamespace != null && currSchemaNamespace.equals(schemaNamespace)) {
                return resolveXSDSchemaFile(currSchemaMapping);
            }
        }

        return null;
    }

    /**
     * Resolves a mapping to an XSD file in four steps, stopping at the first hit. It checks the
     * current project's schemas with the same namespace and the recorded file, then any schema
     * there with that namespace. It then does the same two checks for each dependent project in
     * list order. Null target namespaces on both sides count as "", so a mapping with no namespace
     * matches a schema with no target namespace.
     */
    public IFile resolveXSDSchemaFile(SchemaMapping schemaMapping) {
        if (schemaMapping == null) {
            return null;
        }

        IProject project = schemaMapping.getProject();
        if (project == null) {
            return null;
        }

        String targetNamespace = schemaMapping.getXSDSchemaTargetNamespace();
        if (targetNamespace == null) {
            targetNamespace = "";
        }

        String xsdSchemaLocation = schemaMapping.getXSDSchemaLocation();

        List<XSDSchema> xsdSchemas;
        String currTargeNamespace;

        // Search schema in the current project
        xsdSchemas = CacheServiceHelper.INSTANCE.getSchemas(project);

        if (xsdSchemas != null) {
            // Prefer the schema at the recorded location.
            if (xsdSchemaLocation != null && !xsdSchemaLocation.isEmpty()) {
                IFile xsdFile = getFile(xsdSchemaLocation);

                if (xsdFile != null) {
                    IFile currXsdFile;
                    for (XSDSchema xsdSchema : xsdSchemas) {
                        currTargeNamespace = xsdSchema.getTargetNamespace();
                        if (currTargeNamespace == null) {
                            currTargeNamespace = "";
                        }

                        if (targetNamespace.equals(currTargeNamespace)) {
                            currXsdFile = BWResourceUtil.getIFile(xsdSchema.eResource());

                            if (xsdFile.equals(currXsdFile)) {
                                return xsdFile;
                            }
                        }
                    }
                }
            }

            // The fallback ignores location and returns the first same-namespace schema in cache
            // order whose resource maps to a file, so renaming or moving the recorded file still
            // resolves when the namespace is unchanged.
            for (XSDSchema xsdSchema : xsdSchemas) {
                currTargeNamespace = xsdSchema.getTargetNamespace();
                if (currTargeNamespace == null) {
                    currTargeNamespace = "";
                }

                if (targetNamespace.equals(currTargeNamespace)) {
                    IFile currXsdFile = BWResourceUtil.getIFile(xsdSchema.eResource());

                    if (currXsdFile != null) {
                        return currXsdFile;
                    }
                }
            }
        }

        // Search schema in the dependent projects
        List<IProject> dependentProjects = BWCompositeHelper.INSTANCE.getDependentProjects(project, true);
        if (dependentProjects != null) {
            for (IProject currProject : dependentProjects) {
                if (project.equals(currProject)) {
                    continue;
                }

                List<XSDSchema> currXsdSchemas = CacheServiceHelper.INSTANCE.getSchemas(currProject);
                // A project with no schema list in the cache is skipped rather than ending the
                // search.
                if (currXsdSchemas == null) {
                    continue;
                }

                // Prefer the schema at the recorded location.
                if (xsdSchemaLocation != null && !xsdSchemaLocation.isEmpty()) {
                    IFile xsdFile = getFile(xsdSchemaLocation);

                    if (xsdFile != null) {
                        IFile currXsdFile;
                        for (XSDSchema xsdSchema : currXsdSchemas) {
                            currTargeNamespace = xsdSchema.getTargetNamespace();
                            if (currTargeNamespace == null) {
                                currTargeNamespace = "";
                            }

                            if (targetNamespace.equals(currTargeNamespace)) {
                                currXsdFile = BWResourceUtil.getIFile(xsdSchema.eResource());

                                if (xsdFile.equals(currXsdFile)) {
                                    return xsdFile;
                                }
                            }
                        }
                    }
                }

                for (XSDSchema xsdSchema : currXsdSchemas) {
                    currTargeNamespace = xsdSchema.getTargetNamespace();
                    if (currTargeNamespace == null) {
                        currTargeNamespace = "";
                    }

                    if (targetNamespace.equals(currTargeNamespace)) {
                        IFile currXsdFile = BWResourceUtil.getIFile(xsdSchema.eResource());

                        if (currXsdFile != null) {
                            return currXsdFile;
                        }
                    }
                }
            }

            return null;
        }

        return null;
    }

    /**
     * Same lookup as resolveXSDSchemaFile(record, namespace) but returns the schema object; both
     * pairs must keep the same matching rules.
     */
    public XSDSchema resolveXSDSchema(SchemaConversionRecord record, String schemaNamespace) {
        if (record == null) {
            return null;
        }

        String currSchemaNamespace;
        for (SchemaMapping currSchemaMapping : record.getSchemaMappings()) {
            currSchemaNamespace = currSchemaMapping.getNamespace();

            if (currSchemaNamespace != null && currSchemaNamespace.equals(schemaNamespace)) {
                return resolveXSDSchema(currSchemaMapping);
            }
        }

        return null;
    }

    /**
     * Applies the same four-step search as resolveXSDSchemaFile(SchemaMapping) but returns the
     * XSDSchema. The fallback step still requires the schema's resource to map to a file, so
     * schemas without a workspace file are never returned.
     */
    public XSDSchema resolveXSDSchema(SchemaMapping schemaMapping) {
        if (schemaMapping == null) {
            return null;
        }

        IProject project = schemaMapping.getProject();
        if (project == null) {
            return null;
        }

        String xsdTargetNamespace = schemaMapping.getXSDSchemaTargetNamespace();
        if (xsdTargetNamespace == null) {
            xsdTargetNamespace = "";
        }

        String xsdSchemaLocation = schemaMapping.getXSDSchemaLocation();

        List<XSDSchema> xsdSchemas;
        String currTargeNamespace;

        // Search schema in the current project
        xsdSchemas = CacheServiceHelper.INSTANCE.getSchemas(project);

        if (xsdSchemas != null) {
            // Prefer the schema at the recorded location.
            if (xsdSchemaLocation != null && !xsdSchemaLocation.isEmpty()) {
                IFile xsdFile = getFile(xsdSchemaLocation);

                if (xsdFile != null) {
                    IFile currXsdFile;
                    for (XSDSchema xsdSchema : xsdSchemas) {
                        currTargeNamespace = xsdSchema.getTargetNamespace();
                        if (currTargeNamespace == null) {
                            currTargeNamespace = "";
                        }

                        if (xsdTargetNamespace.equals(currTargeNamespace)) {
                            currXsdFile = BWResourceUtil.getIFile(xsdSchema.eResource());

                            if (xsdFile.equals(currXsdFile)) {
                                return xsdSchema;
                            }
                        }
                    }
                }
            }

            for (XSDSchema xsdSchema : xsdSchemas) {
                currTargeNamespace = xsdSchema.getTargetNamespace();
                if (currTargeNamespace == null) {
                    currTargeNamespace = "";
                }

                if (xsdTargetNamespace.equals(currTargeNamespace)) {
                    IFile currXsdFile = BWResourceUtil.getIFile(xsdSchema.eResource());

                    if (currXsdFile != null) {
                        return xsdSchema;
                    }
                }
            }
        }

        // Search schema in the dependent projects
        List<IProject> dependentProjects = BWCompositeHelper.INSTANCE.getDependentProjects(project, true);
        if (dependentProjects != null) {
            for (IProject currProject : dependentProjects) {
                if (project.equals(currProject)) {
                    continue;
                }

                List<XSDSchema> currXsdSchemas = CacheServiceHelper.INSTANCE.getSchemas(currProject);
                if (currXsdSchemas == null) {
                    continue;
                }

                // Prefer the schema at the recorded location.
                if (xsdSchemaLocation != null && !xsdSchemaLocation.isEmpty()) {
                    IFile xsdFile = getFile(xsdSchemaLocation);

                    if (xsdFile != null) {
                        IFile currXsdFile;
                        for (XSDSchema xsdSchema : currXsdSchemas) {
                            currTargeNamespace = xsdSchema.getTargetNamespace();
                            if (currTargeNamespace == null) {
                                currTargeNamespace = "";
                            }

                            if (xsdTargetNamespace.equals(currTargeNamespace)) {
                                currXsdFile = BWResourceUtil.getIFile(xsdSchema.eResource());

                                if (xsdFile.equals(currXsdFile)) {
                                    return xsdSchema;
                                }
                            }
                        }
                    }
                }

                for (XSDSchema xsdSchema : currXsdSchemas) {
                    currTargeNamespace = xsdSchema.getTargetNamespace();
                    if (currTargeNamespace == null) {
                        currTargeNamespace = "";
                    }

                    if (xsdTargetNamespace.equals(currTargeNamespace)) {
                        IFile currXsdFile = BWResourceUtil.getIFile(xsdSchema.eResource());

                        if (currXsdFile != null) {
                            return xsdSchema;
                        }
                    }
                }
            }

            return null;
        }

        return null;
    }

    /**
     * Resolves every mapping of the OData file's record without creating a record. It drops nulls
     * and duplicates by equals, so two mappings that resolve to the same schema give one entry,
     * kept in mapping order.
     */
    public List<XSDSchema> resolveXSDSchemas(IFile odataFile) {
        List<XSDSchema> resolvedXSDSchemas = new ArrayList<XSDSchema>();

        SchemaConversionRecord record = getRecord(odataFile, false);
        if (record != null) {
            XSDSchema resolvedXSDSchema;
            for (SchemaMapping currSchemaMapping : record.getSchemaMappings()) {
                resolvedXSDSchema = resolveXSDSchema(currSchemaMapping);

                if (resolvedXSDSchema != null && !resolvedXSDSchemas.contains(resolvedXSDSchema)) {
                    resolvedXSDSchemas.add(resolvedXSDSchema);
                }
            }
        }

        return resolvedXSDSchemas;
    }

    /**
     * Keyed by each mapping's OData namespace. A later mapping with the same namespace overwrites
     * an earlier one, and a null namespace becomes a null key, which HashMap allows.
     */
    public Map<String, XSDSchema> resolveXSDSchemasMap(IFile odataFile) {
        Map<String, XSDSchema> resolvedXSDSchemasMap = new HashMap<String, XSDSchema>();

        SchemaConversionRecord record = getRecord(odataFile, false);
        if (record != null) {
            String namespace;
            XSDSchema resolvedXSDSchema;
            for (SchemaMapping currSchemaMapping : record.getSchemaMappings()) {
                namespace = currSchemaMapping.getNamespace();
                resolvedXSDSchema = resolveXSDSchema(currSchemaMapping);

                if (resolvedXSDSchema != null) {
                    resolvedXSDSchemasMap.put(namespace, resolvedXSDSchema);
                }
            }
        }

        return resolvedXSDSchemasMap;
    }

    /**
     * Resolves an entity type to an XSD element. The project is used only to check that a records
     * file exists, while the record is found from the file holding the entity type. It returns
     * null when there is no records file, no record, or no mapping for the entity's schema that
     * resolves.
     */
    public XSDElementDeclaration resolveXSDElement(IProject project, EntityType entityType) {
        if (entityType == null) {
            return null;
        }

        XSDElementDeclaration resolvedXSDElement = null;
        SchemaMapping schemaMapping = null;
        XSDSchema resolvedXSDSchema = null;

        // Find the schema mapping for the entity type's container schema
        if (hasSchemaConversionFile(project)) {
            IFile odataFile = BWResourceUtil.getIFile(entityType.eResource());
            SchemaConversionRecord record = getRecord(odataFile, false);

            if (record != null) {
                XSDSchema currResolvedXSDSchema;
                String odataSchemaNamespace = null;
                String currODataSchemaNamespace;
                // The OData namespace of the entity's container schema selects the mapping; if
                // there is no container schema, the namespace stays null and no mapping matches.
                Schema containerSchema = ODataModelHelper.INSTANCE.getContainerSchema(entityType);
                if (containerSchema != null) {
                    odataSchemaNamespace = containerSchema.getNamespace();
                }
                for (SchemaMapping currSchemaMapping : record.getSchemaMappings()) {
                    currODataSchemaNamespace = currSchemaMapping.getNamespace();

                    // Takes the first mapping with this namespace whose XSD schema resolves, so an
                    // earlier mapping that fails to resolve does not block a later one.
                    if (odataSchemaNamespace != null && odataSchemaNamespace.equals(currODataSchemaNamespace)) {
                        currResolvedXSDSchema = resolveXSDSchema(currSchemaMapping);

                        if (currResolvedXSDSchema != null) {
                            schemaMapping = currSchemaMapping;
                            resolvedXSDSchema = currResolvedXSDSchema;
                            break;
                        }
                    }
                }
            }
        }

        if (schemaMapping == null || resolvedXSDSchema == null) {
            return resolvedXSDElement;
        }

        String xsdElementName = null;
        String entityTypeName = entityType.getName();
        String currEntityTypeName;
        String currXSDElementName;
        // Uses the first entity type mapping with this entity's name and a non-empty XSD element
        // name. For example, "Order" mapped to "OrderRoot" searches for "OrderRoot".
        for (EntityTypeMapping currEntityTypeMapping : schemaMapping.getEntityTypeMappings()) {
            currEntityTypeName = currEntityTypeMapping.getName();
            currXSDElementName = currEntityTypeMapping.getXSDElementName();

            if (currEntityTypeName != null && currEntityTypeName.equals(entityTypeName) && currXSDElementName != null
                    && !currXSDElementName.isEmpty()) {
                xsdElementName = currXSDElementName;
                break;
            }
        }

        // With no usable mapping, the entity type name itself is used, so an unmapped "Order"
        // looks for an element named "Order".
        if (xsdElementName == null) {
            xsdElementName = entityTypeName;
        }

        // In the EMF XSD model, this list also holds element declarations visible through included
        // and imported schemas, which is why the lookup below has two passes.
        List<XSDElementDeclaration> xsdElements = resolvedXSDSchema.getElementDeclarations();
        if (xsdElements != null) {
            // Look in the resolved schema first
            if (resolvedXSDElement == null) {
                XSDElementDeclaration currXSDElement;
                for (Iterator<XSDElementDeclaration> iterator = xsdElements.iterator(); iterator.hasNext();) {
                    currXSDElement = iterator.next();
                    // The schema is compared by reference, so the first pass takes only elements
                    // declared directly in the resolved schema.
                    if (resolvedXSDSchema == currXSDElement.getSchema() && xsdElementName.equals(currXSDElement.getName())) {
                        resolvedXSDElement = currXSDElement;
                        break;
                    }
                }
            }

            // Fall back to elements declared in other schemas
            if (resolvedXSDElement == null) {
                XSDElementDeclaration currXSDElement;
                for (Iterator<XSDElementDeclaration> iterator = xsdElements.iterator(); iterator.hasNext();) {
                    currXSDElement = iterator.next();
                    // Takes the first element with the name that comes from another schema, and
                    // only when the resolved schema itself has none.
                    if (resolvedXSDSchema != currXSDElement.getSchema() && xsdElementName.equals(currXSDElement.getName())) {
                        resolvedXSDElement = currXSDElement;
                        break;
                    }
                }
            }
        }

        return resolvedXSDElement;
    }

}
