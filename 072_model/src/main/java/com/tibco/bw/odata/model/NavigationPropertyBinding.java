/*
 * Pairs a navigation path with a target, both held as strings rather than object references.
 */
package com.tibco.bw.odata.model;

public interface NavigationPropertyBinding extends ExtensibleElement {

    public String getPath();

    public void setPath(String value);

    public String getTarget();

    public void setTarget(String value);

}
