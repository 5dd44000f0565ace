/*
 * Checks StartActivityUtil's two jumps from a plain activity. Both start the given activity class,
 * and only activityJumpAndFinish finishes the activity it jumps from.
 */
package com.example.sdklibrary.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.zennetia.AppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartActivityUtilTest {

    @Test
    public void jumpStartsTheTargetAndFinishesOnlyWhenAsked() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        StartActivityUtil.activityJumpNotFinish(from, AppActivity.class);
        assertEquals(AppActivity.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
        assertFalse(from.isFinishing());
        StartActivityUtil.activityJumpAndFinish(from, AppActivity.class);
        // getNextStartedActivity takes the intent off the queue, so this reads the second jump's
        // intent and not the first one again.
        assertEquals(AppActivity.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
        assertTrue(from.isFinishing());
    }
}
