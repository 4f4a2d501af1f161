package JalraRa;

/**
 * The SQL of a connection: how it quotes identifiers and what it takes (ConnectionProperties
 * getSqlCap: one SELECT with a WHERE of comparisons, LIKE, IN, IS [NOT] NULL, AND, OR, NOT).
 */
public class SqlSettings {
   public final String openQuote;
   public final String closeQuote;

   public SqlSettings(String openQuote, String closeQuote) {
      this.openQuote = openQuote;
      this.closeQuote = closeQuote;
   }

   /**
    * token: a capability in lower case, e.g. like, joins, aggs.
    */
   public boolean supports(String token) {
      return ("," + ConnectionProperties.getSqlCap() + ",").toLowerCase().contains("," + token.toLowerCase() + ",");
   }
}
