// Stand-in for the designer's module property labels in a property reference field: as the module
// property tree's, each property or group shows its name.
package com.tibco.bw.core.design.common.field;

public class PropertyReferenceFieldComponentPropertyLabelProvider extends ComponentPropertyLabelProvider {
}
