// Stand-in for the engine's monitoring framework (montr): only what the project calls.
package com.tibco.bw.montr.condition;

import com.tibco.bw.montr.extension.AbstractExtensionObject;

public abstract class AbstractCondition extends AbstractExtensionObject implements ICondition {
}
