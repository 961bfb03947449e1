// Stand-in for the older designer's service agent definition (its service palette is not here): the type that the migrator's converters take.
package com.tibco.ae.tools.palettes.servicepalette;

public class ServiceDefinition {
}
