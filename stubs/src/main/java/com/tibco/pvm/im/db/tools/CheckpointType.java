// Stand-in for the process engine's database tool (the engine is not part of this build): only what the project calls.
package com.tibco.pvm.im.db.tools;

public enum CheckpointType {
	MANUAL, AUTO
}
