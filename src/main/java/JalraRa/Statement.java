/*
 * Parses SQL text into a Statement by recursive descent over ConfigTokenizer tokens. parse either
 * takes the SELECT path, which builds a SelectStatement from its column list, table reference and
 * optional WHERE tree, or the verb path, which reads only the operation type and target table. The
 * WHERE tree is built by or, and, not and operand, each level calling the next, so NOT and
 * parentheses bind tightest and OR loosest. bind later walks that tree for ParameterNode instances
 * and binds each one to the given parameters.
 */
package JalraRa;

import java.util.ArrayList;
import java.util.List;

/**
 * A parsed SQL statement. parse reads SELECT * or columns [AS alias] FROM [catalog.][schema.]table
 * [WHERE condition], where AND binds tighter than OR; INSERT, UPDATE, DELETE and UPSERT are read
 * for their operation type and table only.
 */
public class Statement {
   private final OperationType operationType;
   private final TableReference table;
   private final SelectStatement select;

   private Statement(OperationType operationType, TableReference table, SelectStatement select) {
      this.operationType = operationType;
      this.table = table;
      this.select = select;
   }

   public static Statement parse(String sql) throws HttpErrors {
      ConfigTokenizer tokens = new ConfigTokenizer(sql);
      Statement statement;
      if (tokens.accept("SELECT")) {
         List<ColumnAlias> columns = new ArrayList<ColumnAlias>();
         // Without *, at least one name is read, and each column's alias defaults to its own name,
         // so "a, b AS c" gives a as a and b as c.
         if (!tokens.accept("*")) {
            do {
               String name = name(tokens);
               columns.add(new ColumnAlias(name, tokens.accept("AS") ? name(tokens) : name));
            } while (tokens.accept(","));
         }
         tokens.expect("FROM");
         TableReference table = table(tokens);
         MetadataSource where = tokens.accept("WHERE") ? or(tokens) : null;
         // One trailing semicolon is allowed, but any token left after it is an error, so "SELECT
         // * FROM t x" fails on x.
         tokens.accept(";");
         if (!tokens.isAtEnd()) {
            throw ConfigTokenizer.error("Unexpected {0} in the statement.", tokens.next().value);
         }
         statement = new Statement(OperationType.SELECT, table, new SelectStatement(table, columns.toArray(new ColumnAlias[0]), where));
      } else {
         // The verb is upper-cased and compared with every OperationType name; the loop keeps the
         // last match, and a verb matching none leaves type null.
         String verb = tokens.next().value.toUpperCase();
         OperationType type = null;
         for (OperationType known : OperationType.values()) {
            type = known.name().equals(verb) ? known : type;
         }
         if (type == null) {
            throw ConfigTokenizer.error("Unknown statement {0}.", verb);
         }
         // accept consumes the word only when it is there, so FROM after DELETE and INTO after any
         // other verb are optional.
         tokens.accept(type == OperationType.DELETE ? "FROM" : "INTO");
         // Other verbs carry no SelectStatement, so getSelect returns null for them.
         statement = new Statement(type, table(tokens), null);
      }
      return statement;
   }

   public SelectStatement getSelect() {
      return this.select;
   }

   public OperationType getOperationType() {
      return this.operationType;
   }

   public ReplicationScope getReplicationScope() {
      return new ReplicationScope(this.table);
   }

   /**
    * Binds the parameters of the WHERE to those of params that have their names.
    */
   void bind(ParameterCollection params) {
      // A statement without a select or without a WHERE gives a null root for the node search.
      MetadataSource where = this.select == null ? null : this.select.getWhere();
      for (ParameterNode node : NodeUtils.nodes(where, ParameterNode.class, new ArrayList<ParameterNode>())) {
         node.bind(params);
      }
   }

   private static String name(ConfigTokenizer tokens) throws HttpErrors {
      ConfigTokenizer.Token token = tokens.next();
      // Only WORD and NAME tokens count as names; a symbol, number or text token here is an error.
      if (token.kind != ConfigTokenizer.WORD && token.kind != ConfigTokenizer.NAME) {
         throw ConfigTokenizer.error("Expected a name but found {0}.", token.value);
      }
      return token.value;
   }

