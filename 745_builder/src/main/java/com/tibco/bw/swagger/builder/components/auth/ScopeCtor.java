/*
 * Setters for a scope's name and description.
 */
package com.tibco.bw.swagger.builder.components.auth;

public interface ScopeCtor {
    void setName(String name);

    void setDescription(String description);
}
