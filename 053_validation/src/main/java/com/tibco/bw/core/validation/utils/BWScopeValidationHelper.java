/*
 * Classifies BPEL scopes as group types by their "tibex:group" extension value and walks each
 * group's fixed nesting down to its inner Flow. The main path runs from isAccumulateChecked
 * through getAccumulateEndActivity: the validator node must be a loop group, getGroupFlow finds
 * the inner Flow, getGroupEndActivity picks the flow's group-end activity, and isAccumulateEnd
 * resolves that activity's BWActivity through getBWActivity to check its type ID. Other methods
 * climb the EMF containment tree to find enclosing scopes and the owning process. Every method is
 * static, so no state is shared between calls.
 */
package com.tibco.bw.core.validation.utils;

import com.tibco.bw.core.model.bwbpel.BWExtensionElement;
import com.tibco.bw.core.model.bwext.BWActivity;
import com.tibco.bw.core.validation.bpel.activity.ScopeValidator;
import com.tibco.bx.bpelExtension.extensions.ActivityExtension;
import com.tibco.bx.bpelExtension.extensions.ReceiveEvent;

import java.util.Iterator;
import java.util.List;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.ExtensibleElement;
import org.eclipse.bpel.model.Flow;
import org.eclipse.bpel.model.ForEach;
import org.eclipse.bpel.model.RepeatUntil;
import org.eclipse.bpel.model.Scope;
import org.eclipse.bpel.model.Sequence;
import org.eclipse.bpel.model.While;
import org.eclipse.bpel.validator.model.INode;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.wst.wsdl.ExtensibilityElement;
import org.w3c.dom.Element;

/**
 * 	Helper Class for Scope Validation.
 */
public class BWScopeValidationHelper {
	/**
	 * The singleton holds no state and the methods are static, so it is not needed to call any of
	 * them.
	 */
	public static BWScopeValidationHelper INSTANCE = new BWScopeValidationHelper();
	
	private BWScopeValidationHelper() {}
	
	/**
	 * These values are compared with the "tibex:group" extension value of a scope or activity, or
	 * with the group attribute the ScopeValidator reads from a node.
	 */
	public static final String GROUP_NONE = "none";
	public static final String GROUP_REPEAT = "repeatUntil";
	public static final String GROUP_WHILE = "while";
	public static final String GROUP_FOREACH = "foreach";
	public static final String GROUP_ITERATE = "iterate";
	public static final String GROUP_REPEAT_ON_ERROR = "repeatOnError";
	public static final String GROUP_BX_REPEAT_ON_ERROR = "bxRepeatOnError";
	public static final String GROUP_CRITICAL_SECTION = "critical";
	public static final String GROUP_LOCAL_TRANSACTION = "localTX";
	public static final String GROUP_INIT = "groupInit";
	public static final String GROUP_START = "groupStart";
	public static final String GROUP_END = "groupEnd";

	/**
	 * This method is used to check whether the node is a loop group (Repeat, While, ForEach or Iterate) or not.
	 * 
	 * @param currentNode
	 * @return true, if it is a loop group
	 */
	public static boolean isCurrentINodeASequenceLoopGroup(INode currentNode, ScopeValidator scopeValidator)
	{
		
		boolean isSequenceLoopGroup = false;
		
		// Only repeatUntil, while, foreach and iterate count as loop groups here; none,
		// repeatOnError and critical scopes give false.
		String groupType = scopeValidator.getAttribute(currentNode, BWConstants.AT_GROUP, 1, null, false);
		if(groupType.equals(BWScopeValidationHelper.GROUP_REPEAT) || groupType.equals(BWScopeValidationHelper.GROUP_WHILE) || groupType.equals(BWScopeValidationHelper.GROUP_FOREACH) || groupType.equals(BWScopeValidationHelper.GROUP_ITERATE)) {
			isSequenceLoopGroup= true;
		}
		
		return isSequenceLoopGroup;
	}
	
	/**
	 * This method is used to check whether the Accumulate End activity exists in the group.
	 * 
	 * @param scope
	 * @param currentNode
	 * @return true, if it is existing
	 */
	public static boolean isAccumulateChecked(Scope scope, INode currentNode, ScopeValidator scopeValidator)
	{
		boolean isChecked = false;
		// True exactly when getAccumulateEndActivity finds an activity, so the same structural and
		// type checks apply.
		Activity accumulateEndActivity = getAccumulateEndActivity(scope, currentNode, scopeValidator);
		if(accumulateEndActivity != null)
		{
			isChecked = true;
		}
		return isChecked;
	}