   private static TableReference table(ConfigTokenizer tokens) throws HttpErrors {
      List<String> parts = new ArrayList<String>();
      // Reads up to three dot-separated names, then inserts nulls at the front so the last name is
      // always the table: "s.t" gives catalog null, schema s, table t.
      do {
         parts.add(name(tokens));
      } while (parts.size() < 3 && tokens.accept("."));
      while (parts.size() < 3) {
         parts.add(0, null);
      }
      return new TableReference(parts.get(0), parts.get(1), parts.get(2));
   }

   private static MetadataSource or(ConfigTokenizer tokens) throws HttpErrors {
      MetadataSource condition = and(tokens);
      // Left-associative: "a OR b OR c" becomes OR(OR(a, b), c), and each side is parsed by and,
      // so AND groups first.
      while (tokens.accept("OR")) {
         condition = new MetadataSource("OR", condition, and(tokens));
      }
      return condition;
   }

   private static MetadataSource and(ConfigTokenizer tokens) throws HttpErrors {
      MetadataSource condition = not(tokens);
      while (tokens.accept("AND")) {
         condition = new MetadataSource("AND", condition, not(tokens));
      }
      return condition;
   }

   private static MetadataSource not(ConfigTokenizer tokens) throws HttpErrors {
      // NOT may repeat, each one wrapping the condition parsed after it.
      if (tokens.accept("NOT")) {
         return new MetadataSource("NOT", not(tokens));
      }
      // A parenthesis restarts at or, so in "(a OR b) AND c" the OR is grouped before the AND.
      if (tokens.accept("(")) {
         MetadataSource condition = or(tokens);
         tokens.expect(")");
         return condition;
      }
      List<QueryNode> parts = new ArrayList<QueryNode>();
      parts.add(operand(tokens));
      String operator;
      // After IS an optional NOT picks the operator, and NULL must follow; the resulting
      // FilterSource then has only the left operand.
      if (tokens.accept("IS")) {
         operator = tokens.accept("NOT") ? "IS NOT NULL" : "IS NULL";
         tokens.expect("NULL");
      } else if (tokens.accept("IN")) {
         operator = "IN";
         tokens.expect("(");
         // IN needs at least one value; parts holds the left operand followed by each listed value
         // in order.
         do {
            parts.add(operand(tokens));
         } while (tokens.accept(","));
         tokens.expect(")");
      } else {
         ConfigTokenizer.Token token = tokens.next();
         // Symbols and words are upper-cased so that "like" matches LIKE; other token kinds keep
         // their text as written before the list check.
         operator = token.kind == ConfigTokenizer.SYMBOL || token.kind == ConfigTokenizer.WORD ? token.value.toUpperCase() : token.value;
         if (!List.of("=", "!=", "<>", "<", "<=", ">", ">=", "LIKE").contains(operator)) {
            throw ConfigTokenizer.error("Unknown operator {0}.", operator);
         }
         parts.add(operand(tokens));
      }
      return new FilterSource(operator, parts.toArray(new QueryNode[0]));
   }

   private static QueryNode operand(ConfigTokenizer tokens) throws HttpErrors {
      ConfigTokenizer.Token token = tokens.next();
      // word is empty for every token that is not a WORD, so only a WORD can become NULL, TRUE or
      // FALSE.
      String word = token.kind == ConfigTokenizer.WORD ? token.value.toUpperCase() : "";
      if (token.kind == ConfigTokenizer.TEXT || token.kind == ConfigTokenizer.NUMBER) {
         return new Value(token.kind == ConfigTokenizer.TEXT ? ValueType.STRING : ValueType.NUMBER, token.value);
      } else if (token.kind == ConfigTokenizer.PARAMETER) {
         return new ParameterNode(token.value);
      } else if (word.equals("NULL")) {
         return new Value(ValueType.NULL, null);
      } else if (word.equals("TRUE") || word.equals("FALSE")) {
         return Value.of(word.equals("TRUE"));
      } else if (token.kind == ConfigTokenizer.SYMBOL) {
         throw ConfigTokenizer.error("Expected a value but found {0}.", token.value);
      }
      // Any remaining word or name becomes a FilterType holding its text.
      return new FilterType(token.value);
   }
}
