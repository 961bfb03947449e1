/*
 * Operation chosen for entity requests; ODataCUDHandler reads it only when the data type is
 * ENTITY.
 */
package com.tibco.bw.odata.modification;

public enum  ODataCUDType {
	CREATE,
	UPDATE,
	DELETE
}
