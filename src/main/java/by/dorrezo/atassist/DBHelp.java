/*
 * Defines the app's SQLite database as table and column name constants and builds it through
 * numbered schema steps, upToVer2 to upToVer17. onCreate writes the logs and schedule tables by
 * hand and then replays steps 6 to 17; onUpgrade replays every step after the file's stored
 * version. exportDB copies the database file to a folder on external storage and records the
 * copy's name in Latest.txt. When a Firebase user is signed in, exportDB also uploads the copy and
 * that pointer file. importDB merges logs and transite rows from a backup file into the current
 * one, using the created column as each row's identity, and first adds either table to a backup
 * that lacks it. The methods share no fields: each static method works on the SQLiteDatabase or
 * Context passed to it.
 */
package by.dorrezo.atassist;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Opening an instance with getWritableDatabase compares the file's stored version with DB_VERSION.
 * It calls onCreate for a new file or onUpgrade for an older one, and the framework runs that call
 * and the version update inside one transaction. A step that throws therefore leaves the file at
 * its previous version with none of that step's partial changes.
 */
public class DBHelp extends SQLiteOpenHelper {

    /**
     * These strings are the names stored in every existing database file. No step renames a
     * column, so changing a value here makes queries miss the column in files built with the old
     * name.
     */
    public final static String DB_NAME = "logs_database.db";
    /**
     * The last step in onCreate and in every onUpgrade case is upToVer17, and the helper records
     * this number as the file's version after either runs. A higher number with no matching step
     * would still be recorded, because onUpgrade has no case for 17 and does nothing for it.
     */
    public final static int DB_VERSION = 17;

    /**
     * The columns through dep_time are written directly by onCreate and reCreateLogs. Older files
     * got some of them from upToVer2 to upToVer4, and the four fuel totals and created come from
     * later ALTER steps in every file.
     */
    public final static String DB_TABLE_1 = "logs";
    /**
     * An integer primary key declared AUTOINCREMENT, so SQLite does not hand out the _id of a
     * deleted row again. importDB first tries to keep a backup row's own _id and takes a fresh one
     * when that _id is taken.
     */
    public final static String KEY_TABLE1_ID = "_id";
    public final static String KEY_TABLE1_NAME = "name";
    public final static String KEY_TABLE1_1_DATE = "date";
    public final static String KEY_TABLE1_1_AC = "ac";
    public final static String KEY_TABLE1_1_CHECK = "ac_check";
    public final static String KEY_TABLE1_1_FLIGHT = "flight";
    public final static String KEY_TABLE1_2_A = "hydr_a";
    public final static String KEY_TABLE1_2_B = "hydr_b";
    public final static String KEY_TABLE1_2_STBY = "hydr_stby";
    public final static String KEY_TABLE1_3_KG_REMAIN = "fuel_kg_rem";
    public final static String KEY_TABLE1_3_KG_UPLIFT = "fuel_kg_up";
    public final static String KEY_TABLE1_3_KG_DEPARTURE = "fuel_kg_dep";
    public final static String KEY_TABLE1_3_LB_REMAIN = "fuel_lb_rem";
    public final static String KEY_TABLE1_3_LB_UPLIFT = "fuel_lb_up";
    public final static String KEY_TABLE1_3_LB_DEPARTURE = "fuel_lb_dep";
    public final static String KEY_TABLE1_3_LITERS = "fuel_liters";
    public final static String KEY_TABLE1_3_TEMPERATURE = "fuel_temp";
    public final static String KEY_TABLE1_3_DENSITY = "fuel_dens";
    public final static String KEY_TABLE1_3_FUEL_CARD = "fuel_fc";
    public final static String KEY_TABLE1_3_REFUELER = "fuel_ref";
    public final static String KEY_TABLE1_3_FUEL_ORDER = "fuel_fo";
    public final static String KEY_TABLE1_3_TIME = "fuel_time";
    /**
     * Added by upToVer8 in upgraded and new files alike, because onCreate replays that step.
     * reCreateLogs adds the same four columns by ALTER.
     */
    public final static String KEY_TABLE1_3_LB_TOTAL = "fuel_lb_total";
    public final static String KEY_TABLE1_3_LB_ADJUST = "fuel_lb_adjust";
    public final static String KEY_TABLE1_3_KG_TOTAL = "fuel_kg_total";
    public final static String KEY_TABLE1_3_KG_ADJUST = "fuel_kg_adjust";
    public final static String KEY_TABLE1_4_LIFE_VEST_SEAT = "equip_lf_seat";
    public final static String KEY_TABLE1_4_LIFE_VEST_SPARE = "equip_lf_spare";
    public final static String KEY_TABLE1_4_BELTS_SPARE = "equip_belts";
    public final static String KEY_TABLE1_4_CDL = "equip_cdl";
    public final static String KEY_TABLE1_4_DOCUMENTATION = "equip_doc";
    public final static String KEY_TABLE1_4_OTHER = "equip_other";
    public final static String KEY_TABLE1_4_FUEL = "equip_fuel";
    public final static String KEY_TABLE1_4_FUEL_QTY = "equip_fuel_qty";
    public final static String KEY_TABLE1_4_TIME = "equip_time";
    public final static String KEY_TABLE1_5_1 = "oil_1";
    public final static String KEY_TABLE1_5_2 = "oil_2";
    public final static String KEY_TABLE1_5_1_ADD = "oil_1_add";
    public final static String KEY_TABLE1_5_2_ADD = "oil_2_add";
    public final static String KEY_TABLE1_6_N1 = "tire_n1";
    public final static String KEY_TABLE1_6_N2 = "tire_n2";
    public final static String KEY_TABLE1_6_M1 = "tire_m1";
    public final static String KEY_TABLE1_6_M2 = "tire_m2";
    public final static String KEY_TABLE1_6_M3 = "tire_m3";
    public final static String KEY_TABLE1_6_M4 = "tire_m4";
    public final static String KEY_TABLE1_6_N1_ADD = "tire_n1_add";
    public final static String KEY_TABLE1_6_N2_ADD = "tire_n2_add";
    public final static String KEY_TABLE1_6_M1_ADD = "tire_m1_add";
    public final static String KEY_TABLE1_6_M2_ADD = "tire_m2_add";
    public final static String KEY_TABLE1_6_M3_ADD = "tire_m3_add";
    public final static String KEY_TABLE1_6_M4_ADD = "tire_m4_add";
    public final static String KEY_TABLE1_6_TIME = "tire_time";
    public final static String KEY_TABLE1_9_CHECK = "time_check";
    public final static String KEY_TABLE1_9_24HRS_M = "time_24m";
    public final static String KEY_TABLE1_9_24HRS_A = "time_24a";
    public final static String KEY_TABLE1_9_24HRS_M_ADD = "add_24m";
    public final static String KEY_TABLE1_9_24HRS_A_ADD = "add_24a";
    public final static String KEY_TABLE1_10_RELISE = "time_rts";
    public final static String KEY_TABLE1_11_TYPE = "ice_type";
    public final static String KEY_TABLE1_11_CONCENTRATE = "ice_conc";
    public final static String KEY_TABLE1_11_TIME = "ice_time";
    public final static String KEY_TABLE1_BAG_BEGIN = "load_bag_begin";
    public final static String KEY_TABLE1_BAG_END = "load_bag_end";
    public final static String KEY_TABLE1_PAX_BEGIN = "load_pax_begin";
    public final static String KEY_TABLE1_PAX_END = "load_pax_end";
    public final static String KEY_TABLE1_DOORS = "load_doors";
    public final static String KEY_TABLE1_24M_1 = "m24_1";
    public final static String KEY_TABLE1_24M_2 = "m24_2";
    public final static String KEY_TABLE1_24M_3 = "m24_3";
    public final static String KEY_TABLE1_24M_4 = "m24_4";
    public final static String KEY_TABLE1_24M_5 = "m24_5";
    public final static String KEY_TABLE1_24M_6 = "m24_6";
    public final static String KEY_TABLE1_24M_7 = "m24_7";
    public final static String KEY_TABLE1_24M_8 = "m24_8";
    public final static String KEY_TABLE1_24M_9 = "m24_9";
    public final static String KEY_TABLE1_24A_1 = "a24_1";
    public final static String KEY_TABLE1_24A_2 = "a24_2";
    public final static String KEY_TABLE1_24A_3 = "a24_3";
    public final static String KEY_TABLE1_24A_4 = "a24_4";
    public final static String KEY_TABLE1_24A_5 = "a24_5";
    public final static String KEY_TABLE1_24A_6 = "a24_6";
    public final static String KEY_TABLE1_24A_7 = "a24_7";
    public final static String KEY_TABLE1_24A_8 = "a24_8";
    public final static String KEY_TABLE1_24A_9 = "a24_9";
    public final static String KEY_TABLE1_24A_10 = "a24_10";
    public final static String KEY_TABLE1_24A_11 = "a24_11";
    public final static String KEY_TABLE1_COMMENTS = "comment";
    /**
     * For older files, upToVer2 adds plane through service_hours. upToVer4 then replaces each
     * stored plane index with a registration string, and upToVer10 rewrites plane values 1, 2 and
     * 3.
     */
    public final static String KEY_TABLE1_1_PLANE = "plane";
    public final static String KEY_TABLE1_SERVICE = "service_time";
    public final static String KEY_TABLE1_ADD_SERVICE = "add_service";
    public final static String KEY_TABLE1_SERVICE_ACMF = "service_acmf";
    public final static String KEY_TABLE1_SERVICE_FAULTS = "service_faults";
    public final static String KEY_TABLE1_SERVICE_STARTS = "service_starts";
    public final static String KEY_TABLE1_SERVICE_HOURS = "service_hours";
    /**
     * routine_time and the routine flags come from upToVer3. Numbers 15 and 16 are absent from
     * these constants, from both CREATE statements and from upToVer3, so the four stay in step.
     */
    public final static String KEY_TABLE1_ROUTINE = "routine_time";
    public final static String KEY_TABLE1_ROUTINE_1 = "routine_1";
    public final static String KEY_TABLE1_ROUTINE_2 = "routine_2";
    public final static String KEY_TABLE1_ROUTINE_3 = "routine_3";
    public final static String KEY_TABLE1_ROUTINE_4 = "routine_4";
    public final static String KEY_TABLE1_ROUTINE_5 = "routine_5";
    public final static String KEY_TABLE1_ROUTINE_6 = "routine_6";
    public final static String KEY_TABLE1_ROUTINE_7 = "routine_7";
    public final static String KEY_TABLE1_ROUTINE_8 = "routine_8";
    public final static String KEY_TABLE1_ROUTINE_9 = "routine_9";
    public final static String KEY_TABLE1_ROUTINE_10 = "routine_10";
    public final static String KEY_TABLE1_ROUTINE_11 = "routine_11";
    public final static String KEY_TABLE1_ROUTINE_12 = "routine_12";
    public final static String KEY_TABLE1_ROUTINE_13 = "routine_13";
    public final static String KEY_TABLE1_ROUTINE_14 = "routine_14";
    public final static String KEY_TABLE1_ROUTINE_17 = "routine_17";
    public final static String KEY_TABLE1_ROUTINE_18 = "routine_18";
    public final static String KEY_TABLE1_ROUTINE_19 = "routine_19";
    /**
     * The four tag flags and the arrival and departure times reach older files through upToVer4.
     */
    public final static String KEY_TABLE1_TAG_2 = "tag_2";
    public final static String KEY_TABLE1_TAG_3 = "tag_3";
    public final static String KEY_TABLE1_TAG_5 = "tag_5";
    public final static String KEY_TABLE1_TAG_6 = "tag_6";
    public final static String KEY_TABLE1_ARR_TIME = "arr_time";
    public final static String KEY_TABLE1_DEP_TIME = "dep_time";
    /**
     * Added by upToVer11 and used by importDB as the only test of whether a row already exists.
     * Rows present at that upgrade are numbered 0, 1, 2 and so on in _id order.
     */
    public final static String KEY_TABLE1_CREATED = "created";

    /**
     * upToVer4 creates this table in upgraded files and onCreate in new ones; only onCreate's
     * statement already includes created.
     */
    public final static String DB_TABLE_2 = "schedule";
    public final static String KEY_TABLE2_ID = "_id";
    public final static String KEY_TABLE2_ROW = "_row";
    public final static String KEY_TABLE2_AC_REG = "ac_reg";
    public final static String KEY_TABLE2_CHECK = "_check";
    public final static String KEY_TABLE2_FLIGHT = "flight";
    public final static String KEY_TABLE2_ARR_TIME = "arr_time";
    public final static String KEY_TABLE2_DEP_TIME = "dep_time";
    public final static String KEY_TABLE2_DONE = "done";
    public final static String KEY_TABLE2_TRANSITE = "transite";
    /**
     * created, notif, stand and sort arrive through upToVer5, upToVer12, upToVer15 and upToVer16
     * respectively.
     */
    public final static String KEY_TABLE2_CREATED = "created";
    public final static String KEY_TABLE2_NOTIFICATION = "notif";
    public final static String KEY_TABLE2_STAND = "stand";
    public final static String KEY_TABLE2_SORT = "sort";

    /**
     * Created by upToVer6, which onCreate also replays, or by reCreateTransite inside a backup
     * file. The first forty-seven columns come from that CREATE and the rest from later ALTER
     * steps.
     */
    public final static String DB_TABLE_3 = "transite";
    public final static String KEY_TABLE3_ID = "_id";
    public final static String KEY_TABLE3_WO = "wo";
    public final static String KEY_TABLE3_FLIGHT = "flight";
    public final static String KEY_TABLE3_AC_TYPE = "ac_type";
    public final static String KEY_TABLE3_AC_REG = "ac_reg";
    public final static String KEY_TABLE3_CARRIER = "carrier";
    public final static String KEY_TABLE3_DATE = "date";
    public final static String KEY_TABLE3_WORKS_DONE = "works_done";
    public final static String KEY_TABLE3_WORKS_Q = "works_q";
    public final static String KEY_TABLE3_WORKS_TIME = "works_time";
    public final static String KEY_TABLE3_PIN_ON_DONE = "pin_on_done";
    public final static String KEY_TABLE3_PIN_ON_Q = "pin_on_q";
    public final static String KEY_TABLE3_PIN_ON_TIME = "pin_on_time";
    /**
     * The stored names of these two columns are gpu__dne and gpu__tme, not the _done and _time
     * pattern of the other groups. Code that spells column names by hand instead of using the
     * constants will miss them.
     */
    public final static String KEY_TABLE3_GPU_DONE = "gpu__dne";
    public final static String KEY_TABLE3_GPU_Q = "gpu_q";
    public final static String KEY_TABLE3_GPU_TIME = "gpu__tme";
    public final static String KEY_TABLE3_ASU_DONE = "asu_done";
    public final static String KEY_TABLE3_ASU_Q = "asu_q";
    public final static String KEY_TABLE3_ASU_TIME = "asu_time";
    public final static String KEY_TABLE3_TOW_BAR_DONE = "tow_bar_done";
    public final static String KEY_TABLE3_TOW_BAR_Q = "tow_bar_q";
    public final static String KEY_TABLE3_TOW_BAR_TIME = "tow_bar_time";
    public final static String KEY_TABLE3_OXYGEN_DONE = "oxygen_done";
    public final static String KEY_TABLE3_OXYGEN_Q = "oxygen_q";
    public final static String KEY_TABLE3_OXYGEN_TIME = "oxygen_time";
    public final static String KEY_TABLE3_NITROGEN_DONE = "nitrogen_done";
    public final static String KEY_TABLE3_NITROGEN_Q = "nitrogen_q";
    public final static String KEY_TABLE3_NITROGEN_TIME = "nitrogen_time";
    public final static String KEY_TABLE3_TOW_CAR_DONE = "tow_car_done";
    public final static String KEY_TABLE3_TOW_CAR_Q = "tow_car_q";
    public final static String KEY_TABLE3_TOW_CAR_TIME = "tow_car_time";
    public final static String KEY_TABLE3_PIN_OFF_DONE = "pin_off_done";
    public final static String KEY_TABLE3_PIN_OFF_Q = "pin_off_q";
    public final static String KEY_TABLE3_PIN_OFF_TIME = "pin_off_time";
    public final static String KEY_TABLE3_MECH_DEICE_DONE = "mech_deice_done";
    public final static String KEY_TABLE3_MECH_DEICE_Q = "mech_deice_q";
    public final static String KEY_TABLE3_MECH_DEICE_TIME = "mech_deice_time";
    public final static String KEY_TABLE3_ADD_WORK_1_DONE = "add_1_done";
    public final static String KEY_TABLE3_ADD_WORK_1_Q = "add_1_q";
    public final static String KEY_TABLE3_ADD_WORK_1_TIME = "add_1_time";
    public final static String KEY_TABLE3_ADD_WORK_2_DONE = "add_2_done";
    public final static String KEY_TABLE3_ADD_WORK_2_Q = "add_2_q";
    public final static String KEY_TABLE3_ADD_WORK_2_TIME = "add_2_time";
    public final static String KEY_TABLE3_TYPE_1_DONE = "type_1_done";
    public final static String KEY_TABLE3_TYPE_1_Q = "type_1_q";
    public final static String KEY_TABLE3_TYPE_2_DONE = "type_2_done";
    public final static String KEY_TABLE3_TYPE_2_Q = "type_2_q";
    /**
     * arr_time and dep_time come from upToVer7, comment from upToVer9, the two descriptions from
     * upToVer10 and created from upToVer11. reCreateTransite adds them in that same order.
     */
    public final static String KEY_TABLE3_ARR_TIME = "arr_time";
    public final static String KEY_TABLE3_DEP_TIME = "dep_time";
    public final static String KEY_TABLE3_COMMENT = "comment";
    public final static String KEY_TABLE3_ADD_WORK_1_DESC = "add_1_desc";
    public final static String KEY_TABLE3_ADD_WORK_2_DESC = "add_2_desc";
    public final static String KEY_TABLE3_CREATED = "created";

