/*
 * Loads Edm2SchemaRecords from a JSON workspace file. The whole file is parsed as one object, and
 * each element of its records array becomes a record with a service URL, target namespace and
 * schema location.
 */
package com.tibco.bw.sharedresource.odata.design.schemaconverter.persistence;

import com.tibco.bw.sharedresource.odata.design.schemaconverter.model.Edm2SchemaRecord;
import com.tibco.bw.sharedresource.odata.design.schemaconverter.model.Edm2SchemaRecords;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the records that Edm2SchemaWriter saved, under the writer's keys.
 */
public class Edm2SchemaReader
{
    protected IFile file;

    /**
     * A null file is refused here so that read can use the file without a check.
     */
    public Edm2SchemaReader(IFile file)
    {
        if (file == null)
        {
            throw new IllegalArgumentException("file is null.");
        }
        this.file = file;
    }

    /**
     * Null when the file cannot be read or holds no JSON object; records in the order written, and
     * a key that is missing leaves its value null.
     */
    public Edm2SchemaRecords read()
    {
        JSONObject root;
        // Passing true reads the file even when the workspace is out of sync with the disk, and
        // the try closes the stream.
        try (InputStream in = file.getContents(true))
        {
            root = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        catch (IOException | CoreException | JSONException e)
        {
            return null;
        }
        Edm2SchemaRecords records = new Edm2SchemaRecords();
        // A missing records key, or one that is not an array, gives an empty record set.
        JSONArray array = root.optJSONArray(Edm2SchemaWriter.RECORDS_KEY);
        for (int i = 0; array != null && i < array.length(); i++)
        {
            // This call is outside the try, so an element that is not an object throws
            // JSONException from read.
            JSONObject object = array.getJSONObject(i);
            Edm2SchemaRecord record = new Edm2SchemaRecord();
            record.setODataServiceUrl(object.optString(Edm2SchemaWriter.ODATA_SERVICE_URL, null));
            record.setXSDSchemaTargetNamespace(object.optString(Edm2SchemaWriter.XSD_SCHEMA_TARGET_NAMESPACE_KEY, null));
            record.setXSDSchemaLocation(object.optString(Edm2SchemaWriter.XSD_SCHEMA_LOCATION_KEY, null));
            records.addRecord(record);
        }
        return records;
    }
}
