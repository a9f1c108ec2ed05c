/*
 * Shows and edits the altimeter settings as a fixed list: a header, reference altitude, altitude
 * unit, reset, and a blank spacer. Both values are read from PreferenceUtils at start and written
 * back as soon as they change. Choosing the reference altitude opens a list/number input activity.
 * Its result is checked for integer format and for a range that depends on the unit, then stored
 * as "key_reference_altitude". Each change replaces one SettingItem in the adapter's list and
 * binds a new adapter so the row shows the new value.
 */
package com.lge.wearable.clock.altimeter.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.Toast;

import com.lge.wearable.clock.altimeter.R;
import com.lge.wearable.clock.altimeter.util.Constants;
import com.lge.wearable.clock.altimeter.util.PreferenceUtils;
import com.lge.wearable.clock.altimeter.view.chronometer.BarometerInfo;
import com.lge.wearable.common.app.intputmethod.listview.CustListInputMethodActivity;
import com.lge.wearable.common.app.settinglist.SettingAdapter;
import com.lge.wearable.common.app.settinglist.SettingItem;

import java.util.ArrayList;

public class SettingsActivity extends Activity {
    private final String TAG = SettingsActivity.class.getSimpleName();
    protected SettingAdapter mAdapter;
    protected ListView mListView;
    /**
     * Holds BarometerInfo.ALTITUDE_TYPE_METER or ALTITUDE_TYPE_FEET; it chooses the validation
     * range, the input choice list and the unit label.
     */
    private int mAltitudeUnitType = BarometerInfo.ALTITUDE_TYPE_METER; // default
                                                                       // is
                                                                       // meter
    private String mReferenceAltitude = null;

    /**
     * These three values are adapter positions as well as action ids, so they hold only while
     * setListViewItems adds the header at 0 and these rows in this order.
     */
    private final int SET_ALTITUDE_CALIBRATION = 1;
    private final int SET_ALTITUDE_UNIT = 2;
    private final int RESET_ALL = 3;

    private final int REQUEST_CODE_REMOTE_INPUT = 1104;

    /**
     * The accepted calibration ranges, inclusive: -500..9000 in meters and -1500..27000 in feet.
     */
    private final int METER_MIN_RANGE = -500;

    private final int METER_MAX_RANGE = 9000;

    private final int FEET_MIN_RANGE = -1500;

