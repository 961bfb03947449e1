/*
 * Keeps the produces and consumes media type lists for an owner such as an operation, in insertion
 * order and without duplicates, and writes them as two optional arrays. render neither starts nor
 * ends an object, so it must be called while the owner's object is open.
 */
package com.tibco.bw.swagger.builder.impl;

import com.tibco.bw.json.model.Renderable;
import com.tibco.bw.json.model.events.EventHandler;
import com.tibco.bw.swagger.builder.components.ProducerConsumerCtor;
import com.tibco.bw.swagger.model.Constants;
import com.tibco.bw.swagger.model.mixins.Consumer;
import com.tibco.bw.swagger.model.mixins.Producer;

import java.util.ArrayList;
import java.util.List;

public class ProducerConsumerImpl implements Constants, Producer, Consumer,
        ProducerConsumerCtor, Renderable {

    public int consumesCount() {
        return consumed.size();
    }

    public Iterable<String> consumes() {
        return consumed;
    }

    public boolean canConsume(String mimeType) {
        // Uses an exact, case-sensitive equals match found by a linear scan of the list.
        return consumed.contains(mimeType);
    }

    public Iterable<String> produces() {
        return produced;
    }

    public int producesCount() {
        return produced.size();
    }

    public boolean canProduce(String mimeType) {
        return produced.contains(mimeType);
    }

    @Override
    public void render(EventHandler out) {
        // Each array is written only when non-empty, with produces before consumes.
        if (!produced.isEmpty()) {
            out.keyName("produces");
            out.startArray();
            for (String item : produced) {
                out.stringValue(item);
            }
            out.endArray();
        }

        if (!consumed.isEmpty()) {
            out.keyName("consumes");
            out.startArray();
            for (String item : consumed) {
                out.stringValue(item);
            }
            out.endArray();
        }
    }

    @Override
    public void addProduces(String mimeType) {
        // Duplicates are ignored: adding "application/json" twice keeps one entry. A null can be
        // added once, because contains also matches null.
        if (!canProduce(mimeType)) {
            produced.add(mimeType);
        }
    }

    @Override
    public void addConsumes(String mimeType) {
        if (!canConsume(mimeType)) {
            consumed.add(mimeType);
        }
    }

    private final List<String> produced = new ArrayList<String>();
    private final List<String> consumed = new ArrayList<String>();

}
