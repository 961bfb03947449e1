/*
 * The implicit grant flow: its login endpoint and the name of the issued token.
 */
package com.tibco.bw.swagger.model.auth;

import com.tibco.bw.swagger.model.mixins.Contained;
import com.tibco.bw.swagger.model.mixins.Container;

public interface Implicit extends Contained, Container {

    public Endpoint getLoginEndpoint();

    public String getTokenName();

}
