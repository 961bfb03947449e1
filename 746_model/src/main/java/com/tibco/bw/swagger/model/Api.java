/*
 * Read-only view of one API entry: its path, title and description, both contained and containing.
 */
package com.tibco.bw.swagger.model;

import com.tibco.bw.swagger.model.mixins.Contained;
import com.tibco.bw.swagger.model.mixins.Container;

public interface Api extends Contained, Container {

    public String getPath();

    public String getTitle();

    public String getDescription();

}
