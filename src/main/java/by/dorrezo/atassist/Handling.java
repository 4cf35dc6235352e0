/*
 * Shows one handling record as an editable checklist. It loads the record from the transite row
 * given by the "row" extra and writes edits back to that row and to the schedule row given by
 * "pos". onCreate reads the extras, starts NotificationService with a delete flag, reads the
 * "deice" preference, then sets up the toolbar, widget locking, database, data load and listeners
 * in that order. After that, every text change, checkbox click and keyboard Done action calls
 * save, which rebuilds column values from the widgets and issues two updates. The finish path
 * saves once more, starts the service with a cancel flag, marks the schedule row done and closes
 * the activity.
 */
package by.dorrezo.atassist;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Launched with the int extras row, pos and done. When both row and pos are absent, it returns
 * RESULT_CANCELED carrying those two -1 values and closes before any view or database setup.
 */
public class Handling extends AppCompatActivity {

    /**
     * The activity itself, kept as a Context for the intents to NotificationService and for the
     * DBHelp constructor.
     */
    final Context context = this;
    /**
     * Whether the ll_11 view is shown; it starts true and is replaced in onCreate by the "deice"
     * preference, which itself defaults to true when unset.
     */
    boolean deice = true;
    /**
     * _id of the schedule row; used by the schedule updates in save and finish and passed to
     * NotificationService as "pos".
     */
    int pos;
    /**
     * State from the "done" extra that picks the widget locking in initView: 0 unlocks every
     * field, 1 locks them, and 2 also hides the finish button and locks the comment; -1 (the
     * default when missing) or any other value changes nothing.
     */
    int done;
    /**
     * _id of the transite row that loadSQLData reads and save updates.
     */
    int row;
    /**
     * Columns for the schedule update in save; every save call reuses this same instance, so a key
     * put once stays and is written again on later saves.
     */
    ContentValues cv_schedule;
    /**
     * Writable database opened in initData and closed in onDestroy; every query and update in this
     * activity goes through it.
     */
    SQLiteDatabase db;
    /**
     * Columns for the transite update in save, reused across calls like cv_schedule; keys are only
     * added or overwritten here, never removed.
     */
    ContentValues cv_log;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call that follows, including the one in
        // focusWorkOrder.
        setContentView(R.layout.handling);

