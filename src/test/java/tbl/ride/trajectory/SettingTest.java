/*
 * Works SettingActivity's profile form through its views. press() types name, height, weight and
 * target into the fields with ids name, distance, duration and afterduration, clicks calulationm
 * and returns the latest toast. rows() reads the userinfo table straight from the database. A
 * saved profile fills one of four name slots, name_01 to name_04; a click on a slot reloads the
 * form and a long click asks before deleting. idle() drains the main looper where a step posts
 * work that must finish before the next check.
 */
package tbl.ride.trajectory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.database.Cursor;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tbl.ride.trajectory.database.DatabaseHelper;

/** The profile form: save, reload, update, validation, BMI bands, the four slots and exit. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    private SettingActivity a;

    @Before
    public void open() {
        a = Robolectric.setupActivity(SettingActivity.class);
    }

    private static String text(SettingActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void type(int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }

    /** Fills the form and presses the button; returns the toast. */
    private String press(String name, String height, String weight, String target) {
        type(R.id.name, name);
        type(R.id.distance, height);
        type(R.id.duration, weight);
        type(R.id.afterduration, target);
        a.findViewById(R.id.calulationm).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Each row becomes "name,weight,month,everydaycol;", so no rows give "", and split(";").length
     * counts rows because split drops the trailing empty piece.
     */
    private static String rows() {
        Cursor c = new DatabaseHelper(RuntimeEnvironment.getApplication(), "users").getReadableDatabase()
                .rawQuery("select name, weight, month, everydaycol from userinfo", null);
        StringBuilder out = new StringBuilder();
        while (c.moveToNext()) {
            out.append(c.getString(0)).append(',').append(c.getString(1)).append(',').append(c.getString(2))
                    .append(',').append(c.getString(3)).append(';');
        }
        c.close();
        return out.toString();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void savesReloadsAndUpdatesAProfile() {
        // radio1 is the woman's choice in the BMI test below; spinner item 1 is stored as month 3.
        a.findViewById(R.id.radio1).performClick();
        ((Spinner) a.findViewById(R.id.target_weight)).setSelection(1);
        idle();
        assertEquals("信息保存成功", press("Li", "175", "80", "72"));
        assertEquals("你每天所需消耗的卡路里为:671", text(a, R.id.result)); // 8 * 7550 / 3 / 30 = 671.1
        // The BMI of 80 / 1.75² is about 26.1, which falls in the 过重 band here.
        assertEquals("你目前的体重为：过重", text(a, R.id.action));
        assertEquals("Li", text(a, R.id.name_01));
        // After saving, the button reads 修改, and a later press on that profile updates its row.
        assertEquals("修改", text(a, R.id.calulationm));
        assertEquals("Li,80,3,671;", rows());

        // A second activity reads the same database, so the saved name is already in slot one when
        // it opens.
        SettingActivity b = Robolectric.setupActivity(SettingActivity.class);
        assertEquals("Li", text(b, R.id.name_01));
        b.findViewById(R.id.name_01).performClick();
        idle();
        assertEquals("Li", text(b, R.id.name));
        assertEquals("175", text(b, R.id.distance));
        assertEquals("80", text(b, R.id.duration));
        assertEquals("72", text(b, R.id.afterduration));
        assertTrue(((RadioButton) b.findViewById(R.id.radio1)).isChecked());
        assertFalse(((RadioButton) b.findViewById(R.id.radio0)).isChecked());
        assertEquals(1, ((Spinner) b.findViewById(R.id.target_weight)).getSelectedItemPosition());
        // After a reload the result uses a full-width colon, and after a save an ASCII one; each
        // assert keeps its own.
        assertEquals("你每天所需消耗的卡路里为：671", text(b, R.id.result));
        assertEquals("你目前的体重为：过重", text(b, R.id.action));

        ((TextView) b.findViewById(R.id.duration)).setText("83");
        b.findViewById(R.id.calulationm).performClick();
        assertEquals("更新信息成功", ShadowToast.getTextOfLatestToast());
        // The row is updated in place: still one row, with weight 83 and a new daily figure.
        assertEquals("Li,83,3,922;", rows()); // 11 * 7550 / 3 / 30 = 922.7
    }

    @Test
    public void emptyOrZeroHeightOrWeightIsRefused() {
        // Each refused press only shows its message, so no row is stored and no slot gets a name.
        assertEquals("身高体重不能为空", press("Li", "", "70", "65"));
        assertEquals("身高体重不能为空", press("Li", "175", "", "65"));
        assertEquals("身高体重不能为零", press("Li", "0", "70", "65"));
        assertEquals("身高体重不能为零", press("Li", "175", "0", "65"));
        assertEquals("目标体重不能为空", press("Li", "175", "70", ""));
        assertEquals("", rows());
        assertEquals("", text(a, R.id.name_01));
    }

    @Test
    public void womensBmiBandsSitOnePointBelowMens() {
        // At 200 cm the BMI is weight / 4: 34.5, 29.5, 24.5, 19.5 each fall in different bands.
        String[][] cases = {{"138", "肥胖", "非常肥胖"}, {"118", "过重", "肥胖"}, {"98", "正常", "过重"},
                {"78", "偏轻", "正常"}};
        for (String[] c : cases) {
            // radio0 gives the man's band and radio1 the woman's; at each weight the woman's band
            // is one step heavier.
            a.findViewById(R.id.radio0).performClick();
            press("Li", "200", c[0], "60");
            assertEquals("man " + c[0], "你目前的体重为：" + c[1], text(a, R.id.action));
            a.findViewById(R.id.radio1).performClick();
            press("Li", "200", c[0], "60");
            assertEquals("woman " + c[0], "你目前的体重为：" + c[2], text(a, R.id.action));
        }
    }

    @Test
    public void longPressDeletesASlotAndShiftsTheOthersUp() {
        // Three profiles take slots one to three in the order they are saved.
        press("A", "170", "70", "65");
        press("B", "170", "70", "65");
        press("C", "170", "70", "65");
        a.findViewById(R.id.name_01).performLongClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定删除吗？", shadowOf(dialog).getTitle().toString());
        // Cancelling keeps slot one and all three rows.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("A", text(a, R.id.name_01));
        assertEquals(3, rows().split(";").length);

        a.findViewById(R.id.name_01).performLongClick();
        // Confirming deletes A; B and C move up one slot and slot three goes blank.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("B", text(a, R.id.name_01));
        assertEquals("C", text(a, R.id.name_02));
        assertEquals("", text(a, R.id.name_03));
        assertFalse(rows().contains("A,"));
        assertEquals(2, rows().split(";").length);
    }

    @Test
    public void aFifthNameIsRefusedWhenAllSlotsAreFull() {
        for (String n : new String[] {"A", "B", "C", "D"}) {
            // Four profiles fill every slot, so a fifth is refused with a toast and stored
            // nowhere.
            assertEquals("信息保存成功", press(n, "170", "70", "65"));
        }
        assertEquals("信息已满,请先删除", press("E", "170", "70", "65"));
        assertFalse(rows().contains("E,"));
        assertEquals(4, rows().split(";").length);
        assertEquals("D", text(a, R.id.name_04));
    }

    @Test
    public void exitAsksAndCancelDismisses() {
        // The exit dialog shows its message, and cancel closes it without finishing the activity.
        a.findViewById(R.id.exit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("真的要退出系统吗？", ((TextView) dialog.findViewById(R.id.msg)).getText().toString());
        dialog.findViewById(R.id.dialog_button_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(a.isFinishing());
    }
}
