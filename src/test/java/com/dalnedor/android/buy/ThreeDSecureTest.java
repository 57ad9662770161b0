package com.dalnedor.android.buy;

import static org.junit.Assert.assertEquals;

import com.dalnedor.db.entity.CreditCardEntity;
import com.dalnedor.presentation.buy.BuyViewModel;
import com.dalnedor.presentation.flow.Resource;
import com.dalnedor.stubserver.StubServer;
import com.cardinalcommerce.cardinalmobilesdk.Cardinal;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/**
 * The card payment's 3-D Secure step (BuyViewModel, CardinalRepository): a token from the backend,
 * then the Cardinal SDK's check. Both answer declined until a test says otherwise.
 */
public class ThreeDSecureTest extends BuySteps {

    private static Resource<Map<String, String>> startFor(int siteEditionPaymentMethodId) {
        BuyViewModel model = new BuyViewModel(RuntimeEnvironment.getApplication());
        CreditCardEntity card = new CreditCardEntity();
        card.siteEditionPaymentMethodId = siteEditionPaymentMethodId;
        model.startCardinalPayment(card);
        waitUntil("the 3-D Secure answer", () -> model.getGetCardinalTokenStatusOperation().getValue() != null);
        return model.getGetCardinalTokenStatusOperation().getValue();
    }

    @Test
    public void theBackendDeclinesTheTokenByDefault() {
        Resource<Map<String, String>> answer = startFor(11);

        assertEquals(Resource.Status.ERROR, answer.getStatus());
        assertEquals("Your payment was declined. Please use another payment method.", answer.getErrorModel().getMessage());
        assertEquals(11, StubServer.state().requests("/v1/purchase/getcardinalauthtoken").get(0).num("SiteEditionPaymentMethodId", 0));
    }

    @Test
    public void theCardinalCheckDeclinesWhenTheBackendGivesAToken() {
        StubServer.state().acceptPayments(true);

        Resource<Map<String, String>> answer = startFor(11);

        assertEquals(Resource.Status.ERROR, answer.getStatus());
        assertEquals(Cardinal.DECLINED_DESCRIPTION, answer.getErrorModel().getMessage());
    }
}
