package JalraRa;

/**
 * A state that another of its kind can take over.
 */
public interface i {
   void a(i source);
}