	/**
	 * This method is used to get the Accumulate End activity from the Scope object of a loop group
	 * 
	 * @param outerScope
	 * @param currentNodeFileName
	 * @return accumulate end activity
	 */
	public static Activity getAccumulateEndActivity(Scope outerScope, INode currentNodeFileName, ScopeValidator scopeValidator)
	{
		Activity accumulateEndActivity = null;
		if(outerScope != null)
		{
			// The loop check reads the group type from the validator node, while getGroupFlow
			// reads it again from the Scope's own extensions, so both must agree for a result.
			if(isCurrentINodeASequenceLoopGroup(currentNodeFileName, scopeValidator))
			{
				Flow innerFlow = getGroupFlow(outerScope);
				if(innerFlow != null)
				{
					// Only the first group-end activity in the flow is tested, so a group-end of
					// another type hides any later one. Example: a while group whose Flow holds a
					// groupEnd activity typed bw.internal.accumulateend returns that activity; if
					// that groupEnd has another type, the result is null.
					Activity groupEndActivity = getGroupEndActivity(innerFlow);
					if(groupEndActivity != null && isAccumulateEnd(groupEndActivity)) {
						accumulateEndActivity = groupEndActivity; 
					}
				}
			}
		}
		
		return accumulateEndActivity;
	}

    /**
     * This method is used to get the inner flow from Scope object
     * 
     * @param outerScope
     * @return flow object
     */
	public static Flow getGroupFlow(Scope outerScope) {
		// Each is*Group predicate checks both the group value and the nesting, so a scope whose
		// value matches but whose shape differs fails every branch and yields null.
		if (outerScope == null) {
			return null;
		}

		Flow innerFlow = null;
		Activity childActivity = outerScope.getActivity();

		// Shapes accepted: none and critical are Scope then Flow; repeat and while are Scope then
		// RepeatUntil or While (directly or first in a Sequence) then Flow; foreach and iterate
		// add an inner Scope between the ForEach and the Flow; repeatOnError is Scope then
		// RepeatUntil then Scope then Flow.
		if (isNoneGroup(outerScope)) {
			if (childActivity instanceof Flow) {
				innerFlow = (Flow) childActivity;
			}
		} else if (isRepeatGroup(outerScope)) {
			RepeatUntil ruObj = getRepeatGroupRepeatUntil(outerScope);
			if (ruObj != null && ruObj.getActivity() instanceof Flow) {
				innerFlow = (Flow) ruObj.getActivity();
			}
		} else if (isWhileGroup(outerScope)) {
			While whileObj = getWhileGroupWhile(outerScope);
			if (whileObj != null && whileObj.getActivity() instanceof Flow) {
				innerFlow = (Flow) whileObj.getActivity();
			}
		} else if (isForEachGroup(outerScope)) {
			ForEach forEachObj = getForEachGroupForEach(outerScope);
			if (forEachObj != null && forEachObj.getActivity() instanceof Scope) {
				Scope innerScope = (Scope) forEachObj.getActivity();
				if (innerScope.getActivity() instanceof Flow) {
					innerFlow = (Flow) innerScope.getActivity();
				}
			}
		} else if (isIterateGroup(outerScope)) {
			ForEach forEachObj = getIterateGroupForEach(outerScope);
			if (forEachObj != null && forEachObj.getActivity() instanceof Scope) {
				Scope innerScope = (Scope) forEachObj.getActivity();
				if (innerScope.getActivity() instanceof Flow) {
					innerFlow = (Flow) innerScope.getActivity();
				}
			}
		} else if (isRepeatOnErrorGroup(outerScope)) {
			RepeatUntil ruObj = getRepeatOnErrorGroupRepeatUntil(outerScope);
			if (ruObj != null && ruObj.getActivity() instanceof Scope) {
				Scope innerScope = (Scope) ruObj.getActivity();
				if (innerScope.getActivity() instanceof Flow) {
					innerFlow = (Flow) innerScope.getActivity();
				}
			}
		} else if (isCriticalSectionGroup(outerScope)) {
			if (childActivity instanceof Flow) {
				innerFlow = (Flow) childActivity;
			}
		}

		return innerFlow;
	}
	
