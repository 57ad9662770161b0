/*
 * Converts a favorites response into FavoriteEntity objects appended to a list the caller
 * supplies, and separately replaces the favorites table with a given list. getFavorites only fills
 * the list; insertFavorites is what writes to the database.
 */
package com.dalnedor.util.parsing;

import android.widget.Toast;

import com.dalnedor.android.MyApp;
import com.dalnedor.db.DatabaseCreator;
import com.dalnedor.db.DalnedorDatabase;
import com.dalnedor.db.entity.FavoriteEntity;
import com.dalnedor.model.responsive.Fav;
import com.dalnedor.model.responsive.GetFavorites;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class GetFavoritesParsingUtil {

    public static void getFavorites(GetFavorites mGetFavorites,ArrayList<FavoriteEntity> valuesListFavorites){
        try{

            // Any exception, such as null getFavs() or an unparsable date, stops the loop, leaves
            // entries already added in the list and shows the message as a Toast.
            if(mGetFavorites !=null && mGetFavorites.getFavs().size()>0){
                for(Fav mFav : mGetFavorites.getFavs()){
                    String dateStr = mFav.getExd();
                    // The pattern has no zone, so the expiration date is read in the device's
                    // default time zone and stored as epoch milliseconds.
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
                    Date expirationDate = formatter.parse(dateStr);
                    Long dateinmills = expirationDate.getTime();
                    String dateinmillstr = Long.toString(dateinmills);

                    FavoriteEntity ent = new FavoriteEntity();

                    ent.expiration_date = expirationDate.getTime();
                    ent.favorite_id = mFav.getId();
                    ent.image_url = "http://www.tzoo-img.com/images/" + mFav.getIul();
                    ent.ad_url = mFav.getLul();
                    ent.headline = mFav.getHea();
                    ent.source = mFav.getCom();
                    ent.platform = mFav.getPl();

                    // Platform decides which ids receive getDi(): 3 sets both deal ids plus the
                    // hotel id, 2 the travel deal and hotel ids, 1 the local deal id only, 0 the
                    // travel deal id only; other values leave these fields at their entity
                    // defaults.
                    switch (mFav.getPl()) {
                        case 3:
                            ent.local_deal_id = mFav.getDi();
                            ent.travel_deal_id = mFav.getDi();
                            ent.hotel_id = mFav.getHid();
                            break;
                        case 2:
                            ent.local_deal_id = 0;
                            ent.travel_deal_id = mFav.getDi();
                            ent.hotel_id = mFav.getHid();
                            break;
                        case 1:
                            ent.local_deal_id = mFav.getDi();
                            ent.travel_deal_id = 0;
                            ent.hotel_id = 0;
                            break;
                        case 0:
                            ent.local_deal_id = 0;
                            ent.travel_deal_id = mFav.getDi();
                            ent.hotel_id = 0;
                        default:
                            break;
                    }

                    valuesListFavorites.add(ent);


                }
            }
        } catch (Exception ex) {
            Toast.makeText(MyApp.getContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    public static  void insertFavorites(List<FavoriteEntity> favoriteEntity) {
        DalnedorDatabase db = DatabaseCreator.getInstance(MyApp.getContext()).getDatabase();
        // With no database nothing is written; otherwise delete and insert commit together, and an
        // exception before setTransactionSuccessful rolls both back.
        if(db != null) {
            db.beginTransaction();
            try {
                db.favoritesDao().deleteAll();
                db.favoritesDao().insertAll(favoriteEntity);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }

    }
}
