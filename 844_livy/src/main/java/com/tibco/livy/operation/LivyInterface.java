/*
 * Empty interface that LivySession extends; it declares no methods.
 */
package com.tibco.livy.operation;

public abstract interface LivyInterface
{
}
