/*
 * Builds store URIs from the running app's package name or from the developer ids in Constant and
 * hands them to the system. view opens a URI with ACTION_VIEW, and send shares a greeting plus a
 * link through a chooser. Each of the three markets has its own rate, share, gift, other and
 * search method; the activities call the one that matches Constant.market.
 */
package ir.quarizo.orooj.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Store pages of the app for the three markets: rate, share, gift (the developer's page of
 * Constant.gift_bazaar), other apps (Constant.other_bazaar) and the wallpaper app.
 */
public class Links {

    private void view(Context context, String uri) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }

    private void send(Context context, String link) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The greeting and the link are separated by a newline, so the link is on its own line in
        // the shared text.
        intent.putExtra(Intent.EXTRA_TEXT, "سلام. این برنامه رو نصب کنید جالبه\n" + link);
        context.startActivity(Intent.createChooser(intent, "ارسال با..."));
    }

    public void rate_googleplay(Context context) {
        view(context, "market://details?id=" + context.getPackageName());
    }

    public void rate_bazaar(Context context) {
        view(context, "bazaar://details?id=" + context.getPackageName());
    }

    public void rate_myket(Context context) {
        view(context, "myket://comment?id=" + context.getPackageName());
    }

    public void share_googleplay(Context context) {
        send(context, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
    }

    public void share_bazaar(Context context) {
        send(context, "https://cafebazaar.ir/app/" + context.getPackageName() + "/?l=fa");
    }

    public void share_myket(Context context) {
        send(context, "https://myket.ir/app/" + context.getPackageName());
    }

    public void gift_googleplay(Context context) {
        // All three gift methods use the same Constant.gift_bazaar id, so that value has to work
        // as the developer id in each store.
        view(context, "https://play.google.com/store/apps/dev?id=" + Constant.gift_bazaar);
    }

    public void gift_bazaar(Context context) {
        view(context, "bazaar://collection?slug=by_author&aid=" + Constant.gift_bazaar);
    }

    public void gift_myket(Context context) {
        view(context, "myket://developer/" + Constant.gift_bazaar);
    }

    public void other_googleplay(Context context) {
        // All three other methods use the same Constant.other_bazaar id, so that value has to work
        // in each store.
        view(context, "https://play.google.com/store/apps/developer?id=" + Constant.other_bazaar);
    }

    public void other_bazaar(Context context) {
        view(context, "bazaar://collection?slug=by_author&aid=" + Constant.other_bazaar);
    }

    public void other_myket(Context context) {
        view(context, "myket://developer/" + Constant.other_bazaar);
    }

    public void ashura_googleplay(Context context) {
        // The search methods put Constant.other_bazaar into the URI as the query, unescaped, so it
        // must already be a valid query string.
        view(context, "market://search?q=" + Constant.other_bazaar);
    }

    public void ashura_bazaar(Context context) {
        view(context, "bazaar://search?q=" + Constant.other_bazaar);
    }

    public void ashura_myket(Context context) {
        view(context, "myket://search?q=" + Constant.other_bazaar);
    }
}
