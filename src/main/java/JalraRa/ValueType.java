package JalraRa;

/**
 * The kind of a Value; UNKNOWN is a value that depends on the row (a column, or an unbound
 * parameter).
 */
public enum ValueType {
   NULL, STRING, NUMBER, BOOLEAN, UNKNOWN
}
