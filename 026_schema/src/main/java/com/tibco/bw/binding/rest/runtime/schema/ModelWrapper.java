/*
 * Wraps one schema component (an element, a named complex type or a built-in simple type name)
 * with the name and namespace used to register it in ModelsRegistry. The constructor chosen fixes
 * the ModelType, and only the matching field among element, type and simpleType is set.
 * ModelsRegistry.addModel writes the uri. getUri then turns it into a JSON reference for elements,
 * or returns the simple type name for simple types.
 */
package com.tibco.bw.binding.rest.runtime.schema;

import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.types.Type;

public class ModelWrapper {

    private final ModelType modelType;
    private ElementDefinition element;
    private Type type;
    private String simpleType;
    private final String name;
    private final String namespace;

    private String uri;


    ModelWrapper(ElementDefinition element) {

        this.element = element;
        this.name = element.getName().getLocalPart();
        // TODO - prefix?
        this.namespace = element.getTargetNamespace();

        this.modelType = ModelType.ELEMENT;
    }

    /**
     * With isRef true the name is the local name of the element's type, so a child element shipTo
     * of type Address is registered as Address; otherwise the element's own name is used.
     */
    ModelWrapper(ElementDefinition element, boolean isRef) {

        this.element = element;
        if (isRef) {
            this.name = element.getType().getName().getLocalPart(); 
        } else {
            this.name = element.getName().getLocalPart();
        }
        // TODO - prefix?
        this.namespace = element.getTargetNamespace();

        this.modelType = ModelType.ELEMENT;
    }

    ModelWrapper(String name, Type type) {

        this.name = name;
        this.type = type;
        this.namespace = type.getTargetNamespace();

        this.modelType = ModelType.COMPLEX_TYPE;
        // TODO should this cause a static definition to be defined?
    }

    ModelWrapper(String name, String simpleType) {

        this.name = name;
        // Simple types here are the built-in ones, so the namespace is fixed to the XML Schema
        // namespace, the same value as XMLSchemaToJSONSchemaUtils.SCHEMA_TNS.
        this.namespace = "http://www.w3.org/2001/XMLSchema";
        this.simpleType = simpleType;

        this.modelType = ModelType.SIMPLE_TYPE;
    }

    // Getters & Setters

    public ModelType getModelType() {
        return this.modelType;
    }

    public boolean isOrExtendsSimpleType() {

        boolean isOrExtendsSimpleType = false;

        // True for SIMPLE_TYPE wrappers and for element wrappers whose element type is a
        // SimpleType; ModelsRegistry uses this to keep such models out of its list.
        if (getModelType() == ModelType.SIMPLE_TYPE
                || (this.element != null && XMLSchemaToJSONSchemaUtils.isSimpleType(this.element.getType()))) {
            isOrExtendsSimpleType = true;
        }

        return isOrExtendsSimpleType;
    }

    /**
     * @return the element
     */
    public ElementDefinition getElement() {
        return this.element;
    }

    /**
     * @return the type
     */
    public Type getType() {
        return this.type;
    }

    /**
     * @return the simpleType
     */
    public String getSimpleType() {
        return this.simpleType;
    }

    /**
     * @return the name
     */
    public String getName() {
        return this.name;
    }

    /**
     * @return the namespace
     */
    public String getNamespace() {
        return this.namespace;
    }


    /**
     * Get the URI for this model  (JSON link)
     * @return
     */
    public String getUri() {

        String returnedUri = null;

        // Element models give a local reference, e.g. uri Order gives #/definitions/Order; simple
        // types give their type name; COMPLEX_TYPE wrappers fall through and return null.
        if (this.modelType.equals(ModelType.ELEMENT)) {
            returnedUri = new StringBuilder("#/definitions/").append(this.uri).toString();
        } else if (this.modelType.equals(ModelType.SIMPLE_TYPE)) {
            returnedUri = this.simpleType;
        }

        return returnedUri;
    }

    /**
     * @param uri
     *            the uri to set
     */
    public void setUri(String uri) {
        this.uri = uri;
    }

    public String toString() {
        return getUri();
    }
}