        hideKeyboard();
        // Each extra falls back to -1 when missing, so -1 in row or pos means that id was not
        // given.
        row = getIntent().getIntExtra("row", -1);
        pos = getIntent().getIntExtra("pos", -1);
        done = getIntent().getIntExtra("done", -1);
        // Only the case with both ids missing is turned away; if just one is -1, setup goes on and
        // that -1 is used as the _id in the queries.
        if (row == -1 && pos == -1) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("row", row);
            returnIntent.putExtra("pos", pos);
            setResult(RESULT_CANCELED, returnIntent);
            finish();
            // The return is needed because finish() does not stop the rest of onCreate from
            // running; leaving here also skips initData, so db stays null.
            return;
        }

        // Starts NotificationService with the "delete" flag and this schedule id each time the
        // screen opens; finish(View) later sends the same id with "cancel" instead.
        Intent intent = new Intent(context, NotificationService.class);
        intent.putExtra("delete", true);
        intent.putExtra("pos", pos);
        startService(intent);
        // Private "settings" preferences; only the "deice" key is read from them here.
        SharedPreferences settings = getSharedPreferences("settings", MODE_PRIVATE);
        deice = settings.getBoolean("deice", true);
        // The order matters: initView needs the content view, loadSQLData needs db from initData
        // and the action bar from initToolbar, and initListeners comes last so the setText calls
        // made while loading do not fire the watcher and call save.
        focusWorkOrder();
        initToolbar();
        initView();
        initData();
        loadSQLData();
        initListeners();
    }

    @Override
    protected void onDestroy() {
        // db is null when onCreate left early for missing extras.
        if (db != null) db.close();
        super.onDestroy();
    }

    /**
     * Maps the toolbar Up arrow (android.R.id.home) to the back action, then still passes the item
     * to the superclass and returns its answer.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Hides the soft keyboard for whichever view holds focus; when nothing is focused,
     * getCurrentFocus returns null and nothing happens.
     */
    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        if (view != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Gives the work-order box focus first; that is the box ViewHolder calls et_hand_co.
     */
    private void focusWorkOrder() {
        findViewById(R.id.et_hand_wo).requestFocus();
    }

    /**
     * Makes handling_toolbar the action bar and turns on its Up arrow, which onOptionsItemSelected
     * handles. loadSQLData later sets the bar's title, so this must run first.
     */
    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.handling_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    /**
     * Sets which widgets can be edited according to done. In case 1 the comment box and finish
     * button keep whatever state the layout gives them; only case 2 touches them.
     */
    private void initView() {
        ViewHolder vH = findView();
        switch (done) {
            // Explicitly enables every entry box, every checkbox and the comment, overriding the
            // layout's settings.
            case 0:
                vH.et_hand_co.setEnabled(true);
                vH.et_hand_flight.setEnabled(true);
                vH.et_hand_ac_type.setEnabled(true);
                vH.et_hand_ac_reg.setEnabled(true);
                vH.et_hand_1_q.setEnabled(true);
                vH.et_hand_1_time.setEnabled(true);
                vH.et_hand_2_q.setEnabled(true);
                vH.et_hand_2_time.setEnabled(true);
                vH.et_hand_3_q.setEnabled(true);
                vH.et_hand_3_time.setEnabled(true);
                vH.et_hand_4_q.setEnabled(true);
                vH.et_hand_4_time.setEnabled(true);
                vH.et_hand_5_q.setEnabled(true);
                vH.et_hand_5_time.setEnabled(true);
                vH.et_hand_6_q.setEnabled(true);
                vH.et_hand_6_time.setEnabled(true);
                vH.et_hand_7_q.setEnabled(true);
                vH.et_hand_7_time.setEnabled(true);
                vH.et_hand_8_q.setEnabled(true);
                vH.et_hand_8_time.setEnabled(true);
                vH.et_hand_9_q.setEnabled(true);
                vH.et_hand_9_time.setEnabled(true);
                vH.et_hand_10_q.setEnabled(true);
                vH.et_hand_10_time.setEnabled(true);
                vH.et_hand_11_1_q.setEnabled(true);
                vH.et_hand_11_2_q.setEnabled(true);
                vH.et_hand_12_1.setEnabled(true);
                vH.et_hand_12_1_q.setEnabled(true);
                vH.et_hand_12_1_time.setEnabled(true);
                vH.et_hand_12_2.setEnabled(true);
                vH.et_hand_12_2_q.setEnabled(true);
                vH.et_hand_12_2_time.setEnabled(true);
                vH.cb_hand_1.setEnabled(true);
                vH.cb_hand_2.setEnabled(true);
                vH.cb_hand_3.setEnabled(true);
                vH.cb_hand_4.setEnabled(true);
                vH.cb_hand_5.setEnabled(true);
                vH.cb_hand_6.setEnabled(true);
                vH.cb_hand_7.setEnabled(true);
                vH.cb_hand_8.setEnabled(true);
                vH.cb_hand_9.setEnabled(true);
                vH.cb_hand_10.setEnabled(true);
                vH.cb_hand_11_1.setEnabled(true);
                vH.cb_hand_11_2.setEnabled(true);
                vH.cb_hand_12_1.setEnabled(true);
                vH.cb_hand_12_2.setEnabled(true);
                vH.et_hand_comm.setEnabled(true);
                break;
            case 2:
                // GONE removes the finish button from the layout, and disabling it also blocks
                // clicks on it.
                vH.done.setVisibility(View.GONE);
                vH.done.setEnabled(false);
                vH.et_hand_comm.setEnabled(false);
                // falls through: a finished order also locks all fields
            case 1:
                vH.et_hand_co.setEnabled(false);
                vH.et_hand_flight.setEnabled(false);
                vH.et_hand_ac_type.setEnabled(false);
                vH.et_hand_ac_reg.setEnabled(false);
                vH.et_hand_1_q.setEnabled(false);
                vH.et_hand_1_time.setEnabled(false);
                vH.et_hand_2_q.setEnabled(false);
                vH.et_hand_2_time.setEnabled(false);
                vH.et_hand_3_q.setEnabled(false);
                vH.et_hand_3_time.setEnabled(false);
                vH.et_hand_4_q.setEnabled(false);
                vH.et_hand_4_time.setEnabled(false);
                vH.et_hand_5_q.setEnabled(false);
                vH.et_hand_5_time.setEnabled(false);
                vH.et_hand_6_q.setEnabled(false);
                vH.et_hand_6_time.setEnabled(false);
                vH.et_hand_7_q.setEnabled(false);
                vH.et_hand_7_time.setEnabled(false);
                vH.et_hand_8_q.setEnabled(false);
                vH.et_hand_8_time.setEnabled(false);
                vH.et_hand_9_q.setEnabled(false);
                vH.et_hand_9_time.setEnabled(false);
                vH.et_hand_10_q.setEnabled(false);
                vH.et_hand_10_time.setEnabled(false);
                vH.et_hand_11_1_q.setEnabled(false);
                vH.et_hand_11_2_q.setEnabled(false);
                vH.et_hand_12_1.setEnabled(false);
                vH.et_hand_12_1_q.setEnabled(false);
                vH.et_hand_12_1_time.setEnabled(false);
                vH.et_hand_12_2.setEnabled(false);
                vH.et_hand_12_2_q.setEnabled(false);
                vH.et_hand_12_2_time.setEnabled(false);
                vH.cb_hand_1.setEnabled(false);
                vH.cb_hand_2.setEnabled(false);
                vH.cb_hand_3.setEnabled(false);
                vH.cb_hand_4.setEnabled(false);
                vH.cb_hand_5.setEnabled(false);
                vH.cb_hand_6.setEnabled(false);
                vH.cb_hand_7.setEnabled(false);
                vH.cb_hand_8.setEnabled(false);
                vH.cb_hand_9.setEnabled(false);
                vH.cb_hand_10.setEnabled(false);
                vH.cb_hand_11_1.setEnabled(false);
                vH.cb_hand_11_2.setEnabled(false);
                vH.cb_hand_12_1.setEnabled(false);
                vH.cb_hand_12_2.setEnabled(false);
                break;
        }
    }

    /**
     * Opens the database through DBHelp and creates the two empty ContentValues that save fills.
     * It must run before loadSQLData and before any listener can call save.
     */
    private void initData() {
        DBHelp dbHelp = new DBHelp(context);
        // A writable handle is needed because save and finish update rows; it is kept in db until
        // onDestroy.
        db = dbHelp.getWritableDatabase();
        cv_schedule = new ContentValues();
        cv_log = new ContentValues();
    }

    /**
     * Copies one transite row into the form. It reads every column into a local, closes the
     * cursor, then fills the widgets. Integer columns use -1 to mean no value, which leaves that
     * box untouched. Done columns are ints where any non-zero value checks the box. It also sets
     * the toolbar title and shows or hides ll_11 from the deice preference.
     */
    private void loadSQLData() {
        // The id is joined into the selection text; the query returns every column of the rows
        // with that _id, and only the first row is read.
        Cursor CUR_LOG = db.query("transite", null, "_id = " + row, null, null, null, null);
        String LOG_CO;
        String LOG_FLIGHT;
        String LOG_AC_TYPE;
        String LOG_AC_REG;
        int LOG_1_Q;
        int LOG_1_Done;
        int LOG_1_TIME;
        int LOG_2_Q;
        int LOG_2_Done;
        int LOG_2_TIME;
        int LOG_3_Q;
        int LOG_3_Done;
        int LOG_3_TIME;
        int LOG_4_Q;
        int LOG_4_Done;
        int LOG_4_TIME;
        int LOG_5_Q;
        int LOG_5_Done;
        int LOG_5_TIME;
        int LOG_6_Q;
        int LOG_6_Done;
        int LOG_6_TIME;
        int LOG_7_Q;
        int LOG_7_Done;
        int LOG_7_TIME;
        int LOG_8_Q;
        int LOG_8_Done;
        int LOG_8_TIME;
        int LOG_9_Q;
        int LOG_9_Done;
        int LOG_9_TIME;
        int LOG_10_Q;
        int LOG_10_Done;
        int LOG_10_TIME;
        int LOG_11_1_Q;
        int LOG_11_1_Done;
        int LOG_11_2_Q;
        int LOG_11_2_Done;
        int LOG_12_1_Q;
        int LOG_12_1_Done;
        int LOG_12_1_TIME;
        String LOG_12_1_Desc;
        int LOG_12_2_Q;
        int LOG_12_2_TIME;
        int LOG_12_2_Done;
        String LOG_12_2_Desc;
        String LOG_COMM;
        // Positions the cursor on the expected single row; the reads below look columns up by
        // name, so the column order in the table does not matter.
        CUR_LOG.moveToFirst();
        LOG_CO = CUR_LOG.getString(CUR_LOG.getColumnIndex("wo"));
        LOG_FLIGHT = CUR_LOG.getString(CUR_LOG.getColumnIndex("flight"));
        LOG_AC_TYPE = CUR_LOG.getString(CUR_LOG.getColumnIndex("ac_type"));
        LOG_AC_REG = CUR_LOG.getString(CUR_LOG.getColumnIndex("ac_reg"));
        // The title is the flight followed by the work order; for example, flight "X1" and order
        // "42" give "X1 Chart-Order #: 42".
        getSupportActionBar().setTitle(LOG_FLIGHT + " Chart-Order #: " + LOG_CO);
        LOG_1_Done = CUR_LOG.getInt(CUR_LOG.getColumnIndex("works_done"));
        LOG_1_Q = CUR_LOG.getInt(CUR_LOG.getColumnIndex("works_q"));
        LOG_1_TIME = CUR_LOG.getInt(CUR_LOG.getColumnIndex("works_time"));
        LOG_2_Done = CUR_LOG.getInt(CUR_LOG.getColumnIndex("pin_on_done"));
        LOG_2_Q = CUR_LOG.getInt(CUR_LOG.getColumnIndex("pin_on_q"));
        LOG_2_TIME = CUR_LOG.getInt(CUR_LOG.getColumnIndex("pin_on_time"));
        // gpu__dne and gpu__tme are the exact column names that save writes too; renaming one side
        // alone would break the round trip.
        LOG_3_Done = CUR_LOG.getInt(CUR_LOG.getColumnIndex("gpu__dne"));
        LOG_3_Q = CUR_LOG.getInt(CUR_LOG.getColumnIndex("gpu_q"));
        LOG_3_TIME = CUR_LOG.getInt(CUR_LOG.getColumnIndex("gpu__tme"));
        LOG_4_Done = CUR_LOG.getInt(CUR_LOG.getColumnIndex("asu_done"));
        LOG_4_Q = CUR_LOG.getInt(CUR_LOG.getColumnIndex("asu_q"));
        LOG_4_TIME = CUR_LOG.getInt(CUR_LOG.getColumnIndex("asu_time"));
        LOG_5_Done = CUR_LOG.getInt(CUR_LOG.getColumnIndex("tow_bar_done"));
        LOG_5_Q = CUR_LOG.getInt(CUR_LOG.getColumnIndex("tow_bar_q"));
        LOG_5_TIME = CUR_LOG.getInt(CUR_LOG.getColumnIndex("tow_bar_time"));
        LOG_6_Done = CUR_LOG.getInt(CUR_LOG.getColumnIndex("oxygen_done"));
        LOG_6_Q = CUR_LOG.getInt(CUR_LOG.getColumnIndex("oxygen_q"));
        LOG_6_TIME = CUR_LOG.getInt(CUR_LOG.getColumnIndex("oxygen_time"));
        LOG_7_Done = CUR_LOG.getInt(CUR_LOG.getColumnIndex("nitrogen_done"));
        LOG_7_Q = CUR_LOG.getInt(CUR_LOG.getColumnIndex("nitrogen_q"));
        LOG_7_TIME = CUR_LOG.getInt(CUR_LOG.getColumnIndex("nitrogen_time"));
        LOG_8_Done = CUR_LOG.getInt(CUR_LOG.getColumnIndex("tow_car_done"));
        LOG_8_Q = CUR_LOG.getInt(CUR_LOG.getColumnIndex("tow_car_q"));
        LOG_8_TIME = CUR_LOG.getInt(CUR_LOG.getColumnIndex("tow_car_time"));
        LOG_9_Done = CUR_LOG.getInt(CUR_LOG.getColumnIndex("pin_off_done"));
        LOG_9_Q = CUR_LOG.getInt(CUR_LOG.getColumnIndex("pin_off_q"));
        LOG_9_TIME = CUR_LOG.getInt(CUR_LOG.getColumnIndex("pin_off_time"));
        LOG_10_Done = CUR_LOG.getInt(CUR_LOG.getColumnIndex("mech_deice_done"));
        LOG_10_Q = CUR_LOG.getInt(CUR_LOG.getColumnIndex("mech_deice_q"));
        LOG_10_TIME = CUR_LOG.getInt(CUR_LOG.getColumnIndex("mech_deice_time"));
        LOG_11_1_Done = CUR_LOG.getInt(CUR_LOG.getColumnIndex("type_1_done"));
        LOG_11_1_Q = CUR_LOG.getInt(CUR_LOG.getColumnIndex("type_1_q"));
        LOG_11_2_Done = CUR_LOG.getInt(CUR_LOG.getColumnIndex("type_2_done"));
        LOG_11_2_Q = CUR_LOG.getInt(CUR_LOG.getColumnIndex("type_2_q"));
        LOG_12_1_Done = CUR_LOG.getInt(CUR_LOG.getColumnIndex("add_1_done"));
        LOG_12_1_Desc = CUR_LOG.getString(CUR_LOG.getColumnIndex("add_1_desc"));
        LOG_12_1_Q = CUR_LOG.getInt(CUR_LOG.getColumnIndex("add_1_q"));
        LOG_12_1_TIME = CUR_LOG.getInt(CUR_LOG.getColumnIndex("add_1_time"));
        LOG_12_2_Done = CUR_LOG.getInt(CUR_LOG.getColumnIndex("add_2_done"));
        LOG_12_2_Desc = CUR_LOG.getString(CUR_LOG.getColumnIndex("add_2_desc"));
        LOG_12_2_Q = CUR_LOG.getInt(CUR_LOG.getColumnIndex("add_2_q"));
        LOG_12_2_TIME = CUR_LOG.getInt(CUR_LOG.getColumnIndex("add_2_time"));
        LOG_COMM = CUR_LOG.getString(CUR_LOG.getColumnIndex("comment"));
        // The cursor is closed before any view is touched, since every value is already held in
        // locals.
        CUR_LOG.close();
        // A fresh ViewHolder from the id lookups in findView.
        ViewHolder vh = findView();
        vh.et_hand_co.setText(LOG_CO);
        vh.et_hand_flight.setText(LOG_FLIGHT);
        vh.et_hand_ac_type.setText(LOG_AC_TYPE);
        vh.et_hand_ac_reg.setText(LOG_AC_REG);
        // -1 is the stored marker for an unset quantity or time, and such boxes keep their layout
        // text. For example, works_q 5 shows "5", while works_q -1 sets nothing.
        if (LOG_1_Q != -1)
            vh.et_hand_1_q.setText(String.valueOf(LOG_1_Q));
        if (LOG_1_TIME != -1)
            vh.et_hand_1_time.setText(String.valueOf(LOG_1_TIME));
        if (LOG_2_Q != -1)
            vh.et_hand_2_q.setText(String.valueOf(LOG_2_Q));
        if (LOG_2_TIME != -1)
            vh.et_hand_2_time.setText(String.valueOf(LOG_2_TIME));
        if (LOG_3_Q != -1)
            vh.et_hand_3_q.setText(String.valueOf(LOG_3_Q));
        if (LOG_3_TIME != -1)
            vh.et_hand_3_time.setText(String.valueOf(LOG_3_TIME));
        if (LOG_4_Q != -1)
            vh.et_hand_4_q.setText(String.valueOf(LOG_4_Q));
        if (LOG_4_TIME != -1)
            vh.et_hand_4_time.setText(String.valueOf(LOG_4_TIME));
        if (LOG_5_Q != -1)
            vh.et_hand_5_q.setText(String.valueOf(LOG_5_Q));
        if (LOG_5_TIME != -1)
            vh.et_hand_5_time.setText(String.valueOf(LOG_5_TIME));
        if (LOG_6_Q != -1)
            vh.et_hand_6_q.setText(String.valueOf(LOG_6_Q));
        if (LOG_6_TIME != -1)
            vh.et_hand_6_time.setText(String.valueOf(LOG_6_TIME));
        if (LOG_7_Q != -1)
            vh.et_hand_7_q.setText(String.valueOf(LOG_7_Q));
        if (LOG_7_TIME != -1)
            vh.et_hand_7_time.setText(String.valueOf(LOG_7_TIME));
        if (LOG_8_Q != -1)
            vh.et_hand_8_q.setText(String.valueOf(LOG_8_Q));
        if (LOG_8_TIME != -1)
            vh.et_hand_8_time.setText(String.valueOf(LOG_8_TIME));
        if (LOG_9_Q != -1)
            vh.et_hand_9_q.setText(String.valueOf(LOG_9_Q));
        if (LOG_9_TIME != -1)
            vh.et_hand_9_time.setText(String.valueOf(LOG_9_TIME));
        if (LOG_10_Q != -1)
            vh.et_hand_10_q.setText(String.valueOf(LOG_10_Q));
        if (LOG_10_TIME != -1)
            vh.et_hand_10_time.setText(String.valueOf(LOG_10_TIME));
        if (LOG_11_1_Q != -1)
            vh.et_hand_11_1_q.setText(String.valueOf(LOG_11_1_Q));
        if (LOG_11_2_Q != -1)
            vh.et_hand_11_2_q.setText(String.valueOf(LOG_11_2_Q));
        vh.et_hand_12_1.setText(String.valueOf(LOG_12_1_Desc));
        if (LOG_12_1_Q != -1)
            vh.et_hand_12_1_q.setText(String.valueOf(LOG_12_1_Q));
        if (LOG_12_1_TIME != -1)
            vh.et_hand_12_1_time.setText(String.valueOf(LOG_12_1_TIME));
        vh.et_hand_12_2.setText(LOG_12_2_Desc);
        if (LOG_12_2_Q != -1)
            vh.et_hand_12_2_q.setText(String.valueOf(LOG_12_2_Q));
        if (LOG_12_2_TIME != -1)
            vh.et_hand_12_2_time.setText(String.valueOf(LOG_12_2_TIME));
        vh.et_hand_comm.setText(String.valueOf(LOG_COMM));
        // Done columns hold integers: 0 leaves a box unchecked, and any other value, such as the 1
        // stored for a true Boolean from save, checks it.
        vh.cb_hand_1.setChecked(LOG_1_Done != 0);
        vh.cb_hand_2.setChecked(LOG_2_Done != 0);
        vh.cb_hand_3.setChecked(LOG_3_Done != 0);
        vh.cb_hand_4.setChecked(LOG_4_Done != 0);
        vh.cb_hand_5.setChecked(LOG_5_Done != 0);
        vh.cb_hand_6.setChecked(LOG_6_Done != 0);
        vh.cb_hand_7.setChecked(LOG_7_Done != 0);
        vh.cb_hand_8.setChecked(LOG_8_Done != 0);
        vh.cb_hand_9.setChecked(LOG_9_Done != 0);
        vh.cb_hand_10.setChecked(LOG_10_Done != 0);
        vh.cb_hand_11_1.setChecked(LOG_11_1_Done != 0);
        vh.cb_hand_11_2.setChecked(LOG_11_2_Done != 0);
        vh.cb_hand_12_1.setChecked(LOG_12_1_Done != 0);
        vh.cb_hand_12_2.setChecked(LOG_12_2_Done != 0);
        // deice shows or hides the whole ll_11 view. Hidden widgets keep their values, and save
        // reads the 11_1 and 11_2 boxes whatever the visibility.
        if (deice) {
            findViewById(R.id.ll_11).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.ll_11).setVisibility(View.GONE);
        }
    }

    /**
     * Wires three triggers to save: a TextWatcher on every entry box except the comment, a click
     * listener on every checkbox, and a Done-key listener on the same boxes the watcher covers.
     * The comment box has neither, so its text reaches the database only when one of the other
     * triggers fires.
     */
    private void initListeners() {
        // One watcher instance is shared by all boxes and ignores which box changed, because save
        // rereads all of them.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after each edit, so every keystroke in a watched box causes two database
                // updates.
                save();
            }
        };

        ViewHolder vH = findView();
        vH.et_hand_co.addTextChangedListener(watcher);
        vH.et_hand_flight.addTextChangedListener(watcher);
        vH.et_hand_ac_type.addTextChangedListener(watcher);
        vH.et_hand_ac_reg.addTextChangedListener(watcher);
        vH.et_hand_1_q.addTextChangedListener(watcher);
        vH.et_hand_1_time.addTextChangedListener(watcher);
        vH.et_hand_2_q.addTextChangedListener(watcher);
        vH.et_hand_2_time.addTextChangedListener(watcher);
        vH.et_hand_3_q.addTextChangedListener(watcher);
        vH.et_hand_3_time.addTextChangedListener(watcher);
        vH.et_hand_4_q.addTextChangedListener(watcher);
        vH.et_hand_4_time.addTextChangedListener(watcher);
        vH.et_hand_5_q.addTextChangedListener(watcher);
        vH.et_hand_5_time.addTextChangedListener(watcher);
        vH.et_hand_6_q.addTextChangedListener(watcher);
        vH.et_hand_6_time.addTextChangedListener(watcher);
        vH.et_hand_7_q.addTextChangedListener(watcher);
        vH.et_hand_7_time.addTextChangedListener(watcher);
        vH.et_hand_8_q.addTextChangedListener(watcher);
        vH.et_hand_8_time.addTextChangedListener(watcher);
        vH.et_hand_9_q.addTextChangedListener(watcher);
        vH.et_hand_9_time.addTextChangedListener(watcher);
        vH.et_hand_10_q.addTextChangedListener(watcher);
        vH.et_hand_10_time.addTextChangedListener(watcher);
        vH.et_hand_11_1_q.addTextChangedListener(watcher);
        vH.et_hand_11_2_q.addTextChangedListener(watcher);
        // The 12_x description boxes share the watcher, so editing a description saves at once.
        vH.et_hand_12_1.addTextChangedListener(watcher);
        vH.et_hand_12_1_q.addTextChangedListener(watcher);
        vH.et_hand_12_1_time.addTextChangedListener(watcher);
        vH.et_hand_12_2.addTextChangedListener(watcher);
        vH.et_hand_12_2_q.addTextChangedListener(watcher);
        vH.et_hand_12_2_time.addTextChangedListener(watcher);

        // A click listener on a CheckBox fires after the checked state has toggled, so save sees
        // the new state.
        View.OnClickListener Done_Click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                save();
            }
        };

        // These are click listeners, not checked-change listeners, so setChecked calls made in
        // code do not trigger a save.
        vH.cb_hand_1.setOnClickListener(Done_Click);
        vH.cb_hand_2.setOnClickListener(Done_Click);
        vH.cb_hand_3.setOnClickListener(Done_Click);
        vH.cb_hand_4.setOnClickListener(Done_Click);
        vH.cb_hand_5.setOnClickListener(Done_Click);
        vH.cb_hand_6.setOnClickListener(Done_Click);
        vH.cb_hand_7.setOnClickListener(Done_Click);
        vH.cb_hand_8.setOnClickListener(Done_Click);
        vH.cb_hand_9.setOnClickListener(Done_Click);
        vH.cb_hand_10.setOnClickListener(Done_Click);
        vH.cb_hand_11_1.setOnClickListener(Done_Click);
        vH.cb_hand_11_2.setOnClickListener(Done_Click);
        vH.cb_hand_12_1.setOnClickListener(Done_Click);
        vH.cb_hand_12_2.setOnClickListener(Done_Click);

        // Only IME_ACTION_DONE hides the keyboard and saves; other actions, such as Next, are left
        // to the editor's default handling.
        TextView.OnEditorActionListener Done_Key = new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboard();
                    save();
                    // Returning true marks the action as handled, so the editor does not run its
                    // own Done handling as well.
                    return true;
                }
                return false;
            }
        };

        vH.et_hand_co.setOnEditorActionListener(Done_Key);
        vH.et_hand_flight.setOnEditorActionListener(Done_Key);
        vH.et_hand_ac_type.setOnEditorActionListener(Done_Key);
        vH.et_hand_ac_reg.setOnEditorActionListener(Done_Key);
        vH.et_hand_1_q.setOnEditorActionListener(Done_Key);
        vH.et_hand_1_time.setOnEditorActionListener(Done_Key);
        vH.et_hand_2_q.setOnEditorActionListener(Done_Key);
        vH.et_hand_2_time.setOnEditorActionListener(Done_Key);
        vH.et_hand_3_q.setOnEditorActionListener(Done_Key);
        vH.et_hand_3_time.setOnEditorActionListener(Done_Key);
        vH.et_hand_4_q.setOnEditorActionListener(Done_Key);
        vH.et_hand_4_time.setOnEditorActionListener(Done_Key);
        vH.et_hand_5_q.setOnEditorActionListener(Done_Key);
        vH.et_hand_5_time.setOnEditorActionListener(Done_Key);
        vH.et_hand_6_q.setOnEditorActionListener(Done_Key);
        vH.et_hand_6_time.setOnEditorActionListener(Done_Key);
        vH.et_hand_7_q.setOnEditorActionListener(Done_Key);
        vH.et_hand_7_time.setOnEditorActionListener(Done_Key);
        vH.et_hand_8_q.setOnEditorActionListener(Done_Key);
        vH.et_hand_8_time.setOnEditorActionListener(Done_Key);
        vH.et_hand_9_q.setOnEditorActionListener(Done_Key);
        vH.et_hand_9_time.setOnEditorActionListener(Done_Key);
        vH.et_hand_10_q.setOnEditorActionListener(Done_Key);
        vH.et_hand_10_time.setOnEditorActionListener(Done_Key);
        vH.et_hand_11_1_q.setOnEditorActionListener(Done_Key);
        vH.et_hand_11_2_q.setOnEditorActionListener(Done_Key);
        vH.et_hand_12_1.setOnEditorActionListener(Done_Key);
        vH.et_hand_12_1_q.setOnEditorActionListener(Done_Key);
        vH.et_hand_12_1_time.setOnEditorActionListener(Done_Key);
        vH.et_hand_12_2.setOnEditorActionListener(Done_Key);
        vH.et_hand_12_2_q.setOnEditorActionListener(Done_Key);
        vH.et_hand_12_2_time.setOnEditorActionListener(Done_Key);
    }

    /**
     * Builds column values from the current widgets and updates transite row row and schedule row
     * pos. Text and numbers are put only when their box is not empty, and item numbers only when
     * that item's checkbox is ticked; the done flags are always written. For example, cb_hand_1
     * ticked, quantity "3" and time empty put works_q 3 and works_done true, and leave works_time
     * as it already was in cv_log and the table.
     */
    private void save() {
        // Looks up every view again on each call; since save runs on every keystroke, these
        // lookups repeat often.
        ViewHolder vH = findView();
        // The schedule's _check column gets the work order with a "WO#: " prefix, so "42" becomes
        // "WO#: 42"; the transite wo column below gets the bare text.
        if (!TextUtils.isEmpty(vH.et_hand_co.getText().toString())) {
            cv_schedule.put("_check", "WO#: " + vH.et_hand_co.getText().toString());
        }
        if (!TextUtils.isEmpty(vH.et_hand_flight.getText().toString())) {
            cv_schedule.put("flight", vH.et_hand_flight.getText().toString());
        }
        if (!TextUtils.isEmpty(vH.et_hand_ac_type.getText().toString())) {
            cv_schedule.put("ac_reg", vH.et_hand_ac_type.getText().toString());
        }
        // The header boxes are read a second time for the transite columns, independent of the
        // schedule puts above.
        if (!TextUtils.isEmpty(vH.et_hand_co.getText().toString())) {
            cv_log.put("wo", vH.et_hand_co.getText().toString());
        }
        if (!TextUtils.isEmpty(vH.et_hand_flight.getText().toString())) {
            cv_log.put("flight", vH.et_hand_flight.getText().toString());
        }
        if (!TextUtils.isEmpty(vH.et_hand_ac_type.getText().toString())) {
            cv_log.put("ac_type", vH.et_hand_ac_type.getText().toString());
        }
        if (!TextUtils.isEmpty(vH.et_hand_ac_reg.getText().toString())) {
            cv_log.put("ac_reg", vH.et_hand_ac_reg.getText().toString());
        }
        // An unticked item sends none of its numbers, so numbers saved earlier stay both in cv_log
        // and in the table; unticking does not clear them.
        if (vH.cb_hand_1.isChecked()) {
            if (!TextUtils.isEmpty(vH.et_hand_1_q.getText().toString())) {
                // Every quantity and time field takes at most 9 digits (handling.xml), so its text
                // is always a whole number in int range.
                cv_log.put("works_q", Integer.valueOf(vH.et_hand_1_q.getText().toString()));
            }
            if (!TextUtils.isEmpty(vH.et_hand_1_time.getText().toString())) {
                cv_log.put("works_time", Integer.valueOf(vH.et_hand_1_time.getText().toString()));
            }
        }
        if (vH.cb_hand_2.isChecked()) {
            if (!TextUtils.isEmpty(vH.et_hand_2_q.getText().toString())) {
                cv_log.put("pin_on_q", Integer.valueOf(vH.et_hand_2_q.getText().toString()));
            }
            if (!TextUtils.isEmpty(vH.et_hand_2_time.getText().toString())) {
                cv_log.put("pin_on_time", Integer.valueOf(vH.et_hand_2_time.getText().toString()));
            }
        }
        if (vH.cb_hand_3.isChecked()) {
            if (!TextUtils.isEmpty(vH.et_hand_3_q.getText().toString())) {
                cv_log.put("gpu_q", Integer.valueOf(vH.et_hand_3_q.getText().toString()));
            }
            if (!TextUtils.isEmpty(vH.et_hand_3_time.getText().toString())) {
                cv_log.put("gpu__tme", Integer.valueOf(vH.et_hand_3_time.getText().toString()));
            }
        }
        if (vH.cb_hand_4.isChecked()) {
            if (!TextUtils.isEmpty(vH.et_hand_4_q.getText().toString())) {
                cv_log.put("asu_q", Integer.valueOf(vH.et_hand_4_q.getText().toString()));
            }
            if (!TextUtils.isEmpty(vH.et_hand_4_time.getText().toString())) {
                cv_log.put("asu_time", Integer.valueOf(vH.et_hand_4_time.getText().toString()));
            }
        }
        if (vH.cb_hand_5.isChecked()) {
            if (!TextUtils.isEmpty(vH.et_hand_5_q.getText().toString())) {
                cv_log.put("tow_bar_q", Integer.valueOf(vH.et_hand_5_q.getText().toString()));
            }
            if (!TextUtils.isEmpty(vH.et_hand_5_time.getText().toString())) {
                cv_log.put("tow_bar_time", Integer.valueOf(vH.et_hand_5_time.getText().toString()));
            }
        }
        if (vH.cb_hand_6.isChecked()) {
            if (!TextUtils.isEmpty(vH.et_hand_6_q.getText().toString())) {
                cv_log.put("oxygen_q", Integer.valueOf(vH.et_hand_6_q.getText().toString()));
            }
            if (!TextUtils.isEmpty(vH.et_hand_6_time.getText().toString())) {
                cv_log.put("oxygen_time", Integer.valueOf(vH.et_hand_6_time.getText().toString()));
            }
        }
        if (vH.cb_hand_7.isChecked()) {
            if (!TextUtils.isEmpty(vH.et_hand_7_q.getText().toString())) {
                cv_log.put("nitrogen_q", Integer.valueOf(vH.et_hand_7_q.getText().toString()));
            }
            if (!TextUtils.isEmpty(vH.et_hand_7_time.getText().toString())) {
                cv_log.put("nitrogen_time", Integer.valueOf(vH.et_hand_7_time.getText().toString()));
            }
        }
        if (vH.cb_hand_8.isChecked()) {
            if (!TextUtils.isEmpty(vH.et_hand_8_q.getText().toString())) {
                cv_log.put("tow_car_q", Integer.valueOf(vH.et_hand_8_q.getText().toString()));
            }
            if (!TextUtils.isEmpty(vH.et_hand_8_time.getText().toString())) {
                cv_log.put("tow_car_time", Integer.valueOf(vH.et_hand_8_time.getText().toString()));
            }
        }
        if (vH.cb_hand_9.isChecked()) {
            if (!TextUtils.isEmpty(vH.et_hand_9_q.getText().toString())) {
                cv_log.put("pin_off_q", Integer.valueOf(vH.et_hand_9_q.getText().toString()));
            }
            if (!TextUtils.isEmpty(vH.et_hand_9_time.getText().toString())) {
                cv_log.put("pin_off_time", Integer.valueOf(vH.et_hand_9_time.getText().toString()));
            }
        }
        if (vH.cb_hand_10.isChecked()) {
            if (!TextUtils.isEmpty(vH.et_hand_10_q.getText().toString())) {
                cv_log.put("mech_deice_q", Integer.valueOf(vH.et_hand_10_q.getText().toString()));
            }
            if (!TextUtils.isEmpty(vH.et_hand_10_time.getText().toString())) {
                cv_log.put("mech_deice_time", Integer.valueOf(vH.et_hand_10_time.getText().toString()));
            }
        }
        // Items 11_1 and 11_2 have a quantity only and no time.
        if (vH.cb_hand_11_1.isChecked()) {
            if (!TextUtils.isEmpty(vH.et_hand_11_1_q.getText().toString())) {
                cv_log.put("type_1_q", Integer.valueOf(vH.et_hand_11_1_q.getText().toString()));
            }
        }
        if (vH.cb_hand_11_2.isChecked()) {
            if (!TextUtils.isEmpty(vH.et_hand_11_2_q.getText().toString())) {
                cv_log.put("type_2_q", Integer.valueOf(vH.et_hand_11_2_q.getText().toString()));
            }
        }
        // Items 12_1 and 12_2 also carry a free-text description, saved as text like the header
        // fields and, like their numbers, only while the item is ticked.
        if (vH.cb_hand_12_1.isChecked()) {
            if (!TextUtils.isEmpty(vH.et_hand_12_1.getText().toString())) {
                cv_log.put("add_1_desc", vH.et_hand_12_1.getText().toString());
            }
            if (!TextUtils.isEmpty(vH.et_hand_12_1_q.getText().toString())) {
                cv_log.put("add_1_q", Integer.valueOf(vH.et_hand_12_1_q.getText().toString()));
            }
            if (!TextUtils.isEmpty(vH.et_hand_12_1_time.getText().toString())) {
                cv_log.put("add_1_time", Integer.valueOf(vH.et_hand_12_1_time.getText().toString()));
            }
        }
        if (vH.cb_hand_12_2.isChecked()) {
            if (!TextUtils.isEmpty(vH.et_hand_12_2.getText().toString())) {
                cv_log.put("add_2_desc", vH.et_hand_12_2.getText().toString());
            }
            if (!TextUtils.isEmpty(vH.et_hand_12_2_q.getText().toString())) {
                cv_log.put("add_2_q", Integer.valueOf(vH.et_hand_12_2_q.getText().toString()));
            }
            if (!TextUtils.isEmpty(vH.et_hand_12_2_time.getText().toString())) {
                cv_log.put("add_2_time", Integer.valueOf(vH.et_hand_12_2_time.getText().toString()));
            }
        }
        // The comment is saved whenever it is not empty, whatever the checkboxes show.
        if (!TextUtils.isEmpty(vH.et_hand_comm.getText().toString())) {
            cv_log.put("comment", vH.et_hand_comm.getText().toString());
        }
        // Every done flag is written on each save from its checkbox, as a Boolean that loadSQLData
        // reads back as an int.
        cv_log.put("works_done", vH.cb_hand_1.isChecked());
        cv_log.put("pin_on_done", vH.cb_hand_2.isChecked());
        cv_log.put("gpu__dne", vH.cb_hand_3.isChecked());
        cv_log.put("asu_done", vH.cb_hand_4.isChecked());
        cv_log.put("tow_bar_done", vH.cb_hand_5.isChecked());
        cv_log.put("oxygen_done", vH.cb_hand_6.isChecked());
        cv_log.put("nitrogen_done", vH.cb_hand_7.isChecked());
        cv_log.put("tow_car_done", vH.cb_hand_8.isChecked());
        cv_log.put("pin_off_done", vH.cb_hand_9.isChecked());
        cv_log.put("mech_deice_done", vH.cb_hand_10.isChecked());
        cv_log.put("type_1_done", vH.cb_hand_11_1.isChecked());
        cv_log.put("type_2_done", vH.cb_hand_11_2.isChecked());
        cv_log.put("add_1_done", vH.cb_hand_12_1.isChecked());
        cv_log.put("add_2_done", vH.cb_hand_12_2.isChecked());
        // Each update matches on the id joined into the where text; an id that matches no row
        // makes the update change nothing.
        db.update("transite", cv_log, "_id = " + row, null);
        db.update("schedule", cv_schedule, "_id = " + pos, null);
    }

    /**
     * Public with a View parameter, so it can serve as a click handler. It saves, starts
     * NotificationService with "cancel" and the schedule id, marks the schedule row done, then
     * closes. It is separate from the no-argument Activity.finish called at its end.
     */
    public void finish(View view) {
        // Saving first puts the latest widget state into both tables before the row is marked
        // done.
        save();
        Intent intent2 = new Intent(context, NotificationService.class);
        intent2.putExtra("cancel", true);
        intent2.putExtra("pos", pos);
        startService(intent2);
        // Reads the current schedule row and writes each listed column back with the value just
        // read, together with done = true, so the only value that changes is the done flag.
        ContentValues cv = new ContentValues();
        Cursor CUR_SCHEDULE = db.query("schedule", null, "_id = " + pos, null, null, null, null);
        CUR_SCHEDULE.moveToFirst();
        cv.put("_row", CUR_SCHEDULE.getString(CUR_SCHEDULE.getColumnIndex("_row")));
        cv.put("ac_reg", CUR_SCHEDULE.getString(CUR_SCHEDULE.getColumnIndex("ac_reg")));
        cv.put("_check", CUR_SCHEDULE.getString(CUR_SCHEDULE.getColumnIndex("_check")));
        cv.put("flight", CUR_SCHEDULE.getString(CUR_SCHEDULE.getColumnIndex("flight")));
        cv.put("arr_time", CUR_SCHEDULE.getString(CUR_SCHEDULE.getColumnIndex("arr_time")));
        cv.put("dep_time", CUR_SCHEDULE.getString(CUR_SCHEDULE.getColumnIndex("dep_time")));
        cv.put("done", true);
        // transite is read as an int, while the other copied columns are read as strings.
        cv.put("transite", CUR_SCHEDULE.getInt(CUR_SCHEDULE.getColumnIndex("transite")));
        cv.put("created", CUR_SCHEDULE.getString(CUR_SCHEDULE.getColumnIndex("created")));
        db.update("schedule", cv, "_id = " + pos, null);
        // The cursor is closed only after the update, because cv was filled from it.
        CUR_SCHEDULE.close();
        // No setResult call is made on this path, so the caller gets the default RESULT_CANCELED.
        finish();
    }


    /**
     * Builds a new ViewHolder by looking up each widget by id; nothing is cached, so every call
     * repeats all the lookups. Some holder names differ from their ids: et_hand_co is
     * R.id.et_hand_wo, et_hand_ac_type is R.id.et_hand_ac, and done is R.id.bt_hand_finish.
     */
    private ViewHolder findView() {
        ViewHolder vH = new ViewHolder();
        vH.et_hand_co = (EditText) findViewById(R.id.et_hand_wo);
        vH.et_hand_flight = (EditText) findViewById(R.id.et_hand_flight);
        vH.et_hand_ac_type = (EditText) findViewById(R.id.et_hand_ac);
        vH.et_hand_ac_reg = (EditText) findViewById(R.id.et_hand_ac_reg);
        vH.cb_hand_1 = (CheckBox) findViewById(R.id.cb_hand_1);
        vH.et_hand_1_q = (EditText) findViewById(R.id.et_hand_1_q);
        vH.et_hand_1_time = (EditText) findViewById(R.id.et_hand_1_time);
        vH.cb_hand_2 = (CheckBox) findViewById(R.id.cb_hand_2);
        vH.et_hand_2_q = (EditText) findViewById(R.id.et_hand_2_q);
        vH.et_hand_2_time = (EditText) findViewById(R.id.et_hand_2_time);
        vH.cb_hand_3 = (CheckBox) findViewById(R.id.cb_hand_3);
        vH.et_hand_3_q = (EditText) findViewById(R.id.et_hand_3_q);
        vH.et_hand_3_time = (EditText) findViewById(R.id.et_hand_3_time);
        vH.cb_hand_4 = (CheckBox) findViewById(R.id.cb_hand_4);
        vH.et_hand_4_q = (EditText) findViewById(R.id.et_hand_4_q);
        vH.et_hand_4_time = (EditText) findViewById(R.id.et_hand_4_time);
        vH.cb_hand_5 = (CheckBox) findViewById(R.id.cb_hand_5);
        vH.et_hand_5_q = (EditText) findViewById(R.id.et_hand_5_q);
        vH.et_hand_5_time = (EditText) findViewById(R.id.et_hand_5_time);
        vH.cb_hand_6 = (CheckBox) findViewById(R.id.cb_hand_6);
        vH.et_hand_6_q = (EditText) findViewById(R.id.et_hand_6_q);
        vH.et_hand_6_time = (EditText) findViewById(R.id.et_hand_6_time);
        vH.cb_hand_7 = (CheckBox) findViewById(R.id.cb_hand_7);
        vH.et_hand_7_q = (EditText) findViewById(R.id.et_hand_7_q);
        vH.et_hand_7_time = (EditText) findViewById(R.id.et_hand_7_time);
        vH.cb_hand_8 = (CheckBox) findViewById(R.id.cb_hand_8);
        vH.et_hand_8_q = (EditText) findViewById(R.id.et_hand_8_q);
        vH.et_hand_8_time = (EditText) findViewById(R.id.et_hand_8_time);
        vH.cb_hand_9 = (CheckBox) findViewById(R.id.cb_hand_9);
        vH.et_hand_9_q = (EditText) findViewById(R.id.et_hand_9_q);
        vH.et_hand_9_time = (EditText) findViewById(R.id.et_hand_9_time);
        vH.cb_hand_10 = (CheckBox) findViewById(R.id.cb_hand_10);
        vH.et_hand_10_q = (EditText) findViewById(R.id.et_hand_10_q);
        vH.et_hand_10_time = (EditText) findViewById(R.id.et_hand_10_time);
        vH.cb_hand_11_1 = (CheckBox) findViewById(R.id.cb_hand_11_1);
        vH.et_hand_11_1_q = (EditText) findViewById(R.id.et_hand_11_1_q);
        vH.cb_hand_11_2 = (CheckBox) findViewById(R.id.cb_hand_11_2);
        vH.et_hand_11_2_q = (EditText) findViewById(R.id.et_hand_11_2_q);
        vH.cb_hand_12_1 = (CheckBox) findViewById(R.id.cb_hand_12_1);
        vH.et_hand_12_1 = (EditText) findViewById(R.id.et_hand_12_1);
        vH.et_hand_12_1_q = (EditText) findViewById(R.id.et_hand_12_1_q);
        vH.et_hand_12_1_time = (EditText) findViewById(R.id.et_hand_12_1_time);
        vH.cb_hand_12_2 = (CheckBox) findViewById(R.id.cb_hand_12_2);
        vH.et_hand_12_2 = (EditText) findViewById(R.id.et_hand_12_2);
        vH.et_hand_12_2_q = (EditText) findViewById(R.id.et_hand_12_2_q);
        vH.et_hand_12_2_time = (EditText) findViewById(R.id.et_hand_12_2_time);
        vH.et_hand_comm = (EditText) findViewById(R.id.et_hand_comm);
        vH.done = (Button) findViewById(R.id.bt_hand_finish);
        return vH;
    }

    /**
     * Groups references to the form's widgets. Items 1 to 10 each have a checkbox, quantity and
     * time; 11_1 and 11_2 have a checkbox and quantity; 12_1 and 12_2 add a description box. The
     * header has four boxes, followed by the comment and the finish button.
     */
    private class ViewHolder {
        /**
         * The work-order box; its text goes to wo in transite and, with a prefix, to _check in
         * schedule.
         */
        EditText et_hand_co;
        EditText et_hand_flight;
        EditText et_hand_ac_type;
        EditText et_hand_ac_reg;
        CheckBox cb_hand_1;
        EditText et_hand_1_q;
        EditText et_hand_1_time;
        CheckBox cb_hand_2;
        EditText et_hand_2_q;
        EditText et_hand_2_time;
        CheckBox cb_hand_3;
        EditText et_hand_3_q;
        EditText et_hand_3_time;
        CheckBox cb_hand_4;
        EditText et_hand_4_q;
        EditText et_hand_4_time;
        CheckBox cb_hand_5;
        EditText et_hand_5_q;
        EditText et_hand_5_time;
        CheckBox cb_hand_6;
        EditText et_hand_6_q;
        EditText et_hand_6_time;
        CheckBox cb_hand_7;
        EditText et_hand_7_q;
        EditText et_hand_7_time;
        CheckBox cb_hand_8;
        EditText et_hand_8_q;
        EditText et_hand_8_time;
        CheckBox cb_hand_9;
        EditText et_hand_9_q;
        EditText et_hand_9_time;
        CheckBox cb_hand_10;
        EditText et_hand_10_q;
        EditText et_hand_10_time;
        CheckBox cb_hand_11_1;
        EditText et_hand_11_1_q;
        CheckBox cb_hand_11_2;
        EditText et_hand_11_2_q;
        CheckBox cb_hand_12_1;
        /**
         * Description box of extra item 12_1, loaded from add_1_desc and saved back there.
         */
        EditText et_hand_12_1;
        EditText et_hand_12_1_q;
        EditText et_hand_12_1_time;
        CheckBox cb_hand_12_2;
        EditText et_hand_12_2;
        EditText et_hand_12_2_q;
        EditText et_hand_12_2_time;
        EditText et_hand_comm;
        /**
         * The finish button, hidden and disabled by initView when done is 2.
         */
        Button done;
    }
}
