// Stand-in for the older designer's model of a resource's configuration.
package com.tibco.ae.processapi;

public interface ActivityModel {
}
