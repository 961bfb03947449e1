// Stand-in for the composite editor's binding manager: binds an editor's fields to features of its
// working copy's model, as the designer's binding manager (BWBindingManager) does.
package com.tibco.amf.tools.composite.resources.ui.internal.binding;

import com.tibco.bw.design.propertysection.BWBindingManager;

public class BindingManagerImpl extends BWBindingManager {
}
