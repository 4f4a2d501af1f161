package JalraRa;

import java.util.Hashtable;

/**
 * The results that a connection keeps by name, such as LastResultInfo, the result of the last
 * batch, that features outside this code put here (sys_identity reads it).
 */
public class ResultInfoTable extends Hashtable<String, ResultCursor> {
}
