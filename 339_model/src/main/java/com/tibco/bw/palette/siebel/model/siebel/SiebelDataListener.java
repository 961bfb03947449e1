/*
 * Model type that carries only the base activity attributes.
 */
package com.tibco.bw.palette.siebel.model.siebel;

public interface SiebelDataListener extends SblBaseActivity {

}
