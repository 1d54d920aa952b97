/*
 * Checks that NativeEvaluator sends named values from a map to the engine, then evaluates names
 * against them both as doubles and as complex results.
 */
package com.zentaria.nativejni.constants;

import static org.junit.Assert.assertEquals;

import com.zentaria.nativejni.Host;
import com.zentaria.util.classes.u;
import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.BeforeClass;
import org.junit.Test;

public class NativeEvaluatorTest {

    @BeforeClass
    public static void start() throws Exception {
        Host.start();
    }

    @Test
    public void namesAndValuesReachTheEngineAndComplexResultsComeBack() {
        Map<String, String> ranges = new LinkedHashMap<>();
        ranges.put("a", "1.5");
        ranges.put("b", "-2");
        NativeEvaluator evaluator = new NativeEvaluator(ranges);
        assertEquals(1.5, evaluator.eval("a"), 0);
        assertEquals(-2, evaluator.eval("b"), 0);
        // A real value comes back as a complex number with zero imaginary part.
        u z = evaluator.evalComplex("b");
        assertEquals(-2, z.re, 0);
        assertEquals(0, z.im, 0);
    }
}