    private final int FEET_MAX_RANGE = 27000;

    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_list_view);
        mAdapter = new SettingAdapter(new ArrayList<SettingItem>());

        mContext = this;
        mListView = (ListView) findViewById(R.id.setting_list);

        mListView.setAdapter(mAdapter);

        initValues();

        // Positions 0 (header) and 4 (spacer) fall through to default and do nothing.
        mListView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                switch (position) {
                    case SET_ALTITUDE_CALIBRATION:// set_current_altitude
                        launchRemoteInputActivity(R.string.weather_altitude_calibration_action,
                                getAltitudeList(mAltitudeUnitType), REQUEST_CODE_REMOTE_INPUT);
                        break;
                    case SET_ALTITUDE_UNIT: // set_altitude_unit
                        // Toggling changes only the unit and its label; the stored reference
                        // altitude number is not converted.
                        if (mAltitudeUnitType == BarometerInfo.ALTITUDE_TYPE_METER) {
                            setAltitudeUnit(BarometerInfo.ALTITUDE_TYPE_FEET);
                        } else {// if feet
                            setAltitudeUnit(BarometerInfo.ALTITUDE_TYPE_METER);
                        }
                        changeListViewItems(SET_ALTITUDE_UNIT, getAltitudeUnitString());
                        break;
                    case RESET_ALL: // reset all
                        resetAllValues();
                        // Both rows are redrawn because resetAllValues changes the unit and the
                        // reference altitude together.
                        changeListViewItems(SET_ALTITUDE_CALIBRATION, mReferenceAltitude);
                        changeListViewItems(SET_ALTITUDE_UNIT, getAltitudeUnitString());
                        break;
                    default:
                        break;
                }

            }
        });

    }

    private void initValues() {
        mAltitudeUnitType = getAltitudeUnit();
        mReferenceAltitude = getAltitudeCalibration();

        Log.d(TAG, "initial altitudeUnitType = " + mAltitudeUnitType + ", referenceAltitude = "
                + mReferenceAltitude);

        setListViewItems();
    }

    private void setListViewItems() {
        mAdapter.addItem(SettingAdapter.SETTING_TITLE, getString(R.string.settings));
        mAdapter.addItem(SettingAdapter.MENU_WITH_TWO_VALS, R.drawable.altimeter_altimeter,
                getString(R.string.weather_altitude_calibration_action), mReferenceAltitude);
        mAdapter.addItem(SettingAdapter.MENU_WITH_TWO_VALS, R.drawable.altimeter_unit,
                getString(R.string.set_unit), getAltitudeUnitString());
        mAdapter.addItem(SettingAdapter.MENU_WITH_ONE_VAL, R.drawable.altimeter_reset,
                getString(R.string.barometer_altitude_reset_text));
        mAdapter.addItem(SettingAdapter.EMPTY_SPACE, "");
    }

    /**
     * Copies the row at pos with the new value into the adapter's own list. It then binds a new
     * adapter over that same list instead of notifying the old one, so mAdapter always refers to
     * the adapter on screen.
     */
    private void changeListViewItems(int pos, String value) {
        ArrayList<SettingItem> curList = mAdapter.getSettingList();
        SettingItem targetItem = curList.get(pos);
        SettingItem newItem = new SettingItem(targetItem, value);

        curList.remove(pos);
        curList.add(pos, newItem);

        mAdapter = new SettingAdapter(curList);
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_REMOTE_INPUT:
                // Any result other than OK with data, including a cancelled input, closes the
                // settings screen itself.
                if (resultCode == RESULT_OK && data != null) {
                    // Check if ok key pressed
                    // Extract result
                    String strResult =
                            data.getStringExtra(CustListInputMethodActivity.EXTRA_INPUT_RESULT);
                    if (strResult != null) {
                        Log.d(TAG, "REQUEST_CODE_REMOTE_INPUT - RESULT_OK, " + strResult);
                        // A null result string is ignored quietly, leaving the stored value and
                        // row unchanged.
                        showResult(validateValueToAdd(strResult), strResult);
                    }
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The extras are read by CustListInputMethodActivity: a title, a list of choice strings, an
     * icon, and a signed-number input type so negative altitudes can be typed.
     */
    private void launchRemoteInputActivity(int titleID, ArrayList<String> choices, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(mContext, CustListInputMethodActivity.class);
        intent.putExtra(CustListInputMethodActivity.EXTRA_INPUT_TITLE, getString(titleID));
        intent.putExtra(CustListInputMethodActivity.EXTRA_INPUT_CHOICES, choices);
        intent.putExtra(CustListInputMethodActivity.EXTRA_INPUT_ICON_RESID,
                R.drawable.altimeter_select);

        // Set input type
        intent.putExtra(CustListInputMethodActivity.EXTRA_INPUT_TYPE,
                InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        // Launch input activity
        startActivityForResult(intent, requestCode);
    }

    /**
     * Returns EXTRA_RESULT_NOT_A_NUMBER when the text is not an int, EXTRA_RESULT_OUT_OF_RANGE when
     * it is outside the unit's range, and EXTRA_RESULT_IS_NORMAL when it is accepted. showResult
     * switches on these same codes.
     */
    private int validateValueToAdd(String valueToAdd) {

        Log.d(TAG, "validate value to add - " + valueToAdd);
        // validate if character is number
        if (!isInteger(valueToAdd)) {
            return Constants.EXTRA_RESULT_NOT_A_NUMBER;
        }
        // validate if out of standard
        else if (!isValidValue(valueToAdd)) {
            return Constants.EXTRA_RESULT_OUT_OF_RANGE;
        }

        return Constants.EXTRA_RESULT_IS_NORMAL;
    }

    /**
     * Rejects anything Integer.parseInt refuses, such as "12.5", an empty string, or a number
     * beyond the int range.
     */
    public boolean isInteger(String altitudeValue) {
        try {
            Integer.parseInt(altitudeValue);
        } catch (NumberFormatException ex) {
            return false;
        }
        return true;
    }

    /**
     * Expects isInteger to have passed first, since parseInt here would otherwise throw. For
     * example, 9500 is rejected in meters but accepted in feet.
     */
    private boolean isValidValue(String altitudeValue) {
        int altitude = Integer.parseInt(altitudeValue);

        if (mAltitudeUnitType == BarometerInfo.ALTITUDE_TYPE_METER) {
            return (altitude >= METER_MIN_RANGE) && (altitude <= METER_MAX_RANGE);
        } else {
            return (altitude >= FEET_MIN_RANGE) && (altitude <= FEET_MAX_RANGE);
        }
    }

    private void showResult(int resultCode, String result) {
        // Show result View
        switch (resultCode) {
            case Constants.EXTRA_RESULT_NOT_A_NUMBER:
                Toast.makeText(this, R.string.barometer_altitude_format_error_text, Toast.LENGTH_SHORT).show();
                break;
            case Constants.EXTRA_RESULT_OUT_OF_RANGE:
                Toast.makeText(this, R.string.barometer_altitude_out_of_bound_error_text, Toast.LENGTH_SHORT).show();
                break;
            case Constants.EXTRA_RESULT_IS_NORMAL:
                mReferenceAltitude = formalizeInput(result);
                // The preference keeps the plain integer; only the displayed string gets the
                // sea-level suffix.
                PreferenceUtils.putInt(mContext, PreferenceUtils.KEY_REFERENCE_ALTITUDE,
                        Integer.parseInt(mReferenceAltitude));
                if (mReferenceAltitude.equals("0"))
                    mReferenceAltitude = Constants.INITIAL_REFERENCE_ALTITUDE;
                changeListViewItems(SET_ALTITUDE_CALIBRATION, mReferenceAltitude);
                break;
            default:
                break;
        }
    }

    /**
     * Normalizes the accepted text through an int round trip, for example "+0100" becomes "100"
     * and "-0" becomes "0", so the zero check that follows matches.
     */
    private String formalizeInput(String input) {
        int value = Integer.parseInt(input);
        return Integer.toString(value);
    }

    private void resetAllValues() {
        setAltitudeUnit(BarometerInfo.ALTITUDE_TYPE_METER);
        mReferenceAltitude = Constants.INITIAL_REFERENCE_ALTITUDE;
        PreferenceUtils.putInt(mContext, PreferenceUtils.KEY_REFERENCE_ALTITUDE, 0);
    }

    private void setAltitudeUnit(int type) {
        mAltitudeUnitType = type;
        PreferenceUtils.putInt(mContext, PreferenceUtils.KEY_ALTITUDE_UNIT, mAltitudeUnitType);
    }

    private int getAltitudeUnit() {
        return PreferenceUtils.getInt(mContext, PreferenceUtils.KEY_ALTITUDE_UNIT,
                BarometerInfo.ALTITUDE_TYPE_METER);
    }

    public String getAltitudeUnitString() {
        return (mAltitudeUnitType == BarometerInfo.ALTITUDE_TYPE_METER) ? getString(R.string.unit_meter)
                : getString(R.string.unit_feet);
    }

    private ArrayList<String> getAltitudeList(int type) {
        ArrayList<String> returnArrayList = new ArrayList<String>();
        String[] altitudeList;

        if (type == BarometerInfo.ALTITUDE_TYPE_METER) {
            altitudeList = getResources().getStringArray(R.array.altitude_meter);
        } else {
            altitudeList = getResources().getStringArray(R.array.altitude_feet);
        }

        for (String name : altitudeList) {
            returnArrayList.add(name);
        }

        return returnArrayList;
    }

    public String getAltitudeCalibration() {
        // Reads the stored reference altitude, defaulting to 0, and returns it in the same display
        // form that showResult produces.
        int refAltitude = PreferenceUtils.getInt(mContext, PreferenceUtils.KEY_REFERENCE_ALTITUDE,
                0);
        return refAltitude == 0 ? Constants.INITIAL_REFERENCE_ALTITUDE
                : Integer.toString(refAltitude);
    }

}