	public static boolean isNoneGroup(Scope scopeObj) {
		if (scopeObj != null) {
			// getTibexAttribute returns null when the value is absent, and calling equals on the
			// constant makes that simply false.
			String groupType = getTibexAttribute(scopeObj, "tibex:group");
			if (GROUP_NONE.equals(groupType)) {
				if (scopeObj.getActivity() instanceof Flow)
					return true;
			}
		}
		return false;
	}

	public static boolean isRepeatGroup(Scope scopeObj)  {
		if (scopeObj != null) {
			String groupType = getTibexAttribute(scopeObj, "tibex:group");
			if (GROUP_REPEAT.equals(groupType)) {
				// The RepeatUntil may be the scope's direct child or the first RepeatUntil inside
				// a child Sequence.
				RepeatUntil ruObj = getRepeatGroupRepeatUntil(scopeObj);

				if (ruObj != null && ruObj.getActivity() instanceof Flow) {
					return true;
				}
			}
		}
		return false;
	}

	public static boolean isWhileGroup(Scope scopeObj)  {
		if (scopeObj != null) {
			String groupType = getTibexAttribute(scopeObj,	"tibex:group");

			if (GROUP_WHILE.equals(groupType)) {
				While whileObj = getWhileGroupWhile(scopeObj);

				if (whileObj != null && whileObj.getActivity() instanceof Flow) {
					return true;
				}
			}
		}
		return false;
	}

	public static boolean isForEachGroup(Scope scopeObj) {
		if (scopeObj != null) {
			String groupType = getTibexAttribute(scopeObj, "tibex:group");

			if (GROUP_FOREACH.equals(groupType)) {
				ForEach forEachObj = getForEachGroupForEach(scopeObj);

				// Unlike repeat and while, a foreach group needs an extra Scope between the
				// ForEach and the Flow.
				if (forEachObj != null && forEachObj.getActivity() instanceof Scope) {
					Scope innerScope = (Scope) forEachObj.getActivity();

					if (innerScope.getActivity() instanceof Flow) {
						return true;
					}
				}
			}
		}
		return false;
	}

	public static boolean isIterateGroup(Scope scopeObj) {
		if (scopeObj != null) {
			String groupType = getTibexAttribute(scopeObj, "tibex:group");

			if (GROUP_ITERATE.equals(groupType)) {
				ForEach forEachObj = getIterateGroupForEach(scopeObj);

				if (forEachObj != null && forEachObj.getActivity() instanceof Scope) {
					Scope innerScope = (Scope) forEachObj.getActivity();

					if (innerScope.getActivity() instanceof Flow) {
						return true;
					}
				}
			}
		}
		return false;
	}

	public static boolean isRepeatOnErrorGroup(Scope scopeObj) {
		if (scopeObj != null) {
			String groupType = getTibexAttribute(scopeObj, "tibex:group");

			if (GROUP_REPEAT_ON_ERROR.equals(groupType)) {
				// Only a direct RepeatUntil child is accepted here, matching
				// getRepeatOnErrorGroupRepeatUntil, which has no Sequence fallback.
				Activity activity = scopeObj.getActivity();
				if (activity instanceof RepeatUntil) {
					RepeatUntil ruObj = (RepeatUntil) activity;
					if (ruObj.getActivity() instanceof Scope) {
						Scope innerScope = (Scope) ruObj.getActivity();

						if (innerScope.getActivity() instanceof Flow) {
							return true;
						}
					}
				}
			}
		}
		return false;
	}
	
	public static boolean isCriticalSectionGroup(Scope scopeObj) {
		if (scopeObj != null) {
			String groupType = getTibexAttribute(scopeObj, "tibex:group");
			if (GROUP_CRITICAL_SECTION.equals(groupType)) {
				if (scopeObj.getActivity() instanceof Flow)
					return true;
			}
		}
		return false;
	}

	public static RepeatUntil getRepeatGroupRepeatUntil(Scope scopeObj) {
		RepeatUntil repeatUntilObj = null;

		if (scopeObj != null) {
			Activity childActivity = scopeObj.getActivity();

			// When the child is a Sequence, the first RepeatUntil in it is used and any later one
			// is ignored.
			if (childActivity instanceof RepeatUntil) {
				repeatUntilObj = (RepeatUntil) childActivity;
			} else if (childActivity instanceof Sequence) {
				Sequence seqObj = (Sequence) childActivity;
				if (seqObj.getActivities() != null) {
					for (Object actObj : seqObj.getActivities()) {
						if (actObj instanceof RepeatUntil) {
							repeatUntilObj = (RepeatUntil) actObj;
							break;
						}
					}
				}
			}
		}

		return repeatUntilObj;
	}
	
