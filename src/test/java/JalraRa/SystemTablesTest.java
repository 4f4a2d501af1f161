package JalraRa;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Map;
import org.junit.jupiter.api.Test;

class SystemTablesTest {

   private static Value where(String condition, Map<String, String> row) throws Exception {
      return Statement.parse("SELECT a AS b FROM [c].\"s\".t WHERE " + condition).getSelect().getWhere().evaluate(row == null ? null : row::get);
   }

   @Test
   void whereFollowsSqlRules() throws Exception {
      assertTrue(where("1 = 1 OR 1 = 0 AND 1 = 0", null).equals(true));
      assertTrue(where("NOT (1 = 1 OR 1 = 0)", null).equals(false));
      assertTrue(where("2 IN (1, 2.0) AND NULL IS NULL AND 'x' IS NOT NULL", null).equals(true));
      assertTrue(where("'it''s' = 'IT''S' AND 'Files' LIKE 'f_l%' AND 10 > 9 AND '10' < '9'", null).equals(true));
      assertEquals(ValueType.UNKNOWN, where("a = 1 AND 1 = 1", null).getType());
      assertTrue(where("a = 1 AND 1 = 0", null).equals(false));
      assertTrue(where("a <> 'x' OR b IS NULL", Map.of("a", "X")).equals(true));
      assertEquals(ValueType.NULL, where("a = NULL", Map.of("a", "X")).getType());
      HttpErrors error = assertThrows(HttpErrors.class, () -> Statement.parse("SELECT a FROM t WHERE a = "));
      assertEquals(400, error.getCode());
   }
}
