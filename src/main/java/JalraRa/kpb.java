package JalraRa;

/**
 * A filter of the query model: an AND/OR ({@link jgf}), a NOT ({@link lqb}) or a comparison
 * ({@link krd}).
 */
public interface kpb {
}
