package com.dalnedor.android.purchases;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dalnedor.android.AppTestBase;
import com.dalnedor.stubserver.StubServer;
import com.dalnedor.util.crypto.SimpleCrypto;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Setup the area's tests share: the seeded member, signed in the way the sign-in screen signs in,
 * and purchases made through the stand-in's buy path.
 */
final class Members {
    static final String EMAIL = "demo@deals.example";
    static final String PASSWORD = "Demo1234!";
    static final String TOKEN = "tok700001";
    static final int ID = 700001;

    private Members() {
    }

    /**
     * What LoginNewActivity does on "Sign in": its loader (sign-in, saved cards, member info, refund
     * reasons), then the email and the encrypted password it keeps in the preferences.
     */
    static void signIn() {
        AppTestBase.signInThroughLoginLoader(EMAIL, PASSWORD);
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("userEmail", EMAIL)
                .putString("phoneNumber", "");
        try {
            editor.putString("userPass", SimpleCrypto.encrypt(app, PASSWORD));
        } catch (Exception e) {
            // as on the sign-in screen: without the password the stored token keeps the member signed in
        }
        editor.apply();
    }

    /** The member buys the deal (one voucher) with a payment the stand-in accepts for this call only. */
    static void buy(int dealId) {
        StubServer.state().acceptPayments(true);
        try {
            post("/v1/purchase/buydeal", "{\"Token\":\"" + TOKEN + "\",\"TzLocale\":1,\"Details\":[{\"DealId\":" + dealId + "}]}");
        } finally {
            StubServer.state().acceptPayments(false);
        }
    }

    /** The merchant redeems the member's first voucher (the stand-in then lists it as redeemed). */
    static void redeemAtMerchant() {
        int voucherId = StubServer.state().purchases(ID).get(0).getAsJsonArray("vouchers").get(0).getAsInt();
        post("/v1/myaccount/redeemvoucher", "{\"Token\":\"" + TOKEN + "\",\"TzLocale\":1,\"VoucherId\":" + voucherId + "}");
    }

    private static void post(String path, String json) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(StubServer.baseUrl() + path).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = connection.getInputStream()) {
                String answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                if (!answer.contains("\"suc\":true")) {
                    throw new AssertionError(path + " answered " + answer);
                }
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
