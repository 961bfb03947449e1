// Stand-in for the ActiveSpaces data grid client (not served by Maven Central): only what the project calls; spaces are kept in memory (see impl/LocalSpace).
package com.tibco.as.space.remote;

import com.tibco.as.space.Space;
import com.tibco.as.space.Tuple;

/** Code that a member runs when another member invokes it. */
public interface MemberInvocable {

	Tuple invoke(Space space, Tuple context);
}
