package com.dalnedor.android.buy;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.PaymentMethodActivity;
import com.dalnedor.db.DatabaseCreator;
import com.dalnedor.stubserver.StubServer;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class DebugPmTest extends BuySteps {
    @Test
    public void dbg() throws Exception {
        signInWithACard();
        tapAccountRow(R.string.myaccount_myinformation_payment);
        android.content.Intent i = nextStartedActivity();
        System.out.println("DBG intent " + i + " " + i.getExtras());
        PaymentMethodActivity methods = launch(i);
        for (int k = 0; k < 50; k++) { org.robolectric.shadows.ShadowLooper.idleMainLooper(); Thread.sleep(50); }
        Thread t = new Thread(() -> {
            com.dalnedor.db.DalnedorDatabase db = DatabaseCreator.getInstance(RuntimeEnvironment.getApplication()).getDatabase();
            System.out.println("DBG db " + db);
            if (db != null) {
                for (com.dalnedor.db.entity.PaymentMethodsEntity p : db.paymentMethodsDao().getPaymentMethodsBySiteEditionSync(1)) System.out.println("DBG pm " + p.paymentMethodId + " " + p.siteEditionPaymentMethodId + " v" + p.isVoucherEnabled);
            }
        });
        t.start(); t.join();
        System.out.println("DBG texts " + visibleTexts(layout(methods)));
        for (com.dalnedor.stubserver.Req r : StubServer.state().requests()) System.out.println("DBG req " + r.path);
    }
}
