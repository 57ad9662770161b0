/*
 * Turns one Epm record into a PaymentMethodsEntity stamped with the site edition given at
 * construction. It returns null when the record's set is missing or its getEand flag is false, so
 * callers must handle null results. Fields from absent parts (pm, set, ppri) are left unset.
 */
package com.dalnedor.domain.mapper;

import com.dalnedor.android.core.Mapper;
import com.dalnedor.db.entity.PaymentMethodsEntity;
import com.dalnedor.model.paymentmethod.Epm;

public class EditionPaymentMapper extends Mapper<Epm, PaymentMethodsEntity> {
    private int siteEdition;

    public EditionPaymentMapper(int siteEdition) {
        this.siteEdition = siteEdition;
    }

    @Override
    public PaymentMethodsEntity map(Epm epm) {
        // Filtering runs before any entity is built, so a rejected record produces no object at
        // all.
        if (epm.getSet() == null || !epm.getSet().getEand())
            return null;
        PaymentMethodsEntity walletEntry = new PaymentMethodsEntity();
        walletEntry.siteEdition = siteEdition;
        if (epm.getPm() != null) {
            walletEntry.name = epm.getPm().getNam();
            walletEntry.paymentMethodId = epm.getPm().getId();
            walletEntry.siteEditionPaymentMethodId = epm.getPm().getSpi();
            walletEntry.paymentProviderId = epm.getPm().getPpi();
        }
        walletEntry.currency = epm.getCc();
        if (epm.getSet() != null) {
            walletEntry.isVoucherEnabled = epm.getSet().getEws();
            walletEntry.isHotelEnabled = epm.getSet().getEhcws();
        }
        if (epm.getPpri() != null) {
            // Both flags must hold: isHotelEnabled true with getScpr false gives false. It is
            // assigned only when getPpri is present.
            walletEntry.isHotelSavedEnabled = walletEntry.isHotelEnabled && epm.getPpri().getScpr();
        }
        return walletEntry;
    }
}
