/*
 * Builder contracts for extension content: an object form that also accepts nested extensions, and
 * a typed array form that takes elements one by one.
 */
package com.tibco.bw.swagger.builder.components;

import com.tibco.bw.swagger.model.mixins.Container;
import com.tibco.bw.swagger.model.mixins.Extension;

public interface ExtensionCtor {

    interface ObjectExtensionCtor extends ExtensionCtor, Extension.JObject, ContainerCtor {

    }

    interface ArrayExtensionCtor<E> extends ExtensionCtor, Extension.JArray<E>, Container {
        void addElement(E content);
    }

}
