package com.dalnedor.android.deal;

import static org.junit.Assert.assertTrue;

import com.dalnedor.android.ui.CustomerSupportActivity;

import org.junit.Test;

import java.util.List;

/**
 * Customer support (the multiviewadapter list of the account's support contacts) shows the edition's
 * contacts that the start loaded from the stand-in's edition configuration (seed editions.json).
 */
public class CustomerSupportTest extends DealTestBase {

    @Test
    public void showsTheEditionsPhoneAndEmail() {
        startApp();
        CustomerSupportActivity support = launch(CustomerSupportActivity.class);
        waitUntil("the support contacts", () -> textView(layout(support), "support@deals.example") != null);
        List<String> texts = texts(support);
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("1-800-555-0100")));
    }
}
