package JalraRa;

/**
 * How a {@link jgf} joins its two filters.
 */
public enum hae {
   And, Or
}
