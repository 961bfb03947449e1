/*
 * Base for model objects that hold extension content, keeping extensions in a lazily created list
 * in insertion order and exposing lookup, iteration and rendering over it; pointer and container
 * handling come from AbstractContent.
 */
package com.tibco.bw.swagger.builder.impl;

import com.tibco.bw.json.model.events.EventHandler;
import com.tibco.bw.swagger.builder.components.ContainerCtor;
import com.tibco.bw.swagger.model.mixins.Container;
import com.tibco.bw.swagger.model.mixins.Extension;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractContainer extends AbstractContent implements Container, ContainerCtor {

    protected List<Extension> contents;

    public AbstractContainer(Container container, String ptr) {
        super(container, ptr);
    }

    @Override
    public void addExtension(Extension content) {
        // The list exists only after the first extension is added, so every reader below checks
        // for null.
        if (contents == null) {
            contents = new ArrayList<>();
        }
        contents.add(content);
    }

    @Override
    public Extension getExtension(String name) {
        // Null or blank names match nothing; both sides are trimmed, so " x-a " finds an extension
        // named "x-a", and the first match in insertion order wins.
        if (name == null || name.trim().isEmpty()) {
            return null;
        } else {
            name = name.trim();
        }
        if (contents != null) {
            for (Extension content : contents) {
                if (content.getName().trim().equals(name)) {
                    return content;
                }
            }
        }
        return null;
    }

    @Override
    public Iterable<Extension> getExtensions() {
        if (contents != null) {
            return contents;
        } else {
            return new UnaryIterable<Extension>(null);
        }
    }

    protected void renderExtensions(EventHandler handler) {
        if (contents != null) {
            for (Extension content : contents) {
                content.render(handler);
            }
        }
    }
}
