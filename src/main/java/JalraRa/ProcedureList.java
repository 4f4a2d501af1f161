/*
 * An ItemList of procedures that adds no members of its own.
 */
package JalraRa;

public class ProcedureList extends ItemList<ProcedureInfo> {
}
