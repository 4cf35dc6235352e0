/*
 * Runs the checklist screen for one logged aircraft visit on top of a local SQLite database.
 * Loading is a fixed chain started from onCreateOptionsMenu, not from onCreate: clear, initType,
 * initCheck, loadData, then applyViewMode. It starts there because loadData and applyViewMode call
 * methods on the ADD and unlock menu items. Input comes from public View handlers, long-press time
 * dialogs, editor listeners and popup menus, which share the tag_ and w_ flags and feed cv_log.
 * Closing section 9 by long press, or finish(View), also marks the schedule row done, and
 * onDestroy closes the database that initType opened.
 */
package by.dorrezo.atassist;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Maintenance form for one schedule row (_id = pos) and its log row (_id = row). The sections it
 * shows depend on the aircraft type and the chosen check; loadData maps the log row onto the form,
 * and check, done and tag_deice decide which parts applyViewMode locks, hides or shows. Each
 * section is closed once, after which its inputs stay disabled and its result is kept in cv_log
 * and the tag_ flags. Each tap handler updates its views, records the state in cv_log and calls
 * save(), which writes it to the database.
 */
public class Maintenance extends AppCompatActivity {
    /**
     * Kept as a field because inside anonymous listeners and dialog callbacks this would name the
     * listener, not the activity. Dialog builders, popups, inflaters and adapters all take this
     * reference.
     */
    final Context context = this;

    private static final String TAG = "my";

    static final int CONFIG_LB_GAL_GAL = 0;        //LB GAL-PER PER
    static final int CONFIG_KG_GAL_GAL = 1;        //KG GAL-QT QT
    static final int CONFIG_KG_PER_PER = 3;        //KG PER PER
    static final int CONFIG_KG_QT_PER = 4;         //KG QT-PER PER
    static final int CONFIG_LB_PER_PER = 2;        //LB PER PER
    static final int CONFIG_LB_LITR_PER = 5;        //LB L-PER PER
    static final int CONFIG_KG_LITR_PER = 6;        //KG L-PER PER
    /**
     * Preference store named settings. It is opened in initPreferences and read there once for the
     * lb_100 and deice switches; nothing in this class writes to it.
     */
    SharedPreferences settings;
    /**
     * Aircraft type from the log row, -1 until initType reads it. loadData compares it against
     * codes 0, 1 and 4; 4 also hides the oil levels in section 5.
     */
    int plane = -1;                                 //Номер самолета (0,1,2)
    /**
     * Check of the log row (ac_check), -1 until initCheck reads it. Codes 1, 3, 4, 5, 9 and 10
     * change which sections and texts loadData shows, 1 and 2 show the de-icing block ll_11_ice,
     * and 3 shortens the list of sections that must match before section 9 can close. With -1
     * changeTime falls back to a 1-hour window.
     */
    int check = -1;                                 //Номер пункта
    /**
     * Used as the _id of the schedule row in every schedule query and update here. It is also sent
     * to NotificationService with each intent and handed back to the caller by onBackPressed. It
     * is -1 when the intent carries no pos extra.
     */
    int pos;                                        //Номер позиции в recyclerview
    /**
     * _id of the log row; plane, check and config stay -1 until it is loaded from the database.
     */
    int row;                                        //Номер строки в БД
    /**
     * Set only by initType from the type's oil unit code: 7 for code 0 and 8 for code 1. For any
     * other code it keeps its previous value, which is -1 on a first load. oil_change reads the 7
     * to pick hundredth rounding for plane 0.
     */
    int config = -1;                                //Номер конфигуранции
    /**
     * Assigned in onCreateOptionsMenu before clear() starts the load, which is why the load starts
     * there. loadData sets ADD's plus or minus icon, applyViewMode hides both items in view mode,
     * and unlockAll shows ADD again.
     */
    MenuItem ADD;
    MenuItem unlock;
    /*Координаты для подсчета гидравлики*/
    double hydr_q_diff = 0;
    double hydr_q_A = 0;
    double hydr_q_B = 0;
    double hydr_q_STBY = 0;
    /*Данные для подсчета масла*/
    double oil_q_diff = 0;
    double oil_q_1 = 0;
    double oil_q_2 = 0;
    /*Параметры типа заправки*/
    String AC;                          //Перменная для "ю-чика"

    /*Даты -----------------------------------------*/
    /*Для установки на кнопку пунта 1 вр-мени заправки*/
    @SuppressLint("SimpleDateFormat")
    SimpleDateFormat date_for_btn = new SimpleDateFormat("\ndd.MM.yyyy \nHH:mm zzz");
    /*Для записи в БД*/
    @SuppressLint("SimpleDateFormat")
    SimpleDateFormat date = new SimpleDateFormat("\ndd.MM.yyyy \n");

    /*Переменные для SQL начало------------------*/
    /**
     * Fuel unit of the aircraft type: 1 means pounds, any other value kilograms. It selects which
     * unit's remaining-fuel field may be edited.
     */
    int fuel_lb = 0;                          //Байт ед. измерения FQTIS (KG/LB)
    /**
     * Loading timestamps as HH:mm text, loaded from the log row and set by commercial(). An empty
     * string means not yet recorded, and loadData then leaves the matching button enabled.
     * Otherwise loadData shows the time and disables the button. commercial() writes all five back
     * on each tap.
     */
    String pax_start = "";
    String pax_finish = "";
    String bag_start = "";
    String bag_finish = "";
    String doors = "";

    /* Внешние поля */
    /**
     * имя заголовка в зависимости от вида проверки
     * Inserted between spaces into the section 9 button label when the check is closed.
     * Added checks are always appended to this base name, never to the stored _check. Only one
     * addition shows at a time, e.g. "A + Daily", and never "A + Daily + Service".
     */
    String CHECK = "";
    /**
     * Flight number shown as the toolbar title. It is loaded from the log row in loadData and
     * replaced by save() whenever et_1_flight holds text. save() always sends it to the schedule
     * row's flight column.
     */
    String FLIGHT = "";

    /*Метки для считывания предыдущего состояния*/
    /**
     * Section flags. tag_X is true once section X is closed, here or as loaded from the stored
     * row, and nothing sets it back to false. Section 9 compares each tag with its w_X or
     * tag_add_X partner, and the section 10 and m24 closes depend on tag_9 and tag_6.
     */
    boolean tag_2 = false;
    boolean tag_3 = false;
    boolean tag_4 = false;
    boolean tag_5 = false;
    boolean tag_6 = false;
    boolean tag_9 = false;
    boolean tag_10 = false;
    /**
     * Besides the close handlers, the de-icing spinner sets this as soon as any type other than
     * Choose is picked and clears it when Choose is picked. loadData later sets it from whether
     * ice_time is empty.
     */
    boolean tag_11 = false;
    /**
     * tag_m24 is set when the m24 section is closed, tag_add_m24 when m24 work is attached to
     * another check. a24 and service use the same pairing.
     * tag_add_m24, tag_add_a24 and tag_add_service act as the required flags for their sections in
     * the section 9 test.
     */
    boolean tag_m24 = false;
    boolean tag_add_m24 = false;
    boolean tag_a24 = false;
    boolean tag_add_a24 = false;
    boolean tag_service = false;
    boolean tag_add_service = false;
    /**
     * Set when the routine section is closed or, in loadData, when routine_time is not empty. It
     * takes no part in the section 9 test.
     */
    boolean tag_routine = false;
    /**
     * With tag_lb_100 set, pound entries are floored to hundreds of kg. This default and the one
     * below are overwritten in initPreferences, which falls back to the same true value when a
     * key is absent.
     */
    boolean tag_lb_100 = true;
    /**
     * Read from the deice preference. applyViewMode uses it only in view mode, when done is not
     * -1. There it shows the de-icing block for checks 1 and 2, or hides the block for every check
     * when the preference is off.
     */
    boolean tag_deice = true;
    /**
     * Required flags for sections 2 to 6, the partners of tag_2 to tag_6 in the section 9 test. A
     * section must end up closed exactly when its w_ flag is true.
     */
    boolean w_2 = false;
    boolean w_3 = false;
    boolean w_4 = false;
    boolean w_5 = false;
    boolean w_6 = false;

    /**
     * De-icing fluid type picker built in setSpinner. Its position is stored as ice_type and
     * restored with setSelection in loadData, so the position doubles as the stored code.
     */
    Spinner sp_type;

    /**
     * Opened in initType only while still null, so later loads reuse the same handle; onDestroy
     * closes it. Every query and update in this class goes through it.
     */
    SQLiteDatabase db;
    /**
     * Collects every logged field and timestamp across sections. Every handler writes into it, so
     * it must be assigned before any of them runs. It keeps every value put into it, and save()
     * skips empty fields, so a field cleared in the UI keeps its last non-empty value in the log.
     */
    ContentValues cv_log;
    /**
     * Built fresh before each schedule write in addCheck, changeCheck and changeTime, so keys from
     * one write do not carry into the next.
     */
    ContentValues cv_schedule;

    /*Массив пунктов*/
    String[] CHECKS;
    int[] IDCHECKS;
    String[] TYPE_CHECKS;
    int[] TYPE_IDCHECKS;
    /*Переменные для SQL конец------------------*/

    /*Уведомления -------------------------------------*/
    int done = -1;

    /**
     * Back first closes the full-screen liters view that litrShow opens and leaves the activity
     * open. Otherwise the form is saved, and row and pos go back to the caller with RESULT_OK
     * before the default back handling finishes the activity.
     */
    @Override
        public void onBackPressed() {
            TextView litr = (TextView) findViewById(R.id.litr);
            if (litr.getVisibility() == View.VISIBLE) {
                ScrollView sv_work = (ScrollView) findViewById(R.id.sv_work);
                litr.setVisibility(View.GONE);
                sv_work.setVisibility(View.VISIBLE);
            } else {
                save();
                Intent answerIntent = new Intent();
                answerIntent.putExtra("row", row);
                answerIntent.putExtra("pos", pos);
                setResult(RESULT_OK, answerIntent);
                super.onBackPressed();
            }
        }

    /**
     * Reads the row, pos and done extras and tells NotificationService about this pos. It then
     * sets up the preferences, the de-icing spinner, the toolbar and the editor listeners. The
     * form itself is loaded later, from onCreateOptionsMenu.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maintenance);
        hideKeyboard();

        // Missing extras become -1. row and pos are used as raw _id values in every query, so the
        // caller must supply both.
        row = getIntent().getIntExtra("row", -1);
        pos = getIntent().getIntExtra("pos", -1);
        done = getIntent().getIntExtra("done", -1);
        // Sends NotificationService an intent carrying delete=true and this pos. finish(View)
        // sends one with cancel=true instead.
        Intent intent = new Intent(context, NotificationService.class);
        intent.putExtra("delete", true);
        intent.putExtra("pos",pos);
        startService(intent);
        if (row == -1 && pos == -1) {
            Intent answerIntent = new Intent();
            answerIntent.putExtra("row", row);
            answerIntent.putExtra("pos", pos);
            finish();
        }

        // The listeners set up from here write into cv_log, which exists only once initType has
        // run from onCreateOptionsMenu.
        initPreferences();
        setSpinner();
        initToolbar();
        initEditorAction();
    }


    /**
     * Grabs the ADD and unlock items and only then calls clear(), which runs the whole load chain.
     * loadData and applyViewMode call methods on those two items, so they must already be set.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_maintenance_toolbar, menu);
        ADD = menu.findItem(R.id.mi_add);
        unlock = menu.findItem(R.id.mi_unlock);
        clear();
        return true;
    }

    /**
     * Closes the handle opened in initType. Every handler uses db, so none may run after this.
     */
    @Override
    protected void onDestroy() {
        db.close();
        super.onDestroy();
    }

