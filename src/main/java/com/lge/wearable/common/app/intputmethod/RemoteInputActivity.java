/*
 * Wraps the platform wearable remote-input screen as an activity that returns a result. onCreate
 * reads the launching intent's title, choices, emoji flag and free-form flag and turns them into a
 * single RemoteInput keyed by KEY_RESPONSE_BY_USER, which is started with startActivityForResult.
 * Whatever that screen returns is passed back unchanged as this activity's own result. The caller
 * then reads the typed or chosen text with getResponseByUser.
 */
package com.lge.wearable.common.app.intputmethod;

import android.app.Activity;
import android.app.RemoteInput;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.Arrays;

public class RemoteInputActivity extends Activity {

    public static final String EXTRA_INPUT_TITLE = "extra_input_title";

    public static final String EXTRA_INPUT_CHOICES = "extra_input_choices";

    public static final String EXTRA_INPUT_SHOW_EMOJI = "extra_input_show_emoji";

    public static final String EXTRA_INPUT_ALLOW_FREEFORM = "extra_input_allow_freeform";

    public static final String KEY_RESPONSE_BY_USER = "key_response_by_user";

    /**
     * Reads the results bundle that RemoteInput attaches to a returned intent and looks up the one
     * key this activity registers. Pass it the data intent the caller receives in its own
     * onActivityResult.
     */
    public static CharSequence getResponseByUser(Intent remoteInput) {
        // result 글자
        Bundle remoteInputs = RemoteInput.getResultsFromIntent(remoteInput);
        return remoteInputs.getCharSequence(KEY_RESPONSE_BY_USER);
    }

    private static final String TAG = "WorldClock.input";

    private final int REQUEST_CODE_USERINPUT = 1336;

    private String mTitle;
    private CharSequence[] mChoices;
    private boolean mShowEmoji;
    private boolean mAllowFreeform;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must run first, because launchInputMethods is handed the fields that init fills.
        init(getIntent());
        launchInputMethods(mTitle, mChoices, mShowEmoji, mAllowFreeform);
    }

    private void init(final Intent intent) {
        mTitle = intent.getStringExtra(EXTRA_INPUT_TITLE);
        mChoices = intent.getCharSequenceArrayExtra(EXTRA_INPUT_CHOICES);

        // Emoji is off and free-form text is on unless the caller's extras say otherwise.
        mShowEmoji = intent.getBooleanExtra(EXTRA_INPUT_SHOW_EMOJI, false);
        mAllowFreeform = intent.getBooleanExtra(EXTRA_INPUT_ALLOW_FREEFORM, true);

        Log.d(TAG, "Title = " + mTitle + ", ShowEmoji = " + mShowEmoji + ", AllowFreeForm = "
                + mAllowFreeform + ", Choices = " + Arrays.toString(mChoices));
    }

    private void launchInputMethods(final String title, final CharSequence[] choices,
            boolean showEmoji, boolean allowFreeform) {

        final Bundle extras = new Bundle();

        // The flag is the inverse of showEmoji, so showEmoji false stores true here.
        extras.putBoolean("android.support.wearable.input.extra.DISALLOW_EMOJI", !showEmoji);

        RemoteInput[] remoteInputs = new RemoteInput[] {
                new RemoteInput.Builder(KEY_RESPONSE_BY_USER)
                        .setAllowFreeFormInput(allowFreeform)
                        .setLabel(title)
                        .addExtras(extras)
                        .setChoices(choices)
                        .build()
        };

        Intent intent = new Intent("android.support.wearable.input.action.REMOTE_INPUT");
        intent.putExtra("android.support.wearable.input.extra.REMOTE_INPUTS", remoteInputs);
        startActivityForResult(intent, REQUEST_CODE_USERINPUT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_USERINPUT:
                // The result code and data are forwarded unchanged and the activity finishes, so
                // it never shows content of its own and the caller receives the remote-input
                // results intent directly.
                setResult(resultCode, data);
                finish();
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