	public static While getWhileGroupWhile(Scope scopeObj) {
		While whileObj = null;

		if (scopeObj != null) {
			Activity childActivity = scopeObj.getActivity();

			if (childActivity instanceof While) {
				whileObj = (While) childActivity;
			} else if (childActivity instanceof Sequence) {
				Sequence seqObj = (Sequence) childActivity;
				if (seqObj.getActivities() != null) {
					for (Object actObj : seqObj.getActivities()) {
						if (actObj instanceof While) {
							whileObj = (While) actObj;
							break;
						}
					}
				}
			}
		}

		return whileObj;
	}
	
	public static ForEach getForEachGroupForEach(Scope scopeObj) {
		ForEach forEachObj = null;
		if (scopeObj != null) {
			Activity childActivity = scopeObj.getActivity();
			// None of these getters reads the group value, so they return any ForEach found;
			// callers pair them with the type predicates.
			if (childActivity instanceof ForEach) {
				forEachObj = (ForEach) childActivity;
			} else if (childActivity instanceof Sequence) {
				Sequence seqObj = (Sequence) childActivity;
				if (seqObj.getActivities() != null) {
					for (Object actObj : seqObj.getActivities()) {
						if (actObj instanceof ForEach) {
							forEachObj = (ForEach) actObj;
							break;
						}
					}
				}
			}
		}
		return forEachObj;
	}

	public static ForEach getIterateGroupForEach(Scope scopeObj) {
		ForEach forEachObj = null;
		if (scopeObj != null) {
			Activity childActivity = scopeObj.getActivity();
			// Same body as getForEachGroupForEach; the two differ only by the predicate that calls
			// them.
			if (childActivity instanceof ForEach) {
				forEachObj = (ForEach) childActivity;
			} else if (childActivity instanceof Sequence) {
				Sequence seqObj = (Sequence) childActivity;
				if (seqObj.getActivities() != null) {
					for (Object actObj : seqObj.getActivities()) {
						if (actObj instanceof ForEach) {
							forEachObj = (ForEach) actObj;
							break;
						}
					}
				}
			}
		}
		return forEachObj;
	}
	
	public static RepeatUntil getRepeatOnErrorGroupRepeatUntil(Scope scopeObj) {
		RepeatUntil repeatUntilObj = null;
		if (scopeObj != null) {
			Activity childActivity = scopeObj.getActivity();
			if (childActivity instanceof RepeatUntil) {
				repeatUntilObj = (RepeatUntil) childActivity;
			}
		}
		return repeatUntilObj;
	}
	
	public static Activity getGroupEndActivity(Flow flow) {
		// The flow must not be null; activities are scanned in list order and the first group-end
		// wins.
		EList<Activity> acivityList = flow.getActivities();

		if (acivityList != null) {
			for (Activity activity : acivityList) {
				if (isGroupEndActivity(activity)) {
					return activity;
				}
			}
		}
		return null;
	}
	
	public static boolean isGroupEndActivity(Activity activity) {
		if (activity != null) {
			// Three places are checked in order: a BWExtensionElement with token "tibex:group",
			// the activity's DOM element attribute, then the DOM element of each extensibility
			// element.
			String groupType = getTibexAttribute(activity,
					"tibex:group");

			if (GROUP_END.equals(groupType)) {
				return true;
			}
			groupType = getGroupAttrbiuteValueFromElement(activity.getElement());

			if (GROUP_END.equals(groupType)) {
				return true;
			}
			EList<?> exElemnt = activity.getEExtensibilityElements();
			for (Object elementObj : exElemnt) {
				if (elementObj instanceof ExtensibilityElement) {
					ExtensibilityElement extElem = (ExtensibilityElement) elementObj;

					groupType = getGroupAttrbiuteValueFromElement(extElem
							.getElement());

					if (GROUP_END.equals(groupType)) {
						return true;
					}
				}
			}
		}
		return false;
	}
	
	public static String getGroupAttrbiuteValueFromElement(Element elementObj) {
		if (elementObj != null) {
			// The attribute is looked up by the literal qualified name "tibex:group", so only that
			// prefix matches; a missing attribute gives the DOM empty string, which never equals
			// GROUP_END.
			return elementObj.getAttribute("tibex:group");
		}
		return null;
	}
	
