/*
 * Lets a file of calls be replayed by hand against the started game. The Android log is streamed
 * to standard output, so each answer shows beside the log lines it caused.
 */
package com.zennetia;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.cocos2dx.lib.Cocos2dxHelper2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The start, run by name: mvn -q test -Dtest=GameRun -Dcalls=FILE. It plays the game's native
 * side: starts AppActivity, then for each line of FILE ("key value") calls
 * Cocos2dxHelper2.commonGetDo as the native code would and prints what it returned. It asserts
 * nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class GameRun {

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(AppActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        String calls = System.getProperty("calls");
        // Without -Dcalls the run only starts the activity.
        if (calls == null) {
            return;
        }
        for (String line : Files.readAllLines(Paths.get(calls), StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty()) {
                continue;
            }
            // Splits at the first space only, so the value may hold spaces: "game.copyToClipboard
            // a b" gives key game.copyToClipboard and value "a b". A line without a space is a key
            // with an empty value.
            int space = line.indexOf(' ');
            String key = space < 0 ? line : line.substring(0, space);
            String value = space < 0 ? "" : line.substring(space + 1);
            System.out.println(key + " -> " + Cocos2dxHelper2.commonGetDo(key, value));
            // Running the looper lets posted callbacks print before the next line is called.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
