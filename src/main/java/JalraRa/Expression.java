package JalraRa;

/**
 * An expression of the query model; a cached converter is one too.
 */
public interface Expression {
}
