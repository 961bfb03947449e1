/*
 * Contract for attaching extension content to a containing model object.
 */
package com.tibco.bw.swagger.builder.components;

import com.tibco.bw.swagger.model.mixins.Extension;

public interface ContainerCtor {
    void addExtension(Extension content);
}
