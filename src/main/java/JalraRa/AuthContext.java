package JalraRa;

/**
 * The authentication of a connection.
 */
public interface AuthContext {
}
