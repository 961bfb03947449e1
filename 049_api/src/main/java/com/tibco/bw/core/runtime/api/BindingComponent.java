/*
 * Marker subtype of Component that adds no methods.
 */
package com.tibco.bw.core.runtime.api;

public interface BindingComponent extends Component {

}
