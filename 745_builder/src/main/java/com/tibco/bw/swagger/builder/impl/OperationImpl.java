/*
 * Models one operation of an API and renders it as an object. Parameters are keyed by name and
 * response messages by numeric code, so adding an entry with an existing key replaces the earlier
 * one. The response-message and authorization maps are created only on their first add, and render
 * uses their existence to decide whether to write them. Produces and consumes lists are delegated
 * to a ProducerConsumerImpl, which also renders them in the middle of the object.
 */
package com.tibco.bw.swagger.builder.impl;

import com.tibco.bw.json.model.events.EventHandler;
import com.tibco.bw.swagger.builder.components.OperationCtor;
import com.tibco.bw.swagger.builder.impl.schema.TypeRenderer;
import com.tibco.bw.swagger.model.ApiDetails;
import com.tibco.bw.swagger.model.Constants;
import com.tibco.bw.swagger.model.Operation;
import com.tibco.bw.swagger.model.Parameter;
import com.tibco.bw.swagger.model.ResponseMessage;
import com.tibco.bw.swagger.model.auth.AuthorizationReference;
import com.tibco.bw.swagger.model.exceptions.SwaggerException;
import com.tibco.bw.swagger.model.mixins.Method;
import com.tibco.bw.swagger.model.schema.DataType;
import com.tibco.bw.swagger.model.schema.RefType;

import java.util.HashMap;
import java.util.Map;

public class OperationImpl extends AbstractContainer implements Constants, Operation, OperationCtor {

    public OperationImpl(ApiDetails parent, int id) {
        // Registered under "/operations/" plus the id.
        super(parent, "/operations/" + id);
    }

    @Override
    public Method getHttpMethod() {
        return httpMethod;
    }

    @Override
    public DataType getDataType() {
        return type;
    }

    @Override
    public String getNickname() {
        return nickname;
    }

    @Override
    public String getSummary() {
        return summary;
    }

    @Override
    public String getNotes() {
        return notes;
    }

    @Override
    public boolean isDeprecated() {
        return deprecated;
    }

    @Override
    public Iterable<Parameter> getParameters() {
        // Backed by a HashMap, so parameters are returned and rendered in no guaranteed order, not
        // in insertion order.
        return parameters.values();
    }

    @Override
    public Parameter getParameter(String key) {
        return parameters.get(key);
    }

    @Override
    public Iterable<ResponseMessage> getResponseMessages() {
        if (responseMessages != null) {
            return responseMessages.values();
        }
        return new UnaryIterable<ResponseMessage>(null);
    }

    @Override
    public ResponseMessage getResponseMessage(String key) {
        if (responseMessages != null) {
            // Codes are stored as Integer keys, so each code's decimal string is compared to key
            // in a linear scan. Example: "404" matches code 404, but "0404" matches nothing.
            for (Map.Entry<Integer, ResponseMessage> e : responseMessages.entrySet()) {
                if (String.valueOf(e.getKey()).equals(key)) {
                    return e.getValue();
                }
            }
        }
        return null;
    }

    @Override
    public Iterable<AuthorizationReference> getAuthorizations() {
        if (authorizations != null) {
            return authorizations.values();
        }
        return new UnaryIterable<AuthorizationReference>(null);
    }

    @Override
    public AuthorizationReference getAuthorization(String name) {
        if (authorizations != null) {
            return authorizations.get(name);
        }
        return null;
    }

    @Override
    public Iterable<String> produces() {
        return pc.produces();
    }

    @Override
    public int producesCount() {
        return pc.producesCount();
    }

    @Override
    public boolean canProduce(String mimeType) {
        return pc.canProduce(mimeType);
    }

    @Override
    public Iterable<String> consumes() {
        return pc.consumes();
    }

    @Override
    public int consumesCount() {
        return pc.consumesCount();
    }

    @Override
    public boolean canConsume(String mimeType) {
        return pc.canConsume(mimeType);
    }

