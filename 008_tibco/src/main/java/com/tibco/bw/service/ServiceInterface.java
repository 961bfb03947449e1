/*
 * Empty interface with no methods; ServiceImplementation.init takes the config package's type of
 * the same name instead.
 */
package com.tibco.bw.service;

public interface ServiceInterface {

}
