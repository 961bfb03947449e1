// Stand-in for the platform group-membership service: only what the project calls.
package com.tibco.neo.gms2;

/** Makes the group connections of an engine group over one transport (EMS, FTL, ActiveSpaces). */
public interface GroupConnectionProvider {
}
