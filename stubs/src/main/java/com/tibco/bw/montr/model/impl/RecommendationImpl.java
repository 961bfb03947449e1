// Stand-in for the engine's monitoring framework (montr): only what the project calls.
package com.tibco.bw.montr.model.impl;

import com.tibco.bw.montr.model.Recommendation;

public class RecommendationImpl implements Recommendation {

    private final String message;

    public RecommendationImpl(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
