/*
 * Builds a live-stream menu screen. Each stream row checks for a network connection and for an
 * installed external player package, then either hands a stream address to that player by intent
 * or opens an install prompt. The market code in Constant.market is read at each branch and picks
 * the store links, the share and gift actions and the download button label. onCreate creates
 * appAssistant and then wires every listener, and each handler relies on appAssistant for fonts,
 * connectivity checks and messages. Permission checking starts once at creation, and the reply
 * comes back later in onRequestPermissionsResult.
 */
package ir.quarizo.orooj.liveall;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import ir.quarizo.orooj.R;
import ir.quarizo.orooj.liveall.Utils.AppAssistant;
import ir.quarizo.orooj.liveall.Utils.TinyDB;
import ir.quarizo.orooj.liveall.Utils.VideoStructure;
import ir.quarizo.orooj.utils.Constant;
import ir.quarizo.orooj.utils.Links;

import java.util.ArrayList;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

@SuppressWarnings("ALL")
public class BaseActivity extends AppCompatActivity {

    /**
     * Holds this activity once onCreate assigns it; the listeners and dialogs use it, and it can
     * later be cast to FragmentActivity because AppCompatActivity extends FragmentActivity.
     */
    Context context;
    Links lin = new Links();
    AppAssistant appAssistant;
    Button download_btn;
    RecyclerView video_recycler;
    TextView download_alert, video_alert;
    List<VideoStructure> list = new ArrayList<>();
    TinyDB tinyDB;

    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult,
     * so replies to other requests are ignored.
     */
    public static final int MULTIPLE_PERMISSIONS = 10;
    /**
     * Holds a single entry, so grantResults[0] in onRequestPermissionsResult covers the whole
     * request.
     */
    String[] permissions = {Manifest.permission.ACCESS_NETWORK_STATE};
    /**
     * Static, so it is shared by every instance of this activity; each layou4 click replaces it
     * with a new fragment.
     */
    public static BottomSheetDialogFragment bottomSheetDialogFragment;
    @SuppressLint("WrongViewCast")
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any findViewById below, otherwise those lookups return null and the
        // casts and setOnClickListener calls throw NullPointerException.
        setContentView(R.layout.video_fragment);
        context = BaseActivity.this;

        //===========btn_back===============//
        ImageView ic_menu = (ImageView) findViewById(R.id.ic_menu);
        ic_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Objects
        appAssistant = new AppAssistant(BaseActivity.this.getBaseContext());
        // Both helpers are built before the download setup below, which reads appAssistant.FONT,
        // and before any click handler can run.
        tinyDB = new TinyDB(BaseActivity.this.getBaseContext());

        //========================PermissionsChecker=======================//
        ((TextView) findViewById(R.id.textView)).setText("پخش زنده");

        ((ImageView) findViewById(R.id.ic_buy)).setVisibility(View.INVISIBLE);

        // Asks only for entries of permissions that are not yet granted; the answer arrives
        // asynchronously in onRequestPermissionsResult, so onCreate does not wait for it.
        checkPermissions();

        // Market 1 shows the ad label, while markets 2 and 3 hide it; any other value leaves the
        // layout's default visibility.
        if (Constant.market == 1)
            ((TextView) findViewById(R.id.ad)).setVisibility(View.VISIBLE);
        if (Constant.market == 2)
            ((TextView) findViewById(R.id.ad)).setVisibility(View.INVISIBLE);
        if (Constant.market == 3)
            ((TextView) findViewById(R.id.ad)).setVisibility(View.INVISIBLE);

        //===========btn_share===============//

