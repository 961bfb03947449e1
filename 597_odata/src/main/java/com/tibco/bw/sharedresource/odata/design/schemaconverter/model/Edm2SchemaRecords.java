/*
 * Holds the schema records for one project and keeps each record's parent link in step with the
 * list it sits in. addRecord takes a record out of any other collection it belonged to, and
 * removeRecord detaches it. save needs a project, which Edm2SchemaPersistence.load sets after
 * reading the file.
 */
package com.tibco.bw.sharedresource.odata.design.schemaconverter.model;

import com.tibco.bw.sharedresource.odata.design.schemaconverter.persistence.Edm2SchemaPersistence;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;

public class Edm2SchemaRecords
{
    protected IProject project;

    /**
     * contains and remove use equals, which Edm2SchemaRecord does not override, so a duplicate
     * means the same instance.
     */
    protected List<Edm2SchemaRecord> records = new ArrayList<Edm2SchemaRecord>();

    public Edm2SchemaRecords()
    {
    }

    /**
     * Throws IllegalArgumentException when no project has been set.
     */
    public void save()
    {
        if (this.project == null)
        {
            throw new IllegalArgumentException("Project is null");
        }
        Edm2SchemaPersistence.getInstance().save(project, this);
    }

    public IProject getProject()
    {
        return project;
    }

    public void setProject(IProject project)
    {
        this.project = project;
    }

    /**
     * Returns the live list, so adding or removing through it skips the parent bookkeeping.
     */
    public List<Edm2SchemaRecord> getRecords()
    {
        return records;
    }

    /**
     * If record r is in collection A and is added to B, B appends it, then A.removeRecord sets r's
     * parent to null, and only then does setParent(B) run; in the reverse order A would erase the
     * new parent.
     */
    public boolean addRecord(Edm2SchemaRecord record)
    {
        if (record != null && !records.contains(record))
        {
            Edm2SchemaRecords parentRecords = record.getParent();

            boolean succeed = records.add(record);
            if (succeed)
            {
                if (parentRecords != null && parentRecords != this)
                {
                    parentRecords.removeRecord(record);
                }

                record.setParent(this);
            }
            return succeed;
        }
        return false;
    }

    /**
     * Returns false for null or for a record not in this list, and leaves that record's parent
     * untouched.
     */
    public boolean removeRecord(Edm2SchemaRecord record)
    {
        if (record != null && records.contains(record))
        {
            boolean succeed = records.remove(record);
            if (succeed)
            {
                record.setParent(null);
            }
            return succeed;
        }
        return false;
    }

    public boolean isEmpty()
    {
        return records.isEmpty();
    }
    
    public boolean contains(Edm2SchemaRecord record)
    {
        if (record != null && records.contains(record))
        {
            return true;
        }
        return false;
    }
}
