/*
 * Joins parse event handling with Swagger model access and adds no members of its own.
 */
package com.tibco.bw.swagger.model.io;

import com.tibco.bw.json.model.events.EventHandler;

public interface SwaggerBuilder extends EventHandler, SwaggerSource {

}
