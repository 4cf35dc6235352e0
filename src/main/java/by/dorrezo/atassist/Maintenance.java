package by.dorrezo.atassist;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import java.text.SimpleDateFormat;

public class Maintenance extends AppCompatActivity {
    final Context context = this;

    private static final String TAG = "my";

    /**
     * Values are not in declaration order (LB_PER_PER is 2), so match configs by value, never by
     * position.
     */
    static final int CONFIG_LB_GAL_GAL = 0;        //LB GAL-PER PER
    static final int CONFIG_KG_GAL_GAL = 1;        //KG GAL-QT QT
    static final int CONFIG_KG_PER_PER = 3;        //KG PER PER
    static final int CONFIG_KG_QT_PER = 4;         //KG QT-PER PER
    static final int CONFIG_LB_PER_PER = 2;        //LB PER PER
    static final int CONFIG_LB_LITR_PER = 5;        //LB L-PER PER
    static final int CONFIG_KG_LITR_PER = 6;        //KG L-PER PER
    SharedPreferences settings;
    int plane = -1;                                 //Номер самолета (0,1,2)
    int check = -1;                                 //Номер пункта
    int pos;                                        //Номер позиции в recyclerview
    int row;                                        //Номер строки в БД
    int config = -1;                                //Номер конфигуранции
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
    int fuel_lb = 0;                          //Байт ед. измерения FQTIS (KG/LB)
    String pax_start = "";
    String pax_finish = "";
    String bag_start = "";
    String bag_finish = "";
    String doors = "";

    /* Внешние поля */
    String CHECK = "";
    String FLIGHT = "";

    /*Метки для считывания предыдущего состояния*/
    boolean tag_2 = false;
    boolean tag_3 = false;
    boolean tag_4 = false;
    boolean tag_5 = false;
    boolean tag_6 = false;
    boolean tag_9 = false;
    boolean tag_10 = false;
    boolean tag_11 = false;
    boolean tag_m24 = false;
    boolean tag_add_m24 = false;
    boolean tag_a24 = false;
    boolean tag_add_a24 = false;
    boolean tag_service = false;
    boolean tag_add_service = false;
    boolean tag_routine = false;
    /**
     * These defaults are overwritten in initPreferences, which falls back to the same true value
     * when a key is absent.
     */
    boolean tag_lb_100 = true;
    boolean tag_deice = true;
    boolean w_2 = false;
    boolean w_3 = false;
    boolean w_4 = false;
    boolean w_5 = false;
    boolean w_6 = false;

    Spinner sp_type;

    SQLiteDatabase db;
    ContentValues cv_log;
    ContentValues cv_schedule;

    /*Массив пунктов*/
    String[] CHECKS;
    int[] IDCHEKS;
    String[] TYPE_CHECKS;
    int[] TYPE_IDCHECKS;
    /*Переменные для SQL конец------------------*/

    /*Уведомления -------------------------------------*/
    int done = -1;

    /**
     * The first back press only closes the litr panel and restores the work view; leaving the
     * screen always saves first.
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
                super.onBackPressed();
            }
        }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maintenance);
        hideKeyboard();

        // A missing extra reads as -1.
        row = getIntent().getIntExtra("row", -1);
        pos = getIntent().getIntExtra("pos", -1);
        done = getIntent().getIntExtra("done", -1);
        // The delete request for this pos is sent before the check below, so it goes out even when
        // row and pos are both missing.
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

        initPreferences();
        setSpinner();
        initToolbar();
        initEditorAction();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_maintenance_toolbar, menu);
        ADD = menu.findItem(R.id.mi_add);
        unlock = menu.findItem(R.id.mi_unlock);
        // Runs only once the menu exists, after ADD and unlock are assigned.
        clear();
        return true;
    }

    @Override
    protected void onDestroy() {
        db.close();
        super.onDestroy();
    }

    /**
     * Up navigation goes through onBackPressed, so it closes the litr panel or saves the same way.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
    private void initPreferences(){
        settings = getSharedPreferences("settings", MODE_PRIVATE);
        tag_lb_100 = settings.getBoolean("lb_100",true);
        tag_deice = settings.getBoolean("deice",true);
    }
    private void setSpinner(){
        sp_type = (Spinner) findViewById(R.id.sp_type);
        // This local array shadows the CHECKS field, which stays unchanged.
        String[] CHECKS = {"Choose", "Type I", "Type II", "Type III", "Type IV"};
        ArrayAdapter<String> adapter_type = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, CHECKS);
        adapter_type.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_type.setAdapter(adapter_type);
        sp_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the "Choose" placeholder, so it clears tag_11; any real type sets
                // it.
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
                // Spinner also reports its initial selection, so ice_type is written as 0 at
                // start.
                cv_log.put("ice_type" , position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
    private void initToolbar(){
        Toolbar toolbar = (Toolbar) findViewById(R.id.maintenance_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    private void initEditorAction(){
        final EditText et_4_equip_fuel = (EditText) findViewById(R.id.et_4_equip_fuel);
        final EditText et_3_lb_rem = (EditText) findViewById(R.id.et_3_lb_rem);
        final EditText et_3_kg_rem = (EditText) findViewById(R.id.et_3_kg_rem);
        EditText et_1_flight = (EditText) findViewById(R.id.et_1_flight);
        et_4_equip_fuel.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                CheckBox cb_4_equip_fuel = (CheckBox) findViewById(R.id.cb_4_equip_fuel);
                int fuel = -1;
                // Only the Done action parses the text; for other actions fuel stays -1 and that
                // is what gets stored below.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Empty input unticks the box and returns without saving.
                    if(TextUtils.isEmpty(et_4_equip_fuel.getText().toString())){
                        cb_4_equip_fuel.setChecked(false);
                        return false;
                    }
                    fuel = Integer.valueOf(et_4_equip_fuel.getText().toString());

                    // The field is locked after a value is accepted.
                    et_4_equip_fuel.setEnabled(false);
                    cb_4_equip_fuel.setChecked(true);
                    // In check 2 the entered figure also becomes the remaining fuel in the unit
                    // selected by fuel_lb.
                    if (check == 2) {
                        if (fuel_lb == 1) {
                            cv_log.put("fuel_lb_rem", (int) fuel);
                            // setText fires the et_3_lb_rem watcher, which writes the same value
                            // back into the equipment field and ticks the box again.
                            et_3_lb_rem.setText(String.valueOf(fuel));
                        } else {
                            cv_log.put("fuel_kg_rem", (int) fuel);
                            // The et_3_kg_rem watcher fires here in the same way.
                            et_3_kg_rem.setText(String.valueOf(Math.round(fuel)));
                        }
                    }
                }
                // Written for every editor action, so a non-Done action stores -1 with the current
                // checkbox state.
                cv_log.put("equip_fuel_qty", fuel);
                cv_log.put("equip_fuel", cb_4_equip_fuel.isChecked());
                save();
                return true;
            }
        });
        // Any editor action on the flight field triggers a save.
        et_1_flight.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                save();
                return true;
            }
        });
        et_3_kg_rem.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only in check 2 does the remaining KG value mirror into the equipment fuel
                // field, which stays locked.
                if (check == 2) {
                    CheckBox cb_4_equip_fuel = (CheckBox) findViewById(R.id.cb_4_equip_fuel);
                    // Clearing the field only unticks the box; equip_fuel in cv_log keeps its last
                    // value and the equipment field stays disabled.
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
        et_3_lb_rem.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same mirroring for LB. Because both watchers write the same field, whichever
                // remaining-fuel field changed last wins.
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

        // Runs after every section is hidden, so anything it shows is not hidden again here.
        initType();
    }
}
