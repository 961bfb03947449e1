/*
 * Lists the comparison operators a condition can use, each bound to the exact text that appears in
 * XML. JAXB maps between text and constant through the XmlEnumValue annotations, while value and
 * fromValue give code the same mapping through the private value field. The two must stay in step:
 * each constant passes the same text to its annotation and to its constructor, and adding one
 * without the other breaks either reading XML or fromValue.
 */
package com.microsoft.schemas.xrm._2011.contracts;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ConditionOperator")
@XmlEnum
public enum ConditionOperator {

    /**
     * The wire form is the annotation's text, so XML holding Above reads as ABOVE; the constant
     * name itself never appears in XML.
     */
    @XmlEnumValue("Above")
    ABOVE("Above"),
    @XmlEnumValue("AboveOrEqual")
    ABOVE_OR_EQUAL("AboveOrEqual"),
    @XmlEnumValue("BeginsWith")
    BEGINS_WITH("BeginsWith"),
    @XmlEnumValue("Between")
    BETWEEN("Between"),
    @XmlEnumValue("ChildOf")
    CHILD_OF("ChildOf"),
    @XmlEnumValue("Contains")
    CONTAINS("Contains"),
    @XmlEnumValue("DoesNotBeginWith")
    DOES_NOT_BEGIN_WITH("DoesNotBeginWith"),
    @XmlEnumValue("DoesNotContain")
    DOES_NOT_CONTAIN("DoesNotContain"),
    @XmlEnumValue("DoesNotEndWith")
    DOES_NOT_END_WITH("DoesNotEndWith"),
    @XmlEnumValue("EndsWith")
    ENDS_WITH("EndsWith"),
    @XmlEnumValue("Equal")
    EQUAL("Equal"),
    @XmlEnumValue("EqualBusinessId")
    EQUAL_BUSINESS_ID("EqualBusinessId"),
    @XmlEnumValue("EqualUserId")
    EQUAL_USER_ID("EqualUserId"),
    @XmlEnumValue("EqualUserLanguage")
    EQUAL_USER_LANGUAGE("EqualUserLanguage"),
    @XmlEnumValue("EqualUserOrUserHierarchy")
    EQUAL_USER_OR_USER_HIERARCHY("EqualUserOrUserHierarchy"),
    @XmlEnumValue("EqualUserOrUserHierarchyAndTeams")
    EQUAL_USER_OR_USER_HIERARCHY_AND_TEAMS("EqualUserOrUserHierarchyAndTeams"),
    @XmlEnumValue("EqualUserTeams")
    EQUAL_USER_TEAMS("EqualUserTeams"),
    @XmlEnumValue("GreaterEqual")
    GREATER_EQUAL("GreaterEqual"),
    @XmlEnumValue("GreaterThan")
    GREATER_THAN("GreaterThan"),
    @XmlEnumValue("In")
    IN("In"),
    @XmlEnumValue("InFiscalPeriod")
    IN_FISCAL_PERIOD("InFiscalPeriod"),
    @XmlEnumValue("InFiscalPeriodAndYear")
    IN_FISCAL_PERIOD_AND_YEAR("InFiscalPeriodAndYear"),
    @XmlEnumValue("InFiscalYear")
    IN_FISCAL_YEAR("InFiscalYear"),
    @XmlEnumValue("InOrAfterFiscalPeriodAndYear")
    IN_OR_AFTER_FISCAL_PERIOD_AND_YEAR("InOrAfterFiscalPeriodAndYear"),
    @XmlEnumValue("InOrBeforeFiscalPeriodAndYear")
    IN_OR_BEFORE_FISCAL_PERIOD_AND_YEAR("InOrBeforeFiscalPeriodAndYear"),
    /**
     * Digits sit inside the text, as in Last7Days, and matching is on the whole string, never on a
     * prefix.
     */
    @XmlEnumValue("Last7Days")
    LAST_7_DAYS("Last7Days"),
    @XmlEnumValue("LastFiscalPeriod")
    LAST_FISCAL_PERIOD("LastFiscalPeriod"),
    @XmlEnumValue("LastFiscalYear")
    LAST_FISCAL_YEAR("LastFiscalYear"),
    @XmlEnumValue("LastMonth")
    LAST_MONTH("LastMonth"),
    @XmlEnumValue("LastWeek")
    LAST_WEEK("LastWeek"),
    @XmlEnumValue("LastXDays")
    LAST_X_DAYS("LastXDays"),
    @XmlEnumValue("LastXFiscalPeriods")
    LAST_X_FISCAL_PERIODS("LastXFiscalPeriods"),
    @XmlEnumValue("LastXFiscalYears")
    LAST_X_FISCAL_YEARS("LastXFiscalYears"),
    @XmlEnumValue("LastXHours")
    LAST_X_HOURS("LastXHours"),
    @XmlEnumValue("LastXMonths")
    LAST_X_MONTHS("LastXMonths"),
    @XmlEnumValue("LastXWeeks")
    LAST_X_WEEKS("LastXWeeks"),
    @XmlEnumValue("LastXYears")
    LAST_X_YEARS("LastXYears"),
    @XmlEnumValue("LastYear")
    LAST_YEAR("LastYear"),
    @XmlEnumValue("LessEqual")
    LESS_EQUAL("LessEqual"),
    @XmlEnumValue("LessThan")
    LESS_THAN("LessThan"),
    @XmlEnumValue("Like")
    LIKE("Like"),
    @XmlEnumValue("Mask")
    MASK("Mask"),
    @XmlEnumValue("MasksSelect")
    MASKS_SELECT("MasksSelect"),
    @XmlEnumValue("Next7Days")
    NEXT_7_DAYS("Next7Days"),
    @XmlEnumValue("NextFiscalPeriod")
    NEXT_FISCAL_PERIOD("NextFiscalPeriod"),
    @XmlEnumValue("NextFiscalYear")
    NEXT_FISCAL_YEAR("NextFiscalYear"),
    @XmlEnumValue("NextMonth")
    NEXT_MONTH("NextMonth"),
    @XmlEnumValue("NextWeek")
    NEXT_WEEK("NextWeek"),
    @XmlEnumValue("NextXDays")
    NEXT_X_DAYS("NextXDays"),
    @XmlEnumValue("NextXFiscalPeriods")
    NEXT_X_FISCAL_PERIODS("NextXFiscalPeriods"),
    @XmlEnumValue("NextXFiscalYears")
    NEXT_X_FISCAL_YEARS("NextXFiscalYears"),
    @XmlEnumValue("NextXHours")
    NEXT_X_HOURS("NextXHours"),
    @XmlEnumValue("NextXMonths")
    NEXT_X_MONTHS("NextXMonths"),
    @XmlEnumValue("NextXWeeks")
    NEXT_X_WEEKS("NextXWeeks"),
    @XmlEnumValue("NextXYears")
    NEXT_X_YEARS("NextXYears"),
    @XmlEnumValue("NextYear")
    NEXT_YEAR("NextYear"),
    @XmlEnumValue("NotBetween")
    NOT_BETWEEN("NotBetween"),
    @XmlEnumValue("NotEqual")
    NOT_EQUAL("NotEqual"),
    @XmlEnumValue("NotEqualBusinessId")
    NOT_EQUAL_BUSINESS_ID("NotEqualBusinessId"),
    @XmlEnumValue("NotEqualUserId")
    NOT_EQUAL_USER_ID("NotEqualUserId"),
    @XmlEnumValue("NotIn")
    NOT_IN("NotIn"),
    @XmlEnumValue("NotLike")
    NOT_LIKE("NotLike"),
    @XmlEnumValue("NotMask")
    NOT_MASK("NotMask"),
    @XmlEnumValue("NotNull")
    NOT_NULL("NotNull"),
    @XmlEnumValue("NotOn")
    NOT_ON("NotOn"),
    @XmlEnumValue("NotUnder")
    NOT_UNDER("NotUnder"),
    /**
     * An ordinary constant whose text is Null; fromValue(null) does not return it, since a null
     * input matches no text.
     */
    @XmlEnumValue("Null")
    NULL("Null"),
    @XmlEnumValue("OlderThanXMonths")
    OLDER_THAN_X_MONTHS("OlderThanXMonths"),
    @XmlEnumValue("On")
    ON("On"),
    @XmlEnumValue("OnOrAfter")
    ON_OR_AFTER("OnOrAfter"),
    @XmlEnumValue("OnOrBefore")
    ON_OR_BEFORE("OnOrBefore"),
    @XmlEnumValue("ThisFiscalPeriod")
    THIS_FISCAL_PERIOD("ThisFiscalPeriod"),
    @XmlEnumValue("ThisFiscalYear")
    THIS_FISCAL_YEAR("ThisFiscalYear"),
    @XmlEnumValue("ThisMonth")
    THIS_MONTH("ThisMonth"),
    @XmlEnumValue("ThisWeek")
    THIS_WEEK("ThisWeek"),
    @XmlEnumValue("ThisYear")
    THIS_YEAR("ThisYear"),
    @XmlEnumValue("Today")
    TODAY("Today"),
    @XmlEnumValue("Tomorrow")
    TOMORROW("Tomorrow"),
    @XmlEnumValue("Under")
    UNDER("Under"),
    @XmlEnumValue("UnderOrEqual")
    UNDER_OR_EQUAL("UnderOrEqual"),
    /**
     * The semicolon ends the constants; declaration order is the order in which fromValue scans
     * them.
     */
    @XmlEnumValue("Yesterday")
    YESTERDAY("Yesterday");

    /**
     * Set once per constant from the constructor argument and never changed, so value always
     * returns the annotated text.
     */
    private final String value;

    /**
     * Enum constructors are implicitly private; only the constants above create instances.
     */
    ConditionOperator(String v) {
        value = v;
    }

    /**
     * Returns the wire text, for example LAST_X_DAYS gives LastXDays.
     */
    public String value() {
        return value;
    }

    /**
     * Scans the constants with a case-sensitive equals and returns the first match: Equal gives
     * EQUAL, while equal or any unknown text throws IllegalArgumentException carrying the input. A
     * null input matches nothing and also throws, with a null message.
     */
    public static ConditionOperator fromValue(String v) {
        // values() returns a fresh copy of the constants on each call, so every lookup allocates
        // an array and costs time linear in the number of constants.
        for (ConditionOperator c : ConditionOperator.values()) {
            // Compares against the stored text, not name(), so upper-case constant names such as
            // EQUAL are not accepted.
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Reached only when no constant matched.
        throw new IllegalArgumentException(v);
    }

}
