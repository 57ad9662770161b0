/*
 * Keeps the app-wide category state in static fields: deal counts and joined ids that addCategory
 * builds per name, a name list whose slot 0 is "All Categories", a committed selection array and a
 * pending copy that a picker edits before it is applied. getFlags lazily sizes the committed array
 * to the category count plus one and seeds it from the previous comma-separated selection, or
 * selects everything. The display and query methods walk the flags and categoryNames together by
 * index, so both must be built from the same map iteration. clearCategories empties the state so
 * the next getFlags call rebuilds it.
 */
package com.dalnedor.util;

import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategoryUtil {
	/**
	 * Category name mapped to how many times addCategory was called with it.
	 */
	public static Map<String, Integer> categories = new HashMap<String, Integer>();
	/**
	 * Category name mapped to its ids, joined with commas in the order they were added.
	 */
	public static Map<String, String> categoryIds = new HashMap<String, String>();
	/**
	 * Committed selection, where index i matches categoryNames.get(i). An empty array, as left by
	 * clearCategories, counts the same as null and triggers a rebuild.
	 */
	private static Boolean[] flag = null;
	private static List<String> categoryNames = new ArrayList<String>(); 
	/**
	 * Comma-separated category names, matched case-insensitively after trimming.
	 */
	private static String previousSelectedcategories=null;
	private static boolean categoriesFromPreviousCityExist =false;
	/**
	 * Pending selection edited by the picker, copied into flag only by saveChangesOnApply.
	 */
	public static Boolean categoryFlagStatus[] ; 
	private static boolean isLeavingLocalDeal=false;
	
	
	
	public static boolean isLeavingLocalDeal() {
		return isLeavingLocalDeal;
	}

	public static void setLeavingLocalDeal(boolean isLeavingLocalDeal) {
		CategoryUtil.isLeavingLocalDeal = isLeavingLocalDeal;
	}	

		

	public static List<String> getCategoryNames() {
		return categoryNames;
	}

	public static void setCategoryNames(List<String> catAll) {
		CategoryUtil.categoryNames = catAll;
	}
	
	/**
	 * Fills the list only when it is empty, so repeated calls never duplicate names. Categories
	 * added later are not picked up until clearCategories empties the list.
	 */
	public static void setCategoriesNames(){
		if(categoryNames.size() == 0) {
			categoryNames.add("All Categories");
			for (Map.Entry<String, Integer> entry : categories.entrySet()) {
				String key = entry.getKey();
				categoryNames.add(key);
			}
		}
	}

	public static Boolean[] getFlags() {
		// The extra slot is for "All Categories" at index 0, ahead of the map keys.
		if (flag == null || flag.length==0) {
			flag = new Boolean[categories.size() + 1];
			if(categoryNames.size() == 0) {
				categoryNames.add("All Categories");
				for (Map.Entry<String, Integer> entry : categories.entrySet()) {
					String key = entry.getKey();
					categoryNames.add(key);
				}
			}
			// With the previous selection "Spa, Restaurant" and names [All Categories, Spa,
			// Getaway, Restaurant], the flags become [false, true, false, true]. If no name
			// matches, for example after a city change, every flag is set instead.
			if (getPreviousSelectedcategories()!=null && getPreviousSelectedcategories().length()>0){
				String[] splits = getPreviousSelectedcategories().split(",");
					for(int i=0; i<flag.length; i++) {
						flag[i] = false;
					}
					categoriesFromPreviousCityExist=false;
    				for(String category:splits){
    					for(int i=0; i<flag.length; i++) {
    						if (category.trim().equalsIgnoreCase(categoryNames.get(i))){
    							flag[i] = true;
    							categoriesFromPreviousCityExist=true;
    							break;
    						}
    					}
    				}
    				if(!categoriesFromPreviousCityExist){
    					for(int i=0; i<flag.length; i++) {
    						flag[i] = true;
    					}
    				}
			}else{
				for(int i=0; i<flag.length; i++) {
					flag[i] = true;
				}
			}
		} 
		return flag;
	}
	


	/**
	 * Only reports whether any previous name is in the current list and leaves the flags
	 * untouched. Requires a non-null previous selection, since split is called on it directly.
	 */
	public static boolean checkCategoriesFromPreviousCityExist() {
		String[] splits = getPreviousSelectedcategories().split(",");
		categoriesFromPreviousCityExist=false;
		for(String category:splits){
			for(int i=0; i<categoryNames.size(); i++) {
				if (category.trim().equalsIgnoreCase(categoryNames.get(i))){
					categoriesFromPreviousCityExist=true;
					break;
				}
			}
		}
		return categoriesFromPreviousCityExist;
	}
	
	public static Map<String, Integer> getCategories() {
		return categories;
	}
	
	public static void setCategories(Map<String, Integer> myCategories) {
		categories = myCategories;
	}
	
	public static void clearCategories() {
		categories.clear();
		categoryIds.clear() ; 
		flag = new Boolean[0];
		categoryNames.clear();
		categoryFlagStatus = new Boolean[0] ;
	}
	
	public static void clearPreviousCategories() {
		previousSelectedcategories = null;
	}
	
	public static Map<String, String> getCategoryIds() {
		return categoryIds;
	}

	public static void setCategoryIds(Map<String, String> categoryIds) {
		CategoryUtil.categoryIds = categoryIds;
	}

	
	
	/**
	 * Calling this with ("Spa", "7") and then ("Spa", "9") leaves a count of 2 and the ids "7,9".
	 */
	public static void addCategory(String category, String categoryId) {
		if (categories.get(category) == null) {
			categories.put(category, 1);	
			categoryIds.put(category, categoryId);			
		} else {
			Integer val = categories.get(category);
			categories.put(category, val + 1);	
			String ids = categoryIds.get(category);
			categoryIds.put(category, ids + "," + categoryId);
		}
	}
	
	/**
	 * "Spa > Massage" gives "Spa", and a name without ">" is returned trimmed whole.
	 */
	public static String getCategoryNameFromName(String name) {
		String categoryName = null;
		if(name.contains(">")){
			categoryName = name.substring(0, name.indexOf(">")).trim();
		}else{
			categoryName = name.trim();
		}
		return categoryName;
	}
	
	/**
	 * Slot 0 holds a placeholder until the loop has summed every count. With Spa=2 and
	 * Restaurant=3, the list is headed by the localized "All Categories (5)".
	 */
	public static List<String> getCategoriesForDisplay() {
		
		List<String> cat = new ArrayList<String>();
		
		cat.add(MyApp.getContext().getResources().getString(R.string.allcategories));
		int totCount = 0;
		for (Map.Entry<String, Integer> entry : categories.entrySet()) {
			String key = entry.getKey();
			// Entries keyed "Other" are labelled as Activities.
			if (key.equalsIgnoreCase("Other"))
				key = "Activities";	
			totCount +=  entry.getValue();
			String localizedKey = getLocalizedCategoryName(key);
			cat.add(localizedKey + " (" + entry.getValue() + ")");
		}
		cat.set(0, MyApp.getContext().getResources().getString(R.string.allcategories) + " (" +totCount+ ")");
		return cat;
	}

	/**
	 * Matching is exact and case-sensitive, and any other name yields null.
	 */
	public static String getLocalizedCategoryName(String categoryName) {
		String localizedKey = null;
		if(categoryName.equals("All Categories")){
			localizedKey = MyApp.getContext().getResources().getString(R.string.allcategories);
		}else if(categoryName.equals("Activities")){
			localizedKey = MyApp.getContext().getResources().getString(R.string.activities);
		}else if(categoryName.equals("Spa")){
			localizedKey = MyApp.getContext().getResources().getString(R.string.spas);
		}else if(categoryName.equals("Entertainment")){
			localizedKey = MyApp.getContext().getResources().getString(R.string.entertainment);
		}
		else if(categoryName.equals("Getaway")){
			localizedKey = MyApp.getContext().getResources().getString(R.string.getaways);
		}else if(categoryName.equals("Restaurant")){
			localizedKey = MyApp.getContext().getResources().getString(R.string.restaurants);
		}else if(categoryName.equals("Other")){ // Other is changed to Activities
			localizedKey = MyApp.getContext().getResources().getString(R.string.activities);
		}
		
		return localizedKey;
	}
	
	/**
	 * Returns null when slot 0 is set (everything is selected) or when nothing is selected. Flags
	 * [false, true, false, true] give "\"Spa\",\"Restaurant\"".
	 */
	public static String getSelectedCategories() {
		String selectedCatgories = null;
		if (flag == null || flag.length==0) getFlags();
		for(int i=0; i<flag.length; i++) {
			if (i==0 && flag[i]) break;
			if (flag[i]) {
				if (selectedCatgories == null)
					selectedCatgories = "\"" + categoryNames.get(i) + "\"";
				else
					selectedCatgories += ",\"" + categoryNames.get(i) + "\"";
			}
		}
		return selectedCatgories;
	}
	
	/**
	 * Same walk as getSelectedCategories, but the names are unquoted, which is the comma form that
	 * getFlags and setSelected split and match.
	 */
	public static String getPreviousCategories() {
		String selectedCatgories = null;
		if (flag == null || flag.length==0) getFlags();
		for(int i=0; i<flag.length; i++) {
			if (i==0 && flag[i]) break;
			if (flag[i]) {
				if (selectedCatgories == null)
					selectedCatgories = categoryNames.get(i) ;
				else
					selectedCatgories += "," + categoryNames.get(i);
			}
		}
		return selectedCatgories;
	}
	
	/**
	 * Stops at an "All Categories" entry. Items are not trimmed, so any spaces around them stay
	 * inside the quotes.
	 */
	public static String getFormattedPreviousSelectedCategories() {
		String selectedCatgories = null;
		
		if(getPreviousSelectedcategories()!=null) {
			String[] splits = getPreviousSelectedcategories().split(",");
    			
    			for(String category:splits){
    				if(category.trim().equals("All Categories"))break;
					
    				if (selectedCatgories == null)
    					selectedCatgories = "\"" + category + "\"";
    				else
    					selectedCatgories += ",\"" + category + "\"";
    			
    			}			
		}
		return selectedCatgories;
	}
	
	/**
	 * A set slot 0 short-circuits to the localized "All Categories".
	 */
	public static String getSelectedCategoriesForDisplay() {
		String selectedCatgories = null;
		
		if (flag != null) {
			for(int i=0; i<flag.length; i++) {
				if (i==0 ){
					if(flag[i]){
						selectedCatgories = getLocalizedCategoryName("All Categories");
						break;
					}
				}
				String categoryName = categoryNames.get(i);
				
				if (categoryName.equalsIgnoreCase("Other"))
					categoryName = "Activities";
				
				if( flag[i]) {
					if (selectedCatgories == null)
						selectedCatgories =getLocalizedCategoryName(categoryName) ;
					else
						selectedCatgories += ", " + getLocalizedCategoryName(categoryName) ;
				}
			}
		}
		// With no flagged names, falls back to previous names that still exist in the current
		// list.
		if((selectedCatgories == null || (selectedCatgories != null && selectedCatgories.length()==0)) && (getPreviousSelectedcategories()!=null && getPreviousSelectedcategories().length() > 0)) {
			String[] splits = getPreviousSelectedcategories().split(",");
			selectedCatgories=null;
			for(String category:splits){
				if (checkIfCategoryExist(category)){
					if (selectedCatgories == null)
						selectedCatgories = getLocalizedCategoryName(category.trim());
					else
						selectedCatgories += ", " + getLocalizedCategoryName(category.trim());
				}
    		}			
		}
		// The final default, so callers always get a label.
		if ((selectedCatgories == null) || (selectedCatgories != null && selectedCatgories.length() == 0)) {
			selectedCatgories = getLocalizedCategoryName("All Categories");
		}
		return selectedCatgories;
	}
	
	
	/**
	 * getFlags runs first so that flag exists and is sized before it is overwritten.
	 */
	public static void setSelected(String selectedCategory) {
		boolean beforeRefesh = false;
		
		getFlags();		
		
		// Uses the same matching as getFlags, so unmatched input selects every slot, just like an
		// empty string.
		if (selectedCategory!=null && selectedCategory.length()>0){
			String[] splits = selectedCategory.split(",");
			
			
				for(int i=0; i<flag.length; i++) {
					flag[i] = false;
				}
				
				for(String category:splits){

					for(int i=0; i<flag.length; i++) {
						if (category.trim().equalsIgnoreCase(categoryNames.get(i))){
							flag[i] = true;
							beforeRefesh = true;
							break;
						}
					}
				}
				if(!beforeRefesh){
					for(int i=0; i<flag.length; i++) {
						flag[i] = true;
					}
				}
		}else{ //setSelected("") for choose all 
			for(int i=0; i<flag.length; i++) {
				flag[i] = true;
			}
		}
	}
	
	public static boolean checkIfCategoryExist(String category){
		boolean flag = false;
		for(int i=0; i<categoryNames.size(); i++) {
			// Both sides are trimmed, so stored names with padding still match.
			if (category.trim().toString().equalsIgnoreCase(categoryNames.get(i).trim().toString())){
				flag = true;
				break;
			}
		}
		return flag;
	}

	public static String getPreviousSelectedcategories() {
		return previousSelectedcategories;
	}

	public static void setPreviousSelectedcategories(
			String previousSelectedcategories) {
		CategoryUtil.previousSelectedcategories = previousSelectedcategories;
	}

	/**
	 * Copies the committed flags only when the pending array is null or was emptied by
	 * clearCategories, so edits in progress survive repeated calls.
	 */
	public static Boolean[] getCategoryFlagStatus() {
		if(categoryFlagStatus == null || categoryFlagStatus.length == 0){
			getFlags();
			categoryFlagStatus = new Boolean[getFlags().length];
			for(int i = 0; i < categoryFlagStatus.length; i++){
				if(flag[i]){
					categoryFlagStatus[i] = true;
				}else if(!flag[i]){
					categoryFlagStatus[i] = false;
				}
			}
		}
		return categoryFlagStatus;
	}

	public static void setCategoryFlagStatus(Boolean[] categoryFlagStatus) {
		CategoryUtil.categoryFlagStatus = categoryFlagStatus;
	}
	
	/**
	 * Sizes the new pending array from flag, so flag must already be built.
	 */
	public static void changeIfAllCategories(boolean allCategories){
		categoryFlagStatus = null;
		categoryFlagStatus = new Boolean[flag.length];
		
		if(allCategories){
			for(int i = 0; i < flag.length; i++){
				categoryFlagStatus[i] = true;
			}
		}else{
			for(int i = 0; i < flag.length; i++){
				categoryFlagStatus[i] = false;
			}
		}
	}

	/**
	 * Skips slot 0 and is true only if every real category is pending-selected.
	 */
	public static boolean checkIfAllCategoriesAreSelected() {
		boolean allSelected = true;
		for(int i = 0; i < categoryFlagStatus.length; i++){
			if(i != 0){
				if(!categoryFlagStatus[i]){
					allSelected = false;
					break;
				}
			}
		}
		return allSelected;
	}
	
	/**
	 * Overwrites flag with the pending choices. It relies on categoryFlagStatus being non-null and
	 * no longer than flag.
	 */
	public static void saveChangesOnApply(){
		getFlags();
		for(int i = 0; i < categoryFlagStatus.length; i++){
			if(categoryFlagStatus[i]){
				flag[i] = true;
			}else if(!categoryFlagStatus[i]){
				flag[i] = false;
			}
		}
	}
	
	/**
	 * Reverts the pending array to the committed flags, but only when categories have been loaded.
	 */
	public static void discardChangesOnBack(){
		if(CategoryUtil.categories != null && CategoryUtil.categories.size() >0){
			getFlags();
			getCategoryFlagStatus();
			for(int i = 0; i < flag.length; i++){
				if(flag[i]){
					categoryFlagStatus[i] = true;
				}else if(!flag[i]){
					categoryFlagStatus[i] = false;
				}
			}
		}
	}
	
	/**
	 * Returns true if any pending slot, slot 0 included, is set. False therefore means the picker
	 * holds no selection at all.
	 */
	public static boolean checkIfNoCategoriesSelected(){
		boolean allSelected = false;
		for(int i = 0; i < categoryFlagStatus.length; i++){
				if(categoryFlagStatus[i]){
					allSelected = true;
					break;
				}
		}
		return allSelected;
	}
		
}
