package JalraRa;

/**
 * A provider operation: getInfo() declares its inputs and outputs, execute runs it.
 */
public interface Operation {

   String getInfo();

   void execute(ParameterSet params) throws ProviderException;
}
