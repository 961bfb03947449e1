/*
 * Links one OData service URL to the target namespace and workspace location of an XSD schema. The
 * parent collection sets the parent link through addRecord and removeRecord. save, getProject and
 * remove pass through that parent. A record with no parent does nothing on save, returns null from
 * getProject and returns false from remove.
 */
package com.tibco.bw.sharedresource.odata.design.schemaconverter.model;

import org.eclipse.core.resources.IProject;

public class Edm2SchemaRecord
{
    protected Edm2SchemaRecords parent;
    
    protected String odataServiceUrl;
    
    protected String xsdSchemaTargetNamespace;
    
    /**
     * Full workspace path of the schema file, as built by Edm2SchemaPersistence.createRecord and
     * read back by getRecordSchema.
     */
    protected String xsdSchemaLocation;

    
    /**
     * Writes the whole parent collection, not only this record.
     */
    public void save()
    {
        if (parent != null)
        {
            parent.save();
        }
    }
    
    public IProject getProject()
    {
        if (parent != null)
        {
            return parent.getProject();
        }
        return null;
    }

    public Edm2SchemaRecords getParent()
    {
        return parent;
    }

    public void setParent(Edm2SchemaRecords parent)
    {
        this.parent = parent;
    }

    public String getODataServiceUrl()
    {
        return odataServiceUrl;
    }
    
    public void setODataServiceUrl(String serviceUrl)
    {
        this.odataServiceUrl = serviceUrl;
    }
    
    public String getXSDSchemaTargetNamespace()
    {
        return xsdSchemaTargetNamespace;
    }

    public void setXSDSchemaTargetNamespace(String xsdSchemaTargetNamespace)
    {
        this.xsdSchemaTargetNamespace = xsdSchemaTargetNamespace;
    }

    public String getXSDSchemaLocation()
    {
        return xsdSchemaLocation;
    }

    public void setXSDSchemaLocation(String xsdSchemaLocation)
    {
        this.xsdSchemaLocation = xsdSchemaLocation;
    }
    
    /**
     * On success the parent collection also sets this record's parent to null.
     */
    public boolean remove()
    {
        if (this.parent != null)
        {
            return parent.removeRecord(this);
        }
        return false;
    }

}
