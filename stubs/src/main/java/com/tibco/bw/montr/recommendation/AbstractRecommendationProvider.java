// Stand-in for the engine's monitoring framework (montr): only what the project calls.
package com.tibco.bw.montr.recommendation;

import com.tibco.bw.montr.extension.AbstractExtensionObject;

public abstract class AbstractRecommendationProvider extends AbstractExtensionObject implements IRecommendationProvider {

    protected AbstractRecommendationProvider(String id) {
        super(id);
    }
}
