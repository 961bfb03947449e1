// Stand-in for the engine's monitoring framework (montr): only what the project calls.
package com.tibco.bw.montr.recommendation;

import com.tibco.bw.montr.model.Recommendation;

import java.util.List;
import java.util.Map;

/** Gives the recommendations of a report from the conditions' data. */
public interface IRecommendationProvider {
    List<Recommendation> getRecommendations(Map<String, Object> args);
}