    @Override
    public void render(EventHandler out) {
        out.startObject();

        out.keyName("method");
        // A missing method is written as an empty string, so the "method" key is always present.
        out.stringValue(httpMethod != null ? httpMethod.toString() : "");

        if (nickname != null) {
            out.keyName("nickname");
            out.stringValue(nickname);
        }

        if (type != null) {
            out.keyName("type");
            // A reference type is written as just the referenced identifier. Any other type writes
            // its type name, then TypeRenderer adds further properties to the same open object.
            if (type instanceof RefType) {
                out.stringValue(((RefType) type).getReference().getIdentifier());
            } else {
                out.stringValue(type.getType().toString());
                TypeRenderer trex = new TypeRenderer(type);
                trex.render(out);
            }
        }

        if (summary != null) {
            out.keyName("summary");
            out.stringValue(summary);
        }

        if (notes != null) {
            out.keyName("notes");
            out.stringValue(notes);
        }

        if (deprecated) {
            out.keyName("deprecated");
            // Written only when true, and as the string "true" rather than as a boolean.
            out.stringValue("" + deprecated);
        }

        // Produces and consumes arrays go after notes and before parameters, and each is left out
        // when empty.
        pc.render(out);

        // Unlike response messages and authorizations, the parameters array is always written,
        // even when empty.
        out.keyName("parameters");
        out.startArray();
        for (Parameter p : parameters.values()) {
            p.render(out);
        }
        out.endArray();

        // only if there are any.
        if (responseMessages != null) {
            out.keyName("responseMessages");
            out.startArray();
            for (ResponseMessage rm : responseMessages.values()) {
                rm.render(out);
            }
            out.endArray();
        }

        // only if there are any.
        if (authorizations != null) {
            // Authorizations form an object, not an array, so each reference's render is called
            // with an object open.
            out.keyName("authorizations");
            out.startObject();
            for (AuthorizationReference a : authorizations.values()) {
                a.render(out);
            }
            out.endObject();
        }

        renderExtensions(out);

        out.endObject();
    }

    public void validate() throws SwaggerException {
    }

    /* ************************
     *      JavaBean Goo      *
     **************************
     */
    @Override
    public void addParameter(Parameter parameter) {
        // Keyed by parameter name, so a later parameter with the same name replaces the earlier
        // one.
        parameters.put(parameter.getName(), parameter);
    }

    @Override
    public void addResponseMessage(ResponseMessage responseMessage) {
        if (responseMessages == null) {
            // Created lazily; its existence is what makes render emit responseMessages.
            responseMessages = new HashMap<Integer, ResponseMessage>();
        }
        // A second message with the same code replaces the first.
        responseMessages.put(responseMessage.getCode(), responseMessage);
    }

    @Override
    public void addAuthorization(AuthorizationReference a) {
        if (authorizations == null) {
            // Created lazily like the response messages. A later reference with the same name
            // replaces an earlier one.
            authorizations = new HashMap<String, AuthorizationReference>();
        }
        authorizations.put(a.getName(), a);
    }

    @Override
    public void setMethod(Method value) {
        httpMethod = value;
    }

    @Override
    public void setType(DataType value) {
        type = value;
    }

    @Override
    public void setNickname(String value) {
        nickname = value;
    }

    @Override
    public void setSummary(String value) {
        summary = value;
    }

    @Override
    public void setNotes(String value) {
        notes = value;
    }

    @Override
    public void setDeprecated(boolean value) {
        deprecated = value;
    }

    @Override
    public void addProduces(String item) {
        pc.addProduces(item);
    }

    @Override
    public void addConsumes(String item) {
        pc.addConsumes(item);
    }

    /* *********************
     *      Local Goo      *
     ***********************
     */
    private Method httpMethod;
    private DataType type;
    private String nickname;
    private String summary;
    private String notes;
    private boolean deprecated;
    private final Map<String, Parameter> parameters = new HashMap<String, Parameter>();
    private Map<Integer, ResponseMessage> responseMessages;
    private Map<String, AuthorizationReference> authorizations;
    /**
     * Holds the media type lists. The produces and consumes getters, the adders and render all
     * delegate to it.
     */
    private ProducerConsumerImpl pc = new ProducerConsumerImpl();
}
