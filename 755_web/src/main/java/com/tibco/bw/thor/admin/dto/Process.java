/*
 * Describes one process with its module, source, references and diagram data as a JAXB root
 * element. Within this package this class hides java.lang.Process, so the other dto types that say
 * Process mean this class.
 */
package com.tibco.bw.thor.admin.dto;

import javax.xml.bind.annotation.XmlRootElement;

import java.util.*;

/** REST data of the public API. */
@XmlRootElement
public class Process {

    /**
     * JAXB writes a byte[] as base64 text by default; the array is stored and returned without
     * copying.
     */
    private byte[] diagram;

    public byte[] getDiagram() {
        return diagram;
    }

    public void setDiagram(byte[] diagram) {
        this.diagram = diagram;
    }

    /**
     * Stored separately from diagram, and nothing checks that the two belong together.
     */
    private byte[] diagramConfig;

    public byte[] getDiagramConfig() {
        return diagramConfig;
    }

    public void setDiagramConfig(byte[] diagramConfig) {
        this.diagramConfig = diagramConfig;
    }

    private String moduleName;

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Full Reference objects, unlike Component, which holds reference names only.
     */
    private Collection<Reference> references;

    public Collection<Reference> getReferences() {
        return references;
    }

    public void setReferences(Collection<Reference> references) {
        this.references = references;
    }

    private String source;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
