/*
 * A SwaggerException that holds other SwaggerExceptions in insertion order and can be iterated. It
 * has no message or component of its own, and its kind is always EXCEPTION_COLLECTION.
 */
package com.tibco.bw.swagger.model.exceptions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SwaggerExceptionList extends SwaggerException implements Iterable<SwaggerException> {

    /**
     * A null list gives an empty collection. Otherwise each element is copied in order, so later
     * changes to the source iterable are not seen.
     */
    public SwaggerExceptionList(Iterable<SwaggerException> list) {
        super(ExceptionKind.EXCEPTION_COLLECTION);
        if (list != null) {
            for (SwaggerException e : list) {
                content.add(e);
            }
        }
    }

    @Override
    public Iterator<SwaggerException> iterator() {
        return content.iterator();
    }

    /**
     * Appends with no check for nulls or duplicates.
     */
    public void addException(SwaggerException e) {
        content.add(e);
    }

    /**
     * The field is declared after the constructor, but Java runs its initializer right after super
     * and before the constructor body, so the list already exists when the constructor adds to it.
     */
    private final List<SwaggerException> content = new ArrayList<SwaggerException>();

}
