/*
 * A single shared instance keeps one Edm2SchemaRecords per project. It reads and writes that
 * collection as JSON in .WebResources/odataClientSchemaConversion.json under the project.
 * getRecords loads a project's records on first request, writing an empty file first when none
 * exists. Callers change the records and must then call save, which serialises through
 * Edm2SchemaWriter. getIFile and getRecordSchema turn a stored schema location back into a
 * workspace file and its XSDSchema, and createRecord builds a record from a URL and a schema.
 */
package com.tibco.bw.sharedresource.odata.design.schemaconverter.persistence;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.sharedresource.odata.design.schemaconverter.model.Edm2SchemaRecord;
import com.tibco.bw.sharedresource.odata.design.schemaconverter.model.Edm2SchemaRecords;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDSchema;

public class Edm2SchemaPersistence
{
    public static final String WEB_RESOURCES_FOLDER = "/.WebResources/";
    
    public static final String RECORDS_FILE_LOCAL_NAME = "odataClientSchemaConversion.json";

    public static final String RECORDS_FILE_FULL_NAME = WEB_RESOURCES_FOLDER + RECORDS_FILE_LOCAL_NAME;
    
    /**
     * getSchemaConversionFile resolves this against the project, so each project has its own
     * records file.
     */
    public static final IPath RECORDS_FILE_PATH = new Path( RECORDS_FILE_FULL_NAME );
    

    /**
     * Created on the first getInstance call; that method is synchronized, so concurrent first
     * calls still get one instance.
     */
    protected static Edm2SchemaPersistence INSTANCE;

    public static synchronized Edm2SchemaPersistence getInstance()
    {
        if (INSTANCE == null)
        {
            INSTANCE = new Edm2SchemaPersistence();
        }
        return INSTANCE;
    }


    /**
     * Filled by getRecords; no method here removes entries, so edits made to the file from outside
     * are not read again once a project is cached.
     */
    protected Map<IProject, Edm2SchemaRecords> projectsToRecordsMap = new HashMap<IProject, Edm2SchemaRecords>();

    /**
     * Add a new record to the map.
     * You MUST call save() method after the record add operation completes.
     * @param model
     * @param record
     */
    public synchronized void addRecord(EObject model, Edm2SchemaRecord record)
    {
        // Resolves the model's project, loading its records if needed; the record is moved out of
        // any collection it was in.
        Edm2SchemaRecords records = getRecords(model);
        records.addRecord(record);
    }

    /**
     * Uses the project of the workspace resource behind the model's EMF resource as the cache key.
     */
    public synchronized Edm2SchemaRecords getRecords(EObject model)
    {
        // Get eResource
        IResource resource = ModelHelper.INSTANCE.getIResourceFromEResource(model.eResource());
        IProject project =  resource.getProject();

        return getRecords(project);
    }

    public synchronized Edm2SchemaRecords getRecords(IProject project)
    {
        if (project == null)
        {
            throw new IllegalArgumentException("project is null.");
        }
        
        Edm2SchemaRecords records = null;
        if (projectsToRecordsMap.containsKey(project))
        {
            records = projectsToRecordsMap.get(project);
        }
        // load can return null; that null is cached, and the next call sees a null value and loads
        // again.
        if (records == null)
        {
            records = load(project);

            projectsToRecordsMap.put(project, records);
        }
        return records;
    }

    public synchronized Edm2SchemaRecord getRecord(EObject model, String url)
    {
        // Get eResource
        IResource resource = ModelHelper.INSTANCE.getIResourceFromEResource(model.eResource());
        IProject project =  resource.getProject();

        return getRecord(project, url);
    }

    /**
     * Returns the first record whose URL equals url, or null when none matches.
     */
    public synchronized Edm2SchemaRecord getRecord(IProject project, String url)
    {
        Edm2SchemaRecords records = Edm2SchemaPersistence.getInstance().getRecords(project);

        Edm2SchemaRecord theRecord = null;
        for (Edm2SchemaRecord record : records.getRecords())
        {
            if (record.getODataServiceUrl().equals(url))
            {
                theRecord = record;
                break;
            }
        }

        return theRecord;
    }
    
    /**
     * Not synchronized, and it neither reads nor fills the cache; getRecords is the cached path.
     */
    public Edm2SchemaRecords load(IProject project)
    {
        if (project == null)
        {
            throw new IllegalArgumentException("project is null.");
        }

        IFile file = getSchemaConversionFile(project);
        // A missing file is first written as {"records": []}, so the reader below always reads an
        // existing file.
        if (!file.exists())
        {
            Edm2SchemaRecords records = new Edm2SchemaRecords();
            Edm2SchemaWriter writer = new Edm2SchemaWriter(file, records);

            writer.write();
        }

        Edm2SchemaReader reader = new Edm2SchemaReader(file);
        Edm2SchemaRecords records = reader.read();

        // The project is not part of the JSON, so it is set after reading; without it, a later
        // save on the collection would throw.
        if (records != null)
        {
            records.setProject(project);
        }
        return records;
    }

