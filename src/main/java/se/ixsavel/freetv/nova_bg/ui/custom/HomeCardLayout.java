/*
 * A card view with an image, title, subtitle, ad label, progress bar and more-menu button, each
 * filled in by its own setter. Login state controls the progress bar: while logged out, the bar is
 * hidden and setProgress does nothing. The more-menu click reads the item and listener fields at
 * tap time, so setItem and setListener may be called after construction.
 */
package se.ixsavel.freetv.nova_bg.ui.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import nova.core.api.response.topic.Items;
import nova.core.custom.BrandedLabel;
import nova.core.extensions.ItemsExtensionsKt;

import se.ixsavel.freetv.nova_bg.R;
import se.ixsavel.freetv.nova_bg.ui.more.MoreMenuListener;
import se.ixsavel.freetv.nova_bg.ui.more.MorePopupManager;

public class HomeCardLayout extends FrameLayout {

    /**
     * Holds the inner card container, not the inflated root; setLayoutSize sizes this view.
     */
    private View rootView;
    private ImageView image;
    private TextView title;
    private TextView subTitle;
    private ProgressBar progressBar;
    private Drawable placeholder;
    private MoreMenuListener moreMenuListener;
    private Items item;
    private ImageView moreMenu;
    private boolean isLoggedIn;
    private BrandedLabel adLabel;

    /**
     * Setting false hides the progress bar; setting true shows nothing by itself, and the bar
     * appears only on a later non-zero setProgress.
     */
    public void setLoggedIn(boolean isLoggedIn) {
        this.isLoggedIn = isLoggedIn;
        updateVisibilityBaseOnLoggedInUser();
    }

    private void updateVisibilityBaseOnLoggedInUser() {
        if (!isLoggedIn) {
            progressBar.setVisibility(GONE);
        }
    }

    public HomeCardLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Loaded once per card and reused for every image request.
        placeholder = ContextCompat.getDrawable(context, R.drawable.item_image_placeholder);

        View rootView = LayoutInflater.from(context).inflate(R.layout.home_card_layout, this, true);
        // The local rootView is the inflated result; the field is assigned the inner card
        // container found inside it.
        this.rootView = rootView.findViewById(R.id.home_card_layout);
        adLabel = rootView.findViewById(R.id.adLabel);
        image = rootView.findViewById(R.id.home_card_image);
        title = rootView.findViewById(R.id.home_card_title);
        subTitle = rootView.findViewById(R.id.home_card_subtitle);
        moreMenu = rootView.findViewById(R.id.moreMenu);
        progressBar = rootView.findViewById(R.id.home_card_progress);
        // isLoggedIn is still false at this point, so the bar starts hidden.
        updateVisibilityBaseOnLoggedInUser();
        this.moreMenu.setOnClickListener(v -> {
            if (moreMenuListener != null) {
                moreMenuListener.onMoreMenuClick(item, moreMenu, MorePopupManager.getMorePopupOptionsForItem(item));
            }
        });
    }

    public void setLayoutSize(int width, int height) {
        // LayoutParams here resolves to FrameLayout.LayoutParams; the new params replace any
        // margins or gravity the container had.
        this.rootView.setLayoutParams(new LayoutParams(width, height));
    }

    /**
     * A null or empty url leaves the current image in place.
     */
    public void setImageUrl(String url) {
        if (url != null && !url.isEmpty()) {
            RequestBuilder<Drawable> request = Glide.with(getContext()).load(url).placeholder(placeholder);
            request.centerCrop().into(image);
        }
    }

    /**
     * Null or empty input leaves the existing text and visibility unchanged; returns this for
     * chaining.
     */
    public HomeCardLayout setTitle(String t) {
        if (t != null && !t.isEmpty()) {
            this.title.setText(t);
            this.title.setVisibility(VISIBLE);
        }

        return this;
    }

    public void setSubTitle(String t) {
        if (t != null && !t.isEmpty()) {
            this.subTitle.setText(t);
            this.subTitle.setVisibility(VISIBLE);
        }
    }

    public void setItem(Items item) {
        this.item = item;
    }

    public void setListener(MoreMenuListener listener) {
        this.moreMenuListener = listener;
    }

    /**
     * Only the image is clickable, and it always passes true.
     */
    public void setOnClick(Consumer<Boolean> isClicked) {
        image.setOnClickListener(view -> isClicked.accept(true));
    }

    /**
     * Ignored entirely while logged out; 0 hides the bar, and any other value shows it with that
     * value.
     */
    public void setProgress(int progress) {
        if (isLoggedIn) {
            if (progress == 0) {
                progressBar.setVisibility(GONE);
            } else {
                progressBar.setVisibility(VISIBLE);
                progressBar.setProgress(progress);
            }
        }
    }

    /**
     * Passes whatever string the extension returns for the item to applyText.
     */
    public void setAdLabel(Items item) {
        String label = ItemsExtensionsKt.getAdLabel(item, adLabel.getContext());
        this.adLabel.applyText(label);
    }
}
