/*
 * Binds one customer review row from a cursor: a positive comment with a thumbs indicator, an
 * additional comment with its label, the customer name, the creation date, and a state-and-country
 * line. setViewValue is called once per child view and switches on the view id. Several cases
 * reach sibling views through the parent ViewGroup, so they rely on the row layout holding those
 * ids. Most cases hide their view first and show it only when the row has a value.
 */
package com.dalnedor.android.ui;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.util.AltCursorAdapter;
import com.dalnedor.android.ui.util.Functions;
import com.dalnedor.util.StringUtils;
import com.dalnedor.util.TimeUtils;

public class BinderLDFeedback implements AltCursorAdapter.ViewBinder {
    /**
     * Supplies string resources and the locale used to format the date.
     */
    private Context context;
    
    public BinderLDFeedback(Context context) {
    	this.context = context;
    }

    @Override
    public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
    	
    	switch (view.getId()) {
        case R.id.txtContentPositive:
        	TextView txtContentPositive = (TextView) view;
        	String comment ="";
            
            // The bound column holds the positive flag; the comment text is read from a separate
            // column.
            int contentPositive = cursor.getInt(columnIndex);
            comment = cursor.getString(cursor.getColumnIndex("local_deal_customer_feedback_Comment"));
            if(TextUtils.isEmpty(comment)){
            	txtContentPositive.setVisibility(View.GONE);
            }else{
            	txtContentPositive.setVisibility(View.VISIBLE);
            }
            // The label prefix is added even when the comment is empty. In that case the view was
            // already hidden above, so only its text changes.
            comment = context.getString(R.string.mlh_review_item_enjoyed_most) + " " + comment;
            
            txtContentPositive.setText(comment);        
            if(view.getParent() != null && view.getParent() instanceof ViewGroup){
            	ImageView imgContentPositiveIndicator = (ImageView)(((ViewGroup)view.getParent()).findViewById(R.id.imgContentPositiveIndicator));
            	// A flag of exactly 1 shows the upward thumb, and any other value shows the
            	// negative one. The indicator is made visible whether or not there is a comment.
            	imgContentPositiveIndicator.setImageResource((contentPositive ==1 ? R.drawable.mlh_icn_thumb_black : R.drawable.mlh_icn_thumb_black_negative) );
            	imgContentPositiveIndicator.setVisibility(View.VISIBLE);
            }
    		break;
    	case R.id.txtContentReviewOtherComment:
        	TextView txtContentReviewOtherComment = (TextView) view;
        	txtContentReviewOtherComment.setVisibility(View.GONE);
            
            // getColumnIndexOrThrow throws IllegalArgumentException when the column is missing,
            // unlike the getColumnIndex calls elsewhere.
            String comment_additional = cursor.getString(cursor.getColumnIndexOrThrow("local_deal_customer_feedback_AdditionalComment"));
            if(!TextUtils.isEmpty(comment_additional)){
            	txtContentReviewOtherComment.setText(comment_additional.toString().trim());
            	txtContentReviewOtherComment.setVisibility(View.VISIBLE);
            	if(view.getParent() != null && view.getParent() instanceof ViewGroup){
            		// The "other comment" label is made visible here and hidden again below when
            		// there is no additional comment.
            		TextView txtReviewOtherComment = (TextView)(((ViewGroup)view.getParent()).findViewById(R.id.txtReviewOtherComment));
        			txtReviewOtherComment.setVisibility(View.VISIBLE);
            	}
            }else if(view.getParent() instanceof ViewGroup){
            	((ViewGroup)view.getParent()).findViewById(R.id.txtReviewOtherComment).setVisibility(View.GONE);
            }
    		break;
    	case R.id.txtCustomerName:
        	TextView txtCustomerName = (TextView) view;
        	// Because the view starts hidden, a row with no name leaves it hidden.
        	txtCustomerName.setVisibility(View.GONE);
        	
        	String customerName = cursor.getString(columnIndex);
        	if(!TextUtils.isEmpty(customerName)){
        		// The trimmed name plus a trailing non-breaking space is passed on as an HTML
        		// string.
        		Functions.setTextFromHtmlString(txtCustomerName, customerName.trim() + "&nbsp;" , false);
        		txtCustomerName.setVisibility(View.VISIBLE);        		
        	}        
    		break;
    	case R.id.txtCreationDate:
        	TextView txtCreationDate = (TextView) view;
        	txtCreationDate.setVisibility(View.GONE);
        	
        	long creationDate = cursor.getLong(columnIndex);
        	// A timestamp of zero or less leaves the date hidden.
        	if(creationDate >0){
        		txtCreationDate.setText(TimeUtils.getFormattedDate(creationDate, context.getResources().getConfiguration().locale));
        		txtCreationDate.setVisibility(View.VISIBLE);
        	}
        	
    		break;
    	case R.id.txtCustomerAddress:
        	TextView txtCustomerAddress = (TextView) view;
        	txtCustomerAddress.setVisibility(View.GONE);
        	StringBuilder txt = new StringBuilder();
        	String customerState = StringUtils.removeNullText(cursor.getString(columnIndex));
        	String customerCountry = StringUtils.removeNullText(cursor.getString(cursor.getColumnIndex("local_deal_customer_feedback_Country")));
        	
        	if(!TextUtils.isEmpty(customerState)){
        		txt.append(customerState);
        	}
        	if(!TextUtils.isEmpty(customerCountry)){
        		// The comma is added only when a state came first. So "Ohio" and "US" give "Ohio,
        		// US", and a country alone gives "US".
        		txt.append(txt.length()>0 ? ", " : "").append(customerCountry);
        	}
        	
        	if(!TextUtils.isEmpty(txt.toString())){
        		txtCustomerAddress.setText(txt.toString());
        		txtCustomerAddress.setVisibility(View.VISIBLE);
        	}else{
        		txtCustomerAddress.setVisibility(View.GONE);
        	}
        	
    		break;
    	}

        // Returns true for every view id.
        return true;
    }

	@Override
	public int getItemViewType(Cursor cursor, int position) {	
		return 0;
	}	
}
