/*
 * Pins ToStringHelper's format: the class-name prefix, then name=value pairs in call order,
 * keeping nulls and repeated names.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ToStringHelperTest {
    @Test
    public void listsFieldsInOrderKeepingDuplicatesAndNulls() {
        String s = new ToStringHelper(new Object[0]).add("a", 1).add("b", null).add("a", "x").toString();
        assertEquals("Object[]{a=1, b=null, a=x}", s);
    }
}
