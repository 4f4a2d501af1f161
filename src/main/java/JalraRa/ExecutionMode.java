package JalraRa;

/**
 * How an update executor runs its request, as OperationFlags.
 */
public enum ExecutionMode {
   None(0);

   final int flags;

   ExecutionMode(int flags) {
      this.flags = flags;
   }
}
