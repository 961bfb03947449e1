/*
 * Finds the subscriber activity that a reply answers by matching the reply's replyFor name against
 * the names of subscriber activities. FTLReplySignature uses it when it builds the predefined
 * input schema.
 */
package com.tibco.bw.cloud.palette.ftl.design.reply;

import com.tibco.bw.cloud.palette.ftl.model.ftl.FTLReply;
import com.tibco.bw.cloud.palette.ftl.model.ftl.FTLSubscriber;
import com.tibco.bw.cloud.palette.ftl.model.ftl.FtlFactory;
import com.tibco.bw.design.util.ModelHelper;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * The util class for FTLReply.
 * 
 *
 */
public class FTLReplyUtil {

    /**
     * The EClass is taken from a throwaway subscriber instance and serves as the type filter
     * passed to getActivities.
     */
    public static EClass ftlSubscriberEClass = FtlFactory.eINSTANCE.createFTLSubscriber().eClass();

    public static FTLSubscriber getFTLSubscriberModel(FTLReply replyModel) {
        FTLSubscriber ftlSubscriberModel = null;

        List<?> ftlSubscribers = ModelHelper.INSTANCE.getActivities(replyModel, ftlSubscriberEClass);
        if (ftlSubscribers != null) {
            // The loop does not stop at a match, so if several subscribers share the name, the
            // last one whose model is an FTLSubscriber is returned. A null replyFor, a null list
            // or no match returns null.
            for (Object obj : ftlSubscribers) {
                String activityName = ModelHelper.INSTANCE.getActivityName(obj);
                String replyFor = replyModel.getReplyFor();
                if (activityName != null && replyFor != null && activityName.equals(replyFor)) {
                    EObject subscriberObj = ModelHelper.INSTANCE.getActivityModel((EObject) obj);
                    if (subscriberObj instanceof FTLSubscriber) {
                        ftlSubscriberModel = (FTLSubscriber) subscriberObj;
                    }

                }
            }
        }
        return ftlSubscriberModel;
    }
}