    /**
     * Five aircraft tables share one column set and are all created and seeded by upToVer10;
     * upToVer13, upToVer14 and upToVer17 only insert more rows. The type value in each table's
     * seeds is fixed: 0 in b737cl, 1 in b737ng, 2 in e170, 3 in e190 and 4 in crj.
     */
    public final static String DB_TABLE_4_1 = "b737cl";
    public final static String DB_TABLE_4_2 = "b737ng";
    public final static String DB_TABLE_4_3 = "e170";
    public final static String DB_TABLE_4_4 = "e190";
    public final static String DB_TABLE_4_5 = "crj";
    public final static String KEY_TABLE4_ID = "_id";
    public final static String KEY_TABLE4_REG = "reg";
    public final static String KEY_TABLE4_NAME = "name";
    public final static String KEY_TABLE4_TYPE = "type";
    public final static String KEY_TABLE4_FUEL = "fuel";
    public final static String KEY_TABLE4_OIL = "oil";
    public final static String KEY_TABLE4_OIL_DIFF = "oil_diff";
    public final static String KEY_TABLE4_HYDR = "hydr";
    public final static String KEY_TABLE4_HYDR_DIFF = "hydr_diff";

    /**
     * Seeded with one row per aircraft type, 0 to 4. Each later column holds either a works _check
     * value or -1, and qty equals the number of those not set to -1. For example, type 1 lists bd
     * 1, tr 2, aa 3, daily 6, service_ng 7 and routine_ng 8, so its qty is 6.
     */
    public final static String DB_TABLE_5 = "checks";
    public final static String KEY_TABLE5_ID = "_id";
    public final static String KEY_TABLE5_TYPE = "type";
    public final static String KEY_TABLE5_QTY = "qty";
    public final static String KEY_TABLE5_BD = "bd";
    public final static String KEY_TABLE5_TR = "tr";
    public final static String KEY_TABLE5_AA = "_aa";
    public final static String KEY_TABLE5_24M = "_24m";
    public final static String KEY_TABLE5_24A = "_24a";
    public final static String KEY_TABLE5_DAILY = "daily";
    public final static String KEY_TABLE5_SERVICE_NG = "service_ng";
    public final static String KEY_TABLE5_ROUTINE_NG = "routine_ng";
    public final static String KEY_TABLE5_SERVICE_EMBRAER = "service_embraer";
    public final static String KEY_TABLE5_ROUTINE_EMBRAER = "routine_embraer";
    public final static String KEY_TABLE5_SERVICE_CRJ = "service_crj";
    public final static String KEY_TABLE5_ROUTINE_CRJ = "routine_crj";

    /**
     * Seeded with _check values 1 to 12 by upToVer10. Each numbered or named column holds -1 or a
     * small positive value, 1, 2 or 3, for that check.
     */
    public final static String DB_TABLE_6 = "works";
    public final static String KEY_TABLE6_ID = "_id";
    public final static String KEY_TABLE6_CHECK = "_check";
    public final static String KEY_TABLE6_NAME = "name";
    public final static String KEY_TABLE6_1 = "_1";
    public final static String KEY_TABLE6_2 = "_2";
    public final static String KEY_TABLE6_3 = "_3";
    public final static String KEY_TABLE6_4 = "_4";
    public final static String KEY_TABLE6_5 = "_5";
    public final static String KEY_TABLE6_6 = "_6";
    public final static String KEY_TABLE6_9 = "_9";
    public final static String KEY_TABLE6_10 = "_10";
    public final static String KEY_TABLE6_11 = "_11";
    public final static String KEY_TABLE6_24M = "_24m";
    public final static String KEY_TABLE6_24A = "_24a";
    public final static String KEY_TABLE6_DAILY = "daily";
    public final static String KEY_TABLE6_SERVICE = "service";
    public final static String KEY_TABLE6_ROUTINE = "routine";
    public final static String KEY_TABLE6_COMMERC = "commerc";


