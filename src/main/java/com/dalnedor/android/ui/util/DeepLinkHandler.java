/*
 * Decodes app deep links by splitting them on "/" and dispatching on fixed segment positions to
 * deal screens, the main activity's quick links, login, or the callback. A link that is empty, too
 * short or unrecognised ends in callback.startTop20. handleDeepLinkDeal resumes a deal whose id
 * and type were stored in SessionRepository, then clears the session.
 */
package com.dalnedor.android.ui.util;

import android.content.Context;
import android.text.TextUtils;

import com.dalnedor.android.ui.BuySuccessActivity;
import com.dalnedor.android.ui.MainActivity;
import com.dalnedor.model.SearchCategory;
import com.dalnedor.util.ConfigurationUtils;
import com.dalnedor.util.SLog;
import com.dalnedor.util.StringUtils;
import com.dalnedor.util.repositories.SessionRepository;

import java.util.List;

public class DeepLinkHandler {

	private static final String DEEP_LINK_START = "dalnedor";
	private static final int MINIMUM_LINK_PARTS_COUNT = 3;

	public static boolean isDeepLink(String url) {
		if (!TextUtils.isEmpty(url)) {
			String[] parts = url.split("/");
			if (parts.length > 0) {
				return parts[0].startsWith(DEEP_LINK_START);
			}
		}
		return false;
	}

	public static void handleDeepLinks(Context context,MainActivity mainActivity, String deepLinkURL, DeepLinkHandlerCallback callback) {
		SLog.d("Nav", "handleDeepLinks " + deepLinkURL);
		
		if (deepLinkURL != null && deepLinkURL.length() > 0) {
			String[] parts = deepLinkURL.split("/");
			// Fewer than three parts cannot hold the segment at index 2 that every branch below
			// checks.
			if(parts.length < 3)
			{
				callback.startTop20();
				
			}
			else if( parts.length > 3 && parts[2].equalsIgnoreCase("paypal") && parts[3].equalsIgnoreCase("succes"))
			{
				// PayPal return link: .../paypal/succes
				BuySuccessActivity.launchFromPaypalDeeplink(context);
				}
			else if(parts[2].equals("dalnedor"))
			{
				// Any exception, such as a non-numeric id in Integer.parseInt, is caught and
				// logged, and then nothing opens, not even the top 20 fallback.
				try{
					SLog.d("Nav", "parts.length " + parts.length);

					// deep link = .../dalnedor/[hotel id]/[deal type]/[deal id]
					if (parts.length > 5) {

						String hotelParam = parts[3];
						String type = parts[4];
						String dealID = parts[5];
						SLog.d("Nav", " deepLinkType " + type + " dealID " + dealID);

                        // A deal id of "top20" wins over every type.
                        if (dealID.equals("top20")) {
                            callback.startTop20();
						} else if (type.equals("local")) {
							StartIntentHelper.startVoucherDeal(context, "", Integer.parseInt(dealID), null, null);

						} else if (type.equals("travel")) {
                            StartIntentHelper.startTravelDeal(context, "", Integer.parseInt(dealID), "", null, null, null, null);
						} else if (type.equals("collection") || type.equals("collections") || type.equals("search") ||type.equals("messages") ||type.equals("searchform")) {
							// Passes the whole link as the category's second argument for the main
							// activity to resolve.
							SearchCategory searchCategory = new SearchCategory("", deepLinkURL+"", "", 0, 999);
							mainActivity.onQuickLinkClicked(searchCategory);


                        } else if ( type.equals("hotel") || type.equals("hoteldeal")) {
                            // Only hotel links use the hotel segment, parsed as a second id.
                            int hotelDealId = Integer.parseInt(dealID);
                            int hotelId = Integer.parseInt(hotelParam);
                            StartIntentHelper.startHotelCommisionableDeal(context, hotelDealId, hotelId, null, null);
                        } else {
                            callback.startTop20();
                        }

					} else {

						// deep link = ...dalnedor.../dalnedor/.../[page]
						if (parts.length == 5) {
							List<String> partsWithoutEmptyStrings = StringUtils.filterEmptyStrings(parts);
							boolean deepLinkCheck = partsWithoutEmptyStrings.size() >= 4 ? true : false;
							deepLinkCheck &= partsWithoutEmptyStrings.get(0).startsWith("dalnedor");
							deepLinkCheck &= partsWithoutEmptyStrings.get(1).equals("dalnedor");

							if (deepLinkCheck) {
								switch (partsWithoutEmptyStrings.get(3)) {
                                case "messages": {
                                    SearchCategory searchCategory = new SearchCategory("", deepLinkURL+"", "", 0, 999);
                                    mainActivity.onQuickLinkClicked(searchCategory);
                                    return;
                                }
                                case "top20": {
                                    callback.startTop20();
                                    return;
                                }
								// "signin" opens login and then falls through to the member
								// refresh shared with "signinsignup". A stored non-zero dealId
								// then reopens that deal.
								case "signin":
									StartIntentHelper.openLoginScreen(context);
									// falls through
								case "signinsignup":
									// After user logged in, we need to update information
									callback.updateMemberStatus();
									
									// If we came from landing/deal page, we have to load the deal now
									// otherwise don't do anything
									if(SessionRepository.getInstance().getInt("dealId", 0) != 0)
									{
										handleDeepLinkDeal(context);
									}
									break;
								default:
									callback.startTop20();
									break;
								}

							} else {
								callback.startTop20();
							}
						} else {
							callback.startTop20();
						}
					}
				}catch (Exception e) {
					ConfigurationUtils.printStackTrace(e);
				}
			}
			else 
			{
					callback.startTop20();
				
			}
		}
		else 
		{
			callback.startTop20();
		}
	}

	private static void handleDeepLinkDeal(Context context) {
		// Both values are read before the session is cleared. A type of 1 opens a voucher deal,
		// and any other value, including the default 0, opens a travel deal.
		int dealID = SessionRepository.getInstance().getInt("dealId", 0);
		int dealType = SessionRepository.getInstance().getInt("dealType", 0);

		// Start deal and clear session so we won't encounter problems
		SessionRepository.getInstance().clearSession();

		if (dealType == 1) {
			StartIntentHelper.startVoucherDeal(context, "", dealID, null, null);
		} else {
			StartIntentHelper.startTravelDeal(context, "", dealID, "", null, null, null, null);
		}
	}

	public interface DeepLinkHandlerCallback {
		public void startTop20();
		public void updateMemberStatus();
	}
}