        ImageView ic_share = (ImageView) findViewById(R.id.ic_share);
        ic_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each market value calls its own share method on Links, and a value outside 1 to
                // 3 makes the click do nothing.
                if (Constant.market == 1)
                    lin.share_googleplay(context);
                if (Constant.market == 2)
                    lin.share_bazaar(context);
                if (Constant.market == 3)
                    lin.share_myket(context);
            }
        });

        //===========btn_gift===============//

        ImageView imageView = (ImageView) findViewById(R.id.imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Constant.market == 1)
                    lin.gift_googleplay(context);
                if (Constant.market == 2)
                    lin.gift_bazaar(context);
                if (Constant.market == 3)
                    lin.gift_myket(context);
            }
        });


        //========================Download MX Player=======================//

        download_alert = (TextView) findViewById(R.id.download_alert);
        download_alert.setTypeface(appAssistant.FONT);
        download_btn = (Button) findViewById(R.id.download_btn);
        download_btn.setTypeface(appAssistant.FONT);

        // The label follows the same market code; for any other value the button keeps the text
        // from the layout.
        if (Constant.market == 1)
            download_btn.setText("دانلود از گوگل پلی");
        if (Constant.market == 2)
            download_btn.setText("دانلود از بازار");
        if (Constant.market == 3)
            download_btn.setText("دانلود از مایکت");

        download_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays null when the market is none of 1, 2 or 3, so the null check skips
                // startActivity instead of passing it a null intent.
                Intent intent = null;
                if (Constant.market == 1)
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.mxtech.videoplayer.ad&hl=en"));
                if (Constant.market == 2)
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("bazaar://details?id=com.mxtech.videoplayer.ad"));
                if (Constant.market == 3)
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://myket.ir/app/com.mxtech.videoplayer.ad/?lang=fa"));
                if (intent != null) {
                    startActivity(intent);
                }
            }
        });

        //========================getstream=======================//

        ((RelativeLayout) findViewById(R.id.layou1)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Network is checked before installation, so an offline user always gets the
                // failure message, even when the player is also missing.
                if (appAssistant.isNetworkAvailable(context)) {
                    if (appAssistant.isAppInstalled(context, "com.mxtech.videoplayer.ad")) {
                        StartLinkWithMXPlayer("https://wpc.55d6d.deltacdn.net/3055D6D/teb002/55D6D-channel7/1.m3u8?v=2769304959");
                    } else
                        AlertNotMXPlayer();
                } else
                    appAssistant.failedNetwork(context);
            }
        });

        ((RelativeLayout) findViewById(R.id.layou2)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (appAssistant.isNetworkAvailable(context)) {
                    if (appAssistant.isAppInstalled(context, "com.mxtech.videoplayer.ad")) {
                        StartLinkWithMXPlayer("https://wpc.55d6d.deltacdn.net/3055D6D/teb002/55D6D-channel8/1.m3u8?v=92059363");
                    } else
                        AlertNotMXPlayer();
                } else
                    appAssistant.failedNetwork(context);
            }

        });

        ((RelativeLayout) findViewById(R.id.layou2_1)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (appAssistant.isNetworkAvailable(context)) {
                    if (appAssistant.isAppInstalled(context, "com.mxtech.videoplayer.ad")) {
                        StartLinkWithMXPlayer("https://stream.alkafeel.net/live/alkafeel/rAa5PGot4/manifest.m3u8");
                    } else
                        AlertNotMXPlayer();
                } else
                    appAssistant.failedNetwork(context);
            }
        });

        ((RelativeLayout) findViewById(R.id.layou3)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (appAssistant.isNetworkAvailable(context)) {
                    if (appAssistant.isAppInstalled(context, "com.mxtech.videoplayer.ad")) {
                        StartLinkWithMXPlayer("https://stream.alkafeel.net/live/alkafeel/rAa5PGot5/chunklist_w1283713766.m3u8");
                    } else
                        AlertNotMXPlayer();
                } else
                    appAssistant.failedNetwork(context);
            }
        });

        ((RelativeLayout) findViewById(R.id.layou4)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (appAssistant.isNetworkAvailable(context)) {
                    // A new fragment is made on every click; getTag on a fragment that is not yet
                    // added returns null, so show() adds it without a tag.
                    bottomSheetDialogFragment = new BottomsheetDialog();
                    bottomSheetDialogFragment.show(((FragmentActivity) context).getSupportFragmentManager(), bottomSheetDialogFragment.getTag());
                } else
                    appAssistant.failedNetwork(context);
            }
        });

        ((RelativeLayout) findViewById(R.id.layou5)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (appAssistant.isNetworkAvailable(context)) {
                    if (appAssistant.isAppInstalled(context, "com.mxtech.videoplayer.ad")) {
                        // Unlike StartLinkWithMXPlayer, this sets data without a MIME type, so the
                        // player package has to match the intent on the URI scheme alone.
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setPackage("com.mxtech.videoplayer.ad");
                        i.setData(Uri.parse("rtmp://live.jamkaran.ir:1935/live/cam"));
                        startActivity(i);
                        Toast.makeText(context, "امکان قطع بودن سرورهای پخش در برخی ساعات شبانه روز وجود دارد.", Toast.LENGTH_LONG).show();
                    } else
                        AlertNotMXPlayer();
                } else
                    appAssistant.failedNetwork(context);
            }
        });
    }

    /**
     * Builds a VIEW intent limited to the player package with a fixed MIME type. Callers check
     * isAppInstalled first because startActivity throws ActivityNotFoundException when no activity
     * in that package matches. The toast is shown after launching.
     */
    private void StartLinkWithMXPlayer(String str) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setPackage("com.mxtech.videoplayer.ad");
        i.setDataAndType(Uri.parse(str), "video/h264");
        startActivity(i);
        Toast.makeText(context, "امکان قطع بودن سرورهای پخش در برخی ساعات شبانه روز وجود دارد.", Toast.LENGTH_LONG).show();
    }

    /**
     * setCancelable(false) stops the back key and outside touches from closing the prompt, so the
     * user must pick a button. The positive button opens the market-specific store page, and the
     * empty negative handler only lets the dialog close.
     */
    private void AlertNotMXPlayer() {
        AlertDialog alert = new AlertDialog.Builder(context)
                .setMessage("برای پخش زنده اماکن مذهبی می بایست اپلیکیشن قدرتمند Mx Player را بر روی دستگاه خود نصب نمایید")
                .setPositiveButton("دانلود میکنم", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = null;
                        if (Constant.market == 1)
                            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.mxtech.videoplayer.ad&hl=en"));
                        if (Constant.market == 2)
                            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("bazaar://details?id=com.mxtech.videoplayer.ad"));
                        if (Constant.market == 3)
                            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://myket.ir/app/com.mxtech.videoplayer.ad/?lang=fa"));
                        if (intent != null) {
                            startActivity(intent);
                        }
                    }
                })
                .setCancelable(false)
                .setNegativeButton("بیخیال", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();

        // These lookups work only after show(), because the dialog's views are created when it is
        // shown; the typefaces are applied afterwards for the same reason.
        TextView messageText = (TextView) alert.findViewById(android.R.id.message);
        TextView buttonConfirm = (TextView) alert.findViewById(android.R.id.button1);
        TextView buttonCancel = (TextView) alert.findViewById(android.R.id.button2);

        messageText.setTypeface(appAssistant.FONT);
        buttonConfirm.setTypeface(appAssistant.FONT);
        buttonCancel.setTypeface(appAssistant.FONT);
    }

    /**
     * Collects every entry of permissions that is not granted and requests them in one call,
     * returning false when a request was made. Example: if ACCESS_NETWORK_STATE is already
     * granted, the list stays empty, no request is sent and the method returns true.
     */
    private boolean checkPermissions() {
        int result;
        List<String> listPermissionsNeeded = new ArrayList<>();
        for (String p : permissions) {
            result = ContextCompat.checkSelfPermission(this, p);
            if (result != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(p);
            }
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        switch (requestCode) {
            case MULTIPLE_PERMISSIONS: {
                // grantResults can be empty when the request is interrupted, so the length is
                // checked before indexing. Only a grant shows a toast; a denial passes silently.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    appAssistant.ShowToast(getApplicationContext(), "دسترسی ها با موفقیت داده شدند", Toast.LENGTH_LONG);
                }
            }
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context here lets the font library apply its fonts to the views this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
