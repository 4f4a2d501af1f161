/*
 * Checks that schema scripts are found by their file name whatever its case, that the name needs
 * its extension, and that an unknown provider gives an empty registry that answers null.
 */
package JalraRa;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import org.junit.jupiter.api.Test;

class RsdSchemaRegistryTest {

   @Test
   void defaultRegistryServesScriptsByAnyCase() throws Exception {
      RsdSchemaRegistry registry = RsdSchemaRegistry.getDefault();
      assertTrue(registry.getSchema("files.rsd").contains("title=\"Files\""));
      assertTrue(registry.hasSchema("CreateFolder.RSB"));
      // Without the extension the name is not found, and null gives false rather than throwing.
      assertFalse(registry.hasSchema("FILES"));
      assertFalse(registry.hasSchema(null));
      assertTrue(Arrays.asList(registry.getSchemaNames()).contains("TEAMDRIVES.RSD"));
      assertTrue(RsdSchemaRegistry.forProvider("googledrive").hasSchema("DOCS.RSD"));
   }

   @Test
   void unknownProviderHasNoSchemas() throws Exception {
      RsdSchemaRegistry registry = RsdSchemaRegistry.forProvider("Other");
      assertEquals(0, registry.getSchemaNames().length);
      assertNull(registry.getSchema("FILES.RSD"));
   }
}