	public static boolean isAccumulateEnd(Activity activity) {
		if (activity instanceof ActivityExtension) {
			ActivityExtension bxActivity = (ActivityExtension) activity;
			BWActivity bwActivity = getBWActivity(bxActivity);
			// The literal comes first so a null type ID gives false instead of an exception.
			if(bwActivity != null && "bw.internal.accumulateend".equals(bwActivity.getActivityTypeID()))
			{
				return true;
			}
		}
		return false;
	}
	
	public static BWActivity getBWActivity(Object activity) {
		BWActivity bwActivity = null;
		EObject bpelActivity = null;
		if (activity instanceof EObject) {
			bpelActivity = (EObject) activity;
		}

		if (bpelActivity != null) {
			if (bpelActivity instanceof ActivityExtension) {
				ActivityExtension bxActivity = (ActivityExtension) bpelActivity;
				// A BWActivity is taken from the config only when it is the sole entry; with zero
				// or several entries the upward search below is used.
				if (bxActivity.getConfig().size() == 1	&& bxActivity.getConfig().get(0) instanceof BWActivity) {
					bwActivity = (BWActivity) bxActivity.getConfig().get(0);
				}
			} else if (bpelActivity instanceof ReceiveEvent) {
				ReceiveEvent bxActivity = (ReceiveEvent) bpelActivity;
				if (bxActivity.getEventSource() instanceof BWActivity) {
					bwActivity = (BWActivity) bxActivity.getEventSource();
				}
			}

			// Walk up the containment tree until a BWActivity or the process is reached
			if (bwActivity == null) {
				// The walk starts at the activity itself, so an object that is already a
				// BWActivity is returned; reaching the Process stops the search and leaves null.
				EObject parent = bpelActivity;
				while (parent != null) {
					if (parent instanceof BWActivity) {
						bwActivity = (BWActivity) parent;
						break;
					} else if (parent instanceof org.eclipse.bpel.model.Process) {
						break;
					}
					parent = parent.eContainer();
				}
			}
		}
		return bwActivity;
	}
	
	public static String getTibexAttribute(ExtensibleElement element,
			String tibexKey) {
		// A null element or key gives null; non-BW extension elements are skipped and the first
		// element whose token matches supplies the value.
		if (element == null || tibexKey == null)
			return null;

		List<?> elementList = element.getExtensibilityElements();
		Iterator<?> elementsIterator = elementList.iterator();
		while (elementsIterator.hasNext()) {
			Object e = elementsIterator.next();
			if (e instanceof BWExtensionElement) {
				BWExtensionElement ee = (BWExtensionElement) e;
				if (tibexKey.equals(ee.getToken())) {
					return ee.getValue();
				}
			}
		}
		return null;
	}
	
	public static boolean isAnInnerLoopGroup(Scope scopeObj) {

		// The process's top activity is cast to Scope and marks where the upward search stops.
		Scope processScope = (Scope) getProcess(scopeObj).getActivity();

		EObject outerScope = getOuterScope(scopeObj);
		// The scope itself is not tested, only its ancestors. Example: a scope inside the Flow of
		// an iterate group reaches that group's inner Scope first, which fails isIterateGroup,
		// then the outer Scope, which passes and gives true. Reaching the process scope or running
		// out of scopes gives false; repeatOnError and critical ancestors do not count.
		while (outerScope != null) {
			if (outerScope instanceof Scope) {
				if (isRepeatGroup((Scope) outerScope)
						|| isWhileGroup((Scope) outerScope)
						|| isIterateGroup((Scope) outerScope)
						|| isForEachGroup((Scope) outerScope)) {
					return true;
				} else if (outerScope == processScope) {
					break;
				}
			}

			outerScope = getOuterScope((Scope) outerScope);
		}
		return false;
	}
	
	public static Scope getOuterScope(Scope scopeObj) {
		// The search starts at the container, so the scope itself is skipped, and non-scope
		// containers such as Flow or ForEach are passed over; null means no enclosing scope.
		EObject container = scopeObj.eContainer();

		while (container != null) {
			if (container instanceof Scope) {
				return (Scope) container;
			}
			container = container.eContainer();
		}

		return null;
	}
	
	public static org.eclipse.bpel.model.Process getProcess(EObject eObj) {
		// The object itself is checked first, so a Process returns itself; null means the object
		// is not inside a Process.
		EObject container = eObj;

		while (container != null) {
			if (container instanceof org.eclipse.bpel.model.Process) {
				return (org.eclipse.bpel.model.Process) container;
			}
			container = container.eContainer();
		}

		return null;
	}
}
