/*
 * Flattened copy of a BWProcess for transfer. The converting constructor copies name, module and
 * source, and it converts each non-null reference into a BWReferenceDto. It also decodes the
 * diagram config bytes as UTF-8 text, while the diagram bytes themselves are dropped.
 */
package com.tibco.bw.thor.management.model.domain;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;

public class BWProcessDto {
    private String name;
    private String source;
    private String moduleName;
    private Collection<BWReferenceDto> references;
	private String diagramConfigString;

    /**
     * Leaves every field null, including references, for code that fills the object through
     * setters.
     */
    public BWProcessDto() {	
    }
    
    /**
     * A null process yields a DTO whose fields are all null, rather than an exception.
     */
    public BWProcessDto(BWProcess bwProcess) {
    	if (bwProcess != null) {
    		this.name = bwProcess.getName();
    		this.moduleName = bwProcess.getModuleName();
    		this.source = bwProcess.getSource();
    		
    		Collection<BWReference> references = bwProcess.getReferences();
    		
    		// For a null or empty source collection the field stays null, not an empty list. A
    		// process with no references therefore gives getReferences() == null.
    		if (references != null && !references.isEmpty()) {
    			this.references = new ArrayList<>();
    			// Null entries are skipped, so a source of three references with one null gives a
    			// two-element list.
    			for (BWReference reference : references) {
    				if (reference != null) {
    					this.references.add(new BWReferenceDto(reference));
    				}
    			}
    		}
    		// With no config bytes this field stays null instead of becoming an empty string.
    		if(bwProcess.getDiagramConfig() != null) {
    			diagramConfigString = new String(bwProcess.getDiagramConfig(), StandardCharsets.UTF_8);
    		}
    	}
    }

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

	public String getModuleName() {
		return moduleName;
	}
	
	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}

	public Collection<BWReferenceDto> getReferences() {
		return references;
	}

	public void setReferences(Collection<BWReferenceDto> references) {
		this.references = references;
	}

	/**
	 * @return the diagramConfigString
	 */
	public String getDiagramConfigString() {
		return diagramConfigString;
	}

	/**
	 * @param diagramConfigString the diagramConfigString to set
	 */
	public void setDiagramConfigString(String diagramConfigString) {
		this.diagramConfigString = diagramConfigString;
	}
}
