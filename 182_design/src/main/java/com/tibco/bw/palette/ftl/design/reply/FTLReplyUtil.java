/*
 * Finds the subscriber activity model that a reply activity answers. It scans the process's
 * subscriber activities and matches each activity name against the reply's replyFor value.
 */
package com.tibco.bw.palette.ftl.design.reply;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.palette.ftl.model.ftl.FTLReply;
import com.tibco.bw.palette.ftl.model.ftl.FTLSubscriber;
import com.tibco.bw.palette.ftl.model.ftl.FtlFactory;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public class FTLReplyUtil {
	
	/**
	 * The EClass is taken from a throwaway instance once, at class load, and used to filter the
	 * process activities by type.
	 */
	public static EClass ftlSubscriberEClass = FtlFactory.eINSTANCE.createFTLSubscriber().eClass();
	
	public static FTLSubscriber getFTLSubscriberModel(FTLReply ftlReply) {
		FTLSubscriber subscribeModel = null;		
		List activities = ModelHelper.INSTANCE.getActivities(ftlReply,ftlSubscriberEClass);
		if(activities != null) {
			for(Object obj : activities){
				String activityName = ModelHelper.INSTANCE.getActivityName(obj);
				String subModel = ftlReply.getReplyFor();

				// A null replyFor matches nothing. If several activities share the name, the last
				// match in list order wins, because the loop does not break.
				if(activityName != null && subModel != null &&  activityName.equals(subModel)) {
					EObject activity = (EObject)obj;
					Object model = ModelHelper.INSTANCE.getActivityModel(activity);	
					if(model instanceof FTLSubscriber) {
						subscribeModel = (FTLSubscriber)model;
					}
				}
			}
		}
		return subscribeModel;
	}
}
