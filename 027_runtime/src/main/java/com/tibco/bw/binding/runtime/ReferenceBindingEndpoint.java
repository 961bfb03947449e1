package com.tibco.bw.binding.runtime;

import com.tibco.bw.core.runtime.api.ReferenceEndpoint;

/**
 * Reference Binding specific endpoint which represent the calling point
 * points  from the BW runtime to outbound.<br>
 * Using this endpoint, {@link RequestContext} can be created. This request context
 * stay as local to calling thread
 *
 */
public interface ReferenceBindingEndpoint extends BindingEndpoint,ReferenceEndpoint {

}
