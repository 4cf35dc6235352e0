/*
 * Shows a startup screen built in code, a full-screen vertical layout with one spinning image.
 * Before that, it sets up default preferences and takes a database backup if one is due. The
 * backup step runs synchronously inside onCreate, before the spinner is added. When the spin
 * animation ends, the listener opens Main once and closes this activity.
 */
package by.dorrezo.atassist;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;

public class SplashScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LinearLayout linearLayout  = new LinearLayout(this);
        LinearLayout.LayoutParams layout_params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        linearLayout.setBackgroundColor(getResources().getColor(R.color.primaryBackgroundColor) );
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        this.setContentView(linearLayout, layout_params);
        final Context context = this;
        // Initialise default settings and run the periodic database backup
        Runnable backup = new Runnable() {
            @Override
            public void run() {
                // Backup folder under the external storage root; mkdir leaves an existing folder
                // as it is.
                File fol = new File( Environment.getExternalStorageDirectory()
                        .getAbsolutePath() + "/ATAssist BackUp");
                fol.mkdir();

                SharedPreferences shp = SplashScreen.this.getSharedPreferences("settings", MODE_PRIVATE);
                SharedPreferences.Editor ed = shp.edit();
                // True only when the stored "firstt" equals the current app_ver string; otherwise
                // the default block below runs.
                boolean firstTime = shp.getString("firstt", "")
                        .equals(getResources().getString(R.string.app_ver));
                if (!firstTime) {
                    // Each put writes back the stored value when one exists and the default
                    // otherwise, so earlier user choices survive and only missing keys get
                    // defaults, e.g. del_hour stays 10 if saved as 10, else becomes 14.
                    ed.putInt("del_hour", shp.getInt("del_hour", 14));
                    ed.putBoolean("del_log", shp.getBoolean("del_log", false));
                    ed.putBoolean("deice", shp.getBoolean("deice", true));
                    ed.putBoolean("dev_mode", shp.getBoolean("dev_mode", false));
                    ed.putBoolean("lb", shp.getBoolean("lb", false));
                    ed.putBoolean("lb_100", shp.getBoolean("lb_100", true));
                    ed.putString("firstt", shp.getString("firstt", getResources().getString(R.string.app_ver)));
                    ed.putInt("backup", shp.getInt("backup", 7));
                    ed.putLong("last", shp.getLong("last", 0));
                    ed.putLong("update", shp.getLong("update", 0));
                    ed.apply();
                }
                ed.apply();
                long last = shp.getLong("last", 0);
                long curr_time = System.currentTimeMillis();
                int backupDays = shp.getInt("backup", 7);
                // A backup setting of 0 or less turns automatic export off.
                if (backupDays > 0){
                    // The interval is in ms and is computed as long because of 24L: 7 days gives
                    // 604800000. A last time of 0 (never backed up) makes this check pass. After
                    // an export the current time is stored, so the next export waits a full
                    // interval.
                    if(curr_time - last >= backupDays * 24L * 60 * 60 * 1000){
                        DBHelp.exportDB(context);
                        ed.putLong("last",curr_time);
                        ed.apply();
                    }
                }
            }
        };
        backup.run();

        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        // Density converts dp to pixels: at 2.0 the spinner is 200 px square with a 512 px top
        // margin.
        final float scale = dm.density;

        final Intent intent = new Intent(SplashScreen.this, Main.class);

        final ImageView spinner = new ImageView(this);
        Drawable d = getResources().getDrawable(R.drawable.splash_spinner);
        spinner.setImageDrawable(d);
        spinner.setScaleType(ImageView.ScaleType.FIT_CENTER);
        layout_params = new LinearLayout.LayoutParams(
                Math.round(100f * scale),
                Math.round(100f * scale));

        layout_params.setMargins(0, Math.round(256f * scale), 0, 0);
        // In a vertical LinearLayout this gravity centres the spinner horizontally, while the top
        // margin sets how far down it sits.
        layout_params.gravity = Gravity.CENTER;
        spinner.setLayoutParams(layout_params);
        linearLayout.addView(spinner);

        android.view.animation.Animation spin = AnimationUtils.loadAnimation(getBaseContext(), R.anim.anim_spinner);
        spinner.startAnimation(spin);
        spin.setAnimationListener( new android.view.animation.Animation.AnimationListener() {
            // Counts calls to onAnimationEnd so that Main is started only on the first one.
            int i = 0;
            @Override
            public void onAnimationStart(android.view.animation.Animation animation) {
            }

            @Override
            public void onAnimationEnd(android.view.animation.Animation animation) {
                if(i == 0) {
                    startActivity(intent);
                }
                // Waits 75 ms on the calling thread before finishing this activity.
                try {
                    Thread.sleep(75);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
                finish();
                i = i + 1;
            }

            @Override
            public void onAnimationRepeat(android.view.animation.Animation animation) {
            }
        });
    }
}
