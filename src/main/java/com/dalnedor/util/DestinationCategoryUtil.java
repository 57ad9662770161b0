/*
 * Keeps app-wide static state for a category filter: a count and a comma-joined id list per
 * category name, a name list whose index 0 is "All Categories", a committed selection array (flag)
 * and a pending edit array (categoryFlagStatus). addCategory fills the counts, and getFlags lazily
 * sizes flag to categories.size()+1 and fills it from a previously chosen comma-separated name
 * string. Index i of both arrays always refers to categoryNames index i, so the names must be
 * built from the same map the arrays were sized from. The UI edits the pending array,
 * saveChangesOnApply copies it into flag, and discardChangesOnBack rebuilds it from flag. Several
 * getters turn flag into quoted names, numeric class codes or localized display text.
 */
package com.dalnedor.util;

import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class DestinationCategoryUtil {

	private static boolean isLeavingLocalDeal = false;

	public static boolean isLeavingLocalDeal() {
		return isLeavingLocalDeal;
	}

	public static void setLeavingLocalDeal(boolean isLeavingLocalDeal) {
		DestinationCategoryUtil.isLeavingLocalDeal = isLeavingLocalDeal;
	}

	public static List<String> getCategoryNames() {
		return categoryNames;
	}

	public static void setCategoryNames(List<String> categoryNames) {
		DestinationCategoryUtil.categoryNames = categoryNames;
	}

	/**
	 * Category name to the number of items added through addCategory; its HashMap iteration order
	 * decides the order of categoryNames.
	 */
	public static Map<String, Integer> categories = new HashMap<String, Integer>();
	/**
	 * Category name to the ids added for it, joined with commas in the order they were added.
	 */
	public static Map<String, String> categoryIds = new HashMap<String, String>();
	/**
	 * Committed selection; null or length zero means the next getFlags call rebuilds it, and true
	 * at index 0 stands for "All Categories".
	 */
	private static Boolean[] flag = null;
	private static List<String> categoryNames = new ArrayList<String>();
	private static String previousSelectedcategories = null;
	private static boolean categoriesFromPreviousCityExist = false;

	/**
	 * Fills names only while the list is empty, so after the map changes the names stay as they
	 * were until clearCategories empties the list.
	 */
	public static void setCategoriesNames() {

		if (categoryNames.size() == 0) {
			categoryNames.add("All Categories");
			for (Entry<String, Integer> entry : categories.entrySet()) {
				categoryNames.add(entry.getKey());
			}
		}

	}

	/**
	 * Example: names [All Categories, Hotels, Spas] with previous "spas, Cruises" gives [false,
	 * false, true]; "Cruises" matches nothing and is ignored. If no token matches, or there is no
	 * previous string, every entry becomes true.
	 */
	public static Boolean[] getFlags() {
		if (flag == null || flag.length == 0) {
			flag = new Boolean[(categories.size()) + 1];
			if (categoryNames.size() == 0) {
				categoryNames.add("All Categories");
				for (Entry<String, Integer> entry : categories.entrySet()) {
					categoryNames.add(entry.getKey());
				}
			}
			if (getPreviousSelectedcategories() != null && getPreviousSelectedcategories().length() > 0) {
				String splits[] = getPreviousSelectedcategories().split(",");
				for (int i = 0; i < flag.length; i++)
					flag[i] = false;

				categoriesFromPreviousCityExist = false;
				for (String cat : splits) {
					for (int i = 0; i < flag.length; i++) {
						// Relies on categoryNames holding at least flag.length entries; the match
						// is trimmed and case-insensitive.
						if (cat.trim().equalsIgnoreCase(categoryNames.get(i))) {
							flag[i] = true;
							categoriesFromPreviousCityExist = true;
							break;
						}
					}
				}
				if (!categoriesFromPreviousCityExist) {
					for (int i = 0; i < flag.length; i++)
						flag[i] = true;
				}
			} else {
				for (int i = 0; i < flag.length; i++)
					flag[i] = true;
			}

		}
		return flag;

	}

	/**
	 * The previous string must be non-null here, since it is split at once; index 0 is checked
	 * too, so an "All Categories" token counts as a match.
	 */
	public static boolean checkCategoriesFromPreviousCityExist() {
		String splits[] = getPreviousSelectedcategories().split(",");
		categoriesFromPreviousCityExist = false;
		for (String cat : splits) {
			for (int i = 0; i < categoryNames.size(); i++) {
				if (cat.trim().equalsIgnoreCase(categoryNames.get(i))) {
					categoriesFromPreviousCityExist = true;
					break;
				}
			}
		}
		return categoriesFromPreviousCityExist;

	}

	public static Map<String, Integer> getCategories() {
		return categories;
	}

	/**
	 * Uses the same matching as getFlags, but on the given string, and overwrites the existing
	 * flag array in place instead of rebuilding it.
	 */
	public static void setSelected(String selected) {
		getFlags();
		if (selected != null && selected.length() > 0) {
			String splits[] = selected.split(",");

			for (int i = 0; i < flag.length; i++)
				flag[i] = false;
			boolean beforeRefesh = false;
			for (String cat : splits) {
				for (int i = 0; i < flag.length; i++) {
					if (cat.trim().equalsIgnoreCase(categoryNames.get(i))) {
						flag[i] = true;
						beforeRefesh = true;
						break;
					}
				}
			}
			if (!beforeRefesh) {
				for (int i = 0; i < flag.length; i++)
					flag[i] = true;
			}
		} else {
			for (int i = 0; i < flag.length; i++)
				flag[i] = true;
		}
	}

	/**
	 * Only swaps the map reference; flag and the name list keep their old sizes until cleared.
	 */
	public static void setCategories(Map<String, Integer> cat) {
		categories = cat;

	}

	/**
	 * Sets the arrays to length zero rather than null, and both forms trigger a rebuild on the
	 * next getter call; the previous selection string is kept.
	 */
	public static void clearCategories() {
		categories.clear();
		categoryIds.clear();
		flag = new Boolean[0];
		categoryNames.clear();
		categoryFlagStatus = new Boolean[0];
	}

	public static void clearPreviousCategories() {
		previousSelectedcategories = null;
	}
	
	public static Map<String, String> getCategoryIds() {
		return categoryIds;
	}
	
	public static void setCategoryIds(Map<String, String> cat) {
		categoryIds = cat;
	}

	/**
	 * Trims the name and ignores case; for example " hotels " gives 2, while null or an unknown
	 * name gives -5.
	 */
	public static int getCategoryClass(String cat) {
		int clas;

		clas = (cat != null && cat.trim().equalsIgnoreCase("Activities")) ? -3 : (cat != null && cat.trim().equalsIgnoreCase("Restaurants")) ? -2
				: (cat != null && cat.trim().equalsIgnoreCase("Spas")) ? -1 : (cat != null && cat.trim().equalsIgnoreCase("Other")) ? 0
						: (cat != null && cat.trim().equalsIgnoreCase("Airfare")) ? 1 : (cat != null && cat.trim().equalsIgnoreCase("Hotels")) ? 2
								: (cat != null && cat.trim().equalsIgnoreCase("Vacations")) ? 3 : (cat != null && cat.trim().equalsIgnoreCase("Entertainment")) ? 4
										: (cat != null && cat.trim().equalsIgnoreCase("Cruises")) ? 5 : (cat != null && cat.trim().equalsIgnoreCase("Car Rentals")) ? 6
												: (cat != null && cat.trim().equalsIgnoreCase("Last Minute")) ? 7 : (cat != null && cat.trim().equalsIgnoreCase("Regional Departures")) ? 8
														: (cat != null && cat.trim().equalsIgnoreCase("Where To Go Now")) ? 9 : (cat != null && cat.trim().equalsIgnoreCase("Rail & Road")) ? 10
																: -5;

		return clas;

	}

	/**
	 * Maps codes back to the names used by getCategoryClass; an unknown code leaves cat empty, so
	 * it is counted under the empty-string key. For example, adding (2,"a") and then (2,"b") gives
	 * Hotels a count of 2 and ids "a,b".
	 */
	public static void addCategory(int category, String id) {
		String cat = "";
		switch (category) {
		case -3:
			cat = "Activities";
			break;
		case -2:
			cat = "Restaurants";
			break;
		case -1:
			cat = "Spas";
			break;
		case 0:
			cat = "Other";
			break;
		case 1:
			cat = "Airfare";
			break;
		case 2:
			cat = "Hotels";
			break;
		case 3:
			cat = "Vacations";
			break;
		case 4:
			cat = "Entertainment";
			break;
		case 5:
			cat = "Cruises";
			break;
		case 6:
			cat = "Car Rentals";
			break;
		case 7:
			cat = "Last Minute";
			break;
		case 8:
			cat = "Regional Departures";
			break;
		case 9:
			cat = "Where To Go Now";
			break;
		case 10:
			cat = "Rail & Road";
			break;

		default:
			break;
		}

		if (categories.get(cat) == null) {
			categories.put(cat, 1);
			categoryIds.put(cat, id);
		} else {
			Integer val = categories.get(cat);
			categories.put(cat, val + 1);
			String ids = categoryIds.get(cat);
			categoryIds.put(cat, ids + "," + id);
		}
	}

	/**
	 * Returns the trimmed text before the first ">", so "Hotels > Paris" gives "Hotels"; name must
	 * be non-null.
	 */
	public static String getCategoryNameFromName(String name) {
		String category;
		if (name.contains(">")) {
			category = name.substring(0, name.indexOf(">")).trim();

		} else {
			category = name.trim();
		}
		return category;
	}

	/**
	 * Index 0 is a placeholder that is replaced once the total is known; for example, Hotels 3 and
	 * Spas 2 give the localized all-categories label with (5), then a "(3)" and a "(2)" entry.
	 * "Other" is labelled as Activities.
	 */
	public static List<String> getCategoriesForDisplay() {
		List<String> cat = new ArrayList<String>();
		cat.add(MyApp.getContext().getResources().getString(R.string.allcategories));
		int totCount = 0;
		for (Entry<String, Integer> entry : categories.entrySet()) {
			String key = entry.getKey();
			if (key.equalsIgnoreCase("Other")) {
				key = "Activities";
			}
			totCount = totCount + Integer.valueOf(entry.getValue());
			String localizedKey = getLocalizedCategoryName(key);
			cat.add(localizedKey + " (" + String.valueOf(entry.getValue()) + ")");
		}

		String localizedKey = getLocalizedCategoryName("All Categories");
		cat.set(0, localizedKey + " (" + totCount + ")");
		return cat;

	}

	/**
	 * Matching is exact and case-sensitive; any name not listed is returned unchanged.
	 */
	public static String getLocalizedCategoryName(String category) {
		String localizedKey = null;

		if (category.equals("All Categories"))
			localizedKey = MyApp.getContext().getResources().getString(R.string.allcategories);
		else if (category.equals("Activities"))
			localizedKey = MyApp.getContext().getResources().getString(R.string.activities);
		else if (category.equals("Spas"))
			localizedKey = MyApp.getContext().getResources().getString(R.string.spas);
		else if (category.equals("Entertainment"))
			localizedKey = MyApp.getContext().getResources().getString(R.string.entertainment);
		else if (category.equals("Getaway"))
			localizedKey = MyApp.getContext().getResources().getString(R.string.getaways);
		else if (category.equals("Restaurants"))
			localizedKey = MyApp.getContext().getResources().getString(R.string.restaurants);
		else if (category.equals("Other"))
			localizedKey = MyApp.getContext().getResources().getString(R.string.activities);

		if (localizedKey == null)
			localizedKey = category;

		return localizedKey;
	}

	/**
	 * Returns null when index 0 is set, meaning all, or when nothing is set. Otherwise, for
	 * example, flags [false, true, false, true] over [All, Hotels, Spas, Cruises] give
	 * "\"Hotels\",\"Cruises\"".
	 */
	public static String getSelectedCategories() {
		String selectedCatgories = null;
		if (flag == null || flag.length == 0) {
			getFlags();
		}
		for (int i = 0; i < flag.length; i++) {
			if (i == 0 && flag[i]) {
				break;
			}

			if (flag[i]) {

				if (selectedCatgories == null) {
					selectedCatgories = "\"" + categoryNames.get(i) + "\"";
				} else {
					selectedCatgories = selectedCatgories + "," + "\"" + categoryNames.get(i) + "\"";

				}
			}

		}

		return selectedCatgories;
	}

	/**
	 * Walks the flags the same way but emits class codes, so the example above gives "2,5".
	 */
	public static String getSelectedCategoriesClass() {
		String selectedCatgories = null;
		if (flag == null || flag.length == 0) {
			getFlags();
		}
		for (int i = 0; i < flag.length; i++) {
			if (i == 0 && flag[i]) {
				break;
			}

			if (flag[i]) {

				if (selectedCatgories == null) {
					selectedCatgories = "" + getCategoryClass(categoryNames.get(i));
				} else {
					selectedCatgories = selectedCatgories + "," + getCategoryClass(categoryNames.get(i));

				}
			}

		}

		return selectedCatgories;
	}

	/**
	 * Emits plain comma-joined names, the same format that getFlags and setSelected parse back.
	 */
	public static String getPreviousCategories() {
		String selectedCatgories = null;
		if (flag == null || flag.length == 0) {
			getFlags();
		}
		for (int i = 0; i < flag.length; i++) {
			if (i == 0 && flag[i]) {
				break;
			}

			if (flag[i]) {

				if (selectedCatgories == null) {
					selectedCatgories = categoryNames.get(i);
				} else {
					selectedCatgories = selectedCatgories + "," + categoryNames.get(i);

				}
			}

		}

		return selectedCatgories;
	}

	/**
	 * Stops at the first "All Categories" token but keeps the tokens before it; tokens are quoted
	 * as they stand, without trimming.
	 */
	public static String getFormattedPreviousSelectedCategories() {
		String selectedCatgories = null;

		if (getPreviousSelectedcategories() != null) {
			String splits[] = getPreviousSelectedcategories().split(",");
			for (String cat : splits) {
				if (cat.trim().equals("All Categories")) {
					break;
				}

				if (selectedCatgories == null) {
					selectedCatgories = "\"" + cat + "\"";
				} else {
					selectedCatgories = selectedCatgories + "," + "\"" + cat + "\"";

				}
			}
		}
		return selectedCatgories;
	}

	/**
	 * Same walk as above; getCategoryClass trims each token itself.
	 */
	public static String getFormattedPreviousSelectedCategoriesClass() {
		String selectedCatgories = null;

		if (getPreviousSelectedcategories() != null) {
			String splits[] = getPreviousSelectedcategories().split(",");
			for (String cat : splits) {
				if (cat.trim().equals("All Categories")) {
					break;
				}

				if (selectedCatgories == null) {
					selectedCatgories = "" + getCategoryClass(cat);
				} else {
					selectedCatgories = selectedCatgories + "," + getCategoryClass(cat);

				}
			}
		}
		return selectedCatgories;
	}

	/**
	 * Does not call getFlags, so a null flag goes straight to the fallbacks: first the previous
	 * tokens that still exist in categoryNames, then the localized "All Categories".
	 */
	public static String getSelectedCategoriesForDisplay() {
		String selectedCatgories = null;

		if (flag != null) {

			for (int i = 0; i < flag.length; i++) {
				if (i == 0 && flag[i]) {
					selectedCatgories = getLocalizedCategoryName("All Categories");
					break;
				}
				// "Other" is shown under the Activities label.
				String categoryName = categoryNames.get(i);
				if (categoryName.equalsIgnoreCase("Other")) {
					categoryName = "Activities";
				}
				if (flag[i]) {

					if (selectedCatgories == null) {
						selectedCatgories = getLocalizedCategoryName(categoryName);
					} else {
						selectedCatgories = selectedCatgories + ", " + getLocalizedCategoryName(categoryName);

					}
				}

			}

		}
		if (selectedCatgories == null || (selectedCatgories != null && selectedCatgories.length() == 0)) {
			if (getPreviousSelectedcategories() != null && getPreviousSelectedcategories().length() > 0) {

				String splits[] = getPreviousSelectedcategories().split(",");
				selectedCatgories = null;
				for (String cat : splits) {
					if (checkIfCategoryExist(cat)) {

						if (selectedCatgories == null) {
							selectedCatgories = getLocalizedCategoryName(cat.trim());
						} else {
							selectedCatgories = selectedCatgories + ", " + getLocalizedCategoryName(cat.trim());

						}
					}
				}
			}
		}
		if (selectedCatgories == null || (selectedCatgories != null && selectedCatgories.length() == 0)) {

			selectedCatgories = getLocalizedCategoryName("All Categories");

		}

		return selectedCatgories;
	}

	/**
	 * Compares trimmed, case-insensitive names against every entry, index 0 included.
	 */
	public static boolean checkIfCategoryExist(String cat) {
		for (int i = 0; i < categoryNames.size(); i++) {
			if (cat.trim().toString().equalsIgnoreCase((categoryNames.get(i).trim().toString()))) {
				return true;

			}
		}
		return false;
	}

	public static String getPreviousSelectedcategories() {
		return previousSelectedcategories;
	}

	public static void setPreviousSelectedcategories(String previousSelectedcategories) {
		DestinationCategoryUtil.previousSelectedcategories = previousSelectedcategories;
	}

	/**
	 * Pending selection edited by the UI, indexed like flag; applied to flag by
	 * saveChangesOnApply.
	 */
	public static Boolean[] categoryFlagStatus;

	/**
	 * Built only when empty, as a copy of the flag values; every element of flag must be non-null,
	 * since each is unboxed.
	 */
	public static Boolean[] getCategoryFlagStatus() {
		if (categoryFlagStatus == null || categoryFlagStatus.length == 0) {
			getFlags();
			categoryFlagStatus = new Boolean[getFlags().length];
			for (int i = 0; i < categoryFlagStatus.length; i++) {
				if (flag[i]) {
					categoryFlagStatus[i] = true;

				} else {
					if (!flag[i]) {
						categoryFlagStatus[i] = false;

					}
				}
			}

		}
		return categoryFlagStatus;

	}

	public static void setCategoryFlagStatus(Boolean[] categoryFlagStatus) {
		DestinationCategoryUtil.categoryFlagStatus = categoryFlagStatus;
	}

	/**
	 * Replaces the pending array with one the length of flag, all true or all false; flag must
	 * already exist.
	 */
	public static void changeIfAllCategories(boolean allcategoriesClicked) {
		categoryFlagStatus = null;
		categoryFlagStatus = new Boolean[flag.length];
		if (allcategoriesClicked) {
			for (int i = 0; i < flag.length; i++) {
				categoryFlagStatus[i] = true;
			}
		} else {
			for (int i = 0; i < flag.length; i++) {
				categoryFlagStatus[i] = false;
			}

		}
	}

	/**
	 * Skips index 0 and checks only real categories; with just the "All Categories" entry it
	 * returns true.
	 */
	public static boolean checkIfAllCategoriesAreSelected() {
		for (int i = 0; i < categoryFlagStatus.length; i++) {

			if (i == 0) {
				continue;
			}

			if (categoryFlagStatus[i]) {
				continue;
			} else {

				return false;
			}

		}

		return true;
	}

	/**
	 * Copies pending values into flag by index, so the pending array must be no longer than flag.
	 */
	public static void saveChangesOnApply() {
		getFlags();
		for (int i = 0; i < categoryFlagStatus.length; i++) {

			if (categoryFlagStatus[i]) {
				flag[i] = true;

			} else {
				if (!categoryFlagStatus[i]) {
					flag[i] = false;
				}
			}

		}

	}

	/**
	 * Nulling the pending array first forces getCategoryFlagStatus to rebuild it from the
	 * committed flags; nothing happens while the category map is null or empty.
	 */
	public static void discardChangesOnBack() {
		if (categories != null && categories.size() > 0) {
			getFlags();
			categoryFlagStatus = null;
			getCategoryFlagStatus();
			if (categoryFlagStatus == null || categoryFlagStatus.length == 0) {

				for (int i = 0; i < flag.length; i++) {
					if (flag[i]) {
						categoryFlagStatus[i] = true;
					} else {
						if (!flag[i]) {
							categoryFlagStatus[i] = false;
						}
					}
				}
			}
		}
	}

	/**
	 * Returns true as soon as any pending entry, index 0 included, is set, and false only when all
	 * of them are false.
	 */
	public static boolean checkIfNoCategoriesSelected() {
		for (int i = 0; i < categoryFlagStatus.length; i++) {
			if (categoryFlagStatus[i]) {
				return true;
			}
		}
		return false;
	}

}
