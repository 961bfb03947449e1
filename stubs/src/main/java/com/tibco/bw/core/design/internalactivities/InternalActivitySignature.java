// Stand-in for the designer core's signatures of its internal activities (checkpoint, shared variables, notifications,
// context): the signature base's answers, which is all that the migrator's process builder reads of them.
package com.tibco.bw.core.design.internalactivities;

import com.tibco.bw.design.api.BWActivitySignature;

public class InternalActivitySignature extends BWActivitySignature {
}
