/*
 * Carries one process as Jackson maps it, with each field bound to its annotated JSON key;
 * references are nested records of this package. The diagram and its configuration each appear
 * twice, as bytes and as a string. The two forms are separate fields, and nothing here keeps them
 * in step.
 */
package com.tibco.bw.tea.dtos;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collection;

/**
 * A process of an application archive, with its diagram.
 */
public class Process {

	@JsonProperty("name")
	private String name;

	@JsonProperty("moduleName")
	private String moduleName;

	@JsonProperty("source")
	private String source;

	@JsonProperty("references")
	private Collection<Reference> references;

	/**
	 * By default Jackson writes a byte array to JSON as a Base64 string and reads it back from
	 * one.
	 */
	@JsonProperty("diagram")
	private byte[] diagram;

	@JsonProperty("diagramConfig")
	private byte[] diagramConfig;

	@JsonProperty("diagramString")
	private String diagramString;

	@JsonProperty("diagramConfigString")
	private String diagramConfigString;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getModuleName() {
		return moduleName;
	}

	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public Collection<Reference> getReferences() {
		return references;
	}

	public void setReferences(Collection<Reference> references) {
		this.references = references;
	}

	/**
	 * Returns the array itself, not a copy, so writes by the caller change this record.
	 */
	public byte[] getDiagram() {
		return diagram;
	}

	public void setDiagram(byte[] diagram) {
		this.diagram = diagram;
	}

	public byte[] getDiagramConfig() {
		return diagramConfig;
	}

	public void setDiagramConfig(byte[] diagramConfig) {
		this.diagramConfig = diagramConfig;
	}

	public String getDiagramString() {
		return diagramString;
	}

	public void setDiagramString(String diagramString) {
		this.diagramString = diagramString;
	}

	public String getDiagramConfigString() {
		return diagramConfigString;
	}

	public void setDiagramConfigString(String diagramConfigString) {
		this.diagramConfigString = diagramConfigString;
	}
}
