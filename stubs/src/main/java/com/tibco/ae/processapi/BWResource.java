// Stand-in for the older designer's base of a process resource (activities and shared resources).
package com.tibco.ae.processapi;

import com.tibco.ae.designerapi.AEResource;

public abstract class BWResource extends AEResource {
}
