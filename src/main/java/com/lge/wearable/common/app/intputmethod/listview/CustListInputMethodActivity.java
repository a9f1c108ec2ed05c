/*
 * Shows a list of choices under a header that offers voice and keyboard entry, and returns one
 * string to the caller: a tapped choice with its index, the first speech-recognition match, or
 * typed keyboard text. onCreate takes the choices, title, icon and keyboard input type from the
 * launching intent, and populateUi builds the adapter and header. A fast-scroll thumb rides an arc
 * on the right edge of the round screen. Dragging it maps the touch angle to a list position, and
 * list scrolling maps the position back to an angle, with mIsFSBDragging keeping the two
 * directions apart. Every result path goes through the private setResult overloads, which also
 * finish the activity.
 */
package com.lge.wearable.common.app.intputmethod.listview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lge.wearable.common.R;
import com.lge.wearable.common.app.intputmethod.InputEditText;

import java.util.ArrayList;

public class CustListInputMethodActivity extends Activity implements TextView.OnEditorActionListener {
    public static final String EXTRA_INPUT_TITLE = "extra_input_title";
    public static final String EXTRA_INPUT_CHOICES = "extra_input_choices";
    public static final String EXTRA_INPUT_ICON_RESID = "extra_input_icon_resid";
    public static final String EXTRA_INPUT_TYPE = "extra_input_type";
    public static final String EXTRA_INPUT_RESULT = "extra_input_result";
    public static final String EXTRA_INPUT_RESULT_INDEX = "extra_input_result_index";

    private final int REQUEST_CODE_VOICE = 510;

    private String mTitle;
    private ArrayList<String> mChoiceList;
    private int mIconResId;
    private int mInputType;

    private RecyclerView mRecyclerView;
    private TextView mHeader;
    private ImageView mFastScrollBar;
    private ImageView mVoiceBtn;
    private ImageView mKeyboardBtn;
    private InputEditText mInputText;
    private InputMethodManager mImm;
    /**
     * Adapter item count including the header row; the drag mapping scales its proportion by this
     * value.
     */
    private int mRecyclerViewSize;

    /**
     * True from the first drag move until the finger lifts. While it is set, the scroll listener
     * skips thumb updates, so the scrollToPosition calls made during a drag do not pull the thumb
     * back. A cancelled gesture clears it as a lift does.
     */
    private boolean mIsFSBDragging = false;

