package JalraRa;

/**
 * How a {@link LogicalFilter} joins its two filters.
 */
public enum LogicalOperator {
   And, Or
}