    /**
     * The toolbar's up arrow arrives here as android.R.id.home and goes through onBackPressed. It
     * therefore saves and returns row and pos exactly as the back key does.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Both switches default to true when the key has never been written. lb_100 controls hundred
     * rounding in fuelCalculation, and deice controls the view-mode de-icing block.
     */
    private void initPreferences(){
        settings = getSharedPreferences("settings", MODE_PRIVATE);
        tag_lb_100 = settings.getBoolean("lb_100",true);
        tag_deice = settings.getBoolean("deice",true);
    }
    /**
     * The local CHECKS array shadows the field of the same name and only feeds this adapter. Its
     * order is the stored ice_type code: 0 is Choose, 1 is Type I, and so on up to 4 for Type IV.
     */
    private void setSpinner(){
        sp_type = (Spinner) findViewById(R.id.sp_type);
        String[] CHECKS = {"Choose", "Type I", "Type II", "Type III", "Type IV"};
        ArrayAdapter<String> adapter_type = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, CHECKS);
        adapter_type.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_type.setAdapter(adapter_type);
        sp_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 clears tag_11 and positions 1 to 4 set it; the default branch leaves
                // it unchanged. The position is stored either way.
                switch (position) {
                    case 0:
                        tag_11 = false;
                        break;
                    case 1:
                        tag_11 = true;
                        break;
                    case 2:
                        tag_11 = true;
                        break;
                    case 3:
                        tag_11 = true;
                        break;
                    case 4:
                        tag_11 = true;
                        break;
                    default:
                        break;
                }
                // cv_log must already exist when the spinner reports a selection, and loadData's
                // setSelection feeds the stored value back in through this path.
                cv_log.put("ice_type" , position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
    /**
     * Makes the toolbar the action bar and shows an up arrow; that arrow is handled in
     * onOptionsItemSelected.
     */
    private void initToolbar(){
        Toolbar toolbar = (Toolbar) findViewById(R.id.maintenance_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    /**
     * Wires the fuel fields together. For check 2, the remaining fuel in section 3 and the
     * equipment fuel in section 4 mirror each other. The equipment editor copies its number into
     * the remaining field of the type's unit, and the watchers on both remaining fields copy their
     * text into the equipment field. No watcher sits on the equipment field, so the mirroring
     * cannot loop.
     */
    private void initEditorAction(){
        final EditText et_4_equip_fuel = (EditText) findViewById(R.id.et_4_equip_fuel);
        final EditText et_3_lb_rem = (EditText) findViewById(R.id.et_3_lb_rem);
        final EditText et_3_kg_rem = (EditText) findViewById(R.id.et_3_kg_rem);
        EditText et_1_flight = (EditText) findViewById(R.id.et_1_flight);
        // Runs on the keyboard's action key. Only IME_ACTION_DONE with text present locks the
        // field and ticks the box. Empty text unticks the box and returns false, so the system
        // handles the key itself.
        et_4_equip_fuel.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                CheckBox cb_4_equip_fuel = (CheckBox) findViewById(R.id.cb_4_equip_fuel);
                // Stays -1 for any action other than DONE, and that -1 is what gets stored as
                // equip_fuel_qty below.
                int fuel = -1;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if(TextUtils.isEmpty(et_4_equip_fuel.getText().toString())){
                        cb_4_equip_fuel.setChecked(false);
                        return false;
                    }
                    // Integer.valueOf throws on text that is not a whole number, so anything else
                    // in this field ends in an exception here.
                    fuel = Integer.valueOf(et_4_equip_fuel.getText().toString());

                    et_4_equip_fuel.setEnabled(false);
                    cb_4_equip_fuel.setChecked(true);
                    // For check 2, the same quantity becomes the remaining fuel. fuel_lb 1 writes
                    // the pound field and fuel_lb_rem; any other unit writes the kilogram field
                    // and fuel_kg_rem. The setText also fires that field's watcher, which copies
                    // the same text back into this field.
                    if (check == 2) {
                        if (fuel_lb == 1) {
                            cv_log.put("fuel_lb_rem", fuel);
                            et_3_lb_rem.setText(String.valueOf(fuel));
                        } else {
                            cv_log.put("fuel_kg_rem", fuel);
                            et_3_kg_rem.setText(String.valueOf(Math.round(fuel)));
                        }
                    }
                }
                // Recorded and saved on every action that reaches this point, including actions
                // other than DONE.
                cv_log.put("equip_fuel_qty", fuel);
                cv_log.put("equip_fuel", cb_4_equip_fuel.isChecked());
                save();
                return true;
            }
        });
        // Any editor action on the flight field saves. save() then takes the text into FLIGHT, the
        // toolbar title, the log row and the schedule row.
        et_1_flight.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                save();
                return true;
            }
        });
        // For check 2, mirrors the kilogram remaining fuel into the equipment fuel field and ticks
        // its box. Emptying the field unticks the box but returns before equip_fuel is recorded,
        // so the log keeps the previous value until another handler records it. Text set by
        // loadData also passes through this watcher.
        et_3_kg_rem.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (check == 2) {
                    CheckBox cb_4_equip_fuel = (CheckBox) findViewById(R.id.cb_4_equip_fuel);
                    if(TextUtils.isEmpty(et_3_kg_rem.getText().toString())){
                        cb_4_equip_fuel.setChecked(false);
                        return;
                    }
                    et_4_equip_fuel.setEnabled(false);
                    et_4_equip_fuel.setText(et_3_kg_rem.getText().toString());
                    cb_4_equip_fuel.setChecked(true);
                    cv_log.put("equip_fuel", cb_4_equip_fuel.isChecked());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same mirroring as the kilogram watcher, for the pound remaining-fuel field.
        et_3_lb_rem.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (check == 2) {
                    CheckBox cb_4_equip_fuel = (CheckBox) findViewById(R.id.cb_4_equip_fuel);
                    if(TextUtils.isEmpty(et_3_lb_rem.getText().toString())){
                        cb_4_equip_fuel.setChecked(false);
                        return;
                    }
                    et_4_equip_fuel.setEnabled(false);
                    et_4_equip_fuel.setText(et_3_lb_rem.getText().toString());
                    cb_4_equip_fuel.setChecked(true);
                    cv_log.put("equip_fuel", cb_4_equip_fuel.isChecked());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Resets the hydraulic and oil readouts to 0.0 and hides every section, then starts the load
     * through initType. Sections whose works code initCheck leaves alone, such as service or
     * routine codes 1 and 3, therefore stay hidden on this path.
     */
    @SuppressLint("SetTextI18n")
    private void clear() {
        TextView hydr_A = (TextView) findViewById(R.id.tv_hydr_A);
        TextView hydr_B = (TextView) findViewById(R.id.tv_hydr_B);
        TextView hydr_STBY = (TextView) findViewById(R.id.tv_hydr_STBY);
        hydr_A.setText("0.0");
        hydr_B.setText("0.0");
        hydr_STBY.setText("0.0");
        TextView oil_1 = (TextView) findViewById(R.id.tv_5_1_up);
        TextView oil_2 = (TextView) findViewById(R.id.tv_5_2_up);
        oil_1.setText("0.0");
        oil_2.setText("0.0");

        LinearLayout ll_flight = (LinearLayout) findViewById(R.id.ll_flight);
        LinearLayout ll_2_hydr = (LinearLayout) findViewById(R.id.ll_2_hydr);
        LinearLayout ll_3_fueling = (LinearLayout) findViewById(R.id.ll_3_fueling);
        LinearLayout ll_4_transfer = (LinearLayout) findViewById(R.id.ll_4_transfer);
        LinearLayout ll_4_aa = (LinearLayout) findViewById(R.id.ll_4_aa);
        LinearLayout ll_4_bd = (LinearLayout) findViewById(R.id.ll_4_bd);
        LinearLayout ll_5_eng_oil = (LinearLayout) findViewById(R.id.ll_5_eng_oil);
        LinearLayout ll_6_tire = (LinearLayout) findViewById(R.id.ll_6_tire);
        LinearLayout ll_9_check = (LinearLayout) findViewById(R.id.ll_9_check);
        LinearLayout ll_10_ac_RtS = (LinearLayout) findViewById(R.id.ll_10_ac_RtS);
        LinearLayout ll_11_ice = (LinearLayout) findViewById(R.id.ll_11_ice);
        LinearLayout ll_load = (LinearLayout) findViewById(R.id.ll_load);
        LinearLayout ll_m24 = (LinearLayout) findViewById(R.id.ll_m24);
        LinearLayout ll_a24 = (LinearLayout) findViewById(R.id.ll_a24);
        LinearLayout ll_service = (LinearLayout) findViewById(R.id.ll_service);
        LinearLayout ll_routine = (LinearLayout) findViewById(R.id.ll_routine);

        ll_flight.setVisibility(View.GONE);
        ll_2_hydr.setVisibility(View.GONE);
        ll_3_fueling.setVisibility(View.GONE);
        ll_4_transfer.setVisibility(View.GONE);
        ll_4_aa.setVisibility(View.GONE);
        ll_4_bd.setVisibility(View.GONE);
        ll_5_eng_oil.setVisibility(View.GONE);
        ll_6_tire.setVisibility(View.GONE);
        ll_9_check.setVisibility(View.GONE);
        ll_10_ac_RtS.setVisibility(View.GONE);
        ll_11_ice.setVisibility(View.GONE);
        ll_load.setVisibility(View.GONE);
        ll_m24.setVisibility(View.GONE);
        ll_a24.setVisibility(View.GONE);
        ll_service.setVisibility(View.GONE);
        ll_routine.setVisibility(View.GONE);

        initType();
    }

    /**
     * Gives fifteen buttons a long press that asks for a time on a 24-hour picker instead of using
     * the current clock. One shared listener branches on the pressed button's id when OK is
     * tapped. Returning true consumes the long press, so the button's normal click does not also
     * run. This is called from initType, so each reload replaces the listeners.
     */
    private void setLongClick(){

        View.OnLongClickListener onLongClick = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(final View v) {

                LayoutInflater li = LayoutInflater.from(context);
                // A new layout is inflated for each long press, so each dialog gets its own
                // picker.
                final View promptsView = li.inflate(R.layout.util_time_picker, null);

                final TimePicker tp_time = (TimePicker) promptsView.findViewById(R.id.dialog_tp_time);
                tp_time.setIs24HourView(true);
                // preset the picker to UTC, assuming local time is three hours ahead
                tp_time.setCurrentHour((Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 21) % 24);

                AlertDialog.Builder mBuilder = new AlertDialog.Builder(context);

                // A view that already has a parent cannot be handed to setView. A freshly inflated
                // view has none, so this only guards the case where it was attached elsewhere.
                if(promptsView.getParent() != null)
                    ((ViewGroup)promptsView.getParent()).removeView(promptsView);

                // Interval 1 keeps all sixty minutes, so getCurrentMinute() is the real minute
                // here. In changeTime it is an index that has to be multiplied back.
                setMinuteInterval(tp_time, 1);

                // No dialog is built once the activity is already finishing.
                if (!isFinishing()) {
                    AlertDialog mDialog = mBuilder.setCancelable(false).setView(promptsView)
                            .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                @SuppressLint("SetTextI18n")
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    String time;
                                    // Builds zero-padded HH:mm from the picker; for example, hour
                                    // 7 and minute 5 give 07:05.
                                    if (tp_time.getCurrentHour() < 10) time = "0" + tp_time.getCurrentHour();
                                    else time = String.valueOf(tp_time.getCurrentHour());

                                    if (tp_time.getCurrentMinute() < 10)
                                        time += ":" + "0" + String.valueOf(tp_time.getCurrentMinute());
                                    else time += ":" + String.valueOf(tp_time.getCurrentMinute());


                                    // Each stamp below is the device-local date from date, then
                                    // this HH:mm and " UTC", so the text reads as the day line
                                    // followed by, for example, 07:05 UTC. The section cases
                                    // mirror doneClick, which stamps the current UTC time instead.
                                    switch (v.getId()){
                                        case R.id.bt_3_close:
                                            Button bt_3 = (Button) findViewById(R.id.bt_3);
                                            Button bt_3_close = (Button) findViewById(R.id.bt_3_close);
                                            LinearLayout ll_3_body = (LinearLayout) findViewById(R.id.ll_3_body);

                                            EditText et_3_kg_rem = (EditText) findViewById(R.id.et_3_kg_rem);
                                            EditText et_3_kg_dep = (EditText) findViewById(R.id.et_3_kg_dep);
                                            EditText et_3_lb_rem = (EditText) findViewById(R.id.et_3_lb_rem);
                                            EditText et_3_info_T = (EditText) findViewById(R.id.et_3_info_T);
                                            EditText et_3_info_FC = (EditText) findViewById(R.id.et_3_info_FC);
                                            EditText et_3_info_refueler = (EditText) findViewById(R.id.et_3_info_refueler);
                                            EditText et_3_kg_adjust = (EditText) findViewById(R.id.et_3_kg_adjust);
                                            EditText et_3_lb_adjust = (EditText) findViewById(R.id.et_3_lb_adjust);
                                            EditText et_3_FO = (EditText) findViewById(R.id.et_3_FO);


                                            // Fuel temperature, FC, refueller and FO are required,
                                            // in that order. Each present value is recorded before
                                            // the next is tested. The first empty one returns from
                                            // onClick, skipping the save() and dialog.cancel() at
                                            // the end, while the values already put stay in cv_log
                                            // for the next save.
                                            if(!TextUtils.isEmpty(et_3_info_T.getText().toString())) {


                                                cv_log.put("fuel_temp", et_3_info_T.getText().toString());
                                                if (!TextUtils.isEmpty(et_3_info_FC.getText().toString())) {
                                                    cv_log.put("fuel_fc", et_3_info_FC.getText().toString());
                                                    if (!TextUtils.isEmpty(et_3_info_refueler.getText().toString())) {
                                                        cv_log.put("fuel_ref", et_3_info_refueler.getText().toString());
                                                        if (!TextUtils.isEmpty(et_3_FO.getText().toString())) {
                                                            cv_log.put("fuel_fo", et_3_FO.getText().toString());
                                                            cv_log.put("fuel_time", date.format(new Date()) + time + " UTC");

                                                            et_3_kg_rem.setEnabled(false);
                                                            et_3_kg_dep.setEnabled(false);
                                                            et_3_kg_adjust.setEnabled(false);
                                                            et_3_lb_rem.setEnabled(false);
                                                            et_3_lb_adjust.setEnabled(false);
                                                            et_3_info_T.setEnabled(false);
                                                            et_3_info_FC.setEnabled(false);
                                                            et_3_info_refueler.setEnabled(false);
                                                            et_3_FO.setEnabled(false);
                                                            bt_3_close.setEnabled(false);
                                                            ll_3_body.setVisibility(View.GONE);

                                                            bt_3.setTextColor(getResources().getColor(R.color.primaryAccentColor));
                                                            bt_3.setText(getResources().getString(R.string.p3) + date.format(new Date()) + time + " UTC");
                                                            tag_3 = true;
                                                            cv_log.put("tag_3", tag_3);

                                                        } else return;
                                                    } else return;
                                                } else return;
                                            } else return;
                                            break;

                                        // Closes equipment with no required field. As in
                                        // doneClick, tag_4 is not put into cv_log here. loadData
                                        // derives tag_4 from equip_time, so that stamp is what
                                        // marks the section closed after a reload.
                                        case R.id.bt_4_bd:
                                            Button bt_4 = (Button) findViewById(R.id.bt_4);
                                            Button bt_4_bd = (Button) findViewById(R.id.bt_4_bd);
                                            EditText et_4_equip_fuel = (EditText) findViewById(R.id.et_4_equip_fuel);
                                            CheckBox cb_4_equip_lf_seat = (CheckBox) findViewById(R.id.cb_4_equip_lf_seat);
                                            CheckBox cb_4_equip_lf_spare = (CheckBox) findViewById(R.id.cb_4_equip_lf_spare);
                                            CheckBox cb_4_equip_belts = (CheckBox) findViewById(R.id.cb_4_equip_belts);
                                            CheckBox cb_4_equip_cdl = (CheckBox) findViewById(R.id.cb_4_equip_cdl);
                                            CheckBox cb_4_equip_doc = (CheckBox) findViewById(R.id.cb_4_equip_doc);
                                            CheckBox cb_4_equip_other = (CheckBox) findViewById(R.id.cb_4_equip_other);
                                            CheckBox cb_4_equip_fuel = (CheckBox) findViewById(R.id.cb_4_equip_fuel);
                                            LinearLayout ll_4_body = (LinearLayout) findViewById(R.id.ll_4_body);

                                            cb_4_equip_lf_seat.setEnabled(false);
                                            cb_4_equip_lf_spare.setEnabled(false);
                                            cb_4_equip_belts.setEnabled(false);
                                            cb_4_equip_cdl.setEnabled(false);
                                            cb_4_equip_doc.setEnabled(false);
                                            cb_4_equip_other.setEnabled(false);
                                            cb_4_equip_fuel.setEnabled(false);

                                            et_4_equip_fuel.setEnabled(false);
                                            bt_4_bd.setEnabled(false);

                                            bt_4.setTextColor(getResources().getColor(R.color.primaryAccentColor));
                                            ll_4_body.setVisibility(View.GONE);
                                            bt_4.setText(getResources().getString(R.string.p4) + date.format(new Date()) + time + " UTC");

                                            cv_log.put("equip_time", date.format(new Date()) + time + " UTC");
                                            tag_4 = true;
                                            break;

                                        // All twelve tyre fields must hold text. Unlike the fuel
                                        // case, a missing field just falls through to break. The
                                        // values up to it are recorded and saved, and the section
                                        // stays open.
                                        case R.id.bt_6_close:
                                            Button bt_6 = (Button) findViewById(R.id.bt_6);
                                            Button bt_6_close = (Button) findViewById(R.id.bt_6_close);
                                            EditText et_6_psi_n1 = (EditText) findViewById(R.id.et_6_psi_n1);
                                            EditText et_6_psi_n2 = (EditText) findViewById(R.id.et_6_psi_n2);
                                            EditText et_6_psi_m1 = (EditText) findViewById(R.id.et_6_psi_m1);
                                            EditText et_6_psi_m2 = (EditText) findViewById(R.id.et_6_psi_m2);
                                            EditText et_6_psi_m3 = (EditText) findViewById(R.id.et_6_psi_m3);
                                            EditText et_6_psi_m4 = (EditText) findViewById(R.id.et_6_psi_m4);
                                            EditText et_6_add_n1 = (EditText) findViewById(R.id.et_6_add_n1);
                                            EditText et_6_add_n2 = (EditText) findViewById(R.id.et_6_add_n2);
                                            EditText et_6_add_m1 = (EditText) findViewById(R.id.et_6_add_m1);
                                            EditText et_6_add_m2 = (EditText) findViewById(R.id.et_6_add_m2);
                                            EditText et_6_add_m3 = (EditText) findViewById(R.id.et_6_add_m3);
                                            EditText et_6_add_m4 = (EditText) findViewById(R.id.et_6_add_m4);
                                            LinearLayout ll_6_body = (LinearLayout) findViewById(R.id.ll_6_body);


                                            if(!TextUtils.isEmpty(et_6_psi_n1.getText().toString())) {
                                                cv_log.put("tire_n1", et_6_psi_n1.getText().toString());
                                                if (!TextUtils.isEmpty(et_6_psi_n2.getText().toString())) {
                                                    cv_log.put("tire_n2", et_6_psi_n2.getText().toString());
                                                    if (!TextUtils.isEmpty(et_6_psi_m1.getText().toString())) {
                                                        cv_log.put("tire_m1", et_6_psi_m1.getText().toString());
                                                        if (!TextUtils.isEmpty(et_6_psi_m2.getText().toString())) {
                                                            cv_log.put("tire_m2", et_6_psi_m2.getText().toString());
                                                            if (!TextUtils.isEmpty(et_6_psi_m3.getText().toString())) {
                                                                cv_log.put("tire_m3", et_6_psi_m3.getText().toString());
                                                                if (!TextUtils.isEmpty(et_6_psi_m4.getText().toString())) {
                                                                    cv_log.put("tire_m4", et_6_psi_m4.getText().toString());
                                                                    if (!TextUtils.isEmpty(et_6_add_n1.getText().toString())) {
                                                                        cv_log.put("tire_n1_add", et_6_add_n1.getText().toString());
                                                                        if (!TextUtils.isEmpty(et_6_add_n2.getText().toString())) {
                                                                            cv_log.put("tire_n2_add", et_6_add_n2.getText().toString());
                                                                            if (!TextUtils.isEmpty(et_6_add_m1.getText().toString())) {
                                                                                cv_log.put("tire_m1_add", et_6_add_m1.getText().toString());
                                                                                if (!TextUtils.isEmpty(et_6_add_m2.getText().toString())) {
                                                                                    cv_log.put("tire_m2_add", et_6_add_m2.getText().toString());
                                                                                    if (!TextUtils.isEmpty(et_6_add_m3.getText().toString())) {
                                                                                        cv_log.put("tire_m3_add", et_6_add_m3.getText().toString());
                                                                                        if (!TextUtils.isEmpty(et_6_add_m4.getText().toString())) {
                                                                                            cv_log.put("tire_m4_add", et_6_add_m4.getText().toString());
                                                                                            cv_log.put("tire_time", date.format(new Date()) + time + " UTC");

                                                                                            et_6_psi_n1.setEnabled(false);
                                                                                            et_6_psi_n2.setEnabled(false);
                                                                                            et_6_psi_m1.setEnabled(false);
                                                                                            et_6_psi_m2.setEnabled(false);
                                                                                            et_6_psi_m3.setEnabled(false);
                                                                                            et_6_psi_m4.setEnabled(false);
                                                                                            et_6_add_n1.setEnabled(false);
                                                                                            et_6_add_n2.setEnabled(false);
                                                                                            et_6_add_m1.setEnabled(false);
                                                                                            et_6_add_m2.setEnabled(false);
                                                                                            et_6_add_m3.setEnabled(false);
                                                                                            et_6_add_m4.setEnabled(false);
                                                                                            bt_6_close.setEnabled(false);
                                                                                            ll_6_body.setVisibility(View.GONE);


                                                                                            bt_6.setTextColor(getResources().getColor(R.color.primaryAccentColor));
                                                                                            bt_6.setText(getString(R.string.p6) + date.format(new Date()) + time + " UTC");

                                                                                            tag_6 = true;
                                                                                            cv_log.put("tag_6", tag_6);

                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            break;

                                        // Closes the whole check only when every section's tag
                                        // equals its required flag, across all eight pairs. Unlike
                                        // doneClick, there is no shortened list for check 3. On
                                        // success it also marks the schedule row done.
                                        case R.id.bt_9_close:
                                            Button bt_9 = (Button) findViewById(R.id.bt_9);
                                            Button bt_9_close = (Button) findViewById(R.id.bt_9_close);
                                            LinearLayout ll_9_body = (LinearLayout) findViewById(R.id.ll_9_body);

                                            if (tag_2 == w_2 && tag_3 == w_3 && tag_4 == w_4 && tag_5 == w_5 && tag_6 == w_6 && tag_m24 == tag_add_m24 && tag_a24 == tag_add_a24 && tag_service == tag_add_service) {
                                                bt_9.setTextColor(getResources().getColor(R.color.primaryAccentColor));
                                                // The label is built like doneClick's: base check
                                                // name, the closed text, then the local date line
                                                // and the picked time.
                                                bt_9.setText(getString(R.string.s9) + " " + CHECK + " " + getString(R.string.check_closed) + date.format(new Date())+time+" UTC");

                                                // time_check is the column loadData tests to treat
                                                // the check as closed.
                                                cv_log.put("time_check", date.format(new Date()) + time + " UTC");
                                                ll_9_body.setVisibility(View.GONE);
                                                bt_9_close.setEnabled(false);
                                                tag_9 = true;

                                                // mark the schedule entry as done
                                                ContentValues cv = new ContentValues();

                                                // Re-reads the schedule row and writes its columns
                                                // back with done set to true. The row for pos must
                                                // exist, because the cursor is read straight after
                                                // moveToFirst.
                                                Cursor c;
                                                c = db.query("schedule", null, "_id = " + pos, null, null, null, null);
                                                c.moveToFirst();

                                                cv.put("_row",        c.getString(c.getColumnIndex("_row")));
                                                cv.put("ac_reg",        c.getString(c.getColumnIndex("ac_reg")));
                                                cv.put("_check",        c.getString(c.getColumnIndex("_check")));
                                                cv.put("flight",        c.getString(c.getColumnIndex("flight")));
                                                // Times are copied as longs, the stored epoch
                                                // millis, so the update rewrites them unchanged.
                                                cv.put("arr_time",        c.getLong(c.getColumnIndex("arr_time")));
                                                cv.put("dep_time",       c.getLong(c.getColumnIndex("dep_time")));
                                                cv.put("done",      true);
                                                cv.put("transite",       c.getInt(c.getColumnIndex("transite")));
                                                cv.put("created",       c.getString(c.getColumnIndex("created")));


                                                db.update("schedule", cv, "_id = " + pos, null);
                                                c.close();
                                                // Persists time_check. The save() after the switch
                                                // runs again as well.
                                                save();
                                            }
                                            else{
                                                // Each mismatched section header turns the error
                                                // color. The color stays until that section is
                                                // closed or loadData repaints the headers.
                                                if(tag_2 != w_2) ((Button) findViewById(R.id.bt_2)).setTextColor(getResources().getColor(R.color.primaryErrorColor));
                                                if(tag_3 != w_3) ((Button) findViewById(R.id.bt_3)).setTextColor(getResources().getColor(R.color.primaryErrorColor));
                                                if(tag_4 != w_4) ((Button) findViewById(R.id.bt_4)).setTextColor(getResources().getColor(R.color.primaryErrorColor));
                                                if(tag_5 != w_5) ((Button) findViewById(R.id.bt_5)).setTextColor(getResources().getColor(R.color.primaryErrorColor));
                                                if(tag_6 != w_6) ((Button) findViewById(R.id.bt_6)).setTextColor(getResources().getColor(R.color.primaryErrorColor));
                                                if(tag_m24 != tag_add_m24) ((Button)findViewById(R.id.bt_m24)).setTextColor(getResources().getColor(R.color.primaryErrorColor));
                                                if(tag_a24 != tag_add_a24) ((Button)findViewById(R.id.bt_a24)).setTextColor(getResources().getColor(R.color.primaryErrorColor));
                                                if(tag_service != tag_add_service) ((Button)findViewById(R.id.bt_service)).setTextColor(getResources().getColor(R.color.primaryErrorColor));
                                            }
                                            break;

                                        case R.id.bt_10_close:
                                            Button bt_10 = (Button) findViewById(R.id.bt_10);
                                            Button bt_10_close = (Button) findViewById(R.id.bt_10_close);
                                            LinearLayout ll_10_body = (LinearLayout) findViewById(R.id.ll_10_body);


                                            // Return to service needs section 9 closed first.
                                            // Otherwise the section 9 header is painted with the
                                            // error color and nothing is recorded.
                                            if(tag_9){
                                                bt_10.setTextColor(getResources().getColor(R.color.primaryAccentColor));
                                                bt_10.setText(getString(R.string.ARtS) + date.format(new Date()) + time + " UTC");

                                                cv_log.put("time_rts", date.format(new Date()) + time + " UTC");
                                                ll_10_body.setVisibility(View.GONE);
                                                bt_10_close.setEnabled(false);
                                                tag_10 = true;
                                                save();
                                            }
                                            else ((Button) findViewById(R.id.bt_9)).setTextColor(getResources().getColor(R.color.primaryErrorColor));
                                            break;

                                        case R.id.bt_11_close:
                                            Button bt_11 = (Button) findViewById(R.id.bt_11);
                                            Button bt_11_close = (Button) findViewById(R.id.bt_11_close);
                                            EditText et_11_conc = (EditText) findViewById(R.id.et_11_conc);
                                            LinearLayout ll_11_body = (LinearLayout) findViewById(R.id.ll_11_body);

                                            // An empty concentration is recorded as -1 and also
                                            // shown as -1% in the header. On reload loadData
                                            // leaves the field unfilled, because it fills it only
                                            // for values of 0 or more.
                                            int conc = -1;
                                            if(!TextUtils.isEmpty(et_11_conc.getText().toString())) conc = Integer.valueOf(et_11_conc.getText().toString());
                                            cv_log.put("ice_conc", conc);

                                            bt_11.setTextColor(getResources().getColor(R.color.primaryAccentColor));
                                            // The header shows the spinner's current label, so the
                                            // type is whatever is selected when OK is tapped.
                                            bt_11.setText("11.Ground De-Icing \n"+sp_type.getSelectedItem().toString()+" "+conc+"%"+date.format(new Date()) + time + " UTC");

                                            cv_log.put("ice_time", date.format(new Date()) + time + " UTC");

                                            ll_11_body.setVisibility(View.GONE);
                                            bt_11_close.setEnabled(false);
                                            sp_type.setEnabled(false);
                                            et_11_conc.setEnabled(false);
                                            tag_11 = true;
                                            break;

                                        // Recording the doors time collapses the loading body and
                                        // colors its header. Only load_doors is put here; the
                                        // pax_start to doors fields are not updated. commercial()
                                        // writes all five of those fields into cv_log on each tap.
                                        case R.id.bt_doors:
                                            Button bt_doors = (Button) v;
                                            bt_doors.setText(time);
                                            bt_doors.setEnabled(false);
                                            cv_log.put("load_doors", time);

                                            Button bt_load = (Button) findViewById(R.id.bt_load);
                                            bt_load.setTextColor(getResources().getColor(R.color.primaryAccentColor));
                                            findViewById(R.id.ll_load_body).setVisibility(View.GONE);
                                            break;

                                        // The four loading cases record only their own column and
                                        // lock their button. None of them touches the loading
                                        // header.
                                        case R.id.bt_bag_start:
                                            Button bt_bag_start = (Button) v;
                                            bt_bag_start.setText(time);
                                            bt_bag_start.setEnabled(false);
                                            cv_log.put("load_bag_begin", time);
                                            break;

                                        case R.id.bt_bag_end:
                                            Button bt_bag_end = (Button) v;
                                            bt_bag_end.setText(time);
                                            bt_bag_end.setEnabled(false);
                                            cv_log.put("load_bag_end", time);
                                            break;

                                        case R.id.bt_pax_start:
                                            Button bt_pax_start = (Button) v;
                                            bt_pax_start.setText(time);
                                            bt_pax_start.setEnabled(false);
                                            cv_log.put("load_pax_begin", time);
                                            break;

                                        case R.id.bt_pax_end:
                                            Button bt_pax_end = (Button) v;
                                            bt_pax_end.setText(time);
                                            bt_pax_end.setEnabled(false);
                                            cv_log.put("load_pax_end", time);
                                            break;
                                        case R.id.bt_m24_close:
                                            Button bt_m24 = (Button) findViewById(R.id.bt_m24);
                                            Button bt_m24_close = (Button) findViewById(R.id.bt_m24_close);
                                            CheckBox cb_m24_1 = (CheckBox) findViewById(R.id.cb_m24_1);
                                            CheckBox cb_m24_2 = (CheckBox) findViewById(R.id.cb_m24_2);
                                            CheckBox cb_m24_3 = (CheckBox) findViewById(R.id.cb_m24_3);
                                            CheckBox cb_m24_4 = (CheckBox) findViewById(R.id.cb_m24_4);
                                            CheckBox cb_m24_5 = (CheckBox) findViewById(R.id.cb_m24_5);
                                            CheckBox cb_m24_6 = (CheckBox) findViewById(R.id.cb_m24_6);
                                            CheckBox cb_m24_7 = (CheckBox) findViewById(R.id.cb_m24_7);
                                            CheckBox cb_m24_8 = (CheckBox) findViewById(R.id.cb_m24_8);
                                            CheckBox cb_m24_9 = (CheckBox) findViewById(R.id.cb_m24_9);
                                            LinearLayout ll_m24_body = (LinearLayout) findViewById(R.id.ll_m24_body);

                                            // m24 closes only when all nine boxes are ticked and
                                            // tyre pressures are already closed, with tag_6 true.
                                            // Otherwise nothing changes, and the save below just
                                            // stores the current fields.
                                            if(cb_m24_1.isChecked() && cb_m24_2.isChecked() && cb_m24_3.isChecked() && cb_m24_4.isChecked() && cb_m24_5.isChecked() && cb_m24_6.isChecked() && cb_m24_7.isChecked() && cb_m24_8.isChecked() && cb_m24_9.isChecked() && tag_6) {

                                                cv_log.put("time_24m", date.format(new Date()) + time + " UTC");
                                                ll_m24_body.setVisibility(View.GONE);

                                                bt_m24.setTextColor(getResources().getColor(R.color.primaryAccentColor));
                                                bt_m24.setText(getString(R.string.m24_close) + date.format(new Date()) + time + " UTC");

                                                cb_m24_1.setEnabled(false);
                                                cb_m24_2.setEnabled(false);
                                                cb_m24_3.setEnabled(false);
                                                cb_m24_4.setEnabled(false);
                                                cb_m24_5.setEnabled(false);
                                                cb_m24_6.setEnabled(false);
                                                cb_m24_7.setEnabled(false);
                                                cb_m24_8.setEnabled(false);
                                                cb_m24_9.setEnabled(false);
                                                bt_m24_close.setEnabled(false);
                                                tag_m24 = true;
                                            }
                                            break;

                                        case R.id.bt_a24_close:
                                            Button bt_a24 = (Button) findViewById(R.id.bt_a24);
                                            Button bt_a24_close = (Button) findViewById(R.id.bt_a24_close);
                                            CheckBox cb_a24_1 = (CheckBox) findViewById(R.id.cb_a24_1);
                                            CheckBox cb_a24_2 = (CheckBox) findViewById(R.id.cb_a24_2);
                                            CheckBox cb_a24_3 = (CheckBox) findViewById(R.id.cb_a24_3);
                                            CheckBox cb_a24_4 = (CheckBox) findViewById(R.id.cb_a24_4);
                                            CheckBox cb_a24_5 = (CheckBox) findViewById(R.id.cb_a24_5);
                                            CheckBox cb_a24_6 = (CheckBox) findViewById(R.id.cb_a24_6);
                                            CheckBox cb_a24_7 = (CheckBox) findViewById(R.id.cb_a24_7);
                                            CheckBox cb_a24_8 = (CheckBox) findViewById(R.id.cb_a24_8);
                                            CheckBox cb_a24_9 = (CheckBox) findViewById(R.id.cb_a24_9);
                                            CheckBox cb_a24_10 = (CheckBox) findViewById(R.id.cb_a24_10);
                                            CheckBox cb_a24_11 = (CheckBox) findViewById(R.id.cb_a24_11);
                                            LinearLayout ll_a24_body = (LinearLayout) findViewById(R.id.ll_a24_body);

                                            // a24 closes as soon as any one of its eleven boxes is
                                            // ticked.
                                            if(cb_a24_1.isChecked() || cb_a24_2.isChecked() ||  cb_a24_3.isChecked() || cb_a24_4.isChecked() || cb_a24_5.isChecked() || cb_a24_6.isChecked() || cb_a24_7.isChecked() || cb_a24_8.isChecked() || cb_a24_9.isChecked() || cb_a24_10.isChecked() || cb_a24_11.isChecked()) {
                                                cv_log.put("time_24a", date.format(new Date()) + time + " UTC");
                                                ll_a24_body.setVisibility(View.GONE);

                                                bt_a24.setTextColor(getResources().getColor(R.color.primaryAccentColor));
                                                bt_a24.setText(getString(R.string.a24_close) + date.format(new Date()) + time + " UTC");

                                                cb_a24_1.setEnabled(false);
                                                cb_a24_2.setEnabled(false);
                                                cb_a24_3.setEnabled(false);
                                                cb_a24_4.setEnabled(false);
                                                cb_a24_5.setEnabled(false);
                                                cb_a24_6.setEnabled(false);
                                                cb_a24_7.setEnabled(false);
                                                cb_a24_8.setEnabled(false);
                                                cb_a24_9.setEnabled(false);
                                                cb_a24_10.setEnabled(false);
                                                cb_a24_11.setEnabled(false);
                                                bt_a24_close.setEnabled(false);
                                                tag_a24 = true;
                                            }
                                            break;

                                        case R.id.bt_service_close:
                                            Button bt_service = (Button) findViewById(R.id.bt_service);
                                            Button bt_service_close = (Button) findViewById(R.id.bt_service_close);
                                            EditText et_service_starts = (EditText) findViewById(R.id.et_service_starts);
                                            EditText et_service_hours = (EditText) findViewById(R.id.et_service_hours);
                                            CheckBox cb_service_acmf = (CheckBox) findViewById(R.id.cb_service_acmf);
                                            CheckBox cb_service_faults = (CheckBox) findViewById(R.id.cb_service_faults);
                                            LinearLayout ll_service_body = (LinearLayout) findViewById(R.id.ll_service_body);

                                            // Starts and hours are recorded even if the section
                                            // does not close. The section closes when either box
                                            // is ticked. This long-press path does not require
                                            // tag_6, while doneClick's service close does.
                                            if(!TextUtils.isEmpty(et_service_starts.getText().toString())) cv_log.put("service_starts", et_service_starts.getText().toString());
                                            if(!TextUtils.isEmpty(et_service_hours.getText().toString())) cv_log.put("service_hours", et_service_hours.getText().toString());

                                            if(cb_service_acmf.isChecked() || cb_service_faults.isChecked()){

                                                cv_log.put("service_time", date.format(new Date()) + time + " UTC");
                                                ll_service_body.setVisibility(View.GONE);

                                                bt_service.setTextColor(getResources().getColor(R.color.primaryAccentColor));
                                                bt_service.setText(getString(R.string.service_close) + date.format(new Date()) + time + " UTC");

                                                et_service_hours.setEnabled(false);
                                                et_service_starts.setEnabled(false);
                                                cb_service_faults.setEnabled(false);
                                                cb_service_acmf.setEnabled(false);
                                                tag_service = true;
                                                bt_service_close.setEnabled(false);
                                            }
                                            break;

                                        case R.id.bt_routine_close:
                                            Button bt_routine = (Button) findViewById(R.id.bt_routine);
                                            Button bt_routine_close = (Button) findViewById(R.id.bt_routine_close);
                                            EditText et_routine_starts = (EditText) findViewById(R.id.et_routine_starts);
                                            EditText et_routine_hours = (EditText) findViewById(R.id.et_routine_hours);
                                            CheckBox cb_routine_1 = (CheckBox) findViewById(R.id.cb_routine_1);
                                            CheckBox cb_routine_2 = (CheckBox) findViewById(R.id.cb_routine_2);
                                            CheckBox cb_routine_3 = (CheckBox) findViewById(R.id.cb_routine_3);
                                            CheckBox cb_routine_4 = (CheckBox) findViewById(R.id.cb_routine_4);
                                            CheckBox cb_routine_5 = (CheckBox) findViewById(R.id.cb_routine_5);
                                            CheckBox cb_routine_6 = (CheckBox) findViewById(R.id.cb_routine_6);
                                            CheckBox cb_routine_7 = (CheckBox) findViewById(R.id.cb_routine_7);
                                            CheckBox cb_routine_8 = (CheckBox) findViewById(R.id.cb_routine_8);
                                            CheckBox cb_routine_9 = (CheckBox) findViewById(R.id.cb_routine_9);
                                            CheckBox cb_routine_10 = (CheckBox) findViewById(R.id.cb_routine_10);
                                            CheckBox cb_routine_11 = (CheckBox) findViewById(R.id.cb_routine_11);
                                            CheckBox cb_routine_12 = (CheckBox) findViewById(R.id.cb_routine_12);
                                            CheckBox cb_routine_13 = (CheckBox) findViewById(R.id.cb_routine_13);
                                            CheckBox cb_routine_14 = (CheckBox) findViewById(R.id.cb_routine_14);
                                            CheckBox cb_routine_15 = (CheckBox) findViewById(R.id.cb_routine_15);
                                            CheckBox cb_routine_16 = (CheckBox) findViewById(R.id.cb_routine_16);
                                            CheckBox cb_routine_17 = (CheckBox) findViewById(R.id.cb_routine_17);
                                            CheckBox cb_routine_18 = (CheckBox) findViewById(R.id.cb_routine_18);
                                            CheckBox cb_routine_19 = (CheckBox) findViewById(R.id.cb_routine_19);
                                            LinearLayout ll_routine_body = (LinearLayout) findViewById(R.id.ll_routine_body);

                                            // Routine writes its starts and hours into the
                                            // service_starts and service_hours columns, the same
                                            // ones the service section uses, and loadData fills
                                            // both sections' fields from them. The section closes
                                            // when any of its nineteen boxes is ticked.
                                            if(!TextUtils.isEmpty(et_routine_starts.getText().toString())) cv_log.put("service_starts", et_routine_starts.getText().toString());
                                            if(!TextUtils.isEmpty(et_routine_hours.getText().toString())) cv_log.put("service_hours", et_routine_hours.getText().toString());
                                            if(cb_routine_1.isChecked() || cb_routine_2.isChecked() || cb_routine_3.isChecked() || cb_routine_4.isChecked() || cb_routine_5.isChecked() || cb_routine_6.isChecked() || cb_routine_7.isChecked() ||
                                               cb_routine_8.isChecked() || cb_routine_9.isChecked() || cb_routine_10.isChecked() || cb_routine_11.isChecked() || cb_routine_12.isChecked() || cb_routine_13.isChecked() ||
                                               cb_routine_14.isChecked() || cb_routine_15.isChecked() || cb_routine_16.isChecked() || cb_routine_17.isChecked() || cb_routine_18.isChecked() || cb_routine_19.isChecked()){

                                                cv_log.put("routine_time", date.format(new Date()) + time + " UTC");
                                                ll_routine_body.setVisibility(View.GONE);

                                                bt_routine.setTextColor(getResources().getColor(R.color.primaryAccentColor));
                                                bt_routine.setText(getString(R.string.routine_close) + date.format(new Date()) + time + " UTC");

                                                cb_routine_1.setEnabled(false);
                                                cb_routine_2.setEnabled(false);
                                                cb_routine_3.setEnabled(false);
                                                cb_routine_4.setEnabled(false);
                                                cb_routine_5.setEnabled(false);
                                                cb_routine_6.setEnabled(false);
                                                cb_routine_7.setEnabled(false);
                                                cb_routine_8.setEnabled(false);
                                                cb_routine_9.setEnabled(false);
                                                cb_routine_10.setEnabled(false);
                                                cb_routine_11.setEnabled(false);
                                                cb_routine_12.setEnabled(false);
                                                cb_routine_13.setEnabled(false);
                                                cb_routine_14.setEnabled(false);
                                                cb_routine_15.setEnabled(false);
                                                cb_routine_16.setEnabled(false);
                                                cb_routine_17.setEnabled(false);
                                                cb_routine_18.setEnabled(false);
                                                cb_routine_19.setEnabled(false);

                                                et_routine_hours.setEnabled(false);
                                                et_routine_starts.setEnabled(false);
                                                bt_routine_close.setEnabled(false);
                                                tag_routine = true;
                                            }
                                            break;

                                        default:
                                            break;
                                    }

                                    // Reached by every case except the fuel case's early returns.
                                    // It stores cv_log together with the current text fields.
                                    save();
                                    dialog.cancel();
                                }
                            }).create();
                    mDialog.show();
                }


                return true;
            }
        };

        // Sections that close by long press. doneClick has a case for each of these ids as well,
        // stamping the current time.
        findViewById(R.id.bt_3_close).setOnLongClickListener(onLongClick);
        findViewById(R.id.bt_4_bd).setOnLongClickListener(onLongClick);
        findViewById(R.id.bt_6_close).setOnLongClickListener(onLongClick);
        findViewById(R.id.bt_9_close).setOnLongClickListener(onLongClick);
        findViewById(R.id.bt_10_close).setOnLongClickListener(onLongClick);
        findViewById(R.id.bt_11_close).setOnLongClickListener(onLongClick);
        findViewById(R.id.bt_m24_close).setOnLongClickListener(onLongClick);
        findViewById(R.id.bt_a24_close).setOnLongClickListener(onLongClick);
        findViewById(R.id.bt_service_close).setOnLongClickListener(onLongClick);
        findViewById(R.id.bt_routine_close).setOnLongClickListener(onLongClick);

        // The loading buttons get the same dialog. commercial() has cases for these ids and stamps
        // the current UTC time instead.
        findViewById(R.id.bt_bag_start).setOnLongClickListener(onLongClick);
        findViewById(R.id.bt_bag_end).setOnLongClickListener(onLongClick);
        findViewById(R.id.bt_pax_start).setOnLongClickListener(onLongClick);
        findViewById(R.id.bt_pax_end).setOnLongClickListener(onLongClick);
        findViewById(R.id.bt_doors).setOnLongClickListener(onLongClick);
    }

    // Limits the minute picker to steps of the given interval
    private void setMinuteInterval(TimePicker tp, int minuteInterval) {

        // Looks up the time picker's inner minute NumberPicker by the framework id minute, so this
        // relies on the platform TimePicker layout having that child.
        NumberPicker minutePicker = (NumberPicker) tp.findViewById(Resources.getSystem().getIdentifier("minute", "id", "android"));
        // minuteInterval must be positive and divide 60 exactly, or the loop produces more labels
        // than the array holds. For example, 15 gives a max of 3 and the labels 00, 15, 30, 45.
        int minuteMaxValue = (60 / minuteInterval) - 1;

        // The picker's value becomes an index into the labels. With an interval of 5, value 3
        // shows 15, so callers must multiply getCurrentMinute() by the interval to get minutes.
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(minuteMaxValue);

        String[] displayedValues = new String[minuteMaxValue + 1];
        int j = 0;
        // Zero-pads minutes under 10, so an interval of 10 yields six labels: 00, 10, 20, 30, 40
        // and 50.
        for (int i = 0; i < 60; i += minuteInterval) {
            if (i < 10) {
                displayedValues[j] = "0" + String.valueOf(i);
            } else displayedValues[j] = String.valueOf(i);
            j++;
        }
        minutePicker.setDisplayedValues(displayedValues);
    }

    /**
     * Loads the aircraft. It opens the database, creates a fresh cv_log and installs the
     * long-press dialogs. It then reads plane and registration from the log row, reads the type's
     * units and step sizes, and builds the check lists before handing over to initCheck. Anything
     * put into the previous cv_log is dropped here.
     */
    private void initType(){

        if (db == null) db = new DBHelp(context).getWritableDatabase();

        // Fixes the tap-close stamps to UTC. The date format used by the long-press dialogs keeps
        // the device zone.
        date_for_btn.setTimeZone(TimeZone.getTimeZone("UTC"));

        Cursor c;
        // A new ContentValues for each load. Every handler puts into it, and save() writes it
        // whole to the log row.
        cv_log = new ContentValues();

        setLongClick();

        // The log row for row must exist, because the cursor is read straight after moveToFirst.
        c = db.query("logs", null, "_id = " + row, null, null, null, null);
        c.moveToFirst();
        // plane picks the per-type table below, this plane's row in checks, the oil rounding in
        // oil_change and the extras that addCheck offers.
        plane = c.getInt(c.getColumnIndex("plane"));
        AC = c.getString(c.getColumnIndex("ac"));

        // Both go back into cv_log, so every later save rewrites them unchanged.
        cv_log.put("plane", plane);
        cv_log.put("ac", AC);
        c.close();

        ((TextView) findViewById(R.id.tv_ac)).setText(AC);

        // Plane codes 0 to 4 each pick a per-type table and look up this registration. Any other
        // code reads the last row of the first table without a registration filter. The chosen row
        // must hold fuel, oil, oil_diff, hydr and hydr_diff, and it must exist for the reads
        // below.
        switch (plane) {
            case 0:
                c = db.query("b737cl", null, "reg = ?", new String[]{AC}, null, null, null);
                c.moveToFirst();
                break;
            case 1:
                c = db.query("b737ng", null, "reg = ?", new String[]{AC}, null, null, null);
                c.moveToFirst();
                break;
            case 2:
                c = db.query("e170", null, "reg = ?", new String[]{AC}, null, null, null);
                c.moveToFirst();
                break;
            case 3:
                c = db.query("e190", null, "reg = ?", new String[]{AC}, null, null, null);
                c.moveToFirst();
                break;
            case 4:
                c = db.query("crj", null, "reg = ?", new String[]{AC}, null, null, null);
                c.moveToFirst();
                break;
            default:
                c = db.query("b737cl", null, null, null, null, null, null);
                c.moveToLast();
                break;
        }

        // fuel is the fuel unit code, oil and hydr are unit codes for the labels below, and the
        // two *_diff values are the plus/minus step sizes.
        fuel_lb = c.getInt(c.getColumnIndex("fuel"));
        int oil_q = c.getInt(c.getColumnIndex("oil"));
        oil_q_diff = c.getDouble(c.getColumnIndex("oil_diff"));
        int hydr_q = c.getInt(c.getColumnIndex("hydr"));
        hydr_q_diff = c.getDouble(c.getColumnIndex("hydr_diff"));
        c.close();

        TextView tv_2_up = (TextView) findViewById(R.id.tv_2_up);
        // Hydraulic unit suffix: codes 0, 1 and 2 pick the gal, per and l strings. Any other code
        // leaves the label as the layout has it.
        switch (hydr_q) {
            case 0:
                tv_2_up.setText(getString(R.string.hydr_2) + getString(R.string.gal));
                break;
            case 1:
                tv_2_up.setText(getString(R.string.hydr_2) + getString(R.string.per));
                break;
            case 2:
                tv_2_up.setText(getString(R.string.hydr_2) + getString(R.string.l));
                break;
            default:
                break;
        }

        TextView tv_5_up = (TextView) findViewById(R.id.tv_5_up);
        // Same suffix choice for oil, with code 3 added for qt. Only codes 0 and 1 also set
        // config, to 7 and 8.
        switch (oil_q) {
            case 0:
                tv_5_up.setText(getString(R.string.hydr_2) + getString(R.string.gal));
                config = 7;
                break;
            case 1:
                tv_5_up.setText(getString(R.string.hydr_2) + getString(R.string.per));
                config = 8;
                break;
            case 2:
                tv_5_up.setText(getString(R.string.hydr_2) + getString(R.string.l));
                break;
            case 3:
                tv_5_up.setText(getString(R.string.hydr_2) + getString(R.string.qt));
                break;
            default:
                break;
        }

        LinearLayout ll_3_lb = (LinearLayout) findViewById(R.id.ll_3_lb);
        EditText et_3_kg_rem = (EditText) findViewById(R.id.et_3_kg_rem);
        EditText et_3_kg_adjust = (EditText) findViewById(R.id.et_3_kg_adjust);
        EditText et_3_lb_rem = (EditText) findViewById(R.id.et_3_lb_rem);
        EditText et_3_lb_adjust = (EditText) findViewById(R.id.et_3_lb_adjust);


        // Only the remaining-fuel and adjust fields of the type's unit are editable, and the pound
        // row is shown only for pounds. INVISIBLE keeps the pound row's space in kilogram mode.
        // Codes other than 0 and 1 keep the layout's states.
        switch (fuel_lb) {
            case 0:
                ll_3_lb.setVisibility(View.INVISIBLE);
                et_3_kg_adjust.setEnabled(true);
                et_3_kg_rem.setEnabled(true);
                et_3_lb_adjust.setEnabled(false);
                et_3_lb_rem.setEnabled(false);
                break;
            case 1:
                ll_3_lb.setVisibility(View.VISIBLE);
                et_3_kg_adjust.setEnabled(false);
                et_3_kg_rem.setEnabled(false);
                et_3_lb_adjust.setEnabled(true);
                et_3_lb_rem.setEnabled(true);
                break;
            default:
                break;
        }

        // On a first load tag_3 is still false here, so this only matters when initType runs again
        // after loadData has set it.
        if (tag_3) {
            et_3_kg_adjust.setEnabled(false);
            et_3_lb_adjust.setEnabled(false);
        }

        c = db.query("works", null, null, null, null, null, null);
        // One extra slot holds the "Choose" placeholder with id -1, so CHECKS[i] and IDCHECKS[i]
        // describe works row i - 1.
        int cnt = c.getCount() +1;
        // Index 0 is the Choose placeholder with id -1, and row i - 1 of works fills index i. For
        // example, works rows named A and B give Choose, A, B.
        String[] names = new String[cnt];
        int[] checks = new int[cnt];
        c.moveToFirst();
        names[0] = "Choose";
        checks[0] = -1;
        for (int i = 1; i < cnt; i++) {
            names[i] = c.getString(c.getColumnIndex("name"));
            checks[i] = c.getInt(c.getColumnIndex("_check"));
            c.moveToNext();
        }
        c.close();

        CHECKS = names;
        IDCHECKS = checks;

        // Reads this plane's checks row. qty + 1 sizes the per-type lists, so qty must be at least
        // the number of flag columns, from index 3 on, that are above -1, or filling runs past the
        // array end. Any surplus slots stay null with id 0.
        c = db.query("checks", null, "type = " + plane,null,null,null,null);
        c.moveToFirst();
        cnt = c.getInt(c.getColumnIndex("qty")) + 1;
        names = new String[cnt];
        checks = new int[cnt];
        int j = 1;
        names[0] = "Choose";
        checks[0] = -1;
        // Columns from index 3 on mark which checks apply to this aircraft type
        for (int i = 0; i < CHECKS.length-1; i++) {
            // For example, with four works rows and flag columns -1, 0, -1, 2, only i = 1 and i =
            // 3 qualify. The lists become Choose, CHECKS[2], CHECKS[4] with their ids.
            if (c.getInt(i + 3) > -1) {
                names[j] = CHECKS[i + 1];
                checks[j] = IDCHECKS[i + 1];
                j++;
            }
        }

        TYPE_CHECKS = names;
        TYPE_IDCHECKS = checks;

        c.close();
        // Hands over to initCheck, which reads the check from the log row and continues the load.
        initCheck();
    }

    /**
     * Reads ac_check from the log row and that check's works row. It shows or hides each section
     * from its column, where -1 means hidden, and sets the w_ required flags for sections 2 to 6.
     * changeCheck also calls it without clear() or initType, so sections it leaves alone keep
     * their visibility. It ends by calling loadData.
     */
    private void initCheck(){

        LinearLayout ll_time = (LinearLayout)findViewById(R.id.ll_time);
        LinearLayout ll_arr = (LinearLayout)findViewById(R.id.ll_arr);
        LinearLayout ll_dep = (LinearLayout)findViewById(R.id.ll_dep);

        LinearLayout ll_flight = (LinearLayout)findViewById(R.id.ll_flight);
        LinearLayout ll_2_hydr = (LinearLayout)findViewById(R.id.ll_2_hydr);
        LinearLayout ll_3_fueling = (LinearLayout)findViewById(R.id.ll_3_fueling);
        LinearLayout ll_4_transfer = (LinearLayout)findViewById(R.id.ll_4_transfer);
        LinearLayout ll_4_aa = (LinearLayout)findViewById(R.id.ll_4_aa);
        LinearLayout ll_4_bd = (LinearLayout)findViewById(R.id.ll_4_bd);
        LinearLayout ll_5_eng_oil = (LinearLayout)findViewById(R.id.ll_5_eng_oil);
        LinearLayout ll_6_tire = (LinearLayout)findViewById(R.id.ll_6_tire);
        LinearLayout ll_9_check = (LinearLayout)findViewById(R.id.ll_9_check);
        LinearLayout ll_10_ac_RtS = (LinearLayout)findViewById(R.id.ll_10_ac_RtS);
        LinearLayout ll_11_ice = (LinearLayout)findViewById(R.id.ll_11_ice);
        LinearLayout ll_load = (LinearLayout)findViewById(R.id.ll_load);
        LinearLayout ll_m24 = (LinearLayout)findViewById(R.id.ll_m24);
        LinearLayout ll_a24 = (LinearLayout)findViewById(R.id.ll_a24);
        LinearLayout ll_service = (LinearLayout)findViewById(R.id.ll_service);
        LinearLayout ll_routine = (LinearLayout)findViewById(R.id.ll_routine);

        Cursor c;

        c = db.query("logs", null, "_id = " + row, null, null, null, null);
        c.moveToFirst();
        // ac_check holds the _check id of the chosen check. changeCheck changes it through cv_log
        // and save() before calling back here.
        check = c.getInt(c.getColumnIndex("ac_check"));
        c.close();

        // Put back into the fresh cv_log, so each later save rewrites the same check.
        cv_log.put("ac_check", check);

        // check must be a valid index into CHECKS, so a row holding -1 or a _check past the end
        // throws here.
        CHECK = CHECKS[check];

        // The works row for check must exist. A value of -1 in a column below means that part is
        // not in this check; _4, service and routine also choose a layout by their value.
        c = db.query("works", null, "_check = " + check, null, null, null, null);
        c.moveToFirst();

        int _1 = c.getInt(c.getColumnIndex("_1"));
        int _2 = c.getInt(c.getColumnIndex("_2"));
        int _3 = c.getInt(c.getColumnIndex("_3"));
        int _4 = c.getInt(c.getColumnIndex("_4"));
        int _5 = c.getInt(c.getColumnIndex("_5"));
        int _6 = c.getInt(c.getColumnIndex("_6"));
        int _9 = c.getInt(c.getColumnIndex("_9"));
        int _10 = c.getInt(c.getColumnIndex("_10"));
        int _11 = c.getInt(c.getColumnIndex("_11"));
        int _24m = c.getInt(c.getColumnIndex("_24m"));
        int _24a = c.getInt(c.getColumnIndex("_24a"));
        int _daily = c.getInt(c.getColumnIndex("daily"));
        int service = c.getInt(c.getColumnIndex("service"));
        int routine = c.getInt(c.getColumnIndex("routine"));
        int commerc = c.getInt(c.getColumnIndex("commerc"));
        c.close();

        // Section 1 only shows the flight row and is not part of the section 9 test, so it sets no
        // w_ flag. The same holds for sections 9, 10 and 11, loading, m24 and a24.
        if (_1 > -1) {
            ll_flight.setVisibility(View.VISIBLE);
        }
        else {
            ll_flight.setVisibility(View.GONE);
        }

        if (_2 > -1) {
            ll_2_hydr.setVisibility(View.VISIBLE);
            w_2 = true;
        }
        else {
            ll_2_hydr.setVisibility(View.GONE);
            w_2 = false;
        }

        if (_3 > -1) {
            ll_3_fueling.setVisibility(View.VISIBLE);
            w_3 = true;
        }
        else {
            ll_3_fueling.setVisibility(View.GONE);
            w_3 = false;
        }

        if (_5 > -1) {
            ll_5_eng_oil.setVisibility(View.VISIBLE);
            w_5 = true;
        }
        else {
            ll_5_eng_oil.setVisibility(View.GONE);
            w_5 = false;
        }

        if (_6 > -1) {
            ll_6_tire.setVisibility(View.VISIBLE);
            w_6 = true;
        }
        else {
            ll_6_tire.setVisibility(View.GONE);
            w_6 = false;
        }

        if (_9 > -1) {
            ll_9_check.setVisibility(View.VISIBLE);
        }
        else {
            ll_9_check.setVisibility(View.GONE);
        }

        if (_10 > -1) {
            ll_10_ac_RtS.setVisibility(View.VISIBLE);
        }
        else {
            ll_10_ac_RtS.setVisibility(View.GONE);
        }

        if (_11 > -1) {
            ll_11_ice.setVisibility(View.VISIBLE);
        }
        else {
            ll_11_ice.setVisibility(View.GONE);
        }

        if (commerc > -1) {
            ll_load.setVisibility(View.VISIBLE);
        }
        else {
            ll_load.setVisibility(View.GONE);
        }

        if (_24m > -1) {
            ll_m24.setVisibility(View.VISIBLE);
        }
        else {
            ll_m24.setVisibility(View.GONE);
        }

        if (_24a > -1) {
            ll_a24.setVisibility(View.VISIBLE);
        }
        else {
            ll_a24.setVisibility(View.GONE);
        }

        // Section 4 has three layouts. Code 1 shows transfer and bd, code 2 shows all three parts,
        // and code 3 shows transfer and aa without bd. Any other code hides all three and makes
        // section 4 not required.
        switch (_4) {
            case 1:
                ll_4_transfer.setVisibility(View.VISIBLE);
                ll_4_bd.setVisibility(View.VISIBLE);
                ll_4_aa.setVisibility(View.GONE);
                w_4 = true;
                break;
            case 2:
                ll_4_transfer.setVisibility(View.VISIBLE);
                ll_4_bd.setVisibility(View.VISIBLE);
                ll_4_aa.setVisibility(View.VISIBLE);
                w_4 = true;
                break;
            case 3:
                ll_4_transfer.setVisibility(View.VISIBLE);
                ll_4_bd.setVisibility(View.GONE);
                ll_4_aa.setVisibility(View.VISIBLE);
                w_4 = true;
                break;
            default:
                ll_4_transfer.setVisibility(View.GONE);
                ll_4_bd.setVisibility(View.GONE);
                ll_4_aa.setVisibility(View.GONE);
                w_4 = false;
                break;
        }

        // For service and routine, code 2 shows the block and any value outside 1 to 3 hides it.
        // Codes 1 and 3 leave the visibility from before, which is hidden after clear() but may be
        // shown after changeCheck.
        switch (service) {
            case 1:
            case 3:
                break;
            case 2:
                ll_service.setVisibility(View.VISIBLE);
                break;
            default:
                ll_service.setVisibility(View.GONE);
                break;
        }

        switch (routine) {
            case 1:
            case 3:
                break;
            case 2:
                ll_routine.setVisibility(View.VISIBLE);
                break;
            default:
                ll_routine.setVisibility(View.GONE);
                break;
        }

        // Check 1 on plane 4 always shows tyre pressures and requires them, whatever the works row
        // says.
        if (check == 1 && plane == 4) {
            ll_6_tire.setVisibility(View.VISIBLE);
            w_6 = true;
        }

        // Time row: check 1 shows only departure, 2 shows both, and 3 shows only arrival. Other
        // checks show the row but leave the two parts as they were, and loadData may hide the
        // whole row again.
        switch (check) {
            case 1:
                ll_time.setVisibility(View.VISIBLE);
                ll_arr.setVisibility(View.GONE);
                ll_dep.setVisibility(View.VISIBLE);
                break;
            case 2:
                ll_time.setVisibility(View.VISIBLE);
                ll_arr.setVisibility(View.VISIBLE);
                ll_dep.setVisibility(View.VISIBLE);
                break;
            case 3:
                ll_time.setVisibility(View.VISIBLE);
                ll_arr.setVisibility(View.VISIBLE);
                ll_dep.setVisibility(View.GONE);
                break;
            default:
                ll_time.setVisibility(View.VISIBLE);
                break;
        }

        // Must run after the w_ flags are set, since loadData raises w_6 for added work and
        // initCheck would otherwise reset it.
        loadData();

    }

    /**
     * Maps the log row onto the form. A negative number means empty and leaves a field blank, 99
     * does the same for fuel temperature, and an empty time string means a section is open. Closed
     * sections get their stamp in the header and disabled inputs. It also applies the added m24,
     * a24 and service work to the visible sections and the title, then calls applyViewMode.
     */
    private void loadData(){
        String timeCheck;
        String timeRts;
        String m24;
        String a24;
        String service;
        String routine;
        String arr;
        String dep;

        // Every string column compared with equals() below must hold an empty string rather than
        // NULL, or the comparison throws.
        Cursor c = db.query("logs", null, "_id = " + row, null, null, null, null);

        c.moveToFirst();

        // FLIGHT becomes the toolbar title; save() keeps it in step with the flight field.
        FLIGHT = c.getString(c.getColumnIndex("flight"));
        // The three hydraulic levels become the starting points for hydr_change's steps.
        hydr_q_A = c.getDouble(c.getColumnIndex("hydr_a"));
        hydr_q_B = c.getDouble(c.getColumnIndex("hydr_b"));
        hydr_q_STBY = c.getDouble(c.getColumnIndex("hydr_stby"));

        int fuel_kg_remain = c.getInt(c.getColumnIndex("fuel_kg_rem"));
        int fuel_kg_up = c.getInt(c.getColumnIndex("fuel_kg_up"));
        int fuel_kg_dep = c.getInt(c.getColumnIndex("fuel_kg_dep"));

        int fuel_lb_remain = c.getInt(c.getColumnIndex("fuel_lb_rem"));
        int fuel_lb_up = c.getInt(c.getColumnIndex("fuel_lb_up"));
        int fuel_lb_dep = c.getInt(c.getColumnIndex("fuel_lb_dep"));

        int fuel_liters = c.getInt(c.getColumnIndex("fuel_liters"));
        int fuel_temp = c.getInt(c.getColumnIndex("fuel_temp"));
        double fuel_dens = c.getDouble(c.getColumnIndex("fuel_dens"));
        int fuel_fc = c.getInt(c.getColumnIndex("fuel_fc"));
        int fuel_ref = c.getInt(c.getColumnIndex("fuel_ref"));
        int fuel_fo = c.getInt(c.getColumnIndex("fuel_fo"));


        String fuel_time = c.getString(c.getColumnIndex("fuel_time"));

        boolean equip_lf_seat = c.getInt(c.getColumnIndex("equip_lf_seat")) != 0;
        boolean equip_lf_spare = c.getInt(c.getColumnIndex("equip_lf_spare")) != 0;
        boolean equip_belts = c.getInt(c.getColumnIndex("equip_belts")) != 0;
        boolean equip_cdl = c.getInt(c.getColumnIndex("equip_cdl")) != 0;
        boolean equip_doc = c.getInt(c.getColumnIndex("equip_doc")) != 0;
        boolean equip_other_mon = c.getInt(c.getColumnIndex("equip_other")) != 0;
        boolean equip_fuel = c.getInt(c.getColumnIndex("equip_fuel")) != 0;
        int equip_fuel_qty = c.getInt(c.getColumnIndex("equip_fuel_qty"));
        String equip_time = c.getString(c.getColumnIndex("equip_time"));

        double oil_1 = c.getDouble(c.getColumnIndex("oil_1"));
        double oil_2 = c.getDouble(c.getColumnIndex("oil_2"));

        // The added oil amounts become the starting points for oil_change's steps, while oil_1 and
        // oil_2 are the entered levels.
        oil_q_1 = c.getDouble(c.getColumnIndex("oil_1_add"));
        oil_q_2 = c.getDouble(c.getColumnIndex("oil_2_add"));

        int tire_n1 = c.getInt(c.getColumnIndex("tire_n1"));
        int tire_n2 = c.getInt(c.getColumnIndex("tire_n2"));
        int tire_m1 = c.getInt(c.getColumnIndex("tire_m1"));
        int tire_m2 = c.getInt(c.getColumnIndex("tire_m2"));
        int tire_m3 = c.getInt(c.getColumnIndex("tire_m3"));
        int tire_m4 = c.getInt(c.getColumnIndex("tire_m4"));

        int tire_n1_add = c.getInt(c.getColumnIndex("tire_n1_add"));
        int tire_n2_add = c.getInt(c.getColumnIndex("tire_n2_add"));
        int tire_m1_add = c.getInt(c.getColumnIndex("tire_m1_add"));
        int tire_m2_add = c.getInt(c.getColumnIndex("tire_m2_add"));
        int tire_m3_add = c.getInt(c.getColumnIndex("tire_m3_add"));
        int tire_m4_add = c.getInt(c.getColumnIndex("tire_m4_add"));

        String time_tire = c.getString(c.getColumnIndex("tire_time"));


        timeCheck = c.getString(c.getColumnIndex("time_check"));

        m24 = c.getString(c.getColumnIndex("time_24m"));

        a24 = c.getString(c.getColumnIndex("time_24a"));

        // The add_ columns record extra work attached to this check by addCheck. They drive the
        // visibility, the title and the section 9 test below.
        tag_add_m24 = c.getInt(c.getColumnIndex("add_24m")) != 0;
        tag_add_a24 = c.getInt(c.getColumnIndex("add_24a")) != 0;

        timeRts = c.getString(c.getColumnIndex("time_rts"));

        int ice_type = c.getInt(c.getColumnIndex("ice_type"));
        int ice_conc = c.getInt(c.getColumnIndex("ice_conc"));
        String ice_time = c.getString(c.getColumnIndex("ice_time"));

        pax_start = c.getString(c.getColumnIndex("load_pax_begin"));
        pax_finish = c.getString(c.getColumnIndex("load_pax_end"));
        bag_start = c.getString(c.getColumnIndex("load_bag_begin"));
        bag_finish = c.getString(c.getColumnIndex("load_bag_end"));
        doors = c.getString(c.getColumnIndex("load_doors"));

        boolean m24_1 = c.getInt(c.getColumnIndex("m24_1")) != 0;
        boolean m24_2 = c.getInt(c.getColumnIndex("m24_2")) != 0;
        boolean m24_3 = c.getInt(c.getColumnIndex("m24_3")) != 0;
        boolean m24_4 = c.getInt(c.getColumnIndex("m24_4")) != 0;
        boolean m24_5 = c.getInt(c.getColumnIndex("m24_5")) != 0;
        boolean m24_6 = c.getInt(c.getColumnIndex("m24_6")) != 0;
        boolean m24_7 = c.getInt(c.getColumnIndex("m24_7")) != 0;
        boolean m24_8 = c.getInt(c.getColumnIndex("m24_8")) != 0;
        boolean m24_9 = c.getInt(c.getColumnIndex("m24_9")) != 0;

        boolean a24_1 = c.getInt(c.getColumnIndex("a24_1")) != 0;
        boolean a24_2 = c.getInt(c.getColumnIndex("a24_2")) != 0;
        boolean a24_3 = c.getInt(c.getColumnIndex("a24_3")) != 0;
        boolean a24_4 = c.getInt(c.getColumnIndex("a24_4")) != 0;
        boolean a24_5 = c.getInt(c.getColumnIndex("a24_5")) != 0;
        boolean a24_6 = c.getInt(c.getColumnIndex("a24_6")) != 0;
        boolean a24_7 = c.getInt(c.getColumnIndex("a24_7")) != 0;
        boolean a24_8 = c.getInt(c.getColumnIndex("a24_8")) != 0;
        boolean a24_9 = c.getInt(c.getColumnIndex("a24_9")) != 0;
        boolean a24_10 = c.getInt(c.getColumnIndex("a24_10")) != 0;
        boolean a24_11 = c.getInt(c.getColumnIndex("a24_11")) != 0;

        // Shown in the header's comments view. save() stores the comment again only when the field
        // is not empty.
        String comment = c.getString(c.getColumnIndex("comment"));

        service = c.getString(c.getColumnIndex("service_time"));

        tag_add_service = c.getInt(c.getColumnIndex("add_service")) != 0;

        boolean service_acmf = c.getInt(c.getColumnIndex("service_acmf")) != 0;
        boolean service_faults = c.getInt(c.getColumnIndex("service_faults")) != 0;
        double service_starts = c.getDouble(c.getColumnIndex("service_starts"));
        double service_hours = c.getDouble(c.getColumnIndex("service_hours"));

        routine = c.getString(c.getColumnIndex("routine_time"));

        boolean routine_1 = c.getInt(c.getColumnIndex("routine_1")) != 0;
        boolean routine_2 = c.getInt(c.getColumnIndex("routine_2")) != 0;
        boolean routine_3 = c.getInt(c.getColumnIndex("routine_3")) != 0;
        boolean routine_4 = c.getInt(c.getColumnIndex("routine_4")) != 0;
        boolean routine_5 = c.getInt(c.getColumnIndex("routine_5")) != 0;
        boolean routine_6 = c.getInt(c.getColumnIndex("routine_6")) != 0;
        boolean routine_7 = c.getInt(c.getColumnIndex("routine_7")) != 0;
        boolean routine_8 = c.getInt(c.getColumnIndex("routine_8")) != 0;
        boolean routine_9 = c.getInt(c.getColumnIndex("routine_9")) != 0;
        boolean routine_10 = c.getInt(c.getColumnIndex("routine_10")) != 0;
        boolean routine_11 = c.getInt(c.getColumnIndex("routine_11")) != 0;
        boolean routine_12 = c.getInt(c.getColumnIndex("routine_12")) != 0;
        boolean routine_13 = c.getInt(c.getColumnIndex("routine_13")) != 0;
        boolean routine_14 = c.getInt(c.getColumnIndex("routine_14")) != 0;
        boolean routine_17 = c.getInt(c.getColumnIndex("routine_17")) != 0;
        boolean routine_18 = c.getInt(c.getColumnIndex("routine_18")) != 0;
        boolean routine_19 = c.getInt(c.getColumnIndex("routine_19")) != 0;

        // tag_3 and tag_6 from these columns are overwritten further down from fuel_time and
        // tire_time. tag_2 and tag_5 come only from their columns.
        tag_2 = c.getInt(c.getColumnIndex("tag_2")) != 0;
        tag_3 = c.getInt(c.getColumnIndex("tag_3")) != 0;
        tag_5 = c.getInt(c.getColumnIndex("tag_5")) != 0;
        tag_6 = c.getInt(c.getColumnIndex("tag_6")) != 0;

        int fuel_kg_total = c.getInt(c.getColumnIndex("fuel_kg_total"));
        int fuel_kg_adjust = c.getInt(c.getColumnIndex("fuel_kg_adjust"));
        int fuel_lb_total = c.getInt(c.getColumnIndex("fuel_lb_total"));
        int fuel_lb_adjust = c.getInt(c.getColumnIndex("fuel_lb_adjust"));

        // Stored times are epoch millis with 0 meaning unset, and getTimeFromMillis turns 0 into
        // null.
        arr = getTimeFromMillis(c.getLong(c.getColumnIndex("arr_time")));
        dep = getTimeFromMillis(c.getLong(c.getColumnIndex("dep_time")));

        c.close();

        // =========================
        //  ЗАГОЛОВОК (TITLE)
        // =========================
        setToolbarTitle();

        // =========================
        //  заголовок проверки с дополнительными работами
        // =========================
        String s = CHECK;
        // The icon is minus when any added work is set, since addCheck then removes all of it. It
        // is plus when none is, since addCheck then offers the menu.
        if (tag_add_a24 || tag_add_m24 || tag_add_service) {
            ADD.setIcon(R.drawable.ic_minus);
        } else {
            ADD.setIcon(R.drawable.ic_plus);
        }

        LinearLayout ll_m24 = (LinearLayout) findViewById(R.id.ll_m24);
        LinearLayout ll_a24 = (LinearLayout) findViewById(R.id.ll_a24);
        LinearLayout ll_service = (LinearLayout) findViewById(R.id.ll_service);

        LinearLayout ll_6_tire = (LinearLayout) findViewById(R.id.ll_6_tire);

        // For every check except 4, an added m24 shows m24 and the tyre section and makes tyres
        // required. Without it, m24 is hidden, and so are tyres unless service was added, the
        // check is 1, 9 or 10, or the plane is 4. Check 4 keeps the m24 visibility initCheck set.
        if (check != 4) {
            // если включена доля 24 то сделать ее включенной
            if (tag_add_m24) {
                ll_m24.setVisibility(View.VISIBLE);
                ll_6_tire.setVisibility(View.VISIBLE);

                w_6 = true;
            } else {
                // вообще убрать
                ll_m24.setVisibility(View.GONE);

                // если скрыта доля service
                if (!tag_add_service) {
                    // для остальных видов проверок убрать давление в шинах
                    if (check != 9 && check != 10 && plane != 4 && check != 1) {
                        ll_6_tire.setVisibility(View.GONE);
                    }
                }
            }
        }

        // For every check except 5, the a24 block is shown exactly when a24 work was added; check
        // 5 keeps initCheck's setting. a24 never affects the tyre section.
        if (check != 5) {
            // если включена доля 24 то сделать ее включенной
            if (tag_add_a24) {
                ll_a24.setVisibility(View.VISIBLE);
            } else {
                // вообще убрать
                ll_a24.setVisibility(View.GONE);
            }
        }

        // Same rule as m24 for added service, applied to every check except 9; here checks 1, 4
        // and 10 and plane 4 keep their tyres. For example, check 2 on plane 1 with service added
        // shows service and tyres and sets w_6. Section 9 then needs both tag_6 and tag_service.
        if (check != 9) {
            // если включена доля service то сделать ее включенной
            if (tag_add_service) {
                ll_service.setVisibility(View.VISIBLE);
                ll_6_tire.setVisibility(View.VISIBLE);

                w_6 = true;
            } else {
                // вообще убрать
                ll_service.setVisibility(View.GONE);

                // если скрыта доля 24
                if (!tag_add_m24) {
                    // для остальных видов проверок убрать давление в шинах
                    if (check != 4 && check != 10 && plane != 4 && check != 1) {
                        ll_6_tire.setVisibility(View.GONE);
                    }
                }
            }
        }

        // The title is the base check name plus at most one suffix, and later tests win: service
        // over a24 over m24. For m24 and a24 only planes 0 and 1 get a suffix. Plane 1 calls them
        // daily and routine, matching addCheck's menu, which stores routine as add_24a and daily
        // as add_24m.
        if (tag_add_m24) {
            switch (plane) {
                case 0:
                    s = CHECK + " + " + getString(R.string._24hrs_m);
                    break;
                case 1:
                    s = CHECK + " + " + getString(R.string._daily);
                    break;
            }
        }

        if (tag_add_a24) {
            switch (plane) {
                case 0:
                    s = CHECK + " + " + getString(R.string._24hrs_a);
                    break;
                case 1:
                    s = CHECK + " + " + getString(R.string._routine);
                    break;
            }
        }

        if (tag_add_service) {
            s = CHECK + " + " + getString(R.string._service);
        }

        // Holder for the flight header views used below: check title, flight, comments and the two
        // time texts.
        techFlightInfo acInfo = new techFlightInfo().getAll(this);

        acInfo.check.setText(s);
        acInfo.flight.setText(FLIGHT);
        acInfo.comments.setText(comment);

        // A missing time leaves whatever text the view already has.
        if (arr!=null) {
            acInfo.arr_time.setText(arr);
        }

        if (dep!=null) {
            acInfo.dep_time.setText(dep);
        }

        // For checks above 3 the whole time row disappears when neither time is set; lower checks
        // keep it.
        if (dep == null && arr == null && check >3) {
            findViewById(R.id.ll_time).setVisibility(View.GONE);
        }

        //
        // 2.HYDRAULIC
        //
        techHydraulic tHydraulic = new techHydraulic().getAll(this);

        // Levels are shown as doubles, for example 2.0. All six steppers and the holder's done
        // control are disabled once section 2 is closed.
        tHydraulic.qty_A.setText(String.valueOf(hydr_q_A));
        tHydraulic.qty_B.setText(String.valueOf(hydr_q_B));
        tHydraulic.qty_STBY.setText(String.valueOf(hydr_q_STBY));

        tHydraulic.qty_A_inc.setEnabled(!tag_2);
        tHydraulic.qty_A_dec.setEnabled(!tag_2);
        tHydraulic.qty_B_inc.setEnabled(!tag_2);
        tHydraulic.qty_B_dec.setEnabled(!tag_2);
        tHydraulic.qty_STBY_inc.setEnabled(!tag_2);
        tHydraulic.qty_STBY_dec.setEnabled(!tag_2);
        tHydraulic.done.setEnabled(!tag_2);

        if (tag_2) {
            tHydraulic.group.setTextColor(getResources().getColor(R.color.primaryAccentColor));
        } else {
            tHydraulic.group.setTextColor(getResources().getColor(R.color.secondaryTextColor));
        }

        //
        // 5. Engine Oil
        //
        techEngineOil tOil = new techEngineOil().getAll(this);

        tOil.qty_L_add.setText(String.valueOf(oil_q_1));
        tOil.qty_R_add.setText(String.valueOf(oil_q_2));

        // Oil levels are filled only for values of 0 or more; a stored negative leaves the field
        // as it was.
        if (oil_1>=0) {
            tOil.qty_L.setText(String.valueOf(oil_1));
        }
        if (oil_2>=0) {
            tOil.qty_R.setText(String.valueOf(oil_2));
        }

        // Plane 4 hides the two level fields but keeps their space, and doneClick then closes
        // section 5 without them.
        if (plane == 4) {
            tOil.qty_L.setVisibility(View.INVISIBLE);
            tOil.qty_R.setVisibility(View.INVISIBLE);

        } else {
            tOil.qty_L.setVisibility(View.VISIBLE);
            tOil.qty_R.setVisibility(View.VISIBLE);
        }

        // A closed section 5 locks the levels, the steppers and its done control, and the header
        // turns the accent color.
        tOil.qty_L.setEnabled(!tag_5);
        tOil.qty_R.setEnabled(!tag_5);
        tOil.qty_L_inc.setEnabled(!tag_5);
        tOil.qty_L_dec.setEnabled(!tag_5);
        tOil.qty_R_inc.setEnabled(!tag_5);
        tOil.qty_R_dec.setEnabled(!tag_5);
        tOil.done.setEnabled(!tag_5);

        if (tag_5) {
            tOil.group.setTextColor(getResources().getColor(R.color.primaryAccentColor));
        } else {
            tOil.group.setTextColor(getResources().getColor(R.color.secondaryTextColor));
        }

        //
        // 3. Fueling
        //

        Button bt3_main = (Button) findViewById(R.id.bt_3);
        Button bt_3_close = (Button) findViewById(R.id.bt_3_close);
        LinearLayout LL_3_OUT = (LinearLayout) findViewById(R.id.ll_3_out);
        EditText qty_kg_remain = (EditText) findViewById(R.id.et_3_kg_rem);
        EditText qty_kg_up = (EditText) findViewById(R.id.et_3_kg_add);
        EditText qty_kg_total = (EditText) findViewById(R.id.et_3_kg_total);
        EditText qty_kg_adjust = (EditText) findViewById(R.id.et_3_kg_adjust);
        EditText qty_kg_dep = (EditText) findViewById(R.id.et_3_kg_dep);
        EditText qty_lb_remain = (EditText) findViewById(R.id.et_3_lb_rem);
        EditText qty_lb_up = (EditText) findViewById(R.id.et_3_lb_add);
        EditText qty_lb_total = (EditText) findViewById(R.id.et_3_lb_total);
        EditText qty_lb_adjust = (EditText) findViewById(R.id.et_3_lb_adjust);
        EditText qty_lb_dep = (EditText) findViewById(R.id.et_3_lb_dep);

        EditText tempr = (EditText) findViewById(R.id.et_3_info_T);
        EditText dens = (EditText) findViewById(R.id.et_3_info_dens);
        EditText fc = (EditText) findViewById(R.id.et_3_info_FC);
        EditText ref = (EditText) findViewById(R.id.et_3_info_refueler);
        EditText fo = (EditText) findViewById(R.id.et_3_FO);

        TextView out = (TextView) findViewById(R.id.tv_3_out);
        TextView litr = (TextView) findViewById(R.id.litr);

        // A stored fuel stamp means fueling is closed, whatever the tag_3 column held. The stamp
        // is appended to the header as stored.
        tag_3 = !fuel_time.equals("");

        if (tag_3) {
            bt3_main.setText(getResources().getString(R.string.p3) + fuel_time);
        }

        //  если литры заданы, показать блок вывода
        if (fuel_liters>=0){
            // The output block appears once fuelCalculation has stored liters of 0 or more.
            LL_3_OUT.setVisibility(View.VISIBLE);
        } else {
            LL_3_OUT.setVisibility(View.GONE);
        }

        // Remaining, uplift, total and departure quantities are filled only for values of 0 or
        // more.
        if (fuel_kg_remain>=0) {
            qty_kg_remain.setText(String.valueOf(fuel_kg_remain));
        }

        if (fuel_kg_up>=0) {
            qty_kg_up.setText(String.valueOf(fuel_kg_up));
        }

        if (fuel_kg_total>=0) {
            qty_kg_total.setText(String.valueOf(fuel_kg_total));
        }

        // если значение больше 0, выводим иначе ничего
        if (fuel_kg_adjust>0) {
            // Adjust fields show only a positive value, and 0 or less clears them. This matches
            // fuelCalculation, which treats an empty adjust as 0 and blanks a zero.
            qty_kg_adjust.setText(String.valueOf(fuel_kg_adjust));
        }else{
            qty_kg_adjust.setText(null);
        }

        if (fuel_kg_dep>=0) {
            qty_kg_dep.setText(String.valueOf(fuel_kg_dep));
        }

        if (fuel_lb_remain>=0) {
            qty_lb_remain.setText(String.valueOf(fuel_lb_remain));
        }

        if (fuel_lb_up>=0) {
            qty_lb_up.setText(String.valueOf(fuel_lb_up));
        }

        if (fuel_lb_total>=0) {
            qty_lb_total.setText(String.valueOf(fuel_lb_total));
        }

        if (fuel_lb_adjust>0) {
            qty_lb_adjust.setText(String.valueOf(fuel_lb_adjust));
        }else{
            qty_lb_adjust.setText(null);
        }

        if (fuel_lb_dep>=0) {
            qty_lb_dep.setText(String.valueOf(fuel_lb_dep));
        }

        // 99 means no temperature; any other value, negative ones included, is shown.
        if (fuel_temp != 99) {
            tempr.setText(String.valueOf(fuel_temp));
        }
        if (fuel_dens >= 0) {
            dens.setText(String.valueOf(fuel_dens));
        }
        if (fuel_fc>=0) {
            fc.setText(String.valueOf(fuel_fc));
        }
        if (fuel_ref>=0) {
            ref.setText(String.valueOf(fuel_ref));
        }
        if (fuel_fo>=0) {
            fo.setText(String.valueOf(fuel_fo));
        }

        if (fuel_liters>=0) {
            out.setText(((getString(R.string.litr)+" ") + String.valueOf(fuel_liters)));
            litr.setText(String.valueOf(fuel_liters));
        }

        // остаток вводится в выбранных единицах (кг или фунты)
        if (fuel_lb == 0) {
            // Only the remaining field of the type's unit is locked or unlocked here; the other
            // stays as initType left it. The adjust fields are not touched.
            qty_kg_remain.setEnabled(!tag_3);
        }
        if (fuel_lb == 1) {
            qty_lb_remain.setEnabled(!tag_3);
        }

        // Departure and the fuel info fields follow tag_3, and the close button is disabled once
        // fueling is closed.
        qty_kg_dep.setEnabled(!tag_3);

        tempr.setEnabled(!tag_3);
        dens.setEnabled(!tag_3);
        fc.setEnabled(!tag_3);
        ref.setEnabled(!tag_3);
        fo.setEnabled(!tag_3);
        bt_3_close.setEnabled(!tag_3);

        if (tag_3) { bt3_main.setTextColor(getResources().getColor(R.color.primaryAccentColor)); } else{
            bt3_main.setTextColor(getResources().getColor(R.color.secondaryTextColor)); }

        //
        // 4. EQUIPMENT
        //
        Button bt4_main = (Button) findViewById(R.id.bt_4);
        Button bt4_bd = (Button) findViewById(R.id.bt_4_bd);
        EditText EQ_fuel = (EditText) findViewById(R.id.et_4_equip_fuel);
        CheckBox ef_1 = (CheckBox) findViewById(R.id.cb_4_equip_lf_seat);
        CheckBox ef_2 = (CheckBox) findViewById(R.id.cb_4_equip_lf_spare);
        CheckBox ef_3 = (CheckBox) findViewById(R.id.cb_4_equip_belts);
        CheckBox ef_4 = (CheckBox) findViewById(R.id.cb_4_equip_cdl);
        CheckBox ef_5 = (CheckBox) findViewById(R.id.cb_4_equip_doc);
        CheckBox ef_6 = (CheckBox) findViewById(R.id.cb_4_equip_other);
        CheckBox ef_7 = (CheckBox) findViewById(R.id.cb_4_equip_fuel);

        // An equipment stamp means section 4 is closed. For check 3 the header gets no stamp,
        // since that check closes section 4 from cb_click without a header time.
        tag_4 = !equip_time.equals("");

        //  кроме проверки с кодом 3
        if (tag_4 && check!=3) {
            bt4_main.setText(getResources().getString((R.string.p4)) + equip_time);
        }

        if (equip_fuel_qty>=0) {
            EQ_fuel.setText(String.valueOf(equip_fuel_qty));
        }

        // The equipment fuel field follows its tick box, not tag_4, so a ticked box keeps the
        // quantity locked even in an open section.
        EQ_fuel.setEnabled(!equip_fuel);
        ef_1.setChecked(equip_lf_seat);
        ef_2.setChecked(equip_lf_spare);
        ef_3.setChecked(equip_belts);
        ef_4.setChecked(equip_cdl);
        ef_5.setChecked(equip_doc);
        ef_6.setChecked(equip_other_mon);
        ef_7.setChecked(equip_fuel);

        // The equipment boxes lock once the section has a stamp; their ticked states come from the
        // equip_ columns either way.
        ef_1.setEnabled(!tag_4);
        ef_2.setEnabled(!tag_4);
        ef_3.setEnabled(!tag_4);
        ef_4.setEnabled(!tag_4);
        ef_5.setEnabled(!tag_4);
        ef_6.setEnabled(!tag_4);
        ef_7.setEnabled(!tag_4);

        bt4_bd.setEnabled(!tag_4);

        if (tag_4) {
            bt4_main.setTextColor(getResources().getColor((R.color.primaryAccentColor)));
        } else {
            bt4_main.setTextColor(getResources().getColor(R.color.secondaryTextColor));
        }

        //
        // 6. TIRE pressure
        //
        Button bt6 = (Button) findViewById(R.id.bt_6);
        Button bt6_close = (Button) findViewById(R.id.bt_6_close);
        EditText psi_n1 = (EditText) findViewById(R.id.et_6_psi_n1);
        EditText psi_n2 = (EditText) findViewById(R.id.et_6_psi_n2);
        EditText psi_m1 = (EditText) findViewById(R.id.et_6_psi_m1);
        EditText psi_m2 = (EditText) findViewById(R.id.et_6_psi_m2);
        EditText psi_m3 = (EditText) findViewById(R.id.et_6_psi_m3);
        EditText psi_m4 = (EditText) findViewById(R.id.et_6_psi_m4);
        EditText add_n1 = (EditText) findViewById(R.id.et_6_add_n1);
        EditText add_n2 = (EditText) findViewById(R.id.et_6_add_n2);
        EditText add_m1 = (EditText) findViewById(R.id.et_6_add_m1);
        EditText add_m2 = (EditText) findViewById(R.id.et_6_add_m2);
        EditText add_m3 = (EditText) findViewById(R.id.et_6_add_m3);
        EditText add_m4 = (EditText) findViewById(R.id.et_6_add_m4);

        // A tyre stamp means section 6 is closed, overriding the tag_6 column read above.
        tag_6 = !time_tire.equals("");

        if (tag_6) {
            bt6.setText(getString(R.string.p6) + time_tire);
        }
        if (tire_n1>=0) {
            psi_n1.setText(String.valueOf(tire_n1));
        }
        if (tire_n2>=0) {
            psi_n2.setText(String.valueOf(tire_n2));
        }
        if (tire_m1>=0) { psi_m1.setText(String.valueOf(tire_m1));
        }
        if (tire_m2>=0) {
            psi_m2.setText(String.valueOf(tire_m2));
        }
        if (tire_m3>=0) {
            psi_m3.setText(String.valueOf(tire_m3));
        }
        if (tire_m4>=0) {
            psi_m4.setText(String.valueOf(tire_m4));
        }

        if (tire_n1_add>=0) {
            add_n1.setText(String.valueOf(tire_n1_add));
        }
        if (tire_n2_add>=0) {
            add_n2.setText(String.valueOf(tire_n2_add));
        }
        if (tire_m1_add>=0) { add_m1.setText(String.valueOf(tire_m1_add));
        }
        if (tire_m2_add>=0) {
            add_m2.setText(String.valueOf(tire_m2_add));
        }
        if (tire_m3_add>=0) {
            add_m3.setText(String.valueOf(tire_m3_add));
        }
        if (tire_m4_add>=0) {
            add_m4.setText(String.valueOf(tire_m4_add));
        }

        psi_n1.setEnabled(!tag_6);
        psi_n2.setEnabled(!tag_6);
        psi_m1.setEnabled(!tag_6);
        psi_m2.setEnabled(!tag_6);
        psi_m3.setEnabled(!tag_6);
        psi_m4.setEnabled(!tag_6);
        add_n1.setEnabled(!tag_6);
        add_n2.setEnabled(!tag_6);
        add_m1.setEnabled(!tag_6);
        add_m2.setEnabled(!tag_6);
        add_m3.setEnabled(!tag_6);
        add_m4.setEnabled(!tag_6);
        bt6_close.setEnabled(!tag_6);

        if (tag_6) {
            bt6.setTextColor((getResources().getColor(R.color.primaryAccentColor )));
        } else {
            bt6.setTextColor(getResources().getColor(R.color.secondaryTextColor));
        }

        //
        // 24 M
        //
        Button btm24 = (Button) findViewById(R.id.bt_m24);
        Button btm24close = (Button) findViewById(R.id.bt_m24_close);
        CheckBox cb_m24_1 = (CheckBox) findViewById(R.id.cb_m24_1);
        CheckBox cb_m24_2 = (CheckBox) findViewById(R.id.cb_m24_2);
        CheckBox cb_m24_3 = (CheckBox) findViewById(R.id.cb_m24_3);
        CheckBox cb_m24_4 = (CheckBox) findViewById(R.id.cb_m24_4);
        CheckBox cb_m24_5 = (CheckBox) findViewById(R.id.cb_m24_5);
        CheckBox cb_m24_6 = (CheckBox) findViewById(R.id.cb_m24_6);
        CheckBox cb_m24_7 = (CheckBox) findViewById(R.id.cb_m24_7);
        CheckBox cb_m24_8 = (CheckBox) findViewById(R.id.cb_m24_8);
        CheckBox cb_m24_9 = (CheckBox) findViewById(R.id.cb_m24_9);

        // The m24, a24, service and routine blocks below follow one pattern. A stored stamp closes
        // the block, the boxes show their stored state, and a closed block disables its boxes and
        // close button.
        tag_m24 = !m24.equals("");
        if (tag_m24) {
            btm24.setText(getString(R.string.m24_close) + m24);
        }

        cb_m24_1.setChecked(m24_1);
        cb_m24_2.setChecked(m24_2);
        cb_m24_3.setChecked(m24_3);
        cb_m24_4.setChecked(m24_4);
        cb_m24_5.setChecked(m24_5);
        cb_m24_6.setChecked(m24_6);
        cb_m24_7.setChecked(m24_7);
        cb_m24_8.setChecked(m24_8);
        cb_m24_9.setChecked(m24_9);

        cb_m24_1.setEnabled(!tag_m24);
        cb_m24_2.setEnabled(!tag_m24);
        cb_m24_3.setEnabled(!tag_m24);
        cb_m24_4.setEnabled(!tag_m24);
        cb_m24_5.setEnabled(!tag_m24);
        cb_m24_6.setEnabled(!tag_m24);
        cb_m24_7.setEnabled(!tag_m24);
        cb_m24_8.setEnabled(!tag_m24);
        cb_m24_9.setEnabled(!tag_m24);
        btm24close.setEnabled(!tag_m24);

        if (tag_m24) {
            btm24.setTextColor((getResources().getColor(R.color.primaryAccentColor)));
        } else {
           btm24.setTextColor(getResources().getColor(R.color.secondaryTextColor));
        }

        //
        // 24 A
        //
        Button bt24a = (Button) findViewById(R.id.bt_a24);
        Button bt24a_close = (Button) findViewById(R.id.bt_a24_close);
        CheckBox cb_a24_1 = (CheckBox) findViewById(R.id.cb_a24_1);
        CheckBox cb_a24_2 = (CheckBox) findViewById(R.id.cb_a24_2);
        CheckBox cb_a24_3 = (CheckBox) findViewById(R.id.cb_a24_3);
        CheckBox cb_a24_4 = (CheckBox) findViewById(R.id.cb_a24_4);
        CheckBox cb_a24_5 = (CheckBox) findViewById(R.id.cb_a24_5);
        CheckBox cb_a24_6 = (CheckBox) findViewById(R.id.cb_a24_6);
        CheckBox cb_a24_7 = (CheckBox) findViewById(R.id.cb_a24_7);
        CheckBox cb_a24_8 = (CheckBox) findViewById(R.id.cb_a24_8);
        CheckBox cb_a24_9 = (CheckBox) findViewById(R.id.cb_a24_9);
        CheckBox cb_a24_10 = (CheckBox) findViewById(R.id.cb_a24_10);
        CheckBox cb_a24_11 = (CheckBox) findViewById(R.id.cb_a24_11);

        tag_a24 = !a24.equals("");
        if (tag_a24) {
            bt24a.setText(getString(R.string.a24_close) + a24);
        }

        cb_a24_1.setChecked(a24_1);
        cb_a24_2.setChecked(a24_2);
        cb_a24_3.setChecked(a24_3);
        cb_a24_4.setChecked(a24_4);
        cb_a24_5.setChecked(a24_5);
        cb_a24_6.setChecked(a24_6);
        cb_a24_7.setChecked(a24_7);
        cb_a24_8.setChecked(a24_8);
        cb_a24_9.setChecked(a24_9);
        cb_a24_10.setChecked(a24_10);
        cb_a24_11.setChecked(a24_11);

        cb_a24_1.setEnabled(!tag_a24);
        cb_a24_2.setEnabled(!tag_a24);
        cb_a24_3.setEnabled(!tag_a24);
        cb_a24_4.setEnabled(!tag_a24);
        cb_a24_5.setEnabled(!tag_a24);
        cb_a24_6.setEnabled(!tag_a24);
        cb_a24_7.setEnabled(!tag_a24);
        cb_a24_8.setEnabled(!tag_a24);
        cb_a24_9.setEnabled(!tag_a24);
        cb_a24_10.setEnabled(!tag_a24);
        cb_a24_11.setEnabled(!tag_a24);
        bt24a_close.setEnabled(!tag_a24);

        if (tag_a24) {
            bt24a.setTextColor(getResources().getColor((R.color.primaryAccentColor)));
        } else {
            bt24a.setTextColor(getResources().getColor( R.color.secondaryTextColor));
        }

        //
        // Service
        //
        Button bt_service = (Button) findViewById(R.id.bt_service);
        Button bt_service_close = (Button) findViewById(R.id.bt_service_close);
        EditText et_service_starts = (EditText) findViewById(R.id.et_service_starts);
        EditText et_service_hours = (EditText) findViewById(R.id.et_service_hours);
        CheckBox cb_service_acmf = (CheckBox) findViewById(R.id.cb_service_acmf);
        CheckBox cb_service_faults = (CheckBox) findViewById(R.id.cb_service_faults);

        tag_service = !service.equals("");
        if (tag_service) {
            bt_service.setText(getString(R.string.service_close) + service);
        }

        // The service box states come from service_acmf and service_faults, the two columns that
        // routine boxes 15 and 16 also use.
        cb_service_acmf.setChecked(service_acmf);

        cb_service_faults.setChecked(service_faults);

        // Starts and hours are reals, so a stored 3 shows as 3.0. Values below 0 leave the field
        // empty.
        if (service_starts>=0) {
            et_service_starts.setText(String.valueOf(service_starts));
        }

        if (service_hours>=0) {
            et_service_hours.setText(String.valueOf(service_hours));
        }

        cb_service_acmf.setEnabled(!tag_service);
        cb_service_faults.setEnabled(!tag_service);
        et_service_starts.setEnabled(!tag_service);
        et_service_hours.setEnabled(!tag_service);
        bt_service_close.setEnabled(!tag_service);

        if (tag_service) {
            bt_service.setTextColor(getResources().getColor(R.color.primaryAccentColor));
        } else {
            bt_service.setTextColor(getResources().getColor(R.color.secondaryTextColor));
        }

        //
        // Routine
        //
        Button bt_routine = (Button) findViewById(R.id.bt_routine);
        Button bt_routine_close = (Button) findViewById(R.id.bt_routine_close);
        EditText routine_starts = (EditText) findViewById(R.id.et_routine_starts);
        EditText routine_hours = (EditText) findViewById(R.id.et_routine_hours);
        CheckBox routine_1_cb = (CheckBox) findViewById(R.id.cb_routine_1);
        CheckBox routine_2_cb = (CheckBox) findViewById(R.id.cb_routine_2);
        CheckBox routine_3_cb = (CheckBox) findViewById(R.id.cb_routine_3);
        CheckBox routine_4_cb = (CheckBox) findViewById(R.id.cb_routine_4);
        CheckBox routine_5_cb = (CheckBox) findViewById(R.id.cb_routine_5);
        CheckBox routine_6_cb = (CheckBox) findViewById(R.id.cb_routine_6);
        CheckBox routine_7_cb = (CheckBox) findViewById(R.id.cb_routine_7);
        CheckBox routine_8_cb = (CheckBox) findViewById(R.id.cb_routine_8);
        CheckBox routine_9_cb = (CheckBox) findViewById(R.id.cb_routine_9);
        CheckBox routine_10_cb = (CheckBox) findViewById(R.id.cb_routine_10);
        CheckBox routine_11_cb = (CheckBox) findViewById(R.id.cb_routine_11);
        CheckBox routine_12_cb = (CheckBox) findViewById(R.id.cb_routine_12);
        CheckBox routine_13_cb = (CheckBox) findViewById(R.id.cb_routine_13);
        CheckBox routine_14_cb = (CheckBox) findViewById(R.id.cb_routine_14);
        CheckBox routine_15_cb = (CheckBox) findViewById(R.id.cb_routine_15);
        CheckBox routine_16_cb = (CheckBox) findViewById(R.id.cb_routine_16);
        CheckBox routine_17_cb = (CheckBox) findViewById(R.id.cb_routine_17);
        CheckBox routine_18_cb = (CheckBox) findViewById(R.id.cb_routine_18);
        CheckBox routine_19_cb = (CheckBox) findViewById(R.id.cb_routine_19);

        tag_routine = !routine.equals("");
        if (tag_routine) {
            bt_routine.setText(getString(R.string.routine_close) + routine);
        }

        routine_1_cb.setChecked(routine_1);
        routine_2_cb.setChecked(routine_2);
        routine_3_cb.setChecked(routine_3);
        routine_4_cb.setChecked(routine_4);
        routine_5_cb.setChecked(routine_5);
        routine_6_cb.setChecked(routine_6);
        routine_7_cb.setChecked(routine_7);
        routine_8_cb.setChecked(routine_8);
        routine_9_cb.setChecked(routine_9);
        routine_10_cb.setChecked(routine_10);
        routine_11_cb.setChecked(routine_11);
        routine_12_cb.setChecked(routine_12);
        routine_13_cb.setChecked(routine_13);
        routine_14_cb.setChecked(routine_14);
        // Routine boxes 15 and 16 show the service columns, and routine() writes those two boxes
        // into the same columns. Each routine box therefore moves together with its service
        // partner after a reload.
        routine_15_cb.setChecked(service_acmf);
        routine_16_cb.setChecked(service_faults);
        routine_17_cb.setChecked(routine_17);
        routine_18_cb.setChecked(routine_18);
        routine_19_cb.setChecked(routine_19);

        // Routine starts and hours also come from the service columns.
        if (service_starts>=0) {
            routine_starts.setText(String.valueOf(service_starts));
        }

        if (service_hours>=0) {
            routine_hours.setText(String.valueOf(service_hours));
        }

        routine_1_cb.setEnabled(!tag_routine);
        routine_2_cb.setEnabled(!tag_routine);
        routine_3_cb.setEnabled(!tag_routine);
        routine_4_cb.setEnabled(!tag_routine);
        routine_5_cb.setEnabled(!tag_routine);
        routine_6_cb.setEnabled(!tag_routine);
        routine_7_cb.setEnabled(!tag_routine);
        routine_8_cb.setEnabled(!tag_routine);
        routine_9_cb.setEnabled(!tag_routine);
        routine_10_cb.setEnabled(!tag_routine);
        routine_11_cb.setEnabled(!tag_routine);
        routine_12_cb.setEnabled(!tag_routine);
        routine_13_cb.setEnabled(!tag_routine);
        routine_14_cb.setEnabled(!tag_routine);
        routine_15_cb.setEnabled(!tag_routine);
        routine_16_cb.setEnabled(!tag_routine);
        routine_17_cb.setEnabled(!tag_routine);
        routine_18_cb.setEnabled(!tag_routine);
        routine_19_cb.setEnabled(!tag_routine);
        routine_starts.setEnabled(!tag_routine);
        routine_hours.setEnabled(!tag_routine);
        bt_routine_close.setEnabled(!tag_routine);

        if (tag_routine) {
            bt_routine.setTextColor(getResources().getColor(R.color.primaryAccentColor));
        } else {
            bt_routine.setTextColor(getResources().getColor(R.color.secondaryTextColor));
        }

        //
        // button 9
        //
        Button bt9_main = (Button) findViewById(R.id.bt_9);
        Button bt9_close = (Button) findViewById(R.id.bt_9_close);

        //
        // button 10
        //
        Button bt10_main = (Button) findViewById(R.id.bt_10);
        Button bt10_close = (Button) findViewById(R.id.bt_10_close);

        // Sections 9 and 10 count as closed when their stamps are stored, and their close buttons
        // are then disabled.
        tag_9 = !timeCheck.equals("");
        tag_10 = !timeRts.equals("");

        bt9_close.setEnabled(!tag_9);
        bt10_close.setEnabled(!tag_10);

        if (tag_9) {
            bt9_main.setTextColor((getResources().getColor(R.color.primaryAccentColor)));
        } else {
            bt9_main.setTextColor(getResources().getColor(R.color.secondaryTextColor));
        }

        if (tag_10) {
            bt10_main.setTextColor((getResources().getColor(R.color.primaryAccentColor)));
        } else {
            bt10_main.setTextColor(getResources().getColor(R.color.secondaryTextColor));
        }

        // The label uses the base CHECK name, not the title with added work. timeCheck starts with
        // a newline, so the stamp goes on its own lines.
        if (tag_9) {
            bt9_main.setText(getString(R.string.s9) + " " +
                    CHECK +" "+ getString(R.string.check_closed) + timeCheck );
        }

        if (tag_10) {
            bt10_main.setText((getString(R.string.ARtS) + timeRts));
        }

        //
        // button 11
        //
        Button bt11_main = (Button) findViewById(R.id.bt_11);
        Button bt11_close = (Button) findViewById(R.id.bt_11_close);
        EditText et_11_conc = (EditText) findViewById(R.id.et_11_conc);

        // A stored ice_time closes de-icing and locks the type, concentration and close button.
        tag_11 = !ice_time.equals("");

        // ice_type must be a spinner position from 0 to 4.
        sp_type.setSelection(ice_type);
        sp_type.setEnabled(!tag_11);

        // A stored -1 leaves the concentration field empty, although the closed header still shows
        // -1%.
        if (ice_conc>=0) {
            et_11_conc.setText(String.valueOf(ice_conc));
        }
        et_11_conc.setEnabled(!tag_11);

        bt11_close.setEnabled(!tag_11);

        if (tag_11) {
            bt11_main.setTextColor(getResources().getColor((R.color.primaryAccentColor)));
        } else {
            bt11_main.setTextColor(getResources().getColor(R.color.secondaryTextColor));
        }
        if (tag_11) {
            bt11_main.setText("11.Ground De-Icing \n" +
                    sp_type.getSelectedItem().toString() + " " + ice_conc + "%" +
                    ice_time
            );
        }

        //
        // load data
        //
        Button bt_pax_start = (Button) findViewById(R.id.bt_pax_start);
        Button bt_pax_end = (Button) findViewById(R.id.bt_pax_end);
        Button bt_bag_start = (Button) findViewById(R.id.bt_bag_start);
        Button bt_bag_end = (Button) findViewById(R.id.bt_bag_end);
        Button bt_doors = (Button) findViewById(R.id.bt_doors);

        //  PASSENGER START
        if (!pax_start.equals("")) {
            // Each loading button either shows its stored HH:mm and stays disabled, or is enabled
            // for a first tap.
            bt_pax_start.setText(pax_start);
            bt_pax_start.setEnabled(false);
        } else {
            bt_pax_start.setEnabled(true);
        }

        //  PASSENGER END
        if (!pax_finish.equals("")) {
            bt_pax_end.setText(pax_finish);
            bt_pax_end.setEnabled(false);
        } else {
            bt_pax_end.setEnabled(true);
        }

        //  BAGGAGE START
        if (!bag_start.equals("")) {
            bt_bag_start.setText(bag_start);
            bt_bag_start.setEnabled(false);
        } else {
            bt_bag_start.setEnabled(true);
        }

        //  BAGGAGE END
        if (!bag_finish.equals("")) {
            bt_bag_end.setText(bag_finish);
            bt_bag_end.setEnabled(false);
        } else {
            bt_bag_end.setEnabled(true);
        }

        //  DOORS
        if (!doors.equals("")) {
            // A stored doors time also marks the loading header as done.
            bt_doors.setText(doors);
            bt_doors.setEnabled(false);

            ((Button) findViewById(R.id.bt_load)).setTextColor(getResources().getColor(R.color.primaryAccentColor));
        } else {
            bt_doors.setEnabled(true);

            ((Button) findViewById(R.id.bt_load)).setTextColor(getResources().getColor(R.color.secondaryTextColor));
        }

        // делаем видимым или нет
        applyViewMode();
    }

    /**
     * Shows FLIGHT as the action bar title; save() calls this again whenever the flight text
     * changes.
     */
    private void setToolbarTitle() {
        getSupportActionBar().setTitle(FLIGHT);
    }

    /**
     * Locks the form in view mode, chosen by done; edit mode, with done -1, does nothing here.
     * Inputs are disabled and close buttons hidden, never re-enabled, by this method. unlockAll
     * re-enables the section controls but not the header fields, the comment or the finish button.
     */
    private void applyViewMode() {
        /* VIEW MODE */
        if (done != -1) {
            Button bt_2 = findViewById(R.id.bt_2);
            Button bt_2_close = findViewById(R.id.bt_2_close);
            Button bt_3 = findViewById(R.id.bt_3);
            Button bt_3_close = findViewById(R.id.bt_3_close);
            Button bt_3_calc = findViewById(R.id.bt_3_calc);
            Button bt_4 = findViewById(R.id.bt_4);
            Button bt_4_bd = findViewById(R.id.bt_4_bd);
            Button bt_5 = findViewById(R.id.bt_5);
            Button bt_5_close = findViewById(R.id.bt_5_close);
            Button bt_6 = findViewById(R.id.bt_6);
            Button bt_6_close = findViewById(R.id.bt_6_close);
            Button bt_9 = findViewById(R.id.bt_9);
            Button bt_9_close = findViewById(R.id.bt_9_close);
            Button bt_10 = findViewById(R.id.bt_10);
            Button bt_10_close = findViewById(R.id.bt_10_close);
            Button bt_11 = findViewById(R.id.bt_11);
            Button bt_11_close = findViewById(R.id.bt_11_close);
            Button bt_m24 = findViewById(R.id.bt_m24);
            Button bt_m24_close = findViewById(R.id.bt_m24_close);
            Button bt_a24 = findViewById(R.id.bt_a24);
            Button bt_a24_close = findViewById(R.id.bt_a24_close);
            Button bt_service = findViewById(R.id.bt_service);
            Button bt_service_close = findViewById(R.id.bt_service_close);
            Button bt_routine = findViewById(R.id.bt_routine);
            Button bt_routine_close = findViewById(R.id.bt_routine_close);
            Button bt_load = findViewById(R.id.bt_load);
            switch (done) {
                // done == 2 falls through and also locks everything locked for done == 1
                case 2:
                    // Comment editing, the finish button and both menu items go away. Every header
                    // returns to the secondary color, so closed sections no longer stand out.
                    final EditText et_comm = findViewById(R.id.et_comm);
                    Button bt_finish = findViewById(R.id.bt_finish);

                    et_comm.setEnabled(false);
                    bt_finish.setVisibility(View.GONE);
                    bt_2.setTextColor(getResources().getColor(R.color.secondaryTextColor));
                    bt_3.setTextColor(getResources().getColor(R.color.secondaryTextColor));
                    bt_4.setTextColor(getResources().getColor(R.color.secondaryTextColor));
                    bt_5.setTextColor(getResources().getColor(R.color.secondaryTextColor));
                    bt_6.setTextColor(getResources().getColor(R.color.secondaryTextColor));
                    bt_9.setTextColor(getResources().getColor(R.color.secondaryTextColor));
                    bt_10.setTextColor(getResources().getColor(R.color.secondaryTextColor));
                    bt_11.setTextColor(getResources().getColor(R.color.secondaryTextColor));
                    bt_m24.setTextColor(getResources().getColor(R.color.secondaryTextColor));
                    bt_a24.setTextColor(getResources().getColor(R.color.secondaryTextColor));
                    bt_service.setTextColor(getResources().getColor(R.color.secondaryTextColor));

                    bt_routine.setTextColor(getResources().getColor(R.color.secondaryTextColor));
                    bt_load.setTextColor(getResources().getColor(R.color.secondaryTextColor));

                    ADD.setVisible(false);
                    unlock.setVisible(false);

                // Disables the flight, time and check header fields and hides ADD. It then
                // disables every hydraulic, fuel, equipment, oil, tyre, de-icing, m24, a24,
                // service, routine and loading input, and hides each section's close button and
                // the fuel calculation button. Done values other than 1 and 2 skip all of this.
                case 1:
                    final TextView tv_arr_time = findViewById(R.id.tv_arr_time);
                    final TextView tv_dep_time = findViewById(R.id.tv_dep_time);
                    final TextView tv_check = findViewById(R.id.tv_check);

                    EditText et_flight = findViewById(R.id.et_1_flight);

                    et_flight.setEnabled(false);
                    tv_arr_time.setEnabled(false);
                    tv_dep_time.setEnabled(false);
                    tv_check.setEnabled(false);

                    ADD.setVisible(false);

                    Button bt_2_1_l = findViewById(R.id.bt_2_1_l);
                    Button bt_2_1_m = findViewById(R.id.bt_2_1_m);
                    Button bt_2_2_l = findViewById(R.id.bt_2_2_l);
                    Button bt_2_2_m = findViewById(R.id.bt_2_2_m);
                    Button bt_2_3_l = findViewById(R.id.bt_2_3_l);
                    Button bt_2_3_m = findViewById(R.id.bt_2_3_m);

                    bt_2_1_l.setEnabled(false);
                    bt_2_1_m.setEnabled(false);
                    bt_2_2_l.setEnabled(false);
                    bt_2_2_m.setEnabled(false);
                    bt_2_3_l.setEnabled(false);
                    bt_2_3_m.setEnabled(false);

                    bt_2_close.setVisibility(View.GONE);

                    EditText et_3_kg_rem = findViewById(R.id.et_3_kg_rem);
                    EditText et_3_kg_adjust = findViewById(R.id.et_3_kg_adjust);
                    EditText et_3_kg_dep = findViewById(R.id.et_3_kg_dep);
                    EditText et_3_lb_rem = findViewById(R.id.et_3_lb_rem);
                    EditText et_3_lb_adjust = findViewById(R.id.et_3_lb_adjust);
                    EditText et_3_info_T = findViewById(R.id.et_3_info_T);
                    EditText et_3_info_dens = findViewById(R.id.et_3_info_dens);
                    EditText et_3_info_FC = findViewById(R.id.et_3_info_FC);
                    EditText et_3_info_refueler = findViewById(R.id.et_3_info_refueler);
                    EditText et_3_FO = findViewById(R.id.et_3_FO);

                    et_3_kg_rem.setEnabled(false);
                    et_3_kg_dep.setEnabled(false);
                    et_3_kg_adjust.setEnabled(false);
                    et_3_lb_rem.setEnabled(false);
                    et_3_lb_adjust.setEnabled(false);
                    et_3_info_T.setEnabled(false);
                    et_3_info_dens.setEnabled(false);
                    et_3_info_FC.setEnabled(false);
                    et_3_info_refueler.setEnabled(false);
                    et_3_FO.setEnabled(false);

                    bt_3_close.setVisibility(View.GONE);
                    bt_3_calc.setVisibility(View.GONE);

                    EditText et_4_equip_fuel = findViewById(R.id.et_4_equip_fuel);
                    CheckBox cb_4_equip_lf_seat = findViewById(R.id.cb_4_equip_lf_seat);
                    CheckBox cb_4_equip_lf_spare = findViewById(R.id.cb_4_equip_lf_spare);
                    CheckBox cb_4_equip_belts = findViewById(R.id.cb_4_equip_belts);
                    CheckBox cb_4_equip_cdl = findViewById(R.id.cb_4_equip_cdl);
                    CheckBox cb_4_equip_doc = findViewById(R.id.cb_4_equip_doc);
                    CheckBox cb_4_equip_other = findViewById(R.id.cb_4_equip_other);
                    CheckBox cb_4_equip_fuel = findViewById(R.id.cb_4_equip_fuel);

                    cb_4_equip_lf_seat.setEnabled(false);
                    cb_4_equip_lf_spare.setEnabled(false);
                    cb_4_equip_belts.setEnabled(false);
                    cb_4_equip_cdl.setEnabled(false);
                    cb_4_equip_doc.setEnabled(false);
                    cb_4_equip_other.setEnabled(false);
                    cb_4_equip_fuel.setEnabled(false);
                    et_4_equip_fuel.setEnabled(false);

                    bt_4_bd.setVisibility(View.GONE);

                    Button bt_5_1_1_l = findViewById(R.id.bt_5_1_1_l);
                    Button bt_5_1_1_m = findViewById(R.id.bt_5_1_1_m);
                    Button bt_5_2_1_l = findViewById(R.id.bt_5_2_1_l);
                    Button bt_5_2_1_m = findViewById(R.id.bt_5_2_1_m);
                    EditText et_5_1_rem = findViewById(R.id.et_5_1_rem);
                    EditText et_5_2_rem = findViewById(R.id.et_5_2_rem);

                    et_5_1_rem.setEnabled(false);
                    et_5_2_rem.setEnabled(false);
                    bt_5_1_1_l.setEnabled(false);
                    bt_5_1_1_m.setEnabled(false);
                    bt_5_2_1_l.setEnabled(false);
                    bt_5_2_1_m.setEnabled(false);

                    bt_5_close.setVisibility(View.GONE);

                    EditText et_6_psi_n1 = findViewById(R.id.et_6_psi_n1);
                    EditText et_6_psi_n2 = findViewById(R.id.et_6_psi_n2);
                    EditText et_6_psi_m1 = findViewById(R.id.et_6_psi_m1);
                    EditText et_6_psi_m2 = findViewById(R.id.et_6_psi_m2);
                    EditText et_6_psi_m3 = findViewById(R.id.et_6_psi_m3);
                    EditText et_6_psi_m4 = findViewById(R.id.et_6_psi_m4);
                    EditText et_6_add_n1 = findViewById(R.id.et_6_add_n1);
                    EditText et_6_add_n2 = findViewById(R.id.et_6_add_n2);
                    EditText et_6_add_m1 = findViewById(R.id.et_6_add_m1);
                    EditText et_6_add_m2 = findViewById(R.id.et_6_add_m2);
                    EditText et_6_add_m3 = findViewById(R.id.et_6_add_m3);
                    EditText et_6_add_m4 = findViewById(R.id.et_6_add_m4);

                    et_6_psi_n1.setEnabled(false);
                    et_6_psi_n2.setEnabled(false);
                    et_6_psi_m1.setEnabled(false);
                    et_6_psi_m2.setEnabled(false);
                    et_6_psi_m3.setEnabled(false);
                    et_6_psi_m4.setEnabled(false);
                    et_6_add_n1.setEnabled(false);
                    et_6_add_n2.setEnabled(false);
                    et_6_add_m1.setEnabled(false);
                    et_6_add_m2.setEnabled(false);
                    et_6_add_m3.setEnabled(false);
                    et_6_add_m4.setEnabled(false);

                    bt_6_close.setVisibility(View.GONE);
                    bt_9_close.setVisibility(View.GONE);
                    bt_10_close.setVisibility(View.GONE);

                    EditText et_conc = findViewById(R.id.et_11_conc);

                    bt_11_close.setVisibility(View.GONE);
                    sp_type.setEnabled(false);
                    et_conc.setEnabled(false);

                    CheckBox cb_m24_1 = findViewById(R.id.cb_m24_1);
                    CheckBox cb_m24_2 = findViewById(R.id.cb_m24_2);
                    CheckBox cb_m24_3 = findViewById(R.id.cb_m24_3);
                    CheckBox cb_m24_4 = findViewById(R.id.cb_m24_4);
                    CheckBox cb_m24_5 = findViewById(R.id.cb_m24_5);
                    CheckBox cb_m24_6 = findViewById(R.id.cb_m24_6);
                    CheckBox cb_m24_7 = findViewById(R.id.cb_m24_7);
                    CheckBox cb_m24_8 = findViewById(R.id.cb_m24_8);
                    CheckBox cb_m24_9 = findViewById(R.id.cb_m24_9);
                    cb_m24_1.setEnabled(false);
                    cb_m24_2.setEnabled(false);
                    cb_m24_3.setEnabled(false);
                    cb_m24_4.setEnabled(false);
                    cb_m24_5.setEnabled(false);
                    cb_m24_6.setEnabled(false);
                    cb_m24_7.setEnabled(false);
                    cb_m24_8.setEnabled(false);
                    cb_m24_9.setEnabled(false);

                    bt_m24_close.setVisibility(View.GONE);

                    CheckBox cb_a24_1 = findViewById(R.id.cb_a24_1);
                    CheckBox cb_a24_2 = findViewById(R.id.cb_a24_2);
                    CheckBox cb_a24_3 = findViewById(R.id.cb_a24_3);
                    CheckBox cb_a24_4 = findViewById(R.id.cb_a24_4);
                    CheckBox cb_a24_5 = findViewById(R.id.cb_a24_5);
                    CheckBox cb_a24_6 = findViewById(R.id.cb_a24_6);
                    CheckBox cb_a24_7 = findViewById(R.id.cb_a24_7);
                    CheckBox cb_a24_8 = findViewById(R.id.cb_a24_8);
                    CheckBox cb_a24_9 = findViewById(R.id.cb_a24_9);
                    CheckBox cb_a24_10 = findViewById(R.id.cb_a24_10);
                    CheckBox cb_a24_11 = findViewById(R.id.cb_a24_11);
                    cb_a24_1.setEnabled(false);
                    cb_a24_2.setEnabled(false);
                    cb_a24_3.setEnabled(false);
                    cb_a24_4.setEnabled(false);
                    cb_a24_5.setEnabled(false);
                    cb_a24_6.setEnabled(false);
                    cb_a24_7.setEnabled(false);
                    cb_a24_8.setEnabled(false);
                    cb_a24_9.setEnabled(false);
                    cb_a24_10.setEnabled(false);
                    cb_a24_11.setEnabled(false);

                    bt_a24_close.setVisibility(View.GONE);

                    EditText et_service_starts = findViewById(R.id.et_service_starts);
                    EditText et_service_hours = findViewById(R.id.et_service_hours);
                    CheckBox cb_service_acmf = findViewById(R.id.cb_service_acmf);
                    CheckBox cb_service_faults = findViewById(R.id.cb_service_faults);

                    et_service_hours.setEnabled(false);
                    et_service_starts.setEnabled(false);
                    cb_service_faults.setEnabled(false);
                    cb_service_acmf.setEnabled(false);

                    bt_service_close.setVisibility(View.GONE);

                    EditText et_routine_starts = findViewById(R.id.et_routine_starts);
                    EditText et_routine_hours = findViewById(R.id.et_routine_hours);
                    CheckBox cb_routine_1 = findViewById(R.id.cb_routine_1);
                    CheckBox cb_routine_2 = findViewById(R.id.cb_routine_2);
                    CheckBox cb_routine_3 = findViewById(R.id.cb_routine_3);
                    CheckBox cb_routine_4 = findViewById(R.id.cb_routine_4);
                    CheckBox cb_routine_5 = findViewById(R.id.cb_routine_5);
                    CheckBox cb_routine_6 = findViewById(R.id.cb_routine_6);
                    CheckBox cb_routine_7 = findViewById(R.id.cb_routine_7);
                    CheckBox cb_routine_8 = findViewById(R.id.cb_routine_8);
                    CheckBox cb_routine_9 = findViewById(R.id.cb_routine_9);
                    CheckBox cb_routine_10 = findViewById(R.id.cb_routine_10);
                    CheckBox cb_routine_11 = findViewById(R.id.cb_routine_11);
                    CheckBox cb_routine_12 = findViewById(R.id.cb_routine_12);
                    CheckBox cb_routine_13 = findViewById(R.id.cb_routine_13);
                    CheckBox cb_routine_14 = findViewById(R.id.cb_routine_14);
                    CheckBox cb_routine_15 = findViewById(R.id.cb_routine_15);
                    CheckBox cb_routine_16 = findViewById(R.id.cb_routine_16);
                    CheckBox cb_routine_17 = findViewById(R.id.cb_routine_17);
                    CheckBox cb_routine_18 = findViewById(R.id.cb_routine_18);
                    CheckBox cb_routine_19 = findViewById(R.id.cb_routine_19);

                    cb_routine_1.setEnabled(false);
                    cb_routine_2.setEnabled(false);
                    cb_routine_3.setEnabled(false);
                    cb_routine_4.setEnabled(false);
                    cb_routine_5.setEnabled(false);
                    cb_routine_6.setEnabled(false);
                    cb_routine_7.setEnabled(false);
                    cb_routine_8.setEnabled(false);
                    cb_routine_9.setEnabled(false);
                    cb_routine_10.setEnabled(false);
                    cb_routine_11.setEnabled(false);
                    cb_routine_12.setEnabled(false);
                    cb_routine_13.setEnabled(false);
                    cb_routine_14.setEnabled(false);
                    cb_routine_15.setEnabled(false);
                    cb_routine_16.setEnabled(false);
                    cb_routine_17.setEnabled(false);
                    cb_routine_18.setEnabled(false);
                    cb_routine_19.setEnabled(false);
                    et_routine_hours.setEnabled(false);
                    et_routine_starts.setEnabled(false);

                    bt_routine_close.setVisibility(View.GONE);

                    Button bt_pax_start = findViewById(R.id.bt_pax_start);
                    Button bt_pax_end = findViewById(R.id.bt_pax_end);
                    Button bt_bag_start = findViewById(R.id.bt_bag_start);
                    Button bt_bag_end = findViewById(R.id.bt_bag_end);
                    Button bt_doors = findViewById(R.id.bt_doors);

                    bt_pax_start.setEnabled(false);
                    bt_pax_end.setEnabled(false);
                    bt_bag_start.setEnabled(false);
                    bt_bag_end.setEnabled(false);
                    bt_doors.setEnabled(false);
            }
            // In view mode the de-icing block follows the deice preference. With it on, checks 1
            // and 2 show the block and other checks keep their visibility. With it off, the block
            // is hidden for every check.
            if (tag_deice) {
                if (check == 1 || check == 2) {
                    findViewById(R.id.ll_11_ice).setVisibility(View.VISIBLE);
                }
            } else {
                findViewById(R.id.ll_11_ice).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Header tap handler: toggles the tapped section's body between shown and gone, then saves.
     * Any state other than VISIBLE, INVISIBLE included, counts as collapsed and gets expanded. An
     * id not listed only saves.
     */
    public void Group_Click(View v) {
        final LinearLayout ll_2_body = findViewById(R.id.ll_2_body);
        final LinearLayout ll_3_body = findViewById(R.id.ll_3_body);
        final LinearLayout ll_4_body = findViewById(R.id.ll_4_body);
        final LinearLayout ll_5_body = findViewById(R.id.ll_5_body);
        final LinearLayout ll_6_body = findViewById(R.id.ll_6_body);
        final LinearLayout ll_9_body = findViewById(R.id.ll_9_body);
        final LinearLayout ll_10_body = findViewById(R.id.ll_10_body);
        final LinearLayout ll_11_body = findViewById(R.id.ll_11_body);
        final LinearLayout ll_m24_body = findViewById(R.id.ll_m24_body);
        final LinearLayout ll_a24_body = findViewById(R.id.ll_a24_body);
        final LinearLayout ll_service_body = findViewById(R.id.ll_service_body);
        final LinearLayout ll_routine_body = findViewById(R.id.ll_routine_body);
        final LinearLayout ll_load_body = findViewById(R.id.ll_load_body);
        final EditText et_comm = findViewById(R.id.et_comm);

        switch (v.getId()) {
            case R.id.bt_2:
                if (ll_2_body.getVisibility() != View.VISIBLE) {
                    ll_2_body.setVisibility(LinearLayout.VISIBLE);
                } else {
                    ll_2_body.setVisibility(View.GONE);
                }
                break;
            case R.id.bt_3:
                if (ll_3_body.getVisibility() != View.VISIBLE) {
                    ll_3_body.setVisibility(LinearLayout.VISIBLE);
                } else {
                    ll_3_body.setVisibility(View.GONE);
                }
                break;
            case R.id.bt_4:
                if (ll_4_body.getVisibility() != View.VISIBLE) {
                    ll_4_body.setVisibility(LinearLayout.VISIBLE);
                } else {
                    ll_4_body.setVisibility(View.GONE);
                }
                break;
            case R.id.bt_5:
                if (ll_5_body.getVisibility() != View.VISIBLE) {
                    ll_5_body.setVisibility(LinearLayout.VISIBLE);
                } else {
                    ll_5_body.setVisibility(View.GONE);
                }
                break;
            case R.id.bt_6:
                if (ll_6_body.getVisibility() != View.VISIBLE) {
                    ll_6_body.setVisibility(LinearLayout.VISIBLE);
                } else {
                    ll_6_body.setVisibility(View.GONE);
                }
                break;
            case R.id.bt_9:
                if (ll_9_body.getVisibility() != View.VISIBLE) {
                    ll_9_body.setVisibility(LinearLayout.VISIBLE);
                } else {
                    ll_9_body.setVisibility(View.GONE);
                }
                break;
            case R.id.bt_10:
                if (ll_10_body.getVisibility() != View.VISIBLE) {
                    ll_10_body.setVisibility(LinearLayout.VISIBLE);
                } else {
                    ll_10_body.setVisibility(View.GONE);
                }
                break;
            case R.id.bt_11:
                if (ll_11_body.getVisibility() != View.VISIBLE) {
                    ll_11_body.setVisibility(LinearLayout.VISIBLE);
                } else {
                    ll_11_body.setVisibility(View.GONE);
                }
                break;
            case R.id.bt_m24:
                if (ll_m24_body.getVisibility() != View.VISIBLE) {
                    ll_m24_body.setVisibility(LinearLayout.VISIBLE);
                } else {
                    ll_m24_body.setVisibility(View.GONE);
                }
                break;
            case R.id.bt_a24:
                if (ll_a24_body.getVisibility() != View.VISIBLE) {
                    ll_a24_body.setVisibility(LinearLayout.VISIBLE);
                } else {
                    ll_a24_body.setVisibility(View.GONE);
                }
                break;
            case R.id.bt_service:
                if (ll_service_body.getVisibility() != View.VISIBLE) {
                    ll_service_body.setVisibility(LinearLayout.VISIBLE);
                } else {
                    ll_service_body.setVisibility(View.GONE);
                }
                break;
            case R.id.bt_routine:
                if (ll_routine_body.getVisibility() != View.VISIBLE) {
                    ll_routine_body.setVisibility(LinearLayout.VISIBLE);
                } else {
                    ll_routine_body.setVisibility(View.GONE);
                }
                break;
            case R.id.bt_load:
                if (ll_load_body.getVisibility() != View.VISIBLE) {
                    ll_load_body.setVisibility(LinearLayout.VISIBLE);
                } else {
                    ll_load_body.setVisibility(View.GONE);
                }
                break;
        }
        // Saving on every toggle also stores whatever the text fields hold at that moment.
        save();
    }

    /*
     * Handles the close buttons of the checklist sections: each one reads its fields,
     * records the values, disables the related controls and sets the status flags, then saves.
     */
    @SuppressLint("SetTextI18n")
    public void doneClick (View v) {
        // Every view is fetched up front on each tap, whichever case then runs.
        Button bt_2 = findViewById(R.id.bt_2);
        Button bt_2_close = findViewById(R.id.bt_2_close);
        Button bt_3 = findViewById(R.id.bt_3);
        Button bt_3_close = findViewById(R.id.bt_3_close);
        Button bt_4 = findViewById(R.id.bt_4);
        Button bt_4_bd = findViewById(R.id.bt_4_bd);
        Button bt_5 = findViewById(R.id.bt_5);
        Button bt_5_close = findViewById(R.id.bt_5_close);
        Button bt_6 = findViewById(R.id.bt_6);
        Button bt_6_close = findViewById(R.id.bt_6_close);
        Button bt_9 = findViewById(R.id.bt_9);
        Button bt_9_close = findViewById(R.id.bt_9_close);
        Button bt_10 = findViewById(R.id.bt_10);
        Button bt_10_close = findViewById(R.id.bt_10_close);
        Button bt_11 = findViewById(R.id.bt_11);
        Button bt_11_close = findViewById(R.id.bt_11_close);
        Button bt_m24 = findViewById(R.id.bt_m24);
        Button bt_m24_close = findViewById(R.id.bt_m24_close);
        Button bt_a24 = findViewById(R.id.bt_a24);
        Button bt_a24_close = findViewById(R.id.bt_a24_close);

        LinearLayout ll_2_body = findViewById(R.id.ll_2_body);
        LinearLayout ll_3_body = findViewById(R.id.ll_3_body);
        LinearLayout ll_4_body = findViewById(R.id.ll_4_body);
        LinearLayout ll_5_body = findViewById(R.id.ll_5_body);
        LinearLayout ll_6_body = findViewById(R.id.ll_6_body);
        LinearLayout ll_9_body = findViewById(R.id.ll_9_body);
        LinearLayout ll_10_body = findViewById(R.id.ll_10_body);
        LinearLayout ll_11_body = findViewById(R.id.ll_11_body);
        LinearLayout ll_m24_body = findViewById(R.id.ll_m24_body);
        LinearLayout ll_a24_body = findViewById(R.id.ll_a24_body);
        LinearLayout ll_routine_body = findViewById(R.id.ll_routine_body);
        LinearLayout ll_service_body = findViewById(R.id.ll_service_body);

        EditText et_3_kg_rem = findViewById(R.id.et_3_kg_rem);
        EditText et_3_kg_dep = findViewById(R.id.et_3_kg_dep);
        EditText et_3_lb_rem = findViewById(R.id.et_3_lb_rem);
        EditText et_3_info_T = findViewById(R.id.et_3_info_T);
        EditText et_3_info_FC = findViewById(R.id.et_3_info_FC);
        EditText et_3_info_refueler = findViewById(R.id.et_3_info_refueler);
        EditText et_3_kg_adjust = findViewById(R.id.et_3_kg_adjust);
        EditText et_3_lb_adjust = findViewById(R.id.et_3_lb_adjust);
        EditText et_3_FO = findViewById(R.id.et_3_FO);

        EditText et_4_equip_fuel = findViewById(R.id.et_4_equip_fuel);
        CheckBox cb_4_equip_lf_seat = findViewById(R.id.cb_4_equip_lf_seat);
        CheckBox cb_4_equip_lf_spare = findViewById(R.id.cb_4_equip_lf_spare);
        CheckBox cb_4_equip_belts = findViewById(R.id.cb_4_equip_belts);
        CheckBox cb_4_equip_cdl = findViewById(R.id.cb_4_equip_cdl);
        CheckBox cb_4_equip_doc = findViewById(R.id.cb_4_equip_doc);
        CheckBox cb_4_equip_other = findViewById(R.id.cb_4_equip_other);
        CheckBox cb_4_equip_fuel = findViewById(R.id.cb_4_equip_fuel);

        EditText et_5_1_rem = findViewById(R.id.et_5_1_rem);
        EditText et_5_2_rem = findViewById(R.id.et_5_2_rem);
        Button bt_5_1_1_l = findViewById(R.id.bt_5_1_1_l);
        Button bt_5_1_1_m = findViewById(R.id.bt_5_1_1_m);
        Button bt_5_2_1_l = findViewById(R.id.bt_5_2_1_l);
        Button bt_5_2_1_m = findViewById(R.id.bt_5_2_1_m);

        Button bt_2_1_l = findViewById(R.id.bt_2_1_l);
        Button bt_2_2_l = findViewById(R.id.bt_2_2_l);
        Button bt_2_3_l = findViewById(R.id.bt_2_3_l);
        Button bt_2_1_m = findViewById(R.id.bt_2_1_m);
        Button bt_2_2_m = findViewById(R.id.bt_2_2_m);
        Button bt_2_3_m = findViewById(R.id.bt_2_3_m);

        EditText et_6_psi_n1 = findViewById(R.id.et_6_psi_n1);
        EditText et_6_psi_n2 = findViewById(R.id.et_6_psi_n2);
        EditText et_6_psi_m1 = findViewById(R.id.et_6_psi_m1);
        EditText et_6_psi_m2 = findViewById(R.id.et_6_psi_m2);
        EditText et_6_psi_m3 = findViewById(R.id.et_6_psi_m3);
        EditText et_6_psi_m4 = findViewById(R.id.et_6_psi_m4);
        EditText et_6_add_n1 = findViewById(R.id.et_6_add_n1);
        EditText et_6_add_n2 = findViewById(R.id.et_6_add_n2);
        EditText et_6_add_m1 = findViewById(R.id.et_6_add_m1);
        EditText et_6_add_m2 = findViewById(R.id.et_6_add_m2);
        EditText et_6_add_m3 = findViewById(R.id.et_6_add_m3);
        EditText et_6_add_m4 = findViewById(R.id.et_6_add_m4);

        EditText et_routine_starts = findViewById(R.id.et_routine_starts);
        EditText et_routine_hours = findViewById(R.id.et_routine_hours);
        CheckBox cb_routine_1 = findViewById(R.id.cb_routine_1);
        CheckBox cb_routine_2 = findViewById(R.id.cb_routine_2);
        CheckBox cb_routine_3 = findViewById(R.id.cb_routine_3);
        CheckBox cb_routine_4 = findViewById(R.id.cb_routine_4);
        CheckBox cb_routine_5 = findViewById(R.id.cb_routine_5);
        CheckBox cb_routine_6 = findViewById(R.id.cb_routine_6);
        CheckBox cb_routine_7 = findViewById(R.id.cb_routine_7);
        CheckBox cb_routine_8 = findViewById(R.id.cb_routine_8);
        CheckBox cb_routine_9 = findViewById(R.id.cb_routine_9);
        CheckBox cb_routine_10 = findViewById(R.id.cb_routine_10);
        CheckBox cb_routine_11 = findViewById(R.id.cb_routine_11);
        CheckBox cb_routine_12 = findViewById(R.id.cb_routine_12);
        CheckBox cb_routine_13 = findViewById(R.id.cb_routine_13);
        CheckBox cb_routine_14 = findViewById(R.id.cb_routine_14);
        CheckBox cb_routine_15 = findViewById(R.id.cb_routine_15);
        CheckBox cb_routine_16 = findViewById(R.id.cb_routine_16);
        CheckBox cb_routine_17 = findViewById(R.id.cb_routine_17);
        CheckBox cb_routine_18 = findViewById(R.id.cb_routine_18);
        CheckBox cb_routine_19 = findViewById(R.id.cb_routine_19);

        Button bt_routine = findViewById(R.id.bt_routine);
        Button bt_routine_close = findViewById(R.id.bt_routine_close);

        EditText et_service_starts = findViewById(R.id.et_service_starts);
        EditText et_service_hours = findViewById(R.id.et_service_hours);
        Button bt_service = findViewById(R.id.bt_service);
        Button bt_service_close = findViewById(R.id.bt_service_close);
        CheckBox cb_service_acmf = findViewById(R.id.cb_service_acmf);
        CheckBox cb_service_faults = findViewById(R.id.cb_service_faults);

        CheckBox cb_m24_1 = findViewById(R.id.cb_m24_1);
        CheckBox cb_m24_2 = findViewById(R.id.cb_m24_2);
        CheckBox cb_m24_3 = findViewById(R.id.cb_m24_3);
        CheckBox cb_m24_4 = findViewById(R.id.cb_m24_4);
        CheckBox cb_m24_5 = findViewById(R.id.cb_m24_5);
        CheckBox cb_m24_6 = findViewById(R.id.cb_m24_6);
        CheckBox cb_m24_7 = findViewById(R.id.cb_m24_7);
        CheckBox cb_m24_8 = findViewById(R.id.cb_m24_8);
        CheckBox cb_m24_9 = findViewById(R.id.cb_m24_9);

        CheckBox cb_a24_1 = findViewById(R.id.cb_a24_1);
        CheckBox cb_a24_2 = findViewById(R.id.cb_a24_2);
        CheckBox cb_a24_3 = findViewById(R.id.cb_a24_3);
        CheckBox cb_a24_4 = findViewById(R.id.cb_a24_4);
        CheckBox cb_a24_5 = findViewById(R.id.cb_a24_5);
        CheckBox cb_a24_6 = findViewById(R.id.cb_a24_6);
        CheckBox cb_a24_7 = findViewById(R.id.cb_a24_7);
        CheckBox cb_a24_8 = findViewById(R.id.cb_a24_8);
        CheckBox cb_a24_9 = findViewById(R.id.cb_a24_9);
        CheckBox cb_a24_10 = findViewById(R.id.cb_a24_10);
        CheckBox cb_a24_11 = findViewById(R.id.cb_a24_11);

        EditText et_11_conc = findViewById(R.id.et_11_conc);

        boolean OK;

        switch (v.getId()) {
            // Hydraulics need no input, since hydr_change records the levels on each tap.
            case R.id.bt_2_close:
                bt_2.setTextColor(getResources().getColor(R.color.primaryAccentColor));
                bt_2_1_l.setEnabled(false);
                bt_2_1_m.setEnabled(false);
                bt_2_2_l.setEnabled(false);
                bt_2_2_m.setEnabled(false);
                bt_2_3_l.setEnabled(false);
                bt_2_3_m.setEnabled(false);
                bt_2_close.setEnabled(false);
                ll_2_body.setVisibility(View.GONE);
                tag_2 = true;
                cv_log.put("tag_2", tag_2);
                save();
                break;
            case R.id.bt_3_close:
                // an empty required field leaves the section open without saving
                OK = true;
                if (TextUtils.isEmpty(et_3_info_T.getText().toString())) { OK = false; }
                if (OK) {
                    cv_log.put("fuel_temp", et_3_info_T.getText().toString());
                } else { return; }
                if (TextUtils.isEmpty(et_3_info_FC.getText().toString())) { OK = false; }
                if (OK) {
                    cv_log.put("fuel_fc", et_3_info_FC.getText().toString());
                } else { return; }
                if (TextUtils.isEmpty(et_3_info_refueler.getText().toString())) { OK = false; }
                if (OK) {
                    cv_log.put("fuel_ref", et_3_info_refueler.getText().toString());
                } else { return; }
                if (TextUtils.isEmpty(et_3_FO.getText().toString())) { OK = false; }
                if (OK) {
                    cv_log.put("fuel_fo", et_3_FO.getText().toString());
                } else { return; }
                // Stamps the current time in UTC, unlike the long-press path, which uses a picked
                // time.
                cv_log.put("fuel_time", date_for_btn.format(new Date()));
                et_3_kg_rem.setEnabled(false);
                et_3_kg_dep.setEnabled(false);
                et_3_kg_adjust.setEnabled(false);
                et_3_lb_rem.setEnabled(false);
                et_3_lb_adjust.setEnabled(false);
                et_3_info_T.setEnabled(false);
                et_3_info_FC.setEnabled(false);
                et_3_info_refueler.setEnabled(false);
                et_3_FO.setEnabled(false);
                bt_3_close.setEnabled(false);
                ll_3_body.setVisibility(View.GONE);
                bt_3.setTextColor(getResources().getColor(R.color.primaryAccentColor));
                bt_3.setText(getResources().getString(R.string.p3) + date_for_btn.format(new Date()));
                tag_3 = true;
                cv_log.put("tag_3", tag_3);
                save();
                break;
            // Equipment closes without conditions. As in the long-press path, only equip_time goes
            // into cv_log, not tag_4.
            case R.id.bt_4_bd:
                bt_4.setTextColor(getResources().getColor(R.color.primaryAccentColor));
                cb_4_equip_lf_seat.setEnabled(false);
                cb_4_equip_lf_spare.setEnabled(false);
                cb_4_equip_belts.setEnabled(false);
                cb_4_equip_cdl.setEnabled(false);
                cb_4_equip_doc.setEnabled(false);
                cb_4_equip_other.setEnabled(false);
                cb_4_equip_fuel.setEnabled(false);
                et_4_equip_fuel.setEnabled(false);
                bt_4_bd.setEnabled(false);
                ll_4_body.setVisibility(View.GONE);
                bt_4.setText(getResources().getString(R.string.p4) + date_for_btn.format(new Date()));
                cv_log.put("equip_time", date_for_btn.format(new Date()));
                tag_4 = true;
                save();
                break;
            case R.id.bt_5_close:
                OK = true;
                // Plane 4 needs no oil levels, matching loadData hiding them. Otherwise both
                // levels must be filled and parse as numbers, since Double.valueOf throws on other
                // text. For example, 12.5 with an empty second level records oil_1 as 12.5 and
                // leaves the section open.
                if (plane != 4) {
                    if (TextUtils.isEmpty(et_5_1_rem.getText().toString())) { OK = false; } else { cv_log.put("oil_1", Double.valueOf(et_5_1_rem.getText().toString())); tag_5 = false; }
                    if (!OK || TextUtils.isEmpty(et_5_2_rem.getText().toString())) { OK = false; } else { cv_log.put("oil_2", Double.valueOf(et_5_2_rem.getText().toString())); tag_5 = false; }
                }
                if (OK) {
                    bt_5_close.setEnabled(false);
                    bt_5.setTextColor(getResources().getColor(R.color.primaryAccentColor));
                    bt_5_1_1_l.setEnabled(false);
                    bt_5_1_1_m.setEnabled(false);
                    et_5_1_rem.setEnabled(false);
                    bt_5_2_1_l.setEnabled(false);
                    bt_5_2_1_m.setEnabled(false);
                    et_5_2_rem.setEnabled(false);
                    ll_5_body.setVisibility(View.GONE);
                    tag_5 = true;
                    cv_log.put("tag_5", tag_5);
                    save();
                }
                break;
            case R.id.bt_6_close:
                // values are recorded up to the first empty field
                OK = true;
                if (TextUtils.isEmpty(et_6_psi_n1.getText().toString())) { OK = false; } else { cv_log.put("tire_n1", et_6_psi_n1.getText().toString()); }
                if (!OK || TextUtils.isEmpty(et_6_psi_n2.getText().toString())) { OK = false; } else { cv_log.put("tire_n2", et_6_psi_n2.getText().toString()); }
                if (!OK || TextUtils.isEmpty(et_6_psi_m1.getText().toString())) { OK = false; } else { cv_log.put("tire_m1", et_6_psi_m1.getText().toString()); }
                if (!OK || TextUtils.isEmpty(et_6_psi_m2.getText().toString())) { OK = false; } else { cv_log.put("tire_m2", et_6_psi_m2.getText().toString()); }
                if (!OK || TextUtils.isEmpty(et_6_psi_m3.getText().toString())) { OK = false; } else { cv_log.put("tire_m3", et_6_psi_m3.getText().toString()); }
                if (!OK || TextUtils.isEmpty(et_6_psi_m4.getText().toString())) { OK = false; } else { cv_log.put("tire_m4", et_6_psi_m4.getText().toString()); }
                if (!OK || TextUtils.isEmpty(et_6_add_n1.getText().toString())) { OK = false; } else { cv_log.put("tire_n1_add", et_6_add_n1.getText().toString()); }
                if (!OK || TextUtils.isEmpty(et_6_add_n2.getText().toString())) { OK = false; } else { cv_log.put("tire_n2_add", et_6_add_n2.getText().toString()); }
                if (!OK || TextUtils.isEmpty(et_6_add_m1.getText().toString())) { OK = false; } else { cv_log.put("tire_m1_add", et_6_add_m1.getText().toString()); }
                if (!OK || TextUtils.isEmpty(et_6_add_m2.getText().toString())) { OK = false; } else { cv_log.put("tire_m2_add", et_6_add_m2.getText().toString()); }
                if (!OK || TextUtils.isEmpty(et_6_add_m3.getText().toString())) { OK = false; } else { cv_log.put("tire_m3_add", et_6_add_m3.getText().toString()); }
                if (!OK || TextUtils.isEmpty(et_6_add_m4.getText().toString())) { OK = false; } else { cv_log.put("tire_m4_add", et_6_add_m4.getText().toString()); }
                if (OK) {
                    cv_log.put("tire_time", date_for_btn.format(new Date()));
                    et_6_psi_n1.setEnabled(false);
                    et_6_psi_n2.setEnabled(false);
                    et_6_psi_m1.setEnabled(false);
                    et_6_psi_m2.setEnabled(false);
                    et_6_psi_m3.setEnabled(false);
                    et_6_psi_m4.setEnabled(false);
                    et_6_add_n1.setEnabled(false);
                    et_6_add_n2.setEnabled(false);
                    et_6_add_m1.setEnabled(false);
                    et_6_add_m2.setEnabled(false);
                    et_6_add_m3.setEnabled(false);
                    et_6_add_m4.setEnabled(false);
                    bt_6_close.setEnabled(false);
                    ll_6_body.setVisibility(View.GONE);
                    bt_6.setTextColor(getResources().getColor(R.color.primaryAccentColor));
                    bt_6.setText(getString(R.string.p6) + date_for_btn.format(new Date()));
                    tag_6 = true;
                    cv_log.put("tag_6", tag_6);
                    save();
                }
                break;
            case R.id.bt_9_close:
                // Check 3 only needs sections 2 to 5 to match their required flags. Every other
                // check also needs tyres and the three added blocks. For example, check 3 with
                // tyres required but not done still closes. This path does not mark the schedule
                // row done.
                OK = true;
                if (check == 3) {
                    if (tag_2 != w_2) { OK = false; }
                    if (tag_3 != w_3) { OK = false; }
                    if (tag_4 != w_4) { OK = false; }
                    if (tag_5 != w_5) { OK = false; }
                } else {
                    if (tag_2 != w_2) { OK = false; }
                    if (tag_3 != w_3) { OK = false; }
                    if (tag_4 != w_4) { OK = false; }
                    if (tag_5 != w_5) { OK = false; }
                    if (tag_6 != w_6) { OK = false; }
                    if (tag_m24 != tag_add_m24) { OK = false; }
                    if (tag_a24 != tag_add_a24) { OK = false; }
                    if (tag_service != tag_add_service) { OK = false; }
                }
                if (OK) {
                    bt_9_close.setEnabled(false);
                    bt_9.setTextColor(getResources().getColor(R.color.primaryAccentColor));
                    bt_9.setText(getString(R.string.s9) + " " + CHECK + " " + getString(R.string.check_closed) + date_for_btn.format(new Date()));
                    cv_log.put("time_check", date_for_btn.format(new Date()));
                    ll_9_body.setVisibility(View.GONE);
                    tag_9 = true;
                    save();
                } else {
                    // Failed pairs paint their headers with the error color. For check 3 only the
                    // first four headers can be painted.
                    if (tag_2 != w_2) {bt_2 = findViewById(R.id.bt_2); bt_2.setTextColor(getResources().getColor(R.color.primaryErrorColor));}
                    if (tag_3 != w_3) {bt_3 = findViewById(R.id.bt_3); bt_3.setTextColor(getResources().getColor(R.color.primaryErrorColor));}
                    if (tag_4 != w_4) {bt_4 = findViewById(R.id.bt_4); bt_4.setTextColor(getResources().getColor(R.color.primaryErrorColor));}
                    if (tag_5 != w_5) {bt_5 = findViewById(R.id.bt_5); bt_5.setTextColor(getResources().getColor(R.color.primaryErrorColor));}
                    if (check != 3) {
                        if (tag_6 != w_6) {bt_6 = findViewById(R.id.bt_6); bt_6.setTextColor(getResources().getColor(R.color.primaryErrorColor));}
                        if (tag_m24 != tag_add_m24) {bt_m24 = findViewById(R.id.bt_m24); bt_m24.setTextColor(getResources().getColor(R.color.primaryErrorColor));}
                        if (tag_a24 != tag_add_a24) {bt_a24 = findViewById(R.id.bt_a24); bt_a24.setTextColor(getResources().getColor(R.color.primaryErrorColor));}
                        if (tag_service != tag_add_service) {bt_service = findViewById(R.id.bt_service); bt_service.setTextColor(getResources().getColor(R.color.primaryErrorColor));}
                    }
                }
                break;
            case R.id.bt_10_close:
                // Return to service needs section 9 closed; otherwise the section 9 header turns
                // the error color.
                if (tag_9) {
                    bt_10.setTextColor(getResources().getColor(R.color.primaryAccentColor));
                    bt_10.setText(getString(R.string.ARtS) + date_for_btn.format(new Date()));
                    cv_log.put("time_rts", date_for_btn.format(new Date()));
                    bt_10_close.setEnabled(false);
                    ll_10_body.setVisibility(View.GONE);
                    tag_10 = true;
                    save();
                } else {
                    bt_9 = findViewById(R.id.bt_9);
                    bt_9.setTextColor(getResources().getColor(R.color.primaryErrorColor));
                }
                break;
            case R.id.bt_11_close:
                // No input is required. An empty concentration is stored and shown as -1, and the
                // save() after the switch persists it.
                int conc = -1;
                if (!TextUtils.isEmpty(et_11_conc.getText().toString())) { conc = Integer.valueOf(et_11_conc.getText().toString()); }
                cv_log.put("ice_conc", conc);
                bt_11.setTextColor(getResources().getColor(R.color.primaryAccentColor));
                bt_11.setText("11.Ground De-Icing \n" + sp_type.getSelectedItem().toString() + " " + conc + "%" + date_for_btn.format(new Date()));
                cv_log.put("ice_time", date_for_btn.format(new Date()));
                bt_11_close.setEnabled(false);
                sp_type.setEnabled(false);
                et_11_conc.setEnabled(false);
                ll_11_body.setVisibility(View.GONE);
                tag_11 = true;
                break;
            case R.id.bt_m24_close:
                // Every box must be ticked and the tyre section must be closed, with tag_6 true.
                // Both the save here and the one after the switch run.
                OK = true;
                if (!cb_m24_1.isChecked()) {OK = false;}
                if (!cb_m24_2.isChecked()) {OK = false;}
                if (!cb_m24_3.isChecked()) {OK = false;}
                if (!cb_m24_4.isChecked()) {OK = false;}
                if (!cb_m24_5.isChecked()) {OK = false;}
                if (!cb_m24_6.isChecked()) {OK = false;}
                if (!cb_m24_7.isChecked()) {OK = false;}
                if (!cb_m24_8.isChecked()) {OK = false;}
                if (!cb_m24_9.isChecked()) {OK = false;}
                if (!tag_6) {OK = false;}
                if (OK) {
                    cv_log.put("time_24m", date_for_btn.format(new Date()));
                    ll_m24_body.setVisibility(View.GONE);
                    bt_m24.setTextColor(getResources().getColor(R.color.primaryAccentColor));
                    bt_m24.setText(getString(R.string.m24_close) + date_for_btn.format(new Date()));
                    cb_m24_1.setEnabled(false);
                    cb_m24_2.setEnabled(false);
                    cb_m24_3.setEnabled(false);
                    cb_m24_4.setEnabled(false);
                    cb_m24_5.setEnabled(false);
                    cb_m24_6.setEnabled(false);
                    cb_m24_7.setEnabled(false);
                    cb_m24_8.setEnabled(false);
                    cb_m24_9.setEnabled(false);
                    bt_m24_close.setEnabled(false);
                    tag_m24 = true;
                }
                save();
                break;
            case R.id.bt_a24_close:
                // Any one ticked box is enough to close.
                OK = false;
                if (cb_a24_1.isChecked()) {OK = true;}
                if (cb_a24_2.isChecked()) {OK = true;}
                if (cb_a24_3.isChecked()) {OK = true;}
                if (cb_a24_4.isChecked()) {OK = true;}
                if (cb_a24_5.isChecked()) {OK = true;}
                if (cb_a24_6.isChecked()) {OK = true;}
                if (cb_a24_7.isChecked()) {OK = true;}
                if (cb_a24_8.isChecked()) {OK = true;}
                if (cb_a24_9.isChecked()) {OK = true;}
                if (cb_a24_10.isChecked()) {OK = true;}
                if (cb_a24_11.isChecked()) {OK = true;}
                if (OK) {
                    cv_log.put("time_24a", date_for_btn.format(new Date()));
                    ll_a24_body.setVisibility(View.GONE);
                    bt_a24.setTextColor(getResources().getColor(R.color.primaryAccentColor));
                    bt_a24.setText(getString(R.string.a24_close) + date_for_btn.format(new Date()));
                    cb_a24_1.setEnabled(false);
                    cb_a24_2.setEnabled(false);
                    cb_a24_3.setEnabled(false);
                    cb_a24_4.setEnabled(false);
                    cb_a24_5.setEnabled(false);
                    cb_a24_6.setEnabled(false);
                    cb_a24_7.setEnabled(false);
                    cb_a24_8.setEnabled(false);
                    cb_a24_9.setEnabled(false);
                    cb_a24_10.setEnabled(false);
                    cb_a24_11.setEnabled(false);
                    bt_a24_close.setEnabled(false);
                    tag_a24 = true;
                }
                break;
            case R.id.bt_routine_close:
                OK = false;
                // Starts and hours go into the service columns whether or not the block closes,
                // and any ticked box closes it.
                if (!TextUtils.isEmpty(et_routine_starts.getText().toString())) { cv_log.put("service_starts", et_routine_starts.getText().toString()); }
                if (!TextUtils.isEmpty(et_routine_hours.getText().toString())) { cv_log.put("service_hours", et_routine_hours.getText().toString()); }
                if (cb_routine_1.isChecked()) {OK = true;}
                if (cb_routine_2.isChecked()) {OK = true;}
                if (cb_routine_3.isChecked()) {OK = true;}
                if (cb_routine_4.isChecked()) {OK = true;}
                if (cb_routine_5.isChecked()) {OK = true;}
                if (cb_routine_6.isChecked()) {OK = true;}
                if (cb_routine_7.isChecked()) {OK = true;}
                if (cb_routine_8.isChecked()) {OK = true;}
                if (cb_routine_9.isChecked()) {OK = true;}
                if (cb_routine_10.isChecked()) {OK = true;}
                if (cb_routine_11.isChecked()) {OK = true;}
                if (cb_routine_12.isChecked()) {OK = true;}
                if (cb_routine_13.isChecked()) {OK = true;}
                if (cb_routine_14.isChecked()) {OK = true;}
                if (cb_routine_15.isChecked()) {OK = true;}
                if (cb_routine_16.isChecked()) {OK = true;}
                if (cb_routine_17.isChecked()) {OK = true;}
                if (cb_routine_18.isChecked()) {OK = true;}
                if (cb_routine_19.isChecked()) {OK = true;}
                if (OK) {
                    cv_log.put("routine_time", date_for_btn.format(new Date()));
                    ll_routine_body.setVisibility(View.GONE);
                    bt_routine.setTextColor(getResources().getColor(R.color.primaryAccentColor));
                    bt_routine.setText(getString(R.string.routine_close) + date_for_btn.format(new Date()));
                    cb_routine_1.setEnabled(false);
                    cb_routine_2.setEnabled(false);
                    cb_routine_3.setEnabled(false);
                    cb_routine_4.setEnabled(false);
                    cb_routine_5.setEnabled(false);
                    cb_routine_6.setEnabled(false);
                    cb_routine_7.setEnabled(false);
                    cb_routine_8.setEnabled(false);
                    cb_routine_9.setEnabled(false);
                    cb_routine_10.setEnabled(false);
                    cb_routine_11.setEnabled(false);
                    cb_routine_12.setEnabled(false);
                    cb_routine_13.setEnabled(false);
                    cb_routine_14.setEnabled(false);
                    cb_routine_15.setEnabled(false);
                    cb_routine_16.setEnabled(false);
                    cb_routine_17.setEnabled(false);
                    cb_routine_18.setEnabled(false);
                    cb_routine_19.setEnabled(false);
                    et_routine_hours.setEnabled(false);
                    et_routine_starts.setEnabled(false);
                    bt_routine_close.setEnabled(false);
                    tag_routine = true;
                }
                break;
            case R.id.bt_service_close:
                OK = false;
                if (!TextUtils.isEmpty(et_service_starts.getText().toString())) { cv_log.put("service_starts", et_service_starts.getText().toString()); }
                if (!TextUtils.isEmpty(et_service_hours.getText().toString())) { cv_log.put("service_hours", et_service_hours.getText().toString()); }
                // Service closes only after the tyre section. Until then the tyre header turns the
                // error color and neither box is looked at.
                if (tag_6) {
                    if (cb_service_acmf.isChecked()) {OK = true;}
                    if (cb_service_faults.isChecked()) {OK = true;}
                    if (OK) {
                        cv_log.put("service_time", date_for_btn.format(new Date()));
                        ll_service_body.setVisibility(View.GONE);
                        bt_service.setTextColor(getResources().getColor(R.color.primaryAccentColor));
                        bt_service.setText(getString(R.string.service_close) + date_for_btn.format(new Date()));
                        et_service_hours.setEnabled(false);
                        et_service_starts.setEnabled(false);
                        cb_service_faults.setEnabled(false);
                        cb_service_acmf.setEnabled(false);
                        tag_service = true;
                        bt_service_close.setEnabled(false);
                    }
                } else {
                    bt_6 = findViewById(R.id.bt_6);
                    bt_6.setTextColor(getResources().getColor(R.color.primaryErrorColor));
                }
                break;
            default:
                break;
        }

        // Saved for every case, even when nothing closed. Focus then moves to the scroll view and
        // the keyboard is hidden, so no field keeps it open.
        save();

        final ScrollView sv_work = findViewById(R.id.sv_work);
        sv_work.requestFocus();
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

    }

    /**
     * Plus and minus buttons of the three hydraulic systems. Each tap adds or removes one
     * hydr_q_diff step, and minus is ignored when the level is below one step, so a level never
     * goes negative. For example, with a step of 0.5, a level of 0.3 ignores minus and 1.0 drops
     * to 0.5. All three levels are recorded and saved on every tap.
     */
    public void hydr_change(View view) {
        TextView tv_hydr_A = (TextView) findViewById(R.id.tv_hydr_A);
        TextView tv_hydr_B = (TextView) findViewById(R.id.tv_hydr_B);
        TextView tv_hydr_STBY = (TextView) findViewById(R.id.tv_hydr_STBY);

        // Shows the current values first, so an id without a case still refreshes the readouts.
        tv_hydr_A.setText(String.valueOf(hydr_q_A));
        tv_hydr_B.setText(String.valueOf(hydr_q_B));
        tv_hydr_STBY.setText(String.valueOf(hydr_q_STBY));

        switch (view.getId()) {
            case R.id.bt_2_1_m:
                hydr_q_A = hydr_q_A + hydr_q_diff;
                tv_hydr_A.setText(String.valueOf(hydr_q_A));
                break;
            case R.id.bt_2_1_l:
                if (hydr_q_A >= hydr_q_diff) {
                    hydr_q_A = hydr_q_A - hydr_q_diff;
                    tv_hydr_A.setText(String.valueOf(hydr_q_A));
                }
                break;
            case R.id.bt_2_2_m:
                hydr_q_B = hydr_q_B + hydr_q_diff;
                tv_hydr_B.setText(String.valueOf(hydr_q_B));
                break;
            case R.id.bt_2_2_l:
                if (hydr_q_B >= hydr_q_diff) {
                    hydr_q_B = hydr_q_B - hydr_q_diff;
                    tv_hydr_B.setText(String.valueOf(hydr_q_B));
                }
                break;
            case R.id.bt_2_3_m:
                hydr_q_STBY = hydr_q_STBY + hydr_q_diff;
                tv_hydr_STBY.setText(String.valueOf(hydr_q_STBY));
                break;
            case R.id.bt_2_3_l:
                if (hydr_q_STBY >= hydr_q_diff) {
                    hydr_q_STBY = hydr_q_STBY - hydr_q_diff;
                    tv_hydr_STBY.setText(String.valueOf(hydr_q_STBY));
                }
                break;
        }

        cv_log.put("hydr_a", hydr_q_A);
        cv_log.put("hydr_b", hydr_q_B);
        cv_log.put("hydr_stby", hydr_q_STBY);
        save();
    }

    public void oil_change(View view) {
        TextView tv_oil_1 = (TextView) findViewById(R.id.tv_5_1_up);
        TextView tv_oil_2 = (TextView) findViewById(R.id.tv_5_2_up);

        // k_oil sets the rounding after each step: 100 rounds to hundredths for plane 0 when its
        // oil unit set config to 7, 10 rounds to tenths for plane 4, and 1 rounds to whole units
        // otherwise. For example, on plane 4 with a step of 0.25 from 0, 0.25 times 10 is 2.5,
        // Math.round gives 3, and the value becomes 0.3. With k_oil 1 and a step of 0.5, the first
        // tap already gives 1.0.
        double k_oil = 1;

        switch (plane) {
            case 0:
                switch (config) {
                    case 7:
                        k_oil = 100;
                        break;
                    default:
                        break;
                }
                break;
            case 4:
                k_oil = 10;
                break;
        }

        switch (view.getId()) {
            case R.id.bt_5_1_1_m:
                oil_q_1 = oil_q_1 + oil_q_diff;
                oil_q_1 = (double) Math.round(oil_q_1 * k_oil) / k_oil;
                tv_oil_1.setText(String.valueOf(oil_q_1));
                break;
            case R.id.bt_5_1_1_l:
                // Minus is ignored below one step, so the added oil never goes negative.
                if (oil_q_1 >= oil_q_diff) {
                    oil_q_1 = oil_q_1 - oil_q_diff;
                    oil_q_1 = (double) Math.round(oil_q_1 * k_oil) / k_oil;
                    tv_oil_1.setText(String.valueOf(oil_q_1));
                }
                break;
            case R.id.bt_5_2_1_m:
                oil_q_2 = oil_q_2 + oil_q_diff;
                oil_q_2 = (double) Math.round(oil_q_2 * k_oil) / k_oil;
                tv_oil_2.setText(String.valueOf(oil_q_2));
                break;
            case R.id.bt_5_2_1_l:
                if (oil_q_2 >= oil_q_diff) {
                    oil_q_2 = oil_q_2 - oil_q_diff;
                    oil_q_2 = (double) Math.round(oil_q_2 * k_oil) / k_oil;
                    tv_oil_2.setText(String.valueOf(oil_q_2));
                }
                break;
        }

        // Records the added amounts, not the levels. save() and doneClick read the levels from
        // et_5_1_rem and et_5_2_rem.
        cv_log.put("oil_1_add", oil_q_1);
        cv_log.put("oil_2_add", oil_q_2);
        save();
    }

    /**
     * Needs departure kilograms, density and the remaining fuel in the type's unit, and returns
     * without change if any is missing. In kilograms it derives total as departure plus adjust and
     * uplift as total minus remaining, then liters as uplift divided by density. It fills both
     * unit rows, records every value and re-enables the fueling close button.
     */
    @SuppressLint("SetTextI18n")
    public void fuelCalculation(View view) {

        Button btn_view = (Button) findViewById(R.id.bt_3_close);
        LinearLayout ll_3_out = (LinearLayout) findViewById(R.id.ll_3_out);
        EditText etc_rem_kg = (EditText) findViewById(R.id.et_3_kg_rem);
        EditText etc_up_kg = (EditText) findViewById(R.id.et_3_kg_add);
        EditText etc_total_kg = (EditText) findViewById(R.id.et_3_kg_total);
        EditText etc_adjust_kg = (EditText) findViewById(R.id.et_3_kg_adjust);
        EditText etc_dep_kg = (EditText) findViewById(R.id.et_3_kg_dep);
        EditText etc_rem_lb = (EditText) findViewById(R.id.et_3_lb_rem);
        EditText etc_up_lb = (EditText) findViewById(R.id.et_3_lb_add);
        EditText etc_total_lb = (EditText) findViewById(R.id.et_3_lb_total);
        EditText etc_adjust_lb = (EditText) findViewById(R.id.et_3_lb_adjust);
        EditText etc_dep_lb = (EditText) findViewById(R.id.et_3_lb_dep);
        EditText etc_density = (EditText) findViewById(R.id.et_3_info_dens);
        TextView tvOut = (TextView) findViewById(R.id.tv_3_out);
        TextView tvLitr = (TextView) findViewById(R.id.litr);

        // Pounds per kilogram: pound values are divided by it and kilogram values multiplied.
        Double k_conversion = 2.2046;

        long liters = 0;
        Double d_up_kg = 0d;
        Double d_total_kg = 0d;
        Double d_adjust_kg = 0d;
        Double d_dep_kg = 0d;
        Double d_rem_lb = 0d;
        Double d_up_lb = 0d;
        Double d_total_lb = 0d;
        Double d_adjust_lb = 0d;
        Double d_dep_lb = 0d;
        Double d_rem_kg = 0d;

        // Only emptiness is tested; text that is not a number makes Double.valueOf throw.
        if (TextUtils.isEmpty(etc_dep_kg.getText().toString())) {
            return;
        }
        d_dep_kg = Double.valueOf(etc_dep_kg.getText().toString());

        if (TextUtils.isEmpty(etc_density.getText().toString())) {
            return;
        }
        Double d_density = Double.valueOf(etc_density.getText().toString());

        if (fuel_lb == 1) {
            if (TextUtils.isEmpty(etc_rem_lb.getText().toString())) {
                return;
            }
            d_rem_lb = Double.valueOf(etc_rem_lb.getText().toString());
            // An empty adjust, or the placeholder -----, counts as 0.
            if (TextUtils.isEmpty(etc_adjust_lb.getText().toString())|| etc_adjust_lb.getText().toString().equals("-----")) {
                d_adjust_lb = 0d;
            } else {
                d_adjust_lb = Double.valueOf(etc_adjust_lb.getText().toString());
            }
            if (d_adjust_lb != 0) {
                d_adjust_kg = (double) Math.round(d_adjust_lb / k_conversion);
            } else {
                d_adjust_kg = 0d;
            }
            // With tag_lb_100, the pound remaining is converted and floored to whole hundreds of
            // kilograms; without it, it is rounded. For example, 10000 lb is about 4535.97 kg,
            // which gives 4500 with the flag and 4536 without.
            d_rem_kg = (double) (!tag_lb_100 ? Math.round(d_rem_lb / k_conversion) : Math.round((d_rem_lb / k_conversion) - (d_rem_lb / k_conversion) % 100));
        } else {
            if (TextUtils.isEmpty(etc_rem_kg.getText().toString())) {
                return;
            }
            d_rem_kg = Double.valueOf(etc_rem_kg.getText().toString());
            if (TextUtils.isEmpty(etc_adjust_kg.getText().toString()) || etc_adjust_kg.getText().toString().equals("-----")) {
                d_adjust_kg = 0d;
            } else {
                d_adjust_kg = Double.valueOf(etc_adjust_kg.getText().toString());
            }
        }

        // For example, in kilograms, departure 8000, no adjust and remaining 3000 give a total of
        // 8000 and an uplift of 5000; with density 0.8, that is 6250 liters. If remaining exceeds
        // total, uplift and liters turn negative, and loadData then hides the output block for
        // that stored negative.
        d_total_kg = d_dep_kg + d_adjust_kg;
        d_up_kg = d_total_kg - d_rem_kg;

        if (fuel_lb == 1) {
            // Pounds follow from the kilogram uplift, not from the pound inputs alone. For
            // example, 10000 lb remaining with the flag gives 4500 kg. A departure of 8000 kg then
            // makes the uplift 3500 kg, or 7716 lb, so total and departure both read 17716 lb.
            d_up_lb = d_up_kg * k_conversion;
            d_total_lb = d_rem_lb + d_up_lb;
            d_dep_lb = d_total_lb - d_adjust_lb;

            etc_rem_lb.setText(String.valueOf(Math.round(d_rem_lb)));
            etc_up_lb.setText(String.valueOf(Math.round(d_up_lb)));
            etc_total_lb.setText(String.valueOf(Math.round(d_total_lb)));
            etc_adjust_lb.setText(String.valueOf(Math.round(d_adjust_lb)));
            etc_dep_lb.setText(String.valueOf(Math.round(d_dep_lb)));

            if (d_adjust_lb == 0) {
                etc_adjust_lb.setText(null);
            }
        }

        // A density of 0 divides to an infinity, which Math.round turns into Long.MAX_VALUE or
        // Long.MIN_VALUE depending on the sign.
        liters = Math.round(d_up_kg / d_density);

        // On the kilogram path the pound variables are still 0, so the pound columns are stored as
        // 0.
        cv_log.put("fuel_kg_rem", Math.round(d_rem_kg));
        cv_log.put("fuel_kg_up", Math.round(d_up_kg));
        cv_log.put("fuel_kg_total", Math.round(d_total_kg));
        cv_log.put("fuel_kg_adjust", Math.round(d_adjust_kg));
        cv_log.put("fuel_kg_dep", Math.round(d_dep_kg));
        cv_log.put("fuel_lb_rem", Math.round(d_rem_lb));
        cv_log.put("fuel_lb_up", Math.round(d_up_lb));
        cv_log.put("fuel_lb_total", Math.round(d_total_lb));
        cv_log.put("fuel_lb_adjust", Math.round(d_adjust_lb));
        cv_log.put("fuel_lb_dep", Math.round(d_dep_lb));
        cv_log.put("fuel_dens", d_density);
        cv_log.put("fuel_liters", liters);

        etc_rem_kg.setText(String.valueOf(Math.round(d_rem_kg)));
        etc_up_kg.setText(String.valueOf(Math.round(d_up_kg)));
        etc_total_kg.setText(String.valueOf(Math.round(d_total_kg)));
        etc_adjust_kg.setText(String.valueOf(Math.round(d_adjust_kg)));
        etc_dep_kg.setText(String.valueOf(Math.round(d_dep_kg)));

        // A zero adjust is blanked rather than shown as 0, matching loadData.
        if (d_adjust_kg == 0) {
            etc_adjust_kg.setText(null);
        }

        tvOut.setText(getString(R.string.litr) + " " + String.valueOf(liters));
        tvLitr.setText(String.valueOf(liters));
        ll_3_out.setVisibility(View.VISIBLE);
        // Fueling can be closed after a calculation, even if the close button was disabled before.
        btn_view.setEnabled(true);

        save();
    }

    /**
     * Tap handler for the seven equipment boxes. The fuel box stays ticked only when a quantity is
     * entered; the quantity is then recorded and the field locked while the box is ticked. For
     * check 2 the quantity also becomes the remaining fuel. Every tap records all seven states,
     * and for check 3 ticking all seven closes section 4 on the spot and stamps equip_time without
     * changing the header text.
     */
    public void cb_click(View view) {
        CheckBox cb_4_equip_cdl = (CheckBox) findViewById(R.id.cb_4_equip_cdl);
        CheckBox cb_4_equip_lf_seat = (CheckBox) findViewById(R.id.cb_4_equip_lf_seat);
        CheckBox cb_4_equip_lf_spare = (CheckBox) findViewById(R.id.cb_4_equip_lf_spare);
        CheckBox cb_4_equip_belts = (CheckBox) findViewById(R.id.cb_4_equip_belts);
        CheckBox cb_4_equip_other = (CheckBox) findViewById(R.id.cb_4_equip_other);
        CheckBox cb_4_equip_doc = (CheckBox) findViewById(R.id.cb_4_equip_doc);
        CheckBox cb_4_equip_fuel = (CheckBox) findViewById(R.id.cb_4_equip_fuel);

        EditText et_4_equip_fuel = (EditText) findViewById(R.id.et_4_equip_fuel);
        EditText etc_rem_lb = (EditText) findViewById(R.id.et_3_lb_rem);
        EditText etc_rem_kg = (EditText) findViewById(R.id.et_3_kg_rem);
        Button bt_4 = (Button) findViewById(R.id.bt_4);

        if(view.getId() == R.id.cb_4_equip_fuel) {
            if(TextUtils.isEmpty(et_4_equip_fuel.getText().toString())) {
                // An empty quantity unticks the fuel box again, so equip_fuel is recorded as false
                // below.
                cb_4_equip_fuel.setChecked(false);
            } else {
                int et_fuel = Integer.valueOf(et_4_equip_fuel.getText().toString());
                // The quantity is recorded whether the tap ticked or unticked the box.
                cv_log.put("equip_fuel_qty", et_fuel);
                et_4_equip_fuel.setEnabled(!cb_4_equip_fuel.isChecked());
                if(check == 2) {
                    if(config == 0 || config == 2 || config == 5) {
                        cv_log.put("fuel_lb_rem", et_fuel);
                        etc_rem_lb.setText(String.valueOf(et_fuel));
                    } else {
                        cv_log.put("fuel_kg_rem", et_fuel);
                        etc_rem_kg.setText(String.valueOf(Math.round(et_fuel)));
                    }
                }
            }
        }

        cv_log.put("equip_cdl", cb_4_equip_cdl.isChecked());
        cv_log.put("equip_lf_seat", cb_4_equip_lf_seat.isChecked());
        cv_log.put("equip_lf_spare", cb_4_equip_lf_spare.isChecked());
        cv_log.put("equip_belts", cb_4_equip_belts.isChecked());
        cv_log.put("equip_other", cb_4_equip_other.isChecked());
        cv_log.put("equip_doc", cb_4_equip_doc.isChecked());
        cv_log.put("equip_fuel", cb_4_equip_fuel.isChecked());

        // Closing by ticking applies only to check 3; for other checks, and for check 3 with a box
        // still open, the header text is set to black.
        if(cb_4_equip_cdl.isChecked() && cb_4_equip_lf_seat.isChecked() && cb_4_equip_lf_spare.isChecked() && cb_4_equip_belts.isChecked() && cb_4_equip_other.isChecked() && cb_4_equip_doc.isChecked() && cb_4_equip_fuel.isChecked() && check == 3) {
            bt_4.setTextColor(getResources().getColor(R.color.primaryAccentColor));
            cv_log.put("equip_time", date_for_btn.format(new Date()));
            cb_4_equip_fuel.setEnabled(false);
            cb_4_equip_cdl.setEnabled(false);
            cb_4_equip_doc.setEnabled(false);
            cb_4_equip_other.setEnabled(false);
            cb_4_equip_belts.setEnabled(false);
            cb_4_equip_lf_seat.setEnabled(false);
            cb_4_equip_lf_spare.setEnabled(false);
            et_4_equip_fuel.setEnabled(false);

            tag_4 = true;
            save();
        } else {
            bt_4.setTextColor(getResources().getColor(android.R.color.black));
        }

        // Saved on every tap, so a closing tap saves twice.
        save();
    }

    /**
     * Records all nine m24 boxes on each tap, so their states survive a reload. Closing is decided
     * in doneClick or the long-press dialog.
     */
    public void m24(View view) {
        CheckBox cb_m24_1 = (CheckBox) findViewById(R.id.cb_m24_1);
        CheckBox cb_m24_2 = (CheckBox) findViewById(R.id.cb_m24_2);
        CheckBox cb_m24_3 = (CheckBox) findViewById(R.id.cb_m24_3);
        CheckBox cb_m24_4 = (CheckBox) findViewById(R.id.cb_m24_4);
        CheckBox cb_m24_5 = (CheckBox) findViewById(R.id.cb_m24_5);
        CheckBox cb_m24_6 = (CheckBox) findViewById(R.id.cb_m24_6);
        CheckBox cb_m24_7 = (CheckBox) findViewById(R.id.cb_m24_7);
        CheckBox cb_m24_8 = (CheckBox) findViewById(R.id.cb_m24_8);
        CheckBox cb_m24_9 = (CheckBox) findViewById(R.id.cb_m24_9);

        cv_log.put("m24_1", cb_m24_1.isChecked());
        cv_log.put("m24_2", cb_m24_2.isChecked());
        cv_log.put("m24_3", cb_m24_3.isChecked());
        cv_log.put("m24_4", cb_m24_4.isChecked());
        cv_log.put("m24_5", cb_m24_5.isChecked());
        cv_log.put("m24_6", cb_m24_6.isChecked());
        cv_log.put("m24_7", cb_m24_7.isChecked());
        cv_log.put("m24_8", cb_m24_8.isChecked());
        cv_log.put("m24_9", cb_m24_9.isChecked());

        save();
    }

    /**
     * Records all eleven a24 boxes on each tap; closing is decided elsewhere, as for m24.
     */
    public void a24(View view) {
        CheckBox cb_A24_1 = (CheckBox) findViewById(R.id.cb_a24_1);
        CheckBox cb_A24_2 = (CheckBox) findViewById(R.id.cb_a24_2);
        CheckBox cb_A24_3 = (CheckBox) findViewById(R.id.cb_a24_3);
        CheckBox cb_A24_4 = (CheckBox) findViewById(R.id.cb_a24_4);
        CheckBox cb_A24_5 = (CheckBox) findViewById(R.id.cb_a24_5);
        CheckBox cb_A24_6 = (CheckBox) findViewById(R.id.cb_a24_6);
        CheckBox cb_A24_7 = (CheckBox) findViewById(R.id.cb_a24_7);
        CheckBox cb_A24_8 = (CheckBox) findViewById(R.id.cb_a24_8);
        CheckBox cb_A24_9 = (CheckBox) findViewById(R.id.cb_a24_9);
        CheckBox cb_A24_10 = (CheckBox) findViewById(R.id.cb_a24_10);
        CheckBox cb_A24_11 = (CheckBox) findViewById(R.id.cb_a24_11);

        cv_log.put("a24_1", cb_A24_1.isChecked());
        cv_log.put("a24_2", cb_A24_2.isChecked());
        cv_log.put("a24_3", cb_A24_3.isChecked());
        cv_log.put("a24_4", cb_A24_4.isChecked());
        cv_log.put("a24_5", cb_A24_5.isChecked());
        cv_log.put("a24_6", cb_A24_6.isChecked());
        cv_log.put("a24_7", cb_A24_7.isChecked());
        cv_log.put("a24_8", cb_A24_8.isChecked());
        cv_log.put("a24_9", cb_A24_9.isChecked());
        cv_log.put("a24_10", cb_A24_10.isChecked());
        cv_log.put("a24_11", cb_A24_11.isChecked());

        save();
    }

    /**
     * Records the two service boxes. Routine boxes 15 and 16 write the same two columns.
     */
    public void service(View view) {
        CheckBox cb_service_acmf = (CheckBox) findViewById(R.id.cb_service_acmf);
        CheckBox cb_service_faults = (CheckBox) findViewById(R.id.cb_service_faults);

        cv_log.put("service_acmf", cb_service_acmf.isChecked());
        cv_log.put("service_faults", cb_service_faults.isChecked());

        save();
    }

  public void routine(View v){
    // Records the routine boxes. Boxes 15 and 16 go into service_acmf and service_faults rather
    // than routine columns, so they share state with the service section's two boxes.
    CheckBox cb1 = (CheckBox) findViewById(R.id.cb_routine_1);
    CheckBox cb2 = (CheckBox) findViewById(R.id.cb_routine_2);
    CheckBox cb3 = (CheckBox) findViewById(R.id.cb_routine_3);
    CheckBox cb4 = (CheckBox) findViewById(R.id.cb_routine_4);
    CheckBox cb5 = (CheckBox) findViewById(R.id.cb_routine_5);
    CheckBox cb6 = (CheckBox) findViewById(R.id.cb_routine_6);
    CheckBox cb7 = (CheckBox) findViewById(R.id.cb_routine_7);
    CheckBox cb8 = (CheckBox) findViewById(R.id.cb_routine_8);
    CheckBox cb9 = (CheckBox) findViewById(R.id.cb_routine_9);
    CheckBox cb10 = (CheckBox) findViewById(R.id.cb_routine_10);
    CheckBox cb11 = (CheckBox) findViewById(R.id.cb_routine_11);
    CheckBox cb12 = (CheckBox) findViewById(R.id.cb_routine_12);
    CheckBox cb13 = (CheckBox) findViewById(R.id.cb_routine_13);
    CheckBox cb14 = (CheckBox) findViewById(R.id.cb_routine_14);
    CheckBox cb15 = (CheckBox) findViewById(R.id.cb_routine_15);
    CheckBox cb16 = (CheckBox) findViewById(R.id.cb_routine_16);
    CheckBox cb17 = (CheckBox) findViewById(R.id.cb_routine_17);
    CheckBox cb18 = (CheckBox) findViewById(R.id.cb_routine_18);
    CheckBox cb19 = (CheckBox) findViewById(R.id.cb_routine_19);

    cv_log.put("routine_1", cb1.isChecked());
    cv_log.put("routine_2", cb2.isChecked());
    cv_log.put("routine_3", cb3.isChecked());
    cv_log.put("routine_4", cb4.isChecked());
    cv_log.put("routine_5", cb5.isChecked());
    cv_log.put("routine_6", cb6.isChecked());
    cv_log.put("routine_7", cb7.isChecked());
    cv_log.put("routine_8", cb8.isChecked());
    cv_log.put("routine_9", cb9.isChecked());
    cv_log.put("routine_10", cb10.isChecked());
    cv_log.put("routine_11", cb11.isChecked());
    cv_log.put("routine_12", cb12.isChecked());
    cv_log.put("routine_13", cb13.isChecked());
    cv_log.put("routine_14", cb14.isChecked());
    cv_log.put("routine_17", cb17.isChecked());
    cv_log.put("routine_18", cb18.isChecked());
    cv_log.put("routine_19", cb19.isChecked());
    cv_log.put("service_acmf", cb15.isChecked());
    cv_log.put("service_faults", cb16.isChecked());
    save();

  }

  public void commercial(View v){
    // Each tap stamps the current UTC time as HH:mm, for example 09:07, shows it and locks the
    // button. The doors tap also collapses the loading body and marks its header. All five field
    // values go into cv_log every time, so untapped ones store an empty string or the value loaded
    // by loadData.
    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
    sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

    Button button = (Button) v;

    switch (v.getId()){

      case (R.id.bt_pax_start):
        pax_start = sdf.format(new Date());
        button.setText(pax_start);
        button.setEnabled(false);
        break;

      case (R.id.bt_pax_end):
        pax_finish = sdf.format(new Date());
        button.setText(pax_finish);
        button.setEnabled(false);
        break;

      case (R.id.bt_bag_start):
        bag_start = sdf.format(new Date());
        button.setText(bag_start);
        button.setEnabled(false);
        break;

      case (R.id.bt_bag_end):
        bag_finish = sdf.format(new Date());
        button.setText(bag_finish);
        button.setEnabled(false);
        break;

      case (R.id.bt_doors):
        doors = sdf.format(new Date());
        button.setText(doors);
        button.setEnabled(false);

        View layout = findViewById(R.id.ll_load_body);
        layout.setVisibility(View.GONE);
        button = (Button) findViewById(R.id.bt_load);
        button.setTextColor(getResources().getColor(R.color.primaryAccentColor));
        break;
    }
  cv_log.put("load_pax_begin", pax_start);
  cv_log.put("load_pax_end", pax_finish);
  cv_log.put("load_bag_begin", bag_start);
  cv_log.put("load_bag_end", bag_finish);
  cv_log.put("load_doors", doors);
  save();
}

  /**
   * ADD menu item: toggles added work. If any extra is set, it clears all three add_ flags and
   * resets the schedule entry's check text to the base name. Otherwise planes 0 and 1 get a menu
   * of extras, and planes 2 and 3 take service directly. In each branch the schedule is written
   * and save() stores the flags before loadData reads them back, so that order must stay.
   */
  public void addCheck(MenuItem w){
    //View с ид MenuItem'а служит якорем для меню
    View v = findViewById(w.getItemId());

    // A new ContentValues for the schedule write; only _check is set in it.
    cv_schedule = new ContentValues();
    if (tag_add_m24||tag_add_a24||tag_add_service){
      // All three flags are cleared together, matching the ADD icon, which shows minus for any of
      // them.
      cv_log.put("add_24m", false);
      cv_log.put("add_24a", false);
      cv_log.put("add_service", false);
      // The schedule text goes back to the base CHECK name.
      cv_schedule.put("_check",CHECK);
      db.update("schedule", cv_schedule, "_id = " + pos, null);

      save();
      loadData();
    }
    else {
      // The popup is anchored to the view that carries the menu item's id in the toolbar.
      PopupMenu popupMenu = new PopupMenu(context, v);
      switch (plane){
        case 0:
          popupMenu.inflate(R.menu.menu_b737cl_add_check);
          break;

        case 1:
          popupMenu.inflate(R.menu.menu_b737ng_add_check);
          break;

        // These two plane values take the service extra at once, with no menu, written and
        // reloaded as the menu items below do.
        case 2:
        case 3:
          cv_log.put("add_service", true);
          cv_schedule.put("_check", CHECK + " + " + getString(R.string._service));
          db.update("schedule", cv_schedule, "_id = " + pos, null);
          save();
          loadData();
          return;
      }

      popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {

          // Each choice sets one add_ flag and makes the schedule text the base name plus the
          // extra. Routine and daily reuse the a24 and m24 flags, the same mapping loadData uses
          // for plane 1 titles.
          switch (menuItem.getItemId()) {

            case R.id.menu_add_24m:
              cv_log.put("add_24m", true);
              cv_schedule.put("_check", CHECK + " + " + getString(R.string._24hrs_m));
              break;

            case R.id.menu_add_24a:
              cv_log.put("add_24a", true);
              cv_schedule.put("_check", CHECK + " + " + getString(R.string._24hrs_a));
              break;

            case R.id.menu_add_routine:
              cv_log.put("add_24a", true);
              cv_schedule.put("_check", CHECK + " + " + getString(R.string._routine));
              break;

            case R.id.menu_add_daily:
              cv_log.put("add_24m", true);
              cv_schedule.put("_check", CHECK + " + " + getString(R.string._daily));
              break;

            case R.id.menu_add_service:
              cv_log.put("add_service", true);
              cv_schedule.put("_check", CHECK + " + " + getString(R.string._service));
              break;

            default:
              // Unknown items are not consumed, and nothing is written.
              return false;
          }

          // The schedule text is written first. save() then writes the flag from cv_log, and
          // loadData rebuilds the sections and the title from it.
          db.update("schedule", cv_schedule, "_id = " + pos, null);
          save();
          loadData();

          return true;
        }
      });
      popupMenu.show();
    }
  }

  /**
   * Finish button handler: saves, sends NotificationService a cancel intent for pos, marks the
   * schedule row done and closes the activity. Unlike onBackPressed, no result is set here.
   */
  public void finish(View v){
    save();

    //Отмена оповещения перед окончанием
    Intent intent = new Intent(context, NotificationService.class);
    intent.putExtra("cancel", true);
    intent.putExtra("pos", pos);
    startService(intent);

    ContentValues cv = new ContentValues();
    Cursor c = db.query("schedule", null, "_id = " + pos, null, null, null, null);
    c.moveToFirst();

    // Every schedule column is copied back from the row as read, with done forced to true. The row
    // for pos must exist, because the cursor is read straight after moveToFirst.
    cv.put("_row", c.getString(c.getColumnIndex("_row")));
    cv.put("ac_reg", c.getString(c.getColumnIndex("ac_reg")));
    cv.put("_check", c.getString(c.getColumnIndex("_check")));
    cv.put("flight", c.getString(c.getColumnIndex("flight")));
    cv.put("arr_time", c.getString(c.getColumnIndex("arr_time")));
    cv.put("dep_time", c.getString(c.getColumnIndex("dep_time")));
    cv.put("done", true);
    cv.put("transite", c.getInt(c.getColumnIndex("transite")));
    cv.put("created", c.getString(c.getColumnIndex("created")));

    db.update("schedule", cv, "_id = " + pos, null);
    c.close();
    // The no-argument finish() is the activity's own method, not this handler.
    finish();
  }

  /**
   * Writes the current form to the database. Non-empty text fields are copied into cv_log over
   * earlier values, then cv_log goes to the log row and the flight to the schedule row. It also
   * hides the keyboard on every call.
   */
  private void save() {
    ContentValues values = new ContentValues();
    // Defaults to the flight already known, so the schedule gets a flight value even when the
    // field is empty.
    values.put("flight", FLIGHT);

    EditText et_1 = (EditText) findViewById(R.id.et_1_flight);
    EditText et_3_rem = (EditText) findViewById(R.id.et_3_kg_rem);
    EditText et_3_dep = (EditText) findViewById(R.id.et_3_kg_dep);
    EditText et_3_rem_lb = (EditText) findViewById(R.id.et_3_lb_rem);
    EditText et_3_T = (EditText) findViewById(R.id.et_3_info_T);
    EditText et_3_dens = (EditText) findViewById(R.id.et_3_info_dens);
    EditText et_3_FC = (EditText) findViewById(R.id.et_3_info_FC);
    EditText et_3_REF = (EditText) findViewById(R.id.et_3_info_refueler);
    EditText et_3_FO = (EditText) findViewById(R.id.et_3_FO);

    hideKeyboard();

    // A non-empty flight field replaces FLIGHT and the toolbar title as well as both stored
    // flights.
    if (!TextUtils.isEmpty(et_1.getText().toString())) {
      cv_log.put("flight", et_1.getText().toString());
      values.put("flight", et_1.getText().toString());
      FLIGHT = et_1.getText().toString();
      setToolbarTitle();
    }

    // Both remaining-fuel fields are copied as text, whichever unit the type uses.
    if (!TextUtils.isEmpty(et_3_rem_lb.getText().toString()))
      cv_log.put("fuel_lb_rem", et_3_rem_lb.getText().toString());

    if (!TextUtils.isEmpty(et_3_rem.getText().toString()))
      cv_log.put("fuel_kg_rem", et_3_rem.getText().toString());

    if (!TextUtils.isEmpty(et_3_dep.getText().toString()))
      cv_log.put("fuel_kg_dep", et_3_dep.getText().toString());

    if (!TextUtils.isEmpty(et_3_T.getText().toString()))
      cv_log.put("fuel_temp", et_3_T.getText().toString());

    if (!TextUtils.isEmpty(et_3_dens.getText().toString()))
      cv_log.put("fuel_dens", et_3_dens.getText().toString());

    if (!TextUtils.isEmpty(et_3_FC.getText().toString()))
      cv_log.put("fuel_fc", et_3_FC.getText().toString());

    if (!TextUtils.isEmpty(et_3_REF.getText().toString()))
      cv_log.put("fuel_ref", et_3_REF.getText().toString());

    if (!TextUtils.isEmpty(et_3_FO.getText().toString()))
      cv_log.put("fuel_fo", et_3_FO.getText().toString());

    EditText et_4_equip_fuel = (EditText) findViewById(R.id.et_4_equip_fuel);

    if (!TextUtils.isEmpty(et_4_equip_fuel.getText().toString()))
      cv_log.put("equip_fuel_qty", et_4_equip_fuel.getText().toString());

    EditText et_5_1_rem = (EditText) findViewById(R.id.et_5_1_rem);
    EditText et_5_2_rem = (EditText) findViewById(R.id.et_5_2_rem);

    // Oil levels are parsed as doubles, so text that is not a number throws here on every save.
    if (!TextUtils.isEmpty(et_5_1_rem.getText().toString()))
      cv_log.put("oil_1", Double.valueOf(et_5_1_rem.getText().toString()));

    if (!TextUtils.isEmpty(et_5_2_rem.getText().toString()))
      cv_log.put("oil_2", Double.valueOf(et_5_2_rem.getText().toString()));

    EditText et_6_psi_n1 = (EditText) findViewById(R.id.et_6_psi_n1);
    EditText et_6_psi_n2 = (EditText) findViewById(R.id.et_6_psi_n2);
    EditText et_6_psi_m1 = (EditText) findViewById(R.id.et_6_psi_m1);
    EditText et_6_psi_m2 = (EditText) findViewById(R.id.et_6_psi_m2);
    EditText et_6_psi_m3 = (EditText) findViewById(R.id.et_6_psi_m3);
    EditText et_6_psi_m4 = (EditText) findViewById(R.id.et_6_psi_m4);
    EditText et_6_add_n1 = (EditText) findViewById(R.id.et_6_add_n1);
    EditText et_6_add_n2 = (EditText) findViewById(R.id.et_6_add_n2);
    EditText et_6_add_m1 = (EditText) findViewById(R.id.et_6_add_m1);
    EditText et_6_add_m2 = (EditText) findViewById(R.id.et_6_add_m2);
    EditText et_6_add_m3 = (EditText) findViewById(R.id.et_6_add_m3);
    EditText et_6_add_m4 = (EditText) findViewById(R.id.et_6_add_m4);

    // Tyre fields are copied one by one, so a partly filled section is kept between taps, while
    // the close handler stops recording at the first empty field.
    if (!TextUtils.isEmpty(et_6_psi_n1.getText().toString()))
      cv_log.put("tire_n1", et_6_psi_n1.getText().toString());

    if (!TextUtils.isEmpty(et_6_psi_n2.getText().toString()))
      cv_log.put("tire_n2", et_6_psi_n2.getText().toString());

    if (!TextUtils.isEmpty(et_6_psi_m1.getText().toString()))
      cv_log.put("tire_m1", et_6_psi_m1.getText().toString());

    if (!TextUtils.isEmpty(et_6_psi_m2.getText().toString()))
      cv_log.put("tire_m2", et_6_psi_m2.getText().toString());

    if (!TextUtils.isEmpty(et_6_psi_m3.getText().toString()))
      cv_log.put("tire_m3", et_6_psi_m3.getText().toString());

    if (!TextUtils.isEmpty(et_6_psi_m4.getText().toString()))
      cv_log.put("tire_m4", et_6_psi_m4.getText().toString());

    if (!TextUtils.isEmpty(et_6_add_n1.getText().toString()))
      cv_log.put("tire_n1_add", et_6_add_n1.getText().toString());

    if (!TextUtils.isEmpty(et_6_add_n2.getText().toString()))
      cv_log.put("tire_n2_add", et_6_add_n2.getText().toString());

    if (!TextUtils.isEmpty(et_6_add_m1.getText().toString()))
      cv_log.put("tire_m1_add", et_6_add_m1.getText().toString());

    if (!TextUtils.isEmpty(et_6_add_m2.getText().toString()))
      cv_log.put("tire_m2_add", et_6_add_m2.getText().toString());

    if (!TextUtils.isEmpty(et_6_add_m3.getText().toString()))
      cv_log.put("tire_m3_add", et_6_add_m3.getText().toString());

    if (!TextUtils.isEmpty(et_6_add_m4.getText().toString()))
      cv_log.put("tire_m4_add", et_6_add_m4.getText().toString());

    EditText et_11_conc = (EditText) findViewById(R.id.et_11_conc);

    // The concentration is stored as the field's text, while the close handlers store an int, or
    // -1 when the field is empty.
    if (!TextUtils.isEmpty(et_11_conc.getText().toString()))
      cv_log.put("ice_conc", et_11_conc.getText().toString());

    EditText et_service_starts = (EditText) findViewById(R.id.et_service_starts);
    EditText et_service_hours = (EditText) findViewById(R.id.et_service_hours);
    if (!TextUtils.isEmpty(et_service_starts.getText().toString()))
      cv_log.put("service_starts", et_service_starts.getText().toString());

    if (!TextUtils.isEmpty(et_service_hours.getText().toString()))
      cv_log.put("service_hours", et_service_hours.getText().toString());

    EditText et_routine_starts = (EditText) findViewById(R.id.et_routine_starts);
    EditText et_routine_hours = (EditText) findViewById(R.id.et_routine_hours);
    // Routine starts and hours go into the same columns as service and come after them, so when
    // both are filled the routine values are stored.
    if (!TextUtils.isEmpty(et_routine_starts.getText().toString()))
      cv_log.put("service_starts", et_routine_starts.getText().toString());

    if (!TextUtils.isEmpty(et_routine_hours.getText().toString()))
      cv_log.put("service_hours", et_routine_hours.getText().toString());

    EditText et_comm = (EditText) findViewById(R.id.et_comm);
    if (!TextUtils.isEmpty(et_comm.getText().toString()))
      cv_log.put("comment", et_comm.getText().toString());

    db.update("schedule", values, "_id = " + pos, null);
    db.update("logs", cv_log, "_id = " + row, null);
  }

  /**
   * Hides the soft keyboard only if some view holds focus, since the hide call needs that view's
   * window token.
   */
  private void hideKeyboard() {
    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    View view = getCurrentFocus();
    if (view != null) {
      imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
  }

    /**
     * Unlock menu item: re-enables every section's inputs and shows the close buttons, whether the
     * form was locked by closing or by view mode. The tag_ flags stay as they are, so sections
     * still count as closed in the section 9 test, and closing one again re-stamps its time.
     * Header fields, the comment, the finish button and header colors are not touched.
     */
    public void unlockAll(MenuItem item){
        // 2
        Button bt_2_close = (Button)findViewById(R.id.bt_2_close);
        Button bt_2_1_l = (Button)findViewById(R.id.bt_2_1_l);
        Button bt_2_1_m = (Button)findViewById(R.id.bt_2_1_m);
        Button bt_2_2_l = (Button)findViewById(R.id.bt_2_2_l);
        Button bt_2_2_m = (Button)findViewById(R.id.bt_2_2_m);
        Button bt_2_3_l = (Button)findViewById(R.id.bt_2_3_l);
        Button bt_2_3_m = (Button)findViewById(R.id.bt_2_3_m);
        bt_2_1_l.setEnabled(true);
        bt_2_1_m.setEnabled(true);
        bt_2_2_l.setEnabled(true);
        bt_2_2_m.setEnabled(true);
        bt_2_3_l.setEnabled(true);
        bt_2_3_m.setEnabled(true);
        bt_2_close.setEnabled(true);
        bt_2_close.setVisibility(View.VISIBLE);
        // 3
        Button bt_3_calc = (Button)findViewById(R.id.bt_3_calc);
        Button bt_3_close = (Button)findViewById(R.id.bt_3_close);
        EditText et_3_kg_rem = (EditText)findViewById(R.id.et_3_kg_rem);
        EditText et_3_kg_dep = (EditText)findViewById(R.id.et_3_kg_dep);
        EditText et_3_lb_rem = (EditText)findViewById(R.id.et_3_lb_rem);
        EditText et_3_info_T = (EditText)findViewById(R.id.et_3_info_T);
        EditText et_3_info_FC = (EditText)findViewById(R.id.et_3_info_FC);
        EditText et_3_info_refueler = (EditText)findViewById(R.id.et_3_info_refueler);
        EditText et_3_info_dens = (EditText)findViewById(R.id.et_3_info_dens);
        EditText et_3_kg_adjust = (EditText)findViewById(R.id.et_3_kg_adjust);
        EditText et_3_lb_adjust = (EditText)findViewById(R.id.et_3_lb_adjust);
        EditText et_3_FO = (EditText)findViewById(R.id.et_3_FO);
        // Only the remaining and adjust fields of the type's unit are unlocked.
        if (fuel_lb == 1){
            et_3_lb_rem.setEnabled(true);
            et_3_lb_adjust.setEnabled(true);
        } else {
            et_3_kg_rem.setEnabled(true);
            et_3_kg_adjust.setEnabled(true);
        }
        et_3_kg_dep.setEnabled(true);
        et_3_info_T.setEnabled(true);
        et_3_info_dens.setEnabled(true);
        et_3_info_FC.setEnabled(true);
        et_3_info_refueler.setEnabled(true);
        et_3_FO.setEnabled(true);
        bt_3_close.setEnabled(true);
        bt_3_calc.setVisibility(View.VISIBLE);
        // The fueling close button is made visible only when fueling was closed; it was enabled
        // above either way.
        if (tag_3){
            bt_3_close.setVisibility(View.VISIBLE);
        }
        // 4
        Button bt_4_bd = (Button)findViewById(R.id.bt_4_bd);
        EditText et_4_equip_fuel = (EditText)findViewById(R.id.et_4_equip_fuel);
        CheckBox cb_4_equip_lf_seat = (CheckBox)findViewById(R.id.cb_4_equip_lf_seat);
        CheckBox cb_4_equip_lf_spare = (CheckBox)findViewById(R.id.cb_4_equip_lf_spare);
        CheckBox cb_4_equip_belts = (CheckBox)findViewById(R.id.cb_4_equip_belts);
        CheckBox cb_4_equip_cdl = (CheckBox)findViewById(R.id.cb_4_equip_cdl);
        CheckBox cb_4_equip_doc = (CheckBox)findViewById(R.id.cb_4_equip_doc);
        CheckBox cb_4_equip_other = (CheckBox)findViewById(R.id.cb_4_equip_other);
        CheckBox cb_4_equip_fuel = (CheckBox)findViewById(R.id.cb_4_equip_fuel);
        cb_4_equip_lf_seat.setEnabled(true);
        cb_4_equip_lf_spare.setEnabled(true);
        cb_4_equip_belts.setEnabled(true);
        cb_4_equip_cdl.setEnabled(true);
        cb_4_equip_doc.setEnabled(true);
        cb_4_equip_other.setEnabled(true);
        cb_4_equip_fuel.setEnabled(true);
        et_4_equip_fuel.setEnabled(true);
        bt_4_bd.setEnabled(true);
        // The equipment close button is made visible only for check 1.
        if (check == 1) {
            bt_4_bd.setVisibility(View.VISIBLE);
        }
        // 5
        Button bt_5_close = (Button)findViewById(R.id.bt_5_close);
        Button bt_5_1_1_l = (Button)findViewById(R.id.bt_5_1_1_l);
        Button bt_5_1_1_m = (Button)findViewById(R.id.bt_5_1_1_m);
        Button bt_5_2_1_l = (Button)findViewById(R.id.bt_5_2_1_l);
        Button bt_5_2_1_m = (Button)findViewById(R.id.bt_5_2_1_m);
        EditText et_5_1_rem = (EditText)findViewById(R.id.et_5_1_rem);
        EditText et_5_2_rem = (EditText)findViewById(R.id.et_5_2_rem);
        et_5_1_rem.setEnabled(true);
        et_5_2_rem.setEnabled(true);
        bt_5_1_1_l.setEnabled(true);
        bt_5_1_1_m.setEnabled(true);
        bt_5_2_1_l.setEnabled(true);
        bt_5_2_1_m.setEnabled(true);
        bt_5_close.setEnabled(true);
        bt_5_close.setVisibility(View.VISIBLE);
        // 6
        Button bt_6_close = (Button)findViewById(R.id.bt_6_close);
        EditText et_6_psi_n1 = (EditText)findViewById(R.id.et_6_psi_n1);
        EditText et_6_psi_n2 = (EditText)findViewById(R.id.et_6_psi_n2);
        EditText et_6_psi_m1 = (EditText)findViewById(R.id.et_6_psi_m1);
        EditText et_6_psi_m2 = (EditText)findViewById(R.id.et_6_psi_m2);
        EditText et_6_psi_m3 = (EditText)findViewById(R.id.et_6_psi_m3);
        EditText et_6_psi_m4 = (EditText)findViewById(R.id.et_6_psi_m4);
        EditText et_6_add_n1 = (EditText)findViewById(R.id.et_6_add_n1);
        EditText et_6_add_n2 = (EditText)findViewById(R.id.et_6_add_n2);
        EditText et_6_add_m1 = (EditText)findViewById(R.id.et_6_add_m1);
        EditText et_6_add_m2 = (EditText)findViewById(R.id.et_6_add_m2);
        EditText et_6_add_m3 = (EditText)findViewById(R.id.et_6_add_m3);
        EditText et_6_add_m4 = (EditText)findViewById(R.id.et_6_add_m4);
        et_6_psi_n1.setEnabled(true);
        et_6_psi_n2.setEnabled(true);
        et_6_psi_m1.setEnabled(true);
        et_6_psi_m2.setEnabled(true);
        et_6_psi_m3.setEnabled(true);
        et_6_psi_m4.setEnabled(true);
        et_6_add_n1.setEnabled(true);
        et_6_add_n2.setEnabled(true);
        et_6_add_m1.setEnabled(true);
        et_6_add_m2.setEnabled(true);
        et_6_add_m3.setEnabled(true);
        et_6_add_m4.setEnabled(true);
        bt_6_close.setEnabled(true);
        bt_6_close.setVisibility(View.VISIBLE);
        // 9
        Button bt_9_close = (Button)findViewById(R.id.bt_9_close);
        bt_9_close.setEnabled(true);
        bt_9_close.setVisibility(View.VISIBLE);
        // 10
        Button bt_10_close = (Button)findViewById(R.id.bt_10_close);
        bt_10_close.setEnabled(true);
        bt_10_close.setVisibility(View.VISIBLE);
        // 11
        Button bt_11_close = (Button) findViewById(R.id.bt_11_close);
        EditText et_11_conc = (EditText) findViewById(R.id.et_11_conc);
        bt_11_close.setVisibility(View.VISIBLE);
        bt_11_close.setEnabled(true);
        sp_type.setEnabled(true);
        et_11_conc.setEnabled(true);
        // M24
        Button bt_m24_close = (Button)findViewById(R.id.bt_m24_close);
        CheckBox cb_m24_1 = (CheckBox)findViewById(R.id.cb_m24_1);
        CheckBox cb_m24_2 = (CheckBox)findViewById(R.id.cb_m24_2);
        CheckBox cb_m24_3 = (CheckBox)findViewById(R.id.cb_m24_3);
        CheckBox cb_m24_4 = (CheckBox)findViewById(R.id.cb_m24_4);
        CheckBox cb_m24_5 = (CheckBox)findViewById(R.id.cb_m24_5);
        CheckBox cb_m24_6 = (CheckBox)findViewById(R.id.cb_m24_6);
        CheckBox cb_m24_7 = (CheckBox)findViewById(R.id.cb_m24_7);
        CheckBox cb_m24_8 = (CheckBox)findViewById(R.id.cb_m24_8);
        CheckBox cb_m24_9 = (CheckBox)findViewById(R.id.cb_m24_9);
        cb_m24_1.setEnabled(true);
        cb_m24_2.setEnabled(true);
        cb_m24_3.setEnabled(true);
        cb_m24_4.setEnabled(true);
        cb_m24_5.setEnabled(true);
        cb_m24_6.setEnabled(true);
        cb_m24_7.setEnabled(true);
        cb_m24_8.setEnabled(true);
        cb_m24_9.setEnabled(true);
        bt_m24_close.setEnabled(true);
        bt_m24_close.setVisibility(View.VISIBLE);
        // A24
        Button bt_a24_close = (Button)findViewById(R.id.bt_a24_close);
        CheckBox cb_a24_1 = (CheckBox)findViewById(R.id.cb_a24_1);
        CheckBox cb_a24_2 = (CheckBox)findViewById(R.id.cb_a24_2);
        CheckBox cb_a24_3 = (CheckBox)findViewById(R.id.cb_a24_3);
        CheckBox cb_a24_4 = (CheckBox)findViewById(R.id.cb_a24_4);
        CheckBox cb_a24_5 = (CheckBox)findViewById(R.id.cb_a24_5);
        CheckBox cb_a24_6 = (CheckBox)findViewById(R.id.cb_a24_6);
        CheckBox cb_a24_7 = (CheckBox)findViewById(R.id.cb_a24_7);
        CheckBox cb_a24_8 = (CheckBox)findViewById(R.id.cb_a24_8);
        CheckBox cb_a24_9 = (CheckBox)findViewById(R.id.cb_a24_9);
        CheckBox cb_a24_10 = (CheckBox)findViewById(R.id.cb_a24_10);
        CheckBox cb_a24_11 = (CheckBox)findViewById(R.id.cb_a24_11);
        cb_a24_1.setEnabled(true);
        cb_a24_2.setEnabled(true);
        cb_a24_3.setEnabled(true);
        cb_a24_4.setEnabled(true);
        cb_a24_5.setEnabled(true);
        cb_a24_6.setEnabled(true);
        cb_a24_7.setEnabled(true);
        cb_a24_8.setEnabled(true);
        cb_a24_9.setEnabled(true);
        cb_a24_10.setEnabled(true);
        cb_a24_11.setEnabled(true);
        bt_a24_close.setEnabled(true);
        bt_a24_close.setVisibility(View.VISIBLE);
        // service
        Button bt_service_close = (Button)findViewById(R.id.bt_service_close);
        EditText et_service_starts = (EditText)findViewById(R.id.et_service_starts);
        EditText et_service_hours = (EditText)findViewById(R.id.et_service_hours);
        CheckBox cb_service_acmf = (CheckBox)findViewById(R.id.cb_service_acmf);
        CheckBox cb_service_faults = (CheckBox)findViewById(R.id.cb_service_faults);
        et_service_hours.setEnabled(true);
        et_service_starts.setEnabled(true);
        cb_service_faults.setEnabled(true);
        cb_service_acmf.setEnabled(true);
        bt_service_close.setEnabled(true);
        bt_service_close.setVisibility(View.VISIBLE);
        // routine
        Button bt_routine_close = (Button)findViewById(R.id.bt_routine_close);
        EditText et_routine_starts = (EditText)findViewById(R.id.et_routine_starts);
        EditText et_routine_hours = (EditText)findViewById(R.id.et_routine_hours);
        CheckBox cb_routine_1 = (CheckBox)findViewById(R.id.cb_routine_1);
        CheckBox cb_routine_2 = (CheckBox)findViewById(R.id.cb_routine_2);
        CheckBox cb_routine_3 = (CheckBox)findViewById(R.id.cb_routine_3);
        CheckBox cb_routine_4 = (CheckBox)findViewById(R.id.cb_routine_4);
        CheckBox cb_routine_5 = (CheckBox)findViewById(R.id.cb_routine_5);
        CheckBox cb_routine_6 = (CheckBox)findViewById(R.id.cb_routine_6);
        CheckBox cb_routine_7 = (CheckBox)findViewById(R.id.cb_routine_7);
        CheckBox cb_routine_8 = (CheckBox)findViewById(R.id.cb_routine_8);
        CheckBox cb_routine_9 = (CheckBox)findViewById(R.id.cb_routine_9);
        CheckBox cb_routine_10 = (CheckBox)findViewById(R.id.cb_routine_10);
        CheckBox cb_routine_11 = (CheckBox)findViewById(R.id.cb_routine_11);
        CheckBox cb_routine_12 = (CheckBox)findViewById(R.id.cb_routine_12);
        CheckBox cb_routine_13 = (CheckBox)findViewById(R.id.cb_routine_13);
        CheckBox cb_routine_14 = (CheckBox)findViewById(R.id.cb_routine_14);
        CheckBox cb_routine_15 = (CheckBox)findViewById(R.id.cb_routine_15);
        CheckBox cb_routine_16 = (CheckBox)findViewById(R.id.cb_routine_16);
        CheckBox cb_routine_17 = (CheckBox)findViewById(R.id.cb_routine_17);
        CheckBox cb_routine_18 = (CheckBox)findViewById(R.id.cb_routine_18);
        CheckBox cb_routine_19 = (CheckBox)findViewById(R.id.cb_routine_19);
        cb_routine_1.setEnabled(true);
        cb_routine_2.setEnabled(true);
        cb_routine_3.setEnabled(true);
        cb_routine_4.setEnabled(true);
        cb_routine_5.setEnabled(true);
        cb_routine_6.setEnabled(true);
        cb_routine_7.setEnabled(true);
        cb_routine_8.setEnabled(true);
        cb_routine_9.setEnabled(true);
        cb_routine_10.setEnabled(true);
        cb_routine_11.setEnabled(true);
        cb_routine_12.setEnabled(true);
        cb_routine_13.setEnabled(true);
        cb_routine_14.setEnabled(true);
        cb_routine_15.setEnabled(true);
        cb_routine_16.setEnabled(true);
        cb_routine_17.setEnabled(true);
        cb_routine_18.setEnabled(true);
        cb_routine_19.setEnabled(true);
        et_routine_hours.setEnabled(true);
        et_routine_starts.setEnabled(true);
        bt_routine_close.setEnabled(true);
        bt_routine_close.setVisibility(View.VISIBLE);
        // close
        Button bt_pax_start = (Button)findViewById(R.id.bt_pax_start);
        Button bt_pax_end = (Button)findViewById(R.id.bt_pax_end);
        Button bt_bag_start = (Button)findViewById(R.id.bt_bag_start);
        Button bt_bag_end = (Button)findViewById(R.id.bt_bag_end);
        Button bt_doors = (Button)findViewById(R.id.bt_doors);
        bt_pax_start.setEnabled(true);
        bt_pax_end.setEnabled(true);
        bt_bag_start.setEnabled(true);
        bt_bag_end.setEnabled(true);
        bt_doors.setEnabled(true);
        // add
        ADD.setVisible(true);
    }

    /**
     * Switches between the form and the full-screen liters number. Tapping the liters output opens
     * it, tapping the number closes it, and back closes it as well.
     */
    public void litrShow(View v){
        TextView litr = (TextView)findViewById(R.id.litr);
        ScrollView sv = (ScrollView)findViewById(R.id.sv_work);
        switch (v.getId()){
            case R.id.litr:{
                litr.setVisibility(View.GONE);
                sv.setVisibility(View.VISIBLE);
            }break;
            case R.id.tv_3_out:{
                litr.setVisibility(View.VISIBLE);
                sv.setVisibility(View.GONE);
            }break;
        }
    }

    /**
     * Offers the checks allowed for this plane, with each item's id set to its _check. Picking one
     * stores it as ac_check, writes its name to the schedule entry, saves, then reruns initCheck.
     * initCheck reads ac_check back from the database, so save() must come first. The new name
     * drops any added-work suffix from the schedule text, while the add_ flags stay set.
     */
    public void changeCheck(View v){
        PopupMenu pm = new PopupMenu(this, v);
        for (int i = 1; i < TYPE_CHECKS.length; i++){
            pm.getMenu().add(0, TYPE_IDCHECKS[i], 0, TYPE_CHECKS[i]);
        }
        pm.show();

        pm.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The item id is the _check value and is stored straight into ac_check.
                cv_log.put("ac_check", item.getItemId());
                cv_schedule = new ContentValues();
                // The name is looked up in CHECKS by the same _check value, so it relies on the
                // index rule noted at CHECKS.
                cv_schedule.put("_check", CHECKS[item.getItemId()]);
                db.update("schedule", cv_schedule, "_id = " + pos, null);
                save();
                initCheck();
                return true;
            }
        });
    }

    public void changeTime(final View v){
        // The picker starts at 12:00 and uses Main.TIME_PICKER_INTERVAL, so getCurrentMinute() is
        // an index, multiplied by the interval wherever minutes are needed.
        final View view = LayoutInflater.from(context).inflate(R.layout.util_time_picker, null);
        final TimePicker tp_time = view.findViewById(R.id.dialog_tp_time);
        tp_time.setIs24HourView(true);
        tp_time.setCurrentHour(12);
        tp_time.setCurrentMinute(0);
        AlertDialog.Builder adb = new AlertDialog.Builder(context);
        if(view.getParent()!=null)
            ((ViewGroup)view.getParent()).removeView(view);
        setMinuteInterval(tp_time, Main.TIME_PICKER_INTERVAL);
        if (!isFinishing()) {
            adb.setCancelable(false)
                    .setView(view)
                    .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cv_schedule = new ContentValues();
                            Calendar chosen_time = Calendar.getInstance();
                            Calendar current_time = Calendar.getInstance();
                            String h;
                            String m;
                            if (tp_time.getCurrentHour() < 10) {
                                h = 0 + "" + tp_time.getCurrentHour();
                            } else {
                                h = "" + tp_time.getCurrentHour();
                            }
                            // For example, with an interval of 5, index 1 gives 5, padded to 05,
                            // and index 3 gives 15.
                            if (tp_time.getCurrentMinute() * Main.TIME_PICKER_INTERVAL < 10) {
                                m = 0 + "" + tp_time.getCurrentMinute() * Main.TIME_PICKER_INTERVAL;
                            } else {
                                m = "" + tp_time.getCurrentMinute() * Main.TIME_PICKER_INTERVAL;
                            }
                            // Only hour and minute are set, so the seconds and milliseconds of the
                            // current time are kept.
                            chosen_time.set(Calendar.HOUR_OF_DAY, tp_time.getCurrentHour());
                            chosen_time.set(Calendar.MINUTE, tp_time.getCurrentMinute() * Main.TIME_PICKER_INTERVAL);
                            int custom_interval;
                            // custom_interval is how many hours in the past a picked time may lie
                            // and still count as today: 0 for check 1 and 2 for check 2.
                            switch (check) {
                                case 1:
                                    custom_interval = 0;
                                    break;
                                case 3:
                                    custom_interval = 1;
                                    break;
                                case 2:
                                    custom_interval = 2;
                                    break;
                                default:
                                    custom_interval = 1;
                                    break;
                            }
                            // For example, for check 2 at 14:00, 12:30 is 1.5 h back and stays
                            // today, while 11:30 is 2.5 h back and moves to tomorrow. For check 1,
                            // any time not after now moves to tomorrow.
                            if ((current_time.getTimeInMillis() - chosen_time.getTimeInMillis()) >= (custom_interval * 60 * 60 * 1000)) {
                                chosen_time.add(Calendar.DAY_OF_MONTH, 1);
                            }

                            // Both keys are preset to the entry's stored times (0 when there is no
                            // entry), so the time not picked here stays and the getAsLong calls
                            // below never unbox null. 0 means "not set".
                            cv_schedule.put("arr_time", 0);
                            cv_schedule.put("dep_time", 0);
                            Cursor times = db.query("schedule", new String[]{"arr_time", "dep_time"}, "_id = ?", new String[]{String.valueOf(pos)}, null, null, null);
                            if (times.moveToFirst()) {
                                cv_schedule.put("arr_time", times.getLong(0));
                                cv_schedule.put("dep_time", times.getLong(1));
                            }
                            times.close();

                            // Only the tapped view's time changes; the other key keeps the stored
                            // value preset above.
                            switch (v.getId()) {
                                case R.id.tv_arr_time: {
                                    ((TextView) v).setText(h + ":" + m);
                                    // The log gets the same millis, which loadData shows through
                                    // getTimeFromMillis.
                                    cv_log.put("arr_time", chosen_time.getTimeInMillis());
                                    cv_schedule.put("arr_time", chosen_time.getTimeInMillis());
                                    db.update("schedule", cv_schedule, "_id = " + pos, null);
                                    save();
                                }
                                break;
                                case R.id.tv_dep_time: {
                                    ((TextView) v).setText(h + ":" + m);
                                    cv_log.put("dep_time", chosen_time.getTimeInMillis());
                                    cv_schedule.put("dep_time", chosen_time.getTimeInMillis());
                                    db.update("schedule", cv_schedule, "_id = " + pos, null);
                                    save();
                                }
                                break;
                            }

                            // sort gets the earlier of the two times when both are set, the one
                            // set time when only one is, and Long.MAX_VALUE when neither is. For
                            // example, dep 1000 and arr 2000 give 1000.
                            long helper_dep_time = cv_schedule.getAsLong("dep_time");
                            long helper_arr_time = cv_schedule.getAsLong("arr_time");
                            if (helper_dep_time != 0 && helper_arr_time != 0) {
                                if (helper_dep_time < helper_arr_time) {
                                    cv_schedule.put("sort", helper_dep_time);
                                } else {
                                    if (helper_dep_time == helper_arr_time) {
                                        cv_schedule.put("sort", helper_dep_time);
                                    } else {
                                        cv_schedule.put("sort", helper_arr_time);
                                    }
                                }
                            } else {
                                if (helper_dep_time == 0 && helper_arr_time == 0) {
                                    cv_schedule.put("sort", Long.MAX_VALUE);
                                } else {
                                    if (helper_dep_time != 0) {
                                        cv_schedule.put("sort", helper_dep_time);
                                    } else {
                                        cv_schedule.put("sort", helper_arr_time);
                                    }
                                }
                            }

                            // Second write of the row, now including sort. For an unknown view id
                            // it writes the preset times back unchanged.
                            db.update("schedule", cv_schedule, "_id = " + pos, null);
                            save();

                            dialog.cancel();
                        }
                    })
                    .create().show();
        }
    }

    /**
     * Formats stored epoch millis as zero-padded HH:mm in the device's default zone; for example,
     * 7:05 gives 07:05. 0 means unset and returns null, which loadData treats as no time.
     */
    String getTimeFromMillis(long millis){
        if (millis != 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(millis);
            String h;
            String m;
            if (calendar.get(Calendar.HOUR_OF_DAY) < 10) {
                h = 0 + "" + calendar.get(Calendar.HOUR_OF_DAY);
            } else {
                h = "" + calendar.get(Calendar.HOUR_OF_DAY);
            }
            if (calendar.get(Calendar.MINUTE) < 10) {
                m = 0 + "" + calendar.get(Calendar.MINUTE);
            } else {
                m = "" + calendar.get(Calendar.MINUTE);
            }
            return h + ":" + m;
        } else {
            return null;
        }
    }
}
