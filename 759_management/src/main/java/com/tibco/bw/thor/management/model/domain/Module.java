/*
 * JAXB root element for a module: its description, name, version, type names and shared resources.
 * types and sharedResources start as immutable empty lists, so a fresh module reports none of
 * either. Their setters store null exactly as given, and adding to the default lists fails.
 */
package com.tibco.bw.thor.management.model.domain;

import java.util.Collection;
import java.util.Collections;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class Module {
    private String description;
    private String name;
    private String version;
    private Collection<String> types = Collections.emptyList();
    private Collection<SharedResource> sharedResources = Collections.EMPTY_LIST;

    @XmlElement
    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @XmlElement
    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @XmlElement
    public String getVersion() {
        return this.version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @XmlElement
    public Collection<String> getTypes() {
        return this.types;
    }

    public void setTypes(Collection<String> types) {
        this.types = types;
    }

	public Collection<SharedResource> getSharedResources() {
		return sharedResources;
	}

	public void setSharedResources(Collection<SharedResource> sharedResources) {
		this.sharedResources = sharedResources;
	}
}
