/*
 * Base contract for an authorization endpoint, giving only its URL.
 */
package com.tibco.bw.swagger.model.auth;

import com.tibco.bw.swagger.model.mixins.Contained;
import com.tibco.bw.swagger.model.mixins.Container;

public interface Endpoint extends Contained, Container {

    public String getURL();
}
