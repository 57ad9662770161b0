package com.dalnedor.android.ui.util;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TabWidget;
import android.widget.TextView;

import com.dalnedor.android.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Small helpers shared by the screens: HTML text, counts of adults and nights, list strings kept
 * in one database column, expanding panels, and links in text.
 */
public class Functions {

    /**
     * Separator of the items of an array stored as one string.
     */
    private static final String strSeparator = "__,__";

    private static final int ANIMATION_DURATION = 300;

    /**
     * A phone number: an optional leading plus, then at least seven digits, spaces, dots, dashes
     * or brackets, ending on a digit.
     */
    private static final Pattern PHONE_PATTERN = Pattern.compile("\\+?\\(?[0-9][0-9 ().\\-]{5,}[0-9]");
    private static final Pattern HREF_PATTERN = Pattern.compile("href\\s*=\\s*[\"']([^\"']+)[\"']", Pattern.CASE_INSENSITIVE);
    private static final Pattern URL_PATTERN = Pattern.compile("https?://[^\\s\"'<>]+", Pattern.CASE_INSENSITIVE);
    private static final Pattern EMPTY_HREF_PATTERN = Pattern.compile("<a\\s+href\\s*=\\s*(\"\\s*\"|'\\s*')\\s*>(.*?)</a>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    /**
     * Sets the text parsed from HTML. With trim, the trailing line breaks that paragraphs leave
     * are cut off.
     */
    public static void setTextFromHtmlString(TextView textView, String html, boolean trim) {
        if (textView == null) {
            return;
        }
        if (html == null) {
            html = "";
        }
        CharSequence text = Html.fromHtml(html);
        if (trim) {
            int end = text.length();
            while (end > 0 && Character.isWhitespace(text.charAt(end - 1))) {
                end--;
            }
            text = text.subSequence(0, end);
        }
        textView.setText(text);
    }

    /**
     * The same, and with clickableLinks the links in the text can be tapped.
     */
    public static void setTextFromHtmlString(TextView textView, String html, boolean trim, boolean clickableLinks) {
        setTextFromHtmlString(textView, html, trim);
        if (textView != null && clickableLinks) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * The whole text of the view becomes one clickable span.
     */
    public static void setClickableSpan(Context context, TextView textView, ClickableSpan span) {
        SpannableString spannable = new SpannableString(textView.getText());
        spannable.setSpan(span, 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable, TextView.BufferType.SPANNABLE);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * "12.00" and "EUR" give "12.00 EUR". An empty value stays empty, and an empty code leaves the
     * value alone.
     */
    public static String addCurrencyCode(String value, String currencyCode) {
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        if (TextUtils.isEmpty(currencyCode)) {
            return value;
        }
        return value + " " + currencyCode;
    }

    public static String getAdultsText(Context context, int noOfAdults) {
        return context.getResources().getQuantityString(R.plurals.functions_number_of_adults, noOfAdults, noOfAdults);
    }

    public static String getAirfareText(Context context, int noOfTravelers) {
        return context.getResources().getQuantityString(R.plurals.functions_number_of_travelers, noOfTravelers, noOfTravelers);
    }

    public static String getNightsText(Context context, int noOfNights) {
        return context.getResources().getQuantityString(R.plurals.functions_number_of_nights, noOfNights, noOfNights);
    }

    /**
     * {"a", "b"} gives "a__,__b". Null gives "".
     */
    public static String convertArrayToString(String[] array) {
        if (array == null) {
            return "";
        }
        return TextUtils.join(strSeparator, array);
    }

    /**
     * The reverse of convertArrayToString. Null or empty text gives an empty array.
     */
    public static String[] convertStringToArray(String str) {
        if (TextUtils.isEmpty(str)) {
            return new String[0];
        }
        return str.split(Pattern.quote(strSeparator));
    }

    /**
     * "Breakfast;Wifi;;Parking" gives three lines, each starting with a bullet. Empty pieces are
     * dropped; null stays null.
     */
    public static String convertToBulletList(String list) {
        if (list == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (String item : list.split(";")) {
            String trimmed = item.trim();
            if (trimmed.length() == 0) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append("\n");
            }
            sb.append("\u2022 ").append(trimmed);
        }
        return sb.toString();
    }

    /**
     * Anchors with an empty href keep their text and lose the link.
     */
    public static String removeEmptyHref(String html) {
        if (html == null) {
            return null;
        }
        return EMPTY_HREF_PATTERN.matcher(html).replaceAll("$2");
    }

    /**
     * Cuts one "<br />" off the end of the text, ignoring trailing spaces.
     */
    public static String removeLastBr(String html) {
        if (html == null) {
            return null;
        }
        String trimmed = html.trim();
        if (trimmed.endsWith("<br />")) {
            return trimmed.substring(0, trimmed.length() - "<br />".length());
        }
        return html;
    }

    /**
     * Puts a tel: link around each phone number in the HTML that is not already inside a tag.
     */
    public static String linkifyPhoneNumber(String html, Context context) {
        if (TextUtils.isEmpty(html)) {
            return html;
        }
        StringBuilder result = new StringBuilder();
        int pos = 0;
        while (pos < html.length()) {
            int tagStart = html.indexOf('<', pos);
            int textEnd = tagStart < 0 ? html.length() : tagStart;
            result.append(linkifyText(html.substring(pos, textEnd)));
            if (tagStart < 0) {
                break;
            }
            // An existing link is copied whole, so numbers inside it stay as they are.
            int tagEnd = html.indexOf('>', tagStart);
            if (tagEnd < 0) {
                result.append(html.substring(tagStart));
                break;
            }
            String tag = html.substring(tagStart, tagEnd + 1);
            if (tag.regionMatches(true, 0, "<a ", 0, 3)) {
                int close = html.toLowerCase().indexOf("</a>", tagEnd);
                int end = close < 0 ? tagEnd + 1 : close + 4;
                result.append(html, tagStart, end);
                pos = end;
            } else {
                result.append(tag);
                pos = tagEnd + 1;
            }
        }
        return result.toString();
    }

    private static String linkifyText(String text) {
        Matcher m = PHONE_PATTERN.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String number = m.group().trim();
            String dial = number.replaceAll("[^0-9+]", "");
            m.appendReplacement(sb, Matcher.quoteReplacement("<a href=\"tel:" + dial + "\">" + number + "</a>"));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /**
     * The first phone number in the text, or "" when there is none.
     */
    public static String getPhoneNumber(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        Matcher m = PHONE_PATTERN.matcher(Html.fromHtml(text).toString());
        return m.find() ? m.group().trim() : "";
    }

    /**
     * The first link target in the HTML that is not a phone link, else the first web address in
     * it, else "".
     */
    public static String getUrl(String html) {
        if (TextUtils.isEmpty(html)) {
            return "";
        }
        Matcher href = HREF_PATTERN.matcher(html);
        while (href.find()) {
            String target = href.group(1);
            if (!target.toLowerCase().startsWith("tel:")) {
                return target;
            }
        }
        Matcher url = URL_PATTERN.matcher(html);
        return url.find() ? url.group() : "";
    }

    public static void hideSoftKeyboard(Activity activity) {
        if (activity == null || activity.getCurrentFocus() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    public static int generateViewId() {
        return View.generateViewId();
    }

    /**
     * A gone view grows to the given height; a shown one shrinks and is then gone.
     */
    public static void expandOrCollapseView(View view, int height) {
        if (view.getVisibility() == View.GONE) {
            expand(view, height);
        } else {
            collapse(view);
        }
    }

    public static void expandView(ViewGroup view, int height) {
        expand(view, height);
    }

    public static void collapseView(ViewGroup view) {
        collapse(view);
    }

    private static void expand(final View view, final int targetHeight) {
        view.getLayoutParams().height = 0;
        view.setVisibility(View.VISIBLE);
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                view.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setDuration(ANIMATION_DURATION);
        view.startAnimation(animation);
    }

    private static void collapse(final View view) {
        final int initialHeight = view.getMeasuredHeight();
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    view.setVisibility(View.GONE);
                    view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    view.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                }
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setDuration(ANIMATION_DURATION);
        view.startAnimation(animation);
    }

    /**
     * Draws the divider between the tabs.
     */
    public static void showTabDividerHC(TabWidget tabWidget) {
        tabWidget.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
    }

    /**
     * Leaves 8 dp above and below each tab divider.
     */
    public static void setTabDividerPaddingICS(TabWidget tabWidget) {
        float density = tabWidget.getResources().getDisplayMetrics().density;
        tabWidget.setDividerPadding((int) (8 * density + 0.5f));
    }
}
