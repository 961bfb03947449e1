/*
 * Contract for assigning a document URI and JSON pointer to built objects.
 */
package com.tibco.bw.swagger.builder.components;

public interface DereferenceableCtor {

    void setJsonRef(String docURI, String pointer);
}
