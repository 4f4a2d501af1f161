package JalraRa;

/**
 * A value of the Dialect setting that marks no dialect as chosen; sys_sqlinfo reports no DIALECT
 * for it.
 */
public final class DialectMarker {
}
