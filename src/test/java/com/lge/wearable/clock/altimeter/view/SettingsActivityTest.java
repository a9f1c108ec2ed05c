/*
 * Drives the altitude settings screen row by row under Robolectric. Each test builds a fresh
 * SettingsActivity, clicks rows by position, answers the list input that the reference row starts
 * for a result, then checks the adapter's SettingItem values, what PreferenceUtils saved, the
 * latest toast and whether the screen finishes.
 */
package com.lge.wearable.clock.altimeter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lge.wearable.clock.altimeter.R;
import com.lge.wearable.clock.altimeter.util.PreferenceUtils;
import com.lge.wearable.common.app.intputmethod.listview.CustListInputMethodActivity;
import com.lge.wearable.common.app.settinglist.SettingItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    /**
     * Positions in the list: row 0 is the title row, and a fifth row at index 4 is counted but
     * never clicked.
     */
    private static final int REFERENCE = 1, UNIT = 2, RESET = 3;
    private Activity mSettings;
    private ListView mList;

    @Before
    public void setUp() {
        mSettings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        mList = mSettings.findViewById(R.id.setting_list);
    }

    /**
     * Clicks by position alone, passing no view and the position as the id.
     */
    private void click(int row) {
        mList.performItemClick(null, row, row);
    }

    /**
     * Reads the adapter's item rather than the row's view, so it works for rows that are not laid
     * out.
     */
    private String value(int row) {
        return ((SettingItem) mList.getAdapter().getItem(row)).getMenuValue();
    }

    /**
     * -1 marks a reference that was never saved.
     */
    private int savedReference() {
        return PreferenceUtils.getInt(mSettings, PreferenceUtils.KEY_REFERENCE_ALTITUDE, -1);
    }

    /** Opens the list input from the reference row and answers it with the given text. */
    private Intent enter(String text) {
        click(REFERENCE);
        Intent request = shadowOf(mSettings).getNextStartedActivityForResult().intent;
        // Toasts are cleared after the click and before the answer, so a null latest toast
        // afterwards means handling this answer raised none.
        ShadowToast.reset();
        shadowOf(mSettings).receiveResult(request, Activity.RESULT_OK,
                new Intent().putExtra(CustListInputMethodActivity.EXTRA_INPUT_RESULT, text));
        return request;
    }

    @Test
    public void rowsShowTheValuesAndUnitAndResetAreSaved() {
        assertEquals(5, mList.getAdapter().getCount());
        assertEquals("Settings",
                ((TextView) mList.getChildAt(0).findViewById(R.id.setting_list_title)).getText());
        // A zero reference is shown as the sea-level text, read here from the row's view.
        assertEquals("0 (Sea Level)",
                ((TextView) mList.getChildAt(REFERENCE).findViewById(R.id.settings_item_value)).getText());
        assertEquals("m", value(UNIT));

        // Clicking the unit row moves it from m to ft and saves 1; the reset below saves 0 for m.
        click(UNIT);
        assertEquals("ft", value(UNIT));
        assertEquals(1, PreferenceUtils.getInt(mSettings, PreferenceUtils.KEY_ALTITUDE_UNIT, -1));
        enter("1200");
        assertEquals("1200", value(REFERENCE));

        click(RESET);
        assertEquals("m", value(UNIT));
        assertEquals("0 (Sea Level)", value(REFERENCE));
        assertEquals(0, PreferenceUtils.getInt(mSettings, PreferenceUtils.KEY_ALTITUDE_UNIT, -1));
        assertEquals(0, savedReference());
    }

    @Test
    public void referenceAltitudeIsChosenFromTheUnitsListCheckedAndSaved() {
        // A non-number is rejected with the format toast and nothing is saved, and while the unit
        // is m the request offers the metre list.
        Intent request = enter("abc");
        assertEquals(CustListInputMethodActivity.class.getName(),
                request.getComponent().getClassName());
        assertEquals(Arrays.asList(mSettings.getResources().getStringArray(R.array.altitude_meter)),
                request.getStringArrayListExtra(CustListInputMethodActivity.EXTRA_INPUT_CHOICES));
        assertEquals(mSettings.getString(R.string.barometer_altitude_format_error_text),
                ShadowToast.getTextOfLatestToast());
        assertEquals(-1, savedReference());

        // A sign and leading zeros are accepted, saving 250 and showing "250"; "-0" is shown as
        // the sea-level text.
        enter("+0250");
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(250, savedReference());
        assertEquals("250", value(REFERENCE));
        enter("-0");
        assertEquals("0 (Sea Level)", value(REFERENCE));

        click(UNIT);
        assertEquals(Arrays.asList(mSettings.getResources().getStringArray(R.array.altitude_feet)),
                enter("600").getStringArrayListExtra(CustListInputMethodActivity.EXTRA_INPUT_CHOICES));

        assertFalse(mSettings.isFinishing());
        // Cancelling the list input finishes the settings screen.
        click(REFERENCE);
        shadowOf(mSettings).receiveResult(shadowOf(mSettings).getNextStartedActivityForResult().intent,
                Activity.RESULT_CANCELED, null);
        assertTrue(mSettings.isFinishing());
    }

    /**
     * Checks every row currently laid out against the adapter item at its position; the title row
     * carries its title in a different view id.
     */
    private void assertVisibleRowsShowTheirOwnItems() {
        for (int i = 0; i < mList.getChildCount(); i++) {
            SettingItem item = (SettingItem) mList.getItemAtPosition(mList.getFirstVisiblePosition() + i);
            View row = mList.getChildAt(i);
            TextView title = row.findViewById(R.id.settings_item_title);
            if (title == null) {
                title = row.findViewById(R.id.setting_list_title);
            }
            assertEquals(item.getMenuTitle(), title.getText().toString());
            if (item.getMenuValue() != null) {
                assertEquals(item.getMenuValue(),
                        ((TextView) row.findViewById(R.id.settings_item_value)).getText().toString());
            }
        }
    }

    /**
     * On a 240dp square screen, scrolling 400 pixels down moves the first row off screen, as
     * asserted, and scrolling back brings rows into view again, each of which must show its own
     * item; idling the main looper lets the list lay out before each check.
     */
    @Test
    @Config(qualifiers = "w240dp-h240dp")
    public void rowsScrolledBackIntoViewOnAWatchScreenShowTheirOwnItems() {
        mList.scrollListBy(400);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(mList.getFirstVisiblePosition() > 0);
        assertVisibleRowsShowTheirOwnItems();
        mList.scrollListBy(-400);
        shadowOf(Looper.getMainLooper()).idle();
        assertVisibleRowsShowTheirOwnItems();
    }

    /**
     * The ends are entered first and max last, so after each rejected value the saved reference
     * must still be max, showing a rejection keeps the previous value.
     */
    private void assertRange(String min, String max, String below, String above) {
        String outOfRange = mSettings.getString(R.string.barometer_altitude_out_of_bound_error_text);
        for (String ok : new String[] {min, max}) {
            enter(ok);
            assertNull(ShadowToast.getTextOfLatestToast());
            assertEquals(Integer.parseInt(ok), savedReference());
        }
        for (String bad : new String[] {below, above}) {
            enter(bad);
            assertEquals(outOfRange, ShadowToast.getTextOfLatestToast());
            assertEquals(Integer.parseInt(max), savedReference());
        }
    }

    @Test
    public void rangeChecksIncludeTheirEndsInBothUnits() {
        // Feet limits are three times the metre limits (-500 × 3 = -1500, 9000 × 3 = 27000), and
        // both ends are accepted in each unit.
        assertRange("-500", "9000", "-501", "9001");
        click(UNIT);
        assertRange("-1500", "27000", "-1501", "27001");
    }
}
