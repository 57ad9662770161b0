package com.dalnedor.android.buy;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dalnedor.android.AppTestBase;
import com.dalnedor.android.R;
import com.dalnedor.android.ui.BuyActivity;
import com.dalnedor.android.ui.DealInfoActivity;
import com.dalnedor.android.ui.MainActivity;
import com.dalnedor.android.ui.MyAccountActivityFragment;
import com.dalnedor.android.ui.PaymentMethodActivity;
import com.dalnedor.android.ui.VoucherDealChildrenActivity;
import com.dalnedor.android.ui.util.StartIntentHelper;
import com.dalnedor.model.ItemMyAccount;
import com.dalnedor.stubserver.Req;
import com.dalnedor.stubserver.State;
import com.dalnedor.stubserver.StubServer;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/**
 * The steps the buy tests share on the real screens: the member signed in with a saved card, the
 * way from a deal's option to the buy screen, and choosing the card there.
 */
abstract class BuySteps extends AppTestBase {

    static final String EMAIL = "demo@deals.example";
    static final String OPTION = "Tasting menu for two";

    static int memberId() {
        return StubServer.state().member(EMAIL).id;
    }

    static MainActivity startSignedInWithACard() {
        return startSignedInWithACard("4242");
    }

    static MainActivity startSignedInWithACard(String last4) {
        return signInWithACard(startApp(), last4);
    }

    /**
     * After the program's start, the seeded member with a Visa ending {@code last4} saved on the
     * stand-in, signed in the way the sign-in screen signs in: its loader (sign-in with the token
     * kept, saved cards into the database...), then the email it keeps.
     */
    static MainActivity signInWithACard(MainActivity main, String last4) {
        State.Member member = StubServer.state().member(EMAIL);
        saveVisaCardEnding4242(member);
        StubServer.state().cards(member.id).get(0).addProperty("CardNumber", "************" + last4);
        StubServer.state().cards(member.id).get(0).addProperty("Last4Digits", last4);
        signInThroughLoginLoader(EMAIL, member.password);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("userEmail", EMAIL).commit();
        return main;
    }

    /** The buy screen for {@code count} of the voucher deal 1001's first option. */
    static BuyActivity openBuy(MainActivity main, int count) {
        return openBuy(main, 1001, "Chef's Tasting Menu for Two at Harbor Grill", 1, OPTION, count);
    }

    /**
     * The buy screen for {@code count} of the voucher deal's option, reached the program's way: the
     * deal screen, its Continue button, the options, their Continue button.
     */
    static BuyActivity openBuy(MainActivity main, int dealId, String headline, int edition, String option, int count) {
        StartIntentHelper.startVoucherDeal(main, headline, dealId, "deal_" + dealId + ".jpg", edition, null);
        DealInfoActivity deal = launch(nextStartedActivity());
        waitUntil("the deal's details", () -> deal.findViewById(R.id.dealDetailsLoading).getVisibility() == View.GONE);
        deal.findViewById(R.id.btnGetDeal).performClick();
        VoucherDealChildrenActivity options = launch(nextStartedActivity());
        waitUntil("the options", () -> textView(layout(options), option) != null);
        View row = rowInList(textView(layout(options), option));
        for (int i = 0; i < count; i++) {
            row.findViewById(R.id.btn_plus).performClick();
        }
        options.findViewById(R.id.tvContinueButton).performClick();
        BuyActivity buy = launch(nextStartedActivity());
        // the purchase details are in once the member's promo codes are offered
        waitUntil("the purchase details", () -> buy.findViewById(R.id.tvDiscountAvailableText).getVisibility() == View.VISIBLE);
        return buy;
    }

    /** The Account tab, and the tap on its row with that title. */
    static void tapAccountRow(MainActivity main, int title) {
        main.findViewById(R.id.navigation_account).performClick();
        String text = main.getString(title);
        ListView[] list = {null};
        int[] row = {-1};
        waitUntil("the account row " + text, () -> {
            ShadowLooper.idleMainLooper();
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof MyAccountActivityFragment && fragment.getView() != null) {
                    list[0] = fragment.getView().findViewById(R.id.listView);
                }
            }
            for (int i = 0; list[0] != null && list[0].getAdapter() != null && i < list[0].getAdapter().getCount(); i++) {
                Object item = list[0].getAdapter().getItem(i);
                if (item instanceof ItemMyAccount && text.equals(((ItemMyAccount) item).getTitle())) {
                    row[0] = i;
                    return true;
                }
            }
            return false;
        });
        list[0].performItemClick(null, row[0], row[0]);
        ShadowLooper.idleMainLooper();
    }

    static void chooseTheCard(BuyActivity buy) {
        chooseTheCard(buy, "4242");
    }

    /** Taps the payment method row, picks the card ending last4 on the payment methods screen, and comes back. */
    static void chooseTheCard(BuyActivity buy, String last4) {
        ((View) buy.findViewById(R.id.selected_credit_card).getParent()).performClick();
        Intent request = nextStartedActivity();
        assertEquals(PaymentMethodActivity.class.getName(), request.getComponent().getClassName());
        PaymentMethodActivity methods = launch(request);
        waitUntil("the saved card", () -> textView(layout(methods), last4) != null);
        rowInList(textView(layout(methods), last4)).performClick();
        returnResult(buy, request, methods);
        waitUntil("the chosen card", () -> ("*" + last4).equals(text(buy, R.id.selected_credit_card)));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The JSON body of the last request the app sent on that path. */
    static JsonObject lastRequest(String path) {
        List<Req> requests = requests(path);
        return requests.get(requests.size() - 1).obj();
    }
}
