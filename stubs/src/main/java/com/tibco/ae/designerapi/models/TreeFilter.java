// Stand-in for the older designer's filter of the project tree that a reference field offers.
package com.tibco.ae.designerapi.models;

public interface TreeFilter {

	boolean accept(String resourceType);
}
