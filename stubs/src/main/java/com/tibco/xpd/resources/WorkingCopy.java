// Stand-in for the designer's working copy of a resource file (the model that an editor changes
// before it is saved): the type only, which a section keeps a field of.
package com.tibco.xpd.resources;

public abstract class WorkingCopy {
}
