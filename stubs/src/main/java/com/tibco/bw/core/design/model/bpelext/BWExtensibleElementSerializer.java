// Stand-in for the designer's serializer of the BW extension elements of a process (such as sca-bpel:internal).
package com.tibco.bw.core.design.model.bpelext;

public class BWExtensibleElementSerializer {

	public static final BWExtensibleElementSerializer INSTANCE = new BWExtensibleElementSerializer();
}
