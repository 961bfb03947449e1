// Stand-in for the XML data-model library's schema validator (org.genxdm.processor.w3c.xs.validation): the validator
// hands the events on unchanged; the schema's checks are not rebuilt here.
package org.genxdm.processor.w3c.xs.validation;

import java.io.IOException;
import java.net.URI;

import org.genxdm.exceptions.GenXDMException;
import org.genxdm.io.ContentHandler;
import org.genxdm.io.DtdAttributeKind;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.ValidationHandler;

public class ValidatorFactory<N, A> {

    public ValidatorFactory(TypedContext<N, A> context) {
    }

    public ValidationHandler<A> newXdmContentValidator() {
        return new ValidationHandler<A>() {
            private ContentHandler next;

            public void setContentHandler(ContentHandler handler) {
                next = handler;
            }

            // The handler is dropped and nothing ever reports to it in this stub, unlike the
            // library's validator, which sends each schema violation it finds to the handler set
            // here.
            public void setSchemaExceptionHandler(org.genxdm.xs.exceptions.SchemaExceptionHandler handler) {
            }

            public void setSchema(org.genxdm.xs.SchemaComponentCache schema) {
            }

            public void startDocument(URI documentURI, String docTypeDecl) throws GenXDMException {
                next.startDocument(documentURI, docTypeDecl);
            }

            public void endDocument() throws GenXDMException {
                next.endDocument();
            }

            public void startElement(String namespaceURI, String localName, String prefix) throws GenXDMException {
                next.startElement(namespaceURI, localName, prefix);
            }

            public void endElement() throws GenXDMException {
                next.endElement();
            }

            public void attribute(String namespaceURI, String localName, String prefix, String value, DtdAttributeKind type) throws GenXDMException {
                next.attribute(namespaceURI, localName, prefix, value, type);
            }

            public void namespace(String prefix, String namespaceURI) throws GenXDMException {
                next.namespace(prefix, namespaceURI);
            }

            public void text(String data) throws GenXDMException {
                next.text(data);
            }

            public void comment(String value) throws GenXDMException {
                next.comment(value);
            }

            public void processingInstruction(String target, String data) throws GenXDMException {
                next.processingInstruction(target, data);
            }

            public void close() throws IOException {
                next.close();
            }

            public void flush() throws IOException {
                next.flush();
            }
        };
    }
}
