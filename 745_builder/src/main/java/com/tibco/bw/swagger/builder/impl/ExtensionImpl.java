/*
 * Defines the extension values that containers render: null, boolean, number, string, array and
 * object kinds. Each value is keyed either by a name, when it sits as a property inside an object,
 * or by an index, when it is an array element. baseRender writes a key only for named values, so
 * indexed ones emit a bare value. The array kind stores raw Java values and writes each by its
 * runtime type. The object kind extends AbstractContainer so that it can hold and render its own
 * extensions.
 */
package com.tibco.bw.swagger.builder.impl;

import com.tibco.bw.json.model.events.EventHandler;
import com.tibco.bw.swagger.builder.components.ExtensionCtor;
import com.tibco.bw.swagger.model.exceptions.SwaggerException;
import com.tibco.bw.swagger.model.mixins.Container;
import com.tibco.bw.swagger.model.mixins.Extension;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Base class for Extension implementations.  These can either be held by
 * containers or other extensions.  Objects can handle their own
 * extensions, whereas arrays (which has to have a name) are a more
 * primitive extension that acts as a container for other extensions, and
 * needs to have a name (because it sits inside an object as a property).
 */
public abstract class ExtensionImpl extends AbstractContent implements Extension {

    /**
     * Named form: null, empty or whitespace-only names are rejected, and index is set to -1 to
     * mark this form.
     */
    protected ExtensionImpl(Container parent, String suffix, String name) {
        super(parent, suffix);
        if (name == null || name.trim().isEmpty()) {
            throw new IllegalArgumentException("Extensions must be named!");
        }
        this.name = name;
        this.index = -1;
    }

    /**
     * Indexed form: name stays null, which makes baseRender write no key. The index is not
     * range-checked.
     */
    protected ExtensionImpl(Container parent, String suffix, int index) {
        super(parent, suffix);
        this.name = null;
        this.index = index;
    }

    /**
     * Writes only the key. Each subclass then writes its value right after it, so the order
     * key-then-value must hold.
     */
    protected void baseRender(EventHandler out) {
        if (name != null) {
            out.keyName(name);
        }
    }

    @Override
    public String getName() {
        return name;
    }

    
    @Override
    public void validate() throws SwaggerException {
        
    }

    /**
     * name is null for indexed values, and index is -1 for named ones.
     */
    protected final String name;
    protected final int index;

    /**
     * Writes an explicit null value after the optional key.
     */
    public static class NullExtensionImpl extends ExtensionImpl implements Extension.JNull {

        public NullExtensionImpl(Container parent, String suffix, String name) {
            super(parent, suffix, name);
        }

        public NullExtensionImpl(Container parent, String suffix, int index) {
            super(parent, suffix, index);
        }

        @Override
        public void render(EventHandler out) {
            baseRender(out);
            out.nullValue();
        }
    }

    public static class BooleanExtensionImpl extends ExtensionImpl implements Extension.JBoolean {

        public BooleanExtensionImpl(Container parent, String suffix, String name, boolean value) {
            super(parent, suffix, name);
            this.value = value;
        }

        public BooleanExtensionImpl(Container parent, String suffix, int index, boolean value) {
            super(parent, suffix, index);
            this.value = value;
        }

        @Override
        public boolean getBooleanValue() {
            return value;
        }

        @Override
        public void render(EventHandler out) {
            baseRender(out);
            out.booleanValue(value);
        }

        private final boolean value;
    }

    public static class NumberExtensionImpl extends ExtensionImpl implements Extension.JNumber {

        public NumberExtensionImpl(Container parent, String suffix, String name, BigDecimal value) {
            super(parent, suffix, name);
            this.value = value;
        }

        public NumberExtensionImpl(Container parent, String suffix, int index, BigDecimal value) {
            super(parent, suffix, index);
            this.value = value;
        }

        @Override
        public BigDecimal getNumberValue() {
            return value;
        }

        @Override
        public void render(EventHandler out) {
            baseRender(out);
            out.numberValue(value);
        }

        private final BigDecimal value;
    }

    public static class StringExtensionImpl extends ExtensionImpl implements Extension.JString {

        public StringExtensionImpl(Container parent, String suffix, String name, String value) {
            super(parent, suffix, name);
            this.value = value;
        }

        public StringExtensionImpl(Container parent, String suffix, int index, String value) {
            super(parent, suffix, index);
            this.value = value;
        }

        @Override
        public String getStringValue() {
            return value;
        }

        @Override
        public void render(EventHandler out) {
            baseRender(out);
            out.stringValue(value);
        }

        private final String value;
    }

    /**
     * Holds plain element objects rather than Extension instances. For that reason the
     * container-style extension lookups below are unsupported and throw.
     */
    public static class ArrayExtensionImpl extends ExtensionImpl
            implements ExtensionCtor.ArrayExtensionCtor<Object> {

        public ArrayExtensionImpl(Container parent, String suffix, String name) {
            super(parent, suffix, name);
        }

        public ArrayExtensionImpl(Container parent, String suffix, int index) {
            super(parent, suffix, index);
            // Throws whenever this constructor is used, after the superclass has run. So an array
            // can only be created with a name and cannot itself be an array element.
            throw new UnsupportedOperationException("No arrays in arrays, for now.");
        }

        @Override
        public Iterable<Extension> getExtensions() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Extension getExtension(String name) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Iterable<Object> getElements() {
            return elements;
        }

        @Override
        public void render(EventHandler out) {
            baseRender(out);
            out.startArray();
            // Elements are matched by runtime type: Boolean, BigDecimal, String or
            // ObjectExtensionImpl. Any other element, such as null or an Integer, writes nothing,
            // so numbers only appear if they were added as BigDecimal.
            for (Object elem : elements) {
                if (elem instanceof Boolean) {
                    out.booleanValue((Boolean) elem);
                } else if (elem instanceof BigDecimal) {
                    out.numberValue((BigDecimal) elem);
                } else if (elem instanceof String) {
                    out.stringValue((String) elem);
                } else if (elem instanceof ObjectExtensionImpl) {
                    ((ObjectExtensionImpl) elem).render(out);
                }
            }
            out.endArray();
        }

        @Override
        public void addElement(Object element) {
            // No type check is made here; the element's type only matters when render runs.
            elements.add(element);
        }

        private final List<Object> elements = new ArrayList<Object>();
    }

    /**
     * Extends AbstractContainer instead of ExtensionImpl so that it can hold nested extensions.
     * Because of that it keeps its own name and index fields.
     */
    public static class ObjectExtensionImpl extends AbstractContainer implements
            Extension.JObject, ExtensionCtor.ObjectExtensionCtor {

        /**
         * Unlike ExtensionImpl, the name is not validated. A null name here produces the same
         * key-less output as the indexed form.
         */
        public ObjectExtensionImpl(Container parent, String suffix,
                String name) {
            super(parent, suffix);
            this.myName = name;
            this.myIndex = -1;
        }

        public ObjectExtensionImpl(Container parent, String suffix,
                int index) {
            super(parent, suffix);
            this.myName = null;
            this.myIndex = index;
        }

        @Override
        public String getName() {
            return myName;
        }

        @Override
        public void render(EventHandler out) {
            // A named object writes its key first. An indexed one, used as an array element,
            // writes only the object itself.
            if (myName != null) {
                out.keyName(myName);
            }
            out.startObject();
            this.renderExtensions(out);
            out.endObject();
        }

        public void validate() throws SwaggerException {
        }

        private final String myName;
        private final int myIndex;
    }
}
