/*
 * Exercises the list input activity, its voice and keyboard paths, its scroll thumb, the
 * remote-input activity and the list row's circle animation under Robolectric. Activities are
 * built from an Intent carrying a title and choices. They are driven by clicks and faked activity
 * results, then checked through ShadowActivity for finishing, result code and result extras.
 */
package com.lge.wearable.common.app.intputmethod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.RemoteInput;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.support.v7.widget.RecyclerView;
import android.support.wearable.view.CircledImageView;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.lge.wearable.common.R;
import com.lge.wearable.common.app.intputmethod.listview.CustListInputMethodActivity;
import com.lge.wearable.common.app.intputmethod.view.ItemLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class InputMethodTest {

    /**
     * Choices go in as an ArrayList of strings. setup() brings the activity to resumed and
     * visible, so the list has laid-out rows for tapRow.
     */
    private static Activity listInput(String... choices) {
        Intent intent = new Intent()
                .putExtra(CustListInputMethodActivity.EXTRA_INPUT_TITLE, "Altitude")
                .putExtra(CustListInputMethodActivity.EXTRA_INPUT_CHOICES,
                        new ArrayList<String>(Arrays.asList(choices)));
        return Robolectric.buildActivity(CustListInputMethodActivity.class, intent).setup().get();
    }

    private static void tapRow(Activity activity, int adapterPosition) {
        RecyclerView list = activity.findViewById(R.id.recycler_listview);
        // The view holder is null for a position that is not laid out, and the click would then
        // throw a NullPointerException.
        list.findViewHolderForAdapterPosition(adapterPosition).itemView.performClick();
    }

    private static void assertResult(Activity activity, String text, int index) {
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(text, result.getStringExtra(CustListInputMethodActivity.EXTRA_INPUT_RESULT));
        // −1 is only the default for a missing index, so a −1 result cannot tell an absent extra
        // from one set to −1.
        assertEquals(index, result.getIntExtra(CustListInputMethodActivity.EXTRA_INPUT_RESULT_INDEX, -1));
    }

    @Test
    public void tappedRowReturnsItsChoiceAndIndexPastTheHeader() {
        Activity first = listInput("100", "200", "300");
        assertEquals("Altitude", ((TextView) first.findViewById(R.id.list_title)).getText());
        // Adapter position 0 is the header row, and choice i sits at position i + 1 and returns
        // index i. Position 1 gives "100" and 0; position 3 gives "300" and 2.
        tapRow(first, 0); // the header is no choice
        assertFalse(first.isFinishing());
        tapRow(first, 1);
        assertResult(first, "100", 0);

        Activity last = listInput("100", "200", "300");
        tapRow(last, 3);
        assertResult(last, "300", 2);
    }

    @Test
    public void spokenOrTypedTextIsReturnedAndEmptyTextCancels() {
        Activity voice = listInput("100");
        voice.findViewById(R.id.input_voice_btn).performClick();
        ShadowActivity.IntentForResult speech = shadowOf(voice).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.intent.getAction());
        // A cancelled recognition leaves the activity open. An OK with "750" ends it with that
        // text and no list index.
        shadowOf(voice).receiveResult(speech.intent, Activity.RESULT_CANCELED, null);
        assertFalse(voice.isFinishing());
        shadowOf(voice).receiveResult(speech.intent, Activity.RESULT_OK, new Intent().putExtra(
                RecognizerIntent.EXTRA_RESULTS, new ArrayList<String>(Arrays.asList("750"))));
        assertResult(voice, "750", -1);

        Activity keyboard = listInput("100");
        keyboard.findViewById(R.id.input_keyboard_btn).performClick();
        InputEditText text = keyboard.findViewById(R.id.inputText);
        text.setText("-120");
        // Done on the keyboard field returns its text as typed, here "-120".
        text.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertResult(keyboard, "-120", -1);

        Activity empty = listInput("100");
        empty.findViewById(R.id.input_keyboard_btn).performClick();
        ((InputEditText) empty.findViewById(R.id.inputText)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(empty.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(empty).getResultCode());
    }

    @Test
    public void scrollThumbFollowsTheList() {
        String[] choices = new String[40];
        for (int i = 0; i < choices.length; i++) {
            choices[i] = Integer.toString(i * 100);
        }
        Activity activity = listInput(choices);
        RecyclerView list = activity.findViewById(R.id.recycler_listview);
        android.view.View thumb = activity.findViewById(R.id.scrollbar);
        assertEquals(android.view.View.VISIBLE, thumb.getVisibility());
        float startY = thumb.getY();
        // The thumb moves only once the main looper runs queued work, so the looper is idled after
        // each scroll. The first scroll must move the thumb by more than 1 px, and the second must
        // move it further down.
        list.scrollBy(0, 1500);
        shadowOf(Looper.getMainLooper()).idle();
        float midY = thumb.getY();
        assertNotEquals(startY, midY, 1);
        list.scrollBy(0, 1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(thumb.getY() > midY);
    }

    @Test
    public void remoteInputAsksOnceAndHandsTheAnswerBack() {
        Intent intent = new Intent()
                .putExtra(RemoteInputActivity.EXTRA_INPUT_TITLE, "City")
                .putExtra(RemoteInputActivity.EXTRA_INPUT_CHOICES, new CharSequence[] {"Seoul", "Oslo"})
                .putExtra(RemoteInputActivity.EXTRA_INPUT_ALLOW_FREEFORM, false);
        Activity activity = Robolectric.buildActivity(RemoteInputActivity.class, intent).setup().get();
        // Creating the activity alone starts the remote-input request for a result.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("android.support.wearable.input.action.REMOTE_INPUT", request.getAction());
        RemoteInput input = (RemoteInput) request.getParcelableArrayExtra(
                "android.support.wearable.input.extra.REMOTE_INPUTS")[0];
        assertEquals("City", input.getLabel());
        assertEquals(Arrays.asList("Seoul", "Oslo"), Arrays.asList(input.getChoices()));
        assertFalse(input.getAllowFreeFormInput());
        // The RemoteInput carries the title as its label, the choices unchanged, free-form input
        // off as requested, and an extra that turns emoji off.
        assertTrue(input.getExtras().getBoolean("android.support.wearable.input.extra.DISALLOW_EMOJI"));

        Bundle answer = new Bundle();
        // addResultsToIntent copies only values stored under the inputs' result keys, so the
        // answer reaches getResponseByUser only if KEY_RESPONSE_BY_USER is that key.
        answer.putCharSequence(RemoteInputActivity.KEY_RESPONSE_BY_USER, "Oslo");
        Intent data = new Intent();
        RemoteInput.addResultsToIntent(new RemoteInput[] {input}, data, answer);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, data);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Oslo", RemoteInputActivity.getResponseByUser(
                shadowOf(activity).getResultIntent()).toString());
    }

    @Test
    public void rowCircleGrowsAtTheCentreAndShrinksElsewhere() {
        ItemLayout row = (ItemLayout) LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.recycler_view_item_layout, null);
        CircledImageView circle = row.findViewById(R.id.list_item_image);
        float full = circle.getCircleRadius();
        assertTrue(full > 0);
        // Without animation the circle snaps to 0.769 of its full radius, so 50 px becomes 38.45
        // px. With animation it reaches the target within 300 ms of looper time.
        row.onNonCenterPosition(false);
        assertEquals(full * 0.769f, circle.getCircleRadius(), 0.01);
        row.onCenterPosition(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(full, circle.getCircleRadius(), 0.01);
        row.onNonCenterPosition(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(full * 0.769f, circle.getCircleRadius(), 0.01);

        // A row snapped to either size keeps it: the animation running the other way stops.
        row.onCenterPosition(true);
        // A grow is started and then a snap to small follows. Next, a shrink is started between
        // two snaps to full, and the last snap decides the final size.
        row.onNonCenterPosition(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(full * 0.769f, circle.getCircleRadius(), 0.01);
        row.onCenterPosition(false);
        row.onNonCenterPosition(true);
        row.onCenterPosition(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(full, circle.getCircleRadius(), 0.01);
    }
}
