/*
 * The kinds of statement a request may perform, from reads to upserts.
 */
package JalraRa;

public enum OperationType {
   SELECT, INSERT, UPDATE, DELETE, UPSERT
}
