package JalraRa;

/**
 * A filter of the query model: an AND/OR ({@link LogicalFilter}), a NOT ({@link NotFilter}) or a
 * comparison ({@link Comparison}).
 */
public interface QueryFilter {
}
