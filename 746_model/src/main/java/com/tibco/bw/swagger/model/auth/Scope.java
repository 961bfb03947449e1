/*
 * One authorization scope, with no members beyond the described, contained and container mixins.
 */
package com.tibco.bw.swagger.model.auth;

import com.tibco.bw.swagger.model.mixins.Contained;
import com.tibco.bw.swagger.model.mixins.Container;
import com.tibco.bw.swagger.model.mixins.Described;

public interface Scope extends Contained, Container, Described {

}
