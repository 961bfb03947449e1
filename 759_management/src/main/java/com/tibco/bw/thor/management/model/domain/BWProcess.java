/*
 * Mutable holder for one process: its name, source, owning module, diagram bytes, diagram config
 * bytes and the references it uses. BWProcessDto reads this object, decoding diagramConfig as
 * UTF-8 text and turning each reference into a DTO. The raw diagram bytes are not carried over
 * into the DTO.
 */
package com.tibco.bw.thor.management.model.domain;

import java.util.Collection;
import java.util.Collections;

public class BWProcess {
    private String name;
    private String source;
    private String moduleName;
    private byte[] diagram;
    /**
     * Starts as an immutable empty list, so a fresh process reports no references instead of null.
     * setReferences can still store null, and BWProcessDto handles that case.
     */
    private Collection<BWReference> references = Collections.emptyList();
    private byte[] diagramConfig;

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSource() {
        return this.source;
    }

    public void setSource(String source) {
        this.source = source;
    }

	public Collection<BWReference> getReferences() {
		return references;
	}

	public void setReferences(Collection<BWReference> references) {
		this.references = references;
	}

	public String getModuleName() {
		return moduleName;
	}

	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}

	public byte[] getDiagram() {
		return diagram;
	}

	public void setDiagram(byte[] diagram) {
		this.diagram = diagram;
	}

	/**
	 * @return the diagramConfig
	 */
	public byte[] getDiagramConfig() {
		return diagramConfig;
	}

	/**
	 * @param diagramConfig the diagramConfig to set
	 */
	public void setDiagramConfig(byte[] diagramConfig) {
		this.diagramConfig = diagramConfig;
	}
}