    /**
     * Shared by the header's voice and keyboard buttons, which it tells apart by view id. Voice
     * results come back in onActivityResult under REQUEST_CODE_VOICE.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.input_voice_btn) {
                // Start a voice input
                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, getPackageName());
                // Only one recognition result is requested, which onActivityResult relies on when
                // it takes element 0.
                intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
                intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                        getString(R.string.default_city));
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                        RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                startActivityForResult(intent, REQUEST_CODE_VOICE);
            } else if (id == R.id.input_keyboard_btn) {
                showKeyboard();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_view_input_activity);

        Intent recIntent = getIntent();

        mTitle = recIntent.getStringExtra(EXTRA_INPUT_TITLE);
        mChoiceList = recIntent.getStringArrayListExtra(EXTRA_INPUT_CHOICES);
        // When the caller gives none, the icon defaults to input_clock and the keyboard to
        // capitalized-sentence text.
        mIconResId = recIntent.getIntExtra(EXTRA_INPUT_ICON_RESID, R.drawable.input_clock);
        mInputType = recIntent.getIntExtra(EXTRA_INPUT_TYPE,
                InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_CLASS_TEXT);

        mInputText = (InputEditText) findViewById(R.id.inputText);
        mInputText.setOnEditorActionListener(this);
        mImm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_listview);
        mRecyclerView.setVerticalScrollBarEnabled(true);

        // populateUi needs mRecyclerView and mChoiceList, which are set above.
        populateUi();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The thumb is repositioned and its touch listener reinstalled on every resume; onPause
        // removes only the scroll listener.
        addScrollBar();
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (mFastScrollBar != null && !mIsFSBDragging) {
                    setFSBOnRecyclerView(recyclerView);
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // The scroll listener is removed here and added again in onResume. The keyboard is hidden
        // so it does not stay up while the activity is covered.
        mRecyclerView.setOnScrollListener(null);
        hideKeyboard();
    }

    private void addScrollBar() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int deviceWidth = displayMetrics.widthPixels;
        int deviceHeight = displayMetrics.heightPixels;
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.container);
        mFastScrollBar = (ImageView) layout.findViewById(R.id.scrollbar);
        mFastScrollBar.setVisibility(View.VISIBLE);
        // Integer division happens before widening. The thumb starts at minus 60 degrees on a
        // circle inset by 42 pixels. For a 360x360 display, centerX = centerY = 180 and radius =
        // 138, so initialX = 180 + 138 * 0.5 = 249 and initialY = 180 - 138 * 0.866 ≈ 60.5.
        final double centerX = deviceWidth / 2;
        final double centerY = deviceHeight / 2;
        final int radius = deviceWidth / 2 - 42;
        double initialX = centerX + radius * Math.cos(Math.PI / 3);
        final double initialY = centerY - radius * Math.sin(Math.PI / 3);
        // The 42-pixel offset matches the half width and half height passed to
        // scrollFastScrollbar, so the thumb's center sits on the arc.
        mFastScrollBar.setTranslationX((float) (initialX - 42));
        mFastScrollBar.setTranslationY((float) (initialY - 42));
        mFastScrollBar.setOnTouchListener(new View.OnTouchListener() {
            private double prevX = initialX - 42;
            private double prevY = initialY - 42;
            private boolean isTouchedDown = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        prevX = event.getRawX();
                        prevY = event.getRawY();
                        isTouchedDown = true;
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        mIsFSBDragging = false;
                        isTouchedDown = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mIsFSBDragging = true;
                        // Raw screen coordinates give the finger's distance from the screen center
                        // and its angle. Screen y points down, so negative angles lie above the
                        // center.
                        double distance = Math.sqrt(Math.pow(
                                (event.getRawX() - centerX), 2) + Math.pow(
                                (event.getRawY() - centerY), 2));
                        double angle = Math.atan2((event.getRawY() - centerY),
                                (event.getRawX() - centerX));
                        // A move is followed only after a down on the thumb, within 30 pixels of
                        // the arc, and no further left than the thumb's starting edge. Anything
                        // else ends tracking until the next down.
                        if (isTouchedDown && distance > radius - 30 && distance < radius + 30
                                && event.getRawX() >= initialX - 42) {
                            double x = centerX + radius * Math.cos(angle);
                            double y = centerY + radius * Math.sin(angle);
                            double proportion = 0;
                            boolean moveForward = true;
                            // Angles from minus 60 to plus 60 degrees map linearly onto 0..1.
                            // Minus 60 gives 0, 0 gives 0.5, plus 60 gives 1, and minus 30 gives
                            // (pi/3 - pi/6) / (2pi/3) = 0.25. Past either end the thumb is pinned
                            // to the top point or to its mirror at the bottom.
                            if (angle < 0 && Math.abs(angle) >= 0
                                    && Math.abs(angle) < Math.PI / 3) {// 1사분면
                                proportion = (Math.PI / 3 - Math.abs(angle)) / (2 * Math.PI / 3);
                            } else if (angle < 0 && Math.abs(angle) >= Math.PI / 3) {// 2사분면
                                proportion = 0;
                                x = initialX;
                                y = initialY;
                            } else if (angle >= 0 && Math.abs(angle) >= 0
                                    && Math.abs(angle) < Math.PI / 3) { // 4사분면
                                proportion = 0.5 + (angle / (2 * Math.PI / 3));
                            } else if (angle >= 0 && Math.abs(angle) >= Math.PI / 3) {
                                proportion = 1;
                                x = initialX;
                                y = deviceHeight - initialY;
                            } else {
                                moveForward = false;
                            }
                            // The item count includes the header. With 10 choices (11 items) and
                            // proportion 0.5, this gives (int) 4.5 = 4; small proportions that
                            // come out negative are clamped to 0.
                            int position = (int) (mRecyclerViewSize * proportion - 1);
                            if (position < 0) {
                                position = 0;
                            }
                            if (moveForward) {
                                // The thumb moves to the point on the arc, the list jumps to the
                                // matching position, and the finger position is stored.
                                scrollFastScrollbar(42, 42, x, y);
                                mRecyclerView.scrollToPosition(position);
                                prevX = event.getRawX();
                                prevY = event.getRawY();
                            }
                        } else { // 스크롤바를 터치하기 직전 누른 위치가 사용자가 정한 영역 바깥이거나 원의 둘레에서 벗어났다면 X
                            isTouchedDown = false;
                            // isTouchedDown is cleared, so later moves in the same gesture fail
                            // the test above as well.
                            return false;
                        }
                }
                return true;

            }
        });
    }

    private void scrollFastScrollbar(int halfWidth, int halfHeight, double x, double y) {
        if (mFastScrollBar != null) {
            // The halves are subtracted so that (x, y) is the thumb's center, and a zero duration
            // makes the animation an immediate jump.
            mFastScrollBar.animate().y((float) y - halfHeight).x((float) x - halfWidth)
                    .setDuration(0).start();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private View createHeaderView() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int deviceWidth = displayMetrics.widthPixels;
        LinearLayout v = (LinearLayout) getLayoutInflater().inflate(R.layout.header_input_methods,
                null);
        // The header is made as wide as the display.
        v.setMinimumWidth(deviceWidth);
        mHeader = (TextView) v.findViewById(R.id.list_title);
        mVoiceBtn = (ImageView) v.findViewById(R.id.input_voice_btn);
        mKeyboardBtn = (ImageView) v.findViewById(R.id.input_keyboard_btn);
        mKeyboardBtn.setOnClickListener(mClickListener);
        mVoiceBtn.setOnClickListener(mClickListener);

        mHeader.setText(mTitle);
        return v;
    }

    private void populateUi() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerViewAdapter adapter = new RecyclerViewAdapter(mChoiceList, this, mIconResId);

        // The header must be set before the adapter is attached, because the adapter throws when
        // asked for a header view it does not have.
        adapter.addHeaderView(createHeaderView());

        adapter.setOnItemClickListner(new RecyclerViewAdapter.OnItemClickListner() {
            @Override
            public void OnItemClicked(View view, int position) {
                // 선택된 작업은 메인에서 처리하여야함. 여기서는 끝났다는 것만 알리기 위함.
                Log.d("[seeonlee]", "position = " + position);
                // The adapter has already subtracted the header row, so position indexes
                // mChoiceList directly. This overload also finishes the activity.
                setResult(RESULT_OK, mChoiceList.get(position), position);
            }
        });

        mRecyclerView.setAdapter(adapter);
        // Read once the header is set; the count is the number of choices plus one.
        mRecyclerViewSize = adapter.getItemCount();

    }

    private void setFSBOnRecyclerView(RecyclerView recyclerView) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int deviceWidth = displayMetrics.widthPixels;
        int deviceHeight = displayMetrics.heightPixels;
        final double centerX = deviceWidth / 2;
        final double centerY = deviceHeight / 2;
        final int radius = deviceWidth / 2 - 42;

        // This is the drag mapping in reverse: the first visible child's adapter position becomes
        // a proportion of the item count, and then an angle.
        View firstVisibleView = recyclerView.getChildAt(0);
        int firstVisiblePosition = recyclerView.getChildPosition(firstVisibleView);
        int visibleRange = recyclerView.getChildCount();
        int lastVisiblePosition = firstVisiblePosition + visibleRange - 1;
        int itemCount = recyclerView.getAdapter().getItemCount();
        int position = 0;

        // At the top the position stays 0. When the computed last position equals the final index,
        // the thumb is sent to the end.
        if (firstVisiblePosition == 0) {
            position = 0;
        } else if (lastVisiblePosition == itemCount - 1) {
            position = itemCount - 1;
        } else {
            position = firstVisiblePosition;
        }
        // Both angle branches below equal 2pi/3 * (proportion - 0.5), so proportion 0 gives minus
        // 60 degrees and 1 gives plus 60. For 11 items with position 3, proportion ≈ 0.273 and
        // angle ≈ 2.094 * -0.227 ≈ -0.476 rad.
        float proportion = (float) position / (float) itemCount;
        float angle = (float) (2 * Math.PI / 3 * proportion);

        if (proportion < 0.5) {
            angle = (float) (Math.PI / 3 - angle) * -1;
        } else if (proportion == 0.5) {
            angle = 0;
        } else {
            angle = (float) (2 * Math.PI / 3 * (proportion - 0.5));
        }

        double x = centerX + radius * Math.cos(angle);
        double y = centerY + radius * Math.sin(angle);

        Log.d("seeon.lee", "proportion = " + proportion + ", angle = " + angle / Math.PI
                + "PI, (x,y) = " + "(" + x + "," + y + ")");

        // When the first row is visible the proportion is 0, and the thumb is left where it is.
        if (proportion != 0) {
            scrollFastScrollbar(42, 42, x, y);
        } else {
            Log.e("seeon.lee", "proportion is zero, view not ready yet");
        }
    }

    /**
     * Form without a choice index; -1 keeps EXTRA_INPUT_RESULT_INDEX out of the result.
     */
    private void setResult(int result, String input) {
        setResult(result, input, -1);
    }

