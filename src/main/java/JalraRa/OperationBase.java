package JalraRa;

/**
 * Holds the parameter set of the running operation.
 */
public abstract class OperationBase {
   protected ParameterSet params;
}
