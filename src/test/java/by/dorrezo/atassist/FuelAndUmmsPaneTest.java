/*
 * Drives Main's fuel pane and UMMS pane through the drawer, the way a user taps. Values are typed
 * into the EditTexts, the calculate or clear button is clicked, and the fields it fills are read
 * back. The pound mode is switched on by its switch and read through the shared preferences. The
 * preference editor then switches pound rounding off in the middle of a test. The last test checks
 * that back after a drawer change restores the earlier pane and title.
 */
package by.dorrezo.atassist;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FuelAndUmmsPaneTest {

    /**
     * Sets the text directly rather than simulating key presses, so calculation happens only when
     * bt_calc is clicked.
     */
    private static void type(Main main, int id, String text) {
        ((EditText) main.findViewById(id)).setText(text);
    }

    private static String text(Main main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Worked case: departure 5000 kg less remaining 1200 kg gives 3800 kg to add, and 3800 / 0.8
     * density gives 4750 litres.
     */
    @Test
    public void calculatesUpliftAndLitresInKilograms() {
        Main main = Ui.startMain();
        Ui.drawer(main, R.id.mi_fuel);
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_3_fuel).getVisibility());
        type(main, R.id.et_kg_dep, "5000");
        type(main, R.id.et_info_dens, "0.8");
        type(main, R.id.et_kg_rem, "1200");
        main.findViewById(R.id.bt_calc).performClick();

        assertEquals("5000", text(main, R.id.et_kg_total));
        assertEquals("3800", text(main, R.id.et_kg_add));
        assertEquals(main.getString(R.string.litr) + " 4750", text(main, R.id.tv_out));

        // Clear has to empty both the typed inputs and the computed outputs.
        main.findViewById(R.id.bt_clear).performClick();
        assertEquals("", text(main, R.id.et_kg_dep));
        assertEquals("", text(main, R.id.et_kg_add));
    }

    @Test
    public void poundsAreConvertedAndRoundedDownToHundredsWhileLb100IsOn() {
        Main main = Ui.startMain();
        Ui.drawer(main, R.id.mi_fuel);
        // Clicking the switch stores "lb" as true and shows the pound row, so the remaining fuel
        // below is entered in pounds.
        main.findViewById(R.id.sw_calc_in_lb).performClick();
        assertTrue(main.sPreferences.getBoolean("lb", false));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_lb).getVisibility());
        type(main, R.id.et_kg_dep, "5000");
        type(main, R.id.et_info_dens, "0.8");
        type(main, R.id.et_lb_rem, "2650");
        main.findViewById(R.id.bt_calc).performClick();
        // 2650 lb is about 1202 kg, and with lb_100 on this is rounded down to the hundred, giving
        // 1200. That makes the added fuel 5000 - 1200 = 3800 kg.
        assertEquals("1200", text(main, R.id.et_kg_rem));
        assertEquals("3800", text(main, R.id.et_kg_add));
        // 11027 equals the 2650 lb remaining plus the 3800 kg added expressed in pounds, about
        // 8377 lb.
        assertEquals("11027", text(main, R.id.et_lb_total));

        // Once lb_100 is false, the same input keeps its unrounded 1202 kg. The preference is read
        // again at each calculate.
        main.editor.putBoolean("lb_100", false).apply();
        main.findViewById(R.id.bt_calc).performClick();
        assertEquals("1202", text(main, R.id.et_kg_rem));
    }

    /**
     * Density is left empty, so the calculation must leave both the added-fuel field and the
     * output line blank.
     */
    @Test
    public void aMissingRequiredFieldComputesNothing() {
        Main main = Ui.startMain();
        Ui.drawer(main, R.id.mi_fuel);
        type(main, R.id.et_kg_dep, "5000");
        type(main, R.id.et_kg_rem, "1200");
        main.findViewById(R.id.bt_calc).performClick();
        assertEquals("", text(main, R.id.et_kg_add));
        assertEquals("", text(main, R.id.tv_out));
    }

    @Test
    public void ummsShowsItsZoomableImageAndBackReturnsToIt() {
        Main main = Ui.startMain();
        Ui.drawer(main, R.id.mi_umms);
        ImageView umms = main.findViewById(R.id.iv_umms);
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_5_umms).getVisibility());
        assertNotNull(umms.getDrawable());
        // MATRIX scale type is what allows the image to be panned and zoomed by a matrix rather
        // than fitted.
        assertEquals(ImageView.ScaleType.MATRIX, umms.getScaleType());
        assertEquals(main.getString(R.string.umms_info), main.getSupportActionBar().getTitle());

        // Moving to the fuel pane and then pressing back must bring back the UMMS pane, its title
        // and the hidden update item, not close the activity.
        Ui.drawer(main, R.id.mi_fuel);
        main.onBackPressed();
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_5_umms).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.main_3_fuel).getVisibility());
        assertEquals(main.getString(R.string.umms_info), main.getSupportActionBar().getTitle());
        assertFalse(main.mi_update.isVisible());
    }
}
