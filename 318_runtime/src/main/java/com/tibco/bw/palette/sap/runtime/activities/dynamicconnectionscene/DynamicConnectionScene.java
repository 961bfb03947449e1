/*
 * Picks one of six scene classes from a string key and runs its executeScene against the given
 * activity. Each subclass holds only the order of activity calls for one case.
 */
package com.tibco.bw.palette.sap.runtime.activities.dynamicconnectionscene;

import com.tibco.bw.palette.sap.runtime.activities.DynamicConnectionActivity;
import com.tibco.bw.runtime.ActivityFault;

public abstract class DynamicConnectionScene {

	/**
	 * Keys "1" to "6" each build a new scene instance, for example "5" runs SceneCloneDC. Any
	 * other key does nothing, and a null key throws NullPointerException from equals.
	 */
	public static void dispatchScene(String sceneKey,
			DynamicConnectionActivity<?> dcActivity) throws ActivityFault{
		DynamicConnectionScene scene;
		if (sceneKey.equals("1")){
			scene = new SceneCreateDC();
			scene.executeScene(dcActivity);
		}else if (sceneKey.equals("2")){
			scene = new SceneTerminateDC();
			scene.executeScene(dcActivity);
		}else if (sceneKey.equals("3")){
			scene = new SceneCreateAndTransactional();
			scene.executeScene(dcActivity);
		}else if (sceneKey.equals("4")){
			scene = new SceneTerminateAndTransactional();
			scene.executeScene(dcActivity);
		}else if (sceneKey.equals("5")){
			scene = new SceneCloneDC();
			scene.executeScene(dcActivity);
		}else if (sceneKey.equals("6")){
			scene = new SceneCloneAndTransactional();
			scene.executeScene(dcActivity);
		}
	}
	
	protected abstract void executeScene(DynamicConnectionActivity<?> dcActivity) throws ActivityFault;
}
