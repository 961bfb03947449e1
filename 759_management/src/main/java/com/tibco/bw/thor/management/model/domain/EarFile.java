/*
 * Carries the metadata of one archive entry: its path, parent, entry type, app and version
 * details, uploader, size, raw content bytes, profile names, a map of property collections and the
 * modules, components, services, references and processes it contains. Each value sits in a field
 * reached through a getter and setter that pass the same object in and out without copying.
 * Getters marked @XmlElement name the XML elements; several collection getters carry no mark.
 */
package com.tibco.bw.thor.management.model.domain;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

import javax.xml.bind.annotation.XmlElement;

public class EarFile
{

    public final static String ROOT = "root";
    public final static String ROOT_PATH = "";
    public final static String PATH_SEPARATOR = "/";

    public enum EarFileEntryType
    {
        Folder, File
    }

    private String id;

    private String domainName;

    private String fileName;

    private String earFilePath;

    private String parent;

    private String entryType;

    private String earVersion;

    private String appVersion;

    private String appName;

    private String description;

    private String userUploaded;

    private String uploadedTime;

    private String earType;

    private String category;

    /**
     * Stays 0 until setSize is called, so 0 cannot tell an empty file from an unset one.
     */
    private long size;

    private String defaultProfileName;

    /**
     * Unlike the collections below, has no default and starts as null, so callers must check
     * before iterating.
     */
    private Collection<String> profileNames;

    /**
     * Bound under the property name content, from getContent and setContent; JAXB writes a byte
     * array as base64 text.
     */
    private byte[] contentBytes;

    /**
     * Starts as the shared immutable empty map, so put throws UnsupportedOperationException until
     * setProperties supplies a mutable map.
     */
    private Map<String, Collection<Property>> properties = Collections.emptyMap();

    /**
     * Each of these collections starts immutable and empty, so callers can iterate without a null
     * check but must call the setter before adding anything.
     */
    private Collection<Module> modules = Collections.emptyList();

    private Collection<BWComponent> components = Collections.emptyList();

    private Collection<BWService> services = Collections.emptyList();

    private Collection<BWReference> references = Collections.emptyList();

    private Collection<BWProcess> processes = Collections.emptyList();

    @XmlElement
    public String getId()
    {
        return id;
    }

    @XmlElement
    public String getDomainName()
    {
        return domainName;
    }

    @XmlElement
    public String getFileName()
    {
        return fileName;
    }

    @XmlElement
    public String getEarFilePath()
    {
        return earFilePath;
    }

    @XmlElement
    public String getParent()
    {
        return parent;
    }

    @XmlElement
    public String getEntryType()
    {
        return entryType;
    }

    @XmlElement
    public String getEarVersion()
    {
        return earVersion;
    }

    @XmlElement
    public String getAppVersion()
    {
        return appVersion;
    }

    @XmlElement
    public byte[] getContent()
    {
        return contentBytes;
    }

    @XmlElement
    public String getDescription()
    {
        return description;
    }

    @XmlElement
    public String getAppName()
    {
        return appName;
    }

    @XmlElement
    public String getUploadedTime()
    {
        return uploadedTime;
    }

    /**
     * Public read of userUploaded; the similarly named getter below is private, so outside code
     * uses this one.
     */
    public String geUserUploaded()
    {
        return userUploaded;
    }

    @XmlElement
    private String getUserUploaded()
    {
        return userUploaded;
    }

    @XmlElement
    public String getEarType()
    {
        return earType;
    }

    @XmlElement
    public String getCategory()
    {
        return category;
    }

    @XmlElement
    public long getSize()
    {
        return size;
    }

    public String getDefaultProfileName()
    {
        return defaultProfileName;
    }

    public void setDefaultProfileName(String defaultProfileName)
    {
        this.defaultProfileName = defaultProfileName;
    }

    /**
     * Returns the live map itself, so changes a caller makes show up in this object.
     */
    public Map<String, Collection<Property>> getProperties()
    {
        return properties;
    }

    /**
     * Replaces the whole map; passing null drops the empty default, and getProperties then returns
     * null.
     */
    public void setProperties(Map<String, Collection<Property>> map)
    {
        this.properties = map;
    }

    @XmlElement
    public Collection<Module> getModules()
    {
        return modules;
    }

    @XmlElement
    public Collection<String> getProfileNames()
    {
        return profileNames;
    }

    public void setFileName(String fileName)
    {
        this.fileName = fileName;
    }

    public void setEarFilePath(String earFilePath)
    {
        this.earFilePath = earFilePath;
    }

    public void setEntryType(String entryType)
    {
        this.entryType = entryType;
    }

    public void setParent(String parent)
    {
        this.parent = parent;
    }

    public void setEarVersion(String earVersion)
    {
        this.earVersion = earVersion;
    }

    public void setAppVersion(String appVersion)
    {
        this.appVersion = appVersion;
    }

    /**
     * Stores the array reference, so later writes to the caller's array change this entry's
     * content.
     */
    public void setContent(byte[] content)
    {
        this.contentBytes = content;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public void setAppName(String appName)
    {
        this.appName = appName;
    }

    public void setUploadedTime(String uploadedTime)
    {
        this.uploadedTime = uploadedTime;
    }

    public void setUserUploaded(String userUploaded)
    {
        this.userUploaded = userUploaded;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public void setDomainName(String domainName)
    {
        this.domainName = domainName;
    }

    public void setEarType(String earType)
    {
        this.earType = earType;
    }

    public void setCategory(String category)
    {
        this.category = category;
    }

    public void setSize(long size)
    {
        this.size = size;
    }

    /**
     * Same rule for every collection setter: the argument is stored as is, and null replaces the
     * empty default.
     */
    public void setModules(Collection<Module> modules)
    {
        this.modules = modules;
    }

    public void setProfileNames(Collection<String> profileNames)
    {
        this.profileNames = profileNames;
    }

    public Collection<BWComponent> getComponents()
    {
        return components;
    }

    public void setComponents(Collection<BWComponent> components)
    {
        this.components = components;
    }

    public Collection<BWService> getServices()
    {
        return services;
    }

    public void setServices(Collection<BWService> services)
    {
        this.services = services;
    }

    public Collection<BWReference> getReferences()
    {
        return references;
    }

    public void setReferences(Collection<BWReference> references)
    {
        this.references = references;
    }

    public Collection<BWProcess> getProcesses()
    {
        return processes;
    }

    public void setProcesses(Collection<BWProcess> processes)
    {
        this.processes = processes;
    }
}