    /**
     * Passes no cursor factory, so the framework's default cursors are used. No file is opened
     * here; the first getReadableDatabase or getWritableDatabase call opens it and runs onCreate
     * or onUpgrade as needed.
     */
    public DBHelp(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Copies the database file into the "ATAssist BackUp" folder on external storage and writes
     * its name into Latest.txt. With a signed-in Firebase user it also uploads the copy and the
     * pointer file. The return value says only whether this export's copy was made; the upload
     * finishes later and does not affect it.
     */
    public static boolean exportDB(Context context) {
        // Runtime permission checks exist only from API 23. On earlier versions the install-time
        // manifest grant is all that applies, so the block is skipped.
        if (Build.VERSION.SDK_INT >= 23) {
            int permission = ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // The cast runs on every call at API 23 or above, before the grant is checked. On
            // those versions the caller must pass an Activity even when the permission is already
            // held.
            Activity activity = (Activity) context;
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // requestPermissions only puts up the prompt and returns. The answer goes to the
                // activity's onRequestPermissionsResult with request code 0, and the copy below
                // runs at once without waiting for it. A call made while the prompt is still open
                // therefore proceeds without the grant.
                ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
            }
        }

        // The name has minute resolution. Two exports within the same minute get the same file
        // name, and the second FileOutputStream truncates and overwrites the first copy.
        // SimpleDateFormat formats in the default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd_HH.mm");
        String nowDate = simpleDateFormat.format(new Date());
        // Gives logs_database_<stamp>.db, where the stamp follows the pattern above. The same name
        // is used for the local copy, inside Latest.txt and as the cloud object's name.
        String backupDBPath = "logs_database_" + nowDate + ".db";
        try {
            // The root of primary shared storage. The copy, Latest.txt and both upload sources are
            // all resolved under it.
            File sd = Environment.getExternalStorageDirectory();

            // The helper's own file, e.g. /data/data/by.dorrezo.atassist/databases/logs_database.db.
            File currentDB = context.getDatabasePath(DB_NAME);
            // The folder name contains a space. It is rebuilt from the same literal twice below
            // for the upload, so all three spellings must change together.
            File dir = new File(sd.getAbsolutePath() + "/ATAssist BackUp");
            // mkdir creates only this last folder level, and its result is ignored. An existing
            // folder is fine; if creation fails, the FileOutputStream below throws and the catch
            // reports failure.
            dir.mkdir();
            File backupDB = new File(dir, backupDBPath);

            // try-with-resources closes both channels even when the transfer throws.
            // FileOutputStream creates the target file or empties an existing one first.
            try (FileChannel src = new FileInputStream(currentDB).getChannel();
                 FileChannel dst = new FileOutputStream(backupDB).getChannel()) {
                // Copies src.size() bytes from the start of the database file to position 0 of the
                // target in one call. The result is a raw image of the file, stored schema version
                // included.
                dst.transferFrom(src, 0, src.size());
            }
            // Latest.txt holds the file name of the most recent backup
            File file_latest = new File(dir, "Latest.txt");
            // Deleting and then writing leaves Latest.txt holding only the new file name, with no
            // line break after it.
            if (file_latest.exists()) file_latest.delete();
            BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(file_latest));
            bufferedWriter.write(backupDBPath);
            // close flushes the buffered name to disk. Until then the file may still be empty, so
            // the upload below starts only after this point.
            bufferedWriter.close();

        } catch (Exception e) {
            // Every failure in the copy block ends up here, not only a missing permission. Nothing
            // is uploaded then, and the export reports failure.
            Toast.makeText(context,
                    "Verify that the application has permission to write to external storage",
                    Toast.LENGTH_SHORT).show();
            return false;
        }
        // Same path as backupDB, rebuilt because backupDB is local to the try block.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() +
                "/ATAssist BackUp", backupDBPath);

        // The upload branch needs both a signed-in user and an existing local copy. In any other
        // case the method returns the local result straight away.
        FirebaseAuth mAuth = FirebaseAuth.getInstance();
        if (mAuth.getCurrentUser() != null && file.exists()) {

            // Uses the default bucket of the app's Firebase project. Every path below is relative
            // to that bucket's root.
            FirebaseStorage storage = FirebaseStorage.getInstance();
            StorageReference storageRef = storage.getReference();
            // The remote pointer is latest.txt in lower case, while the local one is Latest.txt.
            // Both the pointer and the backups sit under user/<uid>/, so each signed-in account
            // has its own folder.
            final StorageReference latest = storageRef.child("user/" + mAuth.getCurrentUser().getUid() + "/latest.txt");
            if (mAuth.getCurrentUser() != null) {
                // Each export is uploaded under its local file name. A new minute stamp adds
                // another object beside the earlier ones, while a repeat within the same minute
                // replaces the object of that name.
                StorageReference backupRef = storageRef.child("user/" + mAuth.getCurrentUser().getUid() + "/" + backupDBPath);
                // Points at the copy made above. If an upload later starts and the file has
                // changed meanwhile, the changed bytes are what gets read.
                Uri uriDB = Uri.fromFile(file);
                // Reads the Latest.txt just rewritten above, so the uploaded pointer names this
                // export's file.
                final Uri uriLatest = Uri.fromFile(new File(Environment.getExternalStorageDirectory().getAbsolutePath() +
                        "/ATAssist BackUp", "Latest.txt"));
                // putFile starts the upload and returns at once. The listeners run later on the
                // main thread, after exportDB has already returned its result.
                UploadTask uploadTask = backupRef.putFile(uriDB);
                uploadTask.addOnCompleteListener(new OnCompleteListener<UploadTask.TaskSnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<UploadTask.TaskSnapshot> task) {
                        // A failed upload keeps the old pointer; the failure listener reports it.
                        if (!task.isSuccessful()) return;
                        // Shown only after the backup itself uploaded successfully; the pointer
                        // steps that follow report nothing.
                        Toast.makeText(context, "Upload complete", Toast.LENGTH_SHORT).show();
                        // The old pointer is deleted and, once that has ended, the local
                        // Latest.txt is uploaded in its place, naming the file just sent.
                        latest.delete().addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> deleted) {
                                // Runs whether the delete succeeded or failed, for example when no
                                // remote pointer exists yet on a first export. The result of this
                                // upload is not observed, so a failure here shows no message.
                                latest.putFile(uriLatest);
                            }
                        });
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception exception) {
                        // Attached to the backup upload task only, so it does not fire for the
                        // pointer delete or the pointer upload.
                        Toast.makeText(context, "Upload fail", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
        // True when this export's copy exists, whatever the upload's outcome.
        return file.exists();
    }

    // Copies rows from a backup database whose "created" value is not yet present in the current one
    public static void importDB(Context context, File backupDB) {
        // The backup is opened directly rather than through a helper, so its version is never read
        // and no upToVer step runs on it. openOrCreateDatabase also creates an empty file when
        // backupDB does not exist, and the table repair below then writes into that new file.
        SQLiteDatabase base = SQLiteDatabase.openOrCreateDatabase(backupDB.toString(), null, null);
        // Opening through a new DBHelp first applies onCreate or onUpgrade to the current file, so
        // rows are inserted into the DB_VERSION schema. This handle is separate from any other
        // open helper's.
        SQLiteDatabase currentBase = new DBHelp(context).getWritableDatabase();
        // One ContentValues serves every row of both tables and is cleared after each row, so no
        // key from one row carries into the next.
        ContentValues cv = new ContentValues();
        Cursor cursor;
        try {
            // query compiles the statement at once, so a backup without a logs table throws
            // SQLiteException here, inside the try, rather than later when the cursor moves.
            cursor = base.query(DB_TABLE_1, null, null, null, null, null, null);
        } catch (SQLiteException e) {
            DBHelp.reCreateLogs(base);
            // reCreateLogs writes the empty table into the backup file itself. The repeated call
            // therefore finds the table and copies no log rows. Each call opens its own handles on
            // both databases, so this call's are closed first.
            base.close();
            currentBase.close();
            // With a missing backup path, the first run creates the empty file, the logs query
            // throws and the table is added. The second run finds logs empty, the transite query
            // throws and that table is added. The third run finds both tables empty and copies
            // nothing.
            importDB(context, backupDB);
            return;
        }
        // No transaction wraps the loop, so each insert commits on its own, and an exception
        // partway leaves the rows already copied in place. The backup must contain every column
        // read below, because each is found by name with getColumnIndex.
        if (cursor.moveToFirst()) {
            do {
                // Read before the other columns because it alone decides, through the lookup
                // further down, whether this row is copied.
                long created = cursor.getLong(cursor
                        .getColumnIndex(KEY_TABLE1_CREATED));
                // Copying the backup's _id lets a row keep its number when the current table has
                // that number free.
                cv.put(KEY_TABLE1_ID, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_ID)));
                cv.put(KEY_TABLE1_NAME, cursor.getString(cursor
                        .getColumnIndex(KEY_TABLE1_NAME)));
                cv.put(KEY_TABLE1_1_DATE, cursor.getString(cursor
                        .getColumnIndex(KEY_TABLE1_1_DATE)));
                cv.put(KEY_TABLE1_1_AC, cursor.getString(cursor
                        .getColumnIndex(KEY_TABLE1_1_AC)));
                cv.put(KEY_TABLE1_1_CHECK, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_1_CHECK)));
                cv.put(KEY_TABLE1_1_FLIGHT, cursor.getString(cursor
                        .getColumnIndex(KEY_TABLE1_1_FLIGHT)));
                // Each value is put with the Java type its getter returns, whether getInt,
                // getFloat, getString or getLong. The inserted value takes that type whatever
                // storage class the backup held.
                cv.put(KEY_TABLE1_2_A, cursor.getFloat(cursor
                        .getColumnIndex(KEY_TABLE1_2_A)));
                cv.put(KEY_TABLE1_2_B, cursor.getFloat(cursor
                        .getColumnIndex(KEY_TABLE1_2_B)));
                cv.put(KEY_TABLE1_2_STBY, cursor.getFloat(cursor
                        .getColumnIndex(KEY_TABLE1_2_STBY)));
                cv.put(KEY_TABLE1_3_KG_REMAIN, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_3_KG_REMAIN)));
                cv.put(KEY_TABLE1_3_KG_UPLIFT, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_3_KG_UPLIFT)));
                cv.put(KEY_TABLE1_3_KG_DEPARTURE, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_3_KG_DEPARTURE)));
                cv.put(KEY_TABLE1_3_LB_REMAIN, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_3_LB_REMAIN)));
                cv.put(KEY_TABLE1_3_LB_UPLIFT, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_3_LB_UPLIFT)));
                cv.put(KEY_TABLE1_3_LB_DEPARTURE, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_3_LB_DEPARTURE)));
                cv.put(KEY_TABLE1_3_LITERS, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_3_LITERS)));
                cv.put(KEY_TABLE1_3_TEMPERATURE, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_3_TEMPERATURE)));
                cv.put(KEY_TABLE1_3_DENSITY, cursor.getFloat(cursor
                        .getColumnIndex(KEY_TABLE1_3_DENSITY)));
                cv.put(KEY_TABLE1_3_FUEL_CARD, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_3_FUEL_CARD)));
                cv.put(KEY_TABLE1_3_REFUELER, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_3_REFUELER)));
                cv.put(KEY_TABLE1_3_FUEL_ORDER, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_3_FUEL_ORDER)));
                // Time fields are text and go through getString, so they are copied as stored
                // without being parsed.
                cv.put(KEY_TABLE1_3_TIME, cursor.getString(cursor
                        .getColumnIndex(KEY_TABLE1_3_TIME)));
                cv.put(KEY_TABLE1_4_LIFE_VEST_SEAT, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_4_LIFE_VEST_SEAT)));
                cv.put(KEY_TABLE1_4_LIFE_VEST_SPARE, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_4_LIFE_VEST_SPARE)));
                cv.put(KEY_TABLE1_4_BELTS_SPARE, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_4_BELTS_SPARE)));
                cv.put(KEY_TABLE1_4_CDL, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_4_CDL)));
                cv.put(KEY_TABLE1_4_DOCUMENTATION, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_4_DOCUMENTATION)));
                cv.put(KEY_TABLE1_4_OTHER, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_4_OTHER)));
                cv.put(KEY_TABLE1_4_FUEL, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_4_FUEL)));
                cv.put(KEY_TABLE1_4_FUEL_QTY, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_4_FUEL_QTY)));
                cv.put(KEY_TABLE1_4_TIME, cursor.getString(cursor
                        .getColumnIndex(KEY_TABLE1_4_TIME)));
                cv.put(KEY_TABLE1_5_1, cursor.getFloat(cursor
                        .getColumnIndex(KEY_TABLE1_5_1)));
                cv.put(KEY_TABLE1_5_2, cursor.getFloat(cursor
                        .getColumnIndex(KEY_TABLE1_5_2)));
                cv.put(KEY_TABLE1_5_1_ADD, cursor.getFloat(cursor
                        .getColumnIndex(KEY_TABLE1_5_1_ADD)));
                cv.put(KEY_TABLE1_5_2_ADD, cursor.getFloat(cursor
                        .getColumnIndex(KEY_TABLE1_5_2_ADD)));
                cv.put(KEY_TABLE1_6_N1, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_6_N1)));
                cv.put(KEY_TABLE1_6_N1_ADD, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_6_N1_ADD)));
                cv.put(KEY_TABLE1_6_N2, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_6_N2)));
                cv.put(KEY_TABLE1_6_N2_ADD, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_6_N2_ADD)));
                cv.put(KEY_TABLE1_6_M1, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_6_M1)));
                cv.put(KEY_TABLE1_6_M1_ADD, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_6_M1_ADD)));
                cv.put(KEY_TABLE1_6_M2, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_6_M2)));
                cv.put(KEY_TABLE1_6_M2_ADD, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_6_M2_ADD)));
                cv.put(KEY_TABLE1_6_M3, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_6_M3)));
                cv.put(KEY_TABLE1_6_M3_ADD, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_6_M3_ADD)));
                cv.put(KEY_TABLE1_6_M4, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_6_M4)));
                cv.put(KEY_TABLE1_6_M4_ADD, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_6_M4_ADD)));
                cv.put(KEY_TABLE1_6_TIME, cursor.getString(cursor
                        .getColumnIndex(KEY_TABLE1_6_TIME)));
                // time_check and the two 24-hour times are text. The two add flags that follow are
                // read with getInt.
                cv.put(KEY_TABLE1_9_CHECK, cursor.getString(cursor
                        .getColumnIndex(KEY_TABLE1_9_CHECK)));
                cv.put(KEY_TABLE1_9_24HRS_M, cursor.getString(cursor
                        .getColumnIndex(KEY_TABLE1_9_24HRS_M)));
                cv.put(KEY_TABLE1_9_24HRS_A, cursor.getString(cursor
                        .getColumnIndex(KEY_TABLE1_9_24HRS_A)));
                cv.put(KEY_TABLE1_9_24HRS_M_ADD, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_9_24HRS_M_ADD)));
                cv.put(KEY_TABLE1_9_24HRS_A_ADD, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_9_24HRS_A_ADD)));
                cv.put(KEY_TABLE1_10_RELISE, cursor.getString(cursor
                        .getColumnIndex(KEY_TABLE1_10_RELISE)));
                cv.put(KEY_TABLE1_11_TYPE, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_11_TYPE)));
                cv.put(KEY_TABLE1_11_CONCENTRATE, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_11_CONCENTRATE)));
                cv.put(KEY_TABLE1_11_TIME, cursor.getString(cursor
                        .getColumnIndex(KEY_TABLE1_11_TIME)));
                cv.put(KEY_TABLE1_PAX_BEGIN, cursor.getString(cursor
                        .getColumnIndex(KEY_TABLE1_PAX_BEGIN)));
                cv.put(KEY_TABLE1_PAX_END, cursor.getString(cursor
                        .getColumnIndex(KEY_TABLE1_PAX_END)));
                cv.put(KEY_TABLE1_BAG_BEGIN, cursor.getString(cursor
                        .getColumnIndex(KEY_TABLE1_BAG_BEGIN)));
                cv.put(KEY_TABLE1_BAG_END, cursor.getString(cursor
                        .getColumnIndex(KEY_TABLE1_BAG_END)));
                cv.put(KEY_TABLE1_DOORS, cursor.getString(cursor
                        .getColumnIndex(KEY_TABLE1_DOORS)));
                cv.put(KEY_TABLE1_24M_1, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_24M_1)));
                cv.put(KEY_TABLE1_24M_2, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_24M_2)));
                cv.put(KEY_TABLE1_24M_3, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_24M_3)));
                cv.put(KEY_TABLE1_24M_4, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_24M_4)));
                cv.put(KEY_TABLE1_24M_5, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_24M_5)));
                cv.put(KEY_TABLE1_24M_6, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_24M_6)));
                cv.put(KEY_TABLE1_24M_7, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_24M_7)));
                cv.put(KEY_TABLE1_24M_8, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_24M_8)));
                cv.put(KEY_TABLE1_24M_9, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_24M_9)));
                cv.put(KEY_TABLE1_24A_1, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_24A_1)));
                cv.put(KEY_TABLE1_24A_2, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_24A_2)));
                cv.put(KEY_TABLE1_24A_3, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_24A_3)));
                cv.put(KEY_TABLE1_24A_4, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_24A_4)));
                cv.put(KEY_TABLE1_24A_5, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_24A_5)));
                cv.put(KEY_TABLE1_24A_6, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_24A_6)));
                cv.put(KEY_TABLE1_24A_7, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_24A_7)));
                cv.put(KEY_TABLE1_24A_8, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_24A_8)));
                cv.put(KEY_TABLE1_24A_9, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_24A_9)));
                cv.put(KEY_TABLE1_24A_10, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_24A_10)));
                cv.put(KEY_TABLE1_24A_11, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_24A_11)));
                cv.put(KEY_TABLE1_COMMENTS, cursor.getString(cursor
                        .getColumnIndex(KEY_TABLE1_COMMENTS)));
                cv.put(KEY_TABLE1_1_PLANE, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_1_PLANE)));
                cv.put(KEY_TABLE1_SERVICE_ACMF, cursor.getString(cursor
                        .getColumnIndex(KEY_TABLE1_SERVICE_ACMF)));
                cv.put(KEY_TABLE1_SERVICE_FAULTS, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_SERVICE_FAULTS)));
                cv.put(KEY_TABLE1_SERVICE_STARTS, cursor.getFloat(cursor
                        .getColumnIndex(KEY_TABLE1_SERVICE_STARTS)));
                cv.put(KEY_TABLE1_SERVICE_HOURS, cursor.getFloat(cursor
                        .getColumnIndex(KEY_TABLE1_SERVICE_HOURS)));
                cv.put(KEY_TABLE1_ROUTINE_1, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_ROUTINE_1)));
                cv.put(KEY_TABLE1_ROUTINE_2, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_ROUTINE_2)));
                cv.put(KEY_TABLE1_ROUTINE_3, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_ROUTINE_3)));
                cv.put(KEY_TABLE1_ROUTINE_4, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_ROUTINE_4)));
                cv.put(KEY_TABLE1_ROUTINE_5, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_ROUTINE_5)));
                cv.put(KEY_TABLE1_ROUTINE_6, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_ROUTINE_6)));
                cv.put(KEY_TABLE1_ROUTINE_7, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_ROUTINE_7)));
                cv.put(KEY_TABLE1_ROUTINE_8, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_ROUTINE_8)));
                cv.put(KEY_TABLE1_ROUTINE_9, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_ROUTINE_9)));
                cv.put(KEY_TABLE1_ROUTINE_10, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_ROUTINE_10)));
                cv.put(KEY_TABLE1_ROUTINE_11, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_ROUTINE_11)));
                cv.put(KEY_TABLE1_ROUTINE_12, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_ROUTINE_12)));
                cv.put(KEY_TABLE1_ROUTINE_13, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_ROUTINE_13)));
                cv.put(KEY_TABLE1_ROUTINE_14, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_ROUTINE_14)));
                cv.put(KEY_TABLE1_ROUTINE_17, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_ROUTINE_17)));
                cv.put(KEY_TABLE1_ROUTINE_18, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_ROUTINE_18)));
                cv.put(KEY_TABLE1_ROUTINE_19, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_ROUTINE_19)));
                cv.put(KEY_TABLE1_SERVICE, cursor.getString(cursor
                        .getColumnIndex(KEY_TABLE1_SERVICE)));
                cv.put(KEY_TABLE1_ADD_SERVICE, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_ADD_SERVICE)));
                cv.put(KEY_TABLE1_ROUTINE, cursor.getString(cursor
                        .getColumnIndex(KEY_TABLE1_ROUTINE)));
                cv.put(KEY_TABLE1_TAG_2, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_TAG_2)));
                cv.put(KEY_TABLE1_TAG_3, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_TAG_3)));
                cv.put(KEY_TABLE1_TAG_5, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_TAG_5)));
                cv.put(KEY_TABLE1_TAG_6, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_TAG_6)));
                cv.put(KEY_TABLE1_ARR_TIME, cursor.getString(cursor
                        .getColumnIndex(KEY_TABLE1_ARR_TIME)));
                cv.put(KEY_TABLE1_DEP_TIME, cursor.getString(cursor
                        .getColumnIndex(KEY_TABLE1_DEP_TIME)));
                // The fuel totals and created come last here, matching their place at the end of
                // the table. ContentValues is keyed by column name, so the order of puts does not
                // affect the insert.
                cv.put(KEY_TABLE1_3_LB_TOTAL, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_3_LB_TOTAL)));
                cv.put(KEY_TABLE1_3_LB_ADJUST, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_3_LB_ADJUST)));
                cv.put(KEY_TABLE1_3_KG_TOTAL, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_3_KG_TOTAL)));
                cv.put(KEY_TABLE1_3_KG_ADJUST, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_3_KG_ADJUST)));
                // Copying created keeps each row's identity. Importing the same backup a second
                // time finds every row by this value and inserts nothing.
                cv.put(KEY_TABLE1_CREATED, cursor.getLong(cursor
                        .getColumnIndex(KEY_TABLE1_CREATED)));

                // created is a long, so the concatenated selection is a plain numeric test such as
                // created = 12. Any current row with that value, whether one or several, makes
                // this backup row count as present. upToVer11 numbers old rows from 0 in each file
                // separately, so rows from two files can share a value, and then only the current
                // file's row stays.
                Cursor cursor1 = currentBase.query(DB_TABLE_1, null, KEY_TABLE1_CREATED
                        + " = " + created, null, null, null, null);
                if (!cursor1.moveToFirst()) {
                    // The backup's _id is inserted too. If the current table already uses that
                    // _id, insert returns -1, and the row is inserted again under a new _id.
                    if (currentBase.insert(DB_TABLE_1, null, cv) == -1) {
                        cv.remove(KEY_TABLE1_ID);
                        currentBase.insert(DB_TABLE_1, null, cv);
                    }
                }
                // Closed on every pass so that a long backup does not leave one open cursor per
                // row.
                cursor1.close();
                // Clearing also drops the _id key that a failed first insert had already removed,
                // so the next row starts from an empty set.
                cv.clear();

            } while (cursor.moveToNext());
        }
        // Closed before the transite query reuses the variable, or this cursor would stay open
        // until collected.
        cursor.close();

        try {
            // Fails in the same way as the logs query when the backup lacks the transite table.
            cursor = base.query(DB_TABLE_3, null, null, null, null, null,
                    null);
        } catch (SQLiteException e) {
            reCreateTransite(base);
            base.close();
            currentBase.close();
            // The repeated call walks the backup's logs again. Every log row this call copied now
            // has a matching created value in the current file and is skipped, and the transite
            // query then finds its table.
            importDB(context, backupDB);
            return;
        }
        if (cursor.moveToFirst()) {
            do {
                // As with logs, this value decides whether the row is copied and is also put into
                // the row so that later imports can match it.
                long created = cursor.getLong(cursor
                        .getColumnIndex(KEY_TABLE3_CREATED));
                // The transite _id is carried over under the same rule as the logs _id.
                cv.put(KEY_TABLE3_ID, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE3_ID)));
                cv.put(KEY_TABLE3_WO, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE3_WO)));
                cv.put(KEY_TABLE3_FLIGHT, cursor.getString(cursor
                        .getColumnIndex(KEY_TABLE3_FLIGHT)));
                cv.put(KEY_TABLE3_AC_TYPE, cursor.getString(cursor
                        .getColumnIndex(KEY_TABLE3_AC_TYPE)));
                cv.put(KEY_TABLE3_AC_REG, cursor.getString(cursor
                        .getColumnIndex(KEY_TABLE3_AC_REG)));
                cv.put(KEY_TABLE3_CARRIER, cursor.getString(cursor
                        .getColumnIndex(KEY_TABLE3_CARRIER)));
                cv.put(KEY_TABLE3_DATE, cursor.getString(cursor
                        .getColumnIndex(KEY_TABLE3_DATE)));
                // The done, quantity and time triples are all read with getInt, matching their bit
                // and integer declarations in reCreateTransite and upToVer6.
                cv.put(KEY_TABLE3_WORKS_DONE, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE3_WORKS_DONE)));
                cv.put(KEY_TABLE3_WORKS_Q, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE3_WORKS_Q)));
                cv.put(KEY_TABLE3_WORKS_TIME, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE3_WORKS_TIME)));
                cv.put(KEY_TABLE3_PIN_ON_DONE, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE3_PIN_ON_DONE)));
                cv.put(KEY_TABLE3_PIN_ON_Q, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE3_PIN_ON_Q)));
                cv.put(KEY_TABLE3_PIN_ON_TIME, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE3_PIN_ON_TIME)));
                cv.put(KEY_TABLE3_GPU_DONE, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE3_GPU_DONE)));
                cv.put(KEY_TABLE3_GPU_Q, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE3_GPU_Q)));
                cv.put(KEY_TABLE3_GPU_TIME, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE3_GPU_TIME)));
                cv.put(KEY_TABLE3_ASU_DONE, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE3_ASU_DONE)));
                cv.put(KEY_TABLE3_ASU_Q, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE3_ASU_Q)));
                cv.put(KEY_TABLE3_ASU_TIME, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE3_ASU_TIME)));
                cv.put(KEY_TABLE3_TOW_BAR_DONE, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE3_TOW_BAR_DONE)));
                cv.put(KEY_TABLE3_TOW_BAR_Q, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE3_TOW_BAR_Q)));
                cv.put(KEY_TABLE3_TOW_BAR_TIME, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE3_TOW_BAR_TIME)));
                cv.put(KEY_TABLE3_OXYGEN_DONE, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE3_OXYGEN_DONE)));
                cv.put(KEY_TABLE3_OXYGEN_Q, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE3_OXYGEN_Q)));
                cv.put(KEY_TABLE3_OXYGEN_TIME, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE3_OXYGEN_TIME)));
                cv.put(KEY_TABLE3_NITROGEN_DONE, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE3_NITROGEN_DONE)));
                cv.put(KEY_TABLE3_NITROGEN_Q, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE3_NITROGEN_Q)));
                cv.put(KEY_TABLE3_NITROGEN_TIME, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE3_NITROGEN_TIME)));
                cv.put(KEY_TABLE3_TOW_CAR_DONE, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE3_TOW_CAR_DONE)));
                cv.put(KEY_TABLE3_TOW_CAR_Q, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE3_TOW_CAR_Q)));
                cv.put(KEY_TABLE3_TOW_CAR_TIME, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE3_TOW_CAR_TIME)));
                cv.put(KEY_TABLE3_PIN_OFF_DONE, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE3_PIN_OFF_DONE)));
                cv.put(KEY_TABLE3_PIN_OFF_Q, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE3_PIN_OFF_Q)));
                cv.put(KEY_TABLE3_PIN_OFF_TIME, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE3_PIN_OFF_TIME)));
                cv.put(KEY_TABLE3_MECH_DEICE_DONE, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE3_MECH_DEICE_DONE)));
                cv.put(KEY_TABLE3_MECH_DEICE_Q, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE3_MECH_DEICE_Q)));
                cv.put(KEY_TABLE3_MECH_DEICE_TIME, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE3_MECH_DEICE_TIME)));
                cv.put(KEY_TABLE3_ADD_WORK_1_DONE, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE3_ADD_WORK_1_DONE)));
                cv.put(KEY_TABLE3_ADD_WORK_1_Q, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE3_ADD_WORK_1_Q)));
                cv.put(KEY_TABLE3_ADD_WORK_1_TIME, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE3_ADD_WORK_1_TIME)));
                cv.put(KEY_TABLE3_ADD_WORK_2_DONE, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE3_ADD_WORK_2_DONE)));
                cv.put(KEY_TABLE3_ADD_WORK_2_Q, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE3_ADD_WORK_2_Q)));
                cv.put(KEY_TABLE3_ADD_WORK_2_TIME, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE3_ADD_WORK_2_TIME)));
                cv.put(KEY_TABLE3_TYPE_1_DONE, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE3_TYPE_1_DONE)));
                cv.put(KEY_TABLE3_TYPE_1_Q, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE3_TYPE_1_Q)));
                cv.put(KEY_TABLE3_TYPE_2_DONE, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE3_TYPE_2_DONE)));
                cv.put(KEY_TABLE3_TYPE_2_Q, cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE3_TYPE_2_Q)));
                // These five text columns exist only in files that went through upToVer7, upToVer9
                // and upToVer10, or got them from reCreateTransite; getColumnIndex finds them by
                // name.
                cv.put(KEY_TABLE3_ARR_TIME, cursor.getString(cursor
                        .getColumnIndex(KEY_TABLE3_ARR_TIME)));
                cv.put(KEY_TABLE3_DEP_TIME, cursor.getString(cursor
                        .getColumnIndex(KEY_TABLE3_DEP_TIME)));
                cv.put(KEY_TABLE3_COMMENT, cursor.getString(cursor
                        .getColumnIndex(KEY_TABLE3_COMMENT)));
                cv.put(KEY_TABLE3_ADD_WORK_1_DESC, cursor.getString(cursor
                        .getColumnIndex(KEY_TABLE3_ADD_WORK_1_DESC)));
                cv.put(KEY_TABLE3_ADD_WORK_2_DESC, cursor.getString(cursor
                        .getColumnIndex(KEY_TABLE3_ADD_WORK_2_DESC)));
                // Carried into the current file so that a later import of the same backup skips
                // this row.
                cv.put(KEY_TABLE3_CREATED, cursor.getLong(cursor
                        .getColumnIndex(KEY_TABLE3_CREATED)));

                // Same rule as for logs: created alone decides whether a transite row is inserted,
                // and a clashing _id gives the row a new _id.
                Cursor cursor1 = currentBase.query(DB_TABLE_3, null, KEY_TABLE3_CREATED
                        + " = " + created, null, null, null, null);
                // Same two-step insert as for logs: first with the backup _id, then, if that
                // insert returns -1, again without it.
                if (!cursor1.moveToFirst()) {
                    if (currentBase.insert(DB_TABLE_3, null, cv) == -1) {
                        cv.remove(KEY_TABLE3_ID);
                        currentBase.insert(DB_TABLE_3, null, cv);
                    }
                }
                cursor1.close();
                cv.clear();

            } while (cursor.moveToNext());
        }
        // The handles are closed here on the normal path. Each recursive path closes its own
        // handles before calling importDB again, so no path leaves two sets open.
        cursor.close();
        base.close();
        currentBase.close();
    }

    /**
     * Adds the logs table to a backup file that lacks it. It runs the same CREATE statement as
     * onCreate and then the columns that upToVer8 and upToVer11 add, so that importDB finds every
     * column it reads. The table is left empty.
     */
    private static void reCreateLogs(SQLiteDatabase base) {
        // bit and long are not SQLite type names. Under SQLite's affinity rules both get NUMERIC
        // affinity, since neither contains INT, CHAR, CLOB, TEXT, BLOB, REAL, FLOA or DOUB, while
        // integer gets INTEGER affinity and real gets REAL.
        String createsql = "CREATE TABLE " + DB_TABLE_1 + "( "
                + KEY_TABLE1_ID + " integer PRIMARY KEY AUTOINCREMENT, "
                + KEY_TABLE1_NAME + " text, "
                + KEY_TABLE1_1_DATE + " text, "
                + KEY_TABLE1_1_AC + " text, "
                + KEY_TABLE1_1_CHECK + " integer, "
                + KEY_TABLE1_1_FLIGHT + " text, "
                + KEY_TABLE1_2_A + " real, "
                + KEY_TABLE1_2_B + " real, "
                + KEY_TABLE1_2_STBY + " real, "
                + KEY_TABLE1_3_KG_REMAIN + " integer, "
                + KEY_TABLE1_3_KG_UPLIFT + " integer, "
                + KEY_TABLE1_3_KG_DEPARTURE + " integer, "
                + KEY_TABLE1_3_LB_REMAIN + " integer, "
                + KEY_TABLE1_3_LB_UPLIFT + " integer, "
                + KEY_TABLE1_3_LB_DEPARTURE + " integer, "
                + KEY_TABLE1_3_LITERS + " integer, "
                + KEY_TABLE1_3_TEMPERATURE + " integer, "
                + KEY_TABLE1_3_DENSITY + " real, "
                + KEY_TABLE1_3_FUEL_CARD + " integer, "
                + KEY_TABLE1_3_REFUELER + " integer, "
                + KEY_TABLE1_3_FUEL_ORDER + " integer, "
                + KEY_TABLE1_3_TIME + " text, "
                + KEY_TABLE1_4_LIFE_VEST_SEAT + " bit, "
                + KEY_TABLE1_4_LIFE_VEST_SPARE + " bit, "
                + KEY_TABLE1_4_BELTS_SPARE + " bit, "
                + KEY_TABLE1_4_CDL + " bit, "
                + KEY_TABLE1_4_DOCUMENTATION + " bit, "
                + KEY_TABLE1_4_OTHER + " bit, "
                + KEY_TABLE1_4_FUEL + " bit, "
                + KEY_TABLE1_4_FUEL_QTY + " integer, "
                + KEY_TABLE1_4_TIME + " text, "
                + KEY_TABLE1_5_1 + " real, "
                + KEY_TABLE1_5_2 + " real, "
                + KEY_TABLE1_5_1_ADD + " real, "
                + KEY_TABLE1_5_2_ADD + " real, "
                + KEY_TABLE1_6_N1 + " integer, "
                + KEY_TABLE1_6_N2 + " integer, "
                + KEY_TABLE1_6_M1 + " integer, "
                + KEY_TABLE1_6_M2 + " integer, "
                + KEY_TABLE1_6_M3 + " integer, "
                + KEY_TABLE1_6_M4 + " integer, "
                + KEY_TABLE1_6_N1_ADD + " integer, "
                + KEY_TABLE1_6_N2_ADD + " integer, "
                + KEY_TABLE1_6_M1_ADD + " integer, "
                + KEY_TABLE1_6_M2_ADD + " integer, "
                + KEY_TABLE1_6_M3_ADD + " integer, "
                + KEY_TABLE1_6_M4_ADD + " integer, "
                + KEY_TABLE1_6_TIME + " text, "
                + KEY_TABLE1_9_CHECK + " text, "
                + KEY_TABLE1_9_24HRS_M + " text, "
                + KEY_TABLE1_9_24HRS_A + " text, "
                + KEY_TABLE1_9_24HRS_M_ADD + " bit, "
                + KEY_TABLE1_9_24HRS_A_ADD + " bit, "
                + KEY_TABLE1_10_RELISE + " text, "
                + KEY_TABLE1_11_TYPE + " integer, "
                + KEY_TABLE1_11_CONCENTRATE + " integer, "
                + KEY_TABLE1_11_TIME + " text, "
                + KEY_TABLE1_PAX_BEGIN + " text, "
                + KEY_TABLE1_PAX_END + " text, "
                + KEY_TABLE1_BAG_BEGIN + " text, "
                + KEY_TABLE1_BAG_END + " text, "
                + KEY_TABLE1_DOORS + " text, "
                + KEY_TABLE1_24M_1 + " bit, "
                + KEY_TABLE1_24M_2 + " bit, "
                + KEY_TABLE1_24M_3 + " bit, "
                + KEY_TABLE1_24M_4 + " bit, "
                + KEY_TABLE1_24M_5 + " bit, "
                + KEY_TABLE1_24M_6 + " bit, "
                + KEY_TABLE1_24M_7 + " bit, "
                + KEY_TABLE1_24M_8 + " bit, "
                + KEY_TABLE1_24M_9 + " bit, "
                + KEY_TABLE1_24A_1 + " bit, "
                + KEY_TABLE1_24A_2 + " bit, "
                + KEY_TABLE1_24A_3 + " bit, "
                + KEY_TABLE1_24A_4 + " bit, "
                + KEY_TABLE1_24A_5 + " bit, "
                + KEY_TABLE1_24A_6 + " bit, "
                + KEY_TABLE1_24A_7 + " bit, "
                + KEY_TABLE1_24A_8 + " bit, "
                + KEY_TABLE1_24A_9 + " bit, "
                + KEY_TABLE1_24A_10 + " bit, "
                + KEY_TABLE1_24A_11 + " bit, "
                + KEY_TABLE1_COMMENTS + " text, "
                + KEY_TABLE1_1_PLANE + " integer, "
                + KEY_TABLE1_SERVICE + " text, "
                + KEY_TABLE1_ADD_SERVICE + " bit, "
                + KEY_TABLE1_SERVICE_ACMF + " bit, "
                + KEY_TABLE1_SERVICE_FAULTS + " bit, "
                + KEY_TABLE1_SERVICE_STARTS + " real, "
                + KEY_TABLE1_SERVICE_HOURS + " real, "
                + KEY_TABLE1_ROUTINE + " text, "
                + KEY_TABLE1_ROUTINE_1 + " bit, "
                + KEY_TABLE1_ROUTINE_2 + " bit, "
                + KEY_TABLE1_ROUTINE_3 + " bit, "
                + KEY_TABLE1_ROUTINE_4 + " bit, "
                + KEY_TABLE1_ROUTINE_5 + " bit, "
                + KEY_TABLE1_ROUTINE_6 + " bit, "
                + KEY_TABLE1_ROUTINE_7 + " bit, "
                + KEY_TABLE1_ROUTINE_8 + " bit, "
                + KEY_TABLE1_ROUTINE_9 + " bit, "
                + KEY_TABLE1_ROUTINE_10 + " bit, "
                + KEY_TABLE1_ROUTINE_11 + " bit, "
                + KEY_TABLE1_ROUTINE_12 + " bit, "
                + KEY_TABLE1_ROUTINE_13 + " bit, "
                + KEY_TABLE1_ROUTINE_14 + " bit, "
                + KEY_TABLE1_ROUTINE_17 + " bit, "
                + KEY_TABLE1_ROUTINE_18 + " bit, "
                + KEY_TABLE1_ROUTINE_19 + " bit, "
                + KEY_TABLE1_TAG_2 + " bit, "
                + KEY_TABLE1_TAG_3 + " bit, "
                + KEY_TABLE1_TAG_5 + " bit, "
                + KEY_TABLE1_TAG_6 + " bit, "
                + KEY_TABLE1_ARR_TIME + " text, "
                + KEY_TABLE1_DEP_TIME + " text);";
        // execSQL runs a single statement, which is why the CREATE and each ALTER below go in
        // separate calls.
        base.execSQL(createsql);
        // Adding these columns by ALTER after the CREATE gives the same column order as onCreate,
        // which adds them through upToVer8 and upToVer11.
        base.execSQL("ALTER TABLE " + DB_TABLE_1 + " ADD COLUMN " +
                KEY_TABLE1_3_LB_TOTAL + " integer;");
        base.execSQL("ALTER TABLE " + DB_TABLE_1 + " ADD COLUMN " +
                KEY_TABLE1_3_LB_ADJUST + " integer;");
        base.execSQL("ALTER TABLE " + DB_TABLE_1 + " ADD COLUMN " +
                KEY_TABLE1_3_KG_TOTAL + " integer;");
        base.execSQL("ALTER TABLE " + DB_TABLE_1 + " ADD COLUMN " +
                KEY_TABLE1_3_KG_ADJUST + " integer;");
        // created comes last, as in files that went through upToVer11. importDB reads it with
        // getLong for its duplicate test.
        base.execSQL("ALTER TABLE " + DB_TABLE_1 + " ADD COLUMN " +
                KEY_TABLE1_CREATED + " long;");
    }

    /**
     * Adds the transite table to a backup that lacks it. It runs upToVer6's CREATE and then the
     * columns from upToVer7, upToVer9, upToVer10 and upToVer11, so that importDB's reads all find
     * their columns. The table is left empty.
     */
    private static void reCreateTransite(SQLiteDatabase base) {
        String createsql ="CREATE TABLE " + DB_TABLE_3 + "( " +
                KEY_TABLE3_ID + " integer PRIMARY KEY AUTOINCREMENT, " +
                KEY_TABLE3_WO + " integer, " +
                KEY_TABLE3_FLIGHT + " text, " +
                KEY_TABLE3_AC_TYPE + " text, " +
                KEY_TABLE3_AC_REG + " text, "+
                KEY_TABLE3_CARRIER + " text, " +
                KEY_TABLE3_DATE + " text, " +
                KEY_TABLE3_WORKS_DONE + " bit, " +
                KEY_TABLE3_WORKS_Q +" integer, "+
                KEY_TABLE3_WORKS_TIME +" integer, "+
                KEY_TABLE3_PIN_ON_DONE + " bit, " +
                KEY_TABLE3_PIN_ON_Q +" integer, "+
                KEY_TABLE3_PIN_ON_TIME +" integer, "+
                KEY_TABLE3_GPU_DONE + " bit, " +
                KEY_TABLE3_GPU_Q +" integer, "+
                KEY_TABLE3_GPU_TIME +" integer, "+
                KEY_TABLE3_ASU_DONE + " bit, " +
                KEY_TABLE3_ASU_Q +" integer, "+
                KEY_TABLE3_ASU_TIME +" integer, "+
                KEY_TABLE3_TOW_BAR_DONE + " bit, " +
                KEY_TABLE3_TOW_BAR_Q +" integer, "+
                KEY_TABLE3_TOW_BAR_TIME +" integer, "+
                KEY_TABLE3_OXYGEN_DONE + " bit, " +
                KEY_TABLE3_OXYGEN_Q +" integer, "+
                KEY_TABLE3_OXYGEN_TIME +" integer, "+
                KEY_TABLE3_NITROGEN_DONE + " bit, " +
                KEY_TABLE3_NITROGEN_Q +" integer, "+
                KEY_TABLE3_NITROGEN_TIME +" integer, "+
                KEY_TABLE3_TOW_CAR_DONE + " bit, " +
                KEY_TABLE3_TOW_CAR_Q +" integer, "+
                KEY_TABLE3_TOW_CAR_TIME +" integer, "+
                KEY_TABLE3_PIN_OFF_DONE + " bit, " +
                KEY_TABLE3_PIN_OFF_Q +" integer, "+
                KEY_TABLE3_PIN_OFF_TIME +" integer, "+
                KEY_TABLE3_MECH_DEICE_DONE + " bit, " +
                KEY_TABLE3_MECH_DEICE_Q +" integer, "+
                KEY_TABLE3_MECH_DEICE_TIME +" integer, "+
                KEY_TABLE3_ADD_WORK_1_DONE + " bit, " +
                KEY_TABLE3_ADD_WORK_1_Q +" integer, "+
                KEY_TABLE3_ADD_WORK_1_TIME +" integer, "+
                KEY_TABLE3_ADD_WORK_2_DONE + " bit, " +
                KEY_TABLE3_ADD_WORK_2_Q +" integer, "+
                KEY_TABLE3_ADD_WORK_2_TIME +" integer, "+
                KEY_TABLE3_TYPE_1_DONE + " bit, " +
                KEY_TABLE3_TYPE_1_Q +" integer, "+
                KEY_TABLE3_TYPE_2_DONE + " bit, " +
                KEY_TABLE3_TYPE_2_Q +" integer);";
        // The CREATE must run first, since every ALTER below names this table.
        base.execSQL(createsql);
        base.execSQL("ALTER TABLE " + DB_TABLE_3 + " ADD COLUMN " +
                KEY_TABLE3_ARR_TIME + " text;");
        base.execSQL("ALTER TABLE " + DB_TABLE_3 + " ADD COLUMN " +
                KEY_TABLE3_DEP_TIME + " text;");
        base.execSQL("ALTER TABLE " + DB_TABLE_3 + " ADD COLUMN " +
                KEY_TABLE3_COMMENT + " text;");
        base.execSQL("ALTER TABLE " + DB_TABLE_3 + " ADD COLUMN " +
                KEY_TABLE3_ADD_WORK_1_DESC + " text;");
        base.execSQL("ALTER TABLE " + DB_TABLE_3 + " ADD COLUMN " +
                KEY_TABLE3_ADD_WORK_2_DESC + " text;");
        // created last, as upToVer11 leaves it; importDB matches transite rows on it.
        base.execSQL("ALTER TABLE " + DB_TABLE_3 + " ADD COLUMN " +
                KEY_TABLE3_CREATED + " long;");
    }

    /**
     * Adds plane, service_time and the service fields to logs. service_starts and service_hours
     * are declared bit here but real in onCreate, so upgraded and new files carry different
     * declared types for those two columns.
     */
    private static void upToVer2(SQLiteDatabase base) {
        base.execSQL("ALTER TABLE " + DB_TABLE_1 + " ADD COLUMN " +
                KEY_TABLE1_1_PLANE + " integer;");
        base.execSQL("ALTER TABLE " + DB_TABLE_1 + " ADD COLUMN " +
                KEY_TABLE1_SERVICE + " text;");
        base.execSQL("ALTER TABLE " + DB_TABLE_1 + " ADD COLUMN " +
                KEY_TABLE1_ADD_SERVICE + " bit;");
        base.execSQL("ALTER TABLE " + DB_TABLE_1 + " ADD COLUMN " +
                KEY_TABLE1_SERVICE_ACMF + " bit;");
        base.execSQL("ALTER TABLE " + DB_TABLE_1 + " ADD COLUMN " +
                KEY_TABLE1_SERVICE_FAULTS + " bit;");
        base.execSQL("ALTER TABLE " + DB_TABLE_1 + " ADD COLUMN " +
                KEY_TABLE1_SERVICE_STARTS + " bit;");
        base.execSQL("ALTER TABLE " + DB_TABLE_1 + " ADD COLUMN " +
                KEY_TABLE1_SERVICE_HOURS + " bit;");
    }

    /**
     * Adds routine_time and seventeen routine flags to logs. The flags are numbered 1 to 14 and
     * then 17 to 19, the same set as in the CREATE statements.
     */
    private static void upToVer3(SQLiteDatabase base) {
        base.execSQL("ALTER TABLE " + DB_TABLE_1 + " ADD COLUMN " +
                KEY_TABLE1_ROUTINE + " text;");
        base.execSQL("ALTER TABLE " + DB_TABLE_1 + " ADD COLUMN " +
                KEY_TABLE1_ROUTINE_1 + " bit;");
        base.execSQL("ALTER TABLE " + DB_TABLE_1 + " ADD COLUMN " +
                KEY_TABLE1_ROUTINE_2 + " bit;");
        base.execSQL("ALTER TABLE " + DB_TABLE_1 + " ADD COLUMN " +
                KEY_TABLE1_ROUTINE_3 + " bit;");
        base.execSQL("ALTER TABLE " + DB_TABLE_1 + " ADD COLUMN " +
                KEY_TABLE1_ROUTINE_4 + " bit;");
        base.execSQL("ALTER TABLE " + DB_TABLE_1 + " ADD COLUMN " +
                KEY_TABLE1_ROUTINE_5 + " bit;");
        base.execSQL("ALTER TABLE " + DB_TABLE_1 + " ADD COLUMN " +
                KEY_TABLE1_ROUTINE_6 + " bit;");
        base.execSQL("ALTER TABLE " + DB_TABLE_1 + " ADD COLUMN " +
                KEY_TABLE1_ROUTINE_7 + " bit;");
        base.execSQL("ALTER TABLE " + DB_TABLE_1 + " ADD COLUMN " +
                KEY_TABLE1_ROUTINE_8 + " bit;");
        base.execSQL("ALTER TABLE " + DB_TABLE_1 + " ADD COLUMN " +
                KEY_TABLE1_ROUTINE_9 + " bit;");
        base.execSQL("ALTER TABLE " + DB_TABLE_1 + " ADD COLUMN " +
                KEY_TABLE1_ROUTINE_10 + " bit;");
        base.execSQL("ALTER TABLE " + DB_TABLE_1 + " ADD COLUMN " +
                KEY_TABLE1_ROUTINE_11 + " bit;");
        base.execSQL("ALTER TABLE " + DB_TABLE_1 + " ADD COLUMN " +
                KEY_TABLE1_ROUTINE_12 + " bit;");
        base.execSQL("ALTER TABLE " + DB_TABLE_1 + " ADD COLUMN " +
                KEY_TABLE1_ROUTINE_13 + " bit;");
        base.execSQL("ALTER TABLE " + DB_TABLE_1 + " ADD COLUMN " +
                KEY_TABLE1_ROUTINE_14 + " bit;");
        base.execSQL("ALTER TABLE " + DB_TABLE_1 + " ADD COLUMN " +
                KEY_TABLE1_ROUTINE_17 + " bit;");
        base.execSQL("ALTER TABLE " + DB_TABLE_1 + " ADD COLUMN " +
                KEY_TABLE1_ROUTINE_18 + " bit;");
        base.execSQL("ALTER TABLE " + DB_TABLE_1 + " ADD COLUMN " +
                KEY_TABLE1_ROUTINE_19 + " bit;");
    }

    /**
     * Creates schedule without created, which upToVer5 adds next. It then adds four tag flags and
     * the arrival and departure times to logs, and converts each log's plane index into a
     * registration string.
     */
    private static void upToVer4(SQLiteDatabase base) {
        String createsql ="CREATE TABLE " + DB_TABLE_2 + "( "
                + KEY_TABLE2_ID + " integer PRIMARY KEY AUTOINCREMENT, "
                + KEY_TABLE2_ROW + " integer, "
                + KEY_TABLE2_AC_REG + " text, "
                + KEY_TABLE2_CHECK + " text, "
                + KEY_TABLE2_FLIGHT + " text, "
                + KEY_TABLE2_ARR_TIME + " text, "
                + KEY_TABLE2_DEP_TIME + " text, "
                + KEY_TABLE2_DONE + " bit, "
                + KEY_TABLE2_TRANSITE + " integer);";
        // This CREATE lacks created, notif, stand and sort; the later steps add them in that
        // order.
        base.execSQL(createsql);
        base.execSQL("ALTER TABLE " + DB_TABLE_1 + " ADD COLUMN " +
                KEY_TABLE1_TAG_2 + " bit;");
        base.execSQL("ALTER TABLE " + DB_TABLE_1 + " ADD COLUMN " +
                KEY_TABLE1_TAG_3 + " bit;");
        base.execSQL("ALTER TABLE " + DB_TABLE_1 + " ADD COLUMN " +
                KEY_TABLE1_TAG_5 + " bit;");
        base.execSQL("ALTER TABLE " + DB_TABLE_1 + " ADD COLUMN " +
                KEY_TABLE1_TAG_6 + " bit;");
        base.execSQL("ALTER TABLE " + DB_TABLE_1 + " ADD COLUMN " +
                KEY_TABLE1_ARR_TIME + " text;");
        base.execSQL("ALTER TABLE " + DB_TABLE_1 + " ADD COLUMN " +
                KEY_TABLE1_DEP_TIME + " text;");

        // Replaces the stored plane index with the matching registration
        Cursor cursor = base.query(DB_TABLE_1, null, null, null, null,
                null, null);
        ContentValues cv;
        // An empty logs table skips the whole conversion, and the cursor is still closed below.
        if (cursor.moveToFirst()) {
            // Index 0 maps to the string Choose, index 1 to EW-250PA and index 5 to EW-254PA. The
            // array has 18 entries, so each stored plane value must lie between 0 and 17.
            // Otherwise the lookup throws ArrayIndexOutOfBoundsException and the whole upgrade
            // transaction rolls back.
            String[] planes = {"Choose","EW-250PA","EW-251PA","EW-252PA","EW-253PA",
                    "EW-254PA","EW-282PA","EW-290PA","EW-294PA","EW-308PA","EW-336PA",
                    "EW-366PA","EW-404PA","EW-407PA","EW-340PO","EW-341PO","EW-399PO",
                    "EW-400PO"};
            cv = new ContentValues();
            do {
                long id = cursor.getLong(cursor.getColumnIndex(KEY_TABLE1_ID));
                // plane is declared integer, but a string such as EW-250PA does not look like a
                // number, so SQLite stores it as text.
                cv.put(KEY_TABLE1_1_PLANE, planes[cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_1_PLANE))]);
                // put replaces the same key on each pass, so this one ContentValues needs no clear
                // between rows. The update targets the cursor's row by its _id.
                base.update(DB_TABLE_1, cv, KEY_TABLE1_ID + " = " + id,
                        null);
            } while (cursor.moveToNext());
        }
        cursor.close();
    }

    /**
     * ALTER TABLE ADD COLUMN fails on a column that already exists. This step therefore must not
     * run after onCreate, whose schedule statement already has created; onCreate's replay starts
     * at upToVer6.
     */
    private static void upToVer5(SQLiteDatabase base){
        base.execSQL("ALTER TABLE " + DB_TABLE_2 + " ADD COLUMN " +
                KEY_TABLE2_CREATED + " long;");
    }

    /**
     * Creates the transite table with its identity fields, done, quantity and time triples for
     * twelve tasks, and two type pairs. upToVer7, upToVer9, upToVer10 and upToVer11 add its
     * remaining columns.
     */
    private static void upToVer6(SQLiteDatabase base){
        String createsql ="CREATE TABLE " + DB_TABLE_3 + "( " +
                KEY_TABLE3_ID + " integer PRIMARY KEY AUTOINCREMENT, " +
                KEY_TABLE3_WO + " integer, " +
                KEY_TABLE3_FLIGHT + " text, " +
                KEY_TABLE3_AC_TYPE + " text, " +
                KEY_TABLE3_AC_REG + " text, "+
                KEY_TABLE3_CARRIER + " text, " +
                KEY_TABLE3_DATE + " text, " +
                KEY_TABLE3_WORKS_DONE + " bit, " +
                KEY_TABLE3_WORKS_Q +" integer, "+
                KEY_TABLE3_WORKS_TIME +" integer, "+
                KEY_TABLE3_PIN_ON_DONE + " bit, " +
                KEY_TABLE3_PIN_ON_Q +" integer, "+
                KEY_TABLE3_PIN_ON_TIME +" integer, "+
                KEY_TABLE3_GPU_DONE + " bit, " +
                KEY_TABLE3_GPU_Q +" integer, "+
                KEY_TABLE3_GPU_TIME +" integer, "+
                KEY_TABLE3_ASU_DONE + " bit, " +
                KEY_TABLE3_ASU_Q +" integer, "+
                KEY_TABLE3_ASU_TIME +" integer, "+
                KEY_TABLE3_TOW_BAR_DONE + " bit, " +
                KEY_TABLE3_TOW_BAR_Q +" integer, "+
                KEY_TABLE3_TOW_BAR_TIME +" integer, "+
                KEY_TABLE3_OXYGEN_DONE + " bit, " +
                KEY_TABLE3_OXYGEN_Q +" integer, "+
                KEY_TABLE3_OXYGEN_TIME +" integer, "+
                KEY_TABLE3_NITROGEN_DONE + " bit, " +
                KEY_TABLE3_NITROGEN_Q +" integer, "+
                KEY_TABLE3_NITROGEN_TIME +" integer, "+
                KEY_TABLE3_TOW_CAR_DONE + " bit, " +
                KEY_TABLE3_TOW_CAR_Q +" integer, "+
                KEY_TABLE3_TOW_CAR_TIME +" integer, "+
                KEY_TABLE3_PIN_OFF_DONE + " bit, " +
                KEY_TABLE3_PIN_OFF_Q +" integer, "+
                KEY_TABLE3_PIN_OFF_TIME +" integer, "+
                KEY_TABLE3_MECH_DEICE_DONE + " bit, " +
                KEY_TABLE3_MECH_DEICE_Q +" integer, "+
                KEY_TABLE3_MECH_DEICE_TIME +" integer, "+
                KEY_TABLE3_ADD_WORK_1_DONE + " bit, " +
                KEY_TABLE3_ADD_WORK_1_Q +" integer, "+
                KEY_TABLE3_ADD_WORK_1_TIME +" integer, "+
                KEY_TABLE3_ADD_WORK_2_DONE + " bit, " +
                KEY_TABLE3_ADD_WORK_2_Q +" integer, "+
                KEY_TABLE3_ADD_WORK_2_TIME +" integer, "+
                KEY_TABLE3_TYPE_1_DONE + " bit, " +
                KEY_TABLE3_TYPE_1_Q +" integer, "+
                KEY_TABLE3_TYPE_2_DONE + " bit, " +
                KEY_TABLE3_TYPE_2_Q +" integer);";
        // Needs the table not to exist yet. A second run, or a file that already has transite,
        // makes this CREATE throw.
        base.execSQL(createsql);
    }

    /**
     * Adds the transite arrival and departure times as text.
     */
    private static void upToVer7(SQLiteDatabase base){
        base.execSQL("ALTER TABLE " + DB_TABLE_3 + " ADD COLUMN " +
                KEY_TABLE3_ARR_TIME + " text;");
        base.execSQL("ALTER TABLE " + DB_TABLE_3 + " ADD COLUMN " +
                KEY_TABLE3_DEP_TIME + " text;");
    }

    /**
     * Adds the pound and kilogram total and adjustment columns to logs as integers.
     */
    private static void upToVer8(SQLiteDatabase base){
        base.execSQL("ALTER TABLE " + DB_TABLE_1 + " ADD COLUMN " +
                KEY_TABLE1_3_LB_TOTAL + " integer;");
        base.execSQL("ALTER TABLE " + DB_TABLE_1 + " ADD COLUMN " +
                KEY_TABLE1_3_LB_ADJUST + " integer;");
        base.execSQL("ALTER TABLE " + DB_TABLE_1 + " ADD COLUMN " +
                KEY_TABLE1_3_KG_TOTAL + " integer;");
        base.execSQL("ALTER TABLE " + DB_TABLE_1 + " ADD COLUMN " +
                KEY_TABLE1_3_KG_ADJUST + " integer;");
    }

    /**
     * Adds the transite comment column.
     */
    private static void upToVer9(SQLiteDatabase base){
        base.execSQL("ALTER TABLE " + DB_TABLE_3 + " ADD COLUMN " +
                KEY_TABLE3_COMMENT + " text;");
    }

    /**
     * The largest step. It adds the two transite descriptions, creates and seeds the five aircraft
     * tables, the checks table and the works table, and then rewrites plane and check numbers in
     * existing logs to match the new check numbering.
     */
    private static void upToVer10(SQLiteDatabase base){
        base.execSQL("ALTER TABLE " + DB_TABLE_3 + " ADD COLUMN " +
                KEY_TABLE3_ADD_WORK_1_DESC + " text;");
        base.execSQL("ALTER TABLE " + DB_TABLE_3 + " ADD COLUMN " +
                KEY_TABLE3_ADD_WORK_2_DESC + " text;");

        String createsql = "CREATE TABLE " + DB_TABLE_4_1 + "( "
                + KEY_TABLE4_ID + " integer PRIMARY KEY AUTOINCREMENT, "
                + KEY_TABLE4_REG + " text, "
                + KEY_TABLE4_NAME + " text, "
                + KEY_TABLE4_TYPE + " integer, "
                + KEY_TABLE4_FUEL + " integer, "
                + KEY_TABLE4_OIL + " integer, "
                + KEY_TABLE4_OIL_DIFF + " real, "
                + KEY_TABLE4_HYDR + " integer, "
                + KEY_TABLE4_HYDR_DIFF + " real);";
        base.execSQL(createsql);
        // This ContentValues is refilled for each seeded row. Each row sets all eight columns, and
        // the clear after each insert keeps the next row from starting with stale keys.
        ContentValues cv = new ContentValues();
        cv.put(KEY_TABLE4_REG, "EW-250PA");
        cv.put(KEY_TABLE4_NAME, "EW-250PA (B735)");
        cv.put(KEY_TABLE4_TYPE, 0);
        cv.put(KEY_TABLE4_FUEL, 1);
        cv.put(KEY_TABLE4_OIL, 0);
        // The double 0.25 and the int 5 both go into real columns. REAL affinity stores the
        // integer 5 as 5.0.
        cv.put(KEY_TABLE4_OIL_DIFF, 0.25);
        cv.put(KEY_TABLE4_HYDR, 0);
        cv.put(KEY_TABLE4_HYDR_DIFF, 0.25);
        // _id is left out, so AUTOINCREMENT numbers the seeds 1, 2, 3 and so on in insert order.
        // b737cl ends with thirteen rows.
        base.insert(DB_TABLE_4_1, null, cv);
        cv.clear();
        cv.put(KEY_TABLE4_REG, "EW-251PA");
        cv.put(KEY_TABLE4_NAME, "EW-251PA (B735)");
        cv.put(KEY_TABLE4_TYPE, 0);
        cv.put(KEY_TABLE4_FUEL, 0);
        cv.put(KEY_TABLE4_OIL, 1);
        cv.put(KEY_TABLE4_OIL_DIFF, 5);
        cv.put(KEY_TABLE4_HYDR, 1);
        cv.put(KEY_TABLE4_HYDR_DIFF, 3);
        base.insert(DB_TABLE_4_1, null, cv);
        cv.clear();
        cv.put(KEY_TABLE4_REG, "EW-252PA");
        cv.put(KEY_TABLE4_NAME, "EW-252PA (B735)");
        cv.put(KEY_TABLE4_TYPE, 0);
        cv.put(KEY_TABLE4_FUEL, 1);
        cv.put(KEY_TABLE4_OIL, 0);
        cv.put(KEY_TABLE4_OIL_DIFF, 0.25);
        cv.put(KEY_TABLE4_HYDR, 0);
        cv.put(KEY_TABLE4_HYDR_DIFF, 0.25);
        base.insert(DB_TABLE_4_1, null, cv);
        cv.clear();
        cv.put(KEY_TABLE4_REG, "EW-253PA");
        cv.put(KEY_TABLE4_NAME, "EW-253PA (B735)");
        cv.put(KEY_TABLE4_TYPE, 0);
        cv.put(KEY_TABLE4_FUEL, 1);
        cv.put(KEY_TABLE4_OIL, 0);
        cv.put(KEY_TABLE4_OIL_DIFF, 0.25);
        cv.put(KEY_TABLE4_HYDR, 0);
        cv.put(KEY_TABLE4_HYDR_DIFF, 0.25);
        base.insert(DB_TABLE_4_1, null, cv);
        cv.clear();
        cv.put(KEY_TABLE4_REG, "EW-254PA");
        cv.put(KEY_TABLE4_NAME, "EW-254PA (B733)");
        cv.put(KEY_TABLE4_TYPE, 0);
        cv.put(KEY_TABLE4_FUEL, 0);
        cv.put(KEY_TABLE4_OIL, 1);
        cv.put(KEY_TABLE4_OIL_DIFF, 5);
        cv.put(KEY_TABLE4_HYDR, 1);
        cv.put(KEY_TABLE4_HYDR_DIFF, 3);
        base.insert(DB_TABLE_4_1, null, cv);
        cv.clear();
        cv.put(KEY_TABLE4_REG, "EW-282PA");
        cv.put(KEY_TABLE4_NAME, "EW-282PA (B733)");
        cv.put(KEY_TABLE4_TYPE, 0);
        cv.put(KEY_TABLE4_FUEL, 0);
        cv.put(KEY_TABLE4_OIL, 0);
        cv.put(KEY_TABLE4_OIL_DIFF, 0.25);
        cv.put(KEY_TABLE4_HYDR, 0);
        cv.put(KEY_TABLE4_HYDR_DIFF, 0.25);
        base.insert(DB_TABLE_4_1, null, cv);
        cv.clear();
        cv.put(KEY_TABLE4_REG, "EW-290PA");
        cv.put(KEY_TABLE4_NAME, "EW-290PA (B735)");
        cv.put(KEY_TABLE4_TYPE, 0);
        cv.put(KEY_TABLE4_FUEL, 0);
        cv.put(KEY_TABLE4_OIL, 1);
        cv.put(KEY_TABLE4_OIL_DIFF, 5);
        cv.put(KEY_TABLE4_HYDR, 1);
        cv.put(KEY_TABLE4_HYDR_DIFF, 3);
        base.insert(DB_TABLE_4_1, null, cv);
        cv.clear();
        cv.put(KEY_TABLE4_REG, "EW-294PA");
        cv.put(KEY_TABLE4_NAME, "EW-294PA (B735)");
        cv.put(KEY_TABLE4_TYPE, 0);
        cv.put(KEY_TABLE4_FUEL, 0);
        cv.put(KEY_TABLE4_OIL, 1);
        cv.put(KEY_TABLE4_OIL_DIFF, 5);
        cv.put(KEY_TABLE4_HYDR, 1);
        cv.put(KEY_TABLE4_HYDR_DIFF, 3);
        base.insert(DB_TABLE_4_1, null, cv);
        cv.clear();
        cv.put(KEY_TABLE4_REG, "EW-308PA");
        cv.put(KEY_TABLE4_NAME, "EW-308PA (B733)");
        cv.put(KEY_TABLE4_TYPE, 0);
        cv.put(KEY_TABLE4_FUEL, 0);
        cv.put(KEY_TABLE4_OIL, 1);
        cv.put(KEY_TABLE4_OIL_DIFF, 5);
        cv.put(KEY_TABLE4_HYDR, 1);
        cv.put(KEY_TABLE4_HYDR_DIFF, 3);
        base.insert(DB_TABLE_4_1, null, cv);
        cv.clear();
        cv.put(KEY_TABLE4_REG, "EW-336PA");
        cv.put(KEY_TABLE4_NAME, "EW-336PA (B733)");
        cv.put(KEY_TABLE4_TYPE, 0);
        cv.put(KEY_TABLE4_FUEL, 0);
        cv.put(KEY_TABLE4_OIL, 0);
        cv.put(KEY_TABLE4_OIL_DIFF, 0.25);
        cv.put(KEY_TABLE4_HYDR, 0);
        cv.put(KEY_TABLE4_HYDR_DIFF, 0.25);
        base.insert(DB_TABLE_4_1, null, cv);
        cv.clear();
        cv.put(KEY_TABLE4_REG, "EW-366PA");
        cv.put(KEY_TABLE4_NAME, "EW-366PA (B733)");
        cv.put(KEY_TABLE4_TYPE, 0);
        cv.put(KEY_TABLE4_FUEL, 0);
        cv.put(KEY_TABLE4_OIL, 1);
        cv.put(KEY_TABLE4_OIL_DIFF, 5);
        cv.put(KEY_TABLE4_HYDR, 1);
        cv.put(KEY_TABLE4_HYDR_DIFF, 3);
        base.insert(DB_TABLE_4_1, null, cv);
        cv.clear();
        cv.put(KEY_TABLE4_REG, "EW-404PA");
        cv.put(KEY_TABLE4_NAME, "EW-404PA (B733)");
        cv.put(KEY_TABLE4_TYPE, 0);
        cv.put(KEY_TABLE4_FUEL, 0);
        cv.put(KEY_TABLE4_OIL, 1);
        cv.put(KEY_TABLE4_OIL_DIFF, 5);
        cv.put(KEY_TABLE4_HYDR, 1);
        cv.put(KEY_TABLE4_HYDR_DIFF, 3);
        base.insert(DB_TABLE_4_1, null, cv);
        cv.clear();
        cv.put(KEY_TABLE4_REG, "EW-407PA");
        cv.put(KEY_TABLE4_NAME, "EW-407PA (B733)");
        cv.put(KEY_TABLE4_TYPE, 0);
        cv.put(KEY_TABLE4_FUEL, 0);
        cv.put(KEY_TABLE4_OIL, 1);
        cv.put(KEY_TABLE4_OIL_DIFF, 5);
        cv.put(KEY_TABLE4_HYDR, 1);
        cv.put(KEY_TABLE4_HYDR_DIFF, 3);
        base.insert(DB_TABLE_4_1, null, cv);
        cv.clear();

        // Same column set as b737cl. This table's five seeds carry type 1, and upToVer17 later
        // adds two more.
        createsql = "CREATE TABLE " + DB_TABLE_4_2 + "( "
                + KEY_TABLE4_ID + " integer PRIMARY KEY AUTOINCREMENT, "
                + KEY_TABLE4_REG + " text, "
                + KEY_TABLE4_NAME + " text, "
                + KEY_TABLE4_TYPE + " integer, "
                + KEY_TABLE4_FUEL + " integer, "
                + KEY_TABLE4_OIL + " integer, "
                + KEY_TABLE4_OIL_DIFF + " real, "
                + KEY_TABLE4_HYDR + " integer, "
                + KEY_TABLE4_HYDR_DIFF + " real);";
        base.execSQL(createsql);
        cv.put(KEY_TABLE4_REG, "EW-437PA");
        cv.put(KEY_TABLE4_NAME, "EW-437PA (B738)");
        cv.put(KEY_TABLE4_TYPE, 1);
        cv.put(KEY_TABLE4_FUEL, 0);
        cv.put(KEY_TABLE4_OIL, 1);
        cv.put(KEY_TABLE4_OIL_DIFF, 5);
        cv.put(KEY_TABLE4_HYDR, 1);
        cv.put(KEY_TABLE4_HYDR_DIFF, 1);
        base.insert(DB_TABLE_4_2, null, cv);
        cv.clear();
        cv.put(KEY_TABLE4_REG, "EW-438PA");
        cv.put(KEY_TABLE4_NAME, "EW-438PA (B738)");
        cv.put(KEY_TABLE4_TYPE, 1);
        cv.put(KEY_TABLE4_FUEL, 0);
        cv.put(KEY_TABLE4_OIL, 1);
        cv.put(KEY_TABLE4_OIL_DIFF, 5);
        cv.put(KEY_TABLE4_HYDR, 1);
        cv.put(KEY_TABLE4_HYDR_DIFF, 1);
        base.insert(DB_TABLE_4_2, null, cv);
        cv.clear();
        cv.put(KEY_TABLE4_REG, "EW-455PA");
        cv.put(KEY_TABLE4_NAME, "EW-455PA (B738)");
        cv.put(KEY_TABLE4_TYPE, 1);
        cv.put(KEY_TABLE4_FUEL, 0);
        cv.put(KEY_TABLE4_OIL, 1);
        cv.put(KEY_TABLE4_OIL_DIFF, 5);
        cv.put(KEY_TABLE4_HYDR, 1);
        cv.put(KEY_TABLE4_HYDR_DIFF, 1);
        base.insert(DB_TABLE_4_2, null, cv);
        cv.clear();
        cv.put(KEY_TABLE4_REG, "EW-456PA");
        cv.put(KEY_TABLE4_NAME, "EW-456PA (B738)");
        cv.put(KEY_TABLE4_TYPE, 1);
        cv.put(KEY_TABLE4_FUEL, 0);
        cv.put(KEY_TABLE4_OIL, 1);
        cv.put(KEY_TABLE4_OIL_DIFF, 5);
        cv.put(KEY_TABLE4_HYDR, 1);
        cv.put(KEY_TABLE4_HYDR_DIFF, 1);
        base.insert(DB_TABLE_4_2, null, cv);
        cv.clear();
        cv.put(KEY_TABLE4_REG, "EW-457PA");
        cv.put(KEY_TABLE4_NAME, "EW-457PA (B738)");
        cv.put(KEY_TABLE4_TYPE, 1);
        cv.put(KEY_TABLE4_FUEL, 0);
        cv.put(KEY_TABLE4_OIL, 1);
        cv.put(KEY_TABLE4_OIL_DIFF, 5);
        cv.put(KEY_TABLE4_HYDR, 1);
        cv.put(KEY_TABLE4_HYDR_DIFF, 1);
        base.insert(DB_TABLE_4_2, null, cv);
        cv.clear();

        // e170 seeds carry type 2. Two rows go in here, one more in upToVer13 and another in
        // upToVer17, for four in all.
        createsql = "CREATE TABLE " + DB_TABLE_4_3 + "( "
                + KEY_TABLE4_ID + " integer PRIMARY KEY AUTOINCREMENT, "
                + KEY_TABLE4_REG + " text, "
                + KEY_TABLE4_NAME + " text, "
                + KEY_TABLE4_TYPE + " integer, "
                + KEY_TABLE4_FUEL + " integer, "
                + KEY_TABLE4_OIL + " integer, "
                + KEY_TABLE4_OIL_DIFF + " real, "
                + KEY_TABLE4_HYDR + " integer, "
                + KEY_TABLE4_HYDR_DIFF + " real);";
        base.execSQL(createsql);
        cv.put(KEY_TABLE4_REG, "EW-340PO");
        cv.put(KEY_TABLE4_NAME, "EW-340PO (E170)");
        cv.put(KEY_TABLE4_TYPE, 2);
        cv.put(KEY_TABLE4_FUEL, 0);
        cv.put(KEY_TABLE4_OIL, 3);
        cv.put(KEY_TABLE4_OIL_DIFF, 1);
        cv.put(KEY_TABLE4_HYDR, 1);
        cv.put(KEY_TABLE4_HYDR_DIFF, 1);
        base.insert(DB_TABLE_4_3, null, cv);
        cv.clear();
        cv.put(KEY_TABLE4_REG, "EW-341PO");
        cv.put(KEY_TABLE4_NAME, "EW-341PO (E170)");
        cv.put(KEY_TABLE4_TYPE, 2);
        cv.put(KEY_TABLE4_FUEL, 0);
        cv.put(KEY_TABLE4_OIL, 3);
        cv.put(KEY_TABLE4_OIL_DIFF, 1);
        cv.put(KEY_TABLE4_HYDR, 1);
        cv.put(KEY_TABLE4_HYDR_DIFF, 1);
        base.insert(DB_TABLE_4_3, null, cv);
        cv.clear();

        // e190 seeds carry type 3. Two rows go in here, two more in upToVer14 and two in
        // upToVer17, for six in all.
        createsql = "CREATE TABLE " + DB_TABLE_4_4 + "( "
                + KEY_TABLE4_ID + " integer PRIMARY KEY AUTOINCREMENT, "
                + KEY_TABLE4_REG + " text, "
                + KEY_TABLE4_NAME + " text, "
                + KEY_TABLE4_TYPE + " integer, "
                + KEY_TABLE4_FUEL + " integer, "
                + KEY_TABLE4_OIL + " integer, "
                + KEY_TABLE4_OIL_DIFF + " real, "
                + KEY_TABLE4_HYDR + " integer, "
                + KEY_TABLE4_HYDR_DIFF + " real);";
        base.execSQL(createsql);
        cv.put(KEY_TABLE4_REG, "EW-399PO");
        cv.put(KEY_TABLE4_NAME, "EW-399PO (E190)");
        cv.put(KEY_TABLE4_TYPE, 3);
        cv.put(KEY_TABLE4_FUEL, 0);
        cv.put(KEY_TABLE4_OIL, 3);
        cv.put(KEY_TABLE4_OIL_DIFF, 1);
        cv.put(KEY_TABLE4_HYDR, 1);
        cv.put(KEY_TABLE4_HYDR_DIFF, 1);
        base.insert(DB_TABLE_4_4, null, cv);
        cv.clear();
        cv.put(KEY_TABLE4_REG, "EW-400PO");
        cv.put(KEY_TABLE4_NAME, "EW-400PO (E190)");
        cv.put(KEY_TABLE4_TYPE, 3);
        cv.put(KEY_TABLE4_FUEL, 0);
        cv.put(KEY_TABLE4_OIL, 3);
        cv.put(KEY_TABLE4_OIL_DIFF, 1);
        cv.put(KEY_TABLE4_HYDR, 1);
        cv.put(KEY_TABLE4_HYDR_DIFF, 1);
        base.insert(DB_TABLE_4_4, null, cv);
        cv.clear();

        // crj seeds carry type 4, with four rows. No later step adds any.
        createsql = "CREATE TABLE " + DB_TABLE_4_5 + "( "
                + KEY_TABLE4_ID + " integer PRIMARY KEY AUTOINCREMENT, "
                + KEY_TABLE4_REG + " text, "
                + KEY_TABLE4_NAME + " text, "
                + KEY_TABLE4_TYPE + " integer, "
                + KEY_TABLE4_FUEL + " integer, "
                + KEY_TABLE4_OIL + " integer, "
                + KEY_TABLE4_OIL_DIFF + " real, "
                + KEY_TABLE4_HYDR + " integer, "
                + KEY_TABLE4_HYDR_DIFF + " real);";
        base.execSQL(createsql);
        cv.put(KEY_TABLE4_REG, "EW-100PJ");
        cv.put(KEY_TABLE4_NAME, "EW-100PJ (CRJ1)");
        cv.put(KEY_TABLE4_TYPE, 4);
        cv.put(KEY_TABLE4_FUEL, 0);
        cv.put(KEY_TABLE4_OIL, 2);
        cv.put(KEY_TABLE4_OIL_DIFF, 0.1);
        cv.put(KEY_TABLE4_HYDR, 1);
        cv.put(KEY_TABLE4_HYDR_DIFF, 1);
        base.insert(DB_TABLE_4_5, null, cv);
        cv.clear();
        cv.put(KEY_TABLE4_REG, "EW-276PJ");
        cv.put(KEY_TABLE4_NAME, "EW-276PJ (CRJ2)");
        cv.put(KEY_TABLE4_TYPE, 4);
        cv.put(KEY_TABLE4_FUEL, 1);
        cv.put(KEY_TABLE4_OIL, 2);
        cv.put(KEY_TABLE4_OIL_DIFF, 0.1);
        cv.put(KEY_TABLE4_HYDR, 1);
        cv.put(KEY_TABLE4_HYDR_DIFF, 1);
        base.insert(DB_TABLE_4_5, null, cv);
        cv.clear();
        cv.put(KEY_TABLE4_REG, "EW-277PJ");
        cv.put(KEY_TABLE4_NAME, "EW-277PJ (CRJ2)");
        cv.put(KEY_TABLE4_TYPE, 4);
        cv.put(KEY_TABLE4_FUEL, 1);
        cv.put(KEY_TABLE4_OIL, 2);
        cv.put(KEY_TABLE4_OIL_DIFF, 0.1);
        cv.put(KEY_TABLE4_HYDR, 1);
        cv.put(KEY_TABLE4_HYDR_DIFF, 1);
        base.insert(DB_TABLE_4_5, null, cv);
        cv.clear();
        cv.put(KEY_TABLE4_REG, "EW-303PJ");
        cv.put(KEY_TABLE4_NAME, "EW-303PJ (CRJ2)");
        cv.put(KEY_TABLE4_TYPE, 4);
        cv.put(KEY_TABLE4_FUEL, 0);
        cv.put(KEY_TABLE4_OIL, 2);
        cv.put(KEY_TABLE4_OIL_DIFF, 0.1);
        cv.put(KEY_TABLE4_HYDR, 1);
        cv.put(KEY_TABLE4_HYDR_DIFF, 1);
        base.insert(DB_TABLE_4_5, null, cv);
        cv.clear();

        // One row per aircraft type. Its columns point at works rows by _check number, and -1
        // marks a check the type does not use.
        createsql = "CREATE TABLE " + DB_TABLE_5 + "( "
                + KEY_TABLE5_ID + " integer PRIMARY KEY AUTOINCREMENT, "
                + KEY_TABLE5_TYPE + " integer, "
                + KEY_TABLE5_QTY + " integer, "
                + KEY_TABLE5_BD + " integer, "
                + KEY_TABLE5_TR + " integer, "
                + KEY_TABLE5_AA + " integer, "
                + KEY_TABLE5_24M + " integer, "
                + KEY_TABLE5_24A + " integer, "
                + KEY_TABLE5_DAILY + " integer, "
                + KEY_TABLE5_SERVICE_NG + " integer, "
                + KEY_TABLE5_ROUTINE_NG + " integer, "
                + KEY_TABLE5_SERVICE_EMBRAER + " integer, "
                + KEY_TABLE5_ROUTINE_EMBRAER + " integer, "
                + KEY_TABLE5_SERVICE_CRJ + " integer, "
                + KEY_TABLE5_ROUTINE_CRJ + " integer);";
        base.execSQL(createsql);
        // Type 0 uses checks 1 to 5, which works names BD, Transit, AA, 24HRS/M and 24HRS/A, and
        // sets every other column to -1. That gives qty 5.
        cv.put(KEY_TABLE5_TYPE, 0);
        cv.put(KEY_TABLE5_QTY, 5);
        cv.put(KEY_TABLE5_BD, 1);
        cv.put(KEY_TABLE5_TR, 2);
        cv.put(KEY_TABLE5_AA, 3);
        cv.put(KEY_TABLE5_24M, 4);
        cv.put(KEY_TABLE5_24A, 5);
        cv.put(KEY_TABLE5_DAILY, -1);
        cv.put(KEY_TABLE5_SERVICE_NG, -1);
        cv.put(KEY_TABLE5_ROUTINE_NG, -1);
        cv.put(KEY_TABLE5_SERVICE_EMBRAER, -1);
        cv.put(KEY_TABLE5_ROUTINE_EMBRAER, -1);
        cv.put(KEY_TABLE5_SERVICE_CRJ, -1);
        cv.put(KEY_TABLE5_ROUTINE_CRJ, -1);
        base.insert(DB_TABLE_5, null, cv);
        cv.clear();
        // Type 1 uses bd, tr and aa plus daily 6, service 7 and routine 8, giving qty 6.
        cv.put(KEY_TABLE5_TYPE, 1);
        cv.put(KEY_TABLE5_QTY, 6);
        cv.put(KEY_TABLE5_BD, 1);
        cv.put(KEY_TABLE5_TR, 2);
        cv.put(KEY_TABLE5_AA, 3);
        cv.put(KEY_TABLE5_24M, -1);
        cv.put(KEY_TABLE5_24A, -1);
        cv.put(KEY_TABLE5_DAILY, 6);
        cv.put(KEY_TABLE5_SERVICE_NG, 7);
        cv.put(KEY_TABLE5_ROUTINE_NG, 8);
        cv.put(KEY_TABLE5_SERVICE_EMBRAER, -1);
        cv.put(KEY_TABLE5_ROUTINE_EMBRAER, -1);
        cv.put(KEY_TABLE5_SERVICE_CRJ, -1);
        cv.put(KEY_TABLE5_ROUTINE_CRJ, -1);
        base.insert(DB_TABLE_5, null, cv);
        cv.clear();
        // Types 2 and 3 share the same seed: bd, tr and aa plus the Embraer service and routine
        // pointers 9 and 10, giving qty 5.
        cv.put(KEY_TABLE5_TYPE, 2);
        cv.put(KEY_TABLE5_QTY, 5);
        cv.put(KEY_TABLE5_BD, 1);
        cv.put(KEY_TABLE5_TR, 2);
        cv.put(KEY_TABLE5_AA, 3);
        cv.put(KEY_TABLE5_24M, -1);
        cv.put(KEY_TABLE5_24A, -1);
        cv.put(KEY_TABLE5_DAILY, -1);
        cv.put(KEY_TABLE5_SERVICE_NG, -1);
        cv.put(KEY_TABLE5_ROUTINE_NG, -1);
        cv.put(KEY_TABLE5_SERVICE_EMBRAER, 9);
        cv.put(KEY_TABLE5_ROUTINE_EMBRAER, 10);
        cv.put(KEY_TABLE5_SERVICE_CRJ, -1);
        cv.put(KEY_TABLE5_ROUTINE_CRJ, -1);
        base.insert(DB_TABLE_5, null, cv);
        cv.clear();
        cv.put(KEY_TABLE5_TYPE, 3);
        cv.put(KEY_TABLE5_QTY, 5);
        cv.put(KEY_TABLE5_BD, 1);
        cv.put(KEY_TABLE5_TR, 2);
        cv.put(KEY_TABLE5_AA, 3);
        cv.put(KEY_TABLE5_24M, -1);
        cv.put(KEY_TABLE5_24A, -1);
        cv.put(KEY_TABLE5_DAILY, -1);
        cv.put(KEY_TABLE5_SERVICE_NG, -1);
        cv.put(KEY_TABLE5_ROUTINE_NG, -1);
        cv.put(KEY_TABLE5_SERVICE_EMBRAER, 9);
        cv.put(KEY_TABLE5_ROUTINE_EMBRAER, 10);
        cv.put(KEY_TABLE5_SERVICE_CRJ, -1);
        cv.put(KEY_TABLE5_ROUTINE_CRJ, -1);
        base.insert(DB_TABLE_5, null, cv);
        cv.clear();
        // Type 4 uses bd, tr and aa plus the crj pointers 11 and 12, giving qty 5.
        cv.put(KEY_TABLE5_TYPE, 4);
        cv.put(KEY_TABLE5_QTY, 5);
        cv.put(KEY_TABLE5_BD, 1);
        cv.put(KEY_TABLE5_TR, 2);
        cv.put(KEY_TABLE5_AA, 3);
        cv.put(KEY_TABLE5_24M, -1);
        cv.put(KEY_TABLE5_24A, -1);
        cv.put(KEY_TABLE5_DAILY, -1);
        cv.put(KEY_TABLE5_SERVICE_NG, -1);
        cv.put(KEY_TABLE5_ROUTINE_NG, -1);
        cv.put(KEY_TABLE5_SERVICE_EMBRAER, -1);
        cv.put(KEY_TABLE5_ROUTINE_EMBRAER, -1);
        cv.put(KEY_TABLE5_SERVICE_CRJ, 11);
        cv.put(KEY_TABLE5_ROUTINE_CRJ, 12);
        base.insert(DB_TABLE_5, null, cv);
        cv.clear();

        // One row per check, keyed by _check rather than _id. Its columns hold -1 or a value of 1,
        // 2 or 3.
        createsql = "CREATE TABLE " + DB_TABLE_6 + "( "
                + KEY_TABLE6_ID + " integer PRIMARY KEY AUTOINCREMENT, "
                + KEY_TABLE6_CHECK + " integer, "
                + KEY_TABLE6_NAME + " text, "
                + KEY_TABLE6_1 + " integer, "
                + KEY_TABLE6_2 + " integer, "
                + KEY_TABLE6_3 + " integer, "
                + KEY_TABLE6_4 + " integer, "
                + KEY_TABLE6_5 + " integer, "
                + KEY_TABLE6_6 + " integer, "
                + KEY_TABLE6_9 + " integer, "
                + KEY_TABLE6_10 + " integer, "
                + KEY_TABLE6_11 + " integer, "
                + KEY_TABLE6_24M + " integer, "
                + KEY_TABLE6_24A + " integer, "
                + KEY_TABLE6_DAILY + " integer, "
                + KEY_TABLE6_SERVICE + " integer, "
                + KEY_TABLE6_ROUTINE + " integer, "
                + KEY_TABLE6_COMMERC + " integer);";
        base.execSQL(createsql);
        // commerc is 1 only for BD and Transit; every other seeded check sets it to -1.
        cv.put(KEY_TABLE6_CHECK, 1);
        cv.put(KEY_TABLE6_NAME, "BD");
        cv.put(KEY_TABLE6_1, 1);
        cv.put(KEY_TABLE6_2, 1);
        cv.put(KEY_TABLE6_3, 1);
        cv.put(KEY_TABLE6_4, 1);
        cv.put(KEY_TABLE6_5, -1);
        cv.put(KEY_TABLE6_6, -1);
        cv.put(KEY_TABLE6_9, 1);
        cv.put(KEY_TABLE6_10, 1);
        cv.put(KEY_TABLE6_11, 1);
        cv.put(KEY_TABLE6_24M, -1);
        cv.put(KEY_TABLE6_24A, -1);
        cv.put(KEY_TABLE6_DAILY, -1);
        cv.put(KEY_TABLE6_SERVICE, -1);
        cv.put(KEY_TABLE6_ROUTINE, -1);
        cv.put(KEY_TABLE6_COMMERC, 1);
        base.insert(DB_TABLE_6, null, cv);
        cv.clear();
        cv.put(KEY_TABLE6_CHECK, 2);
        cv.put(KEY_TABLE6_NAME, "Transit");
        cv.put(KEY_TABLE6_1, 1);
        cv.put(KEY_TABLE6_2, 1);
        cv.put(KEY_TABLE6_3, 1);
        cv.put(KEY_TABLE6_4, 2);
        cv.put(KEY_TABLE6_5, 1);
        cv.put(KEY_TABLE6_6, -1);
        cv.put(KEY_TABLE6_9, 1);
        cv.put(KEY_TABLE6_10, 1);
        cv.put(KEY_TABLE6_11, 1);
        cv.put(KEY_TABLE6_24M, -1);
        cv.put(KEY_TABLE6_24A, -1);
        cv.put(KEY_TABLE6_DAILY, -1);
        cv.put(KEY_TABLE6_SERVICE, -1);
        cv.put(KEY_TABLE6_ROUTINE, -1);
        cv.put(KEY_TABLE6_COMMERC, 1);
        base.insert(DB_TABLE_6, null, cv);
        cv.clear();
        // AA is the only check with _4 set to 3, while BD has 1 and Transit 2.
        cv.put(KEY_TABLE6_CHECK, 3);
        cv.put(KEY_TABLE6_NAME, "AA");
        cv.put(KEY_TABLE6_1, -1);
        cv.put(KEY_TABLE6_2, -1);
        cv.put(KEY_TABLE6_3, -1);
        cv.put(KEY_TABLE6_4, 3);
        cv.put(KEY_TABLE6_5, 1);
        cv.put(KEY_TABLE6_6, -1);
        cv.put(KEY_TABLE6_9, 1);
        cv.put(KEY_TABLE6_10, -1);
        cv.put(KEY_TABLE6_11, -1);
        cv.put(KEY_TABLE6_24M, -1);
        cv.put(KEY_TABLE6_24A, -1);
        cv.put(KEY_TABLE6_DAILY, -1);
        cv.put(KEY_TABLE6_SERVICE, -1);
        cv.put(KEY_TABLE6_ROUTINE, -1);
        cv.put(KEY_TABLE6_COMMERC, -1);
        base.insert(DB_TABLE_6, null, cv);
        cv.clear();
        // 24HRS/M sets _6 and _24m. 24HRS/A below sets only _24a, leaving _6 at -1.
        cv.put(KEY_TABLE6_CHECK, 4);
        cv.put(KEY_TABLE6_NAME, "24HRS/M");
        cv.put(KEY_TABLE6_1, -1);
        cv.put(KEY_TABLE6_2, -1);
        cv.put(KEY_TABLE6_3, -1);
        cv.put(KEY_TABLE6_4, -1);
        cv.put(KEY_TABLE6_5, -1);
        cv.put(KEY_TABLE6_6, 1);
        cv.put(KEY_TABLE6_9, -1);
        cv.put(KEY_TABLE6_10, -1);
        cv.put(KEY_TABLE6_11, -1);
        cv.put(KEY_TABLE6_24M, 1);
        cv.put(KEY_TABLE6_24A, -1);
        cv.put(KEY_TABLE6_DAILY, -1);
        cv.put(KEY_TABLE6_SERVICE, -1);
        cv.put(KEY_TABLE6_ROUTINE, -1);
        cv.put(KEY_TABLE6_COMMERC, -1);
        base.insert(DB_TABLE_6, null, cv);
        cv.clear();
        cv.put(KEY_TABLE6_CHECK, 5);
        cv.put(KEY_TABLE6_NAME, "24HRS/A");
        cv.put(KEY_TABLE6_1, -1);
        cv.put(KEY_TABLE6_2, -1);
        cv.put(KEY_TABLE6_3, -1);
        cv.put(KEY_TABLE6_4, -1);
        cv.put(KEY_TABLE6_5, -1);
        cv.put(KEY_TABLE6_6, -1);
        cv.put(KEY_TABLE6_9, -1);
        cv.put(KEY_TABLE6_10, -1);
        cv.put(KEY_TABLE6_11, -1);
        cv.put(KEY_TABLE6_24M, -1);
        cv.put(KEY_TABLE6_24A, 1);
        cv.put(KEY_TABLE6_DAILY, -1);
        cv.put(KEY_TABLE6_SERVICE, -1);
        cv.put(KEY_TABLE6_ROUTINE, -1);
        cv.put(KEY_TABLE6_COMMERC, -1);
        base.insert(DB_TABLE_6, null, cv);
        cv.clear();
        // Daily, and each Service and Routine row, set _6 to 1 together with its own named column.
        cv.put(KEY_TABLE6_CHECK, 6);
        cv.put(KEY_TABLE6_NAME, "Daily");
        cv.put(KEY_TABLE6_1, -1);
        cv.put(KEY_TABLE6_2, -1);
        cv.put(KEY_TABLE6_3, -1);
        cv.put(KEY_TABLE6_4, -1);
        cv.put(KEY_TABLE6_5, -1);
        cv.put(KEY_TABLE6_6, 1);
        cv.put(KEY_TABLE6_9, -1);
        cv.put(KEY_TABLE6_10, -1);
        cv.put(KEY_TABLE6_11, -1);
        cv.put(KEY_TABLE6_24M, -1);
        cv.put(KEY_TABLE6_24A, -1);
        cv.put(KEY_TABLE6_DAILY, 1);
        cv.put(KEY_TABLE6_SERVICE, -1);
        cv.put(KEY_TABLE6_ROUTINE, -1);
        cv.put(KEY_TABLE6_COMMERC, -1);
        base.insert(DB_TABLE_6, null, cv);
        cv.clear();
        cv.put(KEY_TABLE6_CHECK, 7);
        cv.put(KEY_TABLE6_NAME, "Service");
        cv.put(KEY_TABLE6_1, -1);
        cv.put(KEY_TABLE6_2, -1);
        cv.put(KEY_TABLE6_3, -1);
        cv.put(KEY_TABLE6_4, -1);
        cv.put(KEY_TABLE6_5, -1);
        cv.put(KEY_TABLE6_6, 1);
        cv.put(KEY_TABLE6_9, -1);
        cv.put(KEY_TABLE6_10, -1);
        cv.put(KEY_TABLE6_11, -1);
        cv.put(KEY_TABLE6_24M, -1);
        cv.put(KEY_TABLE6_24A, -1);
        cv.put(KEY_TABLE6_DAILY, -1);
        cv.put(KEY_TABLE6_SERVICE, 1);
        cv.put(KEY_TABLE6_ROUTINE, -1);
        cv.put(KEY_TABLE6_COMMERC, -1);
        base.insert(DB_TABLE_6, null, cv);
        cv.clear();
        cv.put(KEY_TABLE6_CHECK, 8);
        cv.put(KEY_TABLE6_NAME, "Routine");
        cv.put(KEY_TABLE6_1, -1);
        cv.put(KEY_TABLE6_2, -1);
        cv.put(KEY_TABLE6_3, -1);
        cv.put(KEY_TABLE6_4, -1);
        cv.put(KEY_TABLE6_5, -1);
        cv.put(KEY_TABLE6_6, 1);
        cv.put(KEY_TABLE6_9, -1);
        cv.put(KEY_TABLE6_10, -1);
        cv.put(KEY_TABLE6_11, -1);
        cv.put(KEY_TABLE6_24M, -1);
        cv.put(KEY_TABLE6_24A, -1);
        cv.put(KEY_TABLE6_DAILY, -1);
        cv.put(KEY_TABLE6_SERVICE, -1);
        cv.put(KEY_TABLE6_ROUTINE, 1);
        cv.put(KEY_TABLE6_COMMERC, -1);
        base.insert(DB_TABLE_6, null, cv);
        cv.clear();
        // The name Service repeats for _check 7, 9 and 11, and Routine for 8, 10 and 12. The rows
        // differ only in the service or routine value, 1, 2 or 3, so a lookup by name alone
        // matches three rows.
        cv.put(KEY_TABLE6_CHECK, 9);
        cv.put(KEY_TABLE6_NAME, "Service");
        cv.put(KEY_TABLE6_1, -1);
        cv.put(KEY_TABLE6_2, -1);
        cv.put(KEY_TABLE6_3, -1);
        cv.put(KEY_TABLE6_4, -1);
        cv.put(KEY_TABLE6_5, -1);
        cv.put(KEY_TABLE6_6, 1);
        cv.put(KEY_TABLE6_9, -1);
        cv.put(KEY_TABLE6_10, -1);
        cv.put(KEY_TABLE6_11, -1);
        cv.put(KEY_TABLE6_24M, -1);
        cv.put(KEY_TABLE6_24A, -1);
        cv.put(KEY_TABLE6_DAILY, -1);
        cv.put(KEY_TABLE6_SERVICE, 2);
        cv.put(KEY_TABLE6_ROUTINE, -1);
        cv.put(KEY_TABLE6_COMMERC, -1);
        base.insert(DB_TABLE_6, null, cv);
        cv.clear();
        cv.put(KEY_TABLE6_CHECK, 10);
        cv.put(KEY_TABLE6_NAME, "Routine");
        cv.put(KEY_TABLE6_1, -1);
        cv.put(KEY_TABLE6_2, -1);
        cv.put(KEY_TABLE6_3, -1);
        cv.put(KEY_TABLE6_4, -1);
        cv.put(KEY_TABLE6_5, -1);
        cv.put(KEY_TABLE6_6, 1);
        cv.put(KEY_TABLE6_9, -1);
        cv.put(KEY_TABLE6_10, -1);
        cv.put(KEY_TABLE6_11, -1);
        cv.put(KEY_TABLE6_24M, -1);
        cv.put(KEY_TABLE6_24A, -1);
        cv.put(KEY_TABLE6_DAILY, -1);
        cv.put(KEY_TABLE6_SERVICE, -1);
        cv.put(KEY_TABLE6_ROUTINE, 2);
        cv.put(KEY_TABLE6_COMMERC, -1);
        base.insert(DB_TABLE_6, null, cv);
        cv.clear();
        cv.put(KEY_TABLE6_CHECK, 11);
        cv.put(KEY_TABLE6_NAME, "Service");
        cv.put(KEY_TABLE6_1, -1);
        cv.put(KEY_TABLE6_2, -1);
        cv.put(KEY_TABLE6_3, -1);
        cv.put(KEY_TABLE6_4, -1);
        cv.put(KEY_TABLE6_5, -1);
        cv.put(KEY_TABLE6_6, 1);
        cv.put(KEY_TABLE6_9, -1);
        cv.put(KEY_TABLE6_10, -1);
        cv.put(KEY_TABLE6_11, -1);
        cv.put(KEY_TABLE6_24M, -1);
        cv.put(KEY_TABLE6_24A, -1);
        cv.put(KEY_TABLE6_DAILY, -1);
        cv.put(KEY_TABLE6_SERVICE, 3);
        cv.put(KEY_TABLE6_ROUTINE, -1);
        cv.put(KEY_TABLE6_COMMERC, -1);
        base.insert(DB_TABLE_6, null, cv);
        cv.clear();
        cv.put(KEY_TABLE6_CHECK, 12);
        cv.put(KEY_TABLE6_NAME, "Routine");
        cv.put(KEY_TABLE6_1, -1);
        cv.put(KEY_TABLE6_2, -1);
        cv.put(KEY_TABLE6_3, -1);
        cv.put(KEY_TABLE6_4, -1);
        cv.put(KEY_TABLE6_5, -1);
        cv.put(KEY_TABLE6_6, 1);
        cv.put(KEY_TABLE6_9, -1);
        cv.put(KEY_TABLE6_10, -1);
        cv.put(KEY_TABLE6_11, -1);
        cv.put(KEY_TABLE6_24M, -1);
        cv.put(KEY_TABLE6_24A, -1);
        cv.put(KEY_TABLE6_DAILY, -1);
        cv.put(KEY_TABLE6_SERVICE, -1);
        cv.put(KEY_TABLE6_ROUTINE, 3);
        cv.put(KEY_TABLE6_COMMERC, -1);
        base.insert(DB_TABLE_6, null, cv);
        cv.clear();

        // Remaps plane types and check numbers of existing logs to the new check table
        Cursor cursor = base.query(DB_TABLE_1, null, null,
                null, null, null, null);

        ContentValues cv1;
        if (cursor.moveToFirst()) {
            do {
                // cv1 is new for each row, and ac is put into it unconditionally and written back
                // unchanged. The update therefore never receives empty values, which
                // SQLiteDatabase.update rejects with IllegalArgumentException, and rows with no
                // remap keep their values.
                cv1 = new ContentValues();
                int id_1 = cursor.getInt(cursor.getColumnIndex(KEY_TABLE1_ID));
                cv1.put(KEY_TABLE1_1_AC, cursor
                        .getString(cursor.getColumnIndex(KEY_TABLE1_1_AC)));
                int plane = cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_1_PLANE));
                int ac_check = cursor.getInt(cursor
                        .getColumnIndex(KEY_TABLE1_1_CHECK));
                // Plane 1 stays 1, and checks 4, 5 and 6 become 6, 7 and 8. For example, a log at
                // check 5 moves to 7, the works row named Service; other check numbers stay as
                // they are.
                if (plane == 1) {
                    cv1.put(KEY_TABLE1_1_PLANE,1);
                    switch (ac_check) {
                        case 4:
                            cv1.put(KEY_TABLE1_1_CHECK, 6);
                            break;
                        case 5:
                            cv1.put(KEY_TABLE1_1_CHECK, 7);
                            break;
                        case 6:
                            cv1.put(KEY_TABLE1_1_CHECK, 8);
                            break;
                    }
                }
                // Plane 2 stays 2, and checks 3 and 4 become 9 and 10, the Embraer service and
                // routine rows.
                if (plane == 2) {
                    cv1.put(KEY_TABLE1_1_PLANE,2);
                    switch (ac_check) {
                        case 3:
                            cv1.put(KEY_TABLE1_1_CHECK, 9);
                            break;
                        case 4:
                            cv1.put(KEY_TABLE1_1_CHECK, 10);
                            break;

                    }
                }
                // Plane 3 is rewritten to 4, and checks 3 and 4 become 11 and 12. For example,
                // plane 3 at check 4 ends as plane 4 at check 12, which the checks row for type 4
                // lists as routine_crj. Plane values other than 1, 2 and 3 are left alone.
                if (plane == 3) {
                    cv1.put(KEY_TABLE1_1_PLANE,4);
                    switch (ac_check) {
                        case 3:
                            cv1.put(KEY_TABLE1_1_CHECK, 11);
                            break;
                        case 4:
                            cv1.put(KEY_TABLE1_1_CHECK, 12);
                            break;

                    }
                }
                base.update(DB_TABLE_1, cv1, KEY_TABLE1_ID + " = "
                        + id_1, null);
            } while (cursor.moveToNext());
        }
        // With no rows the cursor is still closed, so a new file, replayed by onCreate, passes
        // this loop untouched.
        cursor.close();
    }

    /**
     * Adds created to both logs and transite and numbers the existing rows of each table, so
     * importDB has a value to match on for every old row.
     */
    private static void upToVer11(SQLiteDatabase base){
        base.execSQL("ALTER TABLE " + DB_TABLE_1 + " ADD COLUMN " +
                KEY_TABLE1_CREATED + " long;");
        base.execSQL("ALTER TABLE " + DB_TABLE_3 + " ADD COLUMN " +
                KEY_TABLE3_CREATED + " long;");
        // Existing rows get sequential "created" values in _id order
        ContentValues cv = new ContentValues();
        // Ordered by _id, so the numbering follows row ids rather than storage order.
        Cursor cursor = base.query(DB_TABLE_1, null, null, null, null,
                null, KEY_TABLE1_ID);
        // For example, logs with _id 3, 7 and 9 get created 0, 1 and 2. The counter resets to 0
        // for transite.
        int count = 0;
        if (cursor.moveToFirst()) {
            do {
                int id = cursor.getInt(cursor.getColumnIndex(KEY_TABLE1_ID));
                // _id is put with its own value, so the update rewrites it unchanged alongside
                // created.
                cv.put(KEY_TABLE1_ID, id);
                cv.put(KEY_TABLE1_CREATED, count);
                base.update(DB_TABLE_1, cv, KEY_TABLE1_ID + " = " + id, null);
                cv.clear();
                count +=1;
            } while (cursor.moveToNext());
        }
        cursor.close();

        // Same numbering for transite. In a new file both tables are empty here and nothing is
        // written.
        cursor = base.query(DB_TABLE_3, null, null, null, null,
                null, KEY_TABLE3_ID);
        count = 0;
        if (cursor.moveToFirst()) {
            do {
                int id = cursor.getInt(cursor.getColumnIndex(KEY_TABLE3_ID));
                cv.put(KEY_TABLE3_ID, id);
                cv.put(KEY_TABLE3_CREATED, count);
                base.update(DB_TABLE_3, cv, KEY_TABLE3_ID + " = " + id, null);
                cv.clear();
                count +=1;
            } while (cursor.moveToNext());
        }
        cursor.close();
    }

    /**
     * Adds notif to schedule, declared long, which gives NUMERIC affinity.
     */
    private static void upToVer12(SQLiteDatabase base){
        base.execSQL("ALTER TABLE " + DB_TABLE_2 + " ADD COLUMN " +
                KEY_TABLE2_NOTIFICATION + " long;");
    }

    /**
     * Adds one e170 row, making three.
     */
    private static void upToVer13(SQLiteDatabase base){
        ContentValues cv = new ContentValues();
        cv.put(KEY_TABLE4_REG, "EW-512PO");
        cv.put(KEY_TABLE4_NAME, "EW-512PO (E170)");
        cv.put(KEY_TABLE4_TYPE, 2);
        cv.put(KEY_TABLE4_FUEL, 0);
        cv.put(KEY_TABLE4_OIL, 3);
        cv.put(KEY_TABLE4_OIL_DIFF, 1);
        cv.put(KEY_TABLE4_HYDR, 1);
        cv.put(KEY_TABLE4_HYDR_DIFF, 1);
        base.insert(DB_TABLE_4_3, null, cv);
        cv.clear();
    }

    /**
     * Adds two e190 rows, making four.
     */
    private static void upToVer14(SQLiteDatabase base){
        ContentValues cv = new ContentValues();
        cv.put(KEY_TABLE4_REG, "EW-513PO");
        cv.put(KEY_TABLE4_NAME, "EW-513PO (E190)");
        cv.put(KEY_TABLE4_TYPE, 3);
        cv.put(KEY_TABLE4_FUEL, 0);
        cv.put(KEY_TABLE4_OIL, 3);
        cv.put(KEY_TABLE4_OIL_DIFF, 1);
        cv.put(KEY_TABLE4_HYDR, 1);
        cv.put(KEY_TABLE4_HYDR_DIFF, 1);
        base.insert(DB_TABLE_4_4, null, cv);
        cv.clear();

        cv.put(KEY_TABLE4_REG, "EW-514PO");
        cv.put(KEY_TABLE4_NAME, "EW-514PO (E190)");
        cv.put(KEY_TABLE4_TYPE, 3);
        cv.put(KEY_TABLE4_FUEL, 0);
        cv.put(KEY_TABLE4_OIL, 3);
        cv.put(KEY_TABLE4_OIL_DIFF, 1);
        cv.put(KEY_TABLE4_HYDR, 1);
        cv.put(KEY_TABLE4_HYDR_DIFF, 1);
        base.insert(DB_TABLE_4_4, null, cv);
        cv.clear();
    }

    /**
     * Adds stand to schedule as text.
     */
    private static void upToVer15(SQLiteDatabase base){
        base.execSQL("ALTER TABLE " + DB_TABLE_2 + " ADD COLUMN " +
                KEY_TABLE2_STAND + " text;");
    }

    /**
     * Adds sort to schedule, declared long.
     */
    private static void upToVer16(SQLiteDatabase base){
        base.execSQL("ALTER TABLE " + DB_TABLE_2 + " ADD COLUMN " +
                KEY_TABLE2_SORT + " long;");
    }

    /**
     * Adds two b737ng rows, one e170 row and two e190 rows. That leaves seven, four and six rows
     * in those tables. The inserts do not check for existing registrations, so a repeated run
     * would add duplicates.
     */
    private static void upToVer17(SQLiteDatabase base){
        ContentValues cv = new ContentValues();
        cv.put(KEY_TABLE4_REG, "EW-526PA");
        cv.put(KEY_TABLE4_NAME, "EW-526PA (B738)");
        cv.put(KEY_TABLE4_TYPE, 1);
        cv.put(KEY_TABLE4_FUEL, 0);
        cv.put(KEY_TABLE4_OIL, 1);
        cv.put(KEY_TABLE4_OIL_DIFF, 5);
        cv.put(KEY_TABLE4_HYDR, 1);
        cv.put(KEY_TABLE4_HYDR_DIFF, 1);
        base.insert(DB_TABLE_4_2, null, cv);
        cv.clear();

        cv.put(KEY_TABLE4_REG, "EW-527PA");
        cv.put(KEY_TABLE4_NAME, "EW-527PA (B738)");
        cv.put(KEY_TABLE4_TYPE, 1);
        cv.put(KEY_TABLE4_FUEL, 0);
        cv.put(KEY_TABLE4_OIL, 1);
        cv.put(KEY_TABLE4_OIL_DIFF, 5);
        cv.put(KEY_TABLE4_HYDR, 1);
        cv.put(KEY_TABLE4_HYDR_DIFF, 1);
        base.insert(DB_TABLE_4_2, null, cv);
        cv.clear();

        cv.put(KEY_TABLE4_REG, "EW-531PO");
        cv.put(KEY_TABLE4_NAME, "EW-531PO (E170)");
        cv.put(KEY_TABLE4_TYPE, 2);
        cv.put(KEY_TABLE4_FUEL, 0);
        cv.put(KEY_TABLE4_OIL, 3);
        cv.put(KEY_TABLE4_OIL_DIFF, 1);
        cv.put(KEY_TABLE4_HYDR, 1);
        cv.put(KEY_TABLE4_HYDR_DIFF, 1);
        base.insert(DB_TABLE_4_3, null, cv);
        cv.clear();

        cv.put(KEY_TABLE4_REG, "EW-532PO");
        cv.put(KEY_TABLE4_NAME, "EW-532PO (E190)");
        cv.put(KEY_TABLE4_TYPE, 3);
        cv.put(KEY_TABLE4_FUEL, 0);
        cv.put(KEY_TABLE4_OIL, 3);
        cv.put(KEY_TABLE4_OIL_DIFF, 1);
        cv.put(KEY_TABLE4_HYDR, 1);
        cv.put(KEY_TABLE4_HYDR_DIFF, 1);
        base.insert(DB_TABLE_4_4, null, cv);
        cv.clear();

        cv.put(KEY_TABLE4_REG, "EW-533PO");
        cv.put(KEY_TABLE4_NAME, "EW-533PO (E190)");
        cv.put(KEY_TABLE4_TYPE, 3);
        cv.put(KEY_TABLE4_FUEL, 0);
        cv.put(KEY_TABLE4_OIL, 3);
        cv.put(KEY_TABLE4_OIL_DIFF, 1);
        cv.put(KEY_TABLE4_HYDR, 1);
        cv.put(KEY_TABLE4_HYDR_DIFF, 1);
        base.insert(DB_TABLE_4_4, null, cv);
        cv.clear();
    }

    /**
     * Builds a new file: logs with the columns through dep_time and schedule with created, then
     * steps 6 to 17. A new file thus ends with the same tables, columns and seed rows as an
     * upgraded one. Steps 2 to 5 are skipped because these two statements already hold their
     * columns. The row loops in steps 10 and 11 find an empty logs table and change nothing.
     */
    @Override
    public void onCreate(SQLiteDatabase base) {
        // The same column list as reCreateLogs. The two must stay equal for importDB to read a
        // repaired backup and the current file alike.
        String createSql = "CREATE TABLE " + DB_TABLE_1 + "( "
                + KEY_TABLE1_ID + " integer PRIMARY KEY AUTOINCREMENT, "
                + KEY_TABLE1_NAME + " text, "
                + KEY_TABLE1_1_DATE + " text, "
                + KEY_TABLE1_1_AC + " text, "
                + KEY_TABLE1_1_CHECK + " integer, "
                + KEY_TABLE1_1_FLIGHT + " text, "
                + KEY_TABLE1_2_A + " real, "
                + KEY_TABLE1_2_B + " real, "
                + KEY_TABLE1_2_STBY + " real, "
                + KEY_TABLE1_3_KG_REMAIN + " integer, "
                + KEY_TABLE1_3_KG_UPLIFT + " integer, "
                + KEY_TABLE1_3_KG_DEPARTURE + " integer, "
                + KEY_TABLE1_3_LB_REMAIN + " integer, "
                + KEY_TABLE1_3_LB_UPLIFT + " integer, "
                + KEY_TABLE1_3_LB_DEPARTURE + " integer, "
                + KEY_TABLE1_3_LITERS + " integer, "
                + KEY_TABLE1_3_TEMPERATURE + " integer, "
                + KEY_TABLE1_3_DENSITY + " real, "
                + KEY_TABLE1_3_FUEL_CARD + " integer, "
                + KEY_TABLE1_3_REFUELER + " integer, "
                + KEY_TABLE1_3_FUEL_ORDER + " integer, "
                + KEY_TABLE1_3_TIME + " text, "
                + KEY_TABLE1_4_LIFE_VEST_SEAT + " bit, "
                + KEY_TABLE1_4_LIFE_VEST_SPARE + " bit, "
                + KEY_TABLE1_4_BELTS_SPARE + " bit, "
                + KEY_TABLE1_4_CDL + " bit, "
                + KEY_TABLE1_4_DOCUMENTATION + " bit, "
                + KEY_TABLE1_4_OTHER + " bit, "
                + KEY_TABLE1_4_FUEL + " bit, "
                + KEY_TABLE1_4_FUEL_QTY + " integer, "
                + KEY_TABLE1_4_TIME + " text, "
                + KEY_TABLE1_5_1 + " real, "
                + KEY_TABLE1_5_2 + " real, "
                + KEY_TABLE1_5_1_ADD + " real, "
                + KEY_TABLE1_5_2_ADD + " real, "
                + KEY_TABLE1_6_N1 + " integer, "
                + KEY_TABLE1_6_N2 + " integer, "
                + KEY_TABLE1_6_M1 + " integer, "
                + KEY_TABLE1_6_M2 + " integer, "
                + KEY_TABLE1_6_M3 + " integer, "
                + KEY_TABLE1_6_M4 + " integer, "
                + KEY_TABLE1_6_N1_ADD + " integer, "
                + KEY_TABLE1_6_N2_ADD + " integer, "
                + KEY_TABLE1_6_M1_ADD + " integer, "
                + KEY_TABLE1_6_M2_ADD + " integer, "
                + KEY_TABLE1_6_M3_ADD + " integer, "
                + KEY_TABLE1_6_M4_ADD + " integer, "
                + KEY_TABLE1_6_TIME + " text, "
                + KEY_TABLE1_9_CHECK + " text, "
                + KEY_TABLE1_9_24HRS_M + " text, "
                + KEY_TABLE1_9_24HRS_A + " text, "
                + KEY_TABLE1_9_24HRS_M_ADD + " bit, "
                + KEY_TABLE1_9_24HRS_A_ADD + " bit, "
                + KEY_TABLE1_10_RELISE + " text, "
                + KEY_TABLE1_11_TYPE + " integer, "
                + KEY_TABLE1_11_CONCENTRATE + " integer, "
                + KEY_TABLE1_11_TIME + " text, "
                + KEY_TABLE1_PAX_BEGIN + " text, "
                + KEY_TABLE1_PAX_END + " text, "
                + KEY_TABLE1_BAG_BEGIN + " text, "
                + KEY_TABLE1_BAG_END + " text, "
                + KEY_TABLE1_DOORS + " text, "
                + KEY_TABLE1_24M_1 + " bit, "
                + KEY_TABLE1_24M_2 + " bit, "
                + KEY_TABLE1_24M_3 + " bit, "
                + KEY_TABLE1_24M_4 + " bit, "
                + KEY_TABLE1_24M_5 + " bit, "
                + KEY_TABLE1_24M_6 + " bit, "
                + KEY_TABLE1_24M_7 + " bit, "
                + KEY_TABLE1_24M_8 + " bit, "
                + KEY_TABLE1_24M_9 + " bit, "
                + KEY_TABLE1_24A_1 + " bit, "
                + KEY_TABLE1_24A_2 + " bit, "
                + KEY_TABLE1_24A_3 + " bit, "
                + KEY_TABLE1_24A_4 + " bit, "
                + KEY_TABLE1_24A_5 + " bit, "
                + KEY_TABLE1_24A_6 + " bit, "
                + KEY_TABLE1_24A_7 + " bit, "
                + KEY_TABLE1_24A_8 + " bit, "
                + KEY_TABLE1_24A_9 + " bit, "
                + KEY_TABLE1_24A_10 + " bit, "
                + KEY_TABLE1_24A_11 + " bit, "
                + KEY_TABLE1_COMMENTS + " text, "
                + KEY_TABLE1_1_PLANE + " integer, "
                + KEY_TABLE1_SERVICE + " text, "
                + KEY_TABLE1_ADD_SERVICE + " bit, "
                + KEY_TABLE1_SERVICE_ACMF + " bit, "
                + KEY_TABLE1_SERVICE_FAULTS + " bit, "
                + KEY_TABLE1_SERVICE_STARTS + " real, "
                + KEY_TABLE1_SERVICE_HOURS + " real, "
                + KEY_TABLE1_ROUTINE + " text, "
                + KEY_TABLE1_ROUTINE_1 + " bit, "
                + KEY_TABLE1_ROUTINE_2 + " bit, "
                + KEY_TABLE1_ROUTINE_3 + " bit, "
                + KEY_TABLE1_ROUTINE_4 + " bit, "
                + KEY_TABLE1_ROUTINE_5 + " bit, "
                + KEY_TABLE1_ROUTINE_6 + " bit, "
                + KEY_TABLE1_ROUTINE_7 + " bit, "
                + KEY_TABLE1_ROUTINE_8 + " bit, "
                + KEY_TABLE1_ROUTINE_9 + " bit, "
                + KEY_TABLE1_ROUTINE_10 + " bit, "
                + KEY_TABLE1_ROUTINE_11 + " bit, "
                + KEY_TABLE1_ROUTINE_12 + " bit, "
                + KEY_TABLE1_ROUTINE_13 + " bit, "
                + KEY_TABLE1_ROUTINE_14 + " bit, "
                + KEY_TABLE1_ROUTINE_17 + " bit, "
                + KEY_TABLE1_ROUTINE_18 + " bit, "
                + KEY_TABLE1_ROUTINE_19 + " bit, "
                + KEY_TABLE1_TAG_2 + " bit, "
                + KEY_TABLE1_TAG_3 + " bit, "
                + KEY_TABLE1_TAG_5 + " bit, "
                + KEY_TABLE1_TAG_6 + " bit, "
                + KEY_TABLE1_ARR_TIME + " text, "
                + KEY_TABLE1_DEP_TIME + " text);";
        base.execSQL(createSql);

        // Includes created, which upgraded files get from upToVer5. notif, stand and sort come
        // from the steps replayed below.
        String createsql ="CREATE TABLE " + DB_TABLE_2 + "( "
                + KEY_TABLE2_ID + " integer PRIMARY KEY AUTOINCREMENT, "
                + KEY_TABLE2_ROW + " integer, "
                + KEY_TABLE2_AC_REG + " text, "
                + KEY_TABLE2_CHECK + " text, "
                + KEY_TABLE2_FLIGHT + " text, "
                + KEY_TABLE2_ARR_TIME + " text, "
                + KEY_TABLE2_DEP_TIME + " text, "
                + KEY_TABLE2_DONE + " bit, "
                + KEY_TABLE2_TRANSITE + " integer, "
                + KEY_TABLE2_CREATED + " long);";
        base.execSQL(createsql);
        
        // The order matters. upToVer6 must create transite before upToVer7, upToVer9, upToVer10
        // and upToVer11 alter it, and upToVer10 must create the aircraft tables before upToVer13,
        // upToVer14 and upToVer17 insert into them.
        upToVer6(base);
        upToVer7(base);
        upToVer8(base);
        upToVer9(base);
        upToVer10(base);
        // Runs after upToVer10, so both created columns are added to tables that already exist.
        upToVer11(base);
        upToVer12(base);
        upToVer13(base);
        upToVer14(base);
        upToVer15(base);
        upToVer16(base);
        // Last step, matching DB_VERSION. A later version's step would follow here and in every
        // onUpgrade case.
        upToVer17(base);
    }

    /**
     * Each case runs every step from oldVersion plus one through upToVer17 and then breaks, rather
     * than falling through. An oldVersion without a case, including 17, runs nothing, and
     * newVersion is not read. A file whose stored version is above DB_VERSION goes to onDowngrade
     * rather than here.
     */
    @Override
    public void onUpgrade(SQLiteDatabase base, int oldVersion, int newVersion) {
        // The whole chain runs inside the framework's upgrade transaction, so a throw in any step
        // rolls back every earlier step of this upgrade.
        switch (oldVersion){
            // From version 1 the chain starts at upToVer2. That step adds plane before upToVer4
            // converts it to a registration and upToVer10 rewrites plane values 1 to 3.
            case 1:
                upToVer2(base);
                upToVer3(base);
                upToVer4(base);
                upToVer5(base);
                upToVer6(base);
                upToVer7(base);
                upToVer8(base);
                upToVer9(base);
                upToVer10(base);
                upToVer11(base);
                upToVer12(base);
                upToVer13(base);
                upToVer14(base);
                upToVer15(base);
                upToVer16(base);
                upToVer17(base);
                break;
            case 2:
                upToVer3(base);
                upToVer4(base);
                upToVer5(base);
                upToVer6(base);
                upToVer7(base);
                upToVer8(base);
                upToVer9(base);
                upToVer10(base);
                upToVer11(base);
                upToVer12(base);
                upToVer13(base);
                upToVer14(base);
                upToVer15(base);
                upToVer16(base);
                upToVer17(base);
                break;
            case 3:
                upToVer4(base);
                upToVer5(base);
                upToVer6(base);
                upToVer7(base);
                upToVer8(base);
                upToVer9(base);
                upToVer10(base);
                upToVer11(base);
                upToVer12(base);
                upToVer13(base);
                upToVer14(base);
                upToVer15(base);
                upToVer16(base);
                upToVer17(base);
                break;
            case 4:
                upToVer5(base);
                upToVer6(base);
                upToVer7(base);
                upToVer8(base);
                upToVer9(base);
                upToVer10(base);
                upToVer11(base);
                upToVer12(base);
                upToVer13(base);
                upToVer14(base);
                upToVer15(base);
                upToVer16(base);
                upToVer17(base);
                break;
            case 5:
                upToVer6(base);
                upToVer7(base);
                upToVer8(base);
                upToVer9(base);
                upToVer10(base);
                upToVer11(base);
                upToVer12(base);
                upToVer13(base);
                upToVer14(base);
                upToVer15(base);
                upToVer16(base);
                upToVer17(base);
                break;
            case 6:
                upToVer7(base);
                upToVer8(base);
                upToVer9(base);
                upToVer10(base);
                upToVer11(base);
                upToVer12(base);
                upToVer13(base);
                upToVer14(base);
                upToVer15(base);
                upToVer16(base);
                upToVer17(base);
                break;
            // A file at version 7 runs the ten steps from upToVer8 to upToVer17, starting with the
            // fuel totals and ending with the last seed rows.
            case 7:
                upToVer8(base);
                upToVer9(base);
                upToVer10(base);
                upToVer11(base);
                upToVer12(base);
                upToVer13(base);
                upToVer14(base);
                upToVer15(base);
                upToVer16(base);
                upToVer17(base);
                break;
            case 8:
                upToVer9(base);
                upToVer10(base);
                upToVer11(base);
                upToVer12(base);
                upToVer13(base);
                upToVer14(base);
                upToVer15(base);
                upToVer16(base);
                upToVer17(base);
                break;
            case 9:
                upToVer10(base);
                upToVer11(base);
                upToVer12(base);
                upToVer13(base);
                upToVer14(base);
                upToVer15(base);
                upToVer16(base);
                upToVer17(base);
                break;
            case 10:
                upToVer11(base);
                upToVer12(base);
                upToVer13(base);
                upToVer14(base);
                upToVer15(base);
                upToVer16(base);
                upToVer17(base);
                break;
            case 11:
                upToVer12(base);
                upToVer13(base);
                upToVer14(base);
                upToVer15(base);
                upToVer16(base);
                upToVer17(base);
                break;
            case 12:
                upToVer13(base);
                upToVer14(base);
                upToVer15(base);
                upToVer16(base);
                upToVer17(base);
                break;
            case 13:
                upToVer14(base);
                upToVer15(base);
                upToVer16(base);
                upToVer17(base);
                break;
            case 14:
                upToVer15(base);
                upToVer16(base);
                upToVer17(base);
                break;
            case 15:
                upToVer16(base);
                upToVer17(base);
                break;
            // A file at version 16 gets only the seed rows of upToVer17.
            case 16:
                upToVer17(base);
                break;
        }
    }
}
