/*
 * An enum of three constants, Begin, Current and End, with no other members.
 */
package JalraRa;

public enum SeekOrigin {
   Begin, Current, End
}
