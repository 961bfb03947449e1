package com.tibco.bw.runtime.annotation;

/**
 *
 * An annotation used for BusinessWorks runtime context injection.
 *
 * This annotation is used to annotate a field in a class. The field
 * type MUST be {@code RuntimeContext}.
 * <p>
 * There are also requirements on the usage of this annotation inside
 * an OSGI Declarative Service activator:
 *
 * <ul>
 * <li>
 * BW Context must be injected on {@code RuntimeContext} type.
 * <li>
 * BW Context should be added to one of the field types declared in OSGi metadata before it can be setted.
 * </li>
 * </ul>
 *
 * <pre>
 * <code>@Context RuntimeContext m_runtimeContext;</code>
 * </pre>
 *
 * @see RuntimeContext
 */

public @interface Context {

}
