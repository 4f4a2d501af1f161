package JalraRa;

/**
 * The value of the Dialect setting while no dialect is set.
 */
public final class DialectMarker {
}
