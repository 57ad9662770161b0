/*
 * Maps a Purchases response into PurchasesEntity rows and replaces the purchases table with them.
 * Dates are parsed by trying several patterns in turn, and the purchase type decides whether
 * purchaseDate comes from bdt or from adt. Nothing happens for a null response.
 */
package com.dalnedor.util.parsing;

import android.text.TextUtils;

import com.dalnedor.android.MyApp;
import com.dalnedor.db.DatabaseCreator;
import com.dalnedor.db.DalnedorDatabase;
import com.dalnedor.db.entity.PurchasesEntity;
import com.dalnedor.model.Prc;
import com.dalnedor.model.Purchases;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PurchaseParsingUtil {
    public static void getPurchases(Purchases mPurchases){
        if(mPurchases!= null){
            List<PurchasesEntity> purchaseList = new ArrayList<>();
            // A null getPrcs() throws here, since this method catches only ParseException.
            for(Prc  mPurchaseItem : mPurchases.getPrcs()){
                PurchasesEntity purchase = new PurchasesEntity();
                purchase.purchaseType = mPurchaseItem.typ;
                purchase.purchases_id = mPurchaseItem.id;
                purchase.title = mPurchaseItem.ttl;
                purchase.url = mPurchaseItem.url;
                purchase.adr = mPurchaseItem.adr;
                purchase.mloc = mPurchaseItem.mloc;
                purchase.phn = mPurchaseItem.phn;
                // The pattern has no zone, so dates are read in the device's default time zone; if
                // sdt fails to parse, edt is not tried and expirationDate keeps its default.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                try {

                    purchase.startDate = formatter.parse(mPurchaseItem.sdt);

                    purchase.expirationDate = formatter.parse(mPurchaseItem.edt);
                } catch (ParseException e1) {
                    e1.printStackTrace();
                }
                purchase.status = mPurchaseItem.st;
                purchase.apr = mPurchaseItem.apr;
                purchase.ebgd = mPurchaseItem.ebgd;
                purchase.ebgst = mPurchaseItem.ebgst;
                purchase.did = mPurchaseItem.did;
                purchase.tzl = mPurchaseItem.tzl;
                purchase.afi = mPurchaseItem.afi;
                purchase.img = mPurchaseItem.img !=null?mPurchaseItem.img.getNam():"";
                purchase.dsc = mPurchaseItem.dsc;
                // Flags are set from whether the action list contains 4 or 12; a null list sets
                // both false.
                if (mPurchaseItem!=null && mPurchaseItem.getAct()!= null && mPurchaseItem.getAct().contains(4)) {
                    purchase.isSelfRefundEligible = true;
                }else {
                    purchase.isSelfRefundEligible = false;
                }

                if (mPurchaseItem!=null && mPurchaseItem.getAct()!= null && mPurchaseItem.getAct().contains(12)) {
                    purchase.isReservedVoucher = true;
                }else {
                    purchase.isReservedVoucher = false;
                }

                String adtDate = mPurchaseItem.adt;
                Date adt = null;

                // adt is tried first with the "EEE, dd MMM yyyy HH:mm:ssZ" pattern and then
                // without zone; if both fail or adt is empty it stays null.
                if(!TextUtils.isEmpty(mPurchaseItem.adt)){
                    try {
                        adt = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ssZ").parse(mPurchaseItem.adt);
                    } catch (ParseException e) {
                        try {
                            adt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(mPurchaseItem.adt);
                        } catch (ParseException e1) {
                            e1.printStackTrace();
                        }
                        e.printStackTrace();
                    }
                }


                // Types 2 and 3 take purchaseDate from bdt, trying a seven-digit fraction pattern,
                // then the zoned pattern, then the plain one; if all fail purchaseDate stays
                // unset.
                if(purchase.purchaseType != null && (purchase.purchaseType == 2 || purchase.purchaseType == 3)){
                    try {
                        purchase.purchaseDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSS").parse(mPurchaseItem.bdt);
                    } catch (ParseException e) {
                        try {
                            purchase.purchaseDate = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ssZ").parse(mPurchaseItem.bdt);
                        } catch (ParseException e1) {
                            try {
                                purchase.purchaseDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(mPurchaseItem.bdt);
                            } catch (ParseException e2) {
                                e1.printStackTrace();
                            }
                            e.printStackTrace();
                        }
                    }

                    // Only for types 2 and 3 does status 7 copy adt into cancelledDate; every
                    // other type uses adt as its purchaseDate instead.
                    if(purchase.status == 7){
                        purchase.cancelledDate = adt ;
                    }
                }else{
                    purchase.purchaseDate = adt ;
                }

                purchase.gft = mPurchaseItem.gft;
                purchase.tos = mPurchaseItem.tos;
                purchase.ra = mPurchaseItem.ra;

                purchase.isFFRPRefundable = mPurchaseItem.isFFRPRefundable;
                purchase.ffrpTitle = mPurchaseItem.ffrpTitle;

                purchaseList.add(purchase);
            }
            // Called even for an empty list, which then leaves the purchases table empty.
            insertPurchases(purchaseList);
        }
    }

    private static  void insertPurchases(List<PurchasesEntity> purchasesEntity) {
        DalnedorDatabase db = DatabaseCreator.getInstance(MyApp.getContext()).getDatabase();
        // With no database nothing is written; the delete and insert commit together or roll back
        // together.
        if(db != null) {
            db.beginTransaction();
            try {
                db.purchasesDao().deleteAll();
                db.purchasesDao().insertAll(purchasesEntity);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }

    }
}
