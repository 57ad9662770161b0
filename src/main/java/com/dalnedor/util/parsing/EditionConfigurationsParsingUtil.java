/*
 * Turns an edition-configuration response into database rows and default SharedPreferences
 * entries, and returns the site-edition entities it builds. A first pass over the editions parses
 * each edition's customer-support phone JSON into rows, reading open hours from the same JSON, and
 * inserts WeChat support rows. A second pass writes per-edition preferences and collects
 * countries, filtered against the site-edition list built just before it. The customer-support and
 * countries tables are replaced inside database transactions, and UserUtils.getLanguages() is
 * updated in memory alongside the preferences.
 */
package com.dalnedor.util.parsing;

import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.TextUtils;

import com.dalnedor.android.MyApp;
import com.dalnedor.data.retrofit.response.SpwxResponse;
import com.dalnedor.db.DalnedorDatabase;
import com.dalnedor.db.entity.CustomerSupportEntity;
import com.dalnedor.db.entity.SiteEditionsCountriesListEntity;
import com.dalnedor.db.entity.SiteEditionsListEntity;
import com.dalnedor.db.entity.WeChatSupportEntity;
import com.dalnedor.domain.SiteEditionRepository;
import com.dalnedor.model.editionconfigurations.Csd;
import com.dalnedor.model.editionconfigurations.Ed;
import com.dalnedor.model.editionconfigurations.EditionCountry;
import com.dalnedor.model.editionconfigurations.GetEditionConfigurations;
import com.dalnedor.util.ConfigurationUtils;
import com.dalnedor.util.CountryUtils;
import com.dalnedor.util.UserUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditionConfigurationsParsingUtil {

    /**
     * Nothing is written when the response, its getSuc() or its editions are null, and the result
     * then wraps an empty list. Customer-support rows are replaced as a whole, so a response with
     * no phone data leaves that table empty.
     */
    public static SiteEditionResult getEditionConfiguration(JsonFactory JSON_FACTORY, GetEditionConfigurations mGetEditionConfiguration){
        List<SiteEditionsListEntity> siteEditions = new ArrayList<>();

        if(mGetEditionConfiguration != null && mGetEditionConfiguration.getSuc() != null && mGetEditionConfiguration.getEds() != null){
            // Rows from every edition are collected here so the table is replaced once, after the
            // loop, rather than once per edition.
            ArrayList<CustomerSupportEntity> customerSupportEntities = new ArrayList<>();
            for(Ed edition : mGetEditionConfiguration.getEds()){
                int siteEdition = edition.getId();
                Csd cs = edition.getCsd();
                boolean isCs = (cs !=null);
                // Spn and Mspn are turned into JSON text for parsePhoneNumbers; a missing Csd or
                // number gives an empty string, which yields no rows.
                String csNational = (isCs && cs.getSpn()!=null) ? cs.getSpn().toString() :"";
                String csMobile = (isCs && cs.getMspn() !=null)?cs.getMspn().toString() : "";
                if(isCs){
                    // WeChat rows are written immediately, one per edition with a non-null Csd,
                    // and nothing deletes earlier WeChat rows first, unlike the customer-support
                    // table.
                    insertWeChatSupport(cs.getSpwxResponse(),siteEdition);
                }
                // These stay null when the Csd exists but has no email or hours; they are "" only
                // when the Csd itself is missing.
                String email = (cs !=null)?cs.getEm() : "";
                String openHours = (cs !=null) ?cs.getOph() : "";

                // National numbers are stored with isClubMember false and mobile numbers with
                // true, so both kinds share one table.
                customerSupportEntities.addAll(parsePhoneNumbers(JSON_FACTORY,csNational,siteEdition,email,openHours,false));
                customerSupportEntities.addAll(parsePhoneNumbers(JSON_FACTORY,csMobile,siteEdition,email,openHours,true));


            }
            insertCustomerSupport(customerSupportEntities);


            // With an empty edition list nothing below runs, so preferences and countries keep
            // their old values and isAppFirstLoad is not cleared.
            if(mGetEditionConfiguration.getEds() != null && mGetEditionConfiguration.getEds().size()>0){
                ArrayList<SiteEditionsCountriesListEntity> countriesList = new ArrayList<>();
                // Built before the country loop because checkIfSiteEditionValid needs the complete
                // edition list to judge each country id.
                siteEditions = readSiteEditions(mGetEditionConfiguration.getEds());
                for(Ed mEdition : mGetEditionConfiguration.getEds()){
                    int siteEdition = mEdition.getId();
                    // One editor per edition, committed asynchronously by apply() at the end of
                    // the iteration.
                    SharedPreferences.Editor spPrefEdit = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext()).edit();
                    String lcid = mEdition.getLcid();
                    // The full lcid maps to the edition both in the in-memory language map and in
                    // preferences.
                    UserUtils.getLanguages().put(lcid, siteEdition);
                    spPrefEdit.putInt(lcid,siteEdition);
                    // Takes the first two characters, e.g. "en-GB" gives "en"; an lcid shorter
                    // than two characters makes subSequence throw.
                    String language = lcid.subSequence(0,2).toString();

                    // This loop adds only full lcids to the map, so while the map lacks the
                    // two-letter key every edition with that prefix writes it and the last one
                    // wins, e.g. "en-GB" then "en-US" leaves "en" pointing at the en-US edition.
                    if(!(UserUtils.getLanguages().containsKey(language)) ){
                        // A zh-HK edition is also stored under "zh-TW", under the same two-letter
                        // condition.
                        if(lcid.equals("zh-HK")){
                            spPrefEdit.putInt("zh-TW", siteEdition);
                        }
                        spPrefEdit.putInt(language,siteEdition);
                    }

                    // Keys carry the edition id, e.g. edition 5 gives "currencySymbol_5" and
                    // "currencyCode_5".
                    spPrefEdit.putString("currencySymbol_" + siteEdition, mEdition.getCs());
                    spPrefEdit.putString("currencyCode_" + siteEdition, mEdition.getCc());

                    if (mEdition.getEd() != null && mEdition.getEd().size() > 0) {
                        for (EditionCountry mCountry : mEdition.getEd()) {
                            SiteEditionsCountriesListEntity country = new SiteEditionsCountriesListEntity();
                            country.siteEdition = siteEdition;
                            country.countryId = mCountry.getId();
                            country.countryCode = mCountry.getCd();
                            country.countryName = mCountry.getN();
                            country.countryNameLong = mCountry.getNl();
                            country.signupMode = mCountry.getSm();


                            // Only countries whose id checkIfSiteEditionValid accepts against the
                            // edition list are stored.
                            if(SiteEditionRepository.checkIfSiteEditionValid(country.countryId,siteEditions)){
                                countriesList.add(country);
                                // A country-name preference is written only for the country whose
                                // id equals its edition id, e.g. country 3 under edition 3 gives
                                // "countryName3".
                                if(country.siteEdition == country.countryId){
                                  spPrefEdit.putString("countryName"+country.countryId, country.countryName);
                                }
                            }
                        }
                    }
                    spPrefEdit.apply();
                }
                // Skipped when no country passed the filter, so unlike customer support an empty
                // result leaves the old country rows in place.
                if (countriesList.size() > 0) {
                    insertCountriesList(countriesList);
                }

                if(siteEditions.size()>0){
                }

                // Reached only after every edition was processed without an exception.
                SharedPreferences.Editor spPrefEdit = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext()).edit();
                spPrefEdit.putBoolean("isAppFirstLoad", false);
                spPrefEdit.apply();


            }
        }
        // The returned entities are not stored here; the caller receives them inside
        // SiteEditionResult.
        return new SiteEditionResult(siteEditions);
    }

    /**
     * Expects a JSON object whose fields are arrays of phone objects; each array element becomes
     * one row whose type is the field name, or "default" when the name is empty. Empty or
     * non-object input gives an empty list.
     */
    private static List<CustomerSupportEntity> parsePhoneNumbers(JsonFactory JSON_FACTORY,String number,int siteEdition,
                                                                 String email, String openingHours, Boolean isClubMember){
        List<CustomerSupportEntity> csPhones = new ArrayList<>();
        if (TextUtils.isEmpty(number)) return csPhones;
        JsonParser jsonParser = null;
        try {
            jsonParser = JSON_FACTORY.createJsonParser(number);
            if (jsonParser.nextToken() != JsonToken.START_OBJECT) {
                return csPhones;
            }

            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jsonParser.getCurrentName();

                // Only array values produce rows.
                if (jsonParser.nextToken() == JsonToken.START_ARRAY) {
                    while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                        CustomerSupportEntity phones = new CustomerSupportEntity();
                        // Reads one phone object up to its closing brace; an empty object still
                        // adds a row, but with no type, edition, email or hours set.
                        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                            String name = jsonParser.getCurrentName();
                            // Moves to the field's value so getText() reads it and skipChildren()
                            // can pass over a nested object or array.
                            jsonParser.nextValue();
                            phones.type = TextUtils.isEmpty(fieldName) ? "default" : fieldName;
                            phones.siteEdition = siteEdition;
                            phones.email = email;
                            phones.openingHours = openingHours;
                            phones.isClubMember = isClubMember;
                            // getOpenHoursForLocale parses the whole input string again for every
                            // field of every phone object.
                            phones.openHoursText = getOpenHoursForLocale(number,siteEdition,openingHours);

                            // Field names match ignoring case; unknown fields are skipped together
                            // with their children.
                            if ("PhoneNumber".equalsIgnoreCase(name)) {
                                phones.phoneNumber = jsonParser.getText();
                            } else if ("PhoneNumberText".equalsIgnoreCase(name)) {
                                phones.phoneNumberText = jsonParser.getText();
                            } else if ("Label".equalsIgnoreCase(name)) {
                                phones.label = jsonParser.getText();
                            } else if("CSSClass".equalsIgnoreCase(name)){
                                phones.cssClass = jsonParser.getText();
                            }else{
                                jsonParser.skipChildren();
                            }
                        }
                        csPhones.add(phones);
                    }
                }
            }
        } catch (Exception ex) {
            // A parse failure is logged, and the rows completed before it are still returned.
            ConfigurationUtils.printStackTrace(ex);
        } finally {
            // The parser is closed whether parsing finished, returned early or failed.
            try {
                if (jsonParser != null) {
                    jsonParser.close();
                }
            } catch (IOException ex) {
                ConfigurationUtils.printStackTrace(ex);
            }
        }
        return csPhones;
    }

    /**
     * Reads the "BookingEmailForHotel" array and picks the first entry whose Label equals the
     * edition's locale country code; when that country is "US" the first entry is taken whatever
     * its Label. Its OpenHoursText is HTML-decoded; if that is empty, no entry matches, the array
     * is missing or the JSON is invalid, defaultOpenHours is returned. Example: country "GB" with
     * Labels "FR", "GB" returns the second entry's text.
     */
    public static String getOpenHoursForLocale(String phonesString,Integer siteEdition,String defaultOpenHours){
        String openHours;

        try{
            JSONObject jsonObj = new JSONObject(phonesString);
            JSONArray hoursArray = jsonObj.optJSONArray("BookingEmailForHotel");
            if(hoursArray != null){
                String country = CountryUtils.getLocaleForCountry(siteEdition).getCountry();
                for(int i = 0;i<hoursArray.length();i++){
                    JSONObject obj = hoursArray.getJSONObject(i);
                    if(country.equals(obj.optString("Label",""))
                        || country.equals("US")){
                        openHours = htmlDecode(obj.optString("OpenHoursText",""));
                        if(!openHours.isEmpty()){
                            return openHours;
                        }
                        return defaultOpenHours;
                    }
                }
            }
        } catch (JSONException e) {
            ConfigurationUtils.printStackTrace(e);
        }

        return defaultOpenHours;
    }

    /**
     * Returns the plain text of an HTML fragment, or "" for null or empty input; API 24 and later
     * take the mode flag, older versions use the one-argument form.
     */
    private static String htmlDecode(String html){
        if(html == null || html.isEmpty()){
            return "";
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString();
        } else {
            return Html.fromHtml(html).toString();
        }
    }

    /**
     * Copies each Ed into a new entity, mapping getLcid() to DEFAULT_LOCALE and getSm() to
     * sigmUpMode; null or empty input gives an empty list.
     */
    private static List<SiteEditionsListEntity> readSiteEditions(List<Ed> txEdList) {
        List<SiteEditionsListEntity> siteEditions = new ArrayList<>();

        if(txEdList != null && !txEdList.isEmpty()) {
            for (Ed item : txEdList) {
                SiteEditionsListEntity entity = new SiteEditionsListEntity();

                entity.id = item.getId();
                entity.countryCode = item.getCd();
                entity.DEFAULT_LOCALE = item.getLcid();
                entity.cc = item.getCc();
                entity.cs = item.getCs();
                entity.pre = item.getPre();
                entity.utco = item.getUtco();
                entity.sfb = item.getSfb();
                entity.zfb = item.getZfb();
                entity.mlhe = item.getMlhe();
                entity.cdee = item.getCdee();
                entity.lt = item.getLt();
                entity.cli = item.getCli();
                entity.ctc = item.getCtc();
                entity.rid = item.getRid();
                entity.sigmUpMode = item.getSm();
                siteEditions.add(entity);
            }
        }
        return siteEditions;
    }

    private static void insertWeChatSupport(SpwxResponse spwxResponse, int siteEdition) {
        if (spwxResponse !=null) {

            // A null or empty label is stored as "", while the other WeChat fields are passed on
            // unchanged.
            String label = TextUtils.isEmpty(spwxResponse.getWechatLabel()) ? "": spwxResponse.getWechatLabel();

            WeChatSupportEntity weChatSupportEntity = new WeChatSupportEntity(
                    siteEdition,
                    label,
                    spwxResponse.getWechatCSHour(),
                    spwxResponse.getWechatLabelMobile(),
                    spwxResponse.getWechatCSHourMobile(),
                    spwxResponse.getWechatQRCodeImage()
            );
            insertWeChatCustomerSupport(weChatSupportEntity);
        }
    }
    /**
     * Delete and insert run in one transaction, so a failure during the insert rolls back and
     * keeps the previous rows.
     */
    private  static void insertCustomerSupport(final List<CustomerSupportEntity> phones) {
        DalnedorDatabase database = DalnedorDatabase.getInstance(MyApp.getContext());
        //running in a transaction
        database.runInTransaction(() -> {
                database.customerSupportDao().deleteAll();
                database.customerSupportDao().insertAll(phones);
        });

    }

    private  static void insertWeChatCustomerSupport(final WeChatSupportEntity phones) {
        DalnedorDatabase database = DalnedorDatabase.getInstance(MyApp.getContext());
        //running in a transaction
        database.runInTransaction(() -> {
            database.weChatSupportDao().insert(phones);
        });

    }

    /**
     * Same replace-in-one-transaction pattern as insertCustomerSupport, applied to the countries
     * table.
     */
    private  static void insertCountriesList(final List<SiteEditionsCountriesListEntity> countriesListEntities) {
        DalnedorDatabase database = DalnedorDatabase.getInstance(MyApp.getContext());
        //running in a transaction
        database.runInTransaction(() -> {
            database.siteEditionsCountriesListDao().deleteAll();
            database.siteEditionsCountriesListDao().insertAll(countriesListEntities);
        });

    }

    /**
     * Replaces the site-editions table in one transaction.
     */
    private  static void insertSiteEdition(final List<SiteEditionsListEntity> countriesListEntities) {
        DalnedorDatabase database = DalnedorDatabase.getInstance(MyApp.getContext());
        //running in a transaction
        database.runInTransaction(() -> {
            database.siteEditionsListDao().deleteAll();
            database.siteEditionsListDao().insertAll(countriesListEntities);
        });

    }

}
