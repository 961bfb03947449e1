package com.tibco.bw.swagger.builder.components;

/**
 * A concrete builder for an Api
 */
public interface ApiCtor {
    /**
     * The path is the key ApiDeclarationImpl.addApi stores an Api under.
     */
    void setPath(String path);

    void setTitle(String title);

    void setDescription(String description);
}
