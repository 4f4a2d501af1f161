/*
 * An Executor configured only by the flags of the given execution mode.
 */
package JalraRa;

public class UpdateExecutor extends Executor {

   public UpdateExecutor(ExecutionMode mode) {
      super(mode.flags);
   }
}
