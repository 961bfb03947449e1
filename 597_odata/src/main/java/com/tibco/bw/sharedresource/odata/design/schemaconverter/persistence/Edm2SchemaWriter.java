/*
 * Turns an Edm2SchemaRecords collection into a JSON object of the form {"records": [{...}, ...]}
 * and writes it, indented by four spaces, into a workspace file. Missing parent folders are
 * created first, then the file is created or overwritten. Each record field is written only when
 * it is not null. Workspace and stream errors are printed rather than thrown, so callers are not
 * told when a write fails.
 */
package com.tibco.bw.sharedresource.odata.design.schemaconverter.persistence;

import com.tibco.bw.sharedresource.odata.design.schemaconverter.model.Edm2SchemaRecord;
import com.tibco.bw.sharedresource.odata.design.schemaconverter.model.Edm2SchemaRecords;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.json.JSONArray;
import org.json.JSONObject;

public class Edm2SchemaWriter
{
    /**
     * JSON key names of the written layout; the record object uses the three keys below.
     */
    public static String RECORDS_KEY = "records";
    
    public static String ODATA_SERVICE_URL = "odataServiceUrl";

    public static String XSD_SCHEMA_TARGET_NAMESPACE_KEY = "xsdSchemaTargetNamespace";

    public static String XSD_SCHEMA_LOCATION_KEY = "xsdSchemaLocation";

    
    protected IFile file;
    protected Edm2SchemaRecords records;
    
    /**
     * Both arguments are required and checked here, so write needs no null checks of its own.
     */
    public Edm2SchemaWriter(IFile file, Edm2SchemaRecords records)
    {
        if (file == null)
        {
            throw new IllegalArgumentException("file is null.");
        }

        if (records == null)
        {
            throw new IllegalArgumentException("SchemaConversionRecords is null.");
        }
        
        this.file = file;
        this.records = records;
    }
    
    /**
     * With records known to be non-null, recordsToJson always returns an object, so write always
     * reaches save.
     */
    public void write()
    {
        JSONObject rootJsonObject = recordsToJson(this.records);
        if (rootJsonObject != null)
        {
            save(this.file, rootJsonObject);
        }
    }

    
    
    /**
     * write passes this.records, so the guard and the list read the same collection.
     */
    protected JSONObject recordsToJson(Edm2SchemaRecords recordsObj)
    {
        if (this.records == null)
        {
            return null;
        }
        
        JSONObject rootJsonObject = new JSONObject();

        JSONArray recordsJsonArray = new JSONArray();
        List<Edm2SchemaRecord> records = recordsObj.getRecords();
        if (records != null)
        {
            for (Edm2SchemaRecord record : records)
            {
                JSONObject recordJsonObject = recordToJson(record);
                // Null entries in the list give null and are skipped.
                if (recordJsonObject != null)
                {
                    recordsJsonArray.put(recordJsonObject);
                }
            }
        }

        // Set the properties object
        rootJsonObject.put(RECORDS_KEY, recordsJsonArray);
        return rootJsonObject;
    }
    
    
    /**
     * Null fields are left out; a record with only a URL gives {"odataServiceUrl": "..."}.
     */
    protected JSONObject recordToJson(Edm2SchemaRecord record)
    {
        if (record == null)
        {
            return null;
        }

        JSONObject recordJsonObject = new JSONObject();

        String odataServiceUrl = record.getODataServiceUrl();
        if (odataServiceUrl != null)
        {
            recordJsonObject.put(ODATA_SERVICE_URL, odataServiceUrl);
        }
        
        String xsdSchemaTargetNamespace = record.getXSDSchemaTargetNamespace();
        if (xsdSchemaTargetNamespace != null)
        {
            recordJsonObject.put(XSD_SCHEMA_TARGET_NAMESPACE_KEY, xsdSchemaTargetNamespace);
        }
        
        String xsdSchemaLocation = record.getXSDSchemaLocation();
        if (xsdSchemaLocation != null)
        {
            recordJsonObject.put(XSD_SCHEMA_LOCATION_KEY, xsdSchemaLocation);
        }
        return recordJsonObject;
    }
    
    public static void save(IFile file, JSONObject jsonObject)
    {
        String stringContent = jsonObject.toString(4);

        ByteArrayInputStream is = null;
        try
        {
            // Parent folders must exist before file.create, which fails when the parent is
            // missing.
            ensureFolderExists(file);

            byte[] bytes = stringContent.getBytes(getDefaultCharsets());

            is = new ByteArrayInputStream(bytes);
            if (is != null)
            {
                try
                {
                    // Syncs the workspace with the disk so exists() below also sees a file written
                    // outside Eclipse; create fails if the file is already on disk.
                    file.refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());
                }
                catch (CoreException e)
                {
                    e.printStackTrace();
                }

                // If the file exists, we set its contents from the given input stream.
                // Otherwise, the file did not exist, and needed to be created.
                if (file.exists())
                {
                    // force=true writes even when the workspace is out of sync, and
                    // keepHistory=true keeps the old content in local history.
                    file.setContents(is, true, true, null);
                }
                else
                {
                    file.create(is, true, null);
                }
            }
        }
        catch (CoreException e)
        {
            // Printed and swallowed, so a failed write returns normally.
            e.printStackTrace();
        } finally
        {
            if (is != null)
            {
                try
                {
                    is.close();
                } catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }
    
    public static void ensureFolderExists(IFile file) throws CoreException
    {
        if (file != null)
        {
            IContainer container = file.getParent();
            if (container instanceof IFolder)
            {
                ensureExists((IFolder)container);
            }
        }
    }
    
    /**
     * Creates the outermost missing folder first by recursing up through folder parents; for
     * /.WebResources the parent is the project, not an IFolder, so recursion stops and only that
     * folder is created, which needs the project to exist.
     */
    public static void ensureExists(IFolder folder) throws CoreException {
        if (folder != null && !folder.exists())
        {
            if (folder.getParent() instanceof IFolder) {
                ensureExists((IFolder)folder.getParent());
            }

            folder.create(true, true, null);
        }
    }

    public static Charset getDefaultCharsets()
    {
        // Always UTF-8, whatever the platform default.
        return StandardCharsets.UTF_8;
    }
}
