/*
 * Robolectric tests build a fresh MainActivity before each test and drive it only by clicking its
 * views. They then check the two fraction boxes, the decimal text, the box borders and the latest
 * toast. The helpers build on one another: tap clicks one view, type selects a box and then taps
 * keypad digits, and fraction fills the top box and then the bottom one. Only getGCD is called
 * directly, as a static method.
 */
package com.almebex.irreduciblefraction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageButton;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void start() {
        // setup() takes the activity through creation to the resumed state, so each test starts
        // with empty boxes and no box selected.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
    }

    /** Selects a box and types the digits on the keypad. */
    private void type(int boxId, String digits) {
        tap(boxId);
        for (char c : digits.toCharArray()) {
            // Each keypad button is looked up by name, so '7' becomes "bt_num7"; digits must be
            // 0-9, since no other character has a button.
            tap(activity.getResources().getIdentifier("bt_num" + c, "id", activity.getPackageName()));
        }
    }

    private void fraction(String bunja, String bunmo) {
        type(R.id.layout_bunja, bunja);
        type(R.id.layout_bunmo, bunmo);
    }

    private void assertShown(String bunja, String bunmo) {
        // Joining both boxes as "top/bottom" reports the two values together in one failure
        // message.
        assertEquals(bunja + "/" + bunmo, activity.et_bunja.getText() + "/" + activity.et_bunmo.getText());
    }

    private void assertToast(int stringId) {
        assertEquals(activity.getString(stringId), ShadowToast.getTextOfLatestToast());
    }

    private int border(int layoutId) {
        // The shadow records which drawable resource the background was created from, so selection
        // is read as et_border_focused or et_border.
        return shadowOf(activity.findViewById(layoutId).getBackground()).getCreatedFromResId();
    }

    @Test
    public void startShowsTheScreen() {
        assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
        assertTrue(activity.findViewById(R.id.bt_delete) instanceof ImageButton);
        for (int id : new int[] {R.id.et_bunja, R.id.et_bunmo, R.id.tv_sosu, R.id.bt_num0, R.id.bt_num9,
                R.id.bt_clear, R.id.bt_go, R.id.bt_tongbun, R.id.bt_sosu}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
    }

    @Test
    public void tappingABoxSelectsIt() {
        tap(R.id.layout_bunja);
        assertEquals(R.drawable.et_border_focused, border(R.id.layout_bunja));
        assertEquals(R.drawable.et_border, border(R.id.layout_bunmo));
        tap(R.id.layout_bunmo);
        assertEquals(R.drawable.et_border, border(R.id.layout_bunja));
        assertEquals(R.drawable.et_border_focused, border(R.id.layout_bunmo));
    }

    @Test
    public void digitsGoToTheChosenBoxUpToNine() {
        // No box is selected yet, so this digit must leave both boxes empty.
        tap(R.id.bt_num5);
        assertShown("", "");
        fraction("12", "7");
        assertShown("12", "7");
        // "12" plus these seven digits fills the top box to nine digits, so the next tap must be
        // refused with the toohigh toast.
        type(R.id.layout_bunja, "3456789");
        assertNull(ShadowToast.getLatestToast());
        tap(R.id.bt_num1);
        assertShown("123456789", "7");
        assertToast(R.string.toohigh);
    }

    @Test
    public void deleteDropsTheLastDigit() {
        fraction("12", "345");
        tap(R.id.bt_delete);
        assertShown("12", "34");
    }

    @Test
    public void clearEmptiesEverything() {
        fraction("1", "3");
        tap(R.id.bt_sosu);
        tap(R.id.bt_clear);
        assertShown("", "");
        assertEquals("", activity.tv_sosu.getText().toString());
    }

    @Test
    public void reduce() {
        type(R.id.layout_bunja, "12");
        tap(R.id.bt_go);
        assertShown("12", "");
        type(R.id.layout_bunmo, "18");
        tap(R.id.bt_go);
        assertShown("2", "3");
        tap(R.id.bt_go);
        assertShown("2", "3");
        assertToast(R.string.already);
        tap(R.id.bt_clear);
        // 10/5 reduces to 2 over 1, which is expected to show as "2" with an empty bottom box.
        fraction("10", "5");
        tap(R.id.bt_go);
        assertShown("2", "");
        type(R.id.layout_bunmo, "0");
        tap(R.id.bt_go);
        assertToast(R.string.bunmo0);
    }

    @Test
    public void expandMultipliesTheFractionOfTheFirstPress() {
        fraction("3", "4");
        tap(R.id.bt_tongbun);
        assertShown("6", "8");
        tap(R.id.bt_tongbun);
        assertShown("9", "12");
        // The bottom box was typed last, so it becomes 125; the press after that doubles the
        // edited fraction, 9/125 to 18/250.
        tap(R.id.bt_num5);
        tap(R.id.bt_tongbun);
        assertShown("18", "250");
    }

    @Test
    public void decimalRoundsToNinePlaces() {
        fraction("2", "3");
        tap(R.id.bt_sosu);
        // 2/3 is 0.6666…, and the tenth digit rounds the ninth up to 7.
        assertEquals("0.666666667", activity.tv_sosu.getText().toString());
        tap(R.id.bt_clear);
        fraction("2", "0");
        tap(R.id.bt_sosu);
        assertEquals("", activity.tv_sosu.getText().toString());
        assertToast(R.string.bunmo0);
    }

    @Test
    public void gcdInEitherOrderAndWithZero() {
        assertEquals(6, MainActivity.getGCD(12, 18));
        assertEquals(6, MainActivity.getGCD(18, 12));
        // A zero argument gives the other number as the divisor, in either order.
        assertEquals(5, MainActivity.getGCD(0, 5));
        assertEquals(5, MainActivity.getGCD(5, 0));
    }
}
