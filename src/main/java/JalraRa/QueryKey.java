package JalraRa;

/**
 * Keys of the query builder: a is the API's datetime form (RFC 3339 without a zone, read as UTC),
 * b and c name the column properties other:queryable and other:internalname.
 */
public enum QueryKey {
   a("yyyy-MM-dd'T'HH:mm:ss"), b("other:queryable"), c("other:internalname");

   final String text;

   QueryKey(String text) {
      this.text = text;
   }
}
