package JalraRa;

/**
 * A state that another of its kind can take over.
 */
public interface StateHolder {
   void copyFrom(StateHolder source);
}