    /**
     * Throws IllegalArgumentException when the record has no parent.
     */
    public void save(Edm2SchemaRecord record)
    {
        save(record.getParent());
    }

    public void save(Edm2SchemaRecords records)
    {
        if (records == null)
        {
            throw new IllegalArgumentException("SchemaConversionRecords is null.");
        }
        save(records.getProject(), records);
    }

    /**
     * Writes the given collection straight to the project's file, whether or not it is the cached
     * one.
     */
    public void save(IProject project, Edm2SchemaRecords records)
    {
        if (project == null)
        {
            throw new IllegalArgumentException("project is null.");
        }

        if (records == null)
        {
            throw new IllegalArgumentException("SchemaConversionRecords is null.");
        }

        IFile file = getSchemaConversionFile(project);
        Edm2SchemaWriter writer = new Edm2SchemaWriter(file, records);

        writer.write();
    }

    
    public IFile getSchemaConversionFile(IProject project)
    {
        // Returns null for a null project.
        return (project != null)? project.getFile(RECORDS_FILE_PATH) : null;
    }

    public boolean hasSchemaConversionFile(IProject project)
    {
        IFile schemaConversionFile = getSchemaConversionFile(project);
        return (schemaConversionFile != null) && schemaConversionFile.exists();
    }
    


    /**
     * Treats the text as a workspace path; for example "/Proj/Schemas/a.xsd" becomes
     * platform:/resource/Proj/Schemas/a.xsd, with special characters encoded. Returns null for
     * null or empty text.
     */
    public IFile getIFile(String fileLocation)
    {
        IFile file = null;

        if (fileLocation != null && !fileLocation.isEmpty())
        {
            URI uri = URI.createPlatformResourceURI(fileLocation, true);
            file = getIFile(uri);
        }
        return file;
    }
    
    public IFile getIFile(URI uri)
    {
        IFile file = null;

        if (uri != null)
        {
            String scheme = uri.scheme();
            // For segments [resource, Proj, Schemas, a.xsd] the loop skips the first and builds
            // "/Proj/Schemas/a.xsd"; URI.decode then undoes the encoding from
            // createPlatformResourceURI.
            if (("platform".equals(scheme) && uri.segmentCount() > 1) || ("resource".equals(uri.segment(0))))
            {
                StringBuffer platformResourcePath = new StringBuffer();
                for (int j = 1, size = uri.segmentCount(); j < size; j++)
                {
                    platformResourcePath.append('/');
                    platformResourcePath.append(uri.segment(j));
                }

                file = ResourcesPlugin.getWorkspace().getRoot().getFile(
                        new Path(URI.decode(platformResourcePath.toString())));
            }
        }
        return file;
    }

    /**
     * Returns null when the record is null, the file is missing, or the working copy's root is not
     * an XSD schema.
     */
    public XSDSchema getRecordSchema(Edm2SchemaRecord record)
    {
        if (record == null)
        {
            return null;
        }
        
        String schemaLocation = record.getXSDSchemaLocation();
        IFile file = getIFile(schemaLocation);
        if (file != null && file.exists())
        {
        // Build the XSD schema from the source file reference
            WorkingCopy wc = WorkingCopyUtil.getWorkingCopy(file); 
            EObject eo = wc.getRootElement();

            if (eo instanceof XSDSchema)
            {
                return (XSDSchema) eo;
            }
        }

        return null;
    }

    /**
     * The new record belongs to no collection; callers add it through addRecord and then save.
     */
    public Edm2SchemaRecord createRecord(String url, XSDSchema schema)
    {
        Edm2SchemaRecord record = new Edm2SchemaRecord();
        
        if (url != null)
        {
            record.setODataServiceUrl(url);
        }
        
        if (schema != null)
        {
            // Location and namespace are set only when the schema's resource is an existing
            // workspace file; otherwise both stay null and the writer leaves them out.
            IFile schemaFile = (IFile)ModelHelper.INSTANCE.getIResourceFromEResource(schema.eResource());
            if (schemaFile != null && schemaFile.exists())
            {
                // Stores the full workspace path, which getRecordSchema later passes to getIFile.
                record.setXSDSchemaLocation(schemaFile.getFullPath().toOSString());
                record.setXSDSchemaTargetNamespace(schema.getTargetNamespace());
            }
        }
        
        return record;
    }
}
