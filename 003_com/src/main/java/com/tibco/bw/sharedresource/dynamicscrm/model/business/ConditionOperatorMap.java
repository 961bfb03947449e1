/*
 * Turns operator names given as text into ConditionOperator constants. A static initializer fills
 * one HashMap once, when the class is loaded, with a key for each listed constant: its value()
 * string in lower case. getConditionOperator then does a single lookup and returns the constant,
 * or null when the string has no entry. The map is filled during class initialization and only
 * read afterwards, so lookups from several threads see the full table. A constant not listed in
 * the initializer cannot be found.
 */
package com.tibco.bw.sharedresource.dynamicscrm.model.business;

import com.microsoft.schemas.xrm._2011.contracts.ConditionOperator;

import java.util.HashMap;
import java.util.Map;

public class ConditionOperatorMap {
	
	// keyed by the lower-cased operator value
	private static final Map<String, ConditionOperator> operatorMap = new HashMap<String, ConditionOperator>();
	static {
		// If value() were BeginsWith, the key would be beginswith, and a caller must pass that
		// lower-case form. put replaces on a duplicate key, so two constants that lower-case to
		// the same text would leave only the later one.
		operatorMap.put(ConditionOperator.BEGINS_WITH.value().toLowerCase(), ConditionOperator.BEGINS_WITH);
		// BETWEEN, like NOT_BETWEEN further down, is matched by name only; the map carries no rule
		// about how many values a condition needs.
		operatorMap.put(ConditionOperator.BETWEEN.value().toLowerCase(), ConditionOperator.BETWEEN);
		operatorMap.put(ConditionOperator.CHILD_OF.value().toLowerCase(), ConditionOperator.CHILD_OF);
		operatorMap.put(ConditionOperator.CONTAINS.value().toLowerCase(), ConditionOperator.CONTAINS);
		operatorMap.put(ConditionOperator.DOES_NOT_BEGIN_WITH.value().toLowerCase(), ConditionOperator.DOES_NOT_BEGIN_WITH);
		operatorMap.put(ConditionOperator.DOES_NOT_CONTAIN.value().toLowerCase(), ConditionOperator.DOES_NOT_CONTAIN);
		operatorMap.put(ConditionOperator.DOES_NOT_END_WITH.value().toLowerCase(), ConditionOperator.DOES_NOT_END_WITH);
		operatorMap.put(ConditionOperator.ENDS_WITH.value().toLowerCase(), ConditionOperator.ENDS_WITH);
		// The EQUAL family, including the user, business, language and team forms, needs one entry
		// per form because the lookup does no prefix matching.
		operatorMap.put(ConditionOperator.EQUAL.value().toLowerCase(), ConditionOperator.EQUAL);
		operatorMap.put(ConditionOperator.EQUAL_BUSINESS_ID.value().toLowerCase(), ConditionOperator.EQUAL_BUSINESS_ID);
		operatorMap.put(ConditionOperator.EQUAL_USER_ID.value().toLowerCase(), ConditionOperator.EQUAL_USER_ID);
		operatorMap.put(ConditionOperator.EQUAL_USER_LANGUAGE.value().toLowerCase(), ConditionOperator.EQUAL_USER_LANGUAGE);
		operatorMap.put(ConditionOperator.EQUAL_USER_TEAMS.value().toLowerCase(), ConditionOperator.EQUAL_USER_TEAMS);
		// Comparison operators; the map does no check of attribute type, it only resolves the
		// name.
		operatorMap.put(ConditionOperator.GREATER_EQUAL.value().toLowerCase(), ConditionOperator.GREATER_EQUAL);
		operatorMap.put(ConditionOperator.GREATER_THAN.value().toLowerCase(), ConditionOperator.GREATER_THAN);
		// IN sits among the comparisons but, like NOT_IN, resolves to a single constant regardless
		// of how many values the condition carries.
		operatorMap.put(ConditionOperator.IN.value().toLowerCase(), ConditionOperator.IN);
		operatorMap.put(ConditionOperator.IN_FISCAL_PERIOD.value().toLowerCase(), ConditionOperator.IN_FISCAL_PERIOD);
		operatorMap.put(ConditionOperator.IN_FISCAL_PERIOD_AND_YEAR.value().toLowerCase(), ConditionOperator.IN_FISCAL_PERIOD_AND_YEAR);
		operatorMap.put(ConditionOperator.IN_FISCAL_YEAR.value().toLowerCase(), ConditionOperator.IN_FISCAL_YEAR);
		operatorMap.put(ConditionOperator.IN_OR_AFTER_FISCAL_PERIOD_AND_YEAR.value().toLowerCase(), ConditionOperator.IN_OR_AFTER_FISCAL_PERIOD_AND_YEAR);
		operatorMap.put(ConditionOperator.IN_OR_BEFORE_FISCAL_PERIOD_AND_YEAR.value().toLowerCase(), ConditionOperator.IN_OR_BEFORE_FISCAL_PERIOD_AND_YEAR);
		// Relative date operators for the past; those with X in their name are resolved here by
		// name alone, and this map stores no count or value for them.
		operatorMap.put(ConditionOperator.LAST_7_DAYS.value().toLowerCase(), ConditionOperator.LAST_7_DAYS);
		operatorMap.put(ConditionOperator.LAST_FISCAL_PERIOD.value().toLowerCase(), ConditionOperator.LAST_FISCAL_PERIOD);
		operatorMap.put(ConditionOperator.LAST_FISCAL_YEAR.value().toLowerCase(), ConditionOperator.LAST_FISCAL_YEAR);
		operatorMap.put(ConditionOperator.LAST_MONTH.value().toLowerCase(), ConditionOperator.LAST_MONTH);
		operatorMap.put(ConditionOperator.LAST_WEEK.value().toLowerCase(), ConditionOperator.LAST_WEEK);
		operatorMap.put(ConditionOperator.LAST_X_DAYS.value().toLowerCase(), ConditionOperator.LAST_X_DAYS);
		operatorMap.put(ConditionOperator.LAST_X_FISCAL_PERIODS.value().toLowerCase(), ConditionOperator.LAST_X_FISCAL_PERIODS);
		operatorMap.put(ConditionOperator.LAST_X_FISCAL_YEARS.value().toLowerCase(), ConditionOperator.LAST_X_FISCAL_YEARS);
		operatorMap.put(ConditionOperator.LAST_X_HOURS.value().toLowerCase(), ConditionOperator.LAST_X_HOURS);
		operatorMap.put(ConditionOperator.LAST_X_MONTHS.value().toLowerCase(), ConditionOperator.LAST_X_MONTHS);
		operatorMap.put(ConditionOperator.LAST_X_WEEKS.value().toLowerCase(), ConditionOperator.LAST_X_WEEKS);
		operatorMap.put(ConditionOperator.LAST_X_YEARS.value().toLowerCase(), ConditionOperator.LAST_X_YEARS);
		operatorMap.put(ConditionOperator.LAST_YEAR.value().toLowerCase(), ConditionOperator.LAST_YEAR);
		// LESS_EQUAL and LESS_THAN mirror the greater-than entries above; order in this block has
		// no effect on lookups except where keys collide.
		operatorMap.put(ConditionOperator.LESS_EQUAL.value().toLowerCase(), ConditionOperator.LESS_EQUAL);
		operatorMap.put(ConditionOperator.LESS_THAN.value().toLowerCase(), ConditionOperator.LESS_THAN);
		// Pattern and bitmask operators; LIKE, MASK and MASKS_SELECT each map to their own
		// constant, with no wildcard or mask handling here.
		operatorMap.put(ConditionOperator.LIKE.value().toLowerCase(), ConditionOperator.LIKE);
		operatorMap.put(ConditionOperator.MASK.value().toLowerCase(), ConditionOperator.MASK);
		operatorMap.put(ConditionOperator.MASKS_SELECT.value().toLowerCase(), ConditionOperator.MASKS_SELECT);
		operatorMap.put(ConditionOperator.NEXT_7_DAYS.value().toLowerCase(), ConditionOperator.NEXT_7_DAYS);
		operatorMap.put(ConditionOperator.NEXT_FISCAL_PERIOD.value().toLowerCase(), ConditionOperator.NEXT_FISCAL_PERIOD);
		operatorMap.put(ConditionOperator.NEXT_FISCAL_YEAR.value().toLowerCase(), ConditionOperator.NEXT_FISCAL_YEAR);
		operatorMap.put(ConditionOperator.NEXT_MONTH.value().toLowerCase(), ConditionOperator.NEXT_MONTH);
		operatorMap.put(ConditionOperator.NEXT_WEEK.value().toLowerCase(), ConditionOperator.NEXT_WEEK);
		operatorMap.put(ConditionOperator.NEXT_X_DAYS.value().toLowerCase(), ConditionOperator.NEXT_X_DAYS);
		operatorMap.put(ConditionOperator.NEXT_X_FISCAL_PERIODS.value().toLowerCase(), ConditionOperator.NEXT_X_FISCAL_PERIODS);
		operatorMap.put(ConditionOperator.NEXT_X_FISCAL_YEARS.value().toLowerCase(), ConditionOperator.NEXT_X_FISCAL_YEARS);
		operatorMap.put(ConditionOperator.NEXT_X_HOURS.value().toLowerCase(), ConditionOperator.NEXT_X_HOURS);
		operatorMap.put(ConditionOperator.NEXT_X_MONTHS.value().toLowerCase(), ConditionOperator.NEXT_X_MONTHS);
		operatorMap.put(ConditionOperator.NEXT_X_WEEKS.value().toLowerCase(), ConditionOperator.NEXT_X_WEEKS);
		operatorMap.put(ConditionOperator.NEXT_X_YEARS.value().toLowerCase(), ConditionOperator.NEXT_X_YEARS);
		operatorMap.put(ConditionOperator.NEXT_YEAR.value().toLowerCase(), ConditionOperator.NEXT_YEAR);
		// Negated operators start here; each has its own key rather than being built from its
		// positive form, so NOT_EQUAL must be listed even though EQUAL is.
		operatorMap.put(ConditionOperator.NOT_BETWEEN.value().toLowerCase(), ConditionOperator.NOT_BETWEEN);
		operatorMap.put(ConditionOperator.NOT_EQUAL.value().toLowerCase(), ConditionOperator.NOT_EQUAL);
		operatorMap.put(ConditionOperator.NOT_EQUAL_BUSINESS_ID.value().toLowerCase(), ConditionOperator.NOT_EQUAL_BUSINESS_ID);
		operatorMap.put(ConditionOperator.NOT_EQUAL_USER_ID.value().toLowerCase(), ConditionOperator.NOT_EQUAL_USER_ID);
		operatorMap.put(ConditionOperator.NOT_IN.value().toLowerCase(), ConditionOperator.NOT_IN);
		operatorMap.put(ConditionOperator.NOT_LIKE.value().toLowerCase(), ConditionOperator.NOT_LIKE);
		operatorMap.put(ConditionOperator.NOT_MASK.value().toLowerCase(), ConditionOperator.NOT_MASK);
		operatorMap.put(ConditionOperator.NOT_NULL.value().toLowerCase(), ConditionOperator.NOT_NULL);
		operatorMap.put(ConditionOperator.NOT_ON.value().toLowerCase(), ConditionOperator.NOT_ON);
		operatorMap.put(ConditionOperator.NULL.value().toLowerCase(), ConditionOperator.NULL);
		operatorMap.put(ConditionOperator.OLDER_THAN_X_MONTHS.value().toLowerCase(), ConditionOperator.OLDER_THAN_X_MONTHS);
		operatorMap.put(ConditionOperator.ON.value().toLowerCase(), ConditionOperator.ON);
		operatorMap.put(ConditionOperator.ON_OR_AFTER.value().toLowerCase(), ConditionOperator.ON_OR_AFTER);
		operatorMap.put(ConditionOperator.ON_OR_BEFORE.value().toLowerCase(), ConditionOperator.ON_OR_BEFORE);
		// Current-period and day operators; text that differs from the lower-cased value() in any
		// character, such as added spaces, gives null since no trimming is done.
		operatorMap.put(ConditionOperator.THIS_FISCAL_PERIOD.value().toLowerCase(), ConditionOperator.THIS_FISCAL_PERIOD);
		operatorMap.put(ConditionOperator.THIS_FISCAL_YEAR.value().toLowerCase(), ConditionOperator.THIS_FISCAL_YEAR);
		operatorMap.put(ConditionOperator.THIS_MONTH.value().toLowerCase(), ConditionOperator.THIS_MONTH);
		operatorMap.put(ConditionOperator.THIS_WEEK.value().toLowerCase(), ConditionOperator.THIS_WEEK);
		operatorMap.put(ConditionOperator.THIS_YEAR.value().toLowerCase(), ConditionOperator.THIS_YEAR);
		operatorMap.put(ConditionOperator.TODAY.value().toLowerCase(), ConditionOperator.TODAY);
		operatorMap.put(ConditionOperator.TOMORROW.value().toLowerCase(), ConditionOperator.TOMORROW);
		operatorMap.put(ConditionOperator.YESTERDAY.value().toLowerCase(), ConditionOperator.YESTERDAY);
		// Hierarchy operators; UNDER_OR_EQUAL and ABOVE_OR_EQUAL are separate keys from UNDER and
		// ABOVE, so an inclusive lookup never falls back to the strict one.
		operatorMap.put(ConditionOperator.UNDER.value().toLowerCase(), ConditionOperator.UNDER);
		operatorMap.put(ConditionOperator.NOT_UNDER.value().toLowerCase(), ConditionOperator.NOT_UNDER);
		operatorMap.put(ConditionOperator.UNDER_OR_EQUAL.value().toLowerCase(), ConditionOperator.UNDER_OR_EQUAL);
		operatorMap.put(ConditionOperator.ABOVE.value().toLowerCase(), ConditionOperator.ABOVE);
		operatorMap.put(ConditionOperator.ABOVE_OR_EQUAL.value().toLowerCase(), ConditionOperator.ABOVE_OR_EQUAL);
		operatorMap.put(ConditionOperator.EQUAL_USER_OR_USER_HIERARCHY.value().toLowerCase(), ConditionOperator.EQUAL_USER_OR_USER_HIERARCHY);
		// Last entry; a constant the enum gains later stays unresolvable, returning null, until a
		// put for it is added to this block.
		operatorMap.put(ConditionOperator.EQUAL_USER_OR_USER_HIERARCHY_AND_TEAMS.value().toLowerCase(), ConditionOperator.EQUAL_USER_OR_USER_HIERARCHY_AND_TEAMS);
	}
	
	/**
	 * Holds no state; all lookups are static, so creating an instance changes nothing.
	 */
	public ConditionOperatorMap() {
		
	}
	
	/**
	 * Looks up the string exactly as given, with no trimming or case folding: if EQUAL's value()
	 * were Equal, equal returns EQUAL while Equal returns null. A null argument also returns null,
	 * since HashMap allows a null key and none was stored.
	 */
	public static ConditionOperator getConditionOperator(String operatorString) {
		return operatorMap.get(operatorString);
	}
}
