/*
 * Shows text that collapses to three lines, with a more/less toggle, when it needs more than three
 * lines. setInfoText sets the text and registers a one-shot layout listener. Once the text has
 * been laid out, that listener clamps long text to three lines and reveals the toggle.
 * expandDescription then switches between 30 and 3 lines, using the toggle's current text as the
 * state.
 */
package se.ixsavel.freetv.nova_bg.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import se.ixsavel.freetv.nova_bg.R;

public class ExpandableTextView extends LinearLayout {
    private TextView textView;
    private TextView more;
    private LinearLayout moreLayout;
    private ImageView moreArrow;
    /**
     * Localized more and less strings; expandDescription compares against moreText to decide which
     * way to switch.
     */
    final private String moreText;
    final private String lessText;

    Context context;

    public ExpandableTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        View rootView = LayoutInflater.from(context).inflate(R.layout.expandable_text_layout, this, true);
        textView = rootView.findViewById(R.id.expandable_text);
        more = rootView.findViewById(R.id.expandable_more);
        moreLayout = rootView.findViewById(R.id.expandable_more_container);
        moreArrow = rootView.findViewById(R.id.expandableMoreArrow);
        moreText = context.getString(nova.core.R.string.more);
        lessText = context.getString(nova.core.R.string.less);
    }

    private void expandDescription() {
        // The toggle's text holds the state: showing moreText means collapsed, so expand to 30
        // lines; any other text collapses back to 3.
        if (more.getText().equals(moreText)) {
            textView.setMaxLines(30);
            more.setText(lessText);
            moreArrow.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_arrow_drop_up));
        } else {
            textView.setMaxLines(3);
            more.setText(moreText);
            moreArrow.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_arrow_drop_down));
        }
    }

    /**
     * Null input changes nothing. The observer is added before setText so the line count is
     * checked on the layout that follows; the text itself also acts as a toggle when tapped.
     */
    public void setInfoText(String infoText) {
        if (infoText != null) {
            addViewTreeObserver();
            textView.setText(infoText);
            textView.setOnClickListener((View view) -> {
                expandDescription();
            });
        }
    }

    /**
     * Line counts are only known after layout, hence the listener. It removes itself on its first
     * run, using a freshly fetched observer because the one captured earlier may no longer be
     * alive; text of three lines or fewer leaves the toggle hidden.
     */
    private void addViewTreeObserver() {
        ViewTreeObserver vto = textView.getViewTreeObserver();

        if (!vto.isAlive()) {
            vto = textView.getViewTreeObserver();
        }
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewTreeObserver currentVto = textView.getViewTreeObserver();
                if (currentVto.isAlive()) {
                    currentVto.removeOnGlobalLayoutListener(this);
                    if (textView.getLineCount() > 3) {
                        textView.setMaxLines(3);

                        moreLayout.setVisibility(View.VISIBLE);
                        more.setText(moreText);
                        moreArrow.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_arrow_drop_down));
                        more.setOnClickListener((View view) -> expandDescription());
                    }
                }
            }
        });
    }
}
