package JalraRa;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Looks up what a WHERE clause says about a column.
 */
public final class NodeUtils {

   private NodeUtils() {
   }

   /**
    * The value (a Value or a ParameterNode) that the column must equal wherever the WHERE holds, or
    * null when there is not exactly one. With checkAlias the column may also be written under its
    * alias.
    */
   public static QueryNode find(MetadataSource where, String column, boolean checkAlias) {
      List<QueryNode> values = values(where, column, checkAlias);
      return values != null && values.size() == 1 ? values.get(0) : null;
   }

   /**
    * Every value the column may equal wherever the WHERE holds, for example two for TableType =
    * 'TABLE' OR TableType IN ('VIEW'); null when the WHERE does not bound the column.
    */
   public static QueryNode[] findAll(MetadataSource where, String column) {
      List<QueryNode> values = values(where, column, false);
      return values == null ? null : values.toArray(new QueryNode[0]);
   }

   /**
    * Through AND any part that bounds the column does; through OR every part must.
    */
   private static List<QueryNode> values(QueryNode node, String column, boolean checkAlias) {
      if (!(node instanceof MetadataSource)) {
         return null;
      }
      String operator = ((MetadataSource)node).getOperator();
      List<QueryNode> parts = Arrays.asList(((MetadataSource)node).getParts());
      if (node instanceof FilterSource) {
         boolean named = parts.get(0) instanceof FilterType && ((FilterType)parts.get(0)).isNamed(column, checkAlias);
         boolean equal = operator.equals("=") || operator.equals("IN");
         for (QueryNode part : parts.subList(1, parts.size())) {
            named &= !(part instanceof FilterType);
         }
         return named && equal ? parts.subList(1, parts.size()) : null;
      }
      if (operator.equals("NOT")) {
         return null;
      }
      boolean or = operator.equals("OR");
      List<QueryNode> values = new ArrayList<QueryNode>();
      for (QueryNode part : parts) {
         List<QueryNode> found = values(part, column, checkAlias);
         if (found != null && !or || found == null && or) {
            return found;
         }
         if (or) {
            values.addAll(found);
         }
      }
      return or ? values : null;
   }

   /**
    * Adds the nodes of that type in node, itself and its parts, to found.
    */
   static <T> List<T> nodes(QueryNode node, Class<T> type, List<T> found) {
      if (type.isInstance(node)) {
         found.add(type.cast(node));
      }
      for (QueryNode part : node instanceof MetadataSource ? ((MetadataSource)node).getParts() : new QueryNode[0]) {
         nodes(part, type, found);
      }
      return found;
   }

   /**
    * The parameter of that name (case and a leading '@' ignored), or null.
    */
   public static Parameter findParameter(ParameterCollection params, String name) {
      for (int index = 0; params != null && index < params.size(); index++) {
         if (params.get(index).getName().replaceFirst("^@", "").equalsIgnoreCase(name.replaceFirst("^@", ""))) {
            return params.get(index);
         }
      }
      return null;
   }
}
