/*
 * A callback taking a UTC time in milliseconds and an offset in seconds.
 */
package JalraRa;

interface TimestampListener {
    void onTimestamp(long timestampMillisUTC, int offsetSeconds);
}
