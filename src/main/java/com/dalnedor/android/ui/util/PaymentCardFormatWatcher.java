/*
 * Formats a card number as the user types. After each edit it removes any character that is
 * neither a digit nor a space, then rebuilds the text with spaces at group boundaries chosen from
 * the leading digits. The shouldIgnore flag is set around the rebuild, so the watcher's own
 * inserts and deletes, which re-enter afterTextChanged, are not reformatted again.
 */
package com.dalnedor.android.ui.util;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;

public class PaymentCardFormatWatcher implements TextWatcher {

	// type id of cards
	private static final int VISA = 0;
	private static final int AMEX = 1;
	private static final int DINERS_CLUB = 2;
	private static final int MASTERCARD = 3;
	private static final int DISCOVER = 4;
	private static final int NONE = -1;

	private static final char space = ' ';
	boolean shouldIgnore = false;
	private final String TAG = "PaymentCardFormatWatcher";
	Activity ccActivity;

	public PaymentCardFormatWatcher(Activity ca) {
		ccActivity = ca;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable str) {
		if (shouldIgnore) 
			return ;

		boolean isAllNumber = true;
		// Deletes the first character that is not a digit or space and rescans from the start
		// until none remain, so "4a1b" becomes "41"; these deletes happen while shouldIgnore is
		// still false.
		do {
			isAllNumber = true;
			for (int i = 0; i < str.length(); i++) {
				char c = str.charAt(i);
				if (c >= '0' && c <= '9') {
					continue;
				} else if (c == space) {
					continue;
				} else {
					isAllNumber = false;
					str.delete(i, i + 1);
					break;
				}
			}

		} while (!isAllNumber);

		if (str.length() > 0) {
			char lastChar = str.charAt(str.length() - 1);
			// A trailing space is removed and the method returns, so a deletion that leaves a
			// separator at the end also drops that separator.
			if (space == lastChar) {
				str.delete(str.length() - 1, str.length());
				return;
			}
		}

		shouldIgnore = true;
		String allWithoutSpace = str.toString().replace(" ", "");
		str.delete(0, str.length());
		// Before each digit is appended, the count of digits already written decides whether a
		// space goes first; for "41111" the check at four digits gives "4111 1".
		for (int i = 0; i < allWithoutSpace.length(); i++) {
			String currCC = str.toString().replace(" ", "");
			if (isShouldAddSpace(currCC)) {
				str.insert(str.length(), String.valueOf(space));
			}
			str.insert(str.length(), "" + allWithoutSpace.charAt(i));
		}
		shouldIgnore = false;

	}

	private boolean isShouldAddSpace(String currCC) {
		int ccType = getCardTypeFoNumber(currCC);
		int ccStringLength = currCC.length();
		switch (ccType) {
		case AMEX: {
			// Spaces after digits 4 and 10 give a 4-6-5 grouping, while the other known types
			// group in fours.
			return 4 == ccStringLength || 10 == ccStringLength;
		}
		case DINERS_CLUB:
			return 4 == ccStringLength || 8 == ccStringLength
					|| 12 == ccStringLength;
		case DISCOVER:
			return 4 == ccStringLength || 8 == ccStringLength
					|| 12 == ccStringLength;
		case VISA:
			return 4 == ccStringLength || 8 == ccStringLength
					|| 12 == ccStringLength;
		case MASTERCARD:
			return 4 == ccStringLength || 8 == ccStringLength
					|| 12 == ccStringLength;
		default:
			return false;
		}
	}

	/**
	 * Returns the card type for the given card number
	 * 
	 * @param number
	 *            the card number
	 * @return the card type id
	 */
	private int getCardTypeFoNumber(String number) {
		// Only the first digit, and for a leading 3 the second, decide the type; a lone "3" stays
		// NONE, so no space is added until the second digit arrives. Callers pass only digits, so
		// parseInt never meets a non-digit here.
		int type = NONE;

		if (number.length() > 0) {
			// get prefix
			String lead = number.substring(0, 1);

			// see if its a match
			int ls = Integer.parseInt(lead);

			switch (ls) {
			case 3: {
				// AMEX is 34 or 37
				if (number.length() > 1) {
					int ls2 = Integer.parseInt(number.substring(1, 2));
					if (ls2 == 4 || ls2 == 7) {
						type = AMEX;
					} else {
						type = DINERS_CLUB;
					}
				} else {
					type = NONE;
				}
			}
				break;
			case 4:
				type = VISA;
				break;
			case 5:
				type = MASTERCARD;
				break;
			case 6:
				type = DISCOVER;
				break;

			default:
				type = NONE;
				break;
			}
		} else {
			type = NONE;
		}
		return type;
	}
}
