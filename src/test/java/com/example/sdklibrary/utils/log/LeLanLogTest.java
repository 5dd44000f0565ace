/*
 * Checks that LeLanLog writes nothing while DEBUGModel is false. Once it is true, each call is
 * written at the matching level under LeLanLog.TAG or the given tag, and error messages are
 * prefixed with the SDK version.
 */
package com.example.sdklibrary.utils.log;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LeLanLogTest {

    private static void logEach() {
        LeLanLog.d("d");
        LeLanLog.e("e");
        LeLanLog.i("i");
        LeLanLog.w("w");
        LeLanLog.d("mine", "d2");
        LeLanLog.e("mine", "e2");
        LeLanLog.i("mine", "i2");
    }

    @Test
    public void silentUntilDebugModelThenEAddsTheVersion() {
        LeLanLog.DEBUGModel = false;
        logEach();
        assertTrue(ShadowLog.getLogsForTag(LeLanLog.TAG).isEmpty() && ShadowLog.getLogsForTag("mine").isEmpty());
        LeLanLog.DEBUGModel = true;
        try {
            logEach();
        } finally {
            // DEBUGModel is static, so it is set back even if logging throws, which keeps other
            // tests silent.
            LeLanLog.DEBUGModel = false;
        }
        StringBuilder seen = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.equals(LeLanLog.TAG) || item.tag.equals("mine")) {
                seen.append(item.type).append(' ').append(item.tag).append(' ').append(item.msg).append('\n');
            }
        }
        // The leading numbers are android.util.Log priorities: 3 debug, 4 info, 5 warn and 6
        // error.
        assertEquals(String.join("\n", asList("3 LeLanSDK-- d", "6 LeLanSDK-- LeLanSDK_Version:V2.3.7ErrorMessage:e",
                "4 LeLanSDK-- i", "5 LeLanSDK-- w", "3 mine d2", "6 mine LeLanSDK_Version:V2.3.7ErrorMessage:e2",
                "4 mine i2", "")), seen.toString());
    }
}
