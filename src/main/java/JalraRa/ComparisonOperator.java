package JalraRa;

/**
 * Comparison operators of a {@link Comparison}.
 */
public enum ComparisonOperator {
   EQUAL, NOT_EQUAL, BIGGER, BIGGER_EQUAL, SMALLER, SMALLER_EQUAL, IN, IS, IS_NOT, CONTAINS
}
