/*
 * Binds hotel room rows into list items with a name, a picture, a price and a booking action. Each
 * call first reads the row's quote id from a fixed-named column. Both the book button and the room
 * image pass that id to the listener given to the constructor, so a tap tells which quote was
 * chosen. The image is sized to the screen width at a 2:1 ratio and loaded through a shared
 * downloader, with a placeholder when the URL is empty. Screen density and display are captured
 * once, in the constructor.
 */
package com.dalnedor.android.ui;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.ui.util.AltCursorAdapter;
import com.dalnedor.android.ui.util.ImageDownloader;
import com.dalnedor.util.DisplayHelper;

public class BinderMLHHotelRooms implements AltCursorAdapter.ViewBinder {

    /**
     * One downloader instance serves every row this binder fills.
     */
    private final ImageDownloader mImageDownloader = new ImageDownloader();
    /**
     * Captured once and passed to every image download request.
     */
    private final float mDensity;
    private final WindowManager wm;
    private final Display display;
    private final Context context;
    /**
     * May be null; both click handlers check for null before calling it.
     */
    private OnBookButtonClickListener bookButtonClickListener;

    public BinderMLHHotelRooms(Context context, OnBookButtonClickListener bookButtonClickListener) {
        this.context = context;
        this.bookButtonClickListener = bookButtonClickListener;
        mDensity = context.getResources().getDisplayMetrics().density;
        wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = wm.getDefaultDisplay();
    }

    @Override
    public boolean setViewValue(View view, Cursor cursor, int columnIndex) {

        // Read on every call, whatever the view, so the final local can be captured by the click
        // listeners created below; each bind installs fresh listeners, replacing the ones on a
        // reused view.
        final String quoteId = cursor.getString(cursor.getColumnIndex("mlh_hotel_rooms_quote_id"));

        switch (view.getId()) {
            case R.id.txtRoomName:
                TextView txtRoomName = ((TextView) view);
                String name = cursor.getString(columnIndex);

                if (!TextUtils.isEmpty(name)) {
                    txtRoomName.setText(name.trim());
                }

                // The button is found through the room name's parent, so btnBookRoom must share
                // that parent, and its listener is set only when the name column is bound.
                ViewGroup parent = (ViewGroup) txtRoomName.getParent();
                Button btnBookRoom = (Button) parent.findViewById(R.id.btnBookRoom);
                btnBookRoom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bookButtonClickListener != null) {
                            bookButtonClickListener.onBookButtonClickListener(quoteId);
                        }
                    }
                });

                break;

            case R.id.imgRoom:
                final ImageView iView = ((ImageView) view);

                String imageUrl = cursor.getString(columnIndex);

                iView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (bookButtonClickListener != null) {
                            bookButtonClickListener.onBookButtonClickListener(quoteId);
                        }
                    }
                });

                if (TextUtils.isEmpty(imageUrl)) {
                    // An empty or null URL shows the placeholder stretched to fill the view.
                    iView.setImageDrawable(MyApp.getContext().getResources().getDrawable(R.drawable.noimg_dalnedor));
                    iView.setScaleType(ImageView.ScaleType.FIT_XY);
                    iView.bringToFront();

                } else {

                    // Only the first URL of a comma-separated list is loaded: "a.jpg,b.jpg"
                    // becomes "a.jpg".
                    if (imageUrl.contains(",")) {
                        imageUrl = imageUrl.split(",")[0];
                    }

                    // The requested 640 by 320 size has the same 2:1 ratio as the layout applied
                    // below.
                    mImageDownloader.getPicture(iView, imageUrl, 640, 320, mDensity, "/Android/data/com.dalnedor.android/cache/", -1);
                    iView.setScaleType(ImageView.ScaleType.FIT_XY);

                    // If no bitmap is in place yet, the loading indicator is brought in front, so
                    // the image's parent must be a RelativeLayout that holds intro_loading.
                    if (!(iView.getDrawable() instanceof BitmapDrawable)) {
                        RelativeLayout rl = (RelativeLayout) iView.getParent();
                        rl.bringChildToFront(rl.findViewById(R.id.intro_loading));
                    }
                }

                // For a display 1080 wide this gives 1080 by 540; the same params object is then
                // given to llRoundWhite and the image, so both share one size.
                RelativeLayout.LayoutParams p1 = (RelativeLayout.LayoutParams) view.getLayoutParams();
                p1.width = DisplayHelper.getWidth(display);
                p1.height = DisplayHelper.getWidth(display) / 2;
                p1.addRule(RelativeLayout.CENTER_HORIZONTAL);

                // Assumes the image's grandparent is a RelativeLayout; llRoundWhite is optional
                // and resized only when present.
                RelativeLayout rl = (RelativeLayout) (iView.getParent().getParent());
                LinearLayout llRoundWhite = (LinearLayout) rl.findViewById(R.id.llRoundWhite);
                if (llRoundWhite != null)
                    llRoundWhite.setLayoutParams(p1);

                view.setLayoutParams(p1);

                break;

            case R.id.txtRoomPrice:

                TextView txtRoomPrice = ((TextView) view);

                String fromPrice = cursor.getString(columnIndex);
                if (!TextUtils.isEmpty(fromPrice)) {
                    // The price is parsed as HTML so markup in it renders; an empty price leaves
                    // the previous text in place.
                    txtRoomPrice.setText(Html.fromHtml(fromPrice.trim()));
                }
                break;
        }

        return true;
    }

    @Override
    public int getItemViewType(Cursor cursor, int position) {
        return 0;
    }

    /**
     * Receives the quote id of the row whose button or image was tapped; the id is whatever the
     * quote column held for that row.
     */
    public interface OnBookButtonClickListener {
        void onBookButtonClickListener(String quoteId);
    }
}
