/*
 * An ItemList of procedure parameters that adds no members of its own.
 */
package JalraRa;

public class ProcedureParameterList extends ItemList<ProcedureParameterInfo> {
}
