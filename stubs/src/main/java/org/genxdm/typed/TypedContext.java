// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.typed;

import org.genxdm.ProcessingContext;
import org.genxdm.typed.io.SequenceBuilder;
import org.genxdm.typed.types.AtomBridge;
import org.genxdm.xs.SchemaComponentCache;

public interface TypedContext<N, A> {
    TypedModel<N, A> getModel();
    AtomBridge<A> getAtomBridge();
    ProcessingContext<N> getProcessingContext();
    SchemaComponentCache getSchema();
    SequenceBuilder<N, A> newSequenceBuilder();

    org.genxdm.typed.types.TypesBridge getTypesBridge();

    /** A cursor on that node. */
    TypedCursor<N, A> newCursor(N node);

    /**
     * The tree that the generator writes, built through the validator (the type name, when given, is the type that
     * the root is validated against).
     */
    default N validate(org.genxdm.io.ContentGenerator source, ValidationHandler<A> validator, javax.xml.namespace.QName typeName) {
        org.genxdm.io.FragmentBuilder<N> builder = getProcessingContext().newFragmentBuilder();
        if (validator == null) {
            source.write(builder);
        } else {
            validator.setContentHandler(builder);
            source.write(validator);
        }
        return builder.getNode();
    }

    /** The tree of that node, built through the validator. */
    default N validate(N source, ValidationHandler<A> validator, javax.xml.namespace.QName typeName) {
        return validate(getProcessingContext().newCursor(source), validator, typeName);
    }
}
