/*
 * Shows the qibla direction for a saved city. setGhebleh runs once from onCreate: it reads the
 * city's coordinates from the "setting" preferences, computes the initial great-circle bearing to
 * the Kaaba, writes it as text and turns the compass image by it. Between onResume and onPause,
 * each orientation reading rotates the image by the bearing less the device heading. showView ties
 * the ad text and the share, gift and back icons to Constant.market.
 */
package ir.quarizo.orooj;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ir.quarizo.orooj.utils.Constant;
import ir.quarizo.orooj.utils.Links;
import ir.quarizo.orooj.utils.Setting;

/**
 * Qibla screen: the great-circle bearing from the city saved in the "setting" preferences
 * (Tehran by default) to the Kaaba, shown in degrees. The compass image turns by that bearing less
 * the device heading from the orientation sensor.
 */
public class GhebleNama extends AppCompatActivity implements SensorEventListener {
    /**
     * Lets the anonymous click listeners pass the activity on; inside them, this is the listener.
     */
    Context context = this;
    Links lin = new Links();
    Setting setting = new Setting();
    SensorManager sensorManager;
    ImageView compass;
    /**
     * Degrees clockwise from north.
     */
    float bearing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ghebleh_nama);
        TextView tv = (TextView) findViewById(R.id.textView);
        tv.setText("قبله نما");
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        showView();
        // Assigns compass before onResume registers the sensor listener, so onSensorChanged always
        // finds it set.
        setGhebleh();
    }

    private void setGhebleh() {
        SharedPreferences prefs = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
        String city = prefs.getString(setting.KeyShared(10), "تهران");
        // Latitude is turned into radians here, while longitude stays in degrees because only its
        // difference from the Kaaba's longitude is converted. A saved value that is not a number
        // makes Double.valueOf throw NumberFormatException.
        double lat = Math.toRadians(Double.valueOf(prefs.getString(setting.KeyShared(11), "35.70290756")));
        double lng = Double.valueOf(prefs.getString(setting.KeyShared(12), "51.34975815"));

        double kaabaLat = Math.toRadians(21.4225);
        double dLng = Math.toRadians(39.8262 - lng);
        double y = Math.sin(dLng) * Math.cos(kaabaLat);
        double x = Math.cos(lat) * Math.sin(kaabaLat) - Math.sin(lat) * Math.cos(kaabaLat) * Math.cos(dLng);
        // atan2 returns -180 to 180, and adding 360 before taking % 360 maps that to 0 to 360.
        // With the Tehran defaults, dLng is about -11.52 degrees, y is about -0.186 and x about
        // -0.236, so atan2 gives about -141.7, bearing becomes about 218.3 and the text shows 218.
        bearing = (float) ((Math.toDegrees(Math.atan2(y, x)) + 360) % 360);

        TextView degree = (TextView) findViewById(R.id.ghebleh_degree);
        degree.setText("قبله " + city.trim() + ": " + setting.PersianNumber("" + Math.round(bearing)) + " درجه");
        compass = (ImageView) findViewById(R.id.compass);
        compass.setRotation(bearing);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause stops sensor updates while the screen is
        // hidden.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);
    }

    /**
     * For example, a bearing of 218 with the device facing east (90) rotates the image to 128
     * degrees.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        // values[0] is the heading in degrees clockwise from north.
        compass.setRotation(bearing - event.values[0]);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    private void showView() {
        if (Constant.market == 1)
            ((TextView) findViewById(R.id.ad)).setVisibility(View.VISIBLE);
        if (Constant.market == 2)
            ((TextView) findViewById(R.id.ad)).setVisibility(View.INVISIBLE);
        if (Constant.market == 3)
            ((TextView) findViewById(R.id.ad)).setVisibility(View.INVISIBLE);

        ImageView share = (ImageView) findViewById(R.id.ic_share);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each icon vibrates first; a market outside 1 to 3 gives only the vibration.
                setting.Vibre(context);
                if (Constant.market == 1)
                    lin.share_googleplay(context);
                if (Constant.market == 2)
                    lin.share_bazaar(context);
                if (Constant.market == 3)
                    lin.share_myket(context);
            }
        });

        ImageView donate = (ImageView) findViewById(R.id.imageView);
        donate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                if (Constant.market == 1)
                    lin.gift_googleplay(context);
                if (Constant.market == 2)
                    lin.gift_bazaar(context);
                if (Constant.market == 3)
                    lin.gift_myket(context);
            }
        });

        ImageView back = (ImageView) findViewById(R.id.ic_menu);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                onBackPressed();
            }
        });
        ImageView buy = (ImageView) findViewById(R.id.ic_buy);
        buy.setVisibility(View.INVISIBLE);
    }
}