    private void setResult(int result, String input, int position) {
        // Only RESULT_OK carries data: always the string, and the index only when it is not
        // negative. Any other code returns RESULT_CANCELED with no intent. Both paths finish.
        if (result == RESULT_OK) {
            Intent result_intent = new Intent();
            result_intent.putExtra(EXTRA_INPUT_RESULT, input);
            if (position >= 0) {
                result_intent.putExtra(EXTRA_INPUT_RESULT_INDEX, position);
            }

            setResult(RESULT_OK, result_intent);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_VOICE:
                // A cancelled or failed recognition leaves the list open for another try.
                if (resultCode == RESULT_OK) {
                    final ArrayList<String> matches = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    // EXTRA_MAX_RESULTS was 1, so element 0 is the single match.
                    String spokenText = matches.get(0);
                    Log.d("[seeonlee]", "spokenText = " + spokenText);
                    setResult(resultCode, spokenText);
                }
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void showKeyboard() {
        mInputText.requestFocus();
        mInputText.clearComposingText();
        // The caller's input type is applied each time, before the soft keyboard is forced up.
        mInputText.setInputType(mInputType);
        mImm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    private void hideKeyboard() {
        mInputText.clearFocus();
        mImm.hideSoftInputFromWindow(mInputText.getWindowToken(), 0);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        Log.d("[seeonlee]", "actionId = " + actionId);
        // Done, send, next and go all submit the typed text.
        if (actionId == EditorInfo.IME_ACTION_DONE ||
                actionId == EditorInfo.IME_ACTION_SEND ||
                actionId == EditorInfo.IME_ACTION_NEXT ||
                actionId == EditorInfo.IME_ACTION_GO) {
            String keyboardText = mInputText.getText().toString();
            // Non-empty text returns RESULT_OK with no index.
            if (keyboardText != null && !keyboardText.isEmpty()) { // 글씨가 있는 경우 결과 전송
                hideKeyboard();
                setResult(RESULT_OK, keyboardText);
                finish();
            } else { // 사용자가 백버튼과 같이 작업을 중간에 종료한 경우
                hideKeyboard();
                setResult(RESULT_CANCELED);
                finish();
            }
        }
        // Returning false also leaves the action to the editor's default handling.
        return false;
    }
}
