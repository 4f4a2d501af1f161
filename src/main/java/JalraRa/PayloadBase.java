package JalraRa;

/**
 * Base of the payloads.
 */
abstract class PayloadBase {
}
