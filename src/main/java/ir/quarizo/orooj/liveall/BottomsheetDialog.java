/*
 * Inflates the bottomsheet_live layout and binds six rows to six stream addresses through channel,
 * which captures each address in its own click listener. A click plays the address in MX Player
 * when that package is installed and then closes the sheet. Otherwise it only shows a long toast
 * and leaves the sheet open, so the user can install the player and try again.
 */
package ir.quarizo.orooj.liveall;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import ir.quarizo.orooj.R;
import ir.quarizo.orooj.liveall.Utils.AppAssistant;
import ir.quarizo.orooj.utils.Constant;

/**
 * Sheet of the six channels of one stream host (Constant.LINK4_1..LINK4_6); a row hands its link
 * to MX Player as BaseActivity does.
 */
public class BottomsheetDialog extends BottomSheetDialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottomsheet_live, container, false);
        channel(view, R.id.channel1, Constant.LINK4_1);
        channel(view, R.id.channel2, Constant.LINK4_2);
        channel(view, R.id.channel3, Constant.LINK4_3);
        channel(view, R.id.channel4, Constant.LINK4_4);
        channel(view, R.id.channel5, Constant.LINK4_5);
        channel(view, R.id.channel6, Constant.LINK4_6);
        return view;
    }

    /**
     * link is final so the anonymous listener can capture it; each row keeps the address it was
     * given here.
     */
    private void channel(View sheet, int id, final String link) {
        sheet.findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new AppAssistant is built on every click, which loads the font asset each
                // time.
                AppAssistant appAssistant = new AppAssistant(getContext());
                if (appAssistant.isAppInstalled(getContext(), Constant.packageMXPlayer)) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    // setPackage sends the intent only to MX Player, so no app chooser is shown.
                    // The data is set together with the type "video/h264".
                    i.setPackage(Constant.packageMXPlayer);
                    i.setDataAndType(Uri.parse(link), "video/h264");
                    startActivity(i);
                    // The sheet is dismissed only after the player activity has been started.
                    dismiss();
                } else
                    appAssistant.ShowToast(getContext(), "ابتدا برنامه Mx Player را نصب کنید.", Toast.LENGTH_LONG);
            }
        });
    }
}
