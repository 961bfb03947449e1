// Stand-in for the ActiveSpaces data grid client (not served by Maven Central): only what the project calls; no grid can be joined.
package com.tibco.as.space.remote;

import com.tibco.as.space.Space;
import com.tibco.as.space.Tuple;

/** Code that a member runs when another member invokes it. */
public interface MemberInvocable {

	Tuple invoke(Space space, Tuple context);
}
